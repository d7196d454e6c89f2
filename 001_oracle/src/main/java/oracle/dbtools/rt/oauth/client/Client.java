/*
 * Holds a client's name, id, secret and response type as plain fields. Each field has a setter and
 * a getter sharing the property's name, except name, which has only a setter. The client is a root
 * entity: parentId always returns NO_PARENT. toString lists the name, id and response type but not
 * the secret.
 */
package oracle.dbtools.rt.oauth.client;

import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityBase;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.oauth.ApprovalRequest;

/**
 * A registered OAuth client: its name, the id and secret it authenticates with, and how it
 * receives its grants.
 */
public class Client extends TenantEntityBase implements TenantEntity {

  public void name(String name) {
    this.name = name;
  }

  public String clientId() {
    return clientId;
  }

  public void clientId(String clientId) {
    this.clientId = clientId;
  }

  public String clientSecret() {
    return clientSecret;
  }

  public void clientSecret(String clientSecret) {
    this.clientSecret = clientSecret;
  }

  public ApprovalRequest.ResponseType responseType() {
    return responseType;
  }

  public void responseType(ApprovalRequest.ResponseType responseType) {
    this.responseType = responseType;
  }

  /** A client has no parent. */
  @Override
  public TenantIdentifier parentId() {
    return TenantIdentifier.NO_PARENT;
  }

  /**
   * Ignores its argument, so parentId() stays NO_PARENT whatever is set.
   */
  @Override
  public void parentId(TenantIdentifier id) {
  }

  @Override
  public String toString() {
    return "Client [name=" + name + ", clientId=" + clientId + ", responseType=" + responseType + "]";
  }

  private String name;
  private String clientId;
  /**
   * JDBCClientsProvider.verify compares this value with the offered credentials; null means verify
   * always fails.
   */
  private String clientSecret;
  private ApprovalRequest.ResponseType responseType;
}
