/*
 * Turns a parsed AQ XML request tree into request objects. generateAQxmlDocument walks the
 * top-level elements, maps each element's upper-cased local name to an integer code through the
 * static elementHashtable, and hands that element's children to a process method for the
 * operation. Each process and gen method fills its option objects and messages the same way: one
 * switch on element codes per nesting level, so a tag is accepted only where a switch names its
 * code. The msg_type field is set by getMessageType before a push, send or publish is parsed; it
 * decides which message wrapper is built and how headers, payloads and signatures are written. Hex
 * payload and signature text is decoded by convertHexStringToByte, and the print methods only
 * write debug traces.
 */
package oracle.AQ.xml;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.jms.JMSException;

import oracle.AQ.AQOracleDebug;
import oracle.jms.AQjmsAgent;
import oracle.jms.AQjmsBytesMessage;
import oracle.jms.AQjmsMapMessage;
import oracle.jms.AQjmsMessage;
import oracle.jms.AQjmsObjectMessage;
import oracle.jms.AQjmsSignature;
import oracle.jms.AQjmsTextMessage;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Per-instance state is msg_type, which carries over from one top-level operation to the next, and
 * message_count, which bounds printMessageList. The tag-to-code table is static and is filled once
 * when the class loads.
 */
class AQxmlConverter {
    //Variables

    Document          doc;
    /**
     * Payload kind of the messages being parsed: 0 text, 1 bytes, 2 map, 3 object, 4 ADT (any
     * payload tag not otherwise matched), 5 raw. The value -1 means not yet set, and i_genMessage
     * reports that as error 401. It is written by generateAQxmlDocument through getMessageType and
     * read by the message, header, payload, signature and bytes methods.
     */
    int               msg_type = -1;
    /**
     * Maps upper-case tag local names to the integer codes that every switch in this class
     * compares against. It is built once by the static initializer and only read afterward.
     */
    static Hashtable  elementHashtable;
    /**
     * Number of leading entries printMessageList traces; starts at 0.
     */
    int               message_count = 0;

    /**
     * Finds the first descendant of nl's first node that is named message_payload in the AQ access
     * namespace, then classifies that element's first child by local name, ignoring case. Example:
     * a payload whose first child is jms_map_message yields 2, a child named raw yields 5, and any
     * other name yields 4, the ADT case. When no payload element exists, error 401 is reported.
     * The first child is cast to XMLElement, so it must be an element and not whitespace text.
     */
    int getMessageType(NodeList nl) throws AQxmlException {
      Node         node = null, child_node = null;
      XMLElement   xml_elem = null, elem = null, last_elem = null;
      Vector       v = null;
      String       attr_name = null, attr_value = null;

      NodeList  nl1 = null;

      int msg_type = -1;

      int i,j;
      String expandedName = null;
      String localName = null;

      // The lookup is namespace-aware, so a message_payload element in any other namespace is not
      // found and leads to the 401 below.
      nl1 = ((XMLElement)(nl.item(0))).getElementsByTagName("message_payload", "http://ns.oracle.com/AQ/schemas/access");
      if (nl1.item(0) == null)
        AQxmlError.throwAQEx(401, "Invalid message type");

      // Only the first child of the payload counts; its local name picks the type below.
      node = nl1.item(0).getChildNodes().item(0);
      String nodeName = node.getNodeName();
      localName = ((XMLElement)node).getLocalName();
      AQxmlDebug.trace(4, "AQxmlConverter.getMessageType", "Node Name: " + nodeName
                      + " Local Name: " + localName);

      // Comparisons ignore case, so Jms_Text_Message also maps to 0. These numbers equal the JMS_*
      // and RAW codes in elementHashtable, and setMessagePayload relies on that when it switches
      // on the payload child's code.
      if (localName.equalsIgnoreCase("JMS_TEXT_MESSAGE"))
        msg_type = 0;
      else if (localName.equalsIgnoreCase("JMS_MAP_MESSAGE"))
        msg_type = 2;
      else if (localName.equalsIgnoreCase("JMS_BYTES_MESSAGE"))
        msg_type = 1;
      else if (localName.equalsIgnoreCase("JMS_OBJECT_MESSAGE"))
        msg_type = 3;
      else if (localName.equalsIgnoreCase("RAW"))
        msg_type = 5;
      else
        msg_type = 4;
      AQxmlDebug.trace(4, "AQxmlConverter.getMessageType", "Message Type: " + msg_type);

        return msg_type;

    }


    // Generate the XML request by doing some preliminary syntactic checks
    AQxmlDocument[] generateAQxmlDocument(NodeList nl) throws AQxmlException {
        // Dispatches each top-level node in nl on its tag code and stores the resulting request in
        // the next free slot of the returned array. The array has nl.getLength() slots, but only
        // doc_count of them are filled, in input order; nodes missing from the table and
        // AQXMLNOTIFICATION leave trailing nulls. Example: three nodes, of which one is AQXMLSEND
        // and two are not in the table, give an array of length 3 with one request at index 0 and
        // nulls at 1 and 2.
        Node                  node = null;
        NodeList              childNodes = null;
        Integer               element = null; // requested operation
        int                   operation = -1; // requested operation
        XMLElement            xmlElem = null;
        AQxmlDocument[] aqxmlDoc = null;
        String                aqxmlNS = null;
        String                idapxmlNS = null;
        printUtil("generateAQxmlDocument");

        AQxmlDebug.trace(4, "AQxmlConverter.generateAQxmlDocument", "entry");

        int doc_count = 0;
        try {

            AQxmlDebug.trace(5, "AQxmlConverter.generateAQxmlDocument", "NL: " + nl.getLength());
            // Sized for the worst case of one request per node; the array is not compacted
            // afterward.
            aqxmlDoc = new AQxmlDocument [nl.getLength()];
            for (int i=0;i<nl.getLength();i++)
            {
                node = nl.item(i);
                // Null means the local name is not in elementHashtable. Such nodes are skipped
                // rather than rejected, unlike tags that are in the table but have no case in the
                // switch.
                element = getNextAQElement(node);
                printNodeNSInfo(node);


                // process the current element

                if (element == null)
                {
                  AQxmlDebug.trace(4, "AQxmlConverter.generateAQxmlDocument", "Null Element");
                  continue;
                }
                else
                {
                    switch (element.intValue()) {
                
                        // AQXMLPUSH: msg_type must be set before processPush runs, because the
                        // messages inside are built by i_genMessage, which reads the field. The
                        // type is taken from nl, the whole top-level list.
                        case 290:
                          msg_type = getMessageType(nl);
                          aqxmlDoc[doc_count++] = processPush(node.getChildNodes());
                          break;
                
                        // AQXMLNOTIFICATION is accepted but produces no request, so doc_count does
                        // not advance.
                        case 300:
                          break;
                
                        // AQXMLSEND: op 1 makes processSend return a send request, while
                        // AQXMLPUBLISH below uses op 2 for a publish request. Both refresh
                        // msg_type first.
                        case 620:
                          msg_type = getMessageType(nl);
                          aqxmlDoc[doc_count++] = processSend(node.getChildNodes(), 1);
                          break;
                
                        // AQXMLREGISTER, like AQXMLRECEIVE below, carries no message payload, so
                        // msg_type is left as it was.
                        case 650:
                          aqxmlDoc[doc_count++] = processRegister(node.getChildNodes());
                          break;
                
                        case 630:
                          aqxmlDoc[doc_count++] = processReceive(node.getChildNodes());
                          break;
                
                        // A top-level AQXMLCOMMIT or AQXMLROLLBACK becomes a standalone request.
                        // Inside other operations the same AQXMLCOMMIT tag instead turns on
                        // auto-commit.
                        case 680:
                          aqxmlDoc[doc_count++] = processCommitOrRollback(680);
                          break;
                
                        case 690:
                          aqxmlDoc[doc_count++] = processCommitOrRollback(690);
                          break;

                        case 640:
                          msg_type = getMessageType(nl);
                          aqxmlDoc[doc_count++] = processSend(node.getChildNodes(), 2);
                          break;

                        // AQXMLSEQUENCENUMBER here and AQXMLQUEUETYPEINFO below build small query
                        // requests from their destination-related children.
                        case 310:
                          aqxmlDoc[doc_count++] = processSequenceNumReq(node.getChildNodes());
                          break;

                        case 311:
                          aqxmlDoc[doc_count++] = processQueueTypeReq(node.getChildNodes());
                          break;

                        // Each streams administration request reads its own set of child tags; see
                        // the matching process method for which tags are required.
                        case 2080:
                          aqxmlDoc[doc_count++] = processStreamsSetupQueue(node.getChildNodes());
                          break;

                        case 2140:
                          aqxmlDoc[doc_count++] = processStreamsAddTableRules(node.getChildNodes());
                          break;

                        case 2310:
                          aqxmlDoc[doc_count++] = processStreamsAddTablePropagationRules(node.getChildNodes());
                          break;

                        case 2270:
                          aqxmlDoc[doc_count++] = processStreamsStartCapture(node.getChildNodes());
                          break;

                        case 2290:
                          aqxmlDoc[doc_count++] = processStreamsStartApply(node.getChildNodes());
                          break;
                

                        // A tag that is in the table but has no case here, such as MESSAGE or
                        // DESTINATION, is reported as error 401.
                        default:
                          AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                          break;

                      }

                  }



            }

        }
        catch (AQxmlException ae)
        {
            // Rethrown unchanged so its specific error code is not replaced by the generic 404
            // below.
            throw ae;
        }
        catch (Exception e)
	    {
            // Any other failure, such as a class cast on a non-element child or a number that does
            // not parse, is traced at level 3 and reported as error 404.
            AQxmlDebug.traceEx(3, "AQxmlConverter.generateAQxmlDocument-ex", e);
            AQxmlError.throwAQEx(404, e);
        }
        // Slots past doc_count remain null.
        return aqxmlDoc;
    }

    /*
       Prints namespace information associated with Nodes
     */
    void printNodeNSInfo(Node node)
    {
        // Level-5 trace of the node's naming parts. The node is cast to XMLElement, so it must be
        // an element.
        AQxmlDebug.trace(5, "AQxmlConverter.printNodeNSInfo", "Expanded Name: " +
                        ((XMLElement)node).getExpandedName());
        AQxmlDebug.trace(5, "AQxmlConverter.printNodeNSInfo", "Local Name: " + ((XMLElement)node).getLocalName());
        AQxmlDebug.trace(5, "AQxmlConverter.printNodeNSInfo", "Namespace: " + ((XMLElement)node).getNamespace());
        AQxmlDebug.trace(5, "AQxmlConverter.printNodeNSInfo", "Prefix: " + ((XMLElement)node).getPrefix());
        AQxmlDebug.trace(5, "AQxmlConverter.printNodeNSInfo", "Qualified NS: " +
                        ((XMLElement)node).getQualifiedName());
    }


    /*
       Return true if the namespace is AQ access:
       http://ns.oracle.com/AQ/schemas/access
       is the oracle defined namespace for AQ access
     */
    boolean isAQNamespace(String nameSpace)
    {
        AQxmlDebug.trace(5, "AQxmlConverter.isAQNamespace", "NS: " + nameSpace);
        if (nameSpace.equalsIgnoreCase("http://ns.oracle.com/AQ/schemas/access"))
            return true;
        else
            return false;
    }

    /*
      Return true if the namespace is IDAP envelope:
      http://ns.oracle.com/AQ/schemas/envelope
      is the oracle defined namespace for IDAP envolope
    */
    boolean isIdapNamespace(String nameSpace)
    {
        AQxmlDebug.trace(5, "AQxmlConverter.isIdapNamespace", "NS: " + nameSpace);
        if (nameSpace.equalsIgnoreCase("http://ns.oracle.com/AQ/schemas/envelope"))
            return true;
        else
            return false;
    }

    /*
      Gets the next AQ Elements - The tag strings are stored in a hashtable
    */
    Integer getNextAQElement(Node node) throws AQxmlException {
        // Looks up the node's local name, upper-cased, in elementHashtable and returns its code,
        // or null when the name is absent. The namespace is only traced, so the same tag in any
        // namespace gets the same code. Example: a node named message_header returns 380. The node
        // is cast to XMLElement, so every child list walked by this class is expected to hold
        // elements.
        String                tagName = null;
        Integer               elemInteger = null;
        XMLElement            xmlElem = null;
        String                full_ns = null;

        Object ob = null;

        tagName = null;
        tagName = node.getNodeName();
        tagName = ((XMLElement)node).getLocalName();
        full_ns = ((XMLElement)node).getNamespace();
        AQxmlDebug.trace(5, "AQxmlConverter.genNextAQElement", "Full Node name: " + full_ns + " " + tagName );


        // we are ignoring the namespace for now
        AQxmlDebug.trace(5, "AQxmlConverter.genNextAQElement", " finding :" + tagName.toUpperCase());
        // The upper-casing here is why every key in initElementHashtable is upper case; a key with
        // lower-case letters could never match.
        elemInteger = (Integer)elementHashtable.get(tagName.toUpperCase());

        AQxmlDebug.trace(5, "AQxmlConverter.genNextAQElement", "XML ELEMENT: " + elemInteger );

        return elemInteger;

    }

    /**
     * Collects the setup-queue fields from the request's children and builds a
     * StreamsSetupQueueRequest. Fields whose tags are absent reach the constructor as null. Each
     * value is the node value of the tag's first child, so a tag must contain text for its value
     * to be read.
     */
    AQxmlDocument processStreamsSetupQueue(NodeList nl) throws AQxmlException {
        Node        node = null;
        String      q_table = null;
        String      storage_clause = null;
        String      q_name = null;
        String      q_user = null;
        String      comment = null;
        String      dbName = null;

        AQxmlDebug.trace(4, "AQxmlConverter.processStreamsSetupQueue", "entry");
        StreamsSetupQueueRequest req = null;

        //Iterate over all nodes
        for (int i=0;i<nl.getLength();i++)
          {
            node = nl.item(i);
            Integer element = getNextAQElement(node);

            // process the current element
            if (element == null)
              {
                AQxmlDebug.trace(4, "AQxmlConverter.generateAQxmlDocument", "Null Element");
                continue;
              }
            else
              {
                switch (element.intValue()) {

                  case 2090:
                    // QUEUE_TABLE. A repeated tag keeps the last value, as for every field in this
                    // method.
                    q_table  = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2100:
                    storage_clause  = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2110:
                    q_name = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2120:
                    q_user = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2130:
                    comment = node.getChildNodes().item(0).getNodeValue();
                    break;


                  // DATABASE_NAME is optional and is applied after construction through setDBName,
                  // only when present.
                  case 2340:
                    dbName = node.getChildNodes().item(0).getNodeValue();
                    break;

                  // Any other tag in the table, including ones valid elsewhere such as
                  // DESTINATION, is reported as error 401.
                  default:
                    AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                    break;
                }
              }

          }

        req = new StreamsSetupQueueRequest(q_table, storage_clause, q_name, q_user, comment);
        if ( dbName != null ) {
          req.setDBName(dbName);
        }

        return req;
    }


