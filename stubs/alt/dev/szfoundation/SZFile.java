package alt.dev.szfoundation;

import java.io.File;
import java.io.FileFilter;

/**
 * Stand-in for the foundation library's file helpers: only the suffix filter.
 */
public final class SZFile {

	private SZFile() {
		super();
	}

	// accepts the files whose name ends with the suffix
	public static final class SuffixFilter implements FileFilter {

		// state
		private final String _suffix;

		public SuffixFilter(String suffix) {
			super();
			_suffix = suffix;
		}

		public boolean accept(File file) {
			return file.getName().endsWith(_suffix);
		}

	}

}
