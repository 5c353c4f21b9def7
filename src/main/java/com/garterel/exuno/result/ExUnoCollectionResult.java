package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoMetricClass;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.IRelationship.Role;
import com.garterel.exuno.result.IRelationship.Type;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** The ExUnoCollectionResult is the set result set returned by a Collector when gathering data. The purpose of this data structure is to
 *  allow for quick look-up of Resources and Relationships given certain criteria.
 *
 *  Once this Collection Result is finished being filled, it should be passed to a Content Creator (and Content Uploader) in order to
 *  take action against that data. 
 *
 */
public class ExUnoCollectionResult implements ICollectionResult {			
	
	// Instance Members 
	private HashMap<String, IResource> resourcesById;
	private HashMap<String, ArrayList<IResource>> resourcesByType;
	private ArrayList<IRelationship> relationships;
	private HashMap<String, HashMap<String, IRelationship>> relationshipsById;
	
	// Constructor 
	/** Create a new, empty ExUnoCollectionResult.
	 */
	public ExUnoCollectionResult() {
		ExUnoLogger.trace("Initializing ExUnoCollectionResult");
		this.resourcesById = new HashMap<String, IResource>();
		this.resourcesByType = new HashMap<String, ArrayList<IResource>>();
		this.relationships = new ArrayList<IRelationship>();
		this.relationshipsById = new HashMap<String, HashMap<String, IRelationship>>();
	}
	
	/** Create a new ExUnoCollectionResult using the given collection of Resources.
	 *  @param resources The Resources to add to this new Collection Result.
	 */
	public ExUnoCollectionResult(Collection<? extends IResource> resources) {
		this();
		ExUnoLogger.trace("Adding Resources to ExUnoCollectionResult");
		for (IResource resource : resources) {
			putResource(resource);
		}
	}
	
	/** Create a new ExUnoCollectionResult using the given collection of Resources and Relationships.
	 *  @param resources The Resources to add to this new Collection Result.
	 *  @param relationships The Relationships to add to this new Collection Result.
	 */
	public ExUnoCollectionResult(Collection<? extends IResource> resources, Collection<? extends IRelationship> relationships) {
		// Resources are added first through this(resources), so the Relationships that follow can
		// find both ends.
		this(resources);
		for (IRelationship relationship : relationships) {
			putRelationship(relationship);
		}
	}
	
	/** Create a new CollectionResult from a copy of an existing CollectionResult.
	 *  @param collectionResult The Collection Result to copy.
	 */
	public ExUnoCollectionResult(ICollectionResult collectionResult) {
		if (collectionResult == null) {
			throw new IllegalArgumentException("Constructor must not include any null parameters.");
		}
		
		// Initialize
		this.resourcesById = new HashMap<String, IResource>();
		this.resourcesByType = new HashMap<String, ArrayList<IResource>>();
		this.relationships = new ArrayList<IRelationship>();
		this.relationshipsById = new HashMap<String, HashMap<String, IRelationship>>();
		
		ExUnoLogger.debug("Initializing CollectionResult");
		
		// Copy Resources
		for (IResource resource : collectionResult.getResources()) {
			// Resources are copied before Relationships, because putRelationship drops any
			// Relationship whose ends are not already present.
			addResource(new ExUnoResource(resource));
		}
		
		// Copy Relationships
		for (IRelationship relationship : collectionResult.getRelationships()) {
			addRelationship(new ExUnoRelationship(relationship));
		}
	}
	
	// Internal Model Interaction Helpers
	/** Add a single Resource to the Collection Result.
	 *  @param resource The Resource to add.
	 */
	private void putResource(IResource resource) {
		// A Resource whose unique id is already present is dropped with a warning, and the one
		// added first is kept. Because of this check the id map and type map always hold the same
		// set of Resources.
		if (hasResource(resource.getUniqueId())) {
			ExUnoLogger.warn("Resource cannot be added because a Resource with Unique ID '", 
					resource.getUniqueId(), "' already exists.");
			return;
		}
		
		ExUnoLogger.debug("Adding Resource: ", resource.getUniqueId());
		
		// Add to Id Map
		resourcesById.put(resource.getUniqueId(), resource);
		
		// Add to Type Map
		ArrayList<IResource> resourceGroup = resourcesByType.get(resource.getType());
		// A type gets its list on first use. removeResource and removeResources delete the key
		// again once the list is empty, so getResourceTypes only lists types that currently have
		// Resources.
		if (resourceGroup == null) { // Resource Type if does not exists
			resourceGroup = new ArrayList<IResource>();
			resourcesByType.put(resource.getType(), resourceGroup);
		}
		resourceGroup.add(resource);
	}
	
