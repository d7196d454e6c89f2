/*
 * Routes HTTP requests to resource templates in two steps. canDispatch finds the template matching
 * the caller's path and returns a score holding its URI-template priority and id. dispatch takes
 * that score back, finds the handler for the request method, checks security and content type, and
 * picks a generator by the handler's content type. It then wraps everything in an HttpResource,
 * whose version is computed lazily from the template's ETag handler for reads only and whose body
 * is generated on demand. JDBC failures with an SQL cause become a bad-request error when the path
 * still holds template parameters, and an internal error otherwise.
 */
package oracle.dbtools.rt.resource.templates.v2;

import java.io.IOException;
import java.sql.SQLException;

import oracle.dbtools.common.TranslatableMessage;
import oracle.dbtools.common.UnrecoverableException;
import oracle.dbtools.common.jdbc.JDBCException;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.service.model.Property;
import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.URLEncoding;
import oracle.dbtools.rt.ResourceTemplateMessages;
import oracle.dbtools.rt.authentication.SecurityConfig;
import oracle.dbtools.rt.authentication.SecurityConfigs;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.resource.generator.ResourceGenerator;
import oracle.dbtools.rt.resource.generator.ResourceRequest;
import oracle.dbtools.rt.uri.URITemplate;
import oracle.dbtools.rt.uri.URITemplates;
import oracle.dbtools.rt.web.ContentType;
import oracle.dbtools.rt.web.HttpHeader;
import oracle.dbtools.rt.web.HttpMethod;
import oracle.dbtools.rt.web.HttpResource;
import oracle.dbtools.rt.web.Reason;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.Requests;
import oracle.dbtools.rt.web.ResourceDispatcher;
import oracle.dbtools.rt.web.WebException;

@Service
public final class ResourceTemplatesDispatcher {

	/**
	 * Default ETag generator
	 */
	@Reference(
		properties = {
			@Property(
				name = "oracle.dbtools.rt.web.ResourceGenerator",
				value = ResourceTemplatesDispatcher.ETAG_GENERATOR
			)
		}
	)
	private ResourceGenerator etag;


	/**
	 * Content-type filter value that selects which ResourceGenerator is injected into the etag
	 * field.
	 */
	public final static String ETAG_GENERATOR = "header/etag";

	/**
	 * A module whose parsing schema equals this value gets a null schema in dispatch, so
	 * ResourceTemplatesJDBCPrincipal falls back to the tenant name.
	 */
	private final static String IGNORE_PARSING_SCHEMA = "!USER_SCHEMA";

	/**
	 * Returns NO_MATCH when no template matches. Otherwise the priority lets the caller rank
	 * competing dispatchers, and the template id travels as the score's handle for dispatch to
	 * use.
	 */
	public ResourceDispatcher.Score canDispatch(
		final HasResourceTemplates resourceTemplates,
		final RequestEntity request
	) {
		final CompoundPrincipal principal = request.principal();
		final ResourceTemplate match = resourceTemplates.resourceTemplate( principal, request.path() );

		if( match == null )
			return ResourceDispatcher.NO_MATCH;

		// Every match uses the same realm; the template itself does not influence it.
		final SecurityConfig securityRealm = SecurityConfigs.SECURE_REST_SERVICE;

		Requests.log( request, match.uriTemplate() + " matches: " +  request.path() + " score: " + match.uriTemplate().priority() );

		return new ResourceDispatcher.Score( match.uriTemplate().priority(), securityRealm, match.id() );
	}

