/*
 * Holds one resource type's metric and event definitions, keyed by type in the order they were
 * added, and builds resources, metrics and events from them. Each toResource overload first runs
 * assertAllKeys, which checks that every key metric definition has a matching key metric among the
 * metrics passed, and only then constructs an ExUnoResource. toMetric and toEvent look up the
 * definition by type, failing with DefinitionNotFoundException for unknown types, and hand the
 * values to that definition. The filtered getters share one predicate helper, and toString uses
 * them to lay out the Keys, Properties, Metrics and Events sections.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.KeyNotSpecifiedException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IResourceEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * ExUno implementation of a Resource definition. Use this class to generate {@link ExUnoResource ExUnoResources}
 * and, through its metric and event definitions, their metrics and events.
 */
public class ResourceDefinition implements IResourceDefinition {
    /**
     * Builder-style definition; every with method changes this instance and returns it for
     * chaining. Definitions are keyed by type and kept in the order they were added.
     */
    private String type;
    /**
     * Printed as the first line of toString, ahead of the type.
     */
    private String typeLabel;
    /**
     * Compared case-insensitively with NO_LIMITATION by hasLimitation to decide whether a
     * limitation exists.
     */
    private String limitation;
    /**
     * Keyed by each definition's getType(); the LinkedHashMap keeps insertion order, which every
     * getter list and the toString sections follow.
     */
    private LinkedHashMap<String, IMetricDefinition> metricDefinitions;
    /**
     * Looked up by event type in each toEvent overload; an unknown type throws
     * DefinitionNotFoundException.
     */
    private LinkedHashMap<String, IEventDefinition> eventDefinitions;
    /**
     * Handed out as-is by getMetadataMap, so changes made through that map change this definition.
     */
    private LinkedHashMap<String, String> metadata;

    /**
     * Creates a new resource definition of the specified type and type label, without metric or
     * event definitions and without limitation.
     */
    public ResourceDefinition(String type, String typeLabel) {
        this.type = type;
        this.typeLabel = typeLabel;
        // Starting at NO_LIMITATION makes hasLimitation false, so toString leaves out the
        // Limitation line.
        this.limitation = IMetricDefinition.NO_LIMITATION;
        this.metricDefinitions = new LinkedHashMap<String, IMetricDefinition>();
        this.eventDefinitions = new LinkedHashMap<String, IEventDefinition>();
        this.metadata = new LinkedHashMap<String, String>();
    }

    /**
     * Adds metric definitions to this resource definition.
     *
     * @throws DuplicateEntryException when a metric definition of the same type is already defined.
     */
    public ResourceDefinition withMetricDefinitions(IMetricDefinition ... metricDefinitions) throws DuplicateEntryException {
        // Wraps the varargs array as a list; a call with no arguments adds nothing and returns
        // this unchanged.
        return withMetricDefinitions(Arrays.asList(metricDefinitions));
    }

    /**
     * Adds metric definitions to this resource definition.
     *
     * @throws DuplicateEntryException when a metric definition of the same type is already defined.
     */
    public ResourceDefinition withMetricDefinitions(Collection<? extends IMetricDefinition> metricDefinitions) throws DuplicateEntryException {
        // Definitions before a duplicate stay added.
        for (IMetricDefinition metricDefinition : metricDefinitions) {
            // The check also sees definitions added earlier in the same call, so passing two "cpu"
            // definitions adds the first and throws on the second.
            if (this.metricDefinitions.containsKey(metricDefinition.getType())) {
                String message = "Duplicate metric definition with type " + metricDefinition.getType() + " found in Resource Definition type " + type;
                ExUnoLogger.error(message);
                throw new DuplicateEntryException(message);
            }
            // Reached only after the duplicate check, so an existing definition is never
            // overwritten.
            this.metricDefinitions.put(metricDefinition.getType(), metricDefinition);
        }
        return this;
    }

    @Override
    public ExUnoResource toResource() throws KeyNotSpecifiedException {
        // The overloads without metrics check an empty list, so they throw whenever this
        // definition has key metrics.
        assertAllKeys(Collections.<IMetric>emptyList());
        return new ExUnoResource(type, typeLabel);
    }

