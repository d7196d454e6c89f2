package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;

import oracle.xml.xquery.OXQEntityKind;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.ExternalVariable;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.ImportDeclaration;
import oracle.xml.xquery.compiler.LanguageProfile;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.MismatchedSetException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.runtime.collation.XQueryCollatorFactory;
import oracle.xml.xquery.runtime.uri.AnyURI;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.util.Pair;
import oracle.xml.xquery.xqjimpl.OXQCAnnotations;
import oracle.xml.xquery.xqjimpl.OXQCXQuerySequenceType;

/**
 * Tree walker over prolog declarations. Each rule records its effect in m_origCtx or m_result and
 * reports semantic problems as recoverable errors, so one run can report several of them.
 */
@SuppressWarnings("unchecked")
public class XQueryCompiler extends XQueryCompilerBase {
  /**
   * FOLLOW sets for ANTLR error recovery. Each is pushed before the named sub-rule and popped
   * right after, and its bits are token numbers, so they must stay in step with the token
   * vocabulary.
   */
  public static final BitSet FOLLOW_DEFAULT_COLLATION_DECL_in_defaultCollationDecl1624 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_stringLiteral_in_defaultCollationDecl1628 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_BASE_URI_DECL_in_baseURIDecl1659 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_uriLiteral_in_baseURIDecl1663 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_SCHEMA_IMPORT_in_schemaImport1700 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_DEFAULT_in_schemaImport1705 = new BitSet(new long[]{0x0000000000000000L, 0x0000000000000000L, 0x0000200000000000L});
  public static final BitSet FOLLOW_ncName_in_schemaImport1711 = new BitSet(new long[]{0x0000000000000000L, 0x0000000000000000L, 0x0000200000000000L});
  public static final BitSet FOLLOW_uriLiteral_in_schemaImport1726 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000200000000000L});
  public static final BitSet FOLLOW_uriLiteralToList_in_schemaImport1737 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000200000000000L});
  public static final BitSet FOLLOW_MODULE_IMPORT_in_moduleImport1776 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_ncName_in_moduleImport1781 = new BitSet(new long[]{0x0000000000000000L, 0x0000000000000000L, 0x0000200000000000L});
  public static final BitSet FOLLOW_uriLiteral_in_moduleImport1796 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000200000000000L});
  public static final BitSet FOLLOW_uriLiteralToList_in_moduleImport1807 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000200000000000L});
  public static final BitSet FOLLOW_VAR_DECL_in_varDecl1847 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_annotations_in_varDecl1860 = new BitSet(new long[]{0x0000000000001000L, 0x0000000000000000L, 0x4000000000000000L, 0x0000000000000000L, 0x0000000000000000L, 0x0004000000000000L});
  public static final BitSet FOLLOW_varRefTypeDecl_in_varDecl1894 = new BitSet(new long[]{18120501649998896L, 536871682L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
  public static final BitSet FOLLOW_exprSingle_in_varDecl1908 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_EXTERNAL_in_varDecl1915 = new BitSet(new long[]{18120501649998904L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
  public static final BitSet FOLLOW_exprSingle_in_varDecl1920 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_assignedVarRef_in_varRefTypeDecl1960 = new BitSet(new long[]{0x0000000000000002L, 0x0000000000000000L, 0x0000000000000000L, 0x0000000000000000L, 0x0000000000000000L, 0x0000010000000000L});
  public static final BitSet FOLLOW_typeDeclaration_in_varRefTypeDecl1965 = new BitSet(new long[]{0x0000000000000002L});

  public final void defaultCollationDecl()
                             throws RecognitionException
  {
    stringLiteral_return defCollation = null;


    try
    {
      match(this.input,
            277,
            FOLLOW_DEFAULT_COLLATION_DECL_in_defaultCollationDecl1624);

      // ANTLR tree matching: token 2 descends into the node's children and token 3 returns to the
      // parent. Every DOWN needs its matching UP.
      match(this.input, 2, null);
      pushFollow(FOLLOW_stringLiteral_in_defaultCollationDecl1628);
      defCollation = stringLiteral();
      // This pops the FOLLOW set pushed above. A push without a matching pop would corrupt
      // recovery for every rule that follows.
      this.state._fsp -= 1;

      match(this.input, 3, null);

      String collNS = defCollation != null ? defCollation.result :
                      null;
      // A null literal result means the literal itself failed, so no collation work is attempted.
      if (collNS != null)
      {
        boolean error = false;
        AnyURI collURI = null;
        try
        {
          collURI = resolveAgainstBaseURI(collNS);
        } catch (XQueryException cause) {
          reportRecoverableError(defCollation !=
                                 null ?
                                 ((XQueryAST)defCollation.
                                  getStart()) :
                                 null,
                                 addSourceLocationTo(cause,
                                                     defCollation !=
                                                     null ?
                                                     ((XQueryAST)defCollation.
                                                      getStart()) :
                                                     null));

          error = true;
        }
        if (!error)
        {
          if (this.m_setDefaultCollation)
          {
            XQueryException cause = XQueryStaticException.BAD_OR_MULTIPLE_COLLATIONS.create(new Object[]
              { collNS });

            reportRecoverableError(defCollation !=
                                   null ?
                                   ((XQueryAST)defCollation.
                                    getStart()) :
                                   null,
                                   addSourceLocationTo(cause,
                                                       defCollation !=
                                                       null ?
                                                       ((XQueryAST)defCollation.
                                                        getStart()) :
                                                       null));

            error = true;
          }
          // The flag is set as soon as the URI resolves, before the collator is checked, so a
          // second declaration is reported as a duplicate even when the first named a collation
          // that could not be loaded.
          this.m_setDefaultCollation = true;
        }
        if (!error)
        {
          String n = collURI.serialize();
          try
          {
            // The collation is looked up before it is stored, so a URI with no collator is
            // reported and never becomes the context's default collation.
            XQueryCollatorFactory.getCollator(n,
                this.m_origCtx,
                createLocation(defCollation !=
                               null ? (XQueryAST)defCollation.
                                getStart() : null));
            this.m_origCtx.setDefaultCollation(n);
          } catch (XQueryException cause) {
            reportRecoverableError(defCollation !=
                                   null ?
                                   ((XQueryAST)defCollation.
                                    getStart()) :
                                   null,
                                   XQueryStaticException.BAD_OR_MULTIPLE_COLLATIONS.
                                   create(createLocation(defCollation !=
                                                         null ?
                                                         (XQueryAST)defCollation.
                                                           getStart() :
                                                         null), new Object[]
                                   {
                                     n
                                   }));
          }
        }
      }
    }
        catch (RecognitionException ex) {
      // This reports the syntax error and resynchronizes the input so walking can continue with
      // the next declaration.
      reportError(ex);
      recover(this.input, ex);
    }
  }

  public final void baseURIDecl()
                     throws RecognitionException
  {
    uriLiteral_return uri = null;

    XQueryAST BASE_URI_DECLofKeyword369 = null;

    try
    {
      BASE_URI_DECLofKeyword369 =
          (XQueryAST)match(this.input, 251,
                           FOLLOW_BASE_URI_DECL_in_baseURIDecl1659);

      match(this.input, 2, null);
      pushFollow(FOLLOW_uriLiteral_in_baseURIDecl1663);
      uri = uriLiteral();
      this.state._fsp -= 1;
      match(this.input, 3, null);


      if (uri != null)
      {
        try
        {
          String uriStr = uri != null ? uri.result : null;
          // Resolution runs before the duplicate check, so a second declaration with an
          // unresolvable URI reports the resolution error rather than DUP_BASE_URI.
          AnyURI uriObj = resolveAgainstBaseURI(uriStr);
          if (this.m_setBaseUri)
          {
            throw
              XQueryStaticException.DUP_BASE_URI.create(new Object[]
              { uriStr });
          }

          this.m_setBaseUri = true;
          // The base URI is stored only for the first declaration. A duplicate throws before this
          // point.
          this.m_origCtx.setBaseURIContent(uriObj);
        } catch (XQueryException ex) {
          reportRecoverableError(uri !=
                                 null ?
                                 ((XQueryAST)uri.getStart()) :
                                 null,
                                 addSourceLocationTo(ex,
                                                     uri !=
                                                     null ?
                                                     ((XQueryAST)uri.
                                                      getStart()) :
                                                     null));
        }
      }
    } catch (RecognitionException ex) {
      reportError(ex);
      recover(this.input, ex);
    }
  }

  public final void schemaImport()
                     throws RecognitionException
  {
    XQueryAST DEFAULTofKwd = null;
    ncName_return pfx = null;

    uriLiteral_return uri = null;

    XQueryAST SCHEMA_IMPORTofKeyword422 = null;

    // This collects location hints from each uriLiteralToList call. The capacity is only an
    // initial size.
    ArrayList hints = new ArrayList(4);
    try
    {
      SCHEMA_IMPORTofKeyword422 =
          (XQueryAST)match(this.input, 350,
                           FOLLOW_SCHEMA_IMPORT_in_schemaImport1700);
      match(this.input, 2, null);


      // Alternative 1 is the DEFAULT keyword, alternative 2 is a namespace prefix, and alternative
      // 3 (neither) matches nothing.
      int alt25 = 3;
      int LA25_0 = this.input.LA(1);
      if (LA25_0 == 42)
      {
        alt25 = 1;
      } else if (LA25_0 == 145)
      {
        alt25 = 2;
      }

      switch (alt25)
      {
      case 1:
        DEFAULTofKwd =
            (XQueryAST)match(this.input, 42,
                             FOLLOW_DEFAULT_in_schemaImport1705);
        break;
      case 2:
        pushFollow(FOLLOW_ncName_in_schemaImport1711);
        pfx = ncName();
        this.state._fsp -= 1;
      }
      pushFollow(FOLLOW_uriLiteral_in_schemaImport1726);
      uri = uriLiteral();
      this.state._fsp -= 1;

      // This consumes location hints while token 173 follows. The first other token ends the node,
      // and the rule returns from inside the loop.
      while (true)
      {
        int alt26 = 2;
        int LA26_0 = this.input.LA(1);
        if (LA26_0 == 173)
        {
          alt26 = 1;
        }

        switch (alt26)
        {
        case 1:
          pushFollow(FOLLOW_uriLiteralToList_in_schemaImport1737);
          uriLiteralToList(hints);
          this.state._fsp -= 1;
          break;
        default:
          match(this.input, 3, null);

          try
          {
            String prefix = pfx != null ? pfx.result : null;
            String uriStr = uri != null ? uri.result : null;
            // A null URI means the literal failed to parse, so nothing is declared or imported.
            if (uriStr != null)
            {
              // An empty target namespace is accepted only without a prefix. Binding a prefix to
              // it aborts the whole import, so no ImportDeclaration is added.
              if ((uriStr.isEmpty()) &&
                  (prefix != null)) {
                throw XQueryStaticException.BAD_NS_PFX_TARGET.create();
              }

              // With neither prefix nor DEFAULT, the URI is only checked and nothing is bound.
              // With DEFAULT, prefix is null in the call below.
              if ((pfx == null) &&
                  (DEFAULTofKwd == null))
              {
                checkNamespaceDeclarationUri(uriStr,
                                             uri !=
                                             null ?
                                             ((XQueryAST)uri.
                                              getStart()) :
                                             null);
              }
              else
              {
                addNamespaceDeclaration(prefix,
                                        pfx !=
                                        null ? ((XQueryAST)pfx.
                                                  getStart()) :
                                        null, uriStr,
                                        uri !=
                                        null ?
                                        ((XQueryAST)uri.
                                         getStart()) :
                                        null);
              }

              ImportDeclaration decl =
                new ImportDeclaration(uriStr,
                                      this.m_origCtx.getIgnoreImportLocation() ?
                                      null :
                                      hints);
              decl.setASTNode(uri !=
                              null ?
                              ((XQueryAST)uri.
                               getStart()) : null);
              this.m_origCtx.addImport(OXQEntityKind.SCHEMA,
                                       decl);
            }
          } catch (XQueryException ex) {
            reportRecoverableError(uri !=
                                   null ?
                                   ((XQueryAST)uri.getStart()) :
                                   null,
                                   addSourceLocationTo(ex,
                                                       uri !=
                                                       null ?
                                                       ((XQueryAST)uri.
                                                        getStart()) :
                                                       null));
          }

          // This is the only normal exit from the hint loop.
          return;
        }
      }
    }
        catch (RecognitionException ex)
    {
      reportError(ex);
      recover(this.input, ex);
    }
  }

  public final void moduleImport()
                     throws RecognitionException
  {
    ncName_return pfx = null;

    uriLiteral_return uri = null;

    XQueryAST MODULE_IMPORTofKeyword477 = null;

    ArrayList hints = new ArrayList(4);
    try
    {
      MODULE_IMPORTofKeyword477 =
          (XQueryAST)match(this.input, 316,
                           FOLLOW_MODULE_IMPORT_in_moduleImport1776);
      match(this.input, 2, null);


      // The prefix is optional, and only token 145 starts it.
      int alt27 = 2;
      int LA27_0 = this.input.LA(1);
      if (LA27_0 == 145)
      {
        alt27 = 1;
      }

      switch (alt27)
      {
      case 1:
        pushFollow(FOLLOW_ncName_in_moduleImport1781);
        pfx = ncName();
        this.state._fsp -= 1;
      }
      pushFollow(FOLLOW_uriLiteral_in_moduleImport1796);
      uri = uriLiteral();
      this.state._fsp -= 1;

      // Location hints are gathered in the same way as for schema imports.
      while (true)
      {
        int alt28 = 2;
        int LA28_0 = this.input.LA(1);
        if (LA28_0 == 173)
        {
          alt28 = 1;
        }

        switch (alt28)
        {
        case 1:
          pushFollow(FOLLOW_uriLiteralToList_in_moduleImport1807);
          uriLiteralToList(hints);
          this.state._fsp -= 1;
          break;
        default:
          match(this.input, 3, null);

          String prefix = pfx != null ? pfx.result : null;
          String uriStr = uri != null ? uri.result : null;
          if (uriStr != null)
          {
            if (uriStr.isEmpty())
            {
              reportRecoverableError(uri !=
                                     null ?
                                     ((XQueryAST)uri.
                                      getStart()) : null,
                                     XQueryStaticException.MOD_EMPTY_TARGET_NS.
                                       create(createLocation(uri !=
                                                             null ?
                                                             (XQueryAST)uri.
                                                               getStart() :
                                                             null), new Object[0]));
            }
            else
            {
              // Without a prefix the URI is only checked, and no namespace binding is made.
              if (prefix == null)
              {
                checkNamespaceDeclarationUri(uriStr,
                                             uri !=
                                             null ?
                                             ((XQueryAST)uri.
                                              getStart()) :
                                             null);
              }
              else
              {
                addNamespaceDeclaration(prefix,
                                        pfx !=
                                        null ? ((XQueryAST)pfx.
                                                  getStart()) :
                                        null, uriStr,
                                        uri !=
                                        null ?
                                        ((XQueryAST)uri.
                                         getStart()) :
                                        null);
              }
            }
            // This is also reached for an empty target namespace, so the import is recorded even
            // after MOD_EMPTY_TARGET_NS is reported.
            ImportDeclaration decl =
              new ImportDeclaration(uriStr,
                                    this.m_origCtx.getIgnoreImportLocation() ?
                                    null :
                                    hints);
            decl.setASTNode(uri !=
                            null ?
                            ((XQueryAST)uri.
                             getStart()) : null);
            this.m_origCtx.addImport(OXQEntityKind.MODULE,
                                     decl);
          }
          return;
        }
      }
    }
        catch (RecognitionException ex)
    {
      reportError(ex);
      recover(this.input, ex);
    }
  }

  public final void varDecl()
                throws RecognitionException
  {
    varRefTypeDecl_return vtypeRef = null;

    exprSingle_return exSingle = null;

    exprSingle_return exExt = null;

    XQueryAST mod375 = null;

    OXQCAnnotations annot376 = null;

    XQueryAST vardeclofvar377 = null;

    XQueryAST EXTERNALofKwd = null;
    try
    {
      vardeclofvar377 =
          (XQueryAST)match(this.input, 369, FOLLOW_VAR_DECL_in_varDecl1847);
      match(this.input, 2, null);
      pushFollow(FOLLOW_annotations_in_varDecl1860);
      // Annotations come first, before the optional modifier and the variable name.
      annot376 = annotations((char)4);
      this.state._fsp -= 1;


      int alt29 = 2;
      int LA29_0 = this.input.LA(1);
      if ((LA29_0 == 12) || (LA29_0 == 190))
      {
        alt29 = 1;
      }

      switch (alt29)
      {
      case 1:
        // The modifier is matched as a set by hand. The token is checked, consumed and
        // errorRecovery is cleared, mirroring what the ANTLR runtime does for a successful match.
        mod375 = (XQueryAST)this.input.LT(1);
        if ((this.input.LA(1) != 12) &&
            (this.input.LA(1) != 190))
        {
          MismatchedSetException mse = new MismatchedSetException(null, this.input);
          throw mse;
        }

        this.input.consume();
        this.state.errorRecovery = false;
      }

      pushFollow(FOLLOW_varRefTypeDecl_in_varDecl1894);
      vtypeRef = varRefTypeDecl();
      this.state._fsp -= 1;

      // tokens that can start an exprSingle
      int alt30 = 2;
      // A declaration must either start an initializing expression or carry EXTERNAL (token 65).
      // Any other token here throws NoViableAltException, which the catch below recovers from.
      int LA30_0 = this.input.LA(1);
      if ((((LA30_0 >= 4) &&
            (LA30_0 <= 5)) ||
           (LA30_0 == 10) ||
           (LA30_0 == 28) ||
           (LA30_0 == 39) ||
           ((LA30_0 >= 45) &&
            (LA30_0 <= 46)) ||
           (LA30_0 == 54) ||
           ((LA30_0 >= 72) &&
            (LA30_0 <= 73)) ||
           (LA30_0 == 93) ||
           (LA30_0 == 135) ||
           ((LA30_0 >= 138) &&
            (LA30_0 <= 139)) ||
           (LA30_0 == 164) ||
           (LA30_0 == 173) ||
           ((LA30_0 >= 239) &&
            (LA30_0 <= 242)) ||
           (LA30_0 == 245) ||
           (LA30_0 == 250) ||
           (LA30_0 == 252) ||
           ((LA30_0 >= 256) &&
            (LA30_0 <= 257)) ||
           ((LA30_0 >= 263) &&
            (LA30_0 <= 266)) ||
           (LA30_0 == 268) ||
           ((LA30_0 >= 270) &&
            (LA30_0 <= 271)) ||
           (LA30_0 == 273) ||
           ((LA30_0 >= 285) &&
            (LA30_0 <= 286)) ||
           (LA30_0 == 288) ||
           (LA30_0 == 291) ||
           ((LA30_0 >= 294) &&
            (LA30_0 <= 295)) ||
           ((LA30_0 >= 297) &&
            (LA30_0 <= 299)) ||
           (LA30_0 == 302) ||
           (LA30_0 == 304) ||
           ((LA30_0 >= 306) &&
            (LA30_0 <= 307)) ||
           (LA30_0 == 310) ||
           (LA30_0 == 317) ||
           (LA30_0 == 323) ||
           (LA30_0 == 326) ||
           ((LA30_0 >= 330) &&
            (LA30_0 <= 331)) ||
           (LA30_0 == 339) ||
           ((LA30_0 >= 342) &&
            (LA30_0 <= 343)) ||
           ((LA30_0 >= 355) &&
            (LA30_0 <= 356)) ||
           (LA30_0 == 358) ||
           ((LA30_0 >= 361) &&
            (LA30_0 <= 366)) ||
           (LA30_0 == 368) ||
           (LA30_0 == 370) ||
           (LA30_0 == 374) ||
           (LA30_0 == 612) ||
           (LA30_0 == 618) ||
           (LA30_0 == 622) ||
           (LA30_0 == 710) ||
           (LA30_0 == 714) ||
           ((LA30_0 >= 738) &&
            (LA30_0 <= 739))))
      {
        alt30 = 1;
      } else if (LA30_0 == 65)
      {
        alt30 = 2;
      } else {
        NoViableAltException nvae = new NoViableAltException("", 26, 0, this.input);
        throw nvae;
      }
      switch (alt30)
      {
      case 1:
        pushFollow(FOLLOW_exprSingle_in_varDecl1908);
        exSingle = exprSingle();
        this.state._fsp -= 1;
        break;
      case 2:
        EXTERNALofKwd = (XQueryAST)match(this.input, 65, FOLLOW_EXTERNAL_in_varDecl1915);


        // After EXTERNAL an expression is optional. When present, it becomes the default value
        // added to the external variable.
        int alt31 = 2;
        int LA31_0 = this.input.LA(1);
        if ((((LA31_0 >= 4) &&
              (LA31_0 <= 5)) ||
             (LA31_0 == 10) ||
             (LA31_0 == 28) ||
             (LA31_0 == 39) ||
             ((LA31_0 >= 45) &&
              (LA31_0 <= 46)) ||
             (LA31_0 == 54) ||
             ((LA31_0 >= 72) &&
              (LA31_0 <= 73)) ||
             (LA31_0 == 93) ||
             (LA31_0 == 135) ||
             ((LA31_0 >= 138) &&
              (LA31_0 <= 139)) ||
             (LA31_0 == 164) ||
             (LA31_0 == 173) ||
             ((LA31_0 >= 239) &&
              (LA31_0 <= 242)) ||
             (LA31_0 == 245) ||
             (LA31_0 == 250) ||
             (LA31_0 == 252) ||
             ((LA31_0 >= 256) &&
              (LA31_0 <= 257)) ||
             ((LA31_0 >= 263) &&
              (LA31_0 <= 266)) ||
             (LA31_0 == 268) ||
             ((LA31_0 >= 270) &&
              (LA31_0 <= 271)) ||
             (LA31_0 == 273) ||
             ((LA31_0 >= 285) &&
              (LA31_0 <= 286)) ||
             (LA31_0 == 288) ||
             (LA31_0 == 291) ||
             ((LA31_0 >= 294) &&
              (LA31_0 <= 295)) ||
             ((LA31_0 >= 297) &&
              (LA31_0 <= 299)) ||
             (LA31_0 == 302) ||
             (LA31_0 == 304) ||
             ((LA31_0 >= 306) &&
              (LA31_0 <= 307)) ||
             (LA31_0 == 310) ||
             (LA31_0 == 317) ||
             (LA31_0 == 323) ||
             (LA31_0 == 326) ||
             ((LA31_0 >= 330) &&
              (LA31_0 <= 331)) ||
             (LA31_0 == 339) ||
             ((LA31_0 >= 342) &&
              (LA31_0 <= 343)) ||
             ((LA31_0 >= 355) &&
              (LA31_0 <= 356)) ||
             (LA31_0 == 358) ||
             ((LA31_0 >= 361) &&
              (LA31_0 <= 366)) ||
             (LA31_0 == 368) ||
             (LA31_0 == 370) ||
             (LA31_0 == 374) ||
             (LA31_0 == 612) ||
             (LA31_0 == 618) ||
             (LA31_0 == 622) ||
             (LA31_0 == 710) ||
             (LA31_0 == 714) ||
             ((LA31_0 >= 738) &&
              (LA31_0 <= 739))))
        {
          alt31 = 1;
        }

        switch (alt31)
        {
        case 1:
          pushFollow(FOLLOW_exprSingle_in_varDecl1920);
          exExt = exprSingle();
          this.state._fsp -= 1;
        }
      }

      match(this.input, 3, null);

      boolean hasError = false;
      boolean isAssignable = false;
      if (mod375 != null)
      {
        // The modifier token is only legal under the scripting profile. Token 12 makes the
        // variable assignable and token 190 leaves it non-assignable. Under other profiles either
        // token is an INVAL_EXPR error.
        if (this.m_origCtx.getLanguageProfile() == LanguageProfile.SCRIPTING_EXTENSION)
        {
          isAssignable = mod375.getType() == 12;
        }
        else
        {
          reportRecoverableError(mod375,
                                 XQueryStaticException.INVAL_EXPR.create(createLocation(mod375),
                                                                         new Object[] { mod375 !=
                                                                                        null ?
                                                                                        mod375.
                                                                          getText() :
                                                                                        null }));


          hasError = true;
        }
      }
      // The result pair holds the variable name first and the declared type second.
      Pair vtype = vtypeRef != null ? (Pair)vtypeRef.result : null;


      QNameToken vName = (QNameToken)vtype.first();
      // A null name means the name failed to parse, so the variable is built under a generated
      // name and not registered.
      if (vName == null)
      {
        hasError = true;
      } else {
        try {
          checkGlobalVariableName(vName);
        } catch (XQueryException pei) {
          reportRecoverableError(vtypeRef !=
                                 null ?
                                 ((XQueryAST)vtypeRef.
                                  getStart()) :
                                 null,
                                 pei);


          hasError = true;
        }
      }

      Variable rv = null;

      XQueryType varType = (XQueryType)vtype.second();
      // An absent type declaration means the variable accepts any sequence, item()*.
      if (varType == null) {
        varType = XQueryType.ITEM_STAR;
      }

      // Variables are public unless a PRIVATE annotation is present. No annotations at all also
      // means public.
      boolean isPublic = (annot376 == null) ||
                         (!annot376.hasAnnotation(OXQCAnnotations.PRIVATE));
      if (EXTERNALofKwd == null)
      {

        // On error the name is replaced by a generated one, so a variable object can still be
        // built and located without clashing. It is then kept out of the result and the context.
        if (hasError) {
          vName = CompilerTools.newVariableName('\001');
        }
        // The variable is built even on error, so setExprAndLoc below always receives an object.
        rv = new ForLetVariable(this.m_origCtx,
                                vName,
                                exSingle != null ? exSingle.result : null,
                                '\001');
        ((ForLetVariable)rv).setDeclaredType(varType);
        ((ForLetVariable)rv).setAssignable(isAssignable);
        ((ForLetVariable)rv).setGlobal(true);
        ((ForLetVariable)rv).setPublic(isPublic);

        // Only error-free global variables are added to the module result.
        if (!hasError) {
          this.m_result.addGlobalVariable((ForLetVariable)rv);
        }
      } else {
        if (hasError) {
          vName = CompilerTools.newVariableName((char)4);
        }
        rv =
            createExtVar(vName, varType, isAssignable,
                         isPublic);
        // The default value is attached before the variable is registered, so it is in place when
        // the context declaration is made.
        if (exExt != null)
        {
          addValueForExternal((ExternalVariable)rv,
                              exExt != null ?
                              exExt.result : null, true, vtypeRef != null ?
                              (XQueryAST)vtypeRef.
                                getStart() : null);
        }

        if (!hasError)
        {
          this.m_result.addExternalVariable((ExternalVariable)rv);


          // The context gets the declared type as a sequence type, so a value bound later can be
          // checked against it.
          this.m_origCtx.declareExternalVariable(vName,
                                                 OXQCXQuerySequenceType.createType(varType,
                                                                                   this.m_origCtx));
        }
      }

      // The location is attached in both branches and in error cases alike.
      setExprAndLoc(vtypeRef != null ? (XQueryAST)vtypeRef.getStart() :
                    null, rv);
      // Only a declaration without errors is added to scope, so later references to a bad name do
      // not resolve to the placeholder.
      if (!hasError)
        addVariable(this.m_origCtx, rv,
                    vtypeRef != null ?
                    (XQueryAST)vtypeRef.getStart() : null);
    }
    catch (RecognitionException ex)
    {
      reportError(ex);
      recover(this.input, ex);
    }
  }

  public final varRefTypeDecl_return varRefTypeDecl()
                throws RecognitionException
  {
    varRefTypeDecl_return retval = new varRefTypeDecl_return();
    // The start node is captured before anything is consumed, so getStart() points at the
    // declaration for error locations even when recovery occurs.
    retval.start = this.input.LT(1);

    XQueryType vtype = null;
    try
    {
      pushFollow(FOLLOW_assignedVarRef_in_varRefTypeDecl1960);
      assignedVarRef_return vref = assignedVarRef();
      this.state._fsp -= 1;

      int alt32 = 2;
      if (this.input.LA(1) == 360)
      {
        alt32 = 1;
      }

      switch (alt32)
      {
      case 1:
        pushFollow(FOLLOW_typeDeclaration_in_varRefTypeDecl1965);
        vtype = typeDeclaration();
        this.state._fsp -= 1;
      }

      // The type half is null when no type declaration (token 360) follows. The pair itself stays
      // null if a RecognitionException is recovered from.
      retval.result = new Pair<>(vref != null ? vref.result : null, vtype);
    }
    catch (RecognitionException ex)
    {
      reportError(ex);
      recover(this.input, ex);
    }
    return retval;
  }

  /**
   * Return scope for varRefTypeDecl, pairing the variable name with its optional declared type.
   */
  public static class varRefTypeDecl_return extends TreeRuleReturnScope
  {
    public Pair<QNameToken, XQueryType> result;
  }

  /**
   * Return scope for an expression rule. The result is null if the rule recovered from an error.
   */
  public static class exprSingle_return extends TreeRuleReturnScope
  {
    public Expression result;
  }

  public static class assignedVarRef_return extends TreeRuleReturnScope
  {
    public QNameToken result;
  }

  public static class uriLiteral_return extends TreeRuleReturnScope
  {
    public String result;
  }

  public static class ncName_return extends TreeRuleReturnScope
  {
    public String result;
  }

  public static class stringLiteral_return extends TreeRuleReturnScope
  {
    public String result;
  }
}
