/*
 * Hooks a product adds to a navigator window: a controller asked first, toolbar setup, and
 * preferences moved between the context and a layout.
 */
package oracle.ide.navigator;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controls.Toolbar;
import oracle.ide.util.PropertyAccess;

/**
 * What a product adds to a navigator window: a controller, toolbar items and preferences.
 */
public interface NavigatorInit
{
    /** The controller asked before the window's own, or null. */
    Controller getController();

    void initToolbar(Toolbar toolbar);

    /** Copies the preferences that decide what the navigator shows into the context. */
    void copyPreferencesTo(Context context);

    void loadPreferences(PropertyAccess layout);

    void savePreferences(PropertyAccess layout);
}
