package oracle.ide;

/**
 * The command line the IDE was started with.
 */
public class IdeArgs
{
  private final String[] _args;

  public IdeArgs(String[] args)
  {
    _args = args != null ? args.clone() : new String[0];
  }

  public String[] getArgs()
  {
    return _args.clone();
  }
}
