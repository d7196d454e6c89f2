// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.driver.sdk.productdriver;

public class ProductDriverException extends RuntimeException {
    public enum Type {
        UnableToCollectKnownInformation, ProductApiException, ConfigurationNotSupported, InvalidConfiguration, Unknown
    }

    private final Type type;

    public ProductDriverException(String message) {
        this(message, null, Type.Unknown);
    }

    public ProductDriverException(String message, Type type) {
        this(message, null, type);
    }

    public ProductDriverException(Throwable cause, Type type) {
        this(String.valueOf(cause.getMessage()), cause, type);
    }

    public ProductDriverException(String message, Throwable cause, Type type) {
        super(message, cause);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
