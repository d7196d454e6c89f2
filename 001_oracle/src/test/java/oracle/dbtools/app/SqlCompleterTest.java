/*
 * Checks that SqlCompleter completes SQL keywords from a typed prefix, and completes named
 * connection entries after connect.
 */
package oracle.dbtools.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.dbtools.raptor.newscriptrunner.commands.net.NetEntries;

import org.junit.jupiter.api.Test;

class SqlCompleterTest {

    @Test
    void offersTheKeywordsThatStartWithThePrefix() {
        List<CharSequence> candidates = new ArrayList<>();
        // The return value is where the replaced prefix starts: "select * " has 9 characters, so
        // with the cursor at 11 the prefix fr starts at 9.
        assertEquals(9, new SqlCompleter(null).complete("select * fr", 11, candidates));
        assertEquals(Arrays.asList("FROM"), candidates);
    }

    @Test
    void offersTheNamedConnectionsAfterConnect() {
        NetEntries.getInstance().add("SALES", "sales-db:1521/sales");
        NetEntries.getInstance().add("HR", "hr-db:1521/hr");
        List<CharSequence> candidates = new ArrayList<>();
        // "connect " has 8 characters, so the prefix s starts at 8. SALES is offered for a
        // lower-case s, while HR does not match.
        assertEquals(8, new SqlCompleter(null).complete("connect s", 9, candidates));
        assertEquals(Arrays.asList("SALES"), candidates);
    }
}
