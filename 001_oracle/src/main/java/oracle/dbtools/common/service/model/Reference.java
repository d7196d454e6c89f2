/*
 * Marks a field for injection; runtime retention lets the locator find it, and properties narrows
 * which services qualify, none by default.
 */
package oracle.dbtools.common.service.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field that the service locator fills with the service of the field's type, restricted to the
 * services that carry all the given properties.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Reference {
    Property[] properties() default {};
}
