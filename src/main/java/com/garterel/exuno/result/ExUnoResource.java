package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.common.ResourceIdBuilder;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A Resource collected by the ExUno Agent: a type, a user-friendly type label, a name, and the
 * {@link IMetric}s and {@link IResourceEvent}s that belong to it.
 * <p>
 * The unique id is built with {@link ResourceIdBuilder} from the type and the current key
 * metrics, so adding or removing a key metric changes it.
 * <p>
 * The event-only constructors take a {@link List}, because with a {@link Collection} their
 * erasure would clash with the metric constructors.
 */
public class ExUnoResource implements IResource {

    private String type;
    private String typeLabel;
    /**
     * Null when no name was given; getName() then falls back to the unique id.
     */
    private String name;

    /**
     * Keyed by metric type, so a metric of a type already present replaces the earlier one and
     * keeps its position.
     */
    private LinkedHashMap<String, IMetric> metrics = new LinkedHashMap<>();
    /**
     * Kept in insertion order; nothing stops the same event being added twice.
     */
    private ArrayList<IResourceEvent> events = new ArrayList<>();

    /**
     * Creates a resource with no name, metrics or events.
     */
    public ExUnoResource(String type, String typeLabel) {
        this(type, typeLabel, null, null, null);
    }

    /**
     * Creates a resource with the given metrics.
     */
    public ExUnoResource(String type, String typeLabel, Collection<? extends IMetric> metrics) {
        this(type, typeLabel, null, metrics, null);
    }

    /**
     * Creates a resource with the given events.
     */
    public ExUnoResource(String type, String typeLabel, List<? extends IResourceEvent> events) {
        this(type, typeLabel, null, null, events);
    }

    /**
     * Creates a resource with the given metrics and events.
     */
    public ExUnoResource(String type, String typeLabel, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) {
        this(type, typeLabel, null, metrics, events);
    }

    /**
     * Creates a named resource.
     */
    public ExUnoResource(String type, String typeLabel, String name) {
        // A bare null as the third argument is ambiguous among the three-argument constructors and
        // does not compile; cast it.
        this(type, typeLabel, name, null, null);
    }

    /**
     * Creates a named resource with the given metrics.
     */
    public ExUnoResource(String type, String typeLabel, String name, Collection<? extends IMetric> metrics) {
        this(type, typeLabel, name, metrics, null);
    }

    /**
     * Creates a named resource with the given events.
     */
    public ExUnoResource(String type, String typeLabel, String name, List<? extends IResourceEvent> events) {
        this(type, typeLabel, name, null, events);
    }

    /**
     * All constructors end up here. Null name, metrics and events are allowed.
     *
     * @param type the type of the resource
     * @param typeLabel the user-friendly name of the type
     * @param name the name of this resource
     * @param metrics the initial metrics
     * @param events the initial events
     */
    public ExUnoResource(String type, String typeLabel, String name, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) {
        if (type == null || typeLabel == null) {
            throw new IllegalArgumentException("Constructor must include a type and typeLabel.");
        }
        this.type = type;
        this.typeLabel = typeLabel;
        this.name = name;
        // Metrics go through addMetric, so among several of one type the last one wins.
        if (metrics != null) {
            addMetrics(metrics);
        }
        if (events != null) {
            // The event objects are added as they are, not copied.
            addEvents(events);
        }
    }

    /**
     * Copies another resource. The metrics are copied as new ExUnoMetrics, so setTimestamp on the
     * copy leaves the original alone; the events are shared, as ExUnoEvent cannot be changed.
     */
    public ExUnoResource(IResource resource) {
        // Metrics are passed as null here and added below as copies. A null resource throws
        // NullPointerException before anything is set.
        this(resource.getType(), resource.getTypeLabel(), resource.getName(), null, resource.getEvents());
        for (IMetric metric : resource.getMetrics()) {
            addMetric(new ExUnoMetric(metric));
        }
    }

