/*
 * Looks up targets by their type string, reporting whether a type is held and what support level a
 * version has for it.
 */
package com.garterel.exuno.supportedversion;

import com.garterel.exuno.common.SupportLevel;

import java.util.List;

/**
 * Holds version information about targets.
 *
 * {@See Target}
 */
public interface ITargets {
    public List<ITarget> getTargets     ();
    public boolean       supportsTarget (String targetType);
    public SupportLevel  getSupportLevel (String targetType, IVersion version);
    public String        toString       ();
}
