package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestResult;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This class defines a numeric parameter that must be one of one or more
 * specified enum values. By extension, a user of the Exploration Utility
 * must specify one of the valid enum values for parameters defined using
 * this {@link IParameterDefinition}.
 *
 * @see ExUnoTestRunner
 */
public class EnumNumberParameterDefinition extends ParameterDefinition
{
    /**
     * Insertion order is kept so valid values print in the order they were added; duplicates are
     * dropped by Number.equals.
     */
    protected LinkedHashSet<Number> validValues;

    /**
     * Creates a new {@link EnumNumberParameterDefinition} instance with the specified
     * 'parameterName' value.
     *
     * @param parameterName name of the parameter being defined by this instance.
     */
    @Deprecated
    public EnumNumberParameterDefinition(String parameterName)
    {
        super(parameterName);
        this.type = IParameterDefinition.Type.ENUM_NUMBER;
        this.validValues = new LinkedHashSet<Number>();
    }

    public EnumNumberParameterDefinition(String parameterName, String parameterLabel)
    {
        super(parameterName, parameterLabel);
        this.type = IParameterDefinition.Type.ENUM_NUMBER;
        this.validValues = new LinkedHashSet<Number>();
    }

    /**
     * Specifies an enum valid value for this definition.
     * If a value is already defined for this parameter model, this method will do nothing.
     *
     * @param validValue valid value for this parameter
     * @return this instance.
     */
    public EnumNumberParameterDefinition withValidValue(Number validValue)
    {
        return withValidValues(validValue);
    }

    /**
     * Specifies enum valid values for this definition.
     * If a value is already defined for this parameter model, this method will do nothing.
     *
     * @param validValues one or more valid values for this parameter
     * @return this instance.
     */
    public EnumNumberParameterDefinition withValidValues(Number... validValues)
    {
        // Set semantics compare by Number.equals, so Integer 1 and Double 1.0 are both kept as
        // separate entries, although validation treats them alike.
        this.validValues.addAll(Arrays.asList(validValues));
        return this;
    }

    /**
     * Specifies a set of valid values for this definition.
     * If a value is already defined for this parameter model, this method will do nothing.
     *
     * @param validValues one or more valid values for this parameter
     * @return this instance.
     */
    public EnumNumberParameterDefinition withValidValues(Set<Number> validValues)
    {
        this.validValues.addAll(validValues);
        return this;
    }

    /**
     * This method is not available for EnumNumberParameterDefinitions and always throws.
     * Use {@link #asOptionalWithDefault(Number)} instead.
     *
     * @param defaultValue ignored.
     * @throws IllegalArgumentException always.
     */
    @Override
    public EnumNumberParameterDefinition asOptionalWithDefault(String defaultValue)
    {
        throw new IllegalArgumentException("EnumNumberParameterDefinition does not accept default value as a String. Please specify a default value with Number");
    }

    /**
     * Specifies that this parameter is optional and defines the Number value that will be
     * used in cases where this parameter is not specified.
     *
     * @param defaultValue the Number value to use by default when this parameter is not specified.
     * @return this instance
     */
    public EnumNumberParameterDefinition asOptionalWithDefault(Number defaultValue)
    {
        // Called before any state change so a definition that is already optional is rejected
        // unchanged.
        assertRequired();

        this.required = false;
        // The default is added to the valid values so that it always passes validation; for
        // example, a default of 5 with valid values {1, 2} leaves {1, 2, 5}.
        if (!validValues.contains(defaultValue))
        {
            this.validValues.add(defaultValue);
        }
        // The default is stored as the Number's string form, so Integer 5 becomes "5" and Double
        // 5.0 becomes "5.0".
        this.defaultValue = defaultValue.toString();
        return this;
    }


    public Set<Number> getValidValues()
    {
        // Returns a copy, so callers cannot change the valid values, but the copy is an unordered
        // HashSet.
        return new HashSet<Number>(validValues);
    }

    /**
     * By default, this method returns a passing {@link ExUnoTestResult} if the value
     * of the parameter parses as a {@link Double} and equals one of the
     * instance's valid enum values.
     * <p></p>
     * Otherwise, this function returns a failing instance of {@link ExUnoTestResult}
     * and produces a error-level logging message in the ExUno logger.
     *
     * @param component a component of a parsed parameter from a {@link ConnectionInfo}.
     * @return a {@link ITestResult} representing whether 'component' matched one of the valid
     *         enum values for this parameter.
     */
    @Override
    protected ITestResult validateComponent(String component)
    {
        // Base-class checks run first, and their failure is returned unchanged.
        ITestResult baseResult = super.validateComponent(component);
        if(baseResult.failed())
        {
            return baseResult;
        }
        Double doubleParam;
        try{
            // Every component is compared as a double, so "2", "2.0" and "2e0" all match a valid
            // value of 2.
            doubleParam = Double.parseDouble(component);
        }
        catch(NumberFormatException e){
            String message = getNumberFormatFailingTestMessage();
            ExUnoLogger.error(message);
            return new ExUnoTestResult(parameterName, getTestDescription(),false, message)
                    .withReferenceToParameter(parameterName);
        }
        for(Number number : validValues)
        {
            // The comparison uses Double.equals, so NaN matches a NaN valid value and 0.0 does not
            // match -0.0.
            if(doubleParam.equals(number.doubleValue()))
            {
                return new ExUnoTestResult(parameterName, getTestDescription(),true, getPassingMessage())
                        .withReferenceToParameter(parameterName);
            }
        }

        String message = getFailingMessage();
        ExUnoLogger.error(message);
        return new ExUnoTestResult(parameterName, getTestDescription(),false, message)
                .withReferenceToParameter(parameterName);
    }

    @Override
    public String toString()
    {
        return toString(0);
    }

    @Override
    public String toString(int spaces)
    {
        ExUnoLogger.trace("Stringifying Enumerated Number Parameter Definition for: ", parameterName);

        String indent = ExUnoIndenter.getIndent(spaces);

        StringBuilder paramString = new StringBuilder(super.toString(spaces));

        paramString.append("\n").append(indent);
        paramString.append("  Valid Values:   ").append(getEnumValuesString());

        return paramString.toString();
    }

    private String getEnumValuesString()
    {
        return Arrays.toString(validValues.toArray(new Number[validValues.size()]));
    }

    @Override
    protected String getFailingMessage()
    {
        return super.getFailingMessage() + " Valid values are: " + getEnumValuesString();
    }

    protected String getNumberFormatFailingTestMessage()
    {
        return super.getFailingMessage() + " The specified value must be a number.";
    }

}
