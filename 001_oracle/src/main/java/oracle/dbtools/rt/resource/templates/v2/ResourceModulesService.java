/*
 * Serves a secured exports.zip path under the resource templates collection, which exports and
 * imports resource modules and OAuth scopes as one zip archive. GET opens a transaction, asks
 * ResourceModules for every module and Scopes for every scope, and writes each as a zip entry
 * named by its name plus a fixed extension: .ormx for modules, .orsj for scopes. PUT accepts a zip
 * or jar body and walks its entries. It picks a content type from each entry's extension and hands
 * the entry's bytes to TenantEntityTreeStorage with a matching tree reader, in OVERWRITE mode.
 * Entries with other extensions are skipped.
 */
package oracle.dbtools.rt.resource.templates.v2;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.common.util.StreamCopy;
import oracle.dbtools.common.util.TreeReader;
import oracle.dbtools.common.x3p.X3PFactory;
import oracle.dbtools.common.x3p.X3PReader;
import oracle.dbtools.common.zip.ZipBuilder;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.home.StoreMode;
import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityTreeStorage;
import oracle.dbtools.rt.oauth.OAuthProfile;
import oracle.dbtools.rt.oauth.scope.Scope;
import oracle.dbtools.rt.oauth.scope.ScopeReader;
import oracle.dbtools.rt.oauth.scope.Scopes;
import oracle.dbtools.rt.uri.URITemplate;
import oracle.dbtools.rt.uri.URITemplates;
import oracle.dbtools.rt.validation.Validator;
import oracle.dbtools.rt.web.ContentType;
import oracle.dbtools.rt.web.ContentTypes;
import oracle.dbtools.rt.web.HttpHeader;
import oracle.dbtools.rt.web.HttpMethod;
import oracle.dbtools.rt.web.HttpResources;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.RequestHandler;
import oracle.dbtools.rt.web.RequestHandlerMetaData;
import oracle.dbtools.rt.web.Requests;
import oracle.dbtools.rt.web.ResourceDispatcher;

@Service(
	provides = { 
		ResourceDispatcher.class,
	}
)
public class ResourceModulesService extends RequestHandler {

	@Reference
	protected Validator validator;
	
	@Reference
	private ResourceModules modules;
	
	@Reference
	private Scopes scopes;
	
	@Reference
	private TenantEntityTreeStorage storage;
	
	//-------------------------------------------------------------------------- 
	// 
	// Constructors
	//     
	//-------------------------------------------------------------------------- 

	/**
	 * Constructor.
	 */
	
	public ResourceModulesService() {
		// META_DATA binds this handler to PATH for GET and PUT only.
		super(META_DATA);
	}

	//-------------------------------------------------------------------------- 
	// 
	// Protected Methods
	//     
	//-------------------------------------------------------------------------- 
	
	protected TreeReader<TenantEntity> entityGraphReader() {
		// A fresh reader is built for every imported module entry and is given the injected
		// validator.
		return new ResourceModuleReader(validator);
	}
	
	@Override
	protected Entity get(RequestEntity request) throws IOException {
		/*
		 * Begin the transaction.
		 */
		Transaction txn = modules.newTransaction(request.principal()); 
		
		/*
		 * Obtain the resource module content.
		 */
		InputStream zipStream = compressedResourceModules(txn, request.principal()); 
		
		// The Content-Disposition header tells clients to save the body as resources.zip.
		return entity(
			zipStream, 
			headers(
				HttpHeader.CONTENT_TYPE, ContentTypes.ZIP,
				"Content-Disposition", "attachment; filename=resources.zip" 
			),
			txn
		);
	}
	
	@Override
	protected Entity put(RequestEntity request) throws IOException {
		/*
		 * Validate the media type.
		 */
		Requests.acceptable(
			request, 
			ZIP_MEDIA_TYPE, 
			JAR_MEDIA_TYPE
		);
		
		create(
			request.principal(), 
			request.contentType(), 
			request.body() 
		);
			
		// Success returns no body; any failure inside create propagates as the exception it
		// raises.
		return HttpResources.NO_CONTENT;
	}
	
	//-------------------------------------------------------------------------- 
	// 
	// Private Methods
	//     
	//-------------------------------------------------------------------------- 

	/**
	 * Returns the content data wrapped by the specified stream.
	 *
	 * @param content An XML document.
	 * 
	 * @return The content data wrapped by the specified stream.
	 * 
	 * @throws IOException 
	 */
	
	private InputStream cdata(InputStream content) throws IOException {
		// Reads the module XML and writes it again with the profile's default serialization, so
		// every exported entry uses the same form.
		X3PReader r = X3PFactory.newReader(content);
		return X3PFactory.newStream(r, ResourceTemplatesProfile.DEFAULT_SERIALIZATION);
	}
	
	/**
	 * Returns the resource modules and scopes in a compressed stream using 
	 * the {@code .zip} file format. 
	 * 
	 * @param txn The transaction.
	 * @param principal The principal.
	 * 
	 * @return The resource modules as in a compressed {@code .zip} file format.
	 *  
	 * @throws IOException For an IO error.
	 */

