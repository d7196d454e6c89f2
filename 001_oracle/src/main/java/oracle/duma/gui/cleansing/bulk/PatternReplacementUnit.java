/*
 * doWork turns the job's pairs into bytes, reads every non-null value of the column as raw bytes
 * with its row id, and runs replace on each. It writes back only the rows whose bytes changed,
 * counting them in m_rowsUpdated. Work runs on the job's THREAD_ID session, and cancellation is
 * checked row by row.
 */
package oracle.duma.gui.cleansing.bulk;

import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.sql.RAW;

/**
 * Replaces or removes the patterns of the job in the values of a column, row by row, on the job's
 * session; the changes are committed at once when the job commits automatically, else by the
 * editor's commit or rollback.
 */
public class PatternReplacementUnit extends BulkCleansingUnit
{
  public PatternReplacementUnit(ColumnProperties columnProperties, BulkCleansingModel model)
  {
    super(columnProperties, model);
  }

  @Override
  protected Integer doWork() throws SQLException
  {
    List<byte[][]> pairs = toBytes(m_bulkCleansingModel.getReplaceWithList(), m_bulkCleansingModel.isInputModeHex(),
                                   m_columnProperties.getProject().getDatabaseCharset());
    // Owner and names are quoted, so they are used with their exact case.
    String table = "\"" + m_userName + "\".\"" + m_column.getTable().getName() + "\"";
    String column = "\"" + m_column.getName() + "\"";
    // CAST_TO_RAW hands back the stored bytes without character set conversion, and the row id
    // travels as text; all rows are read into memory before any update.
    List<Map<String, Object>> rows = SQLUtil.getInstance().executeReturnArrayList(m_connInfo, BulkCleansingModel.THREAD_ID,
        "SELECT ROWIDTOCHAR(ROWID) RID, UTL_RAW.CAST_TO_RAW(" + column + ") VAL FROM " + table + " WHERE " + column
        + " IS NOT NULL", new ArrayList<Object>());
    // CAST_TO_VARCHAR2 stores the new bytes as they are, so the result must already be in the
    // database character set.
    String update = "UPDATE " + table + " SET " + column + " = UTL_RAW.CAST_TO_VARCHAR2(?) WHERE ROWID = CHARTOROWID(?)";
    m_rowsUpdated = 0;
    for (Map<String, Object> row : rows)
    {
      // On cancel, the rows already updated stay uncommitted and no commit is made here.
      if (m_bulkCleansingModel.isCleansingJobCanceled())
        return ABORT;
      byte[] value = (byte[]) row.get("VAL");
      byte[] replaced = replace(value, pairs);
      // Identity test: replace returns the same array when nothing matched, so unchanged rows cost
      // no update.
      if (replaced != value)
      {
        List<Object> params = new ArrayList<Object>(2);
        params.add(new RAW(replaced));
        params.add(row.get("RID"));
        m_rowsUpdated += SQLUtil.getInstance().executeUpdate(m_connInfo, BulkCleansingModel.THREAD_ID, update, params);
      }
    }
    if (m_bulkCleansingModel.isAutoCommit())
      SQLUtil.getInstance().commit(m_connInfo, BulkCleansingModel.THREAD_ID);
    m_endTime = new java.util.Date();
    return SUCCESS;
  }

  /** The pairs as bytes: hex digits read as bytes, characters in the database character set. */
  static List<byte[][]> toBytes(List<BulkCleansingDataMap> maps, boolean hex, String charset)
  {
    List<byte[][]> pairs = new ArrayList<byte[][]>();
    for (BulkCleansingDataMap map : maps)
    {
      pairs.add(new byte[][] { hex ? hexBytes(map.getSource()) : DataUtil.encode(map.getSource(), charset),
                               hex ? hexBytes(map.getReplacement()) : DataUtil.encode(map.getReplacement(), charset) });
    }
    return pairs;
  }

  private static byte[] hexBytes(String hex)
  {
    // Anything but hex digits is dropped first, so 0A 1f becomes 0A1f and the bytes 0x0A 0x1F; an
    // odd digit count loses the last digit.
    String digits = hex.replaceAll("[^0-9A-Fa-f]", "");
    byte[] bytes = new byte[digits.length() / 2];
    for (int i = 0; i < bytes.length; i++)
      bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
    return bytes;
  }

  /**
   * The value with each occurrence of a pair's source replaced by its replacement, scanning once
   * from the left: at each place the first pair whose source starts there wins, and replaced bytes
   * are not scanned again. The value itself when nothing matched.
   */
  static byte[] replace(byte[] value, List<byte[][]> pairs)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream(value.length);
    boolean changed = false;
    for (int i = 0; i < value.length; )
    {
      byte[][] match = null;
      for (byte[][] pair : pairs)
      {
        // An empty source is skipped, since it would match everywhere without moving i forward.
        if (pair[0].length > 0 && startsWith(value, i, pair[0]))
        {
          match = pair;
          break;
        }
      }
      // With pairs A to X and AB to Y, AB becomes XB because the first pair wins; with A to AA, A
      // becomes AA and the new bytes are not scanned again.
      if (match == null)
      {
        out.write(value[i++]);
      }
      else
      {
        out.write(match[1], 0, match[1].length);
        i += match[0].length;
        changed = true;
      }
    }
    return changed ? out.toByteArray() : value;
  }

  private static boolean startsWith(byte[] value, int offset, byte[] part)
  {
    // A source running past the end of the value never matches.
    if (offset + part.length > value.length)
      return false;
    for (int i = 0; i < part.length; i++)
    {
      if (value[offset + i] != part[i])
        return false;
    }
    return true;
  }
}
