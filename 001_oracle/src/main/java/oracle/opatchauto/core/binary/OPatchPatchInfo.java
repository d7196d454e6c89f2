/*
 * Captures a snapshot of one patch's metadata from an SDK OPatchPatch into plain strings, booleans
 * and a list, so it can be serialized and passed around without the SDK object. The copying
 * constructor fills every field and substitutes defaults when the patch type or startup mode is
 * missing. The no-argument constructor and the setters let callers build or restore an instance
 * field by field. Identity for equals and hashCode rests on the patch ID alone.
 */
package oracle.opatchauto.core.binary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.opatch.opatchsdk.OPatchException;
import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatch.opatchsdk.OPatchPatchType;
import oracle.opatch.opatchsdk.SQLPatchStartupMode;

public class OPatchPatchInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String patchID;

    private String patchType;

    private String uniquePatchID;

    private boolean isSQLPatch;

    private String sqlPatchDatabaseStartupMode;

    private boolean isComposite;

    private boolean isRollingPatch;

    private boolean isOnLinePatch;

    /**
     * Stays null unless the patch is composite, so callers must check for null before iterating
     * it.
     */
    private List<String> subPatchList;

    public OPatchPatchInfo(OPatchPatch patch)
    {
        this.patchID = patch.getPatchId();

        // A null type from the SDK is recorded as the SINGLETON type name, so this field is never
        // null after the copying constructor.
        OPatchPatchType patchType = patch.getPatchType();
        if (patchType != null)
            this.patchType= patchType.toString() ;
        else
            this.patchType= OPatchPatchType.SINGLETON.toString();

        this.isSQLPatch = patch.isSqlPatch();

        this.isComposite = patch.isComposite();

        this.uniquePatchID = patch.getUniquePatchIdentifier();

        // Reading the startup mode can throw OPatchException. The exception is swallowed, the mode
        // field stays null and the rest of the constructor still runs.
        try {
            SQLPatchStartupMode mode = patch.getSqlPatchDatabaseStartupMode();
            // A null mode, or one whose text is empty, falls back to NORMAL.
            if(mode != null && mode.toString() != null && !mode.toString().equals(""))
                this.sqlPatchDatabaseStartupMode = mode.toString();
            else
                this.sqlPatchDatabaseStartupMode = SQLPatchStartupMode.NORMAL.toString();
        } catch (OPatchException e) {

        }

        if(this.isComposite)
        {
            // The IDs go into a fresh ArrayList owned by this object, so adding to or removing
            // from the SDK's list later does not change this one.
            subPatchList = new ArrayList<String>();

            subPatchList.addAll(patch.getSubPatchIds());
        }

        this.isRollingPatch = patch.isRollingPatch();
        this.isOnLinePatch = patch.isOnlinePatch();
    }

    /**
     * Leaves every field at its default: the strings and the list are null and the flags are
     * false.
     */
    public OPatchPatchInfo(){
    }

    public String getPatchID() {
        return patchID;
    }

    public void setPatchID(String patchID) {
        this.patchID = patchID;
    }

    public String getPatchType() {
        return patchType;
    }

    public void setPatchType(String patchType) {
        this.patchType = patchType;
    }

    public boolean isSQLPatch() {
        return isSQLPatch;
    }

    public void setSQLPatch(boolean isSQLPatch) {
        this.isSQLPatch = isSQLPatch;
    }

    public String getSqlPatchDatabaseStartupMode() {
        return sqlPatchDatabaseStartupMode;
    }

    public void setSqlPatchDatabaseStartupMode(String sqlPatchUpgradeMode) {
        this.sqlPatchDatabaseStartupMode = sqlPatchUpgradeMode;
    }

    public boolean isComposite() {
        return isComposite;
    }

    public void setComposite(boolean isComposite) {
        this.isComposite = isComposite;
    }

    public List<String> getSubPatchList() {
        return subPatchList;
    }

    public void setSubPatchList(List<String> subPatchList) {
        this.subPatchList = subPatchList;
    }

    public boolean isRollingPatch() {
        return isRollingPatch;
    }

    public void setRollingPatch(boolean isRollingPatch) {
        this.isRollingPatch = isRollingPatch;
    }

    public boolean isOnLinePatch() {
        return isOnLinePatch;
    }

    public void setOnLinePatch(boolean isOnLinePatch) {
        this.isOnLinePatch = isOnLinePatch;
    }

    public String getUniquePatchID() {
        return uniquePatchID;
    }

    public void setUniquePatchID(String uniquePatchID) {
        this.uniquePatchID = uniquePatchID;
    }

    /**
     * Hashes only patchID, which matches equals. A null ID gives 31; otherwise the result is 31
     * plus the ID's hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((patchID == null) ? 0 : patchID.hashCode());
        return result;
    }

    /**
     * Two instances are equal when they have the same class and their patch IDs are equal or both
     * null. Type, flags and sub-patches are ignored, so a hash set keeps just one entry per ID.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        OPatchPatchInfo other = (OPatchPatchInfo) obj;
        if (patchID == null) {
            if (other.patchID != null)
                return false;
        } else if (!patchID.equals(other.patchID))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "OPatchPatchInfo [patchID=" + patchID + ", patchType="
                + patchType + ", isSQLPatch=" + isSQLPatch + "uniquePatchID=" + uniquePatchID + ", sqlPatchUpgradeMode="
                + sqlPatchDatabaseStartupMode + ", isComposite=" + isComposite + ", subPatchList="
                + subPatchList + ", isRollingpatch=" + isRollingPatch
                + ", isOnlinepatch=" + isOnLinePatch + "]";
    }

}
