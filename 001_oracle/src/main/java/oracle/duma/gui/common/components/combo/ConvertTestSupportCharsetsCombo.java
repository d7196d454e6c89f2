package oracle.duma.gui.common.components.combo;

import java.util.List;
import java.util.TreeSet;

import javax.swing.JComboBox;

import oracle.i18n.text.OraBoot;

/**
 * A choice of the character sets that the conversion test can read: the
 * ASCII based sets, sorted, after an empty entry; the EBCDIC based sets too
 * where the database's server package supports them.
 */
public class ConvertTestSupportCharsetsCombo extends JComboBox<String>
{
  public ConvertTestSupportCharsetsCombo(boolean isSupportSpecialCharSet)
  {
    addItem("");
    TreeSet<String> names = new TreeSet<String>();
    for (String name : getSortedAsciiCharacterSet())
      names.add(name);
    if (isSupportSpecialCharSet)
      names.addAll(OraBoot.getInstance().getCharSetIsEbcdic());
    for (String name : names)
      addItem(name);
  }

  /**
   * @return the names of the ASCII based character sets, sorted
   */
  public static String[] getSortedAsciiCharacterSet()
  {
    List<String> ebcdic = OraBoot.getInstance().getCharSetIsEbcdic();
    TreeSet<String> names = new TreeSet<String>();
    for (String name : OraBoot.getInstance().availableCharacterSets())
      if (!ebcdic.contains(name))
        names.add(name);
    return names.toArray(new String[0]);
  }
}
