package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.logging.ExUnoLogger;

/**
 * A Relationship between two {@link IResource}s, kept as their unique ids and the role each one
 * plays.
 *
 */
public class ExUnoRelationship implements IRelationship {

    private Type type;
    private String resourceOneId;
    private Role resourceOneRole;
    private String resourceTwoId;
    private Role resourceTwoRole;

    /**
     * The unique ids are read now, so later changes to the key metrics of either resource do not
     * reach this relationship.
     */
    public ExUnoRelationship(Type type, IResource resourceOne, Role resourceOneRole, IResource resourceTwo, Role resourceTwoRole) {
        // Every argument is checked, because equals and toString read every field.
        if (type == null || resourceOne == null || resourceOneRole == null || resourceTwo == null || resourceTwoRole == null) {
            throw new IllegalArgumentException("Constructor must not include any null parameters.");
        }
        this.type = type;
        this.resourceOneId = resourceOne.getUniqueId();
        this.resourceOneRole = resourceOneRole;
        this.resourceTwoId = resourceTwo.getUniqueId();
        this.resourceTwoRole = resourceTwoRole;
    }

    /**
     * The roles follow from the type: a parent child relationship makes resourceOne the parent and
     * resourceTwo the child, and companions are both companions.
     */
    public ExUnoRelationship(Type type, IResource resourceOne, IResource resourceTwo) {
        // Only PARENT_CHILD gets distinct roles. Any other type, that is COMPANIONS, puts
        // COMPANION on both sides.
        this(type, resourceOne, type == Type.PARENT_CHILD ? Role.PARENT : Role.COMPANION,
                resourceTwo, type == Type.PARENT_CHILD ? Role.CHILD : Role.COMPANION);
    }

    /**
     * Copies another relationship.
     */
    public ExUnoRelationship(IRelationship relationship) {
        if (relationship == null) {
            throw new IllegalArgumentException("Constructor must not include any null parameters.");
        }
        // The values are taken as the source returns them; unlike the other constructors, nulls
        // inside it are not rejected.
        this.type = relationship.getType();
        this.resourceOneId = relationship.getResourceOneId();
        this.resourceOneRole = relationship.getResourceOneRole();
        this.resourceTwoId = relationship.getResourceTwoId();
        this.resourceTwoRole = relationship.getResourceTwoRole();
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public String getResourceOneId() {
        return resourceOneId;
    }

    @Override
    public String getResourceTwoId() {
        return resourceTwoId;
    }

    @Override
    public Role getResourceOneRole() {
        return resourceOneRole;
    }

    @Override
    public Role getResourceTwoRole() {
        return resourceTwoRole;
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        String indent = ExUnoIndenter.getIndent(spaces);

        StringBuilder relationshipString = new StringBuilder(256);
        // Type.toString gives the text, for example "Parent Child Relationship".
        relationshipString.append(indent).append(type).append(" Relationship");
        relationshipString.append("\n").append(indent).append("  ").append(resourceOneRole).append(": ").append(resourceOneId);
        relationshipString.append("\n").append(indent).append("  ").append(resourceTwoRole).append(": ").append(resourceTwoId);

        return relationshipString.toString();
    }

    /**
     * The order of the two sides does not matter, since ExUnoCollectionResult finds a
     * relationship by its ids in either order; each id must still have the same role.
     */
    @Override
    public boolean equals(IRelationship other) {
        ExUnoLogger.trace("Comparing Relationships");

        // A null other throws NullPointerException here.
        if (type != other.getType()) {
            ExUnoLogger.trace("Other Relationship has a different type: ", other.getType());
            return false;
        }

        // Each id must keep its own role; matching ids alone are not enough.
        boolean sameOrder = resourceOneId.equals(other.getResourceOneId()) && resourceOneRole == other.getResourceOneRole()
                && resourceTwoId.equals(other.getResourceTwoId()) && resourceTwoRole == other.getResourceTwoRole();
        // Matches the same pairs listed the other way round: (A Parent, B Child) equals (B Child,
        // A Parent), but not (B Parent, A Child).
        boolean swapped = resourceOneId.equals(other.getResourceTwoId()) && resourceOneRole == other.getResourceTwoRole()
                && resourceTwoId.equals(other.getResourceOneId()) && resourceTwoRole == other.getResourceOneRole();
        if (!sameOrder && !swapped) {
            ExUnoLogger.trace("Other Relationship relates different Resources or roles: ", other);
            return false;
        }

        ExUnoLogger.trace("Relationships are the same!");
        return true;
    }
}