    /**
     * Builds a StreamsAddTableRulesRequest from the children. String fields come from the first
     * child's node value, and the four flags come from Boolean.valueOf. A missing tag leaves its
     * field null. The queue name comes from QUEUE_NAME here, whereas the propagation variant reads
     * DESTINATION_QUEUE_NAME.
     */
    AQxmlDocument processStreamsAddTableRules(NodeList nl) throws AQxmlException {
        Node        node           = null;
        String      table_name     = null;
        String      streams_type   = null;
        String      streams_name   = null;
        String      q_name         = null;
        String      src_db         = null;
        String      dbName         = null;
        Boolean     include_dml    = null;
        Boolean     include_ddl    = null;
        Boolean     include_tag_lcr = null;
        Boolean     incl_rule      = null;

        AQxmlDebug.trace(4, "AQxmlConverter.processStreamsAddTableRules", "entry");


        StreamsAddTableRulesRequest req = null;

        //Iterate over all nodes
        for (int i=0;i<nl.getLength();i++)
          {
            node = nl.item(i);
            Integer element = getNextAQElement(node);
            // boolStr is declared inside the loop, so a flag never picks up text from an earlier
            // tag.
            String  boolStr = null;

            // process the current element
            if (element == null)
              {
                AQxmlDebug.trace(4, "AQxmlConverter.generateAQxmlDocument", "Null Element");
                continue;
              }
            else
              {
                switch (element.intValue()) {

                  case 2110:
                    q_name  = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2150:
                    table_name = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2160:
                    streams_type = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2170:
                    streams_name = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2180:
                    boolStr = node.getChildNodes().item(0).getNodeValue();
                    // Boolean.valueOf yields true only for text equal to true ignoring case.
                    // "TRUE" gives true, while "yes" or "1" give false. The null check keeps the
                    // flag null, not false, when the first child has no node value.
                    include_dml = (boolStr != null ? Boolean.valueOf(boolStr) : null);
                    break;

                  case 2190:
                    boolStr = node.getChildNodes().item(0).getNodeValue();
                    include_ddl = (boolStr != null ? Boolean.valueOf(boolStr) : null);
                    break;

                  case 2200:
                    boolStr = node.getChildNodes().item(0).getNodeValue();
                    include_tag_lcr = (boolStr != null ? Boolean.valueOf(boolStr) : null);
                    break;

                  case 2210:
                    src_db = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2220:
                    boolStr = node.getChildNodes().item(0).getNodeValue();
                    incl_rule = (boolStr != null ? Boolean.valueOf(boolStr) : null);
                    break;

                  case 2340:
                    dbName = node.getChildNodes().item(0).getNodeValue();
                    break;

                  default:
                    AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                    break;
                }
              }

          }

        // Argument order differs from the order of the locals: the source database comes after the
        // three flags and before the inclusion rule.
        req = new StreamsAddTableRulesRequest(table_name, streams_type, streams_name, q_name,
                                              include_dml, include_ddl, include_tag_lcr,
                                              src_db, incl_rule);
        if ( dbName != null ) {
          req.setDBName(dbName);
        }

        return req;

    }

    /**
     * Follows the same pattern as processStreamsAddTableRules, but also reads PROPAGATION_NAME and
     * takes the queue name from DESTINATION_QUEUE_NAME (2330). QUEUE_NAME and STREAMS_TYPE tags
     * fall to the default and are reported as error 401 here.
     */
    AQxmlDocument processStreamsAddTablePropagationRules(NodeList nl) throws AQxmlException {
        Node        node           = null;
        String      table_name     = null;
        String      streams_name   = null;
        String      prop_name      = null;
        String      q_name         = null;
        String      src_db         = null;
        String      dbName         = null;
        Boolean     include_dml    = null;
        Boolean     include_ddl    = null;
        Boolean     include_tag_lcr = null;
        Boolean     incl_rule      = null;

        AQxmlDebug.trace(4, "AQxmlConverter.processStreamsAddTablePropagationRules", "entry");

        StreamsAddTablePropagationRulesRequest req = null;

        //Iterate over all nodes
        for (int i=0;i<nl.getLength();i++)
          {
            node = nl.item(i);
            Integer element = getNextAQElement(node);
            String  boolStr = null;

            // process the current element
            if (element == null)
              {
                AQxmlDebug.trace(4, "AQxmlConverter.generateAQxmlDocument", "Null Element");
                continue;
              }
            else
              {
                switch (element.intValue()) {

                  case 2330:
                    q_name  = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2150:
                    table_name = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2170:
                    streams_name = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2320:
                    prop_name = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2180:
                    boolStr = node.getChildNodes().item(0).getNodeValue();
                    include_dml = (boolStr != null ? Boolean.valueOf(boolStr) : null);
                    break;

                  case 2190:
                    boolStr = node.getChildNodes().item(0).getNodeValue();
                    include_ddl = (boolStr != null ? Boolean.valueOf(boolStr) : null);
                    break;

                  case 2200:
                    boolStr = node.getChildNodes().item(0).getNodeValue();
                    include_tag_lcr = (boolStr != null ? Boolean.valueOf(boolStr) : null);
                    break;

                  case 2210:
                    src_db = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2220:
                    boolStr = node.getChildNodes().item(0).getNodeValue();
                    incl_rule = (boolStr != null ? Boolean.valueOf(boolStr) : null);
                    break;

                  case 2340:
                    dbName = node.getChildNodes().item(0).getNodeValue();
                    break;

                  default:
                    AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                    break;
                }
              }

          }

        // Argument order is table, streams name, propagation name, queue, the three flags, source
        // database, and inclusion rule.
        req = new StreamsAddTablePropagationRulesRequest(table_name, streams_name, prop_name, q_name,
                                                         include_dml, include_ddl, include_tag_lcr,
                                                         src_db, incl_rule);
        if ( dbName != null ) {
          req.setDBName(dbName);
        }
        return req;

    }

    /**
     * Reads CAPTURE_NAME and an optional DATABASE_NAME. A missing capture name reaches the
     * constructor as null.
     */
    AQxmlDocument processStreamsStartCapture(NodeList nl) throws AQxmlException {
        Node        node         = null;
        String      capture_name = null;
        String      dbName       = null;

        AQxmlDebug.trace(4, "AQxmlConverter.processStreamsStartCapture", "entry");

        StreamsStartCaptureRequest req = null;

        //Iterate over all nodes
        for (int i=0;i<nl.getLength();i++)
          {
            node = nl.item(i);
            Integer element = getNextAQElement(node);

            // process the current element
            if (element == null)
              {
                AQxmlDebug.trace(4, "AQxmlConverter.generateAQxmlDocument", "Null Element");
                continue;
              }
            else
              {
                switch (element.intValue()) {

                  case 2280:
                    capture_name  = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2340:
                    dbName = node.getChildNodes().item(0).getNodeValue();
                    break;

                  default:
                    AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                    break;
                }
              }

          }

        req = new StreamsStartCaptureRequest(capture_name);
        if ( dbName != null ) {
          req.setDBName(dbName);
        }

        return req;
    }


    /**
     * Reads APPLY_NAME and an optional DATABASE_NAME, mirroring the capture request. A missing
     * apply name reaches the constructor as null.
     */
    AQxmlDocument processStreamsStartApply(NodeList nl) throws AQxmlException {
        Node        node         = null;
        String      apply_name   = null;
        String      dbName       = null;

        AQxmlDebug.trace(4, "AQxmlConverter.processStreamsStartApply", "entry");

        StreamsStartApplyRequest req = null;

        //Iterate over all nodes
        for (int i=0;i<nl.getLength();i++)
          {
            node = nl.item(i);
            Integer element = getNextAQElement(node);

            // process the current element
            if (element == null)
              {
                AQxmlDebug.trace(4, "AQxmlConverter.generateAQxmlDocument", "Null Element");
                continue;
              }
            else
              {
                switch (element.intValue()) {

                  case 2300:
                    apply_name  = node.getChildNodes().item(0).getNodeValue();
                    break;

                  case 2340:
                    dbName = node.getChildNodes().item(0).getNodeValue();
                    break;

                  default:
                    AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                    break;
                }
              }

          }

        req = new StreamsStartApplyRequest(apply_name);
        if ( dbName != null )
          req.setDBName(dbName);

        return req;
    }


    /**
     * Only code 680 (AQXMLCOMMIT) yields a commit request; every other value, not just 690, yields
     * a rollback request.
     */
    AQxmlDocument processCommitOrRollback(int elem) throws AQxmlException {
        AQxmlClientRequest req = null;

        if (elem == 680)
            req = new AQxmlCommitRequest();
        else
            req = new AQxmlRollbackRequest();

        return req;
    }

    /**
     * Builds a register request from REGISTER_OPTIONS and marks it auto-commit when an AQXMLCOMMIT
     * child is present in any position. Without REGISTER_OPTIONS the request is built with a null
     * option.
     */
    AQxmlDocument processRegister(NodeList nl) throws AQxmlException {
        Node                 node = null;
        NodeList             childNodes = null;
        Integer              element = null;
        XMLElement           xmlElem = null;
        AQxmlRegisterOption  regOpt = null;
        AQxmlSignature       signature = null;
        AQxmlRegisterRequest regReq = null;
        boolean commit_flag = false;

        AQxmlDebug.trace(4, "AQxmlConverter.processReceive", "entry");
        for (int i=0;i<nl.getLength();i++)
        {
            node = nl.item(i);
            element =  getNextAQElement(node);  // REGISTER OPTIONS

            // process the current element
            if (element == null)
            {
              AQxmlDebug.trace(4, "AQxmlConverter.generateAQxmlDocument", "Null Element");
              continue;
            }
            else
            {
                switch (element.intValue()) {

                  case 180:
                    regOpt = genRegisterOption(node.getChildNodes());
                    break;

                  case 680:
                    commit_flag = true;
                    break;

                  default:
                    AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                    break;

                }

            }

        }
        // Auto-commit is applied after construction, so the constructor only ever sees the option.
        regReq = new AQxmlRegisterRequest(regOpt);
        if (commit_flag == true)
            regReq.setAutoCommit(true);
        return regReq;
    }

    /**
     * Builds the registration option. DESTINATION creates the option object, so it must come
     * before CONSUMER_NAME and NOTIFY_URL, whose setters act on that object. A later DESTINATION
     * replaces the object and drops the settings made before it.
     */
    AQxmlRegisterOption genRegisterOption(NodeList nl) throws AQxmlException {
        Node                 node = null;
        NodeList             childNodes = null;
        Integer              element = null;
        XMLElement           xmlElem = null;
        String               s = null;
        AQxmlRegisterOption  reg_opt = null;

        printUtil("genRegisterOption");
        AQxmlDebug.trace(4, "AQxmlConverter.genRegisterOption", "entry");

        AQxmlDebug.trace(5, "AQxmlConverter.genRegisterOption", "NL: " + nl.getLength());
        for (int i=0;i<nl.getLength();i++)
        {
            node = nl.item(i);
            element =  getNextAQElement(node);

            // process the current element
            if (element == null)
            {
              AQxmlDebug.trace(4, "AQxmlConverter.genRegisterOption", "Null Element");
              continue;
            }
            else
            {
                Integer lkp_elem = null;
                switch (element.intValue()) {

                  case 60:
                    Node child_node = null;
                    childNodes = node.getChildNodes();
                    s = getTextNodeValue(node);
                    AQxmlDebug.trace(5, "AQxmlConverter.genRegisterOption", "Destination: " + s);

                    try {
                      // When lookup_type is missing, getAttributeValue throws NullPointerException
                      // because the DOM returns no attribute node, and catching it selects the
                      // DATABASE code 660 as the default. A present value is upper-cased and
                      // looked up, so lookup_type="ldap" gives 670.
                      lkp_elem = (Integer) elementHashtable.get(getAttributeValue(node, "lookup_type").toUpperCase());
                    }
                    catch (NullPointerException npe) {
                      // default type
                      lkp_elem = new Integer(660);
                    }
                    // DATABASE destinations are split at the first dot into owner and queue.
                    // "app.q1" gives owner "app" and queue "q1"; "q1" alone gives a null owner.
                    // With several dots the rest stays together, so "a.b.c" gives "a" and "b.c".
                    if (lkp_elem.intValue() == 660)
                    {
                      int len = s.indexOf(".");
                      if (len == -1)
                          reg_opt = new AQxmlRegisterOption(null, s, null, null);
                      else
                          reg_opt = new AQxmlRegisterOption(s.substring(0,len), s.substring(len+1), null, null);
                    }
                    else
                    {
                      AQxmlDebug.trace(5, "AQxmlConverter.setOracleJmsProperties", "LDAP: Destination:" + s);
                      // For any lookup type other than DATABASE, the whole destination text is
                      // passed unsplit to the three-argument constructor.
                      reg_opt = new AQxmlRegisterOption(s,null,null);
                    }
                    break;

                  case 120:
                    s = getTextNodeValue(node);
                    AQxmlDebug.trace(5, "AQxmlConverter.genRegisterOption", "Consumer Name: " + s);
                    reg_opt.setConsumerName(s);
                    break;

                  case 190:
                    s = getTextNodeValue(node);
                    AQxmlDebug.trace(5, "AQxmlConverter.genRegisterOption", "Notify Url: " + s);
                    reg_opt.setUrl(s);
                    break;

                  default:
                    AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                    break;

                }

            }

        }
        return reg_opt;
    }

    /**
     * Builds a push request from PUSH_OPTIONS (read as producer options), MESSAGE_SET and an
     * optional AQXMLCOMMIT flag. msg_type must already be set by the caller, because
     * genMessageList builds typed messages. Either part may be missing, in which case null goes to
     * the constructor.
     */
    AQxmlDocument processPush(NodeList nl) throws AQxmlException {
        Node                 node = null, tmpNode = null;
        NodeList             childNodes = null;
        Integer              element = null;
        XMLElement           xmlElem = null, tmpElem = null;
        NodeList             tmpNl1 = null, tmpNl2 = null;
        int                  bSize = 0;
        AQxmlProducerOption  prodOpt = null;
        AQxmlPushRequest     pushReq = null;
        AQxmlEnqueueRequest  enqueueReq = null;
        boolean              commit = false;
        Vector               msg_set = null;

        printUtil("processPush");
        AQxmlDebug.trace(4, "AQxmlConverter.processPush", "entry");

        for (int i=0;i<nl.getLength();i++)
        {
            node = nl.item(i);
            element = getNextAQElement(node);

            // process the current element
            if (element == null)
            {
              AQxmlDebug.trace(4, "AQxmlConverter.processPush", "Null Element");
              continue;
            }
            else
            {
                switch (element.intValue()) {

                  case 215:
                      AQxmlDebug.trace(4, "AQxmlConverter.processPush", "Push Options");
                      // Push options share genProducerOption with send and publish, so the same
                      // child tags and the same destination-first order apply.
                      prodOpt = genProducerOption(node.getChildNodes());
                      break;

                  case 350:
                      msg_set = genMessageList(node.getChildNodes());
                      break;

                  case 680:
                      // AQXMLCOMMIT nested in an operation only sets a flag; no separate commit
                      // request is created.
                      commit = true;
                      break;

                  default:
                      AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                      break;
                }

            }

        }
        pushReq = new AQxmlPushRequest(prodOpt, msg_set);
        if (commit == true)
            pushReq.setAutoCommit(true);
        return pushReq;

    }

