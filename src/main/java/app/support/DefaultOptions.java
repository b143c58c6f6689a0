/*
 * Builds one shared ConfigOptions default, disabled and using ConfigConstants.DEFAULT_SOURCE, once
 * when the class loads.
 */
package app.support;

public abstract class DefaultOptions {

	public final static ConfigOptions DEFAULT;

	static {
		ConfigOptions options = new ConfigOptions();
		options.enabled = false;
		options.source = ConfigConstants.DEFAULT_SOURCE;
		DEFAULT = options;
	}

}
