/*
 * An immutable description of one handler parameter, created by package code. Equality and hashing
 * use only the kind and the two names, so type and access do not affect either.
 */
package oracle.dbtools.rt.resource.templates.v2;

import java.util.Objects;

import oracle.dbtools.common.stmt.ParameterAccess;

/**
 * A parameter of a resource handler: where its value comes from (a request header or the URI),
 * the name it has there, the bind name in the handler's source, its type and its access.
 */
public final class ResourceParameter {

    public enum Kind {
        HEADER, URI;

        /** The kind named by {@code text} (any case); RESPONSE is URI, null is HEADER. */
        public static Kind value(String text) {
            if (text == null) {
                return HEADER;
            }
            // Locale.ROOT makes the case change independent of the default locale, so "uri"
            // becomes "URI" everywhere.
            String t = text.trim().toUpperCase(java.util.Locale.ROOT);
            // Any other text, for example "body" or "", yields HEADER.
            return "URI".equals(t) || "RESPONSE".equals(t) ? URI : HEADER;
        }
    }

    ResourceParameter(Kind kind, String bindName, String originalName, Class<?> primitiveType, ParameterAccess access) {
        this.kind = kind;
        this.bindName = bindName;
        this.originalName = originalName;
        this.primitiveType = primitiveType;
        this.access = access;
    }

    public Kind kind() {
        return kind;
    }

    public String bindName() {
        return bindName;
    }

    public String originalName() {
        return originalName;
    }

    public Class<?> primitiveType() {
        return primitiveType;
    }

    public ParameterAccess access() {
        return access;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ResourceParameter)) {
            return false;
        }
        ResourceParameter other = (ResourceParameter)obj;
        // Uses the same three fields as hashCode, so equal parameters always hash alike.
        return kind == other.kind && Objects.equals(bindName, other.bindName)
            && Objects.equals(originalName, other.originalName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, bindName, originalName);
    }

    @Override
    public String toString() {
        // Shows the kind, the name from the request, the bind name after a colon, and the access.
        return "ResourceParameter [" + kind + " " + originalName + " as :" + bindName + " " + access + "]";
    }

    private final Kind kind;
    private final String bindName;
    private final String originalName;
    private final Class<?> primitiveType;
    private final ParameterAccess access;
}
