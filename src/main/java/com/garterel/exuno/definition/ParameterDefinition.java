package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.definition.IConnectionInfoDefinition.Operator;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Base class for parameter definitions to extend.
 *
 * Provides a general implementation based on common parameter attributes. More advanced parameters will extend and
 * override functionality in this class.
 */
public class ParameterDefinition implements IParameterDefinition {

    /**
     * Starts as Type.STRING; subclasses reassign it in their own constructors after calling super.
     */
    protected Type type;
    protected String parameterName;
    protected String parameterLabel;
    protected String parameterDescription;
    protected boolean required;
    protected boolean sensitive;
    protected boolean hidden;
    protected String defaultValue;
    protected IDynamicDefault dynamicDefault;
    /**
     * Null means the parameter is not a list; isList() depends only on this field being non-null.
     */
    protected String delimiter;
    /**
     * Never null after construction, since the constructor sets ALWAYS; the
     * isConditionallyRelevant checks call equals on it without a null guard.
     */
    protected Operator relevanceOperator;
    protected String relevanceParameter;
    protected String relevanceValue;

    /**
     * Creates a ParameterDefinition with the specified name.
     *
     * Auto-generates a default label for the provided parameter name based on the rules set out in
     * {@link ConnectionInfoDefinition#getDefaultLabel(String)}.
     *
     * @param parameterName unique identifier for this parameter
     * @deprecated use {@link ParameterDefinition#ParameterDefinition(String, String)} to specify both parameter name
     * and label
     */
    @Deprecated
    public ParameterDefinition(String parameterName) {
        this(parameterName, ConnectionInfoDefinition.getDefaultLabel(parameterName));
    }

    /**
     * Creates a ParameterDefinition with the specified name and parameter and attributes.
     *
     * Can be used as-is, or extended to add more specific behaviors.
     *
     * @param parameterName unique identifier for this parameter
     * @param parameterLabel user-friendly name of this parameter
     */
    public ParameterDefinition(String parameterName, String parameterLabel) {
        this.parameterName = parameterName;
        this.parameterLabel = parameterLabel;
        // The description starts equal to the label, and hasDescription() treats that equality as
        // "no description".
        this.parameterDescription = parameterLabel;
        this.relevanceOperator = Operator.ALWAYS;

        // Parameters start out required; every asOptional variant calls assertRequired(), so a
        // parameter can be made optional only once.
        this.required = true;
        this.sensitive = false;
        this.hidden = false;
        this.type = Type.STRING;
    }

    /**
     * Specifies that this parameter is optional
     *
     * @return parameter definition for method chaining
     * @throws IllegalStateException if parameter is already marked as optional
     */
    public ParameterDefinition asOptional() {
        assertRequired();
        this.required = false;
        return this;
    }

    /**
     * Specifies that this parameter is optional and allows for a default value
     *
     * The default value may be used when a parameter is left blank.
     *
     * @param defaultValue the default value
     * @return parameter definition for method chaining
     * @throws IllegalStateException if parameter is already marked as optional
     */
    public ParameterDefinition asOptionalWithDefault(String defaultValue) {
        assertRequired();
        this.required = false;
        this.defaultValue = defaultValue;
        return this;
    }

    /**
     * Splits up value using the provided delimiter as the split key.
     * Trims leading and trailing whitespace from each component.
     *
     * @param value string to split
     * @param delimiter split key
     * @return list of component parts
     *
     * @throws ExUnoException if value is null
     */
    public static List<String> parseList(String value, String delimiter) throws ExUnoException {
        if(value == null) {
            throw new ExUnoException("Cannot parse list value from null.");
        }
        List<String> listComponents = new ArrayList<>();
        // The delimiter is quoted, so "|" or "." splits literally and not as regex syntax.
        // Trailing empty components are dropped: "a, b,," gives ["a",
        // "b"]. An inner empty component stays: "a,,b" gives ["a", "", "b"], which
        // validateComponent then rejects.
        for(String component : value.split(Pattern.quote(delimiter))) {
            // Trimming means " a , b " yields "a" and "b"; a component made only of spaces becomes
            // empty.
            listComponents.add(component.trim());
        }
        return listComponents;
    }

