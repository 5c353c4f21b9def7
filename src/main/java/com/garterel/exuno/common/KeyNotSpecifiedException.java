package com.garterel.exuno.common;

/**
 * Thrown when a resource is built without one of the key metrics its definition requires.
 */
public class KeyNotSpecifiedException extends ExUnoException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception with a message.
	 *
	 * @param message The description of the problem
	 */
	public KeyNotSpecifiedException(String message) {
		// The message should name the missing key metric or metrics.
		super(message);
	}
}
