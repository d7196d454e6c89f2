package oracle.dbtools.plugin.api.cmdline;

import java.util.Map;

/**
 * A command of the command line; its {@link oracle.dbtools.plugin.api.cmdline.annotations.Command}
 * annotation names it and its options and arguments.
 */
public interface CommandProvider {

    /** Runs the command with the values of its options and arguments, by name. */
    void execute(Map<String, Object> values) throws Exception;
}
