/*
 * Reads quote collections once, when the class is first used, from the files ending in ".qotd" in
 * the home directory's Library/QOTD folder. One instance is kept per file that yields at least one
 * quote. value() picks one of those instances at random and returns a random quote from its
 * toString(); SZQOTD calls it once per accepted client. The list of sources is fixed after class
 * initialization, so files added later are not picked up.
 */
package alt.dev.szqotd;

import alt.dev.szfoundation.SZFile;
import alt.dev.szfoundation.SZLog;
import alt.dev.szfoundation.SZSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class SZQuote {
	
	// sentinels
	private static final String Extension = ".qotd";

	// global quote repositories
	private static final FileFilter _filter = new SZFile.SuffixFilter(Extension);
	private static final List _sources = new ArrayList();
	private static final Random _randomSource = new Random();
	
	// initialize quote sources
	static {
		// Without a home directory, the folder, or any matching file, the list stays empty and
		// value() returns null.
		final File directory = directory();
		if (null != directory) {
			final File files[] = directory.listFiles(filter());
			if ((null != files) && (files.length > 0)) {
				final List sources = sources();
				for (int i = 0; i < files.length; ++i) {
					final File source = files[i];
					final URI uri = source.toURI();
					final SZQuote quotes = new SZQuote(uri);
					// a file with no quote is not a source
					if (!quotes.quotes().isEmpty()) sources.add(quotes);
				}
			}
		}
	}
	private static File directory() {
		File result = null;
		final File home = SZSystem.homeDirectory();
		if (null != home) {
			final String name = "Library" + File.separator + "QOTD" + File.separator;
			final File library = new File(home, name);
			if (library.exists()) result = library;
		}
		return result;
	}
	private static FileFilter filter() {
		return _filter;
	}
	private static List sources() {
		return _sources;
	}
	private static Random randomSource() {
		return _randomSource;
	}
	/**
	 * nextInt(count) already yields 0 to count-1, so the loop runs once; count must be above zero,
	 * since nextInt rejects zero, and value() checks this first.
	 */
	private static int sourceIndex() {
		final Random random = randomSource();
		final int count = sources().size();
		int result = -1;
		while ((result < 0) || (result >= count)) {			
			result = random.nextInt(count);
		}
		return result;
	}
	public static String value() {
		String result = null;
		final List list = sources();
		if (!list.isEmpty()) {
			final int index = sourceIndex();
			// Each source holds at least one quote.
			result = list.get(index).toString();
		}
		return result;
	}
	
	// state
	private transient URI _source = null;
	private final transient List _quotes = new ArrayList();
	private final transient Random _randomQuote = new Random();
	
	// -- reads the quotes of the given source
	private SZQuote(URI source) {
		super();
		this.setSource(source);
	}
	
	// disposition
	private URI source() {
		return _source;
	}
	/**
	 * Setting the source also reads it, so the quotes are loaded during construction; a null
	 * source is rejected before any reading.
	 */
	private void setSource(URI value) {
		if (null != value) {
			_source = value;
			this.read();
		} else {
			throw new IllegalArgumentException("SZQuote.setSource: null value.");
		}
	}
	
	// cached lines.
	private List quotes() {
		return _quotes;
	}
	
	// load the quotes; each one ends at a line starting with '%'
	private void read() {
		try {
			final List quotes = this.quotes();
			final URI uri = this.source();
			final URL url = uri.toURL();
			final BufferedReader r = new BufferedReader(new InputStreamReader(url.openStream()));
			final String token = "%", delimiter = " ";
			String line;
			final StringBuffer buffer = new StringBuffer();
			// Each line is trimmed and followed by one space, and the whole buffer is trimmed at a
			// '%' line; for example "  Be kind. " then "Always." then "%" gives "Be kind.
			// Always.". Two '%' lines in a row add nothing.
			while (null != (line = r.readLine())) {
				if (line.startsWith(token)) {
					final String quote = buffer.toString().trim();
					if (quote.length() > 0) {
						quotes.add(quote);
					}
					buffer.setLength(0);
				} else {
					buffer.append(line.trim());
					buffer.append(delimiter);
				}
			}
			r.close();
		} catch (Exception error) {
			SZLog.warning(error);
		}
	}
	private Random randomQuote() {
		return _randomQuote;
	}
	private int index() {
		final Random random = this.randomQuote();
		final int count = this.quotes().size();
		int result = -1;
		while ((result < 0) || (result >= count)) {			
			result = random.nextInt(count);
		}
		return result;
	}
	/**
	 * Each call draws a new index, so repeated calls on one source may return different quotes;
	 * empty sources give null.
	 */
	public String toString() {
		String result = null;
		final List quotes = this.quotes();
		if (!quotes.isEmpty()) {
			final int index = this.index();
			result = (String) quotes.get(index);
		}
		return result;
	}
	
}
