/*
 * Maps each processing state to the integer code stored with a session, and back. The codes 0 to
 * 11 are given explicitly, so reordering the constants does not change them, but changing a code
 * changes what stored sessions mean.
 */
package oracle.duma.data.recovery;

/**
 * What a session of the migration tool was doing, as the action trace stores it
 * (system.dum$sessions.processing_state), so that the work can be recovered after a crash.
 */
public enum ProcessingState {
    STATE_IDLE(0),
    STATE_SCANNING(1),
    STATE_CLEANSING(2),
    STATE_CHAR_TO_CLOB(3),
    STATE_CONVERTING(4),
    STATE_CONVERTED(5),
    STATE_CONVERSION_ABORTED(6),
    STATE_REP_INSTALLING(7),
    STATE_REP_DROPPING(8),
    STATE_CHARS_TO_CLOBS(9),
    STATE_REP_FINISHED_WITHOUT_SIZE(10),
    STATE_PS_CLEANSING(11);

    private final int m_value;

    private ProcessingState(int value) {
        m_value = value;
    }

    /** The code stored in the action trace. */
    public int getStateValue() {
        return m_value;
    }

    /** The state of a stored code; an unknown code is STATE_IDLE. */
    public static ProcessingState getState(int value) {
        // A linear search over all constants. A code that no constant has, such as 42, comes back
        // as STATE_IDLE, the same as 0, so the two cannot be told apart afterwards.
        for (ProcessingState s : values()) {
            if (s.m_value == value)
                return s;
        }
        return STATE_IDLE;
    }
}
