/*
 * Keeps the translatable message for localised display, while its toString text becomes the plain
 * exception message beside the cause.
 */
package oracle.dbtools.listener.icap;

import oracle.dbtools.common.TranslatableMessage;

/**
 * The content scanner could not be reached.
 */
public class UnavailableException extends RuntimeException {

    public UnavailableException(TranslatableMessage message, Throwable cause) {
        super(message.toString(), cause);
        this.message = message;
    }

    public TranslatableMessage getTranslatableMessage() {
        return message;
    }

    private final TranslatableMessage message;

    private static final long serialVersionUID = 1L;
}
