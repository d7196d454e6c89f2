/*
 * Translator configuration that reads classes from a database over JDBC. main() builds it from the
 * command line and runs the translator on an Application; the class path it supplies is a
 * ConnectionClassPath, and findEnvironment installs a JDBCTranslationEnvironment. The connection
 * is opened lazily on first use with the thin or OCI8 connection string and the user and password
 * options. exit() closes that connection if one was opened, prints the transport statistics and
 * ends the process with the error report as status.
 */
package oracle.jaccelerator.client.jvmc;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.aurora.ncomp.java.ClassPath;
import oracle.aurora.ncomp.jvmc.Application;
import oracle.aurora.ncomp.jvmc.TranslationConfiguration;
import oracle.aurora.ncomp.jvmc.Translator;
import oracle.jaccelerator.client.ConnectionFactory;

public class JDBCTranslationConfiguration extends TranslationConfiguration 
{
    public static void main(String[] argv) {
        JDBCTranslationConfiguration cfg = new JDBCTranslationConfiguration(argv);
        new Translator(cfg).translate(new Application(cfg));
    }

	private Object connection = null;	

    /**
     * Opened once on first request and reused afterwards; if opening fails, computeConnection ends
     * the process through exit() instead of returning.
     */
    public Object getConnection() {
		if (connection == null) connection = computeConnection();
		return connection;
    }
		
    protected Object computeConnection() {
		Connection conn = null;	
		// -thin selects ConnectionFactory.thinConnectionString; otherwise the OCI8 string is used.
		String s = 	useThinDriver() ? ConnectionFactory.thinConnectionString :
							ConnectionFactory.connectionString;
		try {
			conn = ConnectionFactory.getConnection(s, getUser(), getPassword());
		} catch (Exception e) {
            error("Can not connect as "+
            		s+" "+getUser());
            exit();
        }
        
        return conn;
    }


    public JDBCTranslationConfiguration(String[] argv) {
		super("JDBC TranslationConfiguration", argv);
    }

	/**
	 * Classes are looked up through the database connection rather than the file system.
	 */
	protected ClassPath computeClassPath() {
		return new ConnectionClassPath(this);
	}

	// ============================================================
	// user
	// ============================================================
	
	private String user = "scott";

  	public void setUser(String user) {	
  		this.user = user; 
  	}
  	
   public String getUser() { return user; }

	// ============================================================
	// password
	// ============================================================
	
	private String password = "tiger";

  	public void setPassword(String password) {	
  		this.password = password; 
  	}
  	
   public String getPassword() { return password; }

	// ============================================================
	// dumpAttributes
	// ============================================================
	
	private boolean dumpAttributes = false;

   /**
    * When false, ConnectionClassPath reads an existing class_attributes.txt instead of downloading
    * it first.
    */
   public boolean dumpAttributes() 		{ return dumpAttributes; }
   public void dumpAttributes(boolean value) 	{ dumpAttributes = value; }

	// ============================================================
	// useThinDriver
	// ============================================================
	
	private boolean useThinDriver = false;

   public boolean useThinDriver() 		{ return useThinDriver; }
   public void useThinDriver(boolean value) 	{ useThinDriver = value; }

	// ============================================================
	// command line switches
	// ============================================================

 	protected boolean parseCommandLineOption() {
		// Options the base class recognises take priority; i is the inherited cursor into argv,
		// and options that take a value step past it with ++i.
		if (super.parseCommandLineOption()) return true;
		
		if (getArgv()[i].startsWith("-")) 
        {
            // e.g. "-user u1" sets the user and consumes two arguments; "-user" as the last
            // argument reports an error, prints usage and exits.
            if (getArgv()[i].equals("-user")) {
                if (i + 1 < getArgv().length) {
                    setUser(getArgv()[++i]);
                    return true;
                } else {
                    error(getArgv()[i] + " requires argument");
                    usage();
                    exit();
                }
            }
            
            if (getArgv()[i].equals("-password")) {
                if (i + 1 < getArgv().length) {
                    setPassword(getArgv()[++i]);
                    return true;
                } else {
                    error(getArgv()[i] + " requires argument");
                    usage();
                    exit();
                }
            }

            if (getArgv()[i].equals("-dumpAttributes")) {
				dumpAttributes(true);
                return true;
            }

            // -thin and -oci8 set the same flag, so whichever appears last wins.
            if (getArgv()[i].equals("-thin")) {
				useThinDriver(true);
                return true;
            }

            if (getArgv()[i].equals("-oci8")) {
				useThinDriver(false);
                return true;
            }
        }
		// Unrecognised options return false so the caller can handle them.
		return false;
	}

	protected void usage() {
		super.usage();
		System.err.println("\t-user                 user name for database connection");
		System.err.println("\t-password             password for database connection");
		System.err.println("\t-dumpAttributes       dump full closure of module classes with attributes");
		System.err.println("\t-thin                 use Thin JDBC Driver");
		System.err.println("\t-oci8                 use OCI-8 JDBC Driver");
	}

    protected void exit() {
    	// close connection:
		if (connection != null) {
			System.out.println("-- closing connection: "+connection);
			try {
				ConnectionFactory.closeConnection(connection);
			} catch (SQLException ee) {
			};
			System.out.println("-- closed connection: "+connection);
		}
		System.out.println(BlobClassFile.statistics());
        // The process exit status is whatever reportErrors() returns.
        System.exit(reportErrors());
    }

	// ============================================================
	// environment
	// ============================================================

    public void findEnvironment() {
        setEnv(new JDBCTranslationEnvironment().init(this));
    }


}
