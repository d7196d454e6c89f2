// Stand-in for the database driver API (oracle.jdbc.OracleResultSet): column values as the value classes of oracle.sql.
package oracle.jdbc;

import java.sql.SQLException;

import oracle.sql.ARRAY;
import oracle.sql.BFILE;
import oracle.sql.BLOB;
import oracle.sql.RAW;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;

public interface OracleResultSet extends java.sql.ResultSet {
  ARRAY getARRAY(int index) throws SQLException;

  BFILE getBFILE(int index) throws SQLException;

  BLOB getBLOB(int index) throws SQLException;

  RAW getRAW(int index) throws SQLException;

  ROWID getROWID(int index) throws SQLException;

  STRUCT getSTRUCT(int index) throws SQLException;

  TIMESTAMP getTIMESTAMP(int index) throws SQLException;
}
