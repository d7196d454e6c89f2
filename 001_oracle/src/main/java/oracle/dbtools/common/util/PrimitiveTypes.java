package oracle.dbtools.common.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Utilities for dealing with java primitive types and 
 * their literal representation.  
 *
 */
public final class PrimitiveTypes {
    
    /**
     * Static helpers only; no instances.
     */
    private PrimitiveTypes() {
        
    }
    
    /**
     * Get the class for a primitive datatype by its name, e.g.
     * <p>String -> String.class</p>
     * 
     * <p>Supported datatypes are
     * <ul>
     * <li>String
     * <li>Integer
     * <li>Long
     * <li>Boolean
     * <li>Double
     * <li>BigInteger
     * <li>BigDecimal
     * <li>Timestamp
     * </ul>
     * <p>unrecognized datatypes will result in an IllegalArgumentException</p>
     * 
     * @param primitiveTypeName the name of the datatype, i.e. the class name.
     * @return the Class corresponding to the datatype
     */
    public static Class<?> classOf(String primitiveTypeName) {        
        if( primitiveTypeName == null ) {
            throw new NullPointerException("primitiveType must not be null");
        }
        Class<?> primitiveType = null;
        // Only one package prefix is stripped, so "java.lang.Integer" and "Integer" resolve the
        // same, while a name such as "java.util.Date" keeps its prefix and ends in the
        // IllegalArgumentException.
        if (primitiveTypeName.startsWith("java.lang.")) {
            primitiveTypeName = primitiveTypeName.substring("java.lang.".length());
        } else if (primitiveTypeName.startsWith("java.math.")) {
            primitiveTypeName = primitiveTypeName.substring("java.math.".length());
        } else if (primitiveTypeName.startsWith("java.sql.")) {
            primitiveTypeName = primitiveTypeName.substring("java.sql.".length());
        }
        if( "String".equals(primitiveTypeName)) {
            primitiveType = String.class;
        } else if( "Integer".equals(primitiveTypeName) || "int".equals(primitiveTypeName)) {
            primitiveType = Integer.class;
        } else if( "Long".equals(primitiveTypeName) || "long".equals(primitiveTypeName)) {
            primitiveType = Long.class;
        } else if("Boolean".equals(primitiveTypeName) || "boolean".equals(primitiveTypeName)) {
            primitiveType = Boolean.class;
        } else if("Double".equals(primitiveTypeName) || "double".equals(primitiveTypeName)) {
            primitiveType = Double.class;
        } else if("BigInteger".equals(primitiveTypeName)) {
            primitiveType = BigInteger.class;
        } else if("BigDecimal".equals(primitiveTypeName)) {
            primitiveType = BigDecimal.class;
        }    else if("Timestamp".equals(primitiveTypeName)) {
            primitiveType = Timestamp.class;
        }  else {
            throw new IllegalArgumentException(primitiveTypeName + " is not a supported primitive datatype");
        }
        return primitiveType;
    }
    
    /**
     * Is the input a valid double precision number?
     * 
     * <p>The valid forms are anything matching the pattern</p>
     * <tt>
     * ^-?[0-9]+(\.?[0-9]*)?([e|E]?[-|+]?[0-9]*)?$
     * </tt>
     * @param in the input string
     * @return whether its a valid double precision number
     */
    public static boolean isNumeric(CharSequence in) {
        // Null is rejected here because the matcher would throw on it.
        if( NullOrEmpty.nullOrEmpty(in) ) {
            return false;
        }
        
        // A leading digit is required, so ".5" and "+1" are rejected.
        boolean isNumeric = NUMERIC.matcher(in).matches();
        if( !isNumeric ) {
            // Fallback for the exact Double.toString forms "Infinity", "-Infinity" and "NaN"; the
            // match is case sensitive, so "nan" is rejected.
            String str = in.toString();
            isNumeric = 
                str.equals(POSITIVE_INFINITY) ||
                str.equals(NEGATIVE_INFINITY) ||
                str.equals(NOT_A_NUMBER);
        }
        return isNumeric;
    }
    /**
     * Is the input a primitive type
     * @param instance object instance to check
     * <pre>
     * String, Long, Interger, Boolean, Double, Timestamp, BigDecimal, BigInteger, Character
     * </pre>
     * @return whether its a primitive type
     */
    public static boolean isPrimitive(Object instance) {
    	if(instance==null){
    		return false;
    	}
        // Exact class match through equals, so subclasses of the listed types do not count, and
        // Short, Byte and Float are not primitive here.
        Class<?> type = instance.getClass();
        return PRIMITIVE_TYPES.contains(type);
    }
    
