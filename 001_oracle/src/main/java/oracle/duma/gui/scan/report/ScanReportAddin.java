/*
 * Opens an object's scan report as an IDE editor tab. openReport registers this addin on first
 * use, whose initialize binds ScanReportEditor to ScanReportNode. It then initializes the report
 * cache for the object's connection, wraps a new ScanReportPanel in a ScanReportNode and asks the
 * editor manager to open an editor on it. The editor opens the node, marks it closeable, and shows
 * the node's panel as its GUI.
 */
package oracle.duma.gui.scan.report;

import java.awt.Component;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JPanel;

import oracle.duma.data.scan.ScanReportCache;
import oracle.duma.gui.common.cmd.DMUEditorNode;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.util.DMULogger;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.UpdateMessage;
import oracle.ide.util.MenuSpec;

/**
 * Opens the scan report of a database object (database, schema, table or column) in an editor tab
 * of the main window.
 */
public class ScanReportAddin extends EditorAddin
{
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
    private static DMULogger s_logger = DMULogger.getLogger(ScanReportAddin.class.getName());

    public Class getEditorClass()
    {
        return ScanReportEditor.class;
    }

    public MenuSpec getMenuSpecification()
    {
        return new MenuSpec("", null);
    }

    public void initialize()
    {
        super.initialize();
        // Registering for ScanReportNode lets openEditor find this editor for contexts built on
        // such a node.
        Class[] classes = { ScanReportNode.class };
        EditorManager.getEditorManager().register(this, classes);
    }

    /**
     * Binds the scan report cache to the object's connection, then opens its report.
     */
    public static void openReport(MigrationProperties properties)
    {
        AddinManager mgr = AddinManager.getAddinManager();
        // Registration happens on demand, and only once, because of the isRegisteredAddin check.
        if (!mgr.isRegisteredAddin(ScanReportAddin.class.getName()))
            mgr.registerAddin(ScanReportAddin.class.getName());
        try
        {
            ScanReportCache.initInstance(properties.getProject().getConnectionInfo());
        }
        catch (SQLException e)
        {
            // A cache failure is only logged; the report is opened anyway.
            s_logger.logException(Level.SEVERE, e);
        }
        // A new node on every call, and its URL includes the node's identity hash, so each call
        // opens its own tab.
        ScanReportNode node = new ScanReportNode(new ScanReportPanel(properties), properties);
        EditorManager.getEditorManager().openEditor(
                new OpenEditorOptions(Context.newIdeContext(node), ScanReportEditor.class));
    }

    public static class ScanReportEditor extends Editor
    {
        public void open()
        {
            try
            {
                // If open throws, the exception is ignored and the CLOSEABLE attribute is not set,
                // since it comes after open.
                getContext().getNode().open();
                getContext().getNode().getAttributes().set(ElementAttributes.CLOSEABLE);
            }
            catch (IOException ex)
            {
            }
        }

        public Component getGUI()
        {
            return ((ScanReportNode) getContext().getNode()).getGUI();
        }

        public Object getEditorAttribute(String name)
        {
            // Only the "scrollable" attribute is answered, with false; every other name goes to
            // Editor.
            return "scrollable".equals(name) ? Boolean.FALSE : super.getEditorAttribute(name);
        }

        /**
         * IDE update messages are ignored.
         */
        public void update(Object source, UpdateMessage msg)
        {
        }

        public HelpInfo getHelpInfo()
        {
            return new HelpInfo("DUMAC11192");
        }
    }

    private static class ScanReportNode extends DMUEditorNode
    {
        private final ScanReportPanel m_panel;
        private final MigrationProperties m_properties;

        ScanReportNode(ScanReportPanel panel, MigrationProperties properties)
        {
            m_panel = panel;
            m_properties = properties;
        }

        public JPanel getGUI()
        {
            return m_panel.getGUI();
        }

        public String getShortLabel()
        {
            // For an object named EMP this reads "EMP - " followed by the translated scan status
            // title.
            return m_properties.getName() + " - " + s_bundle.getString("SCAN_STATUS");
        }

        public String getLongLabel()
        {
            return getShortLabel();
        }

        public URL getURL()
        {
            try
            {
                // Project name, object name and identity hash make two reports of the same object
                // distinct nodes.
                return new URL("jdev.duma://scanreport/" + m_properties.getProject().getProjectName() + "/"
                        + m_properties.getName() + "/" + System.identityHashCode(this));
            }
            catch (MalformedURLException e)
            {
                // When the URL cannot be built, for example for this protocol or the names given,
                // the node's default URL is used.
                return super.getURL();
            }
        }
    }
}
