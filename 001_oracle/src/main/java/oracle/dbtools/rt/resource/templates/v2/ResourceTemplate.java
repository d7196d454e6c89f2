/*
 * Models one resource template: a URI pattern with a priority, a parent module id and an optional
 * ETag query. Setting the ETag query also derives the ETag type, and etag turns that type into a
 * handler built with a fixed method name. inboundValues decodes a request URI against the template
 * and builds the bind map a handler runs with. The map holds path parameters the handler does not
 * declare, the handler's declared path and header parameters converted to their primitive types,
 * the current user from a header, and paging values. implicitParameterNames and explicitParameters
 * split the path parameters into declared and undeclared.
 */
package oracle.dbtools.rt.resource.templates.v2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import oracle.dbtools.common.TranslatableMessage;
import oracle.dbtools.common.util.Collections;
import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.PrimitiveTypes;
import oracle.dbtools.common.util.Transform;
import oracle.dbtools.rt.ResourceTemplateMessages;
import oracle.dbtools.rt.entity.EntityHeader;
import oracle.dbtools.rt.entity.EntityHeaders;
import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityBase;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.paging.Pagination;
import oracle.dbtools.rt.uri.HasURITemplate;
import oracle.dbtools.rt.uri.URITemplate;
import oracle.dbtools.rt.uri.URITemplates;
import oracle.dbtools.rt.uri.ValidURITemplate;
import oracle.dbtools.rt.validation.NotNull;
import oracle.dbtools.rt.web.Reason;
import oracle.dbtools.rt.web.WebException;

