// Stand-in for the installer framework's wizard window: one flow state at a time, with Back, Next and Cancel.
package oracle.install.commons.flow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.CountDownLatch;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import oracle.install.commons.base.summary.Summary;
import oracle.install.commons.util.Resource;

public class WizardFrame extends JFrame
{
  private final Flow flow;
  private final Resource labels;
  private final CountDownLatch done = new CountDownLatch(1);
  private final Deque<String> history = new ArrayDeque<String>();
  private final JLabel title = new JLabel();
  private final JButton back = new JButton("< Back");
  private final JButton next = new JButton("Next >");
  private Flow.State state;
  private Component shown;

  private WizardFrame(Flow flow, String name, Resource labels)
  {
    super(name);
    this.flow = flow;
    this.labels = labels;
    JButton cancel = new JButton("Cancel");
    JPanel buttons = new JPanel();
    buttons.add(back);
    buttons.add(next);
    buttons.add(cancel);
    add(title, BorderLayout.NORTH);
    add(buttons, BorderLayout.SOUTH);
    back.addActionListener(e -> show(history.pop(), true));
    next.addActionListener(e -> onNext());
    cancel.addActionListener(e -> finish());
    String logo = labels.getString("application.logo", null);
    if (logo != null && WizardFrame.class.getResource(logo) != null)
      setIconImage(new ImageIcon(WizardFrame.class.getResource(logo)).getImage());
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setSize(720, 480);
  }

  /** Shows the wizard and returns when the flow ends or is cancelled. */
  public static void run(Flow flow, String name, Resource labels) throws Exception
  {
    WizardFrame[] frame = new WizardFrame[1];
    SwingUtilities.invokeAndWait(() -> {
      frame[0] = new WizardFrame(flow, name, labels);
      frame[0].setVisible(true);
      frame[0].show(flow.getStart(), false);
    });
    frame[0].done.await();
  }

  private void show(String id, boolean again)
  {
    try
    {
      while (true)
      {
        state = flow.enter(id);
        View view = flow.getView(state);
        boolean last = false;
        if (state.getViewId() == null)
        {
          flow.validate(state);
          String to = flow.next(state);
          last = to == null;
          if (!last)
          {
            id = to;
            continue;
          }
        }
        Component c;
        if (view != null)
        {
          view.onEvent(flow.getContext(), again ? EventType.LOAD : EventType.INIT);
          view.localize(flow.getContext());
          c = view.getView();
        }
        else
          c = new JScrollPane(new JTextArea(Summary.getInstance().getCategories().isEmpty() ? state.id
              : Summary.getInstance().toString()));
        if (shown != null)
          remove(shown);
        add(shown = c, BorderLayout.CENTER);
        title.setText(labels.getString(state.titleKey, state.id));
        back.setEnabled(!history.isEmpty());
        next.setText(last ? "Close" : "Next >");
        revalidate();
        repaint();
        return;
      }
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  private void onNext()
  {
    try
    {
      View view = flow.getView(state);
      String to = null;
      if (state.getViewId() != null)
      {
        if (view != null)
          view.processInput(flow.getContext());
        flow.validate(state);
        to = flow.next(state);
      }
      if (to == null)
      {
        finish();
        return;
      }
      history.push(state.id);
      show(to, false);
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  private void finish()
  {
    dispose();
    done.countDown();
  }
}
