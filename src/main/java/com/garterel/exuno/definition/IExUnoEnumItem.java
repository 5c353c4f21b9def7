package com.garterel.exuno.definition;

/**
 * Interface for one item of an Enum definition, identified by its type and shown by its label.
 */
public interface IExUnoEnumItem {
    /**
     * Returns a String containing the type (id) of the enum item. Should be unique within the parent Enum.
     */
    String getType();

    /**
     * Returns a String containing the label of the enum item. This label should be unique within the parent Enum.
     */
    String getLabel();

    /**
     * Returns a boolean indicating whether there is a description set on the item.
     */
    boolean hasDescription();

    /**
     * Returns a String containing the enum item's description.
     */
    String getDescription();

    /**
     * Returns a String containing a human readable form of the enum item.
     */
    String toString(int spaces);
}
