package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.GeneralFLWGDORExpression;
import oracle.xml.xquery.compiler.Ordering;
import oracle.xml.xquery.compiler.PartitionVariable;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.runtime.collation.XQueryCollator;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.util.CollectionTools;
import oracle.xml.xquery.util.Pair;

public class XQueryCompiler extends XQueryCompilerBase {

    public static class varRefTypeDecl_return extends TreeRuleReturnScope {
        public Pair result;
    }

    public static class exprSingle_return extends TreeRuleReturnScope {
        public Expression result;
    }

    public static class uriLiteral_return extends TreeRuleReturnScope {
        public String result;
    }

    public static final BitSet FOLLOW_WINDOW_END_CONDITION_in_windowEndCondition4698 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_ONLY_in_windowEndCondition4700 = new BitSet(new long[]{18120501649998896L,
            536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828383816L, 0L, 0L, 0L,
            74835510165504L, 0L, 57982059584L});
    public static final BitSet FOLLOW_varRef_in_windowEndCondition4703 = new BitSet(new long[]{18120501649998896L,
            536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828383816L, 0L, 0L, 0L,
            74835510165504L, 0L, 57982059584L});
    public static final BitSet FOLLOW_positionalVar_in_windowEndCondition4706 = new BitSet(new long[]{18120501649998896L,
            536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L,
            74835510165504L, 0L, 57982059584L});
    public static final BitSet FOLLOW_previousVar_in_windowEndCondition4709 = new BitSet(new long[]{18120501649998896L,
            536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L,
            74835510165504L, 0L, 55834575936L});
    public static final BitSet FOLLOW_nextVar_in_windowEndCondition4712 = new BitSet(new long[]{18120501649998896L,
            536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L,
            74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_exprSingle_in_windowEndCondition4715 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_PREVIOUS_VAR_in_previousVar4742 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_varRef_in_previousVar4744 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_NEXT_VAR_in_nextVar4768 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_varRef_in_nextVar4770 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_WHERE_CLAUSE_in_whereClause4799 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_exprSingle_in_whereClause4803 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_COUNT_CLAUSE_in_countClause4837 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_varRef_in_countClause4841 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_GROUP_BY_CLAUSE_in_groupByClause4886 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_groupingSpec_in_groupByClause4889 = new BitSet(new long[]{8L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 34359738368L});
    public static final BitSet FOLLOW_GROUPING_SPEC_in_groupingSpec4932 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_varRefTypeDecl_in_groupingSpec4936 = new BitSet(new long[]{18120502186869816L,
            536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L,
            74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_exprSingle_in_groupingSpec4940 = new BitSet(new long[]{536870920L});
    public static final BitSet FOLLOW_COLLATION_in_groupingSpec4944 = new BitSet(new long[]{0L, 0L, 35184372088832L});
    public static final BitSet FOLLOW_uriLiteral_in_groupingSpec4948 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_ORDER_BY_CLAUSE_in_orderByClause4990 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_STABLE_in_orderByClause5007 = new BitSet(new long[]{0L, 0L, 0L, 0L, 0L, 32L});
    public static final BitSet FOLLOW_orderSpecList_in_orderByClause5011 = new BitSet(new long[]{8L});

    // windowEndCondition : ^( WINDOW_END_CONDITION ( ONLY )? ( varRef )? ( positionalVar )? ( previousVar )? ( nextVar )? exprSingle ) ;
    public final void windowEndCondition() throws RecognitionException {
        try {
            {
            match(input,706,FOLLOW_WINDOW_END_CONDITION_in_windowEndCondition4698); 

            match(input, 2, null); 
            // ( ONLY )?
            int alt537=2;
            int LA537_0 = input.LA(1);

            if ( (LA537_0==708) ) {
                alt537=1;
            }
            switch (alt537) {
                case 1 :
                    {
                    match(input,708,FOLLOW_ONLY_in_windowEndCondition4700); 

                    }
                    break;

            }

            // ( varRef )?
            int alt538=2;

            if ( input.LA(1)==370 && input.LA(2)==2 && input.LA(3)==145 && input.LA(4)==3 ) {
                int LA538_4 = input.LA(5);

                if ( (LA538_4>=4 && LA538_4<=5)||LA538_4==10||LA538_4==28||LA538_4==39||(LA538_4>=45 && LA538_4<=46)||LA538_4==54
                        ||(LA538_4>=72 && LA538_4<=73)||LA538_4==93||LA538_4==135||(LA538_4>=138 && LA538_4<=139)||LA538_4==164
                        ||LA538_4==173||(LA538_4>=239 && LA538_4<=242)||LA538_4==245||LA538_4==250||LA538_4==252
                        ||(LA538_4>=256 && LA538_4<=257)||(LA538_4>=263 && LA538_4<=266)||LA538_4==268||(LA538_4>=270 && LA538_4<=271)
                        ||LA538_4==273||(LA538_4>=285 && LA538_4<=286)||LA538_4==288||LA538_4==291||(LA538_4>=294 && LA538_4<=295)
                        ||(LA538_4>=297 && LA538_4<=299)||LA538_4==302||LA538_4==304||(LA538_4>=306 && LA538_4<=307)||LA538_4==310
                        ||LA538_4==317||LA538_4==323||LA538_4==326||(LA538_4>=330 && LA538_4<=331)||LA538_4==334||LA538_4==339
                        ||(LA538_4>=342 && LA538_4<=343)||(LA538_4>=355 && LA538_4<=356)||LA538_4==358||(LA538_4>=361 && LA538_4<=366)
                        ||LA538_4==368||LA538_4==370||LA538_4==374||LA538_4==612||LA538_4==618||LA538_4==622||LA538_4==710
                        ||LA538_4==714||(LA538_4>=735 && LA538_4<=736)||(LA538_4>=738 && LA538_4<=739)) {
                    alt538=1;
                }
            }
            switch (alt538) {
                case 1 :
                    {
                    pushFollow(FOLLOW_varRef_in_windowEndCondition4703);
                    varRef();

                    state._fsp--;


                    }
                    break;

            }

            // ( positionalVar )?
            int alt539=2;
            int LA539_0 = input.LA(1);

            if ( (LA539_0==334) ) {
                alt539=1;
            }
            switch (alt539) {
                case 1 :
                    {
                    pushFollow(FOLLOW_positionalVar_in_windowEndCondition4706);
                    positionalVar();

                    state._fsp--;


                    }
                    break;

            }

            // ( previousVar )?
            int alt540=2;
            int LA540_0 = input.LA(1);

            if ( (LA540_0==735) ) {
                alt540=1;
            }
            switch (alt540) {
                case 1 :
                    {
                    pushFollow(FOLLOW_previousVar_in_windowEndCondition4709);
                    previousVar();

                    state._fsp--;


                    }
                    break;

            }

            // ( nextVar )?
            int alt541=2;
            int LA541_0 = input.LA(1);

            if ( (LA541_0==736) ) {
                alt541=1;
            }
            switch (alt541) {
                case 1 :
                    {
                    pushFollow(FOLLOW_nextVar_in_windowEndCondition4712);
                    nextVar();

                    state._fsp--;


                    }
                    break;

            }

            pushFollow(FOLLOW_exprSingle_in_windowEndCondition4715);
            exprSingle();

            state._fsp--;


            match(input, 3, null); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }



    // previousVar : ^( PREVIOUS_VAR varRef ) ;
    public final void previousVar() throws RecognitionException {
        try {
            {
            match(input,735,FOLLOW_PREVIOUS_VAR_in_previousVar4742); 

            match(input, 2, null); 
            pushFollow(FOLLOW_varRef_in_previousVar4744);
            varRef();

            state._fsp--;


            match(input, 3, null); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }



    // nextVar : ^( NEXT_VAR varRef ) ;
    public final void nextVar() throws RecognitionException {
        try {
            {
            match(input,736,FOLLOW_NEXT_VAR_in_nextVar4768); 

            match(input, 2, null); 
            pushFollow(FOLLOW_varRef_in_nextVar4770);
            varRef();

            state._fsp--;


            match(input, 3, null); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }



    // whereClause[List<Clause> clauses] : ^( WHERE_CLAUSE exprSingle ) ;
    public final void whereClause(List<GeneralFLWGDORExpression.Clause> clauses) throws RecognitionException {
            XQueryAST WHERE_CLAUSE154=null;
            exprSingle_return exprSingle155 = null;

        try {
            {
            WHERE_CLAUSE154=(XQueryAST)match(input,372,FOLLOW_WHERE_CLAUSE_in_whereClause4799); 

            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_whereClause4803);
            exprSingle155=exprSingle();

            state._fsp--;


            match(input, 3, null); 
            
                            GeneralFLWGDORExpression.WhereClause whereClause = new GeneralFLWGDORExpression.WhereClause(
                                    exprSingle155!=null?exprSingle155.result:null);
                            setExprAndLoc(WHERE_CLAUSE154, whereClause);
                            clauses.add(whereClause);
                        

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }



    // countClause[List<Clause> clauses] : ^( COUNT_CLAUSE varRef ) ;
    public final void countClause(List<GeneralFLWGDORExpression.Clause> clauses) throws RecognitionException {
        XQueryAST COUNT_CLAUSE156=null;

        try {
            {
            COUNT_CLAUSE156=(XQueryAST)match(input,694,FOLLOW_COUNT_CLAUSE_in_countClause4837); 

            match(input, 2, null); 
            pushFollow(FOLLOW_varRef_in_countClause4841);
            varRef();

            state._fsp--;


            match(input, 3, null); 
            
                            notImplemented(COUNT_CLAUSE156);
                        

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }



    // groupByClause[List<Clause> clauses] : ^( GROUP_BY_CLAUSE ( groupingSpec[clauses, groupingVars, groupingVarAsts, defaultCollators] )* ) ;
    public final void groupByClause(List<GeneralFLWGDORExpression.Clause> clauses) throws RecognitionException {
            XQueryAST GROUP_BY_CLAUSE157=null;


            List<QNameToken> groupingVars = new ArrayList<QNameToken>();
            List<XQueryAST> groupingVarAsts = new ArrayList<XQueryAST>();
            List<XQueryCollator> defaultCollators = new ArrayList<XQueryCollator>();

        try {
            {
            GROUP_BY_CLAUSE157=(XQueryAST)match(input,614,FOLLOW_GROUP_BY_CLAUSE_in_groupByClause4886); 

            if ( input.LA(1)==2 ) {
                match(input, 2, null); 
                // ( groupingSpec[clauses, groupingVars, groupingVarAsts, defaultCollators] )*
                loop542:
                do {
                    int alt542=2;
                    int LA542_0 = input.LA(1);

                    if ( (LA542_0==611) ) {
                        alt542=1;
                    }


                    switch (alt542) {
                	case 1 :
                	    {
                	    pushFollow(FOLLOW_groupingSpec_in_groupByClause4889);
                	    groupingSpec(clauses, groupingVars, groupingVarAsts, defaultCollators);

                	    state._fsp--;


                	    }
                	    break;

                	default :
                	    break loop542;
                    }
                } while (true);


                match(input, 3, null); 
            }
            
                            List<ForLetVariable> letBindings;
                            LinkedHashMap nameToVariable = new LinkedHashMap();
                            Iterator variables = CompilerTools.getClauseListSchema(clauses).iterator();
                            while (variables.hasNext()) {
                                Variable variable = (Variable)variables.next();
                                QNameToken name = variable.getName();
                                if (!nameToVariable.containsKey(name)) {
                                    nameToVariable.put(name, variable);
                                }
                            }
                            int groupVarCount = groupingVars.size();
                            letBindings = new ArrayList<ForLetVariable>(groupVarCount);
                            for (int i = 0; i < groupVarCount; ++i) {
                                QNameToken name = (QNameToken)groupingVars.get(i);
                                XQueryAST ast = (XQueryAST)groupingVarAsts.get(i);
                                XQuerySourceLocation srcLoc = createLocation(ast);
                                Expression expr;
                                Variable var = currentContext().getVariable(name);
                                if (var != null) {
                                    if (!nameToVariable.containsKey(name)) {
                                        reportRecoverableError(
                                            ast,
                                            XQueryStaticException.BAD_GROUPING_VARIABLE.create(
                                                srcLoc, new Object[] {name.serialize()}));
                                    }
                                    expr = var.createRef(currentContext(), srcLoc);
                                } else {
                                    reportRecoverableError(
                                        ast,
                                        XQueryStaticException.STATIC_VAR_NAME_NOT_FOUND.create(
                                           srcLoc, new Object[] {name.serialize()}));
                                    expr = createCompileErrorExpression();
                                }
                                ForLetVariable letBinding = new ForLetVariable(currentContext(), name, expr, '\u0001');
                                letBinding.setSourceLocation(srcLoc);
                                letBindings.add(letBinding);
                            }
                            variables = letBindings.iterator();
                            while (variables.hasNext()) {
                                ForLetVariable letBinding = (ForLetVariable)variables.next();
                                try {
                                    currentContext().addVariable(letBinding, true);
                                } catch (XQueryException e) {
                                    reportRecoverableError(GROUP_BY_CLAUSE157, e);
                                }
                            }
                            // keep only the clause variables still visible in the current context
                            LinkedHashSet groupVars = new LinkedHashSet();
                            variables = nameToVariable.values().iterator();
                            while (variables.hasNext()) {
                                Variable var = (Variable)variables.next();
                                if (currentContext().getVariable(var.getName()) == var) {
                                    groupVars.add(var);
                                }
                            }
                            List groupingExprs = new ArrayList(groupVars.size());
                            Iterator i2 = groupVars.iterator();
                            while (i2.hasNext()) {
                                Variable var = (Variable)i2.next();
                                groupingExprs.add(var.createRef(currentContext()));
                            }
                            PartitionVariable partitionVar = new PartitionVariable(currentContext(), groupingExprs);
                            boolean isOrdered = currentContext().getOrdering() == Ordering.ORDERED;
                            GeneralFLWGDORExpression.GroupbyClause groupByClause = new GeneralFLWGDORExpression.GroupbyClause(letBindings,
                                                                                      defaultCollators, 
                                                                                      new ArrayList(),
                                                                                      partitionVar,
                                                                                      isOrdered);
                            setExprAndLoc(GROUP_BY_CLAUSE157, groupByClause);
                            clauses.add(groupByClause);
                            int i = 0;
                            i2 = groupVars.iterator();
                            List forClauses;
                            ForLetVariable forVar;
                            Expression expr;
                            while (i2.hasNext()) {
                                Variable var = (Variable)i2.next();
                                QNameToken name = var.getName();
                                forClauses = new ArrayList();
                                forVar = new ForLetVariable(currentContext(), 
                                        partitionVar.createRef(currentContext()), 
                                        '\0');
                                forClauses.add(new GeneralFLWGDORExpression.ForClause(forVar, null));
                                expr = CompilerTools.buildGetFieldValueExpression(currentContext(),
                                                                     m_origCtx.getTokenFactory().createInteger(i++),
                                                                     forVar.createRef(currentContext()));
                                GeneralFLWGDORExpression genFlwgdor =
                                    new GeneralFLWGDORExpression(currentContext(), forClauses, expr);
                                ForLetVariable letBinding = new ForLetVariable(currentContext(),
                                                       name,
                                                       genFlwgdor,
                                                       '\u0001');
                                GeneralFLWGDORExpression.LetClause letClause = new GeneralFLWGDORExpression.LetClause(letBinding);
                                clauses.add(letClause);
                                try {
                                    currentContext().addVariable(letBinding, true);
                                } catch (XQueryException e) {
                                    reportRecoverableError(e);
                                }
                            }
                        

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }



    // groupingSpec[List<Clause> clauses, List<QNameToken> groupingVars, List<XQueryAST> groupingVarAsts, List<XQueryCollator> collators] : ^( GROUPING_SPEC varRefTypeDecl ( exprSingle )? ( COLLATION uriLiteral )? ) ;
    public final void groupingSpec(List<GeneralFLWGDORExpression.Clause> clauses, List<QNameToken> groupingVars, List<XQueryAST> groupingVarAsts, List<XQueryCollator> collators) throws RecognitionException {
        XQueryAST GROUPING_SPEC158=null;
        varRefTypeDecl_return varRefTypeDecl159 = null;

        exprSingle_return exprSingle160 = null;

        uriLiteral_return uriLiteral161 = null;


        try {
            {
            GROUPING_SPEC158=(XQueryAST)match(input,611,FOLLOW_GROUPING_SPEC_in_groupingSpec4932); 

            match(input, 2, null); 
            pushFollow(FOLLOW_varRefTypeDecl_in_groupingSpec4936);
            varRefTypeDecl159=varRefTypeDecl();

            state._fsp--;

            // ( exprSingle )?
            int alt543=2;
            int LA543_0 = input.LA(1);

            if ( (LA543_0>=4 && LA543_0<=5)||LA543_0==10||LA543_0==28||LA543_0==39||(LA543_0>=45 && LA543_0<=46)||LA543_0==54
                    ||(LA543_0>=72 && LA543_0<=73)||LA543_0==93||LA543_0==135||(LA543_0>=138 && LA543_0<=139)||LA543_0==164
                    ||LA543_0==173||(LA543_0>=239 && LA543_0<=242)||LA543_0==245||LA543_0==250||LA543_0==252
                    ||(LA543_0>=256 && LA543_0<=257)||(LA543_0>=263 && LA543_0<=266)||LA543_0==268||(LA543_0>=270 && LA543_0<=271)
                    ||LA543_0==273||(LA543_0>=285 && LA543_0<=286)||LA543_0==288||LA543_0==291||(LA543_0>=294 && LA543_0<=295)
                    ||(LA543_0>=297 && LA543_0<=299)||LA543_0==302||LA543_0==304||(LA543_0>=306 && LA543_0<=307)||LA543_0==310
                    ||LA543_0==317||LA543_0==323||LA543_0==326||(LA543_0>=330 && LA543_0<=331)||LA543_0==339
                    ||(LA543_0>=342 && LA543_0<=343)||(LA543_0>=355 && LA543_0<=356)||LA543_0==358||(LA543_0>=361 && LA543_0<=366)
                    ||LA543_0==368||LA543_0==370||LA543_0==374||LA543_0==612||LA543_0==618||LA543_0==622||LA543_0==710
                    ||LA543_0==714||(LA543_0>=738 && LA543_0<=739)) {
                alt543=1;
            }
            switch (alt543) {
                case 1 :
                    {
                    pushFollow(FOLLOW_exprSingle_in_groupingSpec4940);
                    exprSingle160=exprSingle();

                    state._fsp--;


                    }
                    break;

            }

            // ( COLLATION uriLiteral )?
            int alt544=2;
            int LA544_0 = input.LA(1);

            if ( (LA544_0==29) ) {
                alt544=1;
            }
            switch (alt544) {
                case 1 :
                    {
                    match(input,29,FOLLOW_COLLATION_in_groupingSpec4944); 
                    pushFollow(FOLLOW_uriLiteral_in_groupingSpec4948);
                    uriLiteral161=uriLiteral();

                    state._fsp--;


                    }
                    break;

            }


            match(input, 3, null); 
            
                            QNameToken varName = (QNameToken)(varRefTypeDecl159!=null?varRefTypeDecl159.result:null).first();
                            groupingVars.add(varName);
                            groupingVarAsts.add(varRefTypeDecl159!=null?((XQueryAST)varRefTypeDecl159.start):null);
                            Expression expr = exprSingle160!=null?exprSingle160.result:null;
                            if (expr != null) {
                                ForLetVariable letBinding = new ForLetVariable(currentContext(), varName, expr, '\u0001');
                                try {
                                    currentContext().addVariable(letBinding, true);
                                } catch (XQueryException e) {
                                    reportRecoverableError(varRefTypeDecl159!=null?((XQueryAST)varRefTypeDecl159.start):null, e);
                                }
                                setExprAndLoc(varRefTypeDecl159!=null?((XQueryAST)varRefTypeDecl159.start):null, letBinding);
                                XQueryType declaredType = (XQueryType)(varRefTypeDecl159!=null?varRefTypeDecl159.result:null).second();
                                if (declaredType  != null) {
                                    letBinding.setDeclaredType(declaredType);
                                }
                                clauses.add(new GeneralFLWGDORExpression.LetClause(letBinding));
                            }
                            XQueryCollator collator = resolveCollationLit
                                               (uriLiteral161!=null?uriLiteral161.result:null,
                                                uriLiteral161!=null?((XQueryAST)uriLiteral161.start):null);
                            collators.add(collator);
                        

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }



    // orderByClause[List<Clause> clauses] : ^( ORDER_BY_CLAUSE ( STABLE )? orderSpecList[exprSpecs, dirSpecs, emptyOrderSpecs, defaultCollators] ) ;
    public final void orderByClause(List<GeneralFLWGDORExpression.Clause> clauses) throws RecognitionException {
            XQueryAST ORDER_BY_CLAUSE162=null;
            XQueryAST STABLE163=null;


            List<Expression> exprSpecs = new ArrayList<Expression>();
            ArrayList<Boolean> dirSpecs = new ArrayList<Boolean>();
            ArrayList<EmptyOrder> emptyOrderSpecs = new ArrayList<EmptyOrder>();
            ArrayList<XQueryCollator> defaultCollators = new ArrayList<XQueryCollator>();

        try {
            {
            ORDER_BY_CLAUSE162=(XQueryAST)match(input,322,FOLLOW_ORDER_BY_CLAUSE_in_orderByClause4990); 

            match(input, 2, null); 
            // ( STABLE )?
            int alt545=2;
            int LA545_0 = input.LA(1);

            if ( (LA545_0==169) ) {
                alt545=1;
            }
            switch (alt545) {
                case 1 :
                    {
                    STABLE163=(XQueryAST)match(input,169,FOLLOW_STABLE_in_orderByClause5007); 

                    }
                    break;

            }

            pushFollow(FOLLOW_orderSpecList_in_orderByClause5011);
            orderSpecList(exprSpecs, dirSpecs, emptyOrderSpecs, defaultCollators);

            state._fsp--;


            match(input, 3, null); 
            
                            List descending = CollectionTools.newList(Boolean.FALSE, exprSpecs.size());
                            GeneralFLWGDORExpression.OrderbyClause orderbyClause = new GeneralFLWGDORExpression.OrderbyClause
                            (exprSpecs, dirSpecs, emptyOrderSpecs, 
                             defaultCollators, descending,
                             STABLE163 != null);
                            setExprAndLoc(ORDER_BY_CLAUSE162, orderbyClause);
                            clauses.add(orderbyClause);
                        

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }

}
