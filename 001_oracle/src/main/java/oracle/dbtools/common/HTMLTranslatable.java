/*
 * Wraps a Translatable between fixed text before and after it. The object is immutable and is
 * assembled through a builder whose setters each return a new builder.
 */
package oracle.dbtools.common;

import java.util.Locale;

import oracle.dbtools.plugin.api.i18n.Translatable;

/**
 * Translatable text framed by fixed HTML before and after it.
 */
public class HTMLTranslatable implements Translatable {
    private HTMLTranslatable(String prefix, Translatable text, String suffix) {
        this.prefix = prefix;
        this.text = text;
        this.suffix = suffix;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString(Locale locale) {
        // Any null part renders as empty text; for example, prefix "<b>", no text and suffix
        // "</b>" give "<b></b>".
        return (prefix == null ? "" : prefix) + (text == null ? "" : text.toString(locale)) + (suffix == null ? "" : suffix);
    }

    @Override
    public String toString() {
        // Falls back to the JVM's default locale.
        return toString(Locale.getDefault());
    }

    private final String prefix;
    private final String suffix;
    private final Translatable text;

    public static class Builder {
        /**
         * Can be called repeatedly, and each call gives an object with the current values.
         */
        public HTMLTranslatable build() {
            return new HTMLTranslatable(prefix, text, suffix);
        }

        /**
         * The builder this is called on stays unchanged, so one builder can serve as a shared
         * template for several variants.
         */
        public Builder prefix(String prefix) {
            Builder b = copy();
            b.prefix = prefix;
            return b;
        }

        public Builder suffix(String suffix) {
            Builder b = copy();
            b.suffix = suffix;
            return b;
        }

        public Builder text(Translatable text) {
            Builder b = copy();
            b.text = text;
            return b;
        }

        /**
         * Each setter goes through this copy, so it never changes the builder it was called on.
         */
        private Builder copy() {
            Builder b = new Builder();
            b.prefix = prefix;
            b.suffix = suffix;
            b.text = text;
            return b;
        }

        private String prefix;
        private String suffix;
        private Translatable text;
    }
}
