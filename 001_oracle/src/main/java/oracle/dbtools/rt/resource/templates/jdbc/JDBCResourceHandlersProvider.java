/*
 * Stores and loads the parameters of REST resource handlers in wwv_flow_rt$parameters, alongside
 * the handler rows described by META_DATA. On insert, parameter rows are written in one batch. On
 * update, every parameter row of the handler is deleted and then written again. On retrieve, the
 * rows are read back in name order and added to a rebuilt handler. paramType and type translate
 * between Java classes and the stored type names.
 */
package oracle.dbtools.rt.resource.templates.jdbc;

import java.io.Reader;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.dbtools.common.jdbc.JDBCCall;
import oracle.dbtools.common.query.ColumnIterator;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.stmt.ParameterAccess;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.rt.home.tenants.TenantEntityAccess;
import oracle.dbtools.rt.jdbc.JDBCKey;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityMetaData;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityProviderBase;
import oracle.dbtools.rt.jdbc.entity.JDBCIdentifiers;
import oracle.dbtools.rt.resource.templates.v2.ResourceHandler;
import oracle.dbtools.rt.resource.templates.v2.ResourceHandlersProvider;
import oracle.dbtools.rt.resource.templates.v2.ResourceParameter;
import oracle.dbtools.rt.web.WebException;

@Service(priority=1)
public class JDBCResourceHandlersProvider extends JDBCEntityProviderBase<ResourceHandler> implements ResourceHandlersProvider {

	/**
	 * Every placeholder needs a value in the bind map built by insertParameters and a declaration
	 * in CREATE_PARAMETER_STMT; :created_by and :created_on are bound a second time into
	 * updated_by and updated_on.
	 */
	private static final String CREATE_PARAMETER = "insert into wwv_flow_rt$parameters (handler_id,name,bind_variable_name,source_type,access_method,param_type,security_group_id,created_by,created_on,updated_by,updated_on) values(:id,:name,:bind_variable_name,:source_type,:access_method,:param_type,:tenant_id,:created_by,:created_on,:created_by,:created_on)";

	public JDBCResourceHandlersProvider() {
		// META_DATA is a static field, so it is set when the class loads, before any instance is
		// built.
		super(META_DATA);
	}


	@Override
	protected ResourceHandler inserted(final Transaction txn, final CompoundPrincipal principal, final ResourceHandler instance) {
		// Parameter rows are written in the caller's transaction before the base class finishes
		// the insert; a SQLException becomes an internal-error WebException.
		try {
			insertParameters(txn, principal, instance);
			return super.inserted(txn, principal, instance);
		}
		catch(final SQLException e) {
			throw WebException.internalError(e);
		}
	}

	
	/**
	 * Writes one row per handler parameter through a single batched insert statement.
	 */
	private void insertParameters(final Transaction txn, final CompoundPrincipal principal, final ResourceHandler handler) throws SQLException {
		JDBCCall insertParameter = null;

		try {
			// Both timestamps are computed once from the handler metadata and shared by every row
			// in the batch.
			final Timestamp created = new Timestamp(handler.metadata().created());
			final Timestamp updated = new Timestamp(handler.metadata().updated());
			final ResourceParameter[] parameters = handler.parameters();
			
			// When parameters is null or empty, no statement is opened and nothing is written.
			if (!NullOrEmpty.nullOrEmpty(parameters)) {
				insertParameter = jdbc().insert(txn, CREATE_PARAMETER_STMT);

				for (final ResourceParameter parameter : parameters) {
					final Map<String,Object> params = new HashMap<String, Object>();

					creator(params, principal);
					// Supplies the :tenant_id and :id key values from the principal and the
					// handler id.
					JDBCIdentifiers.bind(params, principal, handler.id());
					params.put("bind_variable_name", parameter.bindName());
					params.put("name", parameter.originalName());
					params.put("access_method", parameter.access().name());
					params.put("source_type", sourceType(parameter.kind()));
					params.put("param_type", paramType(parameter.primitiveType()));
					params.put("created_on", created);
					params.put("updated_on", updated);
					insertParameter.bind(params);
					// Each bound row is queued, and nothing reaches the database until execute
					// runs after the loop.
					insertParameter.batch();
				}
				
				insertParameter.execute();
			}
		}
		finally {
			// Runs in finally, so the statement is released even when binding or execution throws.
			Closeables.close(insertParameter);
		}
	}
	
	
	/**
	 * Boxed and primitive forms map to the same name, and null maps to STRING; any other class,
	 * such as Float, maps to null, which type() later reads back as String.class.
	 */
	private String paramType(final Class<?> primitiveType) {
		if (null == primitiveType || String.class == primitiveType)
			return "STRING";
		else if (Long.class == primitiveType || long.class == primitiveType)
			return "LONG";
		else if (Integer.class == primitiveType || int.class == primitiveType)
			return "INT";
		else if (Double.class == primitiveType || double.class == primitiveType)
			return "DOUBLE";
		else if (Boolean.class == primitiveType || boolean.class == primitiveType)
			return "BOOLEAN";
		else if (Timestamp.class == primitiveType)
			return "TIMESTAMP";
		else
			return null;
	}


	/**
	 * Stores the kind's toString form, which parameters() parses again with Kind.value.
	 */
	private String sourceType(final ResourceParameter.Kind kind) {
		return kind.toString();
	}
	
	
	@Override
	protected ResourceHandler retrieved(final Transaction txn, final CompoundPrincipal principal, final ResourceHandler existing) {
		// The handler row alone lacks its parameter list, so it is reloaded from
		// wwv_flow_rt$parameters and a rebuilt handler is returned.
		return parameters(txn, principal, existing);
	}

