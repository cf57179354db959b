package alt.dev.szqotd;

import static org.junit.Assert.*;

import java.io.IOException;
import org.junit.Test;

public class SZQOTDNoQuoteTest {

	// a blank quote is skipped and text after the last "%" line is dropped: the file holds no quote
	@Test
	public void testNoQuoteAvailable() throws IOException {
		final int port = QOTDSetup.freePort();
		QOTDSetup.setUp(port, "empty.qotd", "  \n \n%\ntext after the last mark\n");
		SZQOTD.server().start();
		assertEquals("no quote available", QOTDSetup.quote(port));
	}

}
