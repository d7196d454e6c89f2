/*
 * Declares one operation: switch the navigator to showing the given application.
 */
package oracle.ide.navigator;

import oracle.ide.model.Workspace;

/**
 * A navigator that shows one of several applications and can switch to another.
 */
public interface ApplicationNavigatorWindow
{
  void selectApplication(Workspace application);
}
