/*
 * Holds the response types; Client stores one of them as how it receives its grants.
 */
package oracle.dbtools.rt.oauth;

/**
 * What an OAuth client asks to be granted.
 */
public final class ApprovalRequest {
  /**
   * How the client receives its grant: a code that it exchanges, with its secret, for a token;
   * or a token at once.
   */
  public enum ResponseType {
    CODE, TOKEN
  }
}
