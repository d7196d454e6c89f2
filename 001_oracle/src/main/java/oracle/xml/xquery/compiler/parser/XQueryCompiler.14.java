package oracle.xml.xquery.compiler.parser;
import java.util.List;
import oracle.xml.xquery.compiler.CastExpression;
import oracle.xml.xquery.compiler.CastableExpression;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.InstanceOfExpression;
import oracle.xml.xquery.compiler.TreatExpression;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.types.XQueryType;

public class XQueryCompiler extends XQueryCompilerBase {

    /**
     * This is the return scope for exprSingle. Callers treat both the scope and its result as
     * possibly null.
     */
    public static class exprSingle_return extends TreeRuleReturnScope {
        public Expression result;
    };

   /**
    * Follow set handed to match and pushFollow for use in error recovery. Several sets below hold
    * the same contents.
    */
   public static final BitSet FOLLOW_STAR_in_multiplicitaveOp6511 = new BitSet(
         new long[] { 18120501649998896L, 536871680L, 35253091568768L,
               1452270142338629632L, 2327603209226606467L, 19560689828367432L,
               0x00000L, 0x00000L, 0x00000L, 74835510165504L, 0x00000L,
               51539608640L });

   public static final BitSet FOLLOW_DIV_in_multiplicitaveOp6525 = new BitSet(
         new long[] { 18120501649998896L, 536871680L, 35253091568768L,
               1452270142338629632L, 2327603209226606467L, 19560689828367432L,
               0x00000L, 0x00000L, 0x00000L, 74835510165504L, 0x00000L,
               51539608640L });

   public static final BitSet FOLLOW_IDIV_in_multiplicitaveOp6540 = new BitSet(
         new long[] { 18120501649998896L, 536871680L, 35253091568768L,
               1452270142338629632L, 2327603209226606467L, 19560689828367432L,
               0x00000L, 0x00000L, 0x00000L, 74835510165504L, 0x00000L,
               51539608640L });

   public static final BitSet FOLLOW_MOD_in_multiplicitaveOp6554 = new BitSet(
         new long[] { 18120501649998896L, 536871680L, 35253091568768L,
               1452270142338629632L, 2327603209226606467L, 19560689828367432L,
               0x00000L, 0x00000L, 0x00000L, 74835510165504L, 0x00000L,
               51539608640L });

   public static final BitSet FOLLOW_exprSingle_in_multiplicitaveOp6580 = new BitSet(
         new long[] { 18120501649998896L, 536871680L, 35253091568768L,
               1452270142338629632L, 2327603209226606467L, 19560689828367432L,
               0x00000L, 0x00000L, 0x00000L, 74835510165504L, 0x00000L,
               51539608640L });

   public static final BitSet FOLLOW_exprSingle_in_multiplicitaveOp6584 = new BitSet(
         new long[] { 0x00002L });

