/*
 * Gathers helpers without fields that can run in any order: static methods printing Hello, methods
 * that always throw an unchecked exception, methods that hand out a new Date of the current time,
 * counting loops, and copies of a check that prints whether later clock readings are below, equal
 * to or above a first one.
 */
package com.gq.sy.ui.sample;

import java.util.Date;

public class SampleHelperThree {

    /**
     * Writes Hello to System.out, with the line separator that println appends.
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


    /**
     * The thrown RuntimeException carries the checked Exception as its cause, so
     * getCause().getMessage() returns Failed.
     */
    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void raiseFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * timeStart is read once, and the < and == tests each take a new reading. If all three reads
     * fall in the same millisecond, for example 500, 500 and 500, the stood-still line prints.
     */
    public void checkTimeOrder() {
        long timeStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call returns a distinct Date object set to the current time.
     */
    public Date getRecentDate() {
        return new Date();
    }

    public Date getNowDate() {
        return new Date();
    }

    /**
     * The greater-than case is the else branch, so it also covers a second read equal to
     * beforeTime followed by a third read above it.
     */
    public void checkTimeOrderAgain() {
        long beforeTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < beforeTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == beforeTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTimeOrderThird() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getTodayDate() {
        return new Date();
    }

    public void checkTimeOrderFourth() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like raiseFailure, it completes only by throwing.
     */
    public void raiseFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date getLatestDate() {
        return new Date();
    }

    /**
     * Loops while i1 is under 10, so it ends after exactly ten increments with i1 at 10.
     */
    public void idleLoopOne() {
        int i1 = 0;
        while (i1 < 10) {
            i1++;
        }
    }

    public void idleLoopTwo() {
        int i2 = 0;
        while (i2 < 10) {
            i2++;
        }
    }

    public void idleLoopThree() {
        int i3 = 0;
        while (i3 < 10) {
            i3++;
        }
    }

    public void idleLoopFour() {
        int i4 = 0;
        while (i4 < 10) {
            i4++;
        }
    }

    public void idleLoopFive() {
        int i5 = 0;
        while (i5 < 10) {
            i5++;
        }
    }

}