    /**
     * Collects the DESTINATION, DATABASE_LINK and SOURCE_QID child lists and builds the request
     * from the value of each list's first node. All three tags are required, since each list's
     * first item is read unconditionally. Only DATABASE_LINK (2030) is accepted for the link; a
     * DBLINK tag (890) falls to the default and is reported as error 401.
     */
    AQxmlDocument processSequenceNumReq(NodeList nl) throws AQxmlException {
        Node        node = null;
        NodeList    destination = null;
        NodeList    dblink = null;
        NodeList    source_qid = null;
        AQxmlSequenceNumRequest seqNumReq = null;
        boolean     commit = false;

        printUtil("processSequenceNumReq");
        AQxmlDebug.trace(4, "AQxmlConverter.processSequenceNumReq", "entry");

        for (int i=0;i<nl.getLength();i++)
        {
            node = nl.item(i);
            Integer element = getNextAQElement(node);

            // process the current element
            if (element == null)
            {
              AQxmlDebug.trace(4, "AQxmlConverter.generateAQxmlDocument", "Null Element");
              continue;
            }
            else
            {
                switch (element.intValue()) {

                  case 60:
                      destination = node.getChildNodes();
                      break;

                  case 2030:
                      dblink = node.getChildNodes();
                      break;

                  case 900:
                      source_qid = node.getChildNodes();
                      break;

                  case 680:
                      commit = true;
                      break;

                  default:
                      AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                      break;

                }

            }

        }
        // Argument order is link, destination, source queue id. Each value is taken raw from the
        // first child, without trimming.
        seqNumReq = new AQxmlSequenceNumRequest((dblink.item(0)).getNodeValue(),
                                                (destination.item(0)).getNodeValue(),
                                                (source_qid.item(0)).getNodeValue());
        if (commit == true)
            seqNumReq.setAutoCommit(true);
        return seqNumReq;

    }

    /**
     * Builds a type-info request for the text of the DESTINATION tag, which is required because
     * its first child is read unconditionally; AQXMLCOMMIT turns on auto-commit.
     */
    AQxmlDocument processQueueTypeReq(NodeList nl) throws AQxmlException {
        Node        node = null;
        NodeList    destination = null;
        AQxmlTypeInfoRequest q_type_req = null;
        boolean     commit = false;

        printUtil("processQueueTypeReq");
        AQOracleDebug.trace(4, "AQxmlConverter.processQueueTypeReq", "entry");

        for (int i=0;i<nl.getLength();i++)
        {
            node = nl.item(i);
            Integer element = getNextAQElement(node);

            // process the current element
            if (element == null)
            {
              AQxmlDebug.trace(4, "AQxmlConverter.processQueueTypeReq", "Null Element");
              continue;
            }
            else
            {
                switch (element.intValue()) {

                  case 60:
                      destination = node.getChildNodes();
                      break;

                  case 680:
                      commit = true;
                      break;

                  default:
                      AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                      break;

                }

            }

        }
        q_type_req = new AQxmlTypeInfoRequest((destination.item(0)).getNodeValue());
        if (commit == true)
            q_type_req.setAutoCommit(true);
        return q_type_req;

    }


    /**
     * Returns the children of the first node in nl whose local name equals element_name, ignoring
     * case. The scan starts at index 0 and stops only on a match, so a matching element must be
     * present in nl. Each node scanned is cast to XMLElement.
     */
    NodeList getNodeList(NodeList nl, String element_name) throws AQxmlException {

        int i = 0;
        Node node = null;
        NodeList nl2 = null;
        String localName = null;

        AQxmlDebug.trace(5, "AQxmlConverter.getNodeList", "NL: " + nl.getLength());

        node = nl.item(i);
        localName = ((XMLElement)node).getLocalName();

        // Example: element_name "message_set" against nodes producer_options and message_set stops
        // at index 1 and returns the message set's children.
        while (!(localName.equalsIgnoreCase(element_name))) {
            node = nl.item(++i);
            localName = ((XMLElement)node).getLocalName();
        }

        if (localName.equalsIgnoreCase(element_name))
            nl2 = node.getChildNodes();
        else {
            AQxmlDebug.trace(4, "AQxmlConverter.getNodeList", "Error: node is not " + element_name);
            AQxmlError.throwAQEx(401, element_name + " Node not found");
        }

        return nl2;
    }

    /**
     * Builds a send request (op 1) or a publish request (any other op) from PRODUCER_OPTIONS,
     * MESSAGE_SET and an optional AQXMLCOMMIT flag. Unlike processPush, options come from the
     * PRODUCER_OPTIONS tag, and a PUSH_OPTIONS tag here is reported as error 401. Messages are
     * typed by the msg_type field, which generateAQxmlDocument sets before calling.
     */
    AQxmlDocument processSend(NodeList nl, int op) throws AQxmlException {
        Node                 node = null;
        NodeList             childNodes = null;
        Integer              element = null;
        XMLElement           xmlElem = null;
        Node                 n =  null;
        NodeList             nl2 = null;
        String               app_id = null;
        String               prop_name = null;
        AQxmlProducerOption  prodOpt = null;
        AQxmlEnqueueRequest  enqueueReq = null;
        String               attribName = null, attribValue = null;
        Attr                 attrib_node = null;
        int                  msg_type = -1;
        int                  bSize = 0;
        Object               elem = null;
        XMLElement           subelem = null;
        int                  prio = 1;
        String               seq = null;
        String               gid = null;
        boolean              commit = false;
        String               id = null;
        Vector               msg_set = null;


        printUtil("processSend");
        AQxmlDebug.trace(4, "AQxmlConverter.processSend", "entry");

        for (int i=0;i<nl.getLength();i++)
        {
            node = nl.item(i);
            element = getNextAQElement(node);

            // process the current element
            if (element == null)
            {
              AQxmlDebug.trace(4, "AQxmlConverter.generateAQxmlDocument", "Null Element");
              continue;
            }
            else
            {
                switch (element.intValue()) {

                  case 50:
                      // Producer options are parsed before or after the message set depending only
                      // on document order, since the two do not depend on each other here.
                      prodOpt = genProducerOption(node.getChildNodes());
                      break;

                  case 350:
                      msg_set = genMessageList(node.getChildNodes());
                      break;

                  case 680:
                      commit = true;
                      break;

                  default:
                      AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                      break;
                }

            }

        }
        AQxmlEnqueueRequest req = null;
        // op is 1 for AQXMLSEND and 2 for AQXMLPUBLISH, as passed by the dispatcher.
        if (op == 1)
            req = new AQxmlSendRequest(prodOpt, msg_set);
        else
            req = new AQxmlPublishRequest(prodOpt, msg_set);
        if (commit == true)
            req.setAutoCommit(true);
        return req;

    }

    /**
     * Builds a receive request from CONSUMER_OPTIONS plus an optional AQXMLCOMMIT flag. msg_type
     * is not consulted, since no message is built here. Missing consumer options reach the
     * constructor as null.
     */
    AQxmlDocument processReceive(NodeList nl) throws AQxmlException {
        Node                 node = null;
        NodeList             childNodes = null;
        Integer              element = null;
        XMLElement           xmlElem = null;
        Node                 n =  null;
        NodeList             nl2 = null;
        Object               elem = null;
        XMLElement           subelem = null;
        String               mid = null;
        int                  bSize = 0;
        AQxmlConsumerOption  consOpt = null;
        AQxmlReceiveRequest consReq = null;
        AQxmlSignature       signature = null;
        boolean              commit = false;

        printUtil("processReceive");
        AQxmlDebug.trace(4, "AQxmlConverter.processReceive", "entry");

        for (int i=0;i<nl.getLength();i++)
        {
            node = nl.item(i);
            element = getNextAQElement(node);

            // process the current element
            if (element == null)
            {
              AQxmlDebug.trace(4, "AQxmlConverter.generateAQxmlDocument", "Null Element");
              continue;
            }
            else
            {
                switch (element.intValue()) {

                  case 110:
                      consOpt = genConsumerOption(node.getChildNodes());
                      break;

                  case 680:
                      commit = true;
                      break;

                  default:
                      AQxmlError.throwAQEx(401, "Invalid Idap Tag: " + node.getNodeName());
                      break;
                }

            }

        }
        consReq = new AQxmlReceiveRequest(consOpt);
        if (commit == true)
            consReq.setAutoCommit(true);
        return consReq;

    }

    /**
     * Builds producer options for send, publish and push. DESTINATION must come first because it
     * constructs prodOpt; VISIBILITY, SEQUENCE_NUMBER, TRANSFORMATION, SOURCE_QID and
     * DATABASE_LINK all call setters on it. The lookup_type attribute chooses between a split
     * owner.queue name and a single unsplit name, and the DATABASE form is the default when the
     * attribute is absent.
     */
    AQxmlProducerOption genProducerOption(NodeList nl) throws AQxmlException {
        Node                 node = null, tmpNode = null;
        NodeList             childNodes = null, tmpNl1 = null;
        Integer              element = null;
        XMLElement           xmlElem = null, tmpElem = null;
        int                  mode = 0;
        int                  navMode = 0;
        int                  wait_time = 0;
        int                  ind = 1;
        int                  prio = 0;
        int                  exp = 0;
        AQxmlAgent           name_addr = null;
        int                  bSize = 0;
        AQxmlProducerOption  prodOpt = null;
        String               attribName = null, attribValue = null;
        Attr                 attrib_node = null;

        printUtil("genProducerOption");
        AQxmlDebug.trace(4, "AQxmlConverter.genProducerOption", "entry");

        AQxmlDebug.trace(5, "AQxmlConverter.genProducerOption", "NL: " + nl.getLength());
        for (int i=0;i<nl.getLength();i++)
        {
            node = nl.item(i);
            element = getNextAQElement(node);

            // process the current element
            if (element == null)
            {
              AQxmlDebug.trace(4, "AQxmlConverter.genProducerOption", "Null Element");
              continue;
            }
            else
            {
                Integer lkp_elem = null;
                String tmp = null;

                switch (element.intValue()) {

                  case 60:
                      Node child_node = null;
                      childNodes = node.getChildNodes();
                      String s = getTextNodeValue(node);
                      AQxmlDebug.trace(5, "AQxmlConverter.genProducerOption", "Destination: " + s);

                      try {
                        // A missing attribute raises NullPointerException inside
                        // getAttributeValue, and the catch turns that into the DATABASE code 660.
                        lkp_elem = (Integer) elementHashtable.get(getAttributeValue(node, "lookup_type").toUpperCase());
                      }
                      catch (NullPointerException npe) {
                        // default type
                        lkp_elem = new Integer(660);
                      }
                      // Example: "app.q1" becomes owner "app" and queue "q1", while "q1" becomes a
                      // null owner and queue "q1".
                      if (lkp_elem.intValue() == 660)
                      {
                        int len = s.indexOf(".");
                        if (len == -1)
                            prodOpt = new AQxmlProducerOption(null,s);
                        else
                            prodOpt = new AQxmlProducerOption(s.substring(0,len), s.substring(len+1));
                      }
                      else
                      {
                        AQxmlDebug.trace(5, "AQxmlConverter.genProducerOption", "LDAP: Destination:" + s);
                        prodOpt = new AQxmlProducerOption(s);
                      }

                      break;

                  case 55:
                      childNodes = node.getChildNodes();
                      s = getTextNodeValue(node);
                      AQxmlDebug.trace(5, "AQxmlConverter.genProducerOption", "Visibility: " + s);
                      // Comparison ignores case: IMMEDIATE sets 1 and ON_COMMIT sets 2. Any other
                      // text leaves the visibility untouched.
                      if (s.equalsIgnoreCase("IMMEDIATE"))
                          prodOpt.setVisibility(1);
                      else if (s.equalsIgnoreCase("ON_COMMIT"))
                          prodOpt.setVisibility(2);
                      break;

                  case 270:
                      childNodes = node.getChildNodes();
                      s = getTextNodeValue(node);
                      // Whitespace is trimmed first, so " 7 " gives 7. Non-numeric text throws
                      // NumberFormatException, which the dispatcher reports as error 404.
                      int seq = Integer.parseInt(s.trim());
                      AQxmlDebug.trace(5, "AQxmlConverter.genProducerOption", "Seq Number: " + seq);
                      prodOpt.setSequenceNumber(seq);
                      break;

                  case 2040:
                      childNodes = node.getChildNodes();
                      s = getTextNodeValue(node);
                      AQxmlDebug.trace(5, "AQxmlConverter.genProducerOption", "Transformation:" + s);
                      prodOpt.setTransformation(s);
                      break;

                  case 900:
                      childNodes = node.getChildNodes();
                      s = getTextNodeValue(node);
                      // Uses the same trimming and parse rule as the sequence number.
                      int qid = Integer.parseInt(s.trim());
                      AQxmlDebug.trace(5, "AQxmlConverter.genProducerOption", "Source QID: " + qid);
                      prodOpt.setSourceQid(qid);
                      break;

                  case 2030:
                      s = getTextNodeValue(node);
                      AQxmlDebug.trace(5, "AQxmlConverter.genProducerOption", "DB Link: " + s);
                      prodOpt.setDbLink(s);
                      break;

                  default:
                      AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                      break;
                }

            }

        }
        return prodOpt;
    }

