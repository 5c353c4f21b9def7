/*
 * Holds a set of resources and the relationships between them, and answers lookups by unique ID,
 * type, partner and relationship type. Adding goes through putResource and putRelationship, which
 * skip duplicates and relationships whose endpoints are absent. Removing a resource also drops
 * every relationship that touches it. Four private collections must stay in step: the ID map, the
 * per-type lists, the relationship list and a two-way partner index. List getters return fresh
 * copies, and resources must be added before any relationship that names them.
 */
package com.garterel.kotluno.mycontainers

import com.garterel.exuno.common.ExUnoMetricClass
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.ICollectionResult
import com.garterel.exuno.result.IRelationship
import com.garterel.exuno.result.IResource
import java.util.Date
import java.util.TreeSet

class CollectionResult : ExUnoCollectionResult {

    /**
     * Primary store; putResource skips any resource whose unique ID hasResource already reports,
     * so each ID maps to one resource.
     */
    private val resourcesById: MutableMap<String, IResource> = mutableMapOf()

    /**
     * Same resources grouped by type; a type's key is dropped when its list empties, so
     * getResourceTypes never lists a type with no resources.
     */
    private val resourcesByType: MutableMap<String, MutableList<IResource>> = mutableMapOf()

    /**
     * Relationships in insertion order, backing getRelationships() and the type-based filters.
     */
    private val relationships = mutableListOf<IRelationship>()

    /**
     * Two-way index from resource ID to partner ID to relationship. Each relationship is stored
     * under both endpoints, so a pair resolves in either order. An ID with no partners has no
     * entry, which hasRelationship(resourceId) relies on.
     */
    private val relationshipsById: MutableMap<String, MutableMap<String, IRelationship>> = mutableMapOf()

    private fun putResource(resource: IResource) {

        if (hasResource(resource.uniqueId)) {

            ExUnoLogger.warn("Resource cannot be added because a Resource with Unique ID '${resource.uniqueId}' already exists.")
            return
        }

        ExUnoLogger.debug("Adding Resource: ${resource.uniqueId}")

        resourcesById[resource.uniqueId] = resource

        resourcesByType.getOrPut(resource.type) { mutableListOf() }.add(resource)
    }

    private fun putRelationship(relationship: IRelationship) {

        ExUnoLogger.debug("Adding Relationship: $relationship")

        val (resourceId1, resourceId2) = relationship.resourceOneId to relationship.resourceTwoId

        // Only id1's partner map is checked, but the index is symmetric, so a relationship already
        // stored as B-A also blocks A-B.
        if (hasRelationship(resourceId1, resourceId2)) {

            ExUnoLogger.warn("A Relationship between '${resourceId1}' and '${resourceId2}' cannot be added because one is already defined.")
            return
        }

        // The return inside this inline forEach leaves putRelationship itself, so one missing
        // endpoint aborts the add before anything is stored.
        listOf(resourceId1, resourceId2).forEach {

            if (!hasResource(it)) {

                ExUnoLogger.warn("Relationships cannot be added because a Resource with id '$it' is not found in this Collection Result.")
                return
            }
        }

        relationships.add(relationship)

        // For index i the key is the other endpoint at 1 - i: with endpoints A and B, i = 0 stores
        // relationshipsById[A][B] and i = 1 stores relationshipsById[B][A], both holding the same
        // relationship.
        listOf(relationship.resourceOneId, relationship.resourceTwoId).forEachIndexed { i, resourceId ->
            relationshipsById.getOrPut(resourceId) { mutableMapOf() }[listOf(relationship.resourceOneId, relationship.resourceTwoId)[1 - i]] = relationship
        }
    }

    /**
     * TreeSet yields the types in natural String order, which toString uses for a stable layout.
     */
    override fun getResourceTypes() = TreeSet(resourcesByType.keys)

    override fun getResourceById(uniqueId: String): IResource? = resourcesById[uniqueId]

