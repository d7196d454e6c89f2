/*
 * Maps a tenant entity to a table. Builder declares the table's columns and the fields they hold,
 * plus an optional natural key, parent column and child entity. reader() turns a selected row into
 * a new entity by reflection: the id comes from the row's first two columns, declared columns are
 * matched by lowercased name, and four consecutive audit columns starting at created_by feed the
 * metadata. writer() goes the other way, reading each declared field and converting identifiers,
 * enums and string arrays into column values. A mapping must be fully built before its reader or
 * writer is used, since both walk the declared columns.
 */
package oracle.dbtools.rt.jdbc.entity;

import java.io.Reader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.dbtools.common.query.ColumnIterator;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.query.ResultRows;
import oracle.dbtools.common.util.PrimitiveTypes;
import oracle.dbtools.common.util.Reflections;
import oracle.dbtools.common.util.StreamCopy;
import oracle.dbtools.common.util.Text;
import oracle.dbtools.common.util.Transform;
import oracle.dbtools.rt.home.RowToMetaData;
import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityAccess;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.jdbc.JDBCKey;

/**
 * How an entity is stored in a table: the table, its columns and the fields of the entity they
 * hold, the natural key, the column naming the parent and the child entity stored beside it. Every
 * table has the columns {@code id} and {@code security_group_id} (the tenant) and the columns of
 * who created and updated a row, when.
 */
public final class JDBCEntityMetaData<T extends TenantEntity> {

    /** Where the natural key of an entity is unique: nowhere, in its tenant or under its parent. */
    public enum NaturalKeyScope {
        /**
         * NONE is the default when no natural key is declared.
         */
        NONE, TENANT, PARENT
    }

    /** A column and the field of the entity it holds. */
    public static final class Column {
        /**
         * A field of the entity that the column fills and reads by reflection.
         */
        Column(String column, Class<?> type, String field) {
            this.column = column;
            this.type = type;
            this.field = field;
        }

        public String column() {
            return column;
        }

        public Class<?> type() {
            return type;
        }

        public String field() {
            return field;
        }

        private final String column;
        private final Class<?> type;
        private final String field;
    }

    /** A table, the alias its statements give it and its columns. */
    public static final class Table {
        Table(String name, String alias, TenantEntityAccess access) {
            this.name = name;
            this.alias = alias;
            this.access = access;
        }

        public String name() {
            return name;
        }

        public String alias() {
            return alias;
        }

        public TenantEntityAccess access() {
            return access;
        }

        /**
         * An unmodifiable view; the builder adds to the underlying list directly.
         */
        public List<Column> columns() {
            return Collections.unmodifiableList(columns);
        }

        public Column naturalKey() {
            return naturalKey;
        }

        public NaturalKeyScope naturalKeyScope() {
            return naturalKeyScope;
        }

        public Column parentColumn() {
            return parentColumn;
        }

        Column column(String name) {
            for (Column column : columns) {
                // Matching is exact and case-sensitive; the first declared column of that name
                // wins.
                if (column.column().equals(name)) {
                    return column;
                }
            }
            return null;
        }

        private final String name;
        private final String alias;
        private final TenantEntityAccess access;
        private final List<Column> columns = new ArrayList<>();
        private Column naturalKey;
        /**
         * Stays NONE unless a natural-key column is declared.
         */
        private NaturalKeyScope naturalKeyScope = NaturalKeyScope.NONE;
        private Column parentColumn;
    }

    /** Some columns of a table. */
    public static final class TableProjection {
        /**
         * The columns array is kept as given, not copied.
         */
        TableProjection(Table table, String... columns) {
            this.table = table;
            this.columns = columns;
        }

        Table table() {
            return table;
        }

        String[] columns() {
            return columns;
        }

        private final Table table;
        private final String[] columns;
    }

    /** Makes the entity of a row of the table's select (see {@link JDBCEntityStatementBuilder}). */
    public interface JDBCEntityReader<T> extends Transform<ResultRow, T> {
    }

