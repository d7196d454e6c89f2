// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.cmdtranslator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.common.AbstractBaseTarget;

/** The targets a command runs for: the primary one first, then those around it. */
public class CommandContext {
	private final List<AbstractBaseTarget> targets = new ArrayList<AbstractBaseTarget>();

	public CommandContext(AbstractBaseTarget primary, AbstractBaseTarget... others) {
		targets.add(primary);
		targets.addAll(Arrays.asList(others));
	}

	public AbstractBaseTarget getPrimaryTarget() {
		return targets.get(0);
	}

	public AbstractBaseTarget getFirstTarget(Class<? extends AbstractBaseTarget> type) {
		for (AbstractBaseTarget t : targets)
			if (type.isInstance(t))
				return t;
		return null;
	}

	public AbstractBaseTarget getTarget(Class<? extends AbstractBaseTarget> type) {
		return getFirstTarget(type);
	}
}
