/*
 * Lays the bytes of a TableCellData out as rows of sixteen hex cells plus an offset column, and
 * maps every cell to a byte index through getByteIndex. Reads fetch the cell's current bytes each
 * time, and writes go through TableCellData.update. The over-limit offset set by the caller
 * decides which cells are marked.
 */
package oracle.duma.gui.cleansing;

import javax.swing.table.AbstractTableModel;

import oracle.duma.gui.cleansing.model.TextDocument;

/**
 * The bytes of a cell in the data editor, sixteen a row: column 0 the offset of the row, columns
 * 1 to 16 the bytes in hex (the text model shows the same data as text). Editing a byte changes
 * the cell's data. Bytes from the first one past
 * the column's limit on are marked.
 */
public class BinaryEditorTableModel extends AbstractTableModel
{
  public static final int BYTES_PER_ROW = 16;

  private final TableCellData m_cellData;
  /**
   * -1 means that no byte is over the limit.
   */
  private int m_overLimitOffset = -1;

  public BinaryEditorTableModel(TableCellData cellData, TextDocument textModel)
  {
    m_cellData = cellData;
  }

  private byte[] data()
  {
    byte[] data = m_cellData.getData();
    // Null data shows as an empty table with no rows.
    return data == null ? new byte[0] : data;
  }

  public int getRowCount()
  {
    // Rounds up: 33 bytes give (33 + 15) / 16 = 3 rows, the last holding one byte; 0 bytes give 0
    // rows.
    return (data().length + BYTES_PER_ROW - 1) / BYTES_PER_ROW;
  }

  public int getColumnCount()
  {
    return BYTES_PER_ROW + 1;
  }

  @Override
  public String getColumnName(int column)
  {
    // Byte columns are headed 0 to F, the position of the byte within its row.
    return column == 0 ? "" : String.format("%X", column - 1);
  }

  /** The index in the data of the byte at a cell, -1 for the offset column and past the end. */
  public int getByteIndex(int row, int column)
  {
    // Row 2, column 5 gives 2 * 16 + 5 - 1 = 36. Cells past the last byte of a short final row
    // give -1.
    int index = row * BYTES_PER_ROW + column - 1;
    return column == 0 || index >= data().length ? -1 : index;
  }

  public Object getValueAt(int row, int column)
  {
    if (column == 0)
      return DataUtil.offsetForBinaryTable(row);
    int index = getByteIndex(row, column);
    // Masking with 0xff keeps a negative byte from printing as a sign-extended int: -1 shows as
    // "FF", not "FFFFFFFF".
    return index < 0 ? "" : String.format("%02X", data()[index] & 0xff);
  }

  @Override
  public boolean isCellEditable(int row, int column)
  {
    return !m_cellData.isReadonly() && getByteIndex(row, column) >= 0;
  }

  /** Sets a byte from its hex digits; anything else leaves it. */
  @Override
  public void setValueAt(Object value, int row, int column)
  {
    int index = getByteIndex(row, column);
    String hex = value == null ? "" : value.toString().trim();
    // Only one or two hex digits are accepted: "7" sets 0x07, while "1ff" or "zz" is ignored and
    // no update event fires.
    if (index < 0 || !hex.matches("[0-9A-Fa-f]{1,2}"))
      return;
    m_cellData.update(index, (byte) Integer.parseInt(hex, 16));
    fireTableCellUpdated(row, column);
  }

  /** Marks the bytes from this index on as past the limit (-1: none). */
  public void setOverLimitOffsetIfCharSemantic(int byteIndex)
  {
    m_overLimitOffset = byteIndex;
  }

  public boolean isOverLimit(int row, int column)
  {
    int index = getByteIndex(row, column);
    // With the offset at 20, row 1 column 5 (index 20) and every later byte are marked. Offset
    // cells and blank cells have index -1 and are never marked.
    return m_overLimitOffset >= 0 && index >= m_overLimitOffset;
  }
}