    /**
     * Builds consumer options for a receive. DESTINATION creates consOpt and must come before the
     * other tags, all of which call setters on it; the destination name is split as in
     * genProducerOption. Mode and navigation names are mapped to integers here, and wait time and
     * batch size are parsed as trimmed integers. SELECTOR and SIGNATURE delegate to helpers that
     * fill consOpt.
     */
    AQxmlConsumerOption genConsumerOption(NodeList nl) throws AQxmlException {
        Node                 node = null;
        NodeList             childNodes = null;
        int                  mode = 0;
        int                  navMode = 0;
        int                  wait_time = 0;
        Integer              element = null;
        int                  ind = 1;
        XMLElement           xmlElem = null;
        AQxmlConsumerOption  consOpt = null;
        int                  bSize = 0;
        String               mid = null;
        String               cond = null;
        String               corr_id = null;

        AQxmlDebug.trace(4, "AQxmlConverter.genConsumerOption", "entry");

        printUtil("genConsumerOption");
        AQxmlDebug.trace(5, "AQxmlConverter.genConsumerOption", "NL: " + nl.getLength());
        for (int i=0;i<nl.getLength();i++)
        {
            node = nl.item(i);
            element = getNextAQElement(node);

            // process the current element
            if (element == null)
            {
              AQxmlDebug.trace(4, "AQxmlConverter.genConsumerOption", "Null Element");
              continue;
            }
            else
            {
                switch (element.intValue()) {

                  case 60:
                      Node child_node = null;
                      childNodes = node.getChildNodes();
                      String s = getTextNodeValue(node);
                      AQxmlDebug.trace(5, "AQxmlConverter.genConsumerOption", "Destination: " + s);

                      Integer lkp_elem = null;
                      try {
                        lkp_elem = (Integer) elementHashtable.get(getAttributeValue(node, "lookup_type").toUpperCase());
                      }
                      catch (NullPointerException npe) {
                        // default type
                        lkp_elem = new Integer(660);
                      }
                      if (lkp_elem.intValue() == 660)
                      {
                        int len = s.indexOf(".");
                        if (len == -1)
                            consOpt = new AQxmlConsumerOption(null, s);
                        else
                            consOpt = new AQxmlConsumerOption(s.substring(0,len), s.substring(len+1));
                      }
                      else
                      {
                        AQxmlDebug.trace(5, "AQxmlConverter.genConsumerOption", "LDAP: Destination:" + s);
                        consOpt = new AQxmlConsumerOption(s);
                      }

                      break;

                  case 55:
                      childNodes = node.getChildNodes();
                      s = getTextNodeValue(node);
                      AQxmlDebug.trace(5, "AQxmlConverter.genConsumerOption", "Visibility: " + s);
                      if (s.equalsIgnoreCase("IMMEDIATE"))
                          consOpt.setVisibility(1);
                      else if (s.equalsIgnoreCase("ON_COMMIT"))
                          consOpt.setVisibility(2);
                      break;

                  case 120:
                      s = getTextNodeValue(node);
                      AQxmlDebug.trace(5, "AQxmlConverter.genConsumerOption", "Consumer Name: " + s);
                      consOpt.setConsumerName(s);
                      break;


                  case 125:
                      childNodes = node.getChildNodes();
                      s = getTextNodeValue(node);
                      // Dequeue modes, ignoring case: BROWSE 1, LOCKED 2, REMOVE 3, REMOVE_NODATA
                      // 4, GET_SIGNATURE 5. mode starts at 0 and is not reset, so unknown text
                      // passes 0, or the previous value if the tag was repeated.
                      if (s.equalsIgnoreCase("BROWSE"))
                          mode = 1;
                      else if (s.equalsIgnoreCase("LOCKED"))
                          mode = 2;
                      else if (s.equalsIgnoreCase("REMOVE"))
                          mode = 3;
                      else if (s.equalsIgnoreCase("REMOVE_NODATA"))
                          mode = 4;
                      else if (s.equalsIgnoreCase("GET_SIGNATURE"))
                          mode = 5;
                      AQxmlDebug.trace(5, "AQxmlConverter.genConsumerOption", "Dequeue Mode: " + mode);
                      consOpt.setDequeueMode(mode);
                      break;

                  case 127:
                      childNodes = node.getChildNodes();
                      s = getTextNodeValue(node);
                      // Navigation modes: FIRST_MESSAGE 1, NEXT_TRANSACTION 2, NEXT_MESSAGE 3.
                      // Unknown text passes 0 or the prior value, as with the dequeue mode.
                      if (s.equalsIgnoreCase("FIRST_MESSAGE"))
                          navMode = 1;
                      else if (s.equalsIgnoreCase("NEXT_MESSAGE"))
                          navMode = 3;
                      else if (s.equalsIgnoreCase("NEXT_TRANSACTION"))
                          navMode = 2;
                      AQxmlDebug.trace(5, "AQxmlConverter.genConsumerOption", "Navigation: " + navMode);
                      consOpt.setNavigationMode(navMode);
                      break;

                  case 130:
                      childNodes = node.getChildNodes();
                      s = getTextNodeValue(node);
                      // Example: " 30 " trims to a wait time of 30. Batch size below follows the
                      // same rule.
                      wait_time = Integer.parseInt(s.trim());
                      AQxmlDebug.trace(5, "AQxmlConverter.genConsumerOption", "Wait Time: " + wait_time);
                      consOpt.setWaitTime(wait_time);
                      break;

                  case 210:
                      childNodes = node.getChildNodes();
                      s = getTextNodeValue(node);
                      bSize = Integer.parseInt(s.trim());
                      AQxmlDebug.trace(5, "AQxmlConverter.genConsumerOption", "Batch Size: " + bSize);
                      consOpt.setBatchSize(bSize);
                      break;

                  case 140:
                      childNodes = node.getChildNodes();
                      AQxmlDebug.trace(5, "AQxmlConverter.genConsumerOption", "Selector");
                      processSelector(childNodes, consOpt);
                      break;

                  case 1041:
                      Node tmp_node = null;
                      // Signature children are parsed into an AQxmlSignature, which is attached to
                      // consOpt regardless of msg_type.
                      setMessageSignature(node.getChildNodes(), consOpt);
                      break;

                  case 2040:
                      childNodes = node.getChildNodes();
                      s = getTextNodeValue(node);
                      consOpt.setTransformation(s);
                      break;

                  default:
                      AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                      break;
                }

            }

        }
        AQxmlDebug.trace(5, "AQxmlConverter.genConsumerOption", "Return Consumer Option");
        return consOpt;
    }

    /**
     * Applies the selector's MESSAGE_ID, CORRELATION and CONDITION children to consOpt, which must
     * already exist. The message id is hex text. An optional leading ID: prefix is removed before
     * decoding, so "ID:0A1B" becomes the two bytes 0x0A and 0x1B.
     */
    void processSelector(NodeList nl, AQxmlConsumerOption consOpt) throws AQxmlException {
        Node         node = null;
        NodeList     childNodes = null;
        Integer      element = null;
        XMLElement   xml_elem = null, elem = null;
        String       s = null;
        String       id = null;

        printUtil("genMessageList");
        AQxmlDebug.trace(4, "AQxmlConverter.processSelector", "entry");

        AQxmlDebug.trace(5, "AQxmlConverter.processSelector", "NL: " + nl.getLength());
        for (int i=0;i<nl.getLength();i++)
        {
            node = nl.item(i);
            element = getNextAQElement(node);

            // process the current element
            if (element == null)
            {
              AQxmlDebug.trace(4, "AQxmlConverter.genMessageList", "Null Element");
              continue;
            }
            else
            {
                switch (element.intValue()) {

                  case 150:
                      s = getTextNodeValue(node);
                      // The prefix check is case-sensitive, so "id:" is not stripped and would be
                      // decoded as hex digits.
                      if (s.startsWith("ID:"))
                        s = s.substring(3);
                      consOpt.setMessageId(convertHexStringToByte(s));
                      break;

                  case 400:
                      s = getTextNodeValue(node);
                      consOpt.setCorrelation(s);
                      break;

                  case 170:
                      s = getTextNodeValue(node);
                      consOpt.setCondition(s);
                      break;

                  default:
                      AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                      break;
                }

            }

        }
    }

    /**
     * Builds one message per MESSAGE child, in document order, into a new Vector. MESSAGE_COUNT is
     * accepted and ignored, and nodes missing from the table are skipped. An empty set returns an
     * empty Vector, not null.
     */
    Vector genMessageList(NodeList nl) throws AQxmlException {
        Node         n = null, node = null;
        NodeList     childNodes = null;
        XMLElement   xml_elem = null;
        Vector       v = new Vector();
        Integer      element = null;

        printUtil("genMessageList");
        AQxmlDebug.trace(4, "AQxmlConverter.genMessageList", "entry");

        AQxmlDebug.trace(5, "AQxmlConverter.genMessageList", "NL: " + nl.getLength());
        for (int i=0;i<nl.getLength();i++)
        {
            node = nl.item(i);
            element = getNextAQElement(node);
            // process the current element
            if (element == null)
            {
              AQxmlDebug.trace(4, "AQxmlConverter.genMessageList", "Null Element");
              continue;
            }
            else
            {

                switch (element.intValue()) {

                  case 360:
                      i_genMessage(node.getChildNodes(), v);
                      break;

                  // MESSAGE_COUNT adds nothing; the returned count is simply the Vector's size.
                  case 790:
                      break;

                  default:
                      AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                      break;

                }

            }

        }
         return v;
     }

     /**
      * Creates a message of the kind msg_type names, fills it from the MESSAGE children and
      * appends it to v. The header, payload and signature helpers are called in document order,
      * and each reads msg_type again, so the field must not change while a message is being built.
      */
     void i_genMessage(NodeList nl, Vector v) throws AQxmlException {
         Node            node = null, c_node = null;
         NodeList        childNodes = null;
         Integer         element = null;
         XMLElement      xmlElem = null;
         AQxmlMessage    m = null;
         String          attr_name = null, attr_value = null;

        printUtil("i_genMessage");
        AQxmlDebug.trace(4, "AQxmlConverter.i_genMessage", "entry");


         // A msg_type of -1 means getMessageType never ran for this request; it is reported as
         // error 401 before any parsing.
         if (msg_type == -1)
            AQxmlError.throwAQEx(401, "message type not set");

         // Types 0 to 3 wrap fresh JMS text, bytes, map and object messages; 4 builds an ADT
         // message and 5 a raw one.
         switch (msg_type) {

            case 0:
                AQxmlDebug.trace(5, "AQxmlConverter.i_genMessage" , "Instantiated JMS Text Message");
                m = new AQxmlJmsTextMessage(new AQjmsTextMessage());
                break;

            case 1:
                AQxmlDebug.trace(5, "AQxmlConverter.i_genMessage", "Instantiated JMS Bytes Message");
                m = new AQxmlJmsBytesMessage(new AQjmsBytesMessage());
                break;

            case 2:
                AQxmlDebug.trace(5, "AQxmlConverter.i_genMessage", "Instantiated JMS Map Message");
                m = new AQxmlJmsMapMessage(new AQjmsMapMessage());
                break;

            case 3:
                AQxmlDebug.trace(5, "AQxmlConverter.i_genMessage", "Instantiated JMS Object Message");
                m = new AQxmlJmsObjectMessage(new AQjmsObjectMessage());
                break;

            case 4:
                AQxmlDebug.trace(5, "AQxmlConverter.i_genMessage", "Instantiated Xml Adt Message");
                m = new AQxmlAdtMessage();
                break;

            case 5:
                AQxmlDebug.trace(5, "AQxmlConverter.i_genMessage", "Instantiated Raw Message");
                m = new AQxmlRawMessage();
                break;

            default:
                AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                break;

         }

         AQxmlDebug.trace(5, "AQxmlConverter.i_genMessage", "NL: " + nl.getLength());

         for (int i=0;i<nl.getLength();i++)
         {
             c_node = nl.item(i);
             element = getNextAQElement(c_node);

             // process the current element
             if (element == null)
             {
               // Children missing from the table are traced and skipped. No continue is needed
               // because the switch sits in the else branch.
               AQxmlDebug.trace(4, "AQxmlConverter.i_genMessage", "Null Element");
             }
             else
             {
                 switch (element.intValue()) {

                   case 380:
                       setMessageHeader(c_node.getChildNodes(), m);
                       break;

                   case 610:
                       setMessagePayload(c_node.getChildNodes(), m);
                       break;

                   // MESSAGE_NUMBER is accepted but ignored.
                   case 280:
                       break;

                   case 1041:
                       setMessageSignature(c_node.getChildNodes(), m);
                       break;

                   default:
                       AQxmlError.throwAQEx(401, "Invalid xml tag: " + c_node.getNodeName());
                       break;
                 }
             }
         }
         // The message is added even if no child set any field on it.
         v.addElement(m);

     }


     /**
      * Walks PROPERTY and ITEM children. PROPERTY entries become JMS message properties and ITEM
      * entries become map-message entries, both through i_setUserOrMapProperties with the flag set
      * accordingly. This method is reached from i_setMessagePayload for both USER_PROPERTIES and
      * MAP_DATA, so either tag may hold either kind of entry.
      */
     void setUserOrMapProperties(NodeList nl, AQxmlMessage m) throws AQxmlException {
         Node             node = null;
         Integer          element = null;

         printUtil("setUserOrMapProperties");
         AQxmlDebug.trace(4, "AQxmlConverter.setUserOrMapProperties", "entry");

         AQxmlDebug.trace(5, "AQxmlConverter.setUserOrMapProperties", "NL: " + nl.getLength());

         for (int i=0;i<nl.getLength();i++)
         {
             node = nl.item(i);
             element = getNextAQElement(node);

             // process the current element
             if (element == null)
             {
               AQxmlDebug.trace(4, "AQxmlConverter.setUserOrMapProperties", "Null Element");
             }
             else
             {

                 switch (element.intValue()) {

                   case 580:
                       i_setUserOrMapProperties(node.getChildNodes(), m, true);
                       break;

                   case 840:
                       i_setUserOrMapProperties(node.getChildNodes(), m, false);
                       break;

                   default:
                       AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                       break;
                 }
            }
        }
     }


