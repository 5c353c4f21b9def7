package com.garterel.exuno.definition;

import com.garterel.exuno.common.Nullable;

/**
 * DO NOT USE.
 *
 * Parameters representing a protocol (HTTP or HTTPS).
 *
 * @see EnumParameterDefinition
 * @deprecated use {@link EnumParameterDefinition} instead.
 */
@Deprecated
public class ProtocolParameterDefinition extends EnumParameterDefinition {

    /**
     * Holds the default in place of the inherited defaultValue string; getDefaultValue below reads
     * from this field.
     */
    private Protocol defaultProtocol;

    /**
     * DO NOT USE.
     *
     * Creates a ProtocolParameterDefinition.
     *
     * Auto-generates a default label for the provided parameter name based on the rules set out in
     * {@link ConnectionInfoDefinition#getDefaultLabel(String)}.
     *
     * @param parameterName unique identifier for this parameter
     * @deprecated use {@link ProtocolParameterDefinition#ProtocolParameterDefinition(String, String)} to specify both parameter
     * name and label
     */
    @Deprecated
    public ProtocolParameterDefinition(String parameterName) {
        super(parameterName);
        this.type = IParameterDefinition.Type.PROTOCOL;
    }

    /**
     * DO NOT USE.
     *
     * Creates a ProtocolParameterDefinition with the specified parameter name and label.
     *
     * @param parameterName unique identifier for this parameter
     * @param parameterLabel user-friendly name of this parameter
     */
    @Deprecated
    public ProtocolParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);
        this.type = IParameterDefinition.Type.PROTOCOL;
    }

    @Override
    @Nullable
    public String getDefaultValue() {
        // For HTTPS_PROTOCOL this returns "https", the same string acceptHttps registers as a
        // valid value.
        return defaultProtocol == null ? null : defaultProtocol.toString();
    }

    /**
     * DO NOT USE.
     *
     * Adds {@link Protocol#HTTP_PROTOCOL} to the list of valid values for a protocol parameter definition.
     *
     * NOTE: Use string literal 'http' rather than {@link Protocol#HTTP_PROTOCOL} to specify 'http' in withValidValues, etc.
     *
     * @return this ProtocolParameterDefinition for method-chaining
     * @deprecated use {@link EnumParameterDefinition#withValidValue(String, String)} instead
     */
    @Deprecated
    public ProtocolParameterDefinition acceptHttp() {
        super.withValidValue(Protocol.HTTP_PROTOCOL.toString(), "HTTP");
        return this;
    }

    /**
     * DO NOT USE.
     *
     * Adds {@link Protocol#HTTPS_PROTOCOL} to the list of valid values for a protocol parameter definition.
     *
     * NOTE: Use string literal 'https' rather than {@link Protocol#HTTPS_PROTOCOL} to specify 'https' in withValidValues, etc.
     *
     * @return this ProtocolParameterDefinition for method-chaining
     * @deprecated use {@link EnumParameterDefinition#withValidValue(String, String)} instead
     */
    @Deprecated
    public ProtocolParameterDefinition acceptHttps() {
        super.withValidValue(Protocol.HTTPS_PROTOCOL.toString(), "HTTPS");
        return this;
    }

    /**
     * DO NOT USE.
     *
     * @deprecated use {@link ProtocolParameterDefinition#asOptionalWithDefault(Protocol)} instead
     */
    @Override
    @Deprecated
    public ProtocolParameterDefinition asOptionalWithDefault(String defaultValue) {
        // Always throws, so the String default path can never be used;
        // asOptionalWithDefault(Protocol) is the only way to set a default.
        throw new IllegalArgumentException("ProtocolParameterDefinition does not accept default value as a String." +
                " Please specify a default value with ProtocolParameterDefinition.Protocol");
    }

    /**
     * DO NOT USE.
     *
     * Sets the given protocol to be the default value for a protocol parameter.
     * HTTP and HTTPS, if not listed in valid values, will be added to the valid values.
     *
     * @return ProtocolParameterDefinition for method chaining
     *
     * @throws IllegalStateException if parameter is not required
     * @throws IllegalStateException if parameter has already been marked as optional with a default value
     * @see ProtocolParameterDefinition#acceptHttp()
     * @see ProtocolParameterDefinition#acceptHttps()
     */
    @Deprecated
    public ProtocolParameterDefinition asOptionalWithDefault(Protocol protocol) {
        // assertRequired runs first, so calling this on an optional parameter throws before any
        // state changes.
        assertRequired();
        this.required = false;
        this.defaultProtocol = protocol;
        // Each protocol is added only if missing, which avoids registering a value twice when
        // acceptHttp or acceptHttps was already called.
        if(! validValues.contains(Protocol.HTTP_PROTOCOL.toString())) {
            acceptHttp();
        }
        if(! validValues.contains(Protocol.HTTPS_PROTOCOL.toString())) {
            acceptHttps();
        }
        return this;
    }

    /**
     * DO NOT USE.
     *
     * Provides options for HTTP and HTTPS protocol enumerations.
     *
     * @deprecated use literal String values for 'http' and 'https' instead of this enumeration
     */
    @Deprecated
    public enum Protocol {
        /**
         * toString gives the lowercase literal used as the stored value, not the constant name.
         */
        @Deprecated HTTP_PROTOCOL {
            @Override
            public String toString() {
                return "http";
            }
        },
        @Deprecated HTTPS_PROTOCOL {
            @Override
            public String toString() {
                return "https";
            }
        }
    }

}
