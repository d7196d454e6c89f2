// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.validation;

import java.util.Collections;
import java.util.List;

import oracle.osysmodel.validation.rules.BaseRule;

/** The outcome of a rule: TRUE passed, FALSE failed, null could not be checked; with causes. */
public class RuleResult {
    private final BaseRule rule;
    private final Boolean result;
    private final List<Cause> causes;

    public RuleResult(BaseRule rule) {
        this(rule, Boolean.TRUE, Collections.<Cause>emptyList());
    }

    public RuleResult(BaseRule rule, Boolean result, List<Cause> causes) {
        this.rule = rule;
        this.result = result;
        this.causes = causes;
    }

    public Boolean getResult() {
        return result;
    }

    public List<Cause> getCauses() {
        return causes;
    }
}
