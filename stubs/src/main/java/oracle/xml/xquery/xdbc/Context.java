// Stand-in for the XQuery engine (oracle.xml.xquery.xdbc): a static context of the compiler: settings, namespaces and variables, nested in its parent.
package oracle.xml.xquery.xdbc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import oracle.xml.xquery.OXQEntityKind;
import oracle.xml.xquery.compiler.BoundarySpacePolicy;
import oracle.xml.xquery.compiler.ConstructionMode;
import oracle.xml.xquery.compiler.CopyNamespacesMode;
import oracle.xml.xquery.compiler.EmptyOrder;
import oracle.xml.xquery.compiler.ImportDeclaration;
import oracle.xml.xquery.compiler.LanguageProfile;
import oracle.xml.xquery.compiler.Ordering;
import oracle.xml.xquery.compiler.RevalidationMode;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.exceptions.XQueryWarningListener;
import oracle.xml.xquery.operators.OperatorManager;
import oracle.xml.xquery.runtime.uri.AnyURI;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.tokens.TokenFactory;
import oracle.xml.xquery.types.TypeManager;
import oracle.xml.xquery.util.Namespace;

public class Context
{
    private final Context parent;
    private final NamespaceContext namespaceContext;
    private final Map<QNameToken, Variable> variables = new LinkedHashMap<QNameToken, Variable>();
    private final Set<Variable> initializedVars = new LinkedHashSet<Variable>();
    private final Map<OXQEntityKind, List<ImportDeclaration>> imports = new HashMap<OXQEntityKind, List<ImportDeclaration>>();
    private final List<Object> externalFunctions = new ArrayList<Object>();
    private final Map<QNameToken, Object> externalVariables = new HashMap<QNameToken, Object>();
    private LanguageProfile languageProfile = LanguageProfile.XQUERY;
    private TokenFactory tokenFactory;
    private TypeManager typeManager;
    private OperatorManager operatorManager;
    private XQueryWarningListener warningListener;
    private boolean debuggerMode;
    private boolean ignoreImportLocation;
    private Ordering ordering = Ordering.ORDERED;
    private EmptyOrder emptyOrder = EmptyOrder.LEAST;
    private BoundarySpacePolicy boundarySpacePolicy = BoundarySpacePolicy.STRIP;
    private ConstructionMode constructionMode = ConstructionMode.PRESERVE;
    private CopyNamespacesMode copyNamespacesMode = CopyNamespacesMode.PRESERVE_INHERIT;
    private RevalidationMode revalidationMode = RevalidationMode.LAX;
    private String defaultCollation;
    private String defaultFunctionNamespace;
    private AnyURI baseURI;
    private Object contextItemStaticType;

    /** A root context. */
    public Context(LanguageProfile languageProfile)
    {
        this.parent = null;
        this.namespaceContext = new NamespaceContext(null);
        this.languageProfile = languageProfile;
        this.tokenFactory = new TokenFactory();
        this.typeManager = new TypeManager();
        this.operatorManager = new OperatorManager();
        this.warningListener = new XQueryWarningListener();
        namespaceContext.addNamespace("xml", "http://www.w3.org/XML/1998/namespace");
        namespaceContext.addNamespace("xs", "http://www.w3.org/2001/XMLSchema");
        namespaceContext.addNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        namespaceContext.addNamespace("local", "http://www.w3.org/2005/xquery-local-functions");
        addNamespace(Namespace.FN);
    }

    /** A context nested in the parent; the flag says whether it starts with the parent's initialized variables. */
    public Context(Context parent, boolean inheritInitialized)
    {
        this.parent = parent;
        this.namespaceContext = new NamespaceContext(parent.namespaceContext);
        this.languageProfile = parent.languageProfile;
        this.tokenFactory = parent.tokenFactory;
        this.typeManager = parent.typeManager;
        this.operatorManager = parent.operatorManager;
        this.warningListener = parent.warningListener;
        this.debuggerMode = parent.debuggerMode;
        this.ordering = parent.ordering;
        if (inheritInitialized)
        {
            initializedVars.addAll(parent.initializedVars);
        }
    }

    public Context getParent()
    {
        return parent;
    }

    public LanguageProfile getLanguageProfile()
    {
        return languageProfile;
    }

    public TokenFactory getTokenFactory()
    {
        return tokenFactory;
    }

    public TypeManager getTypeManager()
    {
        return typeManager;
    }

