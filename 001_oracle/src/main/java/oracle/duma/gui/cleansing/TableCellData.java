/*
 * Holds one table cell's bytes as two copies: the original value and an edited value. Edits made
 * through update are compared with the original and merged into the DataChangeManager as
 * DataChange records. The constructor ends by calling query(), so the cell's data is loaded as
 * soon as it is built. Short values are loaded whole. Larger primitive types and XMLTYPE are read
 * in pages of DEFAULT_PAGE_SIZE bytes, and the byte length, character length and page count are
 * kept for paging. The length, limit and post-conversion methods use the primitive type code, the
 * assumed charset and the migration charset to report sizes and to find where converted data would
 * exceed its limit.
 */
package oracle.duma.gui.cleansing;

import java.awt.Point;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Map;

import oracle.duma.data.cleansing.AnyDataClobElement;
import oracle.duma.data.cleansing.AnyDataElement;
import oracle.duma.data.cleansing.Element;
import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.cleansing.TableBinaryData;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.gui.cleansing.model.AnyDataCLOBWrapper;
import oracle.duma.gui.cleansing.model.AnyDataWrapper;
import oracle.duma.gui.cleansing.model.CellDataWrapper;
import oracle.duma.gui.cleansing.model.CollectionDataWrapper;
import oracle.duma.gui.cleansing.model.DataChangeCache;
import oracle.duma.gui.common.properties.CleanseAction;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.i18n.text.OraBoot;
import oracle.sql.ROWID;

/**
 * The Data for one table cell.
 */
public class TableCellData
{
  /**
   * The page size in bytes used when data is queried page by page.
   */
  public static int DEFAULT_PAGE_SIZE = 4000;

  /**
   * Taken from the DataChangeManager at construction; most type, length and limit checks go
   * through its DB object.
   */
  private ColumnProperties m_columnProperties;
  private ROWID m_rowId;
  /**
   * Snapshot of the loaded value or page. hasDataChanges compares the edited copy with it.
   */
  private byte[] m_originalData;
  /**
   * Edited copy of the loaded value or page. update and saveToCache act on it.
   */
  private byte[] m_updatedData;
  private DataChangeManager m_dataChangeManager;
  private CellDataWrapper m_cellDataWrapper;
  private DataChangeCache m_model;
  /**
   * Current 1-based page; saveToCache uses it to compute the byte range of a paged change.
   */
  private int m_pageNo;
  /**
   * Structured value behind the cell (collection, ANYDATA or CLOB element); may be null for plain
   * columns.
   */
  private Element m_element;
  /**
   * Stays -1 until a page count is computed. queryLongLength also sets it back to -1 when the
   * count cannot be known.
   */
  private long m_totalPageNumber = -1;
  private int m_postConvOverLimitByByte = -1; // only used when there exists postconv overlimit situation
  private int m_postConvOverLimitByChar = -1; // only used when there exists postconv overlimit situation

  /**
   * Leaf element actually shown for ANYDATA: the child at the wrapper position when the element
   * has type 121 or 123. getPostByteLength reads its define type name.
   */
  private Element currentElement;
  private long m_lengthInByte;
  private long m_lengthInChar;

  /**
   * Create a TableCellData object for the data cell specified.
   */
  public TableCellData(DataChangeManager dataChangeManager, CellDataWrapper cellDataWrapper, DataChangeCache model)
      throws SQLException
  {
    // These fields must be set before query() runs, since query reads all of them.
    m_cellDataWrapper = cellDataWrapper;
    m_dataChangeManager = dataChangeManager;
    m_rowId = m_dataChangeManager.getRowId();
    m_columnProperties = m_dataChangeManager.getColumnProperties();
    m_model = model;

    // The two checks are independent; if a wrapper matched both, the CLOB wrapper's element would
    // win.
    if (cellDataWrapper instanceof CollectionDataWrapper)
    {
      m_element = ((CollectionDataWrapper) cellDataWrapper).getCurrentElement();
    }
    if (cellDataWrapper instanceof AnyDataCLOBWrapper)
    {
      m_element = ((AnyDataCLOBWrapper) cellDataWrapper).getCurrentElement();
    }

    query();
  }

