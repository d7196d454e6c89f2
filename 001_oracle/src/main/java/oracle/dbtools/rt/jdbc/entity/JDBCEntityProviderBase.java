/*
 * JDBC-backed storage for tenant entities, driven by a JDBCEntityMetaData that describes the
 * table, an optional child table and an optional natural key. The constructor builds every SQL
 * Statement once. Each operation then fills a name-keyed parameter map with tenant bindings from
 * JDBCIdentifiers and an upper-cased created_by. It runs the statement through the injected
 * JDBCCallProvider or QueryProvider and maps rows with the metadata reader or writer. Writes check
 * tenant write access first, and single-entity lookups open their own short-lived transaction. The
 * protected hooks deleted, inserted, updated and retrieved let subclasses act around each step.
 */
package oracle.dbtools.rt.jdbc.entity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.dbtools.common.jdbc.ConnectionPoolException;
import oracle.dbtools.common.jdbc.JDBCCall;
import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.jdbc.JDBCException;
import oracle.dbtools.common.query.QueryProvider;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.stmt.ParameterAccess;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.common.util.Reflections;
import oracle.dbtools.common.util.Text;
import oracle.dbtools.common.util.Transform;
import oracle.dbtools.rt.home.ExistingEntity;
import oracle.dbtools.rt.home.StoreMode;
import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityStorage;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.resource.templates.jdbc.ApexListenerJDBCPrincipal;
import oracle.dbtools.rt.web.WebException;

