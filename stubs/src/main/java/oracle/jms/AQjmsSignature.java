// Stand-in for the queueing API (oracle.jms.AQjmsSignature): the digital signature of a JMS message.
package oracle.jms;

import java.sql.SQLException;

import oracle.AQ.AQSignature;

public class AQjmsSignature extends AQSignature {
  public void setSignature(byte[] signature) throws SQLException {
    this.signature = signature;
  }

  public void setCanalgo(String canalgo) throws SQLException {
    this.canalgo = canalgo;
  }

  public void setSigalgo(String sigalgo) throws SQLException {
    this.sigalgo = sigalgo;
  }

  public void setDigalgo(String digalgo) throws SQLException {
    this.digalgo = digalgo;
  }

  public void setDigval(byte[] digval) throws SQLException {
    this.digval = digval;
  }

  public void setCertificate(String certificate) throws SQLException {
    this.certificate = certificate;
  }
}
