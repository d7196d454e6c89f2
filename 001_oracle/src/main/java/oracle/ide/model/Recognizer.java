/*
 * Two static maps under the class lock: extension to node class, which NodeFactory uses to pick
 * the class of a new node, and node class to its DocumentInfo.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the extensions of URLs to the node classes that stand for their documents.
 */
public final class Recognizer
{
    private static final Map<String, Class> _classes = new HashMap<String, Class>();
    private static final Map<Class, DocumentInfo> _infos = new HashMap<Class, DocumentInfo>();

    /** Maps the extension, such as ".help", to the node class. */
    public static synchronized void mapExtensionToClass(String extension, Class nodeClass)
    {
        // Keys are lower-cased, so .HELP and .help map alike; a later mapping replaces an earlier
        // one.
        _classes.put(extension.toLowerCase(), nodeClass);
    }

    public static synchronized void registerDocumentInfo(Class nodeClass, DocumentInfo info)
    {
        _infos.put(nodeClass, info);
    }

    /** The node class of the URL's extension, or Node when none is mapped. */
    public static synchronized Class recognize(URL url)
    {
        String path = url.getPath();
        int dot = path.lastIndexOf('.');
        // Only a dot after the last slash counts: /a.b/c has no extension and gives Node, while
        // /x/Doc.Help looks up .help.
        Class c = dot > path.lastIndexOf('/') ? _classes.get(path.substring(dot).toLowerCase()) : null;
        return c != null ? c : Node.class;
    }
}
