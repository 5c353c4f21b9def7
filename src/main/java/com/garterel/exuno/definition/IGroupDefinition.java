package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ITestConnectionResult;

import java.util.ArrayList;

/**
 * A named group of parameter definitions within a ConnectionInfo definition. The group as a whole
 * may carry a relevance condition on a parameter of the default group.
 *
 * @see GroupDefinition
 */
public interface IGroupDefinition extends IConnectionInfoItemDefinition {

    /**
     * How a group is shown to users.
     */
    enum Visibility {
        NORMAL,
        ADVANCED,
        HIDDEN
    }

    /**
     * Parameter names are the lookup keys; use hasParameterDefinition to test a name, since
     * getParameterDefinition is declared to throw ExUnoException.
     */
    boolean hasParameterDefinition(String parameterName);
    IParameterDefinition getParameterDefinition(String parameterName)
            throws ExUnoException;
    ArrayList<IParameterDefinition> getParameterDefinitions();

    /**
     * None of the lists from here to getNotAlwaysRequiredParameterDefinitions take connection
     * values, so they depend on the definitions alone; the overloads taking a ConnectionInfo below
     * are the ones that evaluate relevance.
     */
    ArrayList<IParameterDefinition> getAlwaysRelevantParameterDefinitions();
    ArrayList<IParameterDefinition> getConditionallyRelevantParameterDefinitions();

    ArrayList<IParameterDefinition> getRequiredWhenRelevantParameterDefinitions();
    ArrayList<IParameterDefinition> getOptionalWhenRelevantParameterDefinitions();

    ArrayList<IParameterDefinition> getAlwaysRequiredParameterDefinitions();
    ArrayList<IParameterDefinition> getAlwaysOptionalParameterDefinitions();

    ArrayList<IParameterDefinition> getConditionallyRequiredParameterDefinitions();
    ArrayList<IParameterDefinition> getConditionallyOptionalParameterDefinitions();

    ArrayList<IParameterDefinition> getNotAlwaysRequiredParameterDefinitions();

    /**
     * The lists below take each parameter's own relevance condition into account for the given
     * connection values.
     */
    ArrayList<IParameterDefinition> getRelevantParameterDefinitions(ConnectionInfo connectionInfo);
    /**
     * Compute these lists again after the ConnectionInfo changes, since relevance can depend on
     * its values.
     */
    ArrayList<IParameterDefinition> getIrrelevantParameterDefinitions(ConnectionInfo connectionInfo);

    ArrayList<IParameterDefinition> getRequiredParameterDefinitions(ConnectionInfo connectionInfo);
    ArrayList<IParameterDefinition> getOptionalParameterDefinitions(ConnectionInfo connectionInfo);

    /**
     * Validates the values of this group's relevant parameters.
     */
    ITestConnectionResult validate(ConnectionInfo connectionInfo);

    /**
     * Fills missing values of relevant parameters with their defaults; mutates the given
     * ConnectionInfo.
     */
    void applyDefaults(ConnectionInfo connectionInfo);
}
