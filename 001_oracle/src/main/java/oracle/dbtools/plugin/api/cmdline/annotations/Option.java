/*
 * Describes one named option of a command. It has an empty target, so it can appear only as a
 * member value inside another annotation, such as Command.
 */
package oracle.dbtools.plugin.api.cmdline.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import oracle.dbtools.plugin.api.i18n.annotations.TranslatableText;

/**
 * An option of a command, given as {@code --name value}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Option {
    String name();

    TranslatableText description();
}
