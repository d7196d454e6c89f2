// Stand-in for HTTPClient.ProtocolNotSuppException of the HTTPClient library: a URL scheme other than http(s).
package HTTPClient;

import java.io.IOException;

public class ProtocolNotSuppException extends IOException {
    public ProtocolNotSuppException(String message) {
        super(message);
    }
}
