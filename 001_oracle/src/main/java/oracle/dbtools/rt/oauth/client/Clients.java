/*
 * Client storage service that forwards every operation to an injected ClientsProvider. It is also
 * registered as the EntityStorage and ExistingEntity for Client. Only store adds logic of its own,
 * so that callers never choose or change a client's credentials. On create it generates the client
 * id, and a secret only for the code response type. On update it copies the id, secret and
 * response type from the stored record. OAuthClientAuthenticator uses verify to check a client id
 * with its password.
 */
package oracle.dbtools.rt.oauth.client;

import oracle.dbtools.common.service.model.Property;
import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Identifiers;
import oracle.dbtools.rt.home.EntityStorage;
import oracle.dbtools.rt.home.ExistingEntity;
import oracle.dbtools.rt.home.StoreMode;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.oauth.ApprovalRequest;
import oracle.dbtools.rt.web.WebException;

@Service(
  provides = {
    Clients.class,
    EntityStorage.class,
    ExistingEntity.class
  },
  properties = @Property(
    name = "oracle.dbtools.rt.home.ExistingEntity",
    value = "oracle.dbtools.rt.oauth.client.Client"
  )
)
public class Clients
implements ClientsProvider
{

  @Override
  public Client byClientId( final Transaction txn, final CompoundPrincipal principal, final String clientId )
  {
    return this.provider.byClientId( txn, principal, clientId );
  }

  @Override
  public Iterable<TenantIdentifier> childIds(
  final Transaction txn,
  final CompoundPrincipal principal,
  final TenantIdentifier groupId )
  {
    return this.provider.childIds( txn, principal, groupId );
  }

  @Override
  public void delete(
  final Transaction txn,
  final CompoundPrincipal principal,
  final TenantIdentifier entityId )
  {
    this.provider.delete( txn, principal, entityId );
  }

  @Override
  public void deleteChildren(
  final Transaction txn,
  final CompoundPrincipal principal,
  final TenantIdentifier groupId )
  {
    this.provider.deleteChildren( txn, principal, groupId );
  }

  @Override
  public Iterable<Client> entities( final Transaction txn, final CompoundPrincipal principal )
  {
    return this.provider.entities( txn, principal );
  }

  @Override
  public Client entity(
  final Transaction txn,
  final CompoundPrincipal principal,
  final TenantIdentifier id )
  {
    return this.provider.entity( txn, principal, id );
  }

  @Override
  public Client exists( final Transaction txn, final CompoundPrincipal principal, final Client instance )
  {
    return this.provider.exists( txn, principal, instance );
  }

  @Override
  public Transaction newTransaction( final CompoundPrincipal principal )
  {
    return this.provider.newTransaction( principal );
  }

  @Override
  public Client store(
  final StoreMode storeMode,
  final Transaction txn,
  final CompoundPrincipal principal, 
  final Client instance )
  {
    final Client result;
    // On create, any client id or secret supplied by the caller is overwritten with freshly
    // generated identifiers.
    if ( StoreMode.CREATE == storeMode )
    {
      instance.clientId( Identifiers.randomIdentifier() );
      // Clients of any other response type get no secret here, so their secret is whatever the
      // instance already held.
      if ( ApprovalRequest.ResponseType.CODE == instance.responseType() )
      {
        instance.clientSecret( Identifiers.randomIdentifier() );
      }
    }
    else if ( StoreMode.UPDATE == storeMode )
    {
      // Loads the stored record by entity id within the same transaction, so the copied fields
      // come from the current state.
      final Client existing = this.provider.entity( txn, principal, instance.id() );
      if ( existing == null )
      {
        // Updating a client that does not exist fails with a not-found web error and stores
        // nothing.
        throw WebException.notFound();
      }
      else
      {
        instance.clientId( existing.clientId() );
        instance.clientSecret( existing.clientSecret() );
        // Client id, secret and response type are fixed after creation, so the values sent with an
        // update are ignored for these three fields.
        instance.responseType( existing.responseType() );
      }
    }
    // Any mode other than CREATE and UPDATE reaches the provider with the instance unchanged.
    result = this.provider.store( storeMode, txn, principal, instance );
    return result;
  }

  @Override
  public boolean verify(
  final Transaction txn,
  final CompoundPrincipal principal,
  final String clientId,
  final char[] clientCredentials )
  {
    return this.provider.verify( txn, principal, clientId, clientCredentials );
  }

  // The single delegate behind every member of this class; nothing here works until it is set.
  @Reference
  private ClientsProvider provider;

}
