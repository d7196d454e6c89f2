package oracle.AQ.xml;

import java.util.Hashtable;

import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 *  Construct an AQxmlDoucment Object from the Idap document
 */
class AQxmlIdapRespConverter 
{

    /**
     * The document to convert. getRootNodeList reads it, and setDocument lets one converter be
     * reused for another document.
     */
    Document doc; 

    /**
     * Maps upper-cased IDAP element local names to the tag codes that generateAQxmlDocument
     * switches on.
     */
    static Hashtable envelopeHashtable = 
                                       new Hashtable();
    // Initialize 
    static
    {
        // Static initializers run in textual order, so the table above already exists when it is
        // filled here. Moving this block above the field would leave it null.
        initEnvelopeHashtable();
    }
    AQxmlIdapRespConverter()
    {
    }

    /*
     *   Constructor 
     */
    AQxmlIdapRespConverter(Document doc)
    {
        AQxmlDebug.trace(4, "AQxmlConverter.AQxmlConverter", "Entry");
        this.doc  = doc;
    }

    /*
     *   Set a new Document to convert
     */
    void setDocument(Document doc)
    {
        this.doc = doc;
    }
    
    /*
     *  Control function wich iterates through all the nodes 
     *  of the incoming document and invokes the AQxmlDocument
     *  creation when an IDAP body node has been located
     *  Return one or more AQxmlDoc objects (in practice onely one)
     */
    AQxmlDocument[] generateAQxmlDocument() throws AQxmlException
    {
        NodeList nl = null, children = null;
        Node node = null;
        Integer element = null;
        AQxmlDocument [] aqxmlDocument = null;

        AQxmlDebug.trace(4,"AQxmlIdapConverter.generateAQxmlDocument",
                                      "Entry");

        if (doc == null)
          AQxmlDebug.trace(4,"AQxmlIdapConverter.generateAQxmlDocument",
                                          "Null doc");

        // Each child of the root is looked up in the table. Names not in it yield null and are
        // skipped, so unknown elements are ignored rather than rejected.
        nl = getRootNodeList();
        try
        {
            int len;

            len = nl.getLength();
            AQxmlDebug.trace(5,"AQxmlIdapConverter.generateAQxmlDocument",
                             "NL: "+len);

            // Iterate throu the NodeList
            for (int i = 0; i < nl.getLength(); i++)
            {
               node = nl.item(i);

               // Locate the Idap: element Tag
               
               element = getNextIdapElement(node);

               if (element == null)
               {
                   AQxmlDebug.trace(4,"AQxmlConverter.generateAQxmlDocument",
                                        "Null Element");
                   continue;
               }

               switch(element.intValue())
               {
               case 1020:
                   {
                       AQxmlDebug.trace(5,"AQxmlConverter.generateAQxmlDocument",
                                  "ENVELOPE");
                       break;
                   }
               case 1000:
                   {
                       AQxmlRespConverter aqxmlRespConverter;
 
                       // Get the list of children
                       children = node.getChildNodes();
                      
                       aqxmlRespConverter = new AQxmlRespConverter();
                       // If several BODY elements occur, each replaces the previous result and
                       // only the last is returned. With no BODY the method returns null.
                       aqxmlDocument = aqxmlRespConverter.generateAQxmlDocument(children);
 
                       break;
                   }
               case 1010:
                       // The header is ignored
                   break;

               // Reached only for a code that is in the table but has no case here.
               default:
                   AQxmlError.throwAQEx
                              (401,
                               "Invalid Idap Tag: "+node.getNodeName());
                   break;
               }
            }
            return aqxmlDocument;
        }
        catch(AQxmlException aqxml_ex)
        {
            AQxmlDebug.traceEx(3,"AQxmlIdapConverter.generateAQxmlDocument-aqxml_ex",
                   aqxml_ex);
            throw aqxml_ex;
        }
    }

    /*
     *  Returns the children of the root element of the document
     */
    NodeList getRootNodeList()
    {
        Node node = null;
        NodeList nl = null;
        NodeList children = null;
        String root_node_name = null;

        nl = doc.getElementsByTagName("*");

        // The "*" wildcard lists every element in document order, so the first one is the document
        // element.
        node = nl.item(0); // This should be the ROOT
        // For debugging, print out the ROOT node name 
        root_node_name = node.getNodeName();
        
        AQxmlDebug.trace(5,"AQxmlConverter.getRootNodeList",
                           "Root Node name: "+root_node_name);
     
        // Since the ROOT node is an empty node, send in
        // the list of children
        children = node.getChildNodes();
        return children;
    }

    Integer getNextIdapElement(Node node) 
               throws AQxmlException
   {
       String node_name = null;
       Integer element = null;
       String local_name = null;

       node_name = node.getNodeName();
       AQxmlDebug.trace(5,"AQxmlConverter.genNextIdapElement",
                            "Node name: "+node_name);
       // Matching uses the local name upper-cased, so the namespace prefix and letter case are
       // ignored: env:Body gives "BODY" and code 1000.
       if (!(node instanceof XMLElement))
           return null;
       local_name = ((XMLElement)node).getLocalName();

       AQxmlDebug.trace(5,"AQxmlConverter.genNextIdapElement",
                            "Node Local Name: "+local_name);
       element = (Integer)envelopeHashtable.get(local_name.toUpperCase());

       AQxmlDebug.trace(5,"AQxmlConverter.genProducerOption", 
                          "XML ELEMENT: "+element);
       return element;
   }

   /**
    * Keys must stay upper case because getNextIdapElement upper-cases the name before the lookup.
    */
   private static void initEnvelopeHashtable()
   {
       envelopeHashtable.put("BODY", new Integer(1000));
       envelopeHashtable.put("HEADER", new Integer(1010));
       envelopeHashtable.put("ENVELOPE", new Integer(1020));
    }
}