	public HttpResource dispatch(
		final HasResourceTemplates resourceTemplates,
		/* result from #canDispatch */
		final ResourceDispatcher.Score score,
		final RequestEntity request
	) throws IOException {
		// The handle is the template id set by canDispatch, so the score must come from
		// canDispatch against the same resourceTemplates.
		final TenantIdentifier templateId = (TenantIdentifier)score.handle();
		final CompoundPrincipal principal = request.principal();

		final ResourceHandler handler = resourceTemplates.resourceHandler(
			principal,
			templateId,
			request.method()
		);

		// A template that matches but has no handler for this method yields 404, not 405.
		if( handler == null ) {
			Requests.log( request,  "No handler found for method: " + request.method() + " for path: " + request.path() );
			throw WebException.notFound();
		}

		// Security and Content-Type checks run before any generator is looked up or any JDBC work
		// is prepared.
		validate( request, handler );

		final ResourceTemplate template = resourceTemplates.resourceTemplate( principal, handler );

		// May be null when the template declares no ETag handler; the resource's version is then
		// null.
		final ResourceHandler etag = template.etag();

		String resourceType = handler.contentType();
		// Handlers that declare no content type are served by the "json/query" generator.
		if (resourceType == null) {
			resourceType ="json/query";
		}
		final ResourceGenerator generator = chooseGenerator(resourceType);
		Requests.log( request, "Using generator: " +  generator.getClass().getName() );


		// Defaults used when no module is found: no explicit schema (the tenant name is used
		// later), page size 0 and no module name for metrics.
		String parsingSchema = null;
		int pageSize = 0;
		String moduleName = null;
		final ResourceModule module = resourceTemplates.module(principal, template);
		if (module != null){
			if (!ignoreParsingSchema(module)) {
				parsingSchema = module.parsingSchema();
			}
			pageSize = module.itemsPerPage();
			moduleName = module.name();
		}
		
		Requests.log( request, "Performing JDBC request as: " +  parsingSchema );
		// Swaps in the resource-template JDBC pool, a metrics principal tagged with the module
		// name and URI template text, and a proxy principal for the schema.
		final RequestEntity rtRequest = ResourceTemplatesJDBCPrincipal.request(request, parsingSchema, moduleName, template.uriTemplate().toString());


		return new HttpResourceGenerator( template, handler, etag, pageSize, rtRequest, generator );
	}

	/**
	 * Find a suitable ResourceGenerator based on the content type of the handler
	 * @param handlerContentType
	 * @return
	 */
	private ResourceGenerator chooseGenerator(final String handlerContentType) {

		// Looks the generator up by two filter strings, the property key and the content type. For
		// example, a handler with content type "json/query" and no generator registered for it
		// ends in 404.
		ResourceGenerator generator = ServiceLocator.acquire(ResourceGenerator.class, new String[] { "oracle.dbtools.rt.web.ResourceGenerator" , handlerContentType});
		
		if( generator == null )
			throw WebException.notFound();
		return generator;
	}

	/**
	 * Holds two adapted requests built from the same template, page size and JDBC-augmented
	 * request: one runs the ETag handler and the other runs the main handler.
	 */
	private final class HttpResourceGenerator implements HttpResource {

		private HttpResourceGenerator(
			final ResourceTemplate resourceTemplate,
			final ResourceHandler resourceHandler,
			final ResourceHandler etagHandler,
			final int itemsPerPage,
			final RequestEntity request,
			final ResourceGenerator generator
		) {
			this.uriTemplate = resourceTemplate.uriTemplate();
			this.etag = ResourceTemplateRequest.adapt( resourceTemplate, etagHandler, itemsPerPage, request);
			this.request = ResourceTemplateRequest.adapt( resourceTemplate, resourceHandler, itemsPerPage, request );
			this.generator = generator;
		}

		@Override
		public String version() {
			// The version is cached once it is non-null. For non-read methods it stays null, so
			// the check repeats on each call without running SQL.
			if( version == null ){
				try {
					if (isRead( request ))
						version = currentETag( etag );
				} catch (JDBCException je) {
					throw checkForTemplateEvaluationError( uriTemplate, request.request(), je );
				}
			}

			return version;
		}

		@Override
		public Entity response(RequestEntity request) throws IOException {
			// The parameter is ignored; the adapted request built in dispatch carries the JDBC
			// principals the generator needs.
			try {
				return generator.generate( this.request );
			} catch (JDBCException je) {
				throw checkForTemplateEvaluationError( uriTemplate, this.request.request(), je );
			}
		}

		private transient String version;

		private final URITemplate uriTemplate;
		private final ResourceRequest etag;
		private final ResourceRequest request;
		private final ResourceGenerator generator;
	}

	/**
	 * Returns null when there is no ETag request and "" when its handler content is null or empty.
	 * Only otherwise does it run the ETag generator.
	 */
	private String currentETag( ResourceRequest etag ) {
		if( etag == null )
			return null;
		if( NullOrEmpty.nullOrEmpty( etag.content() ) )
			return "";
		else
			return etag( etag );
	}

