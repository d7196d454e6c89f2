package oracle.xml.xquery.compiler.parser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.ExpressionCategory;
import oracle.xml.xquery.compiler.ExternalVariable;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.LanguageProfile;
import oracle.xml.xquery.compiler.NameTest;
import oracle.xml.xquery.compiler.NodeTest;
import oracle.xml.xquery.compiler.NodeTypeTest;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.VariableRef;
import oracle.xml.xquery.exceptions.ErrorCode;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.operators.ImplementationDetails;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.operators.Routine;
import oracle.xml.xquery.operators.Signature;
import oracle.xml.xquery.operators.TryCatchImplementationDetails;
import oracle.xml.xquery.operators.UserDefinedFunction;
import oracle.xml.xquery.operators.XQueryImplementationDetails;
import oracle.xml.xquery.runtime.collation.XQueryCollator;
import oracle.xml.xquery.runtime.collation.XQueryCollatorFactory;
import oracle.xml.xquery.runtime.uri.AnyURI;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.update.compiler.ExpressionHandle;
import oracle.xml.xquery.update.compiler.Instruction;
import oracle.xml.xquery.update.compiler.Label;
import oracle.xml.xquery.update.compiler.MutableVariable;
import oracle.xml.xquery.update.compiler.Return;
import oracle.xml.xquery.update.compiler.UVMRoutine;
import oracle.xml.xquery.util.Namespace;
import oracle.xml.xquery.util.Pair;
import oracle.xml.xquery.xdbc.Context;
import oracle.xml.xquery.xqjimpl.OXQCAnnotations;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.tree.CommonTreeNodeStream;
import org.antlr.runtime.tree.TreeNodeStream;
import org.antlr.runtime.tree.TreeParser;

/**
 * Base of the tree walker that compiles a parse tree into expressions. It keeps the static contexts
 * the walk is in, the prolog settings already made, and the result with the errors reported on the
 * way, so that one walk can report several errors.
 */
public abstract class XQueryCompilerBase extends TreeParser
{
    /** The context the query is compiled in; the prolog sets its settings. */
    protected Context m_origCtx;
    /** The innermost context of the walk. */
    protected Context m_curCtx;
    protected Result m_result = new Result();
    protected boolean m_xqseMode;
    protected boolean m_inLibraryModule;
    protected boolean m_setBoundarySpace;
    protected boolean m_setCopyNamespacesMode;
    protected boolean m_setDefaultElementNamespace;
    protected boolean m_setDefaultFunctionNamespace;
    protected boolean m_setDefaultCollation;
    protected boolean m_setEmptyOrder;
    protected boolean m_setOrdering;
    protected boolean m_setBaseUri;
    protected boolean m_setConstructionMode;
    protected boolean m_setContextItemDecl;
    /** The option declarations of the prolog, by name. */
    protected Map<QNameToken, String> m_optionDecls = new LinkedHashMap<QNameToken, String>();
    /** The variables declared by the scripting extension's blocks. */
    protected Set<Variable> m_xqseDeclaredVars = new HashSet<Variable>();
    /** References to variables not declared where they stand; a later global declaration may resolve them. */
    protected List<VariableRef> m_unresolvedVarRefs;
    protected int m_cursorNameCounter;
    private int m_labelCounter;
    private final List<Object> m_tempQueue = new ArrayList<Object>();

    /** The states of direct element content, for boundary whitespace. */
    protected enum DirElemContentState
    {
        DEFAULT, WHITESPACE, CDATA
    }

    /** A tree walked in a fresh XQuery context. */
    public XQueryCompilerBase(TreeNodeStream input, RecognizerSharedState state)
    {
        this(input, state, new Context(LanguageProfile.XQUERY));
    }

    /** The tree of a parse, walked in the context it was parsed in. */
    public XQueryCompilerBase(XQueryParserBase.Result result)
    {
        this(new CommonTreeNodeStream(result.getAST()), new RecognizerSharedState(),
                result.getContext() != null ? result.getContext() : new Context(LanguageProfile.XQUERY));
    }

    private XQueryCompilerBase(TreeNodeStream input, RecognizerSharedState state, Context context)
    {
        super(input, state);
        m_origCtx = context;
        m_curCtx = context;
    }

    /** What a compilation produces: the query expression, the declarations of the prolog and the errors. */
    public static class Result
    {
        public Expression m_expression;
        public String m_moduleNamespaceURI;
        public UVMRoutine m_uvmRoutine;
        private final List<XQueryException> errors = new ArrayList<XQueryException>();
        private final List<ForLetVariable> globalVariables = new ArrayList<ForLetVariable>();
        private final List<ExternalVariable> externalVariables = new ArrayList<ExternalVariable>();
        private final List<Routine> functions = new ArrayList<Routine>();
        private final List<Routine> externalFunctions = new ArrayList<Routine>();

