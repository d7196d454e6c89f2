/*
 * Keeps a text field's content a non-negative whole number by vetting each insertion before it
 * reaches the document. insertString rejects the whole insertion when any character is not a
 * digit, when the result would be too long, or when fits finds it above the limit.
 */
package oracle.duma.gui.util;

import java.math.BigDecimal;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that takes only the digits of a whole number of the given
 * type, at most <code>maxLength</code> of them, and not above the maximum.
 * A text below the minimum is still accepted while it is typed.
 */
public class JTextInputNumberFilter extends PlainDocument
{
    private final Class<? extends Number> m_type;
    private final int m_maxLength;
    private final Number m_min;
    private final Number m_max;

    public JTextInputNumberFilter(Class<? extends Number> type, int maxLength)
    {
        this(type, maxLength, null, null);
    }

    public JTextInputNumberFilter(Class<? extends Number> type, int maxLength,
            Number min, Number max)
    {
        m_type = type;
        m_maxLength = maxLength;
        m_min = min;
        m_max = max;
    }

    public void insertString(int offset, String str, AttributeSet a)
            throws BadLocationException
    {
        if (str == null || str.length() == 0)
            return;
        for (int i = 0; i < str.length(); i++)
            if (!Character.isDigit(str.charAt(i)))
                return;
        String text = getText(0, getLength());
        // The checks run on the text as it would be after the insertion, so a paste is taken whole
        // or not at all.
        String result = text.substring(0, offset) + str + text.substring(offset);
        // A maxLength of 0 or less sets no length limit.
        if (m_maxLength > 0 && result.length() > m_maxLength)
            return;
        if (!fits(new BigDecimal(result)))
            return;
        super.insertString(offset, str, a);
    }

    private boolean fits(BigDecimal value)
    {
        // Without a max, the type's largest value is the limit: for Integer with maxLength 10,
        // 2147483647 is taken and 2147483648 is not. Any type other than Integer gets the long
        // limit.
        BigDecimal limit = m_max != null ? new BigDecimal(m_max.toString())
                : m_type == Integer.class ? BigDecimal.valueOf(Integer.MAX_VALUE)
                : BigDecimal.valueOf(Long.MAX_VALUE);
        return value.compareTo(limit) <= 0;
    }
}
