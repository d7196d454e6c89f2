package oracle.AQ.xml;

import java.util.Vector;

/**
 * XML wrapper of a receive response message sent back
 * from server.
 */

public class AQxmlReceiveResponse extends AQxmlServerResponse
{
	String 	destination;

	Vector 	msgVector;

	int 	dest_type;

	/**
	 * Internal use only.
	 * 
	 * Creates an AQxmlReceiveResponse object with a given destination name
	 */

	public 
		AQxmlReceiveResponse(String name)
		throws AQxmlException
	{
		// Only null is rejected. An empty name is accepted.
		if (name == null)
			AQxmlError.throwAQEx(400);

		destination = name;

		msgVector = new Vector();
	}

	void
		setMessage(Object msg)
		throws AQxmlException
	{
		// Messages are kept in arrival order, and a null message is rejected with 428.
		if(msg != null)
			msgVector.addElement(msg);
		else
			AQxmlError.throwAQEx(428);
	}

	/**
	 * Retrieves the received message at the given index. 
	 */

	public AQxmlMessage
		getMessage(int no)
	{
		// An out-of-range index throws ArrayIndexOutOfBoundsException.
		return (AQxmlMessage) msgVector.elementAt(no);
	}

	public String
		getDestination()
	{
		return destination;
	}

	void
		setDestination(String name)
	{
		// Unlike the constructor, this does not null-check.
		destination = name;
	}

	void
		setDestinationType(int type)
	{
		dest_type = type;
	}

	int 
		getDestinationType()
	{
		return dest_type;
	}
}
