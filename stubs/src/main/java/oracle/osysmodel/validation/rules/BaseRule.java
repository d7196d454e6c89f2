// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.validation.rules;

import model.SystemInstance;
import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;

/** A check of a system's configuration. */
public abstract class BaseRule {
    protected SystemInstance config;
    protected String successMessage;

    protected BaseRule(SystemInstance config) {
        this.config = config;
    }

    public abstract RuleResult invoke() throws ConfigValidationException;
}
