package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestResult;

/**
 * ParameterDefinition that specifies an Integer.
 */
public class IntegerParameterDefinition extends ParameterDefinition {
    /**
     * Kept for callers that give only a name; the two-argument form also sets the label.
     */
    @Deprecated
    public IntegerParameterDefinition(final String parameterName) {
        super(parameterName);

        // The subclass sets the type after the superclass constructor, so any type that
        // constructor set is overridden.
        this.type = Type.INTEGER;
    }

    public IntegerParameterDefinition(final String parameterName, final String parameterLabel) {
        super(parameterName, parameterLabel);

        this.type = Type.INTEGER;
    }

    /**
     * Parses an int value from the given String.
     */
    public static int parseInt(final String value) throws ExUnoException {
        // Checked here so that null gives a clear ExUnoException rather than a
        // NumberFormatException from Integer.parseInt.
        if (value == null) {
            throw new ExUnoException("Cannot parse integer value from null.");
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // Values outside the int range, such as "3000000000", also fail here; use parseLong
            // for those.
            throw new ExUnoException("Could not parse integer value.");
        }
    }

    /**
     * Parses a long value from the given String.
     */
    public static long parseLong(final String value) throws ExUnoException {
        if (value == null) {
            throw new ExUnoException("Cannot parse integer value from null.");
        }

        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ExUnoException("Could not parse integer value.");
        }
    }


    /**
     * The String overload is blocked so that every default is built from a number and always
     * parses.
     */
    @Override
    public IntegerParameterDefinition asOptionalWithDefault(String defaultValue) {
        throw new IllegalArgumentException("IntegerParameterDefinition does not accept default value as a String. Please specify a default value with int or long");
    }

    /** Sets the Parameter as an optional Parameter with the specified default value. */
    public IntegerParameterDefinition asOptionalWithDefault(final int defaultValue) {
        // Only Required parameters can be made optional.
        assertRequired();

        required = false;
        // Stored as the decimal String form, for example 42 becomes "42".
        this.defaultValue = "" + defaultValue;

        return this;
    }

    /** Sets the Parameter as an optional Parameter with the specified default value. */
    public IntegerParameterDefinition asOptionalWithDefault(final long defaultValue) {
        // Only Required parameters can be made optional.
        assertRequired();

        required = false;
        this.defaultValue = "" + defaultValue;

        return this;
    }

    @Override
    protected ITestResult validateComponent(String value) {
        // Base checks run first and their failure is returned as is, so the integer check runs
        // only on a value that passed them.
        final ITestResult baseResult = super.validateComponent(value);
        if (baseResult.failed()) {
            return baseResult;
        }
        // check that it parses correctly
        try {
            // Parsed as long, so values beyond the int range such as "3000000000" pass; values
            // beyond the long range fail.
            parseLong(value);
        } catch ( ExUnoException e ) {
            final String message = getNumberFormatFailingTestMessage();
            ExUnoLogger.error(message);
            return new ExUnoTestResult(parameterName, getTestDescription(), false, message).withReferenceToParameter(parameterName);
        }

        return new ExUnoTestResult(parameterName, getTestDescription(), true, getPassingMessage()).withReferenceToParameter(parameterName);
    }

    /**
     * Appends the integer requirement to the base failing message; subclasses can override it for
     * a narrower rule.
     */
    protected String getNumberFormatFailingTestMessage() {
        return super.getFailingMessage() + " The specified value must be an integer.";
    }
}