     // i_setUserOrMapProperties
     void i_setUserOrMapProperties(NodeList nl, AQxmlMessage m, boolean prop) throws AQxmlException {
         // Reads name/value pairs. NAME sets the name used by every value tag that follows, so
         // NAME must come before its value. Each typed value tag parses its text and stores it
         // under that name, as a message property when prop is true or as a map entry when it is
         // false. Example: NAME "count" then INT_VALUE "5" with prop true calls setObjectProperty
         // with Integer 5. For prop false the JMS message must be a map message.
         Node                 node = null;
         Integer              element = null;
         Integer              int_value = null;
         Float                float_value = null;
         Double               double_value = null;
         Short                short_value = null;
         Byte                 byte_value = null;
         Boolean              boolean_value = null;
         long                 long_value = 0;
         String               name = null;
         String               str_value = null;
         AQjmsMessage         jms_msg = null;


         printUtil("i_setUserOrMapProperties");
         AQxmlDebug.trace(4, "AQxmlConverter.i_setUserOrMapProperties", "entry");

         // ADT and raw messages cannot carry these properties and are reported as error 401.
         if (m instanceof AQxmlJmsMessage)
            jms_msg =  (AQjmsMessage) ((AQxmlJmsMessage)m).getJmsMessage();
         else
             AQxmlError.throwAQEx(401, "Invalid Message type");
         try {
             AQxmlDebug.trace(5, "AQxmlConsumer.i_setUserOrMapProperties", "NL: " + nl.getLength());
             for (int i=0;i<nl.getLength();i++)
             {
                 node = nl.item(i);
                 element = getNextAQElement(node);

                 // process the current element
                 if (element == null)
                 {
                   AQxmlDebug.trace(5, "AQxmlConsumer.i_setUserOrMapProperties", "Null element");
                 }
                 else
                 {

                     switch (element.intValue()) {

                       case 590:
                           name = getTextNodeValue(node);
                           AQxmlDebug.trace(5, "AQxmlConsumer.i_setUserOrMapProperties", "name: " + name);
                           break;

                       case 600:
                           String int_str = getTextNodeValue(node);
                           AQxmlDebug.trace(5, "AQxmlConsumer.i_setUserOrMapProperties", "int_value: " + int_str);
                           // Integer.valueOf does not trim, so " 5" throws NumberFormatException.
                           // That exception is not caught here and propagates to the dispatcher.
                           int_value = Integer.valueOf(int_str);
                           if (prop)
                               jms_msg.setObjectProperty(name, int_value);
                           else
                                 ((AQjmsMapMessage)jms_msg).setObject(name, int_value);
                           break;

                       case 601:
                           String long_str = getTextNodeValue(node);
                           // Long values use the typed setters rather than the Object form used by
                           // the other types.
                           long_value = Long.parseLong(long_str);
                           AQxmlDebug.trace(5, "AQxmlConsumer.i_setUserOrMapProperties", "long_value: " + long_value);
                           if (prop)
                               jms_msg.setLongProperty(name, long_value);
                           else
                                 ((AQjmsMapMessage)jms_msg).setLong(name, long_value);
                           break;

                       case 602:
                           String double_str = getTextNodeValue(node);
                           AQxmlDebug.trace(5, "AQxmlConsumer.i_setUserOrMapProperties", "double_value: " + double_str);
                           double_value = Double.valueOf(double_str);
                           if (prop)
                               jms_msg.setObjectProperty(name, double_value);
                           else
                               ((AQjmsMapMessage)jms_msg).setObject(name, double_value);
                           break;

                       case 603:
                           String boolean_str = getTextNodeValue(node);
                           AQxmlDebug.trace(5, "AQxmlConsumer.i_setUserOrMapProperties", "boolean_value: " + boolean_str);
                           // Any text other than true, in any case, yields false.
                           boolean_value = Boolean.valueOf(boolean_str);
                           if (prop)
                               jms_msg.setObjectProperty(name, boolean_value);
                           else
                               ((AQjmsMapMessage)jms_msg).setObject(name, boolean_value);
                           break;

                       case 604:
                           String float_str = getTextNodeValue(node);
                           AQxmlDebug.trace(5, "AQxmlConsumer.i_setUserOrMapProperties", "float_value: " + float_str);
                           float_value = Float.valueOf(float_str);
                           if (prop)
                               jms_msg.setObjectProperty(name, float_value);
                           else
                               ((AQjmsMapMessage)jms_msg).setObject(name, float_value);
                           break;

                       case 605:
                           // Strings are stored as they are, including a null from an empty tag.
                           str_value = getTextNodeValue(node);
                           AQxmlDebug.trace(5, "AQxmlConsumer.i_setUserOrMapProperties", "str_value: " + str_value);

                           if (prop)
                               jms_msg.setObjectProperty(name, str_value);
                           else
                               ((AQjmsMapMessage)jms_msg).setObject(name, str_value);
                           break;

                       case 606:
                           String short_str = getTextNodeValue(node);
                           AQxmlDebug.trace(5, "AQxmlConsumer.i_setUserOrMapProperties", "short_value: " + short_str);
                           short_value = Short.valueOf(short_str);
                           if (prop)
                               jms_msg.setObjectProperty(name, short_value);
                           else
                               ((AQjmsMapMessage)jms_msg).setObject(name, short_value);
                           break;

                       case 607:
                           String byte_str = getTextNodeValue(node);
                           AQxmlDebug.trace(5, "AQxmlConsumer.i_setUserOrMapProperties", "byte_value: " + byte_str);
                           byte_value = Byte.valueOf(byte_str);
                           if (prop)
                               jms_msg.setObjectProperty(name, byte_value);
                           else
                               ((AQjmsMapMessage)jms_msg).setObject(name, byte_value);
                           break;

                       default:
                           AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                           break;
                     }
                  }
              }
          }
          catch (JMSException je) {
              AQxmlDebug.traceEx(5, "AQxmlConsumer.i_setUserOrMapProperties", je);
              AQxmlError.throwAQEx (406, je);
          }
         }


     // setMessageSignature
     void setMessageSignature(NodeList nl, AQxmlConsumerOption consOpt) throws AQxmlException {
         // Parses signature children into a new AQxmlSignature and attaches it to the consumer
         // options, whatever msg_type is.
         AQxmlSignature signature = new AQxmlSignature();

         printUtil("setMessageSignature");
         AQOracleDebug.trace(5, "AQxmlConverter.setMessageSignature", "entry");
         AQOracleDebug.trace(5, "setMessageSignature", "NL: " + nl.getLength());

         setMessageSignature(nl, signature);
         consOpt.setSignature(signature);
     }


     /**
      * Picks the signature class from msg_type. ADT (4) and raw (5) messages get an AQxmlSignature
      * set on the wrapper; every other type gets an AQjmsSignature set on the wrapped JMS message.
      * In the JMS branch m must be an AQxmlJmsMessage, since it is cast without a check.
      */
     void setMessageSignature(NodeList nl, AQxmlMessage m) throws AQxmlException {
         printUtil("setMessageSignature");
         AQOracleDebug.trace(5, "AQxmlConverter.setMessageSignature", "entry");
         AQOracleDebug.trace(5, "setMessageSignature", "NL: " + nl.getLength());

         if ((msg_type == 4) || (msg_type == 5)) {
           AQOracleDebug.trace(5, "AQxmlConverter.setMessageSignature", "Constructing Adt Msg Signature ");
           AQxmlSignature signature = new AQxmlSignature();
           setMessageSignature(nl, signature);
           m.setSignature(signature);
         }
         else {
           AQOracleDebug.trace(5, "AQxmlConverter.setMessageSignature", "Constructing Jms Msg Signature ");
           AQjmsSignature signature = new AQjmsSignature();
           AQjmsMessage jms_msg = null;

           jms_msg = (AQjmsMessage)((AQxmlJmsMessage)m).getJmsMessage();
           setMessageSignature(nl, signature);
           jms_msg.setSignature(signature);
         }
     }


     /**
      * Fills an AQjmsSignature from SIGNEDINFO and SIGNATUREVALUE children; other tags are traced
      * and ignored rather than rejected. Every child must be a tag in the table, since its code is
      * unboxed without a null check. The signature value is hex text decoded to bytes, and an
      * SQLException from the setter is reported as error 410.
      */
     void setMessageSignature(NodeList nl, AQjmsSignature signature) throws AQxmlException {
           Integer      xml_elem = null;
           Node         tmp_node = null, node = null;
           byte[]       b = null;

           for (int i=0;i<nl.getLength();i++)
           {
               node = nl.item(i);
               xml_elem = getNextAQElement(node);

               switch (xml_elem.intValue()) {

                 case 1042:
                     i_setMessageSignedInfo(node.getChildNodes(), signature);
                     break;

                 case 1048:
                     String tmpStr = getTextNodeValue(node);
                     byte[] signatureVal = convertHexStringToByte(tmpStr);
                     try {
                         signature.setSignature(signatureVal);
                     }
                     catch (SQLException sqlex) {
                         AQxmlDebug.traceEx(3, "AQxmlConverter.setMessageSignature", sqlex);
                         AQxmlError.throwAQEx(410, sqlex);
                     }
                     break;

                 default:
                     AQOracleDebug.trace(5, "setMessageSignature: Unprocessed xml tag: ",
                                     node.getNodeName());
           }
         }
     }


     /**
      * Performs the same walk as the AQjmsSignature overload, but for AQxmlSignature. Its setters
      * raise no SQLException, so there is no mapping to 410.
      */
     void setMessageSignature(NodeList nl, AQxmlSignature signature) throws AQxmlException {
           Integer      xml_elem = null;
           Node         tmp_node = null, node = null;
           byte[]       b = null;

           for (int i=0;i<nl.getLength();i++)
           {
               node = nl.item(i);
               xml_elem = getNextAQElement(node);

               switch (xml_elem.intValue()) {

                 case 1042:
                     i_setMessageSignedInfo(node.getChildNodes(), signature);
                     break;

                 case 1048:
                     String tmpStr = getTextNodeValue(node);
                     byte[] signatureVal = convertHexStringToByte(tmpStr);
                     signature.setSignature(signatureVal);
                     break;

                 default:
                     AQOracleDebug.trace(5, "setMessageSignature: Unprocessed xml tag: ",
                                     node.getNodeName());
           }
         }
     }


     // i_setMessageSignedInfo
     void i_setMessageSignedInfo(NodeList nl, AQjmsSignature signature) throws AQxmlException {
          // Reads the Algorithm attribute of CanonicalizationMethod and SignatureMethod into the
          // signature and descends into Reference. The attribute must be present, since
          // getAttributeValue dereferences the attribute node. SQLException maps to error 410, and
          // unknown tags are only traced.
          Integer      xml_elem = null;
          Node         node = null, tmp_node = null;
          byte[]       b = null;

          printUtil("i_setMessageSignedInfo");
          AQOracleDebug.trace(5, "AQxmlConverter.i_setMessageSignedInfo", "entry");
          AQOracleDebug.trace(5, "i_setMessageSignedInfo" , "NL: " + nl.getLength());

          for (int i=0;i<nl.getLength();i++)
          {
              node = nl.item(i);
              xml_elem = getNextAQElement(node);
              String attribName = null;

              switch (xml_elem.intValue()) {

                case 1043:
                    attribName = getAttributeValue(node, "Algorithm");
                    try {
                        signature.setCanalgo(attribName);
                    }
                    catch (SQLException sqlex) {
                         AQxmlDebug.traceEx(3, "AQxmlConverter.setMessageSignature", sqlex);
                         AQxmlError.throwAQEx(410, sqlex);
                     }
                    break;

                case 1044:
                    attribName = getAttributeValue(node, "Algorithm");
                    try {
                        signature.setSigalgo(attribName);
                    }
                    catch (SQLException sqlex) {
                         AQxmlDebug.traceEx(3, "AQxmlConverter.setMessageSignature", sqlex);
                         AQxmlError.throwAQEx(410, sqlex);
                     }
                    break;

                case 1045:
                    i_setMessageSignReference(node.getChildNodes(), signature);
                    break;

                default:
                    AQOracleDebug.trace(5, "i_setMessageSignedInfo:Unprocessed xml tag: ",
                                    node.getNodeName());
              }
          }
     }


     /**
      * Twin of the AQjmsSignature version for AQxmlSignature, without SQLException handling. The
      * same attribute and tag rules apply.
      */
     void i_setMessageSignedInfo(NodeList nl, AQxmlSignature signature) throws AQxmlException {
          Integer      xml_elem = null;
          Node         node = null, tmp_node = null;
          byte[]       b = null;

          printUtil("i_setMessageSignedInfo");
          AQOracleDebug.trace(5, "AQxmlConverter.i_setMessageSignedInfo", "entry");
          AQOracleDebug.trace(5, "i_setMessageSignedInfo" , "NL: " + nl.getLength());

          for (int i=0;i<nl.getLength();i++)
          {
              node = nl.item(i);
              xml_elem = getNextAQElement(node);
              String attribName = null;

              switch (xml_elem.intValue()) {

                case 1043:
                    attribName = getAttributeValue(node, "Algorithm");
                    signature.setCanalgo(attribName);
                    break;

                case 1044:
                    attribName = getAttributeValue(node, "Algorithm");
                    signature.setSigalgo(attribName);
                    break;

                case 1045:
                    i_setMessageSignReference(node.getChildNodes(), signature);
                    break;

                default:
                    AQOracleDebug.trace(5, "i_setMessageSignedInfo:Unprocessed xml tag: ",
                                    node.getNodeName());
              }
          }
     }


     // i_setMessageSignReference
     void i_setMessageSignReference(NodeList nl, AQjmsSignature signature) throws AQxmlException {
          // Reads DigestMethod's Algorithm attribute and DigestValue's hex text into the
          // signature. Other children are traced and ignored, and SQLException maps to error 410.
          Integer      xml_elem = null;
          Node         node = null, tmp_node = null;
          byte[]       b = null;

          printUtil("i_setMessageSignReference");
          AQOracleDebug.trace(5, "AQxmlConverter.i_setMessageSignReference", "entry");
          AQOracleDebug.trace(5, "i_setMessageSignReference", "NL: " + nl.getLength());

          for (int i=0;i<nl.getLength();i++)
          {
              node = nl.item(i);
              xml_elem = getNextAQElement(node);
              String attribName = null;

              switch (xml_elem.intValue()) {

                case 1046:
                    attribName = getAttributeValue(node, "Algorithm");
                    try {
                        signature.setDigalgo(attribName);
                    }
                    catch (SQLException sqlex) {
                         AQxmlDebug.traceEx(3, "AQxmlConverter.setMessageSignature", sqlex);
                         AQxmlError.throwAQEx(410, sqlex);
                    }
                    break;

                case 1047:
                    String tmpStr = getTextNodeValue(node);
                    byte[] digestVal = convertHexStringToByte(tmpStr);
                    try {
                        signature.setDigval(digestVal);
                    }
                    catch (SQLException sqlex) {
                         AQxmlDebug.traceEx(3, "AQxmlConverter.setMessageSignature", sqlex);
                         AQxmlError.throwAQEx(410, sqlex);
                    }
                    break;

                default:
                    AQOracleDebug.trace(5, "i_setMessageSignReference: Unprocessed xml tag: ",
                                    node.getNodeName());
              }
          }
     }


