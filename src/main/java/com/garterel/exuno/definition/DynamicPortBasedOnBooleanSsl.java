package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;

/**
 * A default port implementation that is dependant of the true/false value of an SSL parameter.
 * The SSL parameter is looked up in the given ConnectionInfo object.
 */
public class DynamicPortBasedOnBooleanSsl implements IDynamicDefault {
    private String sslParameter; // Parameter containing a boolean value
    private int defaultPort; // Used when the SSL parameter is not present
    private int truePort, falsePort; // Port to use if value is true or false, respectively

    /**
     * All three ports must be in 1 to 65535; any other value fails at construction, not at lookup.
     */
    public DynamicPortBasedOnBooleanSsl(String sslParameter, int defaultWhenTrue, int defaultWhenFalse, int defaultWhenEmpty) {
        if (defaultWhenTrue < PortParameterDefinition.MIN_PORT || defaultWhenTrue > PortParameterDefinition.MAX_PORT) {
            throw new IllegalArgumentException("defaultWhenTrue must be a valid port number.");
        }

        if (defaultWhenFalse < PortParameterDefinition.MIN_PORT || defaultWhenFalse > PortParameterDefinition.MAX_PORT) {
            throw new IllegalArgumentException("defaultWhenFalse must be a valid port number.");
        }

        if (defaultWhenEmpty < PortParameterDefinition.MIN_PORT || defaultWhenEmpty > PortParameterDefinition.MAX_PORT) {
            throw new IllegalArgumentException("defaultWhenEmpty must be a valid port number.");
        }

        this.sslParameter = sslParameter;
        this.truePort = defaultWhenTrue;
        this.falsePort = defaultWhenFalse;
        // defaultWhenEmpty becomes defaultPort, the port used when the SSL parameter is absent.
        this.defaultPort = defaultWhenEmpty;
    }

    /**
     * @return The port value as a String based on the SSL parameter, or the default port if the
     *         SSL parameter is not present.
     * @throws ExUnoException if the SSL parameter cannot be parsed as a boolean
     */
    @Override
    public String getDefault(ConnectionInfo connectionInfo) throws ExUnoException {
        // An absent SSL parameter gives the static port, while a present but unparsable one
        // throws.
        if (!connectionInfo.has(sslParameter)) {
            ExUnoLogger.info("Specified connection info does not contain ssl parameter '" + sslParameter + "'. Returning static default port.");
            // The port is returned as a decimal string, for example 443 gives "443".
            return defaultPort + "";
        }

        try {
            if (connectionInfo.getBoolean(sslParameter)) {
                return truePort + "";
            } else {
                return falsePort + "";
            }
        } catch (ExUnoException e) {
            throw new ExUnoException("Could not parse value of ssl parameter '" + sslParameter + "' as a boolean.");
        }
    }

    public int getDefaultPort() {
        return defaultPort;
    }

    public int getTruePort() {
        return truePort;
    }

    public int getFalsePort() {
        return falsePort;
    }

    public String getSslParameter() {
        return sslParameter;
    }
}
