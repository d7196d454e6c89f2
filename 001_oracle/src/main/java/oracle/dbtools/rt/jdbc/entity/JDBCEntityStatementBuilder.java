/*
 * Builds the SQL of one statement on an entity's table by appending pieces, in call order, to a
 * single text buffer. query() and call() fix the kind of statement once per builder. The kind
 * decides whether where() also reads the internal tenant's rows and whether defaultOrdering() adds
 * anything. The whole-statement methods put the pieces together in the order SQL needs, and
 * build() hands the text to StatementBuilder. The buffer is never reset, so one builder serves
 * exactly one statement.
 */
package oracle.dbtools.rt.jdbc.entity;

import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.common.stmt.ParameterAccess;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.rt.home.tenants.TenantEntityAccess;
import oracle.dbtools.rt.jdbc.JDBCKey;

/**
 * Writes the SQL of the statements on an entity's table. The rows of a tenant are those whose
 * {@code security_group_id} is {@code :tenant_id} (or the internal tenant's, 10, for reads of
 * tables that tenants share); a row is named by {@code :id}. A select lists {@code id},
 * {@code security_group_id}, the columns of the table, then who created and updated the row,
 * when.
 */
public final class JDBCEntityStatementBuilder {

    /**
     * Private, so the kind of statement is fixed by the two factories and cannot change once text
     * has been appended.
     */
    private JDBCEntityStatementBuilder(boolean call) {
        this.call = call;
    }

    /**
     * A query builder: where() on a READ_INTERNAL table also matches the internal tenant's rows,
     * and defaultOrdering() adds an order by.
     */
    public static JDBCEntityStatementBuilder query() {
        return new JDBCEntityStatementBuilder(false);
    }

    /**
     * A call builder: where() matches only the tenant's own rows, even on a READ_INTERNAL table,
     * and defaultOrdering() adds nothing.
     */
    public static JDBCEntityStatementBuilder call() {
        return new JDBCEntityStatementBuilder(true);
    }

    /** A part of a condition. */
    public static final class Expression {
        /**
         * Package-private, so outside code makes expressions only through column, parameter and
         * eq.
         */
        Expression(String text) {
            this.text = text;
        }

        final String text;
    }

    /**
     * Qualifies the column with the table alias, e.g. alias x and column name give "x.name".
     */
    public static Expression column(JDBCEntityMetaData.Table table, String column) {
        return new Expression(table.alias() + "." + column);
    }

    public static Expression parameter(String name, Class<?> type, ParameterAccess access) {
        return new Expression(":" + name);
    }

    /**
     * Example: eq(column(t, "id"), parameter("id", ...)) on alias x gives "x.id = :id".
     */
    public static Expression eq(Expression left, Expression right) {
        return new Expression(left.text + " = " + right.text);
    }

    // Whole statements.

    /** The row {@code :id} of the tenant. */
    public Statement entity(JDBCEntityMetaData.Table table) {
        // For a table t, alias x, with one column name, this gives "select x.id,
        // x.security_group_id, x.name, x.created_by, x.created_on, x.updated_by, x.updated_on from
        // t x where x.security_group_id = :tenant_id and x.id = :id".
        return selectFrom(table).where(table, eq(column(table, "id"), parameter("id", JDBCKey.class, ParameterAccess.IN))).build();
    }

    /** The rows of the tenant, in id order. */
    public Statement entities(JDBCEntityMetaData.Table table) {
        // where() with no conditions leaves the tenant filter as the only condition.
        return selectFrom(table).where(table).defaultOrdering(table).build();
    }

    public Statement delete(JDBCEntityMetaData.Table table) {
        // Gives "delete from t x where x.security_group_id = :tenant_id and x.id = :id".
        return delete().from(table).where(table, eq(column(table, "id"), parameter("id", JDBCKey.class, ParameterAccess.IN))).build();
    }

