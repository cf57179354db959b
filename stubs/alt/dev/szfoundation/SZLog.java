package alt.dev.szfoundation;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the foundation library's log: hands on to java.util.logging under "alt.dev.szfoundation".
 */
public final class SZLog {

	// sentinels
	private static final Logger _logger = Logger.getLogger("alt.dev.szfoundation");

	private SZLog() {
		super();
	}

	public static void info(String message) {
		_logger.info(message);
	}
	public static void warning(Throwable error) {
		_logger.log(Level.WARNING, String.valueOf(error), error);
	}

}
