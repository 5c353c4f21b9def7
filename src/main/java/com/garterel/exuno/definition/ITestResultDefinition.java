package com.garterel.exuno.definition;

import com.garterel.exuno.result.ExUnoTestResult;

/**
 * Interface for a definition of one type of test result. Use it to generate
 * {@link ExUnoTestResult ExUnoTestResults} of that type.
 */
public interface ITestResultDefinition {
    /**
     * Returns a result that passed or failed.
     */
    public ExUnoTestResult toTestResult(boolean passed);

    /**
     * Returns a result that passed or failed, with a message.
     */
    public ExUnoTestResult toTestResult(boolean passed, String message);

    /**
     * Returns a failed result caused by the given Throwable.
     */
    public ExUnoTestResult toTestResult(Throwable cause);

    /**
     * Returns a failed result with a message, caused by the given Throwable.
     */
    public ExUnoTestResult toTestResult(String message, Throwable cause);

    /**
     * Returns the type of the test results this definition creates.
     */
    public String getType();

    /**
     * Returns the UI friendly label of the test results this definition creates.
     */
    public String getTypeLabel();

    /**
     * Returns a String containing a human readable form of the test result specification.
     */
    public String toString(int spaces);
}
