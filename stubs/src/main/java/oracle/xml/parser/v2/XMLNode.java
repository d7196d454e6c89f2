// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLNode): a DOM node that prints itself as XML.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface XMLNode extends Node {
  default void print(Writer out) throws IOException {
    print(new StreamResult(out));
    out.flush();
  }

  default void print(OutputStream out) throws IOException {
    print(new StreamResult(out));
    out.flush();
  }

  private void print(Result result) throws IOException {
    try {
      Transformer t = TransformerFactory.newDefaultInstance().newTransformer();
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, this instanceof Document ? "no" : "yes");
      if (this instanceof Document)
        t.setOutputProperty(OutputKeys.VERSION, ((Document) this).getXmlVersion());
      t.transform(new DOMSource(this), result);
    } catch (TransformerException e) {
      throw new IOException(e.getMessage(), e);
    }
  }
}
