/*
 * Converts between DOM documents in the AQ envelope namespace and arrays of AQxmlDocument. Reading
 * takes the children of the root element and classifies each element by its upper-cased local name
 * through a static table; Header and Envelope are ignored, and the children of Body go to
 * AQxmlConverter. Writing builds an Envelope element with one Body, then adds each document in
 * turn: faults through genFaultXml and all others through AQxmlGenerator. The schema is built on
 * first request from a set location or the bundled aqxml.xsd, then cached, and cloneConverter
 * passes the location and cached schema to the new converter.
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

/**
 * AQxmlIdapConverter is one of the implementation of AQxmlGenConverter used for 
 * parsing  XML or idap document into AQxmlDocuments
 * and vice versa. Using AQxmlIdapConverter parse an Idap document into 
 * a series of AQxmlDocuments or vice versa.
 */

class AQxmlIdapConverter extends AQxmlGenConverter {
    
    /**
     * Maps upper-cased local names to element kinds: BODY 1000, HEADER 1010, ENVELOPE 1020. It is
     * filled once by the static initializer and only read afterwards.
     */
    static  Hashtable      envelopeHashtable;
    /**
     * Document read by the no-argument generateAQxmlDocument.
     */
    Document           doc;    
    String             schema_loc;    
    /**
     * Schema cached by getSchemaObject; null until the first successful build.
     */
    Object             schema_obj;    
    
    static {
      initEnvelopeHashtable ();
    }
    
    /**
     * The constructor
     */
    AQxmlIdapConverter( ) {
      this(null);
    }
    
    AQxmlIdapConverter (Document doc ) {
        AQxmlDebug.trace(4,
			 "AQxmlIdapConverter.constructor",
			 "Entry");
        this.doc = doc;
        schema_loc = null;
        schema_obj = null;
    }


    @Override
    public String getNamespace(){
        return "http://ns.oracle.com/AQ/schemas/envelope";
    }
    
    @Override
    public String getSchemaLocation(){
        return schema_loc;
    }

    /**
     * Only stores the location. A schema_obj that is already cached is kept, so getSchemaObject
     * goes on returning the schema built before this call.
     */
    public void setSchemaLocation(String schemaLocation) throws AQxmlException {
         schema_loc = schemaLocation;
    }

    @Override
    public synchronized Object getSchemaObject() throws AQxmlException{
        XSDBuilder              xsdb;
        XMLSchema               schema = null;

        AQxmlDebug.trace(4,
			 "AQxmlIdapConverter.createSchemaBuilder",
			 "entry");    
        
        // Returns the cached schema when present; the method is synchronized so concurrent first
        // callers cannot both build it.
        if(schema_obj != null){
            AQxmlDebug.trace(4,
			     "AQxmlIdapConverter.createSchemaBuilder",
			     "exit returning current sch_obj="+schema_obj);
            return schema_obj;
        }

	try {
	  xsdb = new XSDBuilder();
	  if (schema_loc != null) {
	    AQxmlDebug.trace(4,
			     "AQxmlIdapConverter.createSchemaBuilder",
			     "schema loc: " + schema_loc);
	    schema = xsdb.build(AQxmlConverter.createURL( schema_loc ));
	    schema.buildSchemaPathTable();
	    AQxmlDebug.trace(4,
			     "AQxmlIdapConverter.createSchemaBuilder",
			     "build with url successful");
	  }
	  else {
	    // Without a location, the bundled aqxml.xsd is read from the class path relative to this
	    // class. AQxmlIdapResolver lets schemas it refers to load as class path resources too.
	    xsdb.setEntityResolver(new AQxmlIdapResolver());
	    schema = xsdb.build(getClass().
				getResourceAsStream("aqxml.xsd"), null);	    
	    schema.buildSchemaPathTable();
	    AQxmlDebug.trace(4,
			     "AQxmlIdapConverter.createSchemaBuilder",
			     "default build successful");
	  }
	}
        catch (MalformedURLException e) {
	  // A malformed location is reported as INVALID_SCHEMA_LOC. This clause must precede the
	  // general Exception clause, which maps every other build failure to INVALID_SCHEMA.
	  AQxmlDebug.traceEx(3,
			     "AQxmlIdapConverter.createSchemaBuilder-mf-ex",
			     e);
            AQxmlError.throwAQEx( AQxmlError.INVALID_SCHEMA_LOC, e );	    
        }
	catch (Exception e) {
	  AQxmlDebug.traceEx(3,
			     "AQxmlIdapConverter.createSchemaBuilder-ex",
			     e);
            AQxmlError.throwAQEx( AQxmlError.INVALID_SCHEMA, e );	    
        }
	
	AQxmlDebug.trace(4,
			 "AQxmlIdapConverter.createSchemaBuilder",
			 "exit returning new sch_obj=" + schema);
	// Stored only after a successful build, since throwAQEx always throws. A failed build leaves
	// the cache empty, so the next call tries again.
	schema_obj = schema;
	
	return schema_obj;
    }

