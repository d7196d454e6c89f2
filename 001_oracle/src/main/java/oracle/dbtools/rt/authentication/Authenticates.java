/*
 * Annotates a realm authenticator type at run time with the single realm it serves, as
 * ContainerLogonAuthenticator does for LOGON.
 */
package oracle.dbtools.rt.authentication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The realm a {@link RealmAuthenticator} authenticates.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Authenticates {
    AuthenticationRealm value();
}
