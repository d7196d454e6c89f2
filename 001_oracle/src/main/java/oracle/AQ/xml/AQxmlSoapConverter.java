/*
 * Converts between SOAP envelopes and the AQ XML document model in both directions. On the read
 * side, a parsed DOM is held in doc. The children of its root element are classified by local name
 * through the static envelopeHashtable, and the children of each Body are handed to AQxmlConverter
 * to produce AQxmlDocument objects. On the write side, an Envelope and a Body are built on an
 * empty Oracle XMLDocument, and AQxmlGenerator renders each AQxmlDocument into the Body;
 * AQxmlFault instances are written as SOAP Fault elements instead. Each instance builds its
 * XMLSchema lazily, caches it, and shares it with its clones.
 */
package oracle.AQ.xml;

import java.net.MalformedURLException;
import java.util.Hashtable;

import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Properties of the SOAP Converter
 */

class AQxmlSoapConverter extends AQxmlGenConverter {

    /**
     * Fills the name-to-token table once at class load, before any instance can call
     * getNextSoapElement, which reads the table without a null check.
     */
    static
    {
        initEnvelopeHashtable();
    }


    /**
     * SOAP DOM read by generateAQxmlDocument; it is set by the constructor or setDocument, and
     * replaced on each generateAQxmlDocument(Document) call.
     */
    Document doc;
    String schema_loc; //user provided schema location, if any
    // default remains null,
    Object schema_obj; //XMLSchema object reference

    /** Constructor **/
    AQxmlSoapConverter()
    {
        // Starts with no document, so setDocument or generateAQxmlDocument(Document) must supply
        // one before any read.
        this(null);
    }


    /** Another Constructor
     * @param doc docuemnt for the converter
     **/
    AQxmlSoapConverter(Document doc)
    {
        AQxmlDebug.trace(4,"AQxmlSoapConverter.constructor","Entry");
        this.doc = doc;
        // Both start null, so the first getSchemaObject call falls back to the bundled schema
        // unless a location is set first.
        schema_loc = null;
        schema_obj = null;
    }

    /** 
     * get the default Namespace of the converter
     */
    public String getNamespace()
    {
        // Same envelope namespace URI that the generator methods put on the Envelope, Body and
        // Fault elements.
        return "http://schemas.xmlsoap.org/soap/envelope/";
    }

    public String getSchemaLocation()
    {
        return schema_loc;
    }

    /**
     * set the location of the schema
     * @param schema_loc the schema location
     */
    public void setSchemaLocation(String schema_loc) throws AQxmlException
    {
        // Only stores the location; once getSchemaObject has cached a schema, this instance keeps
        // returning that cached object and does not read the location again.
        this.schema_loc = schema_loc;
    }

    /**
     * Builds the XMLSchema at most once per instance and caches it in schema_obj; synchronized so
     * concurrent callers on one converter do not build twice, and so cloneConverter copies a
     * consistent location and schema pair.
     */
    public synchronized Object getSchemaObject() throws AQxmlException
    {
        XMLSchema sch_obj = null;
        XSDBuilder xsd_builder = null;

        AQxmlDebug.trace(4,"AQxmlSoapConverter.createSchemaBuilder","entry");
        // A null here means no build has succeeded yet, so a failed build is attempted again on
        // the next call.
        if (schema_obj != null)
        {
            AQxmlDebug.trace(4,"AQxmlSoapConverter.createSchemaBuilder",
                "exit returning current sch_obj="+schema_obj);
            return schema_obj;
        }

        try
        {
            xsd_builder = new XSDBuilder();

            if (schema_loc != null)
            {
                AQxmlDebug.trace(4,"AQxmlSoapConverter.createSchemaBuilder",
                    "schema loc: "+ schema_loc);
                sch_obj = (XMLSchema) xsd_builder.build(AQxmlConverter.createURL(schema_loc));
                // Run on each new schema in both branches before it is cached, so every returned
                // object has had its path table built.
                sch_obj.buildSchemaPathTable();
                AQxmlDebug.trace(4,"AQxmlSoapConverter.createSchemaBuilder",
                    "build with url successful");

            }
            else
            {
                // The resolver lets the system IDs that are referenced while the bundled aqxml.xsd
                // is built (read as a resource beside this class) also be loaded from the
                // classpath.
                xsd_builder.setEntityResolver(new AQxmlSoapResolver());
                // default build from the bundled schema
                sch_obj = (XMLSchema) xsd_builder.build(getClass().
                            getResourceAsStream("aqxml.xsd"), null);
                sch_obj.buildSchemaPathTable();
                AQxmlDebug.trace(4,"AQxmlSoapConverter.createSchemaBuilder",
                    "default build successful");
            }
        }
        catch(MalformedURLException mf_ex)
        {

            AQxmlDebug.traceEx(3,"AQxmlSoapConverter.createSchemaBuilder-mf-ex",
                mf_ex);
            // A badly formed schema_loc is reported as error 435; any other build failure becomes
            // error 439 below.
            AQxmlError.throwAQEx(435,mf_ex);
        }

        catch(Exception ex)
        {
            AQxmlDebug.traceEx(3,"AQxmlSoapConverter.createSchemaBuilder-ex", ex);
            AQxmlError.throwAQEx(439, ex);
        }
        AQxmlDebug.trace(4,"AQxmlSoapConverter.createSchemaBuilder",
                "exit returning new sch_obj=" + sch_obj);

        schema_obj = sch_obj;
        return schema_obj;
    }

