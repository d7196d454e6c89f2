/*
 * Maps a view class to a factory class. print looks up the factory, builds it with its no-argument
 * constructor, and sends its Printable through a PrinterJob once the user confirms the print
 * dialog.
 */
package oracle.ide.print;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.view.View;

/**
 * Prints the documents of views through the print factory registered for the view's class.
 */
public final class PrintManager
{
  private static final PrintManager INSTANCE = new PrintManager();

  /**
   * Keys match the view's exact runtime class, so a subclass of a registered view class gets no
   * factory. Registering a class again replaces its factory.
   */
  private final Map<Class, Class> _factories = new HashMap<Class, Class>();

  private PrintManager()
  {
  }

  public static PrintManager getPrintManager()
  {
    return INSTANCE;
  }

  /** The factory class, a DocumentPrintFactory, prints the views of that class. */
  public synchronized void registerDocumentPrintFactory(Class viewClass, Class factoryClass)
  {
    _factories.put(viewClass, factoryClass);
  }

  /** Asks the user for a printer and prints the view's document there; false when cancelled. */
  public boolean print(View view) throws PrinterException
  {
    Class factoryClass;
    synchronized (this)
    {
      // Only the lookup holds the lock, so the print dialog and the printing don't block
      // registration.
      factoryClass = _factories.get(view.getClass());
    }
    DocumentPrintFactory factory;
    try
    {
      factory = (DocumentPrintFactory) factoryClass.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException | NullPointerException e)
    {
      // An unregistered view gives a null factory class. Its NullPointerException, like any
      // reflection failure, becomes this PrinterException.
      throw new PrinterException("No print factory for " + view.getClass().getName());
    }
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable(factory.getPrintable(view));
    if (!job.printDialog())
      return false;
    job.print();
    return true;
  }
}
