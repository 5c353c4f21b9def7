/*
 * Holds a named group of parameter definitions in insertion order and works out which of them
 * apply to, must be checked in, or receive defaults for a given ConnectionInfo. Chained builder
 * calls mutate the instance and return it. At build time addDefinition and asAdvanced enforce two
 * rules: a parameter's relevance condition must name a parameter already in the same group, and an
 * advanced group holds no always-relevant required parameter. At run time validate, applyDefaults
 * and the ConnectionInfo-based getters all filter through isParameterRelevant, which reads each
 * parameter's own condition. The group's own relevance condition is only stored, returned by its
 * getters and printed by toString.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.definition.IConnectionInfoDefinition.Operator;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoTestConnectionResult;
import com.garterel.exuno.result.ITestResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public class GroupDefinition
    implements IGroupDefinition
{


    protected String groupName;
    protected String groupLabel;
    /**
     * Starts equal to the label, so hasDescription reports no description until withDescription
     * sets a different string.
     */
    protected String groupDescription;
    protected Visibility groupVisibility;
    protected boolean credentialSet;

    /**
     * Keyed by parameter name. LinkedHashMap keeps insertion order, which every getter, validate,
     * applyDefaults and toString follow, and addDefinition ensures that any parameter named by a
     * relevance condition comes before the parameter that depends on it.
     */
    protected LinkedHashMap<String, IParameterDefinition> parameterDefinitions;

    /**
     * ALWAYS until a relevantIf method replaces it; relevanceParameter stays null until then, and
     * relevanceValue stays null unless an equality or inequality form sets it.
     */
    protected Operator relevanceOperator;
    protected String relevanceParameter;
    protected String relevanceValue;



    public GroupDefinition(String groupName, String groupLabel)
    {
        this.groupName = groupName;
        this.groupLabel = groupLabel;
        this.groupDescription = groupLabel;
        this.groupVisibility = Visibility.NORMAL;
        this.credentialSet = false;
        this.relevanceOperator = IConnectionInfoDefinition.Operator.ALWAYS;
        this.parameterDefinitions = new LinkedHashMap<String, IParameterDefinition>();
    }


    public void addDefinition(IParameterDefinition parameterDefinition) {
        // Names are unique within the group; a second parameter with the same name is rejected
        // rather than replacing the first.
        if(hasParameterDefinition(parameterDefinition.getName())) {
            throw new IllegalArgumentException("A parameter with name '" + parameterDefinition.getName() +
                    "' is already defined in this GroupDefinition."
            );
        }

        // The referenced parameter must already be in the map, so callers add a parameter before
        // any that depend on it: adding 'cert' relevant if 'mode' equals 'ssl' throws unless
        // 'mode' was added first.
        if(parameterDefinition.hasRelevanceCondition() && !hasParameterDefinition(parameterDefinition.getRelevanceParameter()) ) {
            throw new IllegalArgumentException("Parameters may only have relevance conditions based " +
                "on other parameters in the same group."
            );
        }

        // Checked only once the group is advanced; asAdvanced checks the parameters added before
        // it, so the rule holds whichever order the calls come in.
        if(isAdvanced()) {
            enforceNotAlwaysRequiredParametersInAdvancedGroups(parameterDefinition);
        }

        this.parameterDefinitions.put(parameterDefinition.getName(), parameterDefinition);
    }



    // BUILDER
    public GroupDefinition with(IParameterDefinition parameterDefinition) {
        addDefinition(parameterDefinition);
        return this;
    }

    public GroupDefinition withDescription(String description) {
        this.groupDescription = description;
        return this;
    }

    public GroupDefinition asAdvanced() {
        // NOTE: Runtime check for parameters that violate Advanced rule
        for(IParameterDefinition existingDefinition : getParameterDefinitions()) {
            // Every existing parameter is checked before the visibility changes, so a throw leaves
            // the group at its previous visibility.
            enforceNotAlwaysRequiredParametersInAdvancedGroups(existingDefinition);
        }

        this.groupVisibility = Visibility.ADVANCED;
        return this;
    }

    public GroupDefinition asHidden() {
        this.groupVisibility = Visibility.HIDDEN;
        return this;
    }

    public GroupDefinition asCredentialSet() {
        this.credentialSet = true;
        return this;
    }


    // Relevance Conditions

    public GroupDefinition relevantIf(String parameterName) {
        // Any relevanceValue left by an earlier equality call is kept but is not part of a
        // presence test.
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_PRESENT;
        return this;
    }

    public GroupDefinition relevantIf(String parameterName, String parameterValue) {
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_EQUAL_TO;
        this.relevanceValue = parameterValue;
        return this;
    }

    public GroupDefinition relevantIfEmpty(String parameterName) {
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_EMPTY;
        return this;
    }

    public GroupDefinition relevantIfNot(String parameterName, String parameterValue) {
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_NOT_EQUAL_TO;
        this.relevanceValue = parameterValue;
        return this;
    }


    // GETTERS

    public String getName()
    {
        return this.groupName;
    }

    public String getLabel()
    {
        return this.groupLabel;
    }

    public boolean hasDescription()
    {
        // Compared with equals, so a description set to the same text as the label still counts as
        // no description.
        return !this.groupLabel.equals(this.groupDescription);
    }

    public String getDescription()
    {
        return this.groupDescription;
    }

    public Visibility getVisibility()
    {
        return this.groupVisibility;
    }

    public boolean isGroup()
    {
        return true;
    }

    public boolean isParameter()
    {
        return false;
    }

    public boolean isAdvanced()
    {
        return this.groupVisibility==Visibility.ADVANCED;
    }

    public boolean isHidden()
    {
        return this.groupVisibility==Visibility.HIDDEN;
    }

    public boolean isCredentialSet()
    {
        return this.credentialSet;
    }


    // Parameter definition helpers

    public boolean hasParameterDefinition(String parameterName)
    {
        // Looks the name up in this group's map only, so names from other groups give false.
        return this.parameterDefinitions.get(parameterName) != null;
    }

    public IParameterDefinition getParameterDefinition(String parameterName)
        throws ExUnoException
    {
        // A miss is logged at error level and turned into an ExUnoException instead of returning
        // null.
        IParameterDefinition parameterDefinition = this.parameterDefinitions.get(parameterName);

        if (parameterDefinition != null)
        {
            return parameterDefinition;
        }
        else
        {
            String message = "No Parameter Definition found for: " + parameterName;
            ExUnoLogger.error(message);
            throw new ExUnoException(message);
        }
    }

    public ArrayList<IParameterDefinition> getParameterDefinitions()
    {
        // Returns a new list in insertion order, so adding to or removing from it leaves the group
        // unchanged.
        return new ArrayList<IParameterDefinition>(this.parameterDefinitions.values());
    }

    /**
     * These static category getters read only each parameter's own flags and never look at a
     * ConnectionInfo; each walks the map in insertion order.
     */
    public ArrayList<IParameterDefinition> getAlwaysRelevantParameterDefinitions() {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: parameterDefinitions.values()) {
            if(parameterDefinition.isAlwaysRelevant()) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }

    public ArrayList<IParameterDefinition> getConditionallyRelevantParameterDefinitions() {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: parameterDefinitions.values()) {
            if(parameterDefinition.hasRelevanceCondition()) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }

    public ArrayList<IParameterDefinition> getRequiredWhenRelevantParameterDefinitions() {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: parameterDefinitions.values()) {
            if(parameterDefinition.isRequired()) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }

    public ArrayList<IParameterDefinition> getOptionalWhenRelevantParameterDefinitions() {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: parameterDefinitions.values()) {
            if(parameterDefinition.isOptional()) {
                result.add(parameterDefinition);
            }
        }
        return result;

    }

    /**
     * Only parameters that are both always relevant and required land here; this is the set an
     * advanced group may not contain.
     */
    public ArrayList<IParameterDefinition> getAlwaysRequiredParameterDefinitions() {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: parameterDefinitions.values()) {
            if(parameterDefinition.isAlwaysRelevant() && parameterDefinition.isRequired()) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }

    public ArrayList<IParameterDefinition> getAlwaysOptionalParameterDefinitions() {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: parameterDefinitions.values()) {
            if(parameterDefinition.isAlwaysRelevant() && parameterDefinition.isOptional()) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }

    public ArrayList<IParameterDefinition> getConditionallyRequiredParameterDefinitions() {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: parameterDefinitions.values()) {
            if(parameterDefinition.hasRelevanceCondition() && parameterDefinition.isRequired()) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }

    public ArrayList<IParameterDefinition> getConditionallyOptionalParameterDefinitions() {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: parameterDefinitions.values()) {
            if(parameterDefinition.hasRelevanceCondition() && parameterDefinition.isOptional()) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }


    /**
     * A parameter lands here if either test holds, so a conditionally relevant required parameter
     * and an always-relevant optional one are both included.
     */
    public ArrayList<IParameterDefinition> getNotAlwaysRequiredParameterDefinitions() {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: parameterDefinitions.values()) {
            if(parameterDefinition.hasRelevanceCondition() || parameterDefinition.isOptional()) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }


    // Get All Required/Optional

    public ArrayList<IParameterDefinition> getRelevantParameterDefinitions(ConnectionInfo connectionInfo)
    {
        // Only the parameters' own conditions are consulted; a parameter whose condition fails is
        // left out even if it has a value in connectionInfo.
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: parameterDefinitions.values()) {
            if(isParameterRelevant(parameterDefinition, connectionInfo)) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }



    public ArrayList<IParameterDefinition> getIrrelevantParameterDefinitions(ConnectionInfo connectionInfo)
    {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: parameterDefinitions.values()) {
            if(!isParameterRelevant(parameterDefinition, connectionInfo)) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }

    public ArrayList<IParameterDefinition> getRequiredParameterDefinitions(ConnectionInfo connectionInfo)
    {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        // Relevance is worked out afresh against connectionInfo on each call, then narrowed to
        // required parameters.
        for(IParameterDefinition parameterDefinition: getRelevantParameterDefinitions(connectionInfo)) {
            if(parameterDefinition.isRequired()) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }

    public ArrayList<IParameterDefinition> getOptionalParameterDefinitions(ConnectionInfo connectionInfo)
    {
        ArrayList<IParameterDefinition> result = new ArrayList<IParameterDefinition>();
        for(IParameterDefinition parameterDefinition: getRelevantParameterDefinitions(connectionInfo)) {
            if(parameterDefinition.isOptional()) {
                result.add(parameterDefinition);
            }
        }
        return result;
    }

    // Relevance Conditions

    public boolean hasRelevanceCondition() {
        // Derived from the group's operator, so it is true after any relevantIf call and false
        // while the operator is still ALWAYS.
        return !isAlwaysRelevant();
    }

    public boolean isAlwaysRelevant() {
        return this.relevanceOperator.equals(Operator.ALWAYS);
    }
    public boolean isConditionallyRelevantBasedOnPresence() {
        return this.relevanceOperator.equals(Operator.IS_PRESENT);
    }
    public boolean isConditionallyRelevantBasedOnAbsence() {
        return this.relevanceOperator.equals(Operator.IS_EMPTY);
    }
    public boolean isConditionallyRelevantBasedOnEquality() {
        return this.relevanceOperator.equals(Operator.IS_EQUAL_TO);
    }
    public boolean isConditionallyRelevantBasedOnInequality() {
        return this.relevanceOperator.equals(Operator.IS_NOT_EQUAL_TO);
    }



    public Operator getRelevanceOperator() {
        return this.relevanceOperator;
    }

    @Nullable
    public String getRelevanceParameter() {
        return this.relevanceParameter;
    }

    @Nullable
    public String getRelevanceValue() {
        return this.relevanceValue;
    }




    /**
     * Every relevant required parameter counts as critical. An optional one counts as critical
     * only when a value was supplied for it; an absent one is only recorded as optional.
     */
    public ExUnoTestConnectionResult validate(ConnectionInfo connectionInfo) {
        ExUnoTestConnectionResult groupResult = new ExUnoTestConnectionResult();


        // Each relevant required parameter is validated with whatever connectionInfo.get returns
        // for it, present or not, and the result always goes to the critical tally.
        for(IParameterDefinition requiredDefinition : getRequiredParameterDefinitions(connectionInfo)) {
            String parameterName = requiredDefinition.getName();
            groupResult.addCriticalResult(requiredDefinition.validate(connectionInfo.get(parameterName)));
        }

        for(IParameterDefinition optionalDefinition : getOptionalParameterDefinitions(connectionInfo)) {
            String parameterName = optionalDefinition.getName();
            // The validation runs before the presence check, so an optional parameter is validated
            // whether or not a value was supplied; only where its result is tallied depends on
            // presence.
            ITestResult parameterResult = optionalDefinition.validate(connectionInfo.get(parameterName));

            // Example: an optional 'port' supplied as 'abc' that fails validation becomes a
            // critical failure, while an unsupplied 'port' has its result recorded as optional.
            if (connectionInfo.has(parameterName)) {
                // If optional parameter was specified, it needs to pass!
                ExUnoLogger.debug("Optional parameter '" + parameterName + "' is specified so it must pass. Escalating it to critical.");
                groupResult.addCriticalResult(parameterResult);
            } else {
                // Otherwise, failures can be tallied in optional group
                ExUnoLogger.trace("Optional parameter '" + parameterName + "' not specified.");

                groupResult.addOptionalResult(parameterResult);
            }
        }
        return groupResult;
    }


    public void applyDefaults(ConnectionInfo connectionInfo) {
        // Insertion order matters here: relevance is checked against connectionInfo as defaults
        // are added, and a referenced parameter always comes first. So if 'mode' defaults to 'ssl'
        // and 'cert' is relevant if mode equals 'ssl', the default for 'mode' is added first and
        // 'cert' then counts as relevant and gets its default too.
        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            if (isParameterRelevant(parameterDefinition, connectionInfo)) {
                // Supplied values are never overwritten, and parameters with no default are
                // skipped.
                if (!connectionInfo.has(parameterDefinition.getName()) && parameterDefinition.hasDefaultValue()) {
                    connectionInfo.add(parameterDefinition.getName(), parameterDefinition.getDefaultValue());
                }
            }
        }
    }



    private boolean isParameterRelevant(IParameterDefinition parameterDefinition, ConnectionInfo connectionInfo)
    {
        // Parameters without a condition skip all lookups below.
        if(parameterDefinition.isAlwaysRelevant()) return true; // early exit;

        String relevanceParameterName = parameterDefinition.getRelevanceParameter();
        String relevanceParameterValue = parameterDefinition.getRelevanceValue();
        String actualValue = connectionInfo.get(relevanceParameterName);
        // Resolved in this group's map; addDefinition accepts a parameter with a relevance
        // condition only if the parameter it names is already there.
        IParameterDefinition relevanceParameter = parameterDefinitions.get(relevanceParameterName);

        // Applying relevance condition:

        switch(parameterDefinition.getRelevanceOperator()) {

            case IS_PRESENT:
                return connectionInfo.has(relevanceParameterName);

            case IS_EMPTY:
                return !connectionInfo.has(relevanceParameterName);

            case IS_EQUAL_TO:
                // Absence makes both equality forms false: a parameter relevant if 'mode' is not
                // equal to 'none' is irrelevant while 'mode' is missing, not relevant.
                return connectionInfo.has(relevanceParameterName) &&
                        relevanceParameter.valueEquals(actualValue, relevanceParameterValue);

            case IS_NOT_EQUAL_TO:
                return connectionInfo.has(relevanceParameterName) &&
                    !relevanceParameter.valueEquals(actualValue, relevanceParameterValue);

        }

        return true;
    }




    public String toString()
    {
        return toString(0);
    }


    public String toString(int spaces)
    {
        ExUnoLogger.trace("Stringifying GroupDefinition");
        String indent = ExUnoIndenter.getIndent(spaces);

        // The default group prints only its parameters, with no header block.
        if (ConnectionInfoDefinition.DEFAULT_GROUP.equals(this.groupName)) {
            return parameterDefinitionsToString(spaces, parameterDefinitions.values());
        } else { // Group Case
            StringBuilder groupDefinitionString = new StringBuilder(indent)
                    .append("Group: '").append(this.groupName).append("'");
            groupDefinitionString.append("\n").append(indent).append("  Label:          ").append(this.groupLabel);
            groupDefinitionString.append("\n").append(indent).append("  Description:    ").append(this.groupDescription);
            groupDefinitionString.append("\n").append(indent).append("  Visibility:     ").append(this.groupVisibility);

            if (this.credentialSet) {
                groupDefinitionString.append("\n").append(indent).append("  Credential Set: ").append("True");
            }

            if (hasRelevanceCondition()) {
                // Prints, e.g., "Relevant If:   'mode' is equal to ssl", using Operator.toString
                // for the readable operator text.
                groupDefinitionString.append("\n").append(indent).append("  Relevant If:   '")
                        .append(getRelevanceParameter()).append("' ").append(getRelevanceOperator());
                // A value is appended only for the two operators that compare against one;
                // presence and emptiness print just the parameter and operator.
                if (isConditionallyRelevantBasedOnEquality() || isConditionallyRelevantBasedOnInequality()) {
                    groupDefinitionString.append(" ").append(getRelevanceValue());
                }
            }

            groupDefinitionString.append(parameterDefinitionsToString(spaces, parameterDefinitions.values()));
            return groupDefinitionString.toString();
        }
    }

    /**
     * Each parameter is preceded by a blank line and indented four spaces deeper than the group.
     */
    private String parameterDefinitionsToString(int spaces, Collection<IParameterDefinition> parameterDefinitions) {
        StringBuilder parametersString = new StringBuilder("");
        for(IParameterDefinition parameterDefinition : parameterDefinitions) {
            parametersString
                    .append("\n\n")
                    .append(parameterDefinition.toString(spaces + 4));
        }

        return parametersString.toString();
    }


    private void enforceNotAlwaysRequiredParametersInAdvancedGroups(IParameterDefinition parameterDefinition) {
        // Only always-relevant required parameters are rejected; a required parameter with a
        // relevance condition and any optional parameter are allowed in advanced groups.
        if(parameterDefinition.isAlwaysRelevant() && parameterDefinition.isRequired()) {
            // Advanced groups can not have always-required parameters.
            throw new IllegalArgumentException("Advanced Groups may not contain required parameters.");
        }
    }


}
