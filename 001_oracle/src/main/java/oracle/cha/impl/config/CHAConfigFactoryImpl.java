package oracle.cha.impl.config;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.cha.config.CHAConfig;
import oracle.cha.config.CHAConfigException;
import oracle.cha.config.CHAHandleConfig;

/** Factory to return an handle to access configuration data. */
public class CHAConfigFactoryImpl {
    private static CHAConfigFactoryImpl s_instance;
    /**
     * Static, so one connection is shared by all users. The last call to getConfig(conn) or
     * setConn decides which connection is used.
     */
    private static Connection mgmtdbConn = null;
    private static final String	chaUser ="cha";

    public static synchronized CHAConfigFactoryImpl getInstance(){
        if (null == s_instance)
            s_instance = new CHAConfigFactoryImpl();
        return s_instance;
    }

    /**
     * Replaces the stored connection as a side effect, which changes what later getConfig() calls
     * read from.
     */
    public CHAConfig getConfig( Connection conn ) throws CHAConfigException {
        mgmtdbConn = conn;
        return new CHAConfigImpl(mgmtdbConn);
    }

    /** Get an CHA configuration handle on the specified connection. */
    public CHAHandleConfig handleConfig( Connection conn ) throws SQLException {
        // creates new handle
        CHAHandleConfig hcfg = new CHAHandleConfigImpl(conn);
        // Unlike getConfig(conn), this leaves the stored connection unchanged.
        return hcfg;
    }

    public void setConn( Connection conn ) {
        mgmtdbConn = conn;
    }

    public static String getCHAUser(){ return chaUser; } 
    
    /*
     * Will assume that setConn() has been called, in which case,
     * it will return the CHAConfig instance for the already set connection
     * otherwise, it will throw an error saying to set connection instance. 
     */
    public CHAConfig getConfig() throws CHAConfigException{
        // The stored connection is null if neither setConn nor getConfig(conn) ran, or if null was
        // passed to either. In that case this throws CHAConfigException.
        CHAConfig cfg = null;
        if( null == mgmtdbConn ) 
            throw new CHAConfigException("invalid connection\n");
        else
            cfg = new CHAConfigImpl(mgmtdbConn);
        return cfg;
    }

}
