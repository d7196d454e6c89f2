// Stand-in for the XQuery engine (oracle.xml.xquery.exceptions): static errors, found while compiling.
package oracle.xml.xquery.exceptions;

public class XQueryStaticException extends XQueryException
{
    public static final ErrorCode BAD_ENCODING = new Code("XQST0087");
    public static final ErrorCode BAD_GROUPING_VARIABLE = new Code("XQST0094");
    public static final ErrorCode BAD_NS_PFX_TARGET = new Code("XQST0070");
    public static final ErrorCode BAD_OR_MULTIPLE_COLLATIONS = new Code("XQST0038");
    public static final ErrorCode BAD_PRAGMA_CONTENTS = new Code("BAD_PRAGMA_CONTENTS");
    public static final ErrorCode BAD_QNAME_PREFIX = new Code("XPST0081");
    public static final ErrorCode CTX_DECL_VALUE_IN_LIB_MOD = new Code("XQST0113");
    public static final ErrorCode DUP_ATTR_NAME = new Code("XQST0040");
    public static final ErrorCode DUP_BASE_URI = new Code("XQST0032");
    public static final ErrorCode DUP_COPY_NS = new Code("XQST0055");
    public static final ErrorCode DUP_FN_PARAM_NAME = new Code("XQST0039");
    public static final ErrorCode DUP_FN_QNAME = new Code("XQST0034");
    public static final ErrorCode DUP_NS_ATTS_DECL = new Code("XQST0071");
    public static final ErrorCode DUP_VAR_QNAME_IN_FOR_CLAUSE = new Code("XQST0089");
    public static final ErrorCode EMPTY_NAMESPACE_DECL = new Code("XQST0085");
    public static final ErrorCode INVALID_EXTENSION = new Code("INVALID_EXTENSION");
    public static final ErrorCode INVALID_PRAGMA_EXISTS_CONTENT = new Code("INVALID_PRAGMA_EXISTS_CONTENT");
    public static final ErrorCode INVALID_TARGET_TYPE_FOR_CAST = new Code("XPST0080");
    public static final ErrorCode INVAL_EXPR = new Code("XPST0003");
    public static final ErrorCode MOD_EMPTY_TARGET_NS = new Code("XQST0088");
    public static final ErrorCode MULTIPLE_CTX_DECLS = new Code("XQST0099");
    public static final ErrorCode MULTIPLE_DEFAULT_EMPTY_ORDER_DECLS = new Code("XQST0069");
    public static final ErrorCode MULT_BOUNDARY_SPACE_DECL = new Code("XQST0068");
    public static final ErrorCode MULT_CONST_DECL = new Code("XQST0067");
    public static final ErrorCode MULT_DEF_NS_DECL = new Code("XQST0066");
    public static final ErrorCode MULT_DEF_ORDER_DECL = new Code("XQST0065");
    public static final ErrorCode NAMESPACE_AXIS_NOT_SUPPORTED = new Code("XQST0134");
    public static final ErrorCode NOT_GENERALIZED_ATOMIC_TYPE = new Code("XPST0051");
    public static final ErrorCode NOT_SIMPLE_TYPE = new Code("XQST0052");
    public static final ErrorCode NS_DECL_ATTR_NOT_STRING = new Code("XQST0022");
    public static final ErrorCode PRAGMA_NOT_RECOGNIZED = new Code("XQST0079");
    public static final ErrorCode RESERVED_NS = new Code("XQST0045");
    public static final ErrorCode STATIC_NAME_NOT_FOUND = new Code("XPST0008");
    public static final ErrorCode STATIC_VAR_NAME_NOT_FOUND = new Code("XPST0008");
    public static final ErrorCode SXST0005 = new Code("SXST0005");
    public static final ErrorCode SXST0007 = new Code("SXST0007");
    public static final ErrorCode VALIDATE_TYPE_NOT_FOUND = new Code("XQST0104");
    public static final ErrorCode XML_NS_PFX_REDEF = new Code("XQST0070");
    public static final ErrorCode XUST0026 = new Code("XUST0026");
    public static final ErrorCode XUST0028 = new Code("XUST0028");
    public static final ErrorCode XUST0032 = new Code("XUST0032");
    public static final ErrorCode XUST0033 = new Code("XUST0033");

    public XQueryStaticException(String code, String mainMessage, XQuerySourceLocation location, Throwable cause)
    {
        super(code, mainMessage, location, cause);
    }

    private static class Code extends ErrorCode
    {
        Code(String code)
        {
            super(code);
        }

        @Override
        protected XQueryException newException(String code, String message, XQuerySourceLocation location, Throwable cause)
        {
            return new XQueryStaticException(code, message, location, cause);
        }
    }
}
