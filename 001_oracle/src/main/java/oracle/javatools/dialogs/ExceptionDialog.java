package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.javatools.controls.TextMenuPopupHandler;
import oracle.javatools.resource.DialogsBundle;

public class ExceptionDialog {

    // Stack trace text:
    private JTextArea m_traceArea       = new JTextArea();

    // Chain navigation buttons:
    private JButton   m_prevButton      = new JButton();
    private JButton   m_nextButton      = new JButton();
    
    private JLabel    m_traceLabel      = new JLabel();

    // Views:
    private JScrollPane m_traceScroller = new JScrollPane(m_traceArea);

    // Panels:
    private MessagePanel m_messagePanel = new MessagePanel();
    private JPanel       m_detailsPanel = new JPanel(new GridBagLayout());

    private boolean    m_detailsShown   = false;

    // Object to show:
    private Throwable m_throwable;

    /**
     * Null when there is no chain to navigate; otherwise holds at least one entry.
     */
    private List  m_throwableList;

    /**
     * Index into m_throwableList of the entry whose trace is shown; reset to 0 for each new
     * Throwable.
     */
    private int m_currentIndex = 0;

    private static final int TRACE_ROWS = 8;

    private DetailDialog      m_dialog;

    /**
     * Shared by all dialogs in the process; its order decides which traverser handles a Throwable.
     */
    private static final List m_traversers = new ArrayList();

    static {
        // Show chained SQLExceptions (getNextException) one by one.
        registerThrowableChainTraverser(SQLException.class,
                                        new SQLExceptionTraverser());
    }

    /**
     * Instances are created only by the static showExceptionDialog methods, one per displayed
     * dialog.
     */
    private ExceptionDialog() {
        initializePanels();

        ActionController ac = new ActionController();
        m_prevButton.addActionListener(ac);
        m_nextButton.addActionListener(ac);

        m_prevButton.setName("ExceptionPrevious");
        m_nextButton.setName("ExceptionNext");
        m_traceLabel.setName("ExceptionTraceLabel");
        m_detailsPanel.setName("ExceptionDetailsPanel");
        m_traceScroller.setName("ExceptionTraceScrollPane");
        m_traceArea.setName("ExceptionTrace");
    }

