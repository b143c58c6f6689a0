// Stand-in (glue) for Glide's model-loader registry as a loader factory sees it.
package loader;

public interface AdLoadContext {
    DataLoader create(Class modelClass, Class dataClass);
}
