// Stand-in (glue) for an SDK text helper.
package textutil;

public class TextChecks {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