    /**
     * Looked up again on every call instead of being cached in a field.
     */
    private static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(DialogsBundle.class.getName());
    }

    /**
     * Display a dialog showing an exception and its stack trace.
     *
     * @param parent the parent
     * @param t the Throwable to be displayed in the details portion of the
     *      dialog.
     */
    public static void showExceptionDialog (final Component parent, final Throwable t) {
        // Callers passing a Window and an Exception resolve to the Window overloads instead, which
        // use the bundle's default title; this path uses an empty title.
        showExceptionDialog(parent, t, null);
    }

    /**
     * Display a dialog showing an exception and its stack trace.
     *
     * @param parent the parent
     * @param t the Throwable to be displayed in the details portion of the
     *          dialog.
     * @param message the text of the message to be displayed.
     */
    public static void showExceptionDialog (final Component parent, final Throwable t,
                                            final String message) {
      showExceptionDialog(parent, t, "", message, null);

    }


    /**
     * Display a dialog showing an exception and its stack trace.
     *
     * @param parent the parent component of the dialog.
     * @param t the Throwable to be displayed in the details portion of the
     *          dialog.
     * @param title the text of the dialog title
     * @param message the text of the message to be displayed.
     * @param helpTopicID the help topic ID (null for default exception dialog
     * topic)
     */
    public static void showExceptionDialog (final Component parent, final Throwable t,
                                            final String title, final String message,
                                            final String helpTopicID) {
        // Rethrow ThreadDeath:
        if (t instanceof ThreadDeath) {
            // ThreadDeath is rethrown before any dialog is built, so the dying thread still ends
            // instead of the error being shown and swallowed.
            throw ((ThreadDeath)t);
        }

        // Calling invokeAndWait from the event dispatch thread throws an Error, so on that thread
        // the dialog is built directly.
        if (SwingUtilities.isEventDispatchThread()) {
            reallyShowExceptionDialog(parent, t, title, message, helpTopicID);

        }
        else {
            try {
                // Blocks the calling thread until reallyShowExceptionDialog returns on the event
                // dispatch thread.
                SwingUtilities.invokeAndWait(
                    new Runnable() {
                        public void run() {
                            reallyShowExceptionDialog(parent, t, title, message, helpTopicID);

                        }
                    }
                );

            }
            catch (InvocationTargetException ite) {
                // Failures while building or running the dialog are printed and never reach the
                // caller; the catch below also covers interruption of the wait.
                ite.getTargetException().printStackTrace();

            } catch (Exception ie) {
                ie.printStackTrace();
            }
        }
    }

    private static void reallyShowExceptionDialog (Component parent,
                                                   Throwable t,
                                                   String title,
                                                   String message,
                                                   String helpTopicID) {
        ExceptionDialog ed = new ExceptionDialog();

        // Set up the displayed exception, if any:
        if (t != null) {
            // setThrowable rejects null, so a null Throwable leaves the trace area empty instead
            // of failing.
            ed.setThrowable(t);
        }

        // Set up the message, if any:
        if (message != null) {
            // A null message keeps ED_DEFAULT_MESSAGE, set in initializePanels.
            ed.setMessage(message);
        }

        // Button mask handed unchanged to DetailDialog.createDetailDialog.
        int buttons = 21;

        // Drop one button when a message is given without a help topic
        if (message != null && helpTopicID == null) {
          buttons -= 4;
        }

        DetailDialog dlg =
                ed.createDialog(parent,
                                title == null ? "" : title,
                                buttons);

        dlg.setContent(ed.m_messagePanel);
        dlg.setDetailContent(ed.m_detailsPanel);
        dlg.setResizable(true);

        // An explicit help topic always replaces the default one, even when a message is given.
        String help = helpTopicID;
        if (helpTopicID == null) {
          // Fall back to the default exception dialog topic.
          help = "f1_idedjdevexception_html";
        }

        HelpUtils.setHelpID(ed.m_messagePanel, help);
        dlg.runDialog();
        // Disposed once runDialog returns so the window's native resources are released.
        dlg.dispose();
    }

    /**
     * Display a dialog showing an exception and its stack trace.
     *
     * @param parent the parent window.
     * @param ex the Exception to be displayed in the details portion of the
     *          dialog.
     * @param title the text of the dialog title
     * @param message the text of the message to be displayed.
     * @return always 0
     */
    public static int showExceptionDialog(final Window parent, final Exception ex,
                                          final String title, final String message) {
        // A Window is a Component, so this reaches the general overload with no help topic and the
        // default help ID.
        showExceptionDialog(parent, ex, title, message, null);
        return 0;
    }

    /**
     * Display a dialog showing an exception and its stack trace, with the
     * default title.
     *
     * @param parent the parent window.
     * @param ex the Exception to be displayed in the details portion of the
     *          dialog.
     * @param message the text of the message to be displayed.
     * @return always 0
     */
    public static int showExceptionDialog(Window parent, Exception ex,
                                          String message) {
        return showExceptionDialog(parent, ex,
                                   getBundle().getString("ED_DEFAULT_TITLE"),
                                   message);
    }

    /**
     * Display a dialog showing an exception and its stack trace, with the
     * default title and message.
     *
     * @param parent the parent window.
     * @param ex the Exception to be displayed in the details portion of the
     *          dialog.
     * @return always 0
     */
    public static int showExceptionDialog (Window parent, Exception ex) {
        // A null message keeps the bundle's default message and the full button mask.
        return showExceptionDialog(parent, ex, null);
    }

    /**
     * Registers a multiple exception <i>chain traverser</i> for the specified
     * type of exception. It is expected that the <code>tct</code>
     * implementation in <code>getThrowableChain()</code> will check the
     * <code>Exception</code> type ensure proper exception type.
     *
     * @param exceptionClass when exceptions of this type are passed into the
     *          exception dialog, the <code>tct</code> will be called to gather
     *          the exception, for displaying a <i>chain</i> of exceptions.
     * @param tct the traverser to register.
     */
    public static void registerThrowableChainTraverser(Class exceptionClass,
                                                ThrowableChainTraverser tct) {
        // Entries are appended, duplicates allowed; getTraverser returns the first match in
        // registration order, so the SQLException traverser from the static block wins over any
        // later one for the same types.
        Entry e = new Entry();
        e.tct = tct;
        e.clazz = exceptionClass;
        m_traversers.add(e);
    }

    /**
     * Unregister a <code>ThrowableChainTraverser</code>.
     * @param tct the <code>ThrowableChainTraverser</code> to unregister.
     *
     */
    public static void unregisterThrowableChainTraverser(ThrowableChainTraverser tct) {
        Iterator i = m_traversers.iterator();
        Entry item;

        while (i.hasNext()) {
            item = (Entry) i.next();
            // Matches by identity and removes every entry holding this traverser, whatever class
            // it was registered for.
            if (item.tct == tct)
                i.remove();
        }
    }


    private DetailDialog createDialog(Component parentComponent,
                                   String      title,
                                   int         buttonMask) {

        m_dialog = DetailDialog.createDetailDialog(parentComponent,
                                                   title,
                                                   buttonMask);
        return m_dialog;
    }

    // Create the main panel:
    private void initializePanels() {
        m_messagePanel.setMessageType(1);
        m_messagePanel.setMessageText(getBundle().getString("ED_DEFAULT_MESSAGE"));

        m_traceArea.setTabSize(2);
        m_traceArea.addMouseListener(new TextMenuPopupHandler(m_traceArea));
        
        String label = getBundle().getString("ED_PREVIOUS");
        m_prevButton.setText(StringUtils.stripMnemonic(label));
        m_prevButton.setMnemonic(StringUtils.getMnemonicKeyCode(label));
        // Neither button may become the root pane's default button.
        m_prevButton.setDefaultCapable(false);

        label = getBundle().getString("ED_NEXT");
        m_nextButton.setText(StringUtils.stripMnemonic(label));
        m_nextButton.setMnemonic(StringUtils.getMnemonicKeyCode(label));
        m_nextButton.setDefaultCapable(false);

        label = getBundle().getString("ED_TRACE_SINGLE");
        m_traceLabel.setText(StringUtils.stripMnemonic(label));
        m_traceLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(label));
        // The label's mnemonic moves focus to the trace area.
        m_traceLabel.setLabelFor(m_traceArea);
        m_traceArea.setBackground(m_messagePanel.getBackground());

        m_detailsPanel.add(m_traceScroller,
                           new GridBagConstraints(0,      // gridx
                                                  1,      // gridy
                                                  4,      // gridwidth
                                                  1,      // gridheight
                                                  1.0,    // weightx
                                                  1.0,    // weighty
                                                  GridBagConstraints.CENTER,      // anchor
                                                  GridBagConstraints.BOTH,      // fill
                                                  new Insets(0, 5, 5, 5),      // insets
                                                  0,      // padx
                                                  0));    // pady

        m_detailsPanel.add(m_prevButton,
                           new GridBagConstraints(0,      // gridx
                                                  2,      // gridy
                                                  2,      // gridwidth
                                                  1,      // gridheight
                                                  0.0,    // weightx
                                                  0.0,    // weighty
                                                  GridBagConstraints.NORTHWEST,      // anchor
                                                  GridBagConstraints.NONE,      // fill
                                                  new Insets(0, 5, 5, 5),      // insets
                                                  0,      // padx
                                                  0));    // pady

        m_detailsPanel.add(m_nextButton,
                           new GridBagConstraints(3,      // gridx
                                                  2,      // gridy
                                                  1,      // gridwidth
                                                  1,      // gridheight
                                                  0.0,    // weightx
                                                  0.0,    // weighty
                                                  GridBagConstraints.NORTHEAST,      // anchor
                                                  GridBagConstraints.NONE,      // fill
                                                  new Insets(0, 0, 5, 5),      // insets
                                                  0,      // padx
                                                  0));    // pady
        m_detailsPanel.add(m_traceLabel,
                           new GridBagConstraints(0,      // gridx
                                                  0,      // gridy
                                                  3,      // gridwidth
                                                  1,      // gridheight
                                                  1.0,    // weightx
                                                  0.0,    // weighty
                                                  GridBagConstraints.NORTHWEST,      // anchor
                                                  GridBagConstraints.NONE,      // fill
                                                  new Insets(0, 5, 5, 0),      // insets
                                                  0,      // padx
                                                  0));    // pady

        // Both buttons take the wider preferred width so they match whatever the localized label
        // lengths are.
        int largeWidth = Math.max(m_prevButton.getPreferredSize().width,
                                  m_nextButton.getPreferredSize().width);

        m_prevButton.setPreferredSize(new Dimension(largeWidth, m_prevButton.getPreferredSize().height));
        m_nextButton.setPreferredSize(new Dimension(largeWidth, m_nextButton.getPreferredSize().height));

        m_traceArea.setEditable(false);
        // Sets the preferred height of the trace view to TRACE_ROWS text rows.
        m_traceArea.setRows(TRACE_ROWS);
    }

    private void setThrowable (Throwable t) {
        if (t == null) {
            throw new IllegalArgumentException("Throwable for ExceptionDialog must not be null");
        }

        m_throwable = t;

        // An empty chain stores null, so the single stack of m_throwable is shown instead of the
        // navigation view.
        if (isChainedThrowable(t)) {
            List l = getThrowableChain(t);

            if (l == null || l.size() == 0) {
                m_throwableList = null;
            }
            else {
                m_throwableList  = l;
            }

            m_currentIndex = 0;

        } else {
            String label = getBundle().getString("ED_TRACE_SINGLE");
            m_traceLabel.setText(StringUtils.stripMnemonic(label));
            m_traceLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(label));
        }

        // Navigation buttons appear only when a chain exists.
        m_prevButton.setVisible(m_throwableList != null);
        m_nextButton.setVisible(m_throwableList != null);

        updateNextPrevButtonEnablement();
        showCurrentStack();
    }

    private void updateNextPrevButtonEnablement() {
        // Keeps m_currentIndex within 0 to size - 1; nextStack and previousStack do no bounds
        // check of their own and rely on these disabled states.
        m_prevButton.setEnabled(m_throwableList != null && m_currentIndex > 0);
        m_nextButton.setEnabled(m_throwableList != null &&
                                m_currentIndex < m_throwableList.size() - 1);
    }


    private void nextStack() {
        // Only reachable through the Next button, which is disabled on the last entry.
        m_currentIndex++;
        showCurrentStack();
        updateNextPrevButtonEnablement();
    }

    private void previousStack() {
        m_currentIndex--;
        showCurrentStack();
        updateNextPrevButtonEnablement();
    }

    private void showCurrentStack() {
        Throwable theThrowable;

        // If there's a throwable list, show the current items stack trace:
        if (m_throwableList != null) {
            // The label shows a 1-based position; the second of three entries formats
            // ED_TRACE_MULTIPLE with "2" and "3".
            theThrowable = (Throwable)m_throwableList.get(m_currentIndex);
            String label =
              StringUtils.stripMnemonic(getBundle().getString("ED_TRACE_MULTIPLE"));
            m_traceLabel.setText(MessageFormat.format(label,
                                    String.valueOf(m_currentIndex + 1),
                                    String.valueOf(m_throwableList.size())));
        }
        // If there's no throwable list, show the stack of the exception:
        else {
            theThrowable = m_throwable;
        }

        // Cleared first so that only the current entry's trace is shown.
        m_traceArea.setText("");

        if (theThrowable != null) {
            m_traceArea.append(getStackTrace(theThrowable));
            // Scrolls back to the top of the trace instead of leaving the view at its end.
            m_traceArea.setCaretPosition(0);
        }

        // A zero preferred width keeps long trace lines from widening the dialog; the grid cell
        // fill stretches the scroller and its height is kept.
        m_traceScroller.setPreferredSize(new Dimension(0,
            m_traceScroller.getPreferredSize().height));
    }

    // Set the default message, if any, that will be shown to the user:
    private void setMessage (String message) {
        m_messagePanel.setMessageText(message);
    }

    private ThrowableChainTraverser getTraverser(Throwable t) {
        Iterator i = m_traversers.iterator();
        Entry item;
        
        while (i.hasNext()) {
            item = (Entry) i.next();
            // isAssignableFrom makes a registration for a class also cover its subclasses.
            if (item.clazz.isAssignableFrom(t.getClass()))
                return item.tct;
        }
        
        return null;
    }

    protected boolean isChainedThrowable (Throwable t) {
        return (getTraverser(t) != null);
    }

    protected List  getThrowableChain (Throwable t) {
        ThrowableChainTraverser tct = getTraverser(t);

        if (tct != null) {
            // May be null or empty; SQLExceptionTraverser returns null for anything not an
            // SQLException.
            return tct.getThrowableChain(t);
        }
        else {
            return null;
        }
    }

    private static final String getStackTrace(Throwable ex) {
        // The 1024 is only an initial buffer size; the writer grows as needed, and printStackTrace
        // also writes the cause chain.
        StringWriter sw = new StringWriter(1024);
        ex.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    // Implementation of ActionListener:
    private class ActionController implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            try {
                Object source = ae.getSource();

                if (source == m_nextButton) {
                    nextStack();

                }
                else if (source == m_prevButton) {
                    previousStack();
                }
            }
            catch (RuntimeException re) {
                // A runtime failure while switching entries is printed instead of propagating out
                // of the event handler.
                re.printStackTrace();
            }
        }
    }

    public static interface ThrowableChainTraverser {
        /**
        * Should return the list of Throwable's causing this to occur.
        * Generally, if application code is throwing exceptions, and a chain
        * of exceptions of the same type exist, use this mechanism.
        */
        List  getThrowableChain(Throwable t);
    }

    private static class SQLExceptionTraverser implements ThrowableChainTraverser {

        /**
         * The returned list starts with t itself followed by each getNextException in turn, so an
         * SQLException with no next exception gives a list of one.
         */
        public List  getThrowableChain(Throwable t) {
            List l = null;

            if (t instanceof SQLException) {
                l = new ArrayList();
                SQLException sqlEx = (SQLException)t;
                l.add(sqlEx);

                while (null != sqlEx.getNextException()) {
                    sqlEx = sqlEx.getNextException();
                    l.add(sqlEx);
                }
            }

            return l;
        }
    }
    
    /**
     * Pairs a registered exception class with the traverser that expands Throwables assignable to
     * it.
     */
    private static class Entry {
        ThrowableChainTraverser tct;
        Class                   clazz;
    }
}