public class ResourceTemplate extends TenantEntityBase 
		implements HasURITemplate, TenantEntity {

	//-------------------------------------------------------------------------- 
	// 
	// Public Methods
	//     
	//-------------------------------------------------------------------------- 
	
	public ResourceHandler etag() {
		// HASH keeps this empty content, so its handler carries no query text.
		String content = "";
		
		switch(etagType) {
		
		case NONE:
			// NONE yields no handler at all, so callers must allow for null.
			return null;
			
		case QUERY:
			content = etagQuery;
			break;
		
		default:
			break;
		}
			
		// A new handler is built on each call, using the fixed ETAG_METHOD name and the chosen
		// content.
		ResourceHandler.ResourceHandlerBuilder b = ResourceHandler.builder();
		b.method(ETAG_METHOD);
		b.content(content);
		
		return b.build();
	}	
	
	public String etagQuery() {
		return etagQuery;
	}
	
	public void etagQuery(String etagQuery) {
		
		// The type is derived from the value: null gives NONE, blank text such as two spaces gives
		// HASH, and any other text gives QUERY. Setting the type only here keeps etagType and
		// etagQuery consistent.
		this.etagQuery = etagQuery;		
		
		if( null == etagQuery ) {
			etagType = ETagType.NONE;
		} else
			if( etagQuery.trim().isEmpty() ) {
			
			etagType = ETagType.HASH;
		} else {
			
			etagType = ETagType.QUERY;
		}
			
	}
	
	public ETagType etagType() {
		return etagType;
	}
	
	/**
	 * Returns the inbound values for the specified resource handler.
	 *
	 * @param handler The resource handler.
	 * @param itemsPerPage The items per page.
	 * @param uri URI for request
	 * @param headers Headers for request
	 * 
	 * @return The inbound values for the specified resource handler.
	 */
	
	public Map<String, Object> inboundValues(ResourceHandler handler, int itemsPerPage, String uri, EntityHeaders headers) {
		/*
		 * Locate the parameter values.
		 */
		URITemplate template = uriTemplate();
		// A pattern is required, because uriTemplate() returns null when none is set.
		Map<String, String> params = template.decode(uri);
		
		/*
		 * Define the provider inbound values.
		 */
		Map<String, Object> bindings = new LinkedHashMap<String, Object>();

		/*
		 * Include the implicit parameters, i.e., those path prameters that are
		 * not included explicitly with the resource handler.
		 */
		Set<String> implicit = implicitParameterNames(handler);
		// Undeclared path parameters are bound under their own names as raw strings, with no type
		// conversion.
		for( String name : implicit ) {
			bindings.put(name, params.get(name));
		}
		
		/*
		 * Include the handler specific values.
		 */
		for(ResourceParameter binding : handler.inbound() ) {

			String value = null;
			// A header parameter is bound only when the header is present, while a path parameter
			// is always bound, even when the URI lacked it.
			if( ResourceParameter.Kind.HEADER.equals(binding.kind())) {
				EntityHeader header = headers.header(binding.originalName());
				if( header != null ) {
					value = header.value();
					// The value is looked up by the original name but bound under bindName, so a
					// handler can see a parameter under a different name.
					Object primitive = PrimitiveTypes.valueOf(value, binding.primitiveType());
					bindings.put(binding.bindName(), primitive);
				}
			}
			else {
				value = params.get(binding.originalName());
				Object primitive = PrimitiveTypes.valueOf(value, binding.primitiveType());
				bindings.put(binding.bindName(), primitive);
			}
		}
		
		// When the X-APEX-USER header is present, its value is bound as current_user without
		// conversion.
		EntityHeader currentUser = headers.header("X-APEX-USER");
		if( currentUser != null ) {
			bindings.put(CURRENT_USER, currentUser.value());
		}
		
		/*
		 * Define the pagination values
		 */
		bindings.put("page_size", itemsPerPage);
		long pageOffset= 0;
		// A page_offset path parameter wins; the X-APEX-PAGE-OFFSET header is consulted only when
		// that parameter is absent or empty, and offset 0 applies when both are missing.
		String text = params.get("page_offset");
		
		if( NullOrEmpty.nullOrEmpty(text)) {
			
			EntityHeader pageHeader = headers.header("X-APEX-PAGE-OFFSET");
			if(null != pageHeader) {
				text = pageHeader.value();
			}
		} 

		if( ! NullOrEmpty.nullOrEmpty(text) ) {
			
			try {
				
				pageOffset =
					PrimitiveTypes.valueOf(text, Long.class);
				
			} catch( NumberFormatException e ) {
				// A non-numeric offset such as "abc" becomes a 400 Bad Request with a translatable
				// message, rather than an internal error.
				throw WebException.badRequest(
					Reason.reason(
						"page.offset", 
						new TranslatableMessage(
							ResourceTemplateMessages.class, 
							"ReTargetingDispatcher.1", 
							"page offset must be a number",
							new Object[0])));
			}
		}
		
		long rowOffset = Pagination.rowOffset(pageOffset, itemsPerPage);
		long rowCount  = Pagination.rowCount( pageOffset, itemsPerPage);
		
		bindings.put("row_offset", rowOffset);
		bindings.put("row_count", rowCount);
		bindings.put("page_offset", pageOffset); // preserve to return
		
		return bindings;
	}
	
	@Override
	public TenantIdentifier parentId() {
		// A template's parent is the id of the module that holds it.
		return moduleId;
	}
	
	@Override
	public void parentId(TenantIdentifier moduleId) {
		this.moduleId = moduleId;
	}
	
	public void pattern(String pattern) {
		this.pattern = pattern;
	}
	
	public void priority(int priority) {
		this.priority = priority;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ResourceTemplate [pattern=").append(pattern)
				.append(", priority=").append(priority)
				.append(", etagQuery=").append(etagQuery)
				.append("]");
		return builder.toString();
	}

	@Override
	public URITemplate uriTemplate() {
		if( pattern == null ) {
			return null;
		}
		// A new URITemplate is built from pattern and priority on every call.
		return URITemplates.uriTemplate(pattern, priority);
	}
	
	//-------------------------------------------------------------------------- 
	// 
	// Package Methods
	//     
	//-------------------------------------------------------------------------- 
	
	/**
	 * Returns the implicit parameter names for the specified resource handler.  
	 * The implicit parameters are those parameter values that are not explicitly
	 * defined using parameters. 
	 * 
	 * @param handler The resource handler.
	 * 
	 * @return The implicit parameter names. 
	 */
	
	Set<String> implicitParameterNames(ResourceHandler handler) {
		/*
		 * Setup. 
		 */
		URITemplate template = uriTemplate();
		// A LinkedHashSet keeps the path parameters in template order and drops duplicates.
		Set<String> implicit = new LinkedHashSet<String>();
		
		/*
		 * By default, implicit parameters include all path parameters.
		 */
		implicit.addAll(template.parameters());
		
		/*
		 * Remove the explicit parameters. Those remaining are the true
		 * implicit parameters.
		 */
		Iterator<String> explicit = explicitParameters(handler);
		// Declared names are removed by their original name. For example, with path parameters id
		// and dept and a handler declaring only id, the result is {dept}.
		Collections.removeAll(
			implicit, 
			explicit
		);
		
		return implicit;
	}

	//-------------------------------------------------------------------------- 
	// 
	// Private Methods
	//     
	//-------------------------------------------------------------------------- 

	/**
	 * Returns the explicit parameter names for the specified resource handler.
	 * 
	 * @param handler The resource handler.
	 * 
	 * @return The explicit parameter name iterator. 
	 */
	
	private Iterator<String> explicitParameters(ResourceHandler handler) {		
		// Maps each declared parameter to its original name, not its bind name, because that is
		// what must match the template's path parameter names.
		return Iterators.transform(
			Iterators.iterator(handler.parameters()),
			new Transform<ResourceParameter,String>() {
				
				@Override
				public String apply(ResourceParameter x) {
					return x.originalName();
				}
			}
		);
	}

	//-------------------------------------------------------------------------- 
	// 
	// Static Members
	//     
	//-------------------------------------------------------------------------- 

	private static final String CURRENT_USER = "current_user";
	private static final String ETAG_METHOD = "__ETAG__";
	
	//-------------------------------------------------------------------------- 
	// 
	// Fields
	//     
	//-------------------------------------------------------------------------- 

	private String etagQuery;
	/**
	 * Starts as NONE, matching the initial null etagQuery.
	 */
	private ETagType etagType = ETagType.NONE;
	private TenantIdentifier moduleId; // parent
	
	/**
	 * HASH means a blank query, QUERY a non-blank one, and NONE no query; only etagQuery(String)
	 * assigns the field.
	 */
	public enum ETagType {
		HASH,
		NONE,
		QUERY;        
	}
	
	/**
	 * Validation requires a non-null pattern that is a valid URI template, which uriTemplate and
	 * inboundValues depend on.
	 */
	@ValidURITemplate
	@NotNull
	private String pattern;
	
	/**
	 * Defaults to 0 and is combined with the pattern whenever uriTemplate() builds a template.
	 */
	private int priority;
	
}
