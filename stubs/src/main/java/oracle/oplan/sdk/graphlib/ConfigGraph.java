// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.graphlib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.common.Host;

/** The targets of a system and the links between them that it was given. */
public class ConfigGraph {
    private final SystemInstance systemInstance;
    private final Map<AbstractBaseTarget, List<AbstractBaseTarget>> links =
        new HashMap<AbstractBaseTarget, List<AbstractBaseTarget>>();
    private Host localHost;

    public ConfigGraph(SystemInstance systemInstance) {
        this.systemInstance = systemInstance;
    }

    public SystemInstance getSystemInstance() {
        return systemInstance;
    }

    public AbstractBaseTarget getRootVertex() {
        return systemInstance.getTop();
    }

    /** Links two targets both ways. */
    public void connect(AbstractBaseTarget a, AbstractBaseTarget b) {
        linksOf(a).add(b);
        linksOf(b).add(a);
    }

    private List<AbstractBaseTarget> linksOf(AbstractBaseTarget t) {
        List<AbstractBaseTarget> l = links.get(t);
        if (l == null)
            links.put(t, l = new ArrayList<AbstractBaseTarget>());
        return l;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getConnectedTargets(AbstractBaseTarget target, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (AbstractBaseTarget t : linksOf(target))
            if (type.isInstance(t))
                found.add((T) t);
        return found;
    }

    public <T> List<T> getTargets(Class<T> type, String stripe) {
        return systemInstance.getTargetsOfType(type);
    }

    public Host getLocalHost() {
        return localHost;
    }
}
