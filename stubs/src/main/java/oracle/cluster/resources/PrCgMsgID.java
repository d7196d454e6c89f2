// Stand-in for the cluster stack's PrCg message ids; the texts are in PrCgMsg.
package oracle.cluster.resources;

public interface PrCgMsgID
{
  String facility = "PrCg";
  String UNEXPECTED_INTERNAL_ERROR = "1070";
  String FIXUP_TASK_SUCCESSFUL = "1071";
  String FIXUP_TASK_FAILED = "1072";
  String FIXUP_TASK_UNKNOWN = "1073";
  String REBOOT_REQD_FIXUP = "1074";
}
