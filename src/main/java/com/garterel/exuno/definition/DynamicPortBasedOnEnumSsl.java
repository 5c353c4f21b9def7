package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;

/**
 * This class will resolve default ports for parameters based on the
 * value of an SSL parameter.
 * <p>
 * Specifically, if the value of the SSL parameter is 'Verify' or 'No Verify',
 * the port defined in the 'defaultWhenVerifyOrNoVerify' constructor param will be used.
 * If the value is 'No SSL', the port defined in the 'defaultWhenNoSsl' constructor param will be used.</p>
 */
public class DynamicPortBasedOnEnumSsl implements IDynamicDefault
{
    private String sslParameter;
    private int defaultPort;
    private int verifyOrNoVerifyPort;
    private int noSslPort;

    /**
     * Creates a new {@link DynamicPortBasedOnEnumSsl} instance that will default to the
     * specified default values based on the value of the specified SSL parameter.
     *
     * @param sslParameter name of the SSL parameter.
     * @param defaultWhenVerifyOrNoVerify default port to use when SSL parameter is Verify or No Verify.
     * @param defaultWhenNoSsl default port to use when SSL parameter is No SSL.
     * @param defaultWhenEmpty default port to use when SSL parameter cannot be found in ConnectionInfo.
     */
    public DynamicPortBasedOnEnumSsl(String sslParameter, int defaultWhenVerifyOrNoVerify, int defaultWhenNoSsl, int defaultWhenEmpty)
    {
        // Each port must lie in 1..65535; an out-of-range value fails here at construction rather
        // than later when a default is resolved.
        if(defaultWhenVerifyOrNoVerify < PortParameterDefinition.MIN_PORT || defaultWhenVerifyOrNoVerify > PortParameterDefinition.MAX_PORT) throw new IllegalArgumentException("verifyOrNoVerifyPort must be a valid port number.");
        if(defaultWhenNoSsl < PortParameterDefinition.MIN_PORT || defaultWhenNoSsl > PortParameterDefinition.MAX_PORT) throw new IllegalArgumentException("defaultWhenNoSsl must be a valid port number.");
        if(defaultWhenEmpty < PortParameterDefinition.MIN_PORT || defaultWhenEmpty > PortParameterDefinition.MAX_PORT) throw new IllegalArgumentException("defaultWhenEmpty must be a valid port number.");
        // The SSL parameter name is not checked, so a null name is only caught, if at all, by
        // ConnectionInfo when getDefault runs.
        this.sslParameter = sslParameter;
        this.verifyOrNoVerifyPort = defaultWhenVerifyOrNoVerify;
        this.noSslPort = defaultWhenNoSsl;
        this.defaultPort = defaultWhenEmpty;
    }

    /**
     * Returns the instance's default port based on the value of the SSL parameter.
     * This method will return:
     * <ul>
     *     <li>The instance's 'verifyOrNoVerifyPort' value if the value of the SSL parameter is 'Verify' or 'No Verify'.</li>
     *     <li>The instance's 'noSslPort' value if the value of the SSL parameter is 'No SSL'.</li>
     *     <li>The instance's 'defaultPort' value if the SSL parameter is not present.</li>
     * </ul>
     *
     * @param connectionInfo connection info to read the SSL parameter from.
     * @return default port to use for the given connection info.
     * @throws ExUnoException if the value of the instance's SSL parameter is not a recognized SSL mode.
     */
    @Override
    public String getDefault(ConnectionInfo connectionInfo) throws ExUnoException
    {
        // Only an absent parameter falls back to the static default; a present but unrecognized
        // value throws below instead.
        if(!connectionInfo.has(sslParameter))
        {
            ExUnoLogger.info("Specified connection info does not contain ssl parameter '" + sslParameter + "'. Returning static default port.");
            return "" + defaultPort;
        }

        // The comparisons are exact and case-sensitive, so "verify" or "No SSL " with a trailing
        // space do not match and end in the exception.
        String sslMode = connectionInfo.get(sslParameter);
        if("Verify".equals(sslMode))
        {
            return "" + verifyOrNoVerifyPort;
        }
        else if("No Verify".equals(sslMode))
        {
            // Both verifying and non-verifying SSL share one port; only "No SSL" selects a
            // different port.
            return "" + verifyOrNoVerifyPort;
        }
        else if("No SSL".equals(sslMode))
        {
            return "" + noSslPort;
        }

        // Reached for any present value other than the three exact strings, including null if
        // ConnectionInfo returns one.
        throw new ExUnoException("Invalid value for ssl parameter '" + sslParameter + "'.");
    }

    public int getDefaultPort()
    {
        return this.defaultPort;
    }

    public int getVerifyOrNoVerifyPort()
    {
        return verifyOrNoVerifyPort;
    }

    public int getNoSslPort()
    {
        return noSslPort;
    }

    public String getSslParameter()
    {
        return sslParameter;
    }
}
