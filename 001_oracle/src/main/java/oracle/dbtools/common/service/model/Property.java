/*
 * Declares one name and value pair, kept at run time so the service locator can read it by
 * reflection.
 */
package oracle.dbtools.common.service.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A name and value that a service carries, or that a reference asks of its service.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Property {
    String name();

    String value();
}
