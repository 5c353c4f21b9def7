package com.garterel.exuno.common;

/**
 * Thrown when an entry is added under a type or name that is already taken.
 */
public class DuplicateEntryException extends ExUnoException {

	/**
	 * Fixed at 1; Exception is Serializable, so every subclass declares one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception with a message.
	 *
	 * @param message The description of the problem
	 */
	public DuplicateEntryException(String message) {
		super(message);
	}
}
