/*
 * Writes requests and responses as DOM elements. generateDOMDocument dispatches client requests to
 * genRequestXml and server responses to genResponseXml, and it maps JMS and IO failures to AQ
 * errors 406 and 403. Every element is built with add and text; because text skips null values, an
 * unset optional field is left out instead of written empty. Messages pass through genMessageSet,
 * which writes a header and a payload for each one, taking the values from the wrapped javax.jms
 * Message when there is one. The class has no instance state, so one instance can write any number
 * of documents.
 */
package oracle.AQ.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Vector;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Writes AQ/XML documents into the body of an envelope, in the AQ access namespace: the client
 * requests as the converters read them back (AQxmlConverter), and the server responses as the
 * response converter reads them (AQxmlRespConverter). Element names follow those readers, which
 * match them without regard to case.
 */
class AQxmlGenerator
{
  /**
   * Every element that add creates goes into this namespace, nested children as well as roots.
   */
  static final String AQ_NS = "http://ns.oracle.com/AQ/schemas/access";

  /**
   * Appends the XML for one document under parent, which must belong to doc, because DOM refuses
   * to append a node created by another document.
   */
  void generateDOMDocument(Document doc, AQxmlDocument aqxml, Node parent)
    throws AQxmlException
  {
    AQxmlDebug.trace(4, "AQxmlGenerator.generateDOMDocument", "doc: " + aqxml);
    try
    {
      // Only requests and responses are written here; any other document, such as a fault, ends in
      // error 401.
      if (aqxml instanceof AQxmlClientRequest)
        genRequestXml(doc, (AQxmlClientRequest) aqxml, parent);
      else if (aqxml instanceof AQxmlServerResponse)
        genResponseXml(doc, (AQxmlServerResponse) aqxml, parent);
      else
        AQxmlError.throwAQEx(401, "Invalid doc " + aqxml);
    }
    catch (JMSException e)
    {
      // A JMS failure while reading a wrapped message becomes error 406, with the exception as its
      // detail.
      AQxmlError.throwAQEx(406, e);
    }
    catch (IOException e)
    {
      // An IO failure, which comes from serializing an object payload, becomes error 403.
      AQxmlError.throwAQEx(403, e);
    }
  }

  /** status_code, then error_code and error_message when the status is a failure. */
  void genStatusResponseXml(Document doc, AQxmlStatusResponse status, Element parent)
  {
    // A response that has no status gets no status_response element at all.
    if (status == null)
      return;
    Element st = add(doc, parent, "status_response");
    text(doc, st, "status_code", String.valueOf(status.getStatusCode()));
    // Code 0 means success; any other code adds the error code and the message, and a null message
    // is dropped by text.
    if (status.getStatusCode() != 0)
    {
      text(doc, st, "error_code", String.valueOf(status.getErrorCode()));
      text(doc, st, "error_message", status.getErrorMessage());
    }
  }