  /**
   * Calculates the post-conversion over-limit lengths of the cell data.
   */
  public void calculatePostConvOverLimit()
  {
    // Reset first so a cell that no longer overflows reports -1 for both values.
    m_postConvOverLimitByByte = -1;
    m_postConvOverLimitByChar = -1;
    ColumnProperties columnProp = getColumnProperties();
    Column column = columnProp.getDBObject();
    // Default migration charset. It is kept if the project gives none or the lookup throws.
    String migrationCharset = "AL32UTF8";
    try
    {
      String projectMigrationCharset = columnProp.getProject().getMigrationCharsetName();
      if (projectMigrationCharset != null)
      {
        migrationCharset = projectMigrationCharset;
      }
    }
    catch (Exception ex)
    {
    } // keep the default charset

    // The cast is needed because getPostByteLimit returns 4294967295 for scheduled type 112, which
    // becomes -1 as an int. The schedule check below replaces that value with Integer.MAX_VALUE.
    int fixedLimit = (int) getPostByteLimit();

    ScheduledCleanseDescriptor scheduleCleanseDescriptor = m_columnProperties.getScheduledCleanseDescriptor();
    if (scheduleCleanseDescriptor != null && scheduleCleanseDescriptor.getScheduledByteLength() != null)
    {
      if (scheduleCleanseDescriptor.getScheduledType().intValue() == 112)
      {
        fixedLimit = Integer.MAX_VALUE;
      }
      else
      {
        fixedLimit = scheduleCleanseDescriptor.getScheduledByteLength().intValue();
      }

    }

    // Only primitive types 1 and 96 get the byte-level check; ANYDATASET string elements are
    // handled in the branch further down.
    if (columnProp.getDBObject().getPrimitiveType() == 1
        || (columnProp.getDBObject().getPrimitiveType() == 96))
    {
      // With character semantics and no cleanse action, the byte overflow cannot be measured
      // directly, so the worst case is used instead. For example, a 10-character column in a
      // charset whose maximum is 4 bytes per character gives 40 bytes, capped at the data type's
      // limit length.
      if (columnProp.getDBObject().isCharSemantic() && columnProp.getCleanseAction().equals(CleanseAction.None))
      {
        m_postConvOverLimitByChar = (int) column.getLength();
        // the post conversion overlimit is based on byte, we can't
        // calculate the total post conversion length by character
        // but it is reasonable to compare the post length in byte with the maximum possible
        // post conversion charset. In that case, 1 character will have the maximum byte length,
        // so we can check if the max byte length is overlimit or not.
        long charColumnMaxByteLength = DataUtil.getCharsetMaxCharLen(migrationCharset) * column.getLength();
        long limitLength = DataUtil.getDataTypeLimitLength(columnProp);
        m_postConvOverLimitByByte = (int) (charColumnMaxByteLength < limitLength ? charColumnMaxByteLength : limitLength);
      }
      else if (fixedLimit > 0)
      {
        // Decode with the assumed charset, then re-encode in the migration charset to get the
        // post-conversion byte size.
        byte[] inAL32UTF8Bytes = DataUtil.encode(DataUtil.decode(m_updatedData, columnProp.getAssumedCharSet()),
            migrationCharset);
        if (inAL32UTF8Bytes.length > fixedLimit)
        {
          // Keep only the first fixedLimit converted bytes. Decoding them gives the text that
          // still fits, and a character cut in half at the end is left to the decoder. For
          // example, with a limit of 10 and 13 converted bytes, the first 10 bytes are decoded;
          // their character count and their size in the assumed charset become the over-limit
          // markers.
          byte[] subInAL32UTF8Bytes = new byte[fixedLimit];
          System.arraycopy(inAL32UTF8Bytes, 0, subInAL32UTF8Bytes, 0, fixedLimit);
          String subString = DataUtil.decode(subInAL32UTF8Bytes, migrationCharset);
          byte[] subPrecleanseBytes = DataUtil.encode(subString, columnProp.getAssumedCharSet());
          m_postConvOverLimitByChar = subString.length();
          // Capped at fixedLimit because re-encoding in the assumed charset can take more bytes
          // than the converted prefix.
          m_postConvOverLimitByByte = Math.min(subPrecleanseBytes.length, fixedLimit);
        }
      }
    }
    else if (getDataType().equals("ANYDATASET") && m_element != null
        && (m_element.getType() == 1 || m_element.getType() == 96) && fixedLimit > 0)
    {
      // Same truncation as above for string elements of an ANYDATASET. Here the byte marker is not
      // capped at fixedLimit.
      byte[] inAL32UTF8Bytes = DataUtil.encode(DataUtil.decode(m_updatedData, columnProp.getAssumedCharSet()),
          migrationCharset);
      if (inAL32UTF8Bytes.length > fixedLimit)
      {
        byte[] subInAL32UTF8Bytes = new byte[fixedLimit];
        System.arraycopy(inAL32UTF8Bytes, 0, subInAL32UTF8Bytes, 0, fixedLimit);
        String subString = DataUtil.decode(subInAL32UTF8Bytes, migrationCharset);
        byte[] subPrecleanseBytes = DataUtil.encode(subString, columnProp.getAssumedCharSet());
        m_postConvOverLimitByChar = subString.length();
        m_postConvOverLimitByByte = subPrecleanseBytes.length;
      }
    }
  }

