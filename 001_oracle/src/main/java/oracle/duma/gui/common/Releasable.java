/*
 * Lets an object free the resources it holds when the program shuts down.
 */
package oracle.duma.gui.common;

/**
 * An object that holds resources to free when the program quits
 * (see DUMAAddin.registerRelease).
 */
public interface Releasable
{
  void release();
}
