/*
 * A SQLException subtype for configuration failures, so handlers of SQLException also catch it;
 * constructors pass message and cause up.
 */
package oracle.cha.config;

import java.sql.SQLException;

public class CHAConfigException extends SQLException {
	public CHAConfigException(){
		super();
    }
	public CHAConfigException(String msg){
		super(msg);
    }
	public CHAConfigException(String msg, Throwable exp){
		super(msg, exp);
    }
	public CHAConfigException(Throwable exp){
		super(exp);
    }
}
