/*
 * Holds no code, and its private constructor keeps it from being instantiated.
 */
package oracle.dbtools.common;

/**
 * Names the message bundle of this package ({@code CommonMessages.properties}).
 */
public final class CommonMessages {
    private CommonMessages() {
    }
}
