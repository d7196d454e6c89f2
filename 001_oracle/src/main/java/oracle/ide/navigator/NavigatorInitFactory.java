/*
 * Makes one NavigatorInit for each project navigator window, given that window and its context.
 */
package oracle.ide.navigator;

import oracle.ide.Context;

/**
 * Makes the init of a product for each project navigator window.
 */
public interface NavigatorInitFactory
{
  NavigatorInit newNavigatorInit(ProjectNavigatorWindow window, Context context);
}