    @Override
    public AQxmlDocument[] generateAQxmlDocument(Document doc) 
	throws AQxmlException {
        // Replaces the stored document, so later calls to the no-argument form read this one.
        this.doc = doc;
        return generateAQxmlDocument();
    }


    AQxmlDocument[] generateAQxmlDocument()  throws AQxmlException {
        AQxmlConverter       aqxmlCon;
        NodeList             xlistNode;
        AQxmlDocument  []   xmlArray = null;
        Node                 xnode;
        Integer    	         xmlContentName;
        
        AQxmlDebug.trace(4,
			 "AQxmlIdapConverter.generateAQxmlDocument",
			 "Entry");
        if(doc == null)
          {
            AQxmlDebug.trace(4,
			     "AQxmlIdapConverter.generateAQxmlDocument",
			     "Null doc");
          }
        // Children of the root element are walked. Text and comment nodes between them are skipped
        // below, since getNextIdapElement casts to XMLElement.
        xlistNode =  getRootNodeList();
	
        try {
        AQxmlDebug.trace(5,
	  	         "AQxmlIdapConverter.generateAQxmlDocument",
		         "NL: "+xlistNode.getLength());

	  for (int i=0; i<xlistNode.getLength(); i++) {
            xnode = xlistNode.item(i);
            if (xnode.getNodeType() != Node.ELEMENT_NODE)
              continue;
	
	    // A name not in the table yields null, which is traced and skipped rather than rejected.
	    xmlContentName = getNextIdapElement( xnode );
            
	    if(xmlContentName == null){
                AQxmlDebug.trace(4,
				 "AQxmlIdapConverter.generateAQxmlDocument",
				 "Null Element");
            }else {
                switch(xmlContentName.intValue()){
		  // Header content is not read.
		  case 1010: // header
                      
		    break;
		  case 1020: // envelope
                      AQxmlDebug.trace(5,
				       "AQxmlIdapConverter.generateAQxmlDocument",
				       "ENVELOPE");
		    break;                     
                // The children of Body become the result. If several Body elements appear, the
                // array from the last one is returned; with no Body the method returns null.
                case 1000: // body
                        
                        NodeList nl = xnode.getChildNodes();
                        aqxmlCon = new AQxmlConverter();
                        xmlArray = aqxmlCon.generateAQxmlDocument(nl);
		    break;
                default:
                        AQxmlError.throwAQEx(AQxmlError.INVALID_TAG, xnode.getNodeName());
                        break;
                }
            }
        }
        }catch(AQxmlException aqxml_ex){
	    AQxmlDebug.traceEx(3,
			       "AQxmlIdapConverter.generateAQxmlDocument-aqxml_ex",
			       aqxml_ex);
            throw aqxml_ex;
        }

        
        return xmlArray;
    }


