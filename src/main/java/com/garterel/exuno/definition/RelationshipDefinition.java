/*
 * Describes an allowed link between two resource types and turns matching resource pairs into
 * ExUnoRelationship objects. The constructor fixes both types and defaults to parent-child.
 * asCompanionship switches the kind, and withMetadata collects key-value pairs in insertion order.
 * toRelationship accepts the two resources in either order and swaps them when needed, so the
 * resource of the first type is always passed first. toString labels the types according to the
 * kind.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.IRelationship;
import com.garterel.exuno.result.IResource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Blueprint for relationships between resource types.
 *
 * Provides a way for the ExUno framework as well as users to ensure that relationships are valid and understandable.
 */
public class RelationshipDefinition implements IRelationshipDefinition {

    private String resourceOneType;
    private String resourceTwoType;
    private IRelationship.Type type;
    private LinkedHashMap<String, String> metadata;

    public RelationshipDefinition(String parentResourceType, String childResourceType) {
        if(parentResourceType == null || childResourceType == null) {
            // Both types are needed because toRelationship and toString compare and print them
            // without null checks.
            throw new IllegalArgumentException("Constructor must not include any null parameters.");
        }

        this.resourceOneType = parentResourceType;
        this.resourceTwoType = childResourceType;
        // With the parent-child default, the first constructor argument is the parent and the
        // second the child, unless asCompanionship is called.
        this.type = IRelationship.Type.PARENT_CHILD;

        this.metadata = new LinkedHashMap<>();
    }

    public RelationshipDefinition asCompanionship() {
        this.type = IRelationship.Type.COMPANIONS;
        return this;
    }

    public RelationshipDefinition withMetadata(String key, String value) {
        // A repeated key replaces the earlier value but keeps its original position in the
        // iteration order.
        metadata.put(key, value);
        return this;
    }

    public RelationshipDefinition withMetadata(Map<String, String> map) {
        // A null map is skipped so the chain can continue.
        if(map != null) {
            metadata.putAll(map);
        }
        return this;
    }

    /**
     * Given types "host" and "vm", the pair (host, vm) matches the first branch as is. The pair
     * (vm, host) matches the second branch and is swapped so host comes first. A pair where either
     * resource has neither expected type throws.
     */
    @Override
    public ExUnoRelationship toRelationship(IResource resourceOne, IResource resourceTwo) throws InvalidValueException {
        if(resourceOne.getType().equals(resourceOneType)) {
            if(resourceTwo.getType().equals(resourceTwoType)) {
                return new ExUnoRelationship(type, resourceOne, resourceTwo);
            }
            else {
                throw new InvalidValueException("Resource type '" + resourceTwoType + "' is not part of this relationship definition.");
            }
        }
        else if (resourceOne.getType().equals(resourceTwoType)) {
            if(resourceTwo.getType().equals(resourceOneType)) {
                return new ExUnoRelationship(type, resourceTwo, resourceOne);
            }
            else {
                throw new InvalidValueException("Resource type '" + resourceOneType + "' is not part of this relationship definition.");
            }
        }

        throw new InvalidValueException("Resource type '"+resourceOneType+"' is not part of this relationship definition.");
    }

    @Override
    public String getResourceOneType() {
        return resourceOneType;
    }

    @Override
    public String getResourceTwoType() {
        return resourceTwoType;
    }

    @Override
    public IRelationship.Type getType() {
        return type;
    }

    @Override
    @Nullable
    public String getMetadata(String key) {
        return metadata.get(key);
    }

    @Override
    public Map<String, String> getMetadataMap() {
        // This returns the field itself, so changes made through the returned map alter this
        // definition's metadata.
        return metadata;
    }

    public boolean hasMetadata(String key) {
        // A key stored with a null value counts as absent, just like a key that was never added.
        return metadata.get(key) != null;
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        String indent = ExUnoIndenter.getIndent(spaces);
        StringBuilder relationshipString = new StringBuilder(indent).append(this.type).append(" Relationship");
        // Companions have no direction, so their two types are listed without Parent/Child labels.
        // Each line starts with two spaces, the indent and two more, which places it under the
        // heading.
        if(type.equals(IRelationship.Type.PARENT_CHILD)) {
            relationshipString.append("\n  ")
                    .append(indent).append("  Parent: ").append(resourceOneType);
            relationshipString.append("\n  ")
                    .append(indent).append("  Child:  ").append(resourceTwoType);
        }
        else if(type.equals(IRelationship.Type.COMPANIONS)) {
            relationshipString.append("\n  ")
                    .append(indent).append("  ").append(resourceOneType);
            relationshipString.append("\n  ")
                    .append(indent).append("  ").append(resourceTwoType);
        }

        return relationshipString.toString();
    }

}
