// Stand-in for the XQuery engine (oracle.xml.xquery.exceptions): static errors, found while compiling.
package oracle.xml.xquery.exceptions;

public class XQueryStaticException extends XQueryException
{
    public static final Code BAD_ENCODING = new Code("XQST0087");
    public static final Code BAD_VISIBILITY_ANNOTATION_FUNCTION = new Code("XQST0106");
    public static final Code BAD_VISIBILITY_ANNOTATION_VARIABLE = new Code("XQST0116");
    public static final Code BAD_GROUPING_VARIABLE = new Code("XQST0094");
    public static final Code BAD_NS_PFX_TARGET = new Code("XQST0070");
    public static final Code BAD_OR_MULTIPLE_COLLATIONS = new Code("XQST0038");
    public static final Code BAD_PRAGMA_CONTENTS = new Code("BAD_PRAGMA_CONTENTS");
    public static final Code BAD_QNAME_PREFIX = new Code("XPST0081");
    public static final Code CTX_DECL_VALUE_IN_LIB_MOD = new Code("XQST0113");
    public static final Code DUP_ATTR_NAME = new Code("XQST0040");
    public static final Code DUP_BASE_URI = new Code("XQST0032");
    public static final Code DUP_COPY_NS = new Code("XQST0055");
    public static final Code DUP_GLOBAL_VAR = new Code("XQST0049");
    public static final Code DUP_FN_PARAM_NAME = new Code("XQST0039");
    public static final Code DUP_FN_QNAME = new Code("XQST0034");
    public static final Code DUP_NS_ATTS_DECL = new Code("XQST0071");
    public static final Code DUP_VAR_QNAME_IN_FOR_CLAUSE = new Code("XQST0089");
    public static final Code EMPTY_NAMESPACE_DECL = new Code("XQST0085");
    public static final Code FN_NAME_NO_NAMESPACE = new Code("XQST0060");
    public static final Code INVALID_EXTENSION = new Code("INVALID_EXTENSION");
    public static final Code INVALID_PRAGMA_EXISTS_CONTENT = new Code("INVALID_PRAGMA_EXISTS_CONTENT");
    public static final Code INVALID_TARGET_TYPE_FOR_CAST = new Code("XPST0080");
    public static final Code INVAL_EXPR = new Code("XPST0003");
    public static final Code MOD_EMPTY_TARGET_NS = new Code("XQST0088");
    public static final Code MULTIPLE_CTX_DECLS = new Code("XQST0099");
    public static final Code MULTIPLE_DEFAULT_EMPTY_ORDER_DECLS = new Code("XQST0069");
    public static final Code MULT_BOUNDARY_SPACE_DECL = new Code("XQST0068");
    public static final Code MULT_CONST_DECL = new Code("XQST0067");
    public static final Code MULT_DEF_NS_DECL = new Code("XQST0066");
    public static final Code MULT_DEF_ORDER_DECL = new Code("XQST0065");
    public static final Code NAMESPACE_AXIS_NOT_SUPPORTED = new Code("XQST0134");
    public static final Code NOT_GENERALIZED_ATOMIC_TYPE = new Code("XPST0051");
    public static final Code NOT_SIMPLE_TYPE = new Code("XQST0052");
    public static final Code NS_DECL_ATTR_NOT_STRING = new Code("XQST0022");
    public static final Code PRAGMA_NOT_RECOGNIZED = new Code("XQST0079");
    public static final Code RESERVED_NS = new Code("XQST0045");
    public static final Code STATIC_NAME_NOT_FOUND = new Code("XPST0008");
    public static final Code STATIC_VAR_NAME_NOT_FOUND = new Code("XPST0008");
    public static final Code SXST0005 = new Code("SXST0005");
    public static final Code SXST0007 = new Code("SXST0007");
    public static final Code VALIDATE_TYPE_NOT_FOUND = new Code("XQST0104");
    public static final Code XML_NS_PFX_REDEF = new Code("XQST0070");
    public static final Code XUST0026 = new Code("XUST0026");
    public static final Code XUST0028 = new Code("XUST0028");
    public static final Code XUST0032 = new Code("XUST0032");
    public static final Code XUST0033 = new Code("XUST0033");

    public XQueryStaticException(String code, String mainMessage, XQuerySourceLocation location, Throwable cause)
    {
        super(code, mainMessage, location, cause);
    }

    /** A static error code: the errors it makes are static errors. */
    public static class Code extends ErrorCode
    {
        Code(String code)
        {
            super(code);
        }

        @Override
        public XQueryStaticException create(Object... args)
        {
            return (XQueryStaticException) super.create(args);
        }

        @Override
        protected XQueryException newException(String code, String message, XQuerySourceLocation location, Throwable cause)
        {
            return new XQueryStaticException(code, message, location, cause);
        }
    }
}
