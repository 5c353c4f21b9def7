package com.garterel.exuno.logging;

/**
 * The logger that the host program hands to the framework. {@link ExUnoLogger} forwards the data collector's
 * messages to it, one level at a time, when that level is enabled.
 */
public interface ILogger {

	/** @return true if fatal messages are logged */
	boolean isFatalEnabled();

	/** @return true if error messages are logged */
	boolean isErrorEnabled();

	/** @return true if warning messages are logged */
	boolean isWarnEnabled();

	/** @return true if info messages are logged */
	boolean isInfoEnabled();

	/** @return true if debug messages are logged */
	boolean isDebugEnabled();

	/** @return true if trace messages are logged */
	boolean isTraceEnabled();

	/** @param message The message to log at fatal level */
	void fatal(String message);

	/**
	 * @param message The message to log at fatal level
	 * @param t       The throwable to log with it
	 */
	void fatal(String message, Throwable t);

	/** @param message The message to log at error level */
	void error(String message);

	/**
	 * @param message The message to log at error level
	 * @param t       The throwable to log with it
	 */
	void error(String message, Throwable t);

	/** @param message The message to log at warning level */
	void warn(String message);

	/**
	 * @param message The message to log at warning level
	 * @param t       The throwable to log with it
	 */
	void warn(String message, Throwable t);

	/** @param message The message to log at info level */
	void info(String message);

	/**
	 * @param message The message to log at info level
	 * @param t       The throwable to log with it
	 */
	void info(String message, Throwable t);

	/** @param message The message to log at debug level */
	void debug(String message);

	/**
	 * @param message The message to log at debug level
	 * @param t       The throwable to log with it
	 */
	void debug(String message, Throwable t);

	/** @param message The message to log at trace level */
	void trace(String message);

	/**
	 * @param message The message to log at trace level
	 * @param t       The throwable to log with it
	 */
	void trace(String message, Throwable t);
}
