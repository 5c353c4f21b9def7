package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.common.ExUnoRelationshipReferenceType;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.common.Nullable;

import java.util.Collection;
import java.util.Date;
import java.util.Set;

/**
 * A Metric is one named value of an {@link IResource}: a measured metric, a property or a key.
 * The typed getters return null when the value is not of that kind.
 *
 */
public interface IMetric {

    /**
     * @return the unique identifier of the metric
     */
    String getType();

    /**
     * @return the user-friendly name of the metric
     */
    String getTypeLabel();

    /**
     * @return the value as text
     */
    String getStringValue();

    /**
     * @return the numeric value, or null for a non-numeric metric
     */
    @Nullable
    Number getNumberValue();

    /**
     * @return the numeric value as a Long, or null
     */
    @Nullable
    Long getLongValue();

    /**
     * @return the numeric value as an Integer, or null
     */
    @Nullable
    Integer getIntValue();

    /**
     * @return the numeric value as a Short, or null
     */
    @Nullable
    Short getShortValue();

    /**
     * @return the numeric value as a Byte, or null
     */
    @Nullable
    Byte getByteValue();

    /**
     * @return the numeric value as a Double, or null
     */
    @Nullable
    Double getDoubleValue();

    /**
     * @return the numeric value as a Float, or null
     */
    @Nullable
    Float getFloatValue();

    /**
     * @return the boolean value, or null for a non-boolean metric
     */
    @Nullable
    Boolean getBooleanValue();

    /**
     * @return true if this is a measured metric
     */
    boolean isMetric();

    /**
     * @return true if this is a property
     */
    boolean isProperty();

    /**
     * @return true if this is a key of its resource
     */
    boolean isKey();

    /**
     * @return the units of the value
     */
    ExUnoUnit getUnits();

    /**
     * @return the data type of the value
     */
    ExUnoDataType getDataType();

    boolean isString();

    boolean isBoolean();

    boolean isNumeric();

    boolean isInteger();

    boolean isFloat();

    boolean isCounter();

    /**
     * @return the time the value was taken
     */
    Date getTimestamp();

    /**
     * @return true if the category is not the uncategorized one
     */
    boolean isCategorized();

    /**
     * @return the text of the category
     */
    String getCategory();

    /**
     * @return true if the metric refers to a resource outside its own
     */
    boolean isExternalRelationshipMetric();

    ExUnoRelationshipReferenceType getExternalRelationshipType();

    /**
     * A Set, so each tag appears at most once.
     */
    Set<String> getTags();

    boolean hasTag(String tag);

    /**
     * @return true if any of the given tags is set on this metric
     */
    boolean hasAnyTag(Collection<String> tags);

    /**
     * Redeclared only to document it. Object already supplies toString, so implementers are not
     * forced to write one.
     */
    String toString();

    /**
     * ExUnoResource calls this with its own indent plus 4 to nest the metric under the resource.
     */
    String toString(int spaces);

    /**
     * Compares the content of two metrics. It overloads equals instead of overriding
     * Object.equals(Object).
     */
    boolean equals(IMetric other);
}
