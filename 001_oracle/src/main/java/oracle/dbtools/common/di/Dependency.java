/*
 * Describes one injection point by kind, type, optionality and constraints. All four take part in
 * equality and hashing, so two parameters that differ in any one of them are distinct
 * dependencies.
 */
package oracle.dbtools.common.di;

import java.util.Objects;

/**
 * A constructor parameter of a provider: the type it needs, how, and with which qualifiers.
 */
public final class Dependency {
    public enum Kind {
        /** One instance. */
        USES,
        /** Every instance, as an Iterable. */
        USES_MULTIPLE,
        /** A javax.inject.Provider, asked later. */
        USES_VIA_PROVIDER
    }

    /**
     * Package-private, so only this package creates dependencies.
     */
    Dependency(Kind kind, Class<?> type, boolean optional, DependencyConstraints constraints) {
        this.kind = kind;
        this.type = type;
        this.optional = optional;
        this.constraints = constraints;
    }

    public DependencyConstraints constraints() {
        return constraints;
    }

    public Kind kind() {
        return kind;
    }

    public boolean optional() {
        return optional;
    }

    public Class<?> type() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency other = (Dependency) obj;
        // Both type and constraints are dereferenced here and in toString, so neither may be null.
        return kind == other.kind && optional == other.optional && type.equals(other.type)
                && constraints.equals(other.constraints);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, type, optional, constraints);
    }

    @Override
    public String toString() {
        // Renders the dependency as it reads in a constructor: an optional USES_MULTIPLE of Foo
        // with empty constraints prints "@Optional Iterable<Foo>".
        StringBuilder b = new StringBuilder();
        if (optional) {
            b.append("@Optional ");
        }
        if (!constraints.isEmpty()) {
            b.append(constraints).append(' ');
        }
        switch (kind) {
        case USES_MULTIPLE:
            return b.append("Iterable<").append(type.getSimpleName()).append('>').toString();
        case USES_VIA_PROVIDER:
            return b.append("Provider<").append(type.getSimpleName()).append('>').toString();
        // USES falls to the default branch and prints the bare simple name.
        default:
            return b.append(type.getSimpleName()).toString();
        }
    }

    private final DependencyConstraints constraints;
    private final Kind kind;
    private final boolean optional;
    private final Class<?> type;
}
