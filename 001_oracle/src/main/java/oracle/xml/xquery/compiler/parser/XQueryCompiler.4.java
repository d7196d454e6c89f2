package oracle.xml.xquery.compiler.parser;
import oracle.xml.xquery.compiler.BoundarySpacePolicy;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.Ordering;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;

/**
 * Tree walker over the parsed XQuery AST that fills m_origCtx and m_result as it goes. Every rule
 * catches its own RecognitionException, reports it and recovers, so one bad node does not stop the
 * rest of the walk.
 */
public class XQueryCompiler extends XQueryCompilerBase
{

    /**
     * Follow sets used by error recovery, one for each rule invocation site. Their contents must
     * match the token types the grammar allows after that site.
     */
    public static final BitSet FOLLOW_VERSION_DECL_in_versionDecl311 = new BitSet( new long[]{ 4L } );

    public static final BitSet FOLLOW_VERSION_in_versionDecl326 = new BitSet( new long[]{ 0L, 0L, 35184372088832L } );

    public static final BitSet FOLLOW_stringLiteral_in_versionDecl330 = new BitSet( new long[]{ 2305843009213693960L } );

    public static final BitSet FOLLOW_ENCODING_in_versionDecl335 = new BitSet( new long[]{ 0L, 0L, 35184372088832L } );

    public static final BitSet FOLLOW_stringLiteral_in_versionDecl339 = new BitSet( new long[]{ 8L } );

    public static final BitSet FOLLOW_MAIN_MODULE_in_mainModule389 = new BitSet( new long[]{ 4L } );

    public static final BitSet FOLLOW_prolog_in_mainModule402 = new BitSet( new long[]{ 0L, 0L, 0L, 0L, 0L, 2097152L } );

    public static final BitSet FOLLOW_queryBody_in_mainModule406 = new BitSet( new long[]{ 8L } );

    public static final BitSet FOLLOW_LIBRARY_MODULE_in_libraryModule443 = new BitSet( new long[]{ 4L } );

    public static final BitSet FOLLOW_moduleDecl_in_libraryModule471 = new BitSet( new long[]{ 8L, 0L, 0L, 0L, 0L, 262144L } );

    public static final BitSet FOLLOW_prolog_in_libraryModule473 = new BitSet( new long[]{ 8L } );

    public static final BitSet FOLLOW_MODULE_DECL_in_moduleDecl507 = new BitSet( new long[]{ 4L } );

    public static final BitSet FOLLOW_ncName_in_moduleDecl511 = new BitSet( new long[]{ 0L, 0L, 35184372088832L } );

    public static final BitSet FOLLOW_uriLiteral_in_moduleDecl515 = new BitSet( new long[]{ 8L } );

    public static final BitSet FOLLOW_PROLOG_in_prolog547 = new BitSet( new long[]{ 4L } );

    public static final BitSet FOLLOW_setter_in_prolog562 = 
        new BitSet( new long[]{ 8L, 0L, 0L, 576460752303423488L, 5764748260554375168L, 
        108649342117740546L, 0L, 0L, 0L, 0L, 5497558138880L } );

    public static final BitSet FOLLOW_xquery_import_in_prolog566 = 
        new BitSet( new long[]{ 8L, 0L, 0L, 576460752303423488L, 5764748260554375168L, 
        108649342117740546L, 0L, 0L, 0L, 0L, 5497558138880L } );

    public static final BitSet FOLLOW_contextItemDecl_in_prolog614 = 
        new BitSet( new long[]{ 8L, 0L, 0L, 0L, 140737488355328L, 72620543991480322L, 0L, 
        0L, 0L, 0L, 1099511627776L } );

    public static final BitSet FOLLOW_annotatedDecl_in_prolog634 = 
        new BitSet( new long[]{ 8L, 0L, 0L, 0L, 140737488355328L, 72620543991480322L, 0L, 
        0L, 0L, 0L, 1099511627776L } );

    public static final BitSet FOLLOW_xqse_functionDecl_in_prolog654 = 
        new BitSet( new long[]{ 8L, 0L, 0L, 0L, 140737488355328L, 72620543991480322L, 0L, 
        0L, 0L, 0L, 1099511627776L } );

