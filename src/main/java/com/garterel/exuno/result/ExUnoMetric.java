package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.ExUnoMetricClass;
import com.garterel.exuno.common.ExUnoRelationshipReferenceType;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.definition.ExUnoEnumDefinition;
import com.garterel.exuno.logging.ExUnoLogger;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Class for both metrics and properties collected by the ExUno Agent.
 * <p>
 * All metrics <b>MUST</b> contain the following elements through their constructors:
 * <ul>
 *     <li>{@code type} - Unique identifier for the metric</li>
 *     <li>{@code typeLabel} - User-friendly name for the metric</li>
 *     <li>{@code value} - The value to be collected. These may be {@code String}s
 *     or any child of {@code Number}. {@code enum}s <b>must</b> be {@code Strings}.
 *     </li>
 * </ul>
 * <p>
 * The following elements all provide defaults, but may be overridden individually
 * through either their constructors or the {@code with} methods.
 * <ul>
 *     <li>{@code metricClass} - Default is {@code METRIC}</li>
 *     <li>{@code units} - Default is {@link ExUnoUnit#UNITLESS}</li>
 *     <li>{@code category} - Default is {@link ExUnoCategory#UNCATEGORIZED}</li>
 *     <li>{@code timestamp} - Default is the time of construction</li>
 *     <li>{@code tags} - Default is an empty set</li>
 * </ul>
 */
public class ExUnoMetric implements IMetric {

    private String type;
    private String typeLabel;

    private String stringValue = null;
    private Number numberValue = null;
    private Boolean booleanValue = null;

    private ExUnoMetricClass metricClass;
    private ExUnoUnit units;

    private ExUnoCategory category;
    private ExUnoRelationshipReferenceType externalRelationshipType = ExUnoRelationshipReferenceType.NONE;

    private ExUnoDataType exUnoDataType;

    private Date timestamp;
    private Set<String> tags;

    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     */
    public ExUnoMetric(String type, String typeLabel, String value) {
        this(type, typeLabel, value, ExUnoMetricClass.METRIC, ExUnoUnit.UNITLESS, ExUnoCategory.UNCATEGORIZED, new Date(), new HashSet<String>());
    }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoMetricClass metricClass) { this(type, typeLabel, value); setMetricClass(metricClass); }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoUnit units) { this(type, typeLabel, value); setUnits(units); }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, Date timestamp) { this(type, typeLabel, value); setTimestamp(timestamp); }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, Set<String> tags) { this(type, typeLabel, value); addTags(tags); }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoMetricClass metricClass, ExUnoUnit units) {
        this(type, typeLabel, value, metricClass); setUnits(units);
    }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoMetricClass metricClass, Date timestamp) {
        this(type, typeLabel, value, metricClass); setTimestamp(timestamp);
    }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoMetricClass metricClass, Set<String> tags) {
        this(type, typeLabel, value, metricClass); addTags(tags);
    }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoUnit units, Date timestamp) {
        this(type, typeLabel, value, units); setTimestamp(timestamp);
    }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoUnit units, Set<String> tags) {
        this(type, typeLabel, value, units); addTags(tags);
    }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, Date timestamp, Set<String> tags) {
        this(type, typeLabel, value, timestamp); addTags(tags);
    }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoMetricClass metricClass, ExUnoUnit units, Date timestamp) {
        this(type, typeLabel, value, metricClass, units);
        setTimestamp(timestamp);
    }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoMetricClass metricClass, ExUnoUnit units, Set<String> tags) {
        this(type, typeLabel, value, metricClass, units);
        addTags(tags);
    }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoMetricClass metricClass, Date timestamp, Set<String> tags) {
        this(type, typeLabel, value, metricClass, timestamp);
        addTags(tags);
    }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoUnit units, Date timestamp, Set<String> tags) {
        this(type, typeLabel, value, units, timestamp);
        addTags(tags);
    }
    /**
     * Constructor for building a String ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code String} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param category the {@link ExUnoCategory} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, String value, ExUnoMetricClass metricClass, ExUnoUnit units, ExUnoCategory category, Date timestamp, Set<String> tags) {
        // The String, Number and Boolean constructors all end up here, so this is the one place
        // the required fields are checked. A null Number or Boolean reaches this as a null string
        // and is rejected before its own constructor reads the value.
        if (type == null || typeLabel == null || value == null) throw new IllegalArgumentException("Constructor must include a type, typeLabel, and value.");

        this.type = type;
        this.typeLabel = typeLabel;

        this.stringValue = value;
        // Null metric class, units, category and timestamp fall back to the same defaults as the
        // short constructors, so passing null to any overload never leaves these fields empty.
        this.metricClass = (metricClass == null) ? ExUnoMetricClass.METRIC : metricClass;
        this.units = (units == null) ? ExUnoUnit.UNITLESS : units;

        // This is STRING here even for numeric and boolean metrics. The Number and Boolean
        // constructors overwrite it once this call returns, so nothing between here and their
        // return may depend on the final type.
        this.exUnoDataType = ExUnoDataType.STRING;

        this.category = (category == null) ? ExUnoCategory.UNCATEGORIZED : category;
        this.timestamp = (timestamp == null) ? new Date() : new Date(timestamp.getTime());
        // The caller's set is copied, not kept, so later changes to it do not reach this metric's
        // tags.
        this.tags = new HashSet<>();

        if (tags != null) this.tags.addAll(tags);
    }

    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value) {
        this(type, typeLabel, value, ExUnoMetricClass.METRIC, ExUnoUnit.UNITLESS, ExUnoCategory.UNCATEGORIZED, new Date(), new HashSet<String>());
    }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoMetricClass metricClass) { this(type, typeLabel, value); setMetricClass(metricClass); }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoUnit units) { this(type, typeLabel, value); setUnits(units); }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, Date timestamp) { this(type, typeLabel, value); setTimestamp(timestamp); }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, Set<String> tags) { this(type, typeLabel, value); addTags(tags); }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoMetricClass metricClass, ExUnoUnit units) { this(type, typeLabel, value, metricClass); setUnits(units); }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoMetricClass metricClass, Date timestamp) { this(type, typeLabel, value, metricClass); setTimestamp(timestamp); }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoMetricClass metricClass, Set<String> tags) { this(type, typeLabel, value, metricClass); addTags(tags); }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoUnit units, Date timestamp) { this(type, typeLabel, value, units); setTimestamp(timestamp); }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoUnit units, Set<String> tags) {this(type, typeLabel, value, units); addTags(tags); }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, Date timestamp, Set<String> tags) {this(type, typeLabel, value, timestamp); addTags(tags); }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoMetricClass metricClass, ExUnoUnit units, Date timestamp) {
        this(type, typeLabel, value, metricClass, units);
        setTimestamp(timestamp);
    }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoMetricClass metricClass, ExUnoUnit units, Set<String> tags) {
        this(type, typeLabel, value, metricClass, units);
        addTags(tags);
    }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoMetricClass metricClass, Date timestamp, Set<String> tags) {
        this(type, typeLabel, value, metricClass, timestamp);
        addTags(tags);
    }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoUnit units, Date timestamp, Set<String> tags) {
        this(type, typeLabel, value, units, timestamp);
        addTags(tags);
    }
    /**
     * Constructor for building a Numeric ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Numeric} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param category the {@link ExUnoCategory} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Number value, ExUnoMetricClass metricClass, ExUnoUnit units, ExUnoCategory category, Date timestamp, Set<String> tags) {
        // A null value is turned into a null string so the delegated constructor throws before
        // determineNumericType would dereference it.
        this(type, typeLabel, value == null ? null : value.toString(), metricClass, units, category, timestamp, tags);

        // The string form is also kept in stringValue. For example, 42 is stored as "42", but
        // getStringValue rebuilds it from numberValue for numeric types.
        this.numberValue = value;
        // This replaces the STRING type set by the delegated constructor. Integer, Long, Short,
        // Byte, BigInteger and the atomic types become INTEGER. Double, Float and BigDecimal
        // become FLOAT.
        this.exUnoDataType = determineNumericType(value);

        // Logged only after the number and type are set, so the trace shows the final numeric
        // state and not the interim STRING one.
        ExUnoLogger.trace("Initialized Numeric Metric: ", this);
    }

    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value) {
        this(type, typeLabel, value, ExUnoMetricClass.METRIC, ExUnoUnit.UNITLESS, ExUnoCategory.UNCATEGORIZED, new Date(), new HashSet<String>());
    }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoMetricClass metricClass) { this(type, typeLabel, value); setMetricClass(metricClass); }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoUnit units) { this(type, typeLabel, value); setUnits(units); }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, Date timestamp) { this(type, typeLabel, value); setTimestamp(timestamp); }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, Set<String> tags) { this(type, typeLabel, value); addTags(tags); }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoMetricClass metricClass, ExUnoUnit units) { this(type, typeLabel, value, metricClass); setUnits(units); }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoMetricClass metricClass, Date timestamp) { this(type, typeLabel, value, metricClass); setTimestamp(timestamp); }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoMetricClass metricClass, Set<String> tags) { this(type, typeLabel, value, metricClass); addTags(tags); }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoUnit units, Date timestamp) { this(type, typeLabel, value, units); setTimestamp(timestamp); }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoUnit units, Set<String> tags) { this(type, typeLabel, value, units); addTags(tags); }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, Date timestamp, Set<String> tags) { this(type, typeLabel, value, timestamp); addTags(tags); }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoMetricClass metricClass, ExUnoUnit units, Date timestamp) {
        this(type, typeLabel, value, metricClass, units);
        setTimestamp(timestamp);
    }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoMetricClass metricClass, ExUnoUnit units, Set<String> tags) {
        this(type, typeLabel, value, metricClass, units);
        addTags(tags);
    }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoMetricClass metricClass, Date timestamp, Set<String> tags) {
        this(type, typeLabel, value, metricClass, timestamp);
        addTags(tags);
    }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoUnit units, Date timestamp, Set<String> tags) {
        this(type, typeLabel, value, units, timestamp);
        addTags(tags);
    }
    /**
     * Constructor for building a Boolean ExUnoMetric.
     *
     * @param type the {@code type} of the metric
     * @param typeLabel the user-friendly {@code typeLabel} of the new metric
     * @param value the {@code Boolean} value of the metric
     * @param metricClass the {@link ExUnoMetricClass} of the metric
     * @param units the {@link ExUnoUnit} of the metric
     * @param category the {@link ExUnoCategory} of the metric
     * @param timestamp the {@code timestamp} of the new metric
     * @param tags the {@code tags} to add to the new metric
     */
    public ExUnoMetric(String type, String typeLabel, Boolean value, ExUnoMetricClass metricClass, ExUnoUnit units, ExUnoCategory category, Date timestamp, Set<String> tags) {
        // A null Boolean is rejected by the delegated constructor before value.toString() could
        // matter.
        this(type, typeLabel, value == null ? null : value.toString(), metricClass, units, category, timestamp, tags);

        this.booleanValue = value;
        // This overrides the STRING type set by the delegated constructor.
        this.exUnoDataType = ExUnoDataType.BOOLEAN;
    }

    /**
     * Copies another IMetric field by field. The tag set and category are new objects, so changing
     * them here does not affect the source.
     */
    public ExUnoMetric(IMetric metric) {
        if (metric == null) throw new IllegalArgumentException("Constructor must not include any null parameters.");

        this.type = metric.getType();
        this.typeLabel = metric.getTypeLabel();
        // The string value is copied first and cleared below for numeric and boolean sources.
        // After this constructor, only the field that matches the data type is set.
        this.stringValue = metric.getStringValue();
        this.timestamp = metric.getTimestamp();
        this.tags = new HashSet<>();
        this.tags.addAll(metric.getTags());

        if (metric.getDataType().isNumeric()) {
            this.stringValue = null;
            this.numberValue = metric.getNumberValue();

        } else if (metric.getDataType().isBoolean()) {
            this.stringValue = null;
            this.booleanValue = metric.getBooleanValue();
        }

        // The checks run in the order key, property, metric, so a source that reports both key and
        // property becomes KEY.
        if (metric.isKey()) this.metricClass = ExUnoMetricClass.KEY;
        else if (metric.isProperty()) this.metricClass = ExUnoMetricClass.PROPERTY;
        else this.metricClass = ExUnoMetricClass.METRIC;

        this.exUnoDataType = metric.getDataType();
        // The category is rebuilt from its string form, so it is always created as a custom
        // category, even when the source used a predefined one.
        this.category = new ExUnoCategory(metric.getCategory());
        this.externalRelationshipType = metric.getExternalRelationshipType();
        this.units = metric.getUnits();
    }

    /**
     * Two nulls count as equal here. One null and one non-null never do.
     */
    private static boolean sameValue(String thisValue, String otherValue) {
        return (thisValue == null && otherValue == null) || (thisValue != null && otherValue != null && thisValue.equals(otherValue));
    }

    /**
     * This uses Number.equals, which also compares the boxed class. For example, Integer 5 and
     * Long 5 differ, and BigDecimal 1.0 and 1.00 differ because their scales differ.
     */
    private static boolean sameValue(Number thisValue, Number otherValue) {
        return (thisValue == null && otherValue == null) || (thisValue != null && otherValue != null && thisValue.equals(otherValue));
    }

    private static boolean sameValue(Boolean thisValue, Boolean otherValue) {
        return (thisValue == null && otherValue == null) || (thisValue != null && otherValue != null && thisValue.equals(otherValue));
    }

    /**
     * Classes are matched exactly, so subclasses and other Number types take the fallback. The
     * value must not be null.
     */
    private static ExUnoDataType determineNumericType(Number value) {
        if (value.getClass().equals(Integer.class) || value.getClass().equals(Long.class)) return ExUnoDataType.INTEGER;
        if (value.getClass().equals(Double.class) || value.getClass().equals(Float.class)) return ExUnoDataType.FLOAT;
        if (value.getClass().equals(BigDecimal.class)) return ExUnoDataType.FLOAT;
        if (value.getClass().equals(BigInteger.class)) return ExUnoDataType.INTEGER;
        if (value.getClass().equals(Short.class) || value.getClass().equals(Byte.class)) return ExUnoDataType.INTEGER;
        if (value.getClass().equals(AtomicInteger.class) || value.getClass().equals(AtomicLong.class)) return ExUnoDataType.INTEGER;

        // Any other Number type is logged and treated as FLOAT, not rejected.
        ExUnoLogger.warn("Found unexpected data type: ", value.getClass());
        return ExUnoDataType.FLOAT;
    }

    /**
     * @return the unique identifier
     */
    @Override
    public String getType() {
        return type;
    }

    /**
     * @return the user-friendly name
     */
    @Override
    public String getTypeLabel() {
        return typeLabel;
    }

    /**
     * @return the string representation value
     */
    @Override
    public String getStringValue() {
        // Non-string metrics rebuild the text from the typed value. The stored string is used only
        // when neither typed field is set.
        if (exUnoDataType.isString()) return stringValue;
        ExUnoLogger.trace("String value requested from ", exUnoDataType, " metric.");

        return numberValue != null ? numberValue.toString() : (booleanValue != null ? booleanValue.toString() : stringValue);
    }

    /**
     * @return the internal value as the abstract {@code Number} class.
     * Returns null if the internal data class is not set or is set to non-numeric.
     */
    @Nullable
    @Override
    public Number getNumberValue() {
        // Returns null, with an error log, for string, boolean or enum metrics instead of
        // throwing. Callers must check for null.
        if (!exUnoDataType.isNumeric()) {
            ExUnoLogger.error("Number value requested from ", exUnoDataType, " metric.");
            return null;
        }

        return numberValue;
    }

    /**
     * @return get the internal value as a {@code Long} or {@code null} if
     * the internal data type is {@code String} or {@code Boolean}.
     */
    @Nullable
    @Override
    public Long getLongValue() {
        if (!exUnoDataType.isNumeric()) {
            ExUnoLogger.error("Long value requested from ", exUnoDataType, " metric.");
            return null;
        }

        // numberValue can still be null on a numeric metric when it came from the copy constructor
        // with a null source number.
        if (numberValue == null) return null;
        // This uses Java narrowing, so a Double 3.9 becomes 3.
        return numberValue.longValue();
    }

    /**
     * @return get the internal value as an {@code Integer} or {@code null} if
     * the internal data type is {@code String} or {@code Boolean}.
     */
    @Nullable
    @Override
    public Integer getIntValue() {
        if (!exUnoDataType.isNumeric()) {
            ExUnoLogger.error("Int value requested from ", exUnoDataType, " metric.");
            return null;
        }

        if (numberValue == null) return null;
        // The conversion wraps without a check. For example, Long 5000000000 becomes 705032704
        // (5000000000 minus 2^32).
        return numberValue.intValue();
    }

    /**
     * @return get the internal value as a {@code Short} or {@code null} if
     * the internal data type is {@code String} or {@code Boolean}.
     */
    @Nullable
    @Override
    public Short getShortValue() {
        if (!exUnoDataType.isNumeric()) {
            ExUnoLogger.error("Short value requested from ", exUnoDataType, " metric.");
            return null;
        }

        if (numberValue == null) return null;
        // The conversion wraps without a check. For example, 70000 becomes 4464 (70000 minus
        // 65536).
        return numberValue.shortValue();
    }

    /**
     * @return get the internal value as a {@code Byte} or {@code null} if
     * the internal data type is {@code String} or {@code Boolean}.
     */
    @Nullable
    @Override
    public Byte getByteValue() {
        if (!exUnoDataType.isNumeric()) {
            ExUnoLogger.error("Byte value requested from ", exUnoDataType, " metric.");
            return null;
        }

        if (numberValue == null) return null;
        // The conversion wraps without a check. For example, 300 becomes 44 (300 minus 256).
        return numberValue.byteValue();
    }

    /**
     * @return get the internal value as a {@code Double} or {@code null} if
     * the internal data type is {@code String} or {@code Boolean}.
     */
    @Nullable
    @Override
    public Double getDoubleValue() {
        if (!exUnoDataType.isNumeric()) {
            ExUnoLogger.error("Double value requested from" , exUnoDataType, " metric.");
            return null;
        }

        if (numberValue == null) return null;
        return numberValue.doubleValue();
    }

    /**
     * @return get the internal value as a {@code Float} or {@code null} if
     * the internal data type is {@code String} or {@code Boolean}.
     */
    @Nullable
    @Override
    public Float getFloatValue() {
        if (!exUnoDataType.isNumeric()) {
            ExUnoLogger.error("Float value requested from ", exUnoDataType, " metric.");
            return null;
        }

        if (numberValue == null) return null;
        // Precision can be lost here. For example, Double 0.1 becomes the nearest float,
        // 0.100000001...
        return numberValue.floatValue();
    }

    /**
     * @return get the internal value as a {@code Boolean} or {@code null} if
     * the internal data class is {@code String} or {@code Numeric}.
     */
    @Nullable
    @Override
    public Boolean getBooleanValue() {
        // Only BOOLEAN metrics answer. Any other type logs an error and returns null.
        if (!exUnoDataType.isBoolean()) {
            ExUnoLogger.error("Boolean value requested from ", exUnoDataType, " metric.");
            return null;
        }

        return booleanValue;
    }

    /**
     * @return true if the {@link IMetric} is listed as a metric
     */
    @Override
    public boolean isMetric() { return metricClass.isMetric(); }

    /**
     * @return true if the {@link IMetric} is listed as a property
     */
    @Override
    public boolean isProperty() { return metricClass.isProperty(); }

    /**
     * @return true if the {@link IMetric} is listed as a key
     */
    @Override
    public boolean isKey() { return metricClass.isKey(); }

    /**
     * @return the units of the metric
     */
    @Override
    public ExUnoUnit getUnits() {
        return units;
    }

    /**
     * {@link #units} must not be {@code null}.
     *
     * @param units the new value for {@code units}
     */
    public void setUnits(ExUnoUnit units) {
        // A null argument is ignored, so units keep their previous value and never become null.
        if (units != null) this.units = units;
    }

    /**
     * @return the {@link ExUnoDataType} of the metric
     */
    @Override
    public ExUnoDataType getDataType() {
        return exUnoDataType;
    }

    @Override
    public boolean isString() {
        return exUnoDataType.isString();
    }

    @Override
    public boolean isBoolean() {
        return exUnoDataType.isBoolean();
    }

    @Override
    public boolean isNumeric() {
        return exUnoDataType.isNumeric();
    }

    @Override
    public boolean isInteger() {
        return exUnoDataType.isInteger();
    }

    @Override
    public boolean isFloat() {
        return exUnoDataType.isFloat();
    }

    @Override
    public boolean isCounter() {
        return exUnoDataType.isCounter();
    }

    public boolean isEnum() {
        return exUnoDataType.isEnum();
    }

    /**
     * @return a copy of the timestamp of the metric
     */
    @Override
    public Date getTimestamp() {
        // A copy is returned, so callers cannot change this metric's time through the result.
        return new Date(timestamp.getTime());
    }

    /**
     * {@link #timestamp} must not be {@code null}.
     *
     * @param timestamp the new value for {@code timestamp}
     */
    public void setTimestamp(Date timestamp) {
        // The date is copied on the way in. A null argument leaves the current timestamp in place.
        if (timestamp != null) this.timestamp = new Date(timestamp.getTime());
    }

    /**
     * @return if the metric has a non-{@link ExUnoCategory#UNCATEGORIZED} category
     */
    @Override
    public boolean isCategorized() {
        return category.isCategorized();
    }

    /**
     * @return the {@link ExUnoCategory} of the metric
     */
    @Override
    public String getCategory() {
        return category.toString();
    }

    /**
     * {@link #category} must not be {@code null}.
     *
     * @param category the new value for {@code category}
     */
    public void setCategory(ExUnoCategory category) {
        // A null argument is ignored, so category is never null once the constructors have run.
        if (category != null) this.category = category;
    }

    /**
     * @return whether this metric has an {@link ExUnoRelationshipReferenceType} other than {@code NONE}
     */
    @Override
    public boolean isExternalRelationshipMetric() {
        // Compared by identity, which works because the type is compared against the NONE
        // constant.
        return externalRelationshipType != ExUnoRelationshipReferenceType.NONE;
    }

    /**
     * @return the {@link ExUnoRelationshipReferenceType} of the metric
     */
    @Override
    public ExUnoRelationshipReferenceType getExternalRelationshipType() {
        return externalRelationshipType;
    }

    /**
     * {@link #externalRelationshipType} must not be {@code null}.
     *
     * @param externalRelationshipType the new value for {@code externalRelationshipType}
     */
    public void setExternalRelationshipType(ExUnoRelationshipReferenceType externalRelationshipType) {
        if (externalRelationshipType != null) this.externalRelationshipType = externalRelationshipType;
    }

    /**
     * @return the {@link Set} of {@code tags}
     */
    @Override
    public Set<String> getTags() {
        // The live set is returned, not a copy. Changes made through it change this metric's tags.
        return tags;
    }

    /**
     * @param tag a tag to lookup
     * @return true if {@code tag} is in {@code tags}
     */
    @Override
    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    /**
     * @return true if any {@code tag} in {@code listOfTags} is in {@code tags}
     */
    @Override
    public boolean hasAnyTag(Collection<String> listOfTags) {
        // Returns at the first match. An empty collection gives false, and a null collection
        // throws.
        for (String tag : listOfTags) {
            if (hasTag(tag)) return true;
        }

        return false;
    }

    /**
     * Update {@code value} to {@code value}.
     *
     * @param value new {@code value} to set
     */
    public void setValue(String value) {
        // Key metrics keep their constructed value. All three setValue overloads refuse the change
        // and only log a warning.
        if (isKey()) {
            ExUnoLogger.warn("Cannot change the value of Key Metrics. Problem occurred in metric: ", getType());

        } else if (value != null) {
            // Only the string is replaced. The data type is not changed, so for numeric or boolean
            // metrics getStringValue still reports the typed value.
            this.stringValue = value;
        }
    }

    /**
     * Update {@code value} to {@code value}.
     *
     * @param value new {@code value} to set
     */
    public void setValue(Number value) {
        if (isKey()) {
            ExUnoLogger.warn("Cannot change the value of Key Metrics. Problem occurred in metric: ", getType());

        } else if (value != null) {
            // All three value fields are reset together, so a former boolean value cannot show
            // through getStringValue.
            this.stringValue = value.toString();
            this.numberValue = value;
            this.booleanValue = null;

            // The type is recomputed because the new number may belong to another class. This also
            // turns a COUNTER back into INTEGER.
            this.exUnoDataType = determineNumericType(value);
        }
    }

    /**
     * Update {@code value} to {@code value}.
     *
     * @param value new {@code value} to set
     */
    public void setValue(Boolean value) {
        if (isKey()) {
            ExUnoLogger.warn("Cannot change the value of Key Metrics. Problem occurred in metric: ", getType());

        } else if (value != null) {
            this.stringValue = value.toString();
            this.numberValue = null;
            this.booleanValue = value;

            // Switching to a boolean clears any COUNTER, ENUM or numeric type.
            this.exUnoDataType = ExUnoDataType.BOOLEAN;
        }
    }

    private void setMetricClass(ExUnoMetricClass metricClass) {
        this.metricClass = (metricClass == null) ? ExUnoMetricClass.METRIC : metricClass;
    }

    public void setCustomCategory(String category) {
        if (category != null) this.category = new ExUnoCategory(category);
    }

    /**
     * Add {@code tag} to {@code tags}.
     *
     * @param tag a {@link String} to add to {@code tags}
     */
    public void addTag(String tag) {
        if (tag != null) tags.add(tag);
    }

    /**
     * Add {@code tags} into {@code tags}.
     *
     * @param tags an array of {@link String}s to add to {@code tags}
     */
    public void addTags(String... tags) {
        // The varargs are put into a new set first. A null array reference throws in
        // Arrays.asList; null elements are passed on to addAll.
        addTags(new HashSet<>(Arrays.asList(tags)));
    }

    /**
     * Add {@code tags} into {@code tags}.
     *
     * @param tags a {@link Collection} of {@link String}s to add to {@code tags}
     */
    public void addTags(Collection<String> tags) {
        // Null tags are ignored. Duplicate tags collapse because the target is a set.
        if (tags != null) this.tags.addAll(tags);
    }

    public ExUnoMetric withValue(String value) {
        setValue(value);
        return this;
    }

    public ExUnoMetric withValue(Number value) {
        setValue(value);
        return this;
    }

    public ExUnoMetric withValue(Boolean value) {
        setValue(value);
        return this;
    }

    public ExUnoMetric asProperty() {
        // A key is never downgraded to a property.
        if (metricClass != ExUnoMetricClass.KEY) {
            this.metricClass = ExUnoMetricClass.PROPERTY;
        }

        return this;
    }

    public ExUnoMetric asCounter() {
        // Only INTEGER metrics become counters. Any other type, including FLOAT, is left unchanged
        // with a warning.
        if (!exUnoDataType.isInteger()) {
            ExUnoLogger.warn("Only Integers may be counter metrics.");
            return this;
        }

        this.exUnoDataType = ExUnoDataType.COUNTER;

        return this;
    }

    public ExUnoMetric asEnum(ExUnoEnumDefinition enumDefinition) {
        // Only STRING metrics can become enums. The check must run before the type is changed on
        // the next line.
        if (!exUnoDataType.isString()) {
            ExUnoLogger.warn("Only Strings may be enum metrics.");
            return this;
        }

        // The type is set before setValue, and setValue(String) leaves the type alone, so the
        // metric stays ENUM. On a key metric setValue refuses, so the type changes but the value
        // does not.
        this.exUnoDataType = ExUnoDataType.ENUM;
        this.setValue(enumDefinition.enumerize(stringValue));

        return this;
    }

    /**
     * Overwrite the current {@code units} with {@code units}.
     *
     * @param units new ExUnoUnit
     * @return this with modified {@link ExUnoUnit}.
     */
    public ExUnoMetric withUnits(ExUnoUnit units) {
        setUnits(units);
        return this;
    }

    /**
     * Overwrite the current {@code category} with {@code category}.
     *
     * @param category new {@link ExUnoCategory}
     * @return this with modified {@link ExUnoCategory}.
     */
    public ExUnoMetric withCategory(ExUnoCategory category) {
        // A null argument is ignored and the current category is kept.
        if (category != null) this.category = category;
        return this;
    }

    /**
     * Overwrite the current {@code category} with custom category {@code category}.
     *
     * @param category new custom {@link String} category
     * @return this with modified {@link ExUnoCategory}.
     */
    public ExUnoMetric withCustomCategory(String category) {
        if (category != null) this.category = new ExUnoCategory(category);
        return this;
    }

    /**
     * Add a {@link #externalRelationshipType} to this metric.
     * Will not add an {@link #externalRelationshipType} if one already exists.
     *
     * @param externalRelationshipType an {@link ExUnoRelationshipReferenceType} for this metric
     * @return this, with an updated {@link ExUnoRelationshipReferenceType}
     */
    public ExUnoMetric withExternalRelationshipType(ExUnoRelationshipReferenceType externalRelationshipType) {
        if (externalRelationshipType != null) {
            // The first non-NONE type is kept. Later calls are logged and ignored, unlike
            // setExternalRelationshipType, which always overwrites.
            if (this.externalRelationshipType == ExUnoRelationshipReferenceType.NONE) {
                this.externalRelationshipType = externalRelationshipType;

            } else {
                ExUnoLogger.debug("Not setting external relationship type to ", externalRelationshipType, ": type is already set to ", this.externalRelationshipType, ".");
            }
        }

        return this;
    }

    /**
     * Overwrite the {@code timestamp} with {@code timestamp}.
     *
     * @param timestamp new timestamp
     * @return this with updated {@link #timestamp}
     */
    public ExUnoMetric withTimestamp(Date timestamp) {
        setTimestamp(timestamp);
        return this;
    }

    /**
     * Add {@code tag} to {@code tags}.
     *
     * @param tag {@link String} tag to add
     * @return this with updated {@link #tags}
     */
    public ExUnoMetric withTag(String tag) {
        addTag(tag);
        return this;
    }

    public ExUnoMetric withTags(String... tags) {
        addTags(tags);
        return this;
    }

    /**
     * Add {@code tags} to {@code tags}.
     *
     * @param tags {@link Collection} of {@link String}s to add
     * @return this with updated {@link #tags}
     */
    public ExUnoMetric withTags(Collection<String> tags) {
        addTags(tags);
        return this;
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        // The spaces value is passed to ExUnoIndenter so that nested output lines up. Every line
        // below is prefixed with the same indent.
        String indent = ExUnoIndenter.getIndent(spaces);
        StringBuilder metricString = new StringBuilder(256);

        metricString.append(indent).append(typeLabel);

        metricString.append("\n").append(indent).append("  Type:      ").append(type).append(" (").append(metricClass.toString()).append(")");
        // This goes through getStringValue, so numeric and boolean metrics show their typed value
        // and may add a trace log.
        metricString.append("\n").append(indent).append("  Value:     ").append(getStringValue());

        // Defaults are left out, so unitless, uncategorized and unrelated metrics print only the
        // lines that always apply.
        if (!units.equals(ExUnoUnit.UNITLESS)) metricString.append("\n").append(indent).append("  Units:     ").append(units);
        if (category.isCategorized()) metricString.append("\n").append(indent).append("  Category:  ").append(category);

        if (externalRelationshipType != ExUnoRelationshipReferenceType.NONE) {
            metricString.append("\n").append(indent).append("  External:  ").append(externalRelationshipType.toString());
        }

        metricString.append("\n").append(indent).append("  Data Type: ").append(exUnoDataType);
        metricString.append("\n").append(indent).append("  Timestamp: ").append(timestamp);

        if (tags.size() > 0) metricString.append("\n").append(indent).append("  Tags:      ").append(tags);

        return metricString.toString();
    }

    /**
     * Compares two metrics, determining if the context is the same.
     * @param other the other {@code IMetric} to equate
     * @return true if the metrics evaluate to equal
     */
    @Override
    public boolean equals(IMetric other) {
        // This overloads equals with an IMetric parameter. Collections that call equals(Object) do
        // not use it. A null other throws here.
        ExUnoLogger.trace("Comparing Metric '", getType(), "' to: ", other.getType());

        // Fields are compared from cheapest to most specific, and the method returns at the first
        // difference so the trace names only that difference.
        if (!type.equals(other.getType())) {
            ExUnoLogger.trace("Other Metric has a different type: ", other.getType());
            return false;
        }

        if (!typeLabel.equals(other.getTypeLabel())) {
            ExUnoLogger.trace("Other Metric has a different type label: ", other.getTypeLabel());
            return false;
        }

        // Data types must match before values are compared. This means INTEGER and COUNTER metrics
        // holding the same number are never equal.
        if (!exUnoDataType.equals(other.getDataType())) {
            ExUnoLogger.trace("Other Metric has different data type: ", other.getDataType());
            return false;
        }

        if (exUnoDataType.isString() && !sameValue(getStringValue(), other.getStringValue())) {
            ExUnoLogger.trace("Other Metric has a different string value: ", other.getStringValue());
            return false;
        }

        // This relies on Number.equals, so the boxed class also has to match: Integer 5 and Long 5
        // are not equal.
        if (exUnoDataType.isNumeric() && !sameValue(getNumberValue(), other.getNumberValue())) {
            ExUnoLogger.trace("Other Metric has a different number value: ", other.getNumberValue());
            return false;
        }

        if (exUnoDataType.isBoolean() && !sameValue(getBooleanValue(), other.getBooleanValue())) {
            ExUnoLogger.trace("Other Metric has a different boolean value: ", other.getBooleanValue());
            return false;
        }

        // Key and property flags are compared separately. This way two plain metrics match, and a
        // key never matches a property.
        if (isKey() != other.isKey()) {
            ExUnoLogger.trace("Other Metric is", isKey() ? " not" : "", " a Key");
            return false;
        }

        if (isProperty() != other.isProperty()) {
            ExUnoLogger.trace("Other Metric is", isProperty() ? " not" : "", " a Property");
            return false;
        }

        if (!units.equals(other.getUnits())) {
            ExUnoLogger.trace("Other Metric has different units:", other.getUnits());
            return false;
        }

        // Categories are compared by their string form, so a predefined and a custom category with
        // the same text are equal.
        if (!category.toString().equals(other.getCategory())) {
            ExUnoLogger.trace("Other Metric has different category:", other.getCategory());
            return false;
        }

        if (!externalRelationshipType.equals(other.getExternalRelationshipType())) {
            ExUnoLogger.trace("Other Metric has different external relationship type:", other.getExternalRelationshipType());
            return false;
        }

        // Both directions are checked so that the tag sets must be identical, not just one a
        // subset of the other. Timestamps are never compared.
        for (String tag : tags) {
            if (!other.hasTag(tag)) {
                ExUnoLogger.trace("Other Metric does not have tag: ", tag);
                return false;
            }
        }

        for (String tag : other.getTags()) {
            if (!hasTag(tag)) {
                ExUnoLogger.trace("Other Metric has additional tag: ", tag);
                return false;
            }
        }

        ExUnoLogger.trace("Metrics are the same!");

        return true;
    }

}
