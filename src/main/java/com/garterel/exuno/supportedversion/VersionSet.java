/*
 * Groups version ranges that share one support level, storing a single version as a range whose
 * min equals its max. A version belongs to the set when any range contains it, and intersects
 * reports whether any range here overlaps any range of another set, which Target uses to refuse
 * overlapping ranges. Containment and overlap rest only on IVersion.compareTo, so with
 * DelimitedVersion a range 2.0 - 2.9 excludes 2.5.1, because a version with more parts compares
 * higher.
 */
package com.garterel.exuno.supportedversion;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.SupportLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VersionSet
{
    /**
     * Ranges stay in insertion order; nothing sorts or merges them.
     */
    private List<Range>   versions;
    private SupportLevel  supportLevel;


    /**
     * Constructor
     *
     * @param supportLevel  support level of the versions
     */
    public VersionSet (SupportLevel supportLevel)
    {
        this.versions     = new ArrayList<Range>();
        this.supportLevel = supportLevel;
    }


    /**
     * Adds the version (s) to the version set.
     *
     * @param versions  version to add.
     * @return  this VersionSet.
     */
    public VersionSet withVersions (IVersion... versions)
    {
        for (IVersion version : versions)
        {
            // A single version becomes the range [v, v], so 2.6.4 is stored as 2.6.4 to 2.6.4.
            this.versions.add (new Range (version, version));
        }

        return this;
    }


    /**
     * Adds the version range to the version set.
     *
     * @param min   a minimal version that has the same support level of this version set.
     * @param max   a maximal version that has the same support level of this version set.
     * @return  this VersionSet.
     */
    public VersionSet withVersionRange (IVersion min, IVersion max)
    {
        // Range's constructor throws IllegalArgumentException when max compares below min, and
        // then nothing is added.
        versions.add (new Range (min, max));

        return this;
    }


    public boolean hasVersion (IVersion version)
    {
        for (Range range : versions)
        {
            if (range.hasVersion (version))
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Tests every range of other against every range here and returns true at the first overlap;
     * if either set is empty the result is false.
     */
    boolean intersects (VersionSet other)
    {
        for (Range otherRange : other.versions)
        {
            for (Range range : versions)
            {
                if (range.intersects (otherRange))
                {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Builds a new list of strings, such as "1.0 - 1.5" for a range and "2.0" for a single
     * version.
     */
    public List<String> getVersions ()
    {
        List<String>  versionList = new ArrayList<String>();

        for (Range range : versions)
        {
            versionList.add (range.toString());
        }

        return versionList;
    }


    public SupportLevel getSupportLevel ()
    {
        return supportLevel;
    }


    @Override
    public String toString()
    {
        return toString(0);
    }


    public String toString (int spaces)
    {
        String        indent            = ExUnoIndenter.getIndent (spaces);
        StringBuilder versionSetBuilder = new StringBuilder();

        versionSetBuilder.append(indent).append("  Support Level:  ").append(supportLevel);
        versionSetBuilder.append("\n").append(indent).append("  Versions:       ");

        // create version range list
        for (Iterator<Range> iter=versions.iterator(); iter.hasNext(); )
        {
            versionSetBuilder.append (iter.next());

            // The separator goes only between entries, so three ranges print as "a, b, c".
            if (iter.hasNext())
            {
                versionSetBuilder.append(", ");
            }
        }

        return versionSetBuilder.toString();
    }


    private class Range
    {
        private IVersion  min;
        private IVersion  max;


        /**
         * Constructor
         *
         * @param min   the minimum version
         * @param max   the maximum version
         */
        Range (IVersion min, IVersion max)
        {
            // Equal bounds pass and give a single-point range; min 2.9 with max 2.10 also passes
            // because DelimitedVersion compares digit parts as numbers.
            if (max.compareTo (min) < 0)
            {
                throw new IllegalArgumentException ("max version must be greater than min");
            }

            this.min = min;
            this.max = max;
        }


        boolean hasVersion (IVersion version)
        {
            if (isSinglePoint())
            {
                // For a single point, only a version that compares equal to it counts.
                return (min.compareTo (version) == 0);
            }
            else if ((min.compareTo (version) <= 0) && (max.compareTo (version) >= 0))
            {
                return true;
            }
            return false;
        }


        boolean intersects (Range other)
        {
            // True when an end of other lies inside this range or an end of this lies inside
            // other. For example, [1.2, 1.5] and [1.4, 1.8] overlap since 1.4 lies between 1.2 and
            // 1.5, and touching ends such as [1.0, 1.2] and [1.2, 1.3] also count.
            return (lessThanEq (min, other.max) && lessThanEq (other.max, max))
                        ||
                   (lessThanEq (min, other.min) && lessThanEq (other.min, max))
                        ||
                   (lessThanEq (other.min, max) && lessThanEq (max, other.max))
                        ||
                   (lessThanEq (other.min, min) && lessThanEq (min, other.max));
        }


        private boolean lessThanEq (IVersion v1, IVersion v2)
        {
            return v1.compareTo (v2) <= 0;
        }


        @Override
        public String toString()
        {
            if (!isSinglePoint())
            {
                return min + " - " + max;
            }
            else
            {
                return min.toString();
            }
        }


        /**
         * Bounds that compare equal make hasVersion and toString treat the range as one version.
         */
        private boolean isSinglePoint()
        {
            return (min.compareTo (max) == 0);
        }
    }
}
