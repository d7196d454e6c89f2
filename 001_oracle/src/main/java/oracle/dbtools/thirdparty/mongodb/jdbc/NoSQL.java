/*
 * Parses one statement text into a task and its settings. The constructor trims the text and
 * strips trailing semicolons. It then tries, in order, the select pattern, the exact words show
 * collections, and the eval and command prefixes, and throws BadSQL for anything else. For a
 * select, where turns the clause into a row limit or a Criteria. The getters only read what the
 * constructor set; fields the chosen branch leaves alone keep their defaults, so collection and
 * stmt stay null outside their tasks.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The task that a statement of the MongoDB driver asks for, from its SQL-like text:
 * <ul>
 * <li>{@code select * from <collection> [where <criteria>]}: the documents of the collection, one
 * column a field ({@code select json from ...}: the whole document as JSON); the criteria are
 * {@code {key: value, ...}} (see {@link Criteria}), {@code rownum <= n} or {@code rownum < n}
 * (at most that many) or {@code 1=2} (none, for the columns only);</li>
 * <li>{@code show collections}: the names of the collections;</li>
 * <li>{@code eval <javascript>}: the value of a server-side script;</li>
 * <li>{@code command <name>}: the result of a database command.</li>
 * </ul>
 */
public class NoSQL {

    public enum Task {
        GETCOLLECTIONNAMES, FIND, EVAL, COMMAND
    }

    public NoSQL(String sql) throws MongoSQLException {
        String text = sql.trim();
        // Loops so that several trailing semicolons all go, trimming after each: "show collections
        // ; ;" becomes "show collections".
        while (text.endsWith(";")) {
            text = text.substring(0, text.length() - 1).trim();
        }
        Matcher select = SELECT.matcher(text);
        if (select.matches()) {
            task = Task.FIND;
            // group(1) is * or json in any case; json keeps the doc layout and * switches to
            // table.
            resultSetType = "json".equalsIgnoreCase(select.group(1).trim()) ? MongoResultSet.RESULTSETTYPE.doc
                : MongoResultSet.RESULTSETTYPE.table;
            collection = unquote(select.group(2));
            String where = select.group(3);
            if (where != null) {
                where(where.trim());
            }
        } else if (text.equalsIgnoreCase("show collections")) {
            task = Task.GETCOLLECTIONNAMES;
        } else if (text.regionMatches(true, 0, "eval ", 0, 5)) {
            task = Task.EVAL;
            stmt = text.substring(5).trim();
        } else if (text.regionMatches(true, 0, "command ", 0, 8)) {
            task = Task.COMMAND;
            stmt = text.substring(8).trim();
        } else {
            throw new MongoSQLException.BadSQL(sql);
        }
    }

    private void where(String where) throws MongoSQLException {
        Matcher rownum = ROWNUM.matcher(where);
        // Only spaces are removed before comparing, so "1 = 2" also selects the -2 case.
        if (where.replace(" ", "").equals("1=2")) {
            limit = -2;
        } else if (rownum.matches()) {
            int n = Integer.parseInt(rownum.group(2));
            // Makes < inclusive: rownum < 10 gives 9 and rownum <= 10 gives 10. Digits beyond int
            // range make parseInt throw NumberFormatException.
            limit = "<".equals(rownum.group(1)) ? n - 1 : n;
        } else if (where.startsWith("{") && where.endsWith("}")) {
            // Criteria gets the text with the closing brace cut and the opening one kept: "{a: 1}"
            // is passed as "{a: 1".
            criteria = new Criteria(where.substring(0, where.length() - 1));
        } else {
            throw new MongoSQLException.BadSQL(where);
        }
    }

    private static String unquote(String name) {
        return name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
    }

    public Task getTask() {
        return task;
    }

    public String getCollection() {
        return collection;
    }

    /** The most documents to read: -1 for no limit, -2 for none at all. */
    public int getLimit() {
        return limit;
    }

    public boolean hasCriteria() {
        return criteria != null;
    }

    public Criteria getCriteria() {
        return criteria;
    }

    public MongoResultSet.RESULTSETTYPE getResultSetType() {
        return resultSetType;
    }

    /** The script of EVAL, or the command of COMMAND. */
    public String getStmt() {
        return stmt;
    }

    private Task task;
    private String collection;
    private int limit = -1;
    private Criteria criteria;
    private String stmt;
    private MongoResultSet.RESULTSETTYPE resultSetType = MongoResultSet.RESULTSETTYPE.doc;

    /**
     * (?is) makes matching case-insensitive and lets . cross newlines, so a where clause may span
     * lines; matches() needs the whole text to fit.
     */
    private static final Pattern SELECT = Pattern.compile("(?is)select\\s+(\\*|json)\\s+from\\s+(\"[^\"]+\"|[^\\s]+)(?:\\s+where\\s+(.+))?");
    private static final Pattern ROWNUM = Pattern.compile("(?i)rownum\\s*(<=|<)\\s*(\\d+)");
}
