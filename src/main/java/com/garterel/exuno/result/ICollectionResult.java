/*
 * Declares queries over collected resources and their relationships: by id, by type, by metric,
 * and by the direction of a relationship. It also declares with methods that attach key and value
 * context and return an ICollectionResult, so calls can be chained. The interface fixes only
 * signatures; filtering, ordering and what a missing id yields are left to implementations.
 */
package com.garterel.exuno.result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * A Collection Result represents all the data collected by making calls to an external
 * source during the collection phase of an adapter.
 *
 */
public interface ICollectionResult {
  boolean hasResourceType(String resourceType);

  Set<String> getResourceTypes();

  IResource getResourceById(String resourceId);

  boolean hasResource(String resourceId);

  ArrayList<IResource> getResourcesOfType(String resourceType);

  ArrayList<IResource> getResources();

  ArrayList<IResource> getResourcesWithMetricType(String resourceType, String metricType);

  ArrayList<IResource> getResourcesWithMetricTypes(String resourceType, String... metricTypes);

  /**
   * Collection form of the varargs overload above, for callers that already hold a collection.
   */
  ArrayList<IResource> getResourcesWithMetricTypes(String resourceType, Collection<String> metricTypes);

  ArrayList<IResource> getResourcesWithMetricValue(String resourceType, String metricType, String value);

  /**
   * The String, Number and Boolean value overloads all take reference types, so a call passing a
   * literal null is ambiguous and does not compile without a cast.
   */
  ArrayList<IResource> getResourcesWithMetricValue(String resourceType, String metricType, Number value);

  ArrayList<IResource> getResourcesWithMetricValue(String resourceType, String metricType, Boolean value);

  ArrayList<IRelationship> getRelationships();

  ArrayList<IRelationship> getRelationships(String resourceId);

  ArrayList<IRelationship> getRelationships(String resourceId, IRelationship.Type relationshipType);

  ArrayList<IRelationship> getRelationshipsWithType(String resourceType);

  ArrayList<IRelationship> getRelationshipsBetweenTypes(String firstResourceType, String secondResourceType);

  ArrayList<IRelationship> getRelationshipsToType(String resourceId, String resourceType);

  ArrayList<IResource> getChildrenOf(String resourceId);

  ArrayList<IResource> getChildrenOf(String resourceId, String childType);

  ArrayList<IResource> getParentsOf(String resourceId);

  ArrayList<IResource> getParentsOf(String resourceId, String parentType);

  ArrayList<IResource> getCompanionsOf(String resourceId);

  ArrayList<IResource> getCompanionsOf(String resourceId, String companionType);

  IRelationship getRelationship(String firstResourceId, String secondResourceId);

  boolean hasRelationship(String resourceId);

  boolean hasRelationship(String firstResourceId, String secondResourceId);

  boolean hasRelationship(IRelationship relationship);

  /**
   * Redeclaring toString does not force implementers to write one, since every class inherits it
   * from Object.
   */
  String toString();

  /**
   * Takes ICollectionResult, so it overloads rather than overrides Object.equals.
   */
  boolean equals(ICollectionResult other);

  ICollectionResult withContext(String key, String value);

  /**
   * The fixed-arity overloads take two to five pairs, each key followed by its value.
   */
  ICollectionResult withContexts(String key1, String value1, String key2, String value2);

  ICollectionResult withContexts(
      String key1, String value1, String key2, String value2, String key3, String value3);

  ICollectionResult withContexts(
      String key1,
      String value1,
      String key2,
      String value2,
      String key3,
      String value3,
      String key4,
      String value4);

  ICollectionResult withContexts(
      String key1,
      String value1,
      String key2,
      String value2,
      String key3,
      String value3,
      String key4,
      String value4,
      String key5,
      String value5);
}
