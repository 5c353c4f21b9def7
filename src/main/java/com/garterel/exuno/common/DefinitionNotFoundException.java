package com.garterel.exuno.common;

/**
 * Thrown when no definition is registered under the requested type.
 */
public class DefinitionNotFoundException extends ExUnoException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception with a message.
	 *
	 * @param message The description of the problem
	 */
	public DefinitionNotFoundException(String message) {
		super(message);
	}

	/**
	 * Creates the exception with a message and the exception that caused it.
	 *
	 * @param message The description of the problem
	 * @param cause   The exception that caused this one
	 */
	public DefinitionNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Creates the exception from the exception that caused it.
	 *
	 * @param cause The exception that caused this one
	 */
	public DefinitionNotFoundException(Throwable cause) {
		super(cause);
	}
}
