package oracle.AQ.xml;

import org.w3c.dom.Node;

/**
 * User data is available as byte stream.
 * 
 * @see AQxmlMessage
 */

public class AQxmlRawMessage extends AQxmlMessage
{
	/**
	 * The array is held as passed, so later changes by the caller show through.
	 */
	byte[]	raw_data;

	/**
	 * This is kept apart from raw_data, and setBytes does not update it.
	 */
	Node	raw_node;


	/**
	 * Constructs an empty AQXmlRawMessage.
	 */

	AQxmlRawMessage()
	{
	}

	/**
	 * Constructs an AQXmlRawMessage using a user-supplied header and raw body.
	 * 
	 * @param   header        The message header
	 * @param   body          The message body
	 * @exception   AQxmlException Thrown when the header is rejected
	 *
	 */

	public
		AQxmlRawMessage(AQxmlMessageHeader header, byte[] body)
		throws AQxmlException
	{
		super(header);
		raw_data = body;
	}

	/**
	 * Retrieves the raw body of a message.
	 * 
	 *  @return The body as a byte array
	 */

	public byte[]
		getBytes()
	{
		return raw_data;
	}

	/**
	 * Sets the body of the message
	 * 
	 * @param   body The body as a byte array
	 */

	public void
		setBytes(byte[] body)
	{
		raw_data = body;
	}

	/**
	 * Internal. Returns the body DOM Node.
	 */

	Node
		getBodyNode()
	{
		return raw_node;
	}

	/**
	 * Internal. Sets the body DOM Node.
	 */

	void
		setBodyNode(Node node)
	{
		raw_node = node;
	}

	/**
	 * Internal. Converts byte array to hex string.
	 */

	static String
		bArray2String(byte[] bArray)
	{
		// Two hex characters per byte, so {0x1F, (byte)0xA0} becomes "1FA0". A null array throws
		// NullPointerException.
		StringBuffer sbuf = new StringBuffer(2 * bArray.length);
		int i;
		for(i = 0; i < bArray.length; i++) {
			// The mask comes before the shift so sign bits are dropped: (byte)0xA0 is -96, masked
			// to 0xA0, then shifted to 0xA.
			sbuf.append((char)nibbleToHex((byte) ((bArray[i] & 0xf0)>>4)));
			sbuf.append((char)nibbleToHex((byte) (bArray[i] & 0xf)));
		}

		return sbuf.toString();
	}

	/**
	 * Internal. Converts half-byte to hex
	 */

	static byte
		nibbleToHex(byte nibble)
	{
		// Masking keeps the value in 0..15; 10..15 map to uppercase 'A'..'F'.
		nibble = (byte) (nibble & 0xf);
		return 	(byte) ((nibble < 0xA) ? (nibble + '0') : ((nibble - 0xA) + 'A'));
	}
}
