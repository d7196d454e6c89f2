package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.ConstantExpression;
import oracle.xml.xquery.compiler.CountVariable;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.FilterExpression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.NameTest;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.Token;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.tokens.AtomicToken;
import oracle.xml.xquery.tokens.StringToken;

public class XQueryCompiler extends XQueryCompilerBase {

  public static class exprSingle_return extends TreeRuleReturnScope {
    public Expression result;
  }

  public static class stringLiteral_return extends TreeRuleReturnScope {
    public String result;
  }

  // $ANTLR start "wildcard"
  public final NameTest wildcard() throws RecognitionException {
    XQueryAST wc = null;

    {
       NameTest result = null; 
 
      try {
        {
          int alt104=4;
          switch(input.LA(1)) {
          case 119:
            alt104=1;
            break;
          case 170:
            alt104=2;
            break;
          case 198:
            alt104=3;
            break;
          case 604:
            alt104=4;
            break;
          default:
            throw new NoViableAltException("",104,0,input);

          }
          switch (alt104) {
            case 1 :
              {
                wc=(XQueryAST)match(input,119,FOLLOW_NCNAME_STAR_in_wildcard9500); 
                 String ncname = CompilerTools.extractPrefixFromNCNameColonStar((wc!=null?wc.getText():null));
                                 String uri = currentContext().getNamespace(ncname);
                                 if (uri != null) {
                                   result = new NameTest(1, uri, null);
                                 } else {
                                   reportRecoverableError(wc,
                                      XQueryStaticException.BAD_QNAME_PREFIX.create(
                                      createLocation(wc), 
                                      new Object[]{ncname, 
                                      (wc!=null?wc.getText():null)})); 
                                 }

              }
              break;
            case 2 :
              {
                wc=(XQueryAST)match(input,170,FOLLOW_STAR_NCNAME_in_wildcard9524); 
                 String ncname = CompilerTools.extractLocalFromStarColonNCName((wc!=null?wc.getText():null));
                                 result = new NameTest(2, null, ncname);

              }
              break;
            case 3 :
              {
                match(input,198,FOLLOW_WILDCARD_in_wildcard9546); 
                 result = new NameTest(3, null, null);

              }
              break;
            case 4 :
              {
                wc=(XQueryAST)match(input,604,FOLLOW_BRACED_LITERAL_STAR_in_wildcard9570); 
                 {
                    String uri = null;
                    try {
                      uri = CompilerTools.extractURIFromBracedURILiteral((wc!=null?wc.getText():null));
                    } catch (XQueryException e) {
                      reportRecoverableError(wc, e);
                    }
                    result = new NameTest(1, uri, null);
                  }

              }
              break;

          }


        }

      }
      catch (RecognitionException e) {
         reportError(e);
         recover(input, e);  
      }
      return result;
    }
  }
  // $ANTLR end "wildcard"

  // $ANTLR start "predicateList"
  public final Expression predicateList(Expression arg) throws RecognitionException {
    Expression result = null;

    XQueryAST PREDICATE_LIST3=null;

     
      result = arg;
      Expression tmp;

    try {
      {
        PREDICATE_LIST3=(XQueryAST)match(input,336,FOLLOW_PREDICATE_LIST_in_predicateList9616); 

        match(input, Token.DOWN, null); 
        int cnt105=0;
        loop105:
        do {
          int alt105=2;
          int LA105_0 = input.LA(1);

          if ( (LA105_0==335) ) {
            alt105=1;
          }


          switch (alt105) {
          case 1 :
            {
              pushFollow(FOLLOW_predicate_in_predicateList9621);
              tmp=predicate(result);

              state._fsp--;


              result = tmp;

            }
            break;

          default :
            if ( cnt105 >= 1 ) break loop105;
              EarlyExitException eee =
                  new EarlyExitException(105, input);
              throw eee;
          }
          cnt105++;
        } while (true);


        match(input, Token.UP, null); 

      }

    }
    catch (RecognitionException e) {
       reportError(e);
       recover(input, e);  
    }
    return result;
  }
  // $ANTLR end "predicateList"

