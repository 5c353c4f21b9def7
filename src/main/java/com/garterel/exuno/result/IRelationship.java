package com.garterel.exuno.result;

/**
 * A Relationship links two {@link IResource}s by their unique ids, each with the role it plays.
 *
 */
public interface IRelationship {

    Type getType();

    String getResourceOneId();

    String getResourceTwoId();

    Role getResourceOneRole();

    Role getResourceTwoRole();

    /**
     * The text is stable, so it can be used to sort relationships.
     */
    String toString();

    /**
     * ExUnoRelationship indents every line by spaces.
     */
    String toString(int spaces);

    /**
     * Compares the type and the ids and roles of both sides. It overloads equals instead of
     * overriding Object.equals(Object).
     */
    boolean equals(IRelationship other);

    /**
     * The kind of a relationship.
     */
    public static enum Type {
        PARENT_CHILD {
            // Only toString gives this text; name() and valueOf still use PARENT_CHILD.
            public String toString() {
                return "Parent Child";
            }
        },
        COMPANIONS {
            public String toString() {
                return "Companions";
            }
        }
    }

    /**
     * The part one resource plays in a relationship.
     */
    public static enum Role {
        PARENT {
            // ExUnoRelationship.toString prints this text before the id, as in "Parent: " followed
            // by the id.
            public String toString() {
                return "Parent";
            }
        },
        CHILD {
            public String toString() {
                return "Child";
            }
        },
        COMPANION {
            public String toString() {
                return "Companion";
            }
        }
    }
}