  public int getPostConvOverLimitByByte()
  {
    return m_postConvOverLimitByByte;
  }

  public int getPostConvOverLimitByChar()
  {
    return m_postConvOverLimitByChar;
  }

  /**
   * Fills m_lengthInByte, m_lengthInChar and m_totalPageNumber. The source depends on the element
   * or primitive type: the CLOB element itself, a size query for type 112, or a size query for
   * type 8.
   */
  private void queryTotalPageNumber() throws SQLException
  {
    if (m_element instanceof AnyDataClobElement)
    {
      setLengthInByte(((AnyDataClobElement) m_element).getLength());
      // The character length is taken as half the byte length.
      m_lengthInChar = getLengthInByte() / 2;
      // Ceiling division. With 4000-byte pages, 8000 bytes gives 2 pages and 8001 bytes gives 3.
      if (m_lengthInByte % DEFAULT_PAGE_SIZE == 0)
      {
        m_totalPageNumber = m_lengthInByte / DEFAULT_PAGE_SIZE;
      }
      else
      {
        m_totalPageNumber = (m_lengthInByte / DEFAULT_PAGE_SIZE) + 1;
      }
    }
    else if (m_columnProperties.getDBObject().getPrimitiveType() == 112)
    {
      queryClobLength();
    }
    else if (m_columnProperties.getDBObject().getPrimitiveType() == 8)
    {
      queryLongLength();
    }
  }

  private void queryClobLength() throws SQLException
  {
    Column column = m_columnProperties.getDBObject();
    TableBinaryData data = new TableBinaryData(m_columnProperties.getProject().getConnectionInfo(), column);
    // The result map is keyed by the strings below. A missing value counts as length 0, which
    // gives 0 pages.
    Map map = data.queryClobSize(column.getActualCloName(), m_rowId);

    BigDecimal clobByteLength = (BigDecimal) map.get("0.BYTE_LENGTH");
    m_lengthInByte = clobByteLength == null ? 0 : clobByteLength.longValue();

    BigDecimal clobCharLength = (BigDecimal) map.get("0.CHAR_LENGTH");
    m_lengthInChar = clobCharLength == null ? 0 : clobCharLength.longValue();

    if (m_lengthInByte % DEFAULT_PAGE_SIZE == 0)
    {
      m_totalPageNumber = m_lengthInByte / DEFAULT_PAGE_SIZE;
    }
    else
    {
      m_totalPageNumber = (m_lengthInByte / DEFAULT_PAGE_SIZE) + 1;
    }
  }

  private void queryLongLength() throws SQLException
  {
    // Character length and page count are only fetched when the assumed charset equals the
    // database character set.
    String encoding = this.getAssumedCharset();
    String dbcharset = m_columnProperties.getDBObject().getTable().getUser().getDatabase().getDBCharacterSet();

    TableBinaryData data = new TableBinaryData(m_columnProperties.getProject().getConnectionInfo(), m_columnProperties
        .getDBObject());
    m_lengthInByte = data.queryLongSize(m_columnProperties.getName(), m_rowId);
    if (encoding.equals(dbcharset))
    {
      m_lengthInChar = data.queryLongCharacterSize(m_columnProperties.getName(), m_rowId);
      if (m_lengthInByte % DEFAULT_PAGE_SIZE == 0)
      {
        m_totalPageNumber = m_lengthInByte / DEFAULT_PAGE_SIZE;
      }
      else
      {
        m_totalPageNumber = (m_lengthInByte / DEFAULT_PAGE_SIZE) + 1;
      }
    }
    else
    {
      // for the long, if assumed charset is different with DB Character Set,
      // the character length and the page count are unknown, so mark both as -1.
      m_lengthInChar = -1;
      m_totalPageNumber = -1;
    }
  }

  /**
   * Return the data change manager for this data.
   */
  public DataChangeManager getDataChangeManager()
  {
    return m_dataChangeManager;
  }

  /**
   * Return the data change cache for this data.
   */
  public DataChangeCache getModel()
  {
    return m_model;
  }

  /**
   * Return the original data for this data.
   */
  public byte[] getOriginalData()
  {
    return m_originalData;
  }

