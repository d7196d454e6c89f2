/*
 * Records the outcome of handling one patch, identified by a location, an ID or both. It carries a
 * result string, a log path and a reason that only same-package code can set. The text forms print
 * the location when one is present and fall back to the ID otherwise.
 */
package oracle.opatchauto.core.binary;

import java.io.Serializable;

public class PatchResult implements Serializable {
    public static final String SUCCESSFUL = "SUCCESSFUL";
    public static final String SKIPPED = "SKIPPED";
    public static final String FAILED = "FAILED";
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts as an empty string, so the result is none of SUCCESSFUL, SKIPPED or
     * FAILED until a setter runs.
     */
    private String patchLocation = "";

    private String patchID = "";
    private String logFileLocn = "";
    private String result = "";
    private String reason = "";

    protected PatchResult(String patchLocation)
    {
        this.patchLocation = patchLocation;
    }

    protected PatchResult( String patchLocation, String patchID)
    {
        this.patchID = patchID;
        this.patchLocation = patchLocation;
    }

    public String getPatchLocn(){
        return patchLocation;
    }

    protected void setPatchID(String patchID){
        this.patchID = patchID;
    }

    public String getPatchID(){
        return patchID;
    }

    /**
     * True only for a result keyed by ID alone. For example, location "" with ID "123" gives true,
     * while any non-empty location gives false.
     */
    public boolean isPatchIDbased(){
        return  (patchLocation.length()<1 && patchID.length()>0);
    }

    public String getResult(){
        return result;
    }

    protected void setResultAsSuc(){
        this.result = SUCCESSFUL;
    }

    protected void setResultAsFail(){
        this.result = FAILED;
    }

    protected void setResultAsSkip(){
        this.result = SKIPPED;
    }

    public String getReason(){
        return reason;
    }

    protected void setReason(String reason){
        this.reason = reason;
    }

    public String getLogLocn(){
        return logFileLocn;
    }

    protected void setLogLocn(String log){
        this.logFileLocn = log;
    }

    protected boolean equals(PatchResult pr){
        return  (this.getPatchLocn().equals(pr.getPatchLocn()) &&
                this.getPatchID().equals(pr.getPatchID())
                );
    }

    public String toStringShort(){
        StringBuffer result_info = new StringBuffer();
        if(patchLocation!=null && patchLocation.length()>0)
            result_info.append("Patch: ").append(patchLocation).append("\n");
        else
            result_info.append("Patch ID: ").append(patchID).append("\n");

        // The log line is left out only for a SKIPPED result with no log path. A result that is
        // still empty also gets the log line.
        if(!result.equals(PatchResult.SKIPPED)
                || (null != logFileLocn && !logFileLocn.equals(""))){
            result_info.append("Log: ").append(this.getLogLocn()).append("\n");
        }

        // Any result other than SUCCESSFUL, including the initial empty one, prints a reason line.
        if(!result.equals(PatchResult.SUCCESSFUL))
            result_info.append("Reason: ").append(this.getReason()).append("\n");

        return result_info.toString();
    }

    @Override
    public String toString() {
        StringBuffer result_info = new StringBuffer();
        result_info.append("Result: ").append(result).append("\n");
        result_info.append(this.toStringShort());
        return result_info.toString();
    }
}
