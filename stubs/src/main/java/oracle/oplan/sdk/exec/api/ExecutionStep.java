// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.exec.api;

import java.util.ArrayList;
import java.util.List;

import model.common.Host;
import oracle.opatch.system.automation.jaxb.ActionType;

/** One step of a plan: the command lines run for an action on a host. */
public class ExecutionStep {
    private final ActionType action;
    private Host host;
    private final List<Command> command = new ArrayList<Command>();

    public ExecutionStep(ActionType action, Host host) {
        this.action = action;
        this.host = host;
    }

    public Host getHost() {
        return host;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public List<Command> getCommand() {
        return command;
    }

    public static class Command {
        private final String value;

        public Command(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
