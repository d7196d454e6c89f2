package oracle.dbtools.common.ecid;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import oracle.dbtools.common.UnrecoverableException;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Identifiers;

/**
 * Utilities for establishing and tying into providers so that we have the concept of a
 * unique request or thread ID for logging and other purposes.
 */
public abstract class ECIDPrincipals {

    /**
     * Returns {@link ECIDPrincipal ECIDPrincipal} stored for
     * the given request on {@link HttpServletRequest HttpServletRequest} attribute with name {@link ECIDPrincipals#ECID_PRINCIPAL ECID_PRINCIPAL}.
     *
     * @param request request.
     * @param createIfMissing throws {@link IllegalStateException IllegalStateException} if the principal is not stored on the request and this is {@code false}.
     * @return ECIDPrincipal for the given request.
     */
    public static ECIDPrincipal ecidPrincipal(HttpServletRequest request, boolean createIfMissing) {
        // The request attribute caches the principal, so every call for one request returns the
        // same instance.
        ECIDPrincipal ecidPrincipal = (ECIDPrincipal)request.getAttribute(ECID_PRINCIPAL);
        if(ecidPrincipal == null) {
            if(!createIfMissing) {
                // This is the strict mode: callers that expect the principal to have been set
                // earlier fail instead of creating one.
                throw new IllegalStateException();
            }
            ecidPrincipal = ecidPrincipal();
            request.setAttribute(ECID_PRINCIPAL, ecidPrincipal);
        }
        return ecidPrincipal;
    }

    static ECIDPrincipal ecidPrincipal() {
        // The application server's context id is preferred, so log ids match the server's. A
        // random identifier is used only when none is available.
        String ecid = appServerEcid();
        if(ecid == null) {
            ecid = Identifiers.randomIdentifier();

        }
        return new ECIDPrincipal(ecid);
    }

    private static String appServerEcid() {
        return weblogicEcid();
    }

    private static String weblogicEcid() {
        try {
            // Reflection avoids a compile-time dependency on WebLogic. When the class is absent or
            // the call fails, the resulting UnrecoverableException becomes null.
            Object result = invoke("weblogic.diagnostics.context.DiagnosticContextHelper", "getContextId");
            return (String)result;
        } catch(UnrecoverableException e) {
            return null;
        }
    }

    private static Object invoke(String className, String methodName) {
        try {
            Class<?> clazz = Class.forName(className);
            Method m = clazz.getMethod(methodName);
            return m.invoke(null);
        } catch(Throwable t) {
            throw UnrecoverableException.unrecoverable(t);
        }
    }

    public static String ecid(CompoundPrincipal principal) {
        ECIDPrincipal ecid = principal.principal(ECIDPrincipal.class);
        if(ecid == null) {
            // The principal must already be present, and a missing one is reported as
            // IllegalStateException.
            throw new IllegalStateException();
        }
        return ecid.getName();
    }

    @Deprecated
    public static CompoundPrincipal ecidPrincipal(CompoundPrincipal principal) {
        ECIDPrincipal ecid = principal.principal(ECIDPrincipal.class);
        if(ecid == null) {
            ecid = ecidPrincipal();
            // The result of replace is returned rather than the argument.
            return principal.replace(ECIDPrincipal.class, ecid);
        }
        return principal;
    }

    static final String ECID_PRINCIPAL = "ECID-Principal";
}
