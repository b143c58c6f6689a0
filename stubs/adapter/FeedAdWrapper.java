// Stand-in (glue) for a GroMore feed ad wrapper: load() gives the feed ad it holds.
package adapter;

public class FeedAdWrapper {
    public Object ad;

    public Object load() {
        return ad;
    }
}
