package net.gq.library;

/**
 * Stand-in for the R class of the in-house library net.gq.library (not available): its one
 * drawable the app names, taken from the app's resources.
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int circle_green_bg = com.gq.sy.R.drawable.circle_green_bg;

        private drawable() {
        }
    }
}
