package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.request.ConnectionInfo;

/**
 * Computes a parameter's default value from the other values of a {@link ConnectionInfo}, for
 * example a port that depends on whether SSL is used.
 *
 * @see ParameterDefinition#asOptionalWithDefault(IDynamicDefault)
 */
public interface IDynamicDefault {
    /**
     * Returns the default value for the given connection values. The ConnectionInfo passed in is a
     * copy, so changing it has no effect.
     *
     * @throws ExUnoException when the default cannot be computed from the given values.
     */
    String getDefault(ConnectionInfo connectionInfo) throws ExUnoException;
}
