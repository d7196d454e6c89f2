/*
 * Each ID's value is its own name, the key looked up in the bundle.
 */
package oracle.sysman.ccr.common;

/** Message IDs of oracle/sysman/ccr/common/Common.properties. */
public interface CommonMsgID {
    String FILE_OPEN_ERR = "FILE_OPEN_ERR";
    String FILE_READ_ERR = "FILE_READ_ERR";
    String FILE_WRITE_ERR = "FILE_WRITE_ERR";
}
