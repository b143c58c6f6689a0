/*
 * Collects helpers that write fixed lines to standard output, compare clock readings, produce new
 * Date instances, throw RuntimeException wrappers around a checked Exception or spin through empty
 * loops. Without fields there is no shared state, and every method can be invoked independently of
 * the others.
 */
package com.gq.sy.ui.probes;

import java.util.Date;

public class ProbeDelta {
    /**
     * Prints one "Hello" line; the args array is neither checked nor used.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public void checkClockFirst() {
        // Three clock reads at most: the baseline, one for the less-than test and, when that
        // fails, one more for the equality test. Readings 2000, 2000, 2000 print the equal case;
        // 2000, 2000, 2001 reach the last branch.
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public void throwWrappedFirst() {
        // The original Exception is kept as the cause of the RuntimeException, so stack traces
        // show both the wrapper and the "Failed" message.
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void checkClockFourth() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public Date getDate() {
        // A new Date is built on every call, so changing the returned object cannot affect later
        // results.
        Date d = new Date();
        return d;
    }

    public void throwWrappedSecond() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void throwWrappedThird() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void checkClockThird() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public void throwWrappedFourth() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date getDateFirst() {
        Date d = new Date();
        return d;
    }

    public Date getDateAgain() {
        Date d = new Date();
        return d;
    }

    public Date getDateAnew() {
        Date d = new Date();
        return d;
    }

    public void checkClockSecond() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public void checkClockFifth() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public Date getDateOnce() {
        Date d = new Date();
        return d;
    }

    public void throwWrappedFifth() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void throwWrappedSixth() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void spinLoopFirst() {
        // Loops ten times with an empty body; there is nothing to observe when it returns.
        for (int i=0;i<10;i++) {}
    }

    public void spinLoopSecond() {
        for (int i=0;i<10;i++) {}
    }
}
