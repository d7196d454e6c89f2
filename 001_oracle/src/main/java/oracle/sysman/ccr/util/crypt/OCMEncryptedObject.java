/*
 * An immutable pair of an encrypted text and the name of the mechanism that produced it.
 */
package oracle.sysman.ccr.util.crypt;

/** A value encrypted by OCMCrypt: the Base64 cipher text and the mechanism that made it. */
public class OCMEncryptedObject {
    private static final String AES = "AES";
    private static final String DES = "DES";

    private final String m_data;
    private final String m_mechanism;

    /**
     * Package-private, so only code in this package, such as OCMCrypt, creates instances; encrypt
     * always records the AES constant.
     */
    OCMEncryptedObject(String data, String mechanism) {
        m_data = data;
        m_mechanism = mechanism;
    }

    public String getencryptData() {
        return m_data;
    }

    /** One of the constants getAesAlg() and getDesAlg(), so callers may compare with ==. */
    public String getencryptMechanism() {
        return m_mechanism;
    }

    public static String getAesAlg() {
        return AES;
    }

    public static String getDesAlg() {
        return DES;
    }
}