    /**
     * Get the string representation of a boolean value
     * @param value the value
     * @return "true" or "false"
     */
    public static String string(Boolean value) {
        // Null stays null rather than becoming the text "null".
        if( value == null ) {
            return null;
        }
        return value.booleanValue() ? "true" : "false";
    }
    
    /**
     * Get the string representation of an object that's a primitive type
     * @param value the value
     * @return it's string representation
     */
    public static String string(Object value) {
        if( value == null ) {
            return null;
        }
        // An Object argument always binds to this overload, so Boolean is routed to the Boolean
        // overload explicitly.
        if( value instanceof Boolean ) {
            return string((Boolean)value);
        }
        return value.toString();
    }
    
    /**
     * Convert a string to an instance of one of the supported datatypes
     * 
     * <p>Supported datatypes are
     * <ul>
     * <li>String
     * <li>Integer
     * <li>Long
     * <li>Boolean
     * <li>Double
     * <li>Timestamp
     * <li>BigInteger
     * <li>BigDecimal
     * </ul>
     * <p>unrecognized datatypes will result in an IllegalArgumentException</p>
     * @param value the input string
     * @param primitiveType the primitive type to create
     * @return the instance
     */
    public static <T> T valueOf(CharSequence value, Class<T> primitiveType) {
    	//ensure predicatable behaviour, cannot cast null to a literal type
    	//boxed types are allowed to be null
        literalValueMustNotBeNull(value, primitiveType);
        
        // Stays null only for null input, which cast returns as null; primitive targets were
        // already rejected above.
        Object data = null;
        
        if( value != null ) {
            // For example, a StringBuilder requested as CharSequence is returned unchanged.
            if( isAssignable(value, primitiveType)) {
                //don't muck around with unnecessarily converting  
                //from a String to a String.  Note that its string literal 
                //representation may not be what the caller really 
                //intended, such as non-significant zeros.
            	data = value;
            } else {
                String in = value.toString();
                if( String.class == primitiveType ) {
                    data = in;
                } else if( Number.class.isAssignableFrom(primitiveType) || int.class == primitiveType
                        || long.class == primitiveType || double.class == primitiveType ) {
                	data = valueOfNumber(in, primitiveType);
                } else  if( Boolean.class == primitiveType || boolean.class == primitiveType ) {
                    // Only "true", ignoring case, gives true; any other text gives false and never
                    // an error.
                    data = Boolean.valueOf(in);
                } else if( Timestamp.class == primitiveType ) {
                    // The text is parsed into epoch milliseconds for the Timestamp constructor.
                    data = new Timestamp(Timestamps.valueOf(in));
                } else {
                    throw new IllegalArgumentException(primitiveType + " is not a supported primitive datatype");
                }
            }
        }
        
        // Throws when non-null input produced no result.
        return cast(value, data, primitiveType);
    }
    
    /**
     * Returns null for Number types not handled here, such as Short or Float, which cast reports
     * as IllegalArgumentException.
     */
    private static <T> Object valueOfNumber(String in, Class<T> primitiveType) {
    	Object data = null;
        if( Double.class == primitiveType || double.class == primitiveType ) {
            data = Double.valueOf(in);
        } else {
        	try {
	            // Parsing through BigDecimal makes integer targets exact: "1.0" gives 1, "1e3"
	            // gives 1000, and "1.5" or "3000000000" as Integer throw. Malformed text throws
	            // NumberFormatException, which is already an IllegalArgumentException.
	            BigDecimal dec = new BigDecimal(in);
	            if( BigDecimal.class == primitiveType ) {
	                data = dec;
	            } else if( BigInteger.class == primitiveType ) {
	                data = dec.toBigIntegerExact();
	            } else if( Integer.class == primitiveType || int.class == primitiveType ) {
	                data = dec.intValueExact();
	            } else if( Long.class == primitiveType || long.class == primitiveType ) {
	                data = dec.longValueExact();
	            }
        	} catch(ArithmeticException e) {
		    	// Overflow and a nonzero fraction surface like any other bad input.
		    	throw new IllegalArgumentException(e);
		    }            
        }
        return data;
    }
    
