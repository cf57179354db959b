package alt.dev.szqotd;

import static org.junit.Assert.*;

import java.io.IOException;
import org.junit.BeforeClass;
import org.junit.Test;

// port 0, and a home without quote files
public class SZQOTDDisabledTest {

	// state
	private static StringBuffer _log;

	@BeforeClass
	public static void setUp() throws IOException {
		_log = QOTDSetup.setUp(0);
	}

	// nothing is bound or registered
	@Test
	public void testPortZero() throws IOException {
		SZQOTD.server().start();
		assertTrue(_log.toString().contains("QOTD disabled."));
		assertFalse(_log.toString().contains("qotd://"));
	}

	@Test
	public void testNoQuoteFiles() {
		assertNull(SZQuote.value());
	}

}
