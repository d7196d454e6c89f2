/*
 * Carries a module and action as a principal whose name joins the two with a slash. The private
 * constructor means instances come only from the metrics factory.
 */
package oracle.dbtools.common.jdbc;

import java.security.Principal;

import oracle.dbtools.common.util.CompoundPrincipal;

/**
 * The module and action a call reports to the database, for its session statistics.
 */
public final class JDBCMetricsPrincipal implements Principal {

    private JDBCMetricsPrincipal(String module, String action) {
        this.module = module;
        this.action = action;
    }

    public static JDBCMetricsPrincipal metrics(CompoundPrincipal principal, String module, String action) {
        return new JDBCMetricsPrincipal(module, action);
    }

    @Override
    public String getName() {
        // For module "orders" and action "list" the name is "orders/list".
        return module + "/" + action;
    }

    private final String module;
    private final String action;
}
