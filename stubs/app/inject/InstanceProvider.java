// Stand-in (glue) for a dependency provider.
package app.inject;

public interface InstanceProvider {
    Object get();
}
