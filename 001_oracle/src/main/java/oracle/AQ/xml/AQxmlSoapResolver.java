/*
 * Loads each requested system ID as a classpath resource resolved against this class, and keeps
 * the system ID on the returned source so that relative references inside it can still be
 * resolved.
 */
package oracle.AQ.xml;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class AQxmlSoapResolver implements EntityResolver
{
    public InputSource resolveEntity(String ns, String sysid)
        throws SAXException, IOException 
    {
        AQxmlDebug.trace(4,"AQxmlSoapResolver.resolveEntity", 
            "resolving target NS "+ns+" System ID: "+sysid);
        InputSource in_src = null; 
        InputStream in_strm = getClass().getResourceAsStream(sysid);
        in_src = new InputSource(in_strm);
        in_src.setSystemId(sysid);
        return in_src;
    }
}
