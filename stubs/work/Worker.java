// Stand-in (glue) for a unit of work run under a lock.
package work;

public interface Worker {
    void doWork();

    void perform();
}
