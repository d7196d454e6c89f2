package oracle.AQ.xml;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resolver to resolve the target namespace to a class path resource
 * based on the System Id
 */
class AQxmlIdapResolver implements EntityResolver {

  @Override
  public InputSource resolveEntity( String targetNS, String systemId ) 
      throws SAXException, IOException {
    
    InputSource      resolvedSource = null;
    InputStream      filestream;
 
    AQxmlDebug.trace(4,
		     "AQxmlIdapResolver.resolveEntity",
		     "resolving target NS "+targetNS+
		     " System ID: "+systemId);

    // The system id is taken as a class path resource name, resolved against this class's package
    // unless it starts with "/". A missing resource gives a null stream, which is passed on in the
    // InputSource.
    filestream =
      getClass().getResourceAsStream(systemId);
    resolvedSource = new InputSource( filestream );
    resolvedSource.setSystemId( systemId );

    return resolvedSource;
  }


}
