package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IResource;
import com.garterel.exuno.result.IResourceEvent;

import java.util.Collection;

/**
 * The ICollectionResultDefinition handles defining the metrics/events/etc that this solution will pull
 * back.
 *
 * Metric/Event Templates:
 *      In order to provide common metadata that apply to definitions, we have chosen to create an
 *      abstract usage of definitions through Metric and Event templates, in this class they are
 *      referred to as metrics/events for short.  Simply put, these templates contain all of the
 *      data that is applied to the construction of actual metrics/events (real instances), the
 *      solution developer has to do is provide relevant details like a metric name and metric value
 *      to their existing metric definition template. This way each metric of the same name and description
 *      will be guaranteed to have the appropriate unit.
 *
 * Relationship Templates:
 *      Similar to metric/event templates, but because of the nature of a relationship you don't really
 *      create these templates from scratch for every collection. Instead for each collection result
 *      you add a map of all the relationship conversions that you need to do in a collection result.
 *
 *      For example: I know I need to link vm's to their host system, so I define a relationship named
 *      "vm_to_host" (the name must be defined else its not linked) and in my conversion I provide how
 *      to link two specific ExUnoResources together via this link.
 */
public interface ICollectionResultDefinition {

    /**
     * Definitions of the resources, relationships, metrics and events this solution reports. Each
     * has* check and get* lookup is keyed by resource name, and the getters throw
     * DefinitionNotFoundException instead of returning null for unknown names.
     */
    Collection<IResourceDefinition> getResourceDefinitions();
    Collection<IRelationshipDefinition> getRelationshipDefinitions();

    boolean hasResourceDefinition(String resourceName);
    boolean hasMetricDefinition(String resourceName, String metricName);
    boolean hasEventDefinition(String resourceName, String eventName);
    boolean hasRelationshipDefinition(String resourceName, String relationshipName);

    IResourceDefinition getResourceDefinition(String resourceName) throws DefinitionNotFoundException;
    IMetricDefinition getMetricDefinition(String resourceName, String metricName) throws DefinitionNotFoundException;
    IEventDefinition getEventDefinition(String resourceName, String eventName) throws DefinitionNotFoundException;
    IRelationshipDefinition getRelationshipDefinition(String resourceName, String relationshipName) throws DefinitionNotFoundException;

    /**
     * Builds a resource of a defined type, optionally with an id, metrics and events. Overloads
     * without a resourceId leave the id choice to the implementation.
     */
    ExUnoResource toResource(String resourceName) throws ExUnoException;
    ExUnoResource toResource(String resourceName, IMetric metric) throws ExUnoException;
    ExUnoResource toResource(String resourceName, IMetric ... metrics) throws ExUnoException;
    ExUnoResource toResource(String resourceName, Collection<? extends IMetric> metrics) throws ExUnoException;
    ExUnoResource toResource(String resourceName, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws ExUnoException;

    ExUnoResource toResource(String resourceName, String resourceId) throws ExUnoException;
    ExUnoResource toResource(String resourceName, String resourceId, IMetric metric) throws ExUnoException;
    ExUnoResource toResource(String resourceName, String resourceId, IMetric ... metrics) throws ExUnoException;
    ExUnoResource toResource(String resourceName, String resourceId, Collection<? extends IMetric> metrics) throws ExUnoException;
    ExUnoResource toResource(String resourceName, String resourceId, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws ExUnoException;

    /**
     * Builds a metric from the named metric definition of the named resource, so unit and
     * description come from the template rather than the caller.
     */
    ExUnoMetric toMetric(String resourceName, String metricName, String value) throws ExUnoException;
    ExUnoMetric toMetric(String resourceName, String metricName, Number value) throws ExUnoException;
    ExUnoMetric toMetric(String resourceName, String metricName, Boolean value) throws ExUnoException;

    /**
     * Builds an event from the named event template; overloads without a severity leave it to the
     * implementation, and details is optional extra text.
     */
    ExUnoEvent toEvent(String resourceName, String eventName, String message) throws ExUnoException;
    ExUnoEvent toEvent(String resourceName, String eventName, IResourceEvent.Severity severity, String message) throws ExUnoException;
    ExUnoEvent toEvent(String resourceName, String eventName, String message, String details) throws ExUnoException;
    ExUnoEvent toEvent(String resourceName, String eventName, IResourceEvent.Severity severity, String message, String details) throws ExUnoException;

    /**
     * Links two already-built resources; the relationship used is chosen by the implementation
     * from its definitions.
     */
    ExUnoRelationship toRelationship(IResource sourceResource, IResource targetResource) throws ExUnoException;
}