    /**
     * Convert a number to an instance of one of the supported datatypes
     * 
     * <p>Supported datatypes are
     * <ul>
     * <li>Long
     * <li>Integer
     * <li>Short
     * <li>Byte
     * <li>BigInteger
     * <li>BigDecimal
     * <li>Double
     * <li>Float
     * <li>String
     * </ul>
     * <p>unrecognized datatypes will result in an IllegalArgumentException</p>
     * 
     * <p>note that the type conversion may result in a loss of precision</p>
     * @param data the input number
     * @param primitiveType the primitive type to create
     * @return the instance
     */
    public static <T> T valueOf(Number data, Class<T> primitiveType) {
    	//ensure predictable behaviour, cannot cast null to a literal type
    	//boxed types are allowed to be null
        literalValueMustNotBeNull(data, primitiveType);

        Object ret = null;
        
        if( data != null ) {
	        if (isAssignable(data, primitiveType)){
		       ret = data;
	        } else {
		        try {
			        //use BigDecimal as the base class for the conversion, if it makes
			        //sense.  This results in some bloat, particularly if the 
			        //destination type is small.
			        if (BigDecimal.class == primitiveType) {
			        	ret = toBigDecimal(data);
			        } else if (BigInteger.class == primitiveType) { 
				        ret = toBigInteger(data);
			        } else if( String.class == primitiveType || CharSequence.class == primitiveType) {
			        	// CharSequence targets also get a String.
			        	ret = data.toString();
				    } else if( data instanceof BigDecimal ) {
				        ret = valueOfBigDecimal((BigDecimal)data, primitiveType);
				    } else if( data instanceof BigInteger ) {
				        ret = valueOfBigInteger((BigInteger)data, primitiveType);
				    } else {
				        // Plain boxed numbers narrow with Java primitive conversion and no range
				        // check: Long 3000000000 as Integer gives -1294967296, and Double 1.9
				        // gives 1.
				        ret = valueOfNumber(data, primitiveType);
				    }
			    } catch(ArithmeticException e) {
			    	// Exact-conversion failures from BigDecimal become IllegalArgumentException.
			    	throw new IllegalArgumentException(e);
			    }
  	        }
        }
        
        return cast(data, ret, primitiveType);
    }
    
    private static <T> Object valueOfNumber(Number data, Class<T> primitiveType) {
    	Object ret = null;
        if( Double.class == primitiveType || double.class == primitiveType ) {
        	ret = data.doubleValue();
        } else if( Float.class == primitiveType || float.class == primitiveType ) {
        	ret = data.floatValue();
        } else if( Integer.class == primitiveType || int.class == primitiveType ) {
        	ret = data.intValue();
        } else if( Long.class == primitiveType || long.class == primitiveType ) {
        	ret = data.longValue();
        } else if( Short.class == primitiveType || short.class == primitiveType ) {
        	ret = data.shortValue();
        } else if( Byte.class == primitiveType || byte.class == primitiveType ) {
        	ret = data.byteValue();
        }
        
        return ret;
    }
    
    private static <T> Object valueOfBigDecimal(BigDecimal data, Class<T> primitiveType) {
    	Object ret = null;
        // Floating targets may round; integer targets use the exact variants, which throw
        // ArithmeticException on a fraction or overflow, and the caller converts it.
        if( Double.class == primitiveType || double.class == primitiveType ) {
        	ret = data.doubleValue();
        } else if( Float.class == primitiveType || float.class == primitiveType ) {
        	ret = data.floatValue();
        } else if( Integer.class == primitiveType || int.class == primitiveType ) {
        	ret = data.intValueExact();
        } else if( Long.class == primitiveType || long.class == primitiveType ) {
        	ret = data.longValueExact();
        } else if( Short.class == primitiveType || short.class == primitiveType ) {
        	ret = data.shortValueExact();
        } else if( Byte.class == primitiveType || byte.class == primitiveType ) {
        	ret = data.byteValueExact();
        }
        
        return ret;
    }
    
