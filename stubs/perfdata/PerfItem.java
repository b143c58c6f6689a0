// Stand-in (glue) for one performance record: category, key, count and total.
package perfdata;

public class PerfItem {
    public String category;
    public String key;
    public int count;
    public long total;
}
