package com.garterel.exuno.definition;

import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.IRelationship;
import com.garterel.exuno.result.IResource;

import java.util.Map;

/**
 * Interface for a definition of a relationship between two resource types.
 */
public interface IRelationshipDefinition {
    /**
     * Returns a relationship between the two resources, whose types must be the two types of this
     * definition, in either order.
     */
    public ExUnoRelationship toRelationship(IResource resourceOne, IResource resourceTwo) throws InvalidValueException;

    /**
     * Returns the type of the first resource; the parent in a parent-child relationship.
     */
    public String getResourceOneType();

    /**
     * Returns the type of the second resource; the child in a parent-child relationship.
     */
    public String getResourceTwoType();

    /**
     * Returns the kind of relationship.
     */
    public IRelationship.Type getType();

    /**
     * Returns metadata with the given key if it exists, else null.
     */
    public @Nullable String getMetadata(String key);

    /**
     * Returns the underlying metadata map. Done for packaging purposes, use with caution.
     */
    public Map<String, String> getMetadataMap();

    /**
     * Returns a String containing a human readable form of the relationship specification.
     */
    public String toString(int spaces);

    /** Returns String with the same details as {@link #toString(int)}. */
    @Override
    public String toString();
}
