/*
 * Single-method callback; Node.notifyObservers calls update on the caller's thread, with the
 * observed object and the message.
 */
package oracle.ide.model;

/**
 * Told of a change of a subject it is attached to.
 */
public interface Observer
{
  void update(Object observed, UpdateMessage change);
}
