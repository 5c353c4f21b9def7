/*
 * Keeps resource definitions in a LinkedHashMap keyed by type and relationship definitions in a
 * list; both start empty and fill only through the chained with methods. Every lookup by resource
 * type goes through getResourceDefinition, which logs a warning and throws
 * DefinitionNotFoundException for an unknown type. The has methods answer false instead of
 * throwing. The toResource, toMetric and toEvent overloads only choose the resource definition and
 * pass their other arguments on unchanged. Relationships are found by a linear scan that compares
 * the two types in both orders.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IResource;
import com.garterel.exuno.result.IResourceEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * ExUno implementation of a Collection Result definition: the resource definitions of a solution,
 * keyed by resource type, and the relationship definitions between those types.<br/>
 * <br/>
 * The resourceName arguments of {@link ICollectionResultDefinition} are resource types. A
 * relationship has no name of its own, so it is looked up by the types of its two resources, in
 * either order.
 */
public class CollectionResultDefinition implements ICollectionResultDefinition {

    /**
     * Insertion-ordered, so listings and toString follow the order of the with calls; a type added
     * again keeps its first position, because putting an existing key into a LinkedHashMap does
     * not reorder it.
     */
    private LinkedHashMap<String, IResourceDefinition> resourceDefinitions;
    /**
     * A list, so two definitions for the same pair of types can both be stored; lookups only ever
     * return the earlier one.
     */
    private ArrayList<IRelationshipDefinition> relationshipDefinitions;

    /**
     * Both collections start empty, so every has method answers false and every get or to method
     * throws until definitions are added.
     */
    public CollectionResultDefinition() {
        this.resourceDefinitions = new LinkedHashMap<String, IResourceDefinition>();
        this.relationshipDefinitions = new ArrayList<IRelationshipDefinition>();
    }

    /**
     * Adds resource definitions, keyed by their type; a later definition of the same type replaces
     * the earlier one.
     */
    public CollectionResultDefinition withResourceDefinitions(IResourceDefinition ... resourceDefinitions) {
        // Keyed by getType(), so adding definitions of types "vm", "host", then "vm" again leaves
        // two entries, the second "vm" definition in the first slot.
        for (IResourceDefinition resourceDefinition : resourceDefinitions) {
            this.resourceDefinitions.put(resourceDefinition.getType(), resourceDefinition);
        }
        return this;
    }

    /**
     * Adds a relationship definition.
     */
    public CollectionResultDefinition withRelationshipDefinition(IRelationshipDefinition relationshipDefinition) {
        // No duplicate check is made here, unlike the keyed resource map.
        this.relationshipDefinitions.add(relationshipDefinition);
        return this;
    }

    /**
     * Returns a copy, in the order the definitions were added.
     */
    @Override
    public Collection<IResourceDefinition> getResourceDefinitions() {
        // A fresh list, so callers can modify the result without touching the stored map.
        return new ArrayList<IResourceDefinition>(resourceDefinitions.values());
    }

    /**
     * Returns a copy, in the order the definitions were added.
     */
    @Override
    public Collection<IRelationshipDefinition> getRelationshipDefinitions() {
        return new ArrayList<IRelationshipDefinition>(relationshipDefinitions);
    }

    @Override
    public boolean hasResourceDefinition(String resourceName) {
        return resourceDefinitions.containsKey(resourceName);
    }

    @Override
    public boolean hasMetricDefinition(String resourceName, String metricName) {
        // The hasResourceDefinition check comes first so that get never returns null here; an
        // unknown type answers false instead of failing on a null resource definition.
        return hasResourceDefinition(resourceName) && resourceDefinitions.get(resourceName).hasMetricDefinition(metricName);
    }

    @Override
    public boolean hasEventDefinition(String resourceName, String eventName) {
        return hasResourceDefinition(resourceName) && resourceDefinitions.get(resourceName).hasEventDefinition(eventName);
    }

    /**
     * Both arguments are resource types; see the class description.
     */
    @Override
    public boolean hasRelationshipDefinition(String resourceName, String relationshipName) {
        // Returns false for an unknown pair without logging, whereas getRelationshipDefinition
        // logs a warning and throws.
        return findRelationshipDefinition(resourceName, relationshipName) != null;
    }