	/**
	 * Runs the injected ETag generator and reads its ETag response header. The entity is closed in
	 * finally whether or not reading succeeds, and IOException is rethrown unchecked.
	 */
	private String etag( ResourceRequest request ) {
		Entity entity = null;
		try {
			entity = this.etag.generate( request );
			return entity.headers().header( HttpHeader.ETAG ).value();
		} catch (IOException e) {
			throw UnrecoverableException.unrecoverable( e );
		} finally {
			Closeables.close( entity );
		}
	}

	/**
	 * Checks if the value is for schema parsing disabled
	 * @param module
	 * @return
	 */
	private boolean ignoreParsingSchema(ResourceModule module){
		// check for special value signifying to ignore User-schema
		if (IGNORE_PARSING_SCHEMA.equals(module.parsingSchema()))
			return true;
		return false;
	}
	
	/**
	 * Unlike Requests.isRead, this variant checks the method of the request wrapped inside a
	 * ResourceRequest.
	 */
	private boolean isRead( final ResourceRequest request ) {
		return HttpMethod.GET.equals( request.request().method() )
			||
			HttpMethod.HEAD.equals( request.request().method() );
	}

	private void validate(
		final RequestEntity request,
		final ResourceHandler handler
	) {
		request.verifySecurityConstraint( handler.securityConstraint(), null );

		/*
		 * Is the generator going to be happy with the request Content-Type?
		 */
		if( !Requests.isRead( request ) ) {
			Requests.acceptable( request, ContentType.contentTypes( handler.acceptableTypes() ) );
		}
	}

	private static RuntimeException checkForTemplateEvaluationError(
		final URITemplate uriTemplate,
		final RequestEntity request,
		final JDBCException je
	) {
		final String path = request.path();
		final Throwable cause = je.getCause();
		// Failures that are not SQL-caused are returned unchanged as the original JDBCException.
		if( cause == null || !(cause instanceof SQLException) )
			return je;

		// Leftover template parameters in the path take precedence, because the SQL error is then
		// most likely caused by them.
		final WebException mightHaveUnboundParameters = checkForUnboundParameters( path );
		if( mightHaveUnboundParameters != null ){
			Requests.log( request, mightHaveUnboundParameters.toString() );
			return mightHaveUnboundParameters;
		}

		final SQLException se = (SQLException)cause;
		Requests.log( request, "Error during evaluation of resource template: " + cause.getMessage() );
		// The message reports the method, the URI template, and the SQL error code and message.
		return WebException.internalError(
			je,
			Reason.reason(
				"resource.template.evaluation",
				new TranslatableMessage(
					ResourceTemplateMessages.class,
					"ResourceTemplatesDispatcher.0",
					"Error during evaluation of resource template: {0} {1}, SQL Error Code: {2}, SQL Error Message: {3}",
					new Object[] { request.method(), uriTemplate, se.getErrorCode(), se.getMessage() }
				)
			)
		);
	}

	/**
	 * URL-decodes the path and parses it as a URI template. If any parameters remain, it returns a
	 * 400 listing them comma-separated. For example, a client that sends a literal parameter
	 * placeholder in its path gets this error instead of an SQL one.
	 */
	public static WebException checkForUnboundParameters( final String path ) {
		// the path may contain unbound parameters
		final URITemplate mightHaveUnboundParameters
			= URITemplates.uriTemplate( URLEncoding.decode( path ) );
		// there should be no unbound parameters
		final boolean hasUnboundParameters = !mightHaveUnboundParameters.parameters().isEmpty();

		if( hasUnboundParameters ){
			return WebException.badRequest(
				Reason.reason(
					"uri",
					new TranslatableMessage(
						ResourceTemplateMessages.class,
						"ResourceTemplatesDispatcher.1",
						"Request path contains unbound parameters: {0}",
						new Object[] { Iterables.join( mightHaveUnboundParameters.parameters(), ", " ) }
					)
				)
			);
		}

		// A null result tells callers the path has no unbound parameters.
		return null;
	}

}
