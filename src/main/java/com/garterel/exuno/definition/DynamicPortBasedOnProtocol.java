package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;

/**
 * This class will resolve default ports for parameters based on the
 * value of a protocol parameter.
 * <p>
 * Specifically, if the value of the protocol parameter is the HTTP protocol,
 * the port defined in the 'defaultWhenHttp' constructor param will be used.
 * If it is the HTTPS protocol, the port defined in the 'defaultWhenHttps' constructor param will be used.</p>
 */
@Deprecated
public class DynamicPortBasedOnProtocol implements IDynamicDefault
{
    private String protocolParameter;
    private int defaultPort;
    private int httpPort;
    private int httpsPort;

    /**
     * Creates a new {@link DynamicPortBasedOnProtocol} instance that will default to the
     * specified default values based on the value of the specified protocol parameter.
     *
     * @param protocolParameter name of the protocol parameter.
     * @param defaultWhenHttp default port to use when protocol parameter is the HTTP protocol.
     * @param defaultWhenHttps default port to use when protocol parameter is the HTTPS protocol.
     * @param defaultWhenEmpty default port to use when protocol cannot be found.
     */
    public DynamicPortBasedOnProtocol(String protocolParameter, int defaultWhenHttp, int defaultWhenHttps, int defaultWhenEmpty)
    {
        // Ports must lie in 1..65535. The messages name defaultWhenTrue and defaultWhenFalse, but
        // they refer to the HTTP and HTTPS ports.
        if(defaultWhenHttp < PortParameterDefinition.MIN_PORT || defaultWhenHttp > PortParameterDefinition.MAX_PORT) throw new IllegalArgumentException("defaultWhenTrue must be a valid port number.");
        if(defaultWhenHttps < PortParameterDefinition.MIN_PORT || defaultWhenHttps > PortParameterDefinition.MAX_PORT) throw new IllegalArgumentException("defaultWhenFalse must be a valid port number.");
        if(defaultWhenEmpty < PortParameterDefinition.MIN_PORT || defaultWhenEmpty > PortParameterDefinition.MAX_PORT) throw new IllegalArgumentException("defaultWhenEmpty must be a valid port number.");
        this.protocolParameter = protocolParameter;
        this.httpPort = defaultWhenHttp;
        this.httpsPort = defaultWhenHttps;
        this.defaultPort = defaultWhenEmpty;
    }

    /**
     * Returns the instance's default port based on the value of the protocol parameter.
     * This method will return:
     * <ul>
     *     <li>The instance's 'httpsPort' value if the value of the protocol parameter is the HTTPS protocol.</li>
     *     <li>The instance's 'httpPort' value if the value of the protocol parameter is the HTTP protocol.</li>
     *     <li>The instance's 'defaultPort' value if the protocol param is not present.</li>
     * </ul>
     *
     * @param connectionInfo connection info to read the protocol parameter from.
     * @return default port to use for the given connection info.
     * @throws ExUnoException if a String value for the instance's protocol parameter cannot be parsed.
     */
    @Override
    public String getDefault(ConnectionInfo connectionInfo) throws ExUnoException
    {
        // A missing protocol parameter yields the static default port; a present but unknown value
        // throws below.
        if(!connectionInfo.has(protocolParameter))
        {
            ExUnoLogger.info("Specified connection info does not contain protocol parameter '" + protocolParameter + "'. Returning static default port.");
            return "" + defaultPort;
        }

        // Matching uses the string form of the Protocol enum constants, so stored values must
        // equal that text exactly, including case.
        if(ProtocolParameterDefinition.Protocol.HTTP_PROTOCOL.toString().equals(connectionInfo.get(protocolParameter)))
        {
            return "" + httpPort;
        }
        else if(ProtocolParameterDefinition.Protocol.HTTPS_PROTOCOL.toString().equals(connectionInfo.get(protocolParameter)))
        {
            return "" + httpsPort;
        }

        // Any value that is neither the HTTP nor the HTTPS string, including null, ends here.
        throw new ExUnoException("Could not parse value of protocol parameter '" + protocolParameter + "'.");
    }

    public int getDefaultPort()
    {
        return this.defaultPort;
    }

    public int getHttpPort()
    {
        return httpPort;
    }

    public int getHttpsPort()
    {
        return httpsPort;
    }

    public String getProtocolParameter()
    {
        return protocolParameter;
    }

}
