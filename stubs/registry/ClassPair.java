// Stand-in (glue) for Glide's registered class pair.
package registry;

public class ClassPair {
    public Class fromClass;
    public Class toClass;
}
