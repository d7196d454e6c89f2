/*
 * Answers questions about classes, fields, methods and constructors through the Java reflection
 * API. Lookups that fail are wrapped by UnrecoverableException.unrecoverable and rethrown, except
 * in the available probes, which return false. Field lookups climb the superclass chain. Field
 * reads and writes call setAccessible first, so they also reach private members.
 */
package oracle.dbtools.common.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.dbtools.common.UnrecoverableException;

public abstract class Reflections {
    
    /**
     * Class.forName also initializes the class, and catching Throwable means errors thrown while
     * loading or initializing also give false rather than escaping.
     */
    public static boolean available(String className) {
        try {
            Class.forName(className);
            return true;
        } catch( Throwable t ) {
            return false;
        }
    }
    
    /**
     * Each parameter type name is resolved with Class.forName, so primitive names such as "int"
     * fail to load and the result is false.
     */
    public static boolean available(String className, String methodName, String ... parameterTypeNames) {
        try {
            Class<?> clazz = Class.forName(className);
            Class<?> [] parameterTypes = new Class[parameterTypeNames.length];
            for( int i = 0; i < parameterTypeNames.length; i++ ) {
                parameterTypes[i] = Class.forName(parameterTypeNames[i]);
            }
            // getMethod finds only public methods, inherited ones included, with an exact
            // parameter list.
            clazz.getMethod(methodName, parameterTypes);
            return true;
        } catch( ClassNotFoundException e ) {
            
        } catch( SecurityException e ) {
            
        } catch( NoSuchMethodException e ) {
            
        }
        return false;
    }
    
    public static Iterable<Annotation> annotations(Class<?> clazz) {
        return Arrays.asList(clazz.getAnnotations());
    }

    public static Iterable<Annotation> annotations(final Field f) {
        return Arrays.asList(f.getAnnotations());
    }

    /**
     * getDeclaredConstructor also finds non-public constructors; pair it with
     * newInstance(Constructor, ...), which makes them accessible.
     */
    public static <T> Constructor<T> constructor(Class<T> clazz, Class<?> ... parameterTypes) {
        try {
            return clazz.getDeclaredConstructor(parameterTypes);
        } catch( Exception e ) {
            throw UnrecoverableException.unrecoverable(e);
        }
    }
    
    public static Class<?> clazz(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw UnrecoverableException.unrecoverable(e);
        }
    }

    public static Iterable<Method> declaredMethods(final Class<?> clazz) {
        return Arrays.asList(clazz.getDeclaredMethods());
    }

    /**
     * Searches the class and then each superclass, stopping before Object, so the most derived
     * declaration of the name wins. Interfaces are not searched.
     */
    public static Field field(Class<?> clazz, String name) throws NoSuchFieldException {
        Field field = null;
        Class<?> curr = clazz;
        while( field == null && curr != null && !curr.equals(Object.class)) {
            try {
                field = curr.getDeclaredField(name);
            } catch( Exception e ) {
                
            }
            curr = curr.getSuperclass();
        }
        if( null == field ) {
            throw new NoSuchFieldException(name);
        }
        return field;
    }

    /**
     * Subclass fields come before superclass fields; static fields and same-named fields hidden by
     * a subclass are all included.
     */
    public static Iterable<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        Class<?> curr = clazz;
        while( curr != null && !curr.equals(Object.class) ) {
            Field[] current = curr.getDeclaredFields();
            for( Field field : current ) {
                fields.add(field);
            }
            curr = curr.getSuperclass();
        }
        return fields;
    }

    /**
     * The selector accepts a field carrying at least one annotation visible at run time.
     */
    public static Selector<Field> hasAnnotations() {
        return new Selector<Field>() {

            @Override
            public Boolean apply(Field x) {
                return x.getAnnotations().length > 0;
            }
            
        };
    }

    /**
     * Only methods declared directly on the type are searched, not inherited ones, and the
     * parameter types must match exactly and in order.
     */
    public static Method method(Class<?>type, String name, Class<?>... parameterTypes) {
        if( type == null || name == null || parameterTypes == null) {
            throw new NullPointerException();
        }
        try {
            for( Method m : type.getDeclaredMethods() ) {
                if( name.equals(m.getName()) && Arrays.equals(parameterTypes, m.getParameterTypes())) {
                    return m;
                }
            }
            // This is thrown inside the try, so the caller sees it wrapped by the catch below.
            throw new NoSuchMethodException(name + '(' + Arrays.toString(parameterTypes) + ')');
        } catch( Exception e ) {
            throw UnrecoverableException.unrecoverable(e);
        }
    }
    
    public static <T> T newInstance(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch( Exception e ) {
            throw UnrecoverableException.unrecoverable(e);
        }
    }
    
    public static <T> T newInstance(Constructor<T> ctor, Object ... args) {
        try {
            ctor.setAccessible(true);
            return ctor.newInstance(args);
        } catch( Exception e ) {
            throw UnrecoverableException.unrecoverable(e);
        }
    }

    public static void fieldValue(Object instance, String name, Object value) {
        if( instance == null ) {
            return;
        }
        try {
            Field f = field(instance.getClass(), name);
            f.setAccessible(true);
            // Field.set rejects null for a primitive field, so a null value leaves such a field
            // unchanged instead.
            if( f.getType().isPrimitive() && null == value ) {
                return;
            }
            f.set(instance, value);
        } catch( Exception e ) {
            throw UnrecoverableException.unrecoverable(e);
        }
    }
    
    public static Object fieldValue(Object instance, final Field f) {
        if( instance == null) {
            return null;
        }
        f.setAccessible(true);
        Object value;
        try {
            value = f.get(instance);
        } catch( Exception e ) {
            throw UnrecoverableException.unrecoverable(e);
        }
        return value;
    }
    
    public static Object fieldValue(Object instance, String name) {
        if( instance == null ) {
            return null;
        }
        try {
            Field f = field(instance.getClass(), name);
            f.setAccessible(true);
            return f.get(instance);
        } catch( Exception e ) {
            throw UnrecoverableException.unrecoverable(e);
        }
    }
}
