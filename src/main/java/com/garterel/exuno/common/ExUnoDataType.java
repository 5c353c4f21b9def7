package com.garterel.exuno.common;

import com.garterel.exuno.logging.ExUnoLogger;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The ExUnoDataType is an enum that represents various data types
 */
public enum ExUnoDataType {
    
    /** Represents a String */
    STRING {
        /**
         * Generates a String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         * 
         * @return
         *     The String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         */
        public String toString() {
            return "String";
        }
    },
    /** Represents an Integer */
    INTEGER {
        /**
         * Generates a String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         * 
         * @return
         *     The String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         */
        public String toString() {
            return "Integer";
        }
    },
    /** Represents a floating point number */
    FLOAT {
        /**
         * Generates a String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         * 
         * @return
         *     The String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         */
        public String toString() {
            return "Float";
        }
    },
    /** Represents a boolean value */
    BOOLEAN {
        /**
         * Generates a String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         * 
         * @return
         *     The String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         */
        public String toString() {
            return "Boolean";
        }
    },
    /** Represents a continuously increasing number */
    COUNTER {
        /**
         * Generates a String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         * 
         * @return
         *     The String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         */
        public String toString() {
            return "Counter";
        }
    },
    /** Represents an enumeration of values */
    ENUM {
        /**
         * Generates a String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         * 
         * @return
         *     The String representation of the {@link com.garterel.exuno.common.ExUnoDataType}
         */
        public String toString() {
            return "Enum";
        }
    };
    
    /**
     * Gets the {@link com.garterel.exuno.common.ExUnoDataType} for the passed in {@link java.lang.Number} instance
     * 
     * @param number
     *     The {@link java.lang.Number} to determine the {@link com.garterel.exuno.common.ExUnoDataType} for
     * 
     * @return
     *     The {@link com.garterel.exuno.common.ExUnoDataType} of the passed in number
     */
    public static ExUnoDataType getNumericType(Number number) {
        
        // The argument must not be null, since getClass() is called on it before any check.
        ExUnoLogger.trace("Getting ExUnoDataType for Number:", number.getClass());
        
        // Matching uses exact class equality, not instanceof, so subclasses of these types fall
        // through to the warning at the end.
        if(number.getClass().equals(Integer.class) || number.getClass().equals(Long.class)) {
            return ExUnoDataType.INTEGER;
        }
        
        if(number.getClass().equals(Double.class) || number.getClass().equals(Float.class)) {
            return ExUnoDataType.FLOAT;
        }
        
        // BigDecimal is treated as floating point no matter its scale, so a whole value such as 5
        // still maps to FLOAT.
        if(number.getClass().equals(BigDecimal.class)) {
            return ExUnoDataType.FLOAT;
        }
        
        // BigInteger maps to INTEGER even when its value exceeds the range of a long.
        if(number.getClass().equals(BigInteger.class)) {
            return ExUnoDataType.INTEGER;
        }
        
        if(number.getClass().equals(Short.class) || number.getClass().equals(Byte.class)) {
            return ExUnoDataType.INTEGER;
        }
        
        // Atomic wrappers are classified by the type they hold, as a snapshot, so later updates to
        // the value don't change the result.
        if(number.getClass().equals(AtomicInteger.class) || number.getClass().equals(AtomicLong.class)) {
            return ExUnoDataType.INTEGER;
        }
        
        // Any other Number, including a DoubleAdder or a custom subclass, is logged and then
        // treated as FLOAT.
        ExUnoLogger.warn("Found unexpected data type: ", number.getClass());
        // FLOAT is the fallback because it can hold both whole and fractional values.
        return ExUnoDataType.FLOAT;
    }
    
    /**
     * Indicates whether this data value is a String value
     * @return
     *     true if the data value is a String or Enum, false in all other cases
     */
    public boolean isString() {
        // ENUM values count as strings, so isString() and isEnum() are both true for ENUM.
        return this.equals(STRING) || this.equals(ENUM);
    }
    
    /**
     * Indicates whether this data value is a Numeric value
     * @return
     *     true if the data value type is Integer, Float or Counter, false in all other cases
     */
    public boolean isNumeric() {
        // COUNTER is numeric but never appears from getNumericType(); it must be assigned
        // explicitly.
        return this.equals(INTEGER) || this.equals(FLOAT) || this.equals(COUNTER);
    }
    
    /**
     * Indicates whether this data value is a Float value
     * @return
     *     true if the data value type is Float, false in all other cases
     */
    public boolean isFloat() {
        return this.equals(FLOAT);
    }
    
    /**
     * Indicates whether this data value is an Integer value
     * @return
     *     true if the data value type is Integer or Counter, false in all other cases
     */
    public boolean isInteger() {
        // COUNTER also counts as an integer, so a check for isInteger() accepts counters too.
        return this.equals(INTEGER) || this.equals(COUNTER);
    }
    
    /**
     * Indicates whether this data value is a Boolean value
     * @return
     *     true if the data value type is Boolean, false in all other cases
     */
    public boolean isBoolean() {
        return this.equals(BOOLEAN);
    }
    
    /**
     * Indicates whether this data value is a Counter value
     * @return
     *     true if the data value type is Counter, false in all other cases
     */
    public boolean isCounter() {
        return this.equals(COUNTER);
    }
    
    /**
     * Indicates whether this data value is a Enum value
     * @return
     *     true if the data value type is Enum, false in all other cases
     */
    public boolean isEnum() {
        return this.equals(ENUM);
    }
}
