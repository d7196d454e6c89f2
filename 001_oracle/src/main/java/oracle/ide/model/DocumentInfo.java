/*
 * Holds one name, set once by the constructor; Recognizer keeps one per node class.
 */
package oracle.ide.model;

/**
 * What the IDE shows of a kind of document: its name.
 */
public class DocumentInfo
{
    private final String _name;

    public DocumentInfo(String name)
    {
        _name = name;
    }
}
