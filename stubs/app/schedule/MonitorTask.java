// Stand-in (glue) for the push monitor's periodic job.
package app.schedule;

public class MonitorTask implements Runnable {
    public int runs;

    @Override
    public void run() {
        runs++;
    }
}
