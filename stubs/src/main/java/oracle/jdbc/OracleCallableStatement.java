// Stand-in for the database driver API (oracle.jdbc.OracleCallableStatement): out values as the value classes of oracle.sql.
package oracle.jdbc;

import java.io.InputStream;
import java.sql.SQLException;

import oracle.sql.BFILE;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.RAW;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;

public interface OracleCallableStatement extends java.sql.CallableStatement, OraclePreparedStatement {
  BFILE getBFILE(int index) throws SQLException;

  BLOB getBLOB(int index) throws SQLException;

  CLOB getCLOB(int index) throws SQLException;

  RAW getRAW(int index) throws SQLException;

  ROWID getROWID(int index) throws SQLException;

  STRUCT getSTRUCT(int index) throws SQLException;

  TIMESTAMP getTIMESTAMP(int index) throws SQLException;

  InputStream getBinaryStream(int index) throws SQLException;
}
