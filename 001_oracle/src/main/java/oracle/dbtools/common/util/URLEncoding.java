/*
 * Percent-encodes and decodes text as UTF-8 through URLEncoder and URLDecoder, adjusted so a space
 * is always written as %20 and a literal '+' decodes as '+', not a space.
 */
package oracle.dbtools.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Percent-encoding of URL text in UTF-8.
 */
public final class URLEncoding {
    public static String decode(String text) {
        try {
            // '+' is escaped as %2B first, so decoding 'a+b' gives 'a+b'; only %20 yields a space.
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encodes a single segment or form value. */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encodes each segment of a path, keeping its slashes. */
    public static String encodePath(String path) {
        StringBuilder b = new StringBuilder();
        // The -1 limit keeps empty segments, so '/a//' stays '/a//' rather than losing its
        // trailing slashes.
        String[] segments = path.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            if (i > 0) {
                b.append('/');
            }
            b.append(encode(segments[i]));
        }
        return b.toString();
    }
}
