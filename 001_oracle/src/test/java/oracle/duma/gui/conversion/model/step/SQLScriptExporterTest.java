/*
 * Writes conversion SQL through an SQLScriptExporter aimed at a JUnit temporary folder and reads
 * the files back. exporter() sets the export path on a fresh Project, then takes the instance for
 * p1 and calls resetExportFilePath, so every file lands under that folder.
 */
package oracle.duma.gui.conversion.model.step;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.conversion.model.step.SQLScriptExporter.ExportSQLType;
import oracle.duma.gui.panel.SQLDetailModel;

class SQLScriptExporterTest
{
  @TempDir
  Path dir;

  /** The exporter of project "p1", writing under the test's folder. */
  private SQLScriptExporter exporter()
  {
    Project project = new Project(new ConnectionInfo());
    project.setExportSQLScriptPath(dir.toString());
    SQLScriptExporter exporter = SQLScriptExporter.getInstance(project, "p1");
    exporter.resetExportFilePath(project);
    return exporter;
  }

  @Test
  void writesTheStatementsOfAStepAndTheFailedOnesToTheirOwnFile() throws Exception
  {
    SQLScriptExporter exporter = exporter();

    // Both statements come out trimmed, each followed by a slash line and a blank line, after a
    // header naming read-only materialized views, with SHOW ERRORS at the end.
    exporter.appendSQLScriptToFile(List.of(" ALTER MATERIALIZED VIEW A.MV1 COMPILE ", "ALTER MATERIALIZED VIEW A.MV2 COMPILE"),
        ExportSQLType.READONLY_MV);
    String step = Files.readString(exporter.getFile(ExportSQLType.READONLY_MV).toPath());
    assertTrue(step.contains("read-only materialized views"));
    assertTrue(step.endsWith("ALTER MATERIALIZED VIEW A.MV1 COMPILE\n/\n\nALTER MATERIALIZED VIEW A.MV2 COMPILE\n/\n\nSHOW ERRORS"));

    // A domain-index statement goes to the failed domain index file, whose name starts with
    // FailedDomainIndex_ and the project name.
    exporter.appendSQLScriptToFile(new SQLDetailModel("CREATE INDEX A.I ON A.T(C)", SQLDetailModel.ActionType.ACTION_CREATE_DOMAIN_INDEX));
    Path failed = exporter.getSQLFileBasedonSQLType(ExportSQLType.FAILED_DOMAIN_INDEX).toPath();
    assertTrue(failed.getFileName().toString().startsWith("FailedDomainIndex_p1_"));
    assertTrue(Files.readString(failed).endsWith("CREATE INDEX A.I ON A.T(C)\n/\n\n"));
  }

  @Test
  void theStatementsKeptForATableComeBackAsTheyWereWrittenLineBreaksIncluded() throws Exception
  {
    SQLScriptExporter exporter = exporter();
    BigDecimal table = BigDecimal.valueOf(73181);

    // The trigger spans lines and holds a semicolon and a block comment, yet getSQLDetailModels
    // returns it unchanged, in the order the statements were appended.
    String trigger = "CREATE OR REPLACE TRIGGER A.TRG BEFORE INSERT ON A.T\nBEGIN\n  NULL; /* nothing */\nEND;";
    exporter.appendSQLScriptToTempFile(new SQLDetailModel(table, trigger), false);
    exporter.appendSQLScriptToTempFile(new SQLDetailModel(table, "ALTER TRIGGER A.TRG ENABLE"), false);
    assertEquals(List.of(trigger, "ALTER TRIGGER A.TRG ENABLE"),
        exporter.getSQLDetailModels(table, false).stream().map(SQLDetailModel::getSql).toList());
  }
}
