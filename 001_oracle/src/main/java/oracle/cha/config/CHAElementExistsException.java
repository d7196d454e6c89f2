package oracle.cha.config;

/** Generic exception used when a configuration element being inserted
 * already exists
 */
public class CHAElementExistsException extends Exception {
	/**
	 * A checked exception, unlike CHAConfigException, so callers must catch or declare it.
	 */
	public CHAElementExistsException(){
		super();
	}
	public CHAElementExistsException( String msg ){ 
		super( msg );
	}
}