    @Override
    public ExUnoResource toResource(IMetric ... metrics) throws KeyNotSpecifiedException {
        // Delegates to the collection overload, so the key check runs exactly once.
        return toResource(Arrays.asList(metrics));
    }

    @Override
    public ExUnoResource toResource(Collection<? extends IMetric> metrics) throws KeyNotSpecifiedException {
        // The key check runs before construction, so no resource is ever returned with key metrics
        // missing.
        assertAllKeys(metrics);
        return new ExUnoResource(type, typeLabel, metrics);
    }

    @Override
    public ExUnoResource toResource(List<? extends IResourceEvent> events) throws KeyNotSpecifiedException {
        // Events play no part in the key check; only metrics can satisfy key definitions.
        assertAllKeys(Collections.<IMetric>emptyList());
        return new ExUnoResource(type, typeLabel, events);
    }

    @Override
    public ExUnoResource toResource(Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events)
            throws KeyNotSpecifiedException {
        assertAllKeys(metrics);
        return new ExUnoResource(type, typeLabel, metrics, events);
    }

    @Override
    public ExUnoResource toResource(String name) throws KeyNotSpecifiedException {
        // A name does not count as a key either, so this succeeds only when there are no key
        // definitions.
        assertAllKeys(Collections.<IMetric>emptyList());
        return new ExUnoResource(type, typeLabel, name);
    }

    @Override
    public ExUnoResource toResource(String name, IMetric ... metrics) throws KeyNotSpecifiedException {
        // Same varargs-to-list delegation as the unnamed overload.
        return toResource(name, Arrays.asList(metrics));
    }

    @Override
    public ExUnoResource toResource(String name, Collection<? extends IMetric> metrics) throws KeyNotSpecifiedException {
        assertAllKeys(metrics);
        return new ExUnoResource(type, typeLabel, name, metrics);
    }

    @Override
    public ExUnoResource toResource(String name, List<? extends IResourceEvent> events) throws KeyNotSpecifiedException {
        assertAllKeys(Collections.<IMetric>emptyList());
        return new ExUnoResource(type, typeLabel, name, events);
    }

    @Override
    public ExUnoResource toResource(String name, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events)
            throws KeyNotSpecifiedException {
        // The full overload still checks only the metrics; names and events cannot stand in for
        // keys.
        assertAllKeys(metrics);
        return new ExUnoResource(type, typeLabel, name, metrics, events);
    }

    /**
     * Throws when a key metric definition has no key metric of its type among the given metrics.
     * Example: key definitions "host" and "port" with only a "host" key metric give
     * "Missing Keys: port".
     */
    private void assertAllKeys(Collection<? extends IMetric> metrics) throws KeyNotSpecifiedException {
        // Every missing type is collected before throwing, so one exception names all of them, in
        // definition order.
        List<String> missingKeys = new ArrayList<String>();
        // getKeyDefinitions builds a fresh filtered list on each call.
        for (IMetricDefinition keyDefinition : getKeyDefinitions()) {
            boolean found = false;
            for (IMetric metric : metrics) {
                // A metric counts only if it is itself flagged as a key; a non-key metric of a key
                // type does not satisfy the definition. Duplicate key metrics are harmless, since
                // found simply stays true.
                if (metric.isKey() && metric.getType().equals(keyDefinition.getType())) {
                    found = true;
                }
            }
            if (!found) {
                missingKeys.add(keyDefinition.getType());
            }
        }
        // With no key definitions the loop adds nothing, so any metrics, including none, pass.
        if (!missingKeys.isEmpty()) {
            throw new KeyNotSpecifiedException("Missing Keys: " + String.join(", ", missingKeys));
        }
    }

    @Override
    public ExUnoMetric toMetric(String metricType, String value) throws ExUnoException {
        // An unknown type throws from getMetricDefinition after a warning is logged; converting
        // the value is left to the metric definition.
        return getMetricDefinition(metricType).toMetric(value);
    }

