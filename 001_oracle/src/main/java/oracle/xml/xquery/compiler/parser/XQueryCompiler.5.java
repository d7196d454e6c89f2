package oracle.xml.xquery.compiler.parser;

import javax.xml.namespace.QName;
import oracle.xml.xquery.compiler.CopyNamespacesMode;
import oracle.xml.xquery.compiler.EmptyOrder;
import oracle.xml.xquery.compiler.Ordering;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.MismatchedSetException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.Token;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.runtime.util.TokenBuffer;
import oracle.xml.xquery.tokens.AtomicToken;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.util.Namespace;
import oracle.xml.xquery.xqjimpl.OXQCAnnotations;

public class XQueryCompiler extends XQueryCompilerBase
{
	public static final int QName = 228;

	public static class qNameResolve_return
		extends TreeRuleReturnScope
	{
		public QNameToken result;
	}

	public static class stringLiteral_return
		extends TreeRuleReturnScope
	{
		public String result;
	}

	public static final BitSet FOLLOW_annotation_in_annotations1069 = new BitSet(new long[]{2L, 0L, 0L, 0L, 0L, 0L, 0L,
			0L, 0L, 137438953472L});
	public static final BitSet FOLLOW_ANNOTATION_in_annotation1102 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_qNameResolve_in_annotation1117 = new BitSet(new long[]{18014948265295880L,
			536870912L, 35184372088832L});
	public static final BitSet FOLLOW_literalToken_in_annotation1136 = new BitSet(new long[]{18014948265295880L,
			536870912L, 35184372088832L});
	public static final BitSet FOLLOW_OPTION_DECL_in_optionDecl1173 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_qNameResolve_in_optionDecl1177 = new BitSet(new long[]{0L, 0L, 35184372088832L});
	public static final BitSet FOLLOW_stringLiteral_in_optionDecl1182 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_DEFAULT_ORDERING_DECL_in_orderingModeDecl1220 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_ORDERED_in_orderingModeDecl1235 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_UNORDERED_in_orderingModeDecl1241 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_DEFAULT_EMPTY_ORDERING_in_emptyOrderDecl1284 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_LEAST_in_emptyOrderDecl1289 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_GREATEST_in_emptyOrderDecl1295 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_COPYNS_DECL_in_copyNamespacesDecl1333 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_preserveOrNoPreserve_in_copyNamespacesDecl1337 = new BitSet(new long[]{0L,
			288230376168488960L});
	public static final BitSet FOLLOW_inheritOrNoInherit_in_copyNamespacesDecl1341 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_PRESERVE_in_preserveOrNoPreserve1379 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_NOPRESERVE_in_preserveOrNoPreserve1385 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_INHERIT_in_inheritOrNoInherit1410 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_NOINHERIT_in_inheritOrNoInherit1416 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_DECIMAL_FORMAT_DECL_in_decimalFormatDecl1439 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_qNameResolve_in_decimalFormatDecl1444 = new BitSet(new long[]{8L, 0L, 0L, 0L, 0L,
			0L, 0L, 0L, 0L, 0L, 0L, 68719476736L});
	public static final BitSet FOLLOW_dfProperty_in_decimalFormatDecl1449 = new BitSet(new long[]{8L, 0L, 0L, 0L, 0L,
			0L, 0L, 0L, 0L, 0L, 0L, 68719476736L});
	public static final BitSet FOLLOW_DF_PROPERTY_in_dfProperty1481 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_dfPropertyName_in_dfProperty1485 = new BitSet(new long[]{0L, 0L, 35184372088832L});
	public static final BitSet FOLLOW_stringLiteral_in_dfProperty1489 = new BitSet(new long[]{8L});

