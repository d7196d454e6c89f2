/*
 * Builds annotation instances at run time as dynamic proxies, and compares annotation arrays as
 * unordered sets. A caller gets a Builder from create and sets member values by name. build then
 * fills every declared member from those values or from its default, and wraps the filled map in a
 * Literal handler. Literal answers member calls from that map and computes equals, hashCode and
 * toString over it, so a literal can be compared with annotations read by reflection. The two
 * literal methods are shortcuts for the all-defaults case and the single value-member case.
 */
package oracle.dbtools.plugin.api.di;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates instances of annotation types at run time (literals), and compares sets of annotations.
 */
public class Annotations {
    public static final Annotations INSTANCE = new Annotations();

    protected Annotations() {
    }

    public <T extends Annotation> Builder<T> create(Class<T> type) {
        return new Builder<T>(type);
    }

    /** Whether both arrays hold equal annotations, in any order. */
    public boolean equals(Annotation[] a, Annotation[] b) {
        // Checking the lengths and both directions treats the arrays as sets. For example, [A, A]
        // against [A, B] has equal lengths and each A is found, but B is not found in the first
        // array, so the result is false.
        return a.length == b.length && matches(a, b) && matches(b, a);
    }

    /** The annotation of {@code type} with every member at its default. */
    public <T extends Annotation> T literal(Class<T> type) {
        // build throws IllegalArgumentException if any member lacks a default, so this works only
        // for types whose members all have defaults.
        return create(type).build();
    }

    /** The annotation of {@code type} whose {@code value} member is {@code value}. */
    public <T extends Annotation> T literal(Class<T> type, Object value) {
        // Every other member must have a default or build throws. The value is stored as given, so
        // it must already have the member's return type.
        return create(type).value("value", value).build();
    }

    /** Whether every one of {@code required} is equal to one of {@code available}. */
    public boolean matches(Annotation[] required, Annotation[] available) {
        // Each required annotation is compared by equals against every available one. An empty
        // required array matches anything, including an empty available array.
        for (Annotation r : required) {
            boolean found = false;
            for (Annotation a : available) {
                // The loop does not stop at a match; found only records whether any comparison
                // succeeded.
                found |= r.equals(a);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects member values by name for one annotation type. build reads only the names that the
     * type declares, so values under any other name are ignored.
     */
    public static class Builder<T extends Annotation> {
        Builder(Class<T> type) {
            this.type = type;
        }

        public T build() {
            final Map<String, Object> values = new LinkedHashMap<String, Object>();
            // Each declared member takes the value set on the builder, or else its declared
            // default. A member set explicitly to null also fails below, because containsKey is
            // true but the value is null.
            for (Method member : type.getDeclaredMethods()) {
                Object value = this.values.containsKey(member.getName()) ? this.values.get(member.getName())
                        : member.getDefaultValue();
                if (value == null) {
                    throw new IllegalArgumentException(type.getName() + "." + member.getName() + " has no value");
                }
                values.put(member.getName(), value);
            }
            // The proxy implements only the annotation type and uses that type's class loader.
            // Literal gets the fresh map built here, so later value calls on this builder do not
            // change a literal that is already built.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new Literal(type, values)));
        }

        public Builder<T> value(String member, Object value) {
            // A second call with the same member name replaces the earlier value.
            values.put(member, value);
            return this;
        }

        private final Class<T> type;
        private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    }

    /** Answers the members of a literal, and equals, hashCode and toString as Annotation defines them. */
    private static final class Literal implements InvocationHandler {
        Literal(Class<? extends Annotation> type, Map<String, Object> values) {
            this.type = type;
            this.values = values;
        }

        /**
         * Dispatches by method name. annotationType answers the type, one-argument equals compares
         * members, and hashCode and toString are computed from the map. Any other name is a member
         * read straight from the map.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            if ("annotationType".equals(name)) {
                return type;
            }
            // Only the one-argument form is Object.equals; the argument check keeps other calls
            // named equals out of this branch.
            if ("equals".equals(name) && args != null && args.length == 1) {
                return isEqual(args[0]);
            }
            if ("hashCode".equals(name)) {
                // Sums, over the members, 127 times the member name's hash, XORed with the value's
                // hash. For example, a single member value = 5 gives (127 * "value".hashCode()) ^
                // 5.
                int hash = 0;
                for (Map.Entry<String, Object> e : values.entrySet()) {
                    hash += (127 * e.getKey().hashCode()) ^ valueHash(e.getValue());
                }
                return hash;
            }
            if ("toString".equals(name)) {
                // Gives @, the type's full name, and name=value pairs in the map's order, which is
                // the order getDeclaredMethods gave at build time. Object arrays print their
                // elements, while primitive arrays use their default toString.
                StringBuilder b = new StringBuilder("@").append(type.getName()).append('(');
                String sep = "";
                for (Map.Entry<String, Object> e : values.entrySet()) {
                    Object v = e.getValue();
                    b.append(sep).append(e.getKey()).append('=')
                            .append(v instanceof Object[] ? Arrays.toString((Object[]) v) : v);
                    sep = ", ";
                }
                return b.append(')').toString();
            }
            // A member read returns the stored object itself, so an array member hands out the
            // same array on every call.
            return values.get(name);
        }

        private boolean isEqual(Object other) throws Exception {
            // An annotation of another type is never equal, and neither is null, since isInstance
            // is false for null.
            if (!type.isInstance(other)) {
                return false;
            }
            for (Map.Entry<String, Object> e : values.entrySet()) {
                // Each member is read from the other annotation by reflection, so this compares
                // equally well against annotations from the JVM and against other literals.
                Method member = type.getDeclaredMethod(e.getKey());
                // Without this, invoke could be refused when the annotation type is not accessible
                // from this class.
                member.setAccessible(true);
                // Wrapping both values in one-element arrays lets deepEquals compare arrays by
                // content, primitive arrays included, and plain values by equals.
                if (!Arrays.deepEquals(new Object[] { e.getValue() }, new Object[] { member.invoke(other) })) {
                    return false;
                }
            }
            return true;
        }

        private static int valueHash(Object v) {
            // The deepHashCode of a one-element array is 31 plus the element's hash, so
            // subtracting 31 leaves the array's own content hash. For example, an empty int[]
            // gives 31 + 1 - 31 = 1.
            return v.getClass().isArray() ? Arrays.deepHashCode(new Object[] { v }) - 31 : v.hashCode();
        }

        private final Class<? extends Annotation> type;
        private final Map<String, Object> values;
    }
}
