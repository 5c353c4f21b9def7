package com.garterel.exuno.common;

/**
 * How a metric refers to a resource outside the collection result.
 */
public enum ExUnoRelationshipReferenceType {
	/** The metric refers to no other resource */
	NONE("None"),
	/** The metric identifies its own resource to other resources */
	IDENTIFIER("Identifier"),
	/** The metric refers to the parent of its resource */
	REFERENCE_TO_PARENT("Reference to Parent"),
	/** The metric refers to a child of its resource */
	REFERENCE_TO_CHILD("Reference to Child"),
	/** The metric refers to a companion of its resource */
	REFERENCE_TO_COMPANION("Reference to Companion");

	private final String label;

	ExUnoRelationshipReferenceType(String label) {
		this.label = label;
	}

	/**
	 * @return The display form of the reference type
	 */
	@Override
	public String toString() {
		// Returns the label, e.g. "Reference to Parent"; valueOf needs the constant name, not this
		// text.
		return label;
	}
}
