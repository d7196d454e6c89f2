/*
 * Holds reflection lookups for the injector.
 */
package oracle.dbtools.common.di;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers of the injector.
 */
final class __Reflections {
    /** The declared constructors of {@code type} that carry {@code annotation}. */
    static Constructor<?>[] getConstructorsAnnotatedWith(Class<?> type, Class<? extends Annotation> annotation) {
        List<Constructor<?>> annotated = new ArrayList<Constructor<?>>();
        // getDeclaredConstructors includes private and package-private constructors but not
        // inherited ones. The result keeps that method's unspecified order and is empty, never
        // null, when none match.
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (constructor.isAnnotationPresent(annotation)) {
                annotated.add(constructor);
            }
        }
        return annotated.toArray(new Constructor<?>[annotated.size()]);
    }
}