    @Override
    public IResourceDefinition getResourceDefinition(String resourceName) throws DefinitionNotFoundException {
        // A single get replaces containsKey plus get; a missing type comes back as null.
        IResourceDefinition resourceDefinition = resourceDefinitions.get(resourceName);
        if (resourceDefinition == null) {
            String message = "No Resource Definition found for type: " + resourceName;
            // Logged before throwing, so each failed lookup made by the delegating methods below
            // also leaves a warning.
            ExUnoLogger.warn(message);
            throw new DefinitionNotFoundException(message);
        }
        return resourceDefinition;
    }

    @Override
    public IMetricDefinition getMetricDefinition(String resourceName, String metricName) throws DefinitionNotFoundException {
        // An unknown resource type fails in getResourceDefinition before the metric name is looked
        // at.
        return getResourceDefinition(resourceName).getMetricDefinition(metricName);
    }

    @Override
    public IEventDefinition getEventDefinition(String resourceName, String eventName) throws DefinitionNotFoundException {
        return getResourceDefinition(resourceName).getEventDefinition(eventName);
    }

    /**
     * Both arguments are resource types; see the class description.
     */
    @Override
    public IRelationshipDefinition getRelationshipDefinition(String resourceName, String relationshipName) throws DefinitionNotFoundException {
        IRelationshipDefinition relationshipDefinition = findRelationshipDefinition(resourceName, relationshipName);
        if (relationshipDefinition == null) {
            String message = "No Relationship Definition found between types '" + resourceName + "' and '" + relationshipName + "'";
            ExUnoLogger.warn(message);
            throw new DefinitionNotFoundException(message);
        }
        return relationshipDefinition;
    }

    /**
     * Returns the first relationship definition between the two resource types, in either order,
     * or null.
     */
    private @Nullable IRelationshipDefinition findRelationshipDefinition(String typeOne, String typeTwo) {
        // Scans in insertion order and stops at the first match, so the cost grows with the number
        // of relationship definitions.
        for (IRelationshipDefinition relationshipDefinition : relationshipDefinitions) {
            String one = relationshipDefinition.getResourceOneType();
            String two = relationshipDefinition.getResourceTwoType();
            // Matches in either order: a definition with one "host" and two "vm" is found for
            // ("host", "vm") and for ("vm", "host"), but not for ("vm", "vm").
            if ((one.equals(typeOne) && two.equals(typeTwo)) || (one.equals(typeTwo) && two.equals(typeOne))) {
                return relationshipDefinition;
            }
        }
        // Null means no definition links the two types; callers turn it into false or a
        // DefinitionNotFoundException.
        return null;
    }

    /**
     * The toResource methods delegate to the resource definition of the type resourceName; a
     * resourceId becomes the resource's name.
     */
    @Override
    public ExUnoResource toResource(String resourceName) throws ExUnoException {
        // Each toResource overload throws DefinitionNotFoundException for an unknown type before
        // the resource definition sees the metrics, events or resourceId.
        return getResourceDefinition(resourceName).toResource();
    }

    @Override
    public ExUnoResource toResource(String resourceName, IMetric metric) throws ExUnoException {
        return getResourceDefinition(resourceName).toResource(metric);
    }

    @Override
    public ExUnoResource toResource(String resourceName, IMetric ... metrics) throws ExUnoException {
        return getResourceDefinition(resourceName).toResource(metrics);
    }

    @Override
    public ExUnoResource toResource(String resourceName, Collection<? extends IMetric> metrics) throws ExUnoException {
        return getResourceDefinition(resourceName).toResource(metrics);
    }

