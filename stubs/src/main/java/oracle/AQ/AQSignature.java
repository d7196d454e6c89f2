// Stand-in for the queueing API (oracle.AQ.AQSignature): the digital signature of a message.
package oracle.AQ;

import java.sql.SQLException;

public class AQSignature {
  protected byte[] signature;
  protected String canalgo;
  protected String sigalgo;
  protected String digalgo;
  protected byte[] digval;
  protected String certificate;

  public byte[] getSignature() throws SQLException {
    return signature;
  }

  public String getCanalgo() throws SQLException {
    return canalgo;
  }

  public String getSigalgo() throws SQLException {
    return sigalgo;
  }

  public String getDigalgo() throws SQLException {
    return digalgo;
  }

  public byte[] getDigval() throws SQLException {
    return digval;
  }

  public String getCertificate() throws SQLException {
    return certificate;
  }
}