  /*
   * Responses
   */
  void genResponseXml(Document doc, AQxmlServerResponse rsp, Node parent)
    throws AQxmlException, JMSException, IOException
  {
    // The root is named after the response class (see responseName), and the status comes before
    // any result.
    Element root = add(doc, parent, responseName(rsp));
    genStatusResponseXml(doc, rsp.getStatusResponse(), root);
    // AQxmlPublishResponse and AQxmlPushResponse both extend AQxmlEnqueueResponse, so they are
    // told apart inside this branch, with send_result as the fallback.
    if (rsp instanceof AQxmlEnqueueResponse)
    {
      AQxmlEnqueueResponse enq = (AQxmlEnqueueResponse) rsp;
      Element res = add(doc, root, rsp instanceof AQxmlPublishResponse ? "publish_result"
                        : rsp instanceof AQxmlPushResponse ? "push_result" : "send_result");
      text(doc, res, "destination", enq.getDestination());
      // Writes one message_id for each enqueued message, in the order the response holds them.
      for (int i = 0; i < enq.getMsgidCount(); i++)
        text(doc, res, "message_id", enq.getMessageId(i));
    }
    else if (rsp instanceof AQxmlReceiveResponse)
    {
      AQxmlReceiveResponse deq = (AQxmlReceiveResponse) rsp;
      Element res = add(doc, root, "receive_result");
      text(doc, res, "destination", deq.getDestination());
      // Received messages are read directly from the response's msgVector field.
      genMessageSet(doc, res, deq.msgVector);
    }
    else if (rsp instanceof AQxmlSequenceNumResponse)
    {
      AQxmlSequenceNumResponse seq = (AQxmlSequenceNumResponse) rsp;
      Element res = add(doc, root, "sequence_num_result");
      // Fields that are null, such as a missing dblink, are left out by text.
      text(doc, res, "dblink", seq.getDatabaseLink());
      text(doc, res, "sequence_number", seq.getSequenceNumber());
      text(doc, res, "source_qid", seq.getSourceQid());
    }
    else if (rsp instanceof AQxmlTypeInfoResponse)
    {
      AQxmlTypeInfoResponse ti = (AQxmlTypeInfoResponse) rsp;
      Element res = add(doc, root, "queue_type_result");
      text(doc, res, "destination", ti.getDestination());
      // The type information fields are written as strings, in this fixed order.
      text(doc, res, "returncode", ti.getReturnCode());
      text(doc, res, "typeid", ti.getTypeId());
      text(doc, res, "version", ti.getVersion());
      text(doc, res, "typedescriptor", ti.getTypeDescriptor());
    }
    else if (rsp instanceof StreamsAddTableRulesResponse)
    {
      StreamsAddTableRulesResponse atr = (StreamsAddTableRulesResponse) rsp;
      // Commit, rollback and register responses match none of these branches, so they consist of
      // the root and the status only.
      Element res = add(doc, root, "add_table_rules_result");
      text(doc, res, "dml_rule_name", atr.getDmlRuleName());
      text(doc, res, "ddl_rule_name", atr.getDdlRuleName());
    }
  }

  /**
   * Example: AQxmlSendResponse becomes AQXmlSendResponse, because only the case of the five-letter
   * prefix changes.
   */
  static String responseName(AQxmlServerResponse rsp)
  {
    String name = rsp.getClass().getSimpleName();
    // A class without the AQxml prefix, such as StreamsAddTableRulesResponse, keeps its simple
    // name unchanged.
    if (name.startsWith("AQxml"))
      return "AQXml" + name.substring(5);
    return name;
  }

