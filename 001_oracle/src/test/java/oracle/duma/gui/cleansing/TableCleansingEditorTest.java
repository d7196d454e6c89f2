/*
 * Runs the program in a JVM of its own, with Probe as its main class, and checks what that run
 * printed. start() fills out once before any test, and each test only searches out for the line
 * its check prints. Probe starts the program and gives TestConnections canned query results. It
 * opens the editor and drives it step by step on the event thread, printing one line per check.
 * The steps depend on their order: the cut edits cell (0, 2) before the colour check renders that
 * cell, and the later steps reuse the grid and model found at the start.
 */
package oracle.duma.gui.cleansing;

import static oracle.duma.data.util.TestConnections.rows;
import static oracle.duma.data.util.TestConnections.value;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.duma.data.cleansing.CellData;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.cleansing.cache.CacheEvent;
import oracle.duma.gui.cleansing.model.CellDataWrapper;
import oracle.duma.gui.cleansing.model.CleansingDataGridModel;
import oracle.duma.gui.cleansing.model.DataChangeCache;
import oracle.duma.gui.cleansing.view.CleansingDataGrid;
import oracle.duma.gui.common.AppFolderNode;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.preferences.CleansingEditorPreferences;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.ide.Ide;
import oracle.ide.boot.XvfbDisplay;
import oracle.ide.cmd.ExitCommand;
import oracle.ide.config.ClientSetting;
import oracle.ide.config.Preferences;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.sql.CHAR;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The cleansing editor of table SCOTT.T opened from its node in the running program (in a JVM of
 * its own on a display, an Xvfb of its own when none is set), the rows read from a test database.
 */
class TableCleansingEditorTest
{
  /**
   * The whole printed output of the probe's JVM, shared by every test; a test that fails shows all
   * of it as its message.
   */
  private static String out;

