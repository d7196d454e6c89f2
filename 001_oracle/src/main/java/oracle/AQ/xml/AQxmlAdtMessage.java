package oracle.AQ.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * This class represents an ADT (Abstract Datatype) message.
 * An instance of this class consists of the following -
 * <p>
 * AQxmlMessageHeader<br>
 * body<br>
 * <p>
 * 
 * @see AQxmlMessageHeader
 */
public class AQxmlAdtMessage extends AQxmlMessage
{

  /**
   * The body is held either as text or as a DOM node. Each constructor sets only one of them and
   * leaves the other null.
   */
  String body;
  Node   body_node;

  AQxmlAdtMessage()
  {
  }

  /**
   * Creates an AQxmlAdtMessage instance.
   * 
   * @param hdr the object representing the message header
   * @param body the text representing the message body
   */
  public AQxmlAdtMessage(AQxmlMessageHeader hdr, String body)
    throws AQxmlException
  {
    super(hdr);
    this.body = body;
  }

  /**
   * Creates an AQxmlAdtMessage instance.
   * 
   * @param hdr the object representing the message header
   * @param body the Node representing the message body
   */
  AQxmlAdtMessage(AQxmlMessageHeader hdr, Node body)
    throws AQxmlException
  {
    super(hdr);
    this.body_node = body;
  }

  /**
   * Returns the body of the ADT message
   */
  public String getBody()
  {
    return body;
  }

  /**
   * Sets the body of the ADT message
   * @param body String representing body
   */
  public void setBody(String body)
    throws AQxmlException
  {
    // A null body is rejected with error 411, and the previous body stays in place.
    if (body != null)
    {
      /* this throws away the existing body */
      this.body = body;
    }
    else
    {
      AQxmlError.throwAQEx(411);
    }
  }

  /**
   * Sets the body of the ADT message
   * @param body A Document object representing the xml doc, the body of the
   * ADT message
   */
  public void setBody(Document body)
    throws AQxmlException
  {
    if (body != null)
    {
      // Only the root element is kept, so anything outside it in the Document is not part of the
      // body.
      body_node = body.getDocumentElement();
    }
    else
    {
      AQxmlError.throwAQEx(411);
    }
  }

  Node getBodyNode()
  {
    return body_node;
  }

  /**
   * Sets the body of the ADT message
   * @param body A Node object
   */
  void setBodyNode(Node body)
    throws AQxmlException
  {
    if (body != null)
    {
      this.body_node = body;
    }
    else
    {
      AQxmlError.throwAQEx(411);
    }
  }

}
