/*
 * Storage contract for OAuth clients: tenant entity storage and existence checks, plus lookup by
 * client id and verification of a client id against its credentials.
 */
package oracle.dbtools.rt.oauth.client;

import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.ExistingEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityStorage;

public interface ClientsProvider 
extends
  ExistingEntity<Client>,
  TenantEntityStorage<Client>
{

  boolean verify(
  Transaction txn,
  CompoundPrincipal principal,
  String clientId,
  char[] clientCredentials );

  Client byClientId(
  Transaction txn,
  CompoundPrincipal principal,
  String clientId );

}
