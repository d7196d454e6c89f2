/*
 * Annotates a provider class at run time with the service types it offers. Leaving the array
 * empty, its default, is what selects providing the whole type hierarchy.
 */
package oracle.dbtools.plugin.api.di.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as a service provider. With no value it provides its own type and every type it
 * extends or implements; otherwise just the listed types.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Provides {
    Class<?>[] value() default {};
}