    private JDBCEntityMetaData(Class<T> type, Table table) {
        this.type = type;
        this.table = table;
    }

    public Table table() {
        return table;
    }

    public JDBCEntityMetaData<?> childEntity() {
        return childEntity;
    }

    /** The column of the child table that names its parent. */
    public Column childEntityColumn() {
        // Null when there is no child, or when the child's table declares no column of that name.
        return childEntity == null ? null : childEntity.table.column(childColumn);
    }

    public JDBCEntityReader<T> reader() {
        // Each call returns a new function bound to this mapping.
        return this::read;
    }

    /** The values of the columns of an entity, by column name. */
    public Transform<T, Map<String, Object>> writer() {
        return this::write;
    }

    public static TableProjection projection(Table table, String... columns) {
        return new TableProjection(table, columns);
    }

    public static <T extends TenantEntity> Builder<T> builder(Class<T> type, String table, String alias,
                                                             TenantEntityAccess access) {
        return new Builder<>(new JDBCEntityMetaData<>(type, new Table(table, alias, access)));
    }

    /**
     * Builds the entity with the type's no-argument constructor through Reflections, then fills
     * it.
     */
    private T read(ResultRow row) {
        T entity = Reflections.newInstance(type);
        // Columns 2 and 1 of the row make the entity id, so the select must put those two columns
        // first.
        TenantIdentifier id = JDBCIdentifiers.valueOf(row, 2, 1);
        entity.id(id);
        Map<String, Integer> index = new LinkedHashMap<>();
        for (int i = 1; i <= row.size(); i++) {
            // Row names are lowercased, but declared column names are compared as written, so they
            // must be declared in lower case to be found.
            index.put(row.name(i).toLowerCase(), i);
        }
        for (Column column : table.columns) {
            Integer i = index.get(column.column());
            // A declared column the row lacks is skipped, and its field keeps its default.
            if (i != null) {
                Reflections.fieldValue(entity, column.field(), fieldValue(entity, column, row.get(i), id));
            }
        }
        Integer createdBy = index.get("created_by");
        if (createdBy != null) {
            // The audit values are read from created_by and the next three columns by position.
            // The select must list them in the order created_by, created_on, updated_by,
            // updated_on.
            ColumnIterator audit = new ColumnIterator(ResultRows.row(
                java.util.Arrays.asList("created_by", "created_on", "updated_by", "updated_on"),
                java.util.Arrays.asList(row.get(createdBy), row.get(createdBy + 1), row.get(createdBy + 2), row.get(createdBy + 3))));
            RowToMetaData.apply(entity, audit);
        }
        return entity;
    }

