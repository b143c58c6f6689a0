/*
 * Offers the same kinds of helpers: fixed console greetings, clock comparisons, fresh Date values,
 * exceptions rethrown unchecked and empty loops. Nothing is stored in fields, so each method
 * stands alone and call order does not matter.
 */
package com.gq.sy.ui.probes;

import java.util.Date;

public class ProbeAlpha {
    /**
     * The args parameter is ignored; the output is always one "Hello" line.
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

    public void throwWrappedFirst() {
        // Throwing and catching inside one method turns a checked Exception into an unchecked one;
        // the caller sees a RuntimeException whose cause carries the message "Failed".
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date getDate() {
        // Returns a newly created Date for the moment of the call; two calls give two separate
        // objects.
        Date d = new Date();
        return d;
    }

    public Date getDateAgain() {
        Date d = new Date();
        return d;
    }

    public void checkClockFirst() {
        // Each comparison takes its own clock reading, so the equal case prints only when that
        // reading still matches time1 in the same millisecond; the usual outcome once a
        // millisecond passes is the final branch.
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public void throwWrappedSecond() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date getDateOnce() {
        Date d = new Date();
        return d;
    }

    public void throwWrappedThird() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void checkClockSecond() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public Date getDateAnew() {
        Date d = new Date();
        return d;
    }

    public Date getDateLast() {
        Date d = new Date();
        return d;
    }

    public void throwWrappedFourth() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void spinLoopFirst() {
        // Ten empty iterations, i = 0 through 9, with nothing read or written outside the loop.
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

    public void spinLoopFifth() {
        for (int i=0;i<10;i++) {}
    }

    public void spinLoopSixth() {
        for (int i=0;i<10;i++) {}
    }
}
