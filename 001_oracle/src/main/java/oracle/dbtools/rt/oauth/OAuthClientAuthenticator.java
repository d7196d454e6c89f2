/*
 * Authenticates an OAuth client: the name, password and request principal come from the supplied
 * callback handler, and the Clients service checks them inside a transaction opened for that
 * principal. A verified client yields a valid result whose single principal is a user named by the
 * client id. Every other outcome ends in an invalid-client OAuth exception: a missing value, an
 * absent Clients service, or any error while verifying.
 */
package oracle.dbtools.rt.oauth;

import java.io.IOException;
import java.security.Principal;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import oracle.dbtools.auth.AuthenticationResult;
import oracle.dbtools.auth.AuthenticatorBase;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.rt.authentication.Authenticates;
import oracle.dbtools.rt.authentication.AuthenticationRealm;
import oracle.dbtools.rt.authentication.Principals;
import oracle.dbtools.rt.authentication.RealmAuthenticator;
import oracle.dbtools.rt.oauth.client.Clients;

@Service
@Authenticates( AuthenticationRealm.OAUTH_CLIENT )
public class OAuthClientAuthenticator 
extends AuthenticatorBase implements RealmAuthenticator
{

  @SuppressWarnings( "boxing" )
  @Override
  public AuthenticationResult authenticate( final CallbackHandler callbackHandler )
  {
    final NameCallback nameCallback = new NameCallback( "username" );
    final PasswordCallback passwordCallback = new PasswordCallback( "password", false );
    final CompoundPrincipalCallback principalCallback = new CompoundPrincipalCallback();
    // All three callbacks go to the handler in one call. Under the CallbackHandler contract, a
    // handler that does not recognise one of them throws UnsupportedCallbackException, which is
    // wrapped here just like an I/O failure.
    final Callback[] callbacks = { nameCallback, passwordCallback, principalCallback };
    try
    {
      callbackHandler.handle( callbacks );
    }
    catch ( final IOException ioe )
    {
      throw wrap( ioe );
    }
    catch ( final UnsupportedCallbackException uce )
    {
      throw wrap( uce );
    }
    final String name = nameCallback.getName();
    final CompoundPrincipal requestPrincipal = principalCallback.getPrincipal();
    final char[] pwd = passwordCallback.getPassword();
    boolean verified = false;
    // If the handler left any of the three values unset, verification is skipped, verified stays
    // false and the request is rejected below.
    if ( name != null && requestPrincipal != null && pwd != null )
    {
      final Clients clients = ServiceLocator.acquire( Clients.class );
      if ( clients != null )
      {
        // Declared outside the try so the finally block can close whatever transaction was opened;
        // it is still null if newTransaction threw.
        Transaction txn = null;
        try
        {
          txn =  clients.newTransaction( requestPrincipal );
          verified = clients.verify(txn, requestPrincipal, name, pwd );
        }
        catch ( final Throwable t )
        {
          // Any failure is only logged at the finest level and then swallowed. Because verified
          // stays false, a storage error reaches the caller exactly like bad credentials.
          LOG.finest( t );
        }
        finally
        {
          Closeables.close( txn );
        }
      }
    }
    if ( verified )
    {
      // The authenticated principal carries the client id that was read from the name callback.
      return AuthenticationResult.valid( principals( new Principal[] { Principals.user( name ) } ) );
    }
    else
    {
      throw OAuthException.error( OAuthException.Error.INVALID_CLIENT );
    }
  }

  private static final Log LOG = Log.get( OAuthClientAuthenticator.class );

}
