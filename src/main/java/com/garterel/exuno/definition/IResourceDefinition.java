package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.KeyNotSpecifiedException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IResourceEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Interface for Resource definition. */
public interface IResourceDefinition {
    /**
     * Creates a new resource based on this definition and returns it.
     */
    public ExUnoResource toResource() throws KeyNotSpecifiedException;
    
    /**
     * Creates a new resource based on this definition, populates the provided metrics into it, and returns it. If the resource contains any
     * of the key metrics, the resource can be successfully created.
     */
    public ExUnoResource toResource(IMetric ... metrics) throws KeyNotSpecifiedException;
    
    /**
     * Creates a new resource based on this definition, populates the provided metrics into it, and returns it. If the resource contains any
     * of the key metrics, the resource can be successfully created.
     */
    public ExUnoResource toResource(Collection<? extends IMetric> metrics) throws KeyNotSpecifiedException;
    
    /**
     * Creates a new resource based on this definition, populates the provided events into it, and returns it. If the resource contains any
     * of the key metrics, the resource can be successfully created.
     */
    public ExUnoResource toResource(List<? extends IResourceEvent> events) throws KeyNotSpecifiedException;
    
    /**
     * Creates a new resource based on this definition, populates the provided metrics into it, and returns it. If the resource contains any
     * of the key metrics, the resource can be successfully created.
     */
    public ExUnoResource toResource(Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events)
            throws KeyNotSpecifiedException;
    
    /**
     * Creates a new resource based on this definition and returns it.
     */
    public ExUnoResource toResource(String name) throws KeyNotSpecifiedException;
    
    /**
     * Creates a new resource based on this definition, populates the provided metrics into it, and returns it. If the resource contains any
     * of the key metrics, the resource can be successfully created.
     */
    public ExUnoResource toResource(String name, IMetric ... metrics) throws KeyNotSpecifiedException;
    
    /**
     * Creates a new resource based on this definition, populates the provided metrics into it, and returns it. If the resource contains any
     * of the key metrics, the resource can be successfully created.
     */
    public ExUnoResource toResource(String name, Collection<? extends IMetric> metrics) throws KeyNotSpecifiedException;
    
    /**
     * Creates a new resource based on this definition, populates the provided events into it, and returns it. If the resource contains any
     * of the key metrics, the resource can be successfully created.
     */
    public ExUnoResource toResource(String name, List<? extends IResourceEvent> events) throws KeyNotSpecifiedException;
    
    /**
     * Creates a new resource based on this definition, populates the provided metrics into it, and returns it. If the resource contains any
     * of the key metrics, the resource can be successfully created.
     */
    public ExUnoResource toResource(String name, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events)
            throws KeyNotSpecifiedException;
    
    
    /**
     * Creates a new metric for this resource's type.
     */
    public ExUnoMetric toMetric(String metricType, String value) throws ExUnoException;
    
    /**
     * Creates a new numeric metric for this resource type.
     */
    public ExUnoMetric toMetric(String metricType, Number value) throws ExUnoException;
    
    /**
     * Creates a new metric for this resource type.
     */
    public ExUnoMetric toMetric(String metricType, Boolean value) throws ExUnoException;
    
    /**
     * Creates a new event based on this resource definition.
     */
    public ExUnoEvent toEvent(String eventType, String message) throws ExUnoException;
    
    /**
     * Creates a new event based on this resource definition.
     */
    public ExUnoEvent toEvent(String eventType, IResourceEvent.Severity severity, String message) throws ExUnoException;
    
    /**
     * Creates a new event based on this resource definition.
     */
    public ExUnoEvent toEvent(String eventType, String message, String recommendation) throws ExUnoException;
    
    /**
     * Creates a new event based on this resource definition.
     */
    public ExUnoEvent toEvent(String eventType, IResourceEvent.Severity severity, String message, String recommendation) throws ExUnoException;
    
    /**
     * Returns a String containing the type (id) of the resource. This value must be unique within the Plugin/Adpater.
     */
    public String getType();
    
    /**
     * Returns a String containing the UI friendly name of this resource type.
     */
    public String getTypeLabel();
    
    /**
     * Returns a String containing the limitation of this resource type.
     */
    public String getLimitation();
    
    /**
     * Returns whether the resource has a limitation regarding viewing its this type.
     */
    public boolean hasLimitation();
    
    /**
     * Returns metadata with the given key if it exists, else null.
     */
    public @Nullable String getMetadata(String key);
    
    /**
     * Returns the underlying metadata map. Done for packaging purposes, use with caution.
     */
    public Map<String, String> getMetadataMap();
    
    /**
     * Returns an ArrayList<IMetricDefinition> containing all the metrics that define the resource type.
     */
    public ArrayList<IMetricDefinition> getMetricDefinitions();
    
    /**
     * Returns an ArrayList<IMetricDefinition> containing only the metrics that are defined as keys of the resource type.
     */
    public ArrayList<IMetricDefinition> getKeyDefinitions();
    
    /**
     * Returns a ArrayList<IMetricDefinition> containing only the metrics that are defined
     * as properties of the resource type.
     */
    public ArrayList<IMetricDefinition> getPropertyDefinitions();
    
    /**
     * Returns an ArrayList<IMetricDefinition> containing only the metrics that are not defined as keys for the resource type.
     */
    public ArrayList<IMetricDefinition> getNonKeyDefinitions();
    
    /**
     * Returns a ArrayList<IMetricDefinition> containing only the metrics that
     * are defined as properties but not as keys of the resource type.
     */
    public ArrayList<IMetricDefinition> getNonKeyPropertyDefinitions();
    
    /**
     * Returns an ArrayList<IMetricDefinition> containing only the metrics that are not defined as properties for the resource type.
     */
    public ArrayList<IMetricDefinition> getNonPropertyDefinitions();
    
    /**
     * Returns an ArrayList<IEventDefinition> containing all defined events for the resource type.
     */
    public ArrayList<IEventDefinition> getEventDefinitions();
    
    /**
     * Returns a boolean indicating whether this resource type has the requested metric type.
     */
    public boolean hasMetricDefinition(String metricDefinitionType);
    
    /**
     * Returns the requested metric type definition if it is part of the resource type. Will throw an exception if there is no matching
     * definition for the requested type.
     */
    public IMetricDefinition getMetricDefinition(String metricDefinitionType) throws DefinitionNotFoundException;
    
    /**
     * Returns a boolean indicating whether this resource type has the requested event type.
     */
    public boolean hasEventDefinition(String eventDefinitionType);
    
    /**
     * Returns the requested event definition, or throws DefinitionNotFoundException when the
     * resource type has none of that type.
     */
    public IEventDefinition getEventDefinition(String eventDefinitionType) throws DefinitionNotFoundException;
    
    /** Returns String with the same details as {@link #toString}. */
    @Override
    public String toString();
    
    /** Returns String containing human readable form of the resource specification. */
    public String toString(int spaces);
}
