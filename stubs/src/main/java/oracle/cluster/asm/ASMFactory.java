// Stand-in for the cluster stack's ASM registry: this machine runs no clusterware, so no ASM is configured.
package oracle.cluster.asm;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.NotExistsException;

public class ASMFactory
{
  public static ASMFactory getInstance() throws SoftwareModuleException
  {
    return new ASMFactory();
  }

  public ASM getASM() throws NotExistsException
  {
    throw new NotExistsException("No ASM is configured on this machine (stand-in cluster)");
  }
}
