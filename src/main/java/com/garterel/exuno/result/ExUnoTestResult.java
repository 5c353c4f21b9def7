/*
 * Holds one test outcome: a required type and label, a pass flag, and an optional message, cause,
 * parameter name and group name. The with methods set the optional values by changing this object
 * and returning it, so calls can be chained. The constructors chain down to the three-argument
 * one, which checks the required fields, and the two constructors that take a cause always mark
 * the result failed. getMessage, toString and equals each treat a missing message differently, so
 * keep the stored field and its fallback apart.
 */
package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.logging.ExUnoLogger;

/**
 * A Connection Test Result represents what was done as part of the
 * Connection test and the outcome of that test.
 *
 */
public class ExUnoTestResult implements ITestResult {

    private String type;
    private String typeLabel;
    private boolean passed;
    private String message;

    private Throwable cause;
    private String parameterName;
    private String groupName;

    /**
     * Type and label must be non-null, because toString prints them and equals calls equals on
     * them.
     */
    public ExUnoTestResult(String type, String typeLabel, boolean passed) {
        if (type == null || typeLabel == null) {
            throw new IllegalArgumentException("Constructor must include type and typeLable.");
        }
        this.type = type;
        this.typeLabel = typeLabel;
        this.passed = passed;
    }

    public ExUnoTestResult (String type, String typeLabel, boolean passed, String message) {
        this(type, typeLabel, passed);
        // A null message leaves the field null, so getMessage falls back to Passed or Failed.
        if (message != null) {
            this.message = message;
        }
    }

    public ExUnoTestResult (String type, String typeLabel, Throwable cause) {
        // Reads cause.getMessage() before any check, so a null cause throws NullPointerException.
        // A cause with no message leaves the message null.
        this(type, typeLabel, cause.getMessage(), cause);
    }

    public ExUnoTestResult (String type, String typeLabel, String message, Throwable cause) {
        // Always records a failure, whatever the cause.
        this(type, typeLabel, false, message);
        this.cause = cause;
    }

    public String getType() {
        return type;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public boolean passed() {
        return passed;
    }

    public boolean failed() {
        return !passed;
    }

    public String getMessage() {
        // The fallback applies only when reading: the field stays null, so toString still leaves
        // out the Message line.
        if (message == null) {
            return passed ? "Passed" : "Failed";
        }
        return message;
    }

    public boolean hasCause() {
        return cause != null;
    }

    @Nullable
    public Throwable getCause() {
        return cause;
    }

    public boolean hasReferenceToParameter() {
        return parameterName != null;
    }

    @Nullable
    public String getReferencedParameter() {
        return parameterName;
    }

    public boolean hasReferenceToGroup() {
        return groupName != null;
    }

    @Nullable
    public String getReferencedGroup() {
        return groupName;
    }

    /**
     * Accepts null, which brings back the Passed or Failed fallback.
     */
    public ExUnoTestResult withMessage(String message) {
        this.message = message;
        return this;
    }

    public ExUnoTestResult withReferenceToParameter (String parameterName) {
        // An earlier reference is replaced, and the only sign is a logged warning.
        if (hasReferenceToParameter()) {
            ExUnoLogger.warn("Overwriting previous reference to parameter.");
        }
        this.parameterName = parameterName;
        return this;
    }

    public ExUnoTestResult withReferenceToGroup (String groupName) {
        if (hasReferenceToGroup()) {
            ExUnoLogger.warn("Overwriting previous reference to group.");
        }
        this.groupName = groupName;
        return this;
    }

    public String toString () {
        return toString(0);
    }

    /**
     * Shows label, type, outcome and any explicit message. Cause and references are never printed,
     * and neither is the fallback message.
     */
    public String toString (int spaces) {
        String indent = ExUnoIndenter.getIndent(spaces);

        StringBuilder testResultString = new StringBuilder(256);
        testResultString.append(indent).append(typeLabel);
        testResultString.append("\n").append(indent).append("  Type:       ").append(type);
        testResultString.append("\n").append(indent).append("  Result:     ").append(passed ? "Passed" : "Failed");
        if (message != null) {
            testResultString.append("\n").append(indent).append("  Message:    ").append(message);
        }

        return testResultString.toString();
    }

    /**
     * Overloads Object.equals with an ITestResult parameter; a null other throws at the first
     * getCause call.
     */
    public boolean equals (ITestResult other) {
        ExUnoLogger.trace("Comparing TestResults");

        // The cause checks use Throwable.equals, which Throwable does not override, so two
        // distinct exceptions differ even when their messages match.
        if (cause == null && other.getCause() != null) {
            ExUnoLogger.trace("Other TestResult has a cause");
            return false;
        }
        if (cause != null && other.getCause() == null) {
            ExUnoLogger.trace("Other TestResult does not have a cause");
            return false;
        }
        if (cause != null && !cause.equals(other.getCause())) {
            ExUnoLogger.trace("Other TestResult has a different cause");
            return false;
        }

        if (passed != other.passed()) {
            ExUnoLogger.trace("Other TestResult has a different outcome: ", other.passed());
            return false;
        }

        if (!type.equals(other.getType())) {
            ExUnoLogger.trace("Other TestResult has a different type: ", other.getType());
            return false;
        }

        if (!typeLabel.equals(other.getTypeLabel())) {
            ExUnoLogger.trace("Other TestResult has a different type label: ", other.getTypeLabel());
            return false;
        }

        // Compares the messages getMessage returns, so a failed result with no message equals one
        // whose message is Failed. Parameter and group references are not compared.
        if (!getMessage().equals(other.getMessage())) {
            ExUnoLogger.trace("Other TestResult has a different message: ", other.getMessage());
            return false;
        }

        ExUnoLogger.trace("TestResults are the same!");
        return true;
    }
}