  /**
   * Return the up-to-date data.
   */
  public byte[] getData()
  {
    return m_updatedData;
  }

  /**
   * Query data.
   */
  public void query() throws SQLException
  {
    // The type decides how the data is loaded. Types 96, 1 and 123 and ANYDATASET are loaded
    // whole. Types 112 and 8 are loaded as page 1 plus the page count. Other types go through the
    // element or a single-page query.
    int cellDataType = getCellDataType();
    if ((cellDataType == 96) || (cellDataType == 1) || (cellDataType == 123)
        || (getDataType().equals("ANYDATASET")))
    {
      byte[] sourceBytes;
      // A pending change takes precedence over the wrapper's bytes, so reopening the cell shows
      // the first queued edit.
      if (m_dataChangeManager != null && m_dataChangeManager.getChangedItems().size() > 0)
      {
        // use the first one in the change queue, it's for undo to use
        sourceBytes = m_dataChangeManager.getChangedItems().get(0).getNewData();
      }
      else
      {
        sourceBytes = m_cellDataWrapper.getCellBytes();
      }

      // Two separate arrays are allocated, so editing m_updatedData never changes m_originalData
      // or the source bytes.
      int length = sourceBytes.length;
      m_originalData = new byte[length];
      m_updatedData = new byte[m_originalData.length];
      System.arraycopy(sourceBytes, 0, m_originalData, 0, length);
      System.arraycopy(sourceBytes, 0, m_updatedData, 0, length);
    }
    else if (cellDataType == 112)
    {
      query(1);
      queryTotalPageNumber();
    }
    else if (cellDataType == 8)
    {
      query(1);
      queryTotalPageNumber();
    }
    else
    {
      // For a CLOB element, its bytes are copied and the page count comes from the element length.
      if (m_element instanceof AnyDataClobElement)
      {
        currentElement = m_element;
        m_originalData = currentElement.getBytes();

        m_updatedData = new byte[m_originalData.length];
        System.arraycopy(m_originalData, 0, m_updatedData, 0, m_originalData.length);

        queryTotalPageNumber();
      }
      else if (getDataType().equals("ANYDATA"))
      {
        m_element = ((AnyDataWrapper) m_cellDataWrapper).getCurrentElement();
        currentElement = ((AnyDataElement) m_element).getElement();
        // A type 121 or 123 element is a container; the leaf at the wrapper position is used
        // instead.
        if (currentElement.getType() == 121 || currentElement.getType() == 123)
        {
          Point position = ((AnyDataWrapper) m_cellDataWrapper).getPosition();
          currentElement = currentElement.getChildAt(position);
        }
        // Only leaves of type 96 or 1 load bytes. For other leaf types, both data arrays keep
        // their previous values.
        if (currentElement.getType() == 96 || (currentElement.getType() == 1))
        {
          m_originalData = currentElement.getBytes();

          m_updatedData = new byte[m_originalData.length];
          System.arraycopy(m_originalData, 0, m_updatedData, 0, m_originalData.length);
        }
      }
      else
      {
        query(1);
      }
    }

    // Page 1 is set on every path, including the paths that do not page.
    m_pageNo = 1;
  }

