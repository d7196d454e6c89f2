package oracle.adfinternal.share.jndi;

import oracle.adf.share.jndi.AdfConnectionsJndiContext;

/**
 * AdfConnectionsJndiContextInternal extends AdfConnectionsJndiContext interface
 */
public interface AdfConnectionsJndiContextInternal extends AdfConnectionsJndiContext 
{
    /**
     * Clears the customizations associated with entry corresponding to
     * localJndiName specifed in this AdfConnectionsJndiContextInternal instance
     * @throws Exception
     */
    public void clearCustomizations() throws Exception;
}
