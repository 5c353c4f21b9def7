package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoDate;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A specific definition for Timestamps. Enforces the default value to be an {@link com.garterel.exuno.common.ExUnoDate.Time}.
 */
public class TimestampParameterDefinition extends ParameterDefinition {

    protected static final String MILLISECONDS_SINCE_EPOCH_LABEL = "Milliseconds Since Epoch";
    protected static final String SECONDS_SINCE_EPOCH_LABEL = "Seconds Since Epoch";

    /**
     * Constructor to create a {@link ParameterDefinition} with the {@link IParameterDefinition.Type#TIMESTAMP}
     *
     * @param parameterName The tag used for the parameter as a {@link String}
     */
    @Deprecated
    public TimestampParameterDefinition(String parameterName) {
        super(parameterName);
        super.type = IParameterDefinition.Type.TIMESTAMP;
    }


    /**
     * The fully configured Constructor to create a Timestamp {@link ParameterDefinition}.
     * @param parameterName The tag used for the parameter as a {@link String}.
     * @param parameterLabel The label for the parameter as a {@link String}.
     */
    public TimestampParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);
        super.type = IParameterDefinition.Type.TIMESTAMP;
    }

    @Override
    public TimestampParameterDefinition asOptionalWithDefault(String defaultValue) {
        // Always throws, so a timestamp default can only be given as an ExUnoDate.Time through the
        // overload below.
        throw new IllegalArgumentException("TimestampParameterDefinition does not accept default value as a String. Please specify a default value with ExUnoDate.Time");
    }

    public TimestampParameterDefinition asOptionalWithDefault(ExUnoDate.Time defaultTime) {
        // Checked before the fields change, so this call has no effect when it is rejected.
        assertRequired();
        this.required = false;
        // The default is stored as the Time constant's string form, which lets the string-based
        // parent class keep handling it.
        this.defaultValue = defaultTime.toString();
        return this;
    }

    @Override
    protected ITestResult validateComponent(String component) {
        // The parent's checks run first, and their failure is returned unchanged, so the date
        // parse only sees components that already passed them.
        ITestResult baseResult = super.validateComponent(component);
        if (baseResult.failed()) {
            return baseResult;
        }

        try {
            ExUnoLogger.trace("Determining if Timestamp parameter is valid date format");
            // Only the exception matters here; the parsed Date is thrown away, and any format
            // ExUnoDate.toDate accepts counts as valid.
            ExUnoDate.toDate(component);
            String message = getPassingMessage() + " " + IParameterDefinition.Type.TIMESTAMP.toString() + " is well formatted.";
            ExUnoLogger.trace(message);
            return new ExUnoTestResult(super.parameterName, getTestDescription(), true, message).withReferenceToParameter(super.parameterName);
        } catch (ExUnoException e) {
            ExUnoLogger.trace("Unable to parse Timestamp.");
            // The message lists the accepted formats and every ExUnoDate.Time label, so it stays
            // in step with the enum as it changes.
            String message = getFailingMessage() + " Valid timestamp formats are: " + SECONDS_SINCE_EPOCH_LABEL + ", " + MILLISECONDS_SINCE_EPOCH_LABEL + ", and " + ExUnoDate.YYYY_MM_DD_T_HH_MM_SS_Z + ".  Valid relative times are: " + getEnumValuesString(getTimeEnumValues());
            ExUnoLogger.error(message);
            return new ExUnoTestResult(super.parameterName, getTestDescription(), false, message).withReferenceToParameter(super.parameterName);
        }
    }

    /**
     * Returns the string forms of all ExUnoDate.Time constants in declaration order.
     */
    protected List<String> getTimeEnumValues() {
        List<ExUnoDate.Time> enumTimeValues = Arrays.asList(ExUnoDate.Time.values());
        List<String> enumTimeLabels = new ArrayList<>();
        for (ExUnoDate.Time timeValue : enumTimeValues) {
            enumTimeLabels.add(timeValue.toString());
        }
        return enumTimeLabels;
    }

    /**
     * Joins the values with ", " and gives an empty string for an empty list; for example
     * ["A","B"] becomes "A, B".
     */
    protected String getEnumValuesString(List<String> validValues) {
        StringBuilder valuesString = new StringBuilder("");
        for (String value : validValues) {
            // Only the first value goes in without a separator. Empty strings in the list add
            // nothing here, so no separator follows them either.
            if (!valuesString.toString().isEmpty()) {
                valuesString.append(", ");
            }
            valuesString.append(value);
        }
        return valuesString.toString();
    }

    @Override
    public String toString() {
        return this.toString(0);
    }

    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying Timestamp Parameter Definition for: ", super.parameterName);
        String indent = ExUnoIndenter.getIndent(spaces);
        // The parent's rendering comes first, and the format and relative-key lines are added
        // below it at the same indent.
        StringBuilder paramString = new StringBuilder(super.toString(spaces));
        paramString.append("\n").append(indent).append("  Valid Formats:  ").append(SECONDS_SINCE_EPOCH_LABEL).append(", ").append(MILLISECONDS_SINCE_EPOCH_LABEL).append(", ").append(ExUnoDate.YYYY_MM_DD_T_HH_MM_SS_Z);
        paramString.append("\n").append(indent).append("  Relative Keys:  ").append(getEnumValuesString(getTimeEnumValues()));
        return paramString.toString();
    }

    /**
     * Gets the parameter value as a {@link Date}
     *
     * @param value A parameter as a {@link String} that is a timestamp.
     * @return A {@link Date} representing the value
     * @throws ExUnoException If the parameter value cannot parsed into a date
     */
    public Date parseDate(String value) throws ExUnoException {
        return ExUnoDate.toDate(value);
    }
}
