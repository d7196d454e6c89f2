package oracle.duma.gui.scan.plan;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.RunStatus;

import org.junit.jupiter.api.Test;

class TableScanPlanTest
{
  @Test
  void chunksOfASplitTableRunLargestFirstAndMakeUpItsProgressBySize()
  {
    Project project = new Project(new ConnectionInfo("plantest", "127.0.0.1", "1521", "orcl", "system", "x", true));
    Table t = new Table(BigDecimal.TEN, "EMP");
    t.setUser(new User(BigDecimal.ONE, "HR"));
    t.setUsedSize(100L);
    TableScanPlan plan = new TableScanPlan(new TableProperties(project, t), true, null);
    List<TableScanPlanChunk> chunks = new ArrayList<TableScanPlanChunk>();
    for (long size : new long[] { 10, 60, 30 })
      chunks.add(new TableScanPlanChunk(plan, chunks.size() + 1, null, null, size));
    Collections.sort(chunks);
    plan.setChunks(chunks);
    int[] heard = { 0 };
    plan.addPropertyChangeListener(e -> heard[0]++);

    assertEquals(List.of(2, 3, 1), List.of(chunks.get(0).getChunkNo(), chunks.get(1).getChunkNo(), chunks.get(2).getChunkNo()));
    assertEquals(3, plan.getSplitDegree());
    assertEquals(RunStatus.NOT_START, plan.getProgress().getStatus());
    chunks.get(0).setStatus(RunStatus.FINISHED);
    chunks.get(1).setStatus(RunStatus.RUNNING);
    assertEquals(60, plan.getProgress().getPercent());
    assertEquals(RunStatus.RUNNING, plan.getProgress().getStatus());
    chunks.get(1).setStatus(RunStatus.FINISHED_WITH_ERROR);
    assertEquals(90, plan.getProgress().getPercent());
    assertEquals(RunStatus.SUSPEND_WITH_ERROR, plan.getProgress().getStatus());
    chunks.get(2).setStatus(RunStatus.FINISHED);
    assertEquals(100, plan.getProgress().getPercent());
    assertEquals(RunStatus.FINISHED_WITH_ERROR, plan.getProgress().getStatus());
    assertEquals(4, heard[0]);
  }
}
