// Stand-in for the XQuery engine (oracle.xml.xquery.util): string helpers.
package oracle.xml.xquery.util;

public final class StringTools
{
    /** Whether the text is made of XML whitespace only. */
    public static boolean onlyWhites(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\r')
            {
                return false;
            }
        }
        return true;
    }
}
