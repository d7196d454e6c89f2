/*
 * Reads a named repository script from the tool's sql directory, substitutes the tablespace when
 * one is given, splits the text into statements and runs them one at a time over the connection.
 * The five public entry points differ only in whether they pass a tablespace. All of them go
 * through run, which relies on split for the statement boundaries.
 */
package oracle.duma.data.init;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;

/**
 * Runs the repository scripts of the migration tool ({@code <oracle.home>/dmu/sql/<name>}) on
 * the database of a connection. A script holds SQL statements, each ended by a semicolon at the
 * end of a line, and PL/SQL blocks (beginning with CREATE [OR REPLACE] PACKAGE, PROCEDURE,
 * FUNCTION, TYPE or TRIGGER, DECLARE or BEGIN), each ended by a line holding only "/"; lines
 * starting with "--" or "REM" and SQL*Plus SET/PROMPT lines are skipped. {@code &tablespace}
 * stands for the tablespace given to install and upgrade. Each statement is run and committed in
 * turn; the first failure stops the script.
 */
public class SQLScriptExecutor {

    /** The directory of the scripts, ending with the separator. */
    public String getSQLScriptDir() {
        // With no oracle.home property the scripts are looked up relative to the working
        // directory, e.g. ./dmu/sql/ on a system whose separator is /.
        return System.getProperty("oracle.home", ".") + File.separator + "dmu" + File.separator + "sql"
            + File.separator;
    }

    public void installRepository(ConnectionInfo connInfo, String scriptName, String tableSpace)
        throws SQLException, IOException {
        run(connInfo, scriptName, tableSpace);
    }

    public void upgradeRepository(ConnectionInfo connInfo, String scriptName, String tableSpace)
        throws SQLException, IOException {
        run(connInfo, scriptName, tableSpace);
    }

    public void dropRepository(ConnectionInfo connInfo, String scriptName) throws SQLException, IOException {
        run(connInfo, scriptName, null);
    }

    public void archiveRepository(ConnectionInfo connInfo, String scriptName) throws SQLException, IOException {
        run(connInfo, scriptName, null);
    }

    /** Installs the server package of the tool. */
    public void installDumsSys(ConnectionInfo connInfo, String scriptName) throws SQLException, IOException {
        run(connInfo, scriptName, null);
    }

    private void run(ConnectionInfo connInfo, String scriptName, String tableSpace)
        throws SQLException, IOException {
        // The whole script is read as UTF-8 at once, so a missing or unreadable file raises
        // IOException before any statement runs.
        String text = new String(Files.readAllBytes(new File(getSQLScriptDir() + scriptName).toPath()),
                                 StandardCharsets.UTF_8);
        // The replacement is plain text over the whole script before splitting, so every
        // occurrence is replaced; with a null tablespace the marker is left as it is.
        if (tableSpace != null)
            text = text.replace("&tablespace", tableSpace);
        for (String statement : split(text)) {
            // A commit follows each statement, so when a later statement throws SQLException the
            // statements before it stay committed.
            SQLUtil.getInstance().execute(connInfo, statement);
            SQLUtil.getInstance().commit(connInfo);
        }
    }

    /** The statements of a script, in order, without their terminators. */
    static List<String> split(String script) {
        List<String> statements = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        // True while collecting a PL/SQL block; only a lone slash ends a block, so the semicolons
        // inside it stay part of it.
        boolean block = false;
        for (String line : script.split("\r?\n")) {
            String t = line.trim();
            String u = t.toUpperCase();
            // Skipping and block detection apply only at the start of a statement, so a blank line
            // or comment line inside a statement is kept in it.
            if (current.length() == 0) {
                if (t.isEmpty() || t.startsWith("--") || u.startsWith("REM") || u.startsWith("SET ")
                    || u.startsWith("PROMPT"))
                    continue;
                // The whole upper-cased, trimmed line is matched, so "create or replace package
                // body x as" opens a block while "CREATE TABLE t (" does not.
                block = u.matches("(CREATE\\s+(OR\\s+REPLACE\\s+)?(PACKAGE|PROCEDURE|FUNCTION|TYPE|TRIGGER)|DECLARE|BEGIN)\\b.*");
            }
            if (block) {
                // The slash line itself is dropped, and the collected lines, trimmed, become one
                // statement.
                if (t.equals("/")) {
                    statements.add(current.toString().trim());
                    current.setLength(0);
                } else {
                    current.append(line).append('\n');
                }
            } else if (t.equals("/")) {
                continue;
            } else if (t.endsWith(";")) {
                // Text up to the last semicolon of the raw line is kept, so "DROP TABLE t;" adds
                // "DROP TABLE t". A line such as "x; -- note" does not end with ";", so it is
                // carried on into the next line.
                current.append(line, 0, line.lastIndexOf(';'));
                statements.add(current.toString().trim());
                current.setLength(0);
            } else {
                current.append(line).append('\n');
            }
        }
        // Text left without a terminator at the end of the script still becomes a last statement
        // and is not dropped.
        if (current.toString().trim().length() > 0)
            statements.add(current.toString().trim());
        return statements;
    }
}