  @BeforeAll
  static void start() throws Exception
  {
    // The directory or jar holding TableEditorAddin's class serves as oracle.home, and ide.conf is
    // looked up below it.
    File home = new File(TableEditorAddin.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    // The child gets this JVM's class path, and a new temporary user directory, so it starts with
    // none of the preferences an earlier run may have stored.
    out = XvfbDisplay.runJava("1280x1024x24", 120, "-cp", System.getProperty("java.class.path"), "-Doracle.home=" + home,
                              "-Dide.conf=" + new File(home, "ide/bin/ide.conf"),
                              "-Dide.user.dir=" + Files.createTempDirectory("cleansing-user"), Probe.class.getName());
  }

  @Test
  void theEditorOpenedOnATableNodeShowsTheRowsOfTheTable()
  {
    // Column names come first, the first one empty, then the cells row by row: three names, then
    // three cells for each of the two rows.
    assertTrue(out.contains("grid [, CITY, NOTE, 1, Oslo, north, 2, Rome, south]\n"), out);
  }

  @Test
  void aCutEmptiesTheCellAsTheSaveWillAndPutsItsTextOnTheClipboard()
  {
    // The cut acted on row 0's NOTE cell: "north" went to the clipboard, the cell shows nothing
    // and the change saved for it holds no bytes.
    assertTrue(out.contains("cut clipboard north, shown [], saved []\n"), out);
  }

  @Test
  void theEditorsColorsAndTheLogSettingsHavePagesUnderToolsPreferences()
  {
    assertTrue(out.contains("preferences page Cleansing Editor: Foreground of data with issues Background of data with issues "), out);
    // (?s) lets . match line breaks, while [^\n]* keeps "Log File Level:" on the same printed line
    // as the Log page's label.
    assertTrue(out.matches("(?s).*preferences page Log: [^\\n]*Log File Level:.*"), out);
  }

  @Test
  void aColourStoredInThePreferencesRefreshesTheOpenEditor()
  {
    assertTrue(out.contains("colour change refreshes the editor true\n"), out);
  }

  @Test
  void anEditedCellIsPaintedInTheFixedColourAndTheNextOrdinaryCellInTheGridsOwn()
  {
    // Color's toString of #0000FF, the fixed foreground stored just before the cell is rendered.
    assertTrue(out.contains("edited cell foreground java.awt.Color[r=0,g=0,b=255], next ordinary cell in the grid's true\n"), out);
  }

  @Test
  void exitWithTheDatabaseConnectedIsCanceledByANoOrByAnEditorThatRefuses()
  {
    assertTrue(out.contains("exit answered no canceled, showing true\n"), out);
    assertTrue(out.contains("exit refused by an editor canceled, showing true\n"), out);
  }

  @Test
  void aLaterPageIsNoticedToTheGridOnTheEventThread()
  {
    assertTrue(out.contains("later page noticed on the event thread true\n"), out);
  }

  @Test
  void keysTypedInTheDataEditorAreSavedAndTheTextRestyledOnTheEventThread()
  {
    assertTrue(out.contains("typed southerly winds, saved southerly winds, restyled on the event thread [true]\n"), out);
  }

  @Test
  void aByteEditedInTheHexViewIsKeptWhenAPageNumberIsTyped()
  {
    // With 4100 single-byte characters, 100 left on page 2 means the first page took 4000; the hex
    // byte 41 typed on page 1 reads back as 'A'.
    assertTrue(out.contains("page 2 typed, shows 100 characters, page 1 starts A\n"), out);
  }

  /** Starts the program, opens the editor on the table's node as its menu does and prints what it shows. */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      // The whole probe runs inside runProbe; everything that touches Swing is passed to
      // invokeAndWait or invokeLater.
      XvfbDisplay.runProbe(null, () -> {
        // Starts the program in this JVM, so the probe reaches its windows and singletons
        // directly.
        oracle.ideimpl.Main.main(new String[0]);
        SwingUtilities.invokeAndWait(() -> {
          // Each preferences page is made, entered with a context over the stored preferences, and
          // its texts printed on one line.
          TraversableContext tc = new TraversableContext(Preferences.getPreferences());
          for (Navigable n : ClientSetting.getNavigables())
            try
            {
              Traversable page = n.newPage();
              page.onEntry(tc);
              System.out.println("preferences page " + n.getLabel() + ": " + XvfbDisplay.texts((Container) page.getComponent()));
            }
            catch (ReflectiveOperationException e)
            {
              // Printed to standard output so the failure lands in out and shows in the message of
              // the failing test.
              e.printStackTrace(System.out);
            }
        });
        ConnectionInfo info = new ConnectionInfo("cleansing", "127.0.0.1", "1521", "orcl", "system", "pw", true);
        // Each key is a piece of SQL and each value the result rows handed with it to
        // TestConnections.open; the LinkedHashMap keeps them in the order written.
        Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
        // Two columns, CITY with INTCOL# 1 and NOTE with INTCOL# 2, both TYPE# 1 and LENGTH 10.
        rules.put("from system.dum$columns c, sys.col$ co",
                  rows(new String[] { "INTCOL#", "QUALIFIED_COL_NAME", "NAME", "TYPE#", "LENGTH", "PROPERTY" },
                       new Object[] { BigDecimal.ONE, "\"CITY\"", "CITY", BigDecimal.ONE, BigDecimal.TEN, BigDecimal.ZERO },
                       new Object[] { BigDecimal.valueOf(2), "\"NOTE\"", "NOTE", BigDecimal.ONE, BigDecimal.TEN, BigDecimal.ZERO }));
        rules.put("SCHEDULED_LOSE_DATA FROM system.dum$columns", rows(new String[] { "INTCOL#" }, new Object[] { BigDecimal.ONE },
                                                        new Object[] { BigDecimal.valueOf(2) }));
        // These two queries get a result with the INTCOL# column and no rows.
        rules.put("dcs.scan_start", rows(new String[] { "INTCOL#" }));
        rules.put("/* ANYDATA */", rows(new String[] { "INTCOL#" }));
        rules.put("'NLS_CHARACTERSET'", value("VALUE", "WE8MSWIN1252"));
        // The table's two rows: RNUM 1 and 2, a one-byte ROWID each, and CITY and NOTE as objects
        // built by text().
        rules.put("DBMS_DUMA_SYS.GET_VARCHAR2(A.",
                  rows(new String[] { "RNUM", "RID", "CITY", "NOTE" },
                       new Object[] { BigDecimal.ONE, new ROWID(new byte[] { 1 }), text("Oslo"), text("north") },
                       new Object[] { BigDecimal.valueOf(2), new ROWID(new byte[] { 2 }), text("Rome"), text("south") }));
        // a CLOB of 4100 bytes, 'x' but the first: read from where each query skips to, and its lengths
        byte[] clob = new byte[4100];
        Arrays.fill(clob, (byte) 'x');
        clob[0] = 'y';
        rules.put("getlength(DBMS_DUMA_SYS.READ_CLOB_TO_BLOB", rows(new String[] { "BYTE_LENGTH", "CHAR_LENGTH" },
                                                                   new Object[] { BigDecimal.valueOf(4100), BigDecimal.valueOf(4100) }));
        rules.put("READ_CLOB_TO_BLOB(a.", value("CLOBC2B", new ByteArrayInputStream(clob)
        {
          // Resetting first makes each skip count from the start of the array, so the one stream
          // serves every query: a skip(4000) after page 1 was read still lands on byte 4000, not
          // 8000.
          public synchronized long skip(long n)
          {
            reset();
            return super.skip(n);
          }
        }));
        // The rules must be in place before the table is built and the editor opened, since both
        // query the connection.
        TestConnections.open(info, rules);
        TableProperties table = table(info);
        // as the scan report opens it: the addin finds the table's node in the navigator, loading its folders
        SwingUtilities.invokeAndWait(() -> TableEditorAddin.openCleansingEditor(table, true));
        // A one-element array, so that the lambda run on the event thread can hand the editor
        // back.
        TableCleansingEditor[] editor = new TableCleansingEditor[1];
        // Polls up to 300 times, 100 ms apart, for an editor that is current, a
        // TableCleansingEditor, showing and holding its grid; the sleep comes after each check.
        for (int i = 0; i < 300 && editor[0] == null; i++, Thread.sleep(100))
          SwingUtilities.invokeAndWait(() -> {
            Editor e = EditorManager.getEditorManager().getCurrentEditor();
            if (e instanceof TableCleansingEditor && e.getGUI().isShowing() && ((TableCleansingEditor) e).getDataGrid() != null)
              editor[0] = (TableCleansingEditor) e;
          });
        SwingUtilities.invokeAndWait(() -> {
          CleansingDataGrid grid = editor[0].getDataGrid();
          List<String> shown = new ArrayList<String>();
          for (int c = 0; c < grid.getColumnCount(); c++)
            shown.add(grid.getColumnName(c));
          for (int r = 0; r < grid.getRowCount(); r++)
            for (int c = 0; c < grid.getColumnCount(); c++)
              shown.add(shown(grid, r, c));
          System.out.println("grid " + shown);
          // the addin's preference listener refreshes each open editor when a colour is stored
          int[] refreshed = { 0 };
          grid.getModel().addTableModelListener(e -> refreshed[0]++);
          CleansingEditorPreferences.getInstance(Preferences.getPreferences()).setIssueBackground("#00FF00");
          System.out.println("colour change refreshes the editor " + (refreshed[0] > 0));
          // Selects row 0, column 2 (NOTE "north"), the cell the cut acts on.
          grid.changeSelection(0, 2, false, false);
          editor[0].cut();
          try
          {
            // The saved value is the new data of the first changed item recorded for cell (0, 2),
            // read as US-ASCII.
            System.out.println("cut clipboard " + Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)
                               + ", shown [" + shown(grid, 0, 2) + "], saved [" + new String(grid.getModel().getDataChange(0, 2)
                                 .getChangedItems().get(0).getNewData(), StandardCharsets.US_ASCII) + "]");
          }
          catch (Exception e)
          {
            e.printStackTrace(System.out);
          }
          // the cut cell, now edited, in the fixed colours, then an ordinary cell of the same column
          CleansingEditorPreferences.getInstance(Preferences.getPreferences()).setFixedForeground("#0000FF");
          // With the selection cleared, the renderer shows the plain foregrounds and not the
          // selection's.
          grid.clearSelection();
          Color edited = grid.prepareRenderer(grid.getCellRenderer(0, 2), 0, 2).getForeground();
          Color next = grid.prepareRenderer(grid.getCellRenderer(1, 2), 1, 2).getForeground();
          System.out.println("edited cell foreground " + edited + ", next ordinary cell in the grid's " + next.equals(grid.getForeground()));
        });
        // From here the probe's main thread holds the grid and model and calls the model off the
        // event thread.
        CleansingDataGrid grid = editor[0].getDataGrid();
        CleansingDataGridModel model = grid.getModel();
        // a later page's notice, sent as the provider sends it: from the thread that loaded the page
        Boolean[] noticed = { null };
        // noticed stays null until the listener runs, then tells whether it ran on the event
        // thread.
        model.addTableModelListener(e -> noticed[0] = SwingUtilities.isEventDispatchThread());
        // Sent from this main thread, not the event thread; the loop below waits up to five
        // seconds for the listener.
        model.processEvent(new CacheEvent(model.getDataProvider(), CacheEvent.Type.DataLoaded, null, null));
        for (int i = 0; i < 50 && noticed[0] == null; i++)
          Thread.sleep(100);
        System.out.println("later page noticed on the event thread " + noticed[0]);
        // the table under its schema's table folder, where the properties cache hangs it when it lists the tables
        table.setParent(table.getParent().getChildAt(0));
        model.getColumnProperties(2).setAssumedCharSet("WE8MSWIN1252");
        // a double click opens the data editor on a cell; keys typed there, then OK
        SwingUtilities.invokeLater(() -> {
          Rectangle r = grid.getCellRect(1, 2, true);
          // A click count of 2 a few pixels inside cell (1, 2), row 1's NOTE "south".
          grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
        });
        JDialog dialog = dataEditor();
        // A concurrent set, since the listener may run on any thread; it gathers the thread kind
        // of each restyle.
        Set<Boolean> restyled = ConcurrentHashMap.newKeySet();
        JTextPane text = (JTextPane) XvfbDisplay.first(dialog, JTextPane.class);
        SwingUtilities.invokeAndWait(() -> {
          // Only changedUpdate is recorded: it reports attribute changes, the restyling, not the
          // inserts of the typed keys.
          text.getDocument().addDocumentListener(new DocumentListener()
          {
            public void changedUpdate(DocumentEvent e) { restyled.add(SwingUtilities.isEventDispatchThread()); }
            public void insertUpdate(DocumentEvent e) { }
            public void removeUpdate(DocumentEvent e) { }
          });
          // Each character is put at the end as a keystroke would, turning "south" into "southerly
          // winds".
          for (char c : "erly winds".toCharArray())
          {
            text.setCaretPosition(text.getDocument().getLength());
            text.replaceSelection(String.valueOf(c));
          }
        });
        // Leaves a second for restyling queued by the inserts to run before OK closes the dialog.
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> ((JButton) XvfbDisplay.find(dialog, JButton.class, "OK")).doClick());
        System.out.println("typed " + text.getText() + ", saved " + new String(model.getDataChange(1, 2).getChangedItems().get(0)
                           .getNewData(), StandardCharsets.US_ASCII) + ", restyled on the event thread " + restyled);
        // the data editor on a CLOB cell of two pages: a byte edited in the hex view, then page 2 typed in the page field
        ColumnProperties note = model.getColumnProperties(2);
        Column docColumn = new Column();
        docColumn.setName("DOC");
        docColumn.setActualCloName("DOC");
        docColumn.setDataType("CLOB");
        docColumn.setPrimitiveType(112);
        docColumn.setColProperty(BigDecimal.ZERO);
        docColumn.setTable(note.getDBObject().getTable());
        ColumnProperties doc = new ColumnProperties(note.getProject(), docColumn);
        doc.setParent(note.getParent());
        doc.setAssumedCharSet("WE8MSWIN1252");
        ROWID rowid = model.getRowid(1);
        // The changes of DOC at row 1's ROWID, which the data editor records and the check below
        // reads.
        DataChangeManager pages = new DataChangeManager(doc, rowid, model);
        // A cache that stores nothing, lists only pages as its changes, gives one charset for
        // every column and no cell data.
        DataChangeCache cache = new DataChangeCache()
        {
          public void addDataChange(DataChangeManager changes) { }
          public void removeDataChange(DataChangeManager changes) { }
          public Set<DataChangeManager> getAllChanges() { return Collections.singleton(pages); }
          public String getColumnAssumedCharset(String columnName) { return "WE8MSWIN1252"; }
          public Object getCellDataAt(ROWID r, int columnIndex) { return null; }
        };
        // showDialog blocks until the dialog closes, so it is queued with invokeLater and the
        // dialog found by polling.
        SwingUtilities.invokeLater(() -> {
          try
          {
            new DataEditor(new TableCellData(pages, new CellDataWrapper(new CellData("CLOB", null), doc, rowid), cache)).showDialog();
          }
          catch (Exception e)
          {
            e.printStackTrace(System.out);
          }
        });
        JDialog paged = dataEditor();
        SwingUtilities.invokeAndWait(() -> {
          BinaryEditorTable bytes = (BinaryEditorTable) XvfbDisplay.first(paged, BinaryEditorTable.class);
          // The byte at row 0, column 1 of the hex table is put in edit mode and given 41; the
          // edit is not stopped here, so the page change must keep it.
          bytes.editCellAt(0, 1);
          ((JTextField) bytes.getEditorComponent()).setText("41");
          // The page field is the text field 10 columns wide; postActionEvent fires its action
          // listeners as Enter would.
          for (JTextField field : XvfbDisplay.all(paged.getContentPane(), JTextField.class))
            if (field.getColumns() == 10)
            {
              field.setText("2");
              field.postActionEvent();
            }
        });
        // A separate invokeAndWait, so events the page change queued have run before page 1's
        // change is read.
        SwingUtilities.invokeAndWait(() -> {
          DataChange first = pages.getItem(0, TableCellData.DEFAULT_PAGE_SIZE);
          System.out.println("page 2 typed, shows " + ((JTextPane) XvfbDisplay.first(paged, JTextPane.class)).getText().length()
                             + " characters, page 1 " + (first == null ? "unchanged" : "starts " + (char) first.getNewData()[0]));
          paged.dispose();
        });
        // File > Exit with the database connected: the migration addin asks first, and a No, or a Yes that an
        // open editor refuses, keeps the program running
        DUMAContext.getContext().setMainConnectionAvailable(true);
        System.out.println("exit answered no " + exit(JOptionPane.NO_OPTION));
        // A handler that answers REFUSED to every event, so the Yes is refused by an editor; it is
        // unregistered once the check is done.
        EventHandler refusing = e -> EventDispatcher.REFUSED;
        EventDispatcher.getInstance().registerHandler(refusing);
        System.out.println("exit refused by an editor " + exit(JOptionPane.YES_OPTION));
        EventDispatcher.getInstance().unregisterHandler(refusing);
      });
    }

    /** Runs the Exit command, answers its question and gives the command's result and whether the main window shows. */
    private static String exit(int answer) throws Exception
    {
      // -1 marks the command as not finished; doit is queued with invokeLater since its question
      // is modal.
      int[] result = { -1 };
      SwingUtilities.invokeLater(() -> result[0] = new ExitCommand().doit());
      // Up to 100 polls, 100 ms apart; each one sets the answer on any message box then showing.
      for (int i = 0; i < 100 && result[0] < 0; i++, Thread.sleep(100))
        SwingUtilities.invokeAndWait(() -> {
          for (Window w : Window.getWindows())
            if (XvfbDisplay.messageBox(w) != null)
              XvfbDisplay.messageBox(w).setValue(answer);
        });
      // The main window still showing means the exit did not go ahead.
      return (result[0] == ExitCommand.CANCEL ? "canceled" : "result " + result[0]) + ", showing " + Ide.getMainWindow().isShowing();
    }

    /** Waits for the data editor's dialog to show and gives it. */
    private static JDialog dataEditor() throws Exception
    {
      // Polls up to ten seconds for a showing dialog that holds a BinaryEditorTable, then gives it
      // half a second more to fill.
      for (int i = 0; i < 100; i++, Thread.sleep(100))
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing() && XvfbDisplay.first(w, BinaryEditorTable.class) != null)
          {
            Thread.sleep(500);
            return (JDialog) w;
          }
      throw new AssertionError("no data editor");
    }

    /** A VARCHAR2 value as the query's GET_VARCHAR2 returns it: an object holding its bytes. */
    private static STRUCT text(String s) throws Exception
    {
      // A STRUCT with no descriptor or connection whose single attribute is a CHAR of the string's
      // US-ASCII bytes.
      return new STRUCT(null, null, new Object[] { new CHAR(s.getBytes(StandardCharsets.US_ASCII), null) });
    }

    private static String shown(CleansingDataGrid grid, int r, int c)
    {
      // The text the cell shows: its renderer's component after prepareRenderer, taken as a
      // JLabel.
      return ((JLabel) grid.prepareRenderer(grid.getCellRenderer(r, c), r, c)).getText();
    }

    /** Table SCOTT.T in the tree of a connected project, hung on its schema as the properties cache hangs it. */
    private static TableProperties table(ConnectionInfo info)
    {
      ProjectNode pn = ProjectTree.getProjectTree().addProjectNode(info);
      Project project = pn.getProject();
      // Marked connected so that the editor and the exit check treat the project as online.
      project.setConnected(true);
      AppFolderProperties apps = AppFolderProperties.getInstance(project);
      pn.getDatabaseMigrationProperties().addChild(apps);
      User scott = new User(BigDecimal.ONE, "SCOTT");
      scott.setProject(project);
      scott.setDatabase(project.getDatabase());
      SchemaProperties schema = new SchemaProperties(project, scott);
      apps.addChild(schema);
      // Both folders are marked loaded, so the tree takes the children added here.
      apps.setChildrenLoaded(true);
      schema.setChildrenLoaded(true);
      Table table = new Table(BigDecimal.TEN, "T");
      table.setUser(scott);
      table.setFlags(BigDecimal.ZERO);
      table.setObjFlags(BigDecimal.ZERO);
      TableProperties tp = new TableProperties(project, table);
      // The table goes under the schema's first child, its table folder, while its parent is set
      // to the schema itself.
      schema.getChildAt(0).addChild(tp);
      tp.setParent(schema);
      pn.add(new AppFolderNode(pn, apps));
      // The project node is marked loaded with its application folder node already added.
      pn.setLoaded(true);
      return tp;
    }
  }
}