  // $ANTLR start "predicate"
  public final Expression predicate(Expression arg) throws RecognitionException {
    FilterExpression result = null;

    XQueryAST PREDICATE4=null;

     
      result = null;
      Expression predicate;

    try {
      {
        PREDICATE4=(XQueryAST)match(input,335,FOLLOW_PREDICATE_in_predicate9659); 

         
              // create predicate specific variables
              ForLetVariable seq = new ForLetVariable(
                                        currentContext(),
                                        CompilerConstants.SEQ_VAR, 
                                        arg, 
                                        '\u0001');
              setExprAndLoc(PREDICATE4, seq);
              ForLetVariable last = new ForLetVariable(
                                        currentContext(),
                                        CompilerConstants.LAST_VAR, 
                                        new FirstOrderExpression(
                                            currentContext(),
                                            CompilerConstants.COUNT,
                                            seq.createRef(currentContext())), 
                                        '\u0001');
              setExprAndLoc(PREDICATE4, last);
              ForLetVariable dot = new ForLetVariable(
                                        currentContext(),
                                        CompilerConstants.DOT_VAR, 
                                        seq.createRef(currentContext()), 
                                        '\0');
              setExprAndLoc(PREDICATE4, dot);
              CountVariable position = new CountVariable(currentContext(), CompilerConstants.POSITION_VAR);
              setExprAndLoc(PREDICATE4, position);
              pushContext();
              addVariable(currentContext(), seq, PREDICATE4);
              addVariable(currentContext(), last, PREDICATE4);
              addVariable(currentContext(), position, PREDICATE4);
              addVariable(currentContext(), dot, PREDICATE4);
            
        match(input, Token.DOWN, null); 
        pushFollow(FOLLOW_expr_in_predicate9684);
        predicate=expr();

        state._fsp--;


        match(input, Token.UP, null); 

                   popContext();
        result = new FilterExpression(
                     currentContext(),
                     seq, 
                     dot, 
                     last, 
                     position, 
                     predicate);
              

      }

    }
    catch (RecognitionException e) {
       reportError(e);
       recover(input, e);  
    }
    return result;
  }
  // $ANTLR end "predicate"