    @Override
    public ExUnoResource toResource(String resourceName, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws ExUnoException {
        return getResourceDefinition(resourceName).toResource(metrics, events);
    }

    @Override
    public ExUnoResource toResource(String resourceName, String resourceId) throws ExUnoException {
        return getResourceDefinition(resourceName).toResource(resourceId);
    }

    @Override
    public ExUnoResource toResource(String resourceName, String resourceId, IMetric metric) throws ExUnoException {
        return getResourceDefinition(resourceName).toResource(resourceId, metric);
    }

    @Override
    public ExUnoResource toResource(String resourceName, String resourceId, IMetric ... metrics) throws ExUnoException {
        return getResourceDefinition(resourceName).toResource(resourceId, metrics);
    }

    @Override
    public ExUnoResource toResource(String resourceName, String resourceId, Collection<? extends IMetric> metrics) throws ExUnoException {
        return getResourceDefinition(resourceName).toResource(resourceId, metrics);
    }

    @Override
    public ExUnoResource toResource(String resourceName, String resourceId, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws ExUnoException {
        return getResourceDefinition(resourceName).toResource(resourceId, metrics, events);
    }

    /**
     * The three toMetric overloads differ only in the value type passed to the resource
     * definition.
     */
    @Override
    public ExUnoMetric toMetric(String resourceName, String metricName, String value) throws ExUnoException {
        return getResourceDefinition(resourceName).toMetric(metricName, value);
    }

    @Override
    public ExUnoMetric toMetric(String resourceName, String metricName, Number value) throws ExUnoException {
        return getResourceDefinition(resourceName).toMetric(metricName, value);
    }

    @Override
    public ExUnoMetric toMetric(String resourceName, String metricName, Boolean value) throws ExUnoException {
        return getResourceDefinition(resourceName).toMetric(metricName, value);
    }

    /**
     * The toEvent methods delegate to the resource definition of the type resourceName; details
     * becomes the event's recommendation.
     */
    @Override
    public ExUnoEvent toEvent(String resourceName, String eventName, String message) throws ExUnoException {
        // The resource definition of resourceName builds the event; this class adds no checks of
        // its own on the event name or severity.
        return getResourceDefinition(resourceName).toEvent(eventName, message);
    }

    @Override
    public ExUnoEvent toEvent(String resourceName, String eventName, IResourceEvent.Severity severity, String message) throws ExUnoException {
        return getResourceDefinition(resourceName).toEvent(eventName, severity, message);
    }

    @Override
    public ExUnoEvent toEvent(String resourceName, String eventName, String message, String details) throws ExUnoException {
        return getResourceDefinition(resourceName).toEvent(eventName, message, details);
    }

    @Override
    public ExUnoEvent toEvent(String resourceName, String eventName, IResourceEvent.Severity severity, String message, String details) throws ExUnoException {
        return getResourceDefinition(resourceName).toEvent(eventName, severity, message, details);
    }

    /**
     * Uses the relationship definition between the two resources' types; that definition puts the
     * parent first whatever the argument order.
     *
     * @throws DefinitionNotFoundException when no relationship between the two types is defined.
     */
    @Override
    public ExUnoRelationship toRelationship(IResource sourceResource, IResource targetResource) throws ExUnoException {
        // The pair of types comes from the resources themselves, so two resources whose types are
        // both defined still fail here when no relationship links those types.
        return getRelationshipDefinition(sourceResource.getType(), targetResource.getType()).toRelationship(sourceResource, targetResource);
    }

    @Override
    public String toString() {
        ExUnoLogger.trace("Stringifying CollectionResultDefinition");
        // The banner is three lines of 36 characters, with the title centred between two dash
        // rules.
        StringBuilder collectionResultDefinitionString = new StringBuilder("------------------------------------");
        collectionResultDefinitionString.append("\n--- Collection Result Definition ---");
        collectionResultDefinitionString.append("\n------------------------------------");

        // Resource definitions come first, then relationship definitions; each is indented by two
        // spaces and set off by a blank line.
        for (IResourceDefinition resourceDefinition : resourceDefinitions.values()) {
            collectionResultDefinitionString.append("\n\n").append(resourceDefinition.toString(2));
        }
        for (IRelationshipDefinition relationshipDefinition : relationshipDefinitions) {
            collectionResultDefinitionString.append("\n\n").append(relationshipDefinition.toString(2));
        }

        return collectionResultDefinitionString.toString();
    }
}
