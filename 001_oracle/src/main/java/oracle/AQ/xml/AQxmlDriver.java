/*
 * Turns an incoming XML request, given either as a servlet request or as a string, into a DOM
 * document, and converts between DOM documents and AQxmlDocument arrays through a converter that
 * the servlet context picks by namespace. parseDocument stores the parsed document in doc and its
 * root namespace in doc_ns. generateAQxmlDocument and generateDOMDocument then read doc_ns to
 * choose their converter, so parsing normally comes first. The parser is created once and reused
 * by later calls on the same driver.
 */
package oracle.AQ.xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;


/**
  * AQxmlDriver is used to parse the XML document by the servlet engine and 
  * generate XML document to be delivered by the AQ servlet.
  *
  * An object of this class has the following fields:
  *     DOMParser  parser        the DOM parser.
  *       Document      doc            the DOM document.
  *       String           doc_ns        namespace to which the document belongs.
  *
  *AQxmlDriver does the following:
  *   1. parse the XML document
  *   2. create the document namespace
  *   3. generate AQxmlDocument from DOM document
  *   4. generate DOM document from AQxmlDocument
  **/

class AQxmlDriver
{
  /**
   * Created lazily by the first parse and reused afterwards, so its settings are applied again on
   * every parse.
   */
  DOMParser  parser = null;
  Document   doc = null;
  /**
   * Namespace of the root element of the last parsed document; it is null until a parse succeeds.
   */
  String    doc_ns = null;

  public Document parseDocument(HttpServletRequest req, 
                                AQxmlServContext servContext) 
    throws AQxmlException
  {
    AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4, "AQxmlDriver.parseDocument","Entry - request");

