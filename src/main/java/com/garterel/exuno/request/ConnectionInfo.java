package com.garterel.exuno.request;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.definition.BooleanParameterDefinition;
import com.garterel.exuno.definition.IConnectionInfoDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * The values that the user entered for the parameters of a data collector's connection form, by parameter name.
 */
public class ConnectionInfo {

	private final Map<String, String> values;

	/**
	 * Creates an empty ConnectionInfo.
	 */
	public ConnectionInfo() {
		this.values = new HashMap<>();
	}

	/**
	 * Creates an independent copy of another ConnectionInfo.
	 *
	 * @param other The ConnectionInfo to copy
	 */
	public ConnectionInfo(ConnectionInfo other) {
		// A new map over the same strings; since strings are immutable, later adds on either
		// object leave the other unchanged.
		this.values = new HashMap<>(other.values);
	}

	/**
	 * Checks whether a parameter has a value. A null or empty value counts as absent.
	 *
	 * @param name The name of the parameter
	 * @return true if the parameter has a non-empty value
	 */
	public boolean has(String name) {
		String value = values.get(name);
		// An empty string counts as absent, but whitespace such as " " counts as present.
		return value != null && !value.isEmpty();
	}

	/**
	 * Gets the value of a parameter.
	 *
	 * @param name The name of the parameter
	 * @return The value as it was added, or null if there is none
	 */
	public String get(String name) {
		return values.get(name);
	}

	/**
	 * Sets the value of a parameter, replacing any value it had.
	 *
	 * @param name  The name of the parameter
	 * @param value The value of the parameter
	 */
	public void add(String name, String value) {
		// A null or empty value is stored as given; has then reports the parameter absent, while
		// get returns the stored value.
		values.put(name, value);
	}

	/**
	 * Gets the value of a parameter as a boolean.
	 *
	 * @param name The name of the parameter
	 * @return The value as a boolean
	 * @throws ExUnoException if the value is absent or is no recognized boolean
	 */
	public boolean getBoolean(String name) throws ExUnoException {
		return BooleanParameterDefinition.parseBoolean(get(name));
	}

	/**
	 * Gets the value of a parameter as an integer.
	 *
	 * @param name         The name of the parameter
	 * @param defaultValue The value returned when the parameter is absent or is no integer
	 * @return The value as an integer, or the default
	 */
	public int getInteger(String name, int defaultValue) {
		try {
			// has guards against null before trim. " 42 " gives 42; "4.2", "   " and out-of-range
			// values such as "3000000000" give the default.
			return has(name) ? Integer.parseInt(get(name).trim()) : defaultValue;
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Fills in the default values of the parameters that have no value.
	 *
	 * @param definition The connection form definition that holds the defaults
	 */
	public void applyDefaults(IConnectionInfoDefinition definition) {
		definition.applyDefaults(this);
	}
}