    public OperatorManager getOperatorManager()
    {
        return operatorManager;
    }

    public XQueryWarningListener getWarningListener()
    {
        return warningListener;
    }

    public NamespaceContext getNamespaceContext()
    {
        return namespaceContext;
    }

    public String getNamespace(String prefix)
    {
        return namespaceContext.getNamespace(prefix);
    }

    public void addNamespace(Namespace namespace)
    {
        namespaceContext.addNamespace(namespace.getPrefix(), namespace.getURI());
    }

    public boolean isDebuggerMode()
    {
        return debuggerMode;
    }

    public boolean getIgnoreImportLocation()
    {
        return ignoreImportLocation;
    }

    /** Declares the variable here; without replace, one of the name already declared here is an error. */
    public void addVariable(Variable variable, boolean replace) throws XQueryException
    {
        if (!replace && variables.containsKey(variable.getName()))
        {
            throw XQueryStaticException.INVAL_EXPR.create(new Object[] { "duplicate variable " + Variable.toString(variable.getName()) });
        }
        variables.put(variable.getName(), variable);
    }

    /** The variable of that name here or in an enclosing context, or null. */
    public Variable getVariable(QNameToken name)
    {
        Variable v = variables.get(name);
        return v != null || parent == null ? v : parent.getVariable(name);
    }

    public void xqse_setVarInitialized(Variable variable)
    {
        initializedVars.add(variable);
    }

    public boolean xqse_isVarInitialized(Variable variable)
    {
        return initializedVars.contains(variable);
    }

    public Iterator<Variable> xqse_getInitializedVars()
    {
        return initializedVars.iterator();
    }

    public void addImport(OXQEntityKind kind, ImportDeclaration declaration)
    {
        List<ImportDeclaration> list = imports.get(kind);
        if (list == null)
        {
            imports.put(kind, list = new ArrayList<ImportDeclaration>());
        }
        list.add(declaration);
    }

    public void declareExternalFunction(Object function)
    {
        externalFunctions.add(function);
    }

    public void declareExternalVariable(QNameToken name, Object type)
    {
        externalVariables.put(name, type);
    }

    public Ordering getOrdering()
    {
        return ordering;
    }

    public void setOrdering(Ordering ordering)
    {
        this.ordering = ordering;
    }

    public EmptyOrder getDefaultOrderForEmptySequences()
    {
        return emptyOrder;
    }

    public void setDefaultOrderForEmptySequences(EmptyOrder emptyOrder)
    {
        this.emptyOrder = emptyOrder;
    }

    public BoundarySpacePolicy getBoundarySpacePolicy()
    {
        return boundarySpacePolicy;
    }

    public void setBoundarySpacePolicy(BoundarySpacePolicy boundarySpacePolicy)
    {
        this.boundarySpacePolicy = boundarySpacePolicy;
    }

    public void setConstructionMode(ConstructionMode constructionMode)
    {
        this.constructionMode = constructionMode;
    }

    public void setCopyNamespacesMode(CopyNamespacesMode copyNamespacesMode)
    {
        this.copyNamespacesMode = copyNamespacesMode;
    }

    /** A prolog declares the revalidation mode once. */
    public void setRevalidationMode(RevalidationMode revalidationMode) throws XQueryException
    {
        if (revalidationModeSet)
        {
            throw XQueryStaticException.INVAL_EXPR.create(new Object[] { "XUST0003: revalidation declared twice" });
        }
        revalidationModeSet = true;
        this.revalidationMode = revalidationMode;
    }

    private boolean revalidationModeSet;

    public void setDefaultCollation(String defaultCollation)
    {
        this.defaultCollation = defaultCollation;
    }

    public void setDefaultFunctionNamespace(String defaultFunctionNamespace)
    {
        this.defaultFunctionNamespace = defaultFunctionNamespace;
    }

    public String getDefaultFunctionNamespace()
    {
        return defaultFunctionNamespace != null || parent == null ? defaultFunctionNamespace : parent.getDefaultFunctionNamespace();
    }

    public void setBaseURIContent(AnyURI baseURI)
    {
        this.baseURI = baseURI;
    }

    public AnyURI getBaseURI()
    {
        return baseURI != null || parent == null ? baseURI : parent.getBaseURI();
    }

    public void setContextItemStaticType(Object contextItemStaticType)
    {
        this.contextItemStaticType = contextItemStaticType;
    }
}
