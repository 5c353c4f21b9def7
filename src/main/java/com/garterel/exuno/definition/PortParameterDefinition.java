package com.garterel.exuno.definition;

/**
 * Represents a parameter that holds a TCP port value.
 * This is useful for APIs that need to know what port to connect to.
 *
 * ExUno provides basic validation to ensure the users entered a port between 1 and 65535.
 *
 * If more advanced requirements are needed, create a custom parameter definition extending {@link ParameterDefinition}.
 */
public class PortParameterDefinition extends BoundedIntegerParameterDefinition {

    /**
     * These are long so they compare directly with the long overloads of withMin and withMax.
     */
    static final long MIN_PORT = 1;
    static final long MAX_PORT = 65535;

    /**
     * Creates a PortParameterDefinition with the given name.
     *
     * Default range for ports is 1 to 65535.
     *
     * NOTE: Validation on port-type parameters checks to ensure that a port between 1 and 65535 was entered.
     *
     * @param parameterName unique identifier for this parameter
     * @deprecated use {@link PortParameterDefinition#PortParameterDefinition(String, String)} to specify both parameter
     * name and label
     */
    @Deprecated
    public PortParameterDefinition(String parameterName) {
        super(parameterName);
        this.type = IParameterDefinition.Type.PORT;
        this.min = MIN_PORT;
        this.max = MAX_PORT;
    }

    /**
     * Creates a PortParameterDefinition with the specified parameter name and label.
     *
     * Default range for ports is 1 to 65535.
     *
     * NOTE: Validation on port-type parameters checks to ensure that a port between 1 and 65535 was entered.
     *
     * @param parameterName unique identifier for this parameter
     * @param parameterLabel user-friendly name of this parameter
     */
    public PortParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);
        this.type = IParameterDefinition.Type.PORT;
        this.min = MIN_PORT;
        this.max = MAX_PORT;
    }

    @Override
    public PortParameterDefinition withMin(int min) {
        // Each bound is checked against the port range here; the check that min does not exceed
        // max is left to assertValidParameters.
        if(min < MIN_PORT || min > MAX_PORT) {
            throw new IllegalArgumentException("Valid ports are from "+MIN_PORT+" to "+MAX_PORT);
        }
        this.min = (long) min;
        // assertValidParameters runs after the field is already assigned, so an invalid
        // combination throws but leaves the new value set.
        return assertValidParameters();
    }

    @Override
    public PortParameterDefinition withMin(long min) {
        if(min < MIN_PORT || min > MAX_PORT) {
            throw new IllegalArgumentException("Valid ports are from "+MIN_PORT+" to "+MAX_PORT);
        }
        this.min = min;
        return assertValidParameters();
    }

    @Override
    public PortParameterDefinition withMax(int max) {
        if(max < MIN_PORT || max > MAX_PORT) {
            throw new IllegalArgumentException("Valid ports are from "+MIN_PORT+" to "+MAX_PORT);
        }
        this.max = (long) max;
        return assertValidParameters();
    }

    @Override
    public PortParameterDefinition withMax(long max) {
        if(max < MIN_PORT || max > MAX_PORT) {
            throw new IllegalArgumentException("Valid ports are from "+MIN_PORT+" to "+MAX_PORT);
        }
        this.max = max;
        return assertValidParameters();
    }

    @Override
    protected String getFailingMessage() {
        StringBuilder message = new StringBuilder();
        // The base message ends in "." with no space. For a parameter named p the result is "'p'
        // is invalid.Port was not in range of valid ports: [1..65535]".
        message.append(super.getFailingMessage()).append("Port was not in range of valid ports: [")
                .append(MIN_PORT).append("..").append(MAX_PORT).append("]");

        return message.toString();
    }

    /**
     * Asserts that the provided min and max values are valid.
     *
     * @return PortParameterDefinition for method chaining
     *
     * @throws IllegalArgumentException if min or max are not set properly
     */
    @Override
    protected PortParameterDefinition assertValidParameters() {
        try {
            super.assertValidParameters();
            return this;
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("PortParameterDefinition has invalid parameters", e);
        }
    }
}
