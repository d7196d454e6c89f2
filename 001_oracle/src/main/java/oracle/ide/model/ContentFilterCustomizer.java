/*
 * Implemented by a view so each Context it hands out carries its content-filter settings.
 */
package oracle.ide.model;

import oracle.ide.Context;

/**
 * A view that customizes which content its contexts show: it copies its filtering preferences
 * into each context it hands out.
 */
public interface ContentFilterCustomizer
{
  void copyPreferencesTo(Context context);
}