	private InputStream compressedResourceModules(
		Transaction txn,
		CompoundPrincipal principal
	) throws IOException {
		ZipBuilder zip = ZipBuilder.builder();

		// Both start as null so the finally block can close whichever iterables were obtained
		// before a failure.
		Iterable<ResourceModule> resourceModules = null;
		Iterable<Scope> scopes = null;
		
		try {

			resourceModules = modules.modules(txn, principal);
			for( ResourceModule module: resourceModules ) {
				// For example, a module named hr becomes the entry hr.ormx; on import, contentType
				// maps that suffix back to the module media type.
				String name = name(module);
				zip.addEntry(
					name, 
					cdata( modules.content(principal, module) )
				);
			}
			
			scopes = this.scopes.entities(txn, principal);
			for( Scope scope : scopes ) {
				String name = name(scope);
				zip.addEntry(
					name,
					scope.content()
				);
			}
			
		} finally {
			// Both listings are closed before the archive is built, whether or not the loops
			// finished.
			Closeables.close(new Object[]{scopes, resourceModules});
		}
		
		// Reached only after both loops complete; an exception in either loop skips this, so no
		// partial archive is returned.
		return zip.build();
	}
	
	/**
	 * Creates the enclosing resource artifacts from the specified content.
	 * 
	 * @param principal The principal.
	 * @param contentType The content type.
	 * @param content The content stream.
	 * 
	 * @throws IOException
	 */
	
	private void create(CompoundPrincipal principal, ContentType contentType, InputStream content) throws IOException {
		/*
		 * Setup.
		 */
		ZipInputStream zip = null;
		
		try {
			// The contentType parameter is reused per entry; the request's own type was already
			// checked in put and is not read again.
			zip = new ZipInputStream(content);
			// Each store reads the current entry through this wrapper rather than through the zip
			// stream itself; the zip is closed only in the finally block after the last entry.
			InputStream dontClose = StreamCopy.uncloseable(zip);
			
			// getNextEntry positions the stream at the next entry's data, so each store call reads
			// only that entry's bytes; null ends the loop.
			for( ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry() ) {
				contentType = contentType(entry);
				if( contentType == null ) {
					// Directories and files with other suffixes, such as a jar manifest, end up
					// here and are only logged at fine level.
					LOG.fine("Ignoring resource named: " + entry.getName());
					continue;
				}
				
				// Entries are stored one at a time in archive order; if one fails, the loop stops
				// and entries stored before it are not undone by this method.
				create(principal, contentType, dontClose, StoreMode.OVERWRITE);	
			}
		} finally {
			Closeables.close(zip);
		}
	}
	
	/**
	 * Returns the content type for the specified zip entry.
	 * 
	 * @param entry The zip entry.
	 * 
	 * @return The content type for the specified zip entry.
	 */
	
	private ContentType contentType(ZipEntry entry) {
		String name = entry.getName();
		
		// Matching is by suffix only and is case-sensitive: a.ormx is a module, while a.ORMX is
		// ignored.
		if( name.endsWith(MODULE_FILE_EXTENSION)) {
			return ResourceTemplatesProfile.MEDIA_TYPE;
		}
		if(name.endsWith(SCOPE_FILE_EXTENSION)) {
			return OAuthProfile.OAUTH_SCOPE_JSON;
		}
		return null;
	}
	
	/**
	 * Creates the enclosing resource artifacts from the specified content.
	 * 
	 * @param principal The principal.
	 * @param contentType The content type.
	 * @param content The content stream.
	 * @param mode Store mode.
	 * @throws IOException
	 */
	
	private void create(CompoundPrincipal principal, ContentType contentType, InputStream content, StoreMode mode) 
			throws IOException {
		// The media type picks the tree reader; both kinds are stored with a null parent id.
		if( ResourceTemplatesProfile.MEDIA_TYPE.matches(contentType) ) {
			storage.store(principal, null, content, entityGraphReader(), mode);
		}
		else if( OAuthProfile.OAUTH_SCOPE_JSON.matches(contentType) ) {
			storage.store(principal, null, content, scopesReader(), mode);
		}
		else {
			// The zip import never reaches this branch, because contentType only returns the two
			// types tested above.
			throw new IllegalStateException();
		}
	}
	
	/**
	 * Returns the name to use for the resource module.
	 *
	 * @param module The resource module.
	 * 
	 * @return The name to use for the resource module.
	 */
	
	private String name(ResourceModule module) {
		String name = module.name() + MODULE_FILE_EXTENSION;
		return name;
	}
	
	/**
	 * Returns the name to use for the scope.
	 *
	 * @param scope The scope.
	 * 
	 * @return The name to use for the scope.
	 */
	
	private String name(Scope scope) {
		return scope.name() + SCOPE_FILE_EXTENSION;
	}
	
	private TreeReader<TenantEntity> scopesReader() {
		return new ScopeReader();
	}
	
	//-------------------------------------------------------------------------- 
	// 
	// Fields
	//     
	//-------------------------------------------------------------------------- 
		
	public static final String PATH =  ResourceTemplatesProfile.URI_TEMPLATES.collection().encode() + "exports.zip";
	
	public static final URITemplate URI_TEMPLATE = URITemplates.uriTemplate(PATH);
	
	// The constructor passes this metadata to RequestHandler, making PATH a secured resource for
	// GET and PUT.
	static final RequestHandlerMetaData META_DATA =  secureService(
		PATH.toString(),
		HttpMethod.GET, 
		HttpMethod.PUT
	);
	
	static final ContentType ZIP_MEDIA_TYPE        = ContentType.contentType(ContentTypes.ZIP);	
	private static final ContentType JAR_MEDIA_TYPE = ContentType.contentType("application/java-archive");
	// Used both to name exported entries and to recognise them on import, so changing it stops
	// older archives from importing their modules.
	private static final String MODULE_FILE_EXTENSION = ".ormx";
	
	private static final Log LOG = Log.get(ResourceModulesService.class);
	// Like the module extension, this suffix names exported scopes and is matched on import, so
	// both uses must change together.
	private static final String SCOPE_FILE_EXTENSION = ".orsj";
	
} // ResourceModulesService
