/*
 * Supplies greeting printers, clock comparison checks, Date factories, throwers of wrapped
 * exceptions and empty loops. The class keeps no state, so its methods neither depend on each
 * other nor require any calling order.
 */
package com.gq.sy.ui.probes;

import java.util.Date;

public class ProbeEta {
    /**
     * args may be anything, including null, since only the fixed string is printed.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public void checkClockFirst() {
        // The branches are tried in order less-than, equal, then otherwise, each against a new
        // reading; a clock that stays in the same millisecond yields the equal case, and one that
        // moves forward yields the last case.
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public void checkClockSecond() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public void checkClockThird() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public void checkClockFourth() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public Date getDate() {
        // Returns a distinct Date holding the current time at each call.
        Date d = new Date();
        return d;
    }

    public Date getDateAgain() {
        Date d = new Date();
        return d;
    }

    public void throwWrappedFirst() {
        // The catch block always runs because the try block always throws, so the method's only
        // outcome is a RuntimeException whose cause has the message "Failed".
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

    public void throwWrappedFifth() {
        try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date getDateOnce() {
        Date d = new Date();
        return d;
    }

    public void spinLoopFirst() {
        // i runs from 0 to 9 with no statements in the body, so the method has no effect.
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
