/*
 * Sends line-buffer commands through a ScriptRunner and checks the exact text each one prints and
 * the buffer or files it leaves behind. Each test gets a fresh context whose working directory is
 * a JUnit temporary folder, so SAVE, GET and STORE read and write there. run clears the shared
 * output builder before each line, so what it returns is only that command's output. The history
 * is a process-wide singleton and is cleared before each test. Tests that need typed input or
 * other settings replace the context or put properties on it before running commands.
 */
package oracle.dbtools.raptor.scriptrunner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.dbtools.raptor.console.MultiLineHistory;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunner;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;

class ScriptRunnerCommandsTest {
    /**
     * A new folder for each test, removed afterwards. The context's working directory points here,
     * so saved and stored files resolve inside it.
     */
    @TempDir
    Path dir;

    /**
     * Receives everything the context prints. It lives for the whole test and is reset by run, so
     * a test that builds a new context must pass this same builder, as the INPUT test does.
     */
    private final StringBuilder out = new StringBuilder();
    private ScriptRunnerContext ctx;
    private ScriptRunner runner;

    @BeforeEach
    void session() throws Exception {
        // An input stream with no bytes. Only the INPUT test builds a context with lines to read.
        ctx = new ScriptRunnerContext(new ByteArrayInputStream(new byte[0]), out);
        // script.runner.cd is the directory that relative file names resolve against, so "save q"
        // writes dir/q.sql, as the messages checked below show.
        ctx.putProperty("script.runner.cd", dir.toString());
        runner = new ScriptRunner(ctx, null).loadListeners(getClass().getClassLoader());
        // MultiLineHistory is one instance shared by every test. Clearing it makes history numbers
        // such as "history 1" count only this test's statements.
        MultiLineHistory.getInstance().clear();
    }

    private String run(String line) {
        // Clearing first leaves only this line's output in the result, which the exact-equality
        // assertions compare.
        out.setLength(0);
        runner.run(line);
        return out.toString();
    }

    /**
     * The lines held in the edit buffer, in order, without the numbers or the current-line star
     * that LIST prints.
     */
    private List<String> buffer() {
        return ctx.getSQLPlusBuffer().getBufferList();
    }

    @Test
    void changeEditsTheCurrentLine() {
        run("select 1 from dual");
        // C/old/new/ replaces the match on the current line (the starred one) and lists that line.
        // Any delimiter works, as the '#' form on the next line shows.
        assertEquals("  1* select 2 from dual\n", run("c/1/2/"));
        assertEquals("  1* select 2 from emp\n", run("change#dual#emp"));
        // With no replacement part the matched text is deleted: " from emp" goes and "select 2" is
        // left.
        assertEquals("  1* select 2\n", run("c/ from emp"));
        assertTrue(run("c/nothing/x/").startsWith("String not found."));
        assertTrue(run("c").startsWith("Usage: C[HANGE]"));
        // An unbalanced '(' as the search text gets the usage message rather than "String not
        // found.".
        assertTrue(run("c/(/x/").startsWith("Usage: C[HANGE]"));
    }

    @Test
    void bareInputAndInlineEditReadLinesUntilAnEmptyOne() throws Exception {
        // Input holds "select a", "from b", a blank line, then "where c" and another blank line.
        // INPUT consumes up to the first blank line and EDIT INLINE reads the rest.
        ctx = new ScriptRunnerContext(new ByteArrayInputStream(
                "select a\nfrom b\n\nwhere c\n\n".getBytes(StandardCharsets.UTF_8)), out);
        runner = new ScriptRunner(ctx, null).loadListeners(getClass().getClassLoader());
        run("select 1 from dual");
        assertEquals("  1  select 1 from dual\n  2    3    4  ", run("input"));
        assertEquals("  1  select 1 from dual\n  2  select a\n  3* from b\n", run("list"));
        run("edit inline");
        assertEquals(List.of("select 1 from dual", "select a", "from b", "where c"), buffer());
    }

    @Test
    void saveGetAndStoreAddTheSuffixInADottedFolder() throws Exception {
        // The dot in the folder name checks that the .sql suffix depends on the file name alone: q
        // still becomes q.sql inside x.abc.
        Path dotted = Files.createDirectory(dir.resolve("x.abc"));
        ctx.putProperty("script.runner.cd", dotted.toString());
        run("select 1 from dual");
        run("save q");
        run("select 2 from dual");
        assertEquals("  1* select 1 from dual\n", run("get q"));
        assertTrue(dotted.resolve("q.sql").toFile().isFile());
        run("store set s");
        assertTrue(dotted.resolve("s.sql").toFile().isFile());
    }

    @Test
    void saveThenGetRoundTrip() throws Exception {
        run("select 1");
        run("input from dual");
        assertEquals("Created file " + dir.resolve("q.sql") + "\n", run("save q"));
        // Saving onto an existing file without a mode is refused.
        assertTrue(run("save q").contains("already exists"));
        run("save q app");
        // APP appended a second copy of the buffer, and each saved copy ends with a "/" line, so
        // two copies give two "/" lines.
        assertEquals(2, Files.readAllLines(dir.resolve("q.sql")).stream().filter("/"::equals).count());
        run("save file q.sql replace");
        run("select 9");
        // GET replaces the buffer, so "select 9" is gone, and lists the file with its last line
        // current.
        assertEquals("  1  select 1\n  2*  from dual\n", run("get q"));
        assertEquals(List.of("select 1", " from dual"), buffer());
        // NOLIST loads the file without printing anything.
        assertEquals("", run("get q nolist"));
        // A bare name gets .sql added before the lookup, as the full path in the error shows.
        assertTrue(run("get nope").startsWith("Cannot open file \"" + dir.resolve("nope.sql")));
        assertTrue(run("get q maybe").startsWith("Unknown option"));
        assertTrue(run("save q sideways").startsWith("Unknown mode"));
        assertTrue(run("get").contains("GET [FILE] file_name"));
    }

