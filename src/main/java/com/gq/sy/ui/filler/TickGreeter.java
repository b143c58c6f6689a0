/*
 * Collects tick helpers with no state: static methods that print "Hello", clock checks that print
 * one of three messages, empty ten-step loops, Date factories, and methods that always throw a
 * RuntimeException wrapping a checked Exception. Each method works alone with no shared fields, so
 * call order has no effect.
 */
package com.gq.sy.ui.filler;

import java.util.Date;

public class TickGreeter {
    public static void greetWorld(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Up to three clock reads: readTime, then one in the less-than test and, if that fails, one
     * more in the equality test.
     */
    public void checkClockTick() {
        long readTime = System.currentTimeMillis();
        // True only if the wall clock was set back between reads, since currentTimeMillis is not
        // monotonic.
        if (System.currentTimeMillis() < readTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == readTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void holdTick() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The checked Exception never leaves the method directly; it becomes the cause of the
     * RuntimeException that every call throws.
     */
    public void wrapInstantError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void compareInstantNow() {
        long stamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < stamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == stamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a new Date fixed at the current millisecond.
     */
    public Date createInstant() {
        return new Date();
    }

    public void failInstantError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetInstant(String[] args) {
        System.out.println("Hello");
    }

    public void compareClockTick() {
        long aheadOfRead = System.currentTimeMillis();
        if (System.currentTimeMillis() < aheadOfRead) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == aheadOfRead) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * i goes from 0 to 9 and the empty body does nothing, so the call returns with no effect.
     */
    public void spinTick() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Static; the argument array is not used.
     */
    public static void sayInstant(String[] args) {
        System.out.println("Hello");
    }

    public Date nowInstant() {
        return new Date();
    }

    public void waitTick() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date makeInstant() {
        return new Date();
    }

    public void throwInstantCheck() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void stallTick() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void rethrowInstantError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentInstant() {
        return new Date();
    }

    public void throwInstantError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten empty iterations, like the other tick loops.
     */
    public void pauseTick() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
