package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.ExUnoMetricClass;
import com.garterel.exuno.common.ExUnoRelationshipReferenceType;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.IMetric;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * ExUno implementation of a Metric definition. Use this class to generate {@link ExUnoMetric ExUnoMetrics}.
 *
 */
public class MetricDefinition implements IMetricDefinition {
    /**
     * Builder-style definition; every with/as method changes this instance and returns it for
     * chaining.
     */
    private String type;
    private String typeLabel;
    private ExUnoMetricClass metricClass;
    private ExUnoDataType dataType;
    private ExUnoUnit units;
    private Set<String> tags;
    private String description;
    private String limitation;
    private ExUnoCategory category;
    private Map<String, String> metadata;
    private ExUnoRelationshipReferenceType externalRelationshipType;
    private ExUnoEnumDefinition enumDefinition;

    /**
     * Creates a new metric definition of the specified type and type label.
     */
    public MetricDefinition(String type, String typeLabel) {
        this.type = type;
        this.typeLabel = typeLabel;
        // Defaults: a unitless, uncategorized String metric whose description is its label and
        // that has no limitation.
        this.metricClass = ExUnoMetricClass.METRIC;
        this.dataType = ExUnoDataType.STRING;
        this.units = ExUnoUnit.UNITLESS;
        this.tags = new HashSet<String>();
        this.description = typeLabel;
        this.limitation = NO_LIMITATION;
        this.category = ExUnoCategory.UNCATEGORIZED;
        this.metadata = new LinkedHashMap<String, String>();
        this.externalRelationshipType = ExUnoRelationshipReferenceType.NONE;
        this.enumDefinition = null;
    }

    /**
     * Defines this type as a property. Properties are device properties that do not change as often as metrics or vanity information about the device.
     * This is just another classification for metrics.
     */
    public MetricDefinition asProperty() {
        // A Key stays a Key, so calling asProperty after asKey does not downgrade it; asKey always
        // wins.
        if (this.metricClass != ExUnoMetricClass.KEY) {
            this.metricClass = ExUnoMetricClass.PROPERTY;
        }
        return this;
    }

    /**
     * Defines this metric definition as a Key. These are used for a Resource's identifier.
     */
    public MetricDefinition asKey() {
        this.metricClass = ExUnoMetricClass.KEY;
        return this;
    }

    /**
     * Specifies this metric type be a String data type. This is the default metric data type.
     */
    public MetricDefinition asString() {
        this.dataType = ExUnoDataType.STRING;
        return this;
    }

    /**
     * Specifies this metric type be an Integer data type.
     */
    public MetricDefinition asInteger() {
        this.dataType = ExUnoDataType.INTEGER;
        return this;
    }

    /**
     * Specifies this metric type be a Float data type.
     */
    public MetricDefinition asFloat() {
        this.dataType = ExUnoDataType.FLOAT;
        return this;
    }

    /**
     * Specifies this metric type be a Boolean data type.
     */
    public MetricDefinition asBoolean() {
        this.dataType = ExUnoDataType.BOOLEAN;
        return this;
    }

    /**
     * Specifies this metric type be a Counter data type.
     */
    public MetricDefinition asCounter() {
        this.dataType = ExUnoDataType.COUNTER;
        return this;
    }

    /**
     * Specifies this metric type be an Enumeration data type. Needs the valid String values this Enum type can have.
     */
    public MetricDefinition asEnum(String ... validValues) {
        // Duplicate values are merged, so asEnum("a", "a") gives one valid value.
        Set<String> validValuesSet = new HashSet<String>();
        for (String validValue : validValues) {
            validValuesSet.add(validValue);
        }
        this.dataType = ExUnoDataType.ENUM;
        this.enumDefinition = new ExUnoEnumDefinition(validValuesSet);
        return this;
    }

    /**
     * Specifies this metric type be an Enumeration data type. Needs the valid String values this Enum type can have.
     */
    public MetricDefinition asEnum(Set<String> validValues) {
        this.dataType = ExUnoDataType.ENUM;
        this.enumDefinition = new ExUnoEnumDefinition(validValues);
        return this;
    }

    /**
     * Adds units to the metric definition.
     */
    public MetricDefinition withUnits(ExUnoUnit units) {
        // Null arguments here and in the other with methods are ignored and keep the current
        // value.
        if (units != null) {
            this.units = units;
        }
        return this;
    }

    /**
     * Adds a single tag to the metric definition.
     */
    public MetricDefinition withTag(String tag) {
        return withTags(tag);
    }

