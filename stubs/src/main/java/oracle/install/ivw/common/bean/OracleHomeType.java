// Stand-in for the installer's Oracle home kinds.
package oracle.install.ivw.common.bean;

public enum OracleHomeType
{
  Client, Database
}
