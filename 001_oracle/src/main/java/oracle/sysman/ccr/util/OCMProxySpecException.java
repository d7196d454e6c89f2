/*
 * A CCRException that carries the OCMProxySpec ERR_ code of the part that failed and the text of
 * that part, so callers can report exactly what was wrong.
 */
package oracle.sysman.ccr.util;

import oracle.sysman.ccr.common.exception.CCRException;

/** A proxy specification that does not parse: the return code says which part, the value is that part. */
public class OCMProxySpecException extends CCRException {
    private final int m_retCode;
    private final String m_parsedValue;

    public OCMProxySpecException(int retCode, String parsedValue, String message) {
        super(message);
        m_retCode = retCode;
        m_parsedValue = parsedValue;
    }

    public int getRetCode() {
        return m_retCode;
    }

    public String getParsedValue() {
        return m_parsedValue;
    }
}