    /**
     * Adds tags to the metric definition.
     */
    public MetricDefinition withTags(String ... tags) {
        // Tags are added to those already present, never replacing them; duplicates collapse in
        // the set.
        return withTags(new HashSet<String>(Arrays.asList(tags)));
    }

    /**
     * Adds tags to the metric definition.
     */
    public MetricDefinition withTags(Set<String> tags) {
        if (tags != null) {
            this.tags.addAll(tags);
        }
        return this;
    }

    /**
     * Adds a description to the metric definition.
     */
    public MetricDefinition withDescription(String description) {
        if (description != null) {
            this.description = description;
        }
        return this;
    }

    /**
     * Allows for definition of a specific limitation of the metric. <br>
     * &nbsp Eg: If a metric is not always collected, add a limitation like this:<br>
     * &nbsp &nbsp <code>.collectedWhen("the master server agent is running")</code>
     */
    public MetricDefinition collectedWhen(String limitation) {
        // The limitation starts as NO_LIMITATION, so this condition holds unless the field was
        // later nulled; each call replaces the earlier text instead of adding to it.
        if (this.limitation != null) {
            // For example, label "CPU" and "the agent is running" give "CPU will only be collected
            // when the agent is running.".
            this.limitation = typeLabel + " will only be collected when " + limitation + ".";
        }
        return this;
    }

    /**
     * Sets a predefined category; null is ignored.
     */
    public MetricDefinition withCategory(ExUnoCategory category) {
        if (category != null) {
            this.category = category;
        }
        return this;
    }

    /**
     * Adds the category which will be used to organize metrics in the Resource UI page. Categories
     * are case sensitive and are rendered in the UI regardless of what categories are available from an ExUnoCategory element.
     */
    public MetricDefinition withCustomCategory(String customCategoryString) {
        if (customCategoryString != null) {
            this.category = new ExUnoCategory(customCategoryString);
        }
        return this;
    }

    /**
     * Adds metadata to the Metric Definition Container to allow for consumers to keep track of any information associated with the metric.
     */
    public MetricDefinition withMetadata(String key, String value) {
        if (key != null) {
            this.metadata.put(key, value);
        }
        return this;
    }

    /**
     * Adds metadata to the Metric Definition Container to allow for consumers to keep track of any information associated with the metric.
     */
    public MetricDefinition withMetadata(Map<String, String> map) {
        if (map != null) {
            this.metadata.putAll(map);
        }
        return this;
    }

    /**
     * Marks this metric as the external identifier; at most one external relationship type may be
     * set, and a second call throws IllegalStateException.
     */
    public MetricDefinition asExternalIdentifier() {
        if (externalRelationshipType == ExUnoRelationshipReferenceType.NONE) {
            externalRelationshipType = ExUnoRelationshipReferenceType.IDENTIFIER;
        }
        else {
            throw new IllegalStateException("Only one external relationship type can be set for a given resource. (Attempted to set type as Identifier when type" +
                    " had already been set to " + externalRelationshipType.toString() + ")");
        }
        return this;
    }

    /**
     * Marks this metric as a reference to a parent; throws if another external relationship type
     * is already set.
     */
    public MetricDefinition asExternalReferenceToParent() {
        if (externalRelationshipType == ExUnoRelationshipReferenceType.NONE) {
            externalRelationshipType = ExUnoRelationshipReferenceType.REFERENCE_TO_PARENT;
        }
        else {
            throw new IllegalStateException("Only one external relationship type can be set for a given resource. (Attempted to set type as Reference To Parent " +
                    " when type had already been set to " + externalRelationshipType.toString() + ")");
        }
        return this;
    }

    /**
     * Marks this metric as a reference to a child; throws if another external relationship type is
     * already set.
     */
    public MetricDefinition asExternalReferenceToChild() {
        if (externalRelationshipType == ExUnoRelationshipReferenceType.NONE) {
            externalRelationshipType = ExUnoRelationshipReferenceType.REFERENCE_TO_CHILD;
        }
        else {
            throw new IllegalStateException("Only one external relationship type can be set for a given resource. (Attempted to set type as Reference to Child " +
                    "when type had already been set to " + externalRelationshipType.toString() + ")");
        }
        return this;
    }

    /**
     * Marks this metric as a reference to a companion; throws if another external relationship
     * type is already set.
     */
    public MetricDefinition asExternalReferenceToCompanion() {
        if (externalRelationshipType == ExUnoRelationshipReferenceType.NONE) {
            externalRelationshipType = ExUnoRelationshipReferenceType.REFERENCE_TO_COMPANION;
        }
        else {
            throw new IllegalStateException("Only one external relationship type can be set for a given resource. (Setting type as Reference to Companion " +
                    "when type had already been set to " + externalRelationshipType.toString() + ")");
        }
        return this;
    }

