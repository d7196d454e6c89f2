/*
 * Builds its rows by walking the step models from getPreConversionModel through getNext, laid out
 * top to bottom with glue beneath. It tracks the selected row index and tells its listeners when
 * the selection changes. It listens to every step model but passes on SQLStatus events only from
 * the selected one, on the event thread.
 */
package oracle.duma.gui.conversion.panel.step;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.model.DBConvertorModel;
import oracle.duma.gui.conversion.model.step.ConvertApplicationTableModel;

/**
 * The steps of a conversion, one row each in plan order, of which one is selected. The listeners
 * hear of a change of the selection ("Selection Changed") and of the statement changes of the
 * selected step ("SQLStatus").
 */
public class ConversionStepPanelGroup extends JPanel implements PropertyChangeListener
{
  public static final String SELECTION_CHANGED = "Selection Changed";

  private final List<ConversionStepPanel> m_panels = new ArrayList<ConversionStepPanel>();
  private final List<PropertyChangeListener> m_listeners = new ArrayList<PropertyChangeListener>();
  /**
   * -1 means no row is selected.
   */
  private int m_selected = -1;

  public ConversionStepPanelGroup(DBConvertorModel model)
  {
    super(new GridBagLayout());
    setBackground(Color.white);
    refreshStepModel(model);
  }

  /**
   * Shows the steps of the model, keeping the selected position.
   */
  public void refreshStepModel(DBConvertorModel model)
  {
    // Detaching from the old models first keeps their events from reaching this group once their
    // rows are gone.
    for (ConversionStepPanel p : m_panels)
      p.getStepModel().removePropertyChangeListener(this);
    m_panels.clear();
    removeAll();
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.weightx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    for (ConvertorStepModel step = model.getPreConversionModel(); step != null; step = step.getNext())
    {
      // Each row's listener captures its own position, so clicking a row selects exactly that
      // index.
      final int index = m_panels.size();
      ConversionStepPanel panel = new ConversionStepPanel(step);
      panel.addMouseListener(new MouseAdapter()
      {
        @Override
        public void mousePressed(MouseEvent e)
        {
          setSelectedIndex(index);
        }
      });
      step.addPropretyChangeListener(this);
      m_panels.add(panel);
      c.gridy = index;
      add(panel, c);
    }
    c.gridy = m_panels.size();
    c.weighty = 1;
    // The glue takes all spare height, which keeps the rows packed at the top.
    add(Box.createGlue(), c);
    int selected = m_selected;
    // Resetting to -1 first stops setSelectedIndex from ignoring an unchanged index, so the new
    // row is highlighted and the listeners hear of it. The old position is clamped: 5 with four
    // new rows selects 3, and with no rows it becomes -1, which leaves nothing selected.
    m_selected = -1;
    if (selected >= 0)
      setSelectedIndex(Math.min(selected, m_panels.size() - 1));
    revalidate();
    repaint();
  }

  public void addSelectionChangeListener(PropertyChangeListener listener)
  {
    m_listeners.add(listener);
  }

  public void setSelectedIndex(int index)
  {
    // Out-of-range and unchanged indexes are ignored, so gotoNextStep on the last row and
    // gotoPriviousStep on the first do nothing, while gotoNextStep with no selection picks row 0.
    if (index < 0 || index >= m_panels.size() || index == m_selected)
      return;
    int old = m_selected;
    if (old >= 0)
      m_panels.get(old).setSelected(false);
    m_selected = index;
    m_panels.get(index).setSelected(true);
    // The old value is -1 when nothing was selected before.
    fire(new PropertyChangeEvent(this, SELECTION_CHANGED, old, index));
  }

  public ConversionStepPanel getCurrentSelectedPanel()
  {
    return m_selected < 0 ? null : m_panels.get(m_selected);
  }

  public ConversionStepPanel getFirstPanel()
  {
    // Throws IndexOutOfBoundsException when the model has no steps.
    return m_panels.get(0);
  }

  /**
   * @return the row of the application tables step, or null if the conversion has none
   */
  public ConversionStepPanel getConvertApplictionTableStepPanel()
  {
    for (ConversionStepPanel p : m_panels)
      if (p.getStepModel() instanceof ConvertApplicationTableModel)
        return p;
    return null;
  }

  public void gotoNextStep()
  {
    setSelectedIndex(m_selected + 1);
  }

  public void gotoPriviousStep()
  {
    setSelectedIndex(m_selected - 1);
  }

  /**
   * Passes the statement changes of the selected step on to the listeners, on the event thread.
   */
  public void propertyChange(final PropertyChangeEvent evt)
  {
    if (!"SQLStatus".equals(evt.getPropertyName()) || getCurrentSelectedPanel() == null
        || evt.getSource() != getCurrentSelectedPanel().getStepModel())
      return;
    SwingUtilities.invokeLater(() -> fire(evt));
  }

  private void fire(PropertyChangeEvent evt)
  {
    // Iterating over a copy lets a listener add or remove listeners while it is being notified.
    for (PropertyChangeListener l : new ArrayList<PropertyChangeListener>(m_listeners))
      l.propertyChange(evt);
  }
}
