/*
 * Gives services a query field that ServiceLocator fills when it creates a subclass instance.
 */
package oracle.dbtools.common.query;

import oracle.dbtools.common.service.model.Reference;

/**
 * Base of the services that run queries: the locator hands in the query provider.
 */
public abstract class UsesQuery {

    @Reference
    protected QueryProvider query;
}