    /**
     * Creates a new {@link ExUnoMetric} from the provided value which has defintion of the Metric Definition.
     */
    @Override
    public ExUnoMetric toMetric(String value) throws InvalidValueException {
        // The tags set is passed as is, not copied here.
        ExUnoMetric metric = new ExUnoMetric(this.getType(), this.getTypeLabel(), value, this.getMetricClass(), this.getUnits(), this.getTags());
        metric.setCategory(category);
        metric.setExternalRelationshipType(externalRelationshipType);

        // The enum definition is attached before the type check so that the data type then matches
        // ENUM.
        if (this.isEnum()) {
            metric.asEnum(this.enumDefinition);
        }

        assertCorrectDataType(metric);

        return metric;
    }

    /**
     * Creates a new {@link ExUnoMetric} from the provided value which has defintion of the Metric Definition.
     */
    @Override
    public ExUnoMetric toMetric(Number value) throws InvalidValueException {
        ExUnoMetric metric =  new ExUnoMetric(this.getType(), this.getTypeLabel(), value, this.getMetricClass(), this.getUnits(), this.getTags());
        metric.setCategory(category);
        metric.setExternalRelationshipType(externalRelationshipType);

        // Counter metrics are returned straight after conversion and skip the type check.
        if (this.getDataType().isCounter()) {
            return metric.asCounter();
        }

        assertCorrectDataType(metric);

        return metric;
    }

    /**
     * Creates a new {@link ExUnoMetric} from the provided value which has defintion of the Metric Definition.
     */
    @Override
    public ExUnoMetric toMetric(Boolean value) throws InvalidValueException {
        ExUnoMetric metric = new ExUnoMetric(this.getType(), this.getTypeLabel(), value, this.getMetricClass(), this.getUnits(), this.getTags());
        metric.setCategory(category);
        metric.setExternalRelationshipType(externalRelationshipType);

        assertCorrectDataType(metric);

        return metric;
    }

    /**
     * Throws when the data type the metric got from its value differs from the defined one, for
     * example a Boolean passed to an Integer definition.
     */
    private void assertCorrectDataType(IMetric metric) throws InvalidValueException {
        if (!metric.getDataType().equals(getDataType())) {
            throw new InvalidValueException("Provided value does not match defined type '" + getDataType() + "' for MetricDefinition '" + getType() + "'");
        }
    }

    /**
     * Returns a String containing This metric definition's type.
     */
    @Override
    public String getType() {
        return this.type;
    }

    /**
     * Returns a String containing This metric definition's type label.
     */
    @Override
    public String getTypeLabel() {
        return this.typeLabel;
    }

    /**
     * Private because the interface exposes the class only through isMetric, isProperty and isKey.
     */
    private ExUnoMetricClass getMetricClass() {
        return this.metricClass;
    }

    /**
     * Returns a boolean indicating whether the metric is defined as a metric.
     */
    @Override
    public boolean isMetric() {
        return (this.metricClass.isMetric());
    }

    /**
     * Returns a boolean indicating whether the metric is defined as a property.
     */
    @Override
    public boolean isProperty() {
        return (this.metricClass.isProperty());
    }

    /**
     * Returns a boolean indicating whether the metric is defined as a key.
     */
    @Override
    public boolean isKey() {
        return (this.metricClass.isKey());
    }

    /**
     * Returns a boolean indicating whether the metric is defined as a string.
     */
    @Override
    public boolean isString() {
        return (this.dataType.isString());
    }

    /**
     * Returns a boolean indicating whether the metric is defined as a boolean.
     */
    @Override
    public boolean isBoolean() {
        return (this.dataType.isBoolean());
    }

    /**
     * Returns a boolean indicating whether the metric is defined as any numeric type.
     */
    @Override
    public boolean isNumeric() {
        return (this.dataType.isNumeric());
    }

    /**
     * Returns a boolean indicating whether the metric is defined as an integer.
     */
    @Override
    public boolean isInteger() {
        return (this.dataType.isInteger());
    }

    /**
     * Returns a boolean indicating whether the metric is defined as a float.
     */
    @Override
    public boolean isFloat() {
        return (this.dataType.isFloat());
    }

    /**
     * Returns a boolean indicating whether the metric is defined as a counter.
     */
    @Override
    public boolean isCounter() {
        return (this.dataType.isCounter());
    }

    /**
     * Returns a boolean indicating whether the metric is defined as an enum.
     */
    @Override
    public boolean isEnum() {
        return (this.dataType.isEnum());
    }