    public static final BitSet FOLLOW_xqse_procedureDecl_in_prolog674 = 
        new BitSet( new long[]{ 8L, 0L, 0L, 0L, 140737488355328L, 72620543991480322L, 0L, 
        0L, 0L, 0L, 1099511627776L } );

    public static final BitSet FOLLOW_optionDecl_in_prolog694 = 
        new BitSet( new long[]{ 8L, 0L, 0L, 0L, 140737488355328L, 72620543991480322L, 0L, 
        0L, 0L, 0L, 1099511627776L } );

    public static final BitSet FOLLOW_baseURIDecl_in_setter751 = 
        new BitSet( new long[]{ 2L } );

    public static final BitSet FOLLOW_constructionDecl_in_setter761 = 
        new BitSet( new long[]{ 2L } );

    public static final BitSet FOLLOW_defaultCollationDecl_in_setter771 = 
        new BitSet( new long[]{ 2L } );

    public static final BitSet FOLLOW_defaultNamespaceDecl_in_setter781 = 
        new BitSet( new long[]{ 2L } );

    public static final BitSet FOLLOW_orderingModeDecl_in_setter791 = 
        new BitSet( new long[]{ 2L } );

    public static final BitSet FOLLOW_namespaceDecl_in_setter801 = 
        new BitSet( new long[]{ 2L } );

    public static final BitSet FOLLOW_boundarySpaceDecl_in_setter811 = 
        new BitSet( new long[]{ 2L } );

    public static final BitSet FOLLOW_emptyOrderDecl_in_setter821 = 
        new BitSet( new long[]{ 2L } );

    public static final BitSet FOLLOW_copyNamespacesDecl_in_setter831 = 
        new BitSet( new long[]{ 2L } );

    // versionDecl : ^( VERSION_DECL ( VERSION stringLiteral )? ( ENCODING stringLiteral )? )
    public final void versionDecl() throws RecognitionException
    {
        try
        {
            match( input, 371, FOLLOW_VERSION_DECL_in_versionDecl311 );

            // 2 opens and 3 closes a tree level
            if ( input.LA( 1 ) == 2 )
            {
                match( input, 2, null );

                if ( input.LA( 1 ) == 195 )
                {
                    match( input, 195, FOLLOW_VERSION_in_versionDecl326 );

                    // Each pushFollow must be paired with the state._fsp decrement after the call
                    // returns. A missed pop leaves the follow stack unbalanced for later recovery.
                    pushFollow( FOLLOW_stringLiteral_in_versionDecl330 );

                    stringLiteral();

                    state._fsp--;
                }

                if ( input.LA( 1 ) == 61 )
                {
                    match( input, 61, FOLLOW_ENCODING_in_versionDecl335 );

                    pushFollow( FOLLOW_stringLiteral_in_versionDecl339 );

                    stringLiteral();

                    state._fsp--;
                }

                match( input, 3, null );
            }
        }

        catch ( RecognitionException e )
        {

            reportError( e );

            recover( input, e );
        }

        return;

    }

    // mainModule : ^( MAIN_MODULE prolog queryBody )
    public final void mainModule() throws RecognitionException
    {
        Expression expression = null;

        try
        {
            match( input, 314, FOLLOW_MAIN_MODULE_in_mainModule389 );

            // The children are optional here. Without them, queryBody is never walked and
            // expression stays null.
            if ( input.LA( 1 ) == 2 )
            {
                match( input, 2, null );

                // The prolog is walked before the query body so the static context is complete
                // when the body is compiled.
                pushFollow( FOLLOW_prolog_in_mainModule402 );

                prolog();

                state._fsp--;

                pushFollow( FOLLOW_queryBody_in_mainModule406 );

                expression = queryBody();

                state._fsp--;

                match( input, 3, null );
            }

            // The ordering is read from m_origCtx only after the prolog has been walked, so it
            // reflects the context as the prolog left it. Only an UNORDERED context adds the
            // annotation.
            if ( m_origCtx.getOrdering() == Ordering.UNORDERED )
            {
                expression.putAnnotation( "ignoresOrder", Boolean.TRUE );
            }
            // The result expression is published only after the ordering annotation has been
            // applied.
            m_result.m_expression = expression;
        }

        catch ( RecognitionException e )
        {

            reportError( e );

            recover( input, e );
        }

        return;

    }

