/*
 * An unchecked exception that carries a message about a system property the program needs but
 * finds unset.
 */
package oracle.duma.gui.util;

/**
 * Thrown when a system property that the program needs is not set.
 */
public class PropertyNotSetException extends RuntimeException
{
    public PropertyNotSetException(String message)
    {
        super(message);
    }
}
