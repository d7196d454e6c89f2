/*
 * Immutable record of one CLOB edit. The byte array is kept as passed, not copied, so changing the
 * array afterwards changes the edit.
 */
package oracle.duma.data.cleansing;

/**
 * One edit of a CLOB value: modifyLen characters from the 1-based beginPos are replaced by the
 * bytes.
 */
public class CLOBUpdateElement {
	private final int m_beginPos;
	private final int m_modifyLen;
	private final byte[] m_bytes;

	public CLOBUpdateElement(int beginPos, int modifyLen, byte[] bytes) {
		m_beginPos = beginPos;
		m_modifyLen = modifyLen;
		m_bytes = bytes;
	}

	public int getBeginPos() { return m_beginPos; }

	public int getModifyLen() { return m_modifyLen; }

	public byte[] getBytes() { return m_bytes; }
}
