/*
 * Pairs an EventID with the object it concerns, held as the EventObject source, so the dispatcher
 * can pass both to its handlers.
 */
package oracle.duma.gui.common.event;

import java.util.EventObject;

/**
 * An event of the migration assistant: its kind and the object it concerns.
 */
public class DUMAEvent extends EventObject
{
  private static final long serialVersionUID = 1L;

  private final EventID m_eventID;

  public DUMAEvent(EventID eventID, Object source)
  {
    super(source);
    m_eventID = eventID;
  }

  /**
   * @param flags sender's flags; no handler reads them
   */
  public DUMAEvent(EventID eventID, Object source, int flags)
  {
    this(eventID, source);
  }

  public EventID getEventID()
  {
    return m_eventID;
  }

  @Override
  public String toString()
  {
    // Prints the ID followed by the source in square brackets.
    return m_eventID + "[" + getSource() + "]";
  }
}