    private static <T> Object valueOfBigInteger(BigInteger data, Class<T> primitiveType) {
    	Object ret = null;
        if( Double.class == primitiveType || double.class == primitiveType ) {
        	ret = data.doubleValue();
        } else if( Float.class == primitiveType || float.class == primitiveType ) {
        	ret = data.floatValue();
        } else if( Integer.class == primitiveType || int.class == primitiveType ) {
        	// BigInteger.intValue keeps only the low-order bits, so 2147483648 would become
        	// -2147483648; the explicit range check rejects it instead.
        	rangeCheck(data, MIN_INT, MAX_INT);
        	ret = data.intValue();
        } else if( Long.class == primitiveType || long.class == primitiveType ) {
        	rangeCheck(data, MIN_LONG, MAX_LONG);
        	ret = data.longValue();
        } else if( Short.class == primitiveType || short.class == primitiveType ) {
        	rangeCheck(data, MIN_SHORT, MAX_SHORT);
        	ret = data.shortValue();
        } else if( Byte.class == primitiveType || byte.class == primitiveType ) {
        	rangeCheck(data, MIN_BYTE, MAX_BYTE);
        	ret = data.byteValue();
        }
        
        return ret;
    }
    
    private static void rangeCheck(BigInteger in, BigInteger min, BigInteger max) {
    	// Both bounds are inclusive.
    	if( in.compareTo(max) <= 0 && in.compareTo(min) >= 0 ) {
    		return;
    	}
    	throw new IllegalArgumentException("Value falls outside range for type");
    }
    
    /**
     * Convert an Object to an instance of one of the supported datatypes
     * <p>Supported datatypes are the literal datatypes</p>
     * <p>unrecognized datatypes will result in an IllegalArgumentException</p>
     * 
     * @param data the input object
     * @param primitiveType the primitive type to create
     * @return the instance
     * 
     */
    public static <T> T valueOf(Object data, Class<T> primitiveType) {
    	//ensure predicatable behaviour, cannot cast null to a literal type
    	//boxed types are allowed to be null
        literalValueMustNotBeNull(data, primitiveType);

        Object ret = null;
    	
        if( data != null ) {
	        // Assignability is checked first, so a value that already fits is returned unchanged.
	        if( isAssignable(data, primitiveType) ) {
	        	ret = data;
	        } else if( data instanceof CharSequence ) {
	        	// Resolves to the CharSequence overload.
	        	ret = valueOf(data.toString(), primitiveType);
	        } else if( data instanceof Number ) {
	        	ret = valueOf((Number) data, primitiveType);
	        }  else if( data instanceof Date ) {
	            ret = valueOf((Date) data, primitiveType);
	        } else if (data instanceof Boolean) {
	        	ret = valueOfBoolean(data, primitiveType);
	        } else {
	            throw new IllegalArgumentException(primitiveType + " is not a supported primitive datatype");
	        }
        }
        
        return cast(data, ret, primitiveType);
    }
    
    /**
     * Convert a date to its epoch milliseconds (Long) or its string form,
     * or return it unchanged if it is already of the requested type
     * 
     * @param data the input date
     * @param primitiveType the primitive type to create
     * @return the instance
     */
    public static <T> T valueOf(Date data, Class<T> primitiveType) {
    	//ensure predictable behaviour, cannot cast null to a literal type
    	//boxed types are allowed to be null
        literalValueMustNotBeNull(data, primitiveType);
    	
        Object ret = null;
    	if( data != null ) {
	        if (isAssignable(data, primitiveType)){
	            ret = data;
	        } else {
		        // Only Long and string targets are handled; any other leaves ret null, and cast
		        // throws.
		        if( Long.class == primitiveType || long.class == primitiveType ) {
		            ret = data.getTime();
		        } else if( String.class == primitiveType || CharSequence.class == primitiveType ) {
		            ret = Timestamps.toString(data.getTime());
		        }
	        }
    	}
    	
        return cast(data, ret, primitiveType);
    }
    
    /**
     * A null result for non-null input means no conversion path existed.
     */
    private static <T> T cast(Object literal, Object result, Class<T> primitiveType) {
        if( literal != null && result == null ) {
            throw new IllegalArgumentException("Cannot convert from: " + literal.getClass() + " to: " + primitiveType);
        }
        
        @SuppressWarnings({"unchecked"})
        T cast = (T)result;
        return cast;
    }
    
    private static <T> boolean isAssignable(Object in, Class<T> primitiveType) {
        // Boxed instances are never assignable to a primitive class such as int.class, so
        // primitive targets never take this shortcut.
        return in != null && primitiveType.isAssignableFrom(in.getClass());
    }
    
