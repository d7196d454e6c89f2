/*
 * Turns a parsed XML response, given as a DOM NodeList, into AQxmlDocument response objects.
 * generateAQxmlDocument looks up each top-level element's id through getNextAQElement, which reads
 * a static table keyed by uppercase local name. It then builds the matching response object and
 * hands the element's children to processResponse. processResponse fills the status through
 * processStatusResponse and, while the status code is zero, passes each result element to a
 * type-specific process method that copies text values into setters. The lookup table is built
 * once when the class loads and is shared by every instance, and a hex-string-to-byte helper sits
 * alongside.
 */
package oracle.AQ.xml;

import java.util.Hashtable;

import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AQxmlRespConverter
{
  Document doc;
  int msg_type = -1;
  /**
   * Maps uppercase element local names to the integer ids that the switch statements in this class
   * test; being static, one table serves all instances.
   */
  static Hashtable elementHashtable;

  static 
  {
    // Runs once when the class loads, so the table is filled before any lookup can happen.
    initElementHashtable();
  }

  /**
   * Returns an array as long as the input list, filled from index 0 in input order; elements whose
   * names are not in the table are skipped, so the trailing slots stay null. For example, three
   * nodes of which one has an unknown name give two responses followed by one null. A name that is
   * in the table but is not a response root, such as DESTINATION, reaches the default case and is
   * reported as error 401.
   */
  public AQxmlDocument[]  generateAQxmlDocument(NodeList nl) 
    throws AQxmlException
  {
    AQxmlDocument response = null;
    Integer xml_element = null; 
    Node node = null;
    int j = 0;

    printUtil("generateAQxmlDocument");
    AQxmlDebug.trace(4, "AQxmlRespConverter.generateAQxmlDocument", "Entry");

    AQxmlDebug.trace(5, "AQxmlRespConverter.generateAQxmlDocument", 
                     "NL: "+nl.getLength());

    AQxmlDocument[] response_array = 
      new AQxmlDocument[nl.getLength()];

    for (int k = 0; k < nl.getLength(); k++)
    {
      node = nl.item(k);

      //look up the element id of the node

      xml_element = getNextAQElement(node);

      if (xml_element == null)
      {
        AQxmlDebug.trace(4, "AQxmlRespConverter.generateAQxmlDocument", "Null Element");
      }
      else
      {
        AQxmlDebug.trace(4, "AQxmlRespConverter.generateAQxmlDocument", "NOT Null Element");
    
        //generate AQxmlObject based on the type of the operation

        switch(xml_element.intValue())
        {
          case 312:
               // Each case stores the new object at the next free slot j before filling it, so the
               // array keeps the order of the recognised elements.
               response_array[j++] = response = new AQxmlPushResponse(null);
               processResponse(node.getChildNodes(), response);
               break;

          case 313:
               response_array[j++] = response = new AQxmlCommitResponse();
               processResponse(node.getChildNodes(), response);
               break;

          case 314:
               response_array[j++] = response = new AQxmlRollbackResponse();
               processResponse(node.getChildNodes(), response);
               break;

          case 315:
               response_array[j++] = response = new AQxmlSequenceNumResponse();
               processResponse(node.getChildNodes(), response);
               break;

          case 316:
               AQxmlDebug.trace(5, "AQxmlRespConverter.generateAQDocument", "queuetyperesponse");
               response_array[j++] = response = new AQxmlTypeInfoResponse();
               processResponse(node.getChildNodes(), response);
               break;

           case 2040:
               AQxmlDebug.trace(5, "AQxmlRespConverter.generateAQDocument", "Fault");
               // A fault starts with status 0 and the text NO ERROR; values from a DETAIL child
               // are later written through the fault's getStatusResponse by processStatusResponse.
               response_array[j++] = response = 
                 new AQxmlFault(0, null,
                                new AQxmlStatusResponse(0, 0, "NO ERROR"));
               processResponse(node.getChildNodes(), response);
               break;

           case 2230:
               AQxmlDebug.trace(5, "AQxmlRespConverter.generateAQDocument", "addtablerulesresponse");
               response_array[j++] = response = new StreamsAddTableRulesResponse();
               processResponse(node.getChildNodes(), response);
               break;

           default:
               // Reached for ids that are in the table but have no case here, for example
               // AQXMLSEND (620).
               AQxmlError.throwAQEx(401, 
                                    "Invalid Idap Tag: " + node.getNodeName());
               break;
        }
      } //if next elem is null
    }  //for iterate through NL

    return response_array; 
  }

  //
  // Print out the namespace info of the tag in a Xmlnode
  // This is for debugging purpose only.
  //

  void printNodeNSInfo(Node node)
  {
    // Each call casts the node, so only XMLElement nodes may be passed; the values go only to the
    // level-5 trace.
    AQxmlDebug.trace(5, "AQxmlRespConverter.printNodeNSInfo",
                     "Expanded Name: "+((XMLElement)node).getExpandedName());
    AQxmlDebug.trace(5, "AQxmlRespConverter.printNodeNSInfo",
                     "Local Name: "+((XMLElement)node).getLocalName());
    AQxmlDebug.trace(5, "AQxmlRespConverter.printNodeNSInfo",
                     "Namespace: "+((XMLElement)node).getNamespace());
    AQxmlDebug.trace(5, "AQxmlRespConverter.printNodeNSInfo",
                     "Prefix: "+((XMLElement)node).getPrefix());
    AQxmlDebug.trace(5, "AQxmlRespConverter.printNodeNSInfo",
                     "Qualified NS: "+((XMLElement)node).getQualifiedName());
  }

  //
  // Method to verify if this is a valid ns for aq
  //           
  boolean isAQNamespace(String ns)
  {
    // The comparison ignores case, so any capitalisation of the access namespace URI matches; ns
    // must not be null, since equalsIgnoreCase is called on it.
    AQxmlDebug.trace(5, "AQxmlRespConverter.isAQNamespace", "NS: "+ns);

    if (ns.equalsIgnoreCase("http://ns.oracle.com/AQ/schemas/access"))
    {
      return true;
    }
    else 
    {
      return false;
    }
  }

  //
  // Method to verify if this is a valid ns for idap
  //           
  boolean isIdapNamespace(String ns)
  {
    // Same case-insensitive test as isAQNamespace, against the envelope namespace URI; ns must not
    // be null.
    AQxmlDebug.trace(5, "AQxmlRespConverter.isIdapNamespace", "NS: "+ns);

    if (ns.equalsIgnoreCase("http://ns.oracle.com/AQ/schemas/envelope"))
    {
      return true;
    }
    else 
    {
      return false;
    }
  }

  //
  // Method to get the id of a tag, looked up by its local name
  //
  // return Integer object that holds value of tag, or null if unknown

  Integer getNextAQElement(Node node)
      throws AQxmlException
  {
    // The match ignores both case and namespace, which is read only for the trace: a local name
    // push_result becomes PUSH_RESULT and yields 1050. Every caller treats a null result as an
    // element to skip. The node must be an XMLElement for the casts to succeed.
    String node_ns = null, node_nq = null;
    Integer xmlnode_id = null;

    node.getNodeName();
    node_ns   = ((XMLElement)node).getLocalName(); 

    node_nq   = ((XMLElement)node).getNamespace();
    AQxmlDebug.trace(5, "AQxmlRespConverter.genNextAQElement",
                     "Full Node name: "+node_nq+" "+node_ns);

    xmlnode_id = (Integer) elementHashtable.get(node_ns.toUpperCase());
  
    AQxmlDebug.trace(5, "AQxmlRespConverter.genNextAQElement",
                     "XML ELEMENT: "+xmlnode_id);

    return xmlnode_id;
  }

  // 
  //  Fill in a response document from its child elements
  //
  void processResponse(NodeList response_nl, AQxmlDocument response)
  {
    // Walks the response's children in document order. res holds the code from the latest
    // STATUS_RESPONSE or DETAIL, and each result element is filled only while res is 0. A status
    // code of 1 that appears before PUSH_RESULT therefore leaves the push fields unset, while a
    // result element placed before its status is filled regardless.
    Node node = null;
    Integer opt_elem = null;
    int res = 0;

    // The try wraps the whole loop, so an AQxmlException from any child ends the walk, leaves the
    // remaining children unprocessed and reaches no caller.
    try
    {
      AQxmlDebug.trace(4, "AQxmlRespConverter.processResponse:", "enter");

      for (int l = 0; l < response_nl.getLength(); l++)
      {
        node = response_nl.item(l);
        opt_elem = getNextAQElement(node);

        printNodeNSInfo(node);

        if (opt_elem == null)
        {
          AQxmlDebug.trace(4, "AQxmlRespConverter.processResponse", "Null Element");
        }
        else
        {
          switch(opt_elem.intValue())
          {
  
            //
            // Status reponse element
            //
  
            case 220:
              res = processStatusResponse(node.getChildNodes(), response);
              break;

            //
            // Fault elements
            //
            case 2050:
                 // FAULTCODE is valid only under a FAULT root, because the cast needs an
                 // AQxmlFault. Its text must be a decimal integer: new Integer otherwise throws
                 // NumberFormatException, which this catch does not cover.
                 Node     first_child = node.getFirstChild();
                 Integer  fault_code = new Integer(first_child.getNodeValue());

                 ((AQxmlFault)response).setFaultCode(fault_code);
                 break;

            case 2060:
                 String   fault_string = node.getFirstChild().getNodeValue();

                 ((AQxmlFault)response).setFaultString(fault_string);
                 // falls through to the detail handling

            case 2070:
                 // DETAIL's first child is expected to wrap the status elements, and its children
                 // are what processStatusResponse reads.
                 res = processStatusResponse(
                             node.getFirstChild().getChildNodes(), response);
                 break;

            case 1050:
                 // The processor casts response to its own type, so PUSH_RESULT must sit under a
                 // push response; the same rule holds for the other result cases below.
                 if (res == 0)
                   processPushResponse(node.getChildNodes(), response);
  
                 break;
  
            case 1060:
                 if (res == 0)
                   processSequenceNumResponse(node.getChildNodes(), response);
  
                 break;
  
            case 2240:
                 if (res == 0)
                   processAddTableRulesResponse(node.getChildNodes(), response);
  
                 break;
  
            case 1070:
                 if (res == 0)
                   processQueueTypeResponse(node.getChildNodes(), response);
  
                 break;
  
          }
        }
      } 
    }
    catch (AQxmlException ew)
    {
    }
  }

  /**
   * Writes status elements into the status object held by the document, taking it from the fault
   * or from the server response; any other type must be an AQxmlServerResponse or the cast fails.
   * Returns the last STATUS_CODE value seen, or 0 when there is none. With STATUS_CODE 5 it
   * returns 5, and processResponse then skips the result elements.
   */
  int processStatusResponse(NodeList status_nl, AQxmlDocument response)
  {
    Integer opt_elem = null;
    Node node = null;
    AQxmlStatusResponse sresponse = null;
    
    if (response instanceof AQxmlFault)
    {
      sresponse = ((AQxmlFault)response).getStatusResponse();
    }
    else
    {
      sresponse = ((AQxmlServerResponse)response).getStatusResponse();
    }

    int status_code = 0; 

    for (int k = 0; k < status_nl.getLength(); k++)
    {
      // Here the try sits inside the loop, so an AQxmlException on one child skips only that child
      // and the rest are still read.
      try
      {
        node = status_nl.item(k);
        opt_elem = getNextAQElement(node);

        printNodeNSInfo(node);
    
        if (opt_elem == null)
        {
          AQxmlDebug.trace(4, "AQxmlRespConverter.generateAQxmlDocument", "Null Element");
        }
        else 
        {
          //fill in the status response based on the element type
    
          switch(opt_elem.intValue())
          {
            case 250:
    
                 Node first_child =  node.getFirstChild();
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());
                 sresponse.setErrorMessage(first_child.getNodeValue());
                 break;
    
            case 240:
    
                 first_child =  node.getFirstChild();
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());

                 // The text must be a decimal integer; a NumberFormatException from new Integer is
                 // not caught here.
                 status_code = (new Integer(first_child.getNodeValue())).intValue();

                 sresponse.setStatusCode(status_code);

                 break;

            case 230:
    
                 first_child =  node.getFirstChild();
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());
                 // the acknowledge value is not stored in the status response
                 first_child.getNodeValue();
                 break;
    
            case 255:
    
                 first_child = node.getFirstChild();
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());
                 // As with STATUS_CODE, the error code text must parse as a decimal integer.
                 Integer err_code = new Integer(first_child.getNodeValue());

                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());

                 sresponse.setErrorCode(err_code);

                 break;
    
            // Ids not listed above, including ones that belong to other parts of the message, are
            // ignored.
            default:
                 break;
           }
        }
      }
      catch (AQxmlException e)
      {
      }
    }

    return status_code;
  }

  /**
   * Copies DESTINATION and MESSAGE_ID text into the push response; r must be an AQxmlPushResponse,
   * or the cast throws ClassCastException before any child is read. Each value is taken from the
   * element's first child, which is expected to be its text.
   */
  void processPushResponse(NodeList response_nl, AQxmlDocument r)
  {
    Node node = null, first_child=null;
    Integer obj_elem = null;
    String value = null;
    AQxmlPushResponse response = (AQxmlPushResponse)r;

    for (int k = 0; k < response_nl.getLength(); k++)
    {
      try
      {
        node = response_nl.item(k);
        obj_elem = getNextAQElement(node);

        printNodeNSInfo(node);

        if (obj_elem == null)
        {
          AQxmlDebug.trace(4, "AQxmlRespConverter.generateAQxmlDocument", "Null Element");
        }
        else
        {

          //fill in the push response based on the element type

          switch(obj_elem.intValue())
          { 
            case 60:

                 first_child = node.getFirstChild();
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());
                 value = first_child.getNodeValue();
                 response.setDestination(value);

                 break;

            case 150:
    
                 first_child = node.getFirstChild();
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());
                 response.setMessageId(first_child.getNodeValue());
    
                 break;
    
            default:
                 break;
          }
        } 
      }
      catch (AQxmlException e)
      {
      }
    }
  }

  /**
   * Copies DBLINK and SEQUENCE_NUMBER into a sequence-number response; r must be an
   * AQxmlSequenceNumResponse. Both are stored as text without parsing, so a sequence number such
   * as 00042 keeps its leading zeros.
   */
  void processSequenceNumResponse(NodeList response_nl, AQxmlDocument r)
  {
    Node node = null ;
    Integer obj_elem = null;
    String dest_str = null, ackl_str = null;
    AQxmlSequenceNumResponse response = (AQxmlSequenceNumResponse)r;

    for (int k = 0; k < response_nl.getLength(); k++)
    {
      try
      {
        node = response_nl.item(k);
        obj_elem = getNextAQElement(node);

        printNodeNSInfo(node);

        if (obj_elem == null)
        {
          AQxmlDebug.trace(4, "AQxmlRespConverter.generateAQxmlDocument", "Null Element");
        }
        else
        {

          //fill in the sequence number response based on the element type

          Node node1 = node.getFirstChild();

          switch(obj_elem.intValue())
          {
            case 890:
                 AQxmlDebug.println(node1.getNodeName()+" = "+node1.getNodeValue());
    
                 dest_str = node1.getNodeValue();
    
                 response.setDatabaseLink(dest_str);
              
                 break;
         
            case 270:
                 AQxmlDebug.println(node1.getNodeName()+" = "+node1.getNodeValue());
  
                 ackl_str = node1.getNodeValue();
  
                 response.setSequenceNumber(ackl_str);

                 break;

            default:
                 break;
          }
        } 
      }
      catch (AQxmlException e)
      {
      }
    }
  }

  /**
   * Copies DML_RULE_NAME and DDL_RULE_NAME text into a Streams add-table-rules response; r must be
   * a StreamsAddTableRulesResponse for the cast to succeed.
   */
  void processAddTableRulesResponse(NodeList response_nl, AQxmlDocument r)
  {
    Node node = null;
    Integer obj_elem = null;
    String crno_str = null, sno_str = null;
    StreamsAddTableRulesResponse response = (StreamsAddTableRulesResponse)r;

    for (int k = 0; k < response_nl.getLength(); k++)
    {
      try
      {
        node = response_nl.item(k);
        obj_elem = getNextAQElement(node);

        printNodeNSInfo(node);

        if (obj_elem == null)
        {
          AQxmlDebug.trace(4, "AQxmlRespConverter.generateAQxmlDocument", "Null Element");
        }
        else
        {

          //fill in the add table rules response based on the element type

          Node first_child = node.getFirstChild();

          switch(obj_elem.intValue())
          {
            case 2250:
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());
    
                 crno_str = first_child.getNodeValue();
    
                 response.setDmlRuleName(crno_str);
              
                 break;
         
            case 2260:
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());
  
                 sno_str = first_child.getNodeValue();
  
                 response.setDdlRuleName(sno_str);
  
                 break;

            default:
                 break;
          }
        } 
      }
      catch (AQxmlException e)
      {
      }
    }
  }

  /**
   * Copies DESTINATION, RETURNCODE, TYPEID, VERSION and TYPEDESCRIPTOR text into a type-info
   * response, all as strings. DESTINATION has the same id 60 here as in processPushResponse, so
   * one element name feeds both processors.
   */
  void processQueueTypeResponse(NodeList response_nl, AQxmlDocument r)
  {
    Node node = null ;   
    Integer obj_elem = null;
    String dest_str = null;
    AQxmlTypeInfoResponse response = (AQxmlTypeInfoResponse)r;

    for (int k = 0; k < response_nl.getLength(); k++)
    {
      try
      {
        node = response_nl.item(k);
        obj_elem = getNextAQElement(node);

        printNodeNSInfo(node);

        if (obj_elem == null)
        {
          AQxmlDebug.trace(4, "AQxmlRespConverter.generateAQxmlDocument", "Null Element");
        }
        else
        {
          Node first_child = node.getFirstChild();
  
          switch(obj_elem.intValue())
          {
            case 60:
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());
    
                 dest_str = first_child.getNodeValue();

                 response.setDestination(dest_str);

                 break;

            case 1080:
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());

                 String value = first_child.getNodeValue();

                 response.setReturnCode(value);

                 break;

            case 1090:
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());

                 response.setTypeId(first_child.getNodeValue());

                 break;

            case 2000:
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());

                 response.setVersion(first_child.getNodeValue());

                 break;

            case 2010:
                 AQxmlDebug.println(first_child.getNodeName()+" = "+first_child.getNodeValue());

                 response.setTypeDescriptor(first_child.getNodeValue());

                 break;

            default:
                 break;
          }
        } 
      }
      catch (AQxmlException e)
      {
      }
    }
  }

  /**
   * Scans nl from the start for the first element whose local name equals tag, ignoring case, and
   * returns that element's children. The scan ends when item returns null past the end of the
   * list; in that case, and for an empty list, error 401 names the missing tag. With tag
   * status_response and children DESTINATION then STATUS_RESPONSE, it returns the second element's
   * children.
   */
  NodeList getNodeList(NodeList nl, String tag)
    throws AQxmlException
  {
    Node node = null;
    NodeList appended_nl = null;
    String ln = null;

    int k =0;

    AQxmlDebug.trace(5, "AQxmlRespConverter.getNodeList", "NL: "+nl.getLength());

    //Get the id tag

    node = nl.item(k);
    ln  = (node != null) ? ((XMLElement)node).getLocalName() : null; 

    while (ln != null && !ln.equalsIgnoreCase(tag))
    {
      node = nl.item(++k);
      ln = (node != null) ? ((XMLElement)node).getLocalName() : null;
    } 
    if (ln != null && ln.equalsIgnoreCase(tag))
    {
      appended_nl = node.getChildNodes();
    }
    else
    {
      AQxmlDebug.trace(4, "AQxmlRespConverter.getNodeList", "Error: node is not "+tag);
      AQxmlError.throwAQEx(401, tag+" Node not found");  
    }
    return appended_nl;
  }

  /**
   * Writes a banner holding the given name, framed by blank and dashed lines, to the level-5 trace
   * to mark where a method's output begins.
   */
  public void printUtil(String name)
  {
    AQxmlDebug.trace(5, " ", " ");
    AQxmlDebug.trace(5, " ", " ");
    AQxmlDebug.trace(5, " ", "------------------------------------------------");
    AQxmlDebug.trace(5, " ", "         "+name+"             ");
    AQxmlDebug.trace(5, " ", "------------------------------------------------");
    AQxmlDebug.trace(5, " ", " ");
  }

  String getAttributeValue(Node node, String attr_name)
  {
    Attr attr = null;
    String value = null;

    // The attribute must exist: getAttributeNode returns null for an absent attribute, and the
    // trace calls below dereference the result.
    attr = ((XMLElement)node).getAttributeNode(attr_name);

    AQxmlDebug.trace(5, "AQxmlRespConverter.getAttributeValue", 
                     "Attribute Name : "+attr.getName());
    AQxmlDebug.trace(5, "AQxmlRespConverter.getAttributeValue", 
                     "Attribute Value: "+attr.getValue());

    value = attr.getValue(); 

    return value;
  }

  /**
   * Returns the value of n's last child, which for an element holding only text is that text; n
   * must have at least one child.
   */
  String getTextNodeValue(Node n)
  {
    return  n.getLastChild().getNodeValue();
   
  }

  /**
   * Keys are uppercase because getNextAQElement uppercases local names before the lookup. An id
   * here is handled only where a switch in this class has a case for it; entries such as AQXMLSEND
   * (620) or DATABASE (660) have none and fall to a default.
   */
  private static void initElementHashtable()
  {
    elementHashtable = new Hashtable();

    elementHashtable.put("AQXMLDOCUMENT", new Integer(10));

    elementHashtable.put("SERVER_PROP_OPERATION", 
                         new Integer(15));

    elementHashtable.put("CLIENT_OPERATION", 
                         new Integer(20));

    elementHashtable.put("SERVER_OPERATION", 
                         new Integer(40));

    elementHashtable.put("DESTINATION", 
                         new Integer(60));
 
    elementHashtable.put("STATUS_RESPONSE", 
                         new Integer(220));

    elementHashtable.put("ACKNOWLEDGE", 
                         new Integer(230));

    elementHashtable.put("STATUS_CODE", 
                         new Integer(240));

    elementHashtable.put("ERROR_MESSAGE", 
                         new Integer(250));

    elementHashtable.put("SEQUENCE_INFO", 
                         new Integer(260));

    elementHashtable.put("SEQUENCE_NUMBER", 
                         new Integer(270));

    elementHashtable.put("SEND_RESULT", 
                         new Integer(320));

    elementHashtable.put("PUBLISH_RESULT", 
                         new Integer(330));

    elementHashtable.put("RECEIVE_RESULT", 
                         new Integer(340));
    
    elementHashtable.put("AQXMLSEND", 
                         new Integer(620));

    elementHashtable.put("AQXMLRECEIVE", 
                         new Integer(630));

    elementHashtable.put("AQXMLPUBLISH", 
                         new Integer(640));

    elementHashtable.put("AQXMLREGISTER", 
                         new Integer(650));

    elementHashtable.put("DATABASE", 
                         new Integer(660));
    elementHashtable.put("AQXMLROLLBACK", 
                         new Integer(690));

    elementHashtable.put("DBLINK", new Integer(890));

    elementHashtable.put("SOURCE_QID", new Integer(900));

    elementHashtable.put("AQXMLPUSHRESPONSE", 
                         new Integer(312));

    elementHashtable.put("AQXMLCOMMITRESPONSE", 
                         new Integer(313));

    elementHashtable.put("AQXMLROLLBACKRESPONSE", 
                         new Integer(314));

    elementHashtable.put("AQXMLSEQUENCENUMBERRESPONSE", 
                         new Integer(315));

    elementHashtable.put("AQXMLQUEUETYPERESPONSE", 
                         new Integer(316));

    elementHashtable.put("QUEUE_TYPE_RESULT", 
                         new Integer(1070));

    elementHashtable.put("SEQUENCE_NUM_RESULT", 
                         new Integer(1060));

    elementHashtable.put("PUSH_RESULT", 
                         new Integer(1050));

    elementHashtable.put("VERSION", new Integer(2000));

    elementHashtable.put("RETURNCODE", new Integer(1080));

    elementHashtable.put("TYPEID", new Integer(1090));

    elementHashtable.put("TYPEDESCRIPTOR", 
                         new Integer(2010));
     
    elementHashtable.put("MESSAGE_ID", 
                         new Integer(150));

    elementHashtable.put("FAULT", 
                         new Integer(2040));

    elementHashtable.put("FAULTCODE", 
                         new Integer(2050));

    elementHashtable.put("FAULTSTRING", 
                         new Integer(2060));

    elementHashtable.put("DETAIL", 
                         new Integer(2070));

    elementHashtable.put("ERROR_CODE", 
                         new Integer(255));

    elementHashtable.put("STREAMSADDTABLERULESRESPONSE", 
                         new Integer(2230));

    elementHashtable.put("ADD_TABLE_RULES_RESULT", 
                         new Integer(2240));

    elementHashtable.put("DML_RULE_NAME", 
                         new Integer(2250));

    elementHashtable.put("DDL_RULE_NAME", 
                         new Integer(2260));
  }

  /**
   * Packs two hex digits into each byte, high digit first, so the input must have even length. For
   * example, "7F" gives 0x70 | 0x0F = 127, and "A5" gives 0xA0 | 0x05, which is stored as the
   * signed byte -91.
   */
  public static byte[] convertHexStringToByte(String hexString) 
  {
    byte[] byteArray = new byte[hexString.length()/2];
    int j = 0;
    for (int i = 0; i < hexString.length(); i += 2) 
    {
      // convert hex chars to the hex value of that byte
      int hexVal = convertCharToInt(hexString.charAt(i));   
      // The mask keeps the shifted digit in the top four bits; byteValue then keeps the low eight
      // bits, which read as negative for high digits 8 to F.
      Integer tmpInt = new Integer((hexVal<<4)&0x000000f0);
      byteArray[j] = tmpInt.byteValue();
      int hexVal2 = convertCharToInt(hexString.charAt(i+1));  
      tmpInt = new Integer(hexVal2&0x0000000f);
      // The second digit is masked to the low four bits, so OR-ing it in leaves the high digit
      // untouched.
      byteArray[j]|= tmpInt.byteValue();
      j++;
     }
     return byteArray;
  }
 
 
 
  /**
   * Maps one hex digit, upper or lower case, to its value 0 to 15.
   */
  private static int convertCharToInt(char d)
  {
    switch(d) 
    {
      case '1': return 1;
      case '2': return 2;
      case '3': return 3;
      case '4': return 4;
      case '5': return 5;
      case '6': return 6;
      case '7': return 7;
      case '8': return 8;
      case '9': return 9;
      case '0': return 0;
      case 'A': 
      case 'a': return 10;
      case 'B': 
      case 'b': return 11;
      case 'C': 
      case 'c': return 12;
      case 'D':
      case 'd': return 13;
      case 'E': 
      case 'e': return 14;
      case 'F': 
      case 'f': return 15;
      default: return '0';
    }
  }

}