    @Test
    void historyListsAndRecalls() {
        run("select 1 from dual");
        run("select 2 from dual");
        // Running "select 1" again leaves a single entry for it, moved after "select 2". History
        // keeps one item per distinct statement, ordered by last use.
        run("select 1 from dual");
        assertEquals("History: \n  1  select 2 from dual\n  2  select 1 from dual\n", run("history"));
        // USAGE shows each item's run count in brackets: "select 1 from dual" ran twice.
        assertEquals("  1 (1)  select 2 from dual\n  2 (2)  select 1 from dual\n", run("history usage"));
        // HISTORY n lists item n and also loads it into the buffer.
        assertEquals("  1  select 2 from dual\n", run("history 1"));
        assertEquals(List.of("select 2 from dual"), buffer());
        // "h2" is read as HISTORY 2 with no space.
        assertEquals("  1  select 1 from dual\n", run("h2"));
        assertEquals("History: \n  1  select 2 from dual\n  2  select 1 from dual\n", run("HISTORY"));
        assertTrue(run("history 7").startsWith("There is no history item"));
        assertTrue(run("history bogus").startsWith("Usage: HIST[ORY]"));
        assertTrue(run("history a b c").startsWith("HISTORY takes at most two"));
        // Saving is refused without script.runner.jline, which is set below before CLEAR.
        assertTrue(run("history save").startsWith("History can only be saved"));
        ctx.putProperty("script.runner.jline", Boolean.TRUE);
        run("history clear");
        assertEquals("History empty\n", run("history"));
    }

    @Test
    void historySavedAndLoaded(@TempDir Path home) {
        // The history file location is a system property, which is process-wide, so the finally
        // block clears it for the other tests.
        System.setProperty("script.runner.history.file", home.resolve("h").toString());
        try {
            ctx.putProperty("script.runner.jline", Boolean.TRUE);
            run("select 3 from dual");
            run("history save");
            run("history clear");
            run("history load");
            // SCRIPT prints each item as a runnable statement ending in ';'.
            assertEquals("select 3 from dual;\n", run("history script"));
        } finally {
            System.clearProperty("script.runner.history.file");
        }
    }

    @Test
    void storeSetWritesTheSettings() throws Exception {
        run("set sqlpluscompat 11.2");
        run("set editfile my.buf");
        run("store set settings");
        List<String> script = Files.readAllLines(dir.resolve("settings.sql"));
        // The stored file holds exactly the two settings changed above, as SET lines.
        assertEquals(List.of("set sqlpluscompat 11.2", "set editfile my.buf"), script);
        assertTrue(run("store set settings").contains("already exists"));
        run("store set settings rep");
        // "report" is not a mode, so it is taken as a file name. "create" below is refused as a
        // name.
        run("store set report");
        assertTrue(dir.resolve("report.sql").toFile().isFile());
        assertTrue(run("store set create").startsWith("The file name cannot be a STORE mode"));
        assertTrue(run("store").startsWith("STORE supports only SET."));
        assertTrue(run("store set a b").startsWith("Invalid STORE command."));
    }

    @Test
    void setAndShowSettings() {
        // The edit file defaults to afiedt.buf when nothing has set it.
        assertEquals("editfile \"afiedt.buf\"\n", run("show editfile"));
        run("set editf other.buf");
        assertEquals("editfile \"other.buf\"\n", run("show editf"));
        assertTrue(run("set editfile").startsWith("Usage: SET EDITF[ILE]"));
        run("set sqlpluscompatibility 12.2");
        // SHOW gives the version as three parts, 12.2.0, and ends with the platform line separator
        // rather than "\n".
        assertEquals("sqlpluscompatibility 12.2.0" + System.lineSeparator(), run("show sqlpluscompat"));
        assertTrue(run("set sqlpluscompat twelve").startsWith("Usage: SET SQLPLUSCOMPAT"));
    }

    @Test
    void editRunsTheEditorAndReadsTheFileBack() throws Exception {
        File editor = dir.resolve("editor.sh").toFile();
        // A shell script used as the editor: sed rewrites dual to emp in place in the file passed
        // as $1. It needs /bin/sh and sed.
        Files.write(editor.toPath(), "#!/bin/sh\nsed -i 's/dual/emp/' \"$1\"\n".getBytes(StandardCharsets.UTF_8));
        assertTrue(editor.setExecutable(true));
        // _EDITOR in the context's variable map chooses the program that EDIT runs.
        ctx.getMap().put("_EDITOR", editor.getPath());
        run("select * from dual");
        // EDIT writes the buffer to the edit file, runs the editor on it, reads the result back
        // and lists it.
        assertEquals("  1  select * from emp\n", run("edit"));
        assertEquals(List.of("select * from emp"), buffer());
        assertTrue(dir.resolve("afiedt.buf").toFile().exists());
        // restrict_level 1 turns EDIT away before any file is written, so no x.sql appears.
        ctx.putProperty("script.runner.restrict_level", "1");
        assertEquals("edit is not available in a restricted session.\n", run("edit x"));
        assertFalse(dir.resolve("x.sql").toFile().exists());
    }
}
