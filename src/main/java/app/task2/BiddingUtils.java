package app.task2;

/**
 * Maps the mediation layer's bidding lose reason to the GDT loss code; -1 = send no notice.
 */
public class BiddingUtils {
    public static int parseLoseReason(Object reason) {
        if (reason == null) {
            return -1;
        }
        try {
            int code = Integer.parseInt(reason.toString());
            switch (code) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                default:
                    return 10001;
            }
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
