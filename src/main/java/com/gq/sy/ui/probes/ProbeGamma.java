/*
 * Gathers standalone routines that print fixed output, read the clock twice or three times to
 * compare values, return fresh Date objects, convert a checked Exception into an unchecked one or
 * run empty loops. No fields are declared, so these methods share nothing.
 */
package com.gq.sy.ui.probes;

import java.util.Date;

public class ProbeGamma {
    /**
     * A static greeting printer that does not look at its args argument.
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

    public void checkClockFirst() {
        // The first reading is compared with later readings; if the clock ticks forward between
        // them, which is the common case, the last branch prints.
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public Date getDateFirst() {
        // Builds a new Date at call time; no instance is reused across calls.
        Date d = new Date();
        return d;
    }

    public void throwWrappedFirst() {
        // Callers must be ready for a RuntimeException wrapping an Exception with message
        // "Failed", because no path through this method completes normally.
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date getDateAgain() {
        Date d = new Date();
        return d;
    }

    public Date getDateOnce() {
        Date d = new Date();
        return d;
    }

    public Date getDateAnew() {
        Date d = new Date();
        return d;
    }

    public Date getDateLast() {
        Date d = new Date();
        return d;
    }

    public void throwWrappedSecond() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void spinLoopSecond() {
        for (int i=0;i<10;i++) {}
    }

    public void spinLoopThird() {
        for (int i=0;i<10;i++) {}
    }

    public Date getDateFinal() {
        Date d = new Date();
        return d;
    }

    public Date getDateEnd() {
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

    public void throwWrappedThird() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void throwWrappedFourth() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void spinLoopFirst() {
        // Performs ten empty iterations and returns without side effects.
        for (int i=0;i<10;i++) {}
    }

    public void spinLoopFourth() {
        for (int i=0;i<10;i++) {}
    }
}
