/*
 * Bundles helpers without fields that can be called in any order and any number of times: static
 * methods print Hello, while instance methods throw a wrapped exception, return a new Date of the
 * current time, count to ten, or read System.currentTimeMillis several times and print whether
 * later reads came before, equal to or after the first.
 */
package com.gq.sy.ui.sample;

import java.util.Date;

public class SampleHelperTwo {

    /**
     * println appends the platform line separator after Hello.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String[] args) {
        System.out.println("Hello");
    }

    /**
     * No path returns normally: the inner Exception is caught and rethrown wrapped, so the caller
     * sees a RuntimeException with that Exception as its cause.
     */
    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a fresh Date on each call, holding the current time in milliseconds since the epoch.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public void raiseFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getNowDate() {
        return new Date();
    }

    public void raiseFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * past holds the first reading. A later read of 999 against a past of 1000 prints the
     * time-travelling line, which can happen only if the system clock was set back between reads.
     */
    public void checkTimeOrder() {
        long past = System.currentTimeMillis();
        if (System.currentTimeMillis() < past) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == past) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The equality test reads the clock again, so it compares a third reading with first, not the
     * second reading.
     */
    public void checkTimeOrderAgain() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTimeOrderThird() {
        long past = System.currentTimeMillis();
        if (System.currentTimeMillis() < past) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == past) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getTodayDate() {
        return new Date();
    }

    public void checkTimeOrderFourth() {
        long beforeTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < beforeTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == beforeTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Counts idc1 from 0, and the loop ends when idc1 equals 10, after ten passes.
     */
    public void idleLoopOne() {
        int idc1 = 0;
        while (idc1 < 10) {
            idc1++;
        }
    }

    public void idleLoopTwo() {
        int idc2 = 0;
        while (idc2 < 10) {
            idc2++;
        }
    }

    public void idleLoopThree() {
        int idc3 = 0;
        while (idc3 < 10) {
            idc3++;
        }
    }

    public void idleLoopFour() {
        int idc4 = 0;
        while (idc4 < 10) {
            idc4++;
        }
    }

    public void idleLoopFive() {
        int idc5 = 0;
        while (idc5 < 10) {
            idc5++;
        }
    }


}