	/** Add a single Relationship to the Collection Result.
	 *  @param relationship The Relationship to add.
	 */
	private void putRelationship(IRelationship relationship) {		
		ExUnoLogger.debug("Adding Relationship: ", relationship);
		
		// Get the ids of the Resources
		String resourceOneId = relationship.getResourceOneId();
		String resourceTwoId = relationship.getResourceTwoId();
		
		// Perform Checks
		if (hasRelationship(resourceOneId, resourceTwoId)) { // Already exists
			ExUnoLogger.warn("A Relationship between '", 
					resourceOneId, "' and '", resourceTwoId, "' cannot be added because one is already defined.");
			return;
		} else if (!hasResource(resourceOneId)) { // First Resource does not exist
			ExUnoLogger.warn("Relationships cannot be added because a Resource with id '", 
					resourceOneId, "' is not found in this Collection Result.");
			return;
		} else if (!hasResource(resourceTwoId)) { // Second Resource does not exist
			ExUnoLogger.warn("Relationships cannot be added because a Resource with id '", 
					resourceTwoId, "' is not found in this Collection Result.");
			return;
		}
		
		// Add to quick lookup Relationship map
		HashMap<String, IRelationship> resourceOneRelationships = relationshipsById.get(resourceOneId);
		// Each Relationship is stored under both of its ids, each mapped to the other id. The map
		// for a Resource therefore lists every Resource related to it, in either direction.
		// Example: adding A-B gives relationshipsById {A: {B: r}, B: {A: r}}.
		HashMap<String, IRelationship> resourceTwoRelationships = relationshipsById.get(resourceTwoId);
		if (resourceOneRelationships == null) { // Resource One has no entry
			resourceOneRelationships = new HashMap<String, IRelationship>();
			relationshipsById.put(resourceOneId, resourceOneRelationships);
		}
		if (resourceTwoRelationships == null) { // Resource Two has no entry
			resourceTwoRelationships = new HashMap<String, IRelationship>();
			relationshipsById.put(resourceTwoId, resourceTwoRelationships);
		}
		
		// Add to the main Relationship list
		relationships.add(relationship);
		
		// Add to Ids Lookup
		resourceOneRelationships.put(resourceTwoId, relationship);
		resourceTwoRelationships.put(resourceOneId, relationship);
	}
	
	// Look-Up Resources
	@Override
	public boolean hasResourceType(final String resourceType) {
		// Check the Type Map
		ArrayList<IResource> resources = getResourcesOfType(resourceType);
		if (resources.isEmpty()) { // List is empty
			return false;
		}
		
		return true;
	}

	@Override
	public TreeSet<String> getResourceTypes() {
		// Just get all of the key values from the Resources by Type map
		return new TreeSet<String>(resourcesByType.keySet());
	}

	@Override
	public IResource getResourceById(final String uniqueId) {
		return resourcesById.get(uniqueId);
	}

	@Override
	public boolean hasResource(String uniqueId) {
		return (getResourceById(uniqueId) != null);
	}
	
