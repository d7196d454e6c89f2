package oracle.ide.natives;

/**
 * The desktop could not open a document.
 */
public class OpenDocumentException extends Exception
{
}
