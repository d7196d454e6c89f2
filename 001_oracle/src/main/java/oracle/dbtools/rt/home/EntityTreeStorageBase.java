/*
 * Stores a tree of entities in one transaction taken from the root's storage, handling the root
 * node first and then each child recursively. For each node it applies the StoreMode rules:
 * duplicate checks, refusing changes to built-in entities, and stamping creation and update
 * metadata. It then saves the node through EntityStores, stores the children under its id, and
 * deletes stored children that are no longer in the tree. activate() must run before any store
 * call, since it creates the helpers that every call uses.
 */
package oracle.dbtools.rt.home;

import java.io.IOException;
import java.io.InputStream;
import java.security.Principal;

import oracle.dbtools.common.TranslatableMessage;
import oracle.dbtools.common.service.ServiceProperties;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.ChangeSet;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Tree;
import oracle.dbtools.common.util.TreeReader;
import oracle.dbtools.common.util.UUIDs;
import oracle.dbtools.rt.ResourceTemplateMessages;
import oracle.dbtools.rt.web.Reason;
import oracle.dbtools.rt.web.WebException;

/**
 * Stores entities using underlying persistence services.
 * 
 */
public abstract class EntityTreeStorageBase<PK, T extends GenericEntity<PK>> {
    private ExistingEntities<PK, T> checker;
    private EntityStores<PK, T> stores;
    
    protected EntityTreeStorageBase() {
    }
    
    /**
     * Parses the content with the given reader and then stores the resulting tree; read failures
     * become an internal server error.
     */
    public PK store(CompoundPrincipal principal, PK entityId, InputStream content, TreeReader<T> reader,
                    StoreMode mode) {
        try {
            Tree<T> entities = reader.read(principal, content);
            return store(principal, entityId, entities, mode);
        } catch (IOException e) {
            throw WebException.internalError(e);
        }
    }
    
    /**
     * Any runtime failure marks the transaction rollback-only and is rethrown unchanged; the
     * transaction is closed on every path.
     */
    public PK store(CompoundPrincipal principal, PK entityId, Tree<? extends T> entities, StoreMode mode) {
        Transaction txn = newTransaction(principal, entities);
        try {
            PK id = store(principal, txn, entityId, entities, mode);
            return id;
        } catch (RuntimeException e) {
            txn.rollbackOnly();
            throw e;
        } finally {
            Closeables.close(txn);
        }
    }
    
    protected void activate(ServiceProperties props) {
        checker = new ExistingEntities<PK, T>();
        stores = new EntityStores<PK, T>();
    }
    
    /**
     * A null id, as passed for every child, means there is no current entity to compare against.
     */
    protected T entity(Transaction txn, CompoundPrincipal principal, PK entityId, Class<? extends T> type) {
        if (entityId == null) {
            return null;
        }
        return stores.entity(txn, principal, type, entityId);
    }
    
    /**
     * The transaction comes from the storage of the root node's class, and all children share it.
     */
    protected Transaction newTransaction(CompoundPrincipal principal, Tree<? extends T> entities) {
        T instance = entities.node();
        return stores.newTransaction(principal, instance);
    }
    
    protected String user(Principal principal) {
        String user = null;
        if (principal != null) {
            user = principal.getName();
        }
        return user;
    }
    
    private WebException alreadyExists() {
        return WebException.badRequest(Reason.reason("duplicateEntity",
                                                     new TranslatableMessage(ResourceTemplateMessages.class,
                                                                             "EntityTreeStorageBase.0",
                                                                             "Entity already exists")));
    }
    
    private boolean isBuiltIn(T existing) {
        EntityType type = existing.metadata().entityType();
        return type != null && type == EntityType.BUILTIN;
    }
    
    private void parentId(PK id, Tree<? extends T> child) {
        if (child.node() instanceof HasParent) {
            ((HasParent)child.node()).parentId(id);
        }
    }
    
