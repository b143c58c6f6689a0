/*
 * An Android Activity whose only lifecycle work is onCreate, which inflates one layout resource as
 * its content view. Alongside it sit helpers that share no state with the activity or with each
 * other: static methods printing Hello, methods returning a new Date, methods that always throw a
 * wrapped exception, clock-order checks and counting loops. None of the helpers touch the view, so
 * they can be called before or after onCreate.
 */
package com.gq.sy.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.gq.sy.R;

import java.util.Date;

public class StubActivity extends Activity {

    /**
     * Static, so it can be called without an activity instance; it writes Hello to System.out.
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

    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * Reads the clock at most three times: once for startTime, then for the < test and, if that
     * fails, for the == test. Reads of 200, 200 and 201 end in the moving-forward line.
     */
    public void checkTimeOrder() {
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
     * Every call throws a RuntimeException wrapping a checked Exception with the message Failed.
     */
    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void checkTimeOrderAgain() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because Android throws SuperNotCalledException if an
        // Activity subclass skips it; the content view is set only after the base setup.
        super.onCreate(savedInstanceState);
        // Replaces any previous content with the inflated layout. savedInstanceState goes only to
        // the superclass, so no state is restored here.
        setContentView(R.layout.sy_com_gq_sy_ui_wkxayr17_activity_zcfjja0);
    }

    public void raiseFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void raiseFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date getRecentDate() {
        return new Date();
    }

    public Date getTodayDate() {
        return new Date();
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

    public void raiseFailureFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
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

    public void raiseFailureFifth() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void raiseFailureSixth() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The local shares the method's name, which Java allows because locals and methods live in
     * separate namespaces; it counts to 10.
     */
    public void idleLoopOne() {
        int idleLoopOne = 0;
        while (idleLoopOne < 10) {
            idleLoopOne++;
        }
    }

    public void idleLoopTwo() {
        int idleLoopTwo = 0;
        while (idleLoopTwo < 10) {
            idleLoopTwo++;
        }
    }
}
