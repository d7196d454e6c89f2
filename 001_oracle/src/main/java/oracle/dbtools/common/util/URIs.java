/*
 * Wraps java.net.URI so bad syntax surfaces as the unchecked IllegalURIException carrying a
 * translatable message, and adds helpers: whether a URI's resource can be opened, its decoded
 * path, resolution against a base, and stripping a base prefix from text.
 */
package oracle.dbtools.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import oracle.dbtools.common.CommonMessages;
import oracle.dbtools.common.TranslatableMessage;

/**
 * Creates, resolves and relates URIs.
 */
public final class URIs {
    public static URI create(String text) throws IllegalURIException {
        try {
            return new URI(text);
        } catch (URISyntaxException e) {
            throw new IllegalURIException(text, e);
        }
    }

    /** Whether the resource at {@code uri} can be opened. */
    public static boolean exists(URI uri) {
        try {
            // File URIs are checked on disk without opening them; other URIs are opened and closed
            // once through URL, so an unknown scheme, a relative URI or an unreachable resource
            // all give false.
            if ("file".equals(uri.getScheme())) {
                return new java.io.File(uri).exists();
            }
            InputStream in = uri.toURL().openStream();
            in.close();
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /** The decoded path of {@code uri}. */
    public static String path(URI uri) {
        return uri.getPath();
    }

    /** {@code uri} as a path relative to {@code base}, or unchanged when it lies outside it. */
    public static String relativeTo(String base, String uri) {
        // A plain prefix test on the text, not on path segments: base '/a' and uri '/ab/c' give
        // 'b/c'.
        if (uri != null && base != null && uri.startsWith(base)) {
            return uri.substring(base.length());
        }
        return uri;
    }

    public static URI resolve(URI base, String relative) throws IllegalURIException {
        return resolve(base, create(relative));
    }

    public static URI resolve(URI base, URI relative) {
        return base.resolve(relative);
    }

    public static URI resolve(String base, String relative) throws IllegalURIException {
        return resolve(create(base), relative);
    }

    /** Text that is not a valid URI. */
    public static class IllegalURIException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        IllegalURIException(String text, URISyntaxException cause) {
            // The URISyntaxException's message stays the exception's message, while the
            // translatable one carries the offending text.
            super(cause.getMessage(), cause);
            this.message = new TranslatableMessage(CommonMessages.class, "URIs.0", "Not a valid URI: ", text);
        }

        public TranslatableMessage getTranslatableMessage() {
            return message;
        }

        private final transient TranslatableMessage message;
    }
}