    public AQxmlDocument[] generateAQxmlDocument(Document doc)
        throws AQxmlException
    {
        // Replaces the stored document before parsing, so the instance always reads whichever
        // document was set last.
        setDocument(doc);
        return generateAQxmlDocument();
    }

    /** generates AQxmlDocument
     */
    AQxmlDocument[] generateAQxmlDocument() throws AQxmlException
    {
        NodeList nl = null;
        Node chld_nd = null;
        Integer soap_tk = null;
        AQxmlDocument[] array_aq_xml = null;
        AQxmlDebug.trace(4,"AQxmlSoapConverter.generateAQxmlDocument","Entry");

        if (doc == null)
        {
            AQxmlDebug.trace(4,"AQxmlSoapConverter.generateAQxmlDocument",
                "Null doc");
        }

        //get the rootNodeList
        nl = getRootNodeList();

        try
        {

            AQxmlDebug.trace(5,"AQxmlSoapConverter.generateAQxmlDocument",
                "NL: "+nl.getLength());
            // Walks the root's direct children in order; text, comments and other non-element
            // nodes, and elements whose local name is not in envelopeHashtable, come back as null
            // and are skipped.
            for(int i = 0; i<nl.getLength(); i++)
            {
                chld_nd = nl.item(i);
                soap_tk = getNextSoapElement(chld_nd);

                if (soap_tk == null)
                {
                    AQxmlDebug.trace(4,"AQxmlSoapConverter.generateAQxmlDocument"
                        ,"Null Element" );
                    continue;
                }

                switch(soap_tk.intValue())
                {
                    // Reached when an Envelope element is itself a child of the root; it is only
                    // traced, and its contents are not walked.
                    case 1020 :
                        AQxmlDebug.trace(5,"AQxmlSoapConverter.generateAQxmlDocument",
                           "ENVELOPE");
                        break;

                    case 1000 :
                        AQxmlConverter aq_conv = null;
                        NodeList child_nl = chld_nd.getChildNodes();
                        aq_conv = new AQxmlConverter();
                        
                        // A fresh AQxmlConverter parses each Body's children; if more than one
                        // Body appears, the result of the last one overwrites the earlier ones and
                        // is what gets returned.
                        array_aq_xml = aq_conv.generateAQxmlDocument(child_nl);
                        break;

                    case 1010 :
                        //header is ignored
                        break;

                    default:
                        AQxmlError.throwAQEx(422, chld_nd.getNodeName());
    
                }      
            }//for

        }
        catch (AQxmlException aqx)
        {
            AQxmlDebug.traceEx(3,"AQxmlSoapConverter.generateAQxmlDocument-aqxml_ex",aqx);
            throw aqx;
        }
        // Null when no Body child was found, for example in an envelope holding only a Header.
        return array_aq_xml; 
    }

