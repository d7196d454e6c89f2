/*
 * Annotates a provider type at run time with two integers, ring and value, each 0 when omitted.
 */
package oracle.dbtools.plugin.api.di.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Orders providers of the same service: a lower ring comes first, then a higher value.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Priority {
    int ring() default 0;

    int value() default 0;
}
