package com.garterel.exuno.definition;

import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.IResourceEvent;

import java.util.Map;

/**
 * Interface for a resource event definition. Use it to generate {@link ExUnoEvent ExUnoEvents}.
 */
public interface IEventDefinition {
    /**
     * Returns an event with this definition's severity and recommendation.
     */
    public ExUnoEvent toEvent(String message) throws InvalidValueException;

    /**
     * Returns an event with the given severity and this definition's recommendation.
     */
    public ExUnoEvent toEvent(IResourceEvent.Severity severity, String message) throws InvalidValueException;

    /**
     * Returns an event with this definition's severity and the given recommendation.
     */
    public ExUnoEvent toEvent(String message, String recommendation) throws InvalidValueException;

    /**
     * Returns an event with the given severity and recommendation.
     */
    public ExUnoEvent toEvent(IResourceEvent.Severity severity, String message, String recommendation) throws InvalidValueException;

    /**
     * Returns a String containing the type (id) of the event. Should be unique within the parent Resource Definition.
     */
    public String getType();

    /**
     * Returns a String containing the UI friendly label of this event.
     */
    public String getTypeLabel();

    /**
     * Returns the default severity of events built from this definition.
     */
    public IResourceEvent.Severity getSeverity();

    /**
     * Returns the default recommendation of events built from this definition.
     */
    public String getRecommendation();

    /**
     * Returns metadata with the given key if it exists, else null.
     */
    public @Nullable String getMetadata(String key);

    /**
     * Returns the underlying metadata map. Done for packaging purposes, use with caution.
     */
    public Map<String, String> getMetadataMap();

    /** Returns String with the same details as {@link #toString}. */
    @Override
    public String toString();

    /**
     * Returns a String containing a human readable form of the event specification.
     */
    public String toString(int spaces);
}
