package oracle.dbtools.rt.config.setup;

import java.io.Console;
import java.util.Arrays;

import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.Passwords;

/**
 * Configuration setting in the setup command.
 *
 */
class Setting {

    /**
     * Creates a new Setting that is not a password.
     *
     * @param messageKey  Message key for the prompt label.
     *
     * @param confKey     Configuration key
     *
     * @param defaultValue  Default value for the setting.
     *
     * @return new Setting.
     */
    static Setting setting(final String messageKey, final String confKey,
                           final String defaultValue) {
        return setting(messageKey, confKey, defaultValue, false);
    }

    /**
     * Creates a new Setting.
     *
     * @param messageKey  Message key for the prompt label.
     *
     * @param confKey     Configuration key
     *
     * @param defaultValue  Default value for the setting.
     *
     * @param isPassword  <code>true</code>  if the value is a password.
     *
     * @param legalValues Legal values for the setting.
     *
     * @return new Setting.
     */
    static Setting setting(final String messageKey, final String confKey, final String defaultValue, final boolean isPassword,
                           final String... legalValues) {
        return new Setting(messageKey, confKey, defaultValue, isPassword, legalValues);
    }

    /**
     * Prompts user to enter a value for the setting, and adds entry to configuration.
     *
     * @param console           Console.
     *
     * @param messageArguments  Message arguments.
     *
     * @return configuration value.
     */
    String prompt(final Console console, final String... messageArguments) {
        return prompt(console, null, messageArguments);
    }

    /**
     * Prompts user to enter a value for the setting, and adds entry to configuration.
     *
     * @param console           Console.
     *
     * @param conf              Configuration to be updated.
     *
     * @param messageArguments  Message arguments.
     *
     * @return configuration value.
     */
    String prompt(final Console console, final ConfigurationBuilder conf,
                  final String... messageArguments) {
        final StringBuilder text = new StringBuilder();
        // The cast passes the arguments as the format array itself, not as one nested element.
        final String prompt = SetupMessages.format(messageKey, (Object[])messageArguments);
        // Password settings never carry a default (see the constructor), so a password prompt
        // never shows one in brackets.
        final boolean hasDefault = (defaultValue != null);
        text.append(prompt);
        if (hasDefault) {
            text.append(" [");
            text.append(defaultValue);
            text.append("]");
        }
        text.append(":");

        String value = null;
        // Repeats until the value is non-empty; input that ends with no default stops the command.
        // When a default exists, empty input takes the default, so one pass ends the loop. A
        // password returned here is already encoded and prefixed with "@".
        while(NullOrEmpty.nullOrEmpty(value)) {
            if (isPassword) {
                value = readPassword(console, text.toString());
            } else {
                value = console.readLine(text.toString());
                if (value == null && !hasDefault) {
                    throw new IllegalStateException(SetupMessages.getString("ERR_NO_CONSOLE_ADVANCED"));
                }
            }
            if (NullOrEmpty.nullOrEmpty(value) && hasDefault) {
                value = defaultValue;
            }
        }
        // Choice settings have no configuration key, and callers may pass no builder. In either
        // case the value is only returned.
        if (confKey != null && conf != null) {
            conf.add(confKey, value);
        }
        return value;
    }

    /**
     * Sets the default value for this Setting.
     *
     * @param defValue  Value to be used as default for setting.
     * The value is only taken if it is neither null nor empty.
     */
    void setDefaultValue(final String defValue) {
        // A null or empty value keeps the current default. The change stays on this instance, so
        // every later prompt through the same Setting shows it.
        if (!NullOrEmpty.nullOrEmpty(defValue)) {
            defaultValue = defValue;
        }
    }

