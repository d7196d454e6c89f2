/*
 * getUnit maps the model's action type to a unit class; the node filter is the same for every
 * action.
 */
package oracle.duma.gui.cleansing.bulk;

import oracle.duma.gui.common.properties.ColumnProperties;

/**
 * Makes the pieces of a bulk cleansing job that depend on its action: the unit that cleanses one
 * column, and the filter of the object selection tree.
 */
public final class ObjectFactory
{
  public static BulkCleansingUnit getUnit(BulkCleansingModel model, ColumnProperties column)
  {
    switch (model.getActionType())
    {
      case CONVERSION_WITH_ISSUE:
        return new ConversionWithIssueUnit(column, model);
      case PATTERN_REPLACEMENT:
        return new PatternReplacementUnit(column, model);
      // CHAR_SEMANTIC and any other value land here; a null action type makes the switch throw
      // NullPointerException.
      default:
        return new CharSemanticUnit(column, model);
    }
  }

  /** The char semantics rules; the other actions apply to the character columns they allow. */
  public static BaseNodeFilter getNodeFilter(BulkCleansingModel model)
  {
    return new NodeFilterCharSemantic(model);
  }
}
