// Stand-in for the cluster stack's PrCg message texts.
package oracle.cluster.resources;

import java.util.ListResourceBundle;

public class PrCgMsg extends ListResourceBundle
{
  protected Object[][] getContents()
  {
    return new Object[][] {
      { PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, "Internal error [# {0} #]" },
      { PrCgMsgID.FIXUP_TASK_SUCCESSFUL, "Fixup of \"{0}\" succeeded" },
      { PrCgMsgID.FIXUP_TASK_FAILED, "Fixup of \"{0}\" failed on nodes {1}" },
      { PrCgMsgID.FIXUP_TASK_UNKNOWN, "No result for the fixup of \"{0}\"" },
      { PrCgMsgID.REBOOT_REQD_FIXUP, "A reboot is needed to finish the fixups" } };
  }
}
