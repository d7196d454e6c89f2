package oracle.duma.gui.common.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class EventDispatcherTest
{
  private static class Recorder implements EventHandler
  {
    final List<EventID> seen = new ArrayList<EventID>();
    final int answer;

    Recorder(int answer)
    {
      this.answer = answer;
    }

    public int handlEvent(DUMAEvent event)
    {
      seen.add(event.getEventID());
      return answer;
    }
  }

  @Test
  void deliversToRegisteredHandlersOnly() throws Exception
  {
    EventDispatcher dispatcher = EventDispatcher.getInstance();
    Recorder registered = new Recorder(0);
    Recorder unregistered = new Recorder(0);
    dispatcher.registerHandler(registered);
    dispatcher.registerHandler(unregistered);
    dispatcher.unregisterHandler(unregistered);
    try
    {
      dispatcher.dispath(new DUMAEvent(EventID.SCANNING_START, this));
      SwingUtilities.invokeAndWait(() -> { });
      assertEquals(List.of(EventID.SCANNING_START), registered.seen);
      assertTrue(unregistered.seen.isEmpty());
    }
    finally
    {
      dispatcher.unregisterHandler(registered);
    }
  }

  @Test
  void aRefusingHandlerVetoesTheOperation()
  {
    EventDispatcher dispatcher = EventDispatcher.getInstance();
    Recorder accepting = new Recorder(EventDispatcher.ACCEPTED);
    Recorder refusing = new Recorder(EventDispatcher.REFUSED);
    Recorder after = new Recorder(EventDispatcher.ACCEPTED);
    dispatcher.registerHandler(accepting);
    try
    {
      assertTrue(dispatcher.askOperationImmediately(new DUMAEvent(EventID.DB_WILL_DISCONNECT, this)));
      dispatcher.registerHandler(refusing);
      dispatcher.registerHandler(after);
      assertFalse(dispatcher.askOperationImmediately(new DUMAEvent(EventID.DB_WILL_DISCONNECT, this, 4)));
      assertEquals(2, accepting.seen.size());
      assertTrue(after.seen.isEmpty());
    }
    finally
    {
      dispatcher.unregisterHandler(accepting);
      dispatcher.unregisterHandler(refusing);
      dispatcher.unregisterHandler(after);
    }
  }
}
