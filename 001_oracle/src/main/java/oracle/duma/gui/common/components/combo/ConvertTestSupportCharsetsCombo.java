/*
 * Fills a combo box with an empty entry followed by character set names from OraBoot, sorted.
 * ASCII based names are always offered; EBCDIC based names are added only when the constructor
 * allowed them and the selected columns include no non-CHAR column.
 */
package oracle.duma.gui.common.components.combo;

import java.util.List;
import java.util.TreeSet;

import javax.swing.JComboBox;

import oracle.i18n.text.OraBoot;

/**
 * A choice of the character sets that the conversion test can read, sorted,
 * after an empty entry: the ASCII based sets, and the EBCDIC based sets too
 * where the database's server package supports them and only CHAR columns are
 * concerned.
 */
public class ConvertTestSupportCharsetsCombo extends JComboBox<String>
{
  /**
   * Fixed at construction; when false, EBCDIC sets are never offered.
   */
  private final boolean m_supportSpecial;

  public ConvertTestSupportCharsetsCombo(boolean isSupportSpecialCharSet)
  {
    m_supportSpecial = isSupportSpecialCharSet;
    // showType 0 has bit 2 clear, so the first fill includes EBCDIC sets when they are supported.
    showOnlyAsciiCharset(0);
  }

  /**
   * Fills the choice for the selected columns, keeping the selection when it
   * is still offered.
   * 
   * @param showType 1 when only CHAR columns are selected, 2 when only other
   *          columns, 3 when both, 0 when none; with other columns only the
   *          ASCII based sets are offered
   */
  public void showOnlyAsciiCharset(int showType)
  {
    // Read before removeAllItems, which drops the selection.
    Object selected = getSelectedItem();
    TreeSet<String> names = new TreeSet<String>();
    for (String name : getSortedAsciiCharacterSet())
      names.add(name);
    // Bit 2 marks non-CHAR columns: showType 1 gives 1 & 2 = 0 and adds EBCDIC sets, while
    // showType 3 gives 2 and keeps ASCII only.
    if (m_supportSpecial && (showType & 2) == 0)
      names.addAll(OraBoot.getInstance().getCharSetIsEbcdic());
    removeAllItems();
    addItem("");
    for (String name : names)
      addItem(name);
    // A selection no longer offered is not restored, leaving the empty first entry selected.
    if (selected != null && names.contains(selected))
      setSelectedItem(selected);
  }

  /**
   * @return the names of the ASCII based character sets, sorted
   */
  public static String[] getSortedAsciiCharacterSet()
  {
    // EBCDIC names are subtracted from all available sets; the TreeSet sorts the rest and drops
    // duplicates.
    List<String> ebcdic = OraBoot.getInstance().getCharSetIsEbcdic();
    TreeSet<String> names = new TreeSet<String>();
    for (String name : OraBoot.getInstance().availableCharacterSets())
      if (!ebcdic.contains(name))
        names.add(name);
    return names.toArray(new String[0]);
  }
}