    /**
     * Writes a single AQxmlDocument as a complete SOAP envelope; xml_doc must be an Oracle
     * XMLDocument with no document element yet, because the Envelope is appended as its root and
     * DOM allows only one.
     */
    public void generateDOMDocument(Document xml_doc, AQxmlDocument aq_doc)
        throws AQxmlException
    {
        Element soap_element = null;
        Element body = null;

        AQxmlDebug.trace(4,"AQxmlSoapConverter.generateDOMDocument","entry");

        //set the XML version
        ((XMLDocument)xml_doc).setVersion("1.0");

        //create a soap element and attach it to doc 
        soap_element = ((XMLDocument)xml_doc).createElementNS(
            "http://schemas.xmlsoap.org/soap/envelope/",
            "Envelope");


        ((XMLElement)soap_element).setAttributeNS(
            "http://www.w3.org/2000/xmlns/",
            "xmlns",
            "http://schemas.xmlsoap.org/soap/envelope/");


        // With its explicit default xmlns declaration, the Envelope becomes the document element,
        // which getDocumentElement then returns to receive the Body.
        xml_doc.appendChild(soap_element);

        Node doc = xml_doc.getDocumentElement();

        body = ((XMLDocument) xml_doc).createElementNS(
                      "http://schemas.xmlsoap.org/soap/envelope/",
                      "Body");

        doc.appendChild(body);

        // Faults become a SOAP Fault inside the Body; the generator renders every other document
        // type.
        if (aq_doc instanceof AQxmlFault)
        {
            genFaultXml(xml_doc, (AQxmlFault) aq_doc, body, new AQxmlGenerator());
        }
        else
        {
            new AQxmlGenerator().generateDOMDocument(xml_doc, aq_doc, body);
        }

        AQxmlDebug.trace(4,"AQxmlSoapConverter.generateDOMDocument","exit");
    }



    /** generate the XML document from AQxmlDocument
     */
    public void generateDOMDocument(Document xml_doc, AQxmlDocument[] doc_arr)
        throws AQxmlException
    {
        Element soap_element = null;
        Element body = null;

        AQxmlDebug.trace(4,"AQxmlSoapConverter.generateDOMDocument","entry");

        //set the XML version
        ((XMLDocument)xml_doc).setVersion("1.0");

        //create a soap element and attach it to doc 
        soap_element = ((XMLDocument)xml_doc).createElementNS(
            "http://schemas.xmlsoap.org/soap/envelope/",
            "Envelope");


        ((XMLElement)soap_element).setAttributeNS(
            "http://www.w3.org/2000/xmlns/",
            "xmlns",
            "http://schemas.xmlsoap.org/soap/envelope/");


        xml_doc.appendChild(soap_element);

        Node doc = xml_doc.getDocumentElement();

        body = ((XMLDocument) xml_doc).createElementNS(
                   "http://schemas.xmlsoap.org/soap/envelope/",
                   "Body");

        doc.appendChild(body);

        AQxmlGenerator gen = new AQxmlGenerator();

        // Stops at the array end or at the first null slot, whichever comes first: for [a, b,
        // null, c] only a and b are written. One generator is reused for every entry, and all of
        // them go into the same Body.
        for (int i=0; i<doc_arr.length && doc_arr[i] != null; i++)
        {   
            if (doc_arr[i] instanceof AQxmlFault)
                genFaultXml(xml_doc, (AQxmlFault) doc_arr[i], body, gen);
            else
                gen.generateDOMDocument(xml_doc, doc_arr[i], body);
        }

        AQxmlDebug.trace(4,"AQxmlSoapConverter.generateDOMDocument","exit");
    }

    /**
     * The clone copies the schema location and shares the already built schema object, so it skips
     * rebuilding; it gets no document of its own.
     */
    public synchronized AQxmlGenConverter cloneConverter()
        throws AQxmlException
    {
        AQxmlSoapConverter soap_conv = new AQxmlSoapConverter();
        soap_conv.schema_loc = schema_loc;
        soap_conv.schema_obj = schema_obj;
        return soap_conv;
    }

    void setDocument(Document doc)
    {
        this.doc = doc;
    }

    NodeList getRootNodeList()
    {
        NodeList root_nl=null;
        Node root_node = null;

        // the first element of the document is the root; return its children
        root_nl = doc.getElementsByTagName("*");
        // getElementsByTagName("*") lists elements in document order, so item(0) is the document
        // element; its child list can include whitespace text nodes, which getNextSoapElement
        // filters out.
        root_node = root_nl.item(0);
        String root_node_name = root_node.getNodeName();
        AQxmlDebug.trace(5,"AQxmlSoapConverter.getRootNodeList","Root Node name: "+
            root_node_name);
        return root_node.getChildNodes();
    }