  public static final BitSet FOLLOW_NCNAME_STAR_in_wildcard9500 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_STAR_NCNAME_in_wildcard9524 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_WILDCARD_in_wildcard9546 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_BRACED_LITERAL_STAR_in_wildcard9570 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_PREDICATE_LIST_in_predicateList9616 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_predicate_in_predicateList9621 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000008000L});
  public static final BitSet FOLLOW_PREDICATE_in_predicate9659 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_expr_in_predicate9684 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_EXPR_LIST_in_argumentList9731 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_exprSingle_in_argumentList9755 = new BitSet(new long[]{18120501649998904L,-9223372036317904128L,35253091568768L,1452270142338629632L,2327603209226606467L,19560689828367432L,0L,0L,0L,74835510165504L,0L,51539608640L});
  public static final BitSet FOLLOW_argumentPlaceholder_in_argumentList9773 = new BitSet(new long[]{18120501649998904L,-9223372036317904128L,35253091568768L,1452270142338629632L,2327603209226606467L,19560689828367432L,0L,0L,0L,74835510165504L,0L,51539608640L});
  public static final BitSet FOLLOW_OI_QUESTION_in_argumentPlaceholder9817 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_constructor_in_primaryExpr9848 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_contextItemExpr_in_primaryExpr9870 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_functionCall_in_primaryExpr9883 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_literal_in_primaryExpr9899 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_orderedExpr_in_primaryExpr9920 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_parenthesizedExpr_in_primaryExpr9937 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_unorderedExpr_in_primaryExpr9948 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_varRefExpr_in_primaryExpr9963 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_namedFunctionRef_in_primaryExpr9981 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_inlineFunctionExpr_in_primaryExpr9993 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_numericLiteral_in_literal10024 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_stringLiteral_in_literal10038 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_numericLiteralToken_in_literalToken10074 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_stringLiteralToken_in_literalToken10086 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_integerLiteral_in_numericLiteral10118 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_decimalLiteral_in_numericLiteral10130 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_doubleLiteral_in_numericLiteral10142 = new BitSet(new long[]{0x0000000000000002L});
  // $ANTLR start "argumentList"
  public final List<Expression> argumentList() throws RecognitionException {
    List<Expression> result = null;

    XQueryAST EXPR_LIST5=null;
    exprSingle_return exprSingle6 = null;

    Expression argumentPlaceholder7 = null;


     
              result = new ArrayList<Expression>();
            
    try {
      {
        EXPR_LIST5=(XQueryAST)match(input,296,FOLLOW_EXPR_LIST_in_argumentList9731); 

        if ( input.LA(1)==Token.DOWN ) {
          match(input, Token.DOWN, null); 
          loop106:
          do {
            int alt106=3;
            int LA106_0 = input.LA(1);

            if ( ((LA106_0>=4 && LA106_0<=5)||LA106_0==10||LA106_0==28||LA106_0==39||(LA106_0>=45 && LA106_0<=46)||LA106_0==54||(LA106_0>=72 && LA106_0<=73)||LA106_0==93||LA106_0==135||(LA106_0>=138 && LA106_0<=139)||LA106_0==164||LA106_0==173||(LA106_0>=239 && LA106_0<=242)||LA106_0==245||LA106_0==250||LA106_0==252||(LA106_0>=256 && LA106_0<=257)||(LA106_0>=263 && LA106_0<=266)||LA106_0==268||(LA106_0>=270 && LA106_0<=271)||LA106_0==273||(LA106_0>=285 && LA106_0<=286)||LA106_0==288||LA106_0==291||(LA106_0>=294 && LA106_0<=295)||(LA106_0>=297 && LA106_0<=299)||LA106_0==302||LA106_0==304||(LA106_0>=306 && LA106_0<=307)||LA106_0==310||LA106_0==317||LA106_0==323||LA106_0==326||(LA106_0>=330 && LA106_0<=331)||LA106_0==339||(LA106_0>=342 && LA106_0<=343)||(LA106_0>=355 && LA106_0<=356)||LA106_0==358||(LA106_0>=361 && LA106_0<=366)||LA106_0==368||LA106_0==370||LA106_0==374||LA106_0==612||LA106_0==618||LA106_0==622||LA106_0==710||LA106_0==714||(LA106_0>=738 && LA106_0<=739)) ) {
              alt106=1;
            }
            else if ( (LA106_0==127) ) {
              alt106=2;
            }


            switch (alt106) {
            case 1 :
              {
                pushFollow(FOLLOW_exprSingle_in_argumentList9755);
                exprSingle6=exprSingle();

                state._fsp--;


                result.add((exprSingle6!=null?exprSingle6.result:null));

              }
              break;
            case 2 :
              {
                pushFollow(FOLLOW_argumentPlaceholder_in_argumentList9773);
                argumentPlaceholder7=argumentPlaceholder();

                state._fsp--;


                result.add(argumentPlaceholder7);

              }
              break;

            default :
              break loop106;
            }
          } while (true);


          match(input, Token.UP, null); 
        }

      }

    }
    catch (RecognitionException e) {
       reportError(e);
       recover(input, e);  
    }
    return result;
  }
  // $ANTLR end "argumentList"

  // $ANTLR start "argumentPlaceholder"
  public final Expression argumentPlaceholder() throws RecognitionException {
    Expression result = null;

    XQueryAST OI_QUESTION8=null;

    try {
      {
        OI_QUESTION8=(XQueryAST)match(input,127,FOLLOW_OI_QUESTION_in_argumentPlaceholder9817); 

        result = exprHofNotSupported((XQueryAST) OI_QUESTION8);

      }

    }
    catch (RecognitionException e) {
       reportError(e);
       recover(input, e);  
    }
    return result;
  }
  // $ANTLR end "argumentPlaceholder"

  // $ANTLR start "primaryExpr"
  public final Expression primaryExpr() throws RecognitionException {
    Expression result = null;

    Expression constructor9 = null;

    Expression contextItemExpr10 = null;

    Expression functionCall11 = null;

    Expression literal12 = null;

    Expression orderedExpr13 = null;

    Expression parenthesizedExpr14 = null;

    Expression unorderedExpr15 = null;

    Expression varRefExpr16 = null;

    Expression namedFunctionRef17 = null;

    Expression inlineFunctionExpr18 = null;


    try {
      int alt107=10;
      switch ( input.LA(1) ) {
      case 39:
      case 54:
      case 93:
      case 173:
        {
        alt107=4;
        }
        break;
      case 264:
      case 265:
      case 266:
      case 268:
      case 270:
      case 271:
      case 285:
      case 286:
      case 288:
      case 710:
        {
        alt107=1;
        }
        break;
      case 273:
        {
        alt107=2;
        }
        break;
      case 302:
        {
        alt107=3;
        }
        break;
      case 323:
        {
        alt107=5;
        }
        break;
      case 330:
        {
        alt107=6;
        }
        break;
      case 366:
        {
        alt107=7;
        }
        break;
      case 370:
        {
        alt107=8;
        }
        break;
      case 738:
        {
        alt107=9;
        }
        break;
      case 739:
        {
        alt107=10;
        }
        break;
      default:
        throw new NoViableAltException("",107,0,input);

      }

      switch (alt107) {
        case 1 :
          {
            pushFollow(FOLLOW_constructor_in_primaryExpr9848);
            constructor9=constructor();

            state._fsp--;


            result = constructor9;

          }
          break;
        case 2 :
          {
            pushFollow(FOLLOW_contextItemExpr_in_primaryExpr9870);
            contextItemExpr10=contextItemExpr();

            state._fsp--;


            result = contextItemExpr10;

          }
          break;
        case 3 :
          {
            pushFollow(FOLLOW_functionCall_in_primaryExpr9883);
            functionCall11=functionCall();

            state._fsp--;


            result = functionCall11;

          }
          break;
        case 4 :
          {
            pushFollow(FOLLOW_literal_in_primaryExpr9899);
            literal12=literal();

            state._fsp--;


            result = literal12;

          }
          break;
        case 5 :
          {
            pushFollow(FOLLOW_orderedExpr_in_primaryExpr9920);
            orderedExpr13=orderedExpr();

            state._fsp--;


            result = orderedExpr13;

          }
          break;
        case 6 :
          {
            pushFollow(FOLLOW_parenthesizedExpr_in_primaryExpr9937);
            parenthesizedExpr14=parenthesizedExpr();

            state._fsp--;


            result = parenthesizedExpr14;

          }
          break;
        case 7 :
          {
            pushFollow(FOLLOW_unorderedExpr_in_primaryExpr9948);
            unorderedExpr15=unorderedExpr();

            state._fsp--;


            result = unorderedExpr15;

          }
          break;
        case 8 :
          {
            pushFollow(FOLLOW_varRefExpr_in_primaryExpr9963);
            varRefExpr16=varRefExpr();

            state._fsp--;


            result = varRefExpr16;

          }
          break;
        case 9 :
          {
            pushFollow(FOLLOW_namedFunctionRef_in_primaryExpr9981);
            namedFunctionRef17=namedFunctionRef();

            state._fsp--;


            result = namedFunctionRef17;

          }
          break;
        case 10 :
          {
            pushFollow(FOLLOW_inlineFunctionExpr_in_primaryExpr9993);
            inlineFunctionExpr18=inlineFunctionExpr();

            state._fsp--;


            result = inlineFunctionExpr18;

          }
          break;

      }
    }
    catch (RecognitionException e) {
       reportError(e);
       recover(input, e);  
    }
    return result;
  }
  // $ANTLR end "primaryExpr"

  // $ANTLR start "literal"
  public final Expression literal() throws RecognitionException {
    Expression result = null;

    Expression numericLiteral19 = null;

    stringLiteral_return stringLiteral20 = null;


    try {
      int alt108=2;
      int LA108_0 = input.LA(1);

      if ( (LA108_0==39||LA108_0==54||LA108_0==93) ) {
        alt108=1;
      }
      else if ( (LA108_0==173) ) {
        alt108=2;
      }
      else {
        throw new NoViableAltException("",108,0,input);

      }
      switch (alt108) {
        case 1 :
          {
            pushFollow(FOLLOW_numericLiteral_in_literal10024);
            numericLiteral19=numericLiteral();

            state._fsp--;


            result = numericLiteral19;

          }
          break;
        case 2 :
          {
            pushFollow(FOLLOW_stringLiteral_in_literal10038);
            stringLiteral20=stringLiteral();

            state._fsp--;


            String str = (stringLiteral20!=null?stringLiteral20.result:null);
                result = new ConstantExpression(
                             currentContext(),
                             m_origCtx.getTokenFactory().createString(str));
                setExprAndLoc((stringLiteral20!=null?((XQueryAST)stringLiteral20.start):null), result);

          }
          break;

      }
    }
    catch (RecognitionException e) {
       reportError(e);
       recover(input, e);  
    }
    return result;
  }
  // $ANTLR end "literal"

  // $ANTLR start "literalToken"
  public final AtomicToken literalToken() throws RecognitionException {
    AtomicToken result = null;

    AtomicToken numericLiteralToken21 = null;

    StringToken stringLiteralToken22 = null;


    try {
      int alt109=2;
      int LA109_0 = input.LA(1);

      if ( (LA109_0==39||LA109_0==54||LA109_0==93) ) {
        alt109=1;
      }
      else if ( (LA109_0==173) ) {
        alt109=2;
      }
      else {
        throw new NoViableAltException("",109,0,input);

      }
      switch (alt109) {
        case 1 :
          {
            pushFollow(FOLLOW_numericLiteralToken_in_literalToken10074);
            numericLiteralToken21=numericLiteralToken();

            state._fsp--;


            result = numericLiteralToken21;

          }
          break;
        case 2 :
          {
            pushFollow(FOLLOW_stringLiteralToken_in_literalToken10086);
            stringLiteralToken22=stringLiteralToken();

            state._fsp--;


            result = stringLiteralToken22;

          }
          break;

      }
    }
    catch (RecognitionException e) {
       reportError(e);
       recover(input, e);  
    }
    return result;
  }
  // $ANTLR end "literalToken"

  // $ANTLR start "numericLiteral"
  public final Expression numericLiteral() throws RecognitionException {
    Expression result = null;

    Expression integerLiteral23 = null;

    Expression decimalLiteral24 = null;

    Expression doubleLiteral25 = null;


    try {
      int alt110=3;
      switch ( input.LA(1) ) {
      case 93:
        {
        alt110=1;
        }
        break;
      case 39:
        {
        alt110=2;
        }
        break;
      case 54:
        {
        alt110=3;
        }
        break;
      default:
        throw new NoViableAltException("",110,0,input);

      }

      switch (alt110) {
        case 1 :
          {
            pushFollow(FOLLOW_integerLiteral_in_numericLiteral10118);
            integerLiteral23=integerLiteral();

            state._fsp--;


            result = integerLiteral23;

          }
          break;
        case 2 :
          {
            pushFollow(FOLLOW_decimalLiteral_in_numericLiteral10130);
            decimalLiteral24=decimalLiteral();

            state._fsp--;


            result = decimalLiteral24;

          }
          break;
        case 3 :
          {
            pushFollow(FOLLOW_doubleLiteral_in_numericLiteral10142);
            doubleLiteral25=doubleLiteral();

            state._fsp--;


            result = doubleLiteral25;

          }
          break;

      }
    }
    catch (RecognitionException e) {
       reportError(e);
       recover(input, e);  
    }
    return result;
  }
  // $ANTLR end "numericLiteral"

}
