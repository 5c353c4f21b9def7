package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.IResourceEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class defines a {@link IEventDefinition} for use with the Exploration Utility.
 */
public class EventDefinition implements IEventDefinition
{
    /**
     * type and typeLabel are stored without checks; invalid values show up only when an event is
     * built.
     */
    private String type;
    private String typeLabel;
    private IResourceEvent.Severity severity;
    private String recommendation;
    private LinkedHashMap<String, String> metadata;
    
    public EventDefinition(String type, String typeLabel)
    {
        // New definitions start at INFO severity with the recommendation "No Recommendation".
        this.type = type;
        this.typeLabel = typeLabel;
        this.severity = IResourceEvent.Severity.INFO;
        this.recommendation = IResourceEvent.NO_RECOMMENDATION;
        this.metadata = new LinkedHashMap<String, String>();
    }

    
    /**
     * Specifies that when the {@link ExUnoEvent} is recorded, that its {@link IResourceEvent.Severity}
     * will be {@link IResourceEvent.Severity#FATAL}.
     * 
     * @see #toEvent(String)
     */
    public EventDefinition asFatal()
    {
        // Each severity setter overwrites the last one, so the final call in a builder chain wins.
        this.severity = IResourceEvent.Severity.FATAL;
        return this;
    }
    
    /**
     * Specifies that when the {@link ExUnoEvent} is recorded, that its {@link IResourceEvent.Severity}
     * will be {@link IResourceEvent.Severity#CRITICAL}.
     * 
     * @see #toEvent(String)
     */
    public EventDefinition asCritical()
    {
        this.severity = IResourceEvent.Severity.CRITICAL;
        return this;
    }
    
    /**
     * Specifies that when the {@link ExUnoEvent} is recorded, that its {@link IResourceEvent.Severity}
     * will be {@link IResourceEvent.Severity#SERIOUS}.
     * 
     * @see #toEvent(String)
     */
    public EventDefinition asSerious()
    {
        this.severity = IResourceEvent.Severity.SERIOUS;
        return this;
    }
    
    /**
     * Specifies that when the {@link ExUnoEvent} is recorded, that its {@link IResourceEvent.Severity}
     * will be {@link IResourceEvent.Severity#INFO}.
     * 
     * This is the default {@link IResourceEvent.Severity} for new instances of {@link EventDefinition}.
     * 
     * @see #toEvent(String)
     */
    public EventDefinition asInfo()
    {
        this.severity = IResourceEvent.Severity.INFO;
        return this;
    }
    
    /**
     * Specifies that when the {@link ExUnoEvent} is recorded, that its {@link IResourceEvent.Severity}
     * will be {@link IResourceEvent.Severity#WARNING}.
     * 
     * @see #toEvent(String)
     */
    public EventDefinition asWarning()
    {
        this.severity = IResourceEvent.Severity.WARNING;
        return this;
    }
    
    /**
     * Specifies that when the {@link ExUnoEvent} is recorded, that its {@link IResourceEvent.Severity}
     * will be {@link IResourceEvent.Severity#DEBUG}.
     * 
     * @see #toEvent(String)
     */
    public EventDefinition asDebug()
    {
        this.severity = IResourceEvent.Severity.DEBUG;
        return this;
    }
    
    /**
     * Specifies the default recommendation for this {@link EventDefinition}.
     * This default recommendation will be used when calling {@link #toEvent(String)}.
     * 
     * @param recommendation the default recommendation.
     * @return this instance.
     */
    public EventDefinition withRecommendation(String recommendation)
    {
        this.recommendation = recommendation;
        return this;
    }
    
    /**
     * Adds a metadata key-value pair to this {@link EventDefinition}.
     * 
     * @param key the metadata key.
     * @param value the metadata value.
     * @return this instance.
     */
    public EventDefinition withMetadata(String key, String value)
    {
        // A later put with the same key replaces the earlier value while keeping the key's
        // original position in insertion order.
        this.metadata.put(key, value);
        return this;
    }
    
    /**
     * Adds all entries present in the provided {@link Map} to the metadata of this
     * {@link EventDefinition}. A null map is ignored.
     * 
     * @param metadata
     * @return this instance.
     * 
     * @see #withMetadata(String, String)
     */
    public EventDefinition withMetadata(Map<String, String> metadata)
    {
        // A null map is ignored, while null keys or values inside it are copied as they are.
        if(metadata != null)
        {
            this.metadata.putAll(metadata);
        }
        return this;
    }

    /**
     * Creates an instance of {@link ExUnoEvent} representing this event with the
     * specified message. Other values such as the event's {@link #type},
     * {@link #typeLabel}, {@link #severity} and {@link #recommendation} will take the default values
     * specified in this {@link IEventDefinition}.
     *
     * @param message information to include in the message.
     *
     * @throws InvalidValueException when passing invalid arguments for the type,
     *         label, message, severity or recommendation.
     */
    @Override
    public ExUnoEvent toEvent(String message) throws InvalidValueException
    {
        try {
            // ExUnoEvent reports bad arguments with IllegalArgumentException, which is rewrapped
            // as the checked InvalidValueException. Metadata is not passed on; the last argument
            // is always null.
            return new ExUnoEvent(getType(), getTypeLabel(), getSeverity(), message, getRecommendation(), null);
        }
        catch(IllegalArgumentException ex){
            throw new InvalidValueException(ex);
        }
    }

