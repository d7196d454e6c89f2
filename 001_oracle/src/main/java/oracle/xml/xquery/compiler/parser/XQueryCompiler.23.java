package oracle.xml.xquery.compiler.parser;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.NameTest;
import oracle.xml.xquery.compiler.NodeTypeTest;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.types.XQueryTypeDocumentNode;
import oracle.xml.xquery.types.XQueryTypePINode;

public class XQueryCompiler extends XQueryCompilerBase
{
  /**
   * Follow sets used for error recovery. Each is named after the sub-rule, the rule that calls it
   * and the call site, and is pushed just before that call.
   */
  public static final BitSet FOLLOW_anyKindTest_in_kindTest12970 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_attributeTest_in_kindTest13011 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_commentTest_in_kindTest13050 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_documentTest_in_kindTest13091 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_elementTest_in_kindTest13131 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_piTest_in_kindTest13145 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_schemaAttributeTest_in_kindTest13191 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_schemaElementTest_in_kindTest13229 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_textTest_in_kindTest13242 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_namespaceNodeTest_in_kindTest13291 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_anyKindTestType_in_kindTestType13351 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_attributeTestType_in_kindTestType13379 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_commentTestType_in_kindTestType13405 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_documentTestType_in_kindTestType13433 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_elementTestType_in_kindTestType13460 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_piTestType_in_kindTestType13488 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_schemaAttributeTestType_in_kindTestType13521 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_schemaElementTestType_in_kindTestType13541 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_textTestType_in_kindTestType13563 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_namespaceNodeTestType_in_kindTestType13594 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_ANY_KIND_TEST_in_anyKindTest13634 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_ANY_KIND_TEST_TYPE_in_anyKindTestType13672 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_DOCUMENT_TEST_in_documentTest13713 = new BitSet(new long[]{4L});
  public static final BitSet FOLLOW_elementTest_in_documentTest13738 = new BitSet(new long[]{8L});
  public static final BitSet FOLLOW_schemaElementTest_in_documentTest13767 = new BitSet(new long[]{8L});
  public static final BitSet FOLLOW_DOCUMENT_TEST_TYPE_in_documentTestType13831 = new BitSet(new long[]{4L});
  public static final BitSet FOLLOW_elementTestType_in_documentTestType13848 = new BitSet(new long[]{8L});
  public static final BitSet FOLLOW_schemaElementTestType_in_documentTestType13855 = new BitSet(new long[]{8L});
  public static final BitSet FOLLOW_TEXT_TEST_in_textTest13908 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_TEXT_TEST_TYPE_in_textTestType13942 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_NAMESPACE_NODE_TEST_in_namespaceNodeTest13981 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_NAMESPACE_NODE_TEST_TYPE_in_namespaceNodeTestType14017 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_COMMENT_TEST_in_commentTest14057 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_COMMENT_TEST_TYPE_in_commentTestType14091 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_PI_TEST_in_piTest14132 = new BitSet(new long[]{4L});
  public static final BitSet FOLLOW_ncName_in_piTest14137 = new BitSet(new long[]{8L});
  public static final BitSet FOLLOW_stringLiteralValidAsNCName_in_piTest14145 = new BitSet(new long[]{8L});
  public static final BitSet FOLLOW_PI_TEST_TYPE_in_piTestType14187 = new BitSet(new long[]{4L});
  public static final BitSet FOLLOW_ncName_in_piTestType14192 = new BitSet(new long[]{8L});

