/*
 * Resolves the script runner's working directory from the context property script.runner.cd,
 * falling back to the JVM's user.dir when it is unset.
 */
package oracle.dbtools.common.utils;

import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;

/**
 * File helpers of the script runner commands.
 */
public final class FileUtils {
    /** The session's current directory, or the process's when it has none. */
    public static String getCWD(ScriptRunnerContext ctx) {
        Object cd = ctx.getProperty("script.runner.cd");
        return cd != null ? cd.toString() : System.getProperty("user.dir");
    }
}
