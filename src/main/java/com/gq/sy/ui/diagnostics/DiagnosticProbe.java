/*
 * Holds small self-contained routines that print fixed text to standard output, compare successive
 * clock readings, build Date objects, throw wrapped exceptions or run empty loops. The class
 * declares no fields, so its methods share no state and can be called in any order and from any
 * thread. The static print methods accept an argument array that they never read.
 */
package com.gq.sy.ui.diagnostics;

import java.util.Date;

public class DiagnosticProbe {
    /**
     * Prints the same fixed line whatever args holds, so null, empty and full arrays give
     * identical output.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloOnce(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAnew(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloLast(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFirst() {
        // The checked Exception is caught at once and rethrown inside a RuntimeException, so
        // callers need no throws clause; getCause() then returns the original with message
        // "Failed", and the method never returns normally.
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void throwWrappedSecond() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void checkClockFirst() {
        // The clock is read once here and again for each comparison below. With time1 = 1000: a
        // second read of 1000 fails the first test, and a third read of 1000 prints the equal
        // case, while 1001 falls to the last branch. The first branch prints only if the wall
        // clock is set back between reads.
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public Date getDateFirst() {
        // Each call allocates a new Date for the current instant, so every caller gets its own
        // mutable object.
        Date x = new Date();
        return x;
    }

    public void throwWrappedThird() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date getDateAgain() {
        Date x = new Date();
        return x;
    }

    public Date getDateOnce() {
        Date x = new Date();
        return x;
    }

    public Date getDateAnew() {
        Date x = new Date();
        return x;
    }

    public Date getDateLast() {
        Date x = new Date();
        return x;
    }

    public void checkClockSecond() {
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

    public void throwWrappedFifth() {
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

    public void spinLoop() {
        // Counts i from 0 to 9 with an empty body, so the method has no visible effect and returns
        // nothing.
        for (int i=0;i<10;i++) {}
    }

    public void spinLoopAgain() {
        for (int i=0;i<10;i++) {}
    }
}
