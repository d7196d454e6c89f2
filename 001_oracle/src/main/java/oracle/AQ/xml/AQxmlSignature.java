/*
 * Plain holder for the parts of a signature; no setter checks its argument, and every field starts
 * null. The byte arrays are stored and returned as the same references, so a caller that changes
 * an array also changes the signature. The certificate is kept as a string, not as bytes.
 */
package oracle.AQ.xml;

/**
 * The XML digital signature of a message: the signature value, the canonicalization, signature
 * and digest algorithms, the digest value and the signer's certificate.
 */
public class AQxmlSignature
{
  byte[] signature;
  String canalgo;
  String sigalgo;
  String digalgo;
  byte[] digval;
  String certificate;

  public byte[] getSignature()
  {
    return signature;
  }

  public void setSignature(byte[] signature)
  {
    this.signature = signature;
  }

  public String getCanalgo()
  {
    return canalgo;
  }

  public void setCanalgo(String canalgo)
  {
    this.canalgo = canalgo;
  }

  public String getSigalgo()
  {
    return sigalgo;
  }

  public void setSigalgo(String sigalgo)
  {
    this.sigalgo = sigalgo;
  }

  public String getDigalgo()
  {
    return digalgo;
  }

  public void setDigalgo(String digalgo)
  {
    this.digalgo = digalgo;
  }

  public byte[] getDigval()
  {
    return digval;
  }

  public void setDigval(byte[] digval)
  {
    this.digval = digval;
  }

  public String getCertificate()
  {
    return certificate;
  }

  public void setCertificate(String certificate)
  {
    this.certificate = certificate;
  }
}
