/*
 * Defines which parameters a ConnectionInfo may hold. Loose parameters live in a built-in default
 * group, named groups sit in a map, and one list records the order in which items were added.
 * Every query asks the default group first and then each named group. A named group takes part
 * only when isGroupRelevant matches its condition, which always refers to a parameter in the
 * default group. Because addDefinition enforces that rule and keeps names unique, a parameter must
 * be added before any group that depends on it. A static helper also turns identifiers into
 * readable labels.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoTestConnectionResult;
import com.garterel.exuno.result.ITestConnectionResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The definition of a ConnectionInfo object, used to define whats necessary to make transactions with the instance
 * that ConnectionInfo instances are meant to represent.
 * <p>
 * Every ConnectionInfoDefinition has a default or ungrouped parameter group.  Any parameters added via
 * {@link #addDefinition(IParameterDefinition)} are added to this group.  It is always relevant and any parameters in
 * it may reference each other in their relevance conditions.
 * <p>
 * Groups can also be defined.  All groups must reference parameters which are in the default group in order to
 * determine their relevance.
 *
 * @see com.garterel.exuno.request.ConnectionInfo
 */
public class ConnectionInfoDefinition implements IConnectionInfoDefinition {
    /**
     * Reserved name: addDefinition(IGroupDefinition) rejects any group with this name, so a named
     * group can never be confused with the built-in default group.
     */
    public static final String DEFAULT_GROUP = "default_group";
    public static final String DEFAULT_GROUP_LABEL = "Default Group";

    /**
     * Receives every parameter added through addDefinition(IParameterDefinition). It is never a
     * key in groupDefinitions, so each query consults it separately before looping over the named
     * groups.
     */
    private GroupDefinition defaultParameterGroup;
    /**
     * Keyed by group name. LinkedHashMap keeps insertion order, so the per-group loops below
     * append results group by group in the order the groups were added.
     */
    private LinkedHashMap<String, IGroupDefinition> groupDefinitions; 

    /**
     * Mixes loose parameters and groups in the order they were added. Example: parameter a, then
     * group G holding b, then parameter c. getParameterDefinitions and toString follow this list
     * and give a, b, c, while the relevance queries list default-group parameters first and give
     * a, c, b.
     */
    private ArrayList<IConnectionInfoItemDefinition> orderedItemDefinitions;

    public ConnectionInfoDefinition() {
        // Created eagerly, so the default group exists even when no parameter is ever added, and
        // no query needs a null check for it.
        this.defaultParameterGroup = new GroupDefinition(DEFAULT_GROUP, DEFAULT_GROUP_LABEL);
        this.groupDefinitions = new LinkedHashMap<>();
        this.orderedItemDefinitions = new ArrayList<>();
    }