    @Override
    public String getUniqueId() {
        // Rebuilt on every call from the key metrics in insertion order, so the id always reflects
        // the current metrics.
        ResourceIdBuilder idBuilder = new ResourceIdBuilder(type);
        for (IMetric metric : metrics.values()) {
            if (metric.isKey()) {
                idBuilder.addKeyMetric(metric.getType(), metric.getStringValue());
            }
        }
        return idBuilder.build();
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
    public String getName() {
        // Without a name the name follows the unique id, so it changes when key metrics change.
        return (name == null) ? getUniqueId() : name;
    }

    @Override
    public boolean hasMetric(String type) {
        return metrics.containsKey(type);
    }

    @Nullable
    @Override
    public IMetric getMetric(String type) {
        return metrics.get(type);
    }

    @Nullable
    @Override
    public String getMetricStringValue(String type) {
        IMetric metric = metrics.get(type);
        return (metric == null) ? null : metric.getStringValue();
    }

    @Nullable
    @Override
    public Number getMetricNumberValue(String type) {
        IMetric metric = metrics.get(type);
        return (metric == null) ? null : metric.getNumberValue();
    }

    /**
     * Returns a fresh list on each call, so callers may add to it, or add metrics to this resource
     * while iterating it.
     */
    @Override
    public ArrayList<IMetric> getMetrics() {
        return new ArrayList<>(metrics.values());
    }

    @Override
    public ArrayList<IResourceEvent> getEvents() {
        // A copy, like getMetrics; adding to it does not add events here.
        return new ArrayList<>(events);
    }

    @Override
    public boolean hasEvent(IResourceEvent event) {
        for (IResourceEvent ownEvent : events) {
            // Uses equals(IResourceEvent), a content comparison without the timestamp, not
            // identity.
            if (ownEvent.equals(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any metric of the same type.
     */
    public void addMetric(IMetric metric) {
        // A null metric throws NullPointerException. Replacing a key metric changes the unique id.
        metrics.put(metric.getType(), metric);
    }

    /**
     * Adds each metric; a metric replaces any of the same type.
     */
    public void addMetrics(Collection<? extends IMetric> metrics) {
        for (IMetric metric : metrics) {
            addMetric(metric);
        }
    }

    /**
     * Removes the metric of the given type, if there is one.
     */
    public void removeMetric(String type) {
        // Removing a key metric changes the unique id and, without a name, the name.
        metrics.remove(type);
    }

    /**
     * Adds an event.
     */
    public void addEvent(IResourceEvent event) {
        events.add(event);
    }

    /**
     * Adds the events.
     */
    public void addEvents(Collection<? extends IResourceEvent> events) {
        // A null collection throws NullPointerException.
        this.events.addAll(events);
    }

    /**
     * Stamps every metric with the given time. Only ExUnoMetrics can be stamped; the copy
     * constructor holds nothing else.
     */
    public void setTimestamp(Date timestamp) {
        for (IMetric metric : metrics.values()) {
            // Metrics of any other IMetric type are skipped without notice.
            if (metric instanceof ExUnoMetric) {
                ((ExUnoMetric) metric).setTimestamp(timestamp);
            }
        }
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        String indent = ExUnoIndenter.getIndent(spaces);

        StringBuilder resourceString = new StringBuilder(1024);
        resourceString.append(indent).append(typeLabel);
        resourceString.append("\n").append(indent).append("  Name:      ").append(getName());
        resourceString.append("\n").append(indent).append("  Type:      ").append(type);
        resourceString.append("\n").append(indent).append("  Unique ID: ").append(getUniqueId());
        for (IMetric metric : metrics.values()) {
            // Metrics and events are nested 4 spaces deeper than this resource.
            resourceString.append("\n\n").append(metric.toString(spaces + 4));
        }
        for (IResourceEvent event : events) {
            resourceString.append("\n\n").append(event.toString(spaces + 4));
        }

        return resourceString.toString();
    }

    /**
     * Content equality, so copies of a resource compare equal. Kotlin's == and != and
     * List.indexOf use this.
     */
    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so a null argument gives false.
        return other instanceof IResource && equals((IResource) other);
    }

    /**
     * Uses the type only, because the unique id and the name may change with the key metrics.
     */
    @Override
    public int hashCode() {
        // Equal resources always share a type, so this stays consistent with equals. Every
        // resource of a type lands in one hash bucket.
        return type.hashCode();
    }

    /**
     * Compares type, unique id, type label, name, the metrics by type and content, and the events
     * in both directions. Differ.logDifference(IResource, IResource) mirrors this.
     */
    @Override
    public boolean equals(IResource other) {
        // The unique ids are built for this message on every comparison, whether or not trace
        // output is shown.
        ExUnoLogger.trace("Comparing Resource '", getUniqueId(), "' to: ", other.getUniqueId());

        if (!type.equals(other.getType())) {
            ExUnoLogger.trace("Other Resource has a different type: ", other.getType());
            return false;
        }

        // Compared after the type, as it holds the key metric values.
        if (!getUniqueId().equals(other.getUniqueId())) {
            ExUnoLogger.trace("Other Resource has a different unique id: ", other.getUniqueId());
            return false;
        }

        if (!typeLabel.equals(other.getTypeLabel())) {
            ExUnoLogger.trace("Other Resource has a different type label: ", other.getTypeLabel());
            return false;
        }

        if (!getName().equals(other.getName())) {
            ExUnoLogger.trace("Other Resource has a different name: ", other.getName());
            return false;
        }

        // Equal counts plus every own type being found in the other below mean both hold the same
        // metric types.
        if (metrics.size() != other.getMetrics().size()) {
            ExUnoLogger.trace("Other Resource has a different number of Metrics");
            return false;
        }

        for (IMetric metric : metrics.values()) {
            // Uses equals(IMetric), a content comparison.
            if (!other.hasMetric(metric.getType()) || !metric.equals(other.getMetric(metric.getType()))) {
                ExUnoLogger.trace("Other Resource has a different or no Metric: ", metric.getType());
                return false;
            }
        }

        // Events are checked for presence in both directions, not counted, so [e, e] and [e]
        // match.
        for (IResourceEvent event : events) {
            if (!other.hasEvent(event)) {
                ExUnoLogger.trace("Other Resource does not have ResourceEvent: ", event.getType());
                return false;
            }
        }

        for (IResourceEvent event : other.getEvents()) {
            if (!hasEvent(event)) {
                ExUnoLogger.trace("Other Resource has additional ResourceEvent: ", event.getType());
                return false;
            }
        }

        ExUnoLogger.trace("Resources are the same!");
        return true;
    }
}
