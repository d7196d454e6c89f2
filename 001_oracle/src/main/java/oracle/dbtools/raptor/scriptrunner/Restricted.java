/*
 * Annotates a command type at run time with one of three restriction levels, declared in the order
 * LOW, MEDIUM, HIGH.
 */
package oracle.dbtools.raptor.scriptrunner;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a command that a restricted session may not run, from the given level up.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Restricted {
    Level level();

    enum Level {
        LOW, MEDIUM, HIGH
    }
}
