/*
 * Serializable principal whose name is a single identifier string. Equality, hash code and text
 * form all come from that one string, which may be null.
 */
package oracle.dbtools.common.ecid;

import java.io.Serializable;
import java.security.Principal;

public class ECIDPrincipal implements Principal, Serializable {

    public ECIDPrincipal(String ecid) {
        this.ecid = ecid;
    }

    /**
     * Two principals are equal only when both are exactly this class, so subclasses never match,
     * and their strings are equal or both null.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null) {
            return false;
        }
        if(getClass() != obj.getClass()) {
            return false;
        }
        ECIDPrincipal other = (ECIDPrincipal)obj;
        if(ecid == null) {
            if(other.ecid != null) {
                return false;
            }
        } else if(!ecid.equals(other.ecid)) {
            return false;
        }
        return true;
    }

    @Override
    public String getName() {
        return ecid;
    }

    /**
     * A null string hashes to 31, and any other string to 31 plus its own hash, which keeps this
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((ecid == null) ? 0 : ecid.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ECIDPrincipal [ecid=");
        builder.append(ecid);
        builder.append("]");
        return builder.toString();
    }

    private final String ecid;

    private static final long serialVersionUID = -780823337049071042L;
}
