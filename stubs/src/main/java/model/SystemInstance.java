// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model;

import java.util.ArrayList;
import java.util.List;

import model.common.AbstractBaseTarget;

/** The entities of one system and its top target. */
public class SystemInstance {
    private final List<BaseClass> entities = new ArrayList<BaseClass>();
    private AbstractBaseTarget top;

    public List<BaseClass> getEntities() {
        return entities;
    }

    public AbstractBaseTarget getTop() {
        return top;
    }

    public void setTop(AbstractBaseTarget top) {
        this.top = top;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getTargetsOfType(Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (BaseClass bc : entities)
            if (type.isInstance(bc))
                found.add((T) bc);
        return found;
    }
}
