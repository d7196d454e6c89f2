// Stand-in for HTTPClient.ParseException of the HTTPClient library: a URI or header that does not parse.
package HTTPClient;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