    /**
     * Stores one node and its subtree and returns the node's stored id. UPDATE requires an
     * entityId that names a current entity. Every mode looks for a matching entity through
     * ExistingEntities and reuses its id if one is found.
     */
    private <CT extends GenericEntity<PK>> PK store(CompoundPrincipal principal, Transaction txn, PK entityId,
                                                    Tree<? extends T> entities, StoreMode mode) {
        long now = System.currentTimeMillis();
        String user = user(principal);
        
        T instance = entities.node();
        Class<T> type = typeOf(instance);
        
        switch (mode) {
        // The target id is set on the instance before the duplicate check, so the checker sees the
        // entity being updated.
        case UPDATE:
            instance.id(entityId);
            break;
        default:
            break;
        }
        
        T current = entity(txn, principal, entityId, type);
        T existing = checker.exists(txn, principal, instance);
        
        PK id = null;
        
        switch (mode) {
        case CREATE:
            // CREATE rejects any matching entity and stamps the new entity as LOCAL, with a fresh
            // GUID and its creator.
            if (existing != null) {
                throw alreadyExists();
            }
            instance.metadata().entityType(EntityType.LOCAL).guid(UUIDs.uuid()).createdBy(user, now);
            break;
        case UPDATE: {
                if (current == null) {
                    throw WebException.notFound();
                }
                // An existing match with another id means the update would collide with a
                // different entity.
                if (existing != null && !current.id().equals(existing.id())) {
                    throw alreadyExists();
                }
                id = current.id();
                if (!id.equals(instance.id())) {
                    throw alreadyExists();
                }
                if (isBuiltIn(current)) {
                    throw WebException.forbidden();
                }
                // Keeps the original creator and creation time. No break follows, so UPDATE falls
                // through into the OVERWRITE branch below.
                instance.metadata().createdBy(current.metadata().createdBy(), current.metadata().created());
            }
            
        case OVERWRITE:
            // Reached by both OVERWRITE and UPDATE. An OVERWRITE with no match creates a LOCAL
            // entity; an update, or an overwrite of a match, records who changed it and when,
            // unless the match is built in. CACHE has no case, so its metadata is left as given.
            if (existing == null && mode != StoreMode.UPDATE) {
                instance.metadata().entityType(EntityType.LOCAL).createdBy(user, now);
            } else {
                if (existing != null && isBuiltIn(existing)) {
                    throw WebException.forbidden();
                }
                
                instance.metadata().updatedBy(user, now);
            }
            break;
        case BUILTIN:
            instance.metadata().entityType(EntityType.BUILTIN);
            break;
        }
        
        // Reusing the matched id makes the store replace that entity instead of adding a second
        // one.
        if (id == null && existing != null) {
            id = existing.id();
            instance.id(id);
        }
        id = stores.store(mode, txn, principal, instance).id();
        
        // CACHE and BUILTIN children keep their parent's mode. For any other mode each child is
        // stored as OVERWRITE, so existing children are replaced rather than rejected.
        StoreMode childMode = StoreMode.OVERWRITE;
        if (mode == StoreMode.CACHE || mode == StoreMode.BUILTIN) {
            childMode = mode;
        }
        
        // process children after top level entity and get id containing deleted/obsolete children
        ChangeSet<PK> modifiedChildren = null;
        Iterable<PK> childIds = null;
        // The child id iterable is closed even if building the change set fails.
        try {
            childIds = stores.childIds(txn, principal, type, id);
            modifiedChildren = ChangeSet.changeSet(childIds);
        } finally {
            Closeables.close(childIds);
        }
        
        Class<CT> childType = null;
        // Each child gets this node's id as its parent before it is stored. It is stored with a
        // null entityId, so children are matched only through the duplicate check.
        for (Tree<? extends T> child : entities) {
            childType = (Class<CT>)child.node().getClass();
            
            // populate parent before merging children
            parentId(id, child);
            
            PK childId = store(principal, txn, null, child, childMode);
            modifiedChildren.modified(childId);
        }
        // unless we looked at children, then we delete all children
        if (childType == null) {
            stores.deleteChildren(txn, principal, type, id);
        } else {
            // only delete the difference in children from the previous store.
            Iterable<PK> removedChildren = modifiedChildren.removed();
            for (PK removed : removedChildren) {
                stores.delete(txn, principal, childType, removed);
            }
        }
        return id;
    }
    
    private Class<T> typeOf(T instance) {
        return (Class<T>)instance.getClass();
    }
}