  /**
   * Query data, only query one page data.
   *
   * @param pageNo
   *          the page number.
   */
  public void query(int pageNo) throws SQLException
  {
    // Byte window of the page. For example, page 3 covers bytes 8000 to 12000.
    int pageStart = (pageNo - 1) * DEFAULT_PAGE_SIZE;
    int pageEnd = pageStart + DEFAULT_PAGE_SIZE;
    // Edits already merged for this window are shown again in place of a fresh database read, so
    // unsaved changes survive moving between pages.
    DataChange change = m_dataChangeManager.getItem(pageStart, pageEnd);
    if (change != null)
    {
      m_originalData = change.getOldData();
      m_updatedData = change.getNewData();

      m_pageNo = pageNo;
      m_element = change.getElement();
      return;
    }
    Column column = m_columnProperties.getDBObject();
    TableBinaryData data = new TableBinaryData(m_columnProperties.getProject().getConnectionInfo(), column);
    Element element = null;
    if (m_element instanceof AnyDataClobElement)
    {
      m_originalData = ((AnyDataClobElement) m_element).getBytes(pageNo);
      m_updatedData = new byte[m_originalData.length];
      System.arraycopy(m_originalData, 0, m_updatedData, 0, m_originalData.length);
    }
    else
    {
      // Reads one value for this row, limited to the page window.
      element = data.queryReturnOneValue(column.getActualCloName(), column.getPrimitiveType(), column.getDataType(),
          m_rowId, pageStart, pageEnd);

      // Primitive string and type 112 values are used directly as the page bytes.
      if (element.getType() == 96 || element.getType() == 1 || element.getType() == 112)
      {
        m_originalData = element.getBytes();
        m_updatedData = new byte[m_originalData.length];
        System.arraycopy(m_originalData, 0, m_updatedData, 0, m_originalData.length);
      }
      else if ("ANYDATA".equals(column.getDataType()))
      {
        m_element = element;
        currentElement = ((AnyDataElement) m_element).getElement();
        if (currentElement.getType() == 121 || currentElement.getType() == 123)
        {
          Point position = ((AnyDataWrapper) m_cellDataWrapper).getPosition();
          currentElement = currentElement.getChildAt(position);
        }
        if (currentElement.getType() == 96 || (currentElement.getType() == 1))
        {
          m_originalData = currentElement.getBytes();
          m_updatedData = new byte[m_originalData.length];
          System.arraycopy(m_originalData, 0, m_updatedData, 0, m_originalData.length);
        }
      }
      else if ("XMLTYPE".equals(column.getDataType()))
      {
        m_element = element;
        m_originalData = element.getBytes();
        m_updatedData = new byte[m_originalData.length];
        System.arraycopy(m_originalData, 0, m_updatedData, 0, m_originalData.length);
        // XMLTYPE lengths come from the column's XML length. The character length is that value
        // divided by the assumed charset's maximum bytes per character, and the page count uses
        // the same ceiling division.
        m_lengthInByte = column.getXmlLength().intValue();
        m_lengthInChar = m_lengthInByte / getCharsetMaxCharLen();
        if (m_lengthInByte % DEFAULT_PAGE_SIZE == 0)
        {
          m_totalPageNumber = m_lengthInByte / DEFAULT_PAGE_SIZE;
        }
        else
        {
          m_totalPageNumber = (m_lengthInByte / DEFAULT_PAGE_SIZE) + 1;
        }
      }
      else if (element.getType() == 8)
      {
        m_originalData = element.getBytes();
        m_updatedData = new byte[m_originalData.length];
        System.arraycopy(m_originalData, 0, m_updatedData, 0, m_originalData.length);
      }
    }

    m_pageNo = pageNo;
  }

  /**
   * Query the next page.
   */
  public void queryNextPage() throws SQLException
  {
    // Moves one page relative to m_pageNo. The page number is not range-checked here.
    query(m_pageNo + 1);
  }

  /**
   * Query the previous page.
   */
  public void queryPreviousPage() throws SQLException
  {
    query(m_pageNo - 1);
  }

  /**
   * Update a byte to the up-to-date data.
   */
  public void update(int index, byte value)
  {
    // Edits in place; index must be inside the current page or value, or an
    // ArrayIndexOutOfBoundsException is thrown.
    m_updatedData[index] = value;
  }

  /**
   * Update the up-to-date data.
   */
  public void update(byte[] data)
  {
    // Stores the array reference without copying it, so later calls to update(int, byte) write
    // into the caller's array.
    m_updatedData = data;
  }

  /**
   * Save changes to cell data cache.
   */
  public void saveToCache()
  {
    saveToCache(false, null, null);
  }

