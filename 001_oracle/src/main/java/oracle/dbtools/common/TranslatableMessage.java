/*
 * Turns a key into text for a locale. It loads the resource bundle named after the given class
 * through that class's own loader and formats the pattern it finds with MessageFormat. If either
 * the bundle or the key is missing, it falls back to the default text.
 */
package oracle.dbtools.common;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.dbtools.plugin.api.i18n.Translatable;

/**
 * A message looked up by key in the bundle named after a class, with English text to fall back on.
 */
public class TranslatableMessage implements Translatable {
    public TranslatableMessage(Class<?> bundle, String key, String defaultText, Object... arguments) {
        this.bundle = bundle;
        this.key = key;
        this.defaultText = defaultText;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        return toString(Locale.getDefault());
    }

    @Override
    public String toString(Locale locale) {
        String pattern;
        try {
            pattern = ResourceBundle.getBundle(bundle.getName(), locale, bundle.getClassLoader()).getString(key);
        } catch (MissingResourceException e) {
            // Without default text, the key is shown followed by the arguments: key "a.b" with
            // arguments 1 and 2 gives "a.b[1, 2]".
            if (defaultText == null) {
                return key + Arrays.toString(arguments);
            }
            // The default text is not a MessageFormat pattern, so any placeholders in it stay as
            // written and the arguments are simply appended with no separator.
            StringBuilder b = new StringBuilder(defaultText);
            for (Object argument : arguments) {
                b.append(argument);
            }
            return b.toString();
        }
        return new MessageFormat(pattern, locale).format(arguments);
    }

    private final Object[] arguments;
    private final Class<?> bundle;
    private final String defaultText;
    private final String key;
}
