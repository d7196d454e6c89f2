/*
 * Declares what every shown element supplies: a short display label and the object it stands for.
 */
package oracle.ide.model;

/**
 * Something the IDE shows, such as in a navigator's tree.
 */
public interface Element
{
    String getShortLabel();

    /** What the element stands for: a wrapper's wrapped object, else the element itself. */
    Object getData();
}
