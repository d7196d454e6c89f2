/*
 * Stores scopes in wwv_flow_rt$privileges with READ_INTERNAL access. A scope's patterns are not
 * stored in that table: each pattern is the uri_template of a row in wwv_flow_rt$templates whose
 * privilege_id points at the scope. Reading a list of scopes fills in patterns with one extra
 * query per scope. The inserted hook links the named templates. The updated hook first unlinks
 * every template of the scope, then links the current patterns.
 */
package oracle.dbtools.rt.oauth.scope;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.dbtools.common.jdbc.JDBCCall;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.tenants.TenantEntityAccess;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityMetaData;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityProviderBase;
import oracle.dbtools.rt.jdbc.entity.JDBCIdentifiers;
import oracle.dbtools.rt.web.WebException;

/**
 * The scopes (privileges) of a tenant, in the catalog table {@code wwv_flow_rt$privileges}; the
 * name is a natural key of the tenant. The templates a scope protects are those of the tenant
 * whose {@code privilege_id} it is: listed scopes carry their URI templates, and a stored scope
 * protects the templates of its URI templates.
 */
@Service(priority = 1)
public class JDBCScopesProvider extends JDBCEntityProviderBase<Scope> implements ScopesProvider {

	public JDBCScopesProvider() {
		super(META_DATA);
	}

	@Override
	public Iterable<Scope> scopes(Transaction txn, CompoundPrincipal principal) {
		// Goes through the overriding entities below, so the returned scopes carry their patterns.
		return entities(txn, principal);
	}

	@Override
	public Scope byScopeName(Transaction txn, CompoundPrincipal principal, String name) {
		// Only name is set because it is the column declared as the tenant's natural key.
		Scope probe = new Scope();
		probe.name(name);
		return exists(txn, principal, probe);
	}

	@Override
	public Iterable<Scope> entities(Transaction txn, CompoundPrincipal principal) {
		Iterable<Scope> scopes = super.entities(txn, principal);
		// A null result from the base class is passed on without loading any patterns.
		if (scopes == null) {
			return null;
		}
		// One PATTERNS query runs per scope, so a tenant with 20 scopes costs 21 queries.
		for (Scope scope : scopes) {
			// A new map per scope, so no binding from the previous scope carries over.
			Map<String, Object> parameters = new HashMap<>();
			JDBCIdentifiers.bind(parameters, principal, scope.id());
			Iterator<ResultRow> patterns = query(txn, PATTERNS, parameters);
			try {
				while (patterns.hasNext()) {
					// Appends to the scope's own list, in template id order.
					scope.patterns().add(patterns.next().get(1, String.class));
				}
			} finally {
				// Closed in finally, so the cursor is released even when reading a row fails.
				Closeables.close(patterns);
			}
		}
		return scopes;
	}

	@Override
	protected Scope inserted(Transaction txn, CompoundPrincipal principal, Scope instance) {
		return protect(txn, principal, instance);
	}

	@Override
	protected Scope updated(Transaction txn, CompoundPrincipal principal, Scope instance) {
		// Unlinking runs before protect: in the other order it would clear the links protect had
		// just set. Example: patterns /a/ and /b/ changed to /b/ and /c/ clear all three links,
		// then set /b/ and /c/, leaving /a/ unprotected.
		JDBCCall unprotect = null;
		try {
			unprotect = jdbc().call(txn, UNPROTECT);
			Map<String, Object> parameters = new HashMap<>();
			JDBCIdentifiers.bind(parameters, principal, instance.id());
			unprotect.bind(parameters);
			unprotect.execute();
		} catch (SQLException e) {
			// A database failure becomes an internal-error WebException, so the hook never returns
			// part-way as if it had succeeded.
			throw WebException.internalError(e);
		} finally {
			Closeables.close(unprotect);
		}
		return protect(txn, principal, instance);
	}

	private Scope protect(Transaction txn, CompoundPrincipal principal, Scope scope) {
		JDBCCall protect = null;
		try {
			// One prepared call is rebound and executed once per pattern; with no patterns nothing
			// runs and the scope protects no template.
			protect = jdbc().call(txn, PROTECT);
			for (String pattern : scope.patterns()) {
				Map<String, Object> parameters = new HashMap<>();
				JDBCIdentifiers.bind(parameters, principal, scope.id());
				// The pattern must equal a uri_template exactly; one that matches no template of
				// the tenant changes no row.
				parameters.put("pattern", pattern);
				protect.bind(parameters);
				protect.execute();
			}
		} catch (SQLException e) {
			throw WebException.internalError(e);
		} finally {
			Closeables.close(protect);
		}
		return scope;
	}

	static final JDBCEntityMetaData<Scope> META_DATA = JDBCEntityMetaData
		.builder(Scope.class, "wwv_flow_rt$privileges", "p", TenantEntityAccess.READ_INTERNAL)
		.column("name", String.class, JDBCEntityMetaData.NaturalKeyScope.TENANT)
		.column("label")
		.column("description")
		.build();

	/**
	 * Orders by template id, so patterns load in a stable order.
	 */
	private static final Statement PATTERNS = StatementBuilder.query(
		"select uri_template from wwv_flow_rt$templates where security_group_id = :tenant_id and privilege_id = :id order by id");
	/**
	 * A template has one privilege_id, so linking it to this scope takes it from any other scope.
	 * Only the tenant's own templates are touched.
	 */
	private static final Statement PROTECT = StatementBuilder.call().append(
		"update wwv_flow_rt$templates set privilege_id = :id where security_group_id = :tenant_id and uri_template = :pattern").build();
	/**
	 * Clears every link to this scope among the tenant's templates, whatever patterns the scope
	 * now lists.
	 */
	private static final Statement UNPROTECT = StatementBuilder.call().append(
		"update wwv_flow_rt$templates set privilege_id = null where security_group_id = :tenant_id and privilege_id = :id").build();
}
