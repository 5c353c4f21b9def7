package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This extends EnumParameterDefinition, but it can only be used by booleans
 */
public class BooleanParameterDefinition extends EnumParameterDefinition {
	
	private static final ExUnoEnumItem TRUE_ENUM_VALUE = new ExUnoEnumItem("true", "True");
	private static final ExUnoEnumItem FALSE_ENUM_VALUE = new ExUnoEnumItem("false", "False");
	
	/**
	 * Input is lower-cased before lookup, so only lower-case entries here can ever match; "YES"
	 * parses as true.
	 */
	private static final LinkedHashSet<String> validTrueValues = new LinkedHashSet<String>() {
		{
			add("true");
			add("t");
			add("yes");
			add("y");
			add("1");
		}
	};
	
	private static final LinkedHashSet<String> validFalseValues = new LinkedHashSet<String>() {
		{
			add("false");
			add("f");
			add("no");
			add("n");
			add("0");
		}
	};
	
	/**
	 * Create a new parameter definition that requires the input to be
	 * either 'true' or 'false'
	 * 
	 * @param parameterName
	 */
	@Deprecated
	public BooleanParameterDefinition(String parameterName) {
		
		super(parameterName);
		
		//Override parent's type to boolean
		type = IParameterDefinition.Type.BOOLEAN;
		
		// Must come after super(), which creates the validValues set this adds to; the public
		// withValidValue methods are blocked below, so this is the only way values get in.
		addValidValues();
		
		//Default to true
		defaultValue = TRUE_ENUM_VALUE.getType();
	}
	
	/**
	 * Create a new parameter definition that requires the input to be
	 * either 'true' or 'false'
	 * 
	 * @param parameterName
	 * @param parameterLabel
	 */
	public BooleanParameterDefinition(String parameterName, String parameterLabel) {
		
		super(parameterName, parameterLabel);
		
		//Override parent's type to boolean
		type = IParameterDefinition.Type.BOOLEAN;
		
		addValidValues();
		
		//Default to true
		defaultValue = TRUE_ENUM_VALUE.getType();
	}
	
	/**
	 * Parses a boolean value from a string value.
	 * 
	 * @param value	The string value to parse
	 * @return
	 * @throws ExUnoException If the string is not considered 'true' 
	 *							by validTrueValues or 'false' by
	 *                          validFalseValues or if the string is
	 *                          null
	 */
	public static boolean parseBoolean(String value) throws ExUnoException {
		if (value == null) {
			throw new ExUnoException("Cannot parse boolean value from null.");
		} else if (validTrueValues.contains(value.toLowerCase())) {
			return true;
		} else if (validFalseValues.contains(value.toLowerCase())) {
			return false;
		} else {
			throw new ExUnoException("Value '" + value + "' is not a recognized boolean format");
		}
	}
	
	/**
	 * BooleanParameterDefinition does not allow users to set arbitrary valid
	 * values.
	 * 
	 * These methods shouldn't be used - use a constructor instead
	 */
	
	@Override
	@Deprecated
	public BooleanParameterDefinition withValidValue(String validValue) {
		// Blocked so the valid set stays exactly true and false.
		throw new UnsupportedOperationException();
	}
	
	@Override
	@Deprecated
	public BooleanParameterDefinition withValidValues(String... validValues) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	@Deprecated
	public BooleanParameterDefinition withValidValues(Set<String> validValues) {
		throw new UnsupportedOperationException();
	}
	
	/*
	 * These methods will not work if used
	 */
	
	@Override
	public BooleanParameterDefinition withValidValue(String type,
			String label,
			String description) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public BooleanParameterDefinition withValidValue(String type,
			String label) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * BooleanParameterDefinition must default to a boolean, not a String
	 */
	@Override
	public BooleanParameterDefinition asOptionalWithDefault(String defaultValue) {
		// The boolean overload below is the only way to make this parameter optional, which keeps
		// the default one of the two valid values.
		throw new IllegalArgumentException("BooleanParameterDefinition does not accept default value as a String. " +
				"Please specify a default value with boolean");
	}
	
	/**
	 * BooleanParameterDefinition should not be able to call asOptional()
	 * with no default
	 */
	@Override
	public BooleanParameterDefinition asOptional() {
		throw new IllegalArgumentException("BooleanParameterDefinition must have a default value, if it is made optional. " +
				"Please specify a default value with boolean");
	}

	public BooleanParameterDefinition asOptionalWithDefault(boolean defaultValue) {
		// Throws if the parameter has already been made optional, so a default can be set only
		// once.
		assertRequired();
		this.required = false;
		// The default is stored as "true" or "false", matching the types of TRUE_ENUM_VALUE and
		// FALSE_ENUM_VALUE.
		this.defaultValue = "" + defaultValue;
		return this;
	}
	
	private void addValidValues() {
		validValues.add(TRUE_ENUM_VALUE);
		validValues.add(FALSE_ENUM_VALUE);
	}
}
