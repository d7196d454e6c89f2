package oracle.ide.natives.registry;

/**
 * The registry can't be read: the native library is not loaded.
 */
public class RegistryNotAvailableException extends Exception
{
}
