/*
 * Bundles event-named helpers that share no state. Clock-order checks print one of three messages,
 * empty loops count to ten, factories return fresh Dates, some methods always end by throwing a
 * wrapped RuntimeException, and static methods print "Hello". Each can be called alone and in any
 * order.
 */
package com.gq.sy.ui.filler;

import java.util.Date;

public class EventLogger {
    /**
     * Catching the checked Exception inside the same method and rethrowing it as a
     * RuntimeException means the method always completes abruptly. The original exception is kept
     * as the cause.
     */
    public void failEventError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwEventCheck() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void compareEventFlow() {
        // armTime holds the first reading, and each later test calls the clock again. Equality is
        // therefore judged against a third read, not the one the first test used.
        long armTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < armTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == armTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Empty body: the loop only counts i from 0 up to 9 and has no other effect.
     */
    public void idleEvent() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void eventLogNow() {
        long driftCheck = System.currentTimeMillis();
        if (System.currentTimeMillis() < driftCheck) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == driftCheck) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void spinEvent() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Takes a String[] like a main method but ignores it. The output is "Hello" and a line
     * separator on standard output, and the method is static, so no instance is needed.
     */
    public static void greetEvent(String[] args) {
        System.out.println("Hello");
    }

    public void pauseEvent() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void displayEvent(String[] args) {
        System.out.println("Hello");
    }

    public Date currentEventTime() {
        return new Date();
    }

    public void raiseEventError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkEventFlow() {
        long countdown = System.currentTimeMillis();
        if (System.currentTimeMillis() < countdown) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == countdown) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void wrapEventError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date createEventTime() {
        return new Date();
    }

    public void holdEvent() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void showEvent(String[] args) {
        System.out.println("Hello");
    }

    public static void printEvent(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A new Date is created per call, so callers can change the returned object without affecting
     * later calls.
     */
    public Date eventDateNow() {
        return new Date();
    }

    public static void announceEvent(String[] args) {
        System.out.println("Hello");
    }

    public static void sayEvent(String[] args) {
        System.out.println("Hello");
    }
}
