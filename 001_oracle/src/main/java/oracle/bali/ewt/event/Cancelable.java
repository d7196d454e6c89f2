/*
 * One method through which an event's receiver stops the announced action.
 */
package oracle.bali.ewt.event;

/**
 * An event whose receiver can stop the action it announces, e.g. a wizard page that refuses to be
 * left.
 */
public interface Cancelable
{
  void cancel();
}