    Integer getNextSoapElement(Node soap_node) throws AQxmlException
    {
        String soap_node_name = soap_node.getNodeName();
        AQxmlDebug.trace(5,"AQxmlSoapConverter.genNextSoapElement",
            "Node name: "+soap_node_name);

        // Non-element children such as whitespace text yield null, so the caller skips them.
        if (soap_node.getNodeType() != Node.ELEMENT_NODE)
            return null;

        String soap_node_lname = ((XMLElement)soap_node).getLocalName();
        AQxmlDebug.trace(5,"AQxmlSoapConverter.genNextSoapElement",
            "Node Local Name: "+soap_node_lname);


        // The lookup uses the upper-cased local name, so prefix and letter case are ignored:
        // "soap:Body" and "body" both map to 1000. The namespace URI is not checked.
        Integer soap_token = (Integer) envelopeHashtable.get(soap_node_lname.toUpperCase()); 

        AQxmlDebug.trace(5,"AQxmlSoapConverter.genProducerOption",
            "XML ELEMENT: "+soap_token);
        return soap_token;
    }


    /**
     * Appends a SOAP Fault to body, holding faultcode, faultstring and a detail element that the
     * generator fills with the fault's status response.
     */
    void genFaultXml(Document xml_doc, AQxmlFault aq_fault, Node body,
        AQxmlGenerator gen)
        throws AQxmlException
    {
        AQxmlDebug.trace(4,"AQxmlSoapConverter.genFaultXml","entry");

        Element fault = null;

        Element faultcode = null;
        Element faultstring = null;
        Element detail = null;
        Text fault_code = null;
        Text fault_string = null;

        // The Fault is built with the XMLElement constructor and an empty prefix rather than
        // through xml_doc, then given its own default namespace declaration.
        fault = new XMLElement("Fault", "",
                 "http://schemas.xmlsoap.org/soap/envelope/");

        ((XMLElement)fault).setAttributeNS(
                   "http://www.w3.org/2000/xmlns/",  
                   "xmlns", 
                   "http://schemas.xmlsoap.org/soap/envelope/");

        // Checked before the first append, so a null body raises error 401 instead of failing
        // inside appendChild.
        if (body == null)
            AQxmlError.throwAQEx(401, "Soap Body Node: Null");

        body.appendChild(fault);


        //create element faultcode and add it as a child to fault
        faultcode = ((XMLDocument) xml_doc).createElementNS(
                 "http://schemas.xmlsoap.org/soap/envelope/",
                 "faultcode");
        fault.appendChild(faultcode);

        //create text node and add it to faultcode
        fault_code = xml_doc.createTextNode(
                          String.valueOf(aq_fault.getFaultCode()));
        // The fault code goes through String.valueOf, so it appears as its text form.
        faultcode.appendChild(fault_code);

        //create element faultstring and add it as a child to fault
        faultstring = ((XMLDocument) xml_doc).createElementNS(
                   "http://schemas.xmlsoap.org/soap/envelope/",
                   "faultstring");
        fault.appendChild(faultstring);


        //create text node and add it to faultstring
        fault_string =  xml_doc.createTextNode(aq_fault.getFaultString());
        faultstring.appendChild(fault_string);

        //create element detail and add it as a child to fault
        detail = ((XMLDocument)xml_doc).createElementNS(
                   "http://schemas.xmlsoap.org/soap/envelope/",
                   "detail");
        // detail is attached before it is filled, so the status response ends up nested inside the
        // Fault.
        fault.appendChild(detail);

        //fill detail with the status response
        gen.genStatusResponseXml(xml_doc, aq_fault.getStatusResponse(), detail);

        AQxmlDebug.trace(4,"AQxmlSoapConverter.genFaultXml", "exit");
    }


    /**
     * Keys are upper case because getNextSoapElement upper-cases local names before the lookup;
     * the values are the tokens that generateAQxmlDocument switches on.
     */
    private static void initEnvelopeHashtable()
    {
        envelopeHashtable = new Hashtable();

        envelopeHashtable.put("BODY", 
                              new Integer(1000));
        envelopeHashtable.put("HEADER", 
                              new Integer(1010));
        envelopeHashtable.put("ENVELOPE",
                              new Integer(1020));
    }

    /**
     * Assigned by the static initializer above; initEnvelopeHashtable creates a new table, so it
     * must run before any lookup.
     */
    static Hashtable envelopeHashtable;
}
