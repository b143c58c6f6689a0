// Stand-in (glue) for image load options.
package common;

public class Options {
}
