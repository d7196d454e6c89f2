/*
 * Subclasses put their work in runImpl. On the event thread, run calls it directly; on any other
 * thread it hands it to invokeAndWait and blocks until it is done.
 */
package oracle.javatools.util;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Work that must run on the event dispatch thread: run() does it there and waits, passing on what
 * it throws.
 */
public abstract class SwingClosure
{
    protected abstract void runImpl() throws Exception;

    public void run() throws Exception
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            runImpl();
            return;
        }
        // Checked exceptions cannot leave Runnable.run, so the work's exception is carried out in
        // this one-element array and rethrown after the wait.
        final Exception[] failure = new Exception[1];
        try
        {
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        runImpl();
                    }
                    catch (Exception e)
                    {
                        failure[0] = e;
                    }
                }
            });
        }
        catch (InvocationTargetException e)
        {
            // Rethrows the unwrapped cause as it was, not the InvocationTargetException.
            Throwable t = e.getTargetException();
            if (t instanceof Error)
                throw (Error) t;
            throw (RuntimeException) t;
        }
        if (failure[0] != null)
            throw failure[0];
    }
}