    /**
     * Specifies that this parameter is optional and supports a dynamic default value.
     *
     * A dynamic default is one that is defined using information inside the integration request.
     *
     * The dynamic default may be used when a parameter is left blank.
     *
     * @param dynamicDefault interface defining the logic to calculate the default value
     * @return parameter definition for method chaining
     * @throws IllegalStateException if parameter is already marked as optional
     */
    public ParameterDefinition asOptionalWithDefault(IDynamicDefault dynamicDefault) {
        assertRequired();
        this.required = false;
        this.dynamicDefault = dynamicDefault;
        return this;
    }

    /**
     * Specifies a description to the parameter.
     *
     * Descriptions are optional. If no description is provided, then
     * the values provided by the parameter label will be used by default.
     *
     * @param description the parameter's description
     * @return parameter definition for method chaining
     */
    public ParameterDefinition withDescription(String description) {
        // Passing a description equal to the label makes hasDescription() return false.
        this.parameterDescription = description;
        return this;
    }

    /**
     * Specifies that this parameter is a list of values.
     *
     * The provided delimiter is used to split the value apart and ensures the parameter definition knows
     * how the list should be parsed.
     *
     * @param delimiter substring to use when splitting list components apart
     * @return ParameterDefinition for method chaining
     */
    public ParameterDefinition asList(String delimiter) {
        if(isList()) {
            throw new IllegalStateException("Parameter '"+parameterName+"' is already marked as a list.");
        }
        // An empty delimiter would split the value into single characters, and a null one would
        // fail at split time, so both are rejected here.
        if(delimiter == null || "".equals(delimiter)) {
            throw new IllegalArgumentException("Delimiter for parameter '"+parameterName+"' can not be null or empty.");
        }

        this.delimiter = delimiter;

        return this;
    }

    /**
     * Specifies that this parameter should be treated as sensitive
     *
     * @return parameter definition for method chaining
     */
    public ParameterDefinition asSensitive() {
        this.sensitive = true;
        return this;
    }

    /**
     * Specifies that this parameter should be hidden from users.
     *
     * @return parameter definition for method chaining
     */
    public ParameterDefinition asHidden() {
        this.hidden = true;
        return this;
    }

    /**
     * Specifies that this parameter should only appear
     * as relevant for a test when the provided parameter exists (is not blank/empty).
     *
     * @param parameterName the name of the dependent parameter
     * @return parameter definition for method chaining
     */
    public ParameterDefinition relevantIf(String parameterName) {
        // Each relevantIf variant overwrites the operator and parameter from any earlier call, so
        // only the last condition applies. This variant leaves any relevanceValue from an earlier
        // call in place.
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_PRESENT;
        return this;
    }

    /**
     * Specifies that this parameter should only appear
     * as relevant when the dependent parameter is equal to the given value.
     *
     * @param parameterName the name of the dependent parameter
     * @param parameterValue the value the parameter should be set to
     * @return parameter definition for method chaining
     */
    public ParameterDefinition relevantIf(String parameterName, String parameterValue) {
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_EQUAL_TO;
        this.relevanceValue = parameterValue;
        return this;
    }

    /**
     * Specifies that this parameter should only appear
     * as relevant when the provided parameter does not exist (is empty/blank).
     *
     * @param parameterName the name of the dependent parameter
     * @return parameter definition for method chaining
     */
    public ParameterDefinition relevantIfEmpty(String parameterName) {
        // relevanceValue is not cleared, but toString only prints it for the equality and
        // inequality operators.
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_EMPTY;
        return this;
    }

