// Stand-in for the cluster stack's ASM resource.
package oracle.cluster.asm;

import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.AlreadyStoppedException;

public interface ASM
{
  String getName();

  List<ASMInstance> instances() throws SoftwareModuleException, AlreadyStoppedException;
}
