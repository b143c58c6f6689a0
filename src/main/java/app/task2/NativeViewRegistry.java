package app.task2;

import java.util.HashMap;

/**
 * The native express views in use, each with the ad it belongs to.
 */
public class NativeViewRegistry {
    public static final HashMap views = new HashMap();
}
