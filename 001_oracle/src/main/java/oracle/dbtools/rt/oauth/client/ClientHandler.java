/*
 * Serves GET requests for ui/oauth2/clients/{id} within a secure session of the OAuth clients
 * logon realm and renders the client.html template as HTML. The variables decoded from the request
 * path, such as id, are merged with the global properties to fill the template.
 */
package oracle.dbtools.rt.oauth.client;

import java.util.Map;

import oracle.dbtools.rt.authentication.LogonRealm;
import oracle.dbtools.rt.web.ContentTypes;
import oracle.dbtools.rt.web.HttpMethod;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.RequestHandlerMetaData;
import oracle.dbtools.rt.web.TemplateRequestHandler;
import oracle.dbtools.rt.web.TemplateResourceGenerator;

@Deprecated
public class ClientHandler 
extends TemplateRequestHandler
{

  static final String URI_PREFIX = "ui/oauth2/clients/";

  public ClientHandler()
  {
    super( META_DATA, TEMPLATE );
  }

  @Override
  protected Map<String, String> values( final RequestEntity request )
  {
    // For a path such as ui/oauth2/clients/42, the template decodes to id=42.
    Map<String, String> values = META_DATA.uriTemplate().decode( request.path() );
    values = TemplateResourceGenerator.globalProperties( values );
    return values;
  }

  private static final RequestHandlerMetaData META_DATA =  secureSession(
    LogonRealm.OAUTH_CLIENTS,
    URI_PREFIX + "{id}", HttpMethod.GET 
  );

  private static final TemplateResourceGenerator TEMPLATE =
  TemplateResourceGenerator.templateFromUrl( ContentTypes.HTML, URI_PREFIX + "client.html" );

}
