/*
 * Checks how SessionPatches classifies patch directories and registers everything under a parent
 * folder. It builds four layouts under one base: a plain one-off, a composite whose second
 * sub-patch carries a composite.xml listing both ids, a system patch with a top-level bundle.xml
 * naming entities by location and target type, and an empty folder. Registering the whole base
 * must accept three patches, because the empty folder is not counted. Adding the one-off again
 * must be reported as a duplicate.
 */
package oracle.opatchauto.core.binary;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import oracle.opatchauto.core.OPatchAutoCoreTest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SessionPatchesTest
{
  @TempDir
  Path dir;

  @Test
  void registersEachLayoutAsItsKind() throws Exception
  {
    Path base = dir.resolve("base");
    Path oneOff = OPatchAutoCoreTest.patch(base.resolve("111"));
    Path composite = base.resolve("c");
    OPatchAutoCoreTest.patch(composite.resolve("200"));
    OPatchAutoCoreTest.patch(composite.resolve("201"));
    Files.write(composite.resolve("201/etc/config/composite.xml"),
                Arrays.asList("<composite><subpatch id=\"200\"/><subpatch id=\"201\"/></composite>"));
    Path system = base.resolve("s");
    OPatchAutoCoreTest.patch(system.resolve("300"));
    OPatchAutoCoreTest.patch(system.resolve("301"));
    Files.write(system.resolve("bundle.xml"), Arrays.asList("<bundle id=\"30\"><entities>",
        "<entity location=\"300\"><target type=\"crs\"/></entity>",
        "<entity location=\"301\"><target type=\"sidb\"/></entity></entities></bundle>"));
    Files.createDirectories(base.resolve("empty"));

    assertEquals(SessionPatches.PatchType.ONE_OFF, SessionPatches.getPatchType(oneOff.toString()));
    assertEquals(SessionPatches.PatchType.COMPOSITE, SessionPatches.getPatchType(composite.toString()));
    assertEquals(SessionPatches.PatchType.SYSTEM_PATCH, SessionPatches.getPatchType(system.toString()));
    assertEquals(SessionPatches.PatchType.UNKNOWN, SessionPatches.getPatchType(base.resolve("empty").toString()));
    // Of the two entities, only 300 targets crs; 301 targets sidb. Asking for the "cluster" kind
    // is therefore expected to return just the 300 path.
    assertEquals(Arrays.asList(system.resolve("300").toString()),
                 OPatchAutoBinaryUtil.getSubPatchesInSystemPatch(system.toString(), "cluster"));

    SessionPatches patches = new SessionPatches();
    SessionResults results = patches.addParentLocn(base.toString());
    assertEquals(3, results.getSuccessfulPatches().size());
    // The one-off is added again under its resolved real path, and one result must say it has
    // already been registered. The duplicate check must therefore recognise the same directory
    // reached through a different path string.
    assertEquals(1, patches.addPatch(oneOff.toRealPath().toString()).getAllResults().stream()
        .filter(r -> r.getReason().contains("already been registered")).count());
  }
}
