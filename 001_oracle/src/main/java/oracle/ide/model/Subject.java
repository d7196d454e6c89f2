/*
 * Contract for keeping and notifying observers; Node implements it with a copy-on-write list and
 * notifies observers in the order they attached.
 */
package oracle.ide.model;

/**
 * Something that tells its observers when it changes.
 */
public interface Subject
{
    void attach(Observer observer);

    void detach(Observer observer);

    void notifyObservers(Object observed, UpdateMessage change);
}
