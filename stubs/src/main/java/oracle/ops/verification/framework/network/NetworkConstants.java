// Stand-in for the cluster verification utility's network constants.
package oracle.ops.verification.framework.network;

public class NetworkConstants
{
  public enum NetworkType
  {
    PUBLIC, PRIVATE
  }
}