        public Expression getExpression()
        {
            return m_expression;
        }

        public int getErrorCount()
        {
            return errors.size();
        }

        public void addGlobalVariable(ForLetVariable variable)
        {
            globalVariables.add(variable);
        }

        public void addExternalVariable(ExternalVariable variable)
        {
            externalVariables.add(variable);
        }

        public void addFunction(Routine function)
        {
            functions.add(function);
        }

        public void addExternalFunction(Routine function)
        {
            externalFunctions.add(function);
        }
    }

    // ---- contexts

    protected Context currentContext()
    {
        return m_curCtx;
    }

    protected void pushContext()
    {
        pushContext(false);
    }

    protected void pushContext(boolean inheritInitialized)
    {
        m_curCtx = new Context(m_curCtx, inheritInitialized);
    }

    protected void popContext()
    {
        m_curCtx = m_curCtx.getParent();
    }

    /** Declares the context item of the current context as having no value. */
    protected void createUndefinedContextItem()
    {
        addVariable(currentContext(), new ExternalVariable(currentContext(), CompilerConstants.DOT_VAR), null);
    }

    /** A reference to the context item; its value comes from the context the query runs in. */
    protected Expression searchContextItem(XQueryAST node)
    {
        Variable dot = currentContext().getVariable(CompilerConstants.DOT_VAR);
        return dot != null ? dot.createRef(currentContext(), createLocation(node))
                : new VariableRef(currentContext(), CompilerConstants.DOT_VAR);
    }

    // ---- errors and locations

    protected XQuerySourceLocation createLocation(XQueryAST node)
    {
        return node == null ? null : new XQuerySourceLocation(node.getLine(), node.getCharPositionInLine() + 1);
    }

    protected XQueryException addSourceLocationTo(XQueryException e, XQueryAST node)
    {
        if (e.getSourceLocation() == null)
        {
            e.setSourceLocation(createLocation(node));
        }
        return e;
    }

    protected void reportRecoverableError(XQueryException e)
    {
        m_result.errors.add(e);
    }

    protected void reportRecoverableError(XQueryAST node, XQueryException e)
    {
        reportRecoverableError(addSourceLocationTo(e, node));
    }

    /** A tree that the walker cannot match is a syntax error of the query. */
    @Override
    public void reportError(RecognitionException e)
    {
        state.syntaxErrors++;
        reportRecoverableError(XQueryStaticException.INVAL_EXPR.create(
                new XQuerySourceLocation(e.line, e.charPositionInLine + 1), new Object[] { getErrorMessage(e, getTokenNames()) }));
    }

    protected void handleUnexpectedException(Exception e) throws XQueryException
    {
        if (e instanceof XQueryException)
        {
            throw (XQueryException) e;
        }
        throw XQueryStaticException.INVAL_EXPR.create(e, new Object[] { String.valueOf(e) });
    }

    /**
     * Resolves what the prolog left open, in the current context, and fails with the first error
     * reported; the others are attached to it as suppressed.
     */
    protected void finishCompilation() throws XQueryException
    {
        if (m_unresolvedVarRefs != null)
        {
            for (VariableRef ref : m_unresolvedVarRefs)
            {
                if (currentContext().getVariable(ref.getVariableName()) == null)
                {
                    reportRecoverableError(XQueryStaticException.STATIC_VAR_NAME_NOT_FOUND.create(
                            ref.getSourceLocation(), new Object[] { Variable.toString(ref.getVariableName()) }));
                }
            }
            m_unresolvedVarRefs = null;
        }
        if (m_result.getErrorCount() > 0)
        {
            XQueryException first = m_result.errors.get(0);
            for (XQueryException other : m_result.errors.subList(1, m_result.errors.size()))
            {
                first.addSuppressed(other);
            }
            throw first;
        }
    }

    /** An expression standing for a part that failed to compile, so the tree stays complete. */
    protected Expression createCompileErrorExpression()
    {
        return new FirstOrderExpression(currentContext(), COMPILE_ERROR);
    }

    protected Expression createCompileErrorExpression(Expression operand)
    {
        return new FirstOrderExpression(currentContext(), COMPILE_ERROR, operand);
    }

    protected Expression createCompileErrorExpression(List<?> operands)
    {
        return new FirstOrderExpression(currentContext(), COMPILE_ERROR, operands);
    }

