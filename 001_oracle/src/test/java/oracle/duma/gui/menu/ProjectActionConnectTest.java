/*
 * Starts Probe in a child JVM and checks one line of its output. Probe adds a project for a local
 * database that refuses the connection, and installs an answerer that records each message box's
 * type and title. It then connects off the event thread and records the project's connected flag
 * and the connected instance. The expected text is the printed form of that log list.
 */
package oracle.duma.gui.menu;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.PropertiesTree;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;

/**
 * A connect from the menu action to a database the driver refuses, in a JVM of its own on a display
 * (an Xvfb of its own when none is set): the error dialog shows and the project stays disconnected.
 */
class ProjectActionConnectTest
{
  @Test
  void aRefusedConnectShowsTheErrorAndLeavesTheProjectDisconnected() throws Exception
  {
    // The child JVM gets no user directory property, unlike the other probes.
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"), Probe.class.getName());
    assertTrue(out.contains("[error " + DialogConstants.CON_CONNECT_DB + ", connected false, instance null]"), out);
  }

  /**
   * Connects a project on a refused database off the event thread, as the progress monitor runs it,
   * answers the dialogs and prints what happened.
   */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      List<String> log = Collections.synchronizedList(new ArrayList<String>());
      ProjectNode pn = ProjectTree.getProjectTree()
          .addProjectNode(new ConnectionInfo("conntest", "127.0.0.1", "1521", "orcl", "system", "x", true));
      // The answerer is set up before the connect, so the error box is answered with OK instead of
      // blocking the connect. "error " marks boxes of the error message type.
      XvfbDisplay.answerMessageBoxes(JOptionPane.OK_OPTION, (dialog, pane) ->
        log.add((pane.getMessageType() == JOptionPane.ERROR_MESSAGE ? "error " : "other ") + dialog.getTitle()));
      XvfbDisplay.runProbe(log, () -> {
        // Called directly on the probe thread rather than on the event thread, so the connect runs
        // the way the progress monitor runs it. The second argument is null.
        new ProjectAction().connectImpl(pn, null);
        log.add("connected " + pn.getProject().isConnected());
        log.add("instance " + PropertiesTree.getConnectedInstance());
      });
    }
  }
}
