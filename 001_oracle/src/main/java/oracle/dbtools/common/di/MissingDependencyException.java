/*
 * Reports a required service that no provider in the scope offers; only noProvider creates it.
 */
package oracle.dbtools.common.di;

/**
 * Nothing in the scope provides a required service.
 */
public class MissingDependencyException extends DependencyInjectionException {
    private static final long serialVersionUID = 1L;

    private MissingDependencyException(String message) {
        super(message, null);
    }

    static MissingDependencyException noProvider(String consumer, Class<?> type, DependencyConstraints constraints) {
        // Type x.Foo, constraints C and consumer "Bar" give "No provider of: x.Foo C, required by:
        // Bar"; null or empty constraints and a null consumer are left out.
        StringBuilder b = new StringBuilder("No provider of: ").append(type.getName());
        if (constraints != null && !constraints.isEmpty()) {
            b.append(' ').append(constraints);
        }
        if (consumer != null) {
            b.append(", required by: ").append(consumer);
        }
        return new MissingDependencyException(b.toString());
    }
}