    private static final Operator COMPILE_ERROR = new Operator("compile-error");

    protected void notImplemented(XQueryAST node)
    {
        reportRecoverableError(node, XQueryStaticException.INVAL_EXPR.create(createLocation(node),
                new Object[] { "not implemented: " + node.getText() }));
    }

    protected Expression exprNotImplemented(XQueryAST node)
    {
        notImplemented(node);
        Expression e = createCompileErrorExpression();
        setExprAndLoc(node, e);
        return e;
    }

    protected void hofNotSupported(XQueryAST node)
    {
        reportRecoverableError(node, XQueryStaticException.INVAL_EXPR.create(createLocation(node),
                new Object[] { "higher-order functions are not supported" }));
    }

    protected Expression exprHofNotSupported(XQueryAST node)
    {
        hofNotSupported(node);
        Expression e = createCompileErrorExpression();
        setExprAndLoc(node, e);
        return e;
    }

    /** Ties what the node compiled to to the node; an expression also gets the node's position. */
    protected void setExprAndLoc(XQueryAST node, Object compiled)
    {
        if (node != null && compiled instanceof Expression)
        {
            Expression expression = (Expression) compiled;
            node.setExpression(expression);
            if (expression.getSourceLocation() == null)
            {
                expression.setSourceLocation(createLocation(node));
            }
        }
    }

    /** In debugger mode each step keeps its own position. */
    protected void makeDebugStep(Expression expression, XQueryAST node)
    {
        if (m_origCtx.isDebuggerMode() && expression != null)
        {
            expression.setSourceLocation(createLocation(node));
        }
    }

    // ---- names

    /** A function name; one with no prefix is in the default function namespace. */
    protected QNameToken resolveFunctionName(String name) throws XQueryException
    {
        String defaultNs = m_origCtx.getDefaultFunctionNamespace();
        return resolveName(name, defaultNs != null ? defaultNs : Namespace.FN.getURI());
    }

    /**
     * A name written Q{uri}local or [prefix:]local. The kind of name decides where a name with no
     * prefix goes: 0 (elements and types) the default element namespace, 5 and 6 (annotations and
     * options) the XQuery namespace, any other no namespace.
     */
    protected QNameToken resolveEQName(String name, char kind) throws XQueryException
    {
        if (name.startsWith("Q{"))
        {
            int close = name.indexOf('}');
            return new QNameToken(null, name.substring(2, close), name.substring(close + 1));
        }
        switch (kind)
        {
            case 0:
                return currentContext().getNamespaceContext().resolveQName(name);
            case 5:
            case 6:
                return resolveName(name, Namespace.XQUERY.getURI());
            default:
                return resolveName(name, null);
        }
    }

    private QNameToken resolveName(String name, String defaultNs) throws XQueryException
    {
        return currentContext().getNamespaceContext().resolveQName(name, defaultNs);
    }

    protected boolean checkNamespaceDeclarationUri(String uri, XQueryAST node)
    {
        if ("http://www.w3.org/XML/1998/namespace".equals(uri) || "http://www.w3.org/2000/xmlns/".equals(uri))
        {
            reportRecoverableError(node, XQueryStaticException.BAD_NS_PFX_TARGET.create());
            return false;
        }
        return true;
    }

    /** Binds the prefix (null: the default element namespace); binding xml or xmlns is reported. */
    protected void addNamespaceDeclaration(String prefix, XQueryAST prefixNode, String uri, XQueryAST uriNode)
    {
        if ("xml".equals(prefix) || "xmlns".equals(prefix))
        {
            reportRecoverableError(prefixNode, XQueryStaticException.BAD_NS_PFX_TARGET.create());
        }
        else if (checkNamespaceDeclarationUri(uri, uriNode))
        {
            m_origCtx.getNamespaceContext().addNamespace(prefix, uri);
        }
    }

    protected AnyURI resolveAgainstBaseURI(String uri) throws XQueryException
    {
        AnyURI base = m_origCtx.getBaseURI();
        return base != null ? base.resolve(uri) : AnyURI.of(uri);
    }

    /** The collator of the URI; an unknown collation is reported and gives null. */
    protected XQueryCollator resolveCollationLit(String uri, XQueryAST node)
    {
        try
        {
            return XQueryCollatorFactory.getCollator(resolveAgainstBaseURI(uri).serialize(), m_origCtx, createLocation(node));
        }
        catch (XQueryException e)
        {
            reportRecoverableError(node, e);
            return null;
        }
    }

    // ---- prolog

    protected void setOptionDecl(QNameToken name, String value, XQueryAST node)
    {
        m_optionDecls.put(name, value);
    }

