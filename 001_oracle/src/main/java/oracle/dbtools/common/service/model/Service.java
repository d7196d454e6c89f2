/*
 * Declares, on a class, the types it is found under, the properties it carries and its priority.
 * Runtime retention lets the service locator read all three when it loads its listing.
 */
package oracle.dbtools.common.service.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as a service that {@link oracle.dbtools.common.service.ServiceLocator} creates.
 * With no {@link #provides()} it is found under its own type and every type it extends or
 * implements; a higher {@link #priority()} is chosen first.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    Class<?>[] provides() default {};

    Property[] properties() default {};

    int priority() default 0;
}