	/** Check if the Collection Result contains the specified Resource by unique id and content.
	 * @param resource The Resource to check.
	 * @return <code>true</code> if the Collection Result contains this Resource, <code>false</code> otherwise.
	 */
	public boolean hasResource(IResource resource) {
		// Check if a Resource with a matching id exists
		IResource potentialMatch = getResourceById(resource.getUniqueId());
		if (potentialMatch == null) {
			return false;
		}
		
		// Check Resource content against searched object
		if (potentialMatch.equals(resource)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public ArrayList<IResource> getResources() {
		// Returns a new list in HashMap order. Callers may sort or change it without affecting the
		// maps; sortResources sorts such copies in place.
		return new ArrayList<IResource>(resourcesById.values());
	}

	@Override
	public ArrayList<IResource> getResourcesOfType(final String resourceType) {
		// Get From Map Given Type
		ArrayList<IResource> resourcesOfType = resourcesByType.get(resourceType);
		
		// Return Results
		return (resourcesOfType == null) ? new ArrayList<IResource>() : new ArrayList<IResource>(resourcesOfType);	
	}

	@Override
	public ArrayList<IResource> getResourcesWithMetricType(final String resourceType, final String metricType) {
		ArrayList<IResource> resourcesWithMetric = new ArrayList<IResource>();
		
		// Loop through Resources of the specified type
		for (IResource resource : getResourcesOfType(resourceType)) {
			if (resource.hasMetric(metricType)) { // Resource contains the specified metric type
				resourcesWithMetric.add(resource);
			}
		}
		
		return resourcesWithMetric;
	}
	
	@Override
	public ArrayList<IResource> getResourcesWithMetricTypes(String resourceType, String... metricTypes) {
		return getResourcesWithMetricTypes(resourceType, Arrays.asList(metricTypes));
	}
	
	@Override
	public ArrayList<IResource> getResourcesWithMetricTypes(String resourceType, Collection<String> metricTypes) {
		ArrayList<IResource> resourcesWithMetric = new ArrayList<IResource>();
		
		// Loop through Resources of the specified type
		for (IResource resource : getResourcesOfType(resourceType)) {
			
			// Check if contains all metric types
			boolean missing = false;
			// An empty list of metric types matches every Resource of the type.
			for (String metricType : metricTypes) {
				if (!resource.hasMetric(metricType)) {
					ExUnoLogger.trace("Resource does not contain Metric of type: ", metricType, "\n", resource.getUniqueId());
					missing = true;
					break;
				}
			}
			
			// Contains all metric types, add to the list
			if (!missing) {
				ExUnoLogger.trace("Resource contains all specified Metric types: ", resource.getUniqueId());
				resourcesWithMetric.add(resource);
			}
		}
		
		return resourcesWithMetric;
	}

	@Override
	public ArrayList<IResource> getResourcesWithMetricValue(final String resourceType, final String metricType, final String metricValue) {
		ArrayList<IResource> resourcesWithValue = new ArrayList<IResource>();
		
		// Loop through Resources of the specified type
		for (IResource resource : getResourcesWithMetricType(resourceType, metricType)) {
			// The hasMetric check is already guaranteed by getResourcesWithMetricType. It still
			// guards getMetric from returning null before getStringValue is called.
			if (resource.hasMetric(metricType) && resource.getMetric(metricType).getStringValue().equals(metricValue)) { // Has specified value
				ExUnoLogger.trace("Resource contains '", metricType, "' Metric with value: ", metricValue);
				resourcesWithValue.add(resource);
			}
		}
		
		return resourcesWithValue;
	}

	@Override
	public ArrayList<IResource> getResourcesWithMetricValue(final String resourceType, final String metricType, final Number metricValue) {
		ArrayList<IResource> resourcesWithValue = new ArrayList<IResource>();
		
		// Loop through Resources of the specified type
		for (IResource resource : getResourcesWithMetricType(resourceType, metricType)) {
			// Number.equals also compares the type. Example: an Integer 5 does not equal a Long
			// 5L.
			if (resource.hasMetric(metricType) && resource.getMetric(metricType).getNumberValue().equals(metricValue)) { // Has specified value
				ExUnoLogger.trace("Resource contains '", metricType, "' Metric with value: ", metricValue);
				resourcesWithValue.add(resource);
			}
		}
		
		return resourcesWithValue;
	}

	@Override
	public ArrayList<IResource> getResourcesWithMetricValue(final String resourceType, final String metricType, final Boolean metricValue) {
		ArrayList<IResource> resourcesWithValue = new ArrayList<IResource>();
		
		// Loop through Resources of the specified type
		for (IResource resource : getResourcesWithMetricType(resourceType, metricType)) {
			// This compares Boolean objects by reference. It matches reliably for values produced
			// by Boolean.valueOf or autoboxing, which return the shared TRUE and FALSE instances.
			if (resource.hasMetric(metricType) && resource.getMetric(metricType).getBooleanValue() == metricValue) { // Has specified value
				ExUnoLogger.trace("Resource contains '", metricType, "' Metric with value: ", metricValue);
				resourcesWithValue.add(resource);
			}
		}
		
		return resourcesWithValue;
	}
	
	// Look-Up Relationships
	@Override
	public ArrayList<IRelationship> getRelationships() {
		return new ArrayList<IRelationship>(relationships);
	}

	@Override
	public ArrayList<IRelationship> getRelationships(final String resourceId) {
		// Get Related Given Resource Key
		HashMap<String, IRelationship> relationshipsWithId = relationshipsById.get(resourceId);
		
		// Return Relationships
		return (relationshipsWithId == null) ? new ArrayList<IRelationship>() : new ArrayList<IRelationship>(relationshipsWithId.values());
	}

	@Override
	public IRelationship getRelationship(final String resourceOneId, final String resourceTwoId) {
		// Get Relationships for First Key
		HashMap<String, IRelationship> resourceOneRelationships = relationshipsById.get(resourceOneId);
		if (resourceOneRelationships == null) {
			return null; // No Defined Relationships for Key One
		}
		
		// Return Relationship
		return resourceOneRelationships.get(resourceTwoId);
	}
	
	@Override
	public ArrayList<IRelationship> getRelationships(final String resourceId, final Type relationshipType) {
		ArrayList<IRelationship> relationshipsOfType = new ArrayList<IRelationship>();
		
		// Get Related Given Resource Key
		HashMap<String, IRelationship> relationshipsWithId = relationshipsById.get(resourceId);
		if (relationshipsWithId == null) {
			return relationshipsOfType; // Return Empty List
		}
		
		// Loop through matching id to filter by relationship type
		for (IRelationship relationship : relationshipsWithId.values()) {
			// Check Type
			if (relationship.getType() == relationshipType) {
				relationshipsOfType.add(relationship);
			}
		}
		
		return relationshipsOfType;
	}
	
	@Override
	public ArrayList<IRelationship> getRelationshipsWithType(final String resourceType) {
		ArrayList<IRelationship> relationshipsWithType = new ArrayList<IRelationship>();
		
		// Simply loop through and check each relationship
		for (IRelationship relationship : relationships) {
			// Check if either sides are relevant
			if (getResourceById(relationship.getResourceOneId()).getType().equals(resourceType)) {
				relationshipsWithType.add(relationship);
			} else if (getResourceById(relationship.getResourceTwoId()).getType().equals(resourceType)) {
				relationshipsWithType.add(relationship);
			}
		}
		
		return relationshipsWithType;
	}
	
	@Override
	public ArrayList<IRelationship> getRelationshipsBetweenTypes(final String resourceTypeOne, final String resourceTypeTwo) {
		ArrayList<IRelationship> relationshipsBetweenTypes = new ArrayList<IRelationship>();
		
		// Simply loop through and check each relationship
		for (IRelationship relationship : relationships) {
			// Get Resources
			IResource resourceOne = getResourceById(relationship.getResourceOneId());
			IResource resourceTwo = getResourceById(relationship.getResourceTwoId());
			
			// Check if either sides are relevant
			if (resourceOne.getType().equals(resourceTypeOne) && resourceTwo.getType().equals(resourceTypeTwo)) {
				relationshipsBetweenTypes.add(relationship);
			} else if (resourceTwo.getType().equals(resourceTypeOne) && resourceOne.getType().equals(resourceTypeTwo)) {
				relationshipsBetweenTypes.add(relationship);
			}
		}
		
		return relationshipsBetweenTypes;
	}
	
	@Override
	public ArrayList<IRelationship> getRelationshipsToType(final String resourceId, final String resourceType) {
		ArrayList<IRelationship> relationshipOfTypeWithId = new ArrayList<IRelationship>();
		
		// Get relationships
		HashMap<String, IRelationship> relationshipsWithId = relationshipsById.get(resourceId);
		if (relationshipsWithId == null) {
			return relationshipOfTypeWithId; // No Eligibility
		}
		
		// Loop through relationships and check for the resource type on the other side
		for (String relationshipResourceId : relationshipsWithId.keySet()) {
			// Check Id against Type
			if (getResourceById(relationshipResourceId).getType().equals(resourceType)) {
				relationshipOfTypeWithId.add(relationshipsWithId.get(relationshipResourceId));
			}
		}
		
		return relationshipOfTypeWithId;
	}
	
	@Override
	public ArrayList<IResource> getChildrenOf(final String resourceId) {
		// Get Parent Child Relationships for Given Resource
		ArrayList<IRelationship> parentChildRelationshipsWithId = getRelationships(resourceId, Type.PARENT_CHILD);
		
		// Loop through and add the others
		ArrayList<IResource> children = new ArrayList<IResource>();
		for (IRelationship relationship : parentChildRelationshipsWithId) {
			// Check the side that is a parent
			if (relationship.getResourceOneId().equals(resourceId) && relationship.getResourceOneRole() == Role.PARENT) {
				children.add(getResourceById(relationship.getResourceTwoId()));
			} else if (relationship.getResourceTwoId().equals(resourceId) && relationship.getResourceTwoRole() == Role.PARENT) {
				children.add(getResourceById(relationship.getResourceOneId()));
			}
		}
		
		return children;
	}
	
	@Override
	public ArrayList<IResource> getChildrenOf(final String resourceId, final String resourceType) {
		// Get Parent Child Relationships for Given Resource
		ArrayList<IRelationship> parentChildRelationshipsWithId = getRelationshipsToType(resourceId, resourceType);
		
		// Loop through and add the others
		ArrayList<IResource> children = new ArrayList<IResource>();
		for (IRelationship relationship : parentChildRelationshipsWithId) {
			// Ignore Companions
			if (relationship.getType().equals(Type.COMPANIONS)) {
				continue;
			}
			
			// Check the side that is a parent
			if (relationship.getResourceOneId().equals(resourceId) && relationship.getResourceOneRole() == Role.PARENT) {
				children.add(getResourceById(relationship.getResourceTwoId()));
			} else if (relationship.getResourceTwoId().equals(resourceId) && relationship.getResourceTwoRole() == Role.PARENT) {
				children.add(getResourceById(relationship.getResourceOneId()));
			}
		}
		
		return children;
	}
	
	@Override
	public ArrayList<IResource> getParentsOf(final String resourceId) {
		// Get Parent Child Relationships for Given Resource
		ArrayList<IRelationship> parentChildRelationshipsWithId = getRelationships(resourceId, Type.PARENT_CHILD);
		
		// Loop through and add the others
		ArrayList<IResource> parents = new ArrayList<IResource>();
		for (IRelationship relationship : parentChildRelationshipsWithId) {
			// Check the side that is the child
			if (relationship.getResourceOneId().equals(resourceId) && relationship.getResourceOneRole() == Role.CHILD) {
				parents.add(getResourceById(relationship.getResourceTwoId()));
			} else if (relationship.getResourceTwoId().equals(resourceId) && relationship.getResourceTwoRole() == Role.CHILD) {
				parents.add(getResourceById(relationship.getResourceOneId()));
			}
		}
		
		return parents;
	}
	
	@Override
	public ArrayList<IResource> getParentsOf(final String resourceId, final String resourceType) {
		// Get Parent Child Relationships for Given Resource
		ArrayList<IRelationship> parentChildRelationshipsWithId = getRelationshipsToType(resourceId, resourceType);
		
		// Loop through and add the others
		ArrayList<IResource> parents = new ArrayList<IResource>();
		for (IRelationship relationship : parentChildRelationshipsWithId) {
			// Ignore Companions
			if (relationship.getType().equals(Type.COMPANIONS)) {
				continue;
			}
			
			// Check the side that is the child
			if (relationship.getResourceOneId().equals(resourceId) && relationship.getResourceOneRole() == Role.CHILD) {
				parents.add(getResourceById(relationship.getResourceTwoId()));
			} else if (relationship.getResourceTwoId().equals(resourceId) && relationship.getResourceTwoRole() == Role.CHILD) {
				parents.add(getResourceById(relationship.getResourceOneId()));
			}
		}
		
		return parents;
	}
	
	@Override
	public ArrayList<IResource> getCompanionsOf(final String resourceId) {
		// Get Companion Relationships for Given Resource
		ArrayList<IRelationship> companionRelationshipsWithId = getRelationships(resourceId, Type.COMPANIONS);
		
		// Loop through and add the others
		ArrayList<IResource> companions = new ArrayList<IResource>();
		for (IRelationship relationship : companionRelationshipsWithId) {
			// Check which side is the given Resource
			if (relationship.getResourceOneId().equals(resourceId)) {
				companions.add(getResourceById(relationship.getResourceTwoId()));
			} else if (relationship.getResourceTwoId().equals(resourceId)) {
				companions.add(getResourceById(relationship.getResourceOneId()));
			}
		}
		
		return companions;
	}
	
	@Override
	public ArrayList<IResource> getCompanionsOf(final String resourceId, final String resourceType) {
		// Get Parent Child Relationships for Given Resource
		ArrayList<IRelationship> parentChildRelationshipsWithId = getRelationshipsToType(resourceId, resourceType);
		
		// Loop through and add the others
		ArrayList<IResource> companions = new ArrayList<IResource>();
		for (IRelationship relationship : parentChildRelationshipsWithId) {
			// Ignore Parent Relationships
			if (relationship.getType().equals(Type.PARENT_CHILD)) {
				continue;
			}
			
			// Check which side is the given Resource
			if (relationship.getResourceOneId().equals(resourceId)) {
				companions.add(getResourceById(relationship.getResourceTwoId()));
			} else if (relationship.getResourceTwoId().equals(resourceId)) {
				companions.add(getResourceById(relationship.getResourceOneId()));
			}
		}
		
		return companions;
	}

	@Override
	public boolean hasRelationship(String resourceId) {
		HashMap<String, IRelationship> resourceRelationships = relationshipsById.get(resourceId);
		return (resourceRelationships != null);
	}
	
	@Override
	public boolean hasRelationship(String resourceOneId, String resourceTwoId) {
		HashMap<String, IRelationship> resourceOneRelationships = relationshipsById.get(resourceOneId);
		if (resourceOneRelationships == null) {
			return false;
		}
		// Checked only in the order given. Because putRelationship indexes both directions, (A, B)
		// and (B, A) give the same answer.
		return ((resourceOneRelationships.get(resourceTwoId) != null) ? true : false);
	}
	
	/** Check if the Collection Result contains the specified Relationship by Resource Ids and content.
	 * @param relationship The Relationship to check.
	 * @return <code>true</code> if the Collection Result contains this Relationship, <code>false</code> otherwise.
	 */
	@Override
	public boolean hasRelationship(IRelationship relationship) {
		// Check if a Relationship between with the specified resource ids exists
		IRelationship potentialMatch = getRelationship(relationship.getResourceOneId(), relationship.getResourceTwoId());
		if (potentialMatch == null) {
			return false;
		}
		
		// Check Relationship content against searched object
		if (potentialMatch.equals(relationship)) {
			return true;
		} else {
			return false;
		}
	}
	
	// Resources
	/** Add a single Resource to the Collection Result.
	 *  @param resource The Resource to add.
	 */
	public void addResource(IResource resource) {
		putResource(resource);
	}
	
	/** Add a collection of Resources to the Collection Result.
	 *  @param resources The Resources to add.
	 */
	public void addResources(Collection<? extends IResource> resources) {
		for (IResource resource : resources) {
			addResource(resource);
		}
	}
	
	/** Import the Resources from an existing CollectionResult.
	 *  @param collectionResult The CollectionResult whose Resources should
	 *  	be imported.
	 */
	public void addResources(ICollectionResult collectionResult) {
		addResources(collectionResult.getResources());
	}
	
	/** Add a Resource to the Collection Result and return the updated Collection Result to allow for method chaining.
	 * @param resource The Resource to add.
	 * @return The updated Collection Result.
	 */
	public ExUnoCollectionResult with(IResource resource) {
		return withResource(resource);
	}
	
	/** Add a Resource to the Collection Result and return the updated Collection Result to allow for method chaining.
	 * @param resource The Resource to add.
	 * @return The updated Collection Result.
	 */
	public ExUnoCollectionResult withResource(IResource resource) {
		return withResources(resource);
	}
	
	/** Add a collection of Resources to the Collection Result and return the updated Collection Result to allow for method chaining.
	 * @param resources The Resources to add.
	 * @return The updated Collection Result.
	 */
	public ExUnoCollectionResult withResources(IResource... resources) {
		return withResources(Arrays.asList(resources));
	}
	
	/** Add a collection of Resources to the Collection Result and return the updated Collection Result to allow for method chaining.
	 * @param resources The Resources to add.
	 * @return The updated Collection Result.
	 */
	public ExUnoCollectionResult withResources(Collection<? extends IResource> resources) {
		for (IResource resource : resources) {
			addResource(resource);
		}
		return this;
	}
	
	/** Remove a single Resource from the Collection Result.
	 *  @param uniqueId The unique id of the Resource to remove.
	 *  @return <code>true</code> if the Resource was removed, false otherwise.
	 */
	public boolean removeResource(String uniqueId) {
		// Get the Resource with the given unique id, if exists
		IResource resourceToRemove = getResourceById(uniqueId);
		if (resourceToRemove == null) {
			return false;
		}
		
		// Remove from the Resource by Id map
		resourcesById.remove(resourceToRemove.getUniqueId());
		
		// Get list of Resources of the given type
		ArrayList<IResource> resourcesOfType = resourcesByType.get(resourceToRemove.getType());
		if (resourcesOfType == null) {
			resourcesOfType = new ArrayList<IResource>(); // Empty List
		}
		
		// Remove the Resource to remove from the list of Resources
		Iterator<IResource> iterator = resourcesOfType.iterator();
		while (iterator.hasNext()) {
			IResource nextResource = iterator.next();
			if (nextResource.getUniqueId().equals(resourceToRemove.getUniqueId())) {
				iterator.remove();
			}
		}
		
		// Remove Key from Map if no more Resources of type
		if (getResourcesOfType(resourceToRemove.getType()).size() == 0) {
			resourcesByType.remove(resourceToRemove.getType());
		}
		
		// Remove Relationships with the given Resource id
		removeRelationships(resourceToRemove.getUniqueId());
		
		return true;
	}
	
	/** Remove all Resources of a given type from the Collection Result.
	 *  @param resourceType The type of Resources to remove.
	 *  @return The number of Resources removed from the Collection Result.
	 */
	public int removeResources(String resourceType) {
		int resourcesRemoved = 0;
		
		// Get the Resources with the given type
		ArrayList<IResource> resourcesToRemove = getResourcesOfType(resourceType);
		if (resourcesToRemove == null || resourcesToRemove.size() == 0) {
			return 0;
		}
		
		// Remove each Resource from the Resource by Id map
		for (IResource resourceToRemove : resourcesToRemove) {
			resourcesById.remove(resourceToRemove.getUniqueId());
			resourcesRemoved++;
		}
		
		// Remove list key from Resource map by type
		resourcesByType.remove(resourceType);
						
		// Remove Relationships involved above
		for (IResource resourceToRemove : resourcesToRemove) {
			removeRelationships(resourceToRemove.getUniqueId());
		}
		
		return resourcesRemoved;
	}
	
	// Relationships
	/** Remove Relationships with the given Resource id.
	 *  @param uniqueId The unique id of the Resource.
	 */
	private void removeRelationships(String uniqueId) {
		// A Resource with no entry in relationshipsById has no Relationships, because
		// putRelationship always creates both entries. In that case both the list scan and the map
		// cleanup can be skipped.
		if (!hasRelationship(uniqueId)) {
			return; // Resource id not involved in any Relationships
		}
		
		// Remove from Relationship list
		Iterator<IRelationship> iterator = relationships.iterator();
		while (iterator.hasNext()) {
			IRelationship nextRelationship = iterator.next();
			// A Relationship is removed if the Resource appears on either side, since any
			// Relationship is stored regardless of direction.
			if (nextRelationship.getResourceOneId().equals(uniqueId) || nextRelationship.getResourceTwoId().equals(uniqueId)) { // Involved
				iterator.remove();
			}
		}
		
		// Remove from Relationship Id map
		HashMap<String, IRelationship> relationshipsToRemove = relationshipsById.remove(uniqueId);
		 
		// Remove Id and relation from other side too
		for (Map.Entry<String, IRelationship> entry : relationshipsToRemove.entrySet()) {
	    	String relatedResourceId = entry.getKey();
	    	
	    	// Get Relationship map of the other side
	    	HashMap<String, IRelationship> relatedResourceRelationships = relationshipsById.get(relatedResourceId);
		    relatedResourceRelationships.remove(uniqueId);
		    // A Resource left with no Relationships loses its entry, so hasRelationship turns false.
		    if (relatedResourceRelationships.isEmpty()) {
		    	relationshipsById.remove(relatedResourceId);
		    }
		}
	}
	
	/** Add a single Relationship to the Collection Result.
	 *  @param relationship The Relationship to add.
	 */
	public void addRelationship(IRelationship relationship) {
		putRelationship(relationship);
	}
	
	/** Add a collection of Relationships to the Collection Result.
	 *  @param relationships The Relationships to add.
	 */
	public void addRelationships(Collection<? extends IRelationship> relationships) {
		for (IRelationship relationship : relationships) {
			addRelationship(relationship);
		}
	}
	
	/** Import the Relationships from an existing CollectionResult.
	 *  @param collectionResult The CollectionResult whose Relationships should
	 *  	be imported.
	 */
	public void addRelationships(ICollectionResult collectionResult) {
		addRelationships(collectionResult.getRelationships());
	}
	
	/** Add a Parent Child Relationship between the given Resources. If a relationship if already found to exist, no relationship is added.
	 * @param parent The parent Resource of the Relationship.
	 * @param child The child Resource of the Relationship.
	 */
	public void addParentChildRelationship(IResource parent, IResource child) {
		addRelationship(new ExUnoRelationship(Type.PARENT_CHILD, parent, Role.PARENT, child, Role.CHILD));
	}
	
	/** Add a Parent Child Relationships between the given Parent Resource and all of the given possible child Resources. No relationship is added
	 * if a relationship is already found to exist.
	 * @param parent The Resource to act as the parent of the given children.
	 * @param children The Resources to act as the children of the given parent.
	 */
	public void addParentChildRelationships(IResource parent, Collection<? extends IResource> children) {
		for (IResource child : children) {
			addParentChildRelationship(parent, child);
		}
	}
	
	/** Add a Companion Relationship between the given Resources. If a relationship if already found to exist, no relationship is added.
	 * @param companionOne One of the companions of the Relationship.
	 * @param companionTwo The other companion of the Relationship.
	 */
	public void addCompanionRelationship(IResource companionOne, IResource companionTwo) {
		addRelationship(new ExUnoRelationship(Type.COMPANIONS, companionOne, Role.COMPANION, companionTwo, Role.COMPANION));
	}
	
	/** Add Companion Relationships between every pair of the Resources passed in. Pairs that already have a Relationship are not added again.
	 * @param companions The Resources to relate to each other as companions.
	 */
	public void addCompanionRelationships(Collection<? extends IResource> companions) {
		// A null collection throws NullPointerException here.
		if (companions.size() < 2) {
			return; // Not enough to make a relationship
		}
		// The collection is converted to an array once so that pairs can be indexed. Every
		// unordered pair is related once. Example: 4 companions give 4*3/2 = 6 Relationships.
		// Fewer than 2 companions add nothing.
		IResource[] companionsArray = companions.toArray(new IResource[0]);
		for (int i = 0; i < companions.size() - 1; i++) {
			for (int j = i + 1; j < companions.size(); j++) {
				addCompanionRelationship(companionsArray[i], companionsArray[j]);
			}
		}
	}
	
	/** Add a Relationship to the Collection Result and return the updated Collection Result to allow for method chaining.
	 * @param relationship The Relationship to add.
	 * @return The updated Collection Result.
	 */
	public ExUnoCollectionResult with(IRelationship relationship) {
		return withRelationship(relationship);
	}
	
	/** Add a Relationship to the Collection Result and return the updated Collection Result to allow for method chaining.
	 * @param relationship The Relationship to add.
	 * @return The updated Collection Result.
	 */
	public ExUnoCollectionResult withRelationship(IRelationship relationship) {
		return withRelationships(relationship);
	}
	
	/** Add a collection of Relationships to the Collection Result and return the updated Collection Result to allow for method chaining.
	 * @param relationships The Relationships to add.
	 * @return The updated Collection Result.
	 */
	public ExUnoCollectionResult withRelationships(IRelationship... relationships) {
		// Passing through a HashSet removes duplicates that are equal, and the order in which
		// Relationships are added is then not the argument order. Duplicates would otherwise be
		// rejected one by one with warnings.
		return withRelationships(new HashSet<IRelationship>(Arrays.asList(relationships)));
	}
	
	/** Add a collection of Relationships to the Collection Result and return the updated Collection Result to allow for method chaining.
	 * @param relationships The Relationships to add.
	 * @return The updated Collection Result.
	 */
	public ExUnoCollectionResult withRelationships(Collection<? extends IRelationship> relationships) {
		for (IRelationship relationship : relationships) {
			addRelationship(relationship);
		}
		return this;
	}
	
	/** Add a Parent Child Relationship to the Collection Result and return the updated Collection Result to allow for method chaining.
	 * @param parent The parent to use in the added Relationship.
	 * @param child The child to use in the added Relationship.
	 * @return The updated Collection Result.
	 */
	public ExUnoCollectionResult withParentChildRelationship(IResource parent, IResource child) {
		addParentChildRelationship(parent, child); // Add the Relationship
		return this;
	}
	
	/** Add a Companion Relationship to the Collection Result and return the updated Collection Result to allow for method chaining.
	 * @param companionOne One of the companions of the Relationship.
	 * @param companionTwo The other companion of the Relationship.
	 * @return The updated Collection Result.
	 */
	public ExUnoCollectionResult withCompanionRelationship(IResource companionOne, IResource companionTwo) {
		addCompanionRelationship(companionOne, companionTwo); // Add the Relationship
		return this;
	}
	
	public void setTimestamp() {
		setTimestamp(new Date());
	}
	
	/**
	 * Replaces both Resource maps with stamped copies of every Resource. Each copy is re-added
	 * through addResource, so the id and type indexes are rebuilt together. The relationship list
	 * and its lookup map are not touched here.
	 */
	public void setTimestamp(Date timestamp) {
		// The snapshot has to be taken before the maps are replaced. getResources returns a new
		// list, so it stays valid after the fields are reassigned.
		ArrayList<IResource> oldResources = getResources();
		this.resourcesById = new HashMap<String, IResource>();
		this.resourcesByType = new HashMap<String, ArrayList<IResource>>();
		for (IResource resource : oldResources) {
			ExUnoResource mutable = new ExUnoResource(resource);
			mutable.setTimestamp(timestamp);
			addResource(mutable);
		}
	}
	
	@Override
	public String toString() {
		// Instantiate StringBuilder with a large initial capacity
		StringBuilder resultString = new StringBuilder(65536);
		resultString.append("-------------------------");
		resultString.append("\n--- Collection Result ---\n");
		resultString.append("-------------------------");
		
		// Display Resources
		if (getResources().size() > 0) {
			resultString.append("\n\n  --- Resources ---").append(resourcesToString());
		}
		
		// Display Relationships
		if (relationships.size() > 0) {
			resultString.append("\n\n  --- Relationships ---").append(relationshipsToString());
		}
		
		return resultString.toString();
	}
	
	private String resourcesToString() {
		StringBuilder resourceString = new StringBuilder();
		
		// Output is ordered by type, from the TreeSet, and then by Resource name, so the text is
		// stable regardless of HashMap order.
		for (String resourceType : getResourceTypes()) {
			for (IResource resource : sortResources(getResourcesOfType(resourceType))) {
				resourceString.append("\n\n").append(resource.toString(4));
			}
		}
		
		return resourceString.toString();
	}
	
	private String relationshipsToString() {
		StringBuilder relationshipString = new StringBuilder();
		
		for (IRelationship relationship : sortRelationships(getRelationships())) {
			relationshipString.append("\n\n").append(relationship.toString(4));
		}
		
		return relationshipString.toString();
	}
	
	@Override
	public boolean equals(ICollectionResult other) {
		ExUnoLogger.trace("Comparing CollectionResults");
		
		// Check Resources
		if (this.getResources().size() != other.getResources().size()) { // Different number of resources
			ExUnoLogger.trace("Other CollectionResult has a different number of Resources");
			return false;
		}
		for (IResource resource : this.getResources()) {
			if (!other.hasResource(resource.getUniqueId())) { // Other CollectionResult does not contain Resource
				ExUnoLogger.trace("Other CollectionResult does not have Resource: ", resource.getUniqueId());
				return false;
			} else {
				// Check Resource Content
				if (!resource.equals(other.getResourceById(resource.getUniqueId()))) { // Resource is not the same
					ExUnoLogger.trace("Resource is different in other CollectionResult: ", resource.getUniqueId());
					return false;
				}
			}
		}
		
		// Check Relationships
		ArrayList<IRelationship> otherRelationships = other.getRelationships();
		if (this.relationships.size() != otherRelationships.size()) { // Different number of relationships
			ExUnoLogger.trace("Other CollectionResult has a different number of Relationships");
			return false;
		}
		for (IRelationship relationship : this.getRelationships()) {
			if (!other.hasRelationship(relationship)) { // Other CollectionResult does not contain Relationship
				ExUnoLogger.trace("Other CollectionResult does not contain Relationship: ", relationship);
				return false;
			}
		}
		// The second pass catches Relationships that the other result has but this one lacks,
		// which size equality alone would not rule out when an entry matches more than once.
		for (IRelationship otherRelationship : other.getRelationships()) { // Loop again, but this time from the other side
			if (!this.hasRelationship(otherRelationship)) { // This CollectionResult does not contain Relationship
				ExUnoLogger.trace("Other CollectionResult has additional Relationship: ", otherRelationship);
				return false;
			}
		}
		
		ExUnoLogger.trace("Other CollectionResult is the same!");
		return true;
	}
	
	@Override
	public ICollectionResult withContext(String contextName, String contextValue) {
		return withContexts(Arrays.asList(new ExUnoMetric[]{
				new ExUnoMetric(contextName, contextName, contextValue, ExUnoMetricClass.KEY)}));
	}
	
	@Override
	public ICollectionResult withContexts(String contextName1, String contextValue1, String contextName2, String contextValue2) {
		return withContexts(Arrays.asList(new ExUnoMetric[]{
				new ExUnoMetric(contextName1, contextName1, contextValue1, ExUnoMetricClass.KEY),
				new ExUnoMetric(contextName2, contextName2, contextValue2, ExUnoMetricClass.KEY)}));
	}
	
	@Override
	public ICollectionResult withContexts(String contextName1, String contextValue1, String contextName2, String contextValue2, 
			String contextName3, String contextValue3) {
		return withContexts(Arrays.asList(new ExUnoMetric[]{
				new ExUnoMetric(contextName1, contextName1, contextValue1, ExUnoMetricClass.KEY),
				new ExUnoMetric(contextName2, contextName2, contextValue2, ExUnoMetricClass.KEY),
				new ExUnoMetric(contextName3, contextName3, contextValue3, ExUnoMetricClass.KEY)}));
	}
	
	@Override
	public ICollectionResult withContexts(String contextName1, String contextValue1, String contextName2, String contextValue2, 
			String contextName3, String contextValue3, String contextName4, String contextValue4) {
		return withContexts(Arrays.asList(new ExUnoMetric[]{
				new ExUnoMetric(contextName1, contextName1, contextValue1, ExUnoMetricClass.KEY),
				new ExUnoMetric(contextName2, contextName2, contextValue2, ExUnoMetricClass.KEY),
				new ExUnoMetric(contextName3, contextName3, contextValue3, ExUnoMetricClass.KEY),
				new ExUnoMetric(contextName4, contextName4, contextValue4, ExUnoMetricClass.KEY)}));
	}
	
	@Override
	public ICollectionResult withContexts(String contextName1, String contextValue1, String contextName2, String contextValue2, 
			String contextName3, String contextValue3, String contextName4, String contextValue4, String contextName5, String contextValue5) {
		return withContexts(Arrays.asList(new ExUnoMetric[]{
				new ExUnoMetric(contextName1, contextName1, contextValue1, ExUnoMetricClass.KEY),
				new ExUnoMetric(contextName2, contextName2, contextValue2, ExUnoMetricClass.KEY),
				new ExUnoMetric(contextName3, contextName3, contextValue3, ExUnoMetricClass.KEY),
				new ExUnoMetric(contextName4, contextName4, contextValue4, ExUnoMetricClass.KEY),
				new ExUnoMetric(contextName5, contextName5, contextValue5, ExUnoMetricClass.KEY)}));
	}
	
	/**
	 * Builds a new Collection Result instead of changing this one. Every Resource is recreated
	 * with the context metrics added, and every Relationship is rebuilt against the recreated
	 * Resources. This Collection Result is left as it was.
	 */
	private ICollectionResult withContexts(List<ExUnoMetric> contexts) {
		ExUnoCollectionResult result = new ExUnoCollectionResult();
		
		// Create map to help when Relationship are copied
		Map<String, IResource> resourceIdMap = new HashMap<String, IResource>();
		
		// Prepare Context Metrics
		List<ExUnoMetric> adjustedContexts = new ArrayList<ExUnoMetric>(contexts);
		// This loop walks the caller's list, while edits go to the copy in adjustedContexts.
		// Removing from the list being iterated would throw ConcurrentModificationException. Any
		// context not marked as a key is swapped for a KEY version with the same type, label and
		// string value, so every added context ends up as a key metric.
		for (ExUnoMetric metric : contexts) { // Check if marked as key, and if not, recreate with key marking
			if (!metric.isKey()) {
				ExUnoLogger.trace("Context ", metric.getType(), " is not marked as a Key Metric.  Recreating as a key metric.");
				adjustedContexts.remove(metric);
				adjustedContexts.add(new ExUnoMetric(metric.getType(), metric.getTypeLabel(), 
						metric.getStringValue(), ExUnoMetricClass.KEY));
			}
		}
		
		// Add Contexts to New Resources
		for (IResource originalResource : getResources()) {
			// Prepare Metrics
			ArrayList<IMetric> metricsWithContext = originalResource.getMetrics();
			// The metrics list returned by the Resource is extended here and then passed to the
			// new Resource. The contexts are appended after the Resource's own metrics.
			metricsWithContext.addAll(adjustedContexts);
			
			// Recreate Resource with Context Metrics
			IResource updatedResource = new ExUnoResource(originalResource.getType(), originalResource.getTypeLabel(), 
					originalResource.getName(), metricsWithContext, originalResource.getEvents());
			
			// Map the original id to the new version for copying Relationships
			resourceIdMap.put(originalResource.getUniqueId(), updatedResource);
			
			// Add New Resource
			result.addResource(updatedResource);
		}
		
		// Add Relationships
		for (IRelationship originalRelationship : getRelationships()) {
			// Add New Relationship
			IRelationship updatedRelationship = new ExUnoRelationship(originalRelationship.getType(), 
					resourceIdMap.get(originalRelationship.getResourceOneId()), originalRelationship.getResourceOneRole(), 
					resourceIdMap.get(originalRelationship.getResourceTwoId()), originalRelationship.getResourceTwoRole());
			// Relationships are rebuilt from the recreated Resource objects, looked up by the
			// original ids, rather than copied by id. A Resource built with extra key metrics may
			// get a different unique id, and putRelationship rejects any Relationship whose ids
			// are not present in the result.
			result.addRelationship(updatedRelationship);
		}
		
		return result;
	}
	
	private List<IResource> sortResources(List<IResource> resources) {
		Collections.sort(resources, new Comparator<IResource>() {
			@Override
			public int compare(IResource resource1, IResource resource2) {
				return resource1.getName().compareTo(resource2.getName());
			}
		});
		return resources;
	}
	
	private List<IRelationship> sortRelationships(List<IRelationship> relationships) {
		Collections.sort(relationships, new Comparator<IRelationship>() {
			@Override
			public int compare(IRelationship relationship1, IRelationship relationship2) {
				// Relationships are ordered by their text form, which gives a stable order for
				// toString output only.
				return relationship1.toString().compareTo(relationship2.toString());
			}
		});
		return relationships;
	}
}
