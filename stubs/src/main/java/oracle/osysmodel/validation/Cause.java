// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.validation;

import java.util.List;

import model.BaseClass;

/** Why a rule did not pass: the entities concerned and a message. */
public class Cause {
    private final List<BaseClass> entities;
    private final String message;

    public Cause(List<BaseClass> entities, String message) {
        this.entities = entities;
        this.message = message;
    }

    public List<BaseClass> getEntities() {
        return entities;
    }
}
