package oracle.xml.xquery.compiler.parser;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.ConstantExpression;
import oracle.xml.xquery.compiler.CountVariable;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.GeneralFLWGDORExpression;
import oracle.xml.xquery.compiler.NodeConstructor;
import oracle.xml.xquery.compiler.Pragma;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.util.CollectionTools;
import oracle.xml.xquery.util.Namespace;
import oracle.xml.xquery.util.Pair;

public class XQueryCompiler extends XQueryCompilerBase {
  public static class exprSingle_return extends
            TreeRuleReturnScope {
        public Expression result;
    }
  public static class qNameResolve_return extends
            TreeRuleReturnScope {
        public QNameToken result;
    }
  public static class relativePathExpr_return extends
            TreeRuleReturnScope {
        public Expression result;
	public XQuerySourceLocation firstStepLoc;
    }
  public static class genericMappingExprPhase1_return extends
            TreeRuleReturnScope {
        public List<GeneralFLWGDORExpression.Clause> clauses;
        public ForLetVariable dot;
        public CountVariable pos;
        public ForLetVariable seq;
        public ForLetVariable last;
    }
  public static final BitSet FOLLOW_IS_in_nodeComp7374 = new BitSet(
            new long[] { 0x0000000000000002L });
  public static final BitSet FOLLOW_LESS_LESS_in_nodeComp7399 = new BitSet(
            new long[] { 0x0000000000000002L });
  public static final BitSet FOLLOW_GREATER_GREATER_in_nodeComp7417 = new BitSet(
            new long[] { 0x0000000000000002L });
  public final Operator nodeComp() throws RecognitionException{
    Operator result = null;
    Operator operatorOfAST = null;
    try 
    {
        int alt83=3;
      switch ( input.LA(1) ) {
      case 96:{
          alt83=1;
        }
        break;
      case 111:{
          alt83=2;
        }
        break;
      case 83:{
          alt83=3;
        }
        break;
      default:
          NoViableAltException nvae = new NoViableAltException("", 82, 0, input);            
          throw nvae;
      }            
      switch (alt83) 
      {
      case 1:
          {
            match(input,96,FOLLOW_IS_in_nodeComp7374); 
            operatorOfAST = CompilerConstants.IS_SAME_NODE;
          }
          break;
      case 2:
          {
            match(input,111,FOLLOW_LESS_LESS_in_nodeComp7399); 
            operatorOfAST = CompilerConstants.NODE_BEFORE;
          }
          break;
      case 3:
          {
            match(input,83,FOLLOW_GREATER_GREATER_in_nodeComp7417); 
            operatorOfAST = CompilerConstants.NODE_AFTER;
          }
          break;
      }
      result = operatorOfAST;
    } 
    catch (RecognitionException re) 
    {
      reportError(re);
      recover(input,re);
    }            
    finally 
    {
    }            
    return result;
  }     
  public static final BitSet FOLLOW_VALIDATE_EXPR_in_validateExpr7449 = new BitSet(
            new long[] { 0x0000000000000004L });
  public static final BitSet FOLLOW_LAX_in_validateExpr7454 = new BitSet(
            new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000000000L, 0x0040000000000000L, 0x0000010000000000L });
  public static final BitSet FOLLOW_STRICT_in_validateExpr7458 = new BitSet(
            new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000000000L, 0x0040000000000000L, 0x0000010000000000L });
  public static final BitSet FOLLOW_qNameResolve_in_validateExpr7464 = new BitSet(
            new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000000000L, 0x0040000000000000L, 0x0000010000000000L });
  public static final BitSet FOLLOW_expr_in_validateExpr7471 = new BitSet(
            new long[] { 0x0000000000000008L });
  public final Expression validateExpr() throws RecognitionException
    {
        Expression result = null;
        XQueryAST laxAst = null;
        qNameResolve_return qNameResolve391 = null;
        try 
        {
          XQueryAST validate=(XQueryAST)match(input,368,FOLLOW_VALIDATE_EXPR_in_validateExpr7449); 
          match(input, 2, null);

          switch (input.LA(1)) {
          case 100:
            laxAst = (XQueryAST) match(
                    input, 100, FOLLOW_LAX_in_validateExpr7454);
            break;
        case 171:
            match(input, 171, FOLLOW_STRICT_in_validateExpr7458);
            break;
        case 145:
            {

              pushFollow(FOLLOW_qNameResolve_in_validateExpr7464);
              qNameResolve391 = qNameResolve('\u0000');
              state._fsp--;
            }
            break;
}

          pushFollow(FOLLOW_expr_in_validateExpr7471);
          Expression expr392 = expr();
          state._fsp--;  
          match(input,3,null); 

          List args = null;
          Operator mode;
          if (qNameResolve391 != null) {
              mode = CompilerConstants.VALIDATE_TYPE;
              QNameToken typeName = (QNameToken) qNameResolve391.result;
              if (typeName != null) {
                  // only a known type that is not untyped can be validated against
                  XQueryType type = m_origCtx.getTypeManager().findType(typeName);
                  if (type != null
                          && !type.isSubtypeOf(XQueryType.UNTYPED)
                          && !type.isSubtypeOf(XQueryType.UNTYPEDATOMIC)) {
                      args = CollectionTools.newList(expr392,
                              new ConstantExpression(currentContext(), typeName));
                  } else {
                      reportRecoverableError(
                              validate,
                              XQueryStaticException.VALIDATE_TYPE_NOT_FOUND
                                      .create(createLocation(validate),
                                              new Object[] { typeName
                                                      .canonicalString() }));
                  }
              }
          } else {
              mode = laxAst != null ? CompilerConstants.VALIDATE_LAX : CompilerConstants.VALIDATE;
          }
          if (args == null) {
              args = CollectionTools.newList(expr392);
          }
          result = new FirstOrderExpression(currentContext(), mode, args);
          setExprAndLoc(validate, result);
              
        } 
        catch (RecognitionException re) 
        {
          reportError(re);
          recover(input,re);
        }            
        finally 
        {
        }            
        return result;
    }     
  public static final BitSet FOLLOW_EXTENSION_EXPR_in_extensionExpr7512 = new BitSet(
            new long[] { 0x0000000000000004L });
  public static final BitSet FOLLOW_pragma_in_extensionExpr7518 = new BitSet(
            new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000000000L, 0x0040000000000000L, 0x0000010000000000L, 0x0000000000000001L });
  public static final BitSet FOLLOW_expr_in_extensionExpr7527 = new BitSet(
            new long[] { 0x0000000000000008L });
  public final Expression extensionExpr() throws RecognitionException
    {
    Expression result = null;
    Expression expr = null;
    Set<Pragma> pragmas = new HashSet<Pragma>();
    try 
    {
      XQueryAST extension=(XQueryAST)match(input,294,FOLLOW_EXTENSION_EXPR_in_extensionExpr7512); 

      match(input, 2, null);

      int counter = 0;
      loop86:
              do {
          int alt86=2;
          int LA86_0 = input.LA(1);
          if (LA86_0==320) {
              alt86=1;
          }
          switch (alt86) {
            case 1:
              {
                pushFollow(FOLLOW_pragma_in_extensionExpr7518);
                Pragma pragma = pragma();
                state._fsp--;
                if (pragma != null){ pragmas.add(pragma); } 
              }
              break;
          default:
              if (counter >= 1) {
                break loop86;
              }
                  EarlyExitException eee = new EarlyExitException(
                          84, input);
                  throw eee;
          }

            counter++;
      } while (true);
      switch (input.LA(1)) {
        case 246:
        case 296:
        {
            pushFollow(FOLLOW_expr_in_extensionExpr7527);
            Expression expr394 = expr();
            state._fsp--;
            expr = expr394;

        }
            break;
    }

      match(input, 3, null);
      result = expr;
      if (result == null){
        reportRecoverableError(extension, XQueryStaticException.INVALID_EXTENSION.create(createLocation(extension), new Object[]{""}));
        result = createCompileErrorExpression();
      }
      else {
          if (pragmas.contains(Pragma.IF_EXISTS_CONTENT)) {
              if (result.getExpressionKind() == '\b') {
                  NodeConstructor nodeCons = (NodeConstructor) result;
                  char nodeKind = nodeCons.getNodekind();
                    if (nodeKind == '\u0001' || nodeKind == '\u0002') {
                        nodeCons.setSquish(true);
                    } else {
                        reportRecoverableError(extension, 
                                XQueryStaticException.INVALID_PRAGMA_EXISTS_CONTENT.create(
                                        Pragma.IF_EXISTS_CONTENT.getLocal(), createLocation(extension)));
                    }
                } else {
                    reportRecoverableError(extension, 
                        XQueryStaticException.INVALID_PRAGMA_EXISTS_CONTENT.create(
                            Pragma.IF_EXISTS_CONTENT.getLocal(), createLocation(extension)));
                }
          }
          if (pragmas.contains(Pragma.INFLATE))
            result = new FirstOrderExpression(result.getContext(), CompilerConstants.INFLATE_REC, result);
        }
    } 
    catch (RecognitionException re) 
    {
      reportError(re);
      recover(input,re);
    }            
    finally 
    {
    }            
    return result;
  }     
  public static final BitSet FOLLOW_NEW_PRAGMA_in_pragma7567 = new BitSet(
            new long[] { 0x0000000000000004L });
  public static final BitSet FOLLOW_qNameResolve_in_pragma7571 = new BitSet(
            new long[] { 0x0000000000000008L, 0x0000000000000000L, 0x0000000000000200L });
  public static final BitSet FOLLOW_PRAGMA_CONTENT_in_pragma7577 = new BitSet(
            new long[] { 0x0000000000000008L });
  public final Pragma pragma() throws RecognitionException
    {
    Pragma result = null;
    XQueryAST pragmaText = null;
    try 
    {
      XQueryAST newPragma=(XQueryAST)match(input,320,FOLLOW_NEW_PRAGMA_in_pragma7567); 
      match(input, 2, null);

      pushFollow(FOLLOW_qNameResolve_in_pragma7571);
      qNameResolve_return qNameResolve395 = qNameResolve('\u0007');
      state._fsp--;

      switch (input.LA(1)) {
        case 137:
        {
          XQueryAST PRAGMA_CONTENT396 = (XQueryAST) match(
                    input, 137, FOLLOW_PRAGMA_CONTENT_in_pragma7577);
          pragmaText =PRAGMA_CONTENT396;

        }
        break;
      }
      match(input, 3, null);
      

          QNameToken qNameValue = qNameResolve395 != null ? ((QNameToken) qNameResolve395.result): null;
          if (qNameValue != null) {
              if (qNameValue.hasURI()) {
                  String namespace = qNameValue.getURI();
                  String local = qNameValue.getName();
                  // pragmas outside the Oracle extension namespace are ignored
                  if (Namespace.ORA_EXTENSION.uri().equals(namespace)) {
                      result = Pragma.of(local);
                      if (result == null){
                          reportRecoverableError(newPragma, 
                                  XQueryStaticException.PRAGMA_NOT_RECOGNIZED.create(local, 
                                          createLocation(newPragma)));
                      }
                      String pragmaContents = (pragmaText == null)?"":pragmaText.getText();
                      if (!"".equals(pragmaContents)){
                          reportRecoverableError(newPragma, 
                                  XQueryStaticException.BAD_PRAGMA_CONTENTS.create(
                                      createLocation(newPragma), new Object[]{pragmaContents}));
                      }
                  }
              } else {
                  reportRecoverableError(
                          newPragma,
                          XQueryStaticException.BAD_QNAME_PREFIX.create(
                                  Pair.coalesce(qNameValue.getPrefix(),""),
                                  qNameValue.canonicalString(),
                                  createLocation(newPragma)));
              }
          }

        }
    catch (RecognitionException re) 
    {
      reportError(re);
      recover(input,re);
    }            
    finally 
    {
    }            
    return result;
  }     
  public static final BitSet FOLLOW_SIMPLE_MAPPING_in_simpleMapExpr7621 = new BitSet(
            new long[] { 0x0000000000000004L });
  public static final BitSet FOLLOW_exprSingle_in_simpleMapExpr7633 = new BitSet(
            new long[] { 18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L });
  public static final BitSet FOLLOW_genericMappingExprPhase1_in_simpleMapExpr7667 = new BitSet(
            new long[] { 18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L });
  public static final BitSet FOLLOW_exprSingle_in_simpleMapExpr7682 = new BitSet(
            new long[] { 18120501649998904L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L });
  public static final BitSet FOLLOW_genericMappingExprPhase2_in_simpleMapExpr7696 = new BitSet(
            new long[] { 18120501649998904L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L });
  public final Expression simpleMapExpr() throws RecognitionException{
    Expression result = null;
    XQueryAST mapAst = null;
    try 
    {
      mapAst = (XQueryAST)match(input,618,FOLLOW_SIMPLE_MAPPING_in_simpleMapExpr7621); 
      match(input, 2, null);
      
      pushFollow(FOLLOW_exprSingle_in_simpleMapExpr7633);
      exprSingle_return exprSingle398 = exprSingle();
      state._fsp--;
      result = exprSingle398 != null ? ((Expression) exprSingle398.result): null;
      int cnt88=0;
      loop88:
              do {
          int alt88=2;
          int LA88_0 = input.LA(1);
          if ((LA88_0 >= 4 && LA88_0 <= 5) || LA88_0 == 10 || LA88_0 == 28 || LA88_0 == 39
                  || (LA88_0 >= 45 && LA88_0 <= 46) || LA88_0 == 54 || (LA88_0 >= 72 && LA88_0 <= 73)
                  || LA88_0 == 93 || LA88_0 == 135 || (LA88_0 >= 138 && LA88_0 <= 139) || LA88_0 == 164
                  || LA88_0 == 173 || (LA88_0 >= 239 && LA88_0 <= 242) || LA88_0 == 245 || LA88_0 == 250
                  || LA88_0 == 252 || (LA88_0 >= 256 && LA88_0 <= 257) || (LA88_0 >= 263 && LA88_0 <= 266)
                  || LA88_0 == 268 || (LA88_0 >= 270 && LA88_0 <= 271) || LA88_0 == 273
                  || (LA88_0 >= 285 && LA88_0 <= 286) || LA88_0 == 288 || LA88_0 == 291
                  || (LA88_0 >= 294 && LA88_0 <= 295) || (LA88_0 >= 297 && LA88_0 <= 299) || LA88_0 == 302
                  || LA88_0 == 304 || (LA88_0 >= 306 && LA88_0 <= 307) || LA88_0 == 310 || LA88_0 == 317
                  || LA88_0 == 323 || LA88_0 == 326 || (LA88_0 >= 330 && LA88_0 <= 331) || LA88_0 == 339
                  || (LA88_0 >= 342 && LA88_0 <= 343) || (LA88_0 >= 355 && LA88_0 <= 356) || LA88_0 == 358
                  || (LA88_0 >= 361 && LA88_0 <= 366) || LA88_0 == 368 || LA88_0 == 370 || LA88_0 == 374
                  || LA88_0 == 612 || LA88_0 == 618 || LA88_0 == 622 || LA88_0 == 710 || LA88_0 == 714
                  || (LA88_0 >= 738 && LA88_0 <= 739)) {
              alt88=1;
          }
          switch (alt88) {
        case 1:
            {
              pushFollow(FOLLOW_genericMappingExprPhase1_in_simpleMapExpr7667);  
              genericMappingExprPhase1_return genericMappingExprPhase1399 = genericMappingExprPhase1(mapAst, 618, 
                                                                 result);
              state._fsp--;
              pushFollow(FOLLOW_exprSingle_in_simpleMapExpr7682);
              exprSingle_return exprSingle400 = exprSingle();
              state._fsp--;
              pushFollow(FOLLOW_genericMappingExprPhase2_in_simpleMapExpr7696);  
              Expression genericMappingExprPhase2401 = genericMappingExprPhase2(mapAst, 618, 
                                                                 genericMappingExprPhase1399 != null ? ((List<GeneralFLWGDORExpression.Clause>) genericMappingExprPhase1399.clauses): null,
                                                                 genericMappingExprPhase1399 != null ? ((ForLetVariable) genericMappingExprPhase1399.dot): null,
                                                                 genericMappingExprPhase1399 != null ? ((CountVariable) genericMappingExprPhase1399.pos): null,
                                                                 genericMappingExprPhase1399 != null ? ((ForLetVariable) genericMappingExprPhase1399.seq): null,
                                                                 genericMappingExprPhase1399 != null ? ((ForLetVariable) genericMappingExprPhase1399.last): null,
                                                                 exprSingle400 != null ? ((Expression) exprSingle400.result): null);
              state._fsp--;
              result = genericMappingExprPhase2401;
            }
            break;

        default:
            if ( cnt88 >= 1 )
              break loop88;
            EarlyExitException eee = new EarlyExitException(87, input);
            throw eee;
        }   
          cnt88++;
      } while (true);
        match(input, 3, null);
      
        setExprAndLoc(mapAst, result);

      
    }
    catch (RecognitionException re){
      reportError(re);
      recover(input,re);
    }            
    finally 
    {
    }            
    return result;
  }     
  public static final BitSet FOLLOW_PATH_EXPR_in_pathExpr7768 = new BitSet(
            new long[] { 0x0000000000000004L });
  public static final BitSet FOLLOW_SLASH_in_pathExpr7783 = new BitSet(
            new long[] { 18120501649998904L, 536871680L, 35253091568768L, 288652588616777728L, 74772696454912L, 1196268659409928L, 0L, 0L, 0L, 0L, 0L, 51539608640L });
  public static final BitSet FOLLOW_SLASH_SLASH_in_pathExpr7789 = new BitSet(
            new long[] { 18120501649998904L, 536871680L, 35253091568768L, 288652588616777728L, 74772696454912L, 1196268659409928L, 0L, 0L, 0L, 0L, 0L, 51539608640L });
  public static final BitSet FOLLOW_relativePathExpr_in_pathExpr7821 = new BitSet(
            new long[] { 0x0000000000000008L });
  public final Expression pathExpr() throws RecognitionException
    {
        Expression result = null;
        relativePathExpr_return relativePathExpr404 = null;
        int axis = -1;
        try 
        {
          XQueryAST pathExpr=(XQueryAST)match(input,331,FOLLOW_PATH_EXPR_in_pathExpr7768); 
          match(input, 2, null);
          int alt89=2;
          int LA89_0 = input.LA(1);
          switch ( LA89_0 ) {
          case 158:{
              alt89=1;
            }
            break;
          case 159:{
              alt89=2;
            }
            break;
          default:
              NoViableAltException nvae = new NoViableAltException("", 88, 0, input);            
              throw nvae;
          }                    
          switch (alt89) 
          {
          case 1:
              {
                match(input,158,FOLLOW_SLASH_in_pathExpr7783); 
                axis = 158;
              }
              break;
          case 2:
              {
                match(input,159,FOLLOW_SLASH_SLASH_in_pathExpr7789); 
                axis = 159;
              }
              break;
          }            

          List firstStep = compilePathExpr1(pathExpr, axis);
          int alt90=2;
          int LA90_0 = input.LA(1);
          if ((LA90_0 >= 4 && LA90_0 <= 5) || LA90_0 == 10 || LA90_0 == 28 || LA90_0 == 39
                  || (LA90_0 >= 45 && LA90_0 <= 46) || LA90_0 == 54 || (LA90_0 >= 72 && LA90_0 <= 73)
                  || LA90_0 == 93 || LA90_0 == 135 || (LA90_0 >= 138 && LA90_0 <= 139) || LA90_0 == 164
                  || LA90_0 == 173 || (LA90_0 >= 239 && LA90_0 <= 240) || LA90_0 == 250
                  || (LA90_0 >= 264 && LA90_0 <= 266) || LA90_0 == 268 || (LA90_0 >= 270 && LA90_0 <= 271)
                  || LA90_0 == 273 || (LA90_0 >= 285 && LA90_0 <= 286) || LA90_0 == 288 || LA90_0 == 298
                  || LA90_0 == 302 || LA90_0 == 323 || LA90_0 == 330 || LA90_0 == 343 || LA90_0 == 366
                  || LA90_0 == 370 || LA90_0 == 710 || LA90_0 == 714 || (LA90_0 >= 738 && LA90_0 <= 739)) {
              alt90=1;
          }
          switch (alt90) 
          {
        case 1:
            {
              pushFollow(FOLLOW_relativePathExpr_in_pathExpr7821);
              relativePathExpr404 = relativePathExpr();
              state._fsp--;
            }
            break;

        default:
            break;
        }            
          match(input,3,null); 

          result = compilePathExpr2(pathExpr, firstStep,
                                             relativePathExpr404 != null ? ((Expression) relativePathExpr404.result): null);

              
        }
        catch (RecognitionException re){
            reportError(re);
            recover(input,re);
        }            
        finally 
        {
        }            
        return result;
    }     
}
