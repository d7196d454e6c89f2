package oracle.duma.gui.common.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.components.button.AccessableButton;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.dialog.NakedDialog;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.IBackgroundTask;
import oracle.duma.util.IObserver;
import oracle.duma.util.IProgress;
import oracle.duma.util.LogUtil;
import oracle.duma.util.ProgressEvent;
import oracle.ide.Ide;

/**
 * Progress dialog class.
 */
public class ProgressMonitor implements IProgress, IObserver, PropertyChangeListener
{
    /**
     * The delay in milliseconds before waitAndInvoke shows the dialog: 3000 ms, or 3 seconds.
     */
    private static final long WAIT_TIME = 3000;

    private JProgressBar   m_progressBar = new JProgressBar();

    private JPanel         m_statusPanel = new JPanel(new GridBagLayout());
    private JLabel         m_progressLabel = new JLabel();
    private JDialog        m_dialog;

    private AccessableButton  m_btnCancel;

    private Component      m_parent;
    private Thread         m_thread;
    /**
     * These flags are volatile because the worker threads, BGRunner and the event dispatch thread
     * all read and write them.
     */
    private volatile boolean        m_isRunning = false;
    private volatile boolean        m_isFinish = false;
    private volatile boolean        m_isAbort = false;
    // set the progress bar indeterminate
    private boolean        m_indeterminate = true;
    private Observable     m_observable;
    private String         m_message;
    private String         m_title;
    private boolean        m_isSilent = false;
    private BackgroundTask<?> m_task;
    private static ResourceBundle m_bundle = null;

    /**
     * Creates a new instance of ProgressMonitor.
     *
     * @param aTitle The initial message shown in the dialog.
     */
    public ProgressMonitor(String aTitle)
    {
        this(null, DialogConstants.PROGRESS_PENDING_INFO, aTitle, (Observable) null);
    }


    /**
     * Creates a new instance of ProgressMonitor with a observable source object.
     * <p>
     * This is being normally used when an Observable object can be used to
     * pass new progress information to our observer.
     *
     * @param aTitle The initial message shown in the dialog.
     * @param aObservable The observable source object which will be observed.
     */
    public ProgressMonitor(String aTitle, Observable aObservable)
    {
        this(null, DialogConstants.PROGRESS_PENDING_INFO, aTitle,
            aObservable);
    }


    /**
     * Creates a new instance of ProgressMonitor.
     *
     * @param aParent The parent Swing component.
     * @param aTitle The initial message shown in the dialog.
     */
    public ProgressMonitor(Component aParent, String aTitle)
    {
        this(aParent, DialogConstants.PROGRESS_PENDING_INFO, aTitle, (Observable) null);
    }


    /**
     * Creates a new instance of ProgressMonitor.
     *
     * @param aParent The parent Swing component.
     * @param aTitle The UI title.
     * @param aMessage The initial message which will be shown in the dialog initially
     */
    public ProgressMonitor(Component aParent, String aTitle,
        String aMessage)
    {
        this(aParent, aTitle, aMessage, (Observable) null);
    }


    /**
     * Creates a new instance of ProgressMonitor.
     *
     * @param aParent The parent Swing component.
     * @param aTitle The UI title.
     * @param aMessage The initial message which will be shown in the dialog initially
     * @param aObservable The observable source object which will be observed.
     */
    public ProgressMonitor(Component aParent, String aTitle,
        String aMessage, Observable aObservable)
    {
        this(aParent, aTitle, aMessage, null, aObservable, false, null);
    }


    /**
     * Creates a new instance of ProgressMonitor.
     *
     * @param aParent The parent Swing component.
     * @param aTitle The UI title.
     * @param aMessage The initial message which will be shown in the dialog initially
     * @param aStatus The status message
     * @param aObservable The observable source object which will be observed.
     */
    public ProgressMonitor(Component aParent, String aTitle,
        String aMessage, String aStatus, Observable aObservable)
    {
        this(aParent, aTitle, aMessage, aStatus, aObservable, false, null);
    }


