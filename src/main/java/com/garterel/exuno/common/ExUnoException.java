package com.garterel.exuno.common;

/**
 * The checked exception of the ExUno framework. Every other ExUno exception extends it.
 */
public class ExUnoException extends Exception {

	/**
	 * Checked, so callers must catch or declare it and every subclass.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception with a message.
	 *
	 * @param message The description of the problem
	 */
	public ExUnoException(String message) {
		super(message);
	}

	/**
	 * Creates the exception with a message and the exception that caused it.
	 *
	 * @param message The description of the problem
	 * @param cause   The exception that caused this one
	 */
	public ExUnoException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Creates the exception from the exception that caused it.
	 *
	 * @param cause The exception that caused this one
	 */
	public ExUnoException(Throwable cause) {
		// Throwable(Throwable) uses the cause's toString as this message.
		super(cause);
	}
}
