/*
 * Immutable pair of a directory object's name and its server path.
 */
package oracle.duma.data.common;

/**
 * A directory object of the database that the server can write files into.
 */
public class DatabaseDirectory {
	private final String m_name;
	private final String m_path;

	public DatabaseDirectory(String name, String path) {
		m_name = name;
		m_path = path;
	}

	public String getDirName() { return m_name; }

	public String getDirPath() { return m_path; }

	/**
	 * Gives the name, then the path in parentheses, for example D1 (/tmp).
	 */
	@Override
	public String toString() { return m_name + " (" + m_path + ")"; }
}
