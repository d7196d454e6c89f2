/*
 * Stores clients in wwv_flow_rt$clients with TENANT access, so even queries see only the tenant's
 * own rows. Lookups by client id go through the base class's exists with a probe that has only
 * clientId set. verify builds on that lookup to check a secret.
 */
package oracle.dbtools.rt.oauth.client;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;

import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.tenants.TenantEntityAccess;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityMetaData;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityProviderBase;
import oracle.dbtools.rt.oauth.ApprovalRequest;

/**
 * The OAuth clients of a tenant, in the catalog table {@code wwv_flow_rt$clients}; the client id
 * is a natural key of the tenant.
 */
@Service(priority = 1)
public class JDBCClientsProvider extends JDBCEntityProviderBase<Client> implements ClientsProvider {

  public JDBCClientsProvider() {
    super(META_DATA);
  }

  @Override
  public Client byClientId(Transaction txn, CompoundPrincipal principal, String clientId) {
    // Only clientId is set because it is the column declared as the tenant's natural key.
    Client probe = new Client();
    probe.clientId(clientId);
    return exists(txn, principal, probe);
  }

  /** True when the client {@code clientId} has a secret and it is {@code clientCredentials}. */
  @Override
  public boolean verify(Transaction txn, CompoundPrincipal principal, String clientId, char[] clientCredentials) {
    Client client = byClientId(txn, principal, clientId);
    // An unknown client, or one with no secret, never verifies, whatever credentials are offered.
    if (client == null || client.clientSecret() == null) {
      return false;
    }
    // Both sides are compared as UTF-8 bytes with MessageDigest.isEqual, whose run time does not
    // depend on where the arrays first differ. Example: stored secret "s3" and credentials
    // {'s','3'} match.
    return MessageDigest.isEqual(client.clientSecret().getBytes(StandardCharsets.UTF_8),
                   new String(clientCredentials).getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Alias "c" qualifies every column in the generated SQL; client_id is unique within a tenant,
   * and response_type is stored as the ResponseType enum.
   */
  static final JDBCEntityMetaData<Client> META_DATA = JDBCEntityMetaData
    .builder(Client.class, "wwv_flow_rt$clients", "c", TenantEntityAccess.TENANT)
    .column("name")
    .column("client_id", String.class, JDBCEntityMetaData.NaturalKeyScope.TENANT)
    .column("client_secret")
    .column("response_type", ApprovalRequest.ResponseType.class)
    .build();
}
