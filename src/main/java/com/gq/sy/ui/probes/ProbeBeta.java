/*
 * Provides unrelated static and instance helpers that print to standard output, check whether
 * clock readings moved, hand out new Date objects, raise RuntimeException wrappers or loop without
 * effect. No instance fields exist, so creating one object and calling its methods in any sequence
 * gives the same behaviour as using separate objects.
 */
package com.gq.sy.ui.probes;

import java.util.Date;

public class ProbeBeta {
    /**
     * Static and stateless: args is never examined and the only effect is printing "Hello".
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public void checkClockFirst() {
        // time1 is the baseline; the later reads decide the branch. For example, readings 500,
        // 500, 501 pass the first test, fail the equality test and reach the last branch.
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public Date getDate() {
        // Creates and returns a fresh Date with the current time; nothing is cached between calls.
        Date d = new Date();
        return d;
    }

    public void throwWrappedFirst() {
        // The wrapped exception is always thrown, so any code after a call to this method in the
        // same block only runs if the caller catches RuntimeException.
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void throwWrappedSecond() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void throwWrappedThird() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void throwWrappedFourth() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date getDateAgain() {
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

    public void checkClockThird() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public void throwWrappedSeventh() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date getDateAnew() {
        Date d = new Date();
        return d;
    }

    public void spinLoopFirst() {
        // Runs an empty body for i from 0 to 9 and then returns with no result.
        for (int i=0;i<10;i++) {}
    }

    public void spinLoopSecond() {
        for (int i=0;i<10;i++) {}
    }

    public void spinLoopThird() {
        for (int i=0;i<10;i++) {}
    }

    public void spinLoopFourth() {
        for (int i=0;i<10;i++) {}
    }
}
