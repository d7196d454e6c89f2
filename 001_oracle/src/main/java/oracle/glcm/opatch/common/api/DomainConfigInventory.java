package oracle.glcm.opatch.common.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Inventory of a domain holding two kinds of entry: patch entries with status per phase, and named
 * action entries with a date and an actor. Reads may throw DomainInventoryLoadingException, and
 * writes may throw DomainInventoryUpdatingException.
 */
public interface DomainConfigInventory {


    /**
     * Update inventory with entries of list of patches
     * @param patches
     * @throws DomainInventoryUpdatingException
     */
    void createPatchEntries(List<Patch> patches) throws DomainInventoryUpdatingException;

    /**
     * Remove specified patches from inventory.
     *
     * @param patchIds
     * @throws DomainInventoryUpdatingException
     * @throws DomainInventoryLoadingException
     */
    List<PatchInventoryEntry> removePatchEntry(List<String> patchIds)
            throws DomainInventoryUpdatingException, DomainInventoryLoadingException;

    /**
     * Remove specified patch from inventory.
     *
     * @param patchId
     * @throws DomainInventoryUpdatingException
     * @throws DomainInventoryLoadingException
     */
    PatchInventoryEntry removePatchEntry(String patchId)
            throws DomainInventoryUpdatingException, DomainInventoryLoadingException;

    /**
     * Get status of a patch in specified phase.
     *
     * @param patchId
     * @return SUCCESS, FAILURE
     * @throws DomainInventoryLoadingException
     */
    Status getPatchStatus(String patchId, PhaseType phase)
            throws DomainInventoryLoadingException;

    /**
     * Batch form of getPatchStatus for a single phase; the result is keyed by patch id.
     */
    Map<String, Status> getPatchStatus(List<String> patchIds, PhaseType phase)
            throws DomainInventoryLoadingException;


    /**
     * Get a InventoryEntry of specified patch.
     *
     * @param patchId
     * @return InventoryEntry associated with the patch.
     * @throws DomainInventoryLoadingException
     */
    PatchInventoryEntry getPatchInventoryEntry(String patchId) throws DomainInventoryLoadingException;

    /**
     * Get a list of InventoryEntry in inventory.
     *
     * @return A list of InventoryEntry in inventory.
     * @throws DomainInventoryLoadingException
     */
    List<PatchInventoryEntry> getPatchInventoryEntries() throws DomainInventoryLoadingException;

    /**
     *
     * @param patches
     * @return List of patches which are not applied
     */
    List<Patch> getDelta(List<Patch> patches,PhaseType phase)
            throws DomainInventoryLoadingException;

    /**
     * Update the inventory for a patch.
     *
     * @param patchId
     * @throws DomainInventoryLoadingException
     * @throws DomainInventoryUpdatingException
     */
    void updateActionStatus(String patchId, String actionId, PhaseType phase, Status status)
            throws DomainInventoryUpdatingException, DomainInventoryLoadingException;

    /**
     * Add an entry to the inventory.
     *
     * @param patchId
     * @throws DomainInventoryUpdatingException
     */
    void addEntry(String patchId, Date date, String actorName)
            throws DomainInventoryUpdatingException;

    /**
     * Remove an entry from the inventory.
     *
     * @param entryName
     * @return InventoryEntry associated with the entry.
     * @throws DomainInventoryLoadingException
     * @throws DomainInventoryUpdatingException
     */
    ActionInventoryEntry removeEntry(String entryName) throws DomainInventoryLoadingException,
            DomainInventoryUpdatingException;

    /**
     * Get a InventoryEntry of an entry.
     *
     * @param entryName
     * @return InventoryEntry associated with the entry.
     * @throws DomainInventoryLoadingException
     */
    ActionInventoryEntry getEntry(String entryName) throws DomainInventoryLoadingException;

    /**
     * Check if an entry exists.
     *
     * @param entryName
     * @return true if an entry exists, false otherwise.
     * @throws DomainInventoryLoadingException
     */
    boolean entryExists(String entryName) throws DomainInventoryLoadingException;

    /**
     * Get a list of InventoryEntry in inventory.
     *
     * @return A list of InventoryEntry in inventory.
     * @throws DomainInventoryLoadingException
     */
    List<ActionInventoryEntry> getEntries() throws DomainInventoryLoadingException;

    /**
     * Named entry as returned by getEntry and getEntries. Its date is a String, although addEntry
     * takes a Date.
     */
    public interface ActionInventoryEntry {

        /**
         * Get the name of the InventoryEntry.
         *
         * @return name of the InventoryEntry.
         */
        String getName();

        /**
         * Get the date in string format associated with the InventoryEntry.
         *
         * @return date associated with the InventoryEntry.
         */
        String getDate();


        /**
         * Get the actor associated with the InventoryEntry.
         *
         * @return actor associated with the InventoryEntry.
         */
        String getActor();
    }

    public interface PatchInventoryEntry {

        /**
         * Get the metapathId of the PatchInventoryEntry.
         *
         * @return metapathId of the PatchInventoryEntry.
         */
        String getPatchId();

        /**
         * Get the patchUPi of the PatchInventoryEntry.
         *
         * @return PatchUPI of the PatchInventoryEntry.
         */
        String getPatchUpi();

        /**
         * Get the phases of the PatchInventoryEntry.
         *
         * @return phases of the PatchInventoryEntry.
         */
        List<Phase> getPhases();

        /**
         * Status of a patch within one PhaseType. setPatchStatus lets a caller change it through
         * this view.
         */
        public interface Phase {
            PhaseType getPhaseType();

            Status getPatchStatus();

            void setPatchStatus(Status status);

            List<ActionEntry> getActionEntries();

            /**
             * One action recorded in the phase, with its own status and a date string.
             */
            interface ActionEntry {
                String getActionId();

                Status getActionStatus();

                String getDate();
            }
        }
    }

    /**
     * Each constant has a lowercase text form via value(), and fromValue maps it back. NA's text
     * is "not_applicable", so it does not follow the constant name.
     */
    public enum Status {
        INITIAL("initial"),
        SUCCESS("success"),
        FAILURE("failure"),
        NA("not_applicable");

        private final String value;

        Status(String v) {
            value = v;
        }

        public String value() {
            return value;
        }

        /**
         * Matching is exact and case-sensitive on value(), not on the constant name, so
         * "not_applicable" gives NA but "NA" or "Success" throws IllegalArgumentException. A null
         * argument also throws IllegalArgumentException rather than NullPointerException, since
         * equals(null) is false.
         */
        public static Status fromValue(String v) {
            for (Status status : Status.values()) {
                if (status.value.equals(v)) {
                    return status;
                }
            }
            throw new IllegalArgumentException(v);
        }

    }

    public enum PhaseType {
        ONLINE("online"),
        OFFLINE("offline");

        private final String value;

        private PhaseType(String v) {
            value = v;
        }

        public String value() {
            return value;
        }

        /**
         * Same rule as Status.fromValue: only the exact strings "online" and "offline" are
         * accepted. Anything else, null included, throws IllegalArgumentException with the input
         * as its message.
         */
        public static PhaseType fromValue(String v) {
            for (PhaseType phaseType : PhaseType.values()) {
                if (phaseType.value.equals(v)) {
                    return phaseType;
                }
            }
            throw new IllegalArgumentException(v);
        }

    }
}