  /**
   * Save changes to cell data cache.
   */
  public void saveToCache(boolean schemaBase, String user, String password)
  {
    // Nothing is merged when the edited bytes equal the original, so an edit that was undone adds
    // no change.
    if (!hasDataChanges())
    {
      return;
    }

    DataChange change;
    int cellDataType = getCellDataType();
    if (cellDataType == 96 || cellDataType == 1)
    {
      // Types 96 and 1 record one change covering bytes 0 to the original length.
      change = new DataChange(this, 0L, m_originalData.length, m_originalData, m_updatedData);
      change.setElement(getElement());
      m_dataChangeManager.merge(change);
    }
    else if (cellDataType == 112 || cellDataType == 8)
    {
      // Paged types record the byte window of the current page. For example, page 2 is bytes 4000
      // to 8000, matching the window query(int) looks up.
      int start = (m_pageNo - 1) * DEFAULT_PAGE_SIZE;
      int end = m_pageNo * DEFAULT_PAGE_SIZE;
      change = new DataChange(this, start, end, m_originalData, m_updatedData);
      change.setElement(getElement());
      m_dataChangeManager.merge(change);
    }
    else
    {
      if ("ANYDATA".equals(getDataType()))
      {
        // ANYDATA writes the edited bytes back into the leaf element (the child at the wrapper
        // position for container types 121 and 123) before merging.
        change = new DataChange(this, 0L, m_originalData.length, m_originalData, m_updatedData);
        Element element = ((AnyDataElement) getElement()).getElement();
        Point position = ((AnyDataWrapper) m_cellDataWrapper).getPosition();
        Element theElement = element;
        if (element.getType() == 121 || element.getType() == 123)
        {
          theElement = element.getChildAt(position);
        }
        theElement.setBytes(m_updatedData);
        if (theElement instanceof AnyDataClobElement)
        {
          // A CLOB leaf is located by its current position and the new data's length; other leaves
          // are attached to the change as its element.
          change.setStart(((AnyDataClobElement) theElement).getCurrentPosition());
          change.setEnd(change.getStart() + change.getNewData().length);
        }
        else
        {
          change.setElement(theElement);
        }
        m_dataChangeManager.merge(change);
      }
      else
      {
        int start = (m_pageNo - 1) * DEFAULT_PAGE_SIZE;
        int end = m_pageNo * DEFAULT_PAGE_SIZE;
        change = new DataChange(this, start, end, m_originalData, m_updatedData);
        change.setElement(getElement());
        // Only type 58 passes the schema-base flag and the credentials to the manager before the
        // merge.
        if (cellDataType == 58)
        {
          m_dataChangeManager.setUser(user);
          m_dataChangeManager.setPassword(password);
          m_dataChangeManager.setSchemaBase(schemaBase);
        }

        m_dataChangeManager.merge(change);
      }
    }
  }

  /**
   * Return whether the cell data have been changed or not.
   */
  public boolean hasDataChanges()
  {
    // Arrays.equals treats two null arrays as equal, so a cell with no loaded bytes reports no
    // change.
    return !Arrays.equals(m_originalData, m_updatedData);
  }

  /**
   * Return the column properties object.
   */
  public ColumnProperties getColumnProperties()
  {
    return m_columnProperties;
  }

  /**
   * Return the row id for this data.
   */
  public ROWID getRowid()
  {
    return m_rowId;
  }

  /**
   * Return the string value of this data.
   */
  public String getStringValue()
  {
    // Decoded with the assumed charset as it is now; the model can return a different charset for
    // the column later.
    return DataUtil.decode(m_updatedData, getAssumedCharset());
  }

  public String originalStringValue()
  {
    return DataUtil.decode(m_originalData, getAssumedCharset());
  }

  /**
   * Return the cell data type for this data.
   */
  public String getDataType()
  {
    return m_columnProperties.getDBObject().getDataType();
  }

  /**
   * Return the byte length of this data.
   */
  public int getByteLength()
  {
    // Types 96 and 1 and ANYDATA/ANYDATASET measure the edited bytes. Types 112, 8 and XMLTYPE
    // return the stored total length as an int. Other types return -1.
    int cellDataType = getCellDataType();
    if (cellDataType == 96 || cellDataType == 1)
    {
      return m_updatedData.length;
    }
    else if (cellDataType == 112)
    {
      return (int) m_lengthInByte;
    }
    else if (cellDataType == 8)
    {
      return (int) m_lengthInByte;
    }
    else
    {
      // currently only the anydata & anydataset supported
      if (getDataType().equals("ANYDATA") || getDataType().equals("ANYDATASET"))
      {
        return m_updatedData.length;
      }
      else if (getDataType().equals("XMLTYPE"))
      {
        return (int) m_lengthInByte;
      }
      else
      {
        return -1;
      }
    }
  }

  /**
   * Return the character length of this data.
   */
  public int getCharLength()
  {
    // Same split as getByteLength, but the short types count decoded characters. For types 112 and
    // 8, the -1 set by queryLongLength is returned as is.
    int cellDataType = getCellDataType();
    if (cellDataType == 96 || cellDataType == 1)
    {
      return getStringValue().length();
    }
    else if (cellDataType == 112)
    {
      return (int) m_lengthInChar;
    }
    else if (cellDataType == 8)
    {
      return (int) m_lengthInChar;
    }
    else
    {
      // currently only the anydata & anydataset supported
      if (getDataType().equals("ANYDATA") || getDataType().equals("ANYDATASET"))
      {
        return getStringValue().length();
      }
      else if (getDataType().equals("XMLTYPE"))
      {
        return (int) m_lengthInChar;
      }
      else
      {
        return -1;
      }
    }
  }

