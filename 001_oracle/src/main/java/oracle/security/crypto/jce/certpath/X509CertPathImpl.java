/*
 * Represents an ordered chain of X.509 certificates as a standard CertPath, built from a
 * certificate list or by decoding a PkiPath or PKCS7 stream, and can encode itself back to either
 * form. Certificates move between the JDK X509Certificate type and the library's X509 type through
 * their encoded bytes. The list is fixed at construction. A PKCS7 object is set by PKCS7 decoding
 * or by the first PKCS7 encoding, then cached and reused.
 */
package oracle.security.crypto.jce.certpath;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertPath;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.security.crypto.asn1.ASN1Object;
import oracle.security.crypto.asn1.ASN1Sequence;
import oracle.security.crypto.cert.PKCS7;
import oracle.security.crypto.cert.X509;
import oracle.security.crypto.util.UnsyncByteArrayInputStream;
import oracle.security.crypto.util.UnsyncByteArrayOutputStream;

public class X509CertPathImpl extends CertPath {
    /**
     * Unmodifiable after construction; getCertificates hands out this same list, so callers cannot
     * change the path.
     */
    private List certList;
    /**
     * Null until decodePkcs7 or encodePkcs7 sets it; once set, encodePkcs7 writes it out as is
     * instead of rebuilding it from certList.
     */
    private PKCS7 pkcs7;
    static final List certPathEncodings;

    static {
	ArrayList encodingList = new ArrayList();
	encodingList.add("PkiPath");
	encodingList.add("PKCS7");
	certPathEncodings = Collections.unmodifiableList(encodingList);
    }

    /**
     * Constructor for X509CertPathImpl.
     * 
     */
    public X509CertPathImpl(List list) throws CertificateException {
	super("X.509");

	// Copies the caller's list before wrapping it, so later edits to that list do not reach this
	// path; any element that is not an X509Certificate aborts construction.
	this.certList = Collections.unmodifiableList(new ArrayList(list));
	Iterator iterator = certList.iterator();
	while (iterator.hasNext()) {
	    Object obj = iterator.next();
	    if (!(obj instanceof X509Certificate)) {
		String className = obj.getClass().getName();
		throw new CertificateException("Object " + className
					       + "in the list is not "
					       + "a X509Certificate");
	    }
	}
    }

    public X509CertPathImpl(InputStream inputStream)
	throws CertificateException {
	this(inputStream, "PkiPath");
    }

    public X509CertPathImpl(InputStream inputStream, String encoding)
	throws CertificateException {
	super("X.509");
	// Only the exact, case-sensitive names PkiPath and PKCS7 are accepted; a null encoding fails
	// inside equals with NullPointerException.
	if (encoding.equals("PkiPath")) {
	    certList = decodePkiPath(inputStream);
	} else if (encoding.equals("PKCS7")) {
	    certList = decodePkcs7(inputStream);
	} else {
	    throw new CertificateException("encoding " + encoding
					   + " is not supported");
	}
    }

    private List decodePkiPath(InputStream in)
	throws CertificateException
    {
	List listRes = new ArrayList();
	try {
	    ASN1Sequence seq = new ASN1Sequence(in);
	    // An empty outer sequence yields an empty path without creating a CertificateFactory.
	    if (seq.size() == 0) {
		return Collections.EMPTY_LIST;
	    }
	    CertificateFactory cf = CertificateFactory.getInstance("X.509");
	    for (int i = 0; i < seq.size(); i++) {
		ASN1Object asn1obj = seq.elementAt(i);
		UnsyncByteArrayOutputStream bos =
		    new UnsyncByteArrayOutputStream();
		// Each element is re-serialized to its own bytes so the JDK factory can parse it as a
		// standalone certificate.
		asn1obj.output(bos);
		listRes.add
		    (cf.generateCertificate
		     (new UnsyncByteArrayInputStream(bos.toByteArray())));
	    }
	    // PkiPath lists the certificates from the last list entry to the first: read them back in
	    // list order.
	    Collections.reverse(listRes);
	    return Collections.unmodifiableList(listRes);
	} catch (IOException ioe) {
	    throw new CertificateException(ioe);
	}
    }