  /*
   * Requests
   */
  void genRequestXml(Document doc, AQxmlClientRequest req, Node parent)
    throws AQxmlException, JMSException, IOException
  {
    // Publish and push requests extend AQxmlEnqueueRequest and share this branch. Request types
    // not listed here, including the DDL requests, reach error 401.
    if (req instanceof AQxmlEnqueueRequest)
    {
      AQxmlEnqueueRequest enq = (AQxmlEnqueueRequest) req;
      Element root = add(doc, parent, req instanceof AQxmlPublishRequest ? "AQXmlPublish"
                         : req instanceof AQxmlPushRequest ? "AQXmlPush" : "AQXmlSend");
      AQxmlProducerOption opt = enq.getProducerOption();
      // Push writes its options as push_options; send and publish write producer_options, with the
      // same children in both cases.
      Element po = add(doc, root, req instanceof AQxmlPushRequest ? "push_options"
                       : "producer_options");
      text(doc, po, "destination", opt.getCompleteDestName());
      // Visibility is written only when it is immediate; any other value writes nothing.
      if (opt.getVisibility() == AQxmlProducerOption.VISIBILITY_IMMEDIATE)
        text(doc, po, "visibility", "IMMEDIATE");
      text(doc, po, "transformation", opt.getTransformation());
      // The messages follow the options, and the AQXmlCommit element for auto-commit comes last.
      genMessageSet(doc, root, enq.getMessageList());
      genCommit(doc, root, req);
    }
    else if (req instanceof AQxmlReceiveRequest)
    {
      Element root = add(doc, parent, "AQXmlReceive");
      AQxmlConsumerOption opt = ((AQxmlReceiveRequest) req).getConsumerOption();
      Element co = add(doc, root, "consumer_options");
      text(doc, co, "destination", opt.getCompleteName());
      text(doc, co, "consumer_name", opt.getConsumerName());
      // wait_time is always written, including zero and negative values.
      text(doc, co, "wait_time", String.valueOf(opt.getWaitTime()));
      // batch_size is written only when it is positive; a value of zero or less leaves it out.
      if (opt.getBatchSize() > 0)
        text(doc, co, "batch_size", String.valueOf(opt.getBatchSize()));
      text(doc, co, "transformation", opt.getTransformation());
      genCommit(doc, root, req);
    }
    else if (req instanceof AQxmlCommitRequest)
      add(doc, parent, "AQXmlCommit");
    else if (req instanceof AQxmlRollbackRequest)
      add(doc, parent, "AQXmlRollback");
    else if (req instanceof AQxmlRegisterRequest)
    {
      Element root = add(doc, parent, "AQXmlRegister");
      AQxmlRegisterOption opt = ((AQxmlRegisterRequest) req).getRegisterOption();
      Element ro = add(doc, root, "register_options");
      text(doc, ro, "destination", opt.getCompleteDestName());
      text(doc, ro, "consumer_name", opt.getConsumerName());
      text(doc, ro, "notify_url", opt.getUrl());
      genCommit(doc, root, req);
    }
    else if (req instanceof AQxmlSequenceNumRequest)
    {
      // Sequence number and type info requests never carry an auto-commit element.
      AQxmlSequenceNumRequest seq = (AQxmlSequenceNumRequest) req;
      Element root = add(doc, parent, "AQXmlSequenceNumber");
      text(doc, root, "destination", seq.getDestination());
      text(doc, root, "database_link", seq.getDatabaseLink());
      text(doc, root, "source_qid", seq.getQid());
    }
    else if (req instanceof AQxmlTypeInfoRequest)
    {
      // The queue is written as given, for example "OWNER.QUEUE", under destination.
      Element root = add(doc, parent, "AQXmlQueueTypeInfo");
      text(doc, root, "destination", ((AQxmlTypeInfoRequest) req).getQueue());
    }
    else
      AQxmlError.throwAQEx(401, "Invalid request " + req);
  }

  /**
   * Auto-commit is expressed as an empty AQXmlCommit element nested inside the operation's root,
   * after the other children.
   */
  void genCommit(Document doc, Element root, AQxmlClientRequest req)
  {
    if (req.getAutoCommit())
      add(doc, root, "AQXmlCommit");
  }

  /*
   * Messages
   */
  void genMessageSet(Document doc, Element parent, Vector messages)
    throws AQxmlException, JMSException, IOException
  {
    // message_count is taken from the Vector's size, so it always matches the message elements
    // that follow; an empty Vector gives count 0 and no messages.
    Element set = add(doc, parent, "message_set");
    text(doc, set, "message_count", String.valueOf(messages.size()));
    for (int i = 0; i < messages.size(); i++)
    {
      // The Vector must hold only AQxmlMessage objects, or this cast throws ClassCastException.
      AQxmlMessage m = (AQxmlMessage) messages.elementAt(i);
      Element msg = add(doc, set, "message");
      // For an AQxmlJmsMessage, the wrapped javax.jms Message supplies the header and the payload;
      // any other message passes null here and uses its own fields.
      Message jms = (m instanceof AQxmlJmsMessage)
        ? (Message) ((AQxmlJmsMessage) m).getJmsMessage() : null;
      genHeader(doc, msg, m.getHeader(), jms);
      genPayload(doc, add(doc, msg, "message_payload"), m, jms);
    }
  }