    /**
     * Creates a new instance of ProgressMonitor, given a cancel confirmation flag.
     *
     * @param aParent The parent Swing component.
     * @param aTitle The UI title.
     * @param aMessage The initial message which will be shown in the dialog initially
     * @param aStatus The status message
     * @param aObservable The observable source object which will be observed.
     * @param aFlag if true and a bundle is given, cancelling asks for confirmation
     * @param aBundle bundle path is not null, used to show cancel abort status
     */
    public ProgressMonitor(Component aParent, String aTitle, String aMessage,
        String aStatus, Observable aObservable, boolean aFlag, String aBundle)
    {
        super();
        m_parent = aParent;
        m_title = aTitle;
        m_message = aMessage;

        // A bundle is loaded only when both a confirmation flag and a bundle path are given. Each
        // construction sets or clears this static field.
        if(aFlag && aBundle != null) {
            m_bundle = ResourceBundle.getBundle(aBundle);
        }else
            m_bundle = null;

        registerObservable(aObservable);

        initialize(m_title, m_message, aStatus);
    }


    /**
     * Initialize the Swing GUI of the progress dialog.
     *
     * @param aTitle The title of the dialog
     * @param aMessage The initial message shown in the dialog
     * @param aStatus The text of the status panel
     */
    private void initialize(String aTitle, String aMessage, String aStatus)
    {
        // The default size is 420x120. It grows to 525x170 when a status text adds a row.
        Dimension dim = new Dimension(420, 120);
        GridBagConstraints gbc;
        int y = 0;
        gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(5, 15, 5, 15), 0, 0);

        if(aStatus != null)
        {
            WrappedLabel statusLabel;
            final Insets zeroInsets = new Insets(0, 0, 0, 0);
            final Insets dlgStatusInsets = new Insets(0, 0, 0, 10);

            statusLabel = new WrappedLabel(null, aStatus, null, zeroInsets, zeroInsets,
                dlgStatusInsets);
            m_statusPanel.add(statusLabel, gbc);
            dim = new Dimension(525, 170);
            y++;
        }

        // Rows are stacked downward: the status label (if any), the message label, the bar, then
        // the button row. With a status these sit at gridy 0, 1, 2 and 3; without one, the label
        // is at 0, the bar at 1 and the button at 2.
        gbc.gridy = y++;
        m_progressLabel.setText(aMessage);
        m_progressLabel.setLabelFor(m_progressBar);
        m_statusPanel.add(m_progressLabel, gbc);

        gbc.gridy = y++;
        m_statusPanel.add(m_progressBar, gbc);

        m_btnCancel = new AccessableButton(DialogConstants.BUTTON_CANCEL);
        m_btnCancel.setMnemonic('C');

