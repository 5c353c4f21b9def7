package com.garterel.exuno.definition;

import com.garterel.exuno.common.Nullable;

/**
 * Parent interface for {@link IParameterDefinition} and {@link IConnectionInfoGroupDefinition}.
 */
public interface IConnectionInfoItemDefinition {
    /** Returns name of the Parameter or ConnectionInfoGroup. Must be unique within Connection Info. */
    String getName();

    /** Returns label of the Parameter of ConnectionInfoGroup. Should be unique within Connection Info. */
    String getLabel();

    /** Returns whether the Parameter or ConnectionInfoGroup has a description. */
    boolean hasDescription();

    /** Returns description of the Parameter or ConnectionInfoGroup. */
    String getDescription();

    /** Returns whether this ConnectionInfoItemDefinition is a ConnectionInfoGroup. */
    boolean isGroup();

    /** Returns whether this ConnectionInfoItemDefinition is a Parameter. */
    boolean isParameter();

    /** Returns String containing the ConnectionInfo/Parameters/ConnectionInfoGroups hierarchy as a String. */
    String toString(int spaces);

    /** Returns whether the ConnectionInfo item is relevant to the connection. */
    boolean isAlwaysRelevant();

    /**
     * Returns whether the ConnectionInfo item has a relevance condition. They either have no relevance condition,
     * or exactly one.
     */
    boolean hasRelevanceCondition();

    /**
     * Returns whether relevance depends on the relevance parameter having a value; one of the four
     * condition checks below.
     */
    boolean isConditionallyRelevantBasedOnPresence();

    /**
     * Returns whether relevance depends on the relevance parameter having no value.
     */
    boolean isConditionallyRelevantBasedOnAbsence();

    /**
     * Returns whether relevance depends on the relevance parameter equalling the relevance value.
     */
    boolean isConditionallyRelevantBasedOnEquality();

    /**
     * Returns whether relevance depends on the relevance parameter differing from the relevance
     * value.
     */
    boolean isConditionallyRelevantBasedOnInequality();

    /** Returns the relevance operator. */
    IConnectionInfoDefinition.Operator getRelevanceOperator();

    /** Returns the relevance parameter. */
    @Nullable String getRelevanceParameter();

    /** Returns the relevance value. */
    @Nullable String getRelevanceValue();

}
