// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.db.validation.causes;

import java.util.List;

import model.BaseClass;
import oracle.osysmodel.validation.Cause;

public class NoRACinstances extends Cause {
    public NoRACinstances(List<BaseClass> entities, String message) {
        super(entities, message);
    }
}
