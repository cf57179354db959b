package alt.dev.szqotd;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// the server on another port than the default, with two quote files; testStop runs last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SZQOTDTest {

	// state
	private static int _port;
	private static StringBuffer _log;

	@BeforeClass
	public static void start() throws IOException {
		_port = QOTDSetup.freePort();
		_log = QOTDSetup.setUp(_port,
			"one.qotd", "  Alpha one\n beta two  \n%\nGamma\n%\n",
			"two.qotd", "Delta\n%\n",
			"notes.txt", "Other\n%\n");
		SZQOTD.server().start();
	}

	@Test
	public void testRegisters() throws IOException {
		final String uri = "qotd://" + InetAddress.getLocalHost().getHostAddress() + ":" + _port;
		assertTrue(_log.toString(), _log.toString().contains("qotd " + uri + "\n"));
	}

	// each connection gets one whole quote of a .qotd file, then the server closes it; both files are read
	@Test
	public void testServesQuotes() throws IOException {
		final List quotes = Arrays.asList("Alpha one beta two", "Gamma", "Delta");
		final Set files = new HashSet();
		for (int i = 0; i < 20; ++i) {
			final String quote = QOTDSetup.quote(_port);
			assertTrue(quote, quotes.contains(quote));
			files.add(Boolean.valueOf("Delta".equals(quote)));
		}
		assertEquals(2, files.size());
	}

	// a second start() binds nothing; stop() closes the port
	@Test
	public void testStop() throws Exception {
		SZQOTD.server().start();
		SZQOTD.server().stop();
		// the port is let go once the server thread has left accept()
		Thread.sleep(500);
		assertThrows(ConnectException.class, () -> QOTDSetup.quote(_port));
	}

}
