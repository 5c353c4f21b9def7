package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;

/**
 * Describes the test results a data collector reports when testing a connection, one
 * {@link ITestResultDefinition} per test result type.
 */
public interface ITestConnectionResultDefinition {
    /**
     * Returns the test result definition of the given type, or throws DefinitionNotFoundException
     * when there is none.
     */
    ITestResultDefinition getTestResultDefinition(String type) throws DefinitionNotFoundException;

    /** Returns String containing a human readable form of the test result definitions. */
    @Override
    String toString();
}
