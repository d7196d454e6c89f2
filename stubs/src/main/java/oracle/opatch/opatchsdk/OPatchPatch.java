// Stand-in for the patching engine's patch: read from a patch directory (etc/config/inventory.xml marks a patch, etc/config/composite.xml in one sub-directory marks a composite); the id is the directory name.
package oracle.opatch.opatchsdk;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OPatchPatch
{
  private static final String INVENTORY = "etc/config/inventory.xml";
  private static final String COMPOSITE = "etc/config/composite.xml";

  private final String location;
  private final String patchId;
  private final List<String> subPatchIds;

  public OPatchPatch(String location) throws OPatchException
  {
    if (!new File(location, INVENTORY).isFile())
      throw new OPatchException("No patch metadata " + INVENTORY + " in " + location);
    this.location = location;
    this.patchId = new File(location).getName();
    this.subPatchIds = Collections.emptyList();
  }

  private OPatchPatch(String location, String patchId, List<String> subPatchIds)
  {
    this.location = location;
    this.patchId = patchId;
    this.subPatchIds = subPatchIds;
  }

  /** The sub-directory holding composite.xml, or null. */
  private static File compositeTop(String location)
  {
    File[] children = new File(location).listFiles();
    if (children != null)
      for (File child : children)
        if (new File(child, COMPOSITE).isFile())
          return child;
    return null;
  }

  /** The sub-patch ids that composite.xml lists, in its order. */
  private static List<String> subPatchIds(File top) throws OPatchException
  {
    try
    {
      NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(top, COMPOSITE))
          .getElementsByTagName("subpatch");
      List<String> ids = new ArrayList<String>();
      for (int i = 0; i < list.getLength(); i++)
        ids.add(((Element)list.item(i)).getAttribute("id"));
      return ids;
    }
    catch (Exception e)
    {
      throw new OPatchException("Cannot read " + new File(top, COMPOSITE) + ": " + e);
    }
  }

  /** A composite's sub-patches, else the patch at the location. */
  public static OPatchPatch[] getPatches(String location) throws OPatchException
  {
    File top = compositeTop(location);
    if (top == null)
      return new OPatchPatch[] { new OPatchPatch(location) };
    List<OPatchPatch> patches = new ArrayList<OPatchPatch>();
    for (String id : subPatchIds(top))
      patches.add(new OPatchPatch(new File(location, id).getPath()));
    return patches.toArray(new OPatchPatch[0]);
  }

  /** The patch at the location, the composite there, or the patches in its sub-directories. */
  public static OPatchPatch[] getPatchesNoSymbolResolve(String location) throws OPatchException
  {
    if (new File(location, INVENTORY).isFile())
      return new OPatchPatch[] { new OPatchPatch(location) };
    File top = compositeTop(location);
    if (top != null)
      return new OPatchPatch[] { new OPatchPatch(location, top.getName(), subPatchIds(top)) };
    List<OPatchPatch> patches = new ArrayList<OPatchPatch>();
    File[] children = new File(location).listFiles();
    if (children != null)
      for (File child : children)
        if (new File(child, INVENTORY).isFile())
          patches.add(new OPatchPatch(child.getPath()));
    if (patches.isEmpty())
      throw new OPatchException("No patch in " + location);
    return patches.toArray(new OPatchPatch[0]);
  }

  public String getPatchId()
  {
    return patchId;
  }

  public String getUniquePatchIdentifier()
  {
    return patchId;
  }

  public String getPatchLocation()
  {
    return location;
  }

  public boolean isComposite()
  {
    return !subPatchIds.isEmpty();
  }

  public OPatchPatchType getPatchType()
  {
    return isComposite() ? OPatchPatchType.COMPOSITE : OPatchPatchType.SINGLETON;
  }

  public List<String> getSubPatchIds()
  {
    return subPatchIds;
  }

  public boolean isSqlPatch()
  {
    // Always false in this stub, whatever the patch holds; the patching engine takes this from the
    // patch metadata.
    return false;
  }

  public SQLPatchStartupMode getSqlPatchDatabaseStartupMode() throws OPatchException
  {
    // Always NORMAL in this stub; the patching engine reads the startup mode from the patch.
    return SQLPatchStartupMode.NORMAL;
  }

  public boolean isRollingPatch()
  {
    // Always true in this stub; the patching engine reads from the patch metadata whether the
    // patch can be applied in rolling mode.
    return true;
  }

  public boolean isOnlinePatch()
  {
    // Always false in this stub; the patching engine reads from the patch metadata whether the
    // patch can be applied online.
    return false;
  }

  @Override
  public String toString()
  {
    return patchId + " (" + location + ")";
  }
}
