/*
 * Looks up a frame on the current thread's stack, either a fixed number of frames above the caller
 * or the first frame past a run of frames from given classes.
 */
package oracle.dbtools.common.util;

/**
 * Finds the caller of a method on the current thread's stack.
 */
public final class CallStacks {
    /** The frame {@code depth} frames above the caller of this method (0 is that caller). */
    public static StackTraceElement caller(int depth) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Index 0 is taken to be getStackTrace and index 1 this method, so depth 0 gives index 2,
        // the caller. A depth beyond the stack is clamped to the bottom frame.
        return stack[Math.min(depth + 2, stack.length - 1)];
    }

    /** The first frame, below the frames of the given classes, that belongs to none of them. */
    public static StackTraceElement caller(Class<?>... skipped) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        boolean inSkipped = false;
        // A frame counts only after at least one skipped-class frame has been seen. Frames between
        // the caller and the first skipped frame are passed over, and when none follow, the bottom
        // frame is returned.
        for (int i = 2; i < stack.length; i++) {
            boolean skip = false;
            for (Class<?> type : skipped) {
                skip |= type.getName().equals(stack[i].getClassName());
            }
            if (skip) {
                inSkipped = true;
            } else if (inSkipped) {
                return stack[i];
            }
        }
        return stack[stack.length - 1];
    }
}
