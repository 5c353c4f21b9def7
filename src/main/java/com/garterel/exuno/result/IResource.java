package com.garterel.exuno.result;

import com.garterel.exuno.common.Nullable;

import java.util.ArrayList;

/**
 * A Resource is one collected item, identified by its type and key metrics, together with its
 * {@link IMetric}s and {@link IResourceEvent}s.
 *
 */
public interface IResource {

    /**
     * @return the id built from the type and the current key metrics
     */
    String getUniqueId();

    /**
     * The type is part of the unique id and the only input to ExUnoResource.hashCode.
     */
    String getType();

    String getTypeLabel();

    /**
     * @return the name of the resource, never null
     */
    String getName();

    /**
     * ExUnoResource.equals checks this before reading getMetric on the other resource.
     */
    boolean hasMetric(String type);

    /**
     * @return the metric of the given type, or null
     */
    @Nullable
    IMetric getMetric(String type);

    /**
     * @return the text value of the metric of the given type, or null when there is none
     */
    @Nullable
    String getMetricStringValue(String type);

    /**
     * @return the numeric value of the metric of the given type, or null
     */
    @Nullable
    Number getMetricNumberValue(String type);

    /**
     * @return a new list of the metrics, in the order they were added
     */
    ArrayList<IMetric> getMetrics();

    /**
     * @return a new list of the events
     */
    ArrayList<IResourceEvent> getEvents();

    /**
     * @return true if an event with the same content is attached
     */
    boolean hasEvent(IResourceEvent event);

    String toString();

    /**
     * ExUnoResource nests its metrics and events 4 spaces deeper than spaces.
     */
    String toString(int spaces);

    /**
     * Compares the content of two resources. It overloads equals instead of overriding
     * Object.equals(Object).
     */
    boolean equals(IResource other);
}
