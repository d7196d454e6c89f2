package oracle.ideimpl.config;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.Ide;
import oracle.ide.config.ClientSetting;
import oracle.ide.config.Preferences;
import oracle.ide.controller.Command;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.data.HashStructure;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Tools > Preferences: the option pages that the addins registered, in a tree. On OK each page
 * that was shown stores its settings into the preferences, which are then saved; when a page
 * refuses, the preferences go back to what they were before that OK.
 */
public final class PreferencesCommand extends Command
{
  public int doit() throws Exception
  {
    final TraversableContext tc = new TraversableContext(Preferences.getPreferences());
    final Map<Navigable, Traversable> shown = new LinkedHashMap<Navigable, Traversable>();
    final JPanel page = new JPanel(new BorderLayout());
    DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    for (Navigable n : ClientSetting.getNavigables())
      root.add(node(n));
    final JTree tree = new JTree(root);
    tree.setRootVisible(false);
    final JScrollPane list = new JScrollPane(tree);
    final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, list, page);
    tree.addTreeSelectionListener(e -> {
      Navigable n = (Navigable) ((DefaultMutableTreeNode) e.getPath().getLastPathComponent()).getUserObject();
      Traversable t = shown.get(n);
      try
      {
        if (t == null)
        {
          t = n.newPage();
          t.onEntry(tc);
          shown.put(n, t);
        }
      }
      catch (ReflectiveOperationException ex)
      {
        throw new IllegalStateException("Cannot make page " + n.getPageClass(), ex);
      }
      // the dialog's Help button opens the topic of the page shown
      HelpUtils.setHelpID(split, HelpUtils.getHelpID(t.getComponent()));
      page.removeAll();
      page.add(t.getComponent(), BorderLayout.CENTER);
      page.revalidate();
      page.repaint();
    });
    for (int i = 0; i < tree.getRowCount(); i++)
      tree.expandRow(i);
    // the list keeps the width of its names
    list.setMinimumSize(new Dimension(list.getPreferredSize().width, 0));
    split.setPreferredSize(TDialogLauncher.getPreferredDefaultInitialSize());
    if (root.getChildCount() > 0)
      tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getChildAt(0)).getPath()));
    JEWTDialog dialog = JEWTDialog.createDialog(Ide.getMainWindow(), "Preferences",
                                                JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL | JEWTDialog.BUTTON_HELP);
    dialog.setContent(split);
    try
    {
      while (dialog.runDialog())
      {
        HashStructure before = HashStructure.newInstance();
        before.replaceWith(Preferences.getPreferences().getProperties());
        if (store(shown, tc, dialog))
        {
          Preferences.getPreferences().save();
          return OK;
        }
        restore(Preferences.getPreferences().getProperties(), before);
      }
      return CANCEL;
    }
    finally
    {
      dialog.dispose();
    }
  }

  /** Has each shown page store its settings; false when one refuses, after telling the user. */
  private static boolean store(Map<Navigable, Traversable> shown, TraversableContext tc, Component parent)
  {
    for (Map.Entry<Navigable, Traversable> e : shown.entrySet())
    {
      try
      {
        e.getValue().onExit(tc);
      }
      catch (TraversalException ex)
      {
        MessageDialog.error(parent, ex.getMessage(), ex.getTitle() != null ? ex.getTitle() : e.getKey().toString(), null);
        return false;
      }
    }
    return true;
  }

  /** Puts the live preferences back to the copy, each structure in place, as the options that hold one keep it. */
  private static void restore(HashStructure live, HashStructure before)
  {
    for (String key : live.keySet())
      if (!before.containsKey(key))
        live.remove(key);
    for (String key : before.keySet())
      if (live.getObject(key) instanceof HashStructure && before.getObject(key) instanceof HashStructure)
        live.getHashStructure(key).replaceWith(before.getHashStructure(key));
      else
        live.putObject(key, before.getObject(key));
  }

  private static DefaultMutableTreeNode node(Navigable n)
  {
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(n);
    for (Navigable child : n.getChildNavigables())
      node.add(node(child));
    return node;
  }
}