  void genHeader(Document doc, Element msg, AQxmlMessageHeader hdr, Message jms)
    throws JMSException
  {
    Element h = add(doc, msg, "message_header");
    if (jms != null)
    {
      // The JMS "ID:" prefix is stripped, so ID:ABC is written as ABC, while ids without the
      // prefix are written unchanged.
      String id = jms.getJMSMessageID();
      text(doc, h, "message_id", id != null && id.startsWith("ID:") ? id.substring(3) : id);
      text(doc, h, "correlation", jms.getJMSCorrelationID());
      text(doc, h, "priority", String.valueOf(jms.getJMSPriority()));
      // The delivery count is written only when the property exists, and it is read as a string.
      if (jms.propertyExists("JMSXDeliveryCount"))
        text(doc, h, "delivery_count", jms.getStringProperty("JMSXDeliveryCount"));
      // For a JMS-backed message the AQ header is never consulted, so expiration and delay are not
      // written for it.
      return;
    }
    // A plain message without a header leaves message_header empty.
    if (hdr == null)
      return;
    text(doc, h, "message_id", hdr.getMessageID());
    text(doc, h, "correlation", hdr.getCorrelationID());
    text(doc, h, "priority", String.valueOf(hdr.getPriority()));
    // Expiration and delay are written only when they are positive.
    if (hdr.getExpiration() > 0)
      text(doc, h, "expiration", String.valueOf(hdr.getExpiration()));
    if (hdr.getDelay() > 0)
      text(doc, h, "delay", String.valueOf(hdr.getDelay()));
  }

  void genPayload(Document doc, Element payload, AQxmlMessage m, Message jms)
    throws AQxmlException, JMSException, IOException
  {
    // A raw payload is written as the text that bArray2String makes of its bytes.
    if (m instanceof AQxmlRawMessage)
    {
      text(doc, payload, "raw", AQxmlRawMessage.bArray2String(((AQxmlRawMessage) m).getBytes()));
      return;
    }
    if (m instanceof AQxmlAdtMessage)
    {
      AQxmlAdtMessage adt = (AQxmlAdtMessage) m;
      // An ADT payload uses its DOM node when it has one, and otherwise parses its body string.
      Node body = adt.getBodyNode();
      // A message with neither a node nor a body gets an empty message_payload.
      if (body == null && adt.getBody() != null)
      {
        DOMParser parser = new DOMParser();
        try
        {
          // A body string that is not well-formed XML fails with error 404.
          parser.parse(new StringReader(adt.getBody()));
        }
        catch (SAXException e)
        {
          AQxmlError.throwAQEx(404, e);
        }
        body = parser.getDocument().getDocumentElement();
      }
      // importNode deep-copies the node into doc, because a node from another document cannot be
      // appended directly.
      if (body != null)
        payload.appendChild(doc.importNode(body, true));
      return;
    }
    // Each JMS payload element starts with the user properties and then holds the data, which
    // comes from the wrapped message when one exists.
    if (m instanceof AQxmlJmsTextMessage)
    {
      Element p = add(doc, payload, "jms_text_message");
      genUserProperties(doc, p, jms);
      // This cast assumes that the wrapped message of an AQxmlJmsTextMessage is a javax.jms
      // TextMessage.
      text(doc, p, "text_data", jms != null ? ((TextMessage) jms).getText()
                                            : ((AQxmlJmsTextMessage) m).getText());
    }
    else if (m instanceof AQxmlJmsBytesMessage)
    {
      Element p = add(doc, payload, "jms_bytes_message");
      genUserProperties(doc, p, jms);
      byte[] data = ((AQxmlJmsBytesMessage) m).getBytes();
      // Bytes read from the wrapped message replace the AQ message's own bytes.
      if (jms != null)
      {
        BytesMessage b = (BytesMessage) jms;
        // reset puts the message in read-only mode at its start, which getBodyLength needs and
        // which makes readBytes read the whole body.
        b.reset();
        data = new byte[(int) b.getBodyLength()];
        b.readBytes(data);
      }
      text(doc, p, "bytes_data", AQxmlRawMessage.bArray2String(data));
    }
    else if (m instanceof AQxmlJmsMapMessage)
    {
      Element p = add(doc, payload, "jms_map_message");
      genUserProperties(doc, p, jms);
      Element map = add(doc, p, "map_data");
      // Writes one item for each map name, in the order of the enumeration.
      Enumeration names = jms != null ? ((MapMessage) jms).getMapNames()
                                      : ((AQxmlJmsMapMessage) m).getMapNames();
      while (names.hasMoreElements())
      {
        String name = (String) names.nextElement();
        // Without a wrapped message, the values are looked up in the message's mapItemHash.
        Object value = jms != null ? ((MapMessage) jms).getObject(name)
                                   : ((AQxmlJmsMapMessage) m).mapItemHash.get(name);
        genValue(doc, add(doc, map, "item"), name, value);
      }
    }
    else if (m instanceof AQxmlJmsObjectMessage)
    {
      Element p = add(doc, payload, "jms_object_message");
      genUserProperties(doc, p, jms);
      Object obj = jms != null ? ((ObjectMessage) jms).getObject()
                               : ((AQxmlJmsObjectMessage) m).getObject();
      // The object is converted to text through Java serialization and bArray2String.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (ObjectOutputStream out = new ObjectOutputStream(bytes))
      {
        // The object must be Serializable, or this cast fails. Closing the stream at the end of
        // the block flushes its buffer before toByteArray reads it.
        out.writeObject((Serializable) obj);
      }
      text(doc, p, "ser_object_data", AQxmlRawMessage.bArray2String(bytes.toByteArray()));
    }
  }

