package oracle.bali.ewt.wizard;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.event.Cancelable;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;

/**
 * A wizard built as the tree's wizards build theirs (pages that fill themselves in initPage, a
 * selection listener that checks the page left forward and steps back when it fails, doNext and
 * doPrevious overrides, finish work after super.doFinish), driven through its buttons; headless.
 */
class WizardTest
{
  static class Page extends WizardPage
  {
    final JTextField field = new JTextField();
    boolean verifies = true;
    int entered;

    Page(String name)
    {
      super(new JLabel(), "");
      setContent(field);
      setLabel(name);
      setPageTitle(name + " title");
    }
  }

  static class TestWizard extends Wizard
  {
    final List<String> log;
    private WizardPage m_currentPage;

    TestWizard(List<Page> pages, List<String> log)
    {
      this.log = log;
      setRoadmapVisible(true);
      setDefaultWizardSize(0);
      for (Page p : pages)
        addPage(p);
      addWizardListener(new WizardListener()
      {
        public void wizardSelectionChanged(WizardEvent e)
        {
          WizardPage previous = getPreviousPage(e.getPage());
          if (previous != null && m_currentPage == previous)
          {
            previous.setValid(((Page) previous).verifies);
            if (!previous.isValid())
            {
              doPrevious();
              return;
            }
          }
          ((Page) e.getPage()).entered++;
          m_currentPage = e.getPage();
        }

        public void wizardApplyState(WizardEvent e)
        {
          log.add("apply " + e.getPage().getLabel());
        }

        public void wizardFinished(WizardEvent e)
        {
          log.add("finished");
        }

        public void wizardCanceled(WizardEvent e)
        {
          log.add("canceled");
        }
      });
    }

    public void selectPage(WizardPage page)
    {
      super.setSelectedPage(page);
    }

    protected void doNext()
    {
      if (validateSelectedPage())
      {
        WizardPage next = getNextPage(getSelectedPage());
        if (next != null)
          selectPage(next, false);
      }
    }

    protected void doPrevious()
    {
      WizardPage previous = getPreviousPage(getSelectedPage());
      if (previous != null)
      {
        selectPage(previous, false);
        m_currentPage = previous;
      }
    }

    protected void doFinish()
    {
      super.doFinish();
      log.add("finish work");
    }
  }

  @Test
  void nextBackFinishWithPagesThatRefuseToAdvance()
  {
    Page welcome = new Page("Welcome"), name = new Page("Name"), pattern = new Page("Pattern"),
         check = new Page("Check"), last = new Page("Summary");
    name.addWizardValidateListener(e -> {
      if (name.field.getText().isEmpty())
        ((Cancelable) e).cancel();
    });
    pattern.setEnabled(false);
    TestWizard w = new TestWizard(List.of(welcome, name, pattern, check, last), new ArrayList<String>());
    w.selectPage(welcome);
    assertEquals("Welcome title", text(w, "Welcome title").getText());
    assertTrue(SwingUtilities.isDescendingFrom(welcome.field, w));
    assertFalse(button(w, "< Back").isEnabled());
    assertFalse(button(w, "Finish").isEnabled());

    button(w, "Next >").doClick();
    assertSame(name, w.getSelectedPage());
    assertFalse(SwingUtilities.isDescendingFrom(welcome.field, w));
    button(w, "Next >").doClick(); // empty field: the validate listener keeps the wizard here
    assertSame(name, w.getSelectedPage());
    name.field.setText("x");
    button(w, "Next >").doClick(); // the disabled page is passed over
    assertSame(check, w.getSelectedPage());
    assertEquals(3, w.getCurrentPageIndex());

    check.verifies = false; // the selection listener sends the wizard back to the failing page
    button(w, "Next >").doClick();
    assertSame(check, w.getSelectedPage());
    assertFalse(check.isValid());
    assertEquals(0, last.entered);

    button(w, "< Back").doClick();
    assertSame(name, w.getSelectedPage());
    assertEquals(2, name.entered);
    check.verifies = true;
    button(w, "Next >").doClick();
    button(w, "Next >").doClick();
    assertSame(last, w.getSelectedPage());
    assertFalse(button(w, "Next >").isEnabled());
    last.setCanAdvance(false);
    assertFalse(button(w, "Finish").isEnabled());
    last.setCanAdvance(true);
    assertTrue(w.log.isEmpty());
    button(w, "Finish").doClick();
    assertEquals(List.of("apply Summary", "finished", "finish work"), w.log);
  }

  private static AbstractButton button(Container c, String text)
  {
    return (AbstractButton) XvfbDisplay.find(c, AbstractButton.class, text);
  }

  private static JLabel text(Container c, String text)
  {
    return (JLabel) XvfbDisplay.find(c, JLabel.class, text);
  }
}
