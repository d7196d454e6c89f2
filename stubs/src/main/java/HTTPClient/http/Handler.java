// Stand-in for HTTPClient.http.Handler of the HTTPClient library: the http URL handler, opening connections with the JDK's.
package HTTPClient.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {
    protected URLConnection openConnection(URL u) throws IOException {
        // Returns the JDK's own connection, not the library's HttpURLConnection.
        return new URL(u.toExternalForm()).openConnection();
    }
}
