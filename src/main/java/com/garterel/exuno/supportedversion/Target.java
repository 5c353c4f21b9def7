package com.garterel.exuno.supportedversion;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.SupportLevel;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * One or more versions that belong to a target index, alias, sourcetype, etc.
 */
public class Target implements ITarget
{
    private String            type;
    private String            typeLabel;
    private List<VersionSet>  versionSets;


    /**
     * Constructor
     */
    public Target (String type, String typeLabel)
    {
        this.type        = type;
        this.typeLabel   = typeLabel;
        this.versionSets = new ArrayList<VersionSet>();
    }


    /**
     * All specified versions will have the given support level
     *
     * @param supportLevel  support level.
     * @param versions      list of versions that will be a part of this target
     * @return this target
     */
    public Target withVersions (SupportLevel supportLevel, IVersion... versions)
        throws DuplicateEntryException
    {
        if (supportLevel == SupportLevel.UNKNOWN)
        {
            // UNKNOWN is reserved as the answer for versions not found, so storing it would make
            // that answer ambiguous.
            String message = ("Can not set support level as '" + SupportLevel.UNKNOWN + "' for target " + getType());

            ExUnoLogger.error (message);
            throw new IllegalArgumentException (message);
        }

        // loop through versions and check for duplicates, throw exception if duplicate found
        for (IVersion version : versions)
        {
            // Checks against every existing set of any support level, so a version can belong to
            // only one set per target.
            if (hasVersion (version))
            {
                String message = ("Duplicate version '" + version + "' found for target " + getType());

                ExUnoLogger.error (message);
                throw new DuplicateEntryException (message);
            }
        }

        // no duplicates found, build version set and add
        versionSets.add (new VersionSet (supportLevel).withVersions (versions));

        return this;
    }


    /**
     * All specified versions will have the given support level.
     *
     * @param supportLevel  support level.
     * @param minVersion    min version that should have the same support level (inclusive)
     * @param maxVersion    max version that should have the same support level (inclusive)
     * @return this target
     */
    public Target withVersionRange (SupportLevel supportLevel, IVersion minVersion, IVersion maxVersion)
        throws DuplicateEntryException
    {
        if (supportLevel == SupportLevel.UNKNOWN)
        {
            String message = ("Can not set support level as '" + SupportLevel.UNKNOWN + "' for target " + getType());

            ExUnoLogger.error (message);
            throw new IllegalArgumentException (message);
        }

        // check for duplicates, throw exception if duplicate(s) found
        VersionSet  versionSet = new VersionSet (supportLevel).withVersionRange (minVersion, maxVersion);

        for (VersionSet otherSet : versionSets)
        {
            // Any overlap with an existing set, including a single version, rejects the whole
            // range.
            if (versionSet.intersects(otherSet))
            {
                String message = ("Some or all of the range '" + minVersion + " - " + maxVersion + "' found for target " + getType());

                ExUnoLogger.error (message);
                throw new DuplicateEntryException (message);
            }
        }

        // no duplicates found, add
        versionSets.add (versionSet);

        return this;
    }


    /**
     * Returns the target index, alias, sourcetype, etc.
     *
     * @return the target index, alias, sourcetype, etc.
     */
    public String getType ()
    {
        return type;
    }


    /**
     * Returns the label for the target index, alias, sourcetype, etc.
     *
     * @return the label for the target index, alias, sourcetype, etc.
     */
    public String getTypeLabel ()
    {
        return typeLabel;
    }


    /**
     * Returns the support level for the specified version.
     *
     * @param version   version to get support level
     * @return the support level for the specified version.
     */
    public SupportLevel getVersionSupportLevel (IVersion version)
    {
        // Sets are searched in insertion order; the duplicate checks on insertion keep at most one
        // match.
        for (VersionSet versionSet : versionSets)
        {
            if (versionSet.hasVersion (version))
            {
                return versionSet.getSupportLevel();
            }
        }

        // Returned both when no set contains the version and when the target has no sets at all.
        return SupportLevel.UNKNOWN;
    }


    /**
     * Returns whether the target index, alias, sourcetype, etc. has a version.
     *
     * @param version version to check support for
     * @return true if has version, false otherwise.
     */
    public boolean hasVersion (IVersion version)
    {
        for (VersionSet versionSet : versionSets)
        {
            if (versionSet.hasVersion (version))
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns all versions of the given the target index, alias, sourcetype, etc...
     *
     * @return all versions of the given the target index, alias, sourcetype, etc...
     */
    public List<VersionSet> getVersions()
    {
        // Returns the backing list, so changes through it bypass the duplicate checks.
        return versionSets;
    }


    @Override
    public String toString()
    {
        return toString(0);
    }


    @Override
    public String toString (int spaces)
    {
        String  indent        = ExUnoIndenter.getIndent (spaces);
        StringBuilder targetString = new StringBuilder(indent).append(typeLabel);

        targetString.append ("\n").append(indent).append("  Type:          ").append(type);
        targetString.append ("\n").append(indent).append("  Version Sets:  ");

        for (VersionSet versionSet : versionSets)
        {
            // Each set is indented four more spaces than the target label.
            targetString.append("\n").append (versionSet.toString (spaces + 4));
        }

        return targetString.toString();
    }
}