    // libraryModule : ^( LIBRARY_MODULE moduleDecl prolog )
    public final void libraryModule() throws RecognitionException
    {
        try
        {
            match( input, 313, FOLLOW_LIBRARY_MODULE_in_libraryModule443 );

            // Set before the children are walked, so moduleDecl and the prolog see they are inside
            // a library module.
            m_inLibraryModule = true;

            // Unlike mainModule, the children are required here. A LIBRARY_MODULE node without
            // them raises a recognition error, which is caught below.
            match( input, 2, null );

            pushFollow( FOLLOW_moduleDecl_in_libraryModule471 );

            moduleDecl();

            state._fsp--;

            pushFollow( FOLLOW_prolog_in_libraryModule473 );

            prolog();

            state._fsp--;

            match( input, 3, null );
        }

        catch ( RecognitionException e )
        {

            reportError( e );

            recover( input, e );
        }

        return;

    }

    // moduleDecl : ^( MODULE_DECL ncName uriLiteral )
    public final void moduleDecl() throws RecognitionException
    {

        XQueryCompiler.ncName_return ncName1 = null;


        XQueryCompiler.uriLiteral_return uriLiteral2 = null;


        try
        {

            match( input, 315, XQueryCompiler.FOLLOW_MODULE_DECL_in_moduleDecl507 );

            match( input, 2, null );

            pushFollow( XQueryCompiler.FOLLOW_ncName_in_moduleDecl511 );

            ncName1 = ncName();

            state._fsp--;


            pushFollow( XQueryCompiler.FOLLOW_uriLiteral_in_moduleDecl515 );

            uriLiteral2 = uriLiteral();

            state._fsp--;


            match( input, 3, null );


            String uri = uriLiteral2 != null ? uriLiteral2.result : null;
            // A null URI skips the declaration silently, with no namespace bound and no module
            // namespace recorded. An empty URI is reported but also binds nothing.
            if ( uri != null )
            {
                // A module may not declare an empty target namespace
                if ( uri.isEmpty() )
                {
                    // The error is recoverable: the walk continues and the module keeps no target
                    // namespace.
                    reportRecoverableError( ( uriLiteral2 != null ? ( XQueryAST ) uriLiteral2.start : null ),
                                            XQueryStaticException.MOD_EMPTY_TARGET_NS.create(
                                                createLocation( uriLiteral2 != null ? ( XQueryAST ) uriLiteral2.start : null ),
                                                new Object[0] ) );
                }
                else
                {
                    addNamespaceDeclaration( ncName1 != null ? ncName1.result : null,
                                             ( ncName1 != null ? ( XQueryAST ) ncName1.start : null ), uri,
                                             ( uriLiteral2 != null ? ( XQueryAST ) uriLiteral2.start : null ) );
                    // Set only for a non-empty URI, after the prefix has been bound.
                    m_result.m_moduleNamespaceURI = uri;
                }
            }

        }

        catch ( RecognitionException e )
        {

            reportError( e );

            recover( input, e );
        }

        return;

    }

