package com.garterel.exuno.result;

import com.garterel.exuno.common.Nullable;

import java.util.ArrayList;

/**
 * A Test Connection Result groups the {@link ITestResult}s of a connection test into critical and
 * optional results. Only the critical results decide whether the test passed.
 *
 */
public interface ITestConnectionResult {

    /**
     * @return true if every critical result passed
     */
    boolean passed();

    /**
     * @return true if any critical result failed
     */
    boolean failed();

    /**
     * @return true if a critical result of the given type exists
     */
    boolean hasCriticalResult(String type);

    /**
     * @return true if an optional result of the given type exists
     */
    boolean hasOptionalResult(String type);

    /**
     * @return the critical result of the given type, or null
     */
    @Nullable
    ITestResult getCriticalResult(String type);

    /**
     * @return the optional result of the given type, or null
     */
    @Nullable
    ITestResult getOptionalResult(String type);

    /**
     * @return a new list of the critical results
     */
    ArrayList<ITestResult> getCriticalTestResults();

    /**
     * @return a new list of the optional results
     */
    ArrayList<ITestResult> getOptionalTestResults();
}
