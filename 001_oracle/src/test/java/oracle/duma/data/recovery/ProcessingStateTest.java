package oracle.duma.data.recovery;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ProcessingStateTest
{
  @Test
  void storedCodesRoundTrip() {
    for (ProcessingState s : ProcessingState.values())
      assertSame(s, ProcessingState.getState(s.getStateValue()));
    // the codes the SQL of the repository and the recovery name
    assertSame(ProcessingState.STATE_IDLE, ProcessingState.getState(0));
    assertSame(ProcessingState.STATE_CHAR_TO_CLOB, ProcessingState.getState(3));
    assertSame(ProcessingState.STATE_REP_FINISHED_WITHOUT_SIZE, ProcessingState.getState(10));
    assertSame(ProcessingState.STATE_IDLE, ProcessingState.getState(99));
  }
}