    /**
     * Reads a password twice and returns it encoded.
     *
     * @param c     Console.
     *
     * @param text  Prompt text.
     *
     * @return password.
     */
    private String readPassword(final Console c, final String text) {
        final String confirmPrompt = SetupMessages.format("DB_CONFIRM_PWD");
        final String doNotMatch = SetupMessages.format("DB_PWD_NOT_MATCH");
        final String emptyPassword = SetupMessages.format("DB_PWD_NON_EMPTY");

        // Starts as an empty array so the finally block can clear it even if the first read
        // throws.
        char[] first = new char[0];
        try {
            boolean match = false;
            boolean empty = true;
            while(!match) {
                // Whitespace-only input counts as empty and is asked for again without a
                // confirmation prompt.
                first = c.readPassword(text);
                if (isEmpty(first)) {
                    println(c, emptyPassword);
                } else {
                    final char[] second = c.readPassword(confirmPrompt);
                    // On a mismatch both entries are asked for again; the loop ends only on an
                    // identical non-empty pair.
                    match = Arrays.equals(first, second);
                    if (!match) {
                        println(c, doNotMatch);
                    }
                    // Clears the confirmation copy as soon as it has been compared.
                    Arrays.fill(second, ' ');
                }
            }
            // The "@" prefix marks the value as encoded; Setup.settingValue does not encode values
            // that start with "@" again. The return value is computed before the finally block
            // wipes first.
            return "@" + Passwords.goingOut(first);
        } finally {
            Arrays.fill(first, ' ');
        }
    }

    /**
     * Prints the message using the console.
     *
     * @param c     Console.
     *
     * @param text  Message.
     */
    private void println(final Console c, final String text) {
        // Without a console the message is dropped.
        if (c != null) {
            // The message is used as a format string, so it goes through Formatter rules.
            c.format(text);
            c.format("%n");
        }
    }

    /**
     * Indicates whether a specified character array is empty (only contains whitespace).
     *
     * @param text  Character array to examine.
     *
     * @return  <code>true</code> if the character array only contains whitespace.
     */
    private boolean isEmpty(final char[] text) {
        // A zero-length array counts as empty. For example, {' ', '\t'} is empty and {' ', 'a'} is
        // not.
        boolean isWhitespace = true;
        for (int i = 0; i < text.length; i++) {
            if (!Character.isWhitespace(text[i])) {
                isWhitespace = false;
                break;
            }
        }
        return isWhitespace;
    }

    private Setting(final String messageKey, final String confKey, final String defaultValue,
                    final boolean isPassword, final String... legalValues) {
        this.messageKey = messageKey;
        this.confKey = confKey;
        // A password default is discarded, so no password is ever shown in the prompt brackets.
        this.defaultValue = isPassword ? null : defaultValue;
        this.legalValues = legalValues;
        this.isPassword = isPassword;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Uses the same four fields as hashCode. isPassword is left out, so settings that differ
        // only in that flag are equal.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Setting other = (Setting)obj;
        if (confKey == null) {
            if (other.confKey != null)
                return false;
        } else if (!confKey.equals(other.confKey))
            return false;
        if (defaultValue == null) {
            if (other.defaultValue != null)
                return false;
        } else if (!defaultValue.equals(other.defaultValue))
            return false;
        if (!Arrays.equals(legalValues, other.legalValues))
            return false;
        if (messageKey == null) {
            if (other.messageKey != null)
                return false;
        } else if (!messageKey.equals(other.messageKey))
            return false;
        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // defaultValue is part of the hash and can change through setDefaultValue, so a Setting
        // held in a hash-based collection must not be given a new default.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((confKey == null) ? 0 : confKey.hashCode());
        result = prime * result + ((defaultValue == null) ? 0 : defaultValue.hashCode());
        result = prime * result + Arrays.hashCode(legalValues);
        result = prime * result + ((messageKey == null) ? 0 : messageKey.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // isPassword is not printed. defaultValue is printed and is always null for passwords.
        final StringBuilder builder = new StringBuilder();
        builder.append("Setting [messageKey=");
        builder.append(messageKey);
        builder.append(", confKey=");
        builder.append(confKey);
        builder.append(", defaultValue=");
        builder.append(defaultValue);
        builder.append(", legalValues=");
        builder.append(Arrays.toString(legalValues));
        builder.append("]");
        return builder.toString();
    }

    private final String confKey;

    private String defaultValue;

    private final String[] legalValues;

    private final String messageKey;

    private final boolean isPassword;

}
