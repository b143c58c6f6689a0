/*
 * Offers many copies of four routines that keep no state: clock-order checks that print one of
 * three messages, empty ten-step loops, Date factories, and wrappers that throw a RuntimeException
 * around a checked Exception. Three static methods also print "Hello". None touches shared state,
 * so each call stands alone and the order of calls does not matter.
 */
package com.gq.sy.ui.filler;

import java.util.Date;

public class ProgressTracker {
    /**
     * readPoint is the baseline, and each test below reads the clock anew, so three reads happen
     * when the first test is false.
     */
    public void checkClockFlow() {
        long readPoint = System.currentTimeMillis();
        // Wall time can move backward if the system clock is reset, which is the only way this
        // first test can hold.
        if (System.currentTimeMillis() < readPoint) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == readPoint) {
            // Reached when the third read still equals the baseline, for example readPoint 2000
            // and both later reads 2000. Reads taken close together can return the same
            // millisecond.
            System.out.println("Time stood still!");
        } else {
            // Also taken when the second read equals the baseline but the third has moved on, for
            // example 2000, then 2000, then 2001.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The loop runs i from 0 to 9 with an empty body and produces no output or state.
     */
    public void pauseSpin() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Throws on every call; the RuntimeException carries the original Exception, whose message is
     * "Failed", as its cause.
     */
    public void wrapErrorWrapper() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void reportClockOrder() {
        long clockAhead = System.currentTimeMillis();
        if (System.currentTimeMillis() < clockAhead) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == clockAhead) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call returns a distinct Date built from the current time.
     */
    public Date makeDateValue() {
        return new Date();
    }

    public void checkTimeNow() {
        long clockWindow = System.currentTimeMillis();
        if (System.currentTimeMillis() < clockWindow) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == clockWindow) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwErrorWrapper() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void inspectClockOrder() {
        long tockWindow = System.currentTimeMillis();
        if (System.currentTimeMillis() < tockWindow) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tockWindow) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void raiseErrorWrapper() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void rethrowErrorWrapper() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static and ignores args, so it can be called with null and still prints "Hello".
     */
    public static void sayGreeting(String[] args) {
        System.out.println("Hello");
    }

    public void forwardErrorWrapper() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failErrorWrapper() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void verifyClockOrder() {
        long timePlusNow = System.currentTimeMillis();
        if (System.currentTimeMillis() < timePlusNow) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timePlusNow) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void spinCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Like makeDateValue, returns a new Date holding the time of the call.
     */
    public Date currentDateValue() {
        return new Date();
    }

    public void inspectTimeFlow() {
        long tickWindow = System.currentTimeMillis();
        if (System.currentTimeMillis() < tickWindow) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tickWindow) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void compareClockFlow() {
        long clockSpan = System.currentTimeMillis();
        if (System.currentTimeMillis() < clockSpan) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == clockSpan) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }
}