    private static void literalValueMustNotBeNull(Object data, Class<?> primitiveType) {
        // Null cannot be unboxed into a primitive target.
        if( data == null && LITERAL_TYPES.contains(primitiveType) ) {
            throw new IllegalArgumentException("Cannot cast a null value to: " + primitiveType);
        }
    }
    
    private static Object toBigDecimal(Number in) {
        Object data;
        if( in instanceof BigInteger ) {
            data = new BigDecimal((BigInteger)in);
        } else if( in instanceof BigDecimal ) {
            data = in;
        } else {
            // Integral boxed types convert exactly through long; other types go through double.
            BigDecimal dec = representableAsLong(in);
            double asDouble = in.doubleValue();
            if( dec == null ) {
                // BigDecimal.valueOf uses Double.toString, so Double 0.1 becomes 0.1, not its full
                // binary expansion.
                data = BigDecimal.valueOf(asDouble);
            } else {
                data = dec;
            }
        }
        return data;
    }

    private static BigDecimal representableAsLong(Number in) {
        BigDecimal dec;
        if( in instanceof Long || in instanceof Integer || in instanceof Short || in instanceof Byte ) {
            long asLong = in.longValue();
            dec = BigDecimal.valueOf(asLong);
        } else {
            dec = null;
        }
        return dec;
    }
    
    private static Object toBigInteger(Number in) {
        Object data;
        if( in instanceof BigDecimal ) {
            //we want an exception here on any loss of precision
            data = ((BigDecimal)in).toBigIntegerExact();
        } else {
            // Non-BigDecimal numbers go through longValue, so Double 2.7 becomes 2 without error.
            long asLong = in.longValue();
            data = BigInteger.valueOf(asLong);
        }
        return data;
    }
    
    private static <T> Object valueOfBoolean(Object data, Class<T> primitiveType){
    	Object ret = null;
        if (Boolean.class == primitiveType || boolean.class == primitiveType) {
            ret = data;
        } else if (String.class == primitiveType || CharSequence.class == primitiveType) {
        	ret = Boolean.toString(((Boolean)data).booleanValue());
        } else {
        	throw new IllegalArgumentException(primitiveType + " is not a supported primitive datatype");        	
        }
        return ret;
    }
    
    private static final List<Class<?>> LITERAL_TYPES = Arrays.asList(
        long.class, 
        double.class, 
        boolean.class, 
        int.class, 
        byte.class, 
        short.class, 
        float.class, 
        char.class
    );
    
    private static final BigDecimal MAX_LONG_WITHOUT_EXPONENT = new BigDecimal(
        Long.MAX_VALUE
    );
    
    /**
     * Inclusive bounds passed to rangeCheck.
     */
    private static final BigInteger MAX_LONG = BigInteger.valueOf(
        Long.MAX_VALUE
    );
    
    private static final BigInteger MIN_LONG = BigInteger.valueOf(
        Long.MIN_VALUE
    );

    private static final BigInteger MAX_INT = BigInteger.valueOf(
        Integer.MAX_VALUE
    );
    
    private static final BigInteger MIN_INT = BigInteger.valueOf(
        Integer.MIN_VALUE
    );
    
    private static final BigInteger MAX_SHORT = BigInteger.valueOf(
        Short.MAX_VALUE
    );
    
    private static final BigInteger MIN_SHORT = BigInteger.valueOf(
        Short.MIN_VALUE
    );
    
    private static final BigInteger MAX_BYTE = BigInteger.valueOf(
        Byte.MAX_VALUE
    );
    
    private static final BigInteger MIN_BYTE = BigInteger.valueOf(
        Byte.MIN_VALUE
    );
    
    private static final String NEGATIVE_INFINITY = Double.toString(Double.NEGATIVE_INFINITY);
    private static final String NOT_A_NUMBER = Double.toString(Double.NaN);
            
    private static final Pattern NUMERIC = Pattern.compile("^-?[0-9]+(\\.?[0-9]*)?([e|E]?[-|+]?[0-9]*)?$");
    
    private static final String POSITIVE_INFINITY = Double.toString(Double.POSITIVE_INFINITY);
    
    /**
     * Used only by isPrimitive; unlike classOf, it includes Character.
     */
    private static final List<Class<?>> PRIMITIVE_TYPES = Arrays.asList(
            String.class,
            Long.class,
            Integer.class,
            Boolean.class,
            Double.class,
            Timestamp.class,
            BigDecimal.class,
            BigInteger.class,
            Character.class
     );
}