  public final Expression kindTest(Operator operator)
    throws RecognitionException
  {
    Object anyKindTestResult = null;
    Object attributeTestResult = null;
    Object commentTestResult = null;
    Object documentTestResult = null;
    Object elementTestResult = null;
    Object piTestResult = null;
    Object schemaAttributeTestResult = null;
    Object schemaElementTestResult = null;
    Object textTestResult = null;
    Object namespaceNodeTestResult = null;
    Expression expression = null;
    try
    {
      // Each alternative is chosen from one token of lookahead. Every case value is the token type
      // that the chosen sub-rule matches first, so the two must be changed together.
      int alt = 10;
      switch (input.LA(1))
      {
      case 243:
        alt = 1;
        break;
      case 13:
        alt = 2;
        break;
      case 31:
        alt = 3;
        break;
      case 289:
        alt = 4;
        break;
      case 58:
        alt = 5;
        break;
      case 332:
        alt = 6;
        break;
      case 346:
        alt = 7;
        break;
      case 348:
        alt = 8;
        break;
      case 178:
        alt = 9;
        break;
      case 733:
        alt = 10;
        break;
      default:
        // An unmatched lookahead is thrown and then caught below. After reporting and recovery the
        // method returns null, so callers must accept a null expression.
        NoViableAltException noViableAlt = new NoViableAltException("", 143, 0, input);
        throw noViableAlt;
      }
      switch (alt)
      {
      case 1:
        pushFollow(FOLLOW_anyKindTest_in_kindTest12970);
        expression = anyKindTest(operator);
        // Each pushFollow is paired with this pop once the sub-rule returns. An unbalanced stack
        // would make later error recovery resynchronise against the wrong follow set.
        state._fsp -= 1;
        break;
      case 2:
        pushFollow(FOLLOW_attributeTest_in_kindTest13011);
        expression = attributeTest(operator);
        state._fsp -= 1;
        break;
      case 3:
        pushFollow(FOLLOW_commentTest_in_kindTest13050);
        expression = commentTest(operator);
        state._fsp -= 1;
        break;
      case 4:
        pushFollow(FOLLOW_documentTest_in_kindTest13091);
        expression = documentTest(operator);
        state._fsp -= 1;
        break;
      case 5:
        pushFollow(FOLLOW_elementTest_in_kindTest13131);
        // The same elementTest and schemaElementTest rules serve both standalone kind tests and
        // document tests. The NodeTypeTest argument is what tells them apart.
        expression = elementTest(operator, NodeTypeTest.ELEMENT_TEST);
        state._fsp -= 1;
        break;
      case 6:
        pushFollow(FOLLOW_piTest_in_kindTest13145);
        expression = piTest(operator);
        state._fsp -= 1;
        break;
      case 7:
        pushFollow(FOLLOW_schemaAttributeTest_in_kindTest13191);
        expression = schemaAttributeTest(operator);
        state._fsp -= 1;
        break;
      case 8:
        pushFollow(FOLLOW_schemaElementTest_in_kindTest13229);
        expression = schemaElementTest(operator, NodeTypeTest.ELEMENT_TEST);
        state._fsp -= 1;
        break;
      case 9:
        pushFollow(FOLLOW_textTest_in_kindTest13242);
        expression = textTest(operator);
        state._fsp -= 1;
        break;
      case 10:
        pushFollow(FOLLOW_namespaceNodeTest_in_kindTest13291);
        expression = namespaceNodeTest(operator);
        state._fsp -= 1;
        break;
      }
    } catch (RecognitionException e) {
      // Recognition errors are reported and recovered from locally, never rethrown. The return
      // value is whatever was assigned before the failure, often null.
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return expression;
  }

  public final XQueryType kindTestType()
    throws RecognitionException
  {
    Object anyKindTestResult = null;
    Object attributeTestResult = null;
    Object commentTestResult = null;
    Object documentTestResult = null;
    Object elementTestResult = null;
    Object piTestResult = null;
    Object schemaAttributeTestResult = null;
    Object schemaElementTestResult = null;
    Object textTestResult = null;
    Object namespaceNodeTestResult = null;
    XQueryType type = null;
    try
    {
      // This mirrors kindTest, but matches the type-position tokens and yields an XQueryType
      // instead of an expression.
      int alt = 10;
      switch (input.LA(1))
      {
      case 244:
        alt = 1;
        break;
      case 249:
        alt = 2;
        break;
      case 262:
        alt = 3;
        break;
      case 290:
        alt = 4;
        break;
      case 292:
        alt = 5;
        break;
      case 333:
        alt = 6;
        break;
      case 347:
        alt = 7;
        break;
      case 349:
        alt = 8;
        break;
      case 357:
        alt = 9;
        break;
      case 734:
        alt = 10;
        break;
      default:
        // As in kindTest, a token that starts no kind test ends in a null type after recovery.
        NoViableAltException noViableAlt = new NoViableAltException("", 144, 0, input);
        throw noViableAlt;
      }
      switch (alt)
      {
      case 1:
        pushFollow(FOLLOW_anyKindTestType_in_kindTestType13351);
        type = anyKindTestType();
        state._fsp -= 1;
        break;
      case 2:
        pushFollow(FOLLOW_attributeTestType_in_kindTestType13379);
        type = attributeTestType();
        state._fsp -= 1;
        break;
      case 3:
        pushFollow(FOLLOW_commentTestType_in_kindTestType13405);
        type = commentTestType();
        state._fsp -= 1;
        break;
      case 4:
        pushFollow(FOLLOW_documentTestType_in_kindTestType13433);
        type = documentTestType();
        state._fsp -= 1;
        break;
      case 5:
        pushFollow(FOLLOW_elementTestType_in_kindTestType13460);
        type = elementTestType();
        state._fsp -= 1;
        break;
      case 6:
        pushFollow(FOLLOW_piTestType_in_kindTestType13488);
        type = piTestType();
        state._fsp -= 1;
        break;
      case 7:
        pushFollow(FOLLOW_schemaAttributeTestType_in_kindTestType13521);
        type = schemaAttributeTestType();
        state._fsp -= 1;
        break;
      case 8:
        pushFollow(FOLLOW_schemaElementTestType_in_kindTestType13541);
        type = schemaElementTestType();
        state._fsp -= 1;
        break;
      case 9:
        pushFollow(FOLLOW_textTestType_in_kindTestType13563);
        type = textTestType();
        state._fsp -= 1;
        break;
      case 10:
        pushFollow(FOLLOW_namespaceNodeTestType_in_kindTestType13594);
        type = namespaceNodeTestType();
        state._fsp -= 1;
        break;
      }
    } catch (RecognitionException e) {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return type;
  }

  public final Expression anyKindTest(Operator operator)
    throws RecognitionException
  {
    XQueryAST anyKindNode = null;
    XQueryAST treeRoot = null;
    Expression expression = null;
    try
    {
      anyKindNode = (XQueryAST)match(input, 243, FOLLOW_ANY_KIND_TEST_in_anyKindTest13634);
      // A bare node() test carries no name, so null is passed.
      expression = kindTestExpr(anyKindNode, operator, NodeTypeTest.NODE_TEST, null);
    } catch (RecognitionException e) {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return expression;
  }

  public final XQueryType anyKindTestType()
    throws RecognitionException
  {
    Object anyKindNode = null;
    XQueryType type = null;
    try
    {
      anyKindNode = match(input, 244, FOLLOW_ANY_KIND_TEST_TYPE_in_anyKindTestType13672);
      // The node() sequence-type test maps directly to the generic NODE type, with no further
      // checks.
      type = XQueryType.NODE;
    } catch (RecognitionException e) {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return type;
  }

  public final Expression documentTest(Operator operator)
    throws RecognitionException
  {
    XQueryAST documentNode = null;
    XQueryAST treeRoot = null;
    Object elementTestResult = null;
    Object schemaElementTestResult = null;
    Expression expression = null;
    try
    {
      documentNode = (XQueryAST)match(input, 289, FOLLOW_DOCUMENT_TEST_in_documentTest13713);
      // In ANTLR tree grammars, token type 2 is DOWN and 3 is UP. A document test written without
      // an argument has no children, so the whole DOWN ... UP pair is skipped.
      if (input.LA(1) == 2)
      {
        match(input, 2, null);

        // alt starts at 3, which selects no case. A child that is neither an element test nor a
        // schema-element test is not consumed here, and the following match of UP raises the
        // recognition error.
        int alt = 3;
        int lookahead = input.LA(1);

        if (lookahead == 58)
          alt = 1;
        else if (lookahead == 348) {
          alt = 2;
        }
        switch (alt)
        {
        case 1:
          pushFollow(FOLLOW_elementTest_in_documentTest13738);
          // The child test is told it sits inside a document test, so it can build a document-node
          // expression instead of a plain element test.
          expression = elementTest(operator, NodeTypeTest.DOCUMENT_TEST);
          state._fsp -= 1;
          break;
        case 2:
          pushFollow(FOLLOW_schemaElementTest_in_documentTest13767);
          expression = schemaElementTest(operator, NodeTypeTest.DOCUMENT_TEST);
          state._fsp -= 1;
          break;
        }
        match(input, 3, null);
      }
      // A null expression means no element or schema-element child was parsed, or the child rule
      // returned null after recovering. Either way this becomes a bare document-node test. When a
      // child test did build the expression, only the document node's location is attached to it,
      // so errors point at document-node(...) and not at the inner test.
      if (null == expression)
        expression = kindTestExpr(documentNode, operator, NodeTypeTest.DOCUMENT_TEST, null, null, false, true, null);
      else
        setExprAndLoc(documentNode, expression);
    }
    catch (RecognitionException e) {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return expression;
  }

  public final XQueryType documentTestType()
    throws RecognitionException
  {
    XQueryAST documentNode = null;
    Object treeRoot = null;
    Object childRoot = null;
    XQueryType elementType = null;
    XQueryType schemaElementType = null;
    XQueryType documentType = null;
    try
    {
      documentNode = (XQueryAST)match(input, 290, FOLLOW_DOCUMENT_TEST_TYPE_in_documentTestType13831);
      if (input.LA(1) == 2)
      {
        match(input, 2, null);

        int alt = 3;
        int lookahead = input.LA(1);

        if (lookahead == 292)
          alt = 1;
        else if (lookahead == 349) {
          alt = 2;
        }
        switch (alt)
        {
        case 1:
          pushFollow(FOLLOW_elementTestType_in_documentTestType13848);
          elementType = elementTestType();
          state._fsp -= 1;
          // Only the most recent child type is kept in documentType. elementType and
          // schemaElementType record which branch actually ran.
          documentType = elementType;
          break;
        case 2:
          pushFollow(FOLLOW_schemaElementTestType_in_documentTestType13855);
          schemaElementType = schemaElementTestType();
          state._fsp -= 1;
          documentType = schemaElementType;
        }match(input, 3, null);
      }
      // skipped only when a child test was parsed but yielded no type
      if (((null == elementType) && (null == schemaElementType)) || (null != documentType))
        try {
          // documentType is null here when no child test was given, or when the child rule
          // returned null after recovering; both cases fall back to the plain DOCUMENT type.
          // Otherwise the child element type is wrapped as the content of a document node. If
          // building the wrapped type throws, the error is recorded against the document node and
          // the unwrapped child type is returned.
          if (documentType == null)
            documentType = XQueryType.DOCUMENT;
          else
            documentType = XQueryType.of(XQueryTypeDocumentNode.of(documentType), currentContext().getTypeManager());
        }
        catch (XQueryException xqe)
        {
          reportRecoverableError(documentNode, xqe);
        }
    }
    catch (RecognitionException e)
    {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return documentType;
  }

  public final Expression textTest(Operator operator)
    throws RecognitionException
  {
    XQueryAST textNode = null;
    XQueryAST treeRoot = null;
    Expression expression = null;
    try
    {
      textNode = (XQueryAST)match(input, 178, FOLLOW_TEXT_TEST_in_textTest13908);
      expression = kindTestExpr(textNode, operator, NodeTypeTest.TEXT_TEST, null);
    } catch (RecognitionException e) {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return expression;
  }

  public final XQueryType textTestType()
    throws RecognitionException
  {
    Object textNode = null;
    XQueryType type = null;
    try
    {
      textNode = match(input, 357, FOLLOW_TEXT_TEST_TYPE_in_textTestType13942);
      type = XQueryType.TEXT;
    } catch (RecognitionException e) {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return type;
  }

  public final Expression namespaceNodeTest(Operator operator)
    throws RecognitionException
  {
    XQueryAST namespaceNode = null;
    XQueryAST treeRoot = null;
    Expression expression = null;
    try
    {
      namespaceNode = (XQueryAST)match(input, 733, FOLLOW_NAMESPACE_NODE_TEST_in_namespaceNodeTest13981);
      // The namespace-node test is reported as a recoverable error at its own location, and a
      // compile-error expression is returned. This lets the compiler keep going and report further
      // problems in the same query.
      reportRecoverableError(namespaceNode, XQueryStaticException.NAMESPACE_AXIS_NOT_SUPPORTED.create(createLocation(namespaceNode), new Object[0]));
      expression = createCompileErrorExpression();
    } catch (RecognitionException e) {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return expression;
  }

  public final XQueryType namespaceNodeTestType()
    throws RecognitionException
  {
    Object namespaceNode = null;
    Object treeRoot = null;
    XQueryType type = null;
    try
    {
      namespaceNode = (XQueryAST)match(input, 734, FOLLOW_NAMESPACE_NODE_TEST_TYPE_in_namespaceNodeTestType14017);
      // If notImplemented returns normally, ITEM is returned so the type tree stays non-null for
      // callers.
      notImplemented((XQueryAST)namespaceNode);
      type = XQueryType.ITEM;
    } catch (RecognitionException e) {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return type;
  }

  public final Expression commentTest(Operator operator)
    throws RecognitionException
  {
    XQueryAST commentNode = null;
    XQueryAST treeRoot = null;
    Expression expression = null;
    try
    {
      commentNode = (XQueryAST)match(input, 31, FOLLOW_COMMENT_TEST_in_commentTest14057);
      expression = kindTestExpr(commentNode, operator, NodeTypeTest.COMMENT_TEST, null);
    } catch (RecognitionException e) {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return expression;
  }

  public final XQueryType commentTestType()
    throws RecognitionException
  {
    Object commentNode = null;
    XQueryType type = null;
    try
    {
      commentNode = match(input, 262, FOLLOW_COMMENT_TEST_TYPE_in_commentTestType14091);
      type = XQueryType.COMMENT;
    } catch (RecognitionException e) {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return type;
  }

  public final Expression piTest(Operator operator)
    throws RecognitionException
  {
    XQueryAST piNode = null;
    XQueryAST treeRoot = null;
    Object ncNameResult = null;
    Object stringLiteralResult = null;
    String target = null;
    Expression expression = null;
    try
    {
      piNode = (XQueryAST)match(input, 332, FOLLOW_PI_TEST_in_piTest14132);
      // The PI target is optional. With no children, target stays null and the test matches
      // processing instructions of any name.
      if (input.LA(1) == 2)
      {
        match(input, 2, null);

        int alt = 3;
        int lookahead = input.LA(1);

        if (lookahead == 145)
          alt = 1;
        else if (lookahead == 173) {
          alt = 2;
        }
        switch (alt)
        {
        case 1:
          pushFollow(FOLLOW_ncName_in_piTest14137);
          ncName_return nameReturn = ncName();
          state._fsp -= 1;
          // ncName() may return null after it recovers from an error. The null is kept, so a
          // malformed target degrades to an any-target test instead of throwing here.
          target = nameReturn != null ? nameReturn.result : null;
          break;
        case 2:
          pushFollow(FOLLOW_stringLiteralValidAsNCName_in_piTest14145);
          // A string-literal target is accepted only in the form the called rule validates as an
          // NCName. For example, processing-instruction("xml-stylesheet") and
          // processing-instruction(xml-stylesheet) both give the target "xml-stylesheet".
          target = stringLiteralValidAsNCName();
          state._fsp -= 1;
        }match(input, 3, null);
      }
      // The target becomes a QName through the current context's token factory. A null name is
      // passed on unchanged to mean any target.
      expression = kindTestExpr(piNode, operator, NodeTypeTest.PROCINST_TEST, target == null ? null : currentContext().getTokenFactory().createQName(target));
    }
    catch (RecognitionException e) {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return expression;
  }

  public final XQueryType piTestType()
    throws RecognitionException
  {
    Object piNode = null;
    Object ncNameResult = null;
    Object stringLiteralResult = null;
    String target = null;
    XQueryType type = null;
    try
    {
      piNode = match(input, 333, FOLLOW_PI_TEST_TYPE_in_piTestType14187);
      if (input.LA(1) == 2)
      {
        match(input, 2, null);

        int alt = 3;
        int lookahead = input.LA(1);

        if (lookahead == 145)
          alt = 1;
        else if (lookahead == 173) {
          alt = 2;
        }
        switch (alt)
        {
        case 1:
          pushFollow(FOLLOW_ncName_in_piTestType14192);
          ncName_return nameReturn = ncName();
          state._fsp -= 1;
          target = nameReturn != null ? nameReturn.result : null;
          break;
        case 2:
          pushFollow(FOLLOW_stringLiteralValidAsNCName_in_piTestType14200);
          target = stringLiteralValidAsNCName();
          state._fsp -= 1;
        }match(input, 3, null);
      }
      // With no target the result is the any-PI type. Otherwise the PI type is restricted to the
      // named target and resolved through the original context's type manager.
      type = target == null ? XQueryType.ANYPI : XQueryType.of(XQueryTypePINode.of(new NameTest(4, null, target)), m_origCtx.getTypeManager());
    }
    catch (RecognitionException e)
    {
      reportError(e);
      recover(input, e);
    }
    finally {
    }
    return type;
  }

  /**
   * Return scope for the ncName rule. result holds the parsed name, and callers null-check the
   * scope itself before reading it.
   */
  public static class ncName_return extends TreeRuleReturnScope
  {
    public String result;
  }
}
