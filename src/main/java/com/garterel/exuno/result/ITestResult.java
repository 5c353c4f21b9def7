package com.garterel.exuno.result;

import com.garterel.exuno.common.Nullable;

/**
 * A Connection Test Result represents what was done as part of the
 * Connection test and the outcome of that test.
 *
 */
public interface ITestResult {

    String getType();

    String getTypeLabel();

    boolean passed();

    boolean failed();

    boolean hasReferenceToParameter();

    @Nullable
    String getReferencedParameter();

    boolean hasReferenceToGroup();

    @Nullable
    String getReferencedGroup();

    /**
     * Implementations may give a default text instead of null; ExUnoTestResult returns "Passed" or
     * "Failed".
     */
    String getMessage();

    boolean hasCause();

    Throwable getCause();

    String toString ();

    String toString (int spaces);

    /**
     * Overloads equals instead of overriding Object.equals(Object).
     */
    boolean equals (ITestResult other);
}