    private List decodePkcs7(InputStream in)
	throws CertificateException
    {
	List list = null;
	if (in == null) {
	    throw new CertificateException("input stream data is null");
	}
	try {
	    // Keeps the parsed PKCS7 so that a later getEncoded("PKCS7") writes it out instead of
	    // building a new one.
	    pkcs7 = new PKCS7(in);
	    Vector phaosCerts = pkcs7.getCertificates();
	    // A PKCS7 with no certificate set gives an empty path instead of failing.
	    if (phaosCerts == null) {
		list = Collections.EMPTY_LIST;
	    } else {
		list = convertToJDKCerts(phaosCerts);
	    }
	    return Collections.unmodifiableList(list);
	} catch (IOException ioe) {
	    throw new CertificateException(ioe);
	}
    }

    private List convertToJDKCerts(Vector pCerts)
	throws CertificateException
    {
	List res = new ArrayList(pCerts.size());
	CertificateFactory cf = CertificateFactory.getInstance("X.509");
	for (int i = 0; i < pCerts.size(); i++) {
	    // Each element is cast to the library's X509 type, and its encoded bytes become a JDK
	    // certificate in the same position.
	    X509 pCert = (X509)pCerts.elementAt(i);
	    res.add(cf.generateCertificate
		    (new UnsyncByteArrayInputStream(pCert.getEncoded())));
	}
	return res;
    }

    private Vector convertToPhaosCerts(List jdkCerts)
	throws CertificateException
    {
	Vector res = new Vector(jdkCerts.size());
	for (int i = 0; i < jdkCerts.size(); i++) {
	    X509Certificate jdkCert = (X509Certificate)jdkCerts.get(i);
	    try {
		res.add(new X509(new UnsyncByteArrayInputStream
				 (jdkCert.getEncoded())));
	    } catch (IOException ioe) {
		throw new CertificateException(ioe);
	    }
	}
	return res;
    }
    
    private byte[] encodePkiPath()
	throws CertificateEncodingException
    {
	try {
	    ASN1Sequence seq = new ASN1Sequence();

	    // Walks certList backwards, so the path [leaf, intermediate, root] is written as root,
	    // intermediate, leaf; decodePkiPath reverses this on reading.
	    for (int i = certList.size() - 1; i >= 0; i--) {
		X509Certificate x509cert = (X509Certificate)certList.get(i);
		// Parsing each certificate into an ASN1Sequence nests it as a structured element of the
		// outer sequence.
		ASN1Sequence certSeq = new ASN1Sequence
		    (new ByteArrayInputStream(x509cert.getEncoded()));
		seq.addElement(certSeq);
	    }   
	    UnsyncByteArrayOutputStream bos =
		new UnsyncByteArrayOutputStream();
	    seq.output(bos);
	    return bos.toByteArray();
	} catch (IOException ioe) {
	  throw new CertificateEncodingException(ioe);
	} catch (CertificateException ce) {
	  throw new CertificateEncodingException(ce);
	}  
    }

    private byte[] encodePkcs7()
	throws CertificateEncodingException
    {
	try {
	    // Paths built from a list or from PkiPath have no PKCS7 yet; one is built from certList
	    // here and cached, so later calls skip the conversion.
	    if (pkcs7 == null) {
		Vector phaosCerts = convertToPhaosCerts(certList);
		pkcs7 = new PKCS7(phaosCerts, null);
	    }
	    UnsyncByteArrayOutputStream bos =
		new UnsyncByteArrayOutputStream();
	    pkcs7.output(bos);
	    return bos.toByteArray();
	} catch (IOException ioe) {
	  throw new CertificateEncodingException(ioe);
	} catch (CertificateException ce) {
	  throw new CertificateEncodingException(ce);
	}  
    }

    public Iterator getEncodings() {
	return certPathEncodings.iterator();
    }

    public static Iterator getEncodingsStatic() {
	return certPathEncodings.iterator();
    }

    public byte[] getEncoded()
	throws CertificateEncodingException
    {
	return encodePkiPath();
    }

    public byte[] getEncoded(String encoding)
	throws CertificateEncodingException
    {
	// Accepts the same names as the stream constructor; any other name gives
	// CertificateEncodingException.
	if (encoding.equals("PkiPath")) {
	    return encodePkiPath();
	} else if (encoding.equals("PKCS7")) {
	    return encodePkcs7();
	} else {
	    throw new CertificateEncodingException("encoding " + encoding
						   + " is not supported");
	}
    }

    public List getCertificates() {
	return certList;
    }
}
