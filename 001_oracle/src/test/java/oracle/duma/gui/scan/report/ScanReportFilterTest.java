package oracle.duma.gui.scan.report;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.EnumMap;
import java.util.Map;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.scan.report.ScanReportFilter.FilterType;

import org.junit.jupiter.api.Test;

class ScanReportFilterTest
{
  private final Project m_project = new Project(new ConnectionInfo("filtertest", "127.0.0.1", "1521", "orcl", "system", "x", true));

  @Test
  void filtersJudgeColumnsByTheirScheduledCountsAndTablesByTheirColumns()
  {
    Table t = new Table(BigDecimal.TEN, "EMP");
    t.setUser(new User(BigDecimal.ONE, "HR"));
    TableProperties table = new TableProperties(m_project, t);
    ColumnProperties clean = column(table, t, "NAME", 5, 0);
    ColumnProperties tooLong = column(table, t, "NOTE", 3, 2);
    table.setScanResult(result(8, 2));
    table.setChildrenLoaded(true);
    table.setChildScanResultLoaded(true);
    tooLong.setScanStatus(ScanStatus.FAILED);

    ScanReportFilter filter = new ScanReportFilter();
    filter.setFilterType(FilterType.REQUIRE_NO_CONVERSION);
    assertTrue(filter.filter(clean));
    assertFalse(filter.filter(tooLong));
    assertTrue(filter.filter(table));
    filter.setFilterType(FilterType.NOT_CHANGELESS);
    assertFalse(filter.filter(clean));
    assertTrue(filter.filter(tooLong));
    filter.setFilterType(FilterType.WITH_LENGTH_ISSUE);
    assertFalse(filter.filter(clean));
    assertTrue(filter.filter(tooLong));
    filter.setFilterType(FilterType.SCAN_FAILED);
    assertFalse(filter.filter(clean));
    assertTrue(filter.filter(tooLong));
  }

  private ColumnProperties column(TableProperties table, Table t, String name, long noChange, long overColumnLimit)
  {
    Column c = new Column();
    c.setName(name);
    c.setTable(t);
    ColumnProperties props = new ColumnProperties(m_project, c);
    props.setScanResult(result(noChange, overColumnLimit));
    table.addChild(props);
    return props;
  }

  private static Map<ScanReportColumn, Object> result(long noChange, long overColumnLimit)
  {
    Map<ScanReportColumn, Object> r = new EnumMap<ScanReportColumn, Object>(ScanReportColumn.class);
    r.put(ScanReportColumn.NoChange, BigDecimal.valueOf(noChange));
    r.put(ScanReportColumn.RequireConversionScheduled, BigDecimal.ZERO);
    r.put(ScanReportColumn.ExceedColumnLimitScheduled, BigDecimal.valueOf(overColumnLimit));
    r.put(ScanReportColumn.ExceedTypeLimitScheduled, BigDecimal.ZERO);
    r.put(ScanReportColumn.InvalidBinaryScheduled, BigDecimal.ZERO);
    return r;
  }
}
