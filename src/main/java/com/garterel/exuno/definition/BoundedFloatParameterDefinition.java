package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestResult;

/**
 * This extends FloatParameterDefinition, but it enforces additional bounds on the
 * value for the parameter for validation.
 */
public class BoundedFloatParameterDefinition extends FloatParameterDefinition  {
	
	protected Double min;
	protected Double max;
	protected Double defaultNumber;
	

	/**
	 * Create a new parameter definition of type BOUNDED_FLOAT
	 * 
	 * @param parameterName
	 * 
	 * @deprecated Use other constructor that specifies label
	 */
	@Deprecated
	public BoundedFloatParameterDefinition(String parameterName) {
		
		super(parameterName);
		
		//Override parent's type to BOUNDED_FLOAT
		type = IParameterDefinition.Type.BOUNDED_FLOAT;
	}
	
	/**
	 * Create a new parameter definition of type BOUNDED_FLOAT
	 * 
	 * @param parameterName
	 * @param parameterLabel
	 */
	public BoundedFloatParameterDefinition(String parameterName, String parameterLabel) {
		
		super(parameterName, parameterLabel);
		
		//Override parent's type to BOUNDED_FLOAT
		type = IParameterDefinition.Type.BOUNDED_FLOAT;
	}
	
	/**
	 * Runs after every min, max or default change, so a bad combination is rejected as soon as it
	 * is made, whatever the call order; withMin(5) then withMax(3) throws on the second call.
	 */
	private BoundedFloatParameterDefinition assertValidParameters() {
		
		// min must be lower than max
		if (min != null && max != null && min > max) {
			throw new IllegalArgumentException("BoundedFloatParameterDefinition should not have a minimum value that is greater than the maximum value");
		}
		
		// The null check is on defaultValue but the comparison uses defaultNumber; the two are set
		// together in asOptionalWithDefault, so defaultNumber is non-null here once a default
		// exists.
		if (defaultValue != null && min != null && defaultNumber < min) {
			throw new IllegalArgumentException("BoundedFloatParameterDefinition should not have a default value that is less than the minimum value");
		}
		
		if (defaultValue != null && max != null && defaultNumber > max) {
			throw new IllegalArgumentException("BoundedFloatParameterDefinition should not have a default value that is greater than the maximum value");
		}
		
		return this;
	}
	
	public BoundedFloatParameterDefinition withMin(float min) {
		// The float's decimal text is read as a double, so 0.1f is stored as 0.1 and not as the
		// exactly widened 0.10000000149.
		this.min = Double.parseDouble(Float.toString(min));
		return assertValidParameters();
	}

	public BoundedFloatParameterDefinition withMin(double min) {
		this.min = min;
		return assertValidParameters();
	}
	
	public BoundedFloatParameterDefinition withMax(float max) {
		this.max = Double.parseDouble(Float.toString(max));
		return assertValidParameters();
	}
	
	public BoundedFloatParameterDefinition withMax(double max) {
		this.max = max;
		return assertValidParameters();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BoundedFloatParameterDefinition asOptionalWithDefault(float defaultValue) {
		assertRequired();
		this.required = false;
		this.defaultNumber = Double.parseDouble(Float.toString(defaultValue));
		// The text form is the float's own string, e.g. "2.5", and defaultNumber is that same
		// decimal as a double for the bound checks.
		this.defaultValue = "" + defaultValue;
		return assertValidParameters();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BoundedFloatParameterDefinition asOptionalWithDefault(double defaultValue) {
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
	public Double getMin() {
		return min;
	}

	@Nullable
	public Double getMax() {
		return max;
	}
	
	/**
	 * Validates the component against the parent class, and then against this
	 * class's min and max values.
	 */
	@Override
	protected ITestResult validateComponent(String component) {
		
		// The parent checks that the text is a number first, so a parse failure below only happens
		// if the two parsers disagree.
		ITestResult baseResult = super.validateComponent(component);
		
		//Fail immediately if super class fails
		if (baseResult.failed()) {
			return baseResult;
		}
		
		double floatParam;
		
		//Convert to double to do min/max comparisons
		try {
			floatParam = FloatParameterDefinition.parseDouble(component);
		} catch (ExUnoException e) {
			String message = getNumberFormatFailingTestMessage();
			ExUnoLogger.error(message);
			return new ExUnoTestResult(parameterName, getTestDescription(), false, message).withReferenceToParameter(parameterName);
		}
		
		// Both bounds are inclusive: with min 1.0 a value of 1.0 passes.
		if (min != null && floatParam < min) {
			String message = getFailingMessage() + " It falls below minimum value: " + min;
			ExUnoLogger.error(message);
			return new ExUnoTestResult(parameterName, getTestDescription(), false, message).withReferenceToParameter(parameterName);
		}
		
		if (max != null && floatParam > max) {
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
		ExUnoLogger.trace("Stringifying Bounded Float Parameter Definition for: ", parameterName);
		String indent = ExUnoIndenter.getIndent(spaces);
		StringBuilder paramString = new StringBuilder(super.toString(spaces));
		// A missing bound prints as text instead of "null".
		paramString.append("\n").append(indent).append("  Minimum:        ").append(min == null ? "No Minimum" : min);
		paramString.append("\n").append(indent).append("  Maximum:        ").append(max == null ? "No Maximum" : max);
		return paramString.toString();
	}	
}
