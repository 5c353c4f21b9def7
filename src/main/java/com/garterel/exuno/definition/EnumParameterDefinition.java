package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * This class defines a string parameter that must be one of one or more
 * specified enum values. By extension, a user of the Exploration Utility
 * must specify one of the valid enum values for parameters defined using
 * this {@link IParameterDefinition}.
 *
 * @see ExUnoTestRunner
 */
public class EnumParameterDefinition extends ParameterDefinition
{
    /**
     * Ordered by insertion for display. Items are equal when their types match, so two items with
     * the same type count as duplicates.
     */
    protected LinkedHashSet<IExUnoEnumItem> validValues;
    /**
     * Lower-cased labels kept beside the items to reject a second item whose label differs only in
     * case.
     */
    protected HashSet<String> validValueLabels;

    /**
     * Creates a new {@link EnumParameterDefinition} instance with the specified
     * 'parameterName' value.
     *
     * @param parameterName name of the parameter being defined by this instance.
     */
    @Deprecated
    public EnumParameterDefinition(String parameterName)
    {
        super(parameterName);
        this.type = IParameterDefinition.Type.ENUM_STRING;
        this.validValues = new LinkedHashSet<IExUnoEnumItem>();
        this.validValueLabels = new HashSet<String>();
    }

    public EnumParameterDefinition(String parameterName, String parameterLabel)
    {
        super(parameterName, parameterLabel);
        this.type = IParameterDefinition.Type.ENUM_STRING;
        this.validValues = new LinkedHashSet<IExUnoEnumItem>();
        this.validValueLabels = new HashSet<String>();
    }

    /**
     * Specifies an enum valid value for this definition.
     * If a value is already defined for this parameter model, this method will do nothing.
     *
     * @param validValue valid value for this parameter
     * @return this instance.
     */
    @Deprecated
    public EnumParameterDefinition withValidValue(String validValue)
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
    @Deprecated
    public EnumParameterDefinition withValidValues(String... validValues)
    {
        for(String validValue : validValues)
        {
            // These overloads derive each label from the type through
            // ConnectionInfoDefinition.getDefaultLabel.
            withValidValue(validValue, ConnectionInfoDefinition.getDefaultLabel(validValue));
        }
        return this;
    }

    /**
     * Specifies a set of valid values for this definition.
     * If a value is already defined for this parameter model, this method will do nothing.
     *
     * @param validValues one or more valid values for this parameter
     * @return this instance.
     */
    @Deprecated
    public EnumParameterDefinition withValidValues(Set<String> validValues)
    {
        for(String validValue : validValues)
        {
            withValidValue(validValue, ConnectionInfoDefinition.getDefaultLabel(validValue));
        }
        return this;
    }

    /**
     * Specifies an enum valid value for this definition.
     * If a value is already defined for this parameter model, this method will do nothing.
     *
     * @param type valid type for this parameter
     * @param label valid label for this parameter
     * @return this instance.
     */
    public EnumParameterDefinition withValidValue(String type, String label)
    {
        withValidValue(type, label, "");
        return this;
    }

    /**
     * Specifies an enum valid value for this definition.
     * If a value with the same type or label (ignoring case) is already defined
     * for this parameter model, this method will do nothing.
     *
     * @param type valid type for this parameter
     * @param label valid label for this parameter
     * @param description description of this parameter
     * @return this instance.
     */
    public EnumParameterDefinition withValidValue(String type, String label, String description)
    {
        ExUnoEnumItem newItem = new ExUnoEnumItem(type, label, description);
        // The label must be non-null, since toLowerCase is called on it here.
        String lowerLabel = label.toLowerCase();

        // A new item is rejected if its label matches case-insensitively or its type matches
        // exactly. Both sets are updated together, which keeps them in step.
        if(!validValueLabels.contains(lowerLabel) && !validValues.contains(newItem))
        {
            validValues.add(newItem);
            validValueLabels.add(lowerLabel);
        }
        return this;
    }

    /**
     * Specifies that this parameter is optional and defines the String value that will be
     * used in cases where this parameter is not specified.
     *
     * @param defaultValueName the String value to use by default when this parameter is not specified.
     * @return this instance.
     */
    @Override
    public EnumParameterDefinition asOptionalWithDefault(String defaultValueName)
    {
        assertRequired();
        this.required = false;
        // This bypasses the label check in withValidValue, so the default's label is neither
        // checked nor recorded in validValueLabels. A type already present is not replaced.
        this.validValues.add(new ExUnoEnumItem(defaultValueName, ConnectionInfoDefinition.getDefaultLabel(defaultValueName)));
        this.defaultValue = defaultValueName;
        return this;
    }

    /**
     * Returns a copy in insertion order, so callers cannot change the definition.
     */
    public List<IExUnoEnumItem> getValidValues()
    {
        return new ArrayList<IExUnoEnumItem>(validValues);
    }

    /**
     * By default, this method returns a passing {@link ExUnoTestResult} if the value
     * of the parameter matches one of the instance's valid enum values.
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
        ITestResult baseResult = super.validateComponent(component);
        if(baseResult.failed())
        {
            return baseResult;
        }

        boolean matchFound = false;
        for (IExUnoEnumItem item : validValues)
        {
            // Matching is against the type only and is case-sensitive; labels play no part in
            // validation.
            if (item.getType().equals(component))
            {
                matchFound = true;
                break;
            }
        }

        if (!matchFound)
        {
            // Uses the overload with an int argument, which lists each item with its type, label
            // and description.
            String message = getFailingMessage(0);
            ExUnoLogger.error(message);
            return new ExUnoTestResult(parameterName, getTestDescription(), false, message)
                    .withReferenceToParameter(parameterName);
        }

        return new ExUnoTestResult(parameterName, getTestDescription(),true, getPassingMessage())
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
        ExUnoLogger.trace("Stringifying Enumerated String Parameter Definition for: ", parameterName);

        String indent = ExUnoIndenter.getIndent(spaces);

        StringBuilder paramString = new StringBuilder(super.toString(spaces));

        paramString.append("\n").append(indent);
        paramString.append("  Valid Values:   ").append(getEnumValuesString(spaces));

        return paramString.toString();
    }

    protected String getEnumValuesString(int spaces)
    {
        // An empty set prints "None" rather than an empty string.
        if(validValues.size() == 0)
            return "None";
        StringBuilder itemStrings = new StringBuilder();
        for(IExUnoEnumItem item : validValues)
        {
            // Each item sits four spaces deeper than the definition, separated by a blank line.
            itemStrings.append("\n\n").append(item.toString(spaces + 4));
        }
        return itemStrings.toString();
    }

    protected String getFailingMessage(int spaces)
    {
        return super.getFailingMessage() + " Valid values are: " + getEnumValuesString(spaces);
    }
}
