/*
 * Keeps a list of targets whose type strings must be unique. with() adds a target only after
 * rejecting a repeated type, and every lookup walks the list in insertion order, matching types
 * with equals. getSupportLevel hands the version to the first target whose type matches and falls
 * back to UNKNOWN when none does.
 */
package com.garterel.exuno.supportedversion;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.SupportLevel;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds version information about targets.
 *
 * {@See Target}
 */
public class Targets implements ITargets
{
    private List<ITarget>  targets;

    public Targets ()
    {
        this.targets = new ArrayList<ITarget>();
    }


    @Override
    public List<ITarget> getTargets()
    {
        // Returns the backing list itself, not a copy, so changes made through it affect every
        // later lookup.
        return targets;
    }


    /**
     * Returns this so calls can be chained; a type equal to one already held is logged and raises
     * DuplicateEntryException, leaving the list unchanged.
     */
    public Targets with (ITarget target)
        throws DuplicateEntryException
    {
        // check for duplicate
        for (ITarget supportedTarget : targets)
        {
            // duplicate target type found.
            if (supportedTarget.getType ().equals (target.getType ()))
            {
                String message = ("Duplicate target found with type " + target.getType ());

                ExUnoLogger.error (message);
                throw new DuplicateEntryException (message);
            }
        }

        // no duplicate, add to targets
        targets.add (target);

        return this;
    }


    @Override
    public boolean supportsTarget (String targetType)
    {
        for (ITarget target : targets)
        {
            // Type matching is exact and case-sensitive, so "Index" does not match "index".
            if (target.getType ().equals (targetType))
            {
                return true;
            }
        }
        return false;
    }


    @Override
    public SupportLevel getSupportLevel (String targetType, IVersion version)
    {
        for (ITarget target : targets)
        {
            if (target.getType ().equals (targetType))
            {
                // A matched type ends the search even when its target lacks the version, in which
                // case Target answers UNKNOWN.
                return target.getVersionSupportLevel (version);
            }
        }
        return SupportLevel.UNKNOWN;
    }


    @Override
    public String toString ()
    {
        StringBuilder versionsString = new StringBuilder("-------------------------------------");

        versionsString.append("\n--- Supported Target Versions ---\n");
        versionsString.append("-------------------------------------");

        for (ITarget target : targets)
        {
            // Each target is indented four spaces under the banner and set off by a blank line.
            versionsString.append("\n\n").append (target.toString(4));
        }

        return versionsString.toString();
    }
}
