/*
 * Receives the CacheEvents a DataProvider fires, on the thread that ran the load.
 */
package oracle.duma.gui.cleansing.cache;

/**
 * Told of what a data provider loaded.
 */
public interface CacheEventListener
{
  void processEvent(CacheEvent event);
}
