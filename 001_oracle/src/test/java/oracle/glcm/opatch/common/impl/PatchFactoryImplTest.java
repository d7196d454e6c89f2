package oracle.glcm.opatch.common.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import oracle.glcm.opatch.common.api.Patch;
import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.api.PatchType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PatchFactoryImplTest
{
  @TempDir
  Path dir;

  private Path patch(Path location, String id, String component, String hash) throws Exception
  {
    Path config = Files.createDirectories(location.resolve("etc/config"));
    Files.write(config.resolve("inventory.xml"), Arrays.asList("<inventory><patch_id>" + id + "</patch_id>",
        "<components><component name=\"" + component + "\" version=\"1\"/></components>",
        "<fvalue function=\"SHA-256\" value=\"" + hash + "\"/></inventory>"));
    Files.write(config.resolve("actions.xml"), Arrays.asList("<actions><component name=\"" + component + "\">",
        "<copy name=\"" + id + ".so\" path=\"lib\" file_name=\"" + id + ".so\" update_timestamp=\"true\"/></component></actions>"));
    Files.write(location.resolve(id + ".so"), id.getBytes());
    return location;
  }

  @Test
  void compositeReadsItsSubPatchesInTheOrderOfCompositeXml() throws Exception
  {
    Path c = dir.resolve("c");
    patch(c.resolve("10"), "10", "rdbms", "");
    patch(c.resolve("20"), "20", "rdbms", "");
    patch(c.resolve("30"), "30", "network", "");
    Files.write(c.resolve("20/etc/config/composite.xml"),
                Arrays.asList("<composite series=\"s\"><subpatch id=\"30\"/><subpatch id=\"20\"/></composite>"));

    Patch patch = new PatchFactoryImpl().createPatch(c.toString());
    assertEquals(PatchType.COMPOSITE_PATCH, patch.getPatchType());
    assertEquals("20", patch.getPatchId());
    assertEquals(Arrays.asList("30", "20"), patch.getOrderedSubPatchId());
    assertEquals("30", patch.getSubPatches().get(0).getPatchId());
    assertEquals(2, patch.getComponents().size());
    assertEquals("30.so", patch.getActions().get(0).getComponents().get(0).getCopies().get(0).getFileName());

    patch.cloneMetadata(dir.resolve("clone").toString());
    assertEquals(Arrays.asList("30", "20"), new PatchFactoryImpl().createPatch(dir.resolve("clone").toString())
        .getOrderedSubPatchId());
  }

  @Test
  void compositeHashCoversThePatchFilesButNotItsMetadata() throws Exception
  {
    Path c = dir.resolve("h");
    patch(c.resolve("40"), "40", "rdbms", "");
    Files.write(c.resolve("40/etc/config/composite.xml"), Arrays.asList("<composite><subpatch id=\"40\"/></composite>"));
    String hash = new PatchFactoryImpl().createPatch(c.toString()).createHash();
    patch(c.resolve("40"), "40", "rdbms", hash);
    assertTrue(new PatchFactoryImpl().createPatch(c.toString()).verifyHash());
    Files.write(c.resolve("40/40.so"), "changed".getBytes());
    assertFalse(new PatchFactoryImpl().createPatch(c.toString()).verifyHash());
  }

  @Test
  void refusesACompositeWithTwoCompositeXml() throws Exception
  {
    Path c = dir.resolve("c");
    for (String id : new String[] { "1", "2" })
    {
      patch(c.resolve(id), id, "rdbms", "");
      Files.write(c.resolve(id + "/etc/config/composite.xml"), Arrays.asList("<composite/>"));
    }
    assertThrows(PatchMetadataLoadingException.class, () -> new PatchFactoryImpl().createPatch(c.toString()));
  }
}
