package com.garterel.exuno.common;

/**
 * The units a metric is measured in.
 */
public enum ExUnoUnit {
	/** No units */
	UNITLESS("Unitless"),
	/** Bytes */
	BYTES("B"),
	/** Kilobytes */
	KBS("KB"),
	/** Kibibytes */
	KIBIBYTES("KiB"),
	/** Kilobytes per second */
	KBS_PER_SECOND("KB/s"),
	/** Operations */
	OPS("ops"),
	/** Operations per second */
	OPS_PER_SECOND("ops/s"),
	/** Microseconds */
	MICROSECONDS("µs"),
	/** Seconds */
	SECONDS("s"),
	/** Hertz */
	HERTZ("Hz"),
	/** Percent */
	PERCENT("%"),
	/** Parts per million */
	PARTS_PER_MILLION("ppm");

	private final String label;

	ExUnoUnit(String label) {
		this.label = label;
	}

	/**
	 * @return The display form of the units
	 */
	@Override
	public String toString() {
		// Returns the symbol, e.g. "KB/s" for KBS_PER_SECOND; valueOf needs the constant name
		// instead.
		return label;
	}
}
