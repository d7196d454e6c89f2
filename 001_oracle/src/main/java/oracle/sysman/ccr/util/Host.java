/*
 * Checks host names by syntax alone, as OCMProxySpec does for proxy hosts; nothing is looked up on
 * the network.
 */
package oracle.sysman.ccr.util;

/** Host name checks of the collector. */
public class Host {
    /**
     * Whether the text is a syntactically valid host name (RFC 1123: dot-separated labels of
     * letters, digits and hyphens, no label starting or ending with a hyphen) or IPv4 address.
     */
    public static boolean isValidHostname(String host) {
        if (host == null || host.length() == 0 || host.length() > 255)
            return false;
        // One trailing dot, as in "a.b.", is dropped. The -1 limit keeps empty labels, so "a..b"
        // or a leading dot fails the length check below.
        String[] labels = host.endsWith(".") ? host.substring(0, host.length() - 1).split("\\.", -1) : host.split("\\.", -1);
        for (int i = 0; i < labels.length; i++) {
            String l = labels[i];
            if (l.length() == 0 || l.length() > 63 || l.startsWith("-") || l.endsWith("-"))
                return false;
            for (int j = 0; j < l.length(); j++) {
                char c = l.charAt(j);
                // Only ASCII letters, digits and hyphens pass. The c < 128 test shuts out
                // non-ASCII letters that isLetterOrDigit would accept.
                if (!(c < 128 && (Character.isLetterOrDigit(c) || c == '-')))
                    return false;
            }
        }
        return true;
    }
}
