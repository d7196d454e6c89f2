/*
 * Annotates a command provider type at run time with its name, translatable description, options
 * and positional arguments. All of these can be read through reflection.
 */
package oracle.dbtools.plugin.api.cmdline.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import oracle.dbtools.plugin.api.i18n.annotations.TranslatableText;

/**
 * A command of the command line: its name, what it does, its options ({@code --name value}) and
 * arguments (by position); an undocumented command is not listed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Command {
    String name();

    TranslatableText description();

    /**
     * Both options and arguments default to empty arrays, so a command without them need not name
     * these members.
     */
    Option[] options() default {};

    Argument[] arguments() default {};

    boolean documented() default true;
}
