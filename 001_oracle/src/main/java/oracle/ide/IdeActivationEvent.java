package oracle.ide;

/**
 * The IDE gained or lost the focus of the desktop.
 */
public class IdeActivationEvent
{
}
