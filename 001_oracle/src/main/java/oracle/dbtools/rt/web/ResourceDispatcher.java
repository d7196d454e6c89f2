/*
 * Declares the two-step contract that RequestDispatchers drives: canDispatch scores a request, and
 * dispatch serves it with that same score. The score's handle carries whatever the dispatcher
 * found while scoring. Score also holds the security configuration used for authentication, the
 * CORS settings and, once chosen, the dispatcher that produced it.
 */
package oracle.dbtools.rt.web;

import java.io.IOException;

import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.rt.authentication.SecurityConfig;

/**
 * Serves the requests it recognises: {@link #canDispatch} scores a request (NO_MATCH when it does
 * not serve it), and {@link #dispatch} serves the request the score was given for.
 */
public interface ResourceDispatcher {

  Score canDispatch(RequestEntity request);

  HttpResource dispatch(Score score, RequestEntity request) throws IOException;

  /**
   * How well a dispatcher serves a request (a higher score wins), under which security
   * configuration, the dispatcher's own handle on what it found, and the origins that may share
   * the resource.
   */
  final class Score {

    public Score(int score, SecurityConfig securityConfig, Object handle) {
      // Scores made this way allow no origins and have CORS off.
      this(score, securityConfig, handle, Iterables.<String>empty(), false);
    }

    public Score(int score, SecurityConfig securityConfig, Object handle, Iterable<String> originsAllowed,
           boolean corsEnabled) {
      this.score = score;
      this.securityConfig = securityConfig;
      this.handle = handle;
      this.originsAllowed = originsAllowed;
      this.corsEnabled = corsEnabled;
    }

    public int score() {
      return score;
    }

    public SecurityConfig securityConfig() {
      return securityConfig;
    }

    public Object handle() {
      return handle;
    }

    public Iterable<String> originsAllowed() {
      return originsAllowed;
    }

    public boolean isCorsEnabled() {
      return corsEnabled;
    }

    /** The dispatcher that gave this score, as {@link RequestDispatchers} chose it. */
    ResourceDispatcher dispatcher() {
      return dispatcher;
    }

    public static boolean isMatch(Score score) {
      // Score does not override equals, so only the NO_MATCH instance itself is a non-match; null
      // also counts as none.
      return score != null && !NO_MATCH.equals(score);
    }

    @Override
    public String toString() {
      return "Score [" + score + ", " + securityConfig + ", " + handle + "]";
    }

    private final int score;
    private final SecurityConfig securityConfig;
    private final Object handle;
    private final Iterable<String> originsAllowed;
    private final boolean corsEnabled;
    /**
     * Set by RequestDispatchers.canDispatch once the score wins, not by the dispatcher that made
     * it.
     */
    ResourceDispatcher dispatcher;
  }

  /**
   * Its -1 is below any score of 0 or more, so RequestDispatchers can start its search from it.
   */
  Score NO_MATCH = new Score(-1, null, null);
}