     /**
      * Twin of the AQjmsSignature reference reader for AQxmlSignature. The digest value must be
      * hex text with an even number of digits.
      */
     void i_setMessageSignReference(NodeList nl, AQxmlSignature signature) throws AQxmlException {
          Integer      xml_elem = null;
          Node         node = null, tmp_node = null;
          byte[]       b = null;

          printUtil("i_setMessageSignReference");
          AQOracleDebug.trace(5, "AQxmlConverter.i_setMessageSignReference", "entry");
          AQOracleDebug.trace(5, "i_setMessageSignReference", "NL: " + nl.getLength());

          for (int i=0;i<nl.getLength();i++)
          {
              node = nl.item(i);
              xml_elem = getNextAQElement(node);
              String attribName = null;

              switch (xml_elem.intValue()) {

                case 1046:
                    attribName = getAttributeValue(node, "Algorithm");
                    signature.setDigalgo(attribName);
                    break;

                case 1047:
                    String tmpStr = getTextNodeValue(node);
                    byte[] digestVal = convertHexStringToByte(tmpStr);
                    signature.setDigval(digestVal);
                    break;

                default:
                    AQOracleDebug.trace(5, "i_setMessageSignReference: Unprocessed xml tag: ",
                                    node.getNodeName());
              }
          }
     }



     // setMessagePayload
     void setMessagePayload(NodeList nl, AQxmlMessage m) throws AQxmlException {
         // For ADT messages (msg_type 4), the first payload child is handed over whole as the body
         // node and nothing else is parsed. Otherwise each child's code selects the handling: the
         // JMS type tags 0 to 3 descend into their children through i_setMessagePayload, and RAW
         // (5) is hex-decoded directly from its text. Every child must be a tag in the table here,
         // since its code is unboxed.
         Node             node = null;
         Integer          element = null;
         Integer          int_value = null;
         Float            float_value = null;
         Double           double_value = null;
         Boolean          boolean_value = null;
         String           name = null;
         String           str_value = null;

         printUtil("setMessagePayload");
         AQxmlDebug.trace(4, "AQxmlConverter.setMessagePayload", "entry");
         AQxmlDebug.trace(5, "setMessagePayload", "NL: " + nl.getLength());

         if (msg_type == 4) {
             // Any further payload children after the first are not examined for ADT messages.
             setAdtPayload(nl.item(0), m);
             return;
         }

         for (int i=0;i<nl.getLength();i++)
         {
             node = nl.item(i);
             element = getNextAQElement(node);

             // For adt msgs there is no element in the message payload signifying
             // that it is an adt msg

             // process the current element
             if ((element == null) && (msg_type == -1))
                AQxmlError.throwAQEx(401, "message type not set");

             switch (element.intValue()) {

               case 0:
                   i_setMessagePayload(node.getChildNodes(), m);
                   break;

               case 1:
                   i_setMessagePayload(node.getChildNodes(), m);
                   break;

               case 2:
                   i_setMessagePayload(node.getChildNodes(), m);
                   break;

               case 3:
                   i_setMessagePayload(node.getChildNodes(), m);
                   break;

               case 5:
                   setBytesData(node, m);
                   break;

               // msg_type cannot be 4 at this point because of the early return above, so unknown
               // tags are always reported as error 401.
               default:
                   if (msg_type != 4)
                       AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                   break;
             }

         }
     }


      /**
       * Routes the children of a JMS payload element. TEXT_DATA goes to setTextData;
       * USER_PROPERTIES and MAP_DATA go to setUserOrMapProperties; BYTES_DATA and SER_OBJECT_DATA
       * go to setBytesData; ORACLE_JMS_PROPERTIES goes to setOracleJmsProperties. Children missing
       * from the table are skipped.
       */
      void i_setMessagePayload(NodeList nl, AQxmlMessage m) throws AQxmlException {
         Node             node = null;
         NodeList         childNodes = null;
         Integer          element = null;
         Integer          int_value = null;
         Float            float_value = null;
         Double           double_value = null;
         Boolean          boolean_value = null;
         String           name = null;
         String           str_value = null;

         printUtil("i_setMessagePayload");
         AQxmlDebug.trace(4, "AQxmlConverter.i_setMessagePayload", "entry");
         AQxmlDebug.trace(5, "AQxmlConverter.i_setMessagePayload", "NL: " + nl.getLength());

         for (int i=0;i<nl.getLength();i++)
         {
             node = nl.item(i);
             element = getNextAQElement(node);

             // process the current element
             if (element == null)
             {
                 AQxmlDebug.trace(4, "AQxmlConverter.i_setMessagePayload", "Null Element");
                 continue;
             }
             else
             {
                 // Any child that is in the table is reported as error 401 under the ADT message
                 // type.
                 if (msg_type == 4)
                    AQxmlError.throwAQEx(401,"Invalid message type");
                 switch (element.intValue()) {

                   case 700:
                       setTextData(node, m);
                       break;

                   case 570:
                       setUserOrMapProperties(node.getChildNodes(), m);
                       break;

                   case 720:
                       setBytesData(node, m);
                       break;

                   case 740:
                       setOracleJmsProperties(node.getChildNodes(), m);
                       break;

                   case 710:
                       setUserOrMapProperties(node.getChildNodes(), m);
                       break;

                   case 730:
                       setBytesData(node, m);
                       break;

                   default:
                       AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                       break;
                 }
             }
         }
      }


     /**
      * Sets the JMS text to the value of node's last child; an empty element sets null text. m
      * must wrap a text message, otherwise error 401 is reported. JMSException maps to error 406.
      */
     void setTextData(Node node, AQxmlMessage m) throws AQxmlException {
         AQjmsTextMessage        jmsTxtMsg = null;
         String name = null, sval = null;

         printUtil("setTextData");
         AQxmlDebug.trace(5, "AQxmlConverter.setTextPayload", "entry");

         if (m instanceof AQxmlJmsTextMessage)
            jmsTxtMsg = (AQjmsTextMessage) ((AQxmlJmsTextMessage)m).getJmsMessage();
         else
             AQxmlError.throwAQEx(401, "Invalid Msg type");

         sval = getTextNodeValue(node);
         try {
             jmsTxtMsg.setText(sval);
         }
         catch (JMSException je) {
              AQxmlDebug.traceEx(3, "AQxmlConverter.setTextData", je);
              AQxmlError.throwAQEx(406, je);
         }
     }

     /**
      * Decodes the node's hex text and writes it according to msg_type. Type 1 appends it to a
      * bytes message, type 3 stores it as an object message's serialized data, and any other type
      * stores it on a raw message wrapper. Example: the text "0A1B" gives two bytes, 0x0A and
      * 0x1B.
      */
     void setBytesData(Node node, AQxmlMessage m) throws AQxmlException {
         String sval = null;
         AQjmsMessage jmsMsg = null;

         printUtil("setBytesData");
         AQxmlDebug.trace(5, "AQxmlConverter.setBytesPayload", "entry");
         AQxmlDebug.trace(5, "AQxmlConverter.setBytesPayload", "msg_type: " + msg_type);

         sval = getTextNodeValue(node);
         try {
             // The text must have an even number of hex digits; an empty element yields null text,
             // and decoding then fails.
             byte[] bdata = convertHexStringToByte(sval);
             AQxmlDebug.trace(5, "AQxmlConverter.setBytesPayload", "bdata len: " + bdata.length);

             if (msg_type == 1) { // javax.jms.BytesMessage
                 AQxmlDebug.trace(5, "AQxmlConverter.setBytesPayload", "Bytes message");
                 if (m instanceof AQxmlJmsBytesMessage)
                    jmsMsg = (AQjmsBytesMessage) ((AQxmlJmsBytesMessage)m).getJmsMessage();
                 else
                      AQxmlError.throwAQEx(401, "Invalid Msg type");
                 ((AQjmsBytesMessage) jmsMsg).writeBytes(bdata);
             }
             else if (msg_type == 3) { //javax.jms.ObjectMessage
                 AQxmlDebug.trace(5, "AQxmlConverter.setBytesPayload", "Object message");
                 if (m instanceof AQxmlJmsObjectMessage)
                    jmsMsg = (AQjmsObjectMessage) ((AQxmlJmsObjectMessage)m).getJmsMessage();
                 else
                       AQxmlError.throwAQEx(401, "Invalid Msg type");
                 ((AQjmsObjectMessage)jmsMsg).setBytesData(bdata);
             }
             else {
                 // This branch covers every msg_type except 1 and 3, so m must be an
                 // AQxmlRawMessage for the cast to succeed.
                 AQxmlDebug.trace(5, "AQxmlConverter.setBytesPayload", "Raw message");
                 ((AQxmlRawMessage)m).setBytes(bdata);
             }
         }
         catch (JMSException je) {
              AQxmlDebug.traceEx(3, "AQxmlConverter.setBytesData", je);
              AQxmlError.throwAQEx(406, je);
        }
     }

     // Set the Adt Payload
     void setAdtPayload(Node n, AQxmlMessage m) throws AQxmlException {
         ((AQxmlAdtMessage)m).setBodyNode(n);
         return;
     }

     /**
      * Copies selected JMS-level fields from ORACLE_JMS_PROPERTIES children onto the message.
      * REPLY_TO goes into a property list on the wrapper; APPID and GROUPID become the JMSXAppID
      * and JMSXGroupID string properties; GROUP_SEQUENCE becomes the JMSXGroupSeq int property.
      * TIMESTAMP, TYPE, USERID and RECV_TIMESTAMP are accepted, but their values are ignored.
      * JMSException maps to error 406.
      */
     void setOracleJmsProperties(NodeList nl, AQxmlMessage m) throws AQxmlException {
         Node              node = null, node1 = null;
         Integer           element = null;
         String            s = null;
         AQjmsMessage      jms_msg = null;
         // One property list is created per call, and it is attached to the message only when
         // REPLY_TO is seen.
         AQxmlMessagePropertyList  propList = new AQxmlMessagePropertyList();
         AQxmlAgent        destination = null;

         if (m instanceof AQxmlJmsMessage)
            jms_msg =  (AQjmsMessage) ((AQxmlJmsMessage)m).getJmsMessage();
         else
             AQxmlError.throwAQEx(401, "Invalid Msg type");

         printUtil("setOracleJmsProperties");
         AQxmlDebug.trace(4, "AQxmlConverter.setOracleJmsProperties", "entry");

         try {
             AQxmlDebug.trace(5, "AQxmlConverter.setOracleJmsProperties", "NL: " + nl.getLength());

             for (int i=0;i<nl.getLength();i++)
             {
                 node = nl.item(i);
                 element = getNextAQElement(node);

                 // process the current element
                 if (element == null)
                 {
                   AQxmlDebug.trace(4, "AQxmlConverter.setOracleJmsProperties", "Null Element");
                   continue;
                 }
                 else
                 {
                     switch (element.intValue()) {

                       case 390:
                           AQxmlDebug.trace(5, "AQxmlConverter.setOracleJmsProperties", "TimeStamp");
                           break;

                       case 410:
                           Node repl_to_node = null;
                           NodeList nl_replyTo = null;
                           nl_replyTo = node.getChildNodes();
                           AQxmlDebug.trace(5, "AQxmlConverter.setOracleJmsProperties", "Setting Reply to");

                           AQxmlDebug.trace(5, "AQxmlConverter.setOracleJmsProperties", "DATABASE: Reply to");
                           // The reply-to agent is parsed like any other agent, so an alias takes
                           // precedence over name, address and protocol.
                           destination = parseAgentParams(nl_replyTo);
                           propList.setReplyTo(destination);
                           ((AQxmlJmsMessage)m).setPropertyList(propList);
                           break;

                       case 420:
                           AQxmlDebug.trace(5, "AQxmlConverter.setOracleJmsProperties", "Type");
                           break;

                       case 500:
                           AQxmlDebug.trace(5, "AQxmlConverter.setOracleJmsProperties", "Userid");
                           break;

                       case 510:
                           s = getTextNodeValue(node);
                           if (s != null) {
                               AQxmlDebug.trace(5, "AQxmlConverter.setOracleJmsProperties", "Appid: " + s);
                               jms_msg.setStringProperty("JMSXAppID", s);
                           }
                           break;

                       case 560:
                           AQxmlDebug.trace(5, "AQxmlConverter.setOracleJmsProperties", "RecvTimeStamp");
                           break;

                       case 520:
                           s = getTextNodeValue(node);
                           if (s != null) {
                               AQxmlDebug.trace(5, "AQxmlConverter.setOracleJmsProperties", "Group id: " + s);
                               jms_msg.setStringProperty("JMSXGroupID", s);
                           }
                           break;

                       case 530:
                           s = getTextNodeValue(node);
                           if (s != null) {
                               AQxmlDebug.trace(5, "AQxmlConverter.setOracleJmsProperties", "Group Sequence: " + s);
                               // The value is trimmed and parsed, so " 3 " gives 3. A non-numeric
                               // value throws NumberFormatException, which propagates to the
                               // dispatcher.
                               jms_msg.setIntProperty("JMSXGroupSeq", Integer.parseInt(s.trim()));
                           }
                           break;

                       default:
                           AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                           break;

                     }
                   }
                }
            } catch (JMSException je) {
               AQxmlDebug.traceEx(3, "AQxmlConverter.setOracleJmsProperties", je);
               AQxmlError.throwAQEx(406, je);
            }

         }