    /**
     * Creates an instance of {@link ExUnoEvent} representing this event with the
     * specified message and severity. Other values such as the event's {@link #type},
     * {@link #typeLabel} and {@link #recommendation} will take the default values
     * specified in this {@link IEventDefinition}.
     *
     * @param severity severity of the event to include in the message.
     * @param message description of the event to include in the message.
     *
     * @throws InvalidValueException when passing invalid arguments for the type,
     *         label, message, severity or recommendation.
     */
    @Override
    public ExUnoEvent toEvent(IResourceEvent.Severity severity, String message) throws InvalidValueException
    {
        try {
            // The severity passed in applies to this event only; the definition's own severity
            // stays unchanged.
            return new ExUnoEvent(getType(), getTypeLabel(), severity, message, getRecommendation(), null);
        }
        catch(IllegalArgumentException ex){
            throw new InvalidValueException(ex);
        }
    }

    /**
     * Creates an instance of {@link ExUnoEvent} representing this event with the
     * specified message and recommendation. Other values such as the event's {@link #type},
     * {@link #typeLabel} and {@link #severity} will take the default values
     * specified in this {@link IEventDefinition}.
     *
     * @param message description of the event to include in the message.
     * @param recommendation recommendation for the event to include in the message.
     * 
     * @throws InvalidValueException when passing invalid arguments for the type,
     *         label, message, severity or recommendation.
     */    
    @Override
    public ExUnoEvent toEvent(String message, String recommendation) throws InvalidValueException
    {
        try {
            // The recommendation passed in overrides the default for this event only.
            return new ExUnoEvent(getType(), getTypeLabel(), getSeverity(), message, recommendation, null);
        }
        catch(IllegalArgumentException ex){
            throw new InvalidValueException(ex);
        }
    }

    /**
     * Creates an instance of {@link ExUnoEvent} representing this event with the
     * specified severity, message and recommendation. Other values such as the event's {@link #type}
     * and {@link #typeLabel} will take the default values
     * specified in this {@link IEventDefinition}.
     *
     * @param severity severity of the event to include in the message.
     * @param message description of the event to include in the message.
     * @param recommendation recommendation for the event to include in the message.
     *
     * @throws InvalidValueException when passing invalid arguments for the type,
     *         label, message, severity or recommendation.
     */
    @Override
    public ExUnoEvent toEvent(IResourceEvent.Severity severity, String message, String recommendation) throws InvalidValueException
    {
        try {
            return new ExUnoEvent(getType(), getTypeLabel(), severity, message, recommendation, null);
        }
        catch(IllegalArgumentException ex){
            throw new InvalidValueException(ex);
        }
    }

    /**
     * @return the {@link IResourceEvent.Severity} assigned to this event.
     */
    @Override
    public IResourceEvent.Severity getSeverity()
    {
        return this.severity;
    }

    /**
     * @return the descriptive label for this event.
     */
    @Override
    public String getTypeLabel()
    {
        return this.typeLabel;
    }

    /**
     * @return the type of this event.
     */
    @Override
    public String getType()
    {
        return this.type;
    }

    /**
     * @return a recommendation to include in the {@link ExUnoEvent} that would
     *         be returned by a call to {@link #toEvent(String)}, or null.
     */
    @Override
    public String getRecommendation()
    {
        return this.recommendation;
    }

    /**
     * @param key the key associated with the metadata value to return.
     * @return the metadata value stored under the given key, or null.
     */
    @Override
    @Nullable
    public String getMetadata(String key)
    {
        return this.metadata.get(key);
    }
    
    /**
     * @return a map of all of the metadata associated with with this definition.
     */
    @Override
    public Map<String, String> getMetadataMap()
    {
        // Returns the live backing map, so changes through it alter this definition.
        return this.metadata;
    }
    
    /**
     * @param key a metadata key to search for.
     * @return true if this {@link EventDefinition} contains a non-null
     *         metadata value under the given key, 
     *         false otherwise.
     */
    public boolean hasMetadata(String key)
    {
        // A key mapped to null counts as absent, which differs from containsKey.
        return this.metadata.get(key) != null;
    }

    @Override
    public String toString()
    {
        return toString(0);
    }

    /**
     * This method is used to format an instance of this event definition
     * for output to the console.
     *
     * @param spaces number of initial spaces to include when stringifying this instance.
     * @return a formatted {@link String}.
     */
    @Override
    public String toString(int spaces)
    {
        ExUnoLogger.trace("Stringifying ResourceEvent");

        String indent = ExUnoIndenter.getIndent(spaces);

        // Only the label and type are printed; severity, recommendation and metadata are left out.
        StringBuilder eventString = new StringBuilder(indent).append(typeLabel);

        eventString.append("\n").append(indent).append("  Type:      ").append(type);

        return eventString.toString();
    }
}
