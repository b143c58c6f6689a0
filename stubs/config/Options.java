// Stand-in (glue) for an SDK API's options type.
package config;

public class Options {
}
