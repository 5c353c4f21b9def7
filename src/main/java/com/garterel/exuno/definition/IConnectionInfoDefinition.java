/*
 * Declares the contract for a whole connection-info definition: validating a ConnectionInfo,
 * filling its defaults, and listing parameter definitions by relevance and requirement, both
 * statically and for a given ConnectionInfo. It also reaches groups by name and returns the items
 * in order. Its nested Operator enum holds the relevance operators that group and parameter
 * definitions share.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ITestConnectionResult;

import java.util.ArrayList;
import java.util.Locale;

/**
 * ConnectionInfoDefinitions can say if a value is legal.
 *
 * While ParameterDefinitions and GroupDefinitions can check legality in general,
 * ConnectionInfoDefinitions can check relations between values of parameters given
 * a particular ConnectionInfo.
 */
public interface IConnectionInfoDefinition
{

    ITestConnectionResult validate(ConnectionInfo connectionInfo);

    boolean hasParameterDefinition(String parameterName);
    IParameterDefinition getParameterDefinition(String parameterName)
            throws ExUnoException;

    /**
     * These no-argument forms take no ConnectionInfo, so they cannot apply relevance conditions;
     * the ConnectionInfo overloads below do.
     */
    @Deprecated
    ArrayList<IParameterDefinition> getRequiredParameterDefinitions();
    @Deprecated
    ArrayList<IParameterDefinition> getOptionalParameterDefinitions();
    ArrayList<IParameterDefinition> getParameterDefinitions();


    ArrayList<IParameterDefinition> getAlwaysRelevantParameterDefinitions();
    ArrayList<IParameterDefinition> getConditionallyRelevantParameterDefinitions();

    ArrayList<IParameterDefinition> getRequiredWhenRelevantParameterDefinitions();
    ArrayList<IParameterDefinition> getOptionalWhenRelevantParameterDefinitions();

    ArrayList<IParameterDefinition> getAlwaysRequiredParameterDefinitions();
    ArrayList<IParameterDefinition> getAlwaysOptionalParameterDefinitions();

    ArrayList<IParameterDefinition> getConditionallyRequiredParameterDefinitions();
    ArrayList<IParameterDefinition> getConditionallyOptionalParameterDefinitions();


    ArrayList<IParameterDefinition> getNotAlwaysRequiredParameterDefinitions();

    ArrayList<IParameterDefinition> getRelevantParameterDefinitions(ConnectionInfo connectionInfo);
    ArrayList<IParameterDefinition> getIrrelevantParameterDefinitions(ConnectionInfo connectionInfo);

    ArrayList<IParameterDefinition> getRequiredParameterDefinitions(ConnectionInfo connectionInfo);
    ArrayList<IParameterDefinition> getOptionalParameterDefinitions(ConnectionInfo connectionInfo);


    ArrayList<IConnectionInfoItemDefinition> getOrderedDefinitions();


    boolean hasGroupDefinition(String groupName);
    IGroupDefinition getGroupDefinition(String groupName)
        throws ExUnoException;
    ArrayList<IGroupDefinition> getGroupDefinitions();

    /**
     * ALWAYS means no condition; the other four test the referenced parameter's presence, absence
     * or value.
     */
    enum Operator {
        ALWAYS,
        IS_PRESENT,
        IS_EMPTY,
        IS_EQUAL_TO,
        IS_NOT_EQUAL_TO;
        /**
         * Lower-cases the constant name, e.g. IS_NOT_EQUAL_TO gives "is_not_equal_to"; Locale.ROOT
         * keeps the result independent of the default locale.
         */
        public String toKey() { return name().toLowerCase(Locale.ROOT); }
        public String toString() {
            if (this == ALWAYS) {
                return "is always relevant";
            }
            // Underscores become spaces for display, e.g. IS_EQUAL_TO prints "is equal to", which
            // reads as a phrase after a parameter name.
            return name().replace("_", " ").toLowerCase(Locale.ROOT);
        }
    };

    void applyDefaults(ConnectionInfo connectionInfo);
}
