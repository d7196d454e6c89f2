// Stand-in for the XML parser API (oracle.xml.parser.schema.XSDBuilder): compiles a schema with the JDK,
// resolving its imports and includes through the entity resolver set.
package oracle.xml.parser.schema;

import java.io.InputStream;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XSDBuilder {
  private EntityResolver entityResolver;

  public void setEntityResolver(EntityResolver resolver) {
    entityResolver = resolver;
  }

  public XMLSchema build(URL url) throws Exception {
    return build(new StreamSource(url.toExternalForm()));
  }

  public XMLSchema build(InputStream in, URL base) throws Exception {
    return build(new StreamSource(in, base == null ? null : base.toExternalForm()));
  }

  private XMLSchema build(Source source) throws Exception {
    SchemaFactory f = SchemaFactory.newDefaultInstance();
    if (entityResolver != null) {
      DOMImplementationLS ls = (DOMImplementationLS) DocumentBuilderFactory.newDefaultInstance()
          .newDocumentBuilder().getDOMImplementation();
      f.setResourceResolver((type, namespace, publicId, systemId, baseURI) -> {
        try {
          InputSource in = entityResolver.resolveEntity(namespace, systemId);
          if (in == null)
            return null;
          LSInput input = ls.createLSInput();
          input.setByteStream(in.getByteStream());
          input.setCharacterStream(in.getCharacterStream());
          input.setSystemId(in.getSystemId());
          input.setBaseURI(baseURI);
          return input;
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      });
    }
    return new XMLSchema(f.newSchema(source));
  }
}
