/*
 * Loads classes as the standard loader does, then attaches the source BlobClassFile's hex digest
 * as a "jvmc digest" binary attribute.
 */
package oracle.jaccelerator.client.jvmc;

import java.io.IOException;
import java.io.InputStream;

import oracle.aurora.ncomp.java.BinaryAttribute;
import oracle.aurora.ncomp.java.BinaryClass;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.java.StandardBinaryClassLoader;

public class BlobFileBinaryClassLoader extends StandardBinaryClassLoader {

    public static Identifier attribute = Identifier.lookup("jvmc digest");

	/**
	 * Turns each pair of hex digits into one byte, e.g. "0aff" gives {10, -1}; an odd final digit
	 * is dropped and non-hex text throws NumberFormatException.
	 */
	static byte[] tobyteArray(String hexstr) {
		int l = hexstr.length() / 2;
		byte[] res = new byte[l];
		for (int i=0; i<l; i++) {
			res[i] = (byte)Integer.parseInt(hexstr.substring(0,2), 16);
			hexstr = hexstr.substring(2);
		}
		return res;
	}

    public BinaryClass load(InputStream inp, int length)
	throws IOException 
	{
		BinaryClass bff = (BinaryClass)super.load(inp, length);
		// Requires the environment's current source to be a BlobClassFile, otherwise the cast
		// fails; the new attribute is chained in front of the existing ones.
		BlobClassFile f = (BlobClassFile)getEnv().getSource();
		byte[] digest_bytes = tobyteArray(f.getDigest());
		BinaryAttribute ba = new BinaryAttribute(attribute, digest_bytes, bff.getAttributes());

		bff.setAttributes(ba);
		getEnv().output("digest: "+bff.getAttribute(attribute));
		return bff;
    }
    
}
