/*
 * Builds rows kept in memory, either from name/value columns or from parallel name and value
 * lists, and converts column values to the type a caller asks for. Row.get(index, type) goes
 * through convert, so every typed read of such a row follows its rules.
 */
package oracle.dbtools.common.query;

import java.io.Reader;
import java.io.StringReader;
import java.sql.Clob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.common.util.PrimitiveTypes;

/**
 * Rows held in memory.
 */
public abstract class ResultRows {

    /** A column of a row: its name and value. */
    public static final class Column {
        Column(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        private final String name;
        private final Object value;
    }

    public static Column column(String name, Object value) {
        return new Column(name, value);
    }

    public static ResultRow row(Column... columns) {
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Column column : columns) {
            names.add(column.name);
            values.add(column.value);
        }
        // Names and values are collected in argument order, so column n of the row is the n-th
        // column passed.
        return new Row(names, values);
    }

    public static ResultRow row(List<String> names, List<Object> values) {
        // The lists are held as given, not copied; size counts the names while get reads the
        // values, so both need one entry per column.
        return new Row(names, values);
    }

    /**
     * Converts a column value to {@code type}: a character value may be read as a {@link Reader},
     * other values convert as {@link PrimitiveTypes} does.
     */
    public static <T> T convert(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        // A value already of the asked type, such as a Clob asked for as Clob, is returned as is.
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        try {
            if (value instanceof Clob) {
                Clob clob = (Clob)value;
                // A Clob is read whole into a String before converting, starting at position 1
                // because Clob positions start at 1.
                value = clob.getSubString(1, (int)clob.length());
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        if (type == Reader.class) {
            // A Reader is served over the value's text, so the Integer 42 asked for as a Reader
            // reads as "42".
            return type.cast(new StringReader(value.toString()));
        }
        return PrimitiveTypes.valueOf(value, type);
    }

    private static final class Row implements ResultRow {

        Row(List<String> names, List<Object> values) {
            this.names = names;
            this.values = values;
        }

        @Override
        public Object get(int index) {
            // Column numbers start at 1, so index 1 reads list entry 0.
            return values.get(index - 1);
        }

        @Override
        public <T> T get(int index, Class<T> type) {
            return convert(get(index), type);
        }

        @Override
        public String name(int index) {
            return names.get(index - 1);
        }

        @Override
        public int size() {
            return names.size();
        }

        @Override
        public String toString() {
            return names + "=" + values;
        }

        private final List<String> names;
        private final List<Object> values;
    }
}