    /**
     * Settles what had to wait for the whole prolog: references to global variables declared
     * after them are resolved now.
     */
    protected void applyPendingPrologItems()
    {
        if (m_unresolvedVarRefs != null)
        {
            for (Iterator<VariableRef> it = m_unresolvedVarRefs.iterator(); it.hasNext();)
            {
                if (m_origCtx.getVariable(it.next().getVariableName()) != null)
                {
                    it.remove();
                }
            }
        }
    }

    protected void checkGlobalVariableName(QNameToken name) throws XQueryException
    {
        if (m_origCtx.getVariable(name) != null)
        {
            throw XQueryStaticException.DUP_GLOBAL_VAR.create(new Object[] { Variable.toString(name) });
        }
    }

    protected void checkFunctionNameDecl(QNameToken name) throws XQueryException
    {
        String uri = name.getURI();
        if (uri == null || uri.isEmpty())
        {
            throw XQueryStaticException.FN_NAME_NO_NAMESPACE.create(new Object[] { name.getName() });
        }
        if (Namespace.FN.getURI().equals(uri) || Namespace.MATH.getURI().equals(uri) || Namespace.XQUERY.getURI().equals(uri))
        {
            throw XQueryStaticException.RESERVED_NS.create(name.canonicalString(), uri);
        }
    }

    protected Variable createExtVar(QNameToken name, XQueryType type, boolean assignable, boolean isPublic)
    {
        ExternalVariable v = new ExternalVariable(m_origCtx, name);
        v.setDeclaredType(type);
        v.setAssignable(assignable);
        return v;
    }

    protected void addValueForExternal(ExternalVariable variable, Expression value, boolean isDefault, XQueryAST node)
    {
        variable.setExpression(value);
    }

    /** Adds the variable to the context; one already there under the name is replaced. */
    protected void addVariable(Context context, Variable variable, XQueryAST node)
    {
        try
        {
            context.addVariable(variable, true);
        }
        catch (XQueryException e)
        {
            reportRecoverableError(node, e);
        }
        setExprAndLoc(node, variable);
    }

    /** Adds the variable to the context; one already declared there under the name is the given error. */
    protected void addVariable(Context context, Variable variable, XQueryAST node, ErrorCode duplicate)
    {
        Variable old = context.getVariable(variable.getName());
        if (old != null && old != variable && old.getContext() == context)
        {
            reportRecoverableError(node, duplicate.create(createLocation(node), new Object[] { Variable.toString(variable.getName()) }));
        }
        addVariable(context, variable, node);
    }

    protected Routine createRoutine(QNameToken name, Signature signature, ExpressionCategory category, ImplementationDetails details,
            Map<QNameToken, String> options, OXQCAnnotations annotations, XQuerySourceLocation location)
    {
        return new Routine(name, signature, category, details, location);
    }

    protected UserDefinedFunction createUserDefinedFunction(QNameToken name, Signature signature, ExpressionCategory category,
            List<?> parameters, Expression body, Map<QNameToken, String> options, OXQCAnnotations annotations,
            XQuerySourceLocation location)
    {
        return new UserDefinedFunction(name, signature, category, new XQueryImplementationDetails(parameters, body), location);
    }

    // ---- expressions

    protected Expression generateFunctionCall(String name, List<? extends Expression> args) throws XQueryException
    {
        return new FirstOrderExpression(currentContext(), new Operator(resolveFunctionName(name).canonicalString()), args);
    }

    /** The start of a path: the root of the context item's tree for '/' and '//', nothing for a relative path. */
    protected List<Expression> compilePathExpr1(XQueryAST pathExpr, int axis)
    {
        List<Expression> first = new ArrayList<Expression>();
        if (axis != 0)
        {
            first.add(new FirstOrderExpression(currentContext(), ROOT, searchContextItem(pathExpr)));
            if (axis == XQueryCompiler.SLASH_SLASH)
            {
                first.add(new FirstOrderExpression(currentContext(), CompilerConstants.DESCENDANT_OR_SELF, first.get(0)));
            }
        }
        return first;
    }

    private static final Operator ROOT = new Operator("root");

    protected Expression compilePathExpr2(XQueryAST pathExpr, List<Expression> firstStep, Expression relative)
    {
        Expression result = firstStep.isEmpty() ? relative : firstStep.get(firstStep.size() - 1);
        if (!firstStep.isEmpty() && relative != null)
        {
            result = new FirstOrderExpression(currentContext(), CompilerConstants.SORT_DOCORDER, result, relative);
        }
        setExprAndLoc(pathExpr, result);
        return result;
    }

