package com.garterel.exuno.common;

/**
 * Thrown when a value does not fit the definition it is checked against.
 */
public class InvalidValueException extends ExUnoException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception with a message.
	 *
	 * @param message The description of the problem
	 */
	public InvalidValueException(String message) {
		// The message describes which value failed which definition.
		super(message);
	}

	/**
	 * Creates the exception from the exception that caused it.
	 *
	 * @param cause The exception that caused this one
	 */
	public InvalidValueException(Throwable cause) {
		// Throwable(Throwable) uses the cause's toString as this message.
		super(cause);
	}
}
