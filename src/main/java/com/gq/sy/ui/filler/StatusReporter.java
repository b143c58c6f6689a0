/*
 * Provides status helpers with no state: static methods that print "Hello", empty ten-step loops,
 * methods returning a new Date, methods that always throw a RuntimeException wrapping a checked
 * Exception, and clock checks that print how later readings relate to a first. No field links
 * them, so no call depends on another.
 */
package com.gq.sy.ui.filler;

import java.util.Date;

public class StatusReporter {
    public void spinMoment() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * args is ignored; the output is the word "Hello" followed by a line separator.
     */
    public static void printStatus(String[] args) {
        System.out.println("Hello");
    }

    public static void logStatus(String[] args) {
        System.out.println("Hello");
    }

    public void pauseMoment() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The try block always throws, so the catch always runs and converts the checked Exception
     * into an unchecked one with it as the cause.
     */
    public void failMomentError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * clockGap is read once and the two tests make separate reads. Reads of 300, 300, 300 print
     * the still message, while 300, 300, 301 print the forward one.
     */
    public void checkMomentOrder() {
        long clockGap = System.currentTimeMillis();
        if (System.currentTimeMillis() < clockGap) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == clockGap) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwMomentError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetStatus(String[] args) {
        System.out.println("Hello");
    }

    public Date makeMoment() {
        return new Date();
    }

    public static void announceStatus(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The loop body is empty, so the ten iterations have no effect.
     */
    public void idleMoment() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date stampNow() {
        return new Date();
    }

    public void raiseMomentError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void displayStatus(String[] args) {
        System.out.println("Hello");
    }

    public static void sayStatus(String[] args) {
        System.out.println("Hello");
    }

    public void wrapMomentError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void compareMomentOrder() {
        long clockJump = System.currentTimeMillis();
        if (System.currentTimeMillis() < clockJump) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == clockJump) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date momentNow() {
        return new Date();
    }

    public Date currentMomentStamp() {
        return new Date();
    }

    /**
     * Allocates a fresh Date each time, so returned objects are never shared between calls.
     */
    public Date stampMoment() {
        return new Date();
    }
}