  /**
   * Writes only application properties. user_properties is created on the first kept name, so a
   * message without such properties gets no element.
   */
  void genUserProperties(Document doc, Element parent, Message jms) throws JMSException
  {
    if (jms == null)
      return;
    Element props = null;
    for (Enumeration e = jms.getPropertyNames(); e.hasMoreElements();)
    {
      String name = (String) e.nextElement();
      // Names starting with JMS, including JMSX and JMS_ ones, are skipped.
      if (name.startsWith("JMS"))
        continue;
      if (props == null)
        props = add(doc, parent, "user_properties");
      genValue(doc, add(doc, props, "property"), name, jms.getObjectProperty(name));
    }
  }

  /** A name and a value element named after the value's type, as in int_value. */
  void genValue(Document doc, Element item, String name, Object value)
  {
    // Example: Integer 5 under the name n writes name n and int_value 5.
    text(doc, item, "name", name);
    // The types are tested in this order; String, Character and null all fall through to
    // string_value.
    String type = value instanceof Integer ? "int_value" : value instanceof Long ? "long_value"
      : value instanceof Double ? "double_value" : value instanceof Float ? "float_value"
      : value instanceof Boolean ? "boolean_value" : value instanceof Short ? "short_value"
      : value instanceof Byte ? "byte_value" : "string_value";
    // A null value writes only the name element.
    text(doc, item, type, value == null ? null : value.toString());
  }

  /*
   * DOM helpers
   */
  static Element add(Document doc, Node parent, String name)
  {
    // The cast requires doc to be an oracle.xml.parser.v2 XMLDocument; the element gets AQ_NS and
    // no prefix.
    Element e = ((XMLDocument) doc).createElementNS(AQ_NS, name);
    parent.appendChild(e);
    return e;
  }

  /** An element holding the text; nothing when the text is null. */
  static void text(Document doc, Element parent, String name, String value)
  {
    if (value != null)
      add(doc, parent, name).appendChild(doc.createTextNode(value));
  }
}
