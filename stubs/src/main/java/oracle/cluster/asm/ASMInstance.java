// Stand-in for the cluster stack's ASM instance.
package oracle.cluster.asm;

import oracle.cluster.server.Node;

public interface ASMInstance
{
  String getName();

  Node node();
}
