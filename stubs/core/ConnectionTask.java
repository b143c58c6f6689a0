// Stand-in (glue) for an SDK connection task kept in ads.bridge.SharedCaches' slots.
package core;

public class ConnectionTask {
}
