/*
 * Loads the cluster and database configuration once, in the constructor, by running the same query
 * on cha_global_config_tbl twice. The first run uses the clusterware container type and yields at
 * most one cluster; the second uses the database container type and yields one database object per
 * row. The getters then serve these snapshots from memory without querying again. The deprecated
 * create, update and node methods throw UnsupportedOperationException.
 */
package oracle.cha.impl.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.cha.config.CHACluster;
import oracle.cha.config.CHAConfig;
import oracle.cha.config.CHAConfigException;
import oracle.cha.config.CHAConstants;
import oracle.cha.config.CHADBInstance;
import oracle.cha.config.CHADatabase;
import oracle.cha.config.CHANoElementException;
import oracle.cha.config.CHANode;

/**
 * Cluster configuration representation
 *
 */
public class CHAConfigImpl implements CHAConfig {
    /**
     * Stays null when the clusterware query returns no row; getCluster then throws
     * CHANoElementException.
     */
    private CHAClusterImpl clust = null; // config info.

    private List<CHADatabase> dbList = new LinkedList<CHADatabase>();

    private Connection mgmtdbConn;

    private static final Logger lg = Logger.getLogger(CHAConfigImpl.class.getPackage().getName());

    /**
     * Rows come back sorted by container name, so dbList keeps that order.
     */
    private static final String GLOB_CONFIG_READ_SQL =
            "SELECT * FROM cha_global_config_tbl WHERE containertype = ? ORDER BY containertype, containername";

    private static final String CNFG = "config";
    private static final String MONITOR = "MONITOR";
    private static final String CNTR_NAM = "containername";
    private static final String CURR_MDL = "currentmodel";

    /**
     * A failure in either query is logged, wrapped in CHAConfigException and thrown, so no partly
     * built object is returned.
     */
    public CHAConfigImpl(Connection conn)
            throws CHAConfigException {

        PreparedStatement ps = null;
        ResultSet rs = null;

        this.mgmtdbConn = conn;
        
        // cluster global config data.
        try{
            // Only the first row is used; any further clusterware rows are ignored.
            ps = conn.prepareStatement(GLOB_CONFIG_READ_SQL);
            ps.setString(1, CHAConstants.COMPSTR_CW);
            rs = ps.executeQuery();
            if( rs.next() ){
                clust = new CHAClusterImpl();
                clust.setClustName( rs.getString(CNTR_NAM));
                clust.setCurrentModel( rs.getString(CURR_MDL));
                // The config column decides monitoring: "MONITOR" in any letter case gives true,
                // while other text, null or empty gives false. For example, "monitor" turns
                // monitoring on and "STOPPED" turns it off.
                String config = rs.getString( CNFG );
                if( config!=null && config.length() != 0 )
                    clust.setMonitor( config.equalsIgnoreCase( MONITOR ));
                else
                    clust.setMonitor( false );
            }
        } catch(SQLException e){
            String msg=String.format("Error: Failed to read cluster global config data: %s", e.toString());
            lg.log(Level.SEVERE,msg);
            e.printStackTrace();
            throw new CHAConfigException(msg, e);
        } finally {
            // Closing in finally releases the first statement before ps and rs are reused for the
            // second query.
            CHACloseRSet(rs);
            CHACloseStmnt(ps);
        }

        // database global config data.
        try{
            ps = conn.prepareStatement(GLOB_CONFIG_READ_SQL);
            ps.setString(1, CHAConstants.COMPSTR_DB);
            rs = ps.executeQuery();
            // Each row becomes one database; rows with the same name would give duplicates, and
            // getDatabase then returns the first.
            while( rs.next() ){
                String dbName = rs.getString( CNTR_NAM );
                String config = rs.getString( CNFG );
                String curMdl = rs.getString( CURR_MDL );
                CHADatabaseImpl db = new CHADatabaseImpl();
                
                db.setDBName(dbName);
                db.setCurrentModel(curMdl);
                if( config!=null && config.length() != 0 )
                    db.setMonitor( config.equalsIgnoreCase( MONITOR ));
                else
                    db.setMonitor( false );
                dbList.add(db);
            }
        } catch(SQLException e){
            String msg=String.format("Error: Failed to read db global config data: %s", e.toString());
            lg.log(Level.SEVERE,msg);
            e.printStackTrace();
            throw new CHAConfigException(msg, e);
        } finally {
            CHACloseRSet(rs);
            CHACloseStmnt(ps);
        }
    }
    
	public CHACluster getCluster() throws CHANoElementException {
		if( clust == null ) throw new CHANoElementException();
		return clust;
	}

	/**
	 * Returns a new empty list on each call; nodes are not loaded.
	 */
	public List<CHANode> getNodes() {
        return new LinkedList<CHANode>();
    }

	/**
	 * Returns the live internal list, so changes made by the caller affect later getDatabase
	 * lookups.
	 */
	public List<CHADatabase> getDatabases(){ return dbList; }

	public CHANode getNode(String hostname) throws CHANoElementException {
	    throw new UnsupportedOperationException();
	}
	
	/**
	 * Does a linear, case-insensitive match on the name; for example, "orcl" finds a database
	 * stored as "ORCL". If nothing matches, it throws CHANoElementException.
	 */
	public CHADatabase getDatabase( String dbname ) throws CHANoElementException {
        for(CHADatabase db : dbList ){
            if( db.getDBName().equalsIgnoreCase(dbname ))
                return db;
        }
        throw new CHANoElementException();
	}

    /**
     * Both close helpers swallow every exception, so cleanup in finally cannot replace the
     * original SQLException.
     */
    private void CHACloseStmnt(PreparedStatement st) {
        try {
            if (st != null) st.close();
        } catch (Exception se2) {
        } // nothing we can do
    }

    private void CHACloseRSet(ResultSet rs) {
        try {
            if (rs != null) rs.close();
        } catch (Exception se2) {
        } // nothing we can do
    }
    
	@Deprecated
	public CHADatabase createDatabase( String dbname ) throws SQLException {
    	throw new UnsupportedOperationException();
	}

	@Deprecated
	public CHANode createNode( String hostname, String clustname ) throws SQLException {
    	throw new UnsupportedOperationException();
	}

	@Deprecated
	public CHADBInstance createDBInstance( String hostname,	String dbname,	String instname ) throws SQLException {
    	throw new UnsupportedOperationException();
	}

	@Deprecated
	public void updateDatabase( CHADatabase db )	throws SQLException {
    	throw new UnsupportedOperationException();
	}

	@Deprecated
	public void updateNode( CHANode nd) throws SQLException {
    	throw new UnsupportedOperationException();
	}

	@Deprecated
	public void updateDBInstance( CHADBInstance inst ) throws SQLException {
    	throw new UnsupportedOperationException();
	}
}
