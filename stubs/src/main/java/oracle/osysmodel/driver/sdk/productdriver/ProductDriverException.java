// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.driver.sdk.productdriver;

public class ProductDriverException extends Exception {
    public enum Type {
        UnableToCollectKnownInformation
    }

    private final Type type;

    public ProductDriverException(String message, Type type) {
        super(message);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
