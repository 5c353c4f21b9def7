package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ITestResult;

/**
 * Interface for a Parameter of a ConnectionInfoGroup.
 */
public interface IParameterDefinition extends IConnectionInfoItemDefinition {



    /**
     * Returns the Parameter's Type, which decides how values are validated and displayed.
     */
    Type getType();


    /** Returns whether the Parameter has a default value. */
    boolean hasDefaultValue();

    /** Returns DefaultValue of the Parameter. */
    String getDefaultValue();


    /** Returns whether Parameter has a dynamic default value. */
    boolean hasDynamicDefault();

    /**
     * Returns String containing the HOCON that will be added to the adapter config file whenever
     * a Parameter Definition has this defined.
     */
    String getDynamicDefault(ConnectionInfo connectionInfo) throws ExUnoException;

    /** Returns the Dynamic Default Definition. */
    IDynamicDefault getDynamicDefaultDefinition() throws ExUnoException;


    /** Returns whether the Parameter is sensitive (eg password). */
    boolean isSensitive();

    /**
     * Returns whether the Parameter is hidden (used by Migration Tests).
     * Parameters are rarely hidden and must be specially set in the definition.
     */
    boolean isHidden();

    /** Returns whether the Parameter is multi valued (List). */
    boolean isList();

    /**
     * Returns the separator between the values of a list Parameter; may be null, for example when
     * the Parameter is not a list.
     */
    @Nullable String getDelimiter();

    /** Compares the value of a parameter against another value. */
    boolean valueEquals(String value, String otherValue);

    /** Returns whether the Parameter's Value is Required. */
    boolean isRequired();

    /** Returns whether the Parameter's Value is Optional and has a default value specified. */
    boolean isOptional();

    /** Returns test result from a test of this Parameter's specification. */
    ITestResult validate(String value);

    /**
     * Returns the Parameter rendered with the given indentation, as part of the Connection Info
     * hierarchy.
     */
    @Override
    String toString(int spaces);


    /**
     * Current supported Parameter types.
     */
    enum Type {
        /**
         * Each constant overrides toString to give the label shown to users, so name() and
         * toString() differ.
         */
        BOOLEAN{ public String toString() { return "Boolean"; } },
        STRING{ public String toString() { return "String"; } },
        ENUM_STRING{ public String toString() { return "Enumerated String"; } },
        ENUM_NUMBER{ public String toString() { return "Enumerated Number"; } },
        INTEGER{ public String toString() { return "Integer"; } },
        BOUNDED_INTEGER{ public String toString() { return "Bounded Integer"; } },
        PORT{ public String toString() { return "Port"; } },
        FLOAT{ public String toString() { return "Float"; } },
        BOUNDED_FLOAT{ public String toString() { return "Bounded Float"; } },
        IP{ public String toString() { return "IP"; } },
        HOSTNAME{ public String toString() { return "Host Name"; } },
        REGEX_STRING{ public String toString() { return "Regex String"; } },
        SSL_CONFIG{ public String toString() { return "SSL Configuration"; } },
        TIMESTAMP{ public String toString() { return "Timestamp"; } },
        /**
         * Kept so that existing definitions still load; not for new Parameters.
         */
        @Deprecated PROTOCOL{ public String toString() { return "Protocol"; } };
    }
}
