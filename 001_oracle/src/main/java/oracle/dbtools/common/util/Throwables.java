/*
 * Prints each frame of a stack on its own line as a tab, 'at ' and the frame; a null stack prints
 * nothing.
 */
package oracle.dbtools.common.util;

import java.io.PrintStream;

/**
 * Prints stack traces.
 */
public final class Throwables {
    public static void stackTrace(PrintStream out, StackTraceElement[] stack) {
        if (stack != null) {
            for (StackTraceElement frame : stack) {
                out.println("\tat " + frame);
            }
        }
    }
}
