package com.garterel.exuno.common;

/**
 * The class of a metric: a measured value, a descriptive property, or a key that identifies its resource.
 */
public enum ExUnoMetricClass {
	/** A measured value */
	METRIC("Metric"),
	/** A descriptive value */
	PROPERTY("Property"),
	/** A property that identifies the resource it belongs to */
	KEY("Key");

	private final String label;

	ExUnoMetricClass(String label) {
		this.label = label;
	}

	/**
	 * @return true if this is a measured value
	 */
	public boolean isMetric() {
		return this == METRIC;
	}

	/**
	 * @return true if this is a property; a key is a property too
	 */
	public boolean isProperty() {
		// Anything other than METRIC counts, so KEY is a property, and so is any constant added
		// later.
		return this != METRIC;
	}

	/**
	 * @return true if this is a key
	 */
	public boolean isKey() {
		return this == KEY;
	}

	/**
	 * @return The display form of the class
	 */
	@Override
	public String toString() {
		// The label, not the name, so valueOf cannot parse it back.
		return label;
	}
}