  /**
   * Return the post-conversion byte length of this data.
   */
  public int getPostByteLength()
  {
    // Short values are test-converted into the migration charset of the DatabaseProperties
    // ancestor five levels up. Type 96 is passed as the CHAR flag.
    if ((getCellDataType() == 96) || (getCellDataType() == 1))
    {
      boolean isCHAR = (getCellDataType() == 96);
      return DataUtil.getPostConversionLength(DataUtil.convertTest(
          ((DatabaseProperties) m_columnProperties.getParent().getParent().getParent().getParent().getParent())
              .getMigrationCharsetName(), getAssumedCharset(), m_updatedData, isCHAR));
    }
    else if (getCellDataType() == 112 || getCellDataType() == 8)
    {
      // Estimated as two bytes per character. When the character length is unknown (-1), this
      // gives -2.
      return (int) m_lengthInChar * 2;
    }
    else
    {
      if (getDataType().equals("ANYDATA"))
      {
        // For ANYDATA the CHAR flag comes from the leaf element's define type; for ANYDATASET it
        // comes from m_element.
        boolean isCHAR = "CHAR".equals(currentElement.getDefineTypeName());
        return DataUtil.getPostConversionLength(DataUtil.convertTest(
            ((DatabaseProperties) m_columnProperties.getParent().getParent().getParent().getParent().getParent())
                .getMigrationCharsetName(), getAssumedCharset(), m_updatedData, isCHAR));
      }
      else if (getDataType().equals("ANYDATASET"))
      {
        boolean isCHAR = "CHAR".equals(m_element.getDefineTypeName());
        return DataUtil.getPostConversionLength(DataUtil.convertTest(
            ((DatabaseProperties) m_columnProperties.getParent().getParent().getParent().getParent().getParent())
                .getMigrationCharsetName(), getAssumedCharset(), m_updatedData, isCHAR));
      }
      else if (getDataType().equals("XMLTYPE"))
      {
        return (int) m_lengthInChar * 2;
      }
      else
      {
        return -1;
      }
    }
  }

  /**
   * Return the byte limit of this data.
   */
  public long getByteLimit()
  {
    // An ANYDATA or ANYDATASET element's define length takes precedence over the column
    // definition.
    if ((getDataType().equals("ANYDATA") || getDataType().equals("ANYDATASET")) && (m_element != null))
    {
      return m_element.getDefineLength();
    }
    if (getCellDataType() == 1 || getCellDataType() == 96 || getCellDataType() == 8
        || getCellDataType() == 112 || getCellDataType() == 58)
    {
      long length = m_columnProperties.getDBObject().getLength();
      // Without byte semantics (types 112 and 58 excluded), the limit is the character length
      // times the assumed charset's maximum bytes per character. For example, 20 characters at 3
      // bytes each gives 60, then capped by checkMaximumSize.
      if ((!m_columnProperties.getDBObject().isByteSemantic()) && getCellDataType() != 112
          && getCellDataType() != 58)
      {
        long bytelimit = length * getCharsetMaxCharLen();
        return checkMaximumSize(getCellDataType(), bytelimit);
      }
      else
      {
        return length;
      }
    }
    else
    {
      return -1;
    }
  }

  private int getCharsetMaxCharLen()
  {
    return getCharsetMaxCharLen(getAssumedCharset());
  }

  private int getCharsetMaxCharLen(String charsetName)
  {
    // Maps the charset name to its Oracle id, then reads that id's maximum character width. When
    // no width is found, 1 is used.
    String id = OraBoot.getInstance().getCharSetId(charsetName);
    String maxCharLen = OraBoot.getInstance().getCharsetMaxCharLen(id);

    return maxCharLen == null ? 1 : Integer.parseInt(maxCharLen);
  }

  /**
   * Return the character limit of this data.
   */
  public long getCharLimit()
  {
    if ((getDataType().equals("ANYDATA") || getDataType().equals("ANYDATASET")) && (m_element != null))
    {
      return m_element.getDefineLength();
    }

    // For types 112 and 58, the character limit is half the byte limit in a multibyte charset and
    // equal to the byte limit otherwise.
    if (getCellDataType() == 112 || getCellDataType() == 58)
    {
      if (getCharsetMaxCharLen() > 1)
      {
        return getByteLimit() / 2;
      }
      else
      {
        return getByteLimit();
      }
    }
    else // not clob or type 58
    {
      if (m_columnProperties.getDBObject().isByteSemantic())
      {
        // Integer division. For example, 100 bytes at 3 bytes per character allows 33 characters.
        return getByteLimit() / getCharsetMaxCharLen();
      }
      else if (getCellDataType() == 1 || (getCellDataType() == 96)
          || getCellDataType() == 8)
      {
        return m_columnProperties.getDBObject().getLength();
      }
      else
      {
        return -1;
      }
    }
  }

