/*
 * Refuses an OAuth request with an HTTP status and an "error" reason. The message reads "OAuth
 * error: {0}" and carries the error's lower-case code, e.g. UNSUPPORTED_GRANT_TYPE gives
 * "unsupported_grant_type". The constructor is private, so instances come only from error(Error).
 */
package oracle.dbtools.rt.oauth;

import oracle.dbtools.common.TranslatableMessage;
import oracle.dbtools.rt.ResourceTemplateMessages;
import oracle.dbtools.rt.web.HttpStatusCode;
import oracle.dbtools.rt.web.Reason;
import oracle.dbtools.rt.web.WebException;

/**
 * An OAuth request that is refused, with the OAuth error code of the refusal.
 */
public class OAuthException extends WebException {

  /** The OAuth error codes; an unknown or unauthenticated client is {@code invalid_client}. */
  public enum Error {
    INVALID_REQUEST, INVALID_CLIENT, INVALID_GRANT, UNAUTHORIZED_CLIENT, UNSUPPORTED_GRANT_TYPE, INVALID_SCOPE;

    public String code() {
      // Lower-cases the constant name, e.g. INVALID_SCOPE gives "invalid_scope".
      return name().toLowerCase();
    }
  }

  private OAuthException(Error error) {
    // INVALID_CLIENT gives 401 Unauthorized; every other error gives 400 Bad Request.
    super(error == Error.INVALID_CLIENT ? HttpStatusCode.UNAUTHORIZED : HttpStatusCode.BAD_REQUEST, null,
        Reason.reason("error", new TranslatableMessage(ResourceTemplateMessages.class, "OAuthException.0",
                               "OAuth error: {0}", error.code())));
    this.error = error;
  }

  public static OAuthException error(Error error) {
    return new OAuthException(error);
  }

  public Error error() {
    return error;
  }

  private final Error error;

  private static final long serialVersionUID = 1L;
}
