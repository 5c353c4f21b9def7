package com.garterel.exuno.logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A test ILogger that records every line it is given, at every level.
 */
public class RecordingLogger implements ILogger {

	/** The recorded lines, each as "LEVEL message" */
	public final List<String> lines = Collections.synchronizedList(new ArrayList<>());

	private void record(String level, String message) {
		// A null message is recorded as "LEVEL null".
		lines.add(level + " " + message);
	}

	/**
	 * @param text The text to look for
	 * @return true if a recorded line contains the text
	 */
	public boolean has(String text) {
		// A synchronized list does not lock its own streams, so the lock is held here to keep
		// concurrent records from breaking the scan.
		synchronized (lines) {
			return lines.stream().anyMatch(line -> line.contains(text));
		}
	}

	/**
	 * Every level is enabled so that calls guarded by a level check are recorded too.
	 */
	public boolean isFatalEnabled() { return true; }
	public boolean isErrorEnabled() { return true; }
	public boolean isWarnEnabled() { return true; }
	public boolean isInfoEnabled() { return true; }
	public boolean isDebugEnabled() { return true; }
	public boolean isTraceEnabled() { return true; }
	public void fatal(String message) { record("FATAL", message); }
	/**
	 * The Throwable overloads keep only level and message and drop the exception.
	 */
	public void fatal(String message, Throwable t) { record("FATAL", message); }
	public void error(String message) { record("ERROR", message); }
	public void error(String message, Throwable t) { record("ERROR", message); }
	public void warn(String message) { record("WARN", message); }
	public void warn(String message, Throwable t) { record("WARN", message); }
	public void info(String message) { record("INFO", message); }
	public void info(String message, Throwable t) { record("INFO", message); }
	public void debug(String message) { record("DEBUG", message); }
	public void debug(String message, Throwable t) { record("DEBUG", message); }
	public void trace(String message) { record("TRACE", message); }
	public void trace(String message, Throwable t) { record("TRACE", message); }
}
