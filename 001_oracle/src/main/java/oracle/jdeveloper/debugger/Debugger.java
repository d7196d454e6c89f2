package oracle.jdeveloper.debugger;

/**
 * Set the root dir before startListening; the launch page is written there.
 */
public interface Debugger {
    
    void setRootDir(String dir);         // rootdir location
    void addServlet(String Url,          // e.g. /servlet
                    String className);   // servlet class name
    /**
    * Starts the webserver.
    *
    */
    void startListening();
    
    /**
    * Stops the webserver.  Cleanup call to Jup.
    *
    */
    void stopListening();
}
