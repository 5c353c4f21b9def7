package com.garterel.kotluno.mycontainers

import com.garterel.exuno.common.DefinitionNotFoundException
import com.garterel.exuno.common.DuplicateEntryException
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.common.KeyNotSpecifiedException
import com.garterel.exuno.definition.IEventDefinition
import com.garterel.exuno.definition.IMetricDefinition
import com.garterel.exuno.definition.IResourceDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoEvent
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.IMetric
import com.garterel.exuno.result.IResourceEvent

/**
 * This document describes the metrics and events captured on an ExUno [ExUnoResource]
 *
 * Please refer to [IResourceDefinition] for more details.
 *
 * @param type Resource Type
 * @param typeLabel Label for the Resource Type
 * @param metricDefinitions All Metric Definitions belonging to the Resource
 * @param eventDefinitions All Event Definitions belonging to the Resource
 * @param collectedWhen If the Resource is only exported under certain conditions, add a user friendly description.
 */
open class ResourceDefinition<out MetricDefinition: IMetricDefinition, out EventDefinition: IEventDefinition> (
        private val type: String,
        private val typeLabel: String,
        metricDefinitions: Iterable<MetricDefinition> = emptyList(),
        eventDefinitions: Iterable<EventDefinition> = emptyList(),
        collectedWhen: String? = null

): IResourceDefinition {

    /**
     * This depends on the type constructor property already being set, because initDefinitions
     * uses this.type in its duplicate message. Keep these initializers after the constructor
     * properties.
     */
    private val metricDefinitions: Map<String, MetricDefinition> = initDefinitions(metricDefinitions, "metric") { it.type }

    private val eventDefinitions: Map<String, EventDefinition> = initDefinitions(eventDefinitions, "event") { it.type }

    /**
     * Describes a limitation that would cause an instance of this resource to not be exported
     */
    private val limitationNote: String? = collectedWhen?.let { "$typeLabel resources will only be collected when $it." }

    /**
     * The Resource Type
     */
    override fun getType(): String = type

    /**
     * The label for the Resource Type
     */
    override fun getTypeLabel(): String = typeLabel

    /**
     * A description of any limitation placed on the generation of a [ResourceDefinition]
     */
    override fun getLimitation(): String = limitationNote ?: "No Limitation"

    /**
     * Allows you to fetch whether an instance of this Resource Definition has a limitation
     */
    override fun hasLimitation(): Boolean = limitationNote != null

    /**
     * Builds a sorted map from each definition's type to the definition, so the get*Definitions
     * lists come back in type order. A repeated type is logged and then throws
     * DuplicateEntryException, which fails construction. An empty input gives an empty map.
     */
    private fun <D> initDefinitions(definitions: Iterable<D>, name: String, type: (D) -> String): Map<String, D> {
        val map = sortedMapOf<String, D>()

        for (definition in definitions) {
            val key = type(definition)
            if (map.containsKey(key)) {
                val message = "Duplicate $name definition with type $key found in Resource Definition type ${this.type}"

                ExUnoLogger.error(message)

                throw DuplicateEntryException(message)
            } else {
                map[key] = definition
            }
        }

        return map
    }

    /**
     * Create a default instance of an [ExUnoResource]
     *
     * @return an initialized [ExUnoResource]
     */
    override fun toResource(): ExUnoResource {
        // The overloads that take no metrics still run the key check with an empty list, so a
        // definition with any key metric cannot be turned into a resource without those keys.
        assertAllKeys(emptyList())

        return ExUnoResource(type, typeLabel)
    }

    /**
     * Create an initialized instance of an [ExUnoResource]
     *
     * @param metrics initial set of metrics for the ExUnoResource
     * @return [ExUnoResource] filled with metrics
     */
    override fun toResource(vararg metrics: IMetric): ExUnoResource {
        return toResource(metrics.toList())
    }

    /**
     * Create an initialized instance of an [ExUnoResource]
     *
     * @param metrics initial collection of metrics for the [ExUnoResource]
     * @return [ExUnoResource] filled with metrics
     */
    override fun toResource(metrics: Collection<IMetric>): ExUnoResource {
        assertAllKeys(metrics)

        return ExUnoResource(type, typeLabel, metrics)
    }

    /**
     * Create an initialized instance of an [ExUnoResource]
     *
     * @param events initial set of events for the ExUnoResource
     * @return [ExUnoResource] filled with events
     */
    override fun toResource(events: List<IResourceEvent>): ExUnoResource {
        // The events alone are not checked. With an empty metric list, this throws whenever the
        // definition has key metrics.
        assertAllKeys(emptyList())

        return ExUnoResource(type, typeLabel, events)
    }

    /**
     * Create an initialized instance of an [ExUnoResource]
     *
     * @param metrics initial set of metrics for the ExUnoResource
     * @param events initial set of events for the ExUnoResource
     * @return [ExUnoResource] filled with metrics and events
     */
    override fun toResource(metrics: Collection<IMetric>, events: Collection<IResourceEvent>): ExUnoResource {
        assertAllKeys(metrics)

        return ExUnoResource(type, typeLabel, metrics, events)
    }

    /**
     * Creates an initialized instance of an [ExUnoResource]
     *
     * @param name instance name of the ExUnoResource (must be unique within type)
     * @return an initialized [ExUnoResource] with the given instance name
     */
    override fun toResource(name: String): ExUnoResource {
        assertAllKeys(emptyList())

        return ExUnoResource(type, typeLabel, name)
    }

    /**
     * Creates an initialized instance of an [ExUnoResource]
     *
     * @param name instance name of the ExUnoResource (must be unique within type)
     * @param metrics initial set of metrics for the ExUnoResource
     * @return [ExUnoResource] filled with metrics
     */
    override fun toResource(name: String, vararg metrics: IMetric): ExUnoResource {
        return toResource(name, metrics.toList())
    }

    /**
     * Creates an initialized instance of an [ExUnoResource]
     *
     * @param name instance name of the ExUnoResource (must be unique within type)
     * @param metrics initial collection of metrics for the ExUnoResource
     * @return [ExUnoResource] filled with metrics
     */
    override fun toResource(name: String, metrics: Collection<IMetric>): ExUnoResource {
        assertAllKeys(metrics)

        return ExUnoResource(type, typeLabel, name, metrics)
    }

    /**
     * Create an initialized instance of an [ExUnoResource]
     *
     * @param name instance name of the ExUnoResource (must be unique within type)
     * @param events initial set of events for the ExUnoResource
     * @return [ExUnoResource] filled with events
     */
    override fun toResource(name: String, events: List<IResourceEvent>): ExUnoResource {
        assertAllKeys(emptyList())

        return ExUnoResource(type, typeLabel, name, events)
    }

    /**
     * Create an initialized instance of an [ExUnoResource]
     *
     * @param name instance name of the ExUnoResource (must be unique within type)
     * @param metrics initial set of metrics for the ExUnoResource
     * @param events initial set of events for the ExUnoResource
     * @return [ExUnoResource] filled with metrics and events
     */
    override fun toResource(name: String, metrics: Collection<IMetric>, events: Collection<IResourceEvent>): ExUnoResource {
        assertAllKeys(metrics)

        return ExUnoResource(type, typeLabel, name, metrics, events)
    }

    /**
     * Create an initialized instance of a string [ExUnoMetric]
     *
     * @param metricType type of the metric
     * @param value data the metric is holding
     * @return an initialized [ExUnoMetric]
     */
    @Throws(InvalidValueException::class)
    override fun toMetric(metricType: String, value: String) = getMetricDefinition(metricType).toMetric(value)

    /**
     * Create an initialized instance of a number [ExUnoMetric]
     *
     * @param metricType type of the metric
     * @param value data the metric is holding
     * @return an initialized [ExUnoMetric]
     */
    @Throws(InvalidValueException::class)
    override fun toMetric(metricType: String, value: Number) = getMetricDefinition(metricType).toMetric(value)

    /**
     * Create an initialized instance of a boolean [ExUnoMetric]
     *
     * @param metricType type of the metric
     * @param value data the metric is holding
     * @return an initialized [ExUnoMetric]
     */
    @Throws(InvalidValueException::class)
    override fun toMetric(metricType: String, value: Boolean) = getMetricDefinition(metricType).toMetric(value)

    /**
     * Create an initialized instance of an [ExUnoEvent]
     *
     * @param eventType type of the event
     * @param message message related to the event
     * @return an initialized [ExUnoEvent]
     */
    @Throws(InvalidValueException::class)
    override fun toEvent(eventType: String, message: String) = getEventDefinition(eventType).toEvent(message)

    /**
     * Create an initialized instance of an [ExUnoEvent]
     *
     * @param eventType type of the event
     * @param severity Severity of the resource event
     * @param message message related to the event
     * @return an initialized [ExUnoEvent]
     */
    @Throws(InvalidValueException::class)
    override fun toEvent(eventType: String, severity: IResourceEvent.Severity, message: String) = getEventDefinition(eventType).toEvent(severity, message)

    /**
     * Create an initialized instance of an [ExUnoEvent]
     *
     * @param eventType type of the event
     * @param message message related to the event
     * @param recommendation recommendation related to the event
     * @return an initialized [ExUnoEvent]
     */
    @Throws(InvalidValueException::class)
    override fun toEvent(eventType: String, message: String, recommendation: String) = getEventDefinition(eventType).toEvent(message, recommendation)

    /**
     * Create an initialized instance of an [ExUnoEvent]
     *
     * @param eventType type of the event
     * @param severity Severity of the resource event
     * @param message message related to the event
     * @param recommendation recommendation related to the event
     * @return an initialized [ExUnoEvent]
     */
    @Throws(InvalidValueException::class)
    override fun toEvent(eventType: String, severity: IResourceEvent.Severity, message: String, recommendation: String) = getEventDefinition(eventType).toEvent(severity, message, recommendation)

    /**
     * This is a live view over the map values. Each get* method copies them into a new ArrayList,
     * so callers can change the result without affecting this definition.
     */
    val myEventDefinitions: Collection<EventDefinition> get() = eventDefinitions.values

    override fun getEventDefinitions(): ArrayList<IEventDefinition> = ArrayList(myEventDefinitions)

    fun getMyEventDefinition(type: String): EventDefinition = eventDefinitions.getDefinition("Event", type)

    override fun getEventDefinition(type: String) = getMyEventDefinition(type)

    override fun hasEventDefinition(type: String) = eventDefinitions.containsKey(type)

    val myMetricDefinitions: Collection<MetricDefinition> get() = metricDefinitions.values

    override fun getMetricDefinitions(): ArrayList<IMetricDefinition> = ArrayList(myMetricDefinitions)

    fun getMyMetricDefinition(type: String): MetricDefinition = metricDefinitions.getDefinition("Metric", type)

    override fun getMetricDefinition(type: String) = getMyMetricDefinition(type)

    override fun hasMetricDefinition(type: String) = metricDefinitions.containsKey(type)

    /**
     * These filters are evaluated on every access and return a fresh list each time.
     */
    val myKeyDefinitions: Collection<MetricDefinition> get() = metricDefinitions.values.filter{ it.isKey }

    override fun getKeyDefinitions(): ArrayList<IMetricDefinition> = ArrayList(metricDefinitions.values.filter{ it.isKey })

    val myNonKeyDefinitions: Collection<MetricDefinition> get() = metricDefinitions.values.filter{ !it.isKey }

    override fun getNonKeyDefinitions(): ArrayList<IMetricDefinition> = ArrayList(metricDefinitions.values.filter{ !it.isKey })

    val myPropertyDefinitions: Collection<MetricDefinition> get() = metricDefinitions.values.filter{ it.isProperty }

    override fun getPropertyDefinitions(): ArrayList<IMetricDefinition> = ArrayList(metricDefinitions.values.filter{ it.isProperty })

    val myNonPropertyDefinitions: Collection<MetricDefinition> get() = metricDefinitions.values.filter{ !it.isProperty }

    override fun getNonPropertyDefinitions(): ArrayList<IMetricDefinition> = ArrayList(metricDefinitions.values.filter{ !it.isProperty })

    /**
     * True only for properties that are not keys. The toString sections use this to keep key
     * properties out of Properties.
     */
    private fun isNonKeyProperty(definition: IMetricDefinition) = !definition.isKey && definition.isProperty

    val myNonKeyPropertyDefinitions: Collection<MetricDefinition> get() = metricDefinitions.values.filter(::isNonKeyProperty)

    override fun getNonKeyPropertyDefinitions(): ArrayList<IMetricDefinition> = ArrayList(metricDefinitions.values.filter(::isNonKeyProperty))

    /**
     * Metadata is never stored. Every call logs at trace level and returns an empty map, or null
     * for a single key.
     */
    override fun getMetadataMap(): Map<String, String> {
        warnMetadataUnsupported()

        return emptyMap()
    }

    override fun getMetadata(key: String): String? {
        warnMetadataUnsupported()

        return null
    }

    private fun warnMetadataUnsupported() {
        ExUnoLogger.trace("Kotluno's ResourceDefinition class does not support metadata. Please subclass com.garterel.exuno.definition.MetricDefinition and add your own property in favor of using metadata.")
    }

    override fun toString(): String {
        return toString(0)
    }

    override fun toString(spaces: Int): String {
        val sections = mutableListOf<Section>()

        val keyDefinitions = getKeyDefinitions()
        // A definition with no key metrics always gets an empty "Keyless" section instead of
        // omitting the keys section.
        sections += if (keyDefinitions.any()) {
            Section("Keys", metricDefinitionsToString(spaces, keyDefinitions))
        } else {
            Section("Keyless", emptyList())
        }
        // Properties are the non-key property definitions, and Metrics are every non-property
        // definition. A key that is not a property therefore shows under both Keys and Metrics,
        // while a key property shows only under Keys.
        for ((sectionName, definitions) in listOf(
                "Properties" to getNonKeyPropertyDefinitions(),
                "Metrics" to getNonPropertyDefinitions()
        )) {
            if (definitions.any()) {
                sections += Section(sectionName, metricDefinitionsToString(spaces, definitions))
            }
        }
        if (eventDefinitions.isNotEmpty()) {
            // Events sort alphabetically by type with no rank prefix.
            sections += Section("Events", sortedDefinitionsToString(spaces, eventDefinitions.values, { it.type }, { definition, nestedSpaces ->
                definition.toString(nestedSpaces)
            }))
        }

        val indent = " ".repeat(spaces)

        val resourceFields = mutableListOf("Type" to type)
        // The Limitation field appears only when collectedWhen was given.
        limitationNote?.let { resourceFields.add("Limitation" to it) }

        // Header block: the type label followed by the aligned resource fields
        val resourceInfo = (listOf(typeLabel) + resourceFields.map { (name, value) ->
            "  ${"$name:".padEnd(15)}$value"
        }).joinToString("\n$indent")

        // Every header line and section record is joined with a blank line between entries and
        // prefixed by the same indent. Record strings are built with spaces + INDENT_LEVEL, so they
        // carry their own deeper indentation as well.
        return (listOf(resourceInfo) + sections.flatMap { (name, records) ->
            listOf("  --- $name ---") + records
        }).joinToString("\n\n") { line ->
            "$indent$line"
        }
    }

    /**
     * The sort label adds a rank prefix, "1" for keys, "2" for properties and "3" for the rest,
     * before the type. Keys therefore list first, then properties, then plain metrics,
     * alphabetically within each rank. Example: key "zone" gives "1zone" and metric "cpu" gives
     * "3cpu", so "zone" sorts ahead of "cpu".
     */
    private fun metricDefinitionsToString(spaces: Int, metricDefinitions: Iterable<IMetricDefinition>): List<String> {
        return sortedDefinitionsToString(spaces, metricDefinitions, { definition: IMetricDefinition ->
            when {
                definition.isKey -> "1"
                definition.isProperty -> "2"
                else -> "3"
            } + definition.type
        }, { definition, nestedSpaces ->
            definition.toString(nestedSpaces)
        })
    }

    /**
     * Sorts by the label, then renders each definition with INDENT_LEVEL more spaces than the
     * caller's indent.
     */
    private fun <D> sortedDefinitionsToString(spaces: Int, definitions: Iterable<D>, label: (D) -> String, toString: (D, Int) -> String): List<String> {
        return definitions
                .sortedBy(label)
                .map { toString(it, spaces + INDENT_LEVEL) }
    }

    /**
     * Looks up a definition by type. A missing type is logged as a warning and throws
     * DefinitionNotFoundException instead of returning null. The name argument only labels the
     * message.
     */
    private fun <D> Map<String, D>.getDefinition(name: String, type: String): D = with(get(type)) {
        val definition = this

        definition ?: run {
            val message = "Unable to find definition for $name type '$type' on Resource type: ${this@ResourceDefinition.type}"

            ExUnoLogger.warn(message)

            throw DefinitionNotFoundException(message)
        }
    }

    /**
     * Throws KeyNotSpecifiedException when any key metric definition has no metric of that type
     * flagged as key in the given collection. Example: key definitions "host" and "port", with
     * metrics holding only a key "host", gives "Missing Keys: port". Metrics that are not keys, or
     * that match no definition, are not checked here. Duplicate key metrics are tolerated.
     */
    private fun assertAllKeys(metrics: Collection<IMetric>) {
        val requiredKeys = getKeyDefinitions().map { it.type }
        val sentKeys = metrics.filter { it.isKey }.map { it.type }

        // minus removes every occurrence of each sent type, so with no key definitions this is
        // empty and the check always passes, even for an empty collection.
        val missingKeys = requiredKeys.minus(sentKeys)

        if (missingKeys.any()) {
            throw KeyNotSpecifiedException(missingKeys.joinToString(prefix = "Missing Keys: "))
        }
    }
}
