// Stand-in for the cluster stack's CVUVariableConstants.
package oracle.ops.verification.framework.util;

public enum CVUVariableConstants
{
  USE_SHARED_GNS
}
