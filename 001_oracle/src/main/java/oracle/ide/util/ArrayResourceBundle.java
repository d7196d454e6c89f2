/*
 * Serves bundle entries stored by array position. Subclasses supply the array, and this class
 * caches it on first use. It reads the array by int index through the Impl accessors and by
 * decimal string key through the standard ResourceBundle lookup.
 */
package oracle.ide.util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

/**
 * A bundle whose entries are read by position. Its subclasses give the entries and have static
 * accessors of their own named getString, format and so on, so the accessors here carry an Impl
 * suffix. By name, an entry's key is its position in decimal.
 */
public abstract class ArrayResourceBundle extends ResourceBundle
{
  private Object[] _contents;

  protected abstract Object[] getContents();

  private Object[] contents()
  {
    // Calls getContents once; later reads reuse the same array.
    if (_contents == null)
      _contents = getContents();
    return _contents;
  }

  private Object getObjectImpl(int key)
  {
    // A negative key or one past the array's end throws ArrayIndexOutOfBoundsException, and an
    // unset slot gives null.
    return contents()[key];
  }

  public String getStringImpl(int key)
  {
    return (String) getObjectImpl(key);
  }

  /** The first character of the entry. */
  public char getCharImpl(int key)
  {
    // Throws on a null entry or on one with no characters.
    return getStringImpl(key).charAt(0);
  }

  /** An Integer entry as it is, a mnemonic letter as its key code, or a String entry parsed as a number. */
  public Integer getIntegerImpl(int key)
  {
    Object o = getObjectImpl(key);
    if (o == null || o instanceof Integer)
      return (Integer) o;
    String s = o.toString().trim();
    // a mnemonic entry holds its letter: its key code
    if (s.length() == 1 && !Character.isDigit(s.charAt(0)))
      return Integer.valueOf(Character.toUpperCase(s.charAt(0)));
    // Otherwise the trimmed text is parsed: " 12 " gives 12, "a" gives 65 from 'A', and "1x"
    // throws NumberFormatException.
    return Integer.valueOf(s);
  }

  public String formatImpl(int key, Object[] args)
  {
    // MessageFormat puts args[n] at each {n}, and a missing argument leaves {n} in the text.
    return MessageFormat.format(getStringImpl(key), args);
  }

  public String formatImpl(int key, Object arg)
  {
    return formatImpl(key, new Object[] { arg });
  }

  public String formatImpl(int key, Object arg1, Object arg2)
  {
    return formatImpl(key, new Object[] { arg1, arg2 });
  }

  public String formatImpl(int key, Object arg1, Object arg2, Object arg3)
  {
    return formatImpl(key, new Object[] { arg1, arg2, arg3 });
  }

  protected Object handleGetObject(String key)
  {
    try
    {
      int i = Integer.parseInt(key);
      // Non-numeric or out-of-range keys give null. ResourceBundle turns that into
      // MissingResourceException when no parent bundle has the key.
      return i >= 0 && i < contents().length ? contents()[i] : null;
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  public Enumeration<String> getKeys()
  {
    List<String> keys = new ArrayList<String>();
    // Lists only set positions; IdeArb's table yields "172", "173", "174", "321", "352" and "417".
    for (int i = 0; i < contents().length; i++)
      if (contents()[i] != null)
        keys.add(String.valueOf(i));
    return Collections.enumeration(keys);
  }
}
