package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.Date;
import java.util.Map;

/**
 * An Event is something notable that happened to a {@link IResource}, with a type, message,
 * recommendation, severity and the time it happened.
 *
 */
public class ExUnoEvent implements IResourceEvent {

    /**
     * type, typeLabel, message and recommendation are never null after construction. The severity
     * may be null, because a collector may not recognise the severity its source reports.
     */
    private String type;
    private String typeLabel;
    private Severity severity;
    private String message;
    private String recommendation;
    private Date timestamp;

    /**
     * @param type the unique identifier of the event
     * @param typeLabel the user-friendly name of the event
     * @param severity the severity, which may be null
     * @param message what happened
     * @param timestamp when it happened; null means now
     */
    public ExUnoEvent(String type, String typeLabel, Severity severity, String message, Date timestamp) {
        // These three must be non-null because equals calls equals on them without a null check.
        if (type == null || typeLabel == null || message == null) {
            throw new IllegalArgumentException("Constructor must include a type, typeLabel, and message.");
        }
        this.type = type;
        this.typeLabel = typeLabel;
        this.severity = severity;
        this.message = message;
        // Set to the constant rather than null, so equals can call recommendation.equals. The
        // second constructor overwrites it only with a non-null value.
        this.recommendation = NO_RECOMMENDATION;
        // Null means the time of construction, which the second constructor always uses.
        this.timestamp = (timestamp == null) ? new Date() : timestamp;
    }

    /**
     * The event is stamped with the time of construction. No metadata is kept, so the metadata
     * argument is not read.
     *
     * @param recommendation what to do about it; null gives {@link IResourceEvent#NO_RECOMMENDATION}
     */
    public ExUnoEvent(String type, String typeLabel, Severity severity, String message, String recommendation, Map<String, String> metadata) {
        this(type, typeLabel, severity, message, null);
        if (recommendation != null) {
            this.recommendation = recommendation;
        }
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTypeLabel() {
        return typeLabel;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getRecommendation() {
        return recommendation;
    }

    @Override
    public Severity getSeverity() {
        return severity;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        String indent = ExUnoIndenter.getIndent(spaces);

        // 256 is only an initial capacity; the builder grows for longer text.
        StringBuilder eventString = new StringBuilder(256);
        eventString.append(indent).append(typeLabel);
        eventString.append("\n").append(indent).append("  Type:           ").append(type);
        // Appends "null" when the severity is null.
        eventString.append("\n").append(indent).append("  Severity:       ").append(severity);
        eventString.append("\n").append(indent).append("  Message:        ").append(message);
        eventString.append("\n").append(indent).append("  Recommendation: ").append(recommendation);
        eventString.append("\n").append(indent).append("  Timestamp:      ").append(timestamp);

        return eventString.toString();
    }

    /**
     * Timestamps are not compared, as with metrics, so the same event recorded at another time
     * counts as equal.
     */
    @Override
    public boolean equals(IResourceEvent other) {
        ExUnoLogger.trace("Comparing ResourceEvents");

        // A null other throws NullPointerException here; a null field on the other side just gives
        // false.
        if (!type.equals(other.getType())) {
            ExUnoLogger.trace("Other ResourceEvent has a different type: ", other.getType());
            return false;
        }

        if (!typeLabel.equals(other.getTypeLabel())) {
            ExUnoLogger.trace("Other ResourceEvent has a different type label: ", other.getTypeLabel());
            return false;
        }

        // Compared with !=, so two null severities match, while a null on one side only does not.
        if (severity != other.getSeverity()) {
            ExUnoLogger.trace("Other ResourceEvent has a different severity: ", other.getSeverity());
            return false;
        }

        if (!message.equals(other.getMessage())) {
            ExUnoLogger.trace("Other ResourceEvent has a different message: ", other.getMessage());
            return false;
        }

        if (!recommendation.equals(other.getRecommendation())) {
            ExUnoLogger.trace("Other ResourceEvent has a different recommendation: ", other.getRecommendation());
            return false;
        }

        ExUnoLogger.trace("ResourceEvents are the same!");
        return true;
    }
}