    // prolog : ( ^( PROLOG ( setter | xquery_import )* ( contextItemDecl | annotatedDecl | xqse_functionDecl | xqse_procedureDecl | optionDecl )* ) )?
    public final void prolog() throws RecognitionException
    {

        XQueryAST prologNode = null;


        try
        {

            // The prolog is optional. If the current node is not PROLOG, nothing is consumed and
            // prologNode stays null.
            if ( input.LA( 1 ) == 338 )
            {

                prologNode = ( XQueryAST ) match( input, 338, XQueryCompiler.FOLLOW_PROLOG_in_prolog547 );

                if ( input.LA( 1 ) == 2 )
                {
                    match( input, 2, null );

                    // The token lists in both loops must stay in step with the dispatch in setter,
                    // xquery_import and annotatedDecl. A token added there but not here ends the
                    // loop early, and the closing match then fails on it.
                    loop1:
                    do
                    {
                        // 3 is the exit value: the first token that is neither a setter nor an
                        // import ends the loop.
                        int alt1 = 3;
                        switch ( input.LA( 1 ) )
                        {

                            case 251:
                            case 272:
                            case 274:
                            case 277:
                            case 278:
                            case 279:
                            case 280:
                            case 318:
                            case 345:
                            case 375:
                            case 682:
                            {
                                alt1 = 1;
                            }
                            break;

                            case 316:
                            case 350:
                            {
                                alt1 = 2;
                            }
                            break;

                        }

                        switch ( alt1 )
                        {

                            case 1:
                            {

                                pushFollow( XQueryCompiler.FOLLOW_setter_in_prolog562 );

                                setter();

                                state._fsp--;

                            }
                            break;

                            case 2:
                            {

                                pushFollow( XQueryCompiler.FOLLOW_xquery_import_in_prolog566 );

                                xquery_import();

                                state._fsp--;

                            }
                            break;

                            default:
                            break loop1;
                        }
                    } while ( true );


                    // Runs once, after every setter and import and before any declaration is
                    // walked, so each declaration sees their combined effect. Moving it into
                    // either loop would apply the pending items once per item or only after the
                    // declarations.
                    applyPendingPrologItems();

                    // Setters and imports must all come before the first declaration. A setter
                    // that follows a declaration ends this loop, and the closing match then raises
                    // a recognition error.
                    loop2:
                    do
                    {
                        // 6 is the exit value: the first token that is not a declaration ends the
                        // loop.
                        int alt2 = 6;
                        switch ( input.LA( 1 ) )
                        {

                            case 680:
                            {
                                alt2 = 1;
                            }
                            break;

                            case 303:
                            case 369:
                            {
                                alt2 = 2;
                            }
                            break;

                            case 376:
                            {
                                alt2 = 3;
                            }
                            break;

                            case 337:
                            {
                                alt2 = 4;
                            }
                            break;

                            case 321:
                            {
                                alt2 = 5;
                            }
                            break;

                        }

                        switch ( alt2 )
                        {

                            case 1:
                            {

                                pushFollow( XQueryCompiler.FOLLOW_contextItemDecl_in_prolog614 );

                                contextItemDecl();

                                state._fsp--;

                            }
                            break;

                            case 2:
                            {

                                pushFollow( XQueryCompiler.FOLLOW_annotatedDecl_in_prolog634 );

                                annotatedDecl();

                                state._fsp--;

                            }
                            break;

                            case 3:
                            {

                                pushFollow( XQueryCompiler.FOLLOW_xqse_functionDecl_in_prolog654 );

                                xqse_functionDecl();

                                state._fsp--;

                            }
                            break;

                            case 4:
                            {

                                pushFollow( XQueryCompiler.FOLLOW_xqse_procedureDecl_in_prolog674 );

                                xqse_procedureDecl();

                                state._fsp--;

                            }
                            break;

                            case 5:
                            {

                                pushFollow( XQueryCompiler.FOLLOW_optionDecl_in_prolog694 );

                                optionDecl();

                                state._fsp--;

                            }
                            break;

                            default:
                            break loop2;
                        }
                    } while ( true );


                    match( input, 3, null );
                }

            }

            // Without a prolog node the pending items still have to be applied
            if ( prologNode == null )
            {
                applyPendingPrologItems();
            }

        }

        catch ( RecognitionException e )
        {

            reportError( e );

            recover( input, e );
        }

        return;

    }

