package oracle.cha.config;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.cha.impl.config.CHAConfigFactoryImpl;

/** Factory to return an handle to access configuration data. 
 * 
 * <br/>
 * 
 */
public class CHAConfigFactory {
    /**
     * Created lazily. getInstance is synchronized, so only one instance is ever built.
     */
    private static CHAConfigFactory s_instance;

    /**
     * Despite the s_ prefix this is an instance field, set once from the shared impl singleton.
     */
    private CHAConfigFactoryImpl	s_factoryImpl;

    private CHAConfigFactory(){
    	s_factoryImpl = CHAConfigFactoryImpl.getInstance();
    }

    public static synchronized CHAConfigFactory getInstance(){
        if (null == s_instance)
            s_instance = new CHAConfigFactory();
        return s_instance;
    }

    /**
     * Each call builds a fresh configuration and also makes conn the connection later used by
     * getConfig().
     */
    public CHAConfig getConfig( Connection conn ) throws CHAConfigException {
        return s_factoryImpl.getConfig( conn );
    }

    /** Get an CHA configuration handle on the specified connection. 
     * @param conn - connection to Grid Management DB
     * @return configuration handle
     * @throws SQLException 
     */
    public CHAHandleConfig handleConfig( Connection conn ) throws SQLException {
        return s_factoryImpl.handleConfig(conn);
    }

    /** Gets the CHA schema user.
     * @return database schema user id
     */
    public static String getCHAUser(){
        return CHAConfigFactoryImpl.getCHAUser();
    }

    /**
     * Set the connection handle.
     */
    public void setConn( Connection conn ) {
        // The impl stores the connection statically, so every user of the factory shares it.
        s_factoryImpl.setConn(conn);
    }
    
    /**
     * Gets configuration handle for a connection
     * set by a prior call to {@link #setConn(Connection)}.
     * @return configuration handle to cha repository
     * @throws CHAConfigException, probably because a prior call to 
     * {@link #setConn(Connection)} was skipped.
     */
    public CHAConfig getConfig() throws CHAConfigException{
        return s_factoryImpl.getConfig();
    }

}