    /** Inserts a row of the tenant; the database gives it its id. */
    public Statement insert(JDBCEntityMetaData.Table table) {
        List<String> names = new ArrayList<>();
        // Must stay first: the values loop binds position 0 to :tenant_id instead of to its own
        // name.
        names.add("security_group_id");
        for (JDBCEntityMetaData.Column column : table.columns()) {
            names.add(column.column());
        }
        names.add("created_by");
        names.add("created_on");
        names.add("updated_by");
        names.add("updated_on");
        text.append("insert into ").append(table.name()).append(" (").append(String.join(", ", names)).append(") values (");
        for (int i = 0; i < names.size(); i++) {
            // For column name this gives "values (:tenant_id, :name, :created_by, :created_on,
            // :updated_by, :updated_on)".
            text.append(i == 0 ? "" : ", ").append(':').append(i == 0 ? "tenant_id" : names.get(i));
        }
        text.append(')');
        return build();
    }

    /** Updates the row {@code :id} of the tenant. */
    public Statement update(JDBCEntityMetaData.Table table) {
        // The alias is written because where() qualifies security_group_id and id with it.
        text.append("update ").append(table.name()).append(' ').append(table.alias()).append(" set ");
        for (JDBCEntityMetaData.Column column : table.columns()) {
            // Every column is followed by ", ", which is valid because the updated_by/updated_on
            // pair always comes next.
            text.append(column.column()).append(" = :").append(column.column()).append(", ");
        }
        text.append("updated_by = :updated_by, updated_on = :updated_on");
        return where(table, eq(column(table, "id"), parameter("id", JDBCKey.class, ParameterAccess.IN))).build();
    }

    // Pieces.

    public JDBCEntityStatementBuilder select() {
        text.append("select ");
        return this;
    }

    /**
     * Writes neither "select" nor "from": call select() before it and from() after it. Example:
     * alias x with columns a and b gives "x.a, x.b".
     */
    public JDBCEntityStatementBuilder project(JDBCEntityMetaData.TableProjection projection) {
        List<String> columns = new ArrayList<>();
        for (String column : projection.columns()) {
            columns.add(projection.table().alias() + "." + column);
        }
        text.append(String.join(", ", columns));
        return this;
    }

    /** {@code select} of every column of {@code table}, {@code from} it. */
    public JDBCEntityStatementBuilder selectFrom(JDBCEntityMetaData.Table table) {
        // The alias prefix, e.g. "x.", put before every listed column.
        String a = table.alias() + ".";
        text.append("select ").append(a).append("id, ").append(a).append("security_group_id");
        for (JDBCEntityMetaData.Column column : table.columns()) {
            text.append(", ").append(a).append(column.column());
        }
        text.append(", ").append(a).append("created_by, ").append(a).append("created_on, ").append(a)
            .append("updated_by, ").append(a).append("updated_on");
        // Ends with the from clause, so the caller can go on with where().
        return from(table);
    }

    public JDBCEntityStatementBuilder delete() {
        text.append("delete");
        return this;
    }

    public JDBCEntityStatementBuilder from(JDBCEntityMetaData.Table table) {
        text.append(" from ").append(table.name()).append(' ').append(table.alias());
        return this;
    }

    /** The rows of the tenant that meet every condition. */
    public JDBCEntityStatementBuilder where(JDBCEntityMetaData.Table table, Expression... conditions) {
        // Only queries read the internal tenant's shared rows; calls never write them.
        boolean shared = !call && table.access() == TenantEntityAccess.READ_INTERNAL;
        text.append(" where ").append(table.alias()).append(".security_group_id ")
            .append(shared ? "in (:tenant_id, 10)" : "= :tenant_id");
        // Every condition is joined with "and" after the tenant filter.
        for (Expression condition : conditions) {
            text.append(" and ").append(condition.text);
        }
        return this;
    }

    /** In id order (a query only). */
    public JDBCEntityStatementBuilder defaultOrdering(JDBCEntityMetaData.Table table) {
        if (!call) {
            text.append(" order by ").append(table.alias()).append(".id");
        }
        return this;
    }

    /**
     * The text is handed over as it stands; appending to this builder afterwards, e.g. a second
     * whole-statement call, extends the same text.
     */
    public Statement build() {
        return (call ? StatementBuilder.call() : StatementBuilder.query()).append(text).build();
    }

    private final boolean call;
    /**
     * The one buffer that every piece appends to, in the order the methods are called.
     */
    private final StringBuilder text = new StringBuilder();
}
