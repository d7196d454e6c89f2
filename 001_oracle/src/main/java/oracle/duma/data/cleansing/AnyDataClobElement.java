/*
 * Extends Element with a lazy, paged view of CLOB text. getBytes fills the inherited bytes from
 * the CLOB held as the JDBC object, getBytes(int) slices those bytes into pages and records where
 * the slice starts, and getLength answers without reading the text when nothing is cached yet.
 */
package oracle.duma.data.cleansing;

import java.sql.Clob;
import java.sql.SQLException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import oracle.duma.data.util.ConnectionInfo;

/**
 * A CLOB attribute of an object value. Its text is read from the CLOB on first use, as UTF-16
 * bytes (two bytes a character); setBytes(null) drops what was read or edited.
 */
public class AnyDataClobElement extends Element {
	/** The bytes of a page of the text, as the data editor shows it. */
	public static final int PAGE_SIZE = 4000;

	private ConnectionInfo m_connInfo;
	private long m_currentPosition;

	public AnyDataClobElement(String typeName) {
		super(typeName);
	}

	/** The connection the CLOB was read through. */
	public void setConnectionInfo(ConnectionInfo connInfo) { m_connInfo = connInfo; }

	@Override
	public byte[] getBytes() {
		// Reads only while nothing is cached. A failed read returns an empty array without caching
		// it, so the next call tries the CLOB again.
		if (super.getBytes() == null && getJdbcObject() instanceof Clob) {
			try {
				Clob clob = (Clob) getJdbcObject();
				setBytes(clob.getSubString(1, (int) clob.length()).getBytes(StandardCharsets.UTF_16BE));
			} catch (SQLException e) {
				return new byte[0];
			}
		}
		return super.getBytes() == null ? new byte[0] : super.getBytes();
	}

	/** A page of the text: pageNo from 1, PAGE_SIZE bytes a page. */
	public byte[] getBytes(int pageNo) {
		byte[] all = getBytes();
		// The start is clamped to the length. With 9000 bytes, page 3 is bytes 8000 to 9000 (1000
		// bytes), and page 4 starts at 9000 and is empty. A pageNo below 1 gives a negative start,
		// which copyOfRange rejects. Because 4000 is even, a page never splits a two-byte unit.
		int start = Math.min(all.length, (pageNo - 1) * PAGE_SIZE);
		m_currentPosition = start;
		return Arrays.copyOfRange(all, start, Math.min(all.length, start + PAGE_SIZE));
	}

	/** Where the page last read starts, in bytes. */
	public long getCurrentPosition() {
		return m_currentPosition;
	}

	/** The length of the text in bytes; a CLOB not read yet is asked for its length. */
	public int getLength() throws SQLException {
		// Doubles the CLOB's character count to match the two bytes per character that getBytes
		// produces, so the length is known before the text is fetched. A SQLException here is
		// passed on to the caller, unlike in getBytes.
		if (super.getBytes() == null && getJdbcObject() instanceof Clob)
			return (int) ((Clob) getJdbcObject()).length() * 2;
		return getBytes().length;
	}
}
