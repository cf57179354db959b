package alt.dev.szqotd;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Test helper: sets the home and the port before SZQOTD and SZQuote load, and reads a quote.
 */
final class QOTDSetup {

	// sentinels
	private static final Logger Log = Logger.getLogger("alt.dev.szfoundation");

	// writes the files (name, text, ...) into a temporary home's Library/QOTD; returns the log to come
	static StringBuffer setUp(int port, String... files) throws IOException {
		final Path home = Files.createTempDirectory("home");
		final Path folder = Files.createDirectories(home.resolve("Library/QOTD"));
		for (int i = 0; i < files.length; i += 2) {
			Files.writeString(folder.resolve(files[i]), files[i + 1]);
		}
		System.setProperty("user.home", home.toString());
		System.setProperty("alt.dev.szqotd.SZQOTD.port", String.valueOf(port));
		final StringBuffer result = new StringBuffer();
		Log.addHandler(new Handler() {
			public void publish(LogRecord record) { result.append(record.getMessage()).append('\n'); }
			public void flush() {}
			public void close() {}
		});
		return result;
	}
	static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
	// all that one connection gets until the server closes it
	static String quote(int port) throws IOException {
		try (Socket socket = new Socket("localhost", port)) {
			socket.setSoTimeout(5000);
			return new String(socket.getInputStream().readAllBytes());
		}
	}

}
