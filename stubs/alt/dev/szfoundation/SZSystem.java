package alt.dev.szfoundation;

import java.io.File;

/**
 * Stand-in for the foundation library's system services: the user's home, the thread group for
 * server threads, and whether the JVM has begun to shut down.
 */
public final class SZSystem {

	// state
	private static final ThreadGroup _group = new ThreadGroup("SZSystem");
	private static volatile boolean _shouldExit = false;

	static {
		Runtime.getRuntime().addShutdownHook(new Thread(() -> _shouldExit = true));
	}

	private SZSystem() {
		super();
	}

	public static File homeDirectory() {
		final String home = System.getProperty("user.home");
		return (null != home) ? new File(home) : null;
	}
	public static ThreadGroup group() {
		return _group;
	}
	public static boolean shouldExit() {
		return _shouldExit;
	}

}
