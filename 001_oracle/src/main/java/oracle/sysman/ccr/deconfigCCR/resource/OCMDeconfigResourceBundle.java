/*
 * Supplies the deconfiguration texts as a key-to-text table through ListResourceBundle, so a
 * lookup by a key such as "COPYING_FILE" finds the text here, and locale bundles of the same
 * family fall back to it for keys they lack. Where a text is used as a MessageFormat pattern, {n}
 * stands for the nth argument. Texts such as "Is a shared cluster: " or " file does not exist on "
 * begin or end with a space so that a caller can join them to a value.
 */
package oracle.sysman.ccr.deconfigCCR.resource;

import java.util.ListResourceBundle;

/**
 * English texts of the deconfiguration messages, the base of the translated bundles beside it.
 * Leading and trailing spaces, as in FILE_EXISTS and FILE_NOT_EXISTS, are part of the text.
 */
public class OCMDeconfigResourceBundle extends ListResourceBundle
{
  /**
   * Each row is {key, text}. ListResourceBundle reads the whole table at the first lookup, and a
   * null key or text there throws NullPointerException. Callers find texts by key, so keys must
   * stay as they are; a changed text must keep its {n} placeholders with the same numbers and
   * meaning. Where a text is a MessageFormat pattern, a literal apostrophe in it has to be
   * doubled.
   */
  static final Object resources[][] = {
    { "ISWIN", "Platform is Windows: {0}" },
    { "ERROR_READING_INPUT", "Error reading the input" },
    { "OPTIONAL", "optional" },
    { "COMPLETE_COPYING_FILE", "Completed copying file {0} to {1}" },
    { "COPYING_FILE", "Copying file {0} to {1}" },
    { "FILE_NOT_EXIST", "The file or directory {0} does not exist" },
    { "CANNOT_READ_FILE", "Unable to read the file {0}" },
    { "DECONFIG_RAC", "Deconfiguring CCR for RAC instances" },
    { "DECONFIG_NONRAC", "Deconfiguring CCR for non-RAC instances" },
    { "EXEC_CMD", "Executing the command: {0}" },
    { "EXEC_CMD_INTERRUPTED", "The execution of the command {0} was interrupted {1}. Aborting..." },
    { "OPERATION_FAILED", "The requested operation ({0}) failed with status = {1}" },
    { "PROCESS_NODELIST", "Looping over the given nodes {0}" },
    { "OPS_EXEC_CMD", "Executing the cluster command: {0}. " },
    { "OPS_COMPLETELY_FAILED", "The requested cluster command ({0}) failed. Exception message = {1}. Aborting..." },
    { "OPERATION_COMPLETED", "The requested operation completed with status = 0" },
    { "CCR_CHK_MSG", "Checking the configuration status of CCR" },
    { "CCR_CLN_MSG", "Cleaning up the configuration of CCR" },
    { "CCR_CHK_OH_CCR_CFG", "The Oracle Home exists and CCR is configured" },
    { "CCR_CHK_OH_NOCCR_NOCFG", "The Oracle Home exists but the CCR directory does not exist and CCR is not configured" },
    { "CCR_CHK_NO_OH_AND_CFG", "The Oracle Home does not exist but CCR is configured" },
    { "CCR_CHK_OH_CCR_NOCFG", "The Oracle Home and the CCR directory exist, but CCR is not configured" },
    { "CCR_CLN_OH_CCR_CFG", "Cleaning up the CCR configuration by running its binaries" },
    { "CCR_CLN_OH_NOCCR_NOCFG", "As the Oracle Home or the CCR directory does not exist, the cleanup of the CCR configuration by running the CCR binaries is skipped" },
    { "CCR_CLN_NO_OH_AND_CFG", "As the Oracle Home or the CCR directory does not exist, the CCR configuration is cleaned up by running the cleanup script to remove its crontab entries and processes" },
    { "CCR_CLN_NO_OH_AND_CFG_NT", "As the Oracle Home or the CCR directory does not exist, the CCR services and registry key are cleaned up" },
    { "CCR_CLN_OH_DELCCR_NOCFG", "As CCR is not configured, the cleanup of the CCR configuration is skipped" },
    { "CCR_SHARED_CLUSTER", "Is a shared cluster: " },
    { "INVALID_CHK_STATUS", "Check whether the configuration status is invalid " },
    { "FILE_EXISTS", "file exists on " },
    { "FILE_NOT_EXISTS", " file does not exist on " },
    { "CCR_CLN_NO_OH_AND_CFG_CP_SCRIPT", "Unable to copy the cleanup script to the Temp or user home directory; run the following script to clean up the OCM process on the given nodes or the current host (local node) " },
    { "OCM_CHK_LOG", "Location of the OCM check log file: " },
    { "OCM_CLN_LOG", "Location of the OCM cleanup log file: " },
    { "CCR_CHK_FINISH", "The CCR check is finished" },
    { "CCR_CLN_FINISH", "The CCR cleanup is finished" },
    { "CCR_CHK_STATUS_AGAIN", "Unable to get the check status of CCR, so the check of the CCR configuration status is run again" },
  };

  /**
   * Returns the shared table itself, not a copy; ListResourceBundle calls this to build its lookup
   * map.
   */
  protected Object[][] getContents()
  {
    return resources;
  }
}
