// Stand-in (glue) for Play services' pending connection: manager, key, broker, accessor, scopes.
package api;

public class ConnectionTask {
    public Object manager;
    public Object key;
    public boolean connecting;
    public Object broker;
    public Object accessor;
    public Object scopes;
}
