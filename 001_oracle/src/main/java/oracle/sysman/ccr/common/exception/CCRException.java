/*
 * Root checked exception of the collector, built with or without a cause; formatExceptionChain
 * lists the messages down the cause chain.
 */
package oracle.sysman.ccr.common.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the collector's checked exceptions; a wrapped cause is kept for the callers that unwrap it.
 */
public class CCRException extends Exception {
    public CCRException(String message) {
        super(message);
    }

    public CCRException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The messages of this exception and of its causes, outermost first. */
    public List formatExceptionChain() {
        List messages = new ArrayList();
        // Walks getCause until it returns null; a throwable without a message adds its toString
        // instead, so a NetworkException wrapping a message-less IOException gives [its message,
        // "java.io.IOException"].
        for (Throwable t = this; t != null; t = t.getCause())
            messages.add(t.getMessage() != null ? t.getMessage() : t.toString());
        return messages;
    }
}
