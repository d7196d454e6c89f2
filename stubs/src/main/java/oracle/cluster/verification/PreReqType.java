// Stand-in for the cluster verification utility's prerequisite kinds.
package oracle.cluster.verification;

public enum PreReqType
{
  PREREQ_SI_DB_INST
}
