/*
 * Validates a string parameter against a regular expression on top of the base ParameterDefinition
 * checks. The pattern starts as ".*" and withRegex replaces it. validateComponent first applies
 * the base empty-value check and then requires a full match. toString appends the pattern to the
 * base description.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestResult;

/**
 * Class for regex typed parameters.
 *
 * Use to validate a string based on a regex expression.
 *
 * @see ParameterDefinition
 */
public class RegexParameterDefinition extends ParameterDefinition {

    protected String regex;

    /**
     * @deprecated use {@link RegexParameterDefinition#RegexParameterDefinition(String, String)} to specify both
     * parameter name and label.
     */
    @Deprecated
    public RegexParameterDefinition(String parameterName) {
        super(parameterName);
        this.type = Type.REGEX_STRING;
        // ".*" lets any non-empty value pass unless it contains a line terminator, because the dot
        // does not match those by default.
        this.regex = ".*";
    }

    public RegexParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);
        this.type = Type.REGEX_STRING;
        this.regex = ".*";
    }

    public RegexParameterDefinition withRegex(String regex) {
        this.regex = regex;
        return this;
    }

    public String getRegex() {
        return regex;
    }

    /**
     * For list parameters the base validateList calls this once per trimmed component, so the
     * pattern must match each item, not the whole delimited string.
     */
    @Override
    protected ITestResult validateComponent(String component) {
        ITestResult baseResult = super.validateComponent(component);
        // The empty-value failure is returned before any matching, so even a pattern that accepts
        // "" cannot make an empty component pass.
        if(baseResult.failed()) {
            return baseResult;
        }
        else if(! component.matches(regex)) {
            // Only a full match passes: regex "[0-9]+" accepts "443" but rejects "443a". The
            // pattern is compiled on every call, so a malformed regex fails here rather than in
            // withRegex.
            String message = getFailingMessage()+" Value did not match regex: "+regex+"";
            ExUnoLogger.error(message);
            return new ExUnoTestResult(parameterName, getTestDescription(), false, message)
                    .withReferenceToParameter(parameterName);
        }
        else {
            String message = getPassingMessage()+" Value matched the regex.";
            return new ExUnoTestResult(parameterName, getTestDescription(), true, message)
                    .withReferenceToParameter(parameterName);
        }
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying Regex Parameter Definition for: ", parameterName);
        String indent = ExUnoIndenter.getIndent(spaces);
        StringBuilder paramString = new StringBuilder(super.toString(spaces));
        paramString.append("\n").append(indent).append("  Regex:          ").append(regex);

        return paramString.toString();
    }

}