    @Override
    public boolean hasParameterDefinition(String parameterName) {
        // Default group first, then named groups in insertion order; the first match wins.
        if (defaultParameterGroup.hasParameterDefinition(parameterName)) {
            return true;
        }
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            if (groupDefinition.hasParameterDefinition(parameterName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IParameterDefinition getParameterDefinition(String parameterName) throws ExUnoException {
        // Uses the same search order as hasParameterDefinition. A group's getParameterDefinition
        // is only called after that same group has reported the name, so the throwing path below
        // is reached only when nothing matched.
        if (defaultParameterGroup.hasParameterDefinition(parameterName)) {
            return defaultParameterGroup.getParameterDefinition(parameterName);
        }
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            if (groupDefinition.hasParameterDefinition(parameterName)) {
                return groupDefinition.getParameterDefinition(parameterName);
            }
        }

        // Not found anywhere: logged and thrown as a checked ExUnoException, unlike the add
        // methods, which throw the unchecked IllegalArgumentException.
        String message = "No Parameter Definition found for: " + parameterName;
        ExUnoLogger.error(message);
        throw new ExUnoException(message);
    }

    @Override
    public ArrayList<IConnectionInfoItemDefinition> getOrderedDefinitions() {
        // Returns a new list, so callers can reorder or extend it without changing the stored
        // order; the item objects themselves are the same ones held here.
        return new ArrayList<>(orderedItemDefinitions);
    }

    @Override
    public ArrayList<IParameterDefinition> getParameterDefinitions() {
        ExUnoLogger.trace("Getting all Parameter Definitions");
        ArrayList<IParameterDefinition> parameterDefinitions = new ArrayList<>();
        // Flattens groups in place. Example: parameter a, then group G holding b and c, then
        // parameter d gives a, b, c, d. Each group's parameters keep the group's position among
        // the items.
        for (IConnectionInfoItemDefinition itemDefinition : getOrderedDefinitions()) {
            if (itemDefinition.isParameter()) {
                parameterDefinitions.add((IParameterDefinition) itemDefinition);
            } else {
                // Relies on every non-parameter item being a group, which holds for every item
                // added through the addDefinition methods.
                parameterDefinitions.addAll(((IGroupDefinition) itemDefinition).getParameterDefinitions());
            }
        }
        return parameterDefinitions;
    }

    /**
     * @deprecated Returns the same as {@link #getAlwaysRequiredParameterDefinitions()}.
     */
    @Override
    @Deprecated
    public ArrayList<IParameterDefinition> getRequiredParameterDefinitions() {
        ExUnoLogger.trace("Getting required Parameter Definitions");
        ArrayList<IParameterDefinition> alwaysRequired = new ArrayList<>(defaultParameterGroup.getAlwaysRequiredParameterDefinitions());
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            if (groupDefinition.isAlwaysRelevant()) {
                alwaysRequired.addAll(groupDefinition.getAlwaysRequiredParameterDefinitions());
            }
        }
        return alwaysRequired;
    }

    /**
     * @deprecated See {@link #getOptionalParameterDefinitions(ConnectionInfo)}, which takes a ConnectionInfo
     * to determine group relevance.
     */
    @Override
    @Deprecated
    public ArrayList<IParameterDefinition> getOptionalParameterDefinitions() {
        ExUnoLogger.trace("Getting optional Parameter Definitions");
        // A group that is not always relevant contributes all of its parameters, because none of
        // them is needed for every ConnectionInfo.
        ArrayList<IParameterDefinition> optional = new ArrayList<>(defaultParameterGroup.getNotAlwaysRequiredParameterDefinitions());
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            if (groupDefinition.isAlwaysRelevant()) {
                optional.addAll(groupDefinition.getNotAlwaysRequiredParameterDefinitions());
            } else {
                optional.addAll(groupDefinition.getParameterDefinitions());
            }
        }
        return optional;
    }