    @Override
    public ExUnoMetric toMetric(String metricType, Number value) throws ExUnoException {
        return getMetricDefinition(metricType).toMetric(value);
    }

    @Override
    public ExUnoMetric toMetric(String metricType, Boolean value) throws ExUnoException {
        return getMetricDefinition(metricType).toMetric(value);
    }

    @Override
    public ExUnoEvent toEvent(String eventType, String message) throws ExUnoException {
        // An unknown type throws from getEventDefinition; severity and recommendation defaults
        // come from that event definition.
        return getEventDefinition(eventType).toEvent(message);
    }

    @Override
    public ExUnoEvent toEvent(String eventType, IResourceEvent.Severity severity, String message) throws ExUnoException {
        return getEventDefinition(eventType).toEvent(severity, message);
    }

    @Override
    public ExUnoEvent toEvent(String eventType, String message, String recommendation) throws ExUnoException {
        return getEventDefinition(eventType).toEvent(message, recommendation);
    }

    @Override
    public ExUnoEvent toEvent(String eventType, IResourceEvent.Severity severity, String message, String recommendation) throws ExUnoException {
        return getEventDefinition(eventType).toEvent(severity, message, recommendation);
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String getTypeLabel() {
        return this.typeLabel;
    }

    @Override
    public String getLimitation() {
        return this.limitation;
    }

    @Override
    public boolean hasLimitation() {
        // Because the comparison ignores case, a limitation that differs from NO_LIMITATION only
        // in letter case still counts as none.
        return (!limitation.equalsIgnoreCase(IMetricDefinition.NO_LIMITATION));
    }

    @Override
    public @Nullable String getMetadata(String key) {
        return metadata.get(key);
    }

    @Override
    public Map<String, String> getMetadataMap() {
        // The live map is returned, not a copy.
        return metadata;
    }

    /**
     * Returns a new list, in the order the definitions were added.
     */
    @Override
    public ArrayList<IMetricDefinition> getMetricDefinitions() {
        // Copying the values means callers cannot change this definition's map through the
        // returned list.
        return new ArrayList<IMetricDefinition>(metricDefinitions.values());
    }

    @Override
    public ArrayList<IMetricDefinition> getKeyDefinitions() {
        // Feeds both assertAllKeys and the Keys section of toString.
        return filterMetricDefinitions(IMetricDefinition::isKey);
    }

    @Override
    public ArrayList<IMetricDefinition> getPropertyDefinitions() {
        return filterMetricDefinitions(IMetricDefinition::isProperty);
    }

    @Override
    public ArrayList<IMetricDefinition> getNonKeyDefinitions() {
        return filterMetricDefinitions(definition -> !definition.isKey());
    }

    @Override
    public ArrayList<IMetricDefinition> getNonKeyPropertyDefinitions() {
        // Key properties are excluded here because toString already lists them under Keys.
        return filterMetricDefinitions(definition -> definition.isProperty() && !definition.isKey());
    }

    @Override
    public ArrayList<IMetricDefinition> getNonPropertyDefinitions() {
        // This includes keys that are not properties, so in toString such a definition appears
        // under both Keys and Metrics.
        return filterMetricDefinitions(definition -> !definition.isProperty());
    }

    /**
     * Returns a new list of the metric definitions that match, in the order they were added.
     */
    private ArrayList<IMetricDefinition> filterMetricDefinitions(Predicate<IMetricDefinition> condition) {
        // Always a new list, empty when nothing matches.
        ArrayList<IMetricDefinition> result = new ArrayList<IMetricDefinition>();
        for (IMetricDefinition metricDefinition : metricDefinitions.values()) {
            if (condition.test(metricDefinition)) {
                result.add(metricDefinition);
            }
        }
        return result;
    }

    @Override
    public ArrayList<IEventDefinition> getEventDefinitions() {
        // A copy, like getMetricDefinitions, in insertion order.
        return new ArrayList<IEventDefinition>(eventDefinitions.values());
    }

    @Override
    public boolean hasMetricDefinition(String metricDefinitionType) {
        // Unlike getMetricDefinition, this logs nothing, so checking first avoids a warning for
        // expected absences.
        return metricDefinitions.containsKey(metricDefinitionType);
    }

    @Override
    public IMetricDefinition getMetricDefinition(String metricDefinitionType) throws DefinitionNotFoundException {
        IMetricDefinition metricDefinition = metricDefinitions.get(metricDefinitionType);
        // A null from the map means absent, because withMetricDefinitions never stores null
        // values.
        if (metricDefinition == null) {
            String message = "Unable to find definition for Metric type '" + metricDefinitionType + "' on Resource type: " + type;
            ExUnoLogger.warn(message);
            throw new DefinitionNotFoundException(message);
        }
        return metricDefinition;
    }

    @Override
    public boolean hasEventDefinition(String eventDefinitionType) {
        return eventDefinitions.containsKey(eventDefinitionType);
    }

    @Override
    public IEventDefinition getEventDefinition(String eventDefinitionType) throws DefinitionNotFoundException {
        IEventDefinition eventDefinition = eventDefinitions.get(eventDefinitionType);
        // Same lookup rule as for metrics: absence is logged at warn level and then thrown.
        if (eventDefinition == null) {
            String message = "Unable to find definition for Event type '" + eventDefinitionType + "' on Resource type: " + type;
            ExUnoLogger.warn(message);
            throw new DefinitionNotFoundException(message);
        }
        return eventDefinition;
    }

    @Override
    public String toString() {
        // Zero spaces: the label starts at the left margin.
        return toString(0);
    }

    /**
     * The label, type and limitation lines, then the sections Keys (or an empty Keyless), Properties
     * (non-key properties), Metrics (non-properties) and Events, each entry separated by a blank
     * line. Empty sections other than Keyless are left out.
     */
    @Override
    public String toString(int spaces) {
        // The label gets this indent; field lines and section headers add two spaces, and each
        // entry is rendered by its own definition at spaces + 4.
        String indent = ExUnoIndenter.getIndent(spaces);

        StringBuilder resourceString = new StringBuilder(indent).append(typeLabel);
        resourceString.append("\n").append(indent).append("  Type:          ").append(type);
        if (hasLimitation()) {
            resourceString.append("\n").append(indent).append("  Limitation:    ").append(limitation);
        }

        ArrayList<IMetricDefinition> keyDefinitions = getKeyDefinitions();
        // The Keys section is always printed and is titled Keyless when there are no key
        // definitions, so the output shows whether the resource has keys.
        appendSection(resourceString, spaces, keyDefinitions.isEmpty() ? "Keyless" : "Keys", keyDefinitions);
        ArrayList<IMetricDefinition> propertyDefinitions = getNonKeyPropertyDefinitions();
        if (!propertyDefinitions.isEmpty()) {
            appendSection(resourceString, spaces, "Properties", propertyDefinitions);
        }
        ArrayList<IMetricDefinition> nonPropertyDefinitions = getNonPropertyDefinitions();
        if (!nonPropertyDefinitions.isEmpty()) {
            appendSection(resourceString, spaces, "Metrics", nonPropertyDefinitions);
        }
        // Events are written here directly, because appendSection takes only metric definitions.
        if (!eventDefinitions.isEmpty()) {
            resourceString.append("\n\n").append(indent).append("  --- Events ---");
            for (IEventDefinition eventDefinition : eventDefinitions.values()) {
                resourceString.append("\n\n").append(eventDefinition.toString(spaces + 4));
            }
        }

        return resourceString.toString();
    }

    private void appendSection(StringBuilder resourceString, int spaces, String name, List<IMetricDefinition> definitions) {
        // With spaces 0 this writes a blank line and "  --- Keys ---", then each entry after its
        // own blank line, indented four spaces.
        resourceString.append("\n\n").append(ExUnoIndenter.getIndent(spaces)).append("  --- ").append(name).append(" ---");
        for (IMetricDefinition definition : definitions) {
            resourceString.append("\n\n").append(definition.toString(spaces + 4));
        }
    }
}
