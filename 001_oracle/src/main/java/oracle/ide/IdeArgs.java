/*
 * Keeps its own copy of the start-up arguments, with null becoming an empty array. getArgs hands
 * out a new copy on each call, so callers can't change the stored ones.
 */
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

  /** Whether the command line holds that switch, such as "-nonag". */
  public boolean hasArg(String arg)
  {
    // An exact, case-sensitive match against whole arguments only.
    return java.util.Arrays.asList(_args).contains(arg);
  }

  public String[] getArgs()
  {
    return _args.clone();
  }

  /** Whether the IDE makes its windows: not on a headless VM. */
  public boolean getCreateUI()
  {
    return !java.awt.GraphicsEnvironment.isHeadless();
  }
}
