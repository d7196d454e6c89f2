// Stand-in for oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException of the installer: an operation on a cluster node failed.
package oracle.sysman.oii.oiip.oiipg;

public class OiipgRemoteOpsException extends Exception {
    public OiipgRemoteOpsException(String message) {
        super(message);
    }
}
