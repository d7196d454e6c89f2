package oracle.sysman.assistants.emca.rsc;

import java.util.ListResourceBundle;

/**
 * English messages of adding database targets to the management service, the base of the
 * translated bundles beside it (same keys, same placeholders).
 */
public class AddDbTargetMessageBundle extends ListResourceBundle {

  public Object[][] getContents(){
    return contents;
  }

  static final Object[][] contents=
  {
    { "INSUFFICIENT_PRIVILEGES", "User {0} lacks the privileges needed to create targets." },
    { "ADD_TARGET", "Adding target {0} " },
    { "DELETE_TARGET", "Deleting target {0} " },
    { "UPDATE_TARGET", "Updating target {0} " },
    { "OMS_NOT_UP", "The management service is not running on the given host and port." },
    { "NO_WEBSERVICE_SUPPORT", "The given management service (OMS) is not certified to manage this database " +
      "release; upgrade it and its database management plug-in." },
    { "NO_SUCH_ENTITY", "No management agent of the given management service (OMS) was found on this host. " +
      "A management agent must be installed on this host and configured to monitor targets." },
    { "INVALID_CRED", "The management user name or password is not valid." },
    { "RESPONSE", "Response {0}" },
    { "INTERNAL_ERROR", "Internal error" },
    { "ATTRIBUTE_NULL", "The attribute value of property {0} is null or empty" },
    { "RAC_DB_CRED_PROP", "Adding the following RAC database credential properties" },
    { "RAC_DB_PROP", "Adding the following RAC database properties" },
    { "ADD_TARGET_FAIL", "Target {0} was not added" },
    { "UPDATE_TARGET_FAIL", "Target {0} was not updated" },
    { "DB_CRED_PROP", "Adding the following database credential properties" },
    { "DB_PROP", "Adding the following database properties" },
    { "LISTENER_PROP", "Adding the following listener properties" },
    { "CLUSTER_ASM_PROP", "Adding the following cluster ASM properties" },
    { "CLUSTER_ASM_CRED_PROP", "Adding the following cluster ASM credential properties" },
    { "ASM_PROP", "Adding the following ASM properties" },
    { "ASM_CRED_PROP", "Adding the following ASM credential properties" },
    { "HAS_PROP", "Adding the following HAS properties" },
    { "CLUSTER_PROP", "Adding the following CLUSTER properties" },
    { "SCAN_PROP", "Adding the following SCAN listener properties" },
    { "SCAN_FAIL", "Unable to get the SCAN listener details" },
    { "FILE_WRITE_FAIL", "Unable to write the file {0}" },
    { "FILE_READ_FAIL", "Unable to read the file {0}" },
    { "FILE_NOT_EXIST", "The file {0} does not exist." },
    { "COPY_FILE", "Copying file {0} to node {1}" },
    { "ERROR_COPY_FILE", "Error copying file {0} to node {1}" },
    { "NO_CONFIGURED_INSTANCE", "No instance is configured for {0}" },
    { "NO_ASM_CONFIGURED_INSTANCE", "No ASM instance is configured" },
    { "NO_PROXY_ASM_CONFIGURED_INSTANCE", "No proxy ASM instance is configured" },
    { "NO_IOS_ASM_CONFIGURED_INSTANCE", "No IOServer instance is configured" },
    { "ERROR_ASM_INSTANCE", "Error determining the node list and instance list of ASM" },
    { "ERROR_PROXY_ASM_INSTANCE", "Error determining the node list and instance list of the IOServer" },
    { "SCAN_NAME_FAIL", "Unable to get the SCAN name" },
    { "SCAN_PORT_FAIL", "Unable to get the SCAN name port" },
    { "EONS_PORT_FAIL", "Unable to get the EONS name port" },
    { "ADD_TARGETS_FAILED", "Adding the following targets failed: " },
    { "DELETE_TARGETS_FAILED", "Deleting the following targets failed: " },
    { "UPDATE_TARGETS_FAILED", "Updating the following targets failed: " },
    { "EM_CONFIG_FAILED", "Updating the management configuration failed:" },
    { "EMCA_CLEAN_START", "EMCA clean configuration START" },
    { "EMCA_CLEAN_END", "EMCA clean configuration END" },
    { "CHECK_EM_CONFIG", "Checking the management configuration of the database:" },
    { "PROVIDE_PROPERTY", "Give the property EMCP_OMS_PWD." },
    { "NO_EM_CONFIG", "Nothing was done for the database:" },
    { "DB_TO_UPDATE", "Databases configured for management: " },
    { "NO_DB_TO_UPDATE", "No database to update." },
    { "CLEAN_EM_CONFIG", "Cleaning the management configuration of the database:" },
    { "CLEAN_EM_CONFIG_SUCC", "Cleaning the management configuration of the database succeeded: " },
    { "CLEAN_EM_CONFIG_FAIL", "Cleaning the management configuration of the database failed: " },
    { "EMCA_CHECK_START", "EMCA check configuration START" },
    { "EMCA_CHECK_END", "EMCA check configuration END" },
    { "OMS_USER", "OMS user name" },
    { "OMS_PWD", "OMS password" },
    { "READ_PWD_FAIL", "Reading the password failed" },
    { "CONFIRMATION_QUESTION", "Enter the OMS details again" },
    { "ERROR_READING_INPUT", "Error reading the input." },
    { "OMS_PWD_INPUT", "Password of OMS user [ {0} ]" },
    { "ASM_PWD_INPUT", "Password of ASM user [ {0} ] " },
  };
}