    /**
     * Specifies that this parameter should only appear
     * as relevant when the dependent parameter is not equal to the given value.
     *
     * @param parameterName the name of the dependent parameter
     * @param parameterValue the value the parameter should not be set to
     * @return parameter definition for method chaining
     */
    public ParameterDefinition relevantIfNot(String parameterName, String parameterValue) {
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_NOT_EQUAL_TO;
        this.relevanceValue = parameterValue;
        return this;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public boolean isParameter() {
        return true;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public boolean isOptional() {
        return ! isRequired();
    }

    @Override
    public boolean isSensitive() {
        return sensitive;
    }

    /**
     * @return true when this parameter is hidden; false otherwise.
     */
    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public boolean isList() {
        return delimiter != null;
    }

    @Override
    @Nullable
    public String getDelimiter() {
        return delimiter;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public String getName() {
        return parameterName;
    }

    @Override
    public String getLabel() {
        return parameterLabel;
    }

    @Override
    public boolean hasDescription() {
        // Throws NullPointerException if the label was null.
        return ! parameterLabel.equals(parameterDescription);
    }

    @Override
    public String getDescription() {
        return parameterDescription;
    }

    @Override
    public boolean hasDefaultValue() {
        // Goes through getDefaultValue() rather than the field, so a subclass override of
        // getDefaultValue also drives this check.
        return getDefaultValue() != null;
    }

    @Override
    @Nullable
    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean hasDynamicDefault() {
        return dynamicDefault != null;
    }

    @Override
    public String getDynamicDefault(ConnectionInfo connectionInfo) throws ExUnoException {
        // Callers are expected to check hasDynamicDefault() first; otherwise this throws.
        if(dynamicDefault == null) {
            throw new ExUnoException("Parameter does not have a dynamic default.");
        }
        return dynamicDefault.getDefault(connectionInfo);
    }

    @Override
    public IDynamicDefault getDynamicDefaultDefinition() throws ExUnoException {
        if(dynamicDefault == null) {
            throw new ExUnoException("Parameter does not have a dynamic default.");
        }
        return dynamicDefault;
    }

    @Override
    public boolean hasRelevanceCondition() {
        return ! isAlwaysRelevant();
    }

    @Override
    public boolean isAlwaysRelevant() {
        return relevanceOperator.equals(Operator.ALWAYS);
    }

    @Override
    public boolean isConditionallyRelevantBasedOnPresence() {
        return relevanceOperator.equals(Operator.IS_PRESENT);
    }

    @Override
    public boolean isConditionallyRelevantBasedOnAbsence() {
        return relevanceOperator.equals(Operator.IS_EMPTY);
    }

    @Override
    public boolean isConditionallyRelevantBasedOnEquality() {
        return relevanceOperator.equals(Operator.IS_EQUAL_TO);
    }

    @Override
    public boolean isConditionallyRelevantBasedOnInequality() {
        return relevanceOperator.equals(Operator.IS_NOT_EQUAL_TO);
    }

    @Override
    public Operator getRelevanceOperator() {
        return relevanceOperator;
    }

    @Override
    @Nullable
    public String getRelevanceParameter() {
        return relevanceParameter;
    }

    @Override
    @Nullable
    public String getRelevanceValue() {
        return relevanceValue;
    }

    @Override
    public boolean valueEquals(String valueOne, String valueTwo) {
        // Exact, case-sensitive comparison; valueOne must not be null.
        return valueOne.equals(valueTwo);
    }

    @Override
    public ITestResult validate(String value) {
        ExUnoLogger.trace("Validating ", getType().toString(), " Parameter: ", parameterName);

        // Null fails even for optional parameters; the message from getNullFailingMessage tells
        // apart required, defaulted and plain optional cases.
        if (value == null) {
            ExUnoLogger.trace("Value is null in ParameterDefinition validate");
            return new ExUnoTestResult(parameterName, getTestDescription(), false, getNullFailingMessage())
                    .withReferenceToParameter(parameterName);
        }

        if(isList()) {
            return validateList(value);
        }
        else {
            return validateComponent(value);
        }
    }

    /**
     * Stops at the first failing component and returns that component's result unchanged.
     */
    private ITestResult validateList(String list) {
        try {
            List<String> components = parseList(list, delimiter);
            for (String component : components) {
                ITestResult componentResult = validateComponent(component);
                if (componentResult.failed()) {
                    return componentResult;
                }
            }

            return getSuccessfulValidationResult();
        }
        catch (ExUnoException ignored){}

        return new ExUnoTestResult(parameterName, getTestDescription(), false, getNullFailingMessage())
                .withReferenceToParameter(parameterName);
    }

    protected ITestResult validateComponent(String component) {
        // Subclasses overriding this should call super first so that empty values are rejected
        // before type-specific checks.
        if(component.isEmpty()) {
            ExUnoLogger.trace("Value is empty in ParameterDefinition validate");
            return new ExUnoTestResult(parameterName, getTestDescription(), false, getNullFailingMessage())
                    .withReferenceToParameter(parameterName);
        }

        return getSuccessfulValidationResult();
    }

    private ITestResult getSuccessfulValidationResult() {
        return new ExUnoTestResult(parameterName, getTestDescription(), true, getPassingMessage())
                .withReferenceToParameter(parameterName);
    }

    /**
     * Builds the default description of the validation test for this parameter
     *
     * @return default test description
     */
    protected String getTestDescription() {
        return "'"+parameterName+"' is valid";
    }

    /**
     * Builds the default description message for a validation test result to summarize why a parameter failed
     *
     * Override this to further describe the parameter's failing state.
     *
     * @return default failure message
     */
    protected String getFailingMessage() {
        // There is no trailing space, so subclasses that append detail directly get text like "is
        // invalid.Port was...".
        return "'"+parameterName+"' is invalid.";
    }

    /**
     * Builds the default description message for a validation test result to summarize why a parameter failed
     * when the value is blank or null.
     *
     * @return default failure message
     */
    protected String getNullFailingMessage() {
        String message;
        if(isRequired()) {
            message = "'"+parameterName+"' is invalid. Value is not defined.";
        }
        else if(hasDefaultValue()) {
            // This branch shows only a static default; a dynamic default falls through to the
            // plain "not specified" message.
            message = "'"+parameterName+"' not specified. '"+getDefaultValue()+"' will be used.";
        }
        else {
            message = "'"+parameterName+"' not specified. ";
        }
        return message;
    }

    /**
     * Builds the default description message for a validation test result to affirm why a parameter passed
     *
     * Override this to further describe why the parameter succeeded.
     *
     * @return default success message
     */
    protected String getPassingMessage() {
        return "'"+parameterName+"' is valid.";
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying Parameter Definition for: ", parameterName);
        String indent = ExUnoIndenter.getIndent(spaces);
        StringBuilder paramString = new StringBuilder(indent).append("Parameter: '").append(parameterName).append("'");
            paramString.append("\n").append(indent).append("  Label:          ").append(parameterLabel);
            paramString.append("\n").append(indent).append("  Description:    ").append(parameterDescription);
            paramString.append("\n").append(indent).append("  Type:           ").append(type);
            paramString.append("\n").append(indent).append("  Required:       ").append(booleanToString(required));
            if(isList()) {
                paramString.append("\n").append(indent).append("  List:           ").append("True");
                // The delimiter is quoted so that whitespace delimiters are visible in the output.
                paramString.append("\n").append(indent).append("  Delimiter:      '").append(getDelimiter()).append("'");
            }
            if(hasDefaultValue()) {
                paramString.append("\n").append(indent).append("  Default:        '").append(getDefaultValue()).append("'");
            }
            paramString.append("\n").append(indent).append("  Sensitive:      ").append(booleanToString(sensitive));
            if(hidden) {
                paramString.append("\n").append(indent).append("  Hidden:         ").append("True");
            }
            if(hasRelevanceCondition()) {
                paramString.append("\n").append(indent).append("  Relevant If:    '").append(getRelevanceParameter())
                        .append("' ").append(getRelevanceOperator());
                // Only the equality operators carry a relevanceValue, so the value is printed only
                // for them.
                if(isConditionallyRelevantBasedOnEquality() || isConditionallyRelevantBasedOnInequality()) {
                    paramString.append(" '").append(getRelevanceValue()).append("'");
                }
            }
        return paramString.toString();
    }

    protected String booleanToString(boolean bool) {
        return bool ? "True" : "False";
    }

    /**
     * Ensures that the parameter is marked as required.
     *
     * @throws IllegalStateException if parameter is already marked as optional
     */
    protected void assertRequired() {
        if(! isRequired()) {
            throw new IllegalStateException("Parameter already marked as optional.");
        }
    }

}