    /**
     * Order follows insertion, since mutableMapOf creates a LinkedHashMap.
     */
    override fun getResources() = ArrayList(resourcesById.values)

    /**
     * An unknown type yields an empty list rather than null.
     */
    override fun getResourcesOfType(resourceType: String) = ArrayList(resourcesByType.getOrDefault(resourceType, mutableListOf()))

    override fun getRelationships() = ArrayList(relationships)

    /**
     * One entry per partner, so each relationship touching resourceId appears once.
     */
    override fun getRelationships(resourceId: String) = ArrayList(relationshipsById[resourceId]?.values ?: listOf<IRelationship>())

    override fun getRelationship(resourceOneId: String, resourceTwoId: String): IRelationship? = relationshipsById[resourceOneId]?.get(resourceTwoId)

    override fun getRelationships(resourceId: String, relationshipType: IRelationship.Type): ArrayList<IRelationship> {

        val retval = arrayListOf<IRelationship>()

        relationshipsById[resourceId]?.forEach {

            if (it.value.type == relationshipType) retval.add(it.value)
        }

        return retval
    }

    /**
     * Keeps a relationship if either endpoint's resource has the type; an endpoint ID with no
     * resource gives null and never matches.
     */
    override fun getRelationshipsWithType(resourceType: String) = ArrayList(relationships.filter { relationship ->

        listOf(relationship.resourceOneId, relationship.resourceTwoId).any { getResourceById(it)?.type == resourceType }
    })

    override fun getRelationshipsBetweenTypes(resourceTypeOne: String, resourceTypeTwo: String): ArrayList<IRelationship> {

        val desiredResourceTypes = listOf(resourceTypeOne, resourceTypeTwo)

        return ArrayList(
                relationships.filter { relationship ->

                    val types = listOf(relationship.resourceOneId, relationship.resourceTwoId).map { getResourceById(it)?.type }
                    // Order-insensitive: endpoint types [host, disk] match the query (host, disk)
                    // directly and (disk, host) when reversed, while the query (host, host)
                    // matches only relationships whose two ends are both host.
                    types == desiredResourceTypes || types.reversed() == desiredResourceTypes
                }
        )
    }

    override fun getRelationshipsToType(resourceId: String, resourceType: String): ArrayList<IRelationship> {

        val retval = arrayListOf<IRelationship>()

        relationshipsById[resourceId]?.forEach {

            // The key is the partner ID, so this tests the partner's type, not the type of
            // resourceId.
            if (getResourceById(it.key)?.type == resourceType) retval.add(it.value)
        }

        return retval
    }

    /**
     * True only while resourceId has at least one relationship, since removeRelationships deletes
     * partner maps that become empty.
     */
    override fun hasRelationship(resourceId: String) = relationshipsById.containsKey(resourceId)

    override fun hasRelationship(resourceOneId: String, resourceTwoId: String): Boolean {

        ExUnoLogger.debug("Checking for Relationship between: $resourceOneId and $resourceTwoId")

        // An unknown first ID gives false instead of null.
        return relationshipsById[resourceOneId]?.containsKey(resourceTwoId) ?: false
    }

    override fun addResource(resource: IResource) {

        putResource(resource)
    }

    override fun removeResource(uniqueId: String): Boolean {

        // The relationships that refer to this ID are removed with the resource.
        resourcesById.remove(uniqueId)?.let {

            val type = it.type

            resourcesByType[type]?.let { list ->

                list.remove(it)
                if (list.isEmpty()) {

                    resourcesByType.remove(type)
                }
            }
            removeRelationships(uniqueId)

            return true
        }

        return false
    }

