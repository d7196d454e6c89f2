/*
 * An immutable value that holds three things: a constraint, the realm whose authenticators check
 * the request, and the logon realm that handles refusals. A null realm or a null logon realm is
 * replaced by its NONE constant. As a result, realm() and logonRealm() never return null. equals
 * and hashCode both use all three fields, so two configs built from the same arguments are
 * interchangeable.
 */
package oracle.dbtools.rt.authentication;

import oracle.dbtools.rt.web.SecurityConstraint;

public class SecurityConfig {

	public SecurityConfig(SecurityConstraint constraint, AuthenticationRealm realm, LogonRealm logonRealm) {
		super();
		this.constraint = constraint;
		// Substituting NONE means AuthenticationService.authenticate looks up a real enum key
		// instead of null.
		if (realm == null) {
			this.scope = AuthenticationRealm.NONE;
		} else {
			this.scope = realm;
		}
		if (logonRealm == null) {
			this.logonRealm = LogonRealm.NONE;
		} else {
			this.logonRealm = logonRealm;
		}

	}

	private final SecurityConstraint constraint;

	private final LogonRealm logonRealm;

	private final AuthenticationRealm scope;

	public SecurityConstraint constraint() {
		return constraint;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SecurityConfig other = (SecurityConfig) obj;
		if (constraint != other.constraint) {
			return false;
		}
		if (logonRealm == null) {
			if (other.logonRealm != null) {
				return false;
			}
		} else if (!logonRealm.equals(other.logonRealm)) {
			return false;
		}
		if (scope != other.scope) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((constraint == null) ? 0 : constraint.hashCode());
		result = prime * result + ((logonRealm == null) ? 0 : logonRealm.hashCode());
		result = prime * result + ((scope == null) ? 0 : scope.hashCode());
		return result;
	}

	public LogonRealm logonRealm() {
		return logonRealm;
	}

	public AuthenticationRealm realm() {
		return scope;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SecurityConfig [constraint=");
		builder.append(constraint);
		builder.append(", realm=");
		builder.append(scope);
		// The label logonConfig names the logonRealm field.
		builder.append(", logonConfig=");
		builder.append(logonRealm);
		builder.append("]");
		return builder.toString();
	}

}
