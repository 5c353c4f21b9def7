package com.garterel.exuno.common;

/**
 * The category that a metric is shown under. Two categories are equal when their texts are.
 */
public class ExUnoCategory {

	/** The category of a metric that has none */
	public static final ExUnoCategory UNCATEGORIZED = new ExUnoCategory("Uncategorized");

	/** Descriptive details */
	public static final ExUnoCategory DETAILS = new ExUnoCategory("Details");

	/** Status values */
	public static final ExUnoCategory STATUS = new ExUnoCategory("Status");

	private final String category;

	/**
	 * Creates a category.
	 *
	 * @param category The text of the category
	 */
	public ExUnoCategory(String category) {
		this.category = category;
	}

	/**
	 * @return false if this is the {@link #UNCATEGORIZED} category
	 */
	public boolean isCategorized() {
		// Compares texts, so new ExUnoCategory("Uncategorized") also counts as uncategorized.
		return !UNCATEGORIZED.category.equals(category);
	}

	/**
	 * @return The text of the category
	 */
	@Override
	public String toString() {
		return category;
	}

	@Override
	public boolean equals(Object other) {
		// String.valueOf makes a null text compare as "null". hashCode does the same, so the two
		// stay consistent.
		return other instanceof ExUnoCategory && String.valueOf(category).equals(String.valueOf(((ExUnoCategory) other).category));
	}

	@Override
	public int hashCode() {
		return String.valueOf(category).hashCode();
	}
}
