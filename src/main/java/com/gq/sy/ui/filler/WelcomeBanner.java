/*
 * Gathers banner helpers with no state. Static methods print "Hello", and clock checks print
 * whether later readings are before, equal to or after a first reading. There are also empty
 * ten-step loops, a Date factory, and methods that always throw a RuntimeException wrapping a
 * checked Exception. The methods share no fields, so they can be called independently in any
 * order.
 */
package com.gq.sy.ui.filler;

import java.util.Date;

public class WelcomeBanner {
    /**
     * Static and ignores args; prints "Hello" with a line separator to standard output.
     */
    public static void sayBanner(String[] args) {
        System.out.println("Hello");
    }

    /**
     * beforeCheck is the baseline, and each test calls the clock again. With baseline 7000, a
     * first test read of 6999 prints the time-travel message, reads of 7000 and 7000 print the
     * still message, and 7000 then 7001 prints the forward message.
     */
    public void checkTimeSkew() {
        long beforeCheck = System.currentTimeMillis();
        // A lower read is possible because the wall clock can be adjusted backward.
        if (System.currentTimeMillis() < beforeCheck) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == beforeCheck) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void compareTimeNow() {
        long beforeNow = System.currentTimeMillis();
        if (System.currentTimeMillis() < beforeNow) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == beforeNow) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The body is empty, so the loop counts from 0 to 9 and changes nothing.
     */
    public void busySpin() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinQuiet() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Always throws; the RuntimeException's cause is the Exception with message "Failed".
     */
    public void failWithRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date for the current time on every call.
     */
    public Date currentStamp() {
        return new Date();
    }

    public void logTimeSkew() {
        long beforeGap = System.currentTimeMillis();
        if (System.currentTimeMillis() < beforeGap) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == beforeGap) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void verifyClockFlow() {
        long beforeClock = System.currentTimeMillis();
        if (System.currentTimeMillis() < beforeClock) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == beforeClock) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    public static void displayBanner(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void announceBanner(String[] args) {
        System.out.println("Hello");
    }

    public void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetBanner(String[] args) {
        System.out.println("Hello");
    }

    public Date nowStamp() {
        return new Date();
    }

    public void failAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the same empty ten-step loop as busySpin.
     */
    public void idleSpin() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void welcomeBanner(String[] args) {
        System.out.println("Hello");
    }
}
