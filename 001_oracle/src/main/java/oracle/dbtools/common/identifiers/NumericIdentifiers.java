/*
 * Turns numbers and text into BigInteger object ids, the single numeric id type that
 * NUMERIC_IDENTIFIER_TYPE names.
 */
package oracle.dbtools.common.identifiers;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Numeric ids of database objects, always held as {@link BigInteger}.
 */
public final class NumericIdentifiers {
    public static final Class<BigInteger> NUMERIC_IDENTIFIER_TYPE = BigInteger.class;

    /**
     * Null and BigInteger pass through unchanged. BigDecimal, Double and Float must be whole: 3.0
     * gives 3, while 2.5 makes toBigIntegerExact throw ArithmeticException. Any other Number goes
     * through longValue.
     */
    public static BigInteger identifier(Number value) {
        if (value == null || value instanceof BigInteger) {
            return (BigInteger) value;
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toBigIntegerExact();
        }
        if (value instanceof Double || value instanceof Float) {
            // Float is widened to double first; NaN or infinity makes the BigDecimal constructor
            // throw NumberFormatException.
            return new BigDecimal(value.doubleValue()).toBigIntegerExact();
        }
        return BigInteger.valueOf(value.longValue());
    }

    /** The id written in {@code text}, or null for null or empty text. */
    public static BigInteger valueOf(String text) {
        // Surrounding spaces are dropped, so " 42 " gives 42; any other non-numeric text throws
        // NumberFormatException.
        return text == null || text.trim().isEmpty() ? null : new BigInteger(text.trim());
    }
}
