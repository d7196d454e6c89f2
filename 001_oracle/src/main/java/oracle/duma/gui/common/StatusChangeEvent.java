/*
 * Carries a status code, together with its source, to status change listeners.
 */
package oracle.duma.gui.common;

import java.util.EventObject;

/**
 * Tells that a status of a project changed: 0 the repository status, 1 the
 * scan status, 2 the conversion status, 4 the compatibility (the codes the
 * project fires).
 */
public class StatusChangeEvent extends EventObject
{
  /**
   * Holds the code exactly as the firing code passes it; the constructor does not check it.
   */
  private final int m_status;

  public StatusChangeEvent(Object source, int status)
  {
    super(source);
    m_status = status;
  }
}