        //cancel from status panel
        final ActionListener cancelHotKeyListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
              if(m_bundle != null) {
                int selection = JOptionPane.showConfirmDialog(oracle.ide.Ide.getMainWindow(),
                        m_bundle.getString("PROBLEM_DATA_REPORT_EXPORT_INTERRUPT"),
                        m_bundle.getString("GENERATION_CANCEL"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);
                // Only an explicit No keeps the task running. Closing the confirmation window
                // proceeds to abort.
                if(selection == JOptionPane.NO_OPTION)
                  return;
               }

                abort();
            }
        };

        m_btnCancel.addActionListener(cancelHotKeyListener);
        // Escape on the button goes through the same listener, so it also asks for confirmation
        // when a bundle is set.
        m_btnCancel.setHotKey(KeyEvent.VK_ESCAPE, 0, cancelHotKeyListener);

        m_statusPanel.add(m_btnCancel, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 15, 5, 15), 0, 0));

        // The glue shares the button's cell and takes the horizontal weight, so the button stays
        // anchored at the east edge.
        m_statusPanel.add(Box.createGlue(), new GridBagConstraints(0, y, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 5, 15), 0, 0));

        m_progressBar.setIndeterminate(getIndeterminate());

        // The owner is resolved as follows: the project tree maps to the IDE main window, a Frame
        // or Dialog is used directly, and otherwise the root ancestor is tried. The final fallback
        // is the main window. m_parent is updated so that later positioning is relative to the
        // real owner.
        if (m_parent == ProjectTree.getProjectTree()) {
            m_dialog = new NakedDialog(Ide.getMainWindow(), aTitle);
            m_parent = Ide.getMainWindow();
        } else if (m_parent instanceof Frame) {
            m_dialog = new NakedDialog((Frame)m_parent, aTitle);
        }else if (m_parent instanceof Dialog) {
            m_dialog = new NakedDialog((Dialog)m_parent, aTitle);
        }else {
            m_parent = SwingUtilities.getRoot(m_parent);
            if (m_parent instanceof Frame) {
              m_dialog = new NakedDialog((Frame)m_parent, aTitle);
            }else if (m_parent instanceof Dialog) {
              m_dialog = new NakedDialog((Dialog)m_parent, aTitle);
            }else{
                m_parent = Ide.getMainWindow();
                m_dialog = new NakedDialog(Ide.getMainWindow(), aTitle);
            }
        }

        m_dialog.addKeyListener(new KeyListener()
        {
            public void keyTyped(KeyEvent e)
            {
            }

            public void keyPressed(KeyEvent e)
            {
                // Escape on the dialog calls abort directly, without the confirmation asked by the
                // Cancel button listener.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    abort();
            }

            public void keyReleased(KeyEvent e)
            {
            }
        });

        // Closing the window through the frame disposes the dialog without calling abort.
        m_dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        m_dialog.getContentPane().add(m_statusPanel, BorderLayout.CENTER);
        m_dialog.setSize(dim);
        m_isFinish = false;
        m_isRunning = false;
    }


    /**
     * Was the progress monitor aborted?
     *
     * @return True if the progress was aborted, false otherwise.
     */
    public boolean isAbort()
    {
        return m_isAbort;
    }


    /**
     * Is the progress done?
     *
     * @return True if the progress was done, false otherwise.
     */
    public boolean isFinish()
    {
        return m_isFinish;
    }


    /**
     * Is progress monitor dialog showing?
     *
     * @return True if the progress dialog is visible, false otherwise.
     */
    public boolean isRunning()
    {
        // A silent run, or one whose dialog is not on screen, reports false even while the work is
        // executing.
        return m_isRunning && !m_isSilent && m_dialog.isShowing();
    }


    /**
     * Is the progress monitor running?
     *
     * @return True if not aborted, false otherwise.
     */
    public boolean isActive()
    {
        return !m_isAbort;
    }


    /**
     * Updates the progress monitor dialog.
     *
     * @param aObservable The observable source object which will be observed.
     * @param aArgument A ProgressEvent.
     */
    public void update(Observable aObservable, Object aArgument)
    {
        // Events arriving after finish or abort are dropped.
        if(m_isFinish || isAbort())
            return;

        if(aArgument instanceof ProgressEvent)
            propertyChange((ProgressEvent) aArgument);
    }


    /**
     * Gets the progress monitor dialog.
     *
     * @return The progress monitor dialog.
     */
    public JDialog getGUI()
    {
        return m_dialog;
    }


    /**
     * Handles a property change event on the progress monitor.
     *
     * @param aEvent A ProgressEvent.
     */
    public void propertyChange(PropertyChangeEvent aEvent)
    {
        if(m_isFinish || isAbort())
            return;

        if(aEvent instanceof ProgressEvent)
        {
            final ProgressEvent event = (ProgressEvent) aEvent;
            try
            {
                // Blocks the notifying thread until the event dispatch thread has applied the
                // update. Calling this from the event dispatch thread itself makes
                // SwingUtilities.invokeAndWait throw an Error.
                javax.swing.SwingUtilities.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        // The flags are checked again here because finish or abort may happen
                        // between the check above and the moment this runs on the event dispatch
                        // thread.
                        if(!m_isFinish && !isAbort())
                        {
                            // The bar only moves forward. For example, with the bar at 40, an
                            // event carrying 30 is ignored and one carrying 55 sets it to 55.
                            if(m_progressBar.getValue() < event.getValue())
                                m_progressBar.setValue(event.getValue());
                            // A null detail text keeps the label's previous text.
                            if(event.getDetailInfo() != null)
                                m_progressLabel.setText(event.getDetailInfo());
                        }
                    }
                });
            }
            catch(InterruptedException e)
            {
                LogUtil.logException(LogUtil.getInstance().
                    getLogger("oracle.duma.gui.common.ProgressMonitor"), e);
            }
            catch(InvocationTargetException e)
            {
                LogUtil.logException(LogUtil.getInstance().
                    getLogger("oracle.duma.gui.common.ProgressMonitor"), e);
            }
        }
    }


    /**
     * Update the progress monitor dialog.
     *
     * @param aInfo The updated information.
     */
    public void updateInfo(String aInfo)
    {
        m_progressLabel.setText(aInfo);
        m_dialog.repaint();
    }


    /**
     * Abort the progress monitoring.
     *
     * @return True, if the progress monitoring was aborted, false otherwise
     *  (e.g. no progress was running).
     */
    public boolean abort()
    {
        // The dialog is hidden before the task is cancelled. The method always returns true.
        m_dialog.setVisible(false);
        if(m_task != null) {
           // The delegate's own cancel runs first, then the future is cancelled with interrupt,
           // which interrupts doWork if it is executing.
           m_task.delgateTask.cancel();
           m_task.cancel(true);
        }
        m_isRunning = false;
        m_isAbort = true;
        return m_isAbort;
    }


    /**
     * Dispose the progress dialog.
     */
    public void dispose()
    {
        if (m_dialog != null) {m_dialog.dispose();}
    }


    /**
     * Sets the progress monitor indeterminate.
     *
     * @param aFlag True if indeterminate otherwise false.
     */
    public void setIndeterminate(boolean aFlag)
    {
        // The flag is applied to the bar only at the next invokeAndWait or waitAndInvoke. Setting
        // false turns on the percentage text; setting true does not turn it off.
        m_indeterminate = aFlag;
        if(!aFlag)
            m_progressBar.setStringPainted(true);
    }


    /**
     * Is the progress monitor indeterminate?
     *
     * @return True if indeterminate otherwise false.
     */
    public boolean getIndeterminate()
    {
        return m_indeterminate;
    }


    /**
     * Register the given source object for monitoring progress.
     *
     * @param aObservable The observable source object which will be observed and new progress
     * info will be made available through Observable.setChanged and Observable.notifyObservers.
     */
    public void registerObservable(Observable aObservable)
    {
        m_observable = aObservable;
        if(m_observable != null)
            m_observable.addObserver(this);
    }


    /**
     * Removes the observable source object that was registered to be observed.
     */
    public void removeObservableObject()
    {
        if(m_observable != null)
        {
            // deleteObservers removes every observer of the observable, not only this monitor.
            m_observable.deleteObservers();
            m_observable = null;
        }
    }


    /**
     * Run the given runnable while this progress monitor is shown
     * to monitor the progress of the runnable.
     *
     * @param aRun A runnable will be running.
     * @param aFlag Whether or not the component is silent
     */
    private void start(Runnable aRun, boolean aFlag)
    {
        start(aRun, aFlag, null);
    }

    /**
     * Run the given runnable while this progress monitor is shown
     * to monitor the progress of the runnable.
     *
     * @param aRun A runnable will be running.
     * @param aFlag Whether or not the component is silent
     * @param aTime How long to wait before showing the dialog, or null to show it immediately
     */
    private void start(Runnable aRun, boolean aFlag, Long aTime)
    {
        final Runnable run = aRun;

        // m_isFinish is set only when the runnable returns normally. The finally block still
        // detaches the observable, hides the dialog and clears the running flag when it throws.
        final Runnable finishTask = new Runnable() {
              public void run() {
                try {
                    run.run();
                    ProgressMonitor.this.m_isFinish = true;
                } finally {
                    removeObservableObject();
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            m_dialog.setVisible(false);
                        }
                    });
                    m_isRunning = false;
                }
               }
          };

        m_isSilent = aFlag;

        // Once finished, the monitor does not start again. m_isSilent has still been updated
        // above.
        if(m_isFinish || m_dialog == null)
            return;

        if(m_dialog != null)
        {
            m_dialog.setLocationRelativeTo(m_parent);
            // Set before showing, because the visibility checks require it.
            m_isRunning = true;
            if ( aRun != null ) {
              m_thread = new Thread(finishTask);
              // The worker thread is named "P" plus its id padded to three digits. For example, id
              // 7 gives "P007" and id 1234 gives "P1234".
              m_thread.setName(String.format("P%03d", m_thread.getId()));
              m_thread.start();
            }

            if(aTime == null) {
                // Visibility is decided from the running, finished and silent flags. The dialog is
                // then disposed.
                m_dialog.setVisible(m_isRunning && !m_isFinish && !m_isSilent);
                m_dialog.dispose();
            }else{
                // The dialog appears after aTime milliseconds only if the work is still running,
                // not finished and not silent. Work that ends sooner never shows a dialog.
                new BGRunner(aTime).start();
            }
        }
    }


    /**
     * Sets the Thread this monitor applies to and starts it.
     *
     * @param aThread The Thread to apply the monitor to, which is then started.
     */
    public void setWorkThread(Thread aThread)
    {
        if(aThread != null)
        {
            m_thread = aThread;
            // A thread that is already alive is only recorded, not started again.
            if(!m_thread.isAlive())
                m_thread.start();
        }
    }


    /**
     * Runs the runnable within a separate thread and shows the dialog
     * after a delay if the runnable is still running.
     *
     * @param aRunnable The task to execute.
     */
    public void waitAndInvoke(Runnable aRunnable)
    {
      this.waitAndInvoke(WAIT_TIME, aRunnable);
    }

    /**
     * aWaitTime is in milliseconds, as with WAIT_TIME.
     */
    public void waitAndInvoke(long aWaitTime, Runnable aRunnable)
    {
        m_progressBar.setIndeterminate(getIndeterminate());
        start(aRunnable, false, aWaitTime);
    }

    /**
     * Starts progress monitoring of the given runnable.
     *
     * @param aRunnable The runnable process to monitor.
     */
    public void invokeAndWait(Runnable aRunnable)
    {
      this.invokeAndWait(false, aRunnable);
    }

    /**
     * Starts progress monitoring of the given runnable.
     *
     * @param aRunnable The runnable process to monitor.
     * @param aFlag Whether or not the component is silent
     */
    public void invokeAndWait(boolean aFlag, Runnable aRunnable)
    {
        m_progressBar.setIndeterminate(getIndeterminate());

        start(aRunnable, aFlag);
    }


    /**
     * Starts progress monitoring of the given background task.
     *
     * @param aTask The background task to monitor.
     */
    public void invokeAndWait(IBackgroundTask<Object> aTask)
    {
      this.invokeAndWait(false, aTask);
    }

    /**
     * Starts progress monitoring of the given background task.
     *
     * @param aTask The background task to monitor.
     * @param aFlag Whether or not the component is silent
     */
    public void invokeAndWait(boolean aFlag, IBackgroundTask<Object> aTask)
    {
        m_progressBar.setIndeterminate(getIndeterminate());

        startBackTask(aFlag, aTask);
    }

    /**
     * Run the given task while this progress monitor is shown
     * to monitor the progress of the task.
     *
     * @param aSync Whether or not the component is silent
     * @param aTask A task will be running.
     */
    private void startBackTask(boolean aSync, IBackgroundTask<Object> aTask)
    {
        final IBackgroundTask<Object> task = aTask;
        m_isSilent = aSync;

        // Nothing starts after finish or abort, or without a dialog.
        if(m_isFinish || m_dialog == null)
            return;

        if(m_dialog == null || m_isFinish || m_isAbort)
            return;

        m_dialog.setLocationRelativeTo(m_parent);
        if(task != null) {
            m_task = new BackgroundTask<Object>(task);
            // Each call creates a new single-thread executor for the task.
            Executors.newSingleThreadExecutor().execute(m_task);
        }
        m_isRunning = true;
        // A silent run never shows the dialog. Otherwise it stays visible until onCompletion or
        // abort hides it.
        m_dialog.setVisible(!aSync);
    }

    /**
     * Hides the cancel button and shrinks the dialog accordingly.
     */
    public void HidCancelButton()
    {
        m_btnCancel.setVisible(false);
        // The height shrinks by 30 pixels, for example from 120 to 90, to drop the hidden button
        // row.
        m_dialog.setSize(m_dialog.getWidth(), m_dialog.getHeight() - 30);
    }

    //shows the progress dialog after a delay if the task is still running
    private class BGRunner extends Thread {

      private long waittime = WAIT_TIME;

      public BGRunner(long aTime) {
        this.waittime = aTime;
      }

      public void run() {
        try {
          // An interrupt just ends the wait early. The visibility check below still runs.
          sleep(waittime);
        } catch (InterruptedException e) {
        }
        m_dialog.setVisible(m_isRunning && !m_isFinish && !m_isSilent);
        m_dialog.dispose();
      }
    }

    /**
     * Exposes the wrapped FutureTask through Future, so abort can cancel it and callers can wait
     * for its result.
     */
    class BackgroundTask<V> implements Runnable, Future<V>
    {
        private final FutureTask<V> bgTask = new BackgroundFutureTask();
        private IBackgroundTask<V> delgateTask = null;

        /**
         * Constructs a background task executed in another thread.
         *
         * @param aTask the task to execute
         */
        public BackgroundTask(IBackgroundTask<V> aTask) {
          delgateTask = aTask;
        }

        /*
         * @see java.lang.Runnable#run()
         */
        public void run()
        {
            bgTask.run();
        }


        /**
         * Updates the progress of this task, executed
         * on the event-dispatch thread.
         *
         * @param aCurrent The current step.
         * @param aTotal The total number of steps.
         */
        protected void setProgress(final int aCurrent, final int aTotal)
        {
            // The progress update is posted asynchronously to the event dispatch thread. The
            // default onProgress does nothing.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    BackgroundTask.this.onProgress(aCurrent, aTotal);
                }
            });
        }

        //execute the task delegated
        protected V doWork() throws Exception {
            return delgateTask.doWork();
        }

        /**
         * The onCompletion method is called on the event dispatch thread
         * when this task has completed either normally
         * or due to cancellation or an exception.
         * If the doWork method throws an exception,
         * {@code aError} will be non-null.
         * If the task is cancelled, {@code aCancelled} will be true.
         *
         * @param aError null, unless an exception was thrown.
         * @param aCancelled true if the task was cancelled.
         */
        protected void onCompletion(V aResult, Throwable aError, boolean aCancelled) {
            // A cancelled task marks the monitor aborted. Otherwise m_isAbort is set to false
            // here, and m_isFinish has already been set in done() on success.
            m_isAbort = aCancelled;
            removeObservableObject();
            m_dialog.setVisible(false);
            m_isRunning = false;
        }

        /**
         * Called on the event dispatch thread to notify of
         * task progress.
         * @param aIndex task index
         * @param aMax index total
         */
        protected void onProgress(int aIndex, int aMax) {
        }

        public V get() throws InterruptedException, ExecutionException
        {
            return this.bgTask.get();
        }

        public V get(long arg0, TimeUnit arg1) throws InterruptedException, ExecutionException,
                                                      TimeoutException
        {
            return this.bgTask.get(arg0, arg1);
        }

        public boolean isCancelled()
        {
            return this.bgTask.isCancelled();
        }

        public boolean isDone()
        {
            return this.bgTask.isDone();
        }

        public boolean cancel(boolean arg0)
        {
            return this.bgTask.cancel(arg0);
        }


        private class BackgroundFutureTask extends FutureTask<V> {
          public BackgroundFutureTask() {
            super(new Callable<V>() {
                public V call() throws Exception {
                  // The executor thread is renamed with the same "P%03d" pattern as the threads
                  // started by start().
                  long id = Thread.currentThread().getId();
                  Thread.currentThread().setName(String.format("P%03d", id));
                  return doWork();
                }
            });
          }

          /**
           * FutureTask calls this on whichever thread completed or cancelled the future. The
           * completion is moved onto the event dispatch thread, and runs inline when already
           * there, for example when Cancel was pressed.
           */
          protected final void done() {
            Runnable doCompletion = new Runnable() {
              public void run() {
                Throwable error = null;
                V result = null;
                boolean cancelled = false;
                // m_isFinish is set only when doWork returned normally. An exception leaves it
                // false and hands the cause to onCompletion as aError.
                try { result = get(); m_isFinish = true;
                } catch (ExecutionException e) {
                  error = e.getCause();
                } catch (CancellationException e) {
                  cancelled = true;
                } catch (InterruptedException e) {
                  // Should not happen, done by definition.
                } finally {
                  // Runs exactly once per task, whether it succeeded, failed or was cancelled, so
                  // the observer is removed and the dialog hidden in every case.
                  onCompletion(result, error, cancelled);
                }
              }
            };
            if (SwingUtilities.isEventDispatchThread()) {
              doCompletion.run();
            } else {
              SwingUtilities.invokeLater(doCompletion);
            }
          }
      }
    }
}
