package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoRelationshipReferenceType;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoMetric;

import java.util.Map;
import java.util.Set;

/**
 * Interface for a resource metric definition.
 *
 */
public interface IMetricDefinition {
    /**
     * Sentinel limitation text; a definition whose limitation equals this, ignoring case, reports
     * no limitation.
     */
    public static final String NO_LIMITATION = "No Limitation";
    
    /**
     * Returns generated metric based on this definition.
     */
    public ExUnoMetric toMetric(String value) throws InvalidValueException;
    
    /**
     * Returns generated metric based on this definition.
     */
    public ExUnoMetric toMetric(Number value) throws InvalidValueException;
    
    /**
     * Returns generated metric based on this definition.
     */
    public ExUnoMetric toMetric(Boolean value) throws InvalidValueException;
    
    /**
     * Returns a String containing the type (id) of the metric. Should be unique within the parent Resource Definition.
     */
    public String getType();
    
    /**
     * Returns a String containing the UI friendly label of this metric.
     */
    public String getTypeLabel();
    
    /**
     * Returns a boolean indicating whether this metric is defined to be a metric.
     */
    public boolean isMetric();
    
    /**
     * Returns a boolean indicating whether this metric is defined to be a property.
     */
    public boolean isProperty();
    
    /**
     * Returns a boolean indicating whether this metric is defined to be a key.
     */
    public boolean isKey();
    
    /**
     * Returns a boolean indicating whether this metric is defined to be a String.
     */
    public boolean isString();
    
    /**
     * Returns a boolean indicating whether this metric is defined to be a boolean.
     */
    public boolean isBoolean();
    
    /**
     * Returns a boolean indicating whether the metric is defined as any numeric type.
     */
    public boolean isNumeric();
    
    /**
     * Returns a boolean indicating whether the metric is defined as an integer.
     */
    public boolean isInteger();
    
    /**
     * Returns a boolean indicating whether the metric is defined as a float.
     */
    public boolean isFloat();
    
    /**
     * Returns a boolean indicating whether the metric is defined as a counter.
     */
    public boolean isCounter();
    
    /**
     * Returns a boolean indicating whether the metric is defined as an enum.
     */
    public boolean isEnum();
    
    /**
     * Returns a Set<String> containing the valid String values of an Enum metric. Will throw an ExUnoException if the metric is not defined as an
     * enum.
     */
    public Set<String> getValidEnumValues() throws ExUnoException;
    
    /**
     * Returns an ExUnoUnit containing the units of this metric.
     */
    public ExUnoUnit getUnits();
    
    /**
     * Returns an ExUnoDataType with the data type of this metric.
     */
    public ExUnoDataType getDataType();
    
    /**
     * Returns a Set<String> containing the optional tags for this metric if there are any.
     */
    public Set<String> getTags();
    
    /**
     * Returns a boolean indicating whether this metric has the queried tag.
     */
    public boolean hasTag(String tag);
    
    /**
     * Returns a String containing the UI friendly description of this metric.
     */
    public String getDescription();
    
    /**
     * Returns a String containing the limitation of this metric.
     */
    public String getLimitation();
    
    /**
     * Returns a boolean indicating whether the metric has a specific limitation attached to it.
     */
    public boolean hasLimitation();
    
    /**
     * Returns whether the metric has a metadata category indicated that will be used to organize the metric in the Resource details page.
     */
    public boolean isCategorized();
    
    /**
     * Returns a string containing the category for this metric if there is one.
     */
    public String getCategory();
    
    /**
     * Returns a boolean indicating whether this metric is an external relationship definition.
     */
    public boolean isExternalRelationshipMetric();
    
    /**
     * Returns the relevant relationship reference type if this metric is a external relationship metric, otherwise, returns NONE.
     */
    public ExUnoRelationshipReferenceType getExternalRelationshipType();
    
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
     * Returns a String containing a human readable form of the metric specification.
     */
    public String toString(int spaces);
}