      /**
       * Builds an agent from AGENT_ALIAS, AGENT_NAME, ADDRESS and PROTOCOL children. When an alias
       * is present, the agent is built from it alone and the other fields are discarded. Otherwise
       * name, address and protocol are used, with protocol 0 when absent and null for a missing
       * name or address.
       */
      AQxmlAgent parseAgentParams(NodeList nl) throws AQxmlException {
         Node              node = null, tmpNode = null;
         Integer           element = null;
         String            s, dest_name = null, dest_addr = null, dest_lookup_type = null, dblink = null;
         int               dest_protocol = 0;

         printUtil("parseAgentParams");
         AQxmlDebug.trace(5, "AQxmlConverter.parseAgentParams", "entry");
         AQxmlAgent destination = null;

         AQxmlDebug.trace(5, "parseAgentParams", " NL: " + nl.getLength());
         for (int i=0;i<nl.getLength();i++)
         {
             node = nl.item(i);
             element = getNextAQElement(node);

             // process the current element
             if (element == null)
             {
               AQxmlDebug.trace(4, "AQxmlConverter.parseAgentParams", "Null Element");
               continue;
             }
             else
             {
                 switch (element.intValue()) {

                   case 855:
                       s = getTextNodeValue(node);
                       dblink = s;
                       AQxmlDebug.trace(5, "AQxmlConverter.parseAgentParams", "LDAP alias:" + dblink);
                       break;

                   case 860:
                       Node tmpNde = null;
                       s = getTextNodeValue(node);
                       dest_name = s;
                       AQxmlDebug.trace(5, "AQxmlConverter.parseAgentParams", "Name: " + s);
                       break;

                   case 870:
                       s = getTextNodeValue(node);
                       dest_addr = s;
                       AQxmlDebug.trace(5, "AQxmlConverter.parseAgentParams", "Address: " + s);
                       break;

                   case 880:
                       s = getTextNodeValue(node);
                       AQxmlDebug.trace(5, "AQxmlConverter.parseAgentParams", "Protocol: " + s);
                       // Example: " 2 " trims to protocol 2. Non-numeric text throws
                       // NumberFormatException.
                       dest_protocol = Integer.parseInt(s.trim());
                       break;

                   default:
                       AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName() );
                       break;

                 }

             }

         }
         // Alias wins regardless of the order in which the tags appeared.
         if (dblink == null)
             destination = new AQxmlAgent(dest_name, dest_addr, dest_protocol);
         else
             destination = new AQxmlAgent(dblink);
         return destination;
     }


     /**
      * Applies MESSAGE_HEADER children to the message. For ADT and raw types, every value goes
      * into a fresh AQxmlMessageHeader. For JMS types, priority, expiration and correlation go
      * onto the JMS message; exception queue and delay become JMS properties; only recipients and
      * sender id go into the wrapper's header, which is reused if one exists. JMS messages without
      * PRIORITY get priority 1. JMSException maps to error 406.
      */
     void setMessageHeader(NodeList nl, AQxmlMessage m) throws AQxmlException {
         Node              node = null, tmpNode = null;
         NodeList          childNodes = null, argsList = null;
         Integer           element = null;
         Object            elem = null;
         XMLElement        xmlElem = null, tmpElem = null;
         int               ind = 1;
         String            name_addr = null;
         int               exp = 0;
         int               prio = 0;
         String            s;
         Vector            rcpt = null;
         AQxmlAgent        name_addr1 = null;
         AQxmlMessageHeader  header = null;
         AQjmsMessage      jms_msg = null;
         boolean           prio_found = false;

         printUtil("setMessageHeader");
         AQxmlDebug.trace(5, "AQxmlConverter.setMessageHeader", "entry");

         if ((msg_type == 4) || (msg_type == 5)) {
             AQxmlDebug.trace(5, "AQxmlConverter.setMessageHeader", "Constructing Adt Msg Header ");
             header = new AQxmlMessageHeader();
         }
         else {
               if (m instanceof AQxmlJmsMessage) {
                   jms_msg =  (AQjmsMessage) ((AQxmlJmsMessage)m).getJmsMessage();
                   header = ((AQxmlJmsMessage)m).getHeader();
                   // Reusing an existing header keeps values set by an earlier MESSAGE_HEADER in
                   // the same message.
                   if (header == null)
                       header = new AQxmlMessageHeader();
               }
               else
                   AQxmlError.throwAQEx(401, "Invalid Msg type");
         }

         try {
             AQxmlDebug.trace(5, "setMessageHeader", " NL: " + nl.getLength());
             for (int i=0;i<nl.getLength();i++)
                {
                    node = nl.item(i);
                    element = getNextAQElement(node);

                    // process the current element
                    if (element == null)
                    {
                      AQxmlDebug.trace(4, "AQxmlConverter.setMessageHeader", "Null Element");
                      continue;
                    }
                    else
                    {
                        switch (element.intValue()) {

                          case 150:
                              AQxmlDebug.trace(5, "AQxmlConverter.setMessageHeader", "Message Id");
                              break;

                          case 70:
                              s = getTextNodeValue(node);
                              if (s != null){
                                  // Trimmed integer, so " 5 " gives 5. prio_found records that the
                                  // default priority below must not overwrite this value.
                                  prio = Integer.parseInt(s.trim());
                                  AQxmlDebug.trace(5, "AQxmlConverter.setMessageHeader", "Priority: " + prio);
                                  if ((msg_type == 4) || (msg_type == 5)) {
                                    header.setPriority(prio);
                                  }
                                  else
                                      jms_msg.setJMSPriority(prio);
                                  prio_found = true;
                              }
                              break;

                          case 80:
                              s = getTextNodeValue(node);
                              if (s != null) {
                                  // Parsed as an int and passed to the header or to
                                  // setJMSExpiration as is; no unit conversion happens here.
                                  exp = Integer.parseInt(s.trim());
                                  AQxmlDebug.trace(5, "AQxmlConverter.setMessageHeader", "Expiration: " + exp);
                                  if ((msg_type == 4) || (msg_type == 5))
                                    header.setExpiration(exp);
                                  else
                                      jms_msg.setJMSExpiration(exp);
                              }
                              break;

                          case 400:
                              s = getTextNodeValue(node);
                              if (s != null) {
                                  AQxmlDebug.trace(5, "AQxmlConverter.setMessageHeader", "Correlation: " + s);
                                  if ((msg_type == 4) || (msg_type == 5))
                                    header.setCorrelationID(s);
                                  else
                                      jms_msg.setJMSCorrelationID(s);
                              }
                              break;

                          case 90:
                              AQxmlDebug.trace(5, "AQxmlConverter.setMessageHeader", "Recipient List");
                              // Recipients are copied from the Vector into an array in the same
                              // order. Both branches store the array on the header.
                              rcpt = genRcptList(node.getChildNodes(), msg_type);
                              int len = rcpt.size();
                              AQxmlAgent[] recipientList = new AQxmlAgent[len];
                              int tmpIndex = 0;
                              for (int j=0; j<len; j++)
                                recipientList[tmpIndex++] = (AQxmlAgent)rcpt.elementAt(j);
                              if ((msg_type == 4) || (msg_type == 5))
                                  header.setRecipientList(recipientList);
                              else
                                  header.setRecipientList(recipientList);
                              break;

                          case 450:
                              AQxmlDebug.trace(5, "AQxmlConverter.setMessageHeader", "Delivery count");
                              break;

                          case 460:
                              AQxmlDebug.trace(5, "AQxmlConverter.setMessageHeader", "Message State");
                              break;

                          case 470:
                              Node tmp_nde1 = null;
                              NodeList senderId =  null;
                              senderId = node.getChildNodes();
                              // The sender id always goes into the header, for JMS types too.
                              name_addr1 = parseAgentParams(senderId);
                              header.setSenderId(name_addr1);
                              break;

                          case 480:
                              s = getTextNodeValue(node);
                              if (s != null) {
                                  AQxmlDebug.trace(5, "AQxmlConverter.setMessageHeader", "Exception Queue: " + s);
                                  if ((msg_type == 4) || (msg_type == 5))
                                      header.setExceptionQueue(s);
                                  else
                                      jms_msg.setStringProperty ("JMS_OracleExcpQ", s);
                              }
                              break;

                          case 490:
                              s = getTextNodeValue(node);
                              if (s != null) {
                                  // Delay is a trimmed int. For JMS types it is stored as an int
                                  // property rather than on the header.
                                  int dly = Integer.parseInt(s.trim());
                                  AQxmlDebug.trace(5, "AQxmlConverter.setMessageHeader", "Delay: " + dly);
                                  if ((msg_type == 4) || (msg_type == 5))
                                      header.setDelay(dly);
                                  else
                                      jms_msg.setIntProperty ("JMS_OracleDelay", dly);
                              }
                              break;

                          // DELIVERY_MODE is accepted and ignored, like MESSAGE_ID, DELIVERY_COUNT
                          // and MESSAGE_STATE above.
                          case 760: {
                            break;
                          }

                          default:
                              AQxmlError.throwAQEx(401, "Invalid xml tag: " + node.getNodeName());
                              break;
                        }
                    }
                }
                // Only JMS messages get the default; ADT and raw headers keep whatever priority
                // the header class starts with.
                if (prio_found == false)
                  if ((msg_type != 4) && (msg_type != 5) && (jms_msg != null))
                    jms_msg.setJMSPriority(1);
                // The header is set for JMS types too, where it may hold only recipients and the
                // sender id.
                m.setHeader(header);
         } catch (javax.jms.JMSException je) {
             AQxmlDebug.traceEx(3, "AQxmlConverter.setMessageHeader", je);
             AQxmlError.throwAQEx(406, je);
         }
     }


      // Generate the reipient list
      Vector genRcptList(NodeList nl, int msg_type) throws AQxmlException {
         // Returns a Vector with one agent per RECIPIENT child, in document order, each parsed by
         // parseAgentParams. Any other tag in the table is reported as error 401, and an empty
         // list returns an empty Vector.
         Node              node = null;
         Integer           element = null;
         String            nm = null, addr = null;
         Vector            rcpt = null;
         NodeList          childNodes = null;

         printUtil("genRcptList");
         AQxmlDebug.trace(4, "AQxmlConverter.genRcptList", "entry");
         rcpt = new Vector();

         AQxmlDebug.trace(5, "genRcptList", " NL: " + nl.getLength());

         for (int i=0;i<nl.getLength();i++)
          {
              node = nl.item(i);
              element = getNextAQElement(node);

              // process the current element
              if (element == null)
              {
                AQxmlDebug.trace(4, "AQxmlConverter.genRcptList", "Null Element");
                continue;
              }
              else
              {
                  switch (element.intValue()) {

                    case 100:
                        childNodes = node.getChildNodes();
                        rcpt.addElement(parseAgentParams(childNodes));
                        break;

                    default:
                        AQxmlError.throwAQEx(401, "Invalid tag name: " + node.getNodeName());
                        break;
                  }
              }
          }
          return rcpt;
      }

      /**
       * Traces the first message_count entries of jmsMsgs. Text messages get their header and
       * payload printed, map messages get only a note, and other kinds get nothing beyond the
       * separator. jmsMsgs must have at least message_count entries.
       */
      void printMessageList(AQjmsMessage[] jmsMsgs) {
          int        textCount = 0, mapCount = 0, bytesCount = 0;
          int        objCount = 0;

          for (int i=0; i < message_count; i++) {
            AQxmlDebug.trace(5, " ", "-------------------------------------------------");
            AQxmlDebug.trace(5, " ", "Printing Message : " + i);
            if (jmsMsgs[i] instanceof AQjmsTextMessage) {
                AQxmlDebug.trace(5, " ", "Message number " + i + " is a JMS Text Message");
                AQxmlDebug.trace(5, " ", "-------------------------------------------------");
                printMessage(jmsMsgs[i]);
            }
            else if (jmsMsgs[i] instanceof AQjmsMapMessage) {
                    AQxmlDebug.trace(5, " ", "Message number " + i + " is a JMS Map Message");
             }
         }
     }

     /**
      * Prints the header first, then the payload. printPayload casts to a text message, so this
      * method suits text messages only.
      */
     void printMessage(AQjmsMessage jmsMsg) {
         printHeader(jmsMsg);
         printPayload(jmsMsg);
     }

     /**
      * Traces header fields and selected properties at level 5, then swallows any SQLException or
      * JMSException after tracing it, so printing never interrupts parsing.
      */
     void printHeader(AQjmsMessage jmsMsg) {
         int         textCount = 0, mapCount = 0, bytesCount = 0;
         AQjmsAgent destination = null, senderId = null;

         if (jmsMsg == null)
             AQxmlDebug.trace(5, "AQxmlConverter.printHeader", "Message is NULL");
         destination = new AQjmsAgent();
         try {
             AQxmlDebug.trace(5, " ", "Message Id     : " +  jmsMsg.getJMSMessageID());
             AQxmlDebug.trace(5, " ", "Correlation Id : " + jmsMsg.getJMSCorrelationID());
             AQxmlDebug.trace(5, " ", "Expiration     : " + jmsMsg.getJMSExpiration());
             AQxmlDebug.trace(5, " ", "Priority       : " + jmsMsg.getJMSPriority());
             // Sender id fields are printed only when a sender is set.
             senderId = jmsMsg.getSenderID();
             if (senderId != null) {
                 AQxmlDebug.trace(5, " ", "SenderId Name      : " + senderId.getName());
                 AQxmlDebug.trace(5, " ", "SenderId Address   : " + senderId.getAddress());
                 AQxmlDebug.trace(5, " ", "SenderId Protocol  : " + senderId.getProtocol());
             }
             AQxmlDebug.trace(5, " ", "Exception Queue    : " + jmsMsg.getStringProperty("JMS_OracleExcpQ"));
             AQxmlDebug.trace(5, " ", "Delay              : " + jmsMsg.getStringProperty("JMS_OracleDelay"));
             AQxmlDebug.trace(5, " ", "Msg State          : " + jmsMsg.getStringProperty("JMSXState"));
         }
         catch (SQLException se) {
             AQxmlDebug.traceEx(3, "AQxmlConverter.printHeader1", se);
         }
         catch (JMSException je) {
             AQxmlDebug.traceEx(3, "AQxmlConverter.printHeader2", je);
         }
     }

     void printPayload(AQjmsMessage jmsMsg) {
         String payload_data = null;

         try {
             // Traces standard properties and the text body at level 5. jmsMsg must be a text
             // message for the final cast to succeed.
             AQxmlDebug.trace(5, " ", "Type               : " +  jmsMsg.getJMSType());
             AQxmlDebug.trace(5, " ", "UserID             : " + jmsMsg.getStringProperty("JMSXUserId"));
             AQxmlDebug.trace(5, " ", "AppID              : " + jmsMsg.getStringProperty("JMSXAppId"));
             AQxmlDebug.trace(5, " ", "GroupID            : " + jmsMsg.getStringProperty("JMSXGroupId"));
             AQxmlDebug.trace(5, " ", "GroupSeq           : " + jmsMsg.getStringProperty("JMSXGroupSeq"));
             AQxmlDebug.trace(5, " ", "Payload text data  : " + ((AQjmsTextMessage)jmsMsg).getText());

         } catch (JMSException je) {
             AQxmlDebug.traceEx(3, "AQxmlConverter.printPayload", je);
         }

     }

         /**
          * Writes a banner at trace level 5 with str between separator lines, marking entry into a
          * parsing step.
          */
         void printUtil(String str) {

         AQxmlDebug.trace(5, " ", " ");
         AQxmlDebug.trace(5, " ", " ");
         AQxmlDebug.trace(5, " ", "------------------------------------------------");
         AQxmlDebug.trace(5, " ", "         " + str + "             ");
         AQxmlDebug.trace(5, " ", "------------------------------------------------");
         AQxmlDebug.trace(5, " ", " ");
     }

     /**
      * Returns the value of attr_name on node. The DOM returns no attribute node when the
      * attribute is missing, so the trace line then throws NullPointerException. The option
      * parsers rely on exactly that to fall back to the DATABASE lookup type.
      */
     String getAttributeValue(Node node, String attr_name) {
         Attr         attrb = null;
         String       value = null;

         attrb = ((XMLElement)node).getAttributeNode(attr_name);
         AQxmlDebug.trace(5, "AQxmlConverter.getAttributeValue",
                          "Attribute Name : " + attrb.getName());
         AQxmlDebug.trace(5, "AQxmlConverter.getAttributeValue",
                          "Attribute Value: " + attrb.getValue());
         return attrb.getValue();
     }

     /**
      * Returns the node value of n's last child, which for an element holding only text is that
      * text. Returns null for a null node or an element with no children. With mixed content only
      * the last child counts.
      */
     String getTextNodeValue(Node n) {
         Node child = null;
         String value = null;

        if (n != null) {
           child = n.getLastChild();
           if(child != null) {
               value = child.getNodeValue();
               AQxmlDebug.trace(5, "AQxmlConverter.getTextNodeValue-1", "Value: " + value);
           }
           else {
               AQxmlDebug.trace(5, "AQxmlConverter.getTextNodeValue-2", "Value: " + value);
          }
        } else {
          AQxmlDebug.trace(5, "AQxmlConverter.getTextNodeValue-3", "Value: " + value);
        }
      return value;
     }

     /**
      * Fills the tag table once, from the static initializer. Keys must be upper case because
      * lookups upper-case the local name, and putting an existing key again replaces its code. The
      * switch statements compare these codes directly, so changing one here means changing every
      * case that names it. The JMS_* entries 0 to 3 and RAW 5 equal the msg_type values chosen by
      * getMessageType.
      */
     private static void initElementHashtable() {
         AQxmlDebug.trace(5, " AQxmlConverter.initElementHashtable", "initing hash table");
         elementHashtable = new Hashtable();
         elementHashtable.put("PUSH_OPTIONS", new Integer (215));
         elementHashtable.put("AQXMLQUEUETYPEINFO", new Integer (311));
         elementHashtable.put("AQXMLDOCUMENT", new Integer (10));
         elementHashtable.put("SERVER_PROP_OPERATION", new Integer (15));
         elementHashtable.put("CLIENT_OPERATION", new Integer (20));
         elementHashtable.put("TXID", new Integer(30));
         elementHashtable.put("SERVER_OPERATION", new Integer(40));
         elementHashtable.put("PRODUCER_OPTIONS", new Integer(50));
         elementHashtable.put("VISIBILITY", new Integer(55));
         elementHashtable.put("DESTINATION", new Integer(60));
         elementHashtable.put("PRIORITY", new Integer(70));
         elementHashtable.put("EXPIRATION", new Integer(80));
         elementHashtable.put("RECIPIENT_LIST", new Integer(90));
         elementHashtable.put("RECIPIENT", new Integer(100));
         elementHashtable.put("CONSUMER_OPTIONS", new Integer(110));
         elementHashtable.put("CONSUMER_NAME", new Integer(120));
         elementHashtable.put("WAIT_TIME", new Integer(130));
         elementHashtable.put("SELECTOR", new Integer(140));
         elementHashtable.put("MESSAGE_ID", new Integer(150));
         elementHashtable.put("CONDITION", new Integer(170));
         elementHashtable.put("DEQUEUE_MODE", new Integer(125));
         elementHashtable.put("NAVIGATION_MODE", new Integer(127));
         elementHashtable.put("REGISTER_OPTIONS", new Integer(180));
         elementHashtable.put("NOTIFY_URL", new Integer(190));
         elementHashtable.put("QOS", new Integer(200));
         elementHashtable.put("BATCH_SIZE", new Integer(210));
         elementHashtable.put("STATUS_RESPONSE", new Integer(220));
         elementHashtable.put("ACKNOWLEDGE", new Integer(230));
         elementHashtable.put("STATUS_CODE", new Integer(240));
         elementHashtable.put("ERROR_MESSAGE", new Integer(250));
         elementHashtable.put("SEQUENCE_INFO", new Integer(260));
         elementHashtable.put("SEQUENCE_NUMBER", new Integer(270));
         elementHashtable.put("MESSAGE_NUMBER", new Integer(280));
         elementHashtable.put("AQXMLPUSH", new Integer(290));
         elementHashtable.put("AQXMLNOTIFICATION", new Integer(300));
         elementHashtable.put("AQXMLSEQUENCENUMBER", new Integer(310));
         elementHashtable.put("SEND_RESULT", new Integer(320));
         elementHashtable.put("PUBLISH_RESULT", new Integer(330));
         elementHashtable.put("RECEIVE_RESULT", new Integer(340));
         elementHashtable.put("MESSAGE_SET", new Integer(350));
         elementHashtable.put("MESSAGE", new Integer(360));
         elementHashtable.put("MESSAGE_HEADER", new Integer(380));
         elementHashtable.put("TIMESTAMP", new Integer(390));
         elementHashtable.put("CORRELATION", new Integer(400));
        elementHashtable.put("REPLY_TO", new Integer(410));
        elementHashtable.put("TYPE", new Integer(420));
        elementHashtable.put("MESSAGE_PROPERTIES", new Integer(430));
        elementHashtable.put("SYSTEM_PROPERTIES", new Integer(440));
        elementHashtable.put("DELIVERY_COUNT", new Integer(450));
        elementHashtable.put("MESSAGE_STATE", new Integer(460));
        elementHashtable.put("SENDER_ID", new Integer(470));
        elementHashtable.put("EXCEPTION_QUEUE", new Integer(480));
        elementHashtable.put("DELAY", new Integer(490));
        elementHashtable.put("USERID", new Integer(500));
        elementHashtable.put("APPID", new Integer(510));
        elementHashtable.put("GROUPID", new Integer(520));
        elementHashtable.put("GROUP_SEQUENCE", new Integer(530));
        elementHashtable.put("RECV_TIMESTAMP", new Integer(560));
        elementHashtable.put("USER_PROPERTIES", new Integer(570));
        elementHashtable.put("PROPERTY", new Integer(580));
        elementHashtable.put("NAME", new Integer(590));
        elementHashtable.put("INT_VALUE", new Integer(600));
        elementHashtable.put("LONG_VALUE", new Integer(601));
        elementHashtable.put("DOUBLE_VALUE", new Integer(602));
        elementHashtable.put("BOOLEAN_VALUE", new Integer(603));
        elementHashtable.put("FLOAT_VALUE", new Integer(604));
        elementHashtable.put("SHORT_VALUE", new Integer(606));
        elementHashtable.put("BYTE_VALUE", new Integer(607));
        elementHashtable.put("STRING_VALUE", new Integer(605));
        elementHashtable.put("MESSAGE_PAYLOAD", new Integer(610));
        elementHashtable.put("AQXMLSEND", new Integer(620));
        elementHashtable.put("AQXMLRECEIVE", new Integer(630));
        elementHashtable.put("AQXMLPUBLISH", new Integer(640));
        elementHashtable.put("AQXMLREGISTER", new Integer(650));
        // DATABASE 660 is also the lookup type the option parsers fall back to when lookup_type is
        // missing.
        elementHashtable.put("DATABASE", new Integer(660));
        elementHashtable.put("LDAP", new Integer(670));
        elementHashtable.put("AQXMLCOMMIT", new Integer(680));
        elementHashtable.put("AQXMLROLLBACK", new Integer(690));
        elementHashtable.put("TEXT_DATA", new Integer(700));
        elementHashtable.put("MAP_DATA", new Integer(710));
        elementHashtable.put("BYTES_DATA", new Integer(720));
        elementHashtable.put("SER_OBJECT_DATA", new Integer(730));
        elementHashtable.put("ORACLE_JMS_PROPERTIES", new Integer(740));
        elementHashtable.put("PROPERTY_TYPE", new Integer(750));
        elementHashtable.put("DELIVERY_MODE", new Integer(760));
        elementHashtable.put("NUMBER", new Integer(770));
        elementHashtable.put("STRING", new Integer(780));
        elementHashtable.put("MESSAGE_COUNT", new Integer(790));
        elementHashtable.put("JMS_TEXT_MESSAGE", new Integer(0));
        elementHashtable.put("JMS_BYTES_MESSAGE", new Integer(1));
        elementHashtable.put("JMS_MAP_MESSAGE", new Integer(2));
        elementHashtable.put("JMS_OBJECT_MESSAGE", new Integer(3));
        // Agent elements
        elementHashtable.put("ITEM", new Integer(840));
        elementHashtable.put("ITEM_TYPE", new Integer(850));
        elementHashtable.put("AGENT_ALIAS", new Integer(855));
        elementHashtable.put("AGENT_NAME", new Integer(860));
        elementHashtable.put("ADDRESS", new Integer(870));
        elementHashtable.put("PROTOCOL", new Integer(880));
        //Sequence Number elements
        elementHashtable.put("DBLINK", new Integer(890));
        // Only DATABASE_LINK's code 2030 is named by the producer-option and sequence-number
        // switches; DBLINK's code 890 appears in none of them.
        elementHashtable.put("DATABASE_LINK", new Integer(2030));
        elementHashtable.put("SOURCE_QID", new Integer(900));
        elementHashtable.put("QID", new Integer(2020));
        elementHashtable.put("SIGNATURE", new Integer(1041));
        elementHashtable.put("SIGNEDINFO", new Integer(1042));
        elementHashtable.put("CANONICALIZATIONMETHOD", new Integer(1043));
        elementHashtable.put("SIGNATUREMETHOD", new Integer(1044));
        elementHashtable.put("REFERENCE", new Integer(1045));
        elementHashtable.put("DIGESTMETHOD", new Integer(1046));
        elementHashtable.put("DIGESTVALUE", new Integer(1047));
        elementHashtable.put("SIGNATUREVALUE", new Integer(1048));
        elementHashtable.put("RAW", new Integer(5));
        elementHashtable.put("TRANSFORMATION", new Integer (2040));

        elementHashtable.put("STREAMSSETUPQUEUEREQUEST", new Integer(2080));
        elementHashtable.put("QUEUE_TABLE", new Integer (2090));
        elementHashtable.put("STORAGE_CLAUSE", new Integer (2100));
        elementHashtable.put("QUEUE_NAME", new Integer (2110));
        elementHashtable.put("QUEUE_USER", new Integer (2120));
        elementHashtable.put("COMMENT", new Integer (2130));
        elementHashtable.put("STREAMSADDTABLERULESREQUEST", new Integer(2140));
        elementHashtable.put("TABLE_NAME", new Integer (2150));
        elementHashtable.put("STREAMS_TYPE", new Integer (2160));
        elementHashtable.put("STREAMS_NAME", new Integer (2170));
        elementHashtable.put("INCLUDE_DML", new Integer (2180));
        elementHashtable.put("INCLUDE_DDL", new Integer (2190));
        elementHashtable.put("INCLUDE_TAGGED_LCR", new Integer (2200));
        elementHashtable.put("SOURCE_DATABASE_NAME", new Integer (2210));
        elementHashtable.put("INCLUSION_RULE", new Integer (2220));
        elementHashtable.put("STREAMSSTARTCAPTUREREQUEST", new Integer(2270));
        elementHashtable.put("CAPTURE_NAME", new Integer (2280));
        elementHashtable.put("DATABASE_NAME", new Integer (2340));
        elementHashtable.put("STREAMSSTARTAPPLYREQUEST", new Integer(2290));
        elementHashtable.put("APPLY_NAME", new Integer (2300));
        elementHashtable.put("STREAMSADDTABLEPROPAGATIONRULESREQUEST", new Integer(2310));
        elementHashtable.put("PROPAGATION_NAME", new Integer (2320));
        elementHashtable.put("DESTINATION_QUEUE_NAME", new Integer (2330));

     }


    /**
     * Treats filename as a URL first; if that fails, builds a file URL from the absolute path.
     * Example: on Windows, C:\dir\a.xml becomes /C:/dir/a.xml after separators are swapped and a
     * slash is prefixed, and then gets the file scheme prefix. A failure of the second attempt is
     * traced and rethrown.
     */
    static URL createURL(String filename) throws java.net.MalformedURLException {
      URL rval = null;

      // Obvious construction of URL
      try {
        // A failure here is swallowed, so rval stays null and the file-path fallback below runs.
        rval = new URL(filename);

      } catch (java.net.MalformedURLException e) {
      }

      // Fall back to treating the name as a file path
      if (rval == null) {
        File f = new File(filename);

        try {
          String abspath = f.getAbsolutePath();
          String fileseparator = System.getProperty("file.separator");

          // Only single-character separators are rewritten. Where the separator is already '/',
          // only the leading-slash check has any effect.
          if (fileseparator.length() == 1) {
            char sep = fileseparator.charAt(0);
            if (sep != '/')
              abspath = abspath.replace(sep, '/');
            // Makes sure the path starts with '/', so a drive-letter path still forms an absolute
            // path after the scheme prefix.
            if (abspath.charAt(0) != '/')
              abspath = '/' + abspath;
          }

          filename = "file://" + abspath;
          rval = new URL(filename);

        } catch (java.net.MalformedURLException e) {
           AQxmlDebug.traceEx(5, "AQxmlConverter.createURL", e);
           throw e;
        }
      }

      return rval;
    } // end of createURL

    /**
     * Decodes hex text two characters per byte, high nibble first. Example: "1a" gives 0x10 from
     * '1' shifted left by four and masked with 0xf0, then ORs in 0x0a from 'a', yielding 26. The
     * text must have an even length, because the array holds length/2 bytes and both characters of
     * each pair are read. Letters in either case are accepted.
     */
    static byte[] convertHexStringToByte(String str) {
        byte[] b = new byte[str.length()/2];

        for (int i=0;i<str.length();i+=2) {
            // get first character and convert to integer
            Integer n = null;
            // Masking with 0xf0 keeps only the high nibble of the shifted digit.
            n = new Integer(0xf0 & (convertCharToInt(str.charAt(i))<<4));
            b[i/2] = n.byteValue();
            n = new Integer(0x0f & (convertCharToInt(str.charAt(i+1))));
            // The low digit is masked with 0x0f before being ORed into the byte.
            b[i/2] |= n.byteValue();
        }
        return b;
    }

    /**
     * Maps a hexadecimal digit in either case to a value from 0 to 15.
     */
    private static int convertCharToInt(char c) {
        int  x = 0;
        switch (c) {
            case '0':
                x = 0;
                break;

            case '1':
                x = 1;
                break;

            case '2':
                x = 2;
                break;

            case '3':
                x = 3;
                break;

            case '4':
                x = 4;
                break;

            case '5':
                x = 5;
                break;

            case '6':
                x = 6;
                break;

            case '7':
                x = 7;
                break;

            case '8':
                x = 8;
                break;

            case '9':
                x = 9;
                break;

            case 'a':
            case 'A':
                x = 10;
                break;

            case 'b':
            case 'B':
                x = 11;
                break;

            case 'c':
            case 'C':
                x =12;
                break;

            case 'd':
            case 'D':
                x = 13;
                break;

            case 'e':
            case 'E':
                x = 14;
                break;

            case 'f':
            case 'F':
                x =15;
                break;

            default:
                x = 0x30;
        }
        return x;
    }


  static {
    // Runs once when the class loads, so the table exists before any instance parses a node.
    initElementHashtable();
  }


}
