// Stand-in for the database driver API (oracle.jdbc.OraclePreparedStatement): binds of the value classes of oracle.sql.
package oracle.jdbc;

import java.sql.SQLException;

import oracle.sql.ARRAY;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.NUMBER;
import oracle.sql.RAW;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;

public interface OraclePreparedStatement extends java.sql.PreparedStatement, OracleStatement {
  void setARRAY(int index, ARRAY value) throws SQLException;

  void setBLOB(int index, BLOB value) throws SQLException;

  void setCLOB(int index, CLOB value) throws SQLException;

  void setDATE(int index, DATE value) throws SQLException;

  void setNUMBER(int index, NUMBER value) throws SQLException;

  void setRAW(int index, RAW value) throws SQLException;

  void setROWID(int index, ROWID value) throws SQLException;

  void setSTRUCT(int index, STRUCT value) throws SQLException;

  void setTIMESTAMP(int index, TIMESTAMP value) throws SQLException;
}
