// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the operators and internal variable names that the compiler emits.
package oracle.xml.xquery.compiler;

import java.util.Collections;
import java.util.List;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.tokens.QNameToken;

public final class CompilerConstants
{
    public static final Operator ANCESTOR = new Operator("ancestor");
    public static final Operator ANCESTOR_OR_SELF = new Operator("ancestor-or-self");
    public static final Operator AND = new Operator("and");
    public static final Operator ATTRIBUTES = new Operator("attributes");
    public static final Operator CHILDREN = new Operator("children");
    public static final Operator CONCATENATE = new Operator("concatenate");
    public static final Operator COUNT = new Operator("count");
    public static final Operator DESCENDANT = new Operator("descendant");
    public static final Operator DESCENDANT_OR_SELF = new Operator("descendant-or-self");
    public static final Operator DISTINCT_UNSORTED = new Operator("distinct-unsorted");
    public static final Operator EXCEPT = new Operator("except");
    public static final Operator FOLLOWING = new Operator("following");
    public static final Operator FOLLOW_SIBLING = new Operator("follow-sibling");
    public static final Operator GENERAL_EQUAL = new Operator("general-equal");
    public static final Operator GENERAL_GREATER_EQUAL = new Operator("general-greater-equal");
    public static final Operator GENERAL_GREATER_THEN = new Operator("general-greater-then");
    public static final Operator GENERAL_LESS_EQUAL = new Operator("general-less-equal");
    public static final Operator GENERAL_LESS_THEN = new Operator("general-less-then");
    public static final Operator GENERAL_NOT_EQUAL = new Operator("general-not-equal");
    public static final Operator GENERIC_ADD = new Operator("generic-add");
    public static final Operator GENERIC_DIVIDE = new Operator("generic-divide");
    public static final Operator GENERIC_IDIVIDE = new Operator("generic-idivide");
    public static final Operator GENERIC_MINUS = new Operator("generic-minus");
    public static final Operator GENERIC_MOD = new Operator("generic-mod");
    public static final Operator GENERIC_MULTIPLY = new Operator("generic-multiply");
    public static final Operator GENERIC_UNARY_MINUS = new Operator("generic-unary-minus");
    public static final Operator GENERIC_UNARY_PLUS = new Operator("generic-unary-plus");
    public static final Operator INFLATE_REC = new Operator("inflate-rec");
    public static final Operator INTEGER_ADD = new Operator("integer-add");
    public static final Operator INTERSECT = new Operator("intersect");
    public static final Operator IS_SAME_NODE = new Operator("is-same-node");
    public static final Operator NODE_AFTER = new Operator("node-after");
    public static final Operator NODE_BEFORE = new Operator("node-before");
    public static final Operator NOT = new Operator("not");
    public static final Operator OR = new Operator("or");
    public static final Operator PARENT = new Operator("parent");
    public static final Operator PRECEDING = new Operator("preceding");
    public static final Operator PRECEDING_SIBLING = new Operator("preceding-sibling");
    public static final Operator SELF = new Operator("self");
    public static final Operator SORT_DOCORDER = new Operator("sort-docorder");
    public static final Operator STRING_CONCAT = new Operator("string-concat");
    public static final Operator TO = new Operator("to");
    public static final Operator UNION = new Operator("union");
    public static final Operator VALIDATE = new Operator("validate");
    public static final Operator VALIDATE_LAX = new Operator("validate-lax");
    public static final Operator VALIDATE_TYPE = new Operator("validate-type");
    public static final Operator VALUE_EQUAL = new Operator("value-equal");
    public static final Operator VALUE_GREATER_EQUAL = new Operator("value-greater-equal");
    public static final Operator VALUE_GREATER_THEN = new Operator("value-greater-then");
    public static final Operator VALUE_LESS_EQUAL = new Operator("value-less-equal");
    public static final Operator VALUE_LESS_THEN = new Operator("value-less-then");
    public static final Operator VALUE_NOT_EQUAL = new Operator("value-not-equal");

    public static final QNameToken DOT_VAR = new QNameToken(null, "http://xmlns.oracle.com/xdk/xquery/internal", "dot");
    public static final QNameToken LAST_VAR = new QNameToken(null, "http://xmlns.oracle.com/xdk/xquery/internal", "last");
    public static final QNameToken SEQ_VAR = new QNameToken(null, "http://xmlns.oracle.com/xdk/xquery/internal", "seq");
    public static final QNameToken POSITION_VAR = new QNameToken(null, "http://xmlns.oracle.com/xdk/xquery/internal", "position");

    /** Matches every name. */
    public static final NameTest NAMETEST_WILDCARD = new NameTest(3, null, null);

    /** One flag, set. */
    public static final List<Boolean> BOOLEAN_LIST_1_TRUE = Collections.singletonList(Boolean.TRUE);
}