    @Override
    public ArrayList<IParameterDefinition> getAlwaysRelevantParameterDefinitions() {
        // Only always-relevant groups contribute. A conditional group's parameters depend on that
        // group's condition, so none of them is always relevant here, even if it is always
        // relevant inside its group.
        ArrayList<IParameterDefinition> alwaysRelevant = new ArrayList<>(defaultParameterGroup.getAlwaysRelevantParameterDefinitions());
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            if (groupDefinition.isAlwaysRelevant()) {
                alwaysRelevant.addAll(groupDefinition.getAlwaysRelevantParameterDefinitions());
            }
        }
        return alwaysRelevant;
    }

    @Override
    public ArrayList<IParameterDefinition> getConditionallyRelevantParameterDefinitions() {
        ArrayList<IParameterDefinition> conditionallyRelevant = new ArrayList<>(defaultParameterGroup.getConditionallyRelevantParameterDefinitions());
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            // The test is hasRelevanceCondition, not isAlwaysRelevant as in the method above. A
            // group with a condition contributes every parameter, because each depends on the
            // group's condition. A group without one adds only the parameters made conditional by
            // their own conditions.
            if (groupDefinition.hasRelevanceCondition()) {
                conditionallyRelevant.addAll(groupDefinition.getParameterDefinitions());
            } else {
                conditionallyRelevant.addAll(groupDefinition.getConditionallyRelevantParameterDefinitions());
            }
        }
        return conditionallyRelevant;
    }

    @Override
    public ArrayList<IParameterDefinition> getRequiredWhenRelevantParameterDefinitions() {
        // No group filter here: the method collects parameters that are required whenever they are
        // relevant, from every group, whether or not the group itself is currently relevant.
        ArrayList<IParameterDefinition> requiredWhenRelevant = new ArrayList<>(defaultParameterGroup.getRequiredWhenRelevantParameterDefinitions());
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            requiredWhenRelevant.addAll(groupDefinition.getRequiredWhenRelevantParameterDefinitions());
        }
        return requiredWhenRelevant;
    }

    @Override
    public ArrayList<IParameterDefinition> getOptionalWhenRelevantParameterDefinitions() {
        // Same as the method above, but for parameters that are optional whenever they are
        // relevant.
        ArrayList<IParameterDefinition> optionalWhenRelevant = new ArrayList<>(defaultParameterGroup.getOptionalWhenRelevantParameterDefinitions());
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            optionalWhenRelevant.addAll(groupDefinition.getOptionalWhenRelevantParameterDefinitions());
        }
        return optionalWhenRelevant;
    }

    @Override
    public ArrayList<IParameterDefinition> getAlwaysRequiredParameterDefinitions() {
        ArrayList<IParameterDefinition> alwaysRequired = new ArrayList<>(defaultParameterGroup.getAlwaysRequiredParameterDefinitions());
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            // The deprecated getRequiredParameterDefinitions() repeats this logic separately, so
            // edits made here do not carry over to it.
            if (groupDefinition.isAlwaysRelevant()) {
                alwaysRequired.addAll(groupDefinition.getAlwaysRequiredParameterDefinitions());
            }
        }
        return alwaysRequired;
    }

    @Override
    public ArrayList<IParameterDefinition> getAlwaysOptionalParameterDefinitions() {
        ArrayList<IParameterDefinition> alwaysOptional = new ArrayList<>(defaultParameterGroup.getAlwaysOptionalParameterDefinitions());
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            if (groupDefinition.isAlwaysRelevant()) {
                alwaysOptional.addAll(groupDefinition.getAlwaysOptionalParameterDefinitions());
            }
        }
        return alwaysOptional;
    }

    @Override
    public ArrayList<IParameterDefinition> getConditionallyRequiredParameterDefinitions() {
        ArrayList<IParameterDefinition> conditionallyRequired = new ArrayList<>(defaultParameterGroup.getConditionallyRequiredParameterDefinitions());
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            // For a group with a condition, even the parameters it always requires are required
            // only when the group applies. So the group's whole required-when-relevant set counts
            // as conditional.
            if (groupDefinition.hasRelevanceCondition()) {
                conditionallyRequired.addAll(groupDefinition.getRequiredWhenRelevantParameterDefinitions());
            } else {
                conditionallyRequired.addAll(groupDefinition.getConditionallyRequiredParameterDefinitions());
            }
        }
        return conditionallyRequired;
    }

    @Override
    public ArrayList<IParameterDefinition> getConditionallyOptionalParameterDefinitions() {
        ArrayList<IParameterDefinition> conditionallyOptional = new ArrayList<>(defaultParameterGroup.getConditionallyOptionalParameterDefinitions());
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            // Mirrors the required case: a conditional group's optional-when-relevant parameters
            // are all conditionally optional.
            if (groupDefinition.hasRelevanceCondition()) {
                conditionallyOptional.addAll(groupDefinition.getOptionalWhenRelevantParameterDefinitions());
            } else {
                conditionallyOptional.addAll(groupDefinition.getConditionallyOptionalParameterDefinitions());
            }
        }
        return conditionallyOptional;
    }

    @Override
    public ArrayList<IParameterDefinition> getNotAlwaysRequiredParameterDefinitions() {
        ArrayList<IParameterDefinition> notAlwaysRequired = new ArrayList<>(defaultParameterGroup.getNotAlwaysRequiredParameterDefinitions());
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            // A conditional group contributes all of its parameters, because even its required
            // ones are required only when its condition matches.
            if (groupDefinition.hasRelevanceCondition()) {
                notAlwaysRequired.addAll(groupDefinition.getParameterDefinitions());
            } else {
                notAlwaysRequired.addAll(groupDefinition.getNotAlwaysRequiredParameterDefinitions());
            }
        }
        return notAlwaysRequired;
    }

    @Override
    public ArrayList<IParameterDefinition> getRelevantParameterDefinitions(ConnectionInfo connectionInfo) {
        ExUnoLogger.trace("Getting relevant Parameter Definitions for a specific context");
        // The default group resolves relevance among its own parameters. Each named group is added
        // only when isGroupRelevant accepts it for this connectionInfo, and that group then
        // filters its own members.
        ArrayList<IParameterDefinition> relevant = new ArrayList<>(defaultParameterGroup.getRelevantParameterDefinitions(connectionInfo));
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            if (isGroupRelevant(groupDefinition, connectionInfo)) {
                relevant.addAll(groupDefinition.getRelevantParameterDefinitions(connectionInfo));
            }
        }
        return relevant;
    }

    @Override
    public ArrayList<IParameterDefinition> getIrrelevantParameterDefinitions(ConnectionInfo connectionInfo) {
        ExUnoLogger.trace("Getting irrelevant Parameter Definitions for a specific context");
        ArrayList<IParameterDefinition> irrelevant = new ArrayList<>(defaultParameterGroup.getIrrelevantParameterDefinitions(connectionInfo));
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            // A group that does not apply contributes all of its parameters. A group that applies
            // contributes only those its own conditions rule out for this connectionInfo.
            if (!isGroupRelevant(groupDefinition, connectionInfo)) {
                irrelevant.addAll(groupDefinition.getParameterDefinitions());
            } else {
                irrelevant.addAll(groupDefinition.getIrrelevantParameterDefinitions(connectionInfo));
            }
        }
        return irrelevant;
    }

    @Override
    public ArrayList<IParameterDefinition> getRequiredParameterDefinitions(ConnectionInfo connectionInfo) {
        ExUnoLogger.trace("Getting required Parameter Definitions for specific context");
        ArrayList<IParameterDefinition> required = new ArrayList<>(defaultParameterGroup.getRequiredParameterDefinitions(connectionInfo));
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            // A required parameter inside a group that does not apply is left out, so it is not
            // demanded for this connectionInfo.
            if (isGroupRelevant(groupDefinition, connectionInfo)) {
                required.addAll(groupDefinition.getRequiredParameterDefinitions(connectionInfo));
            }
        }
        return required;
    }

    @Override
    public ArrayList<IParameterDefinition> getOptionalParameterDefinitions(ConnectionInfo connectionInfo) {
        ExUnoLogger.trace("Getting optional Parameter Definitions for specific context");
        ArrayList<IParameterDefinition> optional = new ArrayList<>(defaultParameterGroup.getOptionalParameterDefinitions(connectionInfo));
        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            if (isGroupRelevant(groupDefinition, connectionInfo)) {
                optional.addAll(groupDefinition.getOptionalParameterDefinitions(connectionInfo));
            }
        }
        return optional;
    }

    @Override
    public boolean hasGroupDefinition(String groupName) {
        // put is reached only after getName() has been called on the group, so no null value is
        // stored; a null from get therefore means the name is absent.
        return groupDefinitions.get(groupName) != null;
    }

    @Override
    public IGroupDefinition getGroupDefinition(String groupName) throws ExUnoException {
        // Searches named groups only. Passing DEFAULT_GROUP throws, because the default group is
        // not in the map.
        IGroupDefinition groupDefinition = groupDefinitions.get(groupName);
        if (groupDefinition != null) {
            return groupDefinition;
        }

        String message = "No Group Definition found for: " + groupName;
        ExUnoLogger.error(message);
        throw new ExUnoException(message);
    }

    @Override
    public ArrayList<IGroupDefinition> getGroupDefinitions() {
        // Named groups in insertion order; the default group is not included.
        return new ArrayList<>(groupDefinitions.values());
    }

    @Override
    public ITestConnectionResult validate(ConnectionInfo connectionInfo) {
        ExUnoLogger.debug("Validating all Parameters");
        // The default group's result is the accumulator. Each validated group's results are merged
        // into it, and this same object is returned.
        ExUnoTestConnectionResult validationResult = defaultParameterGroup.validate(connectionInfo);

        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            // A group without a relevance condition is validated without calling isGroupRelevant.
            // A group with a condition is validated only when the condition matches, so missing
            // values in a group that does not apply cannot fail validation.
            if (!groupDefinition.hasRelevanceCondition() || isGroupRelevant(groupDefinition, connectionInfo)) {
                validationResult.addAllResults(groupDefinition.validate(connectionInfo));
            }
        }

        // passed() is read after every group has been merged, so the log reflects the combined
        // result.
        ExUnoLogger.debug("Done Validating all Parameters. Validation ", validationResult.passed() ? "passed" : "failed", ".");
        return validationResult;
    }

    public void addDefinition(IParameterDefinition parameterDefinition) {
        // The name is checked against the default group and every named group, so a loose
        // parameter cannot share its name with a parameter inside a group.
        if (hasParameterDefinition(parameterDefinition.getName())) {
            throw new IllegalArgumentException("A parameter with name '" + parameterDefinition.getName() + "' is " +
                    "already defined in this ConnectionInfoDefinition.");
        }
        // Stored in two places: the default group, used for lookups and relevance, and the ordered
        // list, used for item order. Both are updated together.
        defaultParameterGroup.with(parameterDefinition);
        orderedItemDefinitions.add(parameterDefinition);
    }

    public void addDefinition(IGroupDefinition groupDefinition) {
        // The default group name is checked explicitly because the default group is never a key in
        // groupDefinitions.
        if (DEFAULT_GROUP.equals(groupDefinition.getName()) || hasGroupDefinition(groupDefinition.getName())) {
            throw new IllegalArgumentException("A group with name '" + groupDefinition.getName() + "' is " +
                    "already defined in this ConnectionInfoDefinition.");
        }

        // Every parameter in the new group is checked before anything is stored, so a rejected
        // group leaves this definition unchanged.
        for (IParameterDefinition parameterDefinition : groupDefinition.getParameterDefinitions()) {
            if (hasParameterDefinition(parameterDefinition.getName())) {
                throw new IllegalArgumentException("A parameter with name '" + parameterDefinition.getName() + "' is " +
                        "already defined in this ConnectionInfoDefinition.");
            }
        }

        // The group's relevance parameter must already sit in the default group, so order matters.
        // Example: with(parameter "ssl") followed by with(group conditioned on "ssl") succeeds;
        // the reverse order throws. This rule is what lets isGroupRelevant look the parameter up
        // in the default group alone.
        if (groupDefinition.hasRelevanceCondition() && !defaultParameterGroup.hasParameterDefinition(groupDefinition.getRelevanceParameter())) {
            throw new IllegalArgumentException("Parameters may only have relevance conditions based on other parameters " +
                    "in the same group, or if both parameters are not in any group.");
        }
        // Stored in the map for lookup by name and in the ordered list for position among items;
        // both must stay in step.
        groupDefinitions.put(groupDefinition.getName(), groupDefinition);
        orderedItemDefinitions.add(groupDefinition);
    }

    /**
     * Fluent form for chaining, for example new ConnectionInfoDefinition().with(a).with(g). It
     * throws the same IllegalArgumentException as addDefinition.
     */
    public ConnectionInfoDefinition with(IParameterDefinition parameterDefinition) {
        addDefinition(parameterDefinition);
        return this;
    }

    public ConnectionInfoDefinition with(IGroupDefinition groupDefinition) {
        addDefinition(groupDefinition);
        return this;
    }

    @Override
    public String toString() {
        ExUnoLogger.trace("Stringifying ConnectionInfoDefinition");
        StringBuilder connectionInfoDefinitionString = new StringBuilder("-----------------------------------");
        connectionInfoDefinitionString.append("\n--- Connection Info Definition ---");
        connectionInfoDefinitionString.append("\n----------------------------------");

        // Walks items in insertion order, and each item prints through its own toString, so groups
        // render their own contents.
        for (IConnectionInfoItemDefinition itemDefinition : orderedItemDefinitions) {
            if (itemDefinition.isParameter()) {
                connectionInfoDefinitionString.append("\n\n").append(itemDefinition.toString());
            } else {
                connectionInfoDefinitionString.append("\n\n").append(itemDefinition.toString());
            }
        }

        return connectionInfoDefinitionString.toString();
    }

    /**
     * Builds a label by splitting the text into capitalized words at case changes, digit boundaries,
     * underscores and dashes. A run of capitals stays together unless its last capital is followed by
     * a lowercase letter.
     * Example: "fileName" -> "File Name"
     */
    static String getDefaultLabel(String text) {
        // Example "HTTPServer2_port": a boundary before S closes "HTTP", a digit after a letter
        // closes "Server", and the underscore closes "2". The rest becomes "Port", giving "HTTP
        // Server 2 Port". text must not be null; an empty text gives "".
        StringBuilder builder = new StringBuilder();
        // First character of the word being built. A separator moves it past itself, so separators
        // never appear in the output.
        int wordStart = 0;

        for (int i = 0; i < text.length(); i++) {
            // A boundary closes the previous word and starts a new one at i, so the character at i
            // is kept in the next word.
            if (startOfWord(text, i)) {
                // Prevents an empty word when a boundary falls right after a separator. Example:
                // in "a_Bc", the underscore sets wordStart to 2, and B at index 2 is a boundary,
                // so nothing is appended.
                if (wordStart != i) {
                    builder.append(capitalize(text.substring(wordStart, i))).append(" ");
                }
                wordStart = i;
            } else if (text.charAt(i) == '_' || text.charAt(i) == '-') {
                // Prevents empty words from runs of separators. Example: "a__b" appends "A " at
                // the first underscore, skips the second, and ends with "B", giving "A B".
                if (wordStart != i) {
                    builder.append(capitalize(text.substring(wordStart, i))).append(" ");
                }
                wordStart = i + 1;
            }
        }

        // The last word is never closed inside the loop, so it is appended here. It is empty when
        // text ends with a separator.
        builder.append(capitalize(text.substring(wordStart)));

        // trim removes the trailing space left when text ends with a separator. Example: "a_"
        // builds "A " and returns "A".
        return builder.toString().trim();
    }

    private static boolean startOfWord(String text, int i) {
        // Index 0 has no previous word to close, so it never counts as a boundary.
        if (i == 0 || i >= text.length()) {
            return false;
        }

        // At the last character next stays 0, which is neither upper nor lower case, so
        // capitalBeforeLower cannot fire there.
        char last = text.charAt(i-1), current = text.charAt(i), next = 0;
        if (i+1 < text.length()) {
            next = text.charAt(i+1);
        }

        // All of these follow the same pattern:
        // IF the current char fits the given cond. AND
        //      the previous char fits some condition OR
        //      the next char fits some condition
        // THEN set current as the start of the word

        // A Capital Letter followed by a lowercase letter can mean the previous word is over
        boolean capitalBeforeLower = Character.isUpperCase(current) && Character.isLowerCase(next);
        // A lowercase followed by an uppercase are two different words: floorMat, subFloor
        boolean lowerBeforeCapital = Character.isLowerCase(last) && Character.isUpperCase(current);
        // A letter followed by a digit: "something123"
        boolean digitAfterLetter = Character.isDigit(current) && Character.isAlphabetic(last);
        // A digit followed by a letter: "123something"
        boolean letterAfterDigit = Character.isAlphabetic(current) && Character.isDigit(last);


        // Example "ab12cd": index 2 matches digitAfterLetter and index 4 matches letterAfterDigit.
        // getDefaultLabel then gives "Ab 12 Cd".
        return capitalBeforeLower || lowerBeforeCapital || digitAfterLetter || letterAfterDigit;
    }

    private static String capitalize(String value) {
        // Only the first character changes, and the rest keeps its case: "server" becomes "Server"
        // and "HTTP" stays "HTTP". An empty value returns "", which happens for empty text or a
        // trailing separator.
        if (value.length() > 1) {
            return Character.toUpperCase(value.charAt(0)) + value.substring(1);
        } else if (value.length() > 0) {
            return Character.toUpperCase(value.charAt(0)) + "";
        } else {
            return "";
        }
    }

    @Override
    public void applyDefaults(ConnectionInfo connectionInfo) {
        ExUnoLogger.debug("Applying default values to connection info");
        // Static defaults are applied first, to the default group and then to the relevant named
        // groups. The dynamic defaults below can then see these values, and a group whose
        // relevance parameter just received a default can now count as relevant.
        defaultParameterGroup.applyDefaults(connectionInfo);

        for (IGroupDefinition groupDefinition : groupDefinitions.values()) {
            // Groups that do not apply are skipped, so their defaults do not fill in parameters
            // that are not in use.
            if (isGroupRelevant(groupDefinition, connectionInfo)) {
                groupDefinition.applyDefaults(connectionInfo);
            }
        }

        // Apply dynamic defaults to relevant parameters that still have no value.
        for (IParameterDefinition parameterDefinition : getRelevantParameterDefinitions(connectionInfo)) {
            // Relevance is computed again after the static defaults. The has check means a value
            // already supplied, or set by a static default above, is never replaced by a dynamic
            // one.
            if (!connectionInfo.has(parameterDefinition.getName()) && parameterDefinition.hasDynamicDefault()) {
                try {
                    // The dynamic default receives a new ConnectionInfo built from connectionInfo,
                    // not connectionInfo itself. Parameters are handled in
                    // getRelevantParameterDefinitions order, with the default group first.
                    connectionInfo.add(parameterDefinition.getName(), parameterDefinition.getDynamicDefault(new ConnectionInfo(connectionInfo)));
                } catch (ExUnoException e) {
                    ExUnoLogger.error("Unable to apply dynamic default value to parameter: " + 
                            parameterDefinition.getName() + " " + e.getMessage());
                }
            }
        }
    }

    /**
     * @return True if the group's relevance condition is matched with respect to the specified ConnectionInfo
     */
    private boolean isGroupRelevant(IGroupDefinition groupDefinition, ConnectionInfo connectionInfo) {
        // Always-relevant groups return before any lookup, so their relevance parameter is never
        // read.
        if (groupDefinition.isAlwaysRelevant()) {
            return true;
        }

        String relevanceParameterName = groupDefinition.getRelevanceParameter();
        String relevanceParameterValue = groupDefinition.getRelevanceValue();
        // Read before the switch, but only the two comparison cases use it, and both require has()
        // first, so a missing value is never compared.
        String actualValue = connectionInfo.get(relevanceParameterName);
        try {
            // Looks only in the default group, matching the rule addDefinition enforces for a
            // group's relevance parameter. That rule is why the catch below is not expected to
            // run.
            IParameterDefinition relevanceParameter = defaultParameterGroup.getParameterDefinition(relevanceParameterName);
            switch (groupDefinition.getRelevanceOperator()) {
                case IS_EQUAL_TO:
                    // Compared through the parameter definition's valueEquals rather than
                    // String.equals, so the parameter's type decides what counts as equal.
                    return connectionInfo.has(relevanceParameterName) && relevanceParameter.valueEquals(actualValue, relevanceParameterValue);
                case IS_NOT_EQUAL_TO:
                    // A missing value makes this false, not true: the group applies only when the
                    // parameter is set to some other value.
                    return connectionInfo.has(relevanceParameterName) && !relevanceParameter.valueEquals(actualValue, relevanceParameterValue);
                case IS_PRESENT:
                    return connectionInfo.has(relevanceParameterName);
                case IS_EMPTY:
                    return !connectionInfo.has(relevanceParameterName);
                // Any operator not listed above counts as relevant.
                default:
                    return true;
            }
        } catch (ExUnoException e) {
            // This should never happen
            ExUnoLogger.error("Group Definition was somehow dependent on a Parameter Definition " +
                    "that was not found in default group.");
            // If the lookup fails, the group is treated as not applying, so relevance queries and
            // applyDefaults skip it; validate still checks groups that have no relevance
            // condition.
            return false;
        }
    }
}
