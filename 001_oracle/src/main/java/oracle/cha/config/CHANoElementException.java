package oracle.cha.config;

/** Generic exception used when a requested configuration element cannot be
 * found within a configuration instance
 * <p>
 *
 * <br/>
 * 
 */
public class CHANoElementException extends Exception {
	/**
	 * Thrown by lookups such as getDatabase and getCluster when nothing matches.
	 */
	public CHANoElementException(){
		super();
	}
	public CHANoElementException( String msg ){ 
		super( msg );
	}
}