    // setter : ( defaultNamespaceDecl | baseURIDecl | constructionDecl | orderingModeDecl | emptyOrderDecl | copyNamespacesDecl | boundarySpaceDecl | namespaceDecl | defaultCollationDecl | decimalFormatDecl | revalidationDecl )
    public final void setter() throws RecognitionException
    {

        try
        {

            // The alternatives are numbered in grammar order, not in token or field order. Each
            // case number must match the one assigned in the first switch.
            int alt3 = 11;
            switch ( input.LA( 1 ) )
            {

                case 279:
                {
                    alt3 = 1;
                }
                break;

                case 251:
                {
                    alt3 = 2;
                }
                break;

                case 272:
                {
                    alt3 = 3;
                }
                break;

                case 280:
                {
                    alt3 = 4;
                }
                break;

                case 278:
                {
                    alt3 = 5;
                }
                break;

                case 274:
                {
                    alt3 = 6;
                }
                break;

                case 375:
                {
                    alt3 = 7;
                }
                break;

                case 318:
                {
                    alt3 = 8;
                }
                break;

                case 277:
                {
                    alt3 = 9;
                }
                break;

                case 682:
                {
                    alt3 = 10;
                }
                break;

                case 345:
                {
                    alt3 = 11;
                }
                break;

                // The exception is caught by this method's own handler. An unknown token is
                // therefore reported and recovered here, not passed on to prolog.
                default:
                NoViableAltException nvae =
                    new NoViableAltException( "", 8, 0, input );

                throw nvae;

            }

            switch ( alt3 )
            {

                case 1:
                {

                    pushFollow( FOLLOW_defaultNamespaceDecl_in_setter781 );

                    defaultNamespaceDecl();

                    state._fsp--;

                }
                break;

                case 2:
                {

                    pushFollow( FOLLOW_baseURIDecl_in_setter751 );

                    baseURIDecl();

                    state._fsp--;

                }
                break;

                case 3:
                {

                    pushFollow( FOLLOW_constructionDecl_in_setter761 );

                    constructionDecl();

                    state._fsp--;

                }
                break;

                case 4:
                {

                    pushFollow( FOLLOW_orderingModeDecl_in_setter791 );

                    orderingModeDecl();

                    state._fsp--;

                }
                break;

                case 5:
                {

                    pushFollow( FOLLOW_emptyOrderDecl_in_setter821 );

                    emptyOrderDecl();

                    state._fsp--;

                }
                break;

                case 6:
                {

                    pushFollow( FOLLOW_copyNamespacesDecl_in_setter831 );

                    copyNamespacesDecl();

                    state._fsp--;

                }
                break;

                case 7:
                {

                    pushFollow( FOLLOW_boundarySpaceDecl_in_setter811 );

                    boundarySpaceDecl();

                    state._fsp--;

                }
                break;

                case 8:
                {

                    pushFollow( FOLLOW_namespaceDecl_in_setter801 );

                    namespaceDecl();

                    state._fsp--;

                }
                break;

                case 9:
                {

                    pushFollow( FOLLOW_defaultCollationDecl_in_setter771 );

                    defaultCollationDecl();

                    state._fsp--;

                }
                break;

                case 10:
                {

                    pushFollow( FOLLOW_decimalFormatDecl_in_setter841 );

                    decimalFormatDecl();

                    state._fsp--;

                }
                break;

                case 11:
                {

                    pushFollow( FOLLOW_revalidationDecl_in_setter851 );

                    revalidationDecl();

                    state._fsp--;

                }
                break;

            }

        }

        catch ( RecognitionException e )
        {

            reportError( e );

            recover( input, e );
        }

        return;

    }

    // xquery_import : ( moduleImport | schemaImport )
    public final void xquery_import() throws RecognitionException
    {

        try
        {

            int alt4 = 2;
            int LA4_0 = input.LA( 1 );

            // 316 selects a module import and 350 a schema import. They must match case 2 of loop1
            // in prolog.
            if ( LA4_0 == 316 )
            {
                alt4 = 1;
            }
            else if ( LA4_0 == 350 )
            {
                alt4 = 2;
            }
            else
            {

                NoViableAltException nvae =
                    new NoViableAltException( "", 9, 0, input );

                throw nvae;

            }
            switch ( alt4 )
            {

                case 1:
                {

                    pushFollow( FOLLOW_moduleImport_in_xquery_import872 );

                    moduleImport();

                    state._fsp--;

                }
                break;

                case 2:
                {

                    pushFollow( FOLLOW_schemaImport_in_xquery_import876 );

                    schemaImport();

                    state._fsp--;

                }
                break;

            }

        }

        catch ( RecognitionException e )
        {

            reportError( e );

            recover( input, e );
        }

        return;

    }