    return parseDocument(req,null,servContext);
  }

  public Document parseDocument(StringReader sr, 
                                AQxmlServContext servContext) 
    throws AQxmlException
  {
    AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4, "AQxmlDriver.parseDocument","Entry - sreader");

    return parseDocument(null,sr,servContext);
  }
  /**
   * Exactly one source is used: the StringReader if given, otherwise the servlet request; passing
   * both fails with error 401.
   */
  public Document parseDocument(HttpServletRequest req, 
                             StringReader  sr, 
                             AQxmlServContext servContext) 
    throws AQxmlException
  {
    Object schema = null;
    AQxmlGenConverter genDoc = null;
    BufferedReader requestReader = null;
    StringReader stream = null;
    String message = null;
    StringTokenizer st = null;

    try
    {
        AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4, "AQxmlDriver.parseDocument","Entry");
        if (sr != null && req != null)
          AQxmlError.throwAQEx(401,
                               "both sreader and request cannot be non-null");
        if (parser == null)
          parser = new DOMParser();


       // The schema always comes from the envelope-namespace converter, whatever namespace the
       // incoming document turns out to use.
       genDoc = servContext.getConverter("http://ns.oracle.com/AQ/schemas/envelope");
       schema = genDoc.getSchemaObject();
       parser.setErrorStream(AQxmlDebug.getPrintWriter());
       parser.showWarnings(true);
       parser.setPreserveWhitespace(false);
       // Every external entity resolves to empty content, so nothing is read from the entity's
       // systemId.
       parser.setEntityResolver(new EntityResolver()
       {
         public InputSource resolveEntity(String publicId, String systemId)
         {
           return new InputSource(new StringReader(""));
         }
       });
       AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR3,"AQxmlDriver.parseDocument",
                        "parser " + parser);

       // A schema turns on schema validation; without one, validation is switched off entirely.
       if (schema != null)
       {
         AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4, "AQxmlDriver.parseDocument", 
                                 "Schema found - validation enabled:" + schema);
         parser.setSchemaValidationMode(true);
         parser.setXMLSchema(schema);
       }
       else
       {
         AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4, "AQxmlDriver.parseDocument",
                          "Schema not found");
         parser.setValidationMode(false);
       }

       if (sr != null)
       {
         AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR5,"AQxmlDriver.parseDocument", 
                          "sreader != null");
         parser.parse(sr);
       }
       else
       {
         // A form parameter named aqxmldoc takes precedence over the request body.
         message = req.getParameter("aqxmldoc");
       
         // without a schema, the parser itself is the lock
         synchronized (schema != null ? schema : parser)
         {
           if ( message != null)
           {
             stream = new StringReader(message);
             parser.parse(stream);
           }
           else
           {
             AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR5,"AQxmlDriver.constructor", "req_type: " + req.getContentType());

             // A null content type becomes an empty string, which has no tokens and so ends in
             // error 448. Only the part before the first ';' is compared, so "text/xml;
             // charset=UTF-8" is accepted.
             st = new StringTokenizer(req.getContentType() == null ? "" : req.getContentType(),";");
             if (st.hasMoreTokens() && st.nextToken().equalsIgnoreCase("text/xml"))
             {
               requestReader = req.getReader();
               parser.parse(requestReader);
             }
             else
             {
               AQxmlError.throwAQEx(448);
             }
           }
         }
       }
       doc = parser.getDocument();
       NodeList all = doc.getElementsByTagName("*");
       // Elements come back in document order, so item 0 is the root element and its namespace
       // selects the converter later.
       doc_ns = ((XMLElement)all.item(0)).getNamespace();
      }
      catch (IOException ioex)
      {
        AQxmlDebug.traceEx(AQxmlDebug.AQ_ORA_TR3, 
                   "AQxmlMessage.i_genXml", ioex);
        // Read failures map to 403, parse errors reported as XMLParseException to 404, and other
        // SAX failures to 405; each is traced first.
        AQxmlError.throwAQEx(403,ioex);
      }
      catch (XMLParseException xmlex)
      {
        AQxmlDebug.traceEx(AQxmlDebug.AQ_ORA_TR3, 
                   "AQxmlMessage.i_genXml", xmlex);
        AQxmlError.throwAQEx(404,xmlex);
      }
      catch (SAXException saxex)
      {
        AQxmlDebug.traceEx(AQxmlDebug.AQ_ORA_TR3, 
                   "AQxmlMessage.i_genXml", saxex);
        AQxmlError.throwAQEx(405,saxex);
      }
      return doc;
  }

  /**
   * Fills dom_doc from xmlDoc using the converter for the parsed namespace. If nothing was parsed,
   * the envelope namespace is used.
   */
  void generateDOMDocument(AQxmlDocument[] xmlDoc, Document dom_doc, 
                           AQxmlServContext servContext) 
       throws IOException, AQxmlException
  {
    AQxmlGenConverter genDoc = null;
    
    AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4, "AQxmlDriver.generateDOMDocument", "Entry");

    try
    {
      if (doc_ns == null)
      {
        AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4,
         "AQxmlDriver.generateDOMDocument", "document namespace is null - using IDAP");
        doc_ns = "http://ns.oracle.com/AQ/schemas/envelope";
      }

      if (servContext != null)
       genDoc = servContext.getConverter(doc_ns);

      // Checked after the lookup attempt; a null context leaves genDoc null and fails here with
      // 401 before the converter check.
      if (servContext == null)
      AQxmlError.throwAQEx(401,"servlet context is null");

      if (genDoc == null)
      AQxmlError.throwAQEx(401,"document convertor is null");

       genDoc.generateDOMDocument(dom_doc, xmlDoc);

       // The cast assumes dom_doc is an XMLDocument; it only runs when debug output is on.
       if (AQxmlDebug.DEBUG == true)
       { 
        // Write out the document to the trace writer
        ((XMLDocument) dom_doc).print(AQxmlDebug.getPrintWriter());
       }
    }
    catch (IOException ioex)  {
        AQxmlDebug.traceEx(AQxmlDebug.AQ_ORA_TR3, "AQxmlDriver.GenerateDOMDocument-ioex", ioex);
 
        // Errors are traced and rethrown unchanged, so callers see the original exception type.
        throw ioex;
    }
    catch (AQxmlException aqex)
    {
      AQxmlDebug.traceEx(AQxmlDebug.AQ_ORA_TR3, "AQxmlDriver.generateDOMDocument", aqex);
      throw aqex;
    }
  }

  /**
   * Converts dom_doc into AQxmlDocument objects. The converter is chosen from doc_ns, or from the
   * root of the stored doc when doc_ns is unset, never from dom_doc itself.
   */
  AQxmlDocument[] generateAQxmlDocument(Document dom_doc, 
                                                   AQxmlServContext servContext) 
    throws AQxmlException
  {
    AQxmlGenConverter genDoc = null;
    AQxmlDocument[]  msgSet = null;
 
    AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4, "AQxmlDriver.generateAQxmlDocument", "Entry");

    if (dom_doc == null)
    AQxmlError.throwAQEx(401,"dom_doc cannot be null");

    try
    {
      if (doc_ns == null)
      { 
        if (doc != null)
        {
          NodeList all = doc.getElementsByTagName("*");
          doc_ns = ((XMLElement)all.item(0)).getNamespace();
        }
        else
        AQxmlError.throwAQEx(401,
                                               "doc and doc_ns cannot be null");
      }

      genDoc = servContext.getConverter(doc_ns);
      msgSet = genDoc.generateAQxmlDocument(dom_doc);
    }
    catch (AQxmlException aqex)
    {
      AQxmlDebug.traceEx(AQxmlDebug.AQ_ORA_TR3,
                                    "AQxmlDriver.generateAQxmlDocument",aqex);
      throw aqex;
    }

    return msgSet;
  }

  /**
   * getDocument
   *
   * DESCRIPTION
   * This method provides access to the parsed document
   * from a driver object.
   *
   * RETURN VALUE
   * This method returns a document object.
   */
  Document getDocument()
  {
    // Returns the document from the most recent parse on this driver; null before any parse.
    AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4,
                     "AQxmlDriver.getDocument", "Entry");
    return doc;
  }

} // driver class
