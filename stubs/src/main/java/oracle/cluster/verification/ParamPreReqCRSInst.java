// Stand-in for the cluster verification utility's clusterware install prerequisite parameters.
package oracle.cluster.verification;

public class ParamPreReqCRSInst
{
}
