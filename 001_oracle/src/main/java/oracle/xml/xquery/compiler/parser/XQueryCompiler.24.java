package oracle.xml.xquery.compiler.parser;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.NameTest;
import oracle.xml.xquery.compiler.NodeTypeTest;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.exceptions.XQueryTypeException;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.runtime.typing.StringCast;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.types.XQueryTypeAttributeNode;
import oracle.xml.xquery.types.XQueryTypeElementNode;
import oracle.xml.xquery.types.XQueryTypeReference;
import oracle.xml.xquery.util.Pair;

public class XQueryCompiler extends XQueryCompilerBase {
	public static class elementName_return extends TreeRuleReturnScope {
		public QNameToken result;
	}

	public static class qNameResolve_return extends TreeRuleReturnScope {
		public QNameToken result;
	}

	public static class stringLiteral_return extends TreeRuleReturnScope {
		public String result;
	}

	public static final BitSet FOLLOW_stringLiteral_in_stringLiteralValidAsNCName14247;
	public static final BitSet FOLLOW_ATTRIBUTE_TEST_in_attributeTest14294;
	public static final BitSet FOLLOW_qNameResolve_in_attributeTest14310;
	public static final BitSet FOLLOW_attributeTest2_in_attributeTest14315;
	public static final BitSet FOLLOW_WILDCARD_in_attributeTest14346;
	public static final BitSet FOLLOW_attributeTest2_in_attributeTest14350;
	public static final BitSet FOLLOW_ATTRIBUTE_TEST_TYPE_in_attributeTestType14424;
	public static final BitSet FOLLOW_qNameResolve_in_attributeTestType14441;
	public static final BitSet FOLLOW_attributeTest2_in_attributeTestType14446;
	public static final BitSet FOLLOW_WILDCARD_in_attributeTestType14479;
	public static final BitSet FOLLOW_attributeTest2_in_attributeTestType14483;
	public static final BitSet FOLLOW_qNameResolve_in_attributeTest214551;
	public static final BitSet FOLLOW_SCHEMA_ATTRIBUTE_TEST_in_schemaAttributeTest14601;
	public static final BitSet FOLLOW_attributeName_in_schemaAttributeTest14605;
	public static final BitSet FOLLOW_SCHEMA_ATTRIBUTE_TEST_TYPE_in_schemaAttributeTestType14645;
	public static final BitSet FOLLOW_attributeName_in_schemaAttributeTestType14649;
	public static final BitSet FOLLOW_qNameResolve_in_attributeName14693;
	public static final BitSet FOLLOW_ELEMENT_TEST_in_elementTest14733;
	public static final BitSet FOLLOW_elementName_in_elementTest14751;
	public static final BitSet FOLLOW_elementTest2_in_elementTest14755;
	public static final BitSet FOLLOW_WILDCARD_in_elementTest14790;
	public static final BitSet FOLLOW_elementTest2_in_elementTest14794;
	public static final BitSet FOLLOW_ELEMENT_TEST_TYPE_in_elementTestType14874;
	public static final BitSet FOLLOW_elementName_in_elementTestType14907;
	public static final BitSet FOLLOW_elementTest2_in_elementTestType14911;
	public static final BitSet FOLLOW_WILDCARD_in_elementTestType14980;
	public static final BitSet FOLLOW_elementTest2_in_elementTestType14984;
	public final String stringLiteralValidAsNCName() throws RecognitionException {
		stringLiteral_return stringLiteral150 = null;
		String nCName = null;
		try {
			{
				pushFollow(FOLLOW_stringLiteral_in_stringLiteralValidAsNCName14247);
				stringLiteral150 = stringLiteral();
				state._fsp--;

				nCName = (stringLiteral150 != null ? stringLiteral150.result : null).trim();
				try {
					StringCast.ncNameFromString(nCName, this.currentContext().getTokenFactory());
				} catch (XQueryException x) {
					reportRecoverableError((stringLiteral150 != null ? ((XQueryAST) stringLiteral150.start) : null), XQueryTypeException.BAD_TYPE.create(
							createLocation((stringLiteral150 != null ? ((XQueryAST) stringLiteral150.start) : null)), x, new Object[] { XQueryType.NCNAME }));
				}
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return nCName;
	}

	// $ANTLR end stringLiteralValidAsNCName

	// $ANTLR start attributeTest
	public final Expression attributeTest(Operator op) throws RecognitionException {
		Expression result = null;

		attributeTest2_return t = null;
		qNameResolve_return qNameResolve151 = null;
		XQueryAST a = null;

		boolean attributeNameError = false;
		QNameToken name = null;
		XQueryType type = null;
		try {
			{
				a = (XQueryAST) match(input, 13, FOLLOW_ATTRIBUTE_TEST_in_attributeTest14294);

				// token types 2 and 3 step down into and up out of a tree node
				if (input.LA(1) == 2) {
					match(input, 2, null);
					int alt207 = 3;
					int LA207_0 = input.LA(1);
					if ((LA207_0 == 145)) {
						alt207 = 1;
					} else if ((LA207_0 == 198)) {
						alt207 = 2;
					}
					switch (alt207) {
					case 1:
					{
						pushFollow(FOLLOW_qNameResolve_in_attributeTest14310);
						qNameResolve151 = qNameResolve('\u0002');
						state._fsp--;

						int alt206 = 2;
						int LA206_0 = input.LA(1);
						if ((LA206_0 == 145)) {
							alt206 = 1;
						}
						switch (alt206) {
						case 1:
						{
							pushFollow(FOLLOW_attributeTest2_in_attributeTest14315);
							t = attributeTest2();
							state._fsp--;

						}
							break;

						}

						name = qNameResolve151 != null ? qNameResolve151.result : null;
						type = t != null ? t.result : null;
						attributeNameError = name == null;
						if (type != null) {
							XQueryAST checkTree = (t != null ? ((XQueryAST) t.start) : null);
						}
					}
						break;
					case 2:
					{
						match(input, 198, FOLLOW_WILDCARD_in_attributeTest14346);
						int alt205 = 2;
						int LA205_0 = input.LA(1);
						if ((LA205_0 == 145)) {
							alt205 = 1;
						}
						switch (alt205) {
						case 1:
						{
							pushFollow(FOLLOW_attributeTest2_in_attributeTest14350);
							t = attributeTest2();
							state._fsp--;

						}
							break;

						}

						type = t != null ? t.result : null;
						if (type != null) {
							XQueryAST checkTree = (t != null ? ((XQueryAST) t.start) : null);
						}
					}
						break;

					}

					match(input, 3, null);
				}

				if (!attributeNameError)
					result = kindTestExpr(a, op, NodeTypeTest.ATTRIBUTE_TEST, name, type);
				else {
					result = createCompileErrorExpression();
					this.setExprAndLoc(a, result);
				}

			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	// $ANTLR end attributeTest

	// $ANTLR start attributeTestType
	public final XQueryType attributeTestType() throws RecognitionException {
		XQueryType result = null;

		attributeTest2_return t = null;
		qNameResolve_return qNameResolve152 = null;

		result = XQueryType.ANYATTRIBUTE;
		boolean attributeNameError = false;
		try {
			{
				match(input, 249, FOLLOW_ATTRIBUTE_TEST_TYPE_in_attributeTestType14424);
				if (input.LA(1) == 2) {
					match(input, 2, null);
					int alt210 = 3;
					int LA210_0 = input.LA(1);
					if ((LA210_0 == 145)) {
						alt210 = 1;
					} else if ((LA210_0 == 198)) {
						alt210 = 2;
					}
					switch (alt210) {
					case 1:
					{
						pushFollow(FOLLOW_qNameResolve_in_attributeTestType14441);
						qNameResolve152 = qNameResolve('\u0002');
						state._fsp--;

						int alt209 = 2;
						int LA209_0 = input.LA(1);
						if ((LA209_0 == 145)) {
							alt209 = 1;
						}
						switch (alt209) {
						case 1:
						{
							pushFollow(FOLLOW_attributeTest2_in_attributeTestType14446);
							t = attributeTest2();
							state._fsp--;

						}
							break;

						}

						XQueryType type = t != null ? t.result : null;
						attributeNameError = (qNameResolve152 != null ? qNameResolve152.result : null) == null;
						if (!attributeNameError) {
							type = type != null ? type : XQueryType.ANYSIMPLETYPE;
							result = XQueryType.of(XQueryTypeAttributeNode.of(new NameTest((qNameResolve152 != null ? qNameResolve152.result : null)), false,
									XQueryTypeReference.of(type)), this.m_origCtx.getTypeManager());
						} else {
							result = null;
						}
					}
						break;
					case 2:
					{
						match(input, 198, FOLLOW_WILDCARD_in_attributeTestType14479);
						int alt208 = 2;
						int LA208_0 = input.LA(1);
						if ((LA208_0 == 145)) {
							alt208 = 1;
						}
						switch (alt208) {
						case 1:
						{
							pushFollow(FOLLOW_attributeTest2_in_attributeTestType14483);
							t = attributeTest2();
							state._fsp--;

						}
							break;

						}

						XQueryType type = t != null ? t.result : null;
						type = type != null ? type : XQueryType.ANYSIMPLETYPE;
						result = XQueryType.of(XQueryTypeAttributeNode.of(CompilerConstants.NAMETEST_WILDCARD, false,
								XQueryTypeReference.of(type)), this.m_origCtx.getTypeManager());
					}
						break;

					}

					match(input, 3, null);
				}
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	// $ANTLR end attributeTestType

	public static class attributeTest2_return extends TreeRuleReturnScope {
		public XQueryType result;
	}

	// $ANTLR start attributeTest2
	public final attributeTest2_return attributeTest2() throws RecognitionException {
		attributeTest2_return retval = new attributeTest2_return();
		retval.start = input.LT(1);

		qNameResolve_return qNameResolve153 = null;

		retval.result = null;
		try {
			{
				pushFollow(FOLLOW_qNameResolve_in_attributeTest214551);
				qNameResolve153 = qNameResolve('\0');
				state._fsp--;

				QNameToken xsdID = qNameResolve153 != null ? qNameResolve153.result : null;
				if (xsdID != null) {
					retval.result = this.m_origCtx.getTypeManager().findType(xsdID);
					if (retval.result == null) {
						reportRecoverableError(qNameResolve153 != null ? ((XQueryAST) qNameResolve153.start) : null,
								XQueryStaticException.STATIC_NAME_NOT_FOUND.create(createLocation(qNameResolve153 != null ? ((XQueryAST) qNameResolve153.start) : null),
										new Object[] { xsdID.canonicalString() }));
					}
				}
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	// $ANTLR end attributeTest2

	// $ANTLR start schemaAttributeTest
	public final Expression schemaAttributeTest(Operator op) throws RecognitionException {
		Expression result = null;

		attributeName_return attributeName154 = null;

		boolean attributeNameError = false;
		XQueryType type = null;
		QNameToken attributeName = null;
		try {
			{
				XQueryAST a = (XQueryAST) match(input, 346, FOLLOW_SCHEMA_ATTRIBUTE_TEST_in_schemaAttributeTest14601);

				match(input, 2, null);
				pushFollow(FOLLOW_attributeName_in_schemaAttributeTest14605);
				attributeName154 = attributeName();
				state._fsp--;

				match(input, 3, null);

				attributeName = attributeName154 != null ? attributeName154.result : null;
				attributeNameError = attributeName == null;
				if (!attributeNameError) {
					type = this.m_origCtx.getTypeManager().findAttribute(attributeName);
					if (type == null) {
						attributeNameError = true;
						reportRecoverableError(attributeName154 != null ? ((XQueryAST) attributeName154.start) : null, XQueryStaticException.STATIC_NAME_NOT_FOUND.create(
								createLocation(attributeName154 != null ? ((XQueryAST) attributeName154.start) : null), new Object[] { attributeName.canonicalString() }));
					}
				}
				if (!attributeNameError) {
					XQueryType atype = type.effectiveType();
					result = kindTestExpr(a, op, NodeTypeTest.ATTRIBUTE_TEST, attributeName, atype);
				} else {
					result = createCompileErrorExpression();
					this.setExprAndLoc(a, result);
				}
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	// $ANTLR end schemaAttributeTest

	// $ANTLR start schemaAttributeTestType
	public final XQueryType schemaAttributeTestType() throws RecognitionException {
		XQueryType result = null;

		attributeName_return attributeName155 = null;

		QNameToken attributeName = null;
		try {
			{
				match(input, 347, FOLLOW_SCHEMA_ATTRIBUTE_TEST_TYPE_in_schemaAttributeTestType14645);

				match(input, 2, null);
				pushFollow(FOLLOW_attributeName_in_schemaAttributeTestType14649);
				attributeName155 = attributeName();
				state._fsp--;

				match(input, 3, null);

				attributeName = attributeName155 != null ? attributeName155.result : null;
				if (attributeName != null) {
					result = this.m_origCtx.getTypeManager().findAttribute(attributeName);
					if (result == null) {
						reportRecoverableError(attributeName155 != null ? ((XQueryAST) attributeName155.start) : null,
								XQueryStaticException.STATIC_NAME_NOT_FOUND.create(createLocation(attributeName155 != null ? ((XQueryAST) attributeName155.start) : null),
										new Object[] { attributeName.canonicalString() }));
					}
				}

			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	// $ANTLR end schemaAttributeTestType

	public static class attributeName_return extends TreeRuleReturnScope {
		public QNameToken result;
	}

	// $ANTLR start attributeName
	public final attributeName_return attributeName() throws RecognitionException {
		attributeName_return retval = new attributeName_return();
		retval.start = input.LT(1);

		qNameResolve_return qNameResolve156 = null;

		retval.result = null;
		try {
			{
				pushFollow(FOLLOW_qNameResolve_in_attributeName14693);
				qNameResolve156 = qNameResolve('\u0002');
				state._fsp--;

				retval.result = qNameResolve156 != null ? qNameResolve156.result : null;
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	// $ANTLR end attributeName

	// $ANTLR start elementTest
	public final Expression elementTest(Operator op, NodeTypeTest nodeKind) throws RecognitionException {
		Expression result = null;

		elementName_return elementName157 = null;
		Pair<XQueryType, Boolean> t1 = null;
		Pair<XQueryType, Boolean> t2 = null;
		XQueryAST e = null;

		boolean elementNameError = false;
		QNameToken name = null;
		Pair<XQueryType, Boolean> typeAndNillable = null;
		try {
			{
				e = (XQueryAST) match(input, 58, FOLLOW_ELEMENT_TEST_in_elementTest14733);

				if (input.LA(1) == 2) {
					match(input, 2, null);
					int alt214 = 3;
					int LA214_0 = input.LA(1);
					if ((LA214_0 == 145)) {
						alt214 = 1;
					} else if ((LA214_0 == 198)) {
						alt214 = 2;
					}
					switch (alt214) {
					case 1:
					{
						pushFollow(FOLLOW_elementName_in_elementTest14751);
						elementName157 = elementName();
						state._fsp--;

						int alt212 = 2;
						int LA212_0 = input.LA(1);
						if ((LA212_0 == 145)) {
							alt212 = 1;
						}
						switch (alt212) {
						case 1:
						{
							pushFollow(FOLLOW_elementTest2_in_elementTest14755);
							t1 = elementTest2();
							state._fsp--;

						}
							break;

						}

						name = elementName157 != null ? elementName157.result : null;
						typeAndNillable = t1;
						elementNameError = name == null;
					}
						break;
					case 2:
					{
						match(input, 198, FOLLOW_WILDCARD_in_elementTest14790);
						int alt213 = 2;
						int LA213_0 = input.LA(1);
						if ((LA213_0 == 145)) {
							alt213 = 1;
						}
						switch (alt213) {
						case 1:
						{
							pushFollow(FOLLOW_elementTest2_in_elementTest14794);
							t2 = elementTest2();
							state._fsp--;

						}
							break;

						}

						typeAndNillable = t2;
					}
						break;

					}

					match(input, 3, null);
				}

				if (!elementNameError) {
					XQueryType type;
					boolean isNillable;
					if (typeAndNillable != null) {
						type = typeAndNillable.first();
						isNillable = typeAndNillable.second();
					} else {
						type = null;
						isNillable = true;
					}
					result = kindTestExpr(e, op, nodeKind, name, type, !isNillable);
				} else {
					result = createCompileErrorExpression();
					this.setExprAndLoc(e, result);
				}

			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	// $ANTLR end elementTest

	// $ANTLR start elementTestType
	public final XQueryType elementTestType() throws RecognitionException {
		XQueryType result = null;

		elementName_return elementName158 = null;
		Pair<XQueryType, Boolean> t1 = null;
		Pair<XQueryType, Boolean> t2 = null;

		result = XQueryType.ANYELEMENT;
		NameTest test = null;
		try {
			{
				match(input, 292, FOLLOW_ELEMENT_TEST_TYPE_in_elementTestType14874);
				if (input.LA(1) == 2) {
					match(input, 2, null);
					int alt217 = 3;
					int LA217_0 = input.LA(1);
					if ((LA217_0 == 145)) {
						alt217 = 1;
					} else if ((LA217_0 == 198)) {
						alt217 = 2;
					}
					switch (alt217) {
					case 1:
					{
						pushFollow(FOLLOW_elementName_in_elementTestType14907);
						elementName158 = elementName();
						state._fsp--;

						int alt215 = 2;
						int LA215_0 = input.LA(1);
						if ((LA215_0 == 145)) {
							alt215 = 1;
						}
						switch (alt215) {
						case 1:
						{
							pushFollow(FOLLOW_elementTest2_in_elementTestType14911);
							t1 = elementTest2();
							state._fsp--;

						}
							break;

						}

						QNameToken name = elementName158 != null ? elementName158.result : null;
						if (name != null) {
							test = new NameTest(name);
						}
						if (test != null) {
							XQueryType elemType;
							boolean nillable;
							if (t1 != null) {
								elemType = t1.first();
								nillable = t1.second();
							} else {
								elemType = XQueryType.ANYTYPE;
								nillable = true;
							}
							result = XQueryType.of(XQueryTypeElementNode.of(test, false, nillable, XQueryTypeReference.of(elemType), null), this.m_origCtx.getTypeManager());
						}
					}
						break;
					case 2:
					{
						match(input, 198, FOLLOW_WILDCARD_in_elementTestType14980);
						int alt216 = 2;
						int LA216_0 = input.LA(1);
						if ((LA216_0 == 145)) {
							alt216 = 1;
						}
						switch (alt216) {
						case 1:
						{
							pushFollow(FOLLOW_elementTest2_in_elementTestType14984);
							t2 = elementTest2();
							state._fsp--;

						}
							break;

						}

						// wildcard name test
						test = new NameTest(3, null, null);
						XQueryType elemType;
						boolean nillable;
						if (t2 != null) {
							elemType = t2.first();
							nillable = t2.second();
						} else {
							elemType = XQueryType.ANYTYPE;
							nillable = true;
						}
						result = XQueryType.of(XQueryTypeElementNode.of(test, false, nillable, XQueryTypeReference.of(elemType), null), this.m_origCtx.getTypeManager());
					}
						break;

					}

					match(input, 3, null);
				}
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	// $ANTLR end elementTestType

	static {
		FOLLOW_stringLiteral_in_stringLiteralValidAsNCName14247 = new BitSet(new long[] { 0x0000000000000002L });
		FOLLOW_ATTRIBUTE_TEST_in_attributeTest14294 = new BitSet(new long[] { 0x0000000000000004L });
		FOLLOW_qNameResolve_in_attributeTest14310 = new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000020000L });
		FOLLOW_attributeTest2_in_attributeTest14315 = new BitSet(new long[] { 0x0000000000000008L });
		FOLLOW_WILDCARD_in_attributeTest14346 = new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000020000L });
		FOLLOW_attributeTest2_in_attributeTest14350 = new BitSet(new long[] { 0x0000000000000008L });
		FOLLOW_ATTRIBUTE_TEST_TYPE_in_attributeTestType14424 = new BitSet(new long[] { 0x0000000000000004L });
		FOLLOW_qNameResolve_in_attributeTestType14441 = new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000020000L });
		FOLLOW_attributeTest2_in_attributeTestType14446 = new BitSet(new long[] { 0x0000000000000008L });
		FOLLOW_WILDCARD_in_attributeTestType14479 = new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000020000L });
		FOLLOW_attributeTest2_in_attributeTestType14483 = new BitSet(new long[] { 0x0000000000000008L });
		FOLLOW_qNameResolve_in_attributeTest214551 = new BitSet(new long[] { 0x0000000000000002L });
		FOLLOW_SCHEMA_ATTRIBUTE_TEST_in_schemaAttributeTest14601 = new BitSet(new long[] { 0x0000000000000004L });
		FOLLOW_attributeName_in_schemaAttributeTest14605 = new BitSet(new long[] { 0x0000000000000008L });
		FOLLOW_SCHEMA_ATTRIBUTE_TEST_TYPE_in_schemaAttributeTestType14645 = new BitSet(new long[] { 0x0000000000000004L });
		FOLLOW_attributeName_in_schemaAttributeTestType14649 = new BitSet(new long[] { 0x0000000000000008L });
		FOLLOW_qNameResolve_in_attributeName14693 = new BitSet(new long[] { 0x0000000000000002L });
		FOLLOW_ELEMENT_TEST_in_elementTest14733 = new BitSet(new long[] { 0x0000000000000004L });
		FOLLOW_elementName_in_elementTest14751 = new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000020000L });
		FOLLOW_elementTest2_in_elementTest14755 = new BitSet(new long[] { 0x0000000000000008L });
		FOLLOW_WILDCARD_in_elementTest14790 = new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000020000L });
		FOLLOW_elementTest2_in_elementTest14794 = new BitSet(new long[] { 0x0000000000000008L });
		FOLLOW_ELEMENT_TEST_TYPE_in_elementTestType14874 = new BitSet(new long[] { 0x0000000000000004L });
		FOLLOW_elementName_in_elementTestType14907 = new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000020000L });
		FOLLOW_elementTest2_in_elementTestType14911 = new BitSet(new long[] { 0x0000000000000008L });
		FOLLOW_WILDCARD_in_elementTestType14980 = new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000020000L });
		FOLLOW_elementTest2_in_elementTestType14984 = new BitSet(new long[] { 0x0000000000000008L });
	}
}
