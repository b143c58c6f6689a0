/*
 * Holds four public long values; increment adds one to counter.
 */
package app.support;

public final class Counters {

    public long firstValue;
    public long secondValue;
    public long counter;
    public long lastValue;

    public final void increment() {
        this.counter++;
    }
}
