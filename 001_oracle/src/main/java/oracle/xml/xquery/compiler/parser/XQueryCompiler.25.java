package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.compiler.ConstantExpression;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.NodeTypeTest;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.runtime.typing.IntegerCast;
import oracle.xml.xquery.tokens.DecimalToken;
import oracle.xml.xquery.tokens.IntegerToken;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.util.Pair;

public class XQueryCompiler extends XQueryCompilerBase {
	/**
	 * Follow sets used for error recovery, one per rule reference, each pushed just before the
	 * call it belongs to; their bits must stay in line with the token type numbering.
	 */
	public static final BitSet FOLLOW_qNameResolve_in_elementTest215066 = new BitSet(new long[]{2L, Long.MIN_VALUE});
	public static final BitSet FOLLOW_OI_QUESTION_in_elementTest215072 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_SCHEMA_ELEMENT_TEST_in_schemaElementTest15114 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_elementName_in_schemaElementTest15118 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_SCHEMA_ELEMENT_TEST_TYPE_in_schemaElementTestType15157 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_elementName_in_schemaElementTestType15161 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_anyFunctionTestType_in_functionTestType15203 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_typedFunctionTestType_in_functionTestType15218 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_ANY_FUNCTION_TEST_TYPE_in_anyFunctionTestType15244 = new BitSet(new long[]{0L, 0L,
			0L, 0L, 0L, 0L, 0L, 0L, 0L, 137438953472L});
	public static final BitSet FOLLOW_annotation_in_anyFunctionTestType15246 = new BitSet(new long[]{2L, 0L, 0L, 0L, 0L,
			0L, 0L, 0L, 0L, 137438953472L});
	public static final BitSet FOLLOW_TYPED_FUNCTION_TEST_TYPE_in_typedFunctionTestType15280 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_annotation_in_typedFunctionTestType15282 = new BitSet(new long[]{0L, 0L, 0L, 0L,
			0L, 2147483648L, 0L, 0L, 0L, 137438953472L, 0L, 16384L});
	public static final BitSet FOLLOW_paramTypeList_in_typedFunctionTestType15287 = new BitSet(new long[]{0L, 0L, 0L,
			0L, 0L, 2147483648L});
	public static final BitSet FOLLOW_sequenceType_in_typedFunctionTestType15292 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_PARAM_TYPE_LIST_in_paramTypeList15330 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_sequenceType_in_paramTypeList15335 = new BitSet(new long[]{8L, 0L, 0L, 0L, 0L,
			2147483648L});
	public static final BitSet FOLLOW_PARENTHESIZED_TYPE_in_parenthesizedType15363 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_itemType_in_parenthesizedType15367 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_qNameResolve_in_elementName15406 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_NAMED_FUNCTION_REFERENCE_in_namedFunctionRef15437 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_FUNCTION_NAME_in_namedFunctionRef15439 = new BitSet(new long[]{0L, 536870912L});
	public static final BitSet FOLLOW_INTEGER_LITERAL_in_namedFunctionRef15441 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_INLINE_FUNCTION_in_inlineFunctionExpr15473 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_annotation_in_inlineFunctionExpr15475 = new BitSet(new long[]{0L, 0L, 0L, 0L,
			137438953472L, 2147484160L, 0L, 0L, 0L, 137438953472L});
	public static final BitSet FOLLOW_paramList_in_inlineFunctionExpr15496 = new BitSet(new long[]{0L, 0L, 0L, 0L,
			137438953472L, 2147483648L});
	public static final BitSet FOLLOW_sequenceType_in_inlineFunctionExpr15500 = new BitSet(new long[]{0L, 0L, 0L, 0L,
			137438953472L});
	public static final BitSet FOLLOW_enclosedExpr_in_inlineFunctionExpr15503 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_qName_in_ncName15554 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_QNAME_in_qName15585 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_qName_in_qNameResolve15626 = new BitSet(new long[]{2L});

/**
 * Reads an element name with an optional OI_QUESTION marker; returns null if the name does not
 * resolve to a known type or the input does not match.
 */
public final Pair<XQueryType,Boolean> elementTest2()
throws RecognitionException {
	Pair<XQueryType,Boolean> result = null;
	try {
		QNameToken qname = null;
		XQueryAST question = null;
		{
			// Each pushFollow is paired with the state._fsp-- after the call; an unbalanced pair
			// would leave error recovery using the follow set of the wrong rule.
			pushFollow(FOLLOW_qNameResolve_in_elementTest215066);
			qNameResolve_return qName_ret = qNameResolve((char) 0);
			state._fsp--;

			qname = qName_ret != null ? qName_ret.result : null;
			{
				int alt2 = 2;
				int LA2_0 = input.LA(1);
				if ((LA2_0 == 127)) {
					alt2 = 1;
				}
				switch (alt2) {
					case 1:
						question = (XQueryAST) match(input, 127, FOLLOW_OI_QUESTION_in_elementTest215072);
						break;
				}
			}
			// A null qname means qNameResolve already reported the error, so no second error is
			// raised and the result stays null.
			if (qname != null) {
				final XQueryType type = m_origCtx.getTypeManager().findType(qname);
				if (type != null)
					result = new Pair<XQueryType,Boolean>(type, (question != null) ? true : false);
				else {
					reportRecoverableError(
							(XQueryAST)(qName_ret != null ? qName_ret.start : null),
							XQueryStaticException.STATIC_NAME_NOT_FOUND.create(
								createLocation((XQueryAST)(qName_ret != null ? qName_ret.start : null)),
								new Object[]{qname.canonicalString()}));
				}
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return result;
}

/**
 * Builds the kind test for a schema-element(name) step; the name must be a declared element, not a
 * type.
 */
public final Expression schemaElementTest(Operator parent, NodeTypeTest nodeTest)
throws RecognitionException {
	Expression expr = null;
	try {
		{
			XQueryAST ctx = (XQueryAST) match(input, 348, FOLLOW_SCHEMA_ELEMENT_TEST_in_schemaElementTest15114);
			// Token type 2 is the tree DOWN marker and 3 (matched below) is UP, so the element
			// name is read as the only child of this node.
			match(input, 2, null);
			pushFollow(FOLLOW_elementName_in_schemaElementTest15118);
			elementName_return name_ret = elementName();
			state._fsp--;
			match(input, 3, null);

			QNameToken qname = name_ret != null ? name_ret.result : null;
			XQueryType type = null;
			if (qname != null) {
				type = m_origCtx.getTypeManager().findElement(qname);
				if (type == null) {
					reportRecoverableError(
							(XQueryAST)(name_ret != null ? name_ret.start : null),
							XQueryStaticException.STATIC_NAME_NOT_FOUND.create(
								createLocation((XQueryAST)(name_ret != null ? name_ret.start : null)),
								new Object[]{qname.canonicalString()}));
				}
			}
			// When the name did not resolve, or resolved to no element declaration, a
			// compile-error expression is returned instead of null so the surrounding expression
			// tree stays complete.
			if (qname != null && type != null)
				expr = kindTestExpr(
						ctx,
						parent,
						nodeTest,
						qname,
						type.effectiveType(),
						false,
						false,
						type.actualSubstitutionGroup());
			else {
				// unknown element name: keep compiling with an error placeholder
				expr = createCompileErrorExpression();
				setExprAndLoc(ctx, expr);
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return expr;
}

/**
 * Type-only form of schema-element(name): returns the element declaration's type, or null after an
 * error is reported.
 */
public final XQueryType schemaElementTestType()
throws RecognitionException {
	XQueryType result = null;
	try {
		{
			match(input, 349, FOLLOW_SCHEMA_ELEMENT_TEST_TYPE_in_schemaElementTestType15157);
			match(input, 2, null);
			pushFollow(FOLLOW_elementName_in_schemaElementTestType15161);
			elementName_return name_ret = elementName();
			state._fsp--;
			match(input, 3, null);

			QNameToken qname = name_ret != null ? name_ret.result : null;
			if (qname != null) {
				result = m_origCtx.getTypeManager().findElement(qname);
				if (result == null) {
					reportRecoverableError(
							(XQueryAST)(name_ret != null ? name_ret.start : null),
							XQueryStaticException.STATIC_NAME_NOT_FOUND.create(
								createLocation((XQueryAST)(name_ret != null ? name_ret.start : null)),
								new Object[]{qname.canonicalString()}));
				}
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return result;
}

public final XQueryType functionTestType()
throws RecognitionException {
	XQueryType type = null;
	try {
		{
			int alt8 = 2;
			int LA8_0 = input.LA(1);
			if ((LA8_0 == 721)) {
				alt8 = 1;
			}
			else if ((LA8_0 == 724)) {
				alt8 = 2;
			}

			else {
				// Only the any-function (721) and typed-function (724) forms are accepted;
				// anything else is reported and recovered from, and null is returned.
				throw new NoViableAltException("", 162, 0, input);
			}

			switch (alt8) {
				case 1:
				{
					pushFollow(FOLLOW_anyFunctionTestType_in_functionTestType15203);
					type = anyFunctionTestType();
					state._fsp--;
					break;
				}

			case 2:
				{
					pushFollow(FOLLOW_typedFunctionTestType_in_functionTestType15218);
					type = typedFunctionTestType();
					state._fsp--;
				}
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
		}
	return type;
}

public final XQueryType anyFunctionTestType()
throws RecognitionException {
	XQueryType type = null;
	XQueryAST ctx = null;
	try {
		{
			ctx = (XQueryAST) match(input, 721, FOLLOW_ANY_FUNCTION_TEST_TYPE_in_anyFunctionTestType15244);
			// Leading annotations are consumed one by one; the first non-annotation ends the loop,
			// and then the test is reported as unsupported and typed as item().
			while (true) {
				int alt9 = 2;
				int LA9_0 = input.LA(1);
				if ((LA9_0 == 613)) {
					alt9 = 1;
				}

				switch (alt9) {
					case 1:
					{
						pushFollow(FOLLOW_annotation_in_anyFunctionTestType15246);
						annotation();
						state._fsp--;
						break;
					}

					default:
					 {
						// function types are reported as unsupported and stand in as item()
						hofNotSupported(ctx);
						return XQueryType.ITEM;
					}
				}
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
		}
	return type;
}

public final XQueryType typedFunctionTestType()
throws RecognitionException {
	XQueryType type = null;
	XQueryAST ctx = null;
	try {
		{
			ctx = (XQueryAST) match(input, 724, FOLLOW_TYPED_FUNCTION_TEST_TYPE_in_typedFunctionTestType15280);
			match(input, 2, null);
			while (true) {
				int alt10 = 2;
				int LA10_0 = input.LA(1);
				if ((LA10_0 == 613)) {
					alt10 = 1;
				}

				switch (alt10) {
					case 1:
					{
						pushFollow(FOLLOW_annotation_in_typedFunctionTestType15282);
						annotation();
						state._fsp--;
						break;
					}

					default:
					 {
						{
							int alt11 = 2;
							int LA11_0 = input.LA(1);
							if ((LA11_0 == 718)) {
								alt11 = 1;
							}

							switch (alt11) {
								case 1:
								{
									pushFollow(FOLLOW_paramTypeList_in_typedFunctionTestType15287);
									paramTypeList();
									state._fsp--;
									break;
								}

							}
						}
						pushFollow(FOLLOW_sequenceType_in_typedFunctionTestType15292);
						sequenceType();
						state._fsp--;
						match(input, 3, null);

						// The parameter and return types have been parsed and then discarded; any
						// typed function test is reported as unsupported and typed as item().
						hofNotSupported(ctx);
						return XQueryType.ITEM;
					}
				}
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
		}
	return type;
}

/**
 * Returns the parameter types in source order, one entry per sequenceType child.
 */
public final List<XQueryType> paramTypeList()
throws RecognitionException {
	List<XQueryType> typeList = new ArrayList<XQueryType>();

	try {
		{
			match(input, 718, FOLLOW_PARAM_TYPE_LIST_in_paramTypeList15330);
			match(input, 2, null);
			int cnt12 = 0;
			loop12:
			while (true) {
				int alt12 = 2;
				int LA12_0 = input.LA(1);
				if ((LA12_0 == 351)) {
					alt12 = 1;
				}

				switch (alt12) {
					case 1:
						{
						pushFollow(FOLLOW_sequenceType_in_paramTypeList15335);
						XQueryType f = sequenceType();
						state._fsp--;
						typeList.add(f);
						cnt12++;
					}
					break;
					default:
						// At least one parameter type is required; zero leads to
						// EarlyExitException, which is caught below, so the caller may get an
						// empty or partial list but never null.
						if (cnt12 >= 1) break loop12;
					{
						throw new EarlyExitException(166, input);
					}
				}
			}
			match(input, 3, null);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
		}
	return typeList;
}

/**
 * The parentheses only group; the inner item type is returned as it is.
 */
public final XQueryType parenthesizedType()
throws RecognitionException {
	XQueryType type = null;
	try {
		{
			match(input, 729, FOLLOW_PARENTHESIZED_TYPE_in_parenthesizedType15363);
			match(input, 2, null);
			pushFollow(FOLLOW_itemType_in_parenthesizedType15367);
			XQueryType itemType = itemType();
			state._fsp--;
			match(input, 3, null);

			type = itemType;
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
		}
	return type;
}

public static class elementName_return extends TreeRuleReturnScope {
	public QNameToken result;
}

/**
 * Result is null when the name could not be resolved; start always points at the first node of the
 * name.
 */
public final elementName_return elementName()
throws RecognitionException {
	elementName_return retval = new elementName_return();
	retval.start = input.LT(1);
	TreeRuleReturnScope resolveRet = null;

	retval.result = null;

	try {
		{
			pushFollow(FOLLOW_qNameResolve_in_elementName15406);
			resolveRet = qNameResolve((char) 0);
			state._fsp--;

			retval.result = (resolveRet != null ? ((qNameResolve_return) resolveRet).result : null);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return retval;
}

public final Expression namedFunctionRef()
throws RecognitionException {
	Expression expr = null;

	XQueryAST ctx = null;

	try {
		{
			ctx = (XQueryAST) match(input, 738, FOLLOW_NAMED_FUNCTION_REFERENCE_in_namedFunctionRef15437);
			match(input, 2, null);
			match(input, 76, FOLLOW_FUNCTION_NAME_in_namedFunctionRef15439);
			match(input, 93, FOLLOW_INTEGER_LITERAL_in_namedFunctionRef15441);
			match(input, 3, null);

			// The function name and the arity literal are matched only to step over the subtree;
			// named function references are always reported as unsupported.
			expr = exprHofNotSupported(ctx);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return expr;
}

public final Expression inlineFunctionExpr()
throws RecognitionException {
	Expression result = null;

	XQueryAST ctx = null;

	try {
		{
			ctx = (XQueryAST) match(input, 739, FOLLOW_INLINE_FUNCTION_in_inlineFunctionExpr15473);
			match(input, 2, null);
			loop15:
			while (true) {
				int alt15 = 2;
				int LA15_0 = input.LA(1);
				if ((LA15_0 == 613)) {
					alt15 = 1;
				}

				switch (alt15) {
					case 1:
					{
						pushFollow(FOLLOW_annotation_in_inlineFunctionExpr15475);
						annotation();
						state._fsp--;
						break;
					}

					default:
						break loop15;
				}
			}


			// The context is pushed before the parameters and popped only after the body's closing
			// UP, so parameter bindings are visible in the body and nowhere else.
			pushContext();
			int alt16 = 2;
			int LA16_0 = input.LA(1);
			if ((LA16_0 == 329)) {
				alt16 = 1;
			}

			switch (alt16) {
				case 1:
					{
					pushFollow(FOLLOW_paramList_in_inlineFunctionExpr15496);
					paramList(false, false);
					state._fsp--;
				}
				break;
			}

			int alt18 = 2;
			int LA18_0 = input.LA(1);
			if ((LA18_0 == 351)) {
				alt18 = 1;
			}

			switch (alt18) {
				case 1:
					{
					pushFollow(FOLLOW_sequenceType_in_inlineFunctionExpr15500);
					sequenceType();
					state._fsp--;
				}
				break;
			}

			pushFollow(FOLLOW_enclosedExpr_in_inlineFunctionExpr15503);
			enclosedExpr();
			state._fsp--;
			match(input, 3, null);
			popContext();

			// Annotations, parameters, return type and body are all walked only to move past the
			// subtree and check them; the expression returned is the unsupported-feature
			// placeholder.
			result = exprHofNotSupported(ctx);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}

	finally {
	}
	return result;
}

public static class ncName_return extends TreeRuleReturnScope {
	public String result;
}

/**
 * Returns the raw lexical name from the QNAME token without resolving a prefix.
 */
public final ncName_return ncName()
throws RecognitionException {
	ncName_return retval = new ncName_return();
	retval.start = input.LT(1);

	TreeRuleReturnScope qNameRet = null;

	retval.result = null;

	try {
		{
			pushFollow(FOLLOW_qName_in_ncName15554);
			qNameRet = qName();
			state._fsp--;

			retval.result = (qNameRet != null ? ((qName_return) qNameRet).result : null);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return retval;
}

public static class qName_return extends TreeRuleReturnScope {
	public String result;
}

public final qName_return qName()
throws RecognitionException {
	qName_return retval = new qName_return();
	retval.start = input.LT(1);

	XQueryAST qnameAst = null;

	retval.result = null;

	try {
		{
			qnameAst = (XQueryAST) match(input, 145, FOLLOW_QNAME_in_qName15585);
			// Text is taken only after match succeeded; on a mismatch, recovery leaves result
			// null.
			retval.result = qnameAst.getText();
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return retval;
}

public static class qNameResolve_return extends TreeRuleReturnScope {
	public QNameToken result;
}

public final qNameResolve_return qNameResolve(char defaultPrefix)
throws RecognitionException {
	qNameResolve_return retval = new qNameResolve_return();
	retval.start = input.LT(1);

	qName_return qNameRet = null;


	retval.result = null;

	try {
		{
			pushFollow(FOLLOW_qName_in_qNameResolve15626);
			qNameRet = qName();
			state._fsp--;

			String s = (qNameRet != null ? ((qName_return) qNameRet).result : null);
			try {
				// Callers here pass (char) 0 as defaultPrefix. A name that cannot be resolved is
				// reported as recoverable, with its source location, and leaves result null.
				retval.result = resolveEQName(s, defaultPrefix);
			}
			catch (XQueryException e) {
				reportRecoverableError(qNameRet != null ? (XQueryAST)qNameRet.start : null, addSourceLocationTo(e, qNameRet != null ? (XQueryAST)qNameRet.start : null));
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return retval;
}

public final Expression integerLiteral()
throws RecognitionException {
	ConstantExpression expr = null;

	integerLiteralToken_return tokenRet = null;

	try {
		{
			pushFollow(FOLLOW_integerLiteralToken_in_integerLiteral15667);
			tokenRet = integerLiteralToken();
			state._fsp--;

			// If the token rule recovered from an error, tokenRet.result may be null and is passed
			// on as it is.
			expr = new ConstantExpression(currentContext(), (tokenRet != null ? tokenRet.result : null));
			setExprAndLoc((tokenRet != null ? (XQueryAST)tokenRet.start : null), expr);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return expr;
}

public static class integerLiteralToken_return extends TreeRuleReturnScope {
	public IntegerToken result;
}

public final integerLiteralToken_return integerLiteralToken()
throws RecognitionException {
	integerLiteralToken_return retval = new integerLiteralToken_return();
	retval.start = input.LT(1);
	XQueryAST literal = null;

	try {
		{
			literal = (XQueryAST) match(input, 93, FOLLOW_INTEGER_LITERAL_in_integerLiteralToken15698);
			try {
				retval.result = (IntegerToken) IntegerCast.fromString(
					literal.getText(),
					m_origCtx.getTokenFactory());
			}
			catch (XQueryException e) {
				e.setSourceLocation(createLocation(literal));
				reportRecoverableError(literal, e);
				// The literal is replaced by 0 after the error is reported, so later phases always
				// get a usable IntegerToken and compilation can go on to find more errors.
				retval.result = m_origCtx.getTokenFactory().createInteger(0L);
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return retval;
}

public final Expression decimalLiteral()
throws RecognitionException {
	ConstantExpression expr = null;

	decimalLiteralToken_return tokenRet = null;

	try {
		{
			pushFollow(FOLLOW_decimalLiteralToken_in_decimalLiteral15734);
			tokenRet = decimalLiteralToken();
			state._fsp--;

			// Same shape as integerLiteral; the source location comes from the literal's node so
			// errors point at the literal.
			expr = new ConstantExpression(currentContext(), (tokenRet != null ? tokenRet.result : null));
			setExprAndLoc((tokenRet != null ? (XQueryAST)tokenRet.start : null), expr);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return expr;
}

public static class decimalLiteralToken_return extends TreeRuleReturnScope {
	public DecimalToken result;
}

}
