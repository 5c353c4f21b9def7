/*
 * Describes a target that maps versions to support levels. getVersionSupportLevel reports the
 * level for a version, hasVersion tells whether any version set covers it, and toString(spaces)
 * renders it indented.
 */
package com.garterel.exuno.supportedversion;

import com.garterel.exuno.common.SupportLevel;

import java.util.List;

/**
 * Contains all the information relevant to an ETL target
 */
public interface ITarget
{
    public String            getType         ();
    public String            getTypeLabel    ();
    public SupportLevel      getVersionSupportLevel  (IVersion version);
    public List<VersionSet>  getVersions     ();
    public boolean           hasVersion      (IVersion version);
    public String            toString        ();
    public String            toString        (int spaces);
}
