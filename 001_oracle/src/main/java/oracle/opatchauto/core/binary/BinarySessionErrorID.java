package oracle.opatchauto.core.binary;

/**
 *
 * An enumeration type to store the Error IDs of all fatal errors that occur during the processing of a Probation Session.
 * Each fatal error that occurs during any stage of Probation will be assigned an Error ID. This will be
 * useful in finding out what cause the error and to narrow down the root cause.
 *
 */
public enum BinarySessionErrorID
{

    /**
     * This ID represents that the design has not been followed and
     * InstallBinarySession has not been called properly.
     */
    INVALID_SESSION(101),

    /**
     * This ID represents that the Oracle Home was not set up
     * properly and the Oracle Home is invalid.
     */
    INVALID_HOME (102),

    /**
     * This ID represents that the Oracle Inventory Pointer file was not found in the
     * specified location.
     */
    INVALID_INVPTR_LOC(103),

    /**
     * This ID represents that the options that were set in the Session were
     * not proper and cannot be understood by the BinarySession.
     */
    UNRECOGNIZED_OPTIONS(104),

    /**
     * This ID represents that the Patch Location passed
     * is not valid.
     */
    INVALID_PATCH_LOCATION(105),

    /**
     * This ID represents that there is absolutely no valid patch
     * present inside this Oracle Home and so, there are no patches in
     * the processed/ folder.
     * Probation will abort.
     */
    NO_VALID_PATCH_FOR_OH(106),

    /**
     * This ID represents that there was an error in Patch Analyzer
     * or the Patch Analyzer correctly receieved 0 patches. This is not normal operation
     * and probably an error.
     */
    INVALID_ANALYZE_RESULT(107);

    /**
     * Each constant carries a fixed code from 101 to 107. Nothing checks that codes stay unique,
     * so a new constant needs its own unused number.
     */
    private int errorID;

    /**
     * Error ID initialization.
     *
     * @param i
     */
    BinarySessionErrorID(int i)
    {
       errorID = i;
    }

    /**
     * Returns the integer representation of errorID.
     *
     * @return int representation of Error ID.
     */
    public int getValue()
    {
          // This returns the declared code, not ordinal(), so reordering or inserting constants
          // leaves existing codes unchanged.
          return errorID;
    }

}