    override fun removeResources(resourceType: String): Int {

        // getResourcesOfType returns a copy, so the maps can be changed while this list is
        // iterated.
        val resourcesToRemove = getResourcesOfType(resourceType)

        if (resourcesToRemove.isEmpty()) return 0

        var resourcesRemoved = 0

        resourcesToRemove.forEach {

            val uniqueId = it.uniqueId

            resourcesById.remove(uniqueId)
            removeRelationships(uniqueId)
            resourcesRemoved++
        }

        // The type key is dropped once for the whole batch rather than per resource.
        resourcesByType.remove(resourceType)

        // Example: three resources of the type return 3; an unknown type already returned 0 above
        // without changing anything.
        return resourcesRemoved
    }

    private fun removeRelationships(uniqueId: String) {

        // With no index entry the ID is in no relationship, so the list scan is skipped.
        if (!hasRelationship(uniqueId)) return

        // Matches either endpoint, covering both directions in which the ID can appear.
        relationships.removeAll { it.resourceOneId == uniqueId || it.resourceTwoId == uniqueId }
        // The reverse entries are cleared under each related ID, so no partner is left pointing at
        // the removed resource. A partner left with no relationships loses its entry.
        relationshipsById.remove(uniqueId)?.let { removed ->

            removed.keys.forEach { relatedResourceId ->

                relationshipsById[relatedResourceId]?.let { partner ->

                    partner.remove(uniqueId)
                    if (partner.isEmpty()) relationshipsById.remove(relatedResourceId)
                }
            }
        }
    }

    override fun addRelationship(relationship: IRelationship) {

        putRelationship(relationship)
    }

    override fun setTimestamp(timestamp: Date) {

        // Snapshot taken before clearing, because getResources reads the map being cleared.
        val oldResources = getResources()

        // Both resource indexes are emptied so each timestamped copy replaces, rather than sits
        // beside, the old resource. The relationship indexes are left unchanged.
        arrayOf(resourcesById, resourcesByType).forEach {

            it.clear()
        }

        oldResources.forEach {

            addResource(
                    ExUnoResource(it).apply {

                        setTimestamp(timestamp)
                    }
            )
        }
    }

    override fun toString(): String {

        val sections = mutableListOf<Section>()

        // Types come out sorted, and resources within a type are sorted by name, so the text does
        // not depend on insertion order.
        if (resources.any()) {

            sections += Section(
                    "Resources",
                    resourceTypes.flatMap { type ->

                        sortedEntitiesToString(getResourcesOfType(type), { it.name }, { it.toString() })
                    }
            )
        }

        if (relationships.any()) {

            // Relationships are ordered by their own toString text.
            sections += Section(
                    "Relationships",
                    sortedEntitiesToString(getRelationships(), { it.toString() }, { it.toString() })
            )
        }

        return formatRecords("Collection Result", sections)
    }

    private fun <E> sortedEntitiesToString(entities: MutableList<E>, selector: (E) -> String?, toString: (E) -> String): List<String> {

        if (entities.size > 1) {

            // Sorts in place, so callers pass fresh copies from the getters; a null key from the
            // selector sorts first.
            entities.sortBy(selector)
        }

        return entities.map(toString)
    }

    override fun equals(other: ICollectionResult): Boolean {

        ExUnoLogger.trace("Comparing CollectionResults")

        // Counts are compared first, then each resource by ID and by value, then relationships in
        // both directions; the first difference is traced and returns false.
        if (resources.size != other.resources.size) {

            ExUnoLogger.trace("Other CollectionResult has a different number of Resources")
            return false
        }

        getResources().forEach {

            if (!other.hasResource(it.uniqueId)) {

                ExUnoLogger.trace("Other CollectionResult does not have Resource: ${it.uniqueId}")
                return false
            }

            // A matching ID is not enough: the two resource objects must also compare equal.
            if (it != other.getResourceById(it.uniqueId)) {

                ExUnoLogger.trace("Resource is different in other CollectionResult: ${it.uniqueId}")
                return false
            }
        }

        if (relationships.size != other.relationships.size) {

            ExUnoLogger.trace("Other CollectionResult has a different number of Relationships")
            return false
        }

        getRelationships().forEach {

            if (!other.hasRelationship(it)) {

                ExUnoLogger.trace("Other CollectionResult does not contain Relationship: $it")
                return false
            }
        }

        // The reverse pass catches relationships held only by the other result.
        other.relationships.forEach {

            if (!this.hasRelationship(it)) {

                ExUnoLogger.trace("Other CollectionResult has additional Relationship: $it")
                return false
            }
        }

        ExUnoLogger.trace("Other CollectionResult is the same!")

        return true
    }

