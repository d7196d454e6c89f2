package oracle.adfinternal.share.debug;

import java.util.Collections;
import java.util.Map;

import oracle.adf.share.ADFContext;

/**
 * This class contains various pieces of state describing the ADFContext scopes that are
 * potentially useful for debugging a session. This class is built and obtained
 * from AdfShareDebugFacadeImpl.getInfo.
 *
 * This class is NOT intended for use by external consumers thus package visibility.
 */
class AdfShareDebugInfo {
    private ADFContext adfContext;
    private Map applicationScope;
    private Map sessionScope;
    private Map requestScope;
    private Map viewScope;
    private int applicationScopeSize;
    private int sessionScopeSize;
    private int requestScopeSize;
    private int viewScopeSize;

    /**
     * Captures the current context's four scopes and their sizes, as they are at construction
     * time.
     */
    AdfShareDebugInfo() {
        super();

        try {
            ADFContext context = ADFContext.findCurrent();
            this.adfContext = context;
            this.applicationScope = context.getApplicationScope();
            this.applicationScopeSize = context.getApplicationScope().size();
            this.sessionScope = context.getSessionScope();
            this.sessionScopeSize = context.getSessionScope().size();
            this.requestScope = context.getRequestScope();
            this.requestScopeSize = context.getRequestScope().size();
            this.viewScope = context.getViewScope();
            this.viewScopeSize = context.getViewScope().size();
        } catch (Exception e) {
            this.adfContext = null;
            this.applicationScope = Collections.emptyMap();
            this.applicationScopeSize = 0;
            this.sessionScope = Collections.emptyMap();
            this.sessionScopeSize = 0;
            this.requestScope = Collections.emptyMap();
            this.requestScopeSize = 0;
            this.viewScope = Collections.emptyMap();
            this.viewScopeSize = 0;
        }
    }
}
