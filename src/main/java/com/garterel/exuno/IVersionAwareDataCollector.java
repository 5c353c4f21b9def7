package com.garterel.exuno;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.supportedversion.ITargets;

/*
 * Implemented by data collectors that can describe the versions they support
 * and determine the versions of their targets.
 */
public interface IVersionAwareDataCollector extends IDataCollector {
    /**
     * Describes which versions this DataCollector can support.
     *
     * @return a {@link ITargets} containing the supported version(s).
     */
    ITargets describeSupportedVersions();

    /**
     * Determines the versions of the target described by the given connection info.
     *
     * @param connectionInfo connection info of the target
     * @return a {@link ITargets} containing the target version(s)
     * @throws ExUnoException if the target versions cannot be determined
     */
    ITargets getTargetVersions(ConnectionInfo connectionInfo) throws ExUnoException;
}
