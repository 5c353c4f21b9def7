package com.garterel.exuno.common;

/**
 * Thrown when no definition is registered under the requested type.
 */
public class DefinitionNotFoundException extends ExUnoException {

	/**
	 * Fixed at 1; Exception is Serializable, so every subclass declares one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception with a message.
	 *
	 * @param message The description of the problem
	 */
	public DefinitionNotFoundException(String message) {
		super(message);
	}
}
