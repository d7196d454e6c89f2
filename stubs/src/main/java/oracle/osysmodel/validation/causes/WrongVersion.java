// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.validation.causes;

import java.util.List;

import model.BaseClass;
import oracle.osysmodel.validation.Cause;

public class WrongVersion extends Cause {
    public WrongVersion(List<BaseClass> entities, String message) {
        super(entities, message);
    }
}
