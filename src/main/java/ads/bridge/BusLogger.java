package ads.bridge;

/** The log sink of the app bus: greenrobot's Logger (log(Level, String[, Throwable])). */
public interface BusLogger extends org.greenrobot.eventbus.Logger {
}
