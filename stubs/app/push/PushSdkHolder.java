// Stand-in (glue) for the OPPO push SDK singleton (none until push is set up; push is a stand-in).
package app.push;

public class PushSdkHolder {
    public static PushService instance;
}
