package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestResult;

/**
 * This extends IntegerParameterDefinition, but it enforces additional bounds on the
 * value for the parameter for validation. It can be used as an INTEGER.
 */
public class BoundedIntegerParameterDefinition extends IntegerParameterDefinition  {
	
	protected Long min;
	protected Long max;
	protected Long defaultNumber;
	

	/**
	 * Create a new parameter definition of type BOUNDED_INTEGER
	 * 
	 * @param parameterName
	 * 
	 * @deprecated Use other constructor that specifies label
	 */
	@Deprecated
	public BoundedIntegerParameterDefinition(String parameterName) {
		
		super(parameterName);
		
		//Override parent's type to BOUNDED_INTEGER
		type = IParameterDefinition.Type.BOUNDED_INTEGER;
	}
	
	/**
	 * Create a new parameter definition of type BOUNDED_INTEGER
	 * 
	 * @param parameterName
	 * @param parameterLabel
	 */
	public BoundedIntegerParameterDefinition(String parameterName, String parameterLabel) {
		
		super(parameterName, parameterLabel);
		
		//Override parent's type to BOUNDED_INTEGER
		type = IParameterDefinition.Type.BOUNDED_INTEGER;
	}
	
	/**
	 * Protected, unlike the float version, so subclasses can run the same checks after changing
	 * bounds.
	 */
	protected BoundedIntegerParameterDefinition assertValidParameters() {
		
		// min must be lower than max
		if (min != null && max != null && min > max) {
			throw new IllegalArgumentException("BoundedIntegerParameterDefinition should not have a minimum value that is greater than the maximum value");
		}
		
		// Comparing as double gives the same result as a long comparison for values up to 2^53 and
		// may treat larger values near each other as equal.
		if (defaultValue != null && min != null && defaultNumber.doubleValue() < min) {
			throw new IllegalArgumentException("BoundedIntegerParameterDefinition should not have a default value that is less than the minimum value");
		}
		
		if (defaultValue != null && max != null && defaultNumber.doubleValue() > max) {
			throw new IllegalArgumentException("BoundedIntegerParameterDefinition should not have a default value that is greater than the maximum value");
		}
		
		return this;
	}
	
	public BoundedIntegerParameterDefinition withMin(int min) {
		// Each setter stores first and validates afterward; when it throws, the new bound has
		// already replaced the old one.
		this.min = (long) min;
		return assertValidParameters();
	}

	public BoundedIntegerParameterDefinition withMin(long min) {
		this.min = min;
		return assertValidParameters();
	}
	
	public BoundedIntegerParameterDefinition withMax(int max) {
		this.max = (long) max;
		return assertValidParameters();
	}
	
	public BoundedIntegerParameterDefinition withMax(long max) {
		this.max = max;
		return assertValidParameters();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BoundedIntegerParameterDefinition asOptionalWithDefault(int defaultValue) {
		assertRequired();
		this.required = false;
		// The int widens to long exactly, so defaultNumber and the "" + defaultValue text always
		// describe the same number.
		this.defaultNumber = (long) defaultValue;
		this.defaultValue = "" + defaultValue;
		return assertValidParameters();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BoundedIntegerParameterDefinition asOptionalWithDefault(long defaultValue) {
		assertRequired();
		this.required = false;
		this.defaultNumber = defaultValue;
		this.defaultValue = "" + defaultValue;
		return assertValidParameters();
	}
	
	public boolean hasMin() {
		return min != null;
	}
	
	public boolean hasMax() {
		return max != null;
	}

	@Nullable
	public Long getMin() {
		return min;
	}

	@Nullable
	public Long getMax() {
		return max;
	}
	
	/**
	 * Validates the component against the parent class, and then against this
	 * class's min and max values. May only be used for integers and bounded
	 * integers
	 */
	@Override
	protected ITestResult validateComponent(String component) {
		
		ITestResult baseResult = super.validateComponent(component);
		
		//Fail immediately if super class fails
		if (baseResult.failed()) {
			return baseResult;
		}
		
		long intParam;
		
		//Convert to long to do min/max comparisons
		try {
			// The value is parsed to a long, like the long bounds and default it is checked against.
			intParam = IntegerParameterDefinition.parseLong(component);
		} catch (ExUnoException e) {
			String message = getNumberFormatFailingTestMessage();
			ExUnoLogger.error(message);
			return new ExUnoTestResult(parameterName, getTestDescription(), false, message).withReferenceToParameter(parameterName);
		}
		
		// Both bounds are inclusive: with max 10, a value of 10 passes and 11 fails.
		if (min != null && intParam < min) {
			String message = getFailingMessage() + " It falls below minimum value: " + min;
			ExUnoLogger.error(message);
			return new ExUnoTestResult(parameterName, getTestDescription(), false, message).withReferenceToParameter(parameterName);
		}
		
		if (max != null && intParam > max) {
			String message = getFailingMessage() + " It falls above maximum value: " + max;
			ExUnoLogger.error(message);
			return new ExUnoTestResult(parameterName, getTestDescription(), false, message).withReferenceToParameter(parameterName);
		}
		
		return new ExUnoTestResult(parameterName, getTestDescription(), true, getPassingMessage()).withReferenceToParameter(parameterName);
	}
	
	@Override
	public String toString() {
		return toString(0);
	}
	
	@Override
	public String toString(int spaces) {
		ExUnoLogger.trace("Stringifying Bounded Integer Parameter Definition for: ", parameterName);
		String indent = ExUnoIndenter.getIndent(spaces);
		StringBuilder paramString = new StringBuilder(super.toString(spaces));
		paramString.append("\n").append(indent).append("  Minimum:        ").append(min == null ? "No Minimum" : min);
		paramString.append("\n").append(indent).append("  Maximum:        ").append(max == null ? "No Maximum" : max);
		return paramString.toString();
	}	
}
