/*
 * Base for managers that own one navigator window, which subclasses create; it also finds the
 * folder a context is about.
 */
package oracle.ide.navigator;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;

/**
 * Makes and keeps a navigator window.
 */
public abstract class NavigatorManager
{
    /** The manager's window, made on first use. */
    public abstract NavigatorWindow getNavigatorWindow();

    /** The folder that the context is about, such as a folder of a project's content, or null. */
    public static Element getFolderFromContext(Context context)
    {
        Element e = context.getElement();
        // Returns the context's element only when it is a Folder; any other element, or none,
        // gives null.
        return e instanceof Folder ? e : null;
    }
}
