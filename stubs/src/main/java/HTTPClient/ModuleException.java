// Stand-in for HTTPClient.ModuleException of the HTTPClient library: a request handling module failed.
package HTTPClient;

public class ModuleException extends Exception {
    public ModuleException(String message) {
        super(message);
    }
}
