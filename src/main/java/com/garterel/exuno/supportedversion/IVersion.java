package com.garterel.exuno.supportedversion;

/**
 * Interface for all version objects that sort.
 */
public interface IVersion extends Comparable<IVersion>
{
    /**
     * Version ordering and matching depend on this string form.
     */
    public String toString();
}
