package alt.dev.szqotd;

import alt.dev.szfoundation.SZConfiguration;
import alt.dev.szfoundation.SZLog;
import alt.dev.szfoundation.SZRegistry;
import alt.dev.szfoundation.SZSystem;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;

/**
 * Serves one quote per TCP connection, then closes it; a configured port of 0 disables the server.
 */
public final class SZQOTD implements Runnable {

	// sentinels
	private static final int Port = SZConfiguration.get(SZQOTD.class).get("port", 10017);
	
	// state
	private static final SZQOTD _server = new SZQOTD();
	private transient ServerSocket _socket = null;
	
	// -- singleton
	private SZQOTD() {
		super();
	}
		
	// SZQOTD
	public static SZQOTD server() {
		return _server;
	}

	// running server
	private ServerSocket socket() {
		return _socket;
	}
	
	// start/stop
	public synchronized void start() throws IOException {
		// A second start() while running does nothing.
		if (null == _socket) {
			if (0 != Port) {
				// note: we need the initialized string for the thread...
				final String serverInfo = getClass().getName() + ":" + Port;
				final Thread thread = new Thread(SZSystem.group(), this, serverInfo);
				// The socket is bound before the thread starts, so run() never sees a null socket;
				// if binding fails, the thread is never started.
				_socket = new ServerSocket(Port);
				thread.setDaemon(true);
				thread.setPriority(Thread.MIN_PRIORITY);
				thread.start();
				SZRegistry.register(this);
				SZLog.info(serverInfo);
			} else {
				SZLog.info("QOTD disabled.");
			}
		}
	}
	public synchronized void stop() {
		if (null != _socket) {
			try { _socket.close(); } catch (Exception e) { SZLog.warning(e); }
			_socket = null;
		}
	}
	// program start: serves until the socket closes (its thread is a daemon); port 0 ends at once
	public static void main(String[] args) throws Exception {
		final SZQOTD server = server();
		server.start();
		while (null != server.socket()) {
			Thread.sleep(1000);
		}
	}
	protected void finalize() throws Throwable {
		this.stop();
		super.finalize();
	}
	
	// SZRegistry delegate
	public String registryID() {
		return "qotd";
	}
	public URI registryURI() {
		URI result = null;
		try {
			final String host = InetAddress.getLocalHost().getHostAddress();
			// The URI uses "qotd" as its scheme; it stays null if the local host address cannot be
			// resolved.
			result = new URI(registryID(), null, host, Port, null, null, null);
		} catch (Exception e) {
			SZLog.warning(e);
		}
		return result;
	}
	public int registryStatus() {
		return 1;
	}
	public int registryAccess() {
		return 1;
	}
	
	// runnable protocol
	public void run() {
		final ServerSocket socket = this.socket();
		try {
			// The exit flag is checked only between connections, because accept() blocks until a
			// client connects or the socket closes.
			while (!SZSystem.shouldExit()) {
				final Socket client = socket.accept();			
				try {
					final Writer output = new BufferedWriter(new OutputStreamWriter(client.getOutputStream()));
					final String quote = SZQuote.value();
					// The quote is null when no quote file was found or none held a quote.
					output.write((null == quote) ? "no quote available" : quote);
					output.flush();
					output.close();
				} catch (Exception e) {
					SZLog.warning(e);
				} finally {
					// also when the client went away before or during the write
					try { client.close(); } catch (Exception e) { SZLog.warning(e); }
				}
			}
		} catch (Throwable error) {
			// This thread's socket, not a newer start()'s, is released before the error ends the thread.
			synchronized (this) { if (socket == _socket) this.stop(); }
			SZLog.warning(error);
			throw new RuntimeException("SZQOTD.run: " + error);
		}
		synchronized (this) { if (socket == _socket) this.stop(); }
	}
	
}
