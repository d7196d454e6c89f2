package oracle.sysman.ccr.ocmSDK.common;

/** The SDK's name of the collector's file name helpers (oracle.sysman.ccr.util.FileSpec). */
public class FileSpec extends oracle.sysman.ccr.util.FileSpec {
}
