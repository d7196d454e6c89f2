/*
 * Holds the switches for one patching session against a single target. These cover analyze mode,
 * the stop-on-failure rules, file-busy mode, force-conflict, whether the home's instance is
 * running, and the inventory pointer path. The constructor sets every flag to false and derives
 * the inventory path from the target's home. The getters and setters just read and replace fields,
 * and getOptionDetails renders most of them as a text summary.
 */
package oracle.opatchauto.core.binary;

import java.io.File;

public class  PatchingSessionOptions {
    private OracleTarget target;
    private boolean isOhInstanceUp;
    private boolean analyze;
    private boolean hasPatchLocn;
    /**
     * hasPatchLocn and hasPatchDir are independent flags, and nothing in this class checks them
     * against each other.
     */
    private boolean hasPatchDir;
    private boolean isFileBusyPatchingMode;
    private boolean stopOnPrereqFailure;
    private boolean stopOnPatchFailure;
    private String invPtrLoc;
    private boolean isForceConflict;

    /**
     * The target must not be null, because its ORACLE_HOME is read during construction.
     */
    public PatchingSessionOptions(OracleTarget oracleTarget)
    {
        this.target = oracleTarget;
        this.analyze = false;
        this.stopOnPrereqFailure = false;
        this.stopOnPatchFailure = false;
        this.isOhInstanceUp = false;
        // For a home of /opt/home with Unix separators, the default inventory pointer is
        // /opt/home/oraInst.loc. setInvPtrLocn replaces this default.
        this.invPtrLoc = oracleTarget.ORACLE_HOME + File.separator + "oraInst.loc";
        this.hasPatchDir = false;
        this.hasPatchLocn = false;
        this.isFileBusyPatchingMode = false;
        this.isForceConflict = false;
    }

    public OracleTarget getTarget()
    {
        return target;
    }

    public void setOHInstanceRunning(boolean isOhInstanceUp){
        this.isOhInstanceUp = isOhInstanceUp;
    }

    public boolean isOhInstanceRunning(){
        return this.isOhInstanceUp;
    }

    public void setAnalyze(boolean analyze){
        this.analyze = analyze;
    }

    public boolean getAnalyze(){
        return this.analyze;
    }

    public void setHasPatchLocn(boolean hasPatchLocn){
        this.hasPatchLocn = hasPatchLocn;
    }

    public boolean getHasPatchLocn(){
        return this.hasPatchLocn;
    }

    public void setHasPatchDir(boolean hasPatchDir){
        this.hasPatchDir = hasPatchDir;
    }

    public boolean getHasPatchDir(){
        return this.hasPatchDir;
    }

    public void setIsFileBusyPatchingMode(boolean isFileBusyPatchingMode){
        this.isFileBusyPatchingMode = isFileBusyPatchingMode;
    }

    public boolean getIsFileBusyPatchingMode(){
        return this.isFileBusyPatchingMode;
    }

    public void setStopOnPatchFailure(boolean stopOnError){
        this.stopOnPatchFailure = stopOnError;
    }

    public boolean getStopOnPatchFailure(){
        return this.stopOnPatchFailure;
    }

    public void setStopOnPrereqFailure(boolean stopOnError){
        this.stopOnPrereqFailure = stopOnError;
    }

    public boolean getStopOnPrereqFailure(){
        return this.stopOnPrereqFailure;
    }

    public void setInvPtrLocn(String invPtrLoc){
        this.invPtrLoc = invPtrLoc;
    }

    public String getInvPtrLocn(){
        return this.invPtrLoc;
    }

    /**
     * Calls a static OACLogger method, so the change is not stored in this object and none of the
     * session's fields are touched.
     */
    public void enableConsoleOutput(){
        OACLogger.enableConsoleOutput();
    }

    /**
     * Static counterpart of enableConsoleOutput; like it, it leaves this object's fields
     * unchanged.
     */
    public void disableConsoleOutput(){
        OACLogger.disableConsoleOutput();
    }

    public boolean isForceConflict()
    {
        return isForceConflict;
    }

    public void setForceConflict(boolean force_conflict)
    {
        this.isForceConflict = force_conflict;
    }

    /**
     * Convert options into a string
     * @return Options as a string
     */
    protected String getOptionDetails()
    {
        // The summary has one line per flag plus the inventory path. The target, hasPatchLocn and
        // hasPatchDir are not included.
        StringBuffer summary = new StringBuffer();
        summary.append("Analyze     : " + this.analyze + "\n");
        summary.append("Inventory   : " + this.invPtrLoc + "\n");
        summary.append("StopOnPrereqFailure : " + this.stopOnPrereqFailure + "\n");
        summary.append("StopOnPatchFailure  : " + this.stopOnPatchFailure + "\n");
        summary.append("IsFileBusyPatchingMode  : " + this.isFileBusyPatchingMode + "\n");
        summary.append("IsOhInstance Running   : " + this.isOhInstanceUp + "\n");
        summary.append("Force conflict   : " + this.isForceConflict + "\n");
        return summary.toString();
    }
}
