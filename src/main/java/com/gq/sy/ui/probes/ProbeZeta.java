/*
 * Provides console greeting printers, clock comparison checks, wrapped-exception throwers and
 * empty loops; unlike the sibling classes it has no Date helpers. No fields are declared, so there
 * is no shared state and no required call order.
 */
package com.gq.sy.ui.probes;

public class ProbeZeta {
    /**
     * Ignores args and prints one fixed line, so any array value gives the same output.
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

    public void checkClockFirst() {
        // Branch choice depends on readings after time1. If time1 = 300 and the next two reads are
        // 300 and 300, the equal case prints; if the second comparison reads 301, the final branch
        // prints instead. The first branch needs the clock to move backwards.
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public void throwWrappedFirst() {
        // Wrapping keeps the original Exception as the cause, letting callers unwrap it with
        // getCause() to see "Failed".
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

    public void throwWrappedSecond() {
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

    public void checkClockFourth() {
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

    public void checkClockFifth() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public void checkClockSixth() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {System.out.println("Ok, time still moving forward");}
    }

    public void spinLoopFirst() {
        // The loop body is empty, so after ten passes, i = 0 to 9, nothing has changed.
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

    public void spinLoopSeventh() {
        for (int i=0;i<10;i++) {}
    }
}