	public final OXQCAnnotations annotations(char context)
		throws RecognitionException
	{
		OXQCAnnotations result = (OXQCAnnotations) null;

		XQueryCompiler.annotation_return a = null;

		try
		{
			while (true)
			{
				int alt1 = 2;
				int LA1_0 = input.LA(1);
				// 613: ANNOTATION
				if (LA1_0 == 613)
				{
					alt1 = 1;
				}

				switch (alt1)
				{
					case 1:
						pushFollow (FOLLOW_annotation_in_annotations1069);
						a = annotation();
						state._fsp--;

 						if (result == null) { result = new OXQCAnnotations(m_origCtx); }
						try {
							QName qname =  (a!=null?a.name:null).asQName();
							TokenBuffer values = a!=null?a.values:null;

				 			String ns = qname.getNamespaceURI();
				 			if(Namespace.XQUERY.getURI().equals(ns)){

 								String localName = qname.getLocalPart();

 								if (OXQCAnnotations.UPDATING.getLocalPart().equals(localName)) {

 									// '\u0004': variable declaration
 						 			if (context == '\u0004')
								 		throw XQueryStaticException.XUST0032.create(qname);

 									if (result.hasAnnotation(OXQCAnnotations.UPDATING) ||
 											result.hasAnnotation(OXQCAnnotations.SIMPLE)) 
 										throw XQueryStaticException.XUST0033.create(
 												OXQCAnnotations.SIMPLE, OXQCAnnotations.UPDATING);
 									if (values.size() != 0)
 										throw XQueryStaticException.RESERVED_NS.create(
 												qname, ns);

 								} else if (OXQCAnnotations.SIMPLE.getLocalPart().equals(localName)) {

 									if (context == '\u0004')
								 		throw XQueryStaticException.XUST0032.create(qname);

 									if (result.hasAnnotation(OXQCAnnotations.UPDATING) ||
 											result.hasAnnotation(OXQCAnnotations.SIMPLE)) 
 										throw XQueryStaticException.XUST0033.create(
 												OXQCAnnotations.SIMPLE, OXQCAnnotations.UPDATING);

 								} else if (OXQCAnnotations.PUBLIC.getLocalPart().equals(localName) ||
 										   OXQCAnnotations.PRIVATE.getLocalPart().equals(localName)) {

 									if (result.hasAnnotation(OXQCAnnotations.PUBLIC) ||
 											result.hasAnnotation(OXQCAnnotations.PRIVATE) ||
 											values.size() != 0) {
 										switch (context) {
 										    case '\u0001' :
 										    	throw XQueryStaticException.
 										    		BAD_VISIBILITY_ANNOTATION_FUNCTION.create();
 										    case '\u0004' :
 										    	throw XQueryStaticException.
 										    		BAD_VISIBILITY_ANNOTATION_VARIABLE.create();
 										    default :
 										    	throw new IllegalArgumentException(String.valueOf(context));
 										}
 									}
 								} else {
 			                        // any other annotation in the reserved XQuery namespace is an error
		 			                throw XQueryStaticException.RESERVED_NS.create(qname.toString(), ns);
 								}

 							}else if("http://www.w3.org/XML/1998/namespace".equals(ns) || 
 									 "http://www.w3.org/2001/XMLSchema".equals(ns) || 
 									 "http://www.w3.org/2001/XMLSchema-instance".equals(ns) || 
 									 Namespace.FN.getURI().equals(ns) || 
 									 Namespace.MATH.getURI().equals(ns)) {
		 			                throw XQueryStaticException.RESERVED_NS.create(qname.toString(), ns);
 							}

							result.add(qname, values,
								createLocation((a!=null?((XQueryAST)a.start):null)));

						} catch (XQueryException e) {
							reportRecoverableError((a!=null?((XQueryAST)a.start):null),addSourceLocationTo(e, (a!=null?((XQueryAST)a.start):null)));
						}
						break;
					default:
						return result;
				}
			}
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
		return result;
	}

	public static class annotation_return
		extends TreeRuleReturnScope
	{
		public QNameToken name;
		public TokenBuffer values;
	}

	public final XQueryCompiler.annotation_return annotation()
		throws RecognitionException
	{
		XQueryCompiler.annotation_return retval =
			new XQueryCompiler.annotation_return();
		retval.start = input.LT(1);

		QNameToken name = null;
		TokenBuffer values = null;

		XQueryCompiler.qNameResolve_return qn = null;

		try
		{
			// 613: ANNOTATION
			match(input, 613, FOLLOW_ANNOTATION_in_annotation1102);
			match(input, Token.DOWN, (BitSet) (null));
			pushFollow (FOLLOW_qNameResolve_in_annotation1117);
			qn = qNameResolve((char) ('\005'));
			state._fsp--;

			name = (qn!=null?qn.result:null);
			values = new TokenBuffer();
			retval.name = name;
			retval.values = values;

			while (true)
			{
				int alt2 = 2;
				int LA2_0 = input.LA(1);
				// token types that start a literal
				if (
				((LA2_0) == 39 ||
				(LA2_0) == 54 ||
				(LA2_0) == 93 || (LA2_0) == 173))
				{
					alt2 = 1;
				}

				switch (alt2)
				{
					case 1:
						pushFollow(FOLLOW_literalToken_in_annotation1136);
						AtomicToken lit = literalToken();
						state._fsp--;

						values.add(lit);
						break;
					default:
						match(input, Token.UP, (BitSet) (null));
						return retval;
				}
			}
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
		return retval;
	}

	public final void optionDecl()
		throws RecognitionException
	{
		XQueryCompiler.qNameResolve_return qn = null;
		XQueryCompiler.stringLiteral_return lit = null;

		try
		{
			// 321: OPTION_DECL
			XQueryAST optionToken = (XQueryAST) match(input, 321, FOLLOW_OPTION_DECL_in_optionDecl1173);
			match(input, Token.DOWN, (BitSet) (null));
			pushFollow(FOLLOW_qNameResolve_in_optionDecl1177);
			qn = qNameResolve((char) ('\006'));
			state._fsp--;

			pushFollow(FOLLOW_stringLiteral_in_optionDecl1182);
			lit = stringLiteral();
			state._fsp--;

			match(input, Token.UP, (BitSet) (null));

			if ((qn!=null?qn.result:null) != null)
			{
				setOptionDecl((qn!=null?qn.result:null), (lit!=null?lit.result:null), optionToken);
			}
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final void orderingModeDecl()
		throws RecognitionException
	{
		int mode = -1;

		try
		{
			// 280: DEFAULT_ORDERING_DECL
			XQueryAST declToken = (XQueryAST) match(input, 280, FOLLOW_DEFAULT_ORDERING_DECL_in_orderingModeDecl1220);
			match(input, Token.DOWN, (BitSet) (null));

			int alt14;
			int LA14_0 = input.LA(1);
			// 132: ORDERED, 186: UNORDERED
			if (LA14_0 == 132)
			{
				alt14 = 1;
			}
			else
			{
				if (LA14_0 != 186)
				{
					throw new NoViableAltException("", 14, 0, input);
				}
				alt14 = 2;
			}

			switch (alt14)
			{
				case 1:
					match(input, 132, FOLLOW_ORDERED_in_orderingModeDecl1235);
					mode = 132;
					break;
				case 2:
					match(input, 186, FOLLOW_UNORDERED_in_orderingModeDecl1241);
					mode = 186;
					break;
				default:
					break;
			}

			match(input, Token.UP, (BitSet) (null));

			Ordering ordering;
			if (mode == 132)
			{
				ordering = Ordering.ORDERED;
			}
			else
			{
				if (mode != 186)
				{
					throw new IllegalStateException(String.valueOf(mode));
				}
				ordering = Ordering.UNORDERED;
			}

			if (m_setOrdering)
			{
				reportRecoverableError(declToken,
					addSourceLocationTo(XQueryStaticException.MULT_DEF_ORDER_DECL.create(), declToken));
			}
			m_setOrdering = true;
			m_origCtx.setOrdering(ordering);
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final void emptyOrderDecl()
		throws RecognitionException
	{
		XQueryAST leastToken = null;
		XQueryAST greatestToken = null;

		try
		{
			// 278: DEFAULT_EMPTY_ORDERING
			XQueryAST declToken = (XQueryAST) match(input, 278, FOLLOW_DEFAULT_EMPTY_ORDERING_in_emptyOrderDecl1284);
			match(input, Token.DOWN, (BitSet) (null));

			int alt15;
			int LA15_0 = input.LA(1);
			// 102: LEAST, 79: GREATEST
			if (LA15_0 == 102)
			{
				alt15 = 1;
			}
			else
			{
				if (LA15_0 != 79)
				{
					throw new NoViableAltException("", 15, 0, input);
				}
				alt15 = 2;
			}

			switch (alt15)
			{
				case 1:
					leastToken = (XQueryAST) match(input, 102, FOLLOW_LEAST_in_emptyOrderDecl1289);
					break;
				case 2:
					greatestToken = (XQueryAST) match(input, 79, FOLLOW_GREATEST_in_emptyOrderDecl1295);
					break;
				default:
					break;
			}

			match(input, Token.UP, (BitSet) (null));

			EmptyOrder order;
			if (greatestToken != null)
			{
				order = EmptyOrder.GREATEST;
			}
			else
			{
				if (leastToken == null)
				{
					throw new IllegalStateException();
				}
				order = EmptyOrder.LEAST;
			}

			if (m_setEmptyOrder)
			{
				reportRecoverableError(declToken,
					addSourceLocationTo(XQueryStaticException.MULTIPLE_DEFAULT_EMPTY_ORDER_DECLS.create(), declToken));
			}
			m_setEmptyOrder = true;
			m_origCtx.setDefaultOrderForEmptySequences(order);
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final void copyNamespacesDecl()
		throws RecognitionException
	{
		try
		{
			// 274: COPYNS_DECL
			XQueryAST declToken = (XQueryAST) match(input, 274, FOLLOW_COPYNS_DECL_in_copyNamespacesDecl1333);
			match(input, Token.DOWN, (BitSet) (null));

			pushFollow(FOLLOW_preserveOrNoPreserve_in_copyNamespacesDecl1337);
			int preserve = preserveOrNoPreserve();
			state._fsp--;

			pushFollow(FOLLOW_inheritOrNoInherit_in_copyNamespacesDecl1341);
			int inherit = inheritOrNoInherit();
			state._fsp--;

			match(input, Token.UP, (BitSet) (null));

			if (m_setCopyNamespacesMode)
			{
				reportRecoverableError(declToken, XQueryStaticException.DUP_COPY_NS.create());
			}
			m_setCopyNamespacesMode = true;
			// 140: PRESERVE, 88: INHERIT
			m_origCtx.setCopyNamespacesMode(CopyNamespacesMode.valueOf(preserve == 140, inherit == 88));
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final int preserveOrNoPreserve()
		throws RecognitionException
	{
		int result = 0;

		try
		{
			int alt16;
			int LA16_0 = input.LA(1);
			// 140: PRESERVE, 123: NOPRESERVE
			if (LA16_0 == 140)
			{
				alt16 = 1;
			}
			else
			{
				if (LA16_0 != 123)
				{
					throw new NoViableAltException("", 16, 0, input);
				}
				alt16 = 2;
			}

			switch (alt16)
			{
				case 1:
					match(input, 140, FOLLOW_PRESERVE_in_preserveOrNoPreserve1379);
					result = 140;
					break;
				case 2:
					match(input, 123, FOLLOW_NOPRESERVE_in_preserveOrNoPreserve1385);
					result = 123;
					break;
				default:
					break;
			}
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
		return result;
	}

	public final int inheritOrNoInherit()
		throws RecognitionException
	{
		int result = 0;

		try
		{
			int alt17;
			int LA17_0 = input.LA(1);
			// 88: INHERIT, 122: NOINHERIT
			if (LA17_0 == 88)
			{
				alt17 = 1;
			}
			else
			{
				if (LA17_0 != 122)
				{
					throw new NoViableAltException("", 17, 0, input);
				}
				alt17 = 2;
			}

			switch (alt17)
			{
				case 1:
					match(input, 88, FOLLOW_INHERIT_in_inheritOrNoInherit1410);
					result = 88;
					break;
				case 2:
					match(input, 122, FOLLOW_NOINHERIT_in_inheritOrNoInherit1416);
					result = 122;
					break;
				default:
					break;
			}
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
		return result;
	}

	public final void decimalFormatDecl()
		throws RecognitionException
	{
		try
		{
			// 682: DECIMAL_FORMAT_DECL
			XQueryAST declToken = (XQueryAST) match(input, 682, FOLLOW_DECIMAL_FORMAT_DECL_in_decimalFormatDecl1439);

			if (input.LA(1) == Token.DOWN)
			{
				match(input, Token.DOWN, (BitSet) (null));

				// optional format name (145: QName)
				int alt18 = 2;
				if (input.LA(1) == 145)
				{
					alt18 = 1;
				}

				switch (alt18)
				{
					case 1:
						pushFollow(FOLLOW_qNameResolve_in_decimalFormatDecl1444);
						qNameResolve((char) ('\b'));
						state._fsp--;
						break;
					default:
						break;
				}

				// zero or more properties (740: DF_PROPERTY)
				loop19:
				while (true)
				{
					int alt19 = 2;
					if (input.LA(1) == 740)
					{
						alt19 = 1;
					}

					switch (alt19)
					{
						case 1:
							pushFollow(FOLLOW_dfProperty_in_decimalFormatDecl1449);
							dfProperty();
							state._fsp--;
							break;
						default:
							match(input, Token.UP, (BitSet) (null));
							break loop19;
					}
				}
			}

			notImplemented(declToken);
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final void dfProperty()
		throws RecognitionException
	{
		try
		{
			// 740: DF_PROPERTY
			match(input, 740, FOLLOW_DF_PROPERTY_in_dfProperty1481);
			match(input, Token.DOWN, (BitSet) (null));

			pushFollow(FOLLOW_dfPropertyName_in_dfProperty1485);
			dfPropertyName();
			state._fsp--;

			pushFollow(FOLLOW_stringLiteral_in_dfProperty1489);
			stringLiteral();
			state._fsp--;

			match(input, Token.UP, (BitSet) (null));
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final void dfPropertyName()
		throws RecognitionException
	{
		try
		{
			// property names occupy token types 684..693
			if (input.LA(1) < 684 || input.LA(1) > 693)
			{
				throw new MismatchedSetException(null, input);
			}
			input.consume();
			state.errorRecovery = false;
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}
}
