package oracle.dbtools.rt.authentication;

import oracle.dbtools.rt.web.SecurityConstraint;

/**
 * The security configurations resources are served under.
 */
public final class SecurityConfigs {
    /** Anyone may use the resource. */
    public static final SecurityConfig NONE = new SecurityConfig(SecurityConstraint.NONE, AuthenticationRealm.NONE,
                                                                 LogonRealm.NONE);

    /** Only a user that the resource templates realm authenticates may use the resource. */
    public static final SecurityConfig SECURE_REST_SERVICE = new SecurityConfig(SecurityConstraint.SECURE_AND_AUTHENTICATED,
                                                                                AuthenticationRealm.RESOURCE_TEMPLATES,
                                                                                LogonRealm.NONE);
}
