/*
 * The dispatcher calls handlEvent on the event dispatch thread; a runtime exception it throws is
 * logged and counts as no refusal.
 */
package oracle.duma.gui.common.event;

/**
 * Receives the events of the EventDispatcher. The answer is 0 when the event does not concern the
 * handler, EventDispatcher.ACCEPTED (2) when it acted on it, and EventDispatcher.REFUSED (8) to
 * veto an operation asked with askOperationImmediately.
 */
public interface EventHandler
{
  int handlEvent(DUMAEvent event);
}
