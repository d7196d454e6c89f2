/*
 * Returns SQLcl's version string, fixed in code, and a state value read through Versions.
 */
package oracle.dbtools.versions;

public final class SQLclVersion {
    
    private static final String SQLCLVERSION = "12.2.0.1.0";  

    public static String getSQLclVersion() {
        return SQLCLVERSION;
    }
    public static String getSQLclState() {
        // Unlike the version, the state is looked up by key.
        return Versions.getString("SQLclVersion.STATE"); 
    }
}
