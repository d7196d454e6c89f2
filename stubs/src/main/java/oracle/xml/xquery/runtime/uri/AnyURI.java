// Stand-in for the XQuery engine (oracle.xml.xquery.runtime.uri): a URI value.
package oracle.xml.xquery.runtime.uri;

import java.net.URI;
import java.net.URISyntaxException;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryTypeException;

public class AnyURI
{
    private final URI uri;

    private AnyURI(URI uri)
    {
        this.uri = uri;
    }

    public static AnyURI of(String uri) throws XQueryException
    {
        try
        {
            return new AnyURI(new URI(uri.trim()));
        }
        catch (URISyntaxException e)
        {
            throw XQueryTypeException.BAD_TYPE.create(e, new Object[] { uri });
        }
    }

    /** The URI, whitespace collapsed; an invalid URI is an error. */
    public static String validate(String uri) throws XQueryException
    {
        return of(uri.replaceAll("\\s+", " ")).serialize();
    }

    public AnyURI resolve(String relative) throws XQueryException
    {
        return new AnyURI(uri.resolve(of(relative).uri));
    }

    public String serialize()
    {
        return uri.toString();
    }
}
