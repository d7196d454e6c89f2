/*
 * Builds one path matcher out of several.
 */
package oracle.dbtools.rt.uri;

/**
 * Combines path matchers.
 */
public final class PathMatchers {
    /** The matcher of the paths that any of {@code matchers} matches. */
    public static PathMatcher compose(final PathMatcher... matchers) {
        // Tries the matchers in the order given and stops at the first match. With no matchers,
        // nothing matches.
        return path -> {
            for (PathMatcher matcher : matchers) {
                if (matcher.matches(path)) {
                    return true;
                }
            }
            return false;
        };
    }
}
