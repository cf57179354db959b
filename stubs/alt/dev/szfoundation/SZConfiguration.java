package alt.dev.szfoundation;

/**
 * Stand-in for the foundation library's settings: a value is read from the system property
 * "<class name>.<key>", else the fallback is used.
 */
public final class SZConfiguration {

	// state
	private final String _prefix;

	// -- settings of the given class
	private SZConfiguration(Class owner) {
		super();
		_prefix = owner.getName() + ".";
	}
	public static SZConfiguration get(Class owner) {
		return new SZConfiguration(owner);
	}

	// values
	public int get(String key, int fallback) {
		return Integer.getInteger(_prefix + key, fallback);
	}

}
