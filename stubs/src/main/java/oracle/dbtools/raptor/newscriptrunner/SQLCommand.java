// Stand-in for the script runner host's statement classifier (oracle.dbtools.raptor.newscriptrunner).
package oracle.dbtools.raptor.newscriptrunner;

import java.util.Locale;

/**
 * A typed line and its kind: SQL, or a command known by its leading keyword (or an abbreviation).
 */
public class SQLCommand implements ISQLCommand {
    public enum StmtType {
        G_C_SQL, G_C_SQLPLUS
    }

    public enum StmtSubType {
        G_S_CHANGE("c", "ch", "cha", "chan", "chang", "change"),
        G_S_EDIT("ed", "edi", "edit"),
        G_S_GET("get"),
        G_S_HISTORY("h", "hi", "his", "hist", "histo", "histor", "history"),
        G_S_INPUT("i", "in", "inp", "inpu", "input"),
        G_S_LIST("l", "li", "lis", "list"),
        G_S_SAVE("sav", "save"),
        G_S_SET("set"),
        G_S_SHOW("sho", "show"),
        G_S_STORE("store"),
        G_S_UNKNOWN;

        StmtSubType(String... keywords) {
            this.keywords = keywords;
        }

        private final String[] keywords;
    }

    public SQLCommand(String typed) {
        this.orig = typed.trim();
        String keyword = orig.replaceFirst("^([A-Za-z]*).*$", "$1").toLowerCase(Locale.ROOT);
        StmtSubType found = StmtSubType.G_S_UNKNOWN;
        for (StmtSubType subType : StmtSubType.values()) {
            for (String k : subType.keywords) {
                if (k.equals(keyword)) {
                    found = subType;
                }
            }
        }
        this.subType = found;
    }

    @Override
    public String getSql() {
        return orig;
    }

    @Override
    public String getSQLOrig() {
        return orig;
    }

    @Override
    public StmtSubType getStmtSubType() {
        return subType;
    }

    @Override
    public StmtType getStmtType() {
        return subType == StmtSubType.G_S_UNKNOWN ? StmtType.G_C_SQL : StmtType.G_C_SQLPLUS;
    }

    @Override
    public String toString() {
        return orig;
    }

    private final String orig;
    private final StmtSubType subType;
}
