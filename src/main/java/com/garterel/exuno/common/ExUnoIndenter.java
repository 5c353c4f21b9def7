package com.garterel.exuno.common;

/**
 * Builds the indentation used by the toString(int spaces) methods of the framework.
 */
public final class ExUnoIndenter {

	private ExUnoIndenter() {
		super();
	}

	/**
	 * Gets an indent of the given width.
	 *
	 * @param spaces The number of spaces to indent by
	 * @return A String of exactly that many spaces
	 */
	public static String getIndent(int spaces) {
		// Clamped, because String.repeat throws on a negative count; a negative width gives "".
		return " ".repeat(Math.max(0, spaces));
	}
}