    /**
     * Matches one multiplicative operator token followed by two operand expressions, appends both
     * operands to args, and returns the chosen operator. It returns null when no operator token
     * matches.
     */
    public final Operator multiplicitaveOp( List<Expression> args
    ) throws RecognitionException {

        Operator result = null;

        try {
            // ( STAR | DIV | IDIV | MOD ) exprSingle exprSingle
            {
            exprSingle_return arg1 = null;

            exprSingle_return arg2 = null;


            // ( STAR | DIV | IDIV | MOD )
            int alt77=4;
            switch ( input.LA(1) ) {
            case 175:
                {
                alt77=1;
                }
                break;
            case 48:
                {
                alt77=2;
                }
                break;
            case 84:
                {
                alt77=3;
                }
                break;
            case 114:
                {
                alt77=4;
                }
                break;
            default:
                // This is thrown inside the try, so this method's own catch reports it and
                // recovers. The caller gets null, and args is left untouched because the operand
                // steps are never reached.
                NoViableAltException nvae =
                    new NoViableAltException("", 77, 0, input);

                throw nvae;
            }

            // The second switch consumes the token picked by the lookahead above. Each token type
            // here matches the case that selected it.
            switch (alt77) {
                case 1 :
                    // STAR
                    {
                    match(input,175,FOLLOW_STAR_in_multiplicitaveOp6511); 
                    result = CompilerConstants.GENERIC_MULTIPLY;

                    }
                    break;
                case 2 :
                    // DIV
                    {
                    match(input,48,FOLLOW_DIV_in_multiplicitaveOp6525); 
                    result = CompilerConstants.GENERIC_DIVIDE;

                    }
                    break;
                case 3 :
                    // IDIV
                    {
                    match(input,84,FOLLOW_IDIV_in_multiplicitaveOp6540); 
                    result = CompilerConstants.GENERIC_IDIVIDE;

                    }
                    break;
                case 4 :
                    // MOD
                    {
                    match(input,114,FOLLOW_MOD_in_multiplicitaveOp6554); 
                    result = CompilerConstants.GENERIC_MOD;

                    }
                    break;

            }

            pushFollow(FOLLOW_exprSingle_in_multiplicitaveOp6580);
            arg1=exprSingle();

            // Each pushFollow must be paired with this decrement once the subrule returns. Without
            // it, a stale follow set stays on the stack and is used by later error recovery.
            state._fsp--;


            pushFollow(FOLLOW_exprSingle_in_multiplicitaveOp6584);
            arg2=exprSingle();

            state._fsp--;


                // Operands are appended in source order, first then second, and only after both
                // have been parsed. A failed operand adds a null entry rather than being skipped,
                // so on the normal path the list grows by exactly two.
                args.add( 
                    arg1 != null? arg1.result : null
                );

                args.add( 
                    arg2 != null? arg2.result : null
                );

            }

        }
        catch (RecognitionException re) {
            // Recognition errors do not escape this method. After reporting, recover
            // resynchronises the input, and the method returns whatever result holds, possibly
            // null.
            reportError(re);
            recover(input,re);
        }
        return result;
    }

    public static final BitSet FOLLOW_UNION_EXPR_in_unionExpr6627 = new BitSet(
            new long[] { 0x00004L });

    public static final BitSet FOLLOW_exprSingle_in_unionExpr6631 = new BitSet(
            new long[] { 18120501649998896L, 536871680L, 35253091568768L,
                  1452270142338629632L, 2327603209226606467L, 19560689828367432L,
                  0x00000L, 0x00000L, 0x00000L, 74835510165504L, 0x00000L,
                  51539608640L });

    public static final BitSet FOLLOW_exprSingle_in_unionExpr6635 = new BitSet(
            new long[] { 0x00008L });

