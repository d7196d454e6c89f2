/*
 * Exercises the CHA configuration handle against a live database. Before each test it rebuilds a
 * scratch schema from the bundled SQL script. The tests then write target records and model
 * attributes through CHAHandleConfig, CHATargetRW and CHAModelRW and read them back. When no
 * database URL is given, every test is skipped rather than failed.
 */
package oracle.cha.impl.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import oracle.cha.config.CHAConfigFactory;
import oracle.cha.config.CHAHandleConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The target and model records over a PostgreSQL database that CHA_JDBC_URL names (.ci/run starts
 * one on 127.0.0.1); the repository's plain SQL runs there unchanged.
 */
class CHAConfigDbTest {
  private Connection conn;

  @BeforeEach
  void schema() throws Exception {
    String url = System.getenv("CHA_JDBC_URL");
    // assumeTrue aborts the test as skipped, but @AfterEach still runs; conn is then still null,
    // which close checks.
    Assumptions.assumeTrue(url != null, "CHA_JDBC_URL not set");
    conn = DriverManager.getConnection(url);
    try (Statement st = conn.createStatement()) {
      // Dropping the schema with CASCADE and creating it again gives every test empty tables,
      // whatever an earlier run left behind.
      st.execute("DROP SCHEMA IF EXISTS cha_test CASCADE");
      st.execute("CREATE SCHEMA cha_test");
      // search_path makes the script's unqualified table names, and the inserts below, land in
      // cha_test.
      st.execute("SET search_path TO cha_test");
      try (BufferedReader r = new BufferedReader(new InputStreamReader(
          getClass().getResourceAsStream("/oracle/cha/impl/config/cha-config-schema.sql")))) {
        for (String line = r.readLine(); line != null; line = r.readLine()) {
          // The script runs one line at a time, so each statement must fit on a single line. Lines
          // starting with -- and blank lines are skipped.
          if (!line.startsWith("--") && !line.isBlank()) {
            st.execute(line);
          }
        }
      }
    }
  }

  @AfterEach
  void close() throws Exception {
    if (conn != null) {
      conn.close();
    }
  }

  @Test
  void targetRecordsAreWrittenAndReadBack() throws Exception {
    CHAHandleConfig h = CHAConfigFactory.getInstance().handleConfig(conn);
    CHATargetRW t = h.getLeafTarget("HOST", "clu", "node1");
    // A target that has not been stored yet reports null for monitoring, not false.
    assertNull(t.isMonitored());
    t.setMonitor(true);
    t.setModelName("DEFAULT_CLUSTER");
    // update writes the record, and the next lookup returns both the monitor flag and the model
    // name.
    t.update();
    CHATargetRW again = h.getLeafTarget("HOST", "clu", "node1");
    assertEquals(Boolean.TRUE, again.isMonitored());
    assertEquals("DEFAULT_CLUSTER", again.getModelName());
    // another host is another record; a pool target is keyed by its pool
    assertNull(h.getLeafTarget("HOST", "clu", "node2").getModelName());
    CHATargetRW pool = h.getServerPoolTarget("DB", "orcl", "pool1");
    pool.setMonitor(false);
    pool.update();
    assertEquals(Boolean.FALSE, h.getServerPoolTarget("DB", "orcl", "pool1").isMonitored());
    // Writing the pool target left the host target's flag untouched.
    assertEquals(Boolean.TRUE, h.getLeafTarget("HOST", "clu", "node1").isMonitored());
  }

  @Test
  void modelAttributesAreReadUpdatedAndAdded() throws Exception {
    try (Statement st = conn.createStatement()) {
      // The inserts are positional, so they rely on the column order in the schema script. The
      // attribute row is expected to belong to model m1, as the VERSION read below shows.
      st.execute("INSERT INTO cha_model_config_tbl VALUES (1, 'HOST', 'clu', 'node1', 'm1', 'p1')");
      // This DB row has null cluster and node; it is the row getBaseModel finds by its label base.
      st.execute("INSERT INTO cha_model_config_tbl VALUES (2, 'DB', NULL, NULL, 'base', 'p2')");
      st.execute("INSERT INTO cha_attributes_tbl VALUES (1, 'VERSION', '1')");
    }
    CHAHandleConfig h = CHAConfigFactory.getInstance().handleConfig(conn);
    CHAModelRW m = h.getModel("HOST", "clu", "node1", "m1");
    assertEquals("1", m.getAttribute(Attributes.VERSION));
    m.setAttribute(Attributes.VERSION, "2");
    m.setAttribute(Attributes.CAL_OS, "Linux");
    // save stores both the changed VERSION value and the newly added CAL_OS attribute.
    m.save();
    CHAModelRW read = h.getModel("HOST", "clu", "node1", "m1");
    assertEquals("2", read.getAttribute(Attributes.VERSION));
    assertEquals("Linux", read.getAttribute(Attributes.CAL_OS));
    // No model is stored for node2, so getModel returns null instead of creating one.
    assertNull(h.getModel("HOST", "clu", "node2", "m1"));
    // a base model is found by label, and only under its own type
    assertEquals("DB", h.getBaseModel("base").getType());
    assertNull(h.getBaseModel("HOST", "base"));
    // Only the DB row counts as a base model; the HOST row carries a cluster and a node.
    assertEquals(1, CHAModelRW.getNumBaseModels(conn));
  }
}
