package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.LinkedHashMap;

/**
 * ExUno implementation of a Test Connection Result definition: the test result definitions a data
 * collector reports when testing a connection, keyed by type.
 */
public class TestConnectionResultDefinition implements ITestConnectionResultDefinition {

    /**
     * LinkedHashMap keyed by type, so toString lists the definitions in the order their types were
     * first added.
     */
    private LinkedHashMap<String, ITestResultDefinition> testResultDefinitions;

    public TestConnectionResultDefinition() {
        this.testResultDefinitions = new LinkedHashMap<String, ITestResultDefinition>();
    }

    /**
     * Adds a test result definition; a later definition of the same type replaces the earlier one.
     */
    public TestConnectionResultDefinition with(ITestResultDefinition testResultDefinition) {
        // Unlike ResourceDefinition, a duplicate type is not an error; the replacement keeps the
        // first definition's place in the order.
        this.testResultDefinitions.put(testResultDefinition.getType(), testResultDefinition);
        return this;
    }

    @Override
    public ITestResultDefinition getTestResultDefinition(String type) throws DefinitionNotFoundException {
        ITestResultDefinition testResultDefinition = testResultDefinitions.get(type);
        if (testResultDefinition == null) {
            // Thrown without logging; callers decide whether a missing type matters.
            throw new DefinitionNotFoundException("No Test Result Definition found for type: " + type);
        }
        return testResultDefinition;
    }

    @Override
    public String toString() {
        ExUnoLogger.trace("Stringifying TestConnectionResultDefinition");
        StringBuilder testConnectionResultDefinitionString = new StringBuilder("-----------------------------------------");
        testConnectionResultDefinitionString.append("\n--- Test Connection Result Definition ---");
        testConnectionResultDefinitionString.append("\n-----------------------------------------");

        for (ITestResultDefinition testResultDefinition : testResultDefinitions.values()) {
            // Indented two spaces under the banner.
            testConnectionResultDefinitionString.append("\n\n").append(testResultDefinition.toString(2));
        }

        return testConnectionResultDefinitionString.toString();
    }
}