	@Override
	protected ResourceHandler updated(final Transaction txn, final CompoundPrincipal principal, final ResourceHandler instance) {
		try {
			// Delete must come before insert; in the reverse order the rows just written would be
			// removed, leaving the handler with no parameters.
			deleteParameters(txn, principal, instance);
			insertParameters(txn, principal, instance);
			return super.updated(txn, principal, instance);
		}
		catch (final SQLException e) {
			throw WebException.internalError(e);
		}
	}

	/**
	 * Removes every parameter row that belongs to this handler within the principal's tenant.
	 */
	private void deleteParameters(final Transaction txn, final CompoundPrincipal principal, final ResourceHandler handler) throws SQLException {
		JDBCCall deleteParameters = null;
		
		try {
			deleteParameters = jdbc().call(txn, DELETE_PARAMETERS_STMT);
			final Map<String,Object> parameters = new HashMap<String, Object>();
			
			JDBCIdentifiers.bind(parameters, principal, handler.id());
			deleteParameters.bind(parameters);
			deleteParameters.execute();
		}
		finally {
			Closeables.close(deleteParameters);
		}
	}

	
	private ResourceHandler parameters(final Transaction txn, final CompoundPrincipal principal, final ResourceHandler existing) {
		Iterator<ResultRow> matches = null;

		try {
			// The builder starts as a copy of the existing handler, and each result row adds one
			// parameter.
			final ResourceHandler.ResourceHandlerBuilder b = ResourceHandler.builder(existing);
			final Map<String, Object> parameters = new HashMap<String, Object>();

			JDBCIdentifiers.bind(parameters, principal, existing.id());
			matches = query(txn, GET_PARAMETERS_STMT, parameters);
			
			while(matches.hasNext()) {
				final ResultRow row = matches.next();
				final ColumnIterator columns = new ColumnIterator(row);
				// These reads must follow the select list of GET_PARAMETERS in order: name,
				// bind_variable_name, source_type, access_method, param_type.
				final String originalName = columns.next(String.class);  
				final String bindName = columns.next(String.class);  
				final ResourceParameter.Kind kind = ResourceParameter.Kind.value(columns.next(String.class));  
				final ParameterAccess accessMethod = ParameterAccess.value(columns.next(String.class));
				final Class<?> primitiveType = type(columns.next(String.class));
				
				b.parameter(kind, bindName, originalName, primitiveType, accessMethod);
			}
			
			return b.build();
		}
		finally {
			Closeables.close(matches);
		}
	}


	/**
	 * Reverses paramType; a null or unknown name falls back to String.class rather than failing
	 * the load.
	 */
	private static Class<?> type(String paramType) {
		if ("STRING".equals(paramType))
			return String.class;
		else if ("INT".equals(paramType))
			return Integer.class;
		else if ("DOUBLE".equals(paramType))
			return Double.class;
		else if ("BOOLEAN".equals(paramType))
			return Boolean.class;
		else if ("LONG".equals(paramType))
			return Long.class;
		else if ("TIMESTAMP".equals(paramType))
			return Timestamp.class;
		else
			return String.class;
	}

	
	/**
	 * keyParameter declares the key bindings, and the named parameters cover the remaining
	 * placeholders, with created_on declared as a Timestamp.
	 */
	private static final Statement CREATE_PARAMETER_STMT = JDBCIdentifiers.keyParameter(StatementBuilder.call().append(CREATE_PARAMETER))
																	.parameter("name")
																	.parameter("bind_variable_name")
																	.parameter("source_type")
																	.parameter("access_method")
																	.parameter("param_type")
																	.parameter("created_by")
																	.parameter("created_on", Timestamp.class).build();
	
	private static final String DELETE_PARAMETERS = "delete from wwv_flow_rt$parameters where security_group_id = :tenant_id and handler_id = :id";
	
	private static final Statement DELETE_PARAMETERS_STMT = JDBCIdentifiers.keyParameter(StatementBuilder.call().append(DELETE_PARAMETERS))
																		   .build();
	
	
	/**
	 * Handler rows live in wwv_flow_rt$handlers under alias h, with template_id as the parent key;
	 * method is a natural key scoped to the parent, mimes_allowed maps to acceptableTypes, and
	 * source is read as a Reader into content.
	 */
	static final JDBCEntityMetaData<ResourceHandler> META_DATA = JDBCEntityMetaData.builder(ResourceHandler.class, "wwv_flow_rt$handlers", "h", TenantEntityAccess.READ_INTERNAL)
																				   .column("template_id", JDBCKey.class).parentColumn("template_id")
																		  		   .column("source_type")
																		  		   .column("format")
																		  		   .column("method", String.class, JDBCEntityMetaData.NaturalKeyScope.PARENT)
																		  		   .column("mimes_allowed", String.class, "acceptableTypes")
																		  		   .column("items_per_page", Integer.class)
																		  		   .column("require_https")
																		  		   .column("source", Reader.class, "content")
																		  		   .build();

	/**
	 * Rows are matched in the principal's tenant and also in security group 10, sorted by name.
	 */
	private static final String GET_PARAMETERS = "select p.name, p.bind_variable_name, p.source_type, p.access_method, p.param_type " +
			                                     "from wwv_flow_rt$parameters p " +
			                                     "where p.security_group_id in (:tenant_id,10) and p.handler_id = :id " +
			                                     "order by p.name";

	private static final Statement GET_PARAMETERS_STMT = JDBCIdentifiers.keyParameter(StatementBuilder.query().append(GET_PARAMETERS))
																		.build();
}