    /** Both operands in document order, then intersected or excepted. */
    protected Expression createIntersectOrExceptExpr(Expression arg1, Expression arg2, Operator op, Context context,
            XQuerySourceLocation location)
    {
        if (arg1 == null || arg2 == null || op == null)
        {
            return createCompileErrorExpression();
        }
        Expression result = new FirstOrderExpression(context, op,
                new FirstOrderExpression(context, CompilerConstants.SORT_DOCORDER, arg1),
                new FirstOrderExpression(context, CompilerConstants.SORT_DOCORDER, arg2));
        result.setSourceLocation(location);
        return result;
    }

    protected Expression nodeTestExpr(XQueryAST node, Operator axis, NodeTest test)
    {
        Expression e = new FirstOrderExpression(currentContext(), axis, searchContextItem(node), test);
        setExprAndLoc(node, e);
        return e;
    }

    protected Expression kindTestExpr(XQueryAST node, Operator axis, NodeTypeTest kind, QNameToken name)
    {
        return kindTestExpr(node, axis, kind, name, null, false, false, null);
    }

    protected Expression kindTestExpr(XQueryAST node, Operator axis, NodeTypeTest kind, QNameToken name, XQueryType type)
    {
        return kindTestExpr(node, axis, kind, name, type, false, false, null);
    }

    protected Expression kindTestExpr(XQueryAST node, Operator axis, NodeTypeTest kind, QNameToken name, XQueryType type,
            boolean nillable)
    {
        return kindTestExpr(node, axis, kind, name, type, nillable, false, null);
    }

    protected Expression kindTestExpr(XQueryAST node, Operator axis, NodeTypeTest kind, QNameToken name, XQueryType type,
            boolean nillable, boolean inDocument, XQueryType substitutionGroup)
    {
        NodeTest test = new NodeTest(kind, name == null ? new NameTest(3, null, null) : new NameTest(name));
        return nodeTestExpr(node, axis, test);
    }

    // ---- direct constructors

    protected String concat(List<String> chars)
    {
        StringBuilder sb = new StringBuilder();
        for (String s : chars)
        {
            sb.append(s);
        }
        return sb.toString();
    }

    protected boolean allTrue(List<Boolean> flags)
    {
        for (Boolean b : flags)
        {
            if (!b)
            {
                return false;
            }
        }
        return true;
    }

    /** Attribute value normalization: each whitespace character that was written literally becomes a space. */
    protected String normalizeAttributeValue(List<String> chars, List<Boolean> isWhitespace)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chars.size(); i++)
        {
            sb.append(isWhitespace.get(i) ? " " : chars.get(i));
        }
        return sb.toString();
    }

    protected boolean warnUntypedAtomicInNodeConstr()
    {
        return m_origCtx.getWarningListener() != null;
    }

    protected List<Object> getTempQueue()
    {
        return m_tempQueue;
    }

    // ---- scripting extension

    protected Label createNewLabel()
    {
        return new Label(++m_labelCounter);
    }

    /** A routine that does not end with a return gets one that returns the empty sequence. */
    protected void addReturnIfNecessary(List<Instruction> block, XQuerySourceLocation location)
    {
        if (block.isEmpty() || block.get(block.size() - 1).getInstructionKind() != Return.KIND)
        {
            Return r = new Return(new ExpressionHandle(oracle.xml.xquery.compiler.CompilerTools.generateEmptySeqExpr(m_origCtx)));
            r.setSourceLocation(location);
            block.add(r);
        }
    }

    protected List<Variable> getMutableVariablesFromOrigContext()
    {
        List<Variable> vars = new ArrayList<Variable>();
        for (Variable v : m_xqseDeclaredVars)
        {
            if (v instanceof MutableVariable)
            {
                vars.add(v);
            }
        }
        return vars;
    }

    /** The routine that runs a try/catch expression, with the locals that a call to it passes (its parameters). */
    protected Pair<Routine, List<?>> createTryCatchRoutine(Expression body, List<TryCatchImplementationDetails.CatchClause> catchClauses,
            List<?> variables, boolean hasErrors, XQuerySourceLocation location)
    {
        TryCatchImplementationDetails details = new TryCatchImplementationDetails(body, catchClauses);
        details.setHasErrors(hasErrors);
        QNameToken name = oracle.xml.xquery.compiler.CompilerTools.newVariableName('t');
        Routine routine = new Routine(name, new Signature(new Pair<Object, Object>(variables, null), null),
                ExpressionCategory.SIMPLE, details, location);
        return new Pair<Routine, List<?>>(routine, variables);
    }
}