    private Object fieldValue(T entity, Column column, Object value, TenantIdentifier id) {
        if (value == null) {
            // A null column value sets the field to null. A primitive field cannot take null, so
            // it depends on Reflections how that is handled.
            return null;
        }
        // Looked up before any branch, so a missing field throws IllegalStateException even for a
        // key column.
        Class<?> fieldType = field(column).getType();
        if (column.type() == JDBCKey.class) {
            // A key column becomes an identifier in the same tenant as the entity's own id, taking
            // its number from the value.
            return JDBCIdentifiers.id(JDBCIdentifier.tenantId(id), PrimitiveTypes.valueOf(value, Number.class));
        }
        if (column.type() == Reader.class || value instanceof java.sql.Clob) {
            // Character large objects and Reader-typed columns are read into a String first.
            value = ResultRows.convert(value, String.class);
        }
        if (fieldType.isEnum()) {
            // E.g. " read_internal " becomes READ_INTERNAL; a name with no constant makes
            // Enum.valueOf throw IllegalArgumentException.
            return enumValue(fieldType, value.toString());
        }
        if (fieldType == String[].class) {
            return Text.commaDelimited(value.toString());
        }
        if (fieldType == String.class) {
            return value.toString();
        }
        Class<?> boxed = fieldType == int.class ? Integer.class : fieldType == long.class ? Long.class
            : fieldType == boolean.class ? Boolean.class : fieldType;
        return PrimitiveTypes.valueOf(value, boxed);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object enumValue(Class<?> type, String name) {
        // Trimming and upper-casing let lower-case or padded stored text match the constant names.
        return Enum.valueOf((Class<Enum>)type, name.trim().toUpperCase());
    }

    private Map<String, Object> write(T entity) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Column column : table.columns) {
            // Values are read in declared column order, and the map keeps that order.
            Object value = Reflections.fieldValue(entity, column.field());
            if (value instanceof TenantIdentifier) {
                // Identifiers are stored by their entity id alone; the tenant is not part of the
                // value.
                value = JDBCIdentifiers.entityId((TenantIdentifier)value);
            } else if (value instanceof Enum) {
                value = ((Enum<?>)value).name();
            } else if (value instanceof String[]) {
                // {"a", "b"} is written as "a,b".
                value = String.join(",", (String[])value);
            }
            values.put(column.column(), value);
        }
        return values;
    }

    private Field field(Column column) {
        try {
            return Reflections.field(type, column.field());
        } catch (NoSuchFieldException e) {
            // The entity class and field names are wrapped into the message, and the cause is
            // kept.
            throw new IllegalStateException(type.getName() + " has no field " + column.field(), e);
        }
    }

    /** Declares the columns of a table, in the order its statements list them. */
    public static final class Builder<T extends TenantEntity> {
        private Builder(JDBCEntityMetaData<T> metadata) {
            this.metadata = metadata;
        }

        public Builder<T> column(String column) {
            return column(column, String.class);
        }

        public Builder<T> column(String column, Class<?> type) {
            // The field name is derived from the column name by fieldName.
            return column(column, type, fieldName(column));
        }

        public Builder<T> column(String column, Class<?> type, String field) {
            // last tracks the most recent column, so the natural-key overload can mark it.
            last = new Column(column, type, field);
            metadata.table.columns.add(last);
            return this;
        }

        public Builder<T> column(String column, Class<?> type, NaturalKeyScope scope) {
            return column(column, type, fieldName(column), scope);
        }

        /** A column that is the natural key of the entity, unique in {@code scope}. */
        public Builder<T> column(String column, Class<?> type, String field, NaturalKeyScope scope) {
            column(column, type, field);
            // If several natural-key columns are declared, the last one wins.
            metadata.table.naturalKey = last;
            metadata.table.naturalKeyScope = scope;
            return this;
        }

        /** The column {@code column} names the parent; its field is the entity's parent id. */
        public Builder<T> parentColumn(String column) {
            // The column is looked up among those declared so far, so it must be declared first;
            // otherwise parentColumn becomes null.
            metadata.table.parentColumn = metadata.table.column(column);
            return this;
        }

        /** The entities of {@code child} are stored beside this one, naming it in {@code column}. */
        public Builder<T> child(JDBCEntityMetaData<?> child, String column) {
            metadata.childEntity = child;
            // The column is resolved only later, in childEntityColumn, against the child's table.
            metadata.childColumn = column;
            return this;
        }

        public JDBCEntityMetaData<T> build() {
            // Returns the same object the builder filled, not a copy; further builder calls still
            // change it.
            return metadata;
        }

        /** {@code uri_prefix} gives {@code uriPrefix}. */
        private static String fieldName(String column) {
            StringBuilder b = new StringBuilder();
            boolean upper = false;
            for (char c : column.toCharArray()) {
                // An underscore is dropped and upper-cases the next letter, so "_a" gives "A",
                // "a__b" gives "aB" and a trailing underscore vanishes.
                if (c == '_') {
                    upper = true;
                } else {
                    b.append(upper ? Character.toUpperCase(c) : c);
                    upper = false;
                }
            }
            return b.toString();
        }

        private final JDBCEntityMetaData<T> metadata;
        /**
         * Null until the first column is declared.
         */
        private Column last;
    }

    private final Class<T> type;
    private final Table table;
    /**
     * Set only through the builder's child call; both child fields stay null when no child is
     * declared.
     */
    private JDBCEntityMetaData<?> childEntity;
    private String childColumn;
}
