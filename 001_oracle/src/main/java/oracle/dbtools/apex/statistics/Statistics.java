/*
 * Keeps a single process-wide pair of bounded lists, one of log lines and one of errors. All
 * access goes through synchronized methods on the one instance. Readers get a snapshot through
 * getReport.
 */
package oracle.dbtools.apex.statistics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The recent log lines and errors of the runtime, the latest {@value #LIMIT} of each, shared by
 * the whole program.
 */
public final class Statistics {

    /**
     * A private constructor makes INSTANCE the only object.
     */
    private Statistics() {
    }

    public static Statistics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String line) {
        add(logs, line);
    }

    public synchronized void error(ErrorMessage error) {
        add(errors, error);
    }

    public synchronized void clearLogging() {
        logs.clear();
    }

    public synchronized void clearErrorMessages() {
        errors.clear();
    }

    /** A copy of the lines and errors as they stand, oldest first. */
    public synchronized Report getReport() {
        // The lists are copied while the lock is held, so later logging never changes a Report
        // already returned.
        return new Report(new ArrayList<>(logs), new ArrayList<>(errors));
    }

    /**
     * Called only under the caller's lock. Adding the 501st item drops the oldest one, so each
     * list holds at most LIMIT items, newest last.
     */
    private static <T> void add(LinkedList<T> list, T item) {
        list.add(item);
        if (list.size() > LIMIT) {
            list.removeFirst();
        }
    }

    public static final class Report {
        Report(List<String> logs, List<ErrorMessage> errors) {
            this.logs = logs;
            this.errors = errors;
        }

        public List<String> getLogs() {
            return logs;
        }

        public List<ErrorMessage> getErrors() {
            return errors;
        }

        private final List<String> logs;
        private final List<ErrorMessage> errors;
    }

    private final LinkedList<String> logs = new LinkedList<>();
    private final LinkedList<ErrorMessage> errors = new LinkedList<>();

    /**
     * Package-private, so code in this package can see the cap.
     */
    static final int LIMIT = 500;
    private static final Statistics INSTANCE = new Statistics();
}
