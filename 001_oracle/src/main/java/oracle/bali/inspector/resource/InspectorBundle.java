package oracle.bali.inspector.resource;

import java.util.ListResourceBundle;

/**
 * Base (English) texts of the property inspector; the keys are those of the locale variants.
 */
public class InspectorBundle extends ListResourceBundle
{
  @Override
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  { { "GENERAL", "General" },
    { "VISUAL", "Visual" },
    { "DESCRIPTION_BACKGROUND", "The color used to paint the background of the component." },
    { "DESCRIPTION_ENABLED", "True if the user can interact with the component." },
    { "DESCRIPTION_FONT", "The font used to display text in this component." },
    { "DESCRIPTION_FOREGROUND", "The color used for the component's objects." },
    { "DESCRIPTION_NAME", "The name that identifies the component." },
    { "DESCRIPTION_TEXT", "The text shown in the component. " },
    { "DESCRIPTION_VISIBLE", "True if the component is shown in its parent container." },
    { "FONT_EDITOR_STRING", "Abcdefghijklmnopqratuvwxyz" },
    { "OK", "OK" },
    { "CANCEL", "Cancel" },
    { "HELP", "&Help"},
    { "MULTIPLE", "Multiple"},
    { "FIND_LABEL", "&Find:"},
    { "FIND", "Find"},
    { "FIND_NEXT", "Find Next"},
    { "FIND_PREVIOUS", "Find Previous"},
    { "UNION", "Union"},
    { "INTERSECTION", "Intersection"},
    { "UNPIN", "Unpinned"},
    { "PIN", "Pinned"},
    { "CATEGORIZED", "Categorized"},
    { "SORTED", "Sorted"},
    { "SHORT_ERROR", "An error occurred while setting the property {0}."},
    { "SHORT_ERROR_REASON", "Error while trying to set the property {0} because of the following:\n {1}"},
    { "LONG_ERROR", "An error occurred while setting the property {0} to the value: {1}."},
    { "LONG_ERROR_REASON", "Error while trying to set the property {0} to the value: {1} because of the following:\n {2}"},
    { "PROPERTIES", "&Properties"},
    { "MULTIPLE_SELECTION", "Several properties are selected"},
    { "ADVANCED_EDITOR_TOOLTIP", "Edit"},
    { "TEAROFF_EDITOR_TOOLTIP", "Show Tear-off Editor"},
    { "FIND_ERROR", "No property starting with {0} could be found"},
    { "FIND_ERROR_TITLE", "Find Results"},
  };
}
