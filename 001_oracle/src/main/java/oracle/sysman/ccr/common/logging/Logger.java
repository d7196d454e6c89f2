/*
 * Wraps a log4j logger per class; getInstance makes a new wrapper on every call, while log4j
 * returns the same underlying logger for the same class.
 */
package oracle.sysman.ccr.common.logging;

import oracle.sysman.ccr.common.MessageBundle;

/**
 * The collector's logger: a log4j logger per class, with messages either as text or as a message
 * ID of one of the collector's message bundles and its arguments.
 */
public class Logger {
    private final org.apache.log4j.Logger m_log;

    private Logger(Class c) {
        m_log = org.apache.log4j.Logger.getLogger(c);
    }

    public static Logger getInstance(Class c) {
        return new Logger(c);
    }

    public boolean isDebugEnabled() {
        return m_log.isDebugEnabled();
    }

    public void debug(String message) {
        m_log.debug(message);
    }

    public void debug(String message, Throwable t) {
        m_log.debug(message, t);
    }

    public void warn(String msgID, Object[] args) {
        // The text comes from MessageBundle.format, so only bundles already loaded through
        // getInstance are searched, and the message is built even when warn is disabled.
        m_log.warn(MessageBundle.format(msgID, args));
    }

    public void error(String msgID, Object[] args) {
        m_log.error(MessageBundle.format(msgID, args));
    }

    public void error(Throwable t) {
        // The throwable's toString becomes the message, and the throwable itself is passed on for
        // its stack trace.
        m_log.error(t.toString(), t);
    }
}