    /**
     * Returns a set of the valid string values this enum metric can have.
     */
    @Override
    public Set<String> getValidEnumValues() throws ExUnoException {
        if (!this.isEnum()) {
            throw new ExUnoException("This metric is not an Enum metric.");
        }

        // enumDefinition is set whenever asEnum set the ENUM data type, so it is not null here.
        return enumDefinition.getValidValues();
    }

    /**
     * Returns a {@link ExUnoUnit} unit denoting the unit of this metric.
     */
    @Override
    public ExUnoUnit getUnits() {
        return this.units;
    }

    /**
     * Returns a {@link ExUnoDataType} unit denoting the attached data type for this metric definition.
     */
    @Override
    public ExUnoDataType getDataType() {
        return this.dataType;
    }

    /**
     * Returns Set<String> containing the optional tags that may be attached to this metric definition.
     */
    @Override
    public Set<String> getTags() {
        return this.tags;
    }

    /**
     * Returns a String containing the UI friendly description of this metric definition.
     */
    @Override
    public String getDescription() {
        return this.description;
    }

    /**
     * Returns wherther this metric definition has a limitation attached to it.
     */
    @Override
    public boolean hasLimitation() {
        // Throws NullPointerException if limitation is null.
        return (!limitation.equalsIgnoreCase(NO_LIMITATION));
    }

    /**
     * Returns NO_LIMITATION when no limitation has been set.
     */
    @Override
    public String getLimitation() {
        return this.limitation;
    }

    /**
     * Returns whether this metric definition has the queried tag.
     */
    @Override
    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    /**
     * Returns whether a category other than UNCATEGORIZED is set, as decided by ExUnoCategory.
     */
    @Override
    public boolean isCategorized() {
        return category.isCategorized();
    }

    /**
     * Returns the category's text form, including for the uncategorized default.
     */
    @Override
    public String getCategory() {
        return category.toString();
    }

    /**
     * True once any of the asExternal methods has been called.
     */
    @Override
    public boolean isExternalRelationshipMetric() {
        return externalRelationshipType != ExUnoRelationshipReferenceType.NONE;
    }

    /**
     * Returns NONE unless an asExternal method has been called.
     */
    @Override
    public ExUnoRelationshipReferenceType getExternalRelationshipType() {
        return externalRelationshipType;
    }

    /**
     * Returns the value of the metadata associated with the provided key, if one is defined.
     */

    @Override
    public @Nullable String getMetadata(String key) {
        return metadata.get(key);
    }

    /**
     * Returns a map of the defined metadata.
     */
    @Override
    public Map<String, String> getMetadataMap() {
        // Returns the live map, so changes made by callers change this definition.
        return metadata;
    }

    /**
     * A key mapped to a null value counts as absent.
     */
    public boolean hasMetadata(String key) {
        return (metadata.get(key) != null);
    }

    /**
     * Returns a String containing this metric definition in a human readable form.
     */
    @Override
    public String toString() {
        return toString(0);
    }

    /**
     * Returns a String containing this metric definition in a human readable form.
     */
    @Override
    public String toString(int spaces) {
        String indent = ExUnoIndenter.getIndent(spaces);
        String type = getType();
        ExUnoUnit units = getUnits();
        ExUnoDataType dataType = getDataType();
        Set<String> tags = getTags();

        // Each field goes on its own line with a fixed-width label; optional lines are left out
        // when they have their default value.
        StringBuilder metricString = new StringBuilder(indent).append(this.getTypeLabel());
        metricString.append("\n" + indent + "  Type:          " + type + " (" + metricClass.toString() + ")");
        metricString.append("\n" + indent + "  Data Type:     " + dataType);
        if (hasLimitation()) {
            metricString.append("\n" + indent + "  Limitation:    " + limitation);
        }
        if (!units.equals(ExUnoUnit.UNITLESS)) {
            metricString.append("\n" + indent + "  Units:         " + units);
        }
        if (tags.size() > 0) {
            metricString.append("\n" + indent + "  Tags:          " + tags);
        }
        metricString.append("\n" + indent + "  Category:      " + category);

        if (externalRelationshipType != ExUnoRelationshipReferenceType.NONE) {
            metricString.append("\n" + indent + "  External:    " + externalRelationshipType.toString());
        }

        metricString.append("\n" + indent + "  Description:   " + description);

        // Add enum values if this metric is an enum
        if (this.isEnum()) {
            try {
                metricString.append("\n" + indent + "  Valid Values:  " + this.getValidEnumValues());
            }
            catch (ExUnoException e) {
                // This error will not be thrown as this code is only executed if the metric is an enum.
            }
        }

        return metricString.toString();
    }
}
