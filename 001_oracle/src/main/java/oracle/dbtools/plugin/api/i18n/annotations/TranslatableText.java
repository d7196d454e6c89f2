/*
 * Refers to a message by a class and a key. Its empty target lets it appear only as a member value
 * inside other annotations, such as Command.
 */
package oracle.dbtools.plugin.api.i18n.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Text given by its key in the message bundle named after {@link #type()}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface TranslatableText {
    Class<?> type();

    String id();
}