    // namespaceDecl : ^( NAMESPACE_DECL ncName uriLiteral )
    public final void namespaceDecl() throws RecognitionException
    {

        XQueryCompiler.ncName_return ncName21 = null;


        XQueryCompiler.uriLiteral_return uriLiteral22 = null;


        try
        {

            match( input, 318, FOLLOW_NAMESPACE_DECL_in_namespaceDecl902 );

            match( input, 2, null );

            pushFollow( FOLLOW_ncName_in_namespaceDecl906 );

            ncName21 = ncName();

            state._fsp--;


            pushFollow( FOLLOW_uriLiteral_in_namespaceDecl910 );

            uriLiteral22 = uriLiteral();

            state._fsp--;


            match( input, 3, null );


            String uri = uriLiteral22 != null ? uriLiteral22.result : null;
            // Unlike moduleDecl, an empty URI is passed on to addNamespaceDeclaration without a
            // check here. A null URI skips the binding.
            if ( uri != null )
            {
                addNamespaceDeclaration( ncName21 != null ? ncName21.result : null,
                                         ( ncName21 != null ? ( XQueryAST ) ncName21.start : null ), uri,
                                         ( uriLiteral22 != null ? ( XQueryAST ) uriLiteral22.start : null ) );
            }

        }

        catch ( RecognitionException e )
        {

            reportError( e );

            recover( input, e );
        }

        return;

    }

    // boundarySpaceDecl : ^( XMLSPACE_DECL preserveOrStrip )
    public final void boundarySpaceDecl() throws RecognitionException
    {

        int preserveOrStrip24 = 0;


        try
        {

            XQueryAST XMLSPACE_DECL23StartLocation =
                ( XQueryAST ) match( input, 375, FOLLOW_XMLSPACE_DECL_in_boundarySpaceDecl946 );

            match( input, 2, null );

            pushFollow( FOLLOW_preserveOrStrip_in_boundarySpaceDecl950 );

            preserveOrStrip24 = preserveOrStrip();

            state._fsp--;

            match( input, 3, null );


            /*  Multiple boundary space declarations result in a
             *  static error; the last declaration still takes effect.
             */
            if ( m_setBoundarySpace )
            {
                reportRecoverableError( XMLSPACE_DECL23StartLocation,
                                        addSourceLocationTo( XQueryStaticException.MULT_BOUNDARY_SPACE_DECL.create(
                                        ),
                                                             XMLSPACE_DECL23StartLocation ) );
            }
            // The flag is set only after the check, so the first declaration is not reported.
            // Every later one is reported and still overrides the policy.
            m_setBoundarySpace = true;
            // A result of 172 selects STRIP. Any other value selects PRESERVE, including the
            // initial 0 if nothing was assigned.
            m_origCtx.setBoundarySpacePolicy( preserveOrStrip24 ==
                                              172 ? BoundarySpacePolicy.STRIP
                                              : BoundarySpacePolicy.PRESERVE );

        }

        catch ( RecognitionException e )
        {

            reportError( e );

            recover( input, e );
        }

        return;

    }

