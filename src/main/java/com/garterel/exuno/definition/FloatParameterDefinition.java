package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestResult;

/**
 * This class defines a parameter whose value must be a floating-point number.
 * By extension, a user of the Exploration Utility must specify a numeric value
 * for parameters defined using this {@link IParameterDefinition}.
 *
 * @see ExUnoTestRunner
 */
public class FloatParameterDefinition extends ParameterDefinition
{
    @Deprecated
    public FloatParameterDefinition(String parameterName)
    {
        super(parameterName);
        this.type = IParameterDefinition.Type.FLOAT;
    }

    public FloatParameterDefinition(String parameterName, String parameterLabel)
    {
        super(parameterName, parameterLabel);
        this.type = IParameterDefinition.Type.FLOAT;
    }

    /**
     * Returns a float value from the specified string. This function
     * is meant to replace {@link Float#parseFloat(String)}, and throws
     * an {@link ExUnoException} if a float cannot be parsed from the
     * value.
     *
     * @param value a string representation of a float.
     * @return a float value from the given string.
     * @throws ExUnoException if the value is null or not a valid float representation.
     */
    public static float parseFloat(String value) throws ExUnoException
    {
        // Null is rejected explicitly because Float.parseFloat throws NullPointerException on null
        // rather than NumberFormatException.
        if(value == null) throw new ExUnoException("Cannot parse float value from null.");
        try{
            // Java float syntax applies, so "NaN", "Infinity", "1e3" and "1.5f" all parse.
            return Float.parseFloat(value);
        }
        catch(NumberFormatException e){
            throw new ExUnoException("Could not parse float value.");
        }
    }

    /**
     * Returns a double value from the specified string. This function
     * is meant to replace {@link Double#parseDouble(String)}, and throws
     * an {@link ExUnoException} if a double cannot be parsed from the
     * value.
     *
     * @param value a string representation of a double.
     * @return a double value from the given string.
     * @throws ExUnoException if the value is null or not a valid double representation.
     */
    public static double parseDouble(String value) throws ExUnoException
    {
        if(value == null) throw new ExUnoException("Cannot parse double value from null.");
        try{
            return Double.parseDouble(value);
        }
        catch(NumberFormatException e){
            throw new ExUnoException("Could not parse double value.");
        }
    }

    /**
     * This method is not available for FloatParameterDefinitions and always throws.
     * Use {@link #asOptionalWithDefault(float)} or {@link #asOptionalWithDefault(double)} instead.
     *
     * @param defaultValue ignored.
     * @throws IllegalArgumentException always.
     */
    @Override
    public FloatParameterDefinition asOptionalWithDefault(String defaultValue)
    {
        throw new IllegalArgumentException("FloatParameterDefinition does not accept default value as a String. Please specify a default value with float or double");
    }

    /**
     * Specifies that this parameter is optional and defines the float value that will be
     * used in cases where this parameter is not specified.
     *
     * @param defaultValue the float value to use by default when this parameter is not specified.
     * @return this instance
     */
    public FloatParameterDefinition asOptionalWithDefault(float defaultValue)
    {
        assertRequired();

        this.required = false;
        // The default is stored in Java's string form, for example 2.5f becomes "2.5".
        this.defaultValue = "" + defaultValue;
        return this;
    }

    /**
     * Specifies that this parameter is optional and defines the double value that will be
     * used in cases where this parameter is not specified.
     *
     * @param defaultValue the double value to use by default when this parameter is not specified.
     * @return this instance
     */
    public FloatParameterDefinition asOptionalWithDefault(double defaultValue)
    {
        assertRequired();

        this.required = false;
        // Stored in Java's double form, so 3 becomes "3.0" and 1e10 becomes "1.0E10".
        this.defaultValue = "" + defaultValue;
        return this;
    }

    @Override
    protected ITestResult validateComponent(String component)
    {
        ITestResult baseResult = super.validateComponent(component);
        if(baseResult.failed())
        {
            return baseResult;
        }
        try{
            // Validation parses as a double, so values beyond float range such as "1e300" still
            // pass.
            parseDouble(component);
        }
        catch(ExUnoException e){
            String message = getNumberFormatFailingTestMessage();
            ExUnoLogger.error(message);
            return new ExUnoTestResult(parameterName, getTestDescription(),false, message)
                    .withReferenceToParameter(parameterName);
        }

        return new ExUnoTestResult(parameterName, getTestDescription(),true, getPassingMessage())
                .withReferenceToParameter(parameterName);
    }

    protected String getNumberFormatFailingTestMessage()
    {
        return super.getFailingMessage() + " The specified value must be a float.";
    }
}
