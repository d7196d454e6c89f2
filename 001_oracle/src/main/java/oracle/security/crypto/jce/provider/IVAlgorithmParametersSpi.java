/*
 * Holds algorithm parameters made of a single IV, kept inside a CBCAlgorithmIdentifier built under
 * a fixed OID. Both init methods first erase any earlier state. They then build the identifier
 * from an IvParameterSpec or from DER bytes. The getters read the IV back out of that identifier,
 * and return null, an empty string or an exception when nothing is set.
 */
package oracle.security.crypto.jce.provider;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.spec.IvParameterSpec;

import oracle.security.crypto.asn1.ASN1Object;
import oracle.security.crypto.asn1.ASN1ObjectID;
import oracle.security.crypto.asn1.ASN1Utils;
import oracle.security.crypto.core.AlgorithmIdentifier;
import oracle.security.crypto.core.AlgorithmIdentifierException;
import oracle.security.crypto.core.CBCAlgorithmIdentifier;
import oracle.security.crypto.util.Utils;

/**
 * Base class for algorithm parameters that consist of an IV.
 */
public abstract class IVAlgorithmParametersSpi
  extends PhaosAlgorithmParametersSpi
{
  private CBCAlgorithmIdentifier algID;
  private ASN1ObjectID           oid;

  protected IVAlgorithmParametersSpi(final String name, final ASN1ObjectID oid)
  {
    super(name);
    this.oid = oid;
  }

  /**
   * Adopts a CBCAlgorithmIdentifier as it is. Any other identifier is re-encoded and parsed as a
   * CBC one, and a failed parse is reported as NoSuchAlgorithmException.
   */
  IVAlgorithmParametersSpi(final AlgorithmIdentifier algID)
    throws NoSuchAlgorithmException
  {
    this(oidToString(algID.getOID()), algID.getOID());
    if (algID instanceof CBCAlgorithmIdentifier) {
      this.algID = (CBCAlgorithmIdentifier) algID;
    } else {
      try {
        this.algID = new CBCAlgorithmIdentifier(Utils.toStream(algID));
      } catch (IOException e) {
        throw new NoSuchAlgorithmException(e.toString());
      }
    }
    this.oid = algID.getOID();
  }

  byte[] getIV()
  {
    return algID == null ? null : algID.getIV();
  }

  protected byte[] engineGetEncoded()
    throws IOException
  {
    // Returns null rather than throwing when nothing is set, for example after engineInit with a
    // null array.
    if (algID == null || algID.getParameters() == null) {
      return null;
    }

    return Utils.toBytes(algID.getParameters());
  }

  protected AlgorithmParameterSpec engineGetParameterSpec(final Class paramSpec)
    throws InvalidParameterSpecException
  {
    // Only IvParameterSpec is supported, and only once an IV is present; an empty object throws as
    // well.
    if (paramSpec.equals(IvParameterSpec.class) && getIV() != null) {
      return new IvParameterSpec(getIV());
    }

    throw new InvalidParameterSpecException("Invalid parameter: " + paramSpec);
  }

  protected void engineInit(final AlgorithmParameterSpec paramSpec)
    throws InvalidParameterSpecException
  {
    erase();

    if (paramSpec instanceof IvParameterSpec) {
      this.algID = new CBCAlgorithmIdentifier(oid,
          ((IvParameterSpec) paramSpec).getIV());
    } else {
      throw new InvalidParameterSpecException(
        "Invalid parameter: " + paramSpec);
    }
  }

  protected void engineInit(final byte[] params)
    throws IOException
  {
    erase();

    // A null array leaves the object empty instead of failing.
    if (params == null) {
      return;
    }

    try {
      ASN1Object obj = ASN1Utils.inputASN1Object(params);
      algID = new CBCAlgorithmIdentifier(oid, obj);
    } catch (AlgorithmIdentifierException ex) {
      throw new IOException(ex.toString());
    }
  }

  protected String engineToString()
  {
    return getIV() != null
      ? "IV=" + Utils.toHexString(getIV())
      : "";
  }

  private void erase()
  {
    // Zero-fills the array returned by getIV before dropping the identifier; both init methods
    // call this before building anything new.
    if (getIV() != null) {
      Utils.setArray(getIV(), (byte)0);
    }

    this.algID = null;
  }
}