    // defaultNamespaceDecl : ^( DEFAULT_NAMESPACE_DECL ( ELEMENT | FUNCTION ) uriLiteral )
    public final void defaultNamespaceDecl() throws RecognitionException
    {

        // The variable holds the ELEMENT node, not a boundary position.
        XQueryAST boundaryStartLoc = null; // != null means element

        XQueryCompiler.uriLiteral_return uriLiteral27 = null;


        try
        {

            match( input, 279, FOLLOW_DEFAULT_NAMESPACE_DECL_in_defaultNamespaceDecl991 );

            match( input, 2, null );

            int alt5 = 2;
            int LA5_0 = input.LA( 1 );

            if ( LA5_0 == 56 )
            {
                alt5 = 1;
            }
            else if ( LA5_0 == 75 )
            {
                alt5 = 2;
            }
            else
            {

                NoViableAltException nvae =
                    new NoViableAltException( "", 10, 0, input );

                throw nvae;

            }
            switch ( alt5 )
            {

                case 1:
                {

                    boundaryStartLoc = ( XQueryAST ) match( input, 56, FOLLOW_ELEMENT_in_defaultNamespaceDecl996 );

                }
                break;

                case 2:
                {

                    match( input, 75, FOLLOW_FUNCTION_in_defaultNamespaceDecl1000 );

                }
                break;

            }


            // The literal is walked for either form. Only the branch taken above decides which
            // default it sets.
            pushFollow( FOLLOW_uriLiteral_in_defaultNamespaceDecl1005 );

            uriLiteral27 = uriLiteral();

            state._fsp--;


            match( input, 3, null );


            /*  Multiple default namespace declarations will result in a
             *  static error.
             */
            String uri = uriLiteral27 != null ? uriLiteral27.result : null;
            if ( uri != null )
            {
                // The URI is checked before the duplicate test, so a bad URI in a repeated
                // declaration is reported first.
                checkNamespaceDeclarationUri( uri,
                                              ( uriLiteral27 != null ? ( XQueryAST ) uriLiteral27.start : null ) );

                try
                {
                    // With the ELEMENT form the default element namespace is stored as a binding
                    // with a null prefix. The FUNCTION form only sets the default function
                    // namespace. Separate flags allow one declaration of each kind.
                    if ( boundaryStartLoc != null )
                    {
                        // The throw comes before the update, so a repeated declaration is reported
                        // and the first one stays in effect. Boundary space declarations do the
                        // opposite.
                        if ( m_setDefaultElementNamespace )
                            throw XQueryStaticException.MULT_DEF_NS_DECL.create();
                        m_origCtx.getNamespaceContext().addNamespace( null, uri );
                        m_setDefaultElementNamespace = true;
                    }
                    else
                    {
                        if ( m_setDefaultFunctionNamespace )
                            throw XQueryStaticException.MULT_DEF_NS_DECL.create();
                        m_origCtx.setDefaultFunctionNamespace( uri );
                        m_setDefaultFunctionNamespace = true;
                    }
                }
                catch ( XQueryException xqe )
                {
                    // This also reports any XQueryException raised while adding the namespace or
                    // setting the function namespace. The error is tied to the URI literal's node,
                    // and the walk goes on.
                    reportRecoverableError( ( uriLiteral27 != null ? ( XQueryAST ) uriLiteral27.start : null ),
                                            addSourceLocationTo( xqe,
                                                                 ( uriLiteral27 !=
                                                                   null ? ( XQueryAST ) uriLiteral27.start : null ) ) );
                }
            }

        }

        catch ( RecognitionException e )
        {

            reportError( e );

            recover( input, e );
        }

        return;

    }

    // annotatedDecl : ( varDecl | functionDecl )
    public final void annotatedDecl() throws RecognitionException
    {

        try
        {

            int alt6 = 2;
            int LA6_0 = input.LA( 1 );

            // 369 selects a variable and 303 a function. They must match case 2 of loop2 in
            // prolog.
            if ( LA6_0 == 369 )
            {
                alt6 = 1;
            }
            else if ( LA6_0 == 303 )
            {
                alt6 = 2;
            }
            else
            {

                NoViableAltException nvae =
                    new NoViableAltException( "", 11, 0, input );

                throw nvae;

            }
            switch ( alt6 )
            {

                case 1:
                {

                    pushFollow( FOLLOW_varDecl_in_annotatedDecl1031 );

                    varDecl();

                    state._fsp--;

                }
                break;

                case 2:
                {

                    pushFollow( FOLLOW_functionDecl_in_annotatedDecl1035 );

                    functionDecl();

                    state._fsp--;

                }
                break;

            }

        }

        catch ( RecognitionException e )
        {

            reportError( e );

            recover( input, e );
        }

        return;

    }

    /**
     * result may be null when the rule recovered from an error. start is the AST node used for
     * error locations.
     */
    public static class ncName_return extends TreeRuleReturnScope
    {
        public String result;
    }

    /**
     * result may be null when the rule recovered from an error. Callers check it before use. start
     * locates errors.
     */
    public static class uriLiteral_return extends TreeRuleReturnScope
    {
        public String result;
    }
}