    /**
     * Returns a copy of this CollectionResult, with all Resources having the contexts added
     *
     * @param contexts The contexts to add to all Resources
     * @return A copy of this CollectionResult, with all Resources having the contexts added
     */
    private fun withContexts(contexts: List<ExUnoMetric>): ICollectionResult {

        val result = ExUnoCollectionResult()

        val resourceIdMap = mutableMapOf<String, IResource>()
        // A mutable copy, so replacing non-key contexts leaves the caller's list untouched.
        val adjustedContexts = mutableListOf<ExUnoMetric>().apply { addAll(contexts) }

        contexts.forEach {

            // Fix any context metrics that don't have the key class
            if (!it.isKey) {

                ExUnoLogger.trace("Context ${it.type} is not marked as a Key Metric.  Recreating as a key metric.")
                adjustedContexts.remove(it)
                // A replaced context moves to the end of the list: the non-key entry is removed
                // and a KEY copy with the same type, label and value is appended.
                adjustedContexts.add(ExUnoMetric(it.type, it.typeLabel, it.stringValue, ExUnoMetricClass.KEY))
            }
        }

        getResources().forEach {

            // Each resource is rebuilt with its metrics plus the adjusted contexts, and with its
            // events.
            val contextResource = ExUnoResource(
                    it.type,
                    it.typeLabel,
                    it.name,
                    it.metrics.apply { addAll(adjustedContexts) },
                    it.events
            )

            // Maps the old unique ID to the rebuilt resource so the relationships below point at
            // the new objects.
            resourceIdMap[it.uniqueId] = contextResource

            result.addResource(contextResource)
        }

        getRelationships().forEach {

            result.addRelationship(
                    ExUnoRelationship(
                            it.type,
                            resourceIdMap[it.resourceOneId],
                            it.resourceOneRole,
                            resourceIdMap[it.resourceTwoId],
                            it.resourceTwoRole
                    )
            )
        }

        return result
    }

    //region Constructors

    /**
     * Creates an empty CollectionResult
     */
    constructor() {

        ExUnoLogger.trace("Initializing ExUnoCollectionResult")
    }

    /**
     * Creates a CollectionResult from a Collection of Resources
     */
    constructor(resources: Collection<IResource>) : this() {

        ExUnoLogger.trace("Adding Resources to ExUnoCollectionResult")
        // Uses putResource, so for a repeated unique ID the first resource is kept and a warning
        // is logged.
        resources.forEach(this::putResource)
    }

    /**
     * Creates a CollectionResult from a Collection of Resources and a Collection of Relationships
     */
    constructor(resources: Collection<IResource>, relationships: Collection<IRelationship>) : this(resources) {

        // Delegating to this(resources) loads resources first, which putRelationship needs in
        // order to find both endpoints; relationships naming an absent resource are skipped.
        ExUnoLogger.trace("Adding Relationships to CollectionResult")
        relationships.forEach(this::putRelationship)
    }

    /**
     * Creates a CollectionResult from an [ICollectionResult]
     */
    constructor(collectionResult: ICollectionResult) : this() {

        ExUnoLogger.debug("Initializing CollectionResult")

        // Each item is copied with ExUnoResource or ExUnoRelationship, and all resources are added
        // before any relationship for the same endpoint check.
        collectionResult.resources.forEach { addResource(ExUnoResource(it)) }
        collectionResult.relationships.forEach { addRelationship(ExUnoRelationship(it)) }
    }
    //endregion
}
