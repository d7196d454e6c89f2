// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the language a query is written in.
package oracle.xml.xquery.compiler;

public enum LanguageProfile
{
    XQUERY, XPATH, UPDATE_FACILITY, SCRIPTING_EXTENSION
}
