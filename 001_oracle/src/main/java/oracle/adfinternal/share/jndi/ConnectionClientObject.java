/*
 * Holds client state for connections: JNDI references keyed by name, and connection pools keyed by
 * connection type. Each constructor copies entries into this object's own fresh maps, so later
 * puts here do not change the source maps. The Reference and pool values themselves are shared
 * with the source rather than copied.
 */
package oracle.adfinternal.share.jndi;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Reference;

public class ConnectionClientObject {
    private Map<String, Reference> referencesMap = new HashMap<String, Reference>(10);
    private Map<String,Object> connPoolMap = new HashMap<String,Object>();

    public ConnectionClientObject() {}
    
    public ConnectionClientObject(Map<String, Reference> initialReferencesMap) {
        if (null != initialReferencesMap && !initialReferencesMap.isEmpty()) {
            referencesMap.putAll(initialReferencesMap);
        }
    }
    
    /**
     * Copies both maps from the given object; a null argument leaves both maps empty.
     */
    public ConnectionClientObject(ConnectionClientObject initialConnectionClientObject) {
        if (null != initialConnectionClientObject) {
            Map<String, Reference> initialReferencesMap = initialConnectionClientObject.getReferencesMap();
            if (null != initialReferencesMap && !initialReferencesMap.isEmpty()) {
                referencesMap.putAll(initialReferencesMap);
            }
            Map<String,Object> connObjPoolMap = initialConnectionClientObject.connPoolMap;
            if (null != connObjPoolMap && !connObjPoolMap.isEmpty()) {
                connPoolMap.putAll(connObjPoolMap);
            }
        }
    }

    /**
     * Returns the live map, so callers that add or remove references change this object directly.
     */
    public Map<String, Reference> getReferencesMap() {
        return referencesMap;
    }

    public Object getConnectionPool(String connType) {
        return connPoolMap.get(connType);
    }

    /**
     * Replaces any pool already stored for the same type.
     */
    public void setConnectionPool(String connType, Object connPool) {
        connPoolMap.put(connType, connPool);
    }
}
