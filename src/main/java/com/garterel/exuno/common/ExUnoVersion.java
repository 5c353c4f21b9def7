package com.garterel.exuno.common;

/**
 * The version of the interface between the ExUno framework and its data collectors.
 */
public final class ExUnoVersion {

	/**
	 * The interface version.
	 */
	private static final String VERSION = "1.0.0";

	private ExUnoVersion() {
		super();
	}

	/**
	 * Gets the interface version.
	 *
	 * @return The version of the ExUno interface
	 */
	public static String getVersion() {
		// The framework interface version, not a collector's getCollectorVersion.
		return VERSION;
	}
}
