/*
 * Collects the outcomes of a connection test into two ordered maps, critical and optional, each
 * keyed by a result's type string, so a later result of the same type replaces the earlier one.
 * Results arrive in four ways: through the constructors, through add methods that take results,
 * through add methods that build an ExUnoTestResult, or through with methods that look the type up
 * in ExUnoDefinition. Only the critical map decides passed and failed; the optional map is kept
 * for lookup, printing and comparison. Both maps stay mutable and are shared by every method, so a
 * result added after a passed call can change the next answer.
 */
package com.garterel.exuno.result;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.definition.ExUnoDefinition;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * A Connection Test Result is a collection of connection
 * {@link ITestResult}s.
 * These results are divided into 2 categories: Critical and Optional.
 *
 */
public class ExUnoTestConnectionResult implements ITestConnectionResult {

    // Stores the results as a map with a key of the TestResults type
    protected LinkedHashMap<String, ITestResult> criticalTestResults;
    /**
     * Keyed the same way as the critical map. LinkedHashMap keeps first-insertion order, and
     * replacing a value under an existing key keeps that key's old position.
     */
    protected LinkedHashMap<String, ITestResult> optionalTestResults;

    /**
     * Leaves both maps empty, so passed returns true until a failing critical result is added.
     */
    public ExUnoTestConnectionResult () {
        ExUnoLogger.trace("Initializing TestConnectionResult");
        criticalTestResults = new LinkedHashMap<>();
        optionalTestResults = new LinkedHashMap<>();
    }

    /**
     * Wraps the single result in a one-element list and treats it as critical. A null result gets
     * past the collection null check, because the list itself is not null, and then throws when
     * getType is called on it.
     */
    public ExUnoTestConnectionResult (ITestResult testResult) {
        this(Arrays.asList(testResult));
    }

    /**
     * A null collection is rejected with IllegalArgumentException. Every element becomes critical,
     * and when two elements share a type, the one later in iteration order is kept.
     */
    public ExUnoTestConnectionResult (Collection<? extends ITestResult> testResults) {
        this();
        ExUnoLogger.trace("Adding TestResults");
        if (testResults == null) {
            throw new IllegalArgumentException("Constructor must include a Collection of TestResults.");
        }
        addCriticalResults(testResults);
    }

    /**
     * The delegated constructor checks the critical collection for null. The optional collection
     * is not checked, and a null one throws when addOptionalResults iterates it.
     */
    public ExUnoTestConnectionResult (Collection<? extends ITestResult> criticalTestResults, Collection<? extends ITestResult> optionalTestResults) {
        this(criticalTestResults);
        ExUnoLogger.trace("Adding Optional TestResults");
        addOptionalResults(optionalTestResults);
    }

    /**
     * Copies the other container's critical and optional lists into new maps. The result objects
     * are stored by reference, so both containers share them.
     */
    public ExUnoTestConnectionResult (ITestConnectionResult testConnectionResult) {
        this(testConnectionResult.getCriticalTestResults(), testConnectionResult.getOptionalTestResults());
    }

