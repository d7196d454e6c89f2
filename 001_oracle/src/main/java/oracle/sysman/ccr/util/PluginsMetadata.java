package oracle.sysman.ccr.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.ccr.common.logging.Logger;

/**
 * Reads the mapping of plugin ids to target types from plugins.lst
 * and keeps it in memory.
 */
public class PluginsMetadata {
	private static Logger s_log = Logger.getInstance(PluginsMetadata.class);
	  
	private static final String PLUGINS_FILE = "plugins.lst";
	            
    private static HashMap s_pluginsTargettypeMap = null;
    private static boolean s_bPluginsMetadataInitialized = false;
    
    /**
     * Loads plugins.lst once, and later calls return at once. A read failure throws and leaves the
     * flag false, so the next call tries again.
     */
    private static void readPluginsMetadata() throws RuntimeException {
      if (s_bPluginsMetadataInitialized) return;
      // Synchronize in another step to make sure two parties don't try to initialize
      // the metadata simultaneously
      synchronized (PluginsMetadata.class) {
    	// Check again to make sure another party didn't initialize the map
        if (s_bPluginsMetadataInitialized) return;
        String homeDir = null;
      	String ccrHome = System.getProperty("CCR_HOME");      
      	if (ccrHome == null) {
      		homeDir = System.getProperty("ORACLE_HOME");        		
      	} else {
            // Drops the last four characters of CCR_HOME, e.g. "/u01/oh/ccr" becomes "/u01/oh".
            homeDir = ccrHome.substring(0, ccrHome.length() - 4);
      	}	  
      	// plugins.lst file resides in oracle home    
      	// get appropriate value of slashes according to the o/s
      	
    	// location of plugins.lst
        //=> $ORACLE_HOME/<live link dir>/sysman/plugins/plugins.lst
        String pluginFile = (FileSpec.catfile(new String[]{homeDir, UplinkPath.LIVE_LINK_DIR, "sysman", "plugins", PLUGINS_FILE}));        	

        // Now read metadata from plugins.lst into memory
    	Properties p = null;
        FileInputStream fis = null;
        try {
          fis = new FileInputStream(pluginFile);
        	
        	p = new Properties();
        	p.load(fis);
      	  	// Built fresh on each successful load.
      	  	s_pluginsTargettypeMap = new HashMap();
      	  	Enumeration e = p.propertyNames();
      	  	while (e.hasMoreElements()) {
      	  		String pluginId = (String) e.nextElement();
      	  		String targetTypes = p.getProperty(pluginId);
      	  		if (pluginId != null && targetTypes != null) {
      	  		    Vector pluginTargetTypes = new Vector();
      	  		    // Each value is a comma-separated list. For example, "a,b,,c" gives [a, b, c],
      	  		    // since StringTokenizer skips empty tokens, and an empty value gives an empty
      	  		    // list.
      	  		    StringTokenizer targetTypesTokenizer = new StringTokenizer(targetTypes, ",");
      	  		    while (targetTypesTokenizer.hasMoreTokens()) {
      	  			    pluginTargetTypes.add(targetTypesTokenizer.nextToken());
      	  		    }
      	  		    s_pluginsTargettypeMap.put(pluginId, pluginTargetTypes);
      	  		}
        	}
        }
          catch (IOException e) {
        	    throw new RuntimeException("Unable to read file: " + pluginFile + ". " + e.getMessage());
          }       	       
    	  s_bPluginsMetadataInitialized = true;
      }
    }

    /**
     * Call to get all the plugin ids in plugins.lst
     * @return Vector containing all plugin ids
     */
    public static Vector getAllPluginIds() throws RuntimeException {
    	readPluginsMetadata();
    	return new Vector(s_pluginsTargettypeMap.keySet());
    }    
    
    /**
     * For a given plugin id, get the list of target types part of that plugin
     * @param pluginId
     * @return list of target types
     */
    public static Vector getTargetTypeList(String pluginId) throws RuntimeException {
    	readPluginsMetadata();
    	// Returns null for an unknown id. The returned Vector is the one held in the map.
    	return (Vector) s_pluginsTargettypeMap.get(pluginId);
    }
    
    /**
     * Get pluginId supporting the target type
     * If the plugin id does not exist for this target type, or the metadata cannot be read,
     * we fall back on OCM's plugin id. 
     * @param targetType
     * @return plugin Id supporting the target type
     */
    public static String getPluginId(String targetType) throws RuntimeException {
    	// Never throws for unreadable metadata: it falls back to "ocm". When several plugins list
    	// the type, whichever the map iteration reaches first wins.
    	try {
    		readPluginsMetadata();
    	} catch (RuntimeException e) {
    		s_log.debug("DEV-WARN: Fall back to try using non-plugin elements for type \""+targetType+"\". " +
    				                    "Cannot read plugins metadata. " + e.getMessage());
    		return "ocm";
    	}
    	Iterator it = s_pluginsTargettypeMap.keySet().iterator();
    	while (it.hasNext()) {
    		String pluginId = (String) it.next();
    		Vector targetTypes = (Vector) s_pluginsTargettypeMap.get(pluginId);
    		if (targetTypes.contains(targetType)) {
    			return pluginId;
    		}
    	}
    	// default to ocm plugin if no plugin found
    	return "ocm";
    }
}
