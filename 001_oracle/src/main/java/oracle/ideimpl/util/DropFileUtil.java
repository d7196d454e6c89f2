/*
 * A single shared drop listener opens each file of a dropped file list with its own OpenCommand.
 * getDefaultDropFileListener hands out that same instance so callers can register it on their drop
 * targets.
 */
package oracle.ideimpl.util;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.util.List;

import oracle.ide.cmd.OpenCommand;
import oracle.ide.net.URLFactory;

/**
 * Files dropped on the main window are opened in editors.
 */
public final class DropFileUtil
{
  private static final DropTargetListener LISTENER = new DropTargetAdapter()
  {
    public void drop(DropTargetDropEvent e)
    {
      // A drop that carries no file list is rejected before anything is accepted.
      if (!e.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
      {
        e.rejectDrop();
        return;
      }
      e.acceptDrop(DnDConstants.ACTION_COPY);
      // dropComplete(true) is reported only after every file has been opened. Any exception,
      // whether from reading the transfer data, the File cast or opening, ends the drop as failed,
      // and files already opened are not undone.
      try
      {
        for (Object f : (List<?>) e.getTransferable().getTransferData(DataFlavor.javaFileListFlavor))
          new OpenCommand().openURL(URLFactory.newFileURL((File) f));
        e.dropComplete(true);
      }
      catch (Exception ex)
      {
        e.dropComplete(false);
      }
    }
  };

  public static DropTargetListener getDefaultDropFileListener()
  {
    return LISTENER;
  }
}