public class JDBCEntityProviderBase<T extends TenantEntity> implements
        ExistingEntity<T>, TenantEntityStorage<T> {

    /**
     * Lists the ids of child rows whose parent column equals id. It returns an empty list when the
     * metadata has no child entity, but null when a ConnectionPoolException occurs, so callers
     * must handle both.
     */
    public Iterable<TenantIdentifier> childIds(Transaction txn,
            CompoundPrincipal principal, TenantIdentifier id) {
        if (null == childIds)
            return Collections.emptyList();
        try {
            ArrayList<TenantIdentifier> results = new ArrayList<TenantIdentifier>();
            Map<String, Object> parameters = new HashMap<String, Object>();
            // The name parent_id must match the parameter declared by the childIds statement.
            JDBCIdentifiers.bind(parameters, principal, id, "parent_id");
            creator(parameters, principal);
            Iterator<ResultRow> matches = null;
            try {
                matches = query(txn, childIds, parameters);
                // The list is filled completely before the iterator is closed in finally, so the
                // result stays valid after the close.
                Iterators.add(results, Iterators.transform(matches,
                        JDBCEntityProviderBase.AS_PK));
            } finally {
                Closeables.close(matches);
            }
            return results;
        } catch (ConnectionPoolException e) {
            return null;
        }
    }

    /**
     * Order matters: tenant write access is checked first, then the deleted hook runs while the
     * row still exists, and only then does the delete execute. SQLException becomes an
     * internal-error WebException, and a ConnectionPoolException propagates.
     */
    public void delete(Transaction txn, CompoundPrincipal principal,
            TenantIdentifier id) {
        JDBCCall delete = null;
        try {
            verifyTenant(principal, id, true);
            deleted(txn, principal, id);
            delete = jdbc().call(txn, this.delete);
            Map<String, Object> params = new HashMap<String, Object>();
            JDBCIdentifiers.bind(params, principal, id);
            creator(params, principal);
            delete.bind(params);
            delete.execute();
        } catch (SQLException e) {
            throw WebException.internalError(e);
        } finally {
            Closeables.close(delete);
        }
    }

    /**
     * Deletes every child row that points at entityId. It does nothing without a child entity, and
     * it returns without deleting when a ConnectionPoolException occurs.
     */
    public void deleteChildren(Transaction txn, CompoundPrincipal principal,
            TenantIdentifier entityId) {
        if (null == childIds)
            return;
        JDBCCall delete = null;
        try {
            verifyTenant(principal, entityId, true);
            delete = jdbc().call(txn, this.deleteChildIds);
            Map<String, Object> parameters = new HashMap<String, Object>();
            JDBCIdentifiers.bind(parameters, principal, entityId, "parent_id");
            creator(parameters, principal);
            delete.bind(parameters);
            delete.execute();
        } catch (ConnectionPoolException e) {
            return;
        } catch (SQLException e) {
            throw WebException.internalError(e);
        } finally {
            Closeables.close(delete);
        }
    }

    /**
     * Lists every entity visible to the principal. The tenant bindings are added by the overload,
     * and null comes back on a pool failure.
     */
    public Iterable<T> entities(Transaction txn, CompoundPrincipal principal) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        creator(parameters, principal);
        return entities(txn, principal, this.entities, parameters);
    }

    /**
     * Checks read access only, and binds just the entity part of the id under the name id. The
     * lookup runs in its own transaction, so txn is not used.
     */
    public T entity(Transaction txn, CompoundPrincipal principal,
            TenantIdentifier entityId) {
        try {
            verifyTenant(principal, entityId, false);
            return entity(principal, entityById,
                    JDBCIdentifiers.entityId(entityId), "id");
        } catch (ConnectionPoolException e) {
            return null;
        }
    }

    /**
     * With a natural key configured, it matches on that key, plus the parent column for PARENT
     * scope, whatever the instance id is. Otherwise it looks up by id and returns null for an
     * instance that has none.
     */
    public T exists(Transaction txn, CompoundPrincipal principal, T instance) {
    	try {
    		if (hasNaturalKey()) {
    			return entity(principal, entityByNaturalKey, naturalKeys(instance));
    		}
    		if (null == instance.id())
    			return null;
    		return entity(txn, principal, instance.id());
    	} catch (ConnectionPoolException e) {
    		return null;
    	}
    }

    public Transaction newTransaction(CompoundPrincipal principal) {
        // Converts to the APEX listener variant, because _newTransaction expects that kind of
        // principal.
        CompoundPrincipal apexListener = ApexListenerJDBCPrincipal.apexListener(principal);
        return _newTransaction(apexListener);
    }

    public T store(StoreMode storeMode, Transaction txn,
            CompoundPrincipal principal, T instance) {
        try {
            // CREATE always inserts and UPDATE always updates. Any other mode, including null,
            // goes to upsert, which chooses by whether the id is present.
            if (StoreMode.CREATE == storeMode)
                return create(txn, principal, instance);
            if (StoreMode.UPDATE == storeMode)
                return update(txn, principal, instance);
            return upsert(txn, principal, instance);
        } catch (SQLException e) {
            throw WebException.internalError(e);
        }
    }

    /**
     * Puts the principal name upper-cased under created_by, so "admin" becomes "ADMIN". A null
     * principal or name leaves the map unchanged.
     */
    protected void creator(Map<String, Object> parameters,
            CompoundPrincipal principal) {
        if (null == principal)
            return;
        String name = principal.getName();
        if (null == name)
            return;
        String user = name.toUpperCase();
        parameters.put("created_by", user);
    }

    /**
     * Called prior to deletion.
     * 
     * @param txn
     * @param principal
     * @param id
     */
    protected void deleted(Transaction txn, CompoundPrincipal principal,
            TenantIdentifier id) {
    }

    /**
     * Adds the principal's tenant bindings to the caller's map, which is changed in place, then
     * reads every row with the metadata reader.
     */
    protected Iterable<T> entities(Transaction txn,
            CompoundPrincipal principal, Statement stmt,
            Map<String, Object> parameters) {
        try {
            ArrayList<T> results = new ArrayList<T>();
            JDBCIdentifiers.bind(parameters, principal);
            Iterator<ResultRow> matches = null;
            try {
                matches = query(txn, stmt, parameters);
                Iterators.add(results,
                        Iterators.transform(matches, metadata().reader()));
            } finally {
                Closeables.close(matches);
            }
            return results;
        } catch (ConnectionPoolException e) {
            return null;
        }
    }

    /**
     * Ignores any caller transaction: it opens a fresh one under the APEX listener principal and
     * takes only the first matching row. Both the iterator and the transaction are closed in
     * finally. With no match it returns null and the retrieved hook is skipped.
     */
    protected T entity(CompoundPrincipal principal, Statement stmt,
            Map<String, Object> expected) {
        CompoundPrincipal apexListener = ApexListenerJDBCPrincipal.apexListener(principal);
        T existing = null;
        Transaction txn = null;
        Map<String, Object> parameters = new HashMap<String, Object>();
        // Copies expected into a new map so the caller's map is not changed by the bindings added
        // next.
        parameters.putAll(expected);
        JDBCIdentifiers.bind(parameters, principal);
        creator(parameters, principal);
        Iterator<ResultRow> matches = null;
        try {
            txn = newTransaction(apexListener);
            matches = query(txn, stmt, parameters);
            existing = Iterators.nextOrNull(Iterators.transform(matches, asEntity()));
            if (null != existing)
				existing = retrieved(txn, principal, existing);
        } finally {
            Closeables.close(new Object[] { matches, txn });
        }
        return existing;
    }

    /**
     * Single-column form: column "id" with value 42 yields the parameter map {id=42}.
     */
    protected T entity(CompoundPrincipal principal, Statement stmt,
            Object expected, String column) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(column, expected);
        return entity(principal, stmt, parameters);
    }

    /**
     * Hook called after a successful insert, with the generated id already set. Its return value
     * is what store returns.
     */
    protected T inserted(Transaction txn, CompoundPrincipal principal,
            T instance) {
        return instance;
    }

    protected JDBCCallProvider jdbc() {
        return jdbc;
    }

    protected JDBCEntityMetaData<T> metadata() {
        return metadata;
    }

    protected Iterator<ResultRow> query(Transaction txn, Statement stmt,
            Map<String, Object> parameters) {
        return queryProvider.query(txn, stmt, parameters, false);
    }

    protected QueryProvider queryProvider() {
        return queryProvider;
    }

    /**
     * Hook applied to a found entity while the lookup's own transaction is still open.
     */
    protected T retrieved(Transaction txn, CompoundPrincipal principal,
			T existing) {
		return existing;
	}

    /**
     * Hook called after the update executes. Its return value is what store returns.
     */
    protected T updated(Transaction txn, CompoundPrincipal principal, T instance) {
        return instance;
    }

    /**
     * Builds all statements once from the table metadata. childIds and deleteChildIds stay null
     * without a child entity, and entityByNaturalKey stays null without a natural key column; the
     * methods test those nulls.
     */
    protected JDBCEntityProviderBase(JDBCEntityMetaData<T> metadata) {
        this.metadata = metadata;
        JDBCEntityMetaData.Table table = metadata.table();
        this.delete = JDBCEntityStatementBuilder.call().delete(table);
        this.insert = JDBCEntityStatementBuilder.call().insert(table);
        this.update = JDBCEntityStatementBuilder.call().update(table);
        this.entityById = JDBCEntityStatementBuilder.query().entity(table);
        this.entities = JDBCEntityStatementBuilder.query().entities(table);
        JDBCEntityMetaData<?> childEntity = metadata.childEntity();
        if (null == childEntity) {
            this.childIds = null;
            this.deleteChildIds = null;
        } else {
            // Both builders require a non-null child entity, which this branch guarantees.
            this.childIds = childIds(metadata);
            // deleteChildIds reads this.metadata, so the assignment above must come first.
            this.deleteChildIds = deleteChildIds(metadata);
        }
        JDBCEntityMetaData.Column naturalKey = table.naturalKey();
        if (null == naturalKey) {
        	this.entityByNaturalKey = null;
        } else {
        	// Throws IllegalStateException here if the table has a natural key column but its
        	// scope is neither TENANT nor PARENT.
        	this.entityByNaturalKey = entityByNaturalKey(table);
        }
    }

    /**
     * These references are not assigned in this class's code, so statements can be built in the
     * constructor, but no database call works until they are set.
     */
    @Reference
    private JDBCCallProvider jdbc;
    private final JDBCEntityMetaData<T> metadata;
    @Reference
    private QueryProvider queryProvider;
    private final Statement delete;
    private final Statement insert;
    private final Statement update;
    private final Statement childIds;
    private final Statement deleteChildIds;
    private final Statement entities;
    private final Statement entityById;
    private final Statement entityByNaturalKey;

    /**
     * Verifies a tenant.
     * 
     * @param principal
     *            the principal. <i>Cannot be null</i>.
     * @param id
     *            the tenant identifier to verify. <i>Cannot be null</i>.
     * @param write
     *            <code>true</code> - requires write access, <code>false</code>
     *            requires read access.
     */
    protected static void verifyTenant(CompoundPrincipal principal,
            TenantIdentifier id, boolean write) {
        JDBCIdentifiers.verify(principal, id, write);
    }

    /**
     * Opens a new transaction for a compound principal.
     * 
     * @param apexListener
     *            the APEX listener compound variant. <i>Must be an APEX
     *            listener compound principal</i>.
     * @return the new transaction.
     */
    private Transaction _newTransaction(CompoundPrincipal apexListener) {
        // SQLException is rethrown through JDBCException.wrap, so callers get no checked
        // exception.
        try {
            return jdbc().transaction(apexListener);
        } catch (SQLException e) {
            throw JDBCException.wrap(e);
        }
    }

    private JDBCEntityMetaData.JDBCEntityReader<T> asEntity() {
        return metadata().reader();
    }

    private final Statement childIds(JDBCEntityMetaData<T> metadata) {
        JDBCEntityMetaData<?> childEntity = metadata.childEntity();
        // Projection order matters: AS_PK reads result columns 2 and 1, which are
        // security_group_id and id here.
        JDBCEntityMetaData.TableProjection projection = JDBCEntityMetaData
                .projection(childEntity.table(), "id", "security_group_id");
        JDBCEntityMetaData.Table childTable = childEntity.table();
        JDBCEntityMetaData.Column parentColumn = metadata.childEntityColumn();
        return JDBCEntityStatementBuilder.query()
                .select()
                .project(projection)
                .from(childTable)
                .where(childTable,
                        JDBCEntityStatementBuilder.eq(JDBCEntityStatementBuilder.column(childTable, parentColumn.column()),
                                JDBCEntityStatementBuilder.parameter("parent_id", parentColumn.type(), ParameterAccess.IN)))
                .defaultOrdering(childTable).build();
    }

    /**
     * Inserts the row with audit columns. created_by and updated_by get the upper-cased principal
     * name when there is one, and created_on and updated_on share one timestamp. The principal
     * must not be null, since getName is called directly.
     */
    private T create(Transaction txn, CompoundPrincipal principal, T instance)
            throws SQLException {
        JDBCCall insert = null;
        try {
            String creator = Text.upper(principal.getName());
            Timestamp now = new Timestamp(System.currentTimeMillis());
            // Asks for the generated ID column back. generatedId turns it into the instance's
            // identifier before the inserted hook runs.
            insert = jdbc().insert(txn, this.insert, new String[] { "ID" });
            Map<String, Object> params = metadata().writer().apply(instance);
            JDBCIdentifiers.bind(params, principal);
            if (null != creator) {
                params.put("created_by", creator);
                params.put("updated_by", creator);
            }
            params.put("created_on", now);
            params.put("updated_on", now);
            insert.bind(params);
            Map<String, Object> keys = insert.execute();
            instance.id(JDBCIdentifiers.generatedId(principal, keys));
            return inserted(txn, principal, instance);
        } finally {
            Closeables.close(insert);
        }
    }

    private final Statement deleteChildIds(JDBCEntityMetaData<T> metadata) {
        JDBCEntityMetaData<?> childEntity = this.metadata.childEntity();
        JDBCEntityMetaData.Table childTable = childEntity.table();
        JDBCEntityMetaData.Column parentColumn = this.metadata
                .childEntityColumn();
        // Deletes from the child table where the parent column equals :parent_id, the same filter
        // used by the childIds query.
        return JDBCEntityStatementBuilder.call()
                .delete()
                .from(childTable)
                .where(childTable,
                        JDBCEntityStatementBuilder.eq(JDBCEntityStatementBuilder.column(childTable, parentColumn.column()),
                                JDBCEntityStatementBuilder.parameter("parent_id", parentColumn.type(), ParameterAccess.IN)))
                .defaultOrdering(childTable).build();
    }

    /**
     * TENANT scope matches the natural key column alone, and PARENT scope also matches the parent
     * column. Parameters are named after the columns, which is how the naturalKeys map binds to
     * them.
     */
    private Statement entityByNaturalKey(JDBCEntityMetaData.Table table) {
    	JDBCEntityMetaData.Column naturalKey = table.naturalKey();
    	JDBCEntityMetaData.NaturalKeyScope scope = table.naturalKeyScope();
		if (JDBCEntityMetaData.NaturalKeyScope.TENANT == scope) {
			return JDBCEntityStatementBuilder.query()
					.selectFrom(table)
					.where(table,
							JDBCEntityStatementBuilder.eq(JDBCEntityStatementBuilder.column(table, naturalKey.column()),
									JDBCEntityStatementBuilder.parameter(naturalKey.column(), naturalKey.type(), ParameterAccess.IN))).build();
		} else if (JDBCEntityMetaData.NaturalKeyScope.PARENT == scope) {
			JDBCEntityMetaData.Column parentColumn = table.parentColumn();
			return JDBCEntityStatementBuilder.query()
					.selectFrom(table)
					.where(table,
							JDBCEntityStatementBuilder.eq(JDBCEntityStatementBuilder.column(table, parentColumn.column()),
									JDBCEntityStatementBuilder.parameter(parentColumn.column(), parentColumn.type(), ParameterAccess.IN)),
							JDBCEntityStatementBuilder.eq(JDBCEntityStatementBuilder.column(table, naturalKey.column()),
									JDBCEntityStatementBuilder.parameter(naturalKey.column(), naturalKey.type(), ParameterAccess.IN))).build();
		} else {
			throw new IllegalStateException();
		}
	}

	private boolean hasNaturalKey() {
		// Tests the scope only, not whether a natural key column exists.
		return metadata().table().naturalKeyScope() != JDBCEntityMetaData.NaturalKeyScope.NONE;
	}

	/**
	 * Reads the key field by reflection, and for PARENT scope also the parent field. A
	 * TenantIdentifier parent is reduced to its entity part so it fits the single parent column,
	 * e.g. 5|9 binds 9.
	 */
	private Map<String, Object> naturalKeys(T instance) {
		Map<String, Object> naturalKeyColumns = new HashMap<String, Object>();
		JDBCEntityMetaData.NaturalKeyScope scope = metadata.table().naturalKeyScope();
		JDBCEntityMetaData.Column naturalKey = metadata.table().naturalKey();
		naturalKeyColumns.put(naturalKey.column(),
				Reflections.fieldValue(instance, naturalKey.field()));
		if (JDBCEntityMetaData.NaturalKeyScope.PARENT == scope) {
			JDBCEntityMetaData.Column parentColumn = metadata.table()
					.parentColumn();
			Object parentId = Reflections.fieldValue(instance,
					parentColumn.field());
			if (parentId instanceof TenantIdentifier) {
				parentId = JDBCIdentifiers.entityId((TenantIdentifier) parentId);
			}
			naturalKeyColumns.put(parentColumn.column(), parentId);
		}
		return naturalKeyColumns;
	}

	/**
	 * Requires write access to the instance id and binds the full id so that exactly that row is
	 * targeted. It sets updated_on and both name columns to the upper-cased principal name, and
	 * leaves created_on out.
	 */
	private T update(Transaction txn, CompoundPrincipal principal, T instance)
            throws SQLException {
        JDBCCall update = null;
        try {
            verifyTenant(principal, instance.id(), true);
            String updator = Text.upper(principal.getName());
            Timestamp now = new Timestamp(System.currentTimeMillis());
            update = jdbc().call(txn, this.update);
            Map<String, Object> params = metadata().writer().apply(instance);
            JDBCIdentifiers.bind(params, principal, instance.id());
            if (null != updator) {
                params.put("created_by", updator);
                params.put("updated_by", updator);
            }
            params.put("updated_on", now);
            update.bind(params);
            update.execute();
            return updated(txn, principal, instance);
        } finally {
            Closeables.close(update);
        }
    }

    /**
     * Upsert logic. ID presence controls insert and update code paths.
     * 
     * @param txn
     *            the transaction.
     * @param principal
     *            the principal.
     * @param instance
     *            the instance. <i>Cannot be <code>null</code></i>.
     * @return the instance. <i>Cannot return <code>null</code></i>.
     * @throws SQLException
     */
    T upsert(Transaction txn, CompoundPrincipal principal, T instance)
            throws SQLException {
        // A null id always inserts. Otherwise an update is performed, and any SQLException from
        // it propagates.
        if (null == instance.id())
            return create(txn, principal, instance);
        // A null id always inserts. Otherwise an update runs, and any SQLException from either
        // path propagates.
        return update(txn, principal, instance);
    }

    /**
     * Reads the identifier from result columns 2 and 1, matching the childIds projection order.
     */
    private static final Transform<ResultRow, TenantIdentifier> AS_PK;
    static {
        AS_PK = new Transform<ResultRow, TenantIdentifier>() {

            @Override
            public TenantIdentifier apply(ResultRow x) {
                return JDBCIdentifiers.valueOf(x, 2, 1);
            }
        };
    }
}
