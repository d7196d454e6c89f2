/*
 * Single callback; the event's state change says whether the application was removed or added.
 */
package oracle.ide.navigator;

import java.util.EventListener;

/**
 * Hears when the application that a navigator shows is removed or added.
 */
public interface ApplicationChangeListener extends EventListener
{
  void applicationChanged(ApplicationChangeEvent event);
}
