// Stand-in (glue) for a thread-pool task collector: finish() marks it done.
package app.collect;

public class Collector {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
