/*
 * Validates a home directory path, sets up logging for it and echoes it to the console. The target
 * type is a free-form string that stays null until setTargetType is called.
 */
package oracle.opatchauto.core.binary;

import java.io.File;

public class OracleTarget
{
    public final  String         ORACLE_HOME;

    private String target_type;

    public OracleTarget(String oracleHome)
            throws OPatchAutoException
    {
        this.ORACLE_HOME = oracleHome;

        // Null is rejected before the File check, because new File(null) would throw a
        // NullPointerException.
        if(this.ORACLE_HOME == null) {
            throw new OPatchAutoException("Oracle Home path is null");
        }

        if(!new File(this.ORACLE_HOME).exists()) {
            throw new OPatchAutoException("Oracle Home path does not exist: " + this.ORACLE_HOME);
        }

        OACLogger.setupLogging(this.ORACLE_HOME);

        OACLogger.console("Oracle Home : " + this.ORACLE_HOME);
    }

    public void setTargetType(String target_type) {
        this.target_type = target_type;
        OACLogger.console("Target type : " + target_type);
    }

    public String getTargetType() {
        return this.target_type;
    }
}