  /**
   * Requires an Oracle XMLDocument with no root yet: the casts fail for other DOM implementations,
   * and DOM rejects a second document element. The xmlns attribute declares the envelope namespace
   * as default, so Envelope and Body serialize without a prefix.
   */
  @Override
  public void generateDOMDocument(Document document,
			   AQxmlDocument [] aqxml) throws AQxmlException 
      {
        org.w3c.dom.Node               bodyNode;
        Element           bodyElement;
        Element           rootElement;
        AQxmlGenerator         aqxmlGen;

	
        AQxmlDebug.trace(4,
			 "AQxmlIdapConverter.generateDOMDocument",
			 "entry");
        ((XMLDocument) document).setVersion("1.0");
        rootElement = ((XMLDocument) document).createElementNS(getNamespace(), "Envelope");
        ((XMLElement) rootElement).setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", getNamespace());
        document.appendChild(rootElement);
        
        org.w3c.dom.Element root_element = document.getDocumentElement();
        
        bodyElement = ((XMLDocument) document).createElementNS(getNamespace(), "Body");
        
        bodyNode = root_element.appendChild(bodyElement);
        
        
        aqxmlGen = new AQxmlGenerator();
        // Stops at the array end or the first null entry, so for [a, null, b] only a is written.
        for( int i=0; i < aqxml.length && aqxml[ i ]!=null
	       ; i++ )
          {
            // Faults are written by genFaultXml as a Fault element, and all other documents go to
            // AQxmlGenerator, both under the same Body node.
            if( aqxml[ i ] instanceof AQxmlFault )
              genFaultXml( document, (AQxmlFault) aqxml[ i ], bodyNode, aqxmlGen );
            else
              aqxmlGen.generateDOMDocument( document, aqxml[ i ], bodyNode );
          }

        AQxmlDebug.trace(4,
			 "AQxmlIdapConverter.generateDOMDocument",
			 "exit");
        
    }    

    /**
     * Builds the same envelope as the array form, with a single document under Body; the same
     * XMLDocument requirement applies.
     */
    @Override
    public void generateDOMDocument(org.w3c.dom.Document document,
				    AQxmlDocument aqxml) 
    throws AQxmlException	        
      {
	
	org.w3c.dom.Node               bodyNode;
	Element           bodyElement;
	Element           rootElement;
	AQxmlGenerator         aqxmlGen;
	
	
	AQxmlDebug.trace(4,
			 "AQxmlIdapConverter.generateDOMDocument",
			 "entry");

	((XMLDocument) document).setVersion("1.0");
        rootElement = ((XMLDocument) document).createElementNS(getNamespace(), "Envelope");
        ((XMLElement) rootElement).setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", getNamespace());
        document.appendChild(rootElement);
        
        org.w3c.dom.Element root_element = document.getDocumentElement();
        
        bodyElement = ((XMLDocument) document).createElementNS(getNamespace(), "Body");
        
        bodyNode = root_element.appendChild(bodyElement);

	
	
	aqxmlGen = new AQxmlGenerator();
	if( aqxml instanceof AQxmlFault )
	  genFaultXml( document, (AQxmlFault) aqxml, bodyNode, aqxmlGen );
	else
	  aqxmlGen.generateDOMDocument( document, aqxml, bodyNode );	
	
        AQxmlDebug.trace(4,
			 "AQxmlIdapConverter.generateDOMDocument",
			 "exit");
        
    }


    /**
     * The copy shares the schema location and the same cached schema object, so it skips
     * rebuilding; it starts with no document.
     */
    @Override
    synchronized public AQxmlGenConverter cloneConverter() throws AQxmlException {
        AQxmlIdapConverter       con = null;

        con = new AQxmlIdapConverter();
        
        con.schema_loc = schema_loc;
        con.schema_obj = schema_obj;
        return con;
    }

    
    void setDocument(Document doc){
        this.doc = doc;
    }
    