    /**
     * Matches a UNION_EXPR node with two operand children and builds UNION over the two operands,
     * each sorted into document order.
     */
    public final Expression unionExpr(
    ) throws RecognitionException {

        Expression result = null;


        XQueryAST firstChild=null;

        try {
            // ^( UNION_EXPR exprSingle exprSingle )
            {
            firstChild=(XQueryAST)match(input, 365, FOLLOW_UNION_EXPR_in_unionExpr6627); 


            // Token type 2 descends into the children of the node just matched, and the 3 below
            // climbs back out. Every rule that matches a tree node keeps this pair around its
            // children.
            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_unionExpr6631);
            exprSingle_return arg1 = exprSingle();

            state._fsp--;


            pushFollow(FOLLOW_exprSingle_in_unionExpr6635);
            exprSingle_return arg2 = exprSingle();

            state._fsp--;




            match(input, 3, null); 


                // Each operand is wrapped in a SORT_DOCORDER step before UNION, so both inputs
                // reach the union in document order whatever order their own expressions produce.
                FirstOrderExpression sortedArg1 = new FirstOrderExpression(
                    currentContext(),
                    CompilerConstants.SORT_DOCORDER,
                    arg1 != null? arg1.result : null
                );

                FirstOrderExpression sortedArg2 = new FirstOrderExpression(
                    currentContext(),
                    CompilerConstants.SORT_DOCORDER,
                    arg2 != null? arg2.result : null
                );

                result = new FirstOrderExpression( 
                    currentContext(), 
                    CompilerConstants.UNION,
                    sortedArg1, 
                    sortedArg2
                );

                // The location is set on the expression directly and then recorded against the
                // tree node. The other rules here call only setExprAndLoc.
                result.setSourceLocation( createLocation(firstChild) );
                setExprAndLoc( firstChild, result );

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }

    public static final BitSet FOLLOW_INTERSECT_EXCEPT_EXPR_in_intersectExceptExpr6684 = new BitSet(
            new long[] { 0x00004L });

    public static final BitSet FOLLOW_intersectExceptOp_in_intersectExceptExpr6688 = new BitSet(
            new long[] { 0x00008L });

    /**
     * Matches an INTERSECT_EXCEPT_EXPR node whose child is intersectExceptOp. Building the
     * expression is left to createIntersectOrExceptExpr.
     */
    public final Expression intersectExceptExpr(
    ) throws RecognitionException {

        Expression result = null;


        XQueryAST firstChild=null;

        try {
            // ^( INTERSECT_EXCEPT_EXPR intersectExceptOp )
            {
            firstChild=(XQueryAST)match(input, 307, FOLLOW_INTERSECT_EXCEPT_EXPR_in_intersectExceptExpr6684); 


            match(input, 2, null); 
            pushFollow(FOLLOW_intersectExceptOp_in_intersectExceptExpr6688);
            intersectExceptOp_return opResult = intersectExceptOp();

            state._fsp--;



            match(input, 3, null); 


                    // Every opResult field is guarded because intersectExceptOp can return a
                    // partially filled scope after recovering from an error. The op or either
                    // operand may then be null.
                    result = createIntersectOrExceptExpr(
                    opResult != null? opResult.arg1 : null, 
                    opResult != null? opResult.arg2 : null, 
                    opResult != null? opResult.op : null, 
                    currentContext(), 
                    createLocation(firstChild)
                );

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }

    /**
     * Carries the operator and both operands of an intersect or except node back to
     * intersectExceptExpr. Any field can be null after error recovery.
     */
    public static class intersectExceptOp_return extends TreeRuleReturnScope {
        public Operator op;
        public Expression arg1;
        public Expression arg2;
    };

    public static final BitSet FOLLOW_INTERSECT_in_intersectExceptOp6731 = new BitSet(
            new long[] { 18120501649998896L, 536871680L, 35253091568768L,
                  1452270142338629632L, 2327603209226606467L, 19560689828367432L,
                  0x00000L, 0x00000L, 0x00000L, 74835510165504L, 0x00000L,
                  51539608640L });

    public static final BitSet FOLLOW_EXCEPT_in_intersectExceptOp6745 = new BitSet(
            new long[] { 18120501649998896L, 536871680L, 35253091568768L,
                  1452270142338629632L, 2327603209226606467L, 19560689828367432L,
                  0x00000L, 0x00000L, 0x00000L, 74835510165504L, 0x00000L,
                  51539608640L });

    public static final BitSet FOLLOW_exprSingle_in_intersectExceptOp6765 = new BitSet(
            new long[] { 18120501649998896L, 536871680L, 35253091568768L,
                  1452270142338629632L, 2327603209226606467L, 19560689828367432L,
                  0x00000L, 0x00000L, 0x00000L, 74835510165504L, 0x00000L,
                  51539608640L });

    public static final BitSet FOLLOW_exprSingle_in_intersectExceptOp6777 = new BitSet(
            new long[] { 0x00002L });

    /**
     * Reads INTERSECT or EXCEPT followed by two operands. Recognition errors are reported and
     * recovered here rather than thrown to the caller.
     */
    public final intersectExceptOp_return intersectExceptOp(
    ) throws RecognitionException {

        intersectExceptOp_return result = 
            new intersectExceptOp_return();
        // The start token is recorded before any matching, so it is set even when parsing fails
        // and the catch below returns this partial result.
        result.start = input.LT(1);



        try {
            // ( INTERSECT | EXCEPT ) exprSingle exprSingle
            {
            // ( INTERSECT | EXCEPT )
            int alt78=2;
            switch ( input.LA(1) ) {
            case 94:
                {
                alt78=1;
                }
                break;
            case 64:
                {
                alt78=2;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 78, 0, input);

                // This is caught below, where reportError and recover run. The returned scope then
                // has op, arg1 and arg2 all null.
                throw nvae;
            }

            switch (alt78) {
                case 1 :
                    // INTERSECT
                    {
                    match(input,94,FOLLOW_INTERSECT_in_intersectExceptOp6731); 
                    result.op = CompilerConstants.INTERSECT;

                    }
                    break;
                case 2 :
                    // EXCEPT
                    {
                    match(input,64,FOLLOW_EXCEPT_in_intersectExceptOp6745); 
                    result.op = CompilerConstants.EXCEPT;

                    }
                    break;

            }

            pushFollow(FOLLOW_exprSingle_in_intersectExceptOp6765);
            exprSingle_return arg1 = exprSingle();

            state._fsp--;


            // The first operand is stored before the second is parsed, so a failure there still
            // returns it, with arg2 left null.
            result.arg1 = arg1 != null? arg1.result : null;
            pushFollow(FOLLOW_exprSingle_in_intersectExceptOp6777);
            exprSingle_return arg2 = exprSingle();

            state._fsp--;


            result.arg2 = arg2 != null? arg2.result : null;

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }

    public static final BitSet FOLLOW_INSTANCE_OF_EXPR_in_instanceOfExpr6809 = new BitSet(
            new long[] { 0x00004L });

    public static final BitSet FOLLOW_exprSingle_in_instanceOfExpr6813 = new BitSet(
            new long[] { 0L, 0L, 0L, 0L, 0L, 2147483648L });

    public static final BitSet FOLLOW_sequenceType_in_instanceOfExpr6817 = new BitSet(
            new long[] { 0x00008L });

    /**
     * Matches an INSTANCE_OF_EXPR node holding an operand and a sequence type, and returns the
     * built expression or a compile-error expression.
     */
    public final Expression instanceOfExpr(
    ) throws RecognitionException {

        Expression result = null;


        XQueryAST firstChild=null;

        try {
            // ^( INSTANCE_OF_EXPR exprSingle sequenceType )
            {
            firstChild=(XQueryAST)match(input, 306, FOLLOW_INSTANCE_OF_EXPR_in_instanceOfExpr6809); 


            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_instanceOfExpr6813);
            exprSingle_return expr = exprSingle();

            state._fsp--;


            pushFollow(FOLLOW_sequenceType_in_instanceOfExpr6817);
            XQueryType st = sequenceType();

            state._fsp--;



            match(input, 3, null); 


                    // result may already be null if the operand produced nothing. It is passed on
                    // as is to the error wrapper or the InstanceOfExpression.
                    result = expr != null? expr.result : null;

                    // A null type turns the node into a compile-error expression wrapping the
                    // operand instead of an InstanceOfExpression. setExprAndLoc below runs on
                    // either outcome.
                    if (st == null) {
                        result = createCompileErrorExpression( result );
                    } else {
                        result = new InstanceOfExpression(currentContext(), result, st);
                    }

                    setExprAndLoc( firstChild, result );

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }

    public static final BitSet FOLLOW_TREAT_EXPR_in_treatExpr6857 = new BitSet(
            new long[] { 0x00004L });

    public static final BitSet FOLLOW_exprSingle_in_treatExpr6861 = new BitSet(
            new long[] { 0L, 0L, 0L, 0L, 0L, 2147483648L });

    public static final BitSet FOLLOW_sequenceType_in_treatExpr6865 = new BitSet(
            new long[] { 0x00008L });

    /**
     * Matches a TREAT_EXPR node holding an operand and a sequence type. It follows the same flow
     * as instanceOfExpr.
     */
    public final Expression treatExpr(
    ) throws RecognitionException {

        Expression result = null;


        XQueryAST firstChild=null;

        try {
            // ^( TREAT_EXPR exprSingle sequenceType )
            {
            firstChild=(XQueryAST)match(input, 358, FOLLOW_TREAT_EXPR_in_treatExpr6857); 


            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_treatExpr6861);
            exprSingle_return expr = exprSingle();

            state._fsp--;


            pushFollow(FOLLOW_sequenceType_in_treatExpr6865);
            XQueryType st = sequenceType();

            state._fsp--;



            match(input, 3, null); 


                  result = expr != null? expr.result : null;

                  // The rule is the same as in instanceOfExpr: a null type yields a compile-error
                  // expression around the operand rather than a TreatExpression.
                  if (st == null) {
                    result = createCompileErrorExpression( result );
                  } else {
                    result = new TreatExpression( currentContext(), result, st );
                  }

                  setExprAndLoc( firstChild, result );

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }

    public static final BitSet FOLLOW_singleType_in_castableExpr6913 = new BitSet(
            new long[] { 0x00008L });

    /**
     * Matches a CASTABLE_EXPR node holding an operand and a single type, and forwards the type's
     * allowsEmpty flag to CastableExpression.
     */
    public final Expression castableExpr(
    ) throws RecognitionException {

        Expression result = null;


        XQueryAST firstChild=null;

        try {
            // ^( CASTABLE_EXPR exprSingle singleType )
            {
            firstChild=(XQueryAST)match(input, 256, FOLLOW_CASTABLE_EXPR_in_castableExpr6905); 


            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_castableExpr6909);
            exprSingle_return arg1 = exprSingle();

            state._fsp--;


            pushFollow(FOLLOW_singleType_in_castableExpr6913);
            singleType_return st = singleType();

            state._fsp--;



            match(input, 3, null); 


                result = arg1 != null? arg1.result : null;

                // Only a missing st.result takes the error path. Once past this check st is
                // non-null, so the allowsEmpty fallback of false below never applies on this
                // branch.
                if ((st != null? st.result : null) == null) {
                    result = createCompileErrorExpression( result );
                } else {
                    result = new CastableExpression(
                        currentContext(), 
                        result, 
                        (st != null? st.result : null),
                        st != null? st.allowsEmpty : false
                    );
                }

                setExprAndLoc( firstChild, result );

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }

    /**
     * Matches a CAST_EXPR node holding an operand and a single type. It follows the same flow as
     * castableExpr but builds a CastExpression.
     */
    public final Expression castExpr(
    ) throws RecognitionException {

        Expression result = null;


        XQueryAST firstChild=null;

        try {
            // ^( CAST_EXPR exprSingle singleType )
            {
            firstChild=(XQueryAST)match(input, 257, FOLLOW_CAST_EXPR_in_castExpr6957); 


            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_castExpr6961);
            exprSingle_return arg1 = exprSingle();

            state._fsp--;


            pushFollow(FOLLOW_singleType_in_castExpr6965);
            singleType_return st = singleType();

            state._fsp--;



            match(input, 3, null); 


                result = arg1 != null? arg1.result : null;

                // The check is the same as in castableExpr. allowsEmpty is passed to
                // CastExpression unchanged.
                if ((st != null? st.result : null) == null) {
                    result = createCompileErrorExpression( result );
                } else {
                    result = new CastExpression(
                        currentContext(), 
                        result, 
                        (st != null? st.result : null),
                        st != null? st.allowsEmpty : false
                    );
                }

                setExprAndLoc( firstChild, result );

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }

    /**
     * Matches UNARY_EXPR with any run of PLUS and MINUS signs before its single operand, folding
     * the signs into one operator.
     */
    public final Expression unaryExpr(
    ) throws RecognitionException {

        Expression result = null;


        XQueryAST firstChild=null;

        // Because op starts as unary plus, a node with no sign tokens still yields a
        // FirstOrderExpression wrapping the operand rather than the bare operand.
        Operator op = CompilerConstants.GENERIC_UNARY_PLUS;

        try {
            // ^( UNARY_EXPR ( PLUS | MINUS )* exprSingle )
            {
            firstChild=(XQueryAST)match(input, 364, FOLLOW_UNARY_EXPR_in_unaryExpr7005); 


            match(input, 2, null); 
            // ( PLUS | MINUS )*
            loop79:

            do {
                // 3 is the exit alternative. Any lookahead other than PLUS or MINUS leaves it
                // unchanged, and the default branch then ends the loop, so zero signs are
                // accepted.
                int alt79=3;
                switch ( input.LA(1) ) {
                case 142:
                    {
                    alt79=1;
                    }
                    break;
                case 116:
                    {
                    alt79=2;
                    }
                    break;

                }

                switch (alt79) {
                case 1 :
                    // PLUS
                    {
                    match(input,142,FOLLOW_PLUS_in_unaryExpr7035); 

                    }
                    break;
                case 2 :
                    // MINUS: each one flips the sign
                    {
                    match(input,116,FOLLOW_MINUS_in_unaryExpr7069); 
                    // Only the parity of MINUS tokens matters. "- - x" ends as GENERIC_UNARY_PLUS,
                    // and "- + - - x" (three MINUS) ends as GENERIC_UNARY_MINUS. PLUS tokens never
                    // change op.
                    if(op != CompilerConstants.GENERIC_UNARY_MINUS) {
                        op = CompilerConstants.GENERIC_UNARY_MINUS;
                    } else {
                        op = CompilerConstants.GENERIC_UNARY_PLUS;
                    }

                    }
                    break;

                default :
                    break loop79;
                }
            } while (true);

            pushFollow(FOLLOW_exprSingle_in_unaryExpr7100);
            exprSingle_return arg = exprSingle();

            state._fsp--;



            match(input, 3, null); 


                result = new FirstOrderExpression( 
                    currentContext(), 
                    op,
                    arg != null? arg.result : null
                );

                setExprAndLoc( firstChild, result );

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }

    /**
     * Maps one comparison token to its general comparison operator and consumes only that token.
     * When no listed token is next, it reports the error and returns null.
     */
    public final Operator generalComp(
    ) throws RecognitionException {

        Operator result = null;



        try {
            // ( EQUAL | NOT_EQUAL | LESS | LESS_EQUAL | GREATER | GREATER_EQUAL )
            {
            int alt80=6;
            switch ( input.LA(1) ) {
            case 67:
                {
                alt80=1;
                }
                break;
            case 124:
                {
                alt80=2;
                }
                break;
            case 113:
                {
                alt80=3;
                }
                break;
            case 110:
                {
                alt80=4;
                }
                break;
            case 81:
                {
                alt80=5;
                }
                break;
            case 82:
                {
                alt80=6;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 80, 0, input);

                throw nvae;
            }

            switch (alt80) {
                case 1 :
                    // EQUAL
                    {
                    match(input,67,FOLLOW_EQUAL_in_generalComp7144); 
                    result = CompilerConstants.GENERAL_EQUAL;

                    }
                    break;
                case 2 :
                    // NOT_EQUAL
                    {
                    match(input,124,FOLLOW_NOT_EQUAL_in_generalComp7166); 
                    result = CompilerConstants.GENERAL_NOT_EQUAL;

                    }
                    break;
                case 3 :
                    // LESS
                    {
                    match(input,113,FOLLOW_LESS_in_generalComp7184); 
                    result = CompilerConstants.GENERAL_LESS_THEN;

                    }
                    break;
                case 4 :
                    // LESS_EQUAL
                    {
                    match(input,110,FOLLOW_LESS_EQUAL_in_generalComp7207); 
                    result = CompilerConstants.GENERAL_LESS_EQUAL;

                    }
                    break;
                case 5 :
                    // GREATER
                    {
                    match(input,81,FOLLOW_GREATER_in_generalComp7224); 
                    result = CompilerConstants.GENERAL_GREATER_THEN;

                    }
                    break;
                case 6 :
                    // GREATER_EQUAL
                    {
                    match(input,82,FOLLOW_GREATER_EQUAL_in_generalComp7244); 
                    result = CompilerConstants.GENERAL_GREATER_EQUAL;

                    }
                    break;

            }


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }

    /**
     * Has the same shape as generalComp, but for the value comparisons EQ through GE. It returns
     * null after reporting when no listed token is next.
     */
    public final Operator valueComp(
    ) throws RecognitionException {

        Operator result = null;



        try {
            // ( EQ | NE | LT | LE | GT | GE )
            {
            int alt81=6;
            switch ( input.LA(1) ) {
            case 62:
                {
                alt81=1;
                }
                break;
            case 120:
                {
                alt81=2;
                }
                break;
            case 105:
                {
                alt81=3;
                }
                break;
            case 101:
                {
                alt81=4;
                }
                break;
            case 80:
                {
                alt81=5;
                }
                break;
            case 78:
                {
                alt81=6;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 81, 0, input);

                throw nvae;
            }

            switch (alt81) {
                case 1 :
                    // EQ
                    {
                    match(input,62,FOLLOW_EQ_in_valueComp7279); 
                    result = CompilerConstants.VALUE_EQUAL;

                    }
                    break;
                case 2 :
                    // NE
                    {
                    match(input,120,FOLLOW_NE_in_valueComp7292); 
                    result = CompilerConstants.VALUE_NOT_EQUAL;

                    }
                    break;
                case 3 :
                    // LT
                    {
                    match(input,105,FOLLOW_LT_in_valueComp7305); 
                    result = CompilerConstants.VALUE_LESS_THEN;

                    }
                    break;
                case 4 :
                    // LE
                    {
                    match(input,101,FOLLOW_LE_in_valueComp7318); 
                    result = CompilerConstants.VALUE_LESS_EQUAL;

                    }
                    break;
                case 5 :
                    // GT
                    {
                    match(input,80,FOLLOW_GT_in_valueComp7331); 
                    result = CompilerConstants.VALUE_GREATER_THEN;

                    }
                    break;
                case 6 :
                    // GE
                    {
                    match(input,78,FOLLOW_GE_in_valueComp7344); 
                    result = CompilerConstants.VALUE_GREATER_EQUAL;

                    }
                    break;

            }


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }

}