    @Override
    public boolean passed() {
        // Returns false at the first failing critical result and true when there are no critical
        // results. Optional results never count: one passing critical result and one failing
        // optional result still passes.
        for (ITestResult testResult : criticalTestResults.values()) {
            if (!testResult.passed()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean failed() {
        return !passed();
    }

    @Override
    public boolean hasCriticalResult(String type) {
        // Checking get against null works like containsKey here, because every add path calls
        // getType on the result or builds a new one, so a null value cannot be stored.
        return criticalTestResults.get(type) != null;
    }

    @Override
    public boolean hasOptionalResult(String type) {
        return optionalTestResults.get(type) != null;
    }

    @Override
    @Nullable
    public ITestResult getCriticalResult(String type) {
        // Returns null when no critical result has this type.
        return criticalTestResults.get(type);
    }

    @Override
    @Nullable
    public ITestResult getOptionalResult(String type) {
        return optionalTestResults.get(type);
    }

    @Override
    public ArrayList<ITestResult> getCriticalTestResults() {
        // Builds a new list in map order on each call, so changes to the returned list do not
        // reach the map.
        return new ArrayList<>(criticalTestResults.values());
    }

    @Override
    public ArrayList<ITestResult> getOptionalTestResults() {
        return new ArrayList<>(optionalTestResults.values());
    }

    public void addCriticalResult (ITestResult testResult) {
        // Keyed by the result's own type; a result whose type is already present replaces the
        // stored one.
        criticalTestResults.put(testResult.getType(), testResult);
    }

    public void addCriticalResults (Collection<? extends ITestResult> testResults) {
        // A null element throws on getType partway through, leaving the elements before it already
        // added.
        for (ITestResult result : testResults) {
            criticalTestResults.put(result.getType(), result);
        }
    }

    public void addOptionalResult(ITestResult testResult) {
        optionalTestResults.put(testResult.getType(), testResult);
    }

    public void addOptionalResults(Collection<? extends ITestResult> testResults) {
        for (ITestResult result : testResults) {
            optionalTestResults.put(result.getType(), result);
        }
    }

    public void addCriticalResult (String type, String typeLabel, boolean passed, String message) {
        // The given type is both the map key and the new result's type, so lookups by that type
        // find it.
        criticalTestResults.put(type, new ExUnoTestResult(type, typeLabel, passed, message));
    }

    public void addCriticalResult (String type, String typeLabel, Throwable cause) {
        // Builds a failed result that takes its message from cause.getMessage(), so a null cause
        // throws here.
        criticalTestResults.put(type, new ExUnoTestResult(type, typeLabel, cause));
    }

    public void addCriticalResult (String type, String typeLabel, String message, Throwable cause) {
        criticalTestResults.put(type, new ExUnoTestResult(type, typeLabel, message, cause));
    }

    public void addOptionalResult (String type, String typeLabel, boolean passed, String message) {
        optionalTestResults.put(type, new ExUnoTestResult(type, typeLabel, passed, message));
    }

    public void addOptionalResult (String type, String typeLabel, Throwable cause) {
        optionalTestResults.put(type, new ExUnoTestResult(type, typeLabel, cause));
    }

    public void addOptionalResult (String type, String typeLabel, String message, Throwable cause) {
        optionalTestResults.put(type, new ExUnoTestResult(type, typeLabel, message, cause));
    }

    /**
     * Merges the other container into this one; where a type is present in both, the other's
     * result replaces this one's within the same category.
     */
    public void addAllResults(ITestConnectionResult other) {
        addCriticalResults(other.getCriticalTestResults());
        addOptionalResults(other.getOptionalTestResults());
    }

    /**
     * Resolves the type through ExUnoDefinition. A DefinitionNotFoundException is only logged at
     * error level, so nothing is added and the caller gets no signal; other exceptions propagate.
     */
    public void withCriticalResult (String resultType, boolean passed) {
        try {
            addCriticalResult(ExUnoDefinition.toTestResult(resultType, passed));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    public void withCriticalResult (String resultType, boolean passed, String message) {
        try {
            addCriticalResult(ExUnoDefinition.toTestResult(resultType, passed, message));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    public void withCriticalResult (String resultType, Throwable cause) {
        try {
            addCriticalResult(ExUnoDefinition.toTestResult(resultType, cause));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    public void withCriticalResult (String resultType, String message, Throwable cause) {
        try {
            addCriticalResult(ExUnoDefinition.toTestResult(resultType, message, cause));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    /**
     * Optional counterparts of the critical with methods, using the same lookup and the same
     * logging in place of adding when the definition is missing.
     */
    public void withOptionalResult (String resultType, boolean passed) {
        try {
            addOptionalResult(ExUnoDefinition.toTestResult(resultType, passed));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    public void withOptionalResult (String resultType, boolean passed, String message) {
        try {
            addOptionalResult(ExUnoDefinition.toTestResult(resultType, passed, message));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    public void withOptionalResult (String resultType, Throwable cause) {
        try {
            addOptionalResult(ExUnoDefinition.toTestResult(resultType, cause));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    public void withOptionalResult (String resultType, String message, Throwable cause) {
        try {
            addOptionalResult(ExUnoDefinition.toTestResult(resultType, message, cause));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    public String toString() {
        // Starts with room for 1024 characters; the builder grows beyond that as needed.
        StringBuilder testConnectionResultString = new StringBuilder(1024);

        testConnectionResultString.append("-------------------------------");
        testConnectionResultString.append("\n--- Test Connection Result ---");
        testConnectionResultString.append("\n------------------------------");
        // Overall status comes from passed, so only critical results decide it.
        testConnectionResultString.append("\n\n  Overall Result: *** ").append(passed() ? "Passed!" : "Failed!").append(" ***");
        // The critical header is printed even when there are no critical results.
        testConnectionResultString.append("\n\n  --- Critical Tests ---");
        for (ITestResult criticalResult : criticalTestResults.values()) {
            // Each result is indented by four spaces through its own toString(int).
            testConnectionResultString.append("\n\n").append(criticalResult.toString(4));
        }
        // The optional section, header included, is left out entirely when the optional map is
        // empty.
        if (getOptionalTestResults().size() > 0) {
            testConnectionResultString.append("\n\n  --- Optional Tests ---");
            for (ITestResult optionalResult : optionalTestResults.values()) {
                testConnectionResultString.append("\n\n").append(optionalResult.toString(4));
            }
        }

        return testConnectionResultString.toString();
    }

    /**
     * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
     * static type is ITestConnectionResult; collections and hash-based lookups still use identity.
     * A null other throws when its lists are read.
     */
    public boolean equals(ITestConnectionResult other) {
        ExUnoLogger.trace("Comparing TestConnectionResults");

        ArrayList<ITestResult> otherCriticals = other.getCriticalTestResults();
        ArrayList<ITestResult> otherOptionals = other.getOptionalTestResults();

        // The size checks run first so the loops below prove equality. With equal counts, and
        // every local type found in other with an equal result, neither side has an extra type.
        // Order is not compared.
        if (criticalTestResults.size() != otherCriticals.size()) {
            ExUnoLogger.trace("Other TestConnectionResult has a different number of Critical TestResults");
            return false;
        }
        if (optionalTestResults.size() != otherOptionals.size()) {
            ExUnoLogger.trace("Other TestConnectionResult has a different number of Optional TestResults");
            return false;
        }

        for (ITestResult critical : criticalTestResults.values()) {
            if (!other.hasCriticalResult(critical.getType())) {
                ExUnoLogger.trace("Other TestConnectionResult is missing a Critical TestResult");
                return false;
            }
            // For an ExUnoTestResult this comparison ignores parameter and group references.
            if (!critical.equals(other.getCriticalResult(critical.getType()))) {
                ExUnoLogger.trace("Other TestConnectionResult has a different Critical TestResult");
                return false;
            }
        }
        for (ITestResult optional : optionalTestResults.values()) {
            if (!other.hasOptionalResult(optional.getType())) {
                ExUnoLogger.trace("Other TestConnectionResult is missing an Optional TestResult");
                return false;
            }
            if (!optional.equals(other.getOptionalResult(optional.getType()))) {
                ExUnoLogger.trace("Other TestConnectionResult has a different Optional TestResult");
                return false;
            }
        }

        ExUnoLogger.trace("TestConnectionResults are the same!");
        return true;
    }
}
