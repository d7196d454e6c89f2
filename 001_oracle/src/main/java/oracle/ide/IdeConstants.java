/*
 * Ids of the UpdateMessages that Ide's system subject sends to its observers.
 */
package oracle.ide;

/**
 * Message ids that the IDE's system subject sends to its observers.
 */
public interface IdeConstants
{
  int ACTIVE_PROJECT_CHANGED = 100;
  int ACTIVE_WORKSPACE_CHANGED = 101;
}
