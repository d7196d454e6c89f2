package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.ConstantExpression;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.NodeConstructor;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryDynamicException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.tokens.StringToken;
import oracle.xml.xquery.types.XQueryType;

/**
 * Tree walker that compiles the XQuery syntax tree into compiler expressions.
 */
public class XQueryCompiler extends XQueryCompilerBase 
{

    // *****************************************************************************
    //   Expression Constructors
    // *****************************************************************************

    public static class qNameResolve_return extends TreeRuleReturnScope {
        // if result == null, there was an error and the exception was already sent 
        public QNameToken result; 
    };


    // $ANTLR start "dirPIConstructor"
    public final Expression dirPIConstructor() throws RecognitionException {
        XQueryAST PI_CONSTRUCTOR1106=null;

        Expression expr = null;
        NodeConstructor nConstExpr = null;
        List aqnames = new ArrayList(2);
        List atoms = new ArrayList(2);

        try {
            {
            PI_CONSTRUCTOR1106=(XQueryAST)match(input,288,FOLLOW_DIR_PI_CONSTRUCTOR_in_dirPIConstructor11555); 
            String[] content = XQueryParserBase.getDirPIParts(PI_CONSTRUCTOR1106.getText());
            int length = content.length;
            StringToken targetAtom;
            if (length >= 1)
            {
                if ("xml".equalsIgnoreCase(content[0]))
                {
                    reportRecoverableError(PI_CONSTRUCTOR1106, XQueryStaticException.INVAL_EXPR.create(createLocation(PI_CONSTRUCTOR1106), new Object[]{XQueryDynamicException.BAD_PI_NAME_XML.create().getMainMessage()}));
                }
                // create new constant for the target name to wrap it in CE
                targetAtom = m_origCtx.getTokenFactory().createString(content[0], XQueryType.NCNAME.profile());
                Expression targetExpr = new ConstantExpression(currentContext(), targetAtom);
                aqnames.add(targetExpr);
                atoms.add(true);
                StringToken targetContentAtom;
                if (length == 2)
                {
                    // create the content with a string value
                    targetContentAtom = m_origCtx.getTokenFactory().createString(content[1]);
                }
                else // no content part
                {
                    // create the content with an empty string value
                    targetContentAtom = m_origCtx.getTokenFactory().createString("");
                }
                Expression targetContentExpr = new ConstantExpression(currentContext(), targetContentAtom);
                aqnames.add(targetContentExpr);
                atoms.add(true);
            }
            // processing-instruction node
            nConstExpr = new NodeConstructor(currentContext(), aqnames, '\u0003', false, atoms);
            expr = nConstExpr;
            setExprAndLoc(PI_CONSTRUCTOR1106, expr);
              
            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    // $ANTLR end "dirPIConstructor"

    // $ANTLR start "cDataSection"
    public final Expression cDataSection() throws RecognitionException {
        XQueryAST CDATA_SECTION1111=null;

        Expression expr = null;
        NodeConstructor nConstExpr = null;
        
        ConstantExpression contentConstExpr = null;

        try {
            {
            CDATA_SECTION1111=(XQueryAST)match(input,261,FOLLOW_CDATA_SECTION_in_cDataSection11592); 

                String content = XQueryParserBase.getCDataValue(CDATA_SECTION1111.getText());
                contentConstExpr = new ConstantExpression(currentContext(), m_origCtx.getTokenFactory().createUntypedAtomic(content));
                List aqnames = new ArrayList();
                aqnames.add(contentConstExpr);
                // text node
                nConstExpr = new NodeConstructor(currentContext(), aqnames, '\u0005');
                expr = nConstExpr;
                setExprAndLoc(CDATA_SECTION1111, expr);
            
            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    // $ANTLR end "cDataSection"

    // $ANTLR start "computedConstructor"
    public final Expression computedConstructor() throws RecognitionException {
        Expression expr = null;

        Expression ac = null;

        Expression cc = null;

        Expression dc = null;

        Expression el = null;

        Expression pic = null;

        Expression tc = null;

        Expression nsc = null;

        try {
            int alt128=7;
            switch ( input.LA(1) ) {
            case 264:
                {
                alt128=1;
                }
                break;
            case 265:
                {
                alt128=2;
                }
                break;
            case 266:
                {
                alt128=3;
                }
                break;
            case 268:
                {
                alt128=4;
                }
                break;
            case 270:
                {
                alt128=5;
                }
                break;
            case 271:
                {
                alt128=6;
                }
                break;
            case 710:
                {
                alt128=7;
                }
                break;
            default:
                throw new NoViableAltException("", 127, 0, input);
            }
            switch (alt128) {
                case 1 :
                    {
                    pushFollow(FOLLOW_compAttrConstructor_in_computedConstructor11631);
                    ac=compAttrConstructor();
                    state._fsp--;

                    expr = ac;

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_compCommentConstructor_in_computedConstructor11651);
                    cc=compCommentConstructor();
                    state._fsp--;

                    expr = cc;

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_compDocConstructor_in_computedConstructor11668);
                    dc=compDocConstructor();
                    state._fsp--;

                    expr = dc;

                    }
                    break;
                case 4 :
                    {
                    pushFollow(FOLLOW_compElemConstructor_in_computedConstructor11689);
                    el=compElemConstructor();
                    state._fsp--;

                    expr = el;

                    }
                    break;
                case 5 :
                    {
                    pushFollow(FOLLOW_compPIConstructor_in_computedConstructor11709);
                    pic=compPIConstructor();
                    state._fsp--;

                    expr = pic;

                    }
                    break;
                case 6 :
                    {
                    pushFollow(FOLLOW_compTextConstructor_in_computedConstructor11731);
                    tc=compTextConstructor();
                    state._fsp--;

                    expr = tc;

                    }
                    break;
                case 7 :
                    {
                    pushFollow(FOLLOW_compNamespaceConstructor_in_computedConstructor11751);
                    nsc=compNamespaceConstructor();
                    state._fsp--;

                    expr = nsc;

                    }
                    break;

            }
            
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    // $ANTLR end "computedConstructor"

    // $ANTLR start "compDocConstructor"
    public final Expression compDocConstructor() throws RecognitionException {
        Expression expr = null;
        XQueryAST COMP_DOC_CONSTRUCTOR1155=null;

        List aqnames = new ArrayList();
        NodeConstructor nConstExpr = null;

        try {
            {
            COMP_DOC_CONSTRUCTOR1155=(XQueryAST)match(input,266,FOLLOW_COMP_DOC_CONSTRUCTOR_in_compDocConstructor11784); 

            match(input, 2, null); // DOWN
            pushFollow(FOLLOW_exprIntoList_in_compDocConstructor11786);
            exprIntoList(aqnames);
            state._fsp--;


            match(input, 3, null); // UP

                // doc node can have multiple children
                if (aqnames.size() > 1) {
                    Expression seqExpr = new FirstOrderExpression(currentContext(), CompilerConstants.CONCATENATE, aqnames);
                    aqnames = new ArrayList(1);
                    aqnames.add(seqExpr);
                }
                // document node
                nConstExpr = new NodeConstructor(currentContext(), aqnames, '\0');
                expr = nConstExpr;
                setExprAndLoc(COMP_DOC_CONSTRUCTOR1155, expr);
            
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    // $ANTLR end "compDocConstructor"

    // $ANTLR start "compElemConstructor"
    public final Expression compElemConstructor() throws RecognitionException {
        Expression expr = null;
        XQueryAST COMP_ELEM_CONSTRUCTOR1159=null;
        Expression bodyExpr = null;

        XQueryCompiler.qNameResolve_return qn = null;
        Expression qne = null;

        Expression bodyExpression = null;

        List aqnames = new ArrayList(2);
        List atoms = new ArrayList(2);
        NodeConstructor nConstExpr = null;
        boolean qnameNotResolved = false;  

        try {
            {
            COMP_ELEM_CONSTRUCTOR1159=(XQueryAST)match(input,268,FOLLOW_COMP_ELEM_CONSTRUCTOR_in_compElemConstructor11828); 

            match(input, 2, null); // DOWN
            int alt129=2;
            int LA129_0 = input.LA(1);

            if ( (LA129_0==145) ) {
                alt129=1;
            }
            else if ( (LA129_0==246||LA129_0==296) ) {
                alt129=2;
            }
            else {
                throw new NoViableAltException("", 128, 0, input);
            }
            switch (alt129) {
                case 1 :
                    {
                    pushFollow(FOLLOW_qNameResolve_in_compElemConstructor11846);
                    qn=qNameResolve('\0');
                    state._fsp--;


                            if (qn != null && qn.result != null)
                            {
                                qne = new ConstantExpression(currentContext(), qn.result);
                                aqnames.add(qne);
                                atoms.add(true);
                            }
                            else {
                                qnameNotResolved = true;
                            } 
                        
                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_expr_in_compElemConstructor11883);
                    qne=expr();
                    state._fsp--;

                    aqnames.add(qne);
                    atoms.add(false);
                    
                    }
                    break;

            }

            int alt130=2;
            int LA130_0 = input.LA(1);

            if ( (LA130_0==267) ) {
                alt130=1;
            }
            switch (alt130) {
                case 1 :
                    {
                    pushFollow(FOLLOW_compElemBody_in_compElemConstructor11932);
                    bodyExpression=compElemBody();
                    state._fsp--;


                               bodyExpr = bodyExpression == null? null : bodyExpression ;
                            
                    }
                    break;

            }


            match(input, 3, null); // UP

                // no body -> then skip it
                if (bodyExpr != null) {
                    aqnames.add(bodyExpr);
                    atoms.add(false);
                }
                
                if (qnameNotResolved) {
                    expr = this.createCompileErrorExpression(aqnames);
                }
                else {
                   // element node
                   nConstExpr = new NodeConstructor(currentContext(), aqnames, '\u0001', /*forCopy*/false, atoms);
                   expr = nConstExpr;
                }
                
                setExprAndLoc(COMP_ELEM_CONSTRUCTOR1159, expr);
            
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    // $ANTLR end "compElemConstructor"

    // $ANTLR start "compElemBody"
    public final Expression compElemBody() throws RecognitionException {
        Expression expr = null;
        XQueryAST COMP_ELEM_BODY1160=null;

        Expression expr1 = null;


        try {
            {
            COMP_ELEM_BODY1160=(XQueryAST)match(input,267,FOLLOW_COMP_ELEM_BODY_in_compElemBody11987); 

            match(input, 2, null); // DOWN
            pushFollow(FOLLOW_expr_in_compElemBody11993);
            expr1=expr();
            state._fsp--;


            match(input, 3, null); // UP
             
                         expr = expr1;
                         setExprAndLoc(COMP_ELEM_BODY1160, expr);
                     
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    // $ANTLR end "compElemBody"

    // $ANTLR start "compNamespaceConstructor"
    public final Expression compNamespaceConstructor() throws RecognitionException {
        Expression expr = null;
        XQueryAST COMP_NAMESPACE_CONSTRUCTOR1161=null;

        try {
            {
            COMP_NAMESPACE_CONSTRUCTOR1161=(XQueryAST)match(input,710,FOLLOW_COMP_NAMESPACE_CONSTRUCTOR_in_compNamespaceConstructor12029); 

            match(input, 2, null); // DOWN
            // optional prefix
            int alt131=2;
            int LA131_0 = input.LA(1);

            if ( (LA131_0==145) ) {
                alt131=1;
            }
            switch (alt131) {
                case 1 :
                    {
                    pushFollow(FOLLOW_ncName_in_compNamespaceConstructor12031);
                    ncName();
                    state._fsp--;


                    }
                    break;

            }

            // one or more expressions
            int cnt132=0;
            loop132:
            do {
                int alt132=2;
                int LA132_0 = input.LA(1);

                if ( (LA132_0==246||LA132_0==296) ) {
                    alt132=1;
                }


                switch (alt132) {
                case 1 :
                    {
                    pushFollow(FOLLOW_expr_in_compNamespaceConstructor12034);
                    expr();
                    state._fsp--;


                    }
                    break;

                default :
                    if ( cnt132 >= 1 ) break loop132;
                        EarlyExitException eee =
                            new EarlyExitException(131, input);
                        throw eee;
                }
                cnt132++;
            } while (true);


            match(input, 3, null); // UP

                        expr = exprNotImplemented(COMP_NAMESPACE_CONSTRUCTOR1161);
                    
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    // $ANTLR end "compNamespaceConstructor"

    // $ANTLR start "compAttrConstructor"
    public final Expression compAttrConstructor() throws RecognitionException {
        Expression expr = null;
        XQueryAST COMP_ATTR_CONSTRUCTOR1162=null;
        Expression expr1 = null;

        XQueryCompiler.qNameResolve_return qn = null;
        Expression qne = null;

        Expression valueExpression = null;

        List aqnames = new ArrayList(2);
        List atoms = new ArrayList(2);
        NodeConstructor nConstExpr = null;
        boolean qnameNotResolved = false;  

        try {
            {
            COMP_ATTR_CONSTRUCTOR1162=(XQueryAST)match(input,264,FOLLOW_COMP_ATTR_CONSTRUCTOR_in_compAttrConstructor12078); 

            match(input, 2, null); // DOWN
            int alt133=2;
            int LA133_0 = input.LA(1);

            if ( (LA133_0==145) ) {
                alt133=1;
            }
            else if ( (LA133_0==246||LA133_0==296) ) {
                alt133=2;
            }
            else {
                throw new NoViableAltException("", 132, 0, input);
            }
            switch (alt133) {
                case 1 :
                    {
                    pushFollow(FOLLOW_qNameResolve_in_compAttrConstructor12096);
                    qn=qNameResolve('\u0002');
                    state._fsp--;


                            if (qn != null && qn.result != null)
                            {
                                qne = new ConstantExpression(currentContext(), qn.result);
                                aqnames.add(qne);
                                atoms.add(true);
                            }
                            else {
                                qnameNotResolved = true;
                            } 
                        
                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_expr_in_compAttrConstructor12133);
                    qne=expr();
                    state._fsp--;

                    aqnames.add(qne);
                    atoms.add(false);
                    
                    }
                    break;

            }

            int alt134=2;
            int LA134_0 = input.LA(1);

            if ( (LA134_0==246||LA134_0==296) ) {
                alt134=1;
            }
            switch (alt134) {
                case 1 :
                    {
                    pushFollow(FOLLOW_expr_in_compAttrConstructor12182);
                    expr1=expr();
                    state._fsp--;



                               // regardless of whether expr1 is set, we want to assign the value
                               valueExpression = expr1;
                            
                    }
                    break;

            }


            match(input, 3, null); // UP

                // empty value in body means empty sequence
                valueExpression = valueExpression == null ? null : valueExpression;
                if (valueExpression == null) {
                    valueExpression = CompilerTools.generateEmptySeqExpr(currentContext()); 
                }
                aqnames.add(valueExpression);
                atoms.add(false);
                
                if (qnameNotResolved) {
                    expr = this.createCompileErrorExpression(aqnames);
                }
                else {
                   // attribute node
                   nConstExpr = new NodeConstructor(currentContext(), aqnames, '\u0002', /*forCopy*/false, atoms);
                   expr = nConstExpr;
                }
                
                setExprAndLoc(COMP_ATTR_CONSTRUCTOR1162, expr);
            
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    // $ANTLR end "compAttrConstructor"

    // $ANTLR start "compTextConstructor"
    public final Expression compTextConstructor() throws RecognitionException {
        Expression expr = null;
        XQueryAST COMP_TEXT_CONSTRUCTOR1169=null;
        List aqnames = new ArrayList();
        NodeConstructor nConstExpr = null;

        try {
          COMP_TEXT_CONSTRUCTOR1169=(XQueryAST)match(input,271,FOLLOW_COMP_TEXT_CONSTRUCTOR_in_compTextConstructor12234); 

          if ( input.LA(1)==2 ) { // DOWN
            match(input, 2, null); 
            int alt135=2;
            int LA135_0 = input.LA(1);

            if ( (LA135_0==296) ) {
                alt135=1;
            }
            switch (alt135) {
                case 1 :
                    {
                    pushFollow(FOLLOW_exprIntoList_in_compTextConstructor12237);
                    exprIntoList(aqnames);
                    state._fsp--;


                    }
                    break;

            }


            match(input, 3, null); // UP
          }

                        if (aqnames.size() == 0) { 
                            Expression ex = CompilerTools.generateEmptySeqExpr(currentContext());
                            aqnames.add(ex);
                        }
          // always construct, even with empty sequence param
          nConstExpr = new NodeConstructor(currentContext(), aqnames, '\u0005');
          expr = nConstExpr;
          setExprAndLoc(COMP_TEXT_CONSTRUCTOR1169, expr);
          
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    // $ANTLR end "compTextConstructor"

    // $ANTLR start "compCommentConstructor"
    public final Expression compCommentConstructor() throws RecognitionException {
        Expression expr = null;
        XQueryAST COMP_COMMENT_CONSTRUCTOR1173=null;

        Expression expr1 = null;


        try {
            {
            COMP_COMMENT_CONSTRUCTOR1173=(XQueryAST)match(input,265,FOLLOW_COMP_COMMENT_CONSTRUCTOR_in_compCommentConstructor12281); 

            match(input, 2, null); // DOWN
            pushFollow(FOLLOW_expr_in_compCommentConstructor12285);
            expr1=expr();
            state._fsp--;


            match(input, 3, null); // UP

                        List aqnames = new ArrayList(1);
                        aqnames.add(expr1);
                        // comment node
                        NodeConstructor nConstExpr = new NodeConstructor(currentContext(), aqnames, '\u0004');
                        expr = nConstExpr;
                        setExprAndLoc(COMP_COMMENT_CONSTRUCTOR1173, expr);
                    
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    // $ANTLR end "compCommentConstructor"


    public static final BitSet FOLLOW_DIR_PI_CONSTRUCTOR_in_dirPIConstructor11555 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CDATA_SECTION_in_cDataSection11592 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compAttrConstructor_in_computedConstructor11631 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compCommentConstructor_in_computedConstructor11651 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compDocConstructor_in_computedConstructor11668 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compElemConstructor_in_computedConstructor11689 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compPIConstructor_in_computedConstructor11709 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compTextConstructor_in_computedConstructor11731 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compNamespaceConstructor_in_computedConstructor11751 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMP_DOC_CONSTRUCTOR_in_compDocConstructor11784 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprIntoList_in_compDocConstructor11786 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COMP_ELEM_CONSTRUCTOR_in_compElemConstructor11828 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_qNameResolve_in_compElemConstructor11846 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000800L});
    public static final BitSet FOLLOW_expr_in_compElemConstructor11883 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000800L});
    public static final BitSet FOLLOW_compElemBody_in_compElemConstructor11932 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COMP_ELEM_BODY_in_compElemBody11987 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_compElemBody11993 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COMP_NAMESPACE_CONSTRUCTOR_in_compNamespaceConstructor12029 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_ncName_in_compNamespaceConstructor12031 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_expr_in_compNamespaceConstructor12034 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_COMP_ATTR_CONSTRUCTOR_in_compAttrConstructor12078 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_qNameResolve_in_compAttrConstructor12096 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_expr_in_compAttrConstructor12133 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_expr_in_compAttrConstructor12182 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COMP_TEXT_CONSTRUCTOR_in_compTextConstructor12234 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprIntoList_in_compTextConstructor12237 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COMP_COMMENT_CONSTRUCTOR_in_compCommentConstructor12281 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_compCommentConstructor12285 = new BitSet(new long[]{0x0000000000000008L});

}
