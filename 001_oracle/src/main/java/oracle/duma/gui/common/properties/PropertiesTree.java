/*
 * Keeps the tree of the connected database in one static field: getInstance sets it,
 * getConnectedInstance reads it and clearAll empties it.
 */
package oracle.duma.gui.common.properties;

/**
 * The properties tree of the connected database, rooted at its
 * {@link DatabaseProperties}. One database is connected at a time.
 */
public class PropertiesTree
{
  private static PropertiesTree s_connected;

  private final DatabaseProperties m_root;

  private PropertiesTree(DatabaseProperties root)
  {
    m_root = root;
  }

  /**
   * Makes the tree of the database the connected one.
   */
  public static synchronized PropertiesTree getInstance(DatabaseProperties root)
  {
    // Roots are compared by identity. Asking again with the same DatabaseProperties returns the
    // same tree, while any other root replaces it, and the earlier tree is no longer the connected
    // one.
    if (s_connected == null || s_connected.m_root != root)
      s_connected = new PropertiesTree(root);
    return s_connected;
  }

  /**
   * @return the tree of the connected database, or null when none is connected
   */
  public static synchronized PropertiesTree getConnectedInstance()
  {
    return s_connected;
  }

  /**
   * Forgets the connected tree, as on disconnect.
   */
  public static synchronized void clearAll()
  {
    s_connected = null;
  }

  public DatabaseProperties getDatabaseProperty()
  {
    return m_root;
  }
}
