package com.garterel.exuno.definition;

import com.garterel.exuno.logging.ExUnoLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * The valid values of an Enum metric.
 *
 * @see MetricDefinition#asEnum(Set)
 */
public class ExUnoEnumDefinition {
    private Set<String> validValues;

    /**
     * Creates an enum definition with the given valid values. The set is copied, so later changes
     * to it do not affect this definition.
     */
    public ExUnoEnumDefinition(Set<String> validValues) {
        // A null set throws NullPointerException here.
        this.validValues = new HashSet<String>(validValues);
    }

    /**
     * Returns the valid String values of this enum.
     */
    public Set<String> getValidValues() {
        // This is the internal set itself, so changing it changes what enumerize accepts.
        return validValues;
    }

    /**
     * Returns the valid value that matches the given value exactly, else one that matches it
     * ignoring case, so "on" gives "ON" when "ON" is valid. A value that matches none is logged
     * as a warning and returned unchanged.
     */
    public String enumerize(String value) {
        if (validValues.contains(value)) {
            return value;
        }
        // HashSet order is unspecified. If valid values differ only in case, e.g. "On" and "ON",
        // which one a case-insensitive match returns is not fixed.
        for (String validValue : validValues) {
            if (validValue.equalsIgnoreCase(value)) {
                return validValue;
            }
        }
        ExUnoLogger.warn("Value '" + value + "' is not one of the valid enum values " + validValues + ".");
        return value;
    }
}
