/*
 * Entry point: parses the arguments and captures the caller's context class loader, then runs
 * IdeImpl.start on the event dispatch thread with that loader.
 */
package oracle.ideimpl;

import oracle.ide.IdeArgs;
import oracle.javatools.util.SwingClosure;

/**
 * The IDE's start, called by the boot loader: it starts the IDE on the event dispatch thread,
 * with the addins loaded through the loader the boot set as context loader.
 */
public final class Main
{
  private Main()
  {
  }

  public static void main(String[] args) throws Exception
  {
    final IdeArgs ideArgs = new IdeArgs(args);
    final ClassLoader loader = Thread.currentThread().getContextClassLoader();
    new SwingClosure()
    {
      protected void runImpl() throws Exception
      {
        // The event thread gets the same context loader, so class lookups there see the addins'
        // classes.
        Thread.currentThread().setContextClassLoader(loader);
        IdeImpl.start(ideArgs, loader);
      }
    }.run();
  }
}
