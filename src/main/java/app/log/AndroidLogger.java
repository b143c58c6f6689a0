/*
 * Forwards bus log messages to Android's Log under the tag EventBus, translating java.util.logging
 * levels into Android priorities, and records at class load whether android.util.Log exists.
 */
package app.log;

import android.util.Log;

import java.util.logging.Level;

import ads.bridge.BusLogger;

public final class AndroidLogger implements BusLogger {
    public static final boolean hasAndroidLog;

    static {
        // Looks Log up by name, so a runtime without it sets hasAndroidLog false instead of
        // failing.
        boolean logExists;
        try {
            Class.forName("android.util.Log");
            logExists = true;
        } catch (ClassNotFoundException e) {
            logExists = false;
        }
        hasAndroidLog = logExists;
    }

    @Override
    public final void log(Level level, String message, Throwable e) {
        if (level != Level.OFF) {
            // The throwable's stack trace follows the message after a newline; Level.OFF messages
            // are dropped in both overloads.
            Log.println(toAndroidPriority(level), "EventBus", message + "\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public final void log(Level level, String proc) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), "EventBus", proc);
        }
    }

    /**
     * Maps by intValue: 1000 and up gives 6 (ERROR), 900 to 999 gives 5 (WARN), 800 to 899 gives 4
     * (INFO), 500 to 799 gives 3 (DEBUG), below 500 gives 2 (VERBOSE); CONFIG (700) becomes 3.
     */
    public static int toAndroidPriority(Level level) {
        int value = level.intValue();
        if (value >= 800) {
            if (value < 900) {
                return 4;
            } else if (value < 1000) {
                return 5;
            } else {
                return 6;
            }
        } else if (value < 500) {
            return 2;
        } else {
            return 3;
        }
    }
}
