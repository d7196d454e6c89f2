/*
 * Fills a combo box with every ConversionMethod in the enum's declaration order, leaving out each
 * one whose isTableErrorMethod is true and each one in the given set.
 */
package oracle.duma.gui.conversion.plan;

import java.util.Set;

import javax.swing.JComboBox;

import oracle.duma.gui.common.properties.ConversionMethod;

/**
 * A choice of the conversion methods a user may pick for a table, all but the excluded ones and
 * the method kept for the dictionary's error text table.
 */
public class ConversionMethodsCombobox extends JComboBox<ConversionMethod>
{
  public ConversionMethodsCombobox(Set<ConversionMethod> excluded)
  {
    // A null set excludes nothing beyond the table error methods, and an empty set behaves the
    // same way.
    for (ConversionMethod method : ConversionMethod.values())
      if (!method.isTableErrorMethod() && (excluded == null || !excluded.contains(method)))
        addItem(method);
  }
}