  /**
   * Return the post-conversion byte limit of this data.
   */
  public long getPostByteLimit()
  {
    // A scheduled byte length takes precedence over the column definition.
    ScheduledCleanseDescriptor scheduleCleanse = m_columnProperties.getScheduledCleanseDescriptor();

    if (scheduleCleanse != null && scheduleCleanse.getScheduledByteLength() != null)
    {
      if (scheduleCleanse.getScheduledType().intValue() == 112)
      {
        return 4294967295L; // 4GB
      }
      else
      {
        return m_columnProperties.getScheduledCleanseDescriptor().getScheduledByteLength().intValue();
      }
    }

    // Without byte semantics, the limit is the character limit times the migration charset's
    // maximum width, not the assumed charset's.
    if (m_columnProperties.getDBObject().isByteSemantic() || getCellDataType() == 112
        || getCellDataType() == 58)
    {
      return getByteLimit();
    }
    else
    {
      long limit = getCharLimit() * getCharsetMaxCharLen(m_columnProperties.getDatabaseProperties()
          .getMigrationCharsetName());
      return checkMaximumSize(getCellDataType(), limit);
    }
  }

  /**
   * Caps a length by type. For types 1 and 96 the cap is the data type's limit length. For type 8
   * it is Integer.MAX_VALUE, or 32767 when the column supports long VARCHAR2. The smaller of the
   * length and the cap is returned.
   */
  private long checkMaximumSize(int cellType, long originalLength)
  {
    long longType = 0;
    if ((cellType == 1) || (cellType == 96))
    {
      longType = DataUtil.getDataTypeLimitLength(m_columnProperties);
    }
    else if (cellType == 8)
    {
      longType = Integer.MAX_VALUE;
      if (m_columnProperties.getDBObject().isSupportLongVarchar2())
      {
        longType = 32767;
      }
    }

    return originalLength >= longType ? longType : originalLength;
  }

  /**
   * Return the assumed charset of this data.
   */
  public String getAssumedCharset()
  {
    // Looked up in the model on every call, so a change to the column's charset applies at once to
    // decoding and limits.
    return m_model.getColumnAssumedCharset(m_columnProperties.getColumnName());
  }

  /**
   * Return the page number for this data.
   */
  public int getPageNo()
  {
    return m_pageNo;
  }

  /**
   * Return the total page number for this data.
   */
  public long getTotalPageNumber()
  {
    return m_totalPageNumber;
  }

  /**
   * Return whether the cell is read-only.
   */
  public boolean isReadonly()
  {
    // The schema properties are found three parents up from the column properties.
    SchemaProperties schemaProperties = (SchemaProperties) m_columnProperties.getParent().getParent().getParent();
    Table table = m_columnProperties.getDBObject().getTable();

    // Any one of these conditions makes the cell read-only: a data dictionary schema, a
    // recycle-bin, external, FBA internal or read-only table, a materialized-view container that
    // cannot be updated, post-conversion mode, a user barred from modifying data, or a
    // shift-sensitive assumed charset.
    if ((schemaProperties.getDBObject().isDataDictionary()) || (table.isRecycleBin())
        || ((table.isMVContainerTable()) && (!table.isUpdatableMVContainer()))
        || (table.isExternalTable())
        || (table.isFBAInt()) || (table.isReadOnly()) || (table.getProject().isPostConversionMode())
        || (table.getUser().isDataModificationProhibited())
        // data cleanse is prohibited for Shift-Sensitive charset.
        || DataUtil.isShiftSensitive(m_columnProperties.getAssumedCharSet()))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Return the cell data type for this data.
   */
  public int getCellDataType()
  {
    // The numeric primitive type code that every type branch in this class checks.
    return m_columnProperties.getDBObject().getPrimitiveType();
  }

  public String getCellDataTypeName()
  {
    return m_columnProperties.getDBObject().getDataType();
  }

  public Element getElement()
  {
    return m_element;
  }

  public CellDataWrapper getCellDataWrapper()
  {
    return m_cellDataWrapper;
  }

  public long getLengthInByte()
  {
    return m_lengthInByte;
  }

  /**
   * Called by queryTotalPageNumber for CLOB elements; the page count is not recomputed here.
   */
  public void setLengthInByte(long byteLength)
  {
    m_lengthInByte = byteLength;
  }

  public long getLengthInChar()
  {
    return m_lengthInChar;
  }

  public void setLengthInChar(long lengthInChar)
  {
    m_lengthInChar = lengthInChar;
  }

}
