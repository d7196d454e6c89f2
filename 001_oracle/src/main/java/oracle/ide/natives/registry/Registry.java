package oracle.ide.natives.registry;

/**
 * The Windows registry, read through the IDE's native library; NativeHandler hands one out only
 * while that library is loaded.
 */
public class Registry
{
}
