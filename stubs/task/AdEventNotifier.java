// Stand-in (glue) for a GroMore ad's click/show notices.
package task;

public interface AdEventNotifier {
    void notifyOnClickAd();

    void notifyOnShowAd();
}
