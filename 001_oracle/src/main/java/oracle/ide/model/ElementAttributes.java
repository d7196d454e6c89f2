/*
 * Keeps an element's flags as bits of one int, changed only under the object's lock so that
 * concurrent set and unset calls don't lose bits.
 */
package oracle.ide.model;

/**
 * The flags of an element, such as whether the user may close its editor.
 */
public class ElementAttributes
{
    public static final int CLOSEABLE = 1;
    public static final int NON_RELOADABLE = 2;
    /** The element's document is saved by the save commands. */
    public static final int SAVEABLE = 4;

    private int _flags;

    public synchronized void set(int flags)
    {
        // Ors the bits in and leaves the others as they are: set(CLOSEABLE | SAVEABLE), which is
        // 5, on flags of 2 gives 7.
        _flags |= flags;
    }

    public synchronized void unset(int flags)
    {
        // Clears only the given bits: unset(4) on 7 leaves 3.
        _flags &= ~flags;
    }
}
