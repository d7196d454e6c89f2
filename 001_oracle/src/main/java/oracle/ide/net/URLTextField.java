/*
 * Text field, with an optional browse button, for a file path. The text alone holds the value:
 * getURL turns it into a file URL on demand, and setURL writes either a file path or the URL's
 * text. Every document change re-runs isTextValid and colours the text red when it fails, and the
 * setters of the validation flags re-run it as well. Browsing opens a URLChooser seeded with the
 * current URL and copies an approved choice back into the text.
 */
package oracle.ide.net;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A field for the path of a file, with a button that chooses one when asked for. Text that is no
 * valid choice shows in red.
 */
public class URLTextField extends JPanel
{
  private final JTextField _text = new JTextField();
  private final JButton _browse = new JButton("...");
  private final boolean _requireComplete;
  private boolean _directoryOnly;
  private boolean _validateExistingFile;

  /**
   * @param hasBrowseButton whether a button chooses the file in a URL chooser
   * @param requireComplete whether an empty text is no valid choice
   */
  public URLTextField(URL url, boolean hasBrowseButton, boolean requireComplete)
  {
    super(new BorderLayout(4, 0));
    _requireComplete = requireComplete;
    add(_text, BorderLayout.CENTER);
    if (hasBrowseButton)
    {
      add(_browse, BorderLayout.EAST);
      _browse.addActionListener(e -> browse());
    }
    _text.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e)
      {
        showValidity();
      }

      public void removeUpdate(DocumentEvent e)
      {
        showValidity();
      }

      public void changedUpdate(DocumentEvent e)
      {
        showValidity();
      }
    });
    // Called after the listener is attached, so the initial text is already coloured.
    setURL(url);
  }

  private void browse()
  {
    // The current text's URL is the starting selection; a directory opens the chooser there.
    URLChooser chooser = new URLChooser(null, getURL());
    // The scope follows setDirectoryOnly as it stands when the button is pressed.
    chooser.setSelectionScope(_directoryOnly ? javax.swing.JFileChooser.DIRECTORIES_ONLY : javax.swing.JFileChooser.FILES_ONLY);
    if (chooser.showOpenDialog(this) == URLChooser.APPROVE_OPTION)
      setURL(chooser.getSelectedURL());
  }

  private void showValidity()
  {
    // Uses the look and feel's own colour, so a valid text returns to normal after being red.
    _text.setForeground(isTextValid() ? UIManager.getColor("TextField.foreground") : Color.red);
  }

  /** Whether the text is a valid choice: not empty, when a complete one is required. */
  protected boolean isTextValid()
  {
    // Whitespace counts as empty: "  " fails when a complete text is required.
    return !_requireComplete || getText().trim().length() > 0;
  }

  public String getText()
  {
    return _text.getText();
  }

  /** The file URL of the text's path, or null when there is no text. */
  public URL getURL()
  {
    String t = getText().trim();
    // newFileURL makes a relative path absolute against the working directory.
    return t.isEmpty() ? null : URLFactory.newFileURL(new File(t));
  }

  public void setURL(URL url)
  {
    File f = URLFileSystem.toFile(url);
    // A URL that is not a file URL shows its full text, and null clears the field.
    _text.setText(f != null ? f.getPath() : url != null ? url.toString() : "");
  }

  public boolean isOnlyDirectories()
  {
    return _directoryOnly;
  }

  public void setDirectoryOnly(boolean directoryOnly)
  {
    _directoryOnly = directoryOnly;
    showValidity();
  }

  /** Whether the text must name a file that exists to be valid (as subclasses check it). */
  public boolean isValidateExistingFile()
  {
    return _validateExistingFile;
  }

  public void setValidateExistingFile(boolean validate)
  {
    _validateExistingFile = validate;
    showValidity();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    // The inner field and button are switched as well, because disabling the panel does not
    // disable its children.
    _text.setEnabled(enabled);
    _browse.setEnabled(enabled);
  }
}
