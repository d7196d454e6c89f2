// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.oplan;

import model.common.AbstractBaseTarget;

/** Maps a target type name of the automation (a model class name) to its class. */
public class SystemModelUtils {
    private static final String[] PACKAGES = { "model.common.", "model.db_crs." };

    @SuppressWarnings("unchecked")
    public static Class<? extends AbstractBaseTarget> getClassForType(String type) {
        for (String pkg : PACKAGES) {
            try {
                return (Class<? extends AbstractBaseTarget>) Class.forName(pkg + type);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        return AbstractBaseTarget.class;
    }
}