    NodeList getRootNodeList(){
        NodeList         nList;
        String           nName;
        Node             rootNode;
        
        // getElementsByTagName("*") lists elements in document order, so item(0) is the document
        // element. Its direct children are returned, text nodes included.
        nList = doc.getElementsByTagName("*");

        rootNode = nList.item(0);

        nName = rootNode.getNodeName();
        
        AQxmlDebug.trace(5,
			 "AQxmlIdapConverter.getRootNodeList",
			 "Root Node name: "+nName);        
        return rootNode.getChildNodes();
    }

    
    
    
    Integer getNextIdapElement( Node node ) throws AQxmlException {
        Integer              itemInt;
        String    name;
    
        
        name =  node.getNodeName();

	AQxmlDebug.trace(5,
			 "AQxmlIdapConverter.genNextIdapElement",
			 "Node name: "+name); 
	
        // The local name is used instead of the node name, so a namespace prefix such as env: does
        // not affect the lookup.
        name = ((XMLElement)node).getLocalName();
	
        AQxmlDebug.trace(5,
			 "AQxmlIdapConverter.genNextIdapElement",
			 "Node Local Name: "+name);        
        
        // Upper-casing matches the keys of the table, so local name "Body" becomes "BODY" and maps
        // to 1000.
        itemInt = (Integer)envelopeHashtable.get( name.toUpperCase() );

        AQxmlDebug.trace(5,
			 "AQxmlIdapConverter.genProducerOption",
			 "XML ELEMENT: "+itemInt);
        
        return itemInt;

	
   }


    void genFaultXml( Document document, AQxmlFault fault,
                      org.w3c.dom.Node bodyNode, AQxmlGenerator generator )
	throws AQxmlException
    {
        
        AQxmlDebug.trace(4,
			 "AQxmlIdapConverter.genFaultXml",
			 "entry");
	
	Element    fault_element;
	Element  tmp_element;
	XMLElement ffe;
	
	// The Fault element is built directly as an XMLElement in the envelope namespace and carries
	// its own default namespace declaration.
	ffe = new 
	    XMLElement("Fault", "", getNamespace());
	
	ffe.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns",
			     getNamespace());
	fault_element = (Element) ffe;
	
	// A null body node is reported as INTERNAL_ERROR before anything is appended.
	if( bodyNode == null )
	    AQxmlError.throwAQEx(AQxmlError.INTERNAL_ERROR, "Idap Body Node: Null");
	bodyNode.appendChild(ffe);
	
	tmp_element = ((XMLDocument) document).createElementNS(getNamespace(), "faultcode");
	fault_element.appendChild(tmp_element);	
	// The code is written as decimal text, so fault code 401 becomes "401".
	tmp_element.appendChild(document.createTextNode(String.valueOf(fault.getFaultCode())));


	tmp_element = ((XMLDocument) document).createElementNS(getNamespace(), "faultstring");
	fault_element.appendChild(tmp_element);
	tmp_element.appendChild(document.createTextNode(fault.getFaultString()));
	
	tmp_element = ((XMLDocument) document).createElementNS(getNamespace(), "detail");
	fault_element.appendChild(tmp_element);
	// The status response becomes the content of detail, written by the same generator used for
	// the other documents.
	generator.genStatusResponseXml( document,fault.getStatusResponse(),tmp_element );

    AQxmlDebug.trace(4,
		     "AQxmlIdapConverter.genFaultXml",
		     "exit");
    }
  
  
  /**
   * Keys are upper case to match the upper-cased lookup in getNextIdapElement. This runs from the
   * static initializer, so the table exists before any instance uses it.
   */
  private static void initEnvelopeHashtable () {

    envelopeHashtable = new Hashtable ();
    
    envelopeHashtable.put( "BODY", new Integer (1000));

    envelopeHashtable.put( "HEADER", new Integer(1010));

    envelopeHashtable.put( "ENVELOPE", new Integer(1020));

  }

}
