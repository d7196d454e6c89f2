// Stand-in for the installer framework's view events.
package oracle.install.commons.flow;

public enum EventType
{
  INIT, LOAD
}
