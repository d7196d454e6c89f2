// Stand-in for the installer framework's setup driver: the product's registered driver, its setup bean and its install jobs.
package oracle.install.commons.base.driver.common;

import oracle.install.commons.util.progress.CompositeJob;

public abstract class SetupDriver<T>
{
  private static String driverClassName;
  private static SetupDriver<?> instance;

  protected T setupBean;

  /** Names the driver class that getInstance creates. */
  public static synchronized void registerDriver(String className)
  {
    driverClassName = className;
    instance = null;
  }

  @SuppressWarnings("rawtypes")
  public static synchronized SetupDriver getInstance()
  {
    if (instance == null)
    {
      try
      {
        instance = (SetupDriver<?>)Class.forName(driverClassName).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalStateException("No setup driver " + driverClassName, e);
      }
    }
    return instance;
  }

  public T getSetupBean()
  {
    return setupBean;
  }

  /** Fills the setup bean from the environment before the flow starts. */
  public void load() throws SetupDriverException
  {
  }

  protected abstract CompositeJob prepareJob() throws SetupDriverException;

  /** Builds the setup jobs and runs them. */
  public void install() throws SetupDriverException
  {
    try
    {
      prepareJob().run();
    }
    catch (SetupDriverException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new SetupDriverException(e);
    }
  }
}
