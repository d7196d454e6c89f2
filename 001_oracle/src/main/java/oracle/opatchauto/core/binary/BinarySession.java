package oracle.opatchauto.core.binary;

/**
 * Base class for all types of Probation Sessions.
 *
 */
public class BinarySession {

}
