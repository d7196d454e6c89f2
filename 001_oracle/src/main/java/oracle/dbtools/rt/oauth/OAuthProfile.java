package oracle.dbtools.rt.oauth;

import oracle.dbtools.rt.resource.collection.CollectionUriTemplates;
import oracle.dbtools.rt.web.ContentType;
import oracle.dbtools.rt.web.ContentTypes;

/**
 * Content types and collection URI templates for the OAuth client, scope and role resources.
 */
public interface OAuthProfile
{

  /** OAUTH2 client resource JSON */
  public static final ContentType OAUTH_CLIENT_JSON = ContentTypes.JSON;

  /**
   * Scopes and roles use the same plain JSON content type as clients.
   */
  public static final ContentType OAUTH_SCOPE_JSON = ContentTypes.JSON;
  
  public static final ContentType OAUTH_ROLE_JSON = ContentTypes.JSON;
  
  /** URI template for OAuth clients collection */
  public static final CollectionUriTemplates CLIENT_URI_TEMPLATES =
  CollectionUriTemplates.collectionUriTemplates( "oauth2/clients" );
  
  /** URI template for OAuth scopes collection */
  public static final CollectionUriTemplates SCOPE_URI_TEMPLATES =
  CollectionUriTemplates.collectionUriTemplates( "oauth2/scopes" );
  
  /** URI template for OAuth roles collection */
  public static final CollectionUriTemplates ROLE_URI_TEMPLATES =
  CollectionUriTemplates.collectionUriTemplates( "oauth2/roles" );
  
}
