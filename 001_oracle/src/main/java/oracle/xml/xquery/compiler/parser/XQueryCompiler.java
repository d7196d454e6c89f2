package oracle.xml.xquery.compiler.parser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.xml.namespace.QName;
import oracle.xml.xquery.OXQEntityKind;
import oracle.xml.xquery.compiler.ApplyExpression;
import oracle.xml.xquery.compiler.BlockExpression;
import oracle.xml.xquery.compiler.BlockVariable;
import oracle.xml.xquery.compiler.BoundarySpacePolicy;
import oracle.xml.xquery.compiler.CastExpression;
import oracle.xml.xquery.compiler.CastableExpression;
import oracle.xml.xquery.compiler.CatchClauseVariable;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.ConstantExpression;
import oracle.xml.xquery.compiler.ConstructionMode;
import oracle.xml.xquery.compiler.CopyNamespacesMode;
import oracle.xml.xquery.compiler.CountVariable;
import oracle.xml.xquery.compiler.DeleteExpression;
import oracle.xml.xquery.compiler.EmptyOrder;
import oracle.xml.xquery.compiler.EvalExpression;
import oracle.xml.xquery.compiler.ExitExpression;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.ExpressionCategory;
import oracle.xml.xquery.compiler.ExternalVariable;
import oracle.xml.xquery.compiler.FilterExpression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.GeneralFLWGDORExpression;
import oracle.xml.xquery.compiler.IfThenElseExpression;
import oracle.xml.xquery.compiler.ImportDeclaration;
import oracle.xml.xquery.compiler.InsertExpression;
import oracle.xml.xquery.compiler.InstanceOfExpression;
import oracle.xml.xquery.compiler.LanguageProfile;
import oracle.xml.xquery.compiler.NameTest;
import oracle.xml.xquery.compiler.NodeConstructor;
import oracle.xml.xquery.compiler.NodeTest;
import oracle.xml.xquery.compiler.NodeTypeTest;
import oracle.xml.xquery.compiler.Ordering;
import oracle.xml.xquery.compiler.ParameterVariable;
import oracle.xml.xquery.compiler.PartitionVariable;
import oracle.xml.xquery.compiler.Pragma;
import oracle.xml.xquery.compiler.QuantifiedExpression;
import oracle.xml.xquery.compiler.RenameExpression;
import oracle.xml.xquery.compiler.ReplaceExpression;
import oracle.xml.xquery.compiler.RevalidationMode;
import oracle.xml.xquery.compiler.SetExpression;
import oracle.xml.xquery.compiler.SwitchExpression;
import oracle.xml.xquery.compiler.TransformExpression;
import oracle.xml.xquery.compiler.TreatExpression;
import oracle.xml.xquery.compiler.TryCatchExpression;
import oracle.xml.xquery.compiler.TypeMatchExpression;
import oracle.xml.xquery.compiler.TypeswitchExpression;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.VariableRef;
import oracle.xml.xquery.compiler.WhileExpression;
import oracle.xml.xquery.compiler.normalizer.NormalizeAnnotation;
import org.antlr.runtime.BitSet;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.tree.TreeNodeStream;
import org.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryDynamicException;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.exceptions.XQueryTypeException;
import oracle.xml.xquery.exceptions.XQueryTypeWarning;
import oracle.xml.xquery.operators.ExternalImplementationDetails;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.operators.Routine;
import oracle.xml.xquery.operators.Signature;
import oracle.xml.xquery.operators.TryCatchImplementationDetails;
import oracle.xml.xquery.operators.UserDefinedFunction;
import oracle.xml.xquery.operators.XQSEImplementationDetails;
import oracle.xml.xquery.operators.XQueryImplementationDetails;
import oracle.xml.xquery.runtime.collation.XQueryCollator;
import oracle.xml.xquery.runtime.collation.XQueryCollatorFactory;
import oracle.xml.xquery.runtime.typing.DecimalCast;
import oracle.xml.xquery.runtime.typing.DoubleCast;
import oracle.xml.xquery.runtime.typing.IntegerCast;
import oracle.xml.xquery.runtime.typing.StringCast;
import oracle.xml.xquery.runtime.uri.AnyURI;
import oracle.xml.xquery.runtime.util.TokenBuffer;
import oracle.xml.xquery.tokens.AtomicToken;
import oracle.xml.xquery.tokens.DecimalToken;
import oracle.xml.xquery.tokens.DoubleToken;
import oracle.xml.xquery.tokens.IntegerToken;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.tokens.StringToken;
import oracle.xml.xquery.tokens.UntypedAtomicToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.types.XQueryTypeAttributeNode;
import oracle.xml.xquery.types.XQueryTypeDocumentNode;
import oracle.xml.xquery.types.XQueryTypeElementNode;
import oracle.xml.xquery.types.XQueryTypePINode;
import oracle.xml.xquery.types.XQueryTypeReference;
import oracle.xml.xquery.update.compiler.CClose;
import oracle.xml.xquery.update.compiler.CGet;
import oracle.xml.xquery.update.compiler.CNext;
import oracle.xml.xquery.update.compiler.COpen;
import oracle.xml.xquery.update.compiler.Cursor;
import oracle.xml.xquery.update.compiler.ExceptionHandler;
import oracle.xml.xquery.update.compiler.ExpressionHandle;
import oracle.xml.xquery.update.compiler.Goto;
import oracle.xml.xquery.update.compiler.If;
import oracle.xml.xquery.update.compiler.Instruction;
import oracle.xml.xquery.update.compiler.Label;
import oracle.xml.xquery.update.compiler.MSet;
import oracle.xml.xquery.update.compiler.MutableVariable;
import oracle.xml.xquery.update.compiler.Return;
import oracle.xml.xquery.update.compiler.SetLabel;
import oracle.xml.xquery.update.compiler.TryPop;
import oracle.xml.xquery.update.compiler.TryPush;
import oracle.xml.xquery.update.compiler.UVMRoutine;
import oracle.xml.xquery.update.compiler.UnsetLabel;
import oracle.xml.xquery.update.compiler.tools.Tools;
import oracle.xml.xquery.util.CollectionTools;
import oracle.xml.xquery.util.MediaType;
import oracle.xml.xquery.util.Namespace;
import oracle.xml.xquery.util.Pair;
import oracle.xml.xquery.util.StringTools;
import oracle.xml.xquery.xdbc.Context;
import oracle.xml.xquery.xqjimpl.OXQCAnnotations;
import oracle.xml.xquery.xqjimpl.OXQCFunctionMetaData;
import oracle.xml.xquery.xqjimpl.OXQCOptions;
import oracle.xml.xquery.xqjimpl.OXQCXQueryItemType;
import oracle.xml.xquery.xqjimpl.OXQCXQuerySequenceType;

/**
 * Pairs a table of token names with integer token-type constants. Every constant is the position
 * of its own name in tokenNames, so the two must always be edited together.
 */
@SuppressWarnings({"all", "warnings", "unchecked"})
public class XQueryCompiler extends XQueryCompilerBase
{
    /**
     * Index i holds the printable name of token type i. The table is read positionally, so the
     * order of entries matters and their grouping does not. Lexer tokens, tree node kinds,
     * character-class names and the XQX_ element names all share one numbering.
     */
    public static final String[] tokenNames =
    {
        "<invalid>",
        "<EOR>",
        "<DOWN>",
        "<UP>",
        "ANCESTOR_AXIS",
        "ANCESTOR_OR_SELF_AXIS",
        "AND",
        "AS",
        "ASCENDING",
        "AT",
        "ATTRIBUTE_AXIS",
        "ATTRIBUTE_CTOR",
        "ASSIGNABLE",
        "ATTRIBUTE_TEST",
        "ASSIGN",
        "AT_SIGN",
        "APOS",
        "AFTER",
        "BASE_URI",
        "BY",
        "BAR",
        "BEFORE",
        "BLOCK",
        "CASE",
        "CAST",
        "CASTABLE",
        "CATCH",
        "CHANGED_ELEMENT",
        "CHILD_AXIS",
        "COLLATION",
        "COMMENT_CTOR",
        "COMMENT_TEST",
        "CONSTRUCTION",
        "COPYNS",
        "CHAR",
        "COLON_COLON",
        "COMMA",
        "CHAR_REF",
        "COPY",
        "DECIMAL_LITERAL",
        "DECLARE",
        "DECLARE_POST",
        "DEFAULT",
        "DELETED_ATTRIBUTE",
        "DELETED_CHILD",
        "DESCENDANT_AXIS",
        "DESCENDANT_OR_SELF_AXIS",
        "DESCENDING",
        "DIV",
        "DO",
        "DOCUMENT",
        "DOCUMENT_NODE",
        "DOT",
        "DOT_DOT",
        "DOUBLE_LITERAL",
        "DELETE",
        "ELEMENT",
        "ELEMENT_CTOR",
        "ELEMENT_TEST",
        "ELSE",
        "EMPTY",
        "ENCODING",
        "EQ",
        "EVERY",
        "EXCEPT",
        "EXTERNAL",
        "EXPR_COMMENT",
        "EQUAL",
        "ESCAPE_QUOT",
        "ESCAPE_APOS",
        "EXIT",
        "EVAL",
        "FOLLOWING_AXIS",
        "FOLLOWING_SIBLING_AXIS",
        "FOR",
        "FUNCTION",
        "FUNCTION_NAME",
        "FIRST",
        "GE",
        "GREATEST",
        "GT",
        "GREATER",
        "GREATER_EQUAL",
        "GREATER_GREATER",
        "IDIV",
        "IF",
        "IMPORT",
        "IN",
        "INHERIT",
        "INSTANCE",
        "INSERT",
        "INSERTED_ATTRIBUTE",
        "INSERTED_CHILD",
        "INTEGER_LITERAL",
        "INTERSECT",
        "INTO",
        "IS",
        "ITEM",
        "ITERATE",
        "Keywords",
        "LAX",
        "LE",
        "LEAST",
        "LAST",
        "LET",
        "LT",
        "LBRACE",
        "LPAREN",
        "DOLLAR",
        "LPRAGMA",
        "LESS_EQUAL",
        "LESS_LESS",
        "LBRACKET",
        "LESS",
        "MOD",
        "MODULE",
        "MINUS",
        "MODIFY",
        "NAMESPACE",
        "NCNAME_STAR",
        "NE",
        "NODE",
        "NOINHERIT",
        "NOPRESERVE",
        "NOT_EQUAL",
        "OF",
        "OI_PLUS",
        "OI_QUESTION",
        "OI_STAR",
        "OPTION",
        "OR",
        "ORDER",
        "ORDERED",
        "ORDERING",
        "OVER",
        "PARENT_AXIS",
        "PRAGMA",
        "PRAGMA_CONTENT",
        "PRECEDING_AXIS",
        "PRECEDING_SIBLING_AXIS",
        "PRESERVE",
        "PROCESSING_INSTRUCTION_CTOR",
        "PLUS",
        "PROCESSING_INSTRUCTION_TEST",
        "PROCEDURE",
        "QNAME",
        "QUOTE",
        "READONLY",
        "RETURN",
        "RBRACE",
        "RPAREN",
        "RBRACKET",
        "RPRAGMA",
        "REVALIDATION",
        "REPLACE",
        "RENAME",
        "RETURNING",
        "WS",
        "SLASH",
        "SLASH_SLASH",
        "SATISFIES",
        "SCHEMA",
        "SCHEMA_ATTRIBUTE",
        "SCHEMA_ELEMENT",
        "SELF_AXIS",
        "SEQUENTIAL",
        "SET",
        "SIMPLE",
        "SOME",
        "STABLE",
        "STAR_NCNAME",
        "STRICT",
        "STRIP",
        "STRING_LITERAL",
        "SEMICOLON",
        "STAR",
        "SKIP",
        "TEXT_CTOR",
        "TEXT_TEST",
        "THEN",
        "TO",
        "TREAT",
        "TRY",
        "TYPE",
        "TYPESWITCH",
        "UNION",
        "UNORDERED",
        "UPDATED_ATTRIBUTE",
        "UPDATED_CHILD",
        "UPDATING",
        "UNASSIGNABLE",
        "USING",
        "VALIDATE",
        "VALUE",
        "VARIABLE",
        "VERSION",
        "WHERE",
        "WHILE",
        "WILDCARD",
        "WITH",
        "XQSE",
        "XQSE_RETURN",
        "XQUERY",
        "XQUERYX",
        "XMLSPACE",
        "XML_TAG_END",
        "XML_TAG_START",
        "XML_END_TAG_START",
        "X_GROUP",
        "X_IMPLEMENTED",
        "X_STABLE",
        "XML_PROCESSING_INSTRUCTION",
        "XML_CDATA_SECTION",
        "XML_COMMENT",
        "XML_EMPTY_ELEMENT_END",
        "BaseChar",
        "CombiningChar",
        "Extender",
        "Ideographic",
        "Digit",
        "Digits",
        "EscapeApos",
        "EscapeQuot",
        "HexDigits",
        "Letter",
        "NCNameChar",
        "NCName",
        "C",
        "QName",
        "S1",
        "ContentChar",
        "StringLiteralTest",
        "Del",
        "CharRef",
        "EntityRef",
        "Ref",
        "DoubleLiteral",
        "DecimalLiteral",
        "CS1",
        "ABBREV_FORWARD_STEP",
        "ABBREV_REVERSE_STEP",
        "ADDITIVE_EXPR",
        "AND_EXPR",
        "ANY_KIND_TEST",
        "ANY_KIND_TEST_TYPE",
        "ASSIGN_EXPR",
        "APPLY_EXPR",
        "BLOCK_STATEMENT",
        "BLOCK_DECL",
        "ATTRIBUTE_TEST_TYPE",
        "AXIS_STEP",
        "BASE_URI_DECL",
        "BLOCK_EXPR",
        "BLOCK_VAR_DECLS",
        "CASE_CLAUSE",
        "CASE_CLAUSE_LIST",
        "CASTABLE_EXPR",
        "CAST_EXPR",
        "CATCH_STATEMENT",
        "CATCH_CLAUSE",
        "CATCH_VARS",
        "CDATA_SECTION",
        "COMMENT_TEST_TYPE",
        "COMPARISON_EXPR",
        "COMP_ATTR_CONSTRUCTOR",
        "COMP_COMMENT_CONSTRUCTOR",
        "COMP_DOC_CONSTRUCTOR",
        "COMP_ELEM_BODY",
        "COMP_ELEM_CONSTRUCTOR",
        "COMP_PI_BODY",
        "COMP_PI_CONSTRUCTOR",
        "COMP_TEXT_CONSTRUCTOR",
        "CONSTRUCTION_DECL",
        "CONTEXT_ITEM_EXPR",
        "COPYNS_DECL",
        "CHAR_SEQ",
        "COPY_ASSIGN",
        "DEFAULT_COLLATION_DECL",
        "DEFAULT_EMPTY_ORDERING",
        "DEFAULT_NAMESPACE_DECL",
        "DEFAULT_ORDERING_DECL",
        "DIR_ATTRIBUTE",
        "DIR_ATTRIBUTE_LIST",
        "DIR_ATTRIBUTE_NAMESPACE",
        "DIR_ATTR_VALUE",
        "DIR_COMMENT_CONSTRUCTOR",
        "DIR_ELEM_CONSTRUCTOR",
        "DIR_ELEM_CONTENT",
        "DIR_PI_CONSTRUCTOR",
        "DOCUMENT_TEST",
        "DOCUMENT_TEST_TYPE",
        "DELETE_EXPR",
        "ELEMENT_TEST_TYPE",
        "ENCLOSED_EXPR",
        "EXTENSION_EXPR",
        "EXIT_EXPR",
        "EXPR_LIST",
        "EVAL_EXPR",
        "FILTER_EXPR",
        "FLWOR_EXPR",
        "FOR_CLAUSE",
        "FOR_CLAUSE_EXPR",
        "FUNCTION_CALL",
        "FUNCTION_DECL",
        "IF_EXPR",
        "IF_STATEMENT",
        "INSTANCE_OF_EXPR",
        "INTERSECT_EXCEPT_EXPR",
        "ITEM_TYPE",
        "ITERATE_STATEMENT",
        "INSERT_EXPR",
        "LET_CLAUSE",
        "LET_CLAUSE_ASSIGNMENT",
        "LIBRARY_MODULE",
        "MAIN_MODULE",
        "MODULE_DECL",
        "MODULE_IMPORT",
        "MULTIPLICATIVE_EXPR",
        "NAMESPACE_DECL",
        "NAME_TEST",
        "NEW_PRAGMA",
        "OPTION_DECL",
        "ORDER_BY_CLAUSE",
        "ORDERED_EXPR",
        "ORDER_SPEC",
        "ORDER_SPEC_LIST",
        "OR_EXPR",
        "ORDER_MODIFIER",
        "PARAM",
        "PARAM_LIST",
        "PARENTHESIZED_EXPR",
        "PATH_EXPR",
        "PI_TEST",
        "PI_TEST_TYPE",
        "POSITIONAL_VAR",
        "PREDICATE",
        "PREDICATE_LIST",
        "PROCEDURE_DECL",
        "PROLOG",
        "QUANTIFIED_EXPR",
        "QUANTIFIED_EXPR_LIST",
        "QUERY_BODY",
        "RANGE_EXPR",
        "RELATIVE_PATH_EXPR",
        "RETURN_CLAUSE",
        "REVALIDATION_DECL",
        "SCHEMA_ATTRIBUTE_TEST",
        "SCHEMA_ATTRIBUTE_TEST_TYPE",
        "SCHEMA_ELEMENT_TEST",
        "SCHEMA_ELEMENT_TEST_TYPE",
        "SCHEMA_IMPORT",
        "SEQUENCE_TYPE",
        "SET_STATEMENT",
        "SINGLE_TYPE",
        "RETURN_STATEMENT",
        "REPLACE_EXPR",
        "RENAME_EXPR",
        "TEXT_TEST_TYPE",
        "TREAT_EXPR",
        "TRY_STATEMENT",
        "TYPE_DECLARATION",
        "TYPESWITCH_EXPR",
        "TRANSFORM_EXPR",
        "TRY_CATCH_EXPR",
        "UNARY_EXPR",
        "UNION_EXPR",
        "UNORDERED_EXPR",
        "USING_BINDING",
        "VALIDATE_EXPR",
        "VAR_DECL",
        "VAR_REF",
        "VERSION_DECL",
        "WHERE_CLAUSE",
        "WHILE_STATEMENT",
        "WHILE_EXPR",
        "XMLSPACE_DECL",
        "XQSE_FUNCTION_DECL",
        "X_GROUP_BY_CLAUSE",
        "X_GROUP_BY_CLAUSE2",
        "XQSE_PROLOG",
        "ERROR",
        "NUMBER_LITERAL",
        "Tokens",
        "LeftAngle",
        "PREDEFINED_ENTITY_REF",
        "NotOccurrenceIndicator",
        "COLON",
        "PRAGMA_CONTENT_TEST",
        "QNameMatch",
        "XQX_A_prefix",
        "XQX_A_updatingFunction",
        "XQX_E_addOp",
        "XQX_E_andOp",
        "XQX_E_anyItemType",
        "XQX_E_arguments",
        "XQX_E_atomicType",
        "XQX_E_attributeConstructor",
        "XQX_E_attributeList",
        "XQX_E_attributeTest",
        "XQX_E_attributeValue",
        "XQX_E_attributeValueExpr",
        "XQX_E_baseUriDecl",
        "XQX_E_castableExpr",
        "XQX_E_castExpr",
        "XQX_E_collation",
        "XQX_E_commentTest",
        "XQX_E_computedAttributeConstructor",
        "XQX_E_computedDocumentConstructor",
        "XQX_E_computedElementConstructor",
        "XQX_E_constructionDecl",
        "XQX_E_contentExpr",
        "XQX_E_contextItemExpr",
        "XQX_E_copyNamespacesDecl",
        "XQX_E_decimalConstantExpr",
        "XQX_E_defaultCollationDecl",
        "XQX_E_defaultElementNamespace",
        "XQX_E_defaultNamespaceCategory",
        "XQX_E_defaultNamespaceDecl",
        "XQX_E_divOp",
        "XQX_E_documentTest",
        "XQX_E_doubleConstantExpr",
        "XQX_E_elementConstructor",
        "XQX_E_elementContent",
        "XQX_E_elementName",
        "XQX_E_elementTest",
        "XQX_E_elseClause",
        "XQX_E_emptyOrderingDecl",
        "XQX_E_emptyOrderingMode",
        "XQX_E_endExpr",
        "XQX_E_eqOp",
        "XQX_E_equalOp",
        "XQX_E_exceptOp",
        "XQX_E_extensionExpr",
        "XQX_E_external",
        "XQX_E_externalDefinition",
        "XQX_E_firstOperand",
        "XQX_E_flworExpr",
        "XQX_E_forClause",
        "XQX_E_forClauseItem",
        "XQX_E_forExpr",
        "XQX_E_functionBody",
        "XQX_E_functionCallExpr",
        "XQX_E_functionDecl",
        "XQX_E_geOp",
        "XQX_E_greaterThanOp",
        "XQX_E_greaterThanOrEqualOp",
        "XQX_E_gtOp",
        "XQX_E_idivOp",
        "XQX_E_ifClause",
        "XQX_E_ifThenElseExpr",
        "XQX_E_inheritMode",
        "XQX_E_instanceOfExpr",
        "XQX_E_integerConstantExpr",
        "XQX_E_intersectOp",
        "XQX_E_isOp",
        "XQX_E_leOp",
        "XQX_E_lessThanOp",
        "XQX_E_lessThanOrEqualOp",
        "XQX_E_letClause",
        "XQX_E_letClauseItem",
        "XQX_E_letExpr",
        "XQX_E_libraryModule",
        "XQX_E_ltOp",
        "XQX_E_mainModule",
        "XQX_E_modOp",
        "XQX_E_module",
        "XQX_E_moduleDecl",
        "XQX_E_moduleImport",
        "XQX_E_multiplyOp",
        "XQX_E_name",
        "XQX_E_namespaceDecl",
        "XQX_E_namespaceDeclaration",
        "XQX_E_nameTest",
        "XQX_E_neOp",
        "XQX_E_nillable",
        "XQX_E_nodeAfterOp",
        "XQX_E_nodeBeforeOp",
        "XQX_E_notEqualOp",
        "XQX_E_occurrenceIndicator",
        "XQX_E_operand",
        "XQX_E_optional",
        "XQX_E_optionContents",
        "XQX_E_optionDecl",
        "XQX_E_optionName",
        "XQX_E_orderByClause",
        "XQX_E_orderByExpr",
        "XQX_E_orderBySpec",
        "XQX_E_orderedExpr",
        "XQX_E_orderingKind",
        "XQX_E_orderingModeDecl",
        "XQX_E_orderModifier",
        "XQX_E_orOp",
        "XQX_E_param",
        "XQX_E_paramList",
        "XQX_E_piTargetExpr",
        "XQX_E_piTest",
        "XQX_E_positionalVariableBinding",
        "XQX_E_pragma",
        "XQX_E_pragmaContents",
        "XQX_E_pragmaName",
        "XQX_E_predicateExpr",
        "XQX_E_predicates",
        "XQX_E_preserveMode",
        "XQX_E_prolog",
        "XQX_E_QName",
        "XQX_E_quantifiedExpr",
        "XQX_E_quantifiedExprInClause",
        "XQX_E_quantifier",
        "XQX_E_queryBody",
        "XQX_E_rangeSequenceExpr",
        "XQX_E_resultExpr",
        "XQX_E_returnClause",
        "XQX_E_rootExpr",
        "XQX_E_schemaAttributeTest",
        "XQX_E_schemaElementTest",
        "XQX_E_schemaImport",
        "XQX_E_secondOperand",
        "XQX_E_sequenceType",
        "XQX_E_singleType",
        "XQX_E_sourceExpr",
        "XQX_E_stable",
        "XQX_E_startExpr",
        "XQX_E_subtractOp",
        "XQX_E_textTest",
        "XQX_E_thenClause",
        "XQX_E_treatExpr",
        "XQX_E_typedVariableBinding",
        "XQX_E_typeName",
        "XQX_E_typeswitchExpr",
        "XQX_E_typeswitchExprCaseClause",
        "XQX_E_typeswitchExprDefaultClause",
        "XQX_E_unaryMinusOp",
        "XQX_E_unaryPlusOp",
        "XQX_E_unionOp",
        "XQX_E_unorderedExpr",
        "XQX_E_validateExpr",
        "XQX_E_validationMode",
        "XQX_E_valueExpr",
        "XQX_E_varDecl",
        "XQX_E_variableBinding",
        "XQX_E_varName",
        "XQX_E_varRef",
        "XQX_E_varValue",
        "XQX_E_version",
        "XQX_E_versionDecl",
        "XQX_E_voidSequenceType",
        "XQX_E_whereClause",
        "XQX_E_Wildcard",
        "XQXU_E_copySource",
        "XQXU_E_deleteExpr",
        "XQXU_E_insertAfter",
        "XQXU_E_insertAsFirst",
        "XQXU_E_insertAsLast",
        "XQXU_E_insertBefore",
        "XQXU_E_insertExpr",
        "XQXU_E_modifyExpr",
        "XQXU_E_newNameExpr",
        "XQXU_E_renameExpr",
        "XQXU_E_replaceExpr",
        "XQXU_E_replacementExpr",
        "XQXU_E_replaceValue",
        "XQXU_E_returnExpr",
        "XQXU_E_revalidationDecl",
        "XQXU_E_sourceExpr",
        "XQXU_E_targetExpr",
        "XQXU_E_transformCopies",
        "XQXU_E_transformCopy",
        "XQXU_E_transformExpr",
        "XQX_X_EE",
        "XQX_E_anyKindTest",
        "XQX_E_argExpr",
        "XQX_E_attributeName",
        "XQX_E_computedCommentConstructor",
        "XQX_E_computedPIConstructor",
        "XQX_E_computedTextConstructor",
        "XQX_E_filterExpr",
        "XQX_E_functionName",
        "XQX_E_namespacePrefix",
        "XQX_E_NCName",
        "XQX_E_pathExpr",
        "XQX_E_piTarget",
        "XQX_E_piValueExpr",
        "XQX_E_prefix",
        "XQX_E_sequenceExpr",
        "XQX_E_star",
        "XQX_E_stepExpr",
        "XQX_E_stringConstantExpr",
        "XQX_E_tagName",
        "XQX_E_tagNameExpr",
        "XQX_E_targetLocation",
        "XQX_E_targetNamespace",
        "XQX_E_typeDeclaration",
        "XQX_E_uri",
        "XQX_E_value",
        "XQX_E_xpathAxis",
        "XQXU_E_insertInto",
        "XQX_X_TEXT",
        "XQX_E_piValue",
        "XQX_E_constructorFunctionExpr",
        "XQX_E_defaultCollectionDecl",
        "XQX_E_annotation",
        "XQX_E_annotationName",
        "BracedURILiteralInt",
        "GROUP",
        "BRACED_LITERAL_STAR",
        "DOUBLE_BAR",
        "<unused>",
        "URIQualifiedName",
        "EQName",
        "PERCENT",
        "ALLOWING",
        "GROUPING_SPEC",
        "STRING_CONCAT_EXPR",
        "ANNOTATION",
        "GROUP_BY_CLAUSE",
        "BracedURILiteral",
        "BracedTest",
        "EXCLAMATION",
        "SIMPLE_MAPPING",
        "SWITCH",
        "SWITCH_CLAUSE",
        "SWITCH_CLAUSE_LIST",
        "SWITCH_EXPR",
        "SWITCH_CASE",
        "XQX_A_onlyEnd",
        "XQX_A_URI",
        "XQX_E_allowingEmpty",
        "XQX_E_anyFunctionTest",
        "XQX_E_argumentPlaceholder",
        "XQX_E_bindingSequence",
        "XQX_E_boundarySpaceDecl",
        "XQX_E_catchClause",
        "XQX_E_catchErrorList",
        "XQX_E_catchExpr",
        "XQX_E_computedNamespaceConstructor",
        "XQX_E_contextItemDecl",
        "XQX_E_contextItemType",
        "XQX_E_countClause",
        "XQX_E_currentItem",
        "XQX_E_decimalFormatDecl",
        "XQX_E_decimalFormatName",
        "XQX_E_decimalFormatParam",
        "XQX_E_decimalFormatParamName",
        "XQX_E_decimalFormatParamValue",
        "XQX_E_dynamicFunctionInvocationExpr",
        "XQX_E_encoding",
        "XQX_E_functionItem",
        "XQX_E_groupByClause",
        "XQX_E_groupingSpec",
        "XQX_E_groupVarInitialize",
        "XQX_E_inlineFunctionExpr",
        "XQX_E_kindTest",
        "XQX_E_namedFunctionRef",
        "XQX_E_namespaceTest",
        "XQX_E_nextItem",
        "XQX_E_paramTypeList",
        "XQX_E_parenthesizedItemType",
        "XQX_E_prefixExpr",
        "XQX_E_previousItem",
        "XQX_E_sequenceTypeUnion",
        "XQX_E_simpleMapExpr",
        "XQX_E_slidingWindowClause",
        "XQX_E_stringConcatenateOp",
        "XQX_E_switchCaseExpr",
        "XQX_E_switchExpr",
        "XQX_E_switchExprCaseClause",
        "XQX_E_switchExprDefaultClause",
        "XQX_E_tryCatchExpr",
        "XQX_E_tryClause",
        "XQX_E_tumblingWindowClause",
        "XQX_E_typedFunctionTest",
        "XQX_E_URIExpr",
        "XQX_E_windowClause",
        "XQX_E_windowEndCondition",
        "XQX_E_windowStartCondition",
        "XQX_E_windowVars",
        "XQX_E_winEndExpr",
        "XQX_E_winStartExpr",
        "XQXU_E_copyModifyExpr",
        "XQXU_E_transformWithExpr",
        "CONTEXT_ITEM_DECL",
        "CONTEXT",
        "DECIMAL_FORMAT_DECL",
        "DECIMAL_FORMAT",
        "DF_DECIMAL_SEPARATOR",
        "DF_GROUPING_SEPARATOR",
        "DF_INFINITY",
        "DF_MINUS_SIGN",
        "DF_NAN",
        "DF_PERCENT",
        "DF_PER_MILLE",
        "DF_ZERO_DIGIT",
        "DF_DIGIT",
        "DF_PATTERN_SEPARATOR",
        "COUNT_CLAUSE",
        "COUNT",
        "TUMBLING",
        "WINDOW",
        "SLIDING",
        "TUMBLING_WINDOW_CLAUSE",
        "SLIDING_WINDOW_CLAUSE",
        "WINDOW_CLAUSE",
        "PREVIOUS",
        "NEXT",
        "WHEN",
        "WINDOW_START_CONDITION",
        "WINDOW_END_CONDITION",
        "END",
        "ONLY",
        "START",
        "COMP_NAMESPACE_CONSTRUCTOR",
        "ARRAY_CTOR",
        "SQUARE_ARRAY_CONSTRUCTOR",
        "CURLY_ARRAY_CONSTRUCTOR",
        "DYNAMIC_FUNCTION_CALL",
        "MAP_CTOR",
        "MAP_CONSTRUCTOR",
        "MAP_CONSTRUCTOR_ENTRY",
        "PARAM_TYPE_LIST",
        "MAP_TEST",
        "ARRAY_TEST",
        "ANY_FUNCTION_TEST_TYPE",
        "ANY_MAP_TEST",
        "ANY_ARRAY_TEST",
        "TYPED_FUNCTION_TEST_TYPE",
        "TYPED_MAP_TEST",
        "TYPED_ARRAY_TEST",
        "MAP",
        "ARRAY",
        "PARENTHESIZED_TYPE",
        "LOOKUP_EXPR",
        "LOOKUP",
        "UNARY_LOOKUP",
        "NAMESPACE_NODE_TEST",
        "NAMESPACE_NODE_TEST_TYPE",
        "PREVIOUS_VAR",
        "NEXT_VAR",
        "HASH",
        "NAMED_FUNCTION_REFERENCE",
        "INLINE_FUNCTION",
        "DF_PROPERTY",
        "TRANSFORM",
        "INVOKE",
        "INVOKE_UPDATING",
        "XQXU_E_updatingFunctionCall",
    };

    /**
     * These constants are listed in no particular order. Java does not require any order, and only
     * the value of each one matters. Each value must equal the index of the identically spelled
     * string in tokenNames.
     */
    public static final int FUNCTION=75;
    public static final int XQX_E_piValue=597;
    public static final int WHILE_STATEMENT=373;
    public static final int COPY_ASSIGN=276;
    public static final int BracedURILiteralInt=602;
    public static final int XQX_E_stepExpr=585;
    public static final int X_IMPLEMENTED=209;
    public static final int XQX_E_schemaElementTest=514;
    public static final int XQX_E_forClause=437;
    /**
     * "RPRAGMA" is entry 152 and its opening partner "LPRAGMA" is entry 109. The two delimiters
     * are separate types and must not be merged into one number.
     */
    public static final int RPRAGMA=152;
    public static final int XQX_E_orderingModeDecl=489;
    /**
     * Entry 49 of tokenNames is "DO", directly after "DIV" at 48. This is a quick check that the
     * numbering still lines up after the table is edited.
     */
    public static final int DO=49;
    public static final int COPYNS_DECL=274;
    public static final int REPLACE_EXPR=355;
    public static final int XQX_E_QName=504;

/**
 * Integer constants that name token and node kinds used by the parser.
 */


    /**
     * Each field here is a public static final int set from a literal, so Java treats it as a
     * constant expression. Other classes that read one carry the number itself rather than a
     * reference to this field. Renumbering a kind therefore means rebuilding every class that uses
     * it, or the old and new numbers will meet at run time. Because they are constants, these
     * names can also serve as switch case labels; making one non-final or computing its value
     * would stop that. No field refers to another, so declaration order carries no meaning and the
     * list can be reordered freely. Two names given the same number could not be told apart by any
     * comparison on that number, so a new kind needs a number not used here. A field declared here
     * also hides any same-named field of XQueryCompilerBase when it is reached through this class.
     */
    public static final int    XQX_E_typedVariableBinding = 526;
    public static final int    SWITCH_CASE               = 623;
    /**
     * The XQX_, XQXU_ and XQX_A_ names form their own numbering. Here they run from 390
     * (XQX_A_updatingFunction) to 679 (XQXU_E_transformWithExpr). Token and tree kinds such as
     * GROUP at 603, ANNOTATION at 613 and SWITCH at 619 sit inside that span. A range test over
     * 390..679 would therefore accept those as well. XQX_E_paramTypeList (655) and PARAM_TYPE_LIST
     * (718) are separate kinds.
     */
    public static final int    XQX_E_paramTypeList = 655;

    public static final int    XQX_E_neOp                = 473;

    public static final int    XQSE_PROLOG               = 379;
    public static final int    Tokens                    = 382;
    public static final int    XQX_E_prefixExpr = 657;

    public static final int    XQX_E_annotation          = 600;
    public static final int    XQX_E_bindingSequence = 629;
    public static final int    XQX_E_encoding            = 645;

    public static final int    XQX_E_sequenceTypeUnion = 659;
    /**
     * X_GROUP_BY_CLAUSE2 is 378, one past X_GROUP_BY_CLAUSE at 377. The two are separate kinds, so
     * a check for one does not cover the other.
     */
    public static final int    X_GROUP_BY_CLAUSE2        = 378;
    public static final int    XQX_E_winEndExpr     = 676;
    public static final int    XQXU_E_copyModifyExpr = 678;
    public static final int    TRY_STATEMENT             = 359;
    public static final int    XQX_E_targetLocation      = 589;
    public static final int    XQXU_E_replaceExpr        = 558;

    public static final int    XQX_E_catchErrorList      = 632;
    public static final int CASE_CLAUSE               = 254;
    public static final int    EXIT                      = 70;
    public static final int    XQX_E_contextItemDecl = 635;
    public static final int    XQX_E_piTargetExpr  = 494;

    /**
     * The deleted, inserted and updated kinds come in adjacent pairs, with the attribute kind one
     * below the child kind. These are DELETED_ATTRIBUTE 43 with DELETED_CHILD 44,
     * INSERTED_ATTRIBUTE 91 with INSERTED_CHILD 92, and UPDATED_ATTRIBUTE 187 with UPDATED_CHILD
     * 188.
     */
    public static final int    DELETED_CHILD             = 44;
    public static final int    INSERT_EXPR               = 310;

    public static final int    INSERTED_ATTRIBUTE        = 91;
    public static final int     XQX_E_commentTest               = 405;
    public static final int     XQX_E_nodeBeforeOp              = 476;
    public static final int     XQX_E_rangeSequenceExpr = 509;
    public static final int     XQX_E_attributeName     = 571;
    public static final int     XQX_E_endExpr           = 428;
    /**
     * The window kinds cluster from WINDOW at 697 to ONLY at 708, with SLIDING at 698,
     * WINDOW_CLAUSE at 701 and this one at 700. PREVIOUS_VAR is 735, outside that cluster.
     * COUNT_CLAUSE (694) and COUNT (695) sit just below it. A range check over 697..708 includes
     * neither PREVIOUS_VAR nor the count kinds.
     */
    public static final int     SLIDING_WINDOW_CLAUSE     = 700;
    public static final int SEQUENTIAL                  = 165;
    public static final int     XQX_E_NCName                    = 578;
    public static final int REVALIDATION                = 153;
    /**
     * DOUBLE_BAR (605) is a separate kind from BAR (20). Likewise, SLASH_SLASH (159) stands on its
     * own.
     */
    public static final int DOUBLE_BAR                  = 605;
    public static final int     XQX_E_greaterThanOp     = 444;
    public static final int     STRICT                  = 171;
    public static final int     CATCH_STATEMENT         = 258;
    public static final int     EscapeQuot              = 222;
    public static final int XML_PROCESSING_INSTRUCTION        = 211;
    public static final int UPDATED_ATTRIBUTE           = 187;
    public static final int INSERTED_CHILD              = 92;
    public static final int RANGE_EXPR                  = 342;
    public static final int     XQX_A_onlyEnd                   = 624;
    public static final int     XQX_E_groupingSpec      = 648;
    public static final int     COUNT                   = 695;
    public static final int     XQX_E_typedFunctionTest = 670;
    public static final int     XQX_E_stringConstantExpr        = 586;
    /**
     * XQX_E_geOp is 443, while GE is 78 and GREATER_EQUAL is 82. These are three separate kinds. A
     * value from one family passed where another is expected matches a different kind or none. The
     * same split holds for XQX_E_greaterThanOp (444) and GREATER (81).
     */
    public static final int     XQX_E_geOp              = 443;
    public static final int     XQX_X_EE                = 568;
    public static final int     XQX_E_atomicType        = 395;
    public static final int     XQX_E_functionCallExpr = 441;

    public static final int    XQX_E_baseUriDecl       = 401;
    public static final int    XQX_E_catchExpr         = 633;
    public static final int    XQX_E_decimalConstantExpr = 413;
    public static final int    XQX_E_dynamicFunctionInvocationExpr = 644;
    public static final int    CAST_EXPR                 = 257;
    public static final int     XQX_E_forExpr           = 439;
    public static final int X_GROUP_BY_CLAUSE             = 377;
    public static final int     XQX_E_switchExprCaseClause      = 665;

    public static final int    XQX_E_orderBySpec       = 486;
    public static final int    XQX_E_decimalFormatParamValue = 643;
    public static final int PRESERVE             = 140;
    public static final int     FUNCTION_DECL           = 303;
    public static final int PROCEDURE_DECL              = 337;
    public static final int PREVIOUS_VAR                = 735;
    public static final int     XQX_E_countClause               = 637;
    public static final int DEFAULT                  = 42;
    /**
     * ANCESTOR_AXIS is 4 and ANCESTOR_OR_SELF_AXIS is 5. CHILD_AXIS is 28, DESCENDANT_OR_SELF_AXIS
     * 46 and SELF_AXIS 164. The axis kinds are not contiguous, so they cannot be picked out by a
     * numeric range.
     */
    public static final int     ANCESTOR_OR_SELF_AXIS   = 5;
    public static final int EXPR_COMMENT                = 66;
    public static final int UPDATING                    = 189;
    public static final int     XQX_E_libraryModule             = 461;
    public static final int SWITCH_CLAUSE_LIST          = 621;
    public static final int POSITIONAL_VAR              = 334;
    public static final int     XQX_E_positionalVariableBinding = 496;
    public static final int     LET_CLAUSE_ASSIGNMENT   = 312;
    public static final int SLASH_SLASH                 = 159;
    /**
     * Many mixed-case names sit between 215 and 236, from BaseChar through Letter, NCName and
     * DoubleLiteral. Not all do: Keywords is 99, Tokens 382, LeftAngle 383, NotOccurrenceIndicator
     * 385 and BracedTest 616. C (227) and S1 (229) also fall inside that span. Letter case in a
     * name says nothing about where its number lies.
     */
    public static final int BaseChar                    = 215;
    public static final int     ANCESTOR_AXIS           = 4;
    public static final int SELF_AXIS                   = 164;
    public static final int     XQX_E_attributeTest             = 398;
    public static final int     MODIFY                  = 117;
    public static final int     PREVIOUS                = 702;
    public static final int     X_GROUP                 = 208;
    public static final int XQXU_E_replaceValue         = 560;
    public static final int     ORDERED                 = 132;
    public static final int     ORDERED_EXPR            = 323;
    public static final int COMMENT_TEST                = 31;
    public static final int     CHILD_AXIS              = 28;
    public static final int     XQX_E_lessThanOrEqualOp = 457;
    public static final int     XQX_E_nextItem  = 654;
    public static final int     XQX_E_switchExprDefaultClause   = 666;
    public static final int XQSE_FUNCTION_DECL          = 376;
    public static final int     ITERATE                 = 98;
    /**
     * SWITCH (619) through SWITCH_CASE (623) are consecutive. The XQX_E_ switch kinds (663 to 666)
     * are a separate block, so a value from one block never equals one from the other.
     */
    public static final int     SWITCH                  = 619;
    public static final int     XQX_E_thenClause        = 524;
    public static final int     END                     = 707;
    public static final int     XQX_E_tryClause = 668;
    public static final int     XQX_E_ifThenElseExpr    = 449;

    public static final int    EMPTY                   = 60;
    public static final int    SCHEMA_IMPORT           = 350;

    public static final int SCHEMA_ATTRIBUTE_TEST       = 346;
    public static final int     XQX_X_TEXT                      = 596;
    public static final int     XQX_E_windowStartCondition = 674;

    public static final int     XQX_E_switchCaseExpr = 663;
    public static final int     ANY_KIND_TEST_TYPE      = 244;

    public static final int     XQUERYX                 = 203;
    public static final int SCHEMA_ELEMENT_TEST         = 348;
    public static final int     XQX_E_argExpr                   = 570;
    public static final int ATTRIBUTE_TEST_TYPE         = 249;
    public static final int     XQX_E_computedPIConstructor = 573;
    /**
     * WINDOW_START_CONDITION (705) and WINDOW_END_CONDITION (706) are distinct from
     * XQX_E_windowStartCondition (674) and XQX_E_windowEndCondition (673). Note that the XQX_E_
     * pair is numbered end before start.
     */
    public static final int WINDOW_START_CONDITION  = 705;
    public static final int     XQX_E_unorderedExpr             = 534;
    public static final int     XQX_E_namespaceDeclaration      = 471;
    public static final int     XQX_E_nameTest                  = 472;
    public static final int     XQX_E_optional          = 480;
    public static final int     XQX_E_arguments              = 394;
    public static final int XQX_A_URI                   = 625;
    public static final int     XQX_A_updatingFunction          = 390;
    public static final int INSTANCE                    = 89;
    public static final int XQUERY                      = 202;
    public static final int     XQX_E_constructorFunctionExpr= 598;
    public static final int     XQX_E_modOp             = 464;
    public static final int     BY                      = 19;
    public static final int     EXPR_LIST               = 296;
    public static final int DEFAULT_NAMESPACE_DECL      = 279;
    public static final int     XQX_E_castableExpr              = 402;
    public static final int     LET_CLAUSE              = 311;
    public static final int     DF_DIGIT                = 692;
    public static final int     HexDigits               = 223;
    public static final int NAME_TEST                   = 319;
    public static final int     XQX_E_sequenceExpr      = 583;
    public static final int     ERROR                   = 380;
    /**
     * MAP is 727 and ARRAY is 728. These are separate from MAP_CTOR (715), ARRAY_CTOR (711),
     * MAP_TEST (719), ARRAY_TEST (720), ANY_ARRAY_TEST (723) and TYPED_MAP_TEST (725). A check for
     * MAP alone does not cover a map constructor or a map test.
     */
    public static final int ARRAY = 728;
    public static final int     VALIDATE_EXPR           = 368;
    public static final int PARAM                       = 328;
    public static final int     X_STABLE                = 210;
    public static final int     XQX_E_addOp             = 391;

    public static final int    XQX_E_tryCatchExpr      = 667;
    public static final int    SLIDING                 = 698;
    public static final int    GROUPING_SPEC           = 611;
    public static final int    ABBREV_REVERSE_STEP     = 240;
    public static final int    XQX_E_inlineFunctionExpr= 650;
    /**
     * DYNAMIC_FUNCTION_CALL is 714, FUNCTION_CALL 302 and XQX_E_dynamicFunctionInvocationExpr 644.
     * NAMED_FUNCTION_REFERENCE is 738. Each is its own kind, so no one of them stands in for the
     * others.
     */
    public static final int     DYNAMIC_FUNCTION_CALL   = 714;
    public static final int    XQX_E_pathExpr          = 579;
    public static final int WINDOW                      = 697;
    public static final int     XQSE                    = 200;
    public static final int     WHERE                   = 196;
    public static final int     RPAREN                  = 150;
    public static final int    DECIMAL_LITERAL         = 39;
    /**
     * TRANSFORM_EXPR is 362, while XQXU_E_copyModifyExpr is 678 and XQXU_E_transformWithExpr 679.
     * These are three distinct numbers.
     */
    public static final int    TRANSFORM_EXPR          = 362;
    public static final int    ARRAY_CTOR              = 711;

    public static final int COMP_NAMESPACE_CONSTRUCTOR     = 710;
    public static final int DIR_COMMENT_CONSTRUCTOR     = 285;
    public static final int     COMMA                   = 36;
    public static final int     DF_MINUS_SIGN           = 687;
    public static final int     XQX_E_valueExpr                 = 537;
    public static final int     XQX_E_ifClause          = 448;
    public static final int     EscapeApos              = 221;
    public static final int     COLON                   = 386;
    public static final int SWITCH_CLAUSE               = 620;
    public static final int    XQX_E_instanceOfExpr    = 451;
    public static final int    GREATER_EQUAL           = 82;

    public static final int    XQX_E_idivOp            = 447;
    public static final int     XQX_E_uri                       = 592;
    public static final int     XQX_E_whereClause               = 546;

    public static final int     XQX_E_defaultNamespaceCategory= 416;
    public static final int    EXCEPT                  = 64;
    public static final int     COMP_ELEM_BODY          = 267;
    public static final int     XQX_E_pragmaName        = 499;
    public static final int     XQX_E_functionName      = 576;
    public static final int     INTO                    = 95;
    public static final int     XQSE_RETURN             = 201;
    public static final int MODULE_DECL                 = 315;
    public static final int     XQX_E_stringConcatenateOp       = 662;
    public static final int     RENAME                  = 155;
    public static final int     OI_STAR                 = 128;
    public static final int    RENAME_EXPR             = 356;
    /**
     * ESCAPE_APOS (69) and EscapeApos (221) differ only in case but are distinct kinds. So are
     * ESCAPE_QUOT (68) and EscapeQuot (222), and CHAR_REF (37) and CharRef (233). Swapping one for
     * its partner compiles but compares against a different number.
     */
    public static final int     ESCAPE_APOS             = 69;
    public static final int     XQX_E_annotationName             = 601;


    public static final int    LE                      = 101;
    public static final int EXTENSION_EXPR              = 294;
    public static final int    CHAR_REF                = 37;
    public static final int IDIV                         = 84;
    public static final int     XQX_E_collation                 = 404;
    public static final int     COPYNS                  = 33;
    public static final int    EVAL                    = 71;

    public static final int    FILTER_EXPR             = 298;
    public static final int    ESCAPE_QUOT             = 68;
    public static final int     XML_CDATA_SECTION               = 212;
    public static final int     DOCUMENT                = 50;
    public static final int     DF_GROUPING_SEPARATOR   = 685;


    public static final int MAP = 727;
    /**
     * FOR_CLAUSE_EXPR (301) differs from XQX_E_forExpr (439) and XQX_E_forClauseItem (438). The
     * two XQX_E_ for-kinds are adjacent, but the token-side kind is not near them.
     */
    public static final int    FOR_CLAUSE_EXPR         = 301;

    public static final int    COMP_PI_CONSTRUCTOR     = 270;
    public static final int     XQX_E_predicates                 = 501;
    public static final int     SET_STATEMENT           = 352;

    public static final int     DF_PERCENT              = 689;
    /**
     * The DF_ kinds in the 684..693 run are not one per number. For example, 684 and 685 are
     * DF_DECIMAL_SEPARATOR and DF_GROUPING_SEPARATOR, but DF_MINUS_SIGN is 687 and DF_PERCENT is
     * 689. Code must compare against the named fields rather than count from 684.
     */
    public static final int     DF_DECIMAL_SEPARATOR    = 684;

    public static final int    EVERY                   = 63;
    public static final int     PARENTHESIZED_EXPR      = 330;
    public static final int    LAX                     = 100;
    public static final int     XQXU_E_insertExpr       = 554;
    public static final int     XQX_E_nodeAfterOp               = 475;
    public static final int NOINHERIT                   = 122;
    public static final int ANNOTATION                  = 613;
    public static final int     STAR_NCNAME             = 170;
    public static final int    COMP_TEXT_CONSTRUCTOR   = 271;
    public static final int     XQX_E_returnClause              = 511;
    public static final int PRAGMA_CONTENT              = 137;
    public static final int     XQX_E_flworExpr                 = 436;
    public static final int     XQX_E_typeDeclaration           = 591;
    public static final int ORDER_SPEC_LIST             = 325;
    public static final int     NEXT                    = 703;
    public static final int XQXU_E_transformCopy                = 566;
    public static final int    XQXU_E_transformWithExpr          = 679;
    public static final int DELETE_EXPR                 = 291;
    public static final int GROUP                       = 603;
    public static final int XML_TAG_END                 = 205;
    public static final int ELEMENT                      = 56;
    public static final int     NCName                  = 226;
    public static final int PARAM_LIST                  = 329;
    public static final int     IN                      = 87;


    public static final int ANY_KIND_TEST               = 243;
    public static final int     XQX_E_elseClause                = 425;


    public static final int    Ideographic                     = 218;

    /**
     * EOF is the only negative value in this class, and every other kind is a positive number. A
     * test such as "kind < 0" therefore singles out end of input. Giving a new kind a negative
     * number would make that test match it too.
     */
    public static final int    EOF                     = -1;

    public static final int    PRAGMA                   = 136;
    public static final int     DOCUMENT_TEST           = 289;
    public static final int    VERSION                 = 195;

    public static final int     LEAST                   = 102;

    public static final int     COMP_COMMENT_CONSTRUCTOR= 265;
    public static final int     XQX_E_nillable          = 474;
    public static final int    OI_PLUS                 = 126;

    public static final int    COUNT_CLAUSE            = 694;
    public static final int XQXU_E_revalidationDecl         = 562;
    public static final int     UNORDERED_EXPR          = 366;
    public static final int    DELETE                  = 55;
    public static final int     DF_PER_MILLE            = 690;
    public static final int    CONSTRUCTION            = 32;
    /**
     * GE (78) and GREATER_EQUAL (82) are distinct kinds, and a check against one does not accept
     * the other. The same holds for EQ 62 and EQUAL 67, NE 120 and NOT_EQUAL 124, LT 105 and LESS
     * 113, and GT 80 and GREATER 81.
     */
    public static final int     GE                      = 78;
    public static final int     GREATER_GREATER         = 83;

    public static final int     STAR                    = 175;
    public static final int    AT                      = 9;
    public static final int     SCHEMA_ELEMENT_TEST_TYPE= 349;
    public static final int     LESS_LESS               = 111;
    public static final int    TEXT_TEST_TYPE          = 357;
    public static final int     SOME                    = 168;
    public static final int     LT                      = 105;
    public static final int     VAR_DECL                = 369;
    public static final int     QNAME                   = 145;
    public static final int WHERE_CLAUSE                = 372;
    public static final int CHAR                         = 34;
    public static final int DESCENDANT_OR_SELF_AXIS     = 46;
    public static final int     DIR_ELEM_CONSTRUCTOR    = 286;
    public static final int SCHEMA_ELEMENT             = 163;
    public static final int     XQX_E_inheritMode               = 450;
    public static final int ELSE                         = 59;
    public static final int    COMP_ELEM_CONSTRUCTOR   = 268;
    public static final int     NOT_EQUAL               = 124;
    public static final int     QUOTE                   = 146;
    public static final int     XQX_E_doubleConstantExpr= 420;
    /**
     * XQXU_E_sourceExpr (563) and XQX_E_sourceExpr (519) share a suffix but are separate kinds.
     * Only the prefix tells them apart.
     */
    public static final int    XQXU_E_sourceExpr       = 563;
    public static final int    PI_TEST_TYPE            = 333;
    public static final int DESCENDING                   = 47;

    public static final int     XQXU_E_transformCopies          = 565;
    public static final int     CHAR_SEQ                = 275;
    public static final int    NAMESPACE_DECL          = 318;
    public static final int     CASTABLE                = 25;
    public static final int    APOS                    = 16;
    public static final int     MINUS                   = 116;
    public static final int    EXIT_EXPR               = 295;

    public static final int    XQX_E_parenthesizedItemType     = 656;

    /**
     * CONTEXT_ITEM_DECL is 680, while XQX_E_contextItemDecl is 635. CONTEXT at 681 is a third,
     * unrelated kind.
     */
    public static final int    CONTEXT_ITEM_DECL       = 680;
    public static final int ORDER_MODIFIER               = 327;

    public static final int    VAR_REF                 = 370;
    public static final int         BLOCK_EXPR                      = 252;
    public static final int         BLOCK_DECL              = 248;
    public static final int         DIR_ATTRIBUTE           = 281;
    public static final int         NAMED_FUNCTION_REFERENCE = 738;

    public static final int    ELEMENT_TEST            = 58;

    public static final int    IS                      = 96;
    public static final int     XQX_E_ltOp                      = 462;
    public static final int    OR                      = 130;
    public static final int    WINDOW_END_CONDITION           = 706;

    public static final int BRACED_LITERAL_STAR    = 604;

    public static final int     Digits                  = 220;
    public static final int     S1                      = 229;
    public static final int     ASCENDING               = 8;
    public static final int     XQX_E_divOp             = 418;
    public static final int     XQX_E_greaterThanOrEqualOp= 445;
    public static final int     XQX_E_computedDocumentConstructor= 407;

    public static final int     XQX_E_anyItemType       = 393;
    public static final int     NAMESPACE_NODE_TEST_TYPE = 734;
    public static final int     Keywords                = 99;
    public static final int     BLOCK_VAR_DECLS         = 253;
    public static final int     LBRACKET                = 112;
    public static final int     TEXT_CTOR               = 177;
    public static final int     STRING_LITERAL          = 173;
    public static final int     XQX_E_versionDecl       = 544;
    public static final int     XQXU_E_insertAfter      = 550;
    public static final int     XQX_E_allowingEmpty     = 626;
    public static final int     RETURN                  = 148;
    public static final int     XQX_E_singleType        = 518;
    public static final int     XQX_E_textTest          = 523;
    public static final int     CDATA_SECTION           = 261;
    public static final int     EQ                      = 62;
    public static final int     XQX_E_defaultElementNamespace = 415;
    public static final int     XQX_E_variableBinding   = 539;
    public static final int     RBRACE                  = 149;
    public static final int     C                       = 227;
    public static final int     XQX_E_decimalFormatName = 640;
    public static final int     TYPESWITCH              = 184;
    public static final int     DIR_ATTRIBUTE_NAMESPACE = 283;
    public static final int     VALUE                   = 193;
    public static final int     XQX_E_orderedExpr       = 487;
    public static final int     INTERSECT_EXCEPT_EXPR   = 307;
    public static final int     IF_STATEMENT            = 305;
    public static final int     TYPED_FUNCTION_TEST_TYPE = 724;
    public static final int     INTERSECT               = 94;
    public static final int     CASTABLE_EXPR           = 256;
    public static final int     GT                      = 80;
    public static final int     XQX_E_typeName          = 527;
    public static final int     CONSTRUCTION_DECL       = 272;
    /**
     * INVOKE (742) and INVOKE_UPDATING (743) are separate kinds. Matching only INVOKE skips the
     * other.
     */
    public static final int     INVOKE                  = 742;
    public static final int     XQX_E_tagName           = 587;
    public static final int     FUNCTION_CALL           = 302;
    public static final int     PREDICATE_LIST          = 336;
    public static final int     BLOCK_STATEMENT         = 247;
    public static final int     XQX_E_functionDecl      = 442;
    public static final int     LBRACE                  = 106;
    public static final int     XQX_E_computedNamespaceConstructor = 634;
    public static final int     XQX_E_boundarySpaceDecl = 630;
    public static final int     XQX_E_windowEndCondition = 673;
    public static final int     ContentChar             = 230;
    public static final int     XQX_E_Wildcard          = 547;
    public static final int     XQX_E_value             = 593;
    public static final int     XQX_E_varValue          = 542;
    public static final int     XQX_E_anyFunctionTest   = 627;
    public static final int     AS                      = 7;
    /**
     * DF_PROPERTY is 740, far from the other DF_ kinds, which lie between 684 and 693. A range
     * test over 684..693 leaves DF_PROPERTY out.
     */
    public static final int     DF_PROPERTY             = 740;
    public static final int     PLUS                    = 142;
    public static final int     LeftAngle               = 383;
    public static final int     XQX_E_intersectOp       = 453;
    public static final int     XQX_E_resultExpr        = 510;
    public static final int     DF_PATTERN_SEPARATOR    = 693;
    public static final int     INHERIT                 = 88;
    public static final int     SEQUENCE_TYPE           = 351;
    public static final int     PARAM_TYPE_LIST         = 718;
    public static final int     XQX_E_piTarget          = 580;
    public static final int     MODULE                  = 115;
    public static final int     USING_BINDING           = 367;
    public static final int     READONLY                = 147;
    public static final int     MULTIPLICATIVE_EXPR     = 317;
    public static final int     MAP_CONSTRUCTOR_ENTRY   = 717;
    public static final int     EntityRef               = 234;
    public static final int     SCHEMA_ATTRIBUTE        = 162;
    public static final int     DIR_ATTRIBUTE_LIST      = 282;
    public static final int     XQX_E_orderModifier     = 490;
    public static final int     DIR_ATTR_VALUE          = 284;
    public static final int     XQX_E_elementName       = 423;
    public static final int     BLOCK                   = 22;
    public static final int     XQX_E_pragmaContents    = 498;
    /**
     * UNARY_LOOKUP (732) and LOOKUP (731) are adjacent but separate kinds. Code handling both must
     * name both.
     */
    public static final int     UNARY_LOOKUP            = 732;
    public static final int     XML_END_TAG_START       = 207;
    public static final int     CombiningChar           = 216;
    public static final int     XQX_E_contextItemType   = 636;
    public static final int     XQX_E_module            = 465;
    public static final int     XMLSPACE                = 204;
    public static final int     WINDOW_CLAUSE           = 701;
    public static final int     XQX_E_prefix            = 582;
    public static final int     XQX_E_name              = 469;
    public static final int     UNASSIGNABLE            = 190;
    public static final int     XQX_E_paramList         = 493;
    public static final int     GREATER                 = 81;
    public static final int     ARRAY_TEST              = 720;
    public static final int     RETURNING               = 156;
    public static final int     LESS                    = 113;
    public static final int     NE                      = 120;
    public static final int     NotOccurrenceIndicator  = 385;
    public static final int     TYPED_MAP_TEST          = 725;
    public static final int     Del                     = 232;
    public static final int     XQX_E_URIExpr           = 671;
    public static final int     OF                      = 125;
    public static final int     XQX_E_documentTest      = 419;
    public static final int     DEFAULT_COLLATION_DECL  = 277;
    public static final int     LOOKUP                  = 731;
    public static final int     XQX_E_typeswitchExpr    = 528;
    public static final int     XQX_E_param             = 492;
    public static final int     XQX_E_sourceExpr        = 519;
    public static final int     Letter                  = 224;
    public static final int     XQX_E_version           = 543;
    public static final int     CATCH_VARS              = 260;
    public static final int     RELATIVE_PATH_EXPR      = 343;
    public static final int     XQXU_E_insertAsFirst    = 551;
    public static final int     XQX_E_multiplyOp        = 468;
    public static final int     CONTEXT                 = 681;
    public static final int     IF                      = 85;
    public static final int     MAP_CTOR                = 715;
    public static final int     XQXU_E_newNameExpr      = 556;
    public static final int     DELETED_ATTRIBUTE       = 43;
    public static final int     TYPE_DECLARATION        = 360;
    public static final int     WILDCARD                = 198;
    public static final int     EQUAL                   = 67;
    public static final int     ENCLOSED_EXPR           = 293;
    public static final int     XQX_E_forClauseItem     = 438;
    public static final int     XQX_E_piTest            = 495;
    public static final int     XQX_E_typeswitchExprDefaultClause = 530;
    public static final int     WITH                    = 199;
    public static final int     XQX_E_queryBody         = 508;
    public static final int     OI_QUESTION             = 127;
    public static final int     STRING_CONCAT_EXPR      = 612;
    public static final int     ANY_ARRAY_TEST          = 723;
    public static final int     XQX_E_treatExpr         = 525;
    public static final int     PROCEDURE               = 144;
    public static final int     XQX_E_switchExpr        = 664;
    public static final int     XQX_E_optionName        = 483;
    public static final int     PRAGMA_CONTENT_TEST     = 387;
    public static final int     XQX_E_computedCommentConstructor = 572;
    public static final int     INVOKE_UPDATING         = 743;
    public static final int     ASSIGN                  = 14;
    public static final int     XQX_E_letClauseItem     = 459;
    public static final int     BracedTest              = 616;
    public static final int     LET                     = 104;
    public static final int     BAR                     = 20;
    public static final int     XQX_E_moduleImport      = 467;
    public static final int     XQX_E_predicateExpr     = 500;
    public static final int     XQX_E_letClause         = 458;
    public static final int     RETURN_CLAUSE           = 344;
    public static final int     XQX_E_varName           = 540;
    public static final int     MOD                     = 114;
    public static final int     XQX_E_optionContents    = 481;
    public static final int     CASE_CLAUSE_LIST        = 255;
    public static final int     XQX_E_optionDecl        = 482;
    public static final int     TYPE                    = 183;
    public static final int     XQX_E_integerConstantExpr = 452;
    public static final int     IMPORT                  = 86;
    public static final int     EXCLAMATION             = 617;
    public static final int     XQX_E_validateExpr      = 535;
    public static final int     USING                   = 191;
    public static final int     COMP_PI_BODY            = 269;
    public static final int     SWITCH_EXPR             = 622;
    public static final int     BASE_URI_DECL           = 251;
    public static final int     ATTRIBUTE_CTOR          = 11;
    public static final int     XQX_E_quantifiedExpr    = 505;
    public static final int     XQX_E_orderByClause     = 484;
    /**
     * ASSIGNABLE (12) and UNASSIGNABLE (190) are far apart. One cannot be derived from the other
     * by adding or subtracting a fixed step.
     */
    public static final int     ASSIGNABLE              = 12;
    public static final int     UPDATED_CHILD           = 188;
    public static final int     MAIN_MODULE             = 314;
    public static final int     XQX_E_mainModule        = 463;
    public static final int     AT_SIGN                 = 15;
    public static final int     SEMICOLON               = 174;
    public static final int     XQX_E_attributeValue    = 399;
    public static final int     AND_EXPR                = 242;
    public static final int     MAP_TEST                = 719;
    public static final int     WS                      = 157;
    public static final int     ORDER_BY_CLAUSE         = 322;
    public static final int     PATH_EXPR               = 331;
    public static final int     XQX_E_winStartExpr      = 677;
    public static final int     XQX_E_defaultNamespaceDecl = 417;
    public static final int     XQX_E_xpathAxis         = 594;
    public static final int     DoubleLiteral           = 236;
    public static final int     XQX_E_computedTextConstructor = 574;
    public static final int     XQX_E_firstOperand      = 435;
    public static final int     OPTION                  = 129;
    public static final int     CharRef                 = 233;
    public static final int     Extender                = 217;
    public static final int     XQX_E_typeswitchExprCaseClause = 529;
    public static final int     ONLY                    = 708;
    public static final int     UNARY_EXPR              = 364;
    public static final int     SATISFIES               = 160;
    public static final int     XQX_E_castExpr          = 403;
    public static final int     PREDICATE               = 335;
    public static final int     LPAREN                  = 107;
    public static final int     XQX_E_varDecl           = 538;


 /**
  * Tree walker that compiles a parse tree from the XQuery parser. The public compile methods each
  * pick one entry rule, walk the tree from its root and return m_result.
  */

    /**
   * Each entry-point rule walks its top rule and then requires EOF, so trailing input after a
   * complete tree is an error.
   */
    /**
     * FOLLOW sets list the token types that may come after each rule reference. They are used only
     * for error recovery, and each one must stay in step with the token numbering below.
     */
    public static final BitSet FOLLOW_module_in_compileModuleEntryPoint108 = new BitSet(new long[]{0L});
  public static final BitSet FOLLOW_EOF_in_compileModuleEntryPoint110 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_xpath_in_compileXPathEntryPoint132 = new BitSet(new long[] {
    0L
  });
  public static final BitSet FOLLOW_EOF_in_compileXPathEntryPoint134 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_xqseMainModule_in_compileXQSEModuleEntryPoint152 = new BitSet(new long[] {
    0L
  });
  public static final BitSet FOLLOW_EOF_in_compileXQSEModuleEntryPoint154 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_prologModule_in_compilePrologEntryPoint172 = new BitSet(new long[] {
    0L
  });
  public static final BitSet FOLLOW_EOF_in_compilePrologEntryPoint174 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_expr_in_compileSubExpressionEntryPoint192 = new BitSet(new long[] {
    0L
  });
  public static final BitSet FOLLOW_EOF_in_compileSubExpressionEntryPoint194 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_expr_in_xpath231 = new BitSet(new long[] {
    2L
  });
  /**
   * Sets for the module, version, prolog and setter rules follow, each named after the rule and
   * the element it follows.
   */
  public static final BitSet FOLLOW_MODULE_in_module261 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_versionDecl_in_module275 = new BitSet(new long[] {
    0L, 0L, 0L, 0L, 432345564227567616L
  });
  public static final BitSet FOLLOW_mainModule_in_module279 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_libraryModule_in_module283 = new BitSet(new long[] {
    8L
  });
    /**
     * Token and tree node type numbers. Rules compare input.LA(1) against them, so each value has
     * to equal the number the parser gave that node type. Their order in this list does not
     * matter.
     */
    public static final int ELEMENT_TEST_TYPE=292;
    public static final int OR_EXPR=326;
    public static final int XQXU_E_copySource=548;
    public static final int XQX_E_externalDefinition=434;
    public static final int COMP_ATTR_CONSTRUCTOR=264;
    public static final int SLASH=158;
    public static final int XQX_E_contextItemExpr=411;
    public static final int THEN=179;
    public static final int XQXU_E_deleteExpr=549;
    public static final int XQX_E_stable=520;
    public static final int XQX_E_eqOp=429;
    public static final int COLLATION=29;
    public static final int REPLACE=154;
    public static final int QUERY_BODY=341;
    public static final int XQX_E_voidSequenceType=545;
    public static final int UNION_EXPR=365;
    public static final int XQX_E_functionItem=646;
    public static final int XQX_E_argumentPlaceholder=628;
    public static final int ASSIGN_EXPR=245;
    public static final int SCHEMA_ATTRIBUTE_TEST_TYPE=347;
    public static final int XQX_E_defaultCollationDecl=414;
    public static final int COMPARISON_EXPR=263;
    public static final int FLWOR_EXPR=299;
    public static final int PI_TEST=332;
    public static final int IF_EXPR=304;
    public static final int XQX_E_kindTest=651;
    public static final int XQX_E_startExpr=521;
    public static final int DOT_DOT=53;
    public static final int TYPED_ARRAY_TEST=726;
    public static final int ADDITIVE_EXPR=241;
    public static final int DF_INFINITY=686;
    public static final int NCNameChar=225;
    public static final int XQX_E_elementTest=424;
    public static final int NCNAME_STAR=119;
	public static final int QName = 228;
    public static final int ITEM=97;
    public static final int XQX_E_slidingWindowClause=661;
    public static final int TO=180;
    public static final int XQX_E_elementContent=422;
    public static final int TEXT_TEST=178;
    public static final int XQX_E_namespaceTest=653;
    public static final int SET=166;
    public static final int COLON_COLON=35;
    public static final int StringLiteralTest=231;
    public static final int CONTEXT_ITEM_EXPR=273;
    public static final int COMMENT_CTOR=30;
    public static final int UNION=185;
    public static final int ORDER_SPEC=324;
    public static final int Ref=235;
    public static final int SCHEMA=161;
    public static final int OPTION_DECL=321;
    public static final int XQX_E_lessThanOp=456;
    public static final int XQX_E_attributeList=397;
    public static final int DECLARE_POST=41;
    public static final int XQX_E_varRef=541;
    public static final int WHEN=704;
    public static final int DOCUMENT_TEST_TYPE=290;
    public static final int VALIDATE=192;
    public static final int LOOKUP_EXPR=730;
    public static final int NEXT_VAR=736;
    public static final int XQX_E_windowVars=675;
    public static final int START=709;
    public static final int DECLARE=40;
    public static final int XQX_E_equalOp=430;
    public static final int XQX_E_namespacePrefix=577;
    public static final int XQX_E_quantifier=507;
    public static final int MODULE_IMPORT=316;
    public static final int ATTRIBUTE_TEST=13;
    public static final int DIV=48;
    public static final int FUNCTION_NAME=76;
    public static final int XQX_E_extensionExpr=432;
    public static final int SQUARE_ARRAY_CONSTRUCTOR=712;
    public static final int XML_TAG_START=206;
    public static final int QNameMatch=388;
    public static final int XQX_E_andOp=392;
    public static final int FIRST=77;
    public static final int DEFAULT_EMPTY_ORDERING=278;
    public static final int QUANTIFIED_EXPR=339;
    public static final int CAST=24;
    public static final int XQX_E_windowClause=672;
    public static final int EXTERNAL=65;
    public static final int XQX_E_schemaImport=515;
    public static final int AXIS_STEP=250;
    public static final int WHILE=197;
    public static final int XQX_E_namedFunctionRef=652;
    public static final int TYPESWITCH_EXPR=361;
    public static final int DF_ZERO_DIGIT=691;
    public static final int XQX_E_quantifiedExprInClause=506;
    public static final int CASE=23;
    public static final int EVAL_EXPR=297;
    public static final int XQX_E_secondOperand=516;
    public static final int ENCODING=61;
    public static final int DOUBLE_LITERAL=54;
    public static final int INLINE_FUNCTION=739;
    public static final int XQXU_E_returnExpr=561;
    public static final int DESCENDANT_AXIS=45;
    public static final int NAMESPACE_NODE_TEST=733;
    public static final int XML_EMPTY_ELEMENT_END=214;
    public static final int DOCUMENT_NODE=51;
    public static final int URIQualifiedName=607;
    public static final int DIR_ELEM_CONTENT=287;
    public static final int XQX_E_computedAttributeConstructor=406;
    public static final int PARENTHESIZED_TYPE=729;
    public static final int XQXU_E_transformExpr=567;
    public static final int XQX_E_computedElementConstructor=408;
    public static final int XQX_E_targetNamespace=590;
    public static final int INSERT=90;
    public static final int FOR_CLAUSE=300;
    public static final int XQX_E_elementConstructor=421;
    public static final int SINGLE_TYPE=353;
    public static final int XQX_E_unionOp=533;
    public static final int TRY_CATCH_EXPR=363;
    public static final int XMLSPACE_DECL=375;
    public static final int CURLY_ARRAY_CONSTRUCTOR=713;
    public static final int XQX_E_catchClause=631;
    public static final int LAST=103;
    public static final int XQX_E_prolog=503;
    public static final int XQX_E_operand=479;
    public static final int NEW_PRAGMA=320;
    public static final int QUANTIFIED_EXPR_LIST=340;
    public static final int REVALIDATION_DECL=345;
    public static final int NODE=121;
    public static final int ITEM_TYPE=308;
    public static final int ANY_MAP_TEST=722;
    public static final int ANY_FUNCTION_TEST_TYPE=721;
    public static final int DECIMAL_FORMAT=683;
    public static final int PREDEFINED_ENTITY_REF=384;
    public static final int GREATEST=79;
    public static final int XQX_A_prefix=389;
    public static final int WHILE_EXPR=374;
    public static final int XQXU_E_updatingFunctionCall=744;
    public static final int PROCESSING_INSTRUCTION_CTOR=141;
    public static final int TREAT_EXPR=358;
    public static final int TRY=182;
    public static final int NAMESPACE=118;
    public static final int XQX_E_tagNameExpr=588;
    public static final int XQX_E_star=584;
    public static final int XQX_E_schemaAttributeTest=513;
    public static final int SKIP=176;
    public static final int XQX_E_occurrenceIndicator=478;
    public static final int GROUP_BY_CLAUSE=614;
    public static final int LIBRARY_MODULE=313;
    public static final int VARIABLE=194;
    public static final int XQX_E_currentItem=638;
    public static final int XQX_E_letExpr=460;
    public static final int BASE_URI=18;
    public static final int NOPRESERVE=123;
    public static final int INTEGER_LITERAL=93;
    public static final int DEFAULT_ORDERING_DECL=280;
    public static final int XQX_E_functionBody=440;
    public static final int ATTRIBUTE_AXIS=10;
    public static final int PRECEDING_SIBLING_AXIS=139;
    public static final int PROLOG=338;
    public static final int XQXU_E_renameExpr=557;
    public static final int LESS_EQUAL=110;
    public static final int FOLLOWING_SIBLING_AXIS=73;
    public static final int CATCH=26;
    public static final int XQX_E_namespaceDecl=470;
    public static final int SIMPLE=167;
    public static final int XQX_E_external=433;
    public static final int OVER=134;
    public static final int DOLLAR=108;
    public static final int XQX_E_exceptOp=431;
    public static final int XQX_E_emptyOrderingDecl=426;
    public static final int XQXU_E_insertBefore=553;
    public static final int DECIMAL_FORMAT_DECL=682;
    public static final int CS1=238;
    public static final int XQX_E_orderingKind=488;
    public static final int XQX_E_attributeConstructor=396;
    public static final int ORDER=131;
    public static final int XQX_E_decimalFormatDecl=639;
    public static final int XQXU_E_targetExpr=564;
    public static final int XQX_E_moduleDecl=466;
    public static final int XQX_E_emptyOrderingMode=427;
    public static final int XQX_E_groupByClause=647;
    public static final int EQName=608;
    public static final int XQXU_E_insertAsLast=552;
    public static final int TRANSFORM=741;
    public static final int XQX_E_gtOp=446;
    public static final int FOR=74;
    public static final int XQX_E_attributeValueExpr=400;
    public static final int ABBREV_FORWARD_STEP=239;
    public static final int PARENT_AXIS=135;
    public static final int ELEMENT_CTOR=57;
    public static final int LPRAGMA=109;
    public static final int AND=6;
    public static final int XQX_E_defaultCollectionDecl=599;
    public static final int TUMBLING_WINDOW_CLAUSE=699;
    public static final int FOLLOWING_AXIS=72;
    public static final int CHANGED_ELEMENT=27;
    public static final int CATCH_CLAUSE=259;
    public static final int XQX_E_orderByExpr=485;
    public static final int XML_COMMENT=213;
    public static final int RETURN_STATEMENT=354;
    public static final int XQX_E_tumblingWindowClause=669;
    public static final int XQX_E_decimalFormatParamName=642;
    public static final int XQX_E_piValueExpr=581;
    public static final int COPY=38;
    public static final int XQX_E_validationMode=536;
    public static final int COMP_DOC_CONSTRUCTOR=266;
    public static final int XQX_E_notEqualOp=477;
    public static final int PRECEDING_AXIS=138;
    public static final int STRIP=172;
    public static final int XQX_E_subtractOp=522;
    public static final int XQX_E_groupVarInitialize=649;
    public static final int RBRACKET=151;
    public static final int XQX_E_constructionDecl=409;
    public static final int NUMBER_LITERAL=381;
    public static final int DOT=52;
    public static final int XQXU_E_replacementExpr=559;
    public static final int STABLE=169;
    public static final int PROCESSING_INSTRUCTION_TEST=143;
    public static final int DIR_PI_CONSTRUCTOR=288;
    public static final int XQX_E_leOp=455;
    public static final int XQX_E_pragma=497;
    public static final int COMMENT_TEST_TYPE=262;
    public static final int XQX_E_anyKindTest=569;
    public static final int XQX_E_copyNamespacesDecl=412;
    public static final int MAP_CONSTRUCTOR=716;
    public static final int DF_NAN=688;
    public static final int XQX_E_contentExpr=410;
    public static final int XQX_E_preserveMode=502;
    public static final int XQXU_E_modifyExpr=555;
    public static final int PERCENT=609;
    public static final int XQX_E_simpleMapExpr=660;
    public static final int SIMPLE_MAPPING=618;
    public static final int HASH=737;
    public static final int TUMBLING=696;
    public static final int BEFORE=21;
    public static final int BracedURILiteral=615;
    public static final int XQX_E_decimalFormatParam=641;
    public static final int AFTER=17;
    public static final int Digit=219;
    public static final int DecimalLiteral=237;
    public static final int ITERATE_STATEMENT=309;
    public static final int UNORDERED=186;
    public static final int XQX_E_orOp=491;
    public static final int INSTANCE_OF_EXPR=306;
    public static final int ORDERING=133;
    public static final int ALLOWING=610;
    public static final int VERSION_DECL=371;
    public static final int XQX_E_previousItem=658;
    public static final int XQX_E_unaryPlusOp=532;
    public static final int APPLY_EXPR=246;
    public static final int XQX_E_filterExpr=575;
    public static final int XQX_E_isOp=454;
    public static final int XQX_E_sequenceType=517;
    public static final int TREAT=181;
    public static final int XQXU_E_insertInto=595;
    public static final int XQX_E_rootExpr=512;
    public static final int XQX_E_unaryMinusOp=531;

    /**
     * Starts the walk with fresh recognizer state.
     */
    public XQueryCompiler(TreeNodeStream stream) {
        this(stream, new RecognizerSharedState());
    }

    public XQueryCompiler(TreeNodeStream stream, RecognizerSharedState state) {
        super(stream, state);
    }

	@Override
	public String[] getTokenNames() { return XQueryCompiler.tokenNames; }
	@Override
	public String getGrammarFileName() { return "/net/build-nas.example/export/views/xdk_view/xdk/src/java/xquery/src/oracle/xml/xquery/compiler/parser/XQueryCompiler.g"; }

    /**
     * Builds a compiler straight from a parse result. A result with errors or without a tree is
     * rejected up front, so the walk never starts on a tree that may be partial.
     */
    public XQueryCompiler(XQueryParserBase.Result result) {
        super(result);
        // Either condition is enough: any reported error, or a null AST even when the error count
        // is zero.
        if (result.getErrorCount() > 0 || result.getAST() == null) {
            throw new IllegalArgumentException("The compiler cannot operate on this parse tree because it contains errors. ");
        }
    }

    /**
     * Walks a tree that holds only a prolog, expected to start with a prologModule node.
     */
    public XQueryCompilerBase.Result compileProlog() throws XQueryException {
        // Each public entry sets the flag again, so one compiler instance does not keep the mode
        // from an earlier call.
        m_xqseMode = false;
        try {
            compilePrologEntryPoint();
        }
        catch (Exception e) {
            handleUnexpectedException(e);
        }
        // finishCompilation sits after the catch, not in a finally. It runs only if
        // handleUnexpectedException returns normally.
        finishCompilation();
        return m_result;
    }

    /**
     * Picks the entry rule by the language profile of the original context. Every profile other
     * than XPATH and SCRIPTING_EXTENSION is walked as a plain module.
     */
    public XQueryCompilerBase.Result compileQuery() throws XQueryException {
        m_xqseMode = false;
        try {
            // An XPath tree has no MODULE node, so it goes through the xpath rule rather than
            // module.
            if (m_origCtx.getLanguageProfile() == LanguageProfile.XPATH) {
                compileXPathEntryPoint();
            }
            else if (m_origCtx.getLanguageProfile() == LanguageProfile.SCRIPTING_EXTENSION) {
                // The XQSX namespace is added to the original context before the module is walked,
                // so it is already in place for the whole compilation.
                m_origCtx.addNamespace(Namespace.XQSX);
                compileModuleEntryPoint();
            }
            else {
                compileModuleEntryPoint();
            }
        }
        catch (Exception e) {
            handleUnexpectedException(e);
        }
        finishCompilation();
        return m_result;
    }

    /**
     * Same steps as compileQuery, but in XQSE mode and starting at the xqseMainModule rule.
     */
    public XQueryCompilerBase.Result compileXQSE() throws XQueryException {
        m_xqseMode = true;
        try {
            compileXQSEModuleEntryPoint();
        }
        catch (Exception e) {
            handleUnexpectedException(e);
        }
        finishCompilation();
        return m_result;
    }

    /**
     * Compiles a lone expression. The call inside resolves to the no-argument entry rule of the
     * same name, not to this method.
     */
    public XQueryCompilerBase.Result compileSubExpressionEntryPoint(boolean inMainModule, boolean undefinedContextItem) throws XQueryException {
        m_xqseMode = false;
        // Compiling for a library module is the inverse of inMainModule.
        m_inLibraryModule = !inMainModule;
        // compile the expression in its own context with no context item defined
        if (undefinedContextItem) {
            pushContext();
            createUndefinedContextItem();
        }
        try {
            compileSubExpressionEntryPoint();
        }
        catch (Exception e) {
            handleUnexpectedException(e);
        }
        finishCompilation();
        // The pushed context is popped only after finishCompilation, so finishCompilation still
        // runs inside it. Push and pop both depend on the same flag and must stay paired. If
        // handleUnexpectedException throws, this pop is skipped.
        if (undefinedContextItem) {
            popContext();
        }
        return m_result;
    }

    // $ANTLR start "compileModuleEntryPoint"
    public final void compileModuleEntryPoint() throws RecognitionException {
        // Every entry rule has the same shape: push the follow set, run the top rule, pop it, then
        // require EOF. Any tree nodes left over make the EOF match fail.
        try {
            {
            pushFollow(FOLLOW_module_in_compileModuleEntryPoint108);
            module();

            // Pops the follow set pushed just above. Every pushFollow needs exactly one matching
            // decrement, or error recovery later reads the wrong follow set.
            state._fsp--;


            // -1 is EOF
            match(input,-1,FOLLOW_EOF_in_compileModuleEntryPoint110); 

            }

        }
        catch (RecognitionException re) {
            // Recognition errors are reported and recovered from here and never leave the method.
            // Other exceptions pass through to the catch in the public compile method.
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "compileModuleEntryPoint"


    // $ANTLR start "compileXPathEntryPoint"
    public final void compileXPathEntryPoint() throws RecognitionException {
        try {
            {
            pushFollow(FOLLOW_xpath_in_compileXPathEntryPoint132);
            xpath();

            state._fsp--;


            // EOF is -1. This check rejects trees with extra nodes after the expression.
            match(input,-1,FOLLOW_EOF_in_compileXPathEntryPoint134); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "compileXPathEntryPoint"


    // $ANTLR start "compileXQSEModuleEntryPoint"
    public final void compileXQSEModuleEntryPoint() throws RecognitionException {
        try {
            {
            pushFollow(FOLLOW_xqseMainModule_in_compileXQSEModuleEntryPoint152);
            xqseMainModule();

            state._fsp--;


            match(input,-1,FOLLOW_EOF_in_compileXQSEModuleEntryPoint154); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "compileXQSEModuleEntryPoint"


    // $ANTLR start "compilePrologEntryPoint"
    public final void compilePrologEntryPoint() throws RecognitionException {
        try {
            {
            pushFollow(FOLLOW_prologModule_in_compilePrologEntryPoint172);
            prologModule();

            state._fsp--;


            match(input,-1,FOLLOW_EOF_in_compilePrologEntryPoint174); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "compilePrologEntryPoint"


    // $ANTLR start "compileSubExpressionEntryPoint"
    public final void compileSubExpressionEntryPoint() throws RecognitionException {
        try {
            {
            pushFollow(FOLLOW_expr_in_compileSubExpressionEntryPoint192);
            expr();

            state._fsp--;


            match(input,-1,FOLLOW_EOF_in_compileSubExpressionEntryPoint194); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "compileSubExpressionEntryPoint"


    // $ANTLR start "xpath"
    public final void xpath() throws RecognitionException {
        // Stays null if expr() fails, in which case the assignment below never runs.
        Expression expr1 =null;

        try {
            {
            // Pending prolog items are applied before the expression is walked, so the expression
            // is compiled with them already in effect.
            applyPendingPrologItems();

            pushFollow(FOLLOW_expr_in_xpath231);
            expr1=expr();

            state._fsp--;


            			// Set only when expr() returns normally. After a recognition error
            			// m_result.m_expression keeps whatever value it had before.
            			m_result.m_expression = expr1;
            		
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "xpath"


    // $ANTLR start "module"
    public final void module() throws RecognitionException {
        try {
            {
            // 115 is the MODULE node, 2 descends into its children
            match(input,115,FOLLOW_MODULE_in_module261);
            match(input, 2, null); 

            // alt2 starts at 2, meaning no version declaration. The optional versionDecl is walked
            // only when the first child is a VERSION_DECL node.
            int alt2=2;
            int LA2_0 = input.LA(1);

            if ( (LA2_0==VERSION_DECL) ) {
                alt2=1;
            }
            switch (alt2) {
                case 1 :
                    {
                    pushFollow(FOLLOW_versionDecl_in_module275);
                    versionDecl();

                    state._fsp--;


                    }
                    break;

            }


            // 314 starts a main module, LIBRARY_MODULE a library module
            int alt3;
            int LA3_0 = input.LA(1);

            if ( (LA3_0==314) ) {
                alt3=1;
            }
            else if ( (LA3_0==LIBRARY_MODULE) ) {
                alt3=2;
            }

            else {
                // Any node other than a main or library module ends this rule. The exception is
                // caught by the catch below, reported and recovered, so nothing is thrown to the
                // caller.
                NoViableAltException nvae =
                    new NoViableAltException("", 2, 0, input);

                throw nvae;

            }
            switch (alt3) {
                case 1 :
                    {
                    pushFollow(FOLLOW_mainModule_in_module279);
                    mainModule();

                    state._fsp--;


                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_libraryModule_in_module283);
                    libraryModule();

                    state._fsp--;


                    }
                    break;

            }


            // 3 goes back up out of the MODULE node
            match(input, 3, null); 

            }

        }
        catch (RecognitionException re) {
            // After recovery the rest of this MODULE subtree is not walked. The caller then goes
            // on to its own EOF check.
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "module"


/**
 * Tree walker over the parsed XQuery AST that fills m_origCtx and m_result as it goes. Every rule
 * catches its own RecognitionException, reports it and recovers, so one bad node does not stop the
 * rest of the walk.
 */


    /**
     * Follow sets used by error recovery, one for each rule invocation site. Their contents must
     * match the token types the grammar allows after that site.
     */
    public static final BitSet FOLLOW_VERSION_DECL_in_versionDecl311 = new BitSet( new long[]{ 4L } );
  public static final BitSet FOLLOW_VERSION_in_versionDecl326 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_stringLiteral_in_versionDecl330 = new BitSet(new long[] {
    2305843009213693960L
  });
  public static final BitSet FOLLOW_ENCODING_in_versionDecl335 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_stringLiteral_in_versionDecl339 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_MAIN_MODULE_in_mainModule389 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_prolog_in_mainModule402 = new BitSet(new long[] {
    0L, 0L, 0L, 0L, 0L, 2097152L
  });
  public static final BitSet FOLLOW_queryBody_in_mainModule406 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_LIBRARY_MODULE_in_libraryModule443 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_moduleDecl_in_libraryModule471 = new BitSet(new long[] {
    8L, 0L, 0L, 0L, 0L, 262144L
  });
  public static final BitSet FOLLOW_prolog_in_libraryModule473 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_MODULE_DECL_in_moduleDecl507 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_ncName_in_moduleDecl511 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_uriLiteral_in_moduleDecl515 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_PROLOG_in_prolog547 = new BitSet(new long[] {
    4L
  });
  /**
   * The setter and import sets are identical, as are the five prolog declaration sets below.
   * Change each group together.
   */
  public static final BitSet FOLLOW_setter_in_prolog562 = new BitSet(new long[] {
    8L, 0L, 0L, 576460752303423488L, 5764748260554375168L, 108649342117740546L,
    0L, 0L, 0L, 0L, 5497558138880L
  });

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
  /**
   * Return scope for the ncName rule. result holds the parsed name, and callers null-check the
   * scope itself before reading it.
   */
  public static class ncName_return extends TreeRuleReturnScope
  {
    public String result;
  }
    // $ANTLR end "stringLiteralToken"
    /**
     * result may be null when the rule recovered from an error. Callers check it before use. start
     * locates errors.
     */
    public static class uriLiteral_return extends TreeRuleReturnScope
    {
        public String result;
    }

    // *****************************************************************************
    //   Expression Constructors
    // *****************************************************************************

    public static class qNameResolve_return extends TreeRuleReturnScope {
        // if result == null, there was an error and the exception was already sent 
        public QNameToken result; 
    };
    // $ANTLR end "doubleLiteralToken"

    public static class stringLiteral_return extends TreeRuleReturnScope {

        public String result;
    };
  /**
   * Annotations repeat, so the set after one annotation also allows another one.
   */
  public static final BitSet FOLLOW_annotation_in_annotations1069 = new BitSet(new long[] {
    2L, 0L, 0L, 0L, 0L, 0L,
    0L, 0L, 0L, 137438953472L
  });
  public static final BitSet FOLLOW_ANNOTATION_in_annotation1102 = new BitSet(new long[] {
    4L
  });
  /**
   * After the annotation name, literals may follow; the literal set has the same contents, since a
   * literal may be followed by another literal.
   */
  public static final BitSet FOLLOW_qNameResolve_in_annotation1117 = new BitSet(new long[] {
    18014948265295880L, 536870912L, 35184372088832L
  });
  public static final BitSet FOLLOW_literalToken_in_annotation1136 = new BitSet(new long[] {
    18014948265295880L, 536870912L, 35184372088832L
  });
  public static final BitSet FOLLOW_OPTION_DECL_in_optionDecl1173 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_qNameResolve_in_optionDecl1177 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_stringLiteral_in_optionDecl1182 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_DEFAULT_ORDERING_DECL_in_orderingModeDecl1220 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_ORDERED_in_orderingModeDecl1235 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_UNORDERED_in_orderingModeDecl1241 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_DEFAULT_EMPTY_ORDERING_in_emptyOrderDecl1284 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_LEAST_in_emptyOrderDecl1289 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_GREATEST_in_emptyOrderDecl1295 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_COPYNS_DECL_in_copyNamespacesDecl1333 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_preserveOrNoPreserve_in_copyNamespacesDecl1337 = new BitSet(new long[] {
    0L, 288230376168488960L
  });
  public static final BitSet FOLLOW_inheritOrNoInherit_in_copyNamespacesDecl1341 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_PRESERVE_in_preserveOrNoPreserve1379 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_NOPRESERVE_in_preserveOrNoPreserve1385 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_INHERIT_in_inheritOrNoInherit1410 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_NOINHERIT_in_inheritOrNoInherit1416 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_DECIMAL_FORMAT_DECL_in_decimalFormatDecl1439 = new BitSet(new long[] {
    4L
  });
  /**
   * The decimal-format name and each property share one set, so properties may repeat.
   */
  public static final BitSet FOLLOW_qNameResolve_in_decimalFormatDecl1444 = new BitSet(new long[] {
    8L, 0L, 0L, 0L, 0L, 0L,
    0L, 0L, 0L, 0L, 0L, 68719476736L
  });
  public static final BitSet FOLLOW_dfProperty_in_decimalFormatDecl1449 = new BitSet(new long[] {
    8L, 0L, 0L, 0L, 0L, 0L,
    0L, 0L, 0L, 0L, 0L, 68719476736L
  });
  public static final BitSet FOLLOW_DF_PROPERTY_in_dfProperty1481 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_dfPropertyName_in_dfProperty1485 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_stringLiteral_in_dfProperty1489 = new BitSet(new long[] {
    8L
  });

	public final OXQCAnnotations annotations(char context)
		throws RecognitionException
	{
		OXQCAnnotations result = (OXQCAnnotations) null;

		XQueryCompiler.annotation_return a = null;

		try
		{
			while (true)
			{
				int alt1 = 2;
				int LA1_0 = input.LA(1);
				// 613: ANNOTATION
				if (LA1_0 == 613)
				{
					alt1 = 1;
				}

				switch (alt1)
				{
					case 1:
						pushFollow (FOLLOW_annotation_in_annotations1069);
						a = annotation();
						state._fsp--;

 						if (result == null) { result = new OXQCAnnotations(m_origCtx); }
						try {
							QName qname =  (a!=null?a.name:null).asQName();
							TokenBuffer values = a!=null?a.values:null;

				 			String ns = qname.getNamespaceURI();
				 			if(Namespace.XQUERY.getURI().equals(ns)){

 								String localName = qname.getLocalPart();

 								if (OXQCAnnotations.UPDATING.getLocalPart().equals(localName)) {

 									// '\u0004': variable declaration
 						 			if (context == '\u0004')
								 		throw XQueryStaticException.XUST0032.create(qname);

 									if (result.hasAnnotation(OXQCAnnotations.UPDATING) ||
 											result.hasAnnotation(OXQCAnnotations.SIMPLE)) 
 										throw XQueryStaticException.XUST0033.create(
 												OXQCAnnotations.SIMPLE, OXQCAnnotations.UPDATING);
 									if (values.size() != 0)
 										throw XQueryStaticException.RESERVED_NS.create(
 												qname, ns);

 								} else if (OXQCAnnotations.SIMPLE.getLocalPart().equals(localName)) {

 									if (context == '\u0004')
								 		throw XQueryStaticException.XUST0032.create(qname);

 									if (result.hasAnnotation(OXQCAnnotations.UPDATING) ||
 											result.hasAnnotation(OXQCAnnotations.SIMPLE)) 
 										throw XQueryStaticException.XUST0033.create(
 												OXQCAnnotations.SIMPLE, OXQCAnnotations.UPDATING);

 								} else if (OXQCAnnotations.PUBLIC.getLocalPart().equals(localName) ||
 										   OXQCAnnotations.PRIVATE.getLocalPart().equals(localName)) {

 									if (result.hasAnnotation(OXQCAnnotations.PUBLIC) ||
 											result.hasAnnotation(OXQCAnnotations.PRIVATE) ||
 											values.size() != 0) {
 										switch (context) {
 										    case '\u0001' :
 										    	throw XQueryStaticException.
 										    		BAD_VISIBILITY_ANNOTATION_FUNCTION.create();
 										    case '\u0004' :
 										    	throw XQueryStaticException.
 										    		BAD_VISIBILITY_ANNOTATION_VARIABLE.create();
 										    default :
 										    	throw new IllegalArgumentException(String.valueOf(context));
 										}
 									}
 								} else {
 			                        // any other annotation in the reserved XQuery namespace is an error
		 			                throw XQueryStaticException.RESERVED_NS.create(qname.toString(), ns);
 								}

 							}else if("http://www.w3.org/XML/1998/namespace".equals(ns) || 
 									 "http://www.w3.org/2001/XMLSchema".equals(ns) || 
 									 "http://www.w3.org/2001/XMLSchema-instance".equals(ns) || 
 									 Namespace.FN.getURI().equals(ns) || 
 									 Namespace.MATH.getURI().equals(ns)) {
		 			                throw XQueryStaticException.RESERVED_NS.create(qname.toString(), ns);
 							}

							result.add(qname, values,
								createLocation((a!=null?((XQueryAST)a.start):null)));

						} catch (XQueryException e) {
							reportRecoverableError((a!=null?((XQueryAST)a.start):null),addSourceLocationTo(e, (a!=null?((XQueryAST)a.start):null)));
						}
						break;
					default:
						return result;
				}
			}
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
		return result;
	}

	public static class annotation_return
		extends TreeRuleReturnScope
	{
		public QNameToken name;
		public TokenBuffer values;
	}

	public final XQueryCompiler.annotation_return annotation()
		throws RecognitionException
	{
		XQueryCompiler.annotation_return retval =
			new XQueryCompiler.annotation_return();
		retval.start = input.LT(1);

		QNameToken name = null;
		TokenBuffer values = null;

		XQueryCompiler.qNameResolve_return qn = null;

		try
		{
			// 613: ANNOTATION
			match(input, 613, FOLLOW_ANNOTATION_in_annotation1102);
			match(input, Token.DOWN, (BitSet) (null));
			pushFollow (FOLLOW_qNameResolve_in_annotation1117);
			qn = qNameResolve((char) ('\005'));
			state._fsp--;

			name = (qn!=null?qn.result:null);
			values = new TokenBuffer();
			retval.name = name;
			retval.values = values;

			while (true)
			{
				int alt2 = 2;
				int LA2_0 = input.LA(1);
				// token types that start a literal
				if (
				((LA2_0) == 39 ||
				(LA2_0) == 54 ||
				(LA2_0) == 93 || (LA2_0) == 173))
				{
					alt2 = 1;
				}

				switch (alt2)
				{
					case 1:
						pushFollow(FOLLOW_literalToken_in_annotation1136);
						AtomicToken lit = literalToken();
						state._fsp--;

						values.add(lit);
						break;
					default:
						match(input, Token.UP, (BitSet) (null));
						return retval;
				}
			}
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
		return retval;
	}

	public final void optionDecl()
		throws RecognitionException
	{
		XQueryCompiler.qNameResolve_return qn = null;
		XQueryCompiler.stringLiteral_return lit = null;

		try
		{
			// 321: OPTION_DECL
			XQueryAST optionToken = (XQueryAST) match(input, 321, FOLLOW_OPTION_DECL_in_optionDecl1173);
			match(input, Token.DOWN, (BitSet) (null));
			pushFollow(FOLLOW_qNameResolve_in_optionDecl1177);
			qn = qNameResolve((char) ('\006'));
			state._fsp--;

			pushFollow(FOLLOW_stringLiteral_in_optionDecl1182);
			lit = stringLiteral();
			state._fsp--;

			match(input, Token.UP, (BitSet) (null));

			if ((qn!=null?qn.result:null) != null)
			{
				setOptionDecl((qn!=null?qn.result:null), (lit!=null?lit.result:null), optionToken);
			}
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final void orderingModeDecl()
		throws RecognitionException
	{
		int mode = -1;

		try
		{
			// 280: DEFAULT_ORDERING_DECL
			XQueryAST declToken = (XQueryAST) match(input, 280, FOLLOW_DEFAULT_ORDERING_DECL_in_orderingModeDecl1220);
			match(input, Token.DOWN, (BitSet) (null));

			int alt14;
			int LA14_0 = input.LA(1);
			// 132: ORDERED, 186: UNORDERED
			if (LA14_0 == 132)
			{
				alt14 = 1;
			}
			else
			{
				if (LA14_0 != 186)
				{
					throw new NoViableAltException("", 14, 0, input);
				}
				alt14 = 2;
			}

			switch (alt14)
			{
				case 1:
					match(input, 132, FOLLOW_ORDERED_in_orderingModeDecl1235);
					mode = 132;
					break;
				case 2:
					match(input, 186, FOLLOW_UNORDERED_in_orderingModeDecl1241);
					mode = 186;
					break;
				default:
					break;
			}

			match(input, Token.UP, (BitSet) (null));

			Ordering ordering;
			if (mode == 132)
			{
				ordering = Ordering.ORDERED;
			}
			else
			{
				if (mode != 186)
				{
					throw new IllegalStateException(String.valueOf(mode));
				}
				ordering = Ordering.UNORDERED;
			}

			if (m_setOrdering)
			{
				reportRecoverableError(declToken,
					addSourceLocationTo(XQueryStaticException.MULT_DEF_ORDER_DECL.create(), declToken));
			}
			m_setOrdering = true;
			m_origCtx.setOrdering(ordering);
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final void emptyOrderDecl()
		throws RecognitionException
	{
		XQueryAST leastToken = null;
		XQueryAST greatestToken = null;

		try
		{
			// 278: DEFAULT_EMPTY_ORDERING
			XQueryAST declToken = (XQueryAST) match(input, 278, FOLLOW_DEFAULT_EMPTY_ORDERING_in_emptyOrderDecl1284);
			match(input, Token.DOWN, (BitSet) (null));

			int alt15;
			int LA15_0 = input.LA(1);
			// 102: LEAST, 79: GREATEST
			if (LA15_0 == 102)
			{
				alt15 = 1;
			}
			else
			{
				if (LA15_0 != 79)
				{
					throw new NoViableAltException("", 15, 0, input);
				}
				alt15 = 2;
			}

			switch (alt15)
			{
				case 1:
					leastToken = (XQueryAST) match(input, 102, FOLLOW_LEAST_in_emptyOrderDecl1289);
					break;
				case 2:
					greatestToken = (XQueryAST) match(input, 79, FOLLOW_GREATEST_in_emptyOrderDecl1295);
					break;
				default:
					break;
			}

			match(input, Token.UP, (BitSet) (null));

			EmptyOrder order;
			if (greatestToken != null)
			{
				order = EmptyOrder.GREATEST;
			}
			else
			{
				if (leastToken == null)
				{
					throw new IllegalStateException();
				}
				order = EmptyOrder.LEAST;
			}

			if (m_setEmptyOrder)
			{
				reportRecoverableError(declToken,
					addSourceLocationTo(XQueryStaticException.MULTIPLE_DEFAULT_EMPTY_ORDER_DECLS.create(), declToken));
			}
			m_setEmptyOrder = true;
			m_origCtx.setDefaultOrderForEmptySequences(order);
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final void copyNamespacesDecl()
		throws RecognitionException
	{
		try
		{
			// 274: COPYNS_DECL
			XQueryAST declToken = (XQueryAST) match(input, 274, FOLLOW_COPYNS_DECL_in_copyNamespacesDecl1333);
			match(input, Token.DOWN, (BitSet) (null));

			pushFollow(FOLLOW_preserveOrNoPreserve_in_copyNamespacesDecl1337);
			int preserve = preserveOrNoPreserve();
			state._fsp--;

			pushFollow(FOLLOW_inheritOrNoInherit_in_copyNamespacesDecl1341);
			int inherit = inheritOrNoInherit();
			state._fsp--;

			match(input, Token.UP, (BitSet) (null));

			if (m_setCopyNamespacesMode)
			{
				reportRecoverableError(declToken, XQueryStaticException.DUP_COPY_NS.create());
			}
			m_setCopyNamespacesMode = true;
			// 140: PRESERVE, 88: INHERIT
			m_origCtx.setCopyNamespacesMode(CopyNamespacesMode.valueOf(preserve == 140, inherit == 88));
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final int preserveOrNoPreserve()
		throws RecognitionException
	{
		int result = 0;

		try
		{
			int alt16;
			int LA16_0 = input.LA(1);
			// 140: PRESERVE, 123: NOPRESERVE
			if (LA16_0 == 140)
			{
				alt16 = 1;
			}
			else
			{
				if (LA16_0 != 123)
				{
					throw new NoViableAltException("", 16, 0, input);
				}
				alt16 = 2;
			}

			switch (alt16)
			{
				case 1:
					match(input, 140, FOLLOW_PRESERVE_in_preserveOrNoPreserve1379);
					result = 140;
					break;
				case 2:
					match(input, 123, FOLLOW_NOPRESERVE_in_preserveOrNoPreserve1385);
					result = 123;
					break;
				default:
					break;
			}
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
		return result;
	}

	public final int inheritOrNoInherit()
		throws RecognitionException
	{
		int result = 0;

		try
		{
			int alt17;
			int LA17_0 = input.LA(1);
			// 88: INHERIT, 122: NOINHERIT
			if (LA17_0 == 88)
			{
				alt17 = 1;
			}
			else
			{
				if (LA17_0 != 122)
				{
					throw new NoViableAltException("", 17, 0, input);
				}
				alt17 = 2;
			}

			switch (alt17)
			{
				case 1:
					match(input, 88, FOLLOW_INHERIT_in_inheritOrNoInherit1410);
					result = 88;
					break;
				case 2:
					match(input, 122, FOLLOW_NOINHERIT_in_inheritOrNoInherit1416);
					result = 122;
					break;
				default:
					break;
			}
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
		return result;
	}

	public final void decimalFormatDecl()
		throws RecognitionException
	{
		try
		{
			// 682: DECIMAL_FORMAT_DECL
			XQueryAST declToken = (XQueryAST) match(input, 682, FOLLOW_DECIMAL_FORMAT_DECL_in_decimalFormatDecl1439);

			if (input.LA(1) == Token.DOWN)
			{
				match(input, Token.DOWN, (BitSet) (null));

				// optional format name (145: QName)
				int alt18 = 2;
				if (input.LA(1) == 145)
				{
					alt18 = 1;
				}

				switch (alt18)
				{
					case 1:
						pushFollow(FOLLOW_qNameResolve_in_decimalFormatDecl1444);
						qNameResolve((char) ('\b'));
						state._fsp--;
						break;
					default:
						break;
				}

				// zero or more properties (740: DF_PROPERTY)
				loop19:
				while (true)
				{
					int alt19 = 2;
					if (input.LA(1) == 740)
					{
						alt19 = 1;
					}

					switch (alt19)
					{
						case 1:
							pushFollow(FOLLOW_dfProperty_in_decimalFormatDecl1449);
							dfProperty();
							state._fsp--;
							break;
						default:
							match(input, Token.UP, (BitSet) (null));
							break loop19;
					}
				}
			}

			notImplemented(declToken);
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final void dfProperty()
		throws RecognitionException
	{
		try
		{
			// 740: DF_PROPERTY
			match(input, 740, FOLLOW_DF_PROPERTY_in_dfProperty1481);
			match(input, Token.DOWN, (BitSet) (null));

			pushFollow(FOLLOW_dfPropertyName_in_dfProperty1485);
			dfPropertyName();
			state._fsp--;

			pushFollow(FOLLOW_stringLiteral_in_dfProperty1489);
			stringLiteral();
			state._fsp--;

			match(input, Token.UP, (BitSet) (null));
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}

	public final void dfPropertyName()
		throws RecognitionException
	{
		try
		{
			// property names occupy token types 684..693
			if (input.LA(1) < 684 || input.LA(1) > 693)
			{
				throw new MismatchedSetException(null, input);
			}
			input.consume();
			state.errorRecovery = false;
		}
		catch (RecognitionException ex)
		{
			reportError(ex);
			recover(input, ex);
		}
	}


/**
 * Tree walker over prolog declarations. Each rule records its effect in m_origCtx or m_result and
 * reports semantic problems as recoverable errors, so one run can report several of them.
 */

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
  /**
   * The first location URI and any listed URIs share one set, so further URIs may follow in both
   * schema and module imports.
   */
  public static final BitSet FOLLOW_uriLiteral_in_schemaImport1726 = new BitSet(new long[] {
    8L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_uriLiteralToList_in_schemaImport1737 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000200000000000L});
  public static final BitSet FOLLOW_MODULE_IMPORT_in_moduleImport1776 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_ncName_in_moduleImport1781 = new BitSet(new long[]{0x0000000000000000L, 0x0000000000000000L, 0x0000200000000000L});
  public static final BitSet FOLLOW_uriLiteral_in_moduleImport1796 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000200000000000L});
  public static final BitSet FOLLOW_uriLiteralToList_in_moduleImport1807 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000200000000000L});
  public static final BitSet FOLLOW_VAR_DECL_in_varDecl1847 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * The annotations set and the alternative-set set in varDecl share the same contents.
   */
  public static final BitSet FOLLOW_annotations_in_varDecl1860 = new BitSet(new long[] {
    4096L, 0L, 4611686018427387904L, 0L, 0L, 1125899906842624L
  });
  /**
   * After the variable name and type, either an initializer or EXTERNAL may follow.
   */
  public static final BitSet FOLLOW_varRefTypeDecl_in_varDecl1894 = new BitSet(new long[] {
    18120501649998896L, 536871682L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L,
    0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
  });
  public static final BitSet FOLLOW_exprSingle_in_varDecl1908 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_EXTERNAL_in_varDecl1915 = new BitSet(new long[] {
    18120501649998904L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L,
    0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
  });
  public static final BitSet FOLLOW_exprSingle_in_varDecl1920 = new BitSet(new long[]{0x0000000000000008L});
  /**
   * A type declaration after the variable reference is optional, so this set also allows leaving
   * the rule.
   */
  public static final BitSet FOLLOW_assignedVarRef_in_varRefTypeDecl1960 = new BitSet(new long[] {
    2L, 0L, 0L, 0L, 0L, 1099511627776L
  });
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
     * result is read as a Pair: first() is cast to the variable's QNameToken, which may be null,
     * and second() to its declared XQueryType, null when no type was given. start is used as the
     * source position.
     */
  /**
     * The pair holds the variable name as a QNameToken first and its declared XQueryType second;
     * the type is null when none was declared.
     */
  /**
  * Result of the varRefTypeDecl rule. result is a Pair whose first element is a QNameToken and
  * whose second is an XQueryType, possibly null.
  */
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
    /**
     * Result of the exprSingle rule; result is the compiled Expression.
     */
    /**
     * This is the return scope for exprSingle. Callers treat both the scope and its result as
     * possibly null.
     */
    public static class exprSingle_return extends TreeRuleReturnScope {
        public Expression result;
    };

    /**
     * The start node is used in xqse_catchStatement to place each catch variable in the source.
     */
    public static class assignedVarRef_return extends TreeRuleReturnScope {
        public QNameToken result;
    }
  public static final BitSet FOLLOW_VAR_REF_in_assignedVarRef2009 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_qNameResolve_in_assignedVarRef2013 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_CONSTRUCTION_DECL_in_constructionDecl2044 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_preserveOrStrip_in_constructionDecl2048 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_PRESERVE_in_preserveOrStrip2085 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_STRIP_in_preserveOrStrip2091 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_CONTEXT_ITEM_DECL_in_contextItemDecl2117 = new BitSet(new long[] {
    4L
  });
  /**
   * After the context item type, either EXTERNAL or an initializer may follow.
   */
  public static final BitSet FOLLOW_itemType_in_contextItemDecl2121 = new BitSet(new long[] {
    18120501649998904L, 536871682L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L,
    0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
  });
  public static final BitSet FOLLOW_EXTERNAL_in_contextItemDecl2126 = new BitSet(new long[] {
    18120501649998904L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L,
    0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
  });
  public static final BitSet FOLLOW_exprSingle_in_contextItemDecl2131 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_FUNCTION_DECL_in_functionDecl2167 = new BitSet(new long[] {
    4L
  });
  /**
   * After the common function header, either a body or EXTERNAL may follow.
   */
  public static final BitSet FOLLOW_functionDeclCommon_in_functionDecl2182 = new BitSet(new long[] {
    0L, 2L, 0L, 1152921504606846976L, 137438953472L
  });
  public static final BitSet FOLLOW_functionDeclBody_in_functionDecl2215 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_EXTERNAL_in_functionDecl2253 = new BitSet(new long[] {
    8L
  });
    /**
     * Each constant is an ANTLR BitSet over token type numbers. Bit n of word n/64 marks token
     * type n, so a six-word array covers token types 0 to 383 and a twelve-word array covers 0 to
     * 767. A rule receives one of these sets before it descends into a sub-rule and uses it to
     * resynchronise after a mismatch. A set therefore only affects error recovery and the choice
     * among optional elements. Any renumbering of token types invalidates every set in this class.
     */
    public static final BitSet FOLLOW_annotations_in_functionDeclCommon2315 = new BitSet(new long[]{0x0000000000000000L,0x0000000000001000L});
    /**
     * The numeric suffix keeps names unique when the same rule and element occur more than once.
     * The five sets from here to line 14 share their last word, so whatever follows the name stays
     * reachable after each optional modifier.
     */
    public static final BitSet FOLLOW_FUNCTION_NAME_in_functionDeclCommon2336 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x200000A000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000200L});
    /**
     * This set is identical to those at 12 and 13. The three modifiers are alternatives at the
     * same position, so their follow sets must stay equal.
     */
    public static final BitSet FOLLOW_SIMPLE_in_functionDeclCommon2389 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000200L});
    public static final BitSet FOLLOW_UPDATING_in_functionDeclCommon2413 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000200L});
    public static final BitSet FOLLOW_SEQUENTIAL_in_functionDeclCommon2440 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000200L});
    /**
     * This set keeps only part of the last word of the sets above it. Once the parameter list is
     * consumed, fewer continuations remain, and the earlier bits must not be copied here.
     */
    public static final BitSet FOLLOW_paramList_in_functionDeclCommon2479 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
    /**
     * A single low bit in word 0 means nothing more is expected inside the rule. The same one-word
     * set ends many rules below.
     */
    public static final BitSet FOLLOW_sequenceType_in_functionDeclCommon2519 = new BitSet(new long[]{0x0000000000000002L});

    public final assignedVarRef_return assignedVarRef() throws RecognitionException {
        assignedVarRef_return retval = new assignedVarRef_return();
        retval.start = this.input.LT(1);
        qNameResolve_return qNameResolve = null;
        retval.result = null;
        try {
            match(this.input, 370, FOLLOW_VAR_REF_in_assignedVarRef2009);
            match(this.input, 2, null);
            pushFollow(FOLLOW_qNameResolve_in_assignedVarRef2013);
            qNameResolve = qNameResolve('\u0004');
            this.state._fsp--;
            match(this.input, 3, null);
            retval.result = qNameResolve != null ? qNameResolve.result : null;
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
        }
        return retval;
    }

    public final void constructionDecl() throws RecognitionException {
        XQueryAST cToken = null;
        try {
            cToken = (XQueryAST) match(this.input, 272, FOLLOW_CONSTRUCTION_DECL_in_constructionDecl2044);
            match(this.input, 2, null);
            pushFollow(FOLLOW_preserveOrStrip_in_constructionDecl2048);
            int m3 = preserveOrStrip();
            this.state._fsp--;
            match(this.input, 3, null);
            if (this.m_setConstructionMode) {
                reportRecoverableError(cToken, addSourceLocationTo(XQueryStaticException.MULT_CONST_DECL.create(), cToken));
            }
            this.m_setConstructionMode = true;
            this.m_origCtx.setConstructionMode(m3 == 172 ? ConstructionMode.STRIP : ConstructionMode.PRESERVE);
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
        }
    }

    public final int preserveOrStrip() throws RecognitionException {
        int result = 0;
        try {
            int alt22 = 2;
            int LA = this.input.LA(1);
            if (LA == 140) {
                alt22 = 1;
            } else {
                if (LA != 172) {
                    throw new NoViableAltException("", 28, 0, this.input);
                }
                alt22 = 2;
            }
            switch (alt22) {
                case 1:
                    match(this.input, 140, FOLLOW_PRESERVE_in_preserveOrStrip2085);
                    result = 140;
                    break;
                case 2:
                    match(this.input, 172, FOLLOW_STRIP_in_preserveOrStrip2091);
                    result = 172;
                    break;
            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
        }
        return result;
    }

    public final void contextItemDecl() throws RecognitionException {
        Expression exprSingle;
        exprSingle_return exprSingle2 = null;
        XQueryAST EXTERNAL = null;
        XQueryType t = null;
        try {
            XQueryAST cToken = (XQueryAST) match(this.input, 680, FOLLOW_CONTEXT_ITEM_DECL_in_contextItemDecl2117);
            if (this.input.LA(1) == 2) {
                match(this.input, 2, null);
                int alt27 = 2;
                switch (this.input.LA(1)) {
                    case 27:
                    case 145:
                    case 244:
                    case 249:
                    case 262:
                    case 290:
                    case 292:
                    case 308:
                    case 333:
                    case 347:
                    case 349:
                    case 357:
                    case 721:
                    case 724:
                    case 729:
                    case 734:
                        alt27 = 1;
                        break;
                }
                switch (alt27) {
                    case 1:
                        pushFollow(FOLLOW_itemType_in_contextItemDecl2121);
                        t = itemType();
                        this.state._fsp--;
                        break;
                }
                int alt28 = 2;
                if (this.input.LA(1) == 65) {
                    alt28 = 1;
                }
                switch (alt28) {
                    case 1:
                        EXTERNAL = (XQueryAST) match(this.input, 65, FOLLOW_EXTERNAL_in_contextItemDecl2126);
                        break;
                }
                int alt29 = 2;
                int LA = this.input.LA(1);
                if (LA >= 4 && LA <= 5 || LA == 10 || LA == 28 || LA == 39 || ((LA >= 45 && LA <= 46) || LA == 54 || ((LA >= 72 && LA <= 73) || LA == 93 || LA == 135 || ((LA >= 138 && LA <= 139) || LA == 164 || LA == 173 || ((LA >= 239 && LA <= 242) || LA == 245 || LA == 250 || LA == 252 || ((LA >= 256 && LA <= 257) || ((LA >= 263 && LA <= 266) || LA == 268 || ((LA >= 270 && LA <= 271) || LA == 273 || ((LA >= 285 && LA <= 286) || LA == 288 || LA == 291 || ((LA >= 294 && LA <= 295) || ((LA >= 297 && LA <= 299) || LA == 302 || LA == 304 || ((LA >= 306 && LA <= 307) || LA == 310 || LA == 317 || LA == 323 || LA == 326 || ((LA >= 330 && LA <= 331) || LA == 339 || ((LA >= 342 && LA <= 343) || ((LA >= 355 && LA <= 356) || LA == 358 || ((LA >= 361 && LA <= 366) || LA == 368 || LA == 370 || LA == 374 || LA == 612 || LA == 618 || LA == 622 || LA == 710 || LA == 714 || (LA >= 738 && LA <= 739))))))))))))))))) {
                    alt29 = 1;
                }
                switch (alt29) {
                    case 1:
                        pushFollow(FOLLOW_exprSingle_in_contextItemDecl2131);
                        exprSingle2 = exprSingle();
                        this.state._fsp--;
                        break;
                }
                match(this.input, 3, null);
            }
            if (this.m_setContextItemDecl) {
                reportRecoverableError(cToken, addSourceLocationTo(XQueryStaticException.MULTIPLE_CTX_DECLS.create(), cToken));
            }
            this.m_setContextItemDecl = true;
            ExternalVariable var = (ExternalVariable) this.m_origCtx.getVariable(CompilerConstants.DOT_VAR);
            if (t != null) {
                var.setType(t);
                this.m_origCtx.setContextItemStaticType(new OXQCXQueryItemType(t, this.m_origCtx));
            }
            if (exprSingle2 != null) {
                if (this.m_inLibraryModule) {
                    reportRecoverableError(cToken, addSourceLocationTo(XQueryStaticException.CTX_DECL_VALUE_IN_LIB_MOD.create(), cToken));
                }
                if (exprSingle2 != null) {
                    exprSingle = exprSingle2.result;
                } else {
                    exprSingle = null;
                }
                addValueForExternal(var, exprSingle, EXTERNAL != null, cToken);
            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
        }
    }

    public final void functionDecl() throws RecognitionException {
        XQueryAST bodyToken = null;
        List fDeclRet = null;
        QNameToken r = null;
        List<Variable> args = null;
        XQueryType returnType = null;
        XQuerySourceLocation location = null;
        int mark = 0;
        ExpressionCategory cat = null;
        OXQCAnnotations annotations = null;
        Operator f = null;
        Expression body2 = null;
        int errorCountBefore = this.m_result.getErrorCount();
        try {
            XQueryAST cToken = (XQueryAST) match(this.input, 303, FOLLOW_FUNCTION_DECL_in_functionDecl2167);
            match(this.input, 2, null);
            pushFollow(FOLLOW_functionDeclCommon_in_functionDecl2182);
            fDeclRet = functionDeclCommon(false);
            this.state._fsp--;
            int alt35 = 2;
            switch (this.input.LA(1)) {
                case 65:
                    alt35 = 2;
                    break;
                case 252:
                case 293:
                    alt35 = 1;
                    break;
                default:
                    throw new NoViableAltException("", 32, 0, this.input);
            }
            switch (alt35) {
                case 1:
                    pushFollow(FOLLOW_functionDeclBody_in_functionDecl2215);
                    body2 = functionDeclBody();
                    this.state._fsp--;
                    break;
                case 2:
                    bodyToken = (XQueryAST) match(this.input, 65, FOLLOW_EXTERNAL_in_functionDecl2253);
                    break;
            }
            match(this.input, 3, null);
            r = (QNameToken) fDeclRet.get(0);
            args = (List<Variable>) fDeclRet.get(1);
            returnType = (XQueryType) fDeclRet.get(2);
            location = (XQuerySourceLocation) fDeclRet.get(3);
            mark = ((Integer) fDeclRet.get(4)).intValue();
            cat = (ExpressionCategory) fDeclRet.get(5);
            annotations = (OXQCAnnotations) fDeclRet.get(6);
            boolean wasFatalDeep = mark > errorCountBefore;
            boolean isFatal = this.m_result.getErrorCount() > mark;
            List paramNames = new ArrayList();
            if (!wasFatalDeep) {
                try {
                    List<XQueryType> fparamTypes = new ArrayList<>();
                    for (Variable p : args) {
                        paramNames.add(p.getName());
                        fparamTypes.add(p.returnType(false));
                    }
                    Signature sig = new Signature(new Pair(paramNames, fparamTypes), returnType);
                    if (bodyToken != null) {
                        Routine routine = createRoutine(r, sig, cat, new ExternalImplementationDetails(), this.m_optionDecls, annotations, createLocation(cToken));
                        this.m_result.addExternalFunction(routine);
                        this.m_origCtx.declareExternalFunction(new OXQCFunctionMetaData(routine, new OXQCOptions(this.m_optionDecls), annotations));
                        f = routine;
                    } else if ((this.m_origCtx.getLanguageProfile() == LanguageProfile.SCRIPTING_EXTENSION && ExpressionCategory.S_UPDATING_SEQUENTIAL.contains(cat)) || this.m_origCtx.isDebuggerMode()) {
                        XQueryImplementationDetails impl = new XQueryImplementationDetails(args, body2);
                        if (isFatal) {
                            impl.setHasErrors(true);
                        }
                        Routine routine = createRoutine(r, sig, cat, impl, this.m_optionDecls, annotations, createLocation(cToken));
                        this.m_result.addFunction(routine);
                        f = routine;
                    } else {
                        UserDefinedFunction udf = createUserDefinedFunction(r, sig, cat, args, body2, this.m_optionDecls, annotations, createLocation(cToken));
                        if (isFatal) {
                            udf.setHasErrors(true);
                        }
                        this.m_result.addFunction(udf);
                        f = udf;
                    }
                    this.m_origCtx.getOperatorManager().addOperator(f);
                } catch (XQueryException xe) {
                    reportRecoverableError(cToken, xe);
                }
            }
            popContext();
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
        }
    }

    public final List functionDeclCommon(boolean isFD) throws RecognitionException {
        ExpressionCategory cat = ExpressionCategory.SIMPLE;
        boolean wasFatal = false;
        boolean isSeqFunc = false;
        QNameToken resolvedFunctionName = null;
        List<Variable> params = new ArrayList<>();
        XQueryType retType = XQueryType.ITEM_STAR;
        // name, parameters, return type, location, error count, category, annotations
        List fDeclRet = new ArrayList();
        try {
            pushFollow(FOLLOW_annotations_in_functionDeclCommon2315);
            OXQCAnnotations annotation = annotations('\u0001');
            this.state._fsp--;
            if (annotation != null && annotation.hasAnnotation(OXQCAnnotations.UPDATING)) {
                cat = ExpressionCategory.UPDATING;
                retType = XQueryType.EMPTY_SEQ;
            }
            XQueryAST fToken = (XQueryAST) match(this.input, 76, FOLLOW_FUNCTION_NAME_in_functionDeclCommon2336);
            pushContext();
            String functionName = fToken.getText();
            try {
                createUndefinedContextItem();
                resolvedFunctionName = resolveFunctionName(functionName);
                checkFunctionNameDecl(resolvedFunctionName);
            } catch (XQueryException e) {
                reportRecoverableError(fToken, addSourceLocationTo(e, fToken));
                wasFatal = true;
            }
            XQuerySourceLocation location = createLocation(fToken);
            switch (this.input.LA(1)) {
                case 165:
                    match(this.input, 165, FOLLOW_SEQUENTIAL_in_functionDeclCommon2440);
                    cat = ExpressionCategory.SEQUENTIAL;
                    isSeqFunc = true;
                    break;
                case 167:
                    match(this.input, 167, FOLLOW_SIMPLE_in_functionDeclCommon2389);
                    break;
                case 189:
                    XQueryAST UPDATING2 = (XQueryAST) match(this.input, 189, FOLLOW_UPDATING_in_functionDeclCommon2413);
                    if (cat == ExpressionCategory.UPDATING || (annotation != null && annotation.hasAnnotation(OXQCAnnotations.SIMPLE))) {
                        reportRecoverableError(UPDATING2, XQueryStaticException.XUST0033.create(OXQCAnnotations.SIMPLE, OXQCAnnotations.UPDATING));
                    }
                    cat = ExpressionCategory.UPDATING;
                    retType = XQueryType.EMPTY_SEQ;
                    break;
            }
            int alt39 = 2;
            if (this.input.LA(1) == 329) {
                alt39 = 1;
            }
            switch (alt39) {
                case 1:
                    pushFollow(FOLLOW_paramList_in_functionDeclCommon2479);
                    List<Variable> params2 = paramList(isFD, isSeqFunc);
                    this.state._fsp--;
                    params = params2;
                    break;
            }
            if (!wasFatal && this.m_origCtx.getOperatorManager().getLocalOperator(resolvedFunctionName, params.size()) != null) {
                reportRecoverableError(fToken, XQueryStaticException.DUP_FN_QNAME.create(createLocation(fToken), new Object[]{resolvedFunctionName.canonicalString()}));
            }
            int alt40 = 2;
            if (this.input.LA(1) == 351) {
                alt40 = 1;
            }
            switch (alt40) {
                case 1:
                    pushFollow(FOLLOW_sequenceType_in_functionDeclCommon2519);
                    XQueryType t = sequenceType();
                    this.state._fsp--;
                    if (cat == ExpressionCategory.UPDATING && this.m_origCtx.getLanguageProfile() == LanguageProfile.UPDATE_FACILITY) {
                        reportRecoverableError(fToken, XQueryStaticException.XUST0028.create(createLocation(fToken), new Object[0]));
                    } else if (t != null) {
                        retType = t;
                    }
                    break;
            }
            int mark2 = this.m_result.getErrorCount();
            fDeclRet.add(resolvedFunctionName);
            fDeclRet.add(params);
            fDeclRet.add(retType);
            fDeclRet.add(location);
            fDeclRet.add(Integer.valueOf(mark2));
            fDeclRet.add(cat);
            fDeclRet.add(annotation);
        } catch (RecognitionException e2) {
            reportError(e2);
            recover(this.input, e2);
        }
        return fDeclRet;
    }
  // $ANTLR end "updatingFunctionCall"
  
  /**
   * Return scope of blockExpr, carrying its built expression.
   */
  public static class blockExpr_return
    extends TreeRuleReturnScope
  {
    public Expression result;
  }
    public static final BitSet FOLLOW_enclosedExpr_in_functionDeclBody2590 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_blockExpr_in_functionDeclBody2607 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Every set that follows a node-type token holds the same one-word value {0x4L}. Changing one
     * of them without the others breaks the shared pattern used after each node token.
     */
    public static final BitSet FOLLOW_PARAM_LIST_in_paramList2678 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Word 0 here holds the bit that also ends child lists (0x8), and a bit in the sixth word lets
     * the loop repeat. Dropping the second bit would end the parameter list after one entry.
     */
    public static final BitSet FOLLOW_param_in_paramList2681 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000100L});
    public static final BitSet FOLLOW_PARAM_in_param2720 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * The value {0x8L} appears after the last child of a node. It is the counterpart of the {0x4L}
     * sets that follow each node token.
     */
    public static final BitSet FOLLOW_varRefTypeDecl_in_param2724 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_ENCLOSED_EXPR_in_enclosedExpr2774 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_enclosedExpr2778 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_QUERY_BODY_in_queryBody2813 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_queryBody2817 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_applyExpr_in_expr2853 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_concatExpr_in_applyExpr2884 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_APPLY_EXPR_in_applyExpr2898 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * This five-word set allows another element to follow, so the applied sequence can hold more
     * than one part. Without the fifth word, only one part would be accepted before the list
     * closed.
     */
    public static final BitSet FOLLOW_concatExpr_in_applyExpr2903 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_EXPR_LIST_in_concatExpr2950 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * This large set is the start set of a single expression combined with the end-of-list bit. It
     * matches the sets at 89, 96, 102 and 107 except in word 0. Adding a new expression
     * alternative means extending all of these sets together.
     */
    public static final BitSet FOLLOW_exprSingleIntoList_in_concatExpr2954 = new BitSet(new long[]{0x0040608010000438L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_exprSingleIntoList2996 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Every alternative of exprSingleInternal ends in the same one-word set. The alternatives only
     * dispatch, and nothing follows them inside the rule.
     */
    public static final BitSet FOLLOW_exprSingleInternal_in_exprSingle3022 = new BitSet(new long[]{0x0000000000000002L});

	// functionDeclBody : ( enclosedExpr | blockExpr )
	public final Expression functionDeclBody() throws RecognitionException {
		Expression result = null;

		XQueryAST expr_AST = null;


		        TreeRuleReturnScope blockOrEx = null;
		    
		try {
			int alt70=2;

			int LA70_0 = input.LA(1);
			if ( (LA70_0==293) ) {
				alt70=1;
			}
			else if ( (LA70_0==252) ) {
				alt70=2;
			}

			else {
				NoViableAltException nvae =
					new NoViableAltException("", 36, 0, input);
				throw nvae;
			}

			switch (alt70) {
				case 1 :
					{
					pushFollow(FOLLOW_enclosedExpr_in_functionDeclBody2590);
					blockOrEx=enclosedExpr();
					state._fsp--;

					result = (blockOrEx != null ? ((enclosedExpr_return)blockOrEx).result : null); expr_AST = (blockOrEx != null ? ((XQueryAST)blockOrEx.start) : null); 
					}
					break;
				case 2 :
					{
					pushFollow(FOLLOW_blockExpr_in_functionDeclBody2607);
					blockOrEx=blockExpr();
					state._fsp--;

					result = (blockOrEx != null ? ((blockExpr_return)blockOrEx).result : null); expr_AST = (blockOrEx != null ? ((XQueryAST)blockOrEx.start) : null); 
					}
					break;

			}

					// Concatenations don't have locations; kind 2 is a first-order expression
					boolean isConcatenation = result.getExpressionKind() == '\u0002'
						&& ((FirstOrderExpression) result).getOperator() == CompilerConstants.CONCATENATE;
					if(result.getSourceLocation() == null || isConcatenation)
					{			
						setExprAndLoc(expr_AST, result);	
					}
					else
					{
						expr_AST.setExpression(result);
					}				
				
			}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
		return result;
	}



	// paramList[boolean isUpdating, boolean isSequential] : ^( PARAM_LIST ( param )+ )
	public final List<Variable> paramList(boolean isUpdating, boolean isSequential) throws RecognitionException {
		List<Variable> paramList_ = null;

		paramList_ = new ArrayList<Variable>();
		try {
			{
			match(input,329,FOLLOW_PARAM_LIST_in_paramList2678); 


			match(input, Token.DOWN, null); 
			int cnt71=0;
			loop71:
			while (true) {
				int alt71=2;

				int LA71_0 = input.LA(1);
				if ( (LA71_0==328) ) {
					alt71=1;
				}

				switch (alt71) {
				case 1 :
					{
					pushFollow(FOLLOW_param_in_paramList2681);
					param(paramList_, isUpdating, isSequential);
					state._fsp--;

					}
					break;

				default :
					if ( cnt71 >= 1 ) break loop71;
					EarlyExitException eee = new EarlyExitException(37, input);
					throw eee;
				}
				cnt71++;
			}

			match(input, Token.UP, null); 

			}

		}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
		return paramList_;
	}



	// param[List<Variable> paramList, boolean isUpdating, boolean isSequential] : ^( PARAM varRefTypeDecl )
	public final void param(List<Variable> paramList, boolean isUpdating, boolean isSequential) throws RecognitionException {
		varRefTypeDecl_return varRefTypeDecl696 =null;


		        QNameToken varName = null;
		        XQueryType xType = null;
		        boolean isDup = false;
		    
		try {
			{
			XQueryAST PARAM697=(XQueryAST)match(input,328,FOLLOW_PARAM_in_param2720); 


			match(input, Token.DOWN, null); 
			pushFollow(FOLLOW_varRefTypeDecl_in_param2724);
			varRefTypeDecl696=varRefTypeDecl();
			state._fsp--;


			match(input, Token.UP, null); 
			 
			Pair varRefResult = (varRefTypeDecl696  != null ? varRefTypeDecl696.result : null);
			varName = (QNameToken) varRefResult.first();
			isDup = varName == null;

			for(Variable var : paramList)
			{
				if(varName.equals(var.getName()))
				{
					reportRecoverableError(PARAM697, XQueryStaticException.DUP_FN_PARAM_NAME.create(createLocation(PARAM697),  new Object[]{varName.canonicalString()}));
					isDup=true;
				}
			}
			if(isDup)		
			{
				varName = CompilerTools.newVariableName('\u0003');
			}

			xType = (XQueryType) varRefResult.second();
			if(xType == null)
			{
				xType = XQueryType.ITEM_STAR;
			}		
					
			Variable var;
			if (isUpdating)
			{
				MutableVariable mutableVar = new MutableVariable(currentContext(), varName, xType);
				mutableVar.setAssignable(isSequential);
				var = mutableVar;
			}
			else
			{
				ParameterVariable paramVar = new ParameterVariable(currentContext(), varName, xType);
				paramVar.setAssignable(isSequential);
				var = paramVar;
			}

			setExprAndLoc((varRefTypeDecl696  != null ? (XQueryAST)varRefTypeDecl696.start:null), var);
			if(!isDup)
			{
				addVariable(currentContext(), var, (varRefTypeDecl696  != null ? (XQueryAST)varRefTypeDecl696.start:null));
			}	
			paramList.add(var);
		
			}
		}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
	}
    public static class enclosedExpr_return extends TreeRuleReturnScope {
        public Expression result;

    };

	// enclosedExpr : ^( ENCLOSED_EXPR expr )
	public final enclosedExpr_return enclosedExpr() throws RecognitionException {
		enclosedExpr_return retval = new enclosedExpr_return();
		retval.start = input.LT(1);

		XQueryAST ENCLOSED_EXPR698=null;
		Expression expr699 = null;
		retval.result=null;
		try {
			{
			ENCLOSED_EXPR698 = (XQueryAST)match(input,293,FOLLOW_ENCLOSED_EXPR_in_enclosedExpr2774); 


			match(input, Token.DOWN, null); 
			pushFollow(FOLLOW_expr_in_enclosedExpr2778);
			expr699=expr();
			state._fsp--;


			match(input, Token.UP, null); 
			retval.result = expr699;								
				 // Concatenations don't have locations; kind 2 is a first-order expression
				boolean isConcatenation = retval.result.getExpressionKind() == '\u0002'
					&& ((FirstOrderExpression) retval.result).getOperator() == CompilerConstants.CONCATENATE;
				if(retval.result.getSourceLocation() == null || isConcatenation)
				{			
					setExprAndLoc(ENCLOSED_EXPR698, retval.result);	
				}
				else
				{
					ENCLOSED_EXPR698.setExpression(retval.result);
				}				
			
			}
		
		}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
		return retval;
	}

	// queryBody : ^( QUERY_BODY expr )
	public final Expression queryBody() throws RecognitionException {
		Expression expression = null;

		XQueryAST QUERY_BODY701=null;
		Expression expr702 = null;
		try {
			{
			QUERY_BODY701=(XQueryAST)match(input,341,FOLLOW_QUERY_BODY_in_queryBody2813); 


			match(input, Token.DOWN, null); 
			pushFollow(FOLLOW_expr_in_queryBody2817);
			expr702=expr();
			state._fsp--;


			match(input, Token.UP, null); 

					expression = expr702;
					if(expression.getSourceLocation() == null)
					{
						setExprAndLoc(QUERY_BODY701, expression);
					}
					else
					{
						QUERY_BODY701.setExpression(expression);
					}
				
			}

		}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
		return expression;
	}

	// expr : applyExpr
	public final Expression expr() throws RecognitionException {
		Expression result = null;

		Expression applyExpr703 =null;
		try {
			{
			pushFollow(FOLLOW_applyExpr_in_expr2853);
			applyExpr703=applyExpr();
			state._fsp--;

			result = applyExpr703;
			}

		}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
		return result;
	}

    // applyExpr : ( concatExpr | ^( APPLY_EXPR ( concatExpr )+ ) )
    public final Expression applyExpr() throws RecognitionException
    {
        Expression result = null;

        Expression concatExpr704 = null;

        Expression concatExpr705 = null;

        List<Expression> operands = new ArrayList<Expression>();
        try
        {
            {
                int alt131 = 2;
                int LA131_0 = input.LA(1);
                if (LA131_0 == 296)
                {
                    alt131 = 1;
                }
                else if (LA131_0 == 246)
                {
                    alt131 = 2;
                }
                else
                {
                    NoViableAltException nvae = new NoViableAltException("",
                            39, 0, input);
                    throw nvae;
                }
                switch (alt131)
                {
                case 1:
                {
                    pushFollow(FOLLOW_concatExpr_in_applyExpr2884);
                    concatExpr704 = concatExpr();
                    state._fsp--;
                    result = concatExpr704;
                }
                    break;
                case 2:
                {
                    match(input, 246, FOLLOW_APPLY_EXPR_in_applyExpr2898);
                    match(input, Token.DOWN, null);
                    int cnt130 = 0;
                    loop130: while (true)
                    {
                        int alt130 = 2;
                        int LA130_0 = input.LA(1);
                        if (LA130_0 == 296)
                        {
                            alt130 = 1;
                        }

                        switch (alt130)
                        {
                        case 1:
                        {
                            pushFollow(FOLLOW_concatExpr_in_applyExpr2903);
                            concatExpr705 = concatExpr();
                            state._fsp--;
                            operands
                                    .add(concatExpr705);
                        }
                            break;
                        default:
                            if (cnt130 >= 1) break loop130;
                            EarlyExitException eee = new EarlyExitException(38,
                                    input);
                            throw eee;
                        }
                        cnt130++;
                    }
                    match(input, Token.UP, null);
                    result = new ApplyExpression(currentContext(), operands);
                }
                    break;
                }
            }
        }
        catch (RecognitionException re)
        {
           reportError(re);
           recover(input, re);
        }
        return result;
    }

    // concatExpr : ^( EXPR_LIST ( exprSingleIntoList[operands] )+ )
    public final Expression concatExpr() throws RecognitionException
    {
        Expression result = null;

        List<Expression> operands = new ArrayList<Expression>();
        try
        {
            {
                XQueryAST EXPR_LIST708 = (XQueryAST) match(input, 296,
                        FOLLOW_EXPR_LIST_in_concatExpr2950);
                match(input, Token.DOWN, null);
                int cnt132 = 0;
                loop132: while (true)
                {
                    int alt132 = 2;
                    int LA132_0 = input.LA(1);
                    // token types that can start an exprSingle
                    if (LA132_0 >= 4 && LA132_0 <= 5 || LA132_0 == 10 || LA132_0 == 28 || LA132_0 == 39
                            || LA132_0 >= 45 && LA132_0 <= 46 || LA132_0 == 54
                            || LA132_0 >= 72 && LA132_0 <= 73 || LA132_0 == 93 || LA132_0 == 135
                            || LA132_0 >= 138 && LA132_0 <= 139 || LA132_0 == 164
                            || LA132_0 == 173 || LA132_0 >= 239 && LA132_0 <= 242 || LA132_0 == 245
                            || LA132_0 == 250 || LA132_0 == 252
                            || LA132_0 >= 256 && LA132_0 <= 257 || LA132_0 >= 263 && LA132_0 <= 266
                            || LA132_0 == 268 || LA132_0 >= 270 && LA132_0 <= 271
                            || LA132_0 == 273 || LA132_0 >= 285 && LA132_0 <= 286 || LA132_0 == 288
                            || LA132_0 == 291 || LA132_0 >= 294 && LA132_0 <= 295
                            || LA132_0 >= 297 && LA132_0 <= 299 || LA132_0 == 302 || LA132_0 == 304
                            || LA132_0 >= 306 && LA132_0 <= 307 || LA132_0 == 310
                            || LA132_0 == 317 || LA132_0 == 323 || LA132_0 == 326
                            || LA132_0 >= 330 && LA132_0 <= 331 || LA132_0 == 339
                            || LA132_0 >= 342 && LA132_0 <= 343 || LA132_0 >= 355 && LA132_0 <= 356
                            || LA132_0 == 358 || LA132_0 >= 361 && LA132_0 <= 366
                            || LA132_0 == 368 || LA132_0 == 370 || LA132_0 == 374 || LA132_0 == 612
                            || LA132_0 == 618 || LA132_0 == 622 || LA132_0 == 710
                            || LA132_0 == 714 || LA132_0 >= 738 && LA132_0 <= 739)
                    {
                        alt132 = 1;
                    }
                    switch (alt132)
                    {
                    case 1:
                    {
                        pushFollow(FOLLOW_exprSingleIntoList_in_concatExpr2954);
                        exprSingleIntoList(operands);
                        state._fsp--;
                    }
                        break;
                    default:
                        if (cnt132 >= 1) break loop132;
                        EarlyExitException eee = new EarlyExitException(40,
                                input);
                        throw eee;
                    }
                    cnt132++;
                }
                match(input, Token.UP, null);
                if (operands.size() == 1)
                {
                    result = operands.get(0);
                    EXPR_LIST708.setExpression(result);
                } else
                {
                    result = new FirstOrderExpression(currentContext(),
                            CompilerConstants.CONCATENATE, operands);
                    setExprAndLoc(EXPR_LIST708, result);
                }
            }
        }
        catch (RecognitionException re)
        {
           reportError(re);
           recover(input, re);
        }
        return result;
    }

    // exprSingleIntoList[List<Expression> operands] : exprSingle
    public final void exprSingleIntoList(
            List<Expression> operands) throws RecognitionException
    {
        exprSingle_return exprSingle709 = null;

        try
        {
            {
                pushFollow(FOLLOW_exprSingle_in_exprSingleIntoList2996);
                exprSingle709 = exprSingle();
                state._fsp--;
                operands.add(exprSingle709 != null ? exprSingle709.result
                        : null);
            }
        }
        catch (RecognitionException re)
        {
           reportError(re);
           recover(input, re);
        }
    }

    // exprSingle : exprSingleInternal
    public final exprSingle_return exprSingle() throws RecognitionException
    {
        exprSingle_return retval = new exprSingle_return();
        retval.start = input.LT(1);

        exprSingleInternal_return exprSingleInternal710 = null;

        try
        {
            {
                pushFollow(FOLLOW_exprSingleInternal_in_exprSingle3022);
                exprSingleInternal710 = exprSingleInternal();
                state._fsp--;
                retval.result = (exprSingleInternal710 != null ? exprSingleInternal710
                        .result
                        : null);
                if (retval.result.getSourceLocation() == null)
                {
                    retval.result.setSourceLocation(
                            createLocation(exprSingleInternal710 != null
                                    ? (XQueryAST) exprSingleInternal710.start : null));
                }
                makeDebugStep(retval.result, exprSingleInternal710 != null
                        ? (XQueryAST) exprSingleInternal710.start : null);
            }
        }
        catch (RecognitionException re)
        {
           reportError(re);
           recover(input, re);
        }
        return retval;
    }
  
  /**
   * Return scope of exprSingleInternal. Besides the inherited start node, it carries the built
   * expression, which is null after a failed parse.
   */
  public static class exprSingleInternal_return
    extends TreeRuleReturnScope
  {
    public Expression result;
  }
  /**
   * Follow sets for exprSingleInternal, one per alternative; each is pushed just before the
   * matching subrule call.
   */
  public static final BitSet FOLLOW_additiveExpr_in_exprSingleInternal3063 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_andExpr_in_exprSingleInternal3089 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_castExpr_in_exprSingleInternal3120 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_castableExpr_in_exprSingleInternal3150 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_comparisonExpr_in_exprSingleInternal3176 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_stringConcatExpr_in_exprSingleInternal3200 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_flworExpr_in_exprSingleInternal3222 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ifExpr_in_exprSingleInternal3251 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_instanceOfExpr_in_exprSingleInternal3283 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_intersectExceptExpr_in_exprSingleInternal3307 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_multiplicitaveExpr_in_exprSingleInternal3326 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_orExpr_in_exprSingleInternal3345 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_pathExpr_in_exprSingleInternal3376 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_quantifiedExpr_in_exprSingleInternal3405 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_rangeExpr_in_exprSingleInternal3428 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_relativePathExpr_in_exprSingleInternal3456 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_treatExpr_in_exprSingleInternal3477 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_typeswitchExpr_in_exprSingleInternal3505 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_unaryExpr_in_exprSingleInternal3528 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_unionExpr_in_exprSingleInternal3556 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_validateExpr_in_exprSingleInternal3584 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_extensionExpr_in_exprSingleInternal3609 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_insertExpr_in_exprSingleInternal3633 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_deleteExpr_in_exprSingleInternal3660 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_replaceExpr_in_exprSingleInternal3687 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_renameExpr_in_exprSingleInternal3713 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_copyModifyExpr_in_exprSingleInternal3740 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_blockExpr_in_exprSingleInternal3763 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_assignmentExpr_in_exprSingleInternal3791 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_whileExpr_in_exprSingleInternal3816 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_exitExpr_in_exprSingleInternal3850 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_tryCatchExpr_in_exprSingleInternal3879 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_evalExpr_in_exprSingleInternal3904 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_simpleMapExpr_in_exprSingleInternal3933 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_switchExpr_in_exprSingleInternal3957 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FLWOR_EXPR_in_flworExpr4031 = new BitSet(new long[]{0x0000000000000004L});
  
  /**
   * Dispatches on the type of the next node to one of 35 subrules and returns that subrule's
   * expression in result. Errors are reported and recovered from here instead of propagating, so
   * result stays null if no alternative fits or the chosen subrule fails.
   */
  public final exprSingleInternal_return exprSingleInternal()
    throws RecognitionException
  {
    exprSingleInternal_return retval = new exprSingleInternal_return();
    // Records the first node of this subtree before any subrule consumes input.
    retval.start = this.input.LT(1);
    
    try
    {
      // pick the alternative from the type of the next tree node
      int i = 35;
      switch (this.input.LA(1))
      {
      case 241: 
        i = 1;
        break;
      case 242: 
        i = 2;
        break;
      case 257: 
        i = 3;
        break;
      case 256: 
        i = 4;
        break;
      case 612: 
        i = 6;
        break;
      case 299: 
        i = 7;
        break;
      case 304: 
        i = 8;
        break;
      case 306: 
        i = 9;
        break;
      case 339: 
        i = 14;
        break;
      case 342: 
        i = 15;
        break;
      // All of these node types go to relativePathExpr, the only alternative reached from more
      // than one node type.
      case 4: 
      case 5: 
      case 10: 
      case 28: 
      case 39: 
      case 45: 
      case 46: 
      case 54: 
      case 72: 
      case 73: 
      case 93: 
      case 135: 
      case 138: 
      case 139: 
      case 164: 
      case 173: 
      case 239: 
      case 240: 
      case 250: 
      case 264: 
      case 265: 
      case 266: 
      case 268: 
      case 270: 
      case 271: 
      case 273: 
      case 285: 
      case 286: 
      case 288: 
      case 298: 
      case 302: 
      case 323: 
      case 330: 
      case 343: 
      case 366: 
      case 370: 
      case 710: 
      case 714: 
      case 738: 
      case 739: 
        i = 16;
        break;
      case 317: 
        i = 11;
        break;
      case 364: 
        i = 19;
        break;
      case 362: 
        i = 27;
        break;
      case 358: 
        i = 17;
        break;
      case 331: 
        i = 13;
        break;
      case 368: 
        i = 21;
        break;
      case 295: 
        i = 31;
        break;
      case 245: 
        i = 29;
        break;
      case 363: 
        i = 32;
        break;
      case 361: 
        i = 18;
        break;
      case 326: 
        i = 12;
        break;
      case 263: 
        i = 5;
        break;
      case 365: 
        i = 20;
        break;
      case 307: 
        i = 10;
        break;
      case 618: 
        i = 34;
        break;
      case 374: 
        i = 30;
        break;
      case 252: 
        i = 28;
        break;
      case 297: 
        i = 33;
        break;
      case 622: 
        i = 35;
        break;
      case 291: 
        i = 24;
        break;
      case 294: 
        i = 22;
        break;
      case 310: 
        i = 23;
        break;
      case 355: 
        i = 25;
        break;
      case 356: 
        i = 26;
        break;
      default: 
        // Any other node type cannot start an expression here; the exception is handled by the
        // catch below.
        NoViableAltException nvae = new NoViableAltException("", 41, 0, this.input);
        
        throw nvae;
      }
      switch (i)
      {
      case 1: 
        // Each branch pushes its follow set before the subrule call and pops it by decrementing
        // _fsp afterwards. The push and pop must stay paired, or the follow stack is off for every
        // later rule.
        pushFollow(FOLLOW_additiveExpr_in_exprSingleInternal3063);
        Expression additiveResult = additiveExpr();
        this.state._fsp -= 1;
        retval.result = additiveResult;
        break;
      case 2: 
        pushFollow(FOLLOW_andExpr_in_exprSingleInternal3089);
        Expression andResult = andExpr();
        this.state._fsp -= 1;
        retval.result = andResult;
        break;
      case 3: 
        pushFollow(FOLLOW_castExpr_in_exprSingleInternal3120);
        Expression castResult = castExpr();
        this.state._fsp -= 1;
        retval.result = castResult;
        break;
      case 4: 
        pushFollow(FOLLOW_castableExpr_in_exprSingleInternal3150);
        Expression castableResult = castableExpr();
        this.state._fsp -= 1;
        retval.result = castableResult;
        break;
      case 5: 
        pushFollow(FOLLOW_comparisonExpr_in_exprSingleInternal3176);
        Expression comparisonResult = comparisonExpr();
        this.state._fsp -= 1;
        retval.result = comparisonResult;
        break;
      case 6: 
        pushFollow(FOLLOW_stringConcatExpr_in_exprSingleInternal3200);
        Expression stringConcatResult = stringConcatExpr();
        this.state._fsp -= 1;
        retval.result = stringConcatResult;
        break;
      case 7: 
        pushFollow(FOLLOW_flworExpr_in_exprSingleInternal3222);
        Expression flworResult = flworExpr();
        this.state._fsp -= 1;
        retval.result = flworResult;
        break;
      case 8: 
        pushFollow(FOLLOW_ifExpr_in_exprSingleInternal3251);
        Expression ifResult = ifExpr();
        this.state._fsp -= 1;
        retval.result = ifResult;
        break;
      case 9: 
        pushFollow(FOLLOW_instanceOfExpr_in_exprSingleInternal3283);
        Expression instanceOfResult = instanceOfExpr();
        this.state._fsp -= 1;
        retval.result = instanceOfResult;
        break;
      case 10: 
        pushFollow(FOLLOW_intersectExceptExpr_in_exprSingleInternal3307);
        Expression intersectExceptResult = intersectExceptExpr();
        this.state._fsp -= 1;
        retval.result = intersectExceptResult;
        break;
      case 11: 
        pushFollow(FOLLOW_multiplicitaveExpr_in_exprSingleInternal3326);
        Expression multiplicativeResult = multiplicitaveExpr();
        this.state._fsp -= 1;
        retval.result = multiplicativeResult;
        break;
      case 12: 
        pushFollow(FOLLOW_orExpr_in_exprSingleInternal3345);
        Expression orResult = orExpr();
        this.state._fsp -= 1;
        retval.result = orResult;
        break;
      case 13: 
        pushFollow(FOLLOW_pathExpr_in_exprSingleInternal3376);
        Expression pathResult = pathExpr();
        this.state._fsp -= 1;
        retval.result = pathResult;
        break;
      case 14: 
        pushFollow(FOLLOW_quantifiedExpr_in_exprSingleInternal3405);
        Expression quantifiedResult = quantifiedExpr();
        this.state._fsp -= 1;
        retval.result = quantifiedResult;
        break;
      case 15: 
        pushFollow(FOLLOW_rangeExpr_in_exprSingleInternal3428);
        Expression rangeResult = rangeExpr();
        this.state._fsp -= 1;
        retval.result = rangeResult;
        break;
      case 16: 
        pushFollow(FOLLOW_relativePathExpr_in_exprSingleInternal3456);
        relativePathExpr_return relativePathResult = relativePathExpr();
        this.state._fsp -= 1;
        // relativePathExpr returns a scope object rather than an Expression, so its result is
        // unwrapped here and a null scope gives a null result.
        retval.result = (relativePathResult != null ? relativePathResult.result : null);
        break;
      case 17: 
        pushFollow(FOLLOW_treatExpr_in_exprSingleInternal3477);
        Expression treatResult = treatExpr();
        this.state._fsp -= 1;
        retval.result = treatResult;
        break;
      case 18: 
        pushFollow(FOLLOW_typeswitchExpr_in_exprSingleInternal3505);
        Expression typeswitchResult = typeswitchExpr();
        this.state._fsp -= 1;
        retval.result = typeswitchResult;
        break;
      case 19: 
        pushFollow(FOLLOW_unaryExpr_in_exprSingleInternal3528);
        Expression unaryResult = unaryExpr();
        this.state._fsp -= 1;
        retval.result = unaryResult;
        break;
      case 20: 
        pushFollow(FOLLOW_unionExpr_in_exprSingleInternal3556);
        Expression unionResult = unionExpr();
        this.state._fsp -= 1;
        retval.result = unionResult;
        break;
      case 21: 
        pushFollow(FOLLOW_validateExpr_in_exprSingleInternal3584);
        Expression validateResult = validateExpr();
        this.state._fsp -= 1;
        retval.result = validateResult;
        break;
      case 22: 
        pushFollow(FOLLOW_extensionExpr_in_exprSingleInternal3609);
        Expression extensionResult = extensionExpr();
        this.state._fsp -= 1;
        retval.result = extensionResult;
        break;
      case 23: 
        pushFollow(FOLLOW_insertExpr_in_exprSingleInternal3633);
        Expression insertResult = insertExpr();
        this.state._fsp -= 1;
        retval.result = insertResult;
        break;
      case 24: 
        pushFollow(FOLLOW_deleteExpr_in_exprSingleInternal3660);
        Expression deleteResult = deleteExpr();
        this.state._fsp -= 1;
        retval.result = deleteResult;
        break;
      case 25: 
        pushFollow(FOLLOW_replaceExpr_in_exprSingleInternal3687);
        Expression replaceResult = replaceExpr();
        this.state._fsp -= 1;
        retval.result = replaceResult;
        break;
      case 26: 
        pushFollow(FOLLOW_renameExpr_in_exprSingleInternal3713);
        Expression renameResult = renameExpr();
        this.state._fsp -= 1;
        retval.result = renameResult;
        break;
      case 27: 
        pushFollow(FOLLOW_copyModifyExpr_in_exprSingleInternal3740);
        Expression copyModifyResult = copyModifyExpr();
        this.state._fsp -= 1;
        retval.result = copyModifyResult;
        break;
      case 28: 
        pushFollow(FOLLOW_blockExpr_in_exprSingleInternal3763);
        blockExpr_return blockResult = blockExpr();
        this.state._fsp -= 1;
        // blockExpr likewise returns a scope object, unwrapped the same way.
        retval.result = (blockResult != null ? blockResult.result : null);
        break;
      case 29: 
        pushFollow(FOLLOW_assignmentExpr_in_exprSingleInternal3791);
        Expression assignmentResult = assignmentExpr();
        this.state._fsp -= 1;
        retval.result = assignmentResult;
        break;
      case 30: 
        pushFollow(FOLLOW_whileExpr_in_exprSingleInternal3816);
        Expression whileResult = whileExpr();
        this.state._fsp -= 1;
        retval.result = whileResult;
        break;
      case 31: 
        pushFollow(FOLLOW_exitExpr_in_exprSingleInternal3850);
        Expression exitResult = exitExpr();
        this.state._fsp -= 1;
        retval.result = exitResult;
        break;
      case 32: 
        pushFollow(FOLLOW_tryCatchExpr_in_exprSingleInternal3879);
        Expression tryCatchResult = tryCatchExpr();
        this.state._fsp -= 1;
        retval.result = tryCatchResult;
        break;
      case 33: 
        pushFollow(FOLLOW_evalExpr_in_exprSingleInternal3904);
        Expression evalResult = evalExpr();
        this.state._fsp -= 1;
        retval.result = evalResult;
        break;
      case 34: 
        pushFollow(FOLLOW_simpleMapExpr_in_exprSingleInternal3933);
        Expression simpleMapResult = simpleMapExpr();
        this.state._fsp -= 1;
        retval.result = simpleMapResult;
        break;
      case 35: 
        pushFollow(FOLLOW_switchExpr_in_exprSingleInternal3957);
        Expression switchResult = switchExpr();
        this.state._fsp -= 1;
        retval.result = switchResult;
      }
    }
    catch (RecognitionException re)
    {
      // Reports the error and resynchronises instead of rethrowing, so the caller gets a return
      // scope whose result may still be null.
      reportError(re);
      recover(this.input, re);
    }
    return retval;
  }
  
  /**
   * Parses one FLWOR subtree: one or more clauses, then the return clause. The clause list is
   * filled in place by flworClauses and then handed to the expression.
   */
  public final Expression flworExpr()
    throws RecognitionException
  {
    List clauses = new ArrayList();
    GeneralFLWGDORExpression flwor = null;
    // Captured before any push, so the unwinding loop after the return clause knows where to stop.
    Context outerContext = currentContext();
    // Outside debugger mode, a fresh context is pushed before the clauses bind their variables. In
    // debugger mode nothing is pushed here, and the loop below still stops at the captured outer
    // context.
    if (!this.m_origCtx.isDebuggerMode()) {
      pushContext();
    }
    try
    {
      // The FLWOR node is kept so the finished expression can be given its source location.
      XQueryAST flworNode = (XQueryAST)match(this.input, 299, FOLLOW_FLWOR_EXPR_in_flworExpr4031);
      
      match(this.input, 2, null);
      pushFollow(FOLLOW_flworClauses_in_flworExpr4033);
      flworClauses(clauses);
      this.state._fsp -= 1;
      
      pushFollow(FOLLOW_returnClause_in_flworExpr4038);
      Expression returnExpr = returnClause();
      this.state._fsp -= 1;
      
      match(this.input, 3, null);
      
      // drop the contexts opened by the clauses
      while (currentContext() != outerContext) {
        popContext();
      }
      // At this point currentContext() is the same object as outerContext.
      flwor = new GeneralFLWGDORExpression(currentContext(), clauses, returnExpr);
      
      setExprAndLoc(flworNode, flwor);
    }
    catch (RecognitionException re)
    {
      reportError(re);
      recover(this.input, re);
    }
    // Null when the match or any subrule failed, because flwor is assigned only after the whole
    // subtree has matched.
    return flwor;
  }
  
  /**
   * Appends the clauses of one FLWOR to the caller's list in input order; nothing is returned.
   */
  public final void flworClauses(List<GeneralFLWGDORExpression.Clause> clauses)
    throws RecognitionException
  {
    try
    {
      // the first clause must be a for, let or window clause
      int i;
      // A FLWOR must open with a for, let or window clause. Any other node type raises
      // NoViableAltException, which is reported and recovered from below, leaving clauses empty.
      switch (this.input.LA(1))
      {
      case 300: 
        i = 1;
        break;
      case 311: 
        i = 2;
        break;
      case 701: 
        i = 3;
        break;
      default: 
        NoViableAltException nvae = new NoViableAltException("", 42, 0, this.input);
        
        throw nvae;
      }
      switch (i)
      {
      case 1: 
        pushFollow(FOLLOW_forClause_in_flworClauses4073);
        forClause(clauses);
        this.state._fsp -= 1;
        break;
      case 2: 
        pushFollow(FOLLOW_letClause_in_flworClauses4078);
        letClause(clauses);
        this.state._fsp -= 1;
        break;
      case 3: 
        pushFollow(FOLLOW_windowClause_in_flworClauses4083);
        windowClause(clauses);
        this.state._fsp -= 1;
      }
      // After the first clause, any mix of the seven clause kinds may follow in any order. The
      // loop ends as soon as the next node is none of them, leaving that node for the return
      // clause.
      for (;;)
      {
        // Stays 8 when the next node type is not a clause, which selects the default branch and
        // returns.
        int k = 8;
        switch (this.input.LA(1))
        {
        case 311: 
          k = 2;
          break;
        case 614: 
          k = 5;
          break;
        case 701: 
          k = 3;
          break;
        case 372: 
          k = 4;
          break;
        case 694: 
          k = 7;
          break;
        case 322: 
          k = 6;
          break;
        case 300: 
          k = 1;
        }
        switch (k)
        {
        case 1: 
          pushFollow(FOLLOW_forClause_in_flworClauses4096);
          forClause(clauses);
          this.state._fsp -= 1;
          break;
        case 2: 
          pushFollow(FOLLOW_letClause_in_flworClauses4101);
          letClause(clauses);
          this.state._fsp -= 1;
          break;
        case 3: 
          pushFollow(FOLLOW_windowClause_in_flworClauses4106);
          windowClause(clauses);
          this.state._fsp -= 1;
          break;
        case 4: 
          pushFollow(FOLLOW_whereClause_in_flworClauses4111);
          whereClause(clauses);
          this.state._fsp -= 1;
          break;
        case 5: 
          pushFollow(FOLLOW_groupByClause_in_flworClauses4116);
          groupByClause(clauses);
          this.state._fsp -= 1;
          break;
        case 6: 
          pushFollow(FOLLOW_orderByClause_in_flworClauses4120);
          orderByClause(clauses);
          this.state._fsp -= 1;
          break;
        case 7: 
          pushFollow(FOLLOW_countClause_in_flworClauses4125);
          countClause(clauses);
          this.state._fsp -= 1;
          break;
        default: 
          return;
        }
      }
    }
    catch (RecognitionException re)
    {
      reportError(re);
      recover(this.input, re);
    }
  }
  
  /**
   * Matches the return clause node and builds the single expression beneath it; returns null if
   * matching failed.
   */
  public final Expression returnClause()
    throws RecognitionException
  {
    Expression returnExpr = null;
    try
    {
      match(this.input, 344, FOLLOW_RETURN_CLAUSE_in_returnClause4160);
      
      match(this.input, 2, null);
      pushFollow(FOLLOW_exprSingle_in_returnClause4164);
      exprSingle_return single = exprSingle();
      this.state._fsp -= 1;
      
      match(this.input, 3, null);
      
      // A null scope from exprSingle carries through as a null return expression.
      returnExpr = single != null ? single.result : null;
      
      // The location is taken from the first node of the inner expression, not from the return
      // clause node.
      setExprAndLoc(single != null ? (XQueryAST)single.start : null, returnExpr);
    }
    catch (RecognitionException re)
    {
      reportError(re);
      recover(this.input, re);
    }
    return returnExpr;
  }
    /**
   * Return scope of relativePathExpr; firstStepLoc travels alongside the built expression.
   */
    public static class relativePathExpr_return extends TreeRuleReturnScope {

        public Expression result;

        /**
         * Unlike the location of result, which after chaining comes from the last slash, this
         * stays on the first step.
         */
        public XQuerySourceLocation firstStepLoc;
    }

  // $ANTLR start forClause
  public final void forClause(List<GeneralFLWGDORExpression.Clause> clauseList) throws RecognitionException
  {
    XQueryAST fc = null;
    GeneralFLWGDORExpression.Clause forBinding1 = null;

    try
    {
      // ^( FOR_CLAUSE ( forBinding )+ )
      {
        fc = (XQueryAST) match(input, 300, FOLLOW_FOR_CLAUSE_in_forClause4202);
        match(input, 2, null);

        // ( forBinding )+
        int cnt10 = 0;
        loop10:
        do
        {
          int alt10 = 2;
          final int LA10_0 = input.LA(1);

          if ((LA10_0 == 301))
          {
            alt10 = 1;
          }

          switch (alt10)
          {
          case 1:
            // forBinding
          {
            pushFollow(FOLLOW_forBinding_in_forClause4235);
            forBinding1 = forBinding();

            state._fsp--;

            setExprAndLoc(fc, forBinding1);
            clauseList.add(forBinding1);

          }
          break;

          default:
            if (cnt10 >= 1) break loop10;
            final EarlyExitException eee = new EarlyExitException(44, input);
            throw eee;
          }
          cnt10++;
        }
        while (true);

        match(input, 3, null);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end forClause

  // $ANTLR start forBinding
  public final GeneralFLWGDORExpression.Clause forBinding() throws RecognitionException
  {
    GeneralFLWGDORExpression.Clause res = null;
    XQueryAST ret = null;
    XQueryAST indExpr = null;
    varRefTypeDecl_return vrtd = null;

    positionalVar_return pVar = null;

    exprSingle_return es = null;

    try
    {
      // ^( FOR_CLAUSE_EXPR vrtd= varRefTypeDecl ( 'allowing' )? ( pVar=
      // positionalVar )? es= exprSingle )
      {
        ret = (XQueryAST) match(input, 301, FOLLOW_FOR_CLAUSE_EXPR_in_forBinding4292);
        match(input, 2, null);
        pushFollow(FOLLOW_varRefTypeDecl_in_forBinding4307);
        vrtd = varRefTypeDecl();

        state._fsp--;

        // ( 'allowing' )?
        int alt11 = 2;
        final int LA11_0 = input.LA(1);

        if ((LA11_0 == 610))
        {
          alt11 = 1;
        }
        switch (alt11)
        {
        case 1:
          // 'allowing'
        {
          indExpr = (XQueryAST) match(input, 610, FOLLOW_ALLOWING_in_forBinding4312);
        }
        break;

        }

        // ( pVar= positionalVar )?
        int alt12 = 2;
        final int LA12_0 = input.LA(1);

        if ((LA12_0 == 334))
        {
          alt12 = 1;
        }
        switch (alt12)
        {
        case 1:
          // pVar= positionalVar
        {
          pushFollow(FOLLOW_positionalVar_in_forBinding4319);
          pVar = positionalVar();

          state._fsp--;

        }
        break;

        }

        pushFollow(FOLLOW_exprSingle_in_forBinding4326);
        es = exprSingle();

        state._fsp--;

        match(input, 3, null);

        final Pair decl = (vrtd != null ? vrtd.result : null);
        QNameToken var = (QNameToken) decl.first();
        final boolean isSystem = (var == null);

        if (isSystem)
        {
          var = CompilerTools.newVariableName((char) 0);
        }

        setExprAndLoc(ret, (es != null ? es.result : null));
        final ForLetVariable flVar = new ForLetVariable(currentContext(),
            var, (es != null ? es.result : null), '\0');

        if (m_origCtx.isDebuggerMode())
        {
          pushContext();
        }

        setExprAndLoc((vrtd != null ? ((XQueryAST) vrtd.start) : null), flVar);

        final XQueryType varType = (XQueryType) decl.second();
        if (varType != null)
        {
          flVar.setDeclaredType(varType);
        }

        flVar.setForAllowsEmpty(indExpr != null);

        if (!isSystem)
        {
          try
          {
            currentContext().addVariable(flVar, true);
          }
          catch (final XQueryException e)
          {
            reportRecoverableError((vrtd != null ? ((XQueryAST) vrtd.start) : null), e);
          }
        }

        CountVariable countVar = null;

        if (pVar != null)
        {
          boolean duplicateVariable = false;

          QNameToken posVarName = (pVar != null ? pVar.result : null);

          if (posVarName != null)
          {
            if (posVarName.equals(var))
            {
              final XQuerySourceLocation loc = createLocation((pVar != null ? ((XQueryAST) pVar.start) : null));
              final XQueryStaticException ex = XQueryStaticException.DUP_VAR_QNAME_IN_FOR_CLAUSE.create(
                loc,
              new Object[] {
                  Variable.toString(posVarName)
              });
              reportRecoverableError((pVar != null ? ((XQueryAST) pVar.start) : null), ex);
              duplicateVariable = true;
            }
          }
          else
          {
            duplicateVariable = true;

            // A positional variable without a name gets a system name and
            // is not added to the context; no error is reported.
            posVarName = CompilerTools.newVariableName('\u0002');
          }

          countVar = new CountVariable(currentContext(), posVarName);
          countVar.setSourceLocation((pVar != null ? pVar.loc : null));
          (pVar != null ? (XQueryAST) pVar.start : null).setExpression(countVar.createRef(currentContext()));
          if (!duplicateVariable)
          {
            try
            {
              currentContext().addVariable(countVar, true);
            }
            catch (final XQueryException ex)
            {
              reportRecoverableError((pVar != null ? ((XQueryAST) pVar.start) : null), ex);
            }
          }
        }

        res = new GeneralFLWGDORExpression.ForClause(flVar, countVar);
      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return res;
  }

  // $ANTLR end forBinding

  public static class positionalVar_return extends TreeRuleReturnScope
  {
    public QNameToken result;

    public XQuerySourceLocation loc;
  };

  // $ANTLR start positionalVar
  public final positionalVar_return positionalVar() throws RecognitionException
  {
    positionalVar_return retval = new positionalVar_return();
    retval.start = input.LT(1);
    assignedVarRef_return assignedVarRef2 = null;

    retval.result = null;

    try
    {
      // ^( POSITIONAL_VAR assignedVarRef )
      {
        match(input, 334, FOLLOW_POSITIONAL_VAR_in_positionalVar4371);
        match(input, 2, null);
        pushFollow(FOLLOW_assignedVarRef_in_positionalVar4375);
        assignedVarRef2 = assignedVarRef();

        state._fsp--;

        match(input, 3, null);

        retval.result = (assignedVarRef2 != null ? assignedVarRef2.result : null);
        retval.loc = createLocation((assignedVarRef2 != null ? ((XQueryAST) assignedVarRef2.start) : null));

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return retval;
  }

  // $ANTLR end positionalVar

  // $ANTLR start letClause
  public final void letClause(List<GeneralFLWGDORExpression.Clause> clauseList) throws RecognitionException
  {
    XQueryAST lc = null;
    GeneralFLWGDORExpression.Clause letClauseAssignment2 = null;

    try
    {
      // ^( LET_CLAUSE ( letClauseAssignment )+ )
      {
        lc = (XQueryAST) match(input, 311, FOLLOW_LET_CLAUSE_in_letClause4402);
        match(input, 2, null);

        // ( letClauseAssignment )+
        int cnt13 = 0;
        loop13:
        do
        {
          int alt13 = 2;
          final int LA13_0 = input.LA(1);

          if ((LA13_0 == 312))
          {
            alt13 = 1;
          }

          switch (alt13)
          {
          case 1:
            // letClauseAssignment
          {
            pushFollow(FOLLOW_letClauseAssignment_in_letClause4423);
            letClauseAssignment2 = letClauseAssignment();

            state._fsp--;

            setExprAndLoc(lc, letClauseAssignment2);
            clauseList.add(letClauseAssignment2);

          }
          break;

          default:
            if (cnt13 >= 1) break loop13;
            final EarlyExitException eee = new EarlyExitException(47, input);
            throw eee;
          }
          cnt13++;
        }
        while (true);

        match(input, 3, null);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end letClause

  // $ANTLR start letClauseAssignment
  public final GeneralFLWGDORExpression.Clause letClauseAssignment() throws RecognitionException
  {
    GeneralFLWGDORExpression.Clause res = null;

    varRefTypeDecl_return vrtd = null;

    exprSingle_return es = null;

    try
    {
      // ^( LET_CLAUSE_ASSIGNMENT varRefTypeDecl exprSingle )
      {
        final XQueryAST lca = (XQueryAST) match(input, 312, FOLLOW_LET_CLAUSE_ASSIGNMENT_in_letClauseAssignment4483);
        match(input, 2, null);
        pushFollow(FOLLOW_varRefTypeDecl_in_letClauseAssignment4487);
        vrtd = varRefTypeDecl();

        state._fsp--;

        pushFollow(FOLLOW_exprSingle_in_letClauseAssignment4491);
        es = exprSingle();

        state._fsp--;

        match(input, 3, null);

        final Pair decl = (vrtd != null ? vrtd.result : null);
        QNameToken var = (QNameToken) decl.first();
        final boolean isSystem = (var == null);

        if (isSystem)
        {
          var = CompilerTools.newVariableName((char) 1);
        }

        setExprAndLoc(lca, (es != null ? es.result : null));
        final ForLetVariable flVar = new ForLetVariable(currentContext(),
            var, (es != null ? es.result : null), '\u0001');

        if (m_origCtx.isDebuggerMode())
        {
          pushContext();
        }

        setExprAndLoc((vrtd != null ? ((XQueryAST) vrtd.start) : null), flVar);

        final XQueryType varType = (XQueryType) decl.second();
        if (varType != null)
        {
          flVar.setDeclaredType(varType);
        }

        if (!isSystem)
        {
          try
          {
            currentContext().addVariable(flVar, true);
          }
          catch (final XQueryException e)
          {
            reportRecoverableError((vrtd != null ? ((XQueryAST) vrtd.start) : null), e);
          }
        }
        res = new GeneralFLWGDORExpression.LetClause(flVar);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return res;
  }

  // $ANTLR end letClauseAssignment

  // $ANTLR start windowClause
  public final void windowClause(List<GeneralFLWGDORExpression.Clause> clauses) throws RecognitionException
  {
    XQueryAST wc = null;

    try
    {
      // ^( WINDOW_CLAUSE ( tumblingWindowClause | slidingWindowClause ) )
      {
        wc = (XQueryAST) match(input, 701, FOLLOW_WINDOW_CLAUSE_in_windowClause4535);
        match(input, 2, null);

        // ( tumblingWindowClause | slidingWindowClause )
        int alt14 = 2;
        final int LA14_0 = input.LA(1);

        if ((LA14_0 == 699))
        {
          alt14 = 1;
        }
        else if ((LA14_0 == 700))
        {
          alt14 = 2;
        }
        else
        {
          final NoViableAltException nvae = new NoViableAltException("", 48, 0, input);
          throw nvae;
        }
        switch (alt14)
        {
        case 1:
          // tumblingWindowClause
        {
          pushFollow(FOLLOW_tumblingWindowClause_in_windowClause4538);
          tumblingWindowClause();

          state._fsp--;

        }
        break;
        case 2:
          // slidingWindowClause
        {
          pushFollow(FOLLOW_slidingWindowClause_in_windowClause4542);
          slidingWindowClause();

          state._fsp--;
        }
        break;

        }

        match(input, 3, null);

        notImplemented(wc);
      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end windowClause

  // $ANTLR start tumblingWindowClause
  public final void tumblingWindowClause() throws RecognitionException
  {
    XQueryAST twc = null;

    try
    {
      // ^( TUMBLING_WINDOW_CLAUSE varRefTypeDecl exprSingle
      // windowStartCondition ( windowEndCondition )? )
      {
        twc = (XQueryAST) match(input, 699, FOLLOW_TUMBLING_WINDOW_CLAUSE_in_tumblingWindowClause4575);
        match(input, 2, null);
        pushFollow(FOLLOW_varRefTypeDecl_in_tumblingWindowClause4577);
        varRefTypeDecl();

        state._fsp--;

        pushFollow(FOLLOW_exprSingle_in_tumblingWindowClause4579);
        exprSingle();

        state._fsp--;

        pushFollow(FOLLOW_windowStartCondition_in_tumblingWindowClause4581);
        windowStartCondition();

        state._fsp--;

        // ( windowEndCondition )?
        int alt15 = 2;
        final int LA15_0 = input.LA(1);

        if ((LA15_0 == 706))
        {
          alt15 = 1;
        }
        switch (alt15)
        {
        case 1:
          // windowEndCondition
        {
          pushFollow(FOLLOW_windowEndCondition_in_tumblingWindowClause4583);
          windowEndCondition();

          state._fsp--;

        }
        break;

        }

        match(input, 3, null);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end tumblingWindowClause

  // $ANTLR start slidingWindowClause
  public final void slidingWindowClause() throws RecognitionException
  {
    XQueryAST swc = null;

    try
    {
      // ^( SLIDING_WINDOW_CLAUSE varRefTypeDecl exprSingle
      // windowStartCondition windowEndCondition )
      {
        swc = (XQueryAST) match(input, 700, FOLLOW_SLIDING_WINDOW_CLAUSE_in_slidingWindowClause4615);
        match(input, 2, null);
        pushFollow(FOLLOW_varRefTypeDecl_in_slidingWindowClause4617);
        varRefTypeDecl();

        state._fsp--;

        pushFollow(FOLLOW_exprSingle_in_slidingWindowClause4619);
        exprSingle();

        state._fsp--;

        pushFollow(FOLLOW_windowStartCondition_in_slidingWindowClause4621);
        windowStartCondition();

        state._fsp--;

        pushFollow(FOLLOW_windowEndCondition_in_slidingWindowClause4623);
        windowEndCondition();

        state._fsp--;

        match(input, 3, null);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end slidingWindowClause

  // $ANTLR start windowStartCondition
  public final void windowStartCondition() throws RecognitionException
  {
    try
    {
      // ^( WINDOW_START_CONDITION ( varRef )? ( positionalVar )?
      // ( previousVar )? ( nextVar )? exprSingle )
      {
        match(input, 705, FOLLOW_WINDOW_START_CONDITION_in_windowStartCondition4657);
        match(input, 2, null);

        // ( varRef )?
        int alt16 = 2;

        if (input.LA(1) == 370 && input.LA(2) == 2 && input.LA(3) == 145 && input.LA(4) == 3)
        {
          final int LA16_4 = input.LA(5);

          if ((LA16_4 >= 4 && LA16_4 <= 5) || LA16_4 == 10 || LA16_4 == 28 || LA16_4 == 39
              || (LA16_4 >= 45 && LA16_4 <= 46) || LA16_4 == 54 || (LA16_4 >= 72 && LA16_4 <= 73)
              || LA16_4 == 93 || LA16_4 == 135 || (LA16_4 >= 138 && LA16_4 <= 139) || LA16_4 == 164
              || LA16_4 == 173 || (LA16_4 >= 239 && LA16_4 <= 242) || LA16_4 == 245 || LA16_4 == 250
              || LA16_4 == 252 || (LA16_4 >= 256 && LA16_4 <= 257) || (LA16_4 >= 263 && LA16_4 <= 266)
              || LA16_4 == 268 || (LA16_4 >= 270 && LA16_4 <= 271) || LA16_4 == 273
              || (LA16_4 >= 285 && LA16_4 <= 286) || LA16_4 == 288 || LA16_4 == 291
              || (LA16_4 >= 294 && LA16_4 <= 295) || (LA16_4 >= 297 && LA16_4 <= 299) || LA16_4 == 302
              || LA16_4 == 304 || (LA16_4 >= 306 && LA16_4 <= 307) || LA16_4 == 310 || LA16_4 == 317
              || LA16_4 == 323 || LA16_4 == 326 || (LA16_4 >= 330 && LA16_4 <= 331) || LA16_4 == 334
              || LA16_4 == 339 || (LA16_4 >= 342 && LA16_4 <= 343) || (LA16_4 >= 355 && LA16_4 <= 356)
              || LA16_4 == 358 || (LA16_4 >= 361 && LA16_4 <= 366) || LA16_4 == 368 || LA16_4 == 370
              || LA16_4 == 374 || LA16_4 == 612 || LA16_4 == 618 || LA16_4 == 622 || LA16_4 == 710
              || LA16_4 == 714 || (LA16_4 >= 735 && LA16_4 <= 736) || (LA16_4 >= 738 && LA16_4 <= 739))
          {
            alt16 = 1;
          }
        }
        switch (alt16)
        {
        case 1:
          // varRef
        {
          pushFollow(FOLLOW_varRef_in_windowStartCondition4659);
          varRef();
          state._fsp--;
        }
        break;

        }

        // ( positionalVar )?
        int alt17 = 2;
        final int LA17_0 = input.LA(1);

        if ((LA17_0 == 334))
        {
          alt17 = 1;
        }
        switch (alt17)
        {
        case 1:
          // positionalVar
        {
          pushFollow(FOLLOW_positionalVar_in_windowStartCondition4662);
          positionalVar();
          state._fsp--;
        }
        break;

        }

        // ( previousVar )?
        int alt18 = 2;
        final int LA18_0 = input.LA(1);

        if ((LA18_0 == 735))
        {
          alt18 = 1;
        }
        switch (alt18)
        {
        case 1:
          // previousVar
        {
          pushFollow(FOLLOW_previousVar_in_windowStartCondition4665);
          previousVar();
          state._fsp--;
        }
        break;

        }

        // ( nextVar )?
        int alt19 = 2;
        final int LA19_0 = input.LA(1);

        if ((LA19_0 == 736))
        {
          alt19 = 1;
        }
        switch (alt19)
        {
        case 1:
          // nextVar
        {
          pushFollow(FOLLOW_nextVar_in_windowStartCondition4668);
          nextVar();

          state._fsp--;

        }
        break;

        }

        pushFollow(FOLLOW_exprSingle_in_windowStartCondition4671);
        exprSingle();

        state._fsp--;

        match(input, 3, null);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end windowStartCondition


  // Follow sets
  public static final BitSet FOLLOW_FOR_CLAUSE_in_forClause4202 = new BitSet(
      new long[] { 4L });
    /**
     * The extra bit in the fifth word lets another binding follow inside one for clause. The set
     * at 94 plays the same role for let assignments.
     */
    public static final BitSet FOLLOW_forBinding_in_forClause4235 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000200000000000L});
    public static final BitSet FOLLOW_FOR_CLAUSE_EXPR_in_forBinding4292 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * This set and the one at 88 differ from the set at 89 in the sixth and tenth words. The two
     * optional items after the variable declaration each narrow what may follow, and the sets must
     * keep that order.
     */
    public static final BitSet FOLLOW_varRefTypeDecl_in_forBinding4307 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C84C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441400000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_ALLOWING_in_forBinding4312 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C84C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    /**
     * From the positional variable onward, only the expression start set remains. It matches the
     * let, tumbling and sliding declaration sets.
     */
    public static final BitSet FOLLOW_positionalVar_in_forBinding4319 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_forBinding4326 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_POSITIONAL_VAR_in_positionalVar4371 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_assignedVarRef_in_positionalVar4375 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_LET_CLAUSE_in_letClause4402 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_letClauseAssignment_in_letClause4423 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0100000000000000L});
    public static final BitSet FOLLOW_LET_CLAUSE_ASSIGNMENT_in_letClauseAssignment4483 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_varRefTypeDecl_in_letClauseAssignment4487 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_letClauseAssignment4491 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_WINDOW_CLAUSE_in_windowClause4535 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_tumblingWindowClause_in_windowClause4538 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_slidingWindowClause_in_windowClause4542 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_TUMBLING_WINDOW_CLAUSE_in_tumblingWindowClause4575 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_varRefTypeDecl_in_tumblingWindowClause4577 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    /**
     * The only bit here is in the twelfth word. After the binding expression, a tumbling window
     * requires the start condition and accepts nothing else. The sliding set at 108 is identical.
     */
    public static final BitSet FOLLOW_exprSingle_in_tumblingWindowClause4579 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000002L});
    /**
     * Word 0 here includes the end-of-children bit, so a tumbling window may close without an end
     * condition.
     */
    public static final BitSet FOLLOW_windowStartCondition_in_tumblingWindowClause4581 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000004L});
    public static final BitSet FOLLOW_windowEndCondition_in_tumblingWindowClause4583 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_SLIDING_WINDOW_CLAUSE_in_slidingWindowClause4615 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_windowEndCondition_in_slidingWindowClause4623 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_WINDOW_END_CONDITION_in_windowEndCondition4698 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * This set repeats the one at 119 exactly. The optional marker before the variable does not
     * change what may follow it.
     */
    public static final BitSet FOLLOW_ONLY_in_windowEndCondition4700 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C84C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D80000440L});
    public static final BitSet FOLLOW_varRef_in_windowEndCondition4703 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C84C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D80000440L});
    public static final BitSet FOLLOW_positionalVar_in_windowEndCondition4706 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D80000440L});
    public static final BitSet FOLLOW_previousVar_in_windowEndCondition4709 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D00000440L});
    public static final BitSet FOLLOW_nextVar_in_windowEndCondition4712 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_windowEndCondition4715 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_PREVIOUS_VAR_in_previousVar4742 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_varRef_in_previousVar4744 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_NEXT_VAR_in_nextVar4768 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_varRef_in_nextVar4770 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_WHERE_CLAUSE_in_whereClause4799 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprSingle_in_whereClause4803 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COUNT_CLAUSE_in_countClause4837 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_varRef_in_countClause4841 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_GROUP_BY_CLAUSE_in_groupByClause4886 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * A bit in the tenth word allows more grouping specs to follow, and the end bit allows the
     * clause to close after the first one.
     */
    public static final BitSet FOLLOW_groupingSpec_in_groupByClause4889 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000800000000L});
    public static final BitSet FOLLOW_GROUPING_SPEC_in_groupingSpec4932 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Compared with the expression sets elsewhere, word 0 also carries the end-of-children bit and
     * one extra low bit. A grouping spec may therefore end after its variable or continue to the
     * optional parts.
     */
    public static final BitSet FOLLOW_varRefTypeDecl_in_groupingSpec4936 = new BitSet(new long[]{0x0040608030000438L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    /**
     * After the grouping expression, either the node closes or the single bit at 0x20000000 admits
     * the collation token.
     */
    public static final BitSet FOLLOW_exprSingle_in_groupingSpec4940 = new BitSet(new long[]{0x0000000020000008L});
    /**
     * Only one bit, in the third word, is accepted after the collation token. That bit is the
     * literal consumed at 138.
     */
    public static final BitSet FOLLOW_COLLATION_in_groupingSpec4944 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000200000000000L});
    public static final BitSet FOLLOW_uriLiteral_in_groupingSpec4948 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_ORDER_BY_CLAUSE_in_orderByClause4990 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * After the optional stability marker, only the order spec list may come next.
     */
    public static final BitSet FOLLOW_STABLE_in_orderByClause5007 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000020L});
    public static final BitSet FOLLOW_orderSpecList_in_orderByClause5011 = new BitSet(new long[]{0x0000000000000008L});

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

    /**
     * Follow sets: the token types that may come after each matched element. recover uses them to
     * resynchronise when a match fails.
     */
    public static final BitSet FOLLOW_ORDER_SPEC_LIST_in_orderSpecList5050 = new BitSet(new long[]{4L});
    /**
     * The bit in the sixth word lets another order spec follow, and the end bit closes the list
     * after one or more specs.
     */
    public static final BitSet FOLLOW_orderSpec_in_orderSpecList5063 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000010L});
    public static final BitSet FOLLOW_ORDER_SPEC_in_orderSpec5095 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * An order spec's expression must be followed by the single token marked in the sixth word. No
     * end bit is present, so the node cannot close directly after the expression.
     */
    public static final BitSet FOLLOW_exprSingle_in_orderSpec5111 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000080L});

/**
 * Each array packs sixty-four token types into one long, lowest word first, so token type t sits
 * at bit t mod 64 of word t / 64. A one-word set can only name types 0 to 63. If the token
 * vocabulary grows past a word boundary, the arrays have to get longer.
 */
public static final BitSet FOLLOW_orderModifier_in_orderSpec5113 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_ORDER_MODIFIER_in_orderModifier5153 = new BitSet(new long[]{0x0000000000000004L});
/**
 * ASCENDING and DESCENDING share one set, and it contains the whole GREATEST/LEAST set plus extra
 * bits in its second word. A direction keyword therefore admits more following tokens than an
 * empty-ordering keyword does.
 */
public static final BitSet FOLLOW_ASCENDING_in_orderModifier5168 = new BitSet(new long[]{0x0000000020000008L,0x0000004000008000L});
public static final BitSet FOLLOW_DESCENDING_in_orderModifier5174 = new BitSet(new long[]{0x0000000020000008L,0x0000004000008000L});
public static final BitSet FOLLOW_GREATEST_in_orderModifier5181 = new BitSet(new long[]{0x0000000020000008L});
public static final BitSet FOLLOW_LEAST_in_orderModifier5187 = new BitSet(new long[]{0x0000000020000008L});
/**
 * Only the third word is nonzero here, so every token type allowed after COLLATION lies between
 * 128 and 191.
 */
public static final BitSet FOLLOW_COLLATION_in_orderModifier5203 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000200000000000L});
public static final BitSet FOLLOW_uriLiteral_in_orderModifier5207 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_QUANTIFIED_EXPR_in_quantifiedExpr5259 = new BitSet(new long[]{0x0000000000000004L});
/**
 * SOME and EVERY carry identical sets with only bits in the sixth word. Both quantifiers must stay
 * in step, because they share the same continuation.
 */
public static final BitSet FOLLOW_SOME_in_quantifiedExpr5264 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000100000L});
public static final BitSet FOLLOW_EVERY_in_quantifiedExpr5268 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000100000L});
/**
 * This twelve-word literal is the common set used wherever an exprSingle may start. It is repeated
 * verbatim in many fields below, but each field builds its own BitSet. Editing one copy changes
 * only that site, so all copies must be kept identical by hand or expressions would be accepted
 * differently depending on where they occur.
 */
public static final BitSet FOLLOW_quantifiedExprList_in_quantifiedExpr5293 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_quantifiedExpr5310 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_QUANTIFIED_EXPR_LIST_in_quantifiedExprList5350 = new BitSet(new long[]{0x0000000000000004L});
/**
 * Each element of the list may be followed by the first-word bits or by one of the two high-word
 * bits. This set is close to the caseClauseList set below, but the two are not equal, so one must
 * not be copied over the other.
 */
public static final BitSet FOLLOW_quantifiedExpr2_in_quantifiedExprList5365 = new BitSet(new long[]{0x0000000000001008L,0x0000000000000000L,0x4000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0004000000000000L});
public static final BitSet FOLLOW_varRefTypeDecl_in_quantifiedExpr25405 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_quantifiedExpr25409 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_SWITCH_EXPR_in_switchExpr5450 = new BitSet(new long[]{0x0000000000000004L});
/**
 * Ten words are needed here even though only the last is nonzero. A shorter array could not reach
 * token types at or above 576.
 */
public static final BitSet FOLLOW_expr_in_switchExpr5454 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000200000000000L});
public static final BitSet FOLLOW_switchClauseList_in_switchExpr5456 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000001000000L});
public static final BitSet FOLLOW_returnClause_in_switchExpr5461 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_SWITCH_CLAUSE_LIST_in_switchClauseList5492 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_switchClause_in_switchClauseList5495 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000100000000000L});
public static final BitSet FOLLOW_SWITCH_CLAUSE_in_switchClause5526 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_returnClause_in_switchClause5534 = new BitSet(new long[]{0x0000000000000008L});

    // $ANTLR start orderSpecList
    public final void orderSpecList(List<Expression> orderBy, List<Boolean> descending, List<EmptyOrder> emptyGreatest,
		List<XQueryCollator> orderByCollation) throws RecognitionException
    {
		
        try {
             
            match(input,  325, FOLLOW_ORDER_SPEC_LIST_in_orderSpecList5050);

            match(input, Token.DOWN, null);

            // one or more orderSpec children
            int cnt64=0;
            // The loop stops at the first child that is not ORDER_SPEC. If that happens on the
            // first pass, EarlyExitException is thrown, so an empty list is a recognition error.
            loop64:
            do {
                int alt64=2;
                int LA64_0 = input.LA(1);

                if ( (LA64_0==324) )
                {
                    alt64=1;
                }


                switch (alt64)
                {
				case 1 :
				    {
						pushFollow(FOLLOW_orderSpec_in_orderSpecList5063);
				        // Each call appends exactly one entry to each of the four lists. Index i
				        // in all of them therefore describes the i-th sort key, in source order.
				        orderSpec(orderBy, descending, emptyGreatest, orderByCollation);

						// Pops the follow set pushed just before the sub-rule. Every pushFollow
						// needs this matching decrement, or recovery works from a stale follow
						// set.
						state._fsp--;

					}
					break;
		    	        
                 default :
                     if ( cnt64 >= 1 ) break loop64;
            	EarlyExitException eee =
                        new EarlyExitException(63, input);
                    throw eee;
                }
                cnt64++;
            } while (true);
            

            match(input, Token.UP, null);

        }

        catch (RecognitionException re)
        {
            // Errors are reported and skipped, not rethrown. The lists then hold entries only for
            // the keys recognised before the error.
            reportError(re);
	    recover(input, re);
              
        }

	// $ANTLR end orderSpecList

    }

    // $ANTLR start orderSpec
    public final void orderSpec(List<Expression> orderBy, List<Boolean> descending, List<EmptyOrder> emptyGreatest, List<XQueryCollator> orderByCollation)
	throws RecognitionException
    {
		
		exprSingle_return exp = null;

        try {

    
            match(input,  324, FOLLOW_ORDER_SPEC_in_orderSpec5095);

            match(input, Token.DOWN, null);

            pushFollow(FOLLOW_exprSingle_in_orderSpec5111);
            exp=exprSingle();

			state._fsp--;

			pushFollow(FOLLOW_orderModifier_in_orderSpec5113);
            orderModifier( descending, emptyGreatest, orderByCollation);

			state._fsp--;

			match(input, Token.UP, null);

			// orderBy grows only here, after orderModifier has already appended to the other three
			// lists. The four lists line up again only once this line runs.
			orderBy.add(exp != null ? exp.result : null);
        }

        catch (RecognitionException re)
        {
          reportError(re);
	  recover(input, re);
              
        }

	// $ANTLR end orderSpec

    }

    // $ANTLR start orderModifier
    public final void orderModifier(List<Boolean> descending, List<EmptyOrder> emptyGreatest,
				    List<XQueryCollator> orderByCollation) throws RecognitionException
    {
		
        XQueryAST desc = null;

        XQueryAST greatest = null;

        XQueryAST least = null;

        uriLiteral_return collation = null;

        try {
            {
            match(input, 327, FOLLOW_ORDER_MODIFIER_in_orderModifier5153);
            // An ORDER_MODIFIER node may have no children. Then all defaults below apply: the
            // ascending flag, the context's default order for empty sequences, and collation
            // resolution with null.
            if (input.LA(1)==Token.DOWN)
            {
		match(input, Token.DOWN, null);
                // optional ASCENDING or DESCENDING
                int alt65=3;
               
                int LA65_0 = input.LA(1);

                if ( (LA65_0==8) )
                {
                    alt65=1;
                }
                else if ( (LA65_0==47) )
                {
                    alt65=2;
                }
                switch (alt65)
                {
                    case 1 :
                    {
                        match(input,  8, FOLLOW_ASCENDING_in_orderModifier5168); 

                    }
                    break;
                    case 2 :
                    {
                        desc=(XQueryAST)match(input,  47, FOLLOW_DESCENDING_in_orderModifier5174); 

                    }
                    break;

                }

                // optional GREATEST or LEAST
                int alt66=3;
               
                int LA66_0 = input.LA(1);

                if ( (LA66_0==79) )
                {
                    alt66=1;
                }
                else if ( (LA66_0==102) )
                {
                    alt66=2;
                }
                switch (alt66)
                {
                    case 1 :
                    {
                        greatest=(XQueryAST)match(input,  79, FOLLOW_GREATEST_in_orderModifier5181); 

                    }
                    break;
                    case 2 :
                    {
                        least=(XQueryAST)match(input,  102, FOLLOW_LEAST_in_orderModifier5187); 

                    }
                    break;

                }

                // optional COLLATION followed by its uri literal
                int alt67=2;
               
                int LA67_0 = input.LA(1);

                if ( (LA67_0==29) )
                {
                    alt67=1;
                }
                switch (alt67)
                {
                    case 1 :
                    {
                        match(input, 29, FOLLOW_COLLATION_in_orderModifier5203);

				    pushFollow(FOLLOW_uriLiteral_in_orderModifier5207);
				    collation=uriLiteral();

				    state._fsp--;

                    }
                    break;

                }


                match(input, Token.UP, null);
            }

		    // the flag added is true unless DESCENDING was given
		    boolean ascending = true;
		    if ( desc != null )
			ascending = false;
		    descending.add(ascending ? Boolean.TRUE : Boolean.FALSE);

		    EmptyOrder es;
		    if ( greatest != null )
			es = EmptyOrder.GREATEST;
		    else if ( least != null )
			es = EmptyOrder.LEAST;
		    else
			es = m_origCtx.getDefaultOrderForEmptySequences();

		    emptyGreatest.add(es);

		    // With no COLLATION child, both the literal and its position are null. How that case
		    // resolves is left to resolveCollationLit.
		    orderByCollation.add(resolveCollationLit((collation != null ? collation.result : null),
							     collation != null ? ((XQueryAST)collation.start) : null));

            }

        }

        catch (RecognitionException re)
        {
          reportError(re);
	  recover(input, re);
              
        }

	// $ANTLR end orderModifier

    }

    // $ANTLR start quantifiedExpr
    public final Expression quantifiedExpr() throws RecognitionException
    {

		
       	XQueryAST pos = null;

    XQueryAST sms = null;

    exprSingle_return expr = null;


		QuantifiedExpression val = null;
		List<ForLetVariable> bindings = new ArrayList<ForLetVariable>();

		// ctx is the scope the quantified expression itself belongs to. Outside debugger mode, one
		// scope is pushed for all bindings; in debugger mode, quantifiedExpr2 pushes one per
		// binding instead.
		Context ctx = currentContext();
		if ( !m_origCtx.isDebuggerMode() )
			pushContext();

        try
        {


            pos = (XQueryAST)match(input,  339, FOLLOW_QUANTIFIED_EXPR_in_quantifiedExpr5259); 

		match(input, Token.DOWN, null);

            // SOME or EVERY
            int alt69=2;
           
            int LA69_0 = input.LA(1);

            if ( (LA69_0==168) )
            {
                alt69=1;
            }
            else if ( (LA69_0==63) )
            {
                alt69=2;
            }
            else {
                // Neither SOME nor EVERY follows. The exception is caught below, val stays null,
                // and null is returned.
                NoViableAltException nvae =
                    new NoViableAltException("", 67, 0, input);
                throw nvae;
            }
            switch (alt69)
            {
		case 1 :
		{
			sms=(XQueryAST)match(input,  168, FOLLOW_SOME_in_quantifiedExpr5264); 


		}
		break;
		case 2 :
		{
			match(input,  63, FOLLOW_EVERY_in_quantifiedExpr5268); 

		}
		break;

            }



            pushFollow(FOLLOW_quantifiedExprList_in_quantifiedExpr5293);
            // Bindings are compiled in order, and each is added to scope before the next is
            // parsed. A later binding's expression can therefore refer to an earlier variable.
            quantifiedExprList( bindings);

	    state._fsp--;


            pushFollow(FOLLOW_exprSingle_in_quantifiedExpr5310);
            // The satisfies expression is parsed after every binding is in scope.
            expr=exprSingle();

	    state._fsp--;


		match(input, Token.UP, null);

		// Unwinds every scope pushed since ctx, whether one or one per binding. The expression is
		// then built in the enclosing scope, and its variables are no longer visible.
		while ( currentContext() != ctx )
			popContext();
		// the last argument is true for EVERY
		val = new QuantifiedExpression(currentContext(), bindings, (expr != null ? expr.result : null), sms == null);
	    
		setExprAndLoc(pos, val);

        }  catch ( RecognitionException re ) {
            reportError(re);
            recover(input, re);
	    
        }
        // Null when a recognition error was caught before val was built.
        return (Expression)val;
    }


    // $ANTLR start quantifiedExprList
    public final void quantifiedExprList(List<ForLetVariable> bindings)
    throws RecognitionException
    {

        try
        {
		match(input,  340, FOLLOW_QUANTIFIED_EXPR_LIST_in_quantifiedExprList5350); 

		match(input, Token.DOWN, null);


		// one or more quantifiedExpr2 bindings
		int cnt70=0;
		loop70:
		do {
		    int alt70=2;
		   
		    int LA70_0 = input.LA(1);

		    if ( (LA70_0==370) )
		    {
			alt70=1;
		    }


		    switch (alt70)
		    {
		    case 1 :
		    {

			pushFollow(FOLLOW_quantifiedExpr2_in_quantifiedExprList5365);
			quantifiedExpr2(bindings);

			state._fsp--;

		    }
		    break;
	
		    default :
			if ( cnt70 >= 1 ) break loop70;
			EarlyExitException eee =
			    new EarlyExitException(68, input);
		    throw eee;
		    }
		    cnt70++;
		} while (true);

		    
		match(input, Token.UP, null);

        }  catch ( RecognitionException re ) {
            reportError(re);
            recover(input, re);
	    
        }
		
    }


    // $ANTLR start quantifiedExpr2
    public final void quantifiedExpr2(List<ForLetVariable> bindings) 
	throws RecognitionException
    {

	varRefTypeDecl_return varRefTypeDecl = null;
	exprSingle_return exprSingle = null;

        try
        {

            pushFollow(FOLLOW_varRefTypeDecl_in_quantifiedExpr25405);
            varRefTypeDecl=varRefTypeDecl();

	    state._fsp--;


            pushFollow(FOLLOW_exprSingle_in_quantifiedExpr25409);
            // The domain expression is compiled before this binding's variable is added. Inside
            // it, the same name still resolves to an outer variable, if any.
            exprSingle=exprSingle();

	    state._fsp--;


		QNameToken varname = (QNameToken)(varRefTypeDecl != null ? varRefTypeDecl.result : null).first();
		boolean addvariable = true;
		// A binding without a name gets a generated one but is never added to scope, so nothing
		// can refer to it. It is still appended to bindings and evaluated.
		if ( varname == null ) {
			addvariable = false;
			varname = CompilerTools.newVariableName('\0');
		}
		ForLetVariable flv = new ForLetVariable(currentContext(), varname, (exprSingle != null ? exprSingle.result : null), '\0');

		    setExprAndLoc(varRefTypeDecl != null ? ((XQueryAST)varRefTypeDecl.start) : null, flv);

		// flv was created against the current scope. In debugger mode it is then registered in a
		// new scope of its own, which quantifiedExpr unwinds later.
		if ( m_origCtx.isDebuggerMode() )
			pushContext();
		    XQueryType xst = (XQueryType)(varRefTypeDecl != null ? varRefTypeDecl.result : null).second();
		if ( xst != null )
			flv.setDeclaredType(xst);

		if ( addvariable ) {
			addVariable(currentContext(), flv, varRefTypeDecl != null ? ((XQueryAST)varRefTypeDecl.start) : null);
		}
		bindings.add(flv);
            
        }  catch ( RecognitionException re ) {
            reportError(re);
            recover(input, re);
	    
        }
		
    }

	    // $ANTLR start switchExpr
    public final Expression switchExpr() throws RecognitionException
    {

		
		XQueryAST sePos = null;

		Expression switchExpr = null;

		Expression returnClause = null;

		SwitchExpression se = null;
		List< SwitchExpression.SwitchCaseClause> clauses = new ArrayList<SwitchExpression.SwitchCaseClause>();

		try
		{

			sePos = (XQueryAST)match(input,  622, FOLLOW_SWITCH_EXPR_in_switchExpr5450); 

			match(input, Token.DOWN, null);

	       	pushFollow(FOLLOW_expr_in_switchExpr5454);
	       	switchExpr=expr();

			state._fsp--;


	       	// switchClauseList requires at least one clause. The return clause that follows the
	       	// list is the switch's default.
	       	pushFollow(FOLLOW_switchClauseList_in_switchExpr5456);
	       	switchClauseList(clauses);

			state._fsp--;


	       	pushFollow(FOLLOW_returnClause_in_switchExpr5461);
	       	returnClause=returnClause();

			state._fsp--;


			match(input, Token.UP, null);
				se =  new SwitchExpression(currentContext(), switchExpr, clauses, returnClause);

			setExprAndLoc(sePos, se);

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}
		return (Expression)se;
	    }
	    // $ANTLR end switchExpr


	    // $ANTLR start switchClauseList
    public final void switchClauseList(List<SwitchExpression.SwitchCaseClause> scList) throws RecognitionException
    {


		try
		{
		       	match(input,  621, FOLLOW_SWITCH_CLAUSE_LIST_in_switchClauseList5492); 

			match(input, Token.DOWN, null);

		
	        int cnt71=0;
	        loop71:
	        do {
	            int alt71=2;
	            int LA71_0 = input.LA(1);

	            if ( (LA71_0==620) )
	            {
	                alt71=1;
	            }


	            switch (alt71)
	            {
			case 1 :
			    {
					pushFollow(FOLLOW_switchClause_in_switchClauseList5495);
			        switchClause(scList);

					state._fsp--;

				}
				break;

	    	        default :
	            	    if ( cnt71 >= 1 ) break loop71;
	                EarlyExitException eee =
	                    new EarlyExitException(69, input);
	                throw eee;
	            }
	            cnt71++;
	        } while (true);
	        

			match(input, Token.UP, null);

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}

	    }
	    // $ANTLR end switchClauseList


	    // $ANTLR start switchClause
    public final void switchClause(List<SwitchExpression.SwitchCaseClause> scList) throws RecognitionException
    {

		XQueryAST scPos = null;

		Expression retClause = null;
		List<Expression> caseClauses = new ArrayList<Expression>();

		SwitchExpression.SwitchCaseClause seScClause;

		try
		{
			// A clause collects one or more case operands in source order, then its return
			// expression. It reaches scList only if the whole subtree matched.
			scPos = (XQueryAST)match(input,  620, FOLLOW_SWITCH_CLAUSE_in_switchClause5526); 

			match(input, Token.DOWN, null);

		
		        int cnt72=0;
		        loop72:
		        do {
		            int alt72=2;
		            int LA72_0 = input.LA(1);

		            if ( (LA72_0==623) )
		            {
		                alt72=1;
		            }


		            switch (alt72)
		            {
				case 1 :
				    {
						pushFollow(FOLLOW_switchCase_in_switchClause5528);
				        switchCase(caseClauses);

						state._fsp--;

					}
					break;

		    	        default :
		            	    if ( cnt72 >= 1 ) break loop72;
		                EarlyExitException eee =
		                    new EarlyExitException(70, input);
		                throw eee;
		            }
		            cnt72++;
		        } while (true);
		        

		      	pushFollow(FOLLOW_returnClause_in_switchClause5534);
		      	retClause=returnClause();

				state._fsp--;


			match(input, Token.UP, null);
				seScClause = new SwitchExpression.SwitchCaseClause(caseClauses, retClause);
				setExprAndLoc(scPos, seScClause);
              			scList.add(seScClause);

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}

	    }
	    // $ANTLR end switchClause


	    // $ANTLR start switchCase
    public final void switchCase(List<Expression> scList) throws RecognitionException
    {
		
		exprSingle_return exprSingle = null;

		try
		{
			match(input,  623, FOLLOW_SWITCH_CASE_in_switchCase5570); 

			match(input, Token.DOWN, null);

			pushFollow(FOLLOW_exprSingle_in_switchCase5574);
			exprSingle=exprSingle();

			state._fsp--;


			match(input, Token.UP, null);
		    		// If exprSingle yields no return scope, null is appended, keeping one entry
		    		// per SWITCH_CASE node.
		    		scList.add((exprSingle != null ? exprSingle.result : null));

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}

	    }
	    // $ANTLR end switchCase


	    // $ANTLR start typeswitchExpr
    public final Expression typeswitchExpr() throws RecognitionException
    {


		
       	XQueryAST tpos = null;
       	assignedVarRef_return assignedVarRef = null;

	Expression expr = null;

	Expression returnClause = null;

		TypeswitchExpression tsExpr = null;
		List<TypeswitchExpression.TypeswitchClause> ctClauseList = new ArrayList<TypeswitchExpression.TypeswitchClause>();

		try
		{

			tpos = (XQueryAST)match(input,  361, FOLLOW_TYPESWITCH_EXPR_in_typeswitchExpr5617); 

			match(input, Token.DOWN, null);

	       	pushFollow(FOLLOW_expr_in_typeswitchExpr5633);
	       	expr=expr();

			state._fsp--;


			// Unnamed binding for the operand. caseClauseList receives it, and every case clause
			// is built against it.
			ForLetVariable fl = new ForLetVariable(currentContext(), expr, '\1');

			pushFollow(FOLLOW_caseClauseList_in_typeswitchExpr5659);
	       	caseClauseList(fl, ctClauseList);

			state._fsp--;


	       	// optional variable of the default clause
	       	int alt73=2;
		   	int LA73_0 = input.LA(1);

    	   	// Without this child, the default variable gets a generated name below.
    	   	if ( (LA73_0==370) )
    	   	{
    	       	alt73=1;
    	   	}

    	   	switch (alt73)
       		{
       			case 1 :
       			{
					pushFollow(FOLLOW_assignedVarRef_in_typeswitchExpr5665);
	        	   	assignedVarRef=assignedVarRef();

					state._fsp--;


            	}
   				break;

	       	}


	       	QNameToken retVar = (assignedVarRef != null ? assignedVarRef.result : null);
		if ( retVar == null )
		{
			retVar = CompilerTools.newVariableName('\1');
		}

		// The default variable is bound to a reference to the operand variable fl.
		ForLetVariable retVal = new ForLetVariable(currentContext(), retVar, fl.createRef(currentContext()), '\1');
		// The default variable gets its own scope. That scope covers only the default return
		// clause and is popped right after it.
		pushContext();
		addVariable(currentContext(), retVal, tpos);

		// the default clause matches any item sequence
		ctClauseList.add(new TypeswitchExpression.TypeswitchClause(XQueryType.ITEM_STAR, null));
		Expression dfltRet;

		// Only a variable written in the source has a position to record.
		if ( assignedVarRef != null )
			setExprAndLoc(assignedVarRef != null ? ((XQueryAST)assignedVarRef.start) : null, retVal);

			pushFollow(FOLLOW_returnClause_in_typeswitchExpr5695);
	       	returnClause=returnClause();

			state._fsp--;


			match(input, Token.UP, null);


		popContext();
		// Built after popContext, so it belongs to the enclosing scope and the default variable is
		// not visible there.
		tsExpr = new TypeswitchExpression(currentContext(), fl, ctClauseList);
		dfltRet = returnClause;
		if ( retVal != null )
		{
			// Wraps the default return in a let that binds retVal. References to the default
			// variable inside it then resolve to the operand value.
			List letClauses = CollectionTools.newList(new GeneralFLWGDORExpression.LetClause(retVal));
			dfltRet = new GeneralFLWGDORExpression(currentContext(), letClauses, dfltRet);
		}

		((TypeswitchExpression)tsExpr).setDefaultReturn(dfltRet);

		setExprAndLoc(tpos, tsExpr);

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}
		return (Expression)tsExpr;

	    }
	    // $ANTLR end typeswitchExpr


	    // $ANTLR start caseClauseList
    public final void caseClauseList(ForLetVariable fl, List<TypeswitchExpression.TypeswitchClause> ctClauseList)
	throws RecognitionException
    {

		
		try
		{
			match(input,  255, FOLLOW_CASE_CLAUSE_LIST_in_caseClauseList5735); 

			match(input, Token.DOWN, null);

		        
        		// At least one CASE_CLAUSE child is required. Each one appends its clause to
        		// ctClauseList ahead of the default clause that typeswitchExpr adds afterwards.
        		int cnt74=0;
        		loop74:
        		do {
            		int alt74=2;
            		int LA74_0 = input.LA(1);

        			if ( (LA74_0==254) )
            		{
                		alt74=1;
            		}

	
            		switch (alt74)
            		{
                		case 1 :
    	            	{
        	        		pushFollow(FOLLOW_caseClause_in_caseClauseList5738);
            	    		caseClause(fl, ctClauseList);

			    			state._fsp--;

	 
            			}
            			break;
	
                		default :
        	        		if ( cnt74 >= 1 ) break loop74;
                			EarlyExitException eee =
	                		    new EarlyExitException(72, input);
    	            		throw eee;
            		}
            		cnt74++;
        		} while (true);
	        

			match(input, Token.UP, null);

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}

	    }
	    // $ANTLR end caseClauseList

public static final BitSet FOLLOW_CASE_CLAUSE_in_caseClause5770 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_assignedVarRef_in_caseClause5787 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
public static final BitSet FOLLOW_sequenceTypeUnion_in_caseClause5805 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000001000000L});
public static final BitSet FOLLOW_returnClause_in_caseClause5833 = new BitSet(new long[]{0x0000000000000008L});
/**
 * The low bit in the first word lets the rule end after a sequence type. The sixth-word bit is the
 * same one used after assignedVarRef_in_caseClause5787, which allows another member of the union.
 */
public static final BitSet FOLLOW_sequenceType_in_sequenceTypeUnion5881 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
public static final BitSet FOLLOW_IF_EXPR_in_ifExpr5930 = new BitSet(new long[]{0x0000000000000004L});
/**
 * The condition and both branches of ifExpr all use the shared exprSingle set. The last branch is
 * the exception and switches to a one-word set.
 */
public static final BitSet FOLLOW_expr_in_ifExpr5934 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_ifExpr5938 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_ifExpr5942 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_OR_EXPR_in_orExpr5982 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_orExpr5986 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_orExpr5990 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_AND_EXPR_in_andExpr6030 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_andExpr6034 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_andExpr6038 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_COMPARISON_EXPR_in_comparisonExpr6078 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_comparisonOp_in_comparisonExpr6082 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_comparisonExpr6086 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_comparisonExpr6090 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_valueComp_in_comparisonOp6130 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_generalComp_in_comparisonOp6142 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_nodeComp_in_comparisonOp6154 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_STRING_CONCAT_EXPR_in_stringConcatExpr6186 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_stringConcatExpr6190 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_stringConcatExpr6194 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_RANGE_EXPR_in_rangeExpr6238 = new BitSet(new long[]{0x0000000000000004L});

    public final void caseClause(ForLetVariable forLetVariable, List<TypeswitchExpression.TypeswitchClause> clauseList) throws RecognitionException {
        Object node = null;
        assignedVarRef_return assignedvarref_return = null;
        Object node2 = null;
        Object node3 = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 254, FOLLOW_CASE_CLAUSE_in_caseClause5770);
            match(this.input, 2, null);
            int alternative_1 = 2;
            if (this.input.LA(1) == 370) {
                alternative_1 = 1;
            }
            switch (alternative_1) {
                case 1:
                    pushFollow(FOLLOW_assignedVarRef_in_caseClause5787);
                    assignedvarref_return = assignedVarRef();
                    this.state._fsp--;
                    break;
            }
            pushFollow(FOLLOW_sequenceTypeUnion_in_caseClause5805);
            XQueryType sequenceTypeUnion = sequenceTypeUnion();
            this.state._fsp--;
            XQueryType temporary = sequenceTypeUnion;
            QNameToken result = assignedvarref_return != null ? assignedvarref_return.result : null;
            boolean usingInternalVariable = assignedvarref_return != null && result == null;
            // Without a bound variable name, a generated internal name is used instead
            if (result == null) {
                result = CompilerTools.newVariableName('\u0001');
            }
            if (temporary == null) {
                temporary = XQueryType.ITEM_STAR;
            }
            TreatExpression treatExpression = new TreatExpression(currentContext(), forLetVariable.createRef(currentContext()), temporary);
            NormalizeAnnotation.disable(treatExpression);
            ForLetVariable iteratorVariable = new ForLetVariable(currentContext(), result, treatExpression, '\u0001');
            if (assignedvarref_return != null) {
                setExprAndLoc(assignedvarref_return != null ? (XQueryAST) assignedvarref_return.start : null, iteratorVariable);
            }
            pushContext();
            if (!usingInternalVariable) {
                addVariable(currentContext(), iteratorVariable, node4);
            }
            pushFollow(FOLLOW_returnClause_in_caseClause5833);
            Expression returnClause = returnClause();
            this.state._fsp--;
            match(this.input, 3, null);
            popContext();
            List clauses = new ArrayList();
            clauses.add(new GeneralFLWGDORExpression.LetClause(iteratorVariable));
            TypeswitchExpression.TypeswitchClause clause = new TypeswitchExpression.TypeswitchClause(temporary, new GeneralFLWGDORExpression(currentContext(), clauses, returnClause));
            setExprAndLoc(node4, clause);
            clauseList.add(clause);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
    }

    public final XQueryType sequenceTypeUnion() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        XQueryType result = null;
        try {
            int i = 0;
            while (true) {
                int alternative_1 = 2;
                if (this.input.LA(1) == 351) {
                    alternative_1 = 1;
                }
                switch (alternative_1) {
                    case 1:
                        pushFollow(FOLLOW_sequenceType_in_sequenceTypeUnion5881);
                        XQueryType sequenceType = sequenceType();
                        this.state._fsp--;
                        XQueryType itemType = sequenceType;
                        if (itemType != null) {
                            if (result == null) {
                                result = itemType;
                            } else {
                                result = XQueryType.alternateOf(result, itemType);
                            }
                        }
                        i++;
                        break;
                    default:
                        if (i >= 1) {
                            return result;
                        }
                        EarlyExitException eee = new EarlyExitException(74, this.input);
                        throw eee;
                }
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
            return result;
        }
    }

    public final Expression ifExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        Object node4 = null;
        Object node5 = null;
        Expression expr = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        try {
            XQueryAST node6 = (XQueryAST) match(this.input, 304, FOLLOW_IF_EXPR_in_ifExpr5930);
            match(this.input, 2, null);
            pushFollow(FOLLOW_expr_in_ifExpr5934);
            Expression expr2 = expr();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_ifExpr5938);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_ifExpr5942);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new IfThenElseExpression(currentContext(), expr2, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node6, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Expression orExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 326, FOLLOW_OR_EXPR_in_orExpr5982);
            match(this.input, 2, null);
            pushFollow(FOLLOW_exprSingle_in_orExpr5986);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_orExpr5990);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new FirstOrderExpression(currentContext(), CompilerConstants.OR, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Expression andExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 242, FOLLOW_AND_EXPR_in_andExpr6030);
            match(this.input, 2, null);
            pushFollow(FOLLOW_exprSingle_in_andExpr6034);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_andExpr6038);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new FirstOrderExpression(currentContext(), CompilerConstants.AND, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Expression comparisonExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 263, FOLLOW_COMPARISON_EXPR_in_comparisonExpr6078);
            match(this.input, 2, null);
            pushFollow(FOLLOW_comparisonOp_in_comparisonExpr6082);
            Operator comparisonOp = comparisonOp();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_comparisonExpr6086);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_comparisonExpr6090);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new FirstOrderExpression(currentContext(), comparisonOp, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Operator comparisonOp() throws RecognitionException {
        Operator ret = null;
        try {
            int alternative_1 = 3;
            switch (this.input.LA(1)) {
                case 62:
                case 78:
                case 80:
                case 101:
                case 105:
                case 120:
                    alternative_1 = 1;
                    break;
                case 67:
                case 81:
                case 82:
                case 110:
                case 113:
                case 124:
                    alternative_1 = 2;
                    break;
                case 83:
                case 96:
                case 111:
                    alternative_1 = 3;
                    break;
                default:
                    throw new NoViableAltException("", 75, 0, this.input);
            }
            switch (alternative_1) {
                case 1:
                    pushFollow(FOLLOW_valueComp_in_comparisonOp6130);
                    ret = valueComp();
                    this.state._fsp--;
                    break;
                case 2:
                    pushFollow(FOLLOW_generalComp_in_comparisonOp6142);
                    ret = generalComp();
                    this.state._fsp--;
                    break;
                case 3:
                    pushFollow(FOLLOW_nodeComp_in_comparisonOp6154);
                    ret = nodeComp();
                    this.state._fsp--;
                    break;
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return ret;
    }

    public final Expression stringConcatExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 612, FOLLOW_STRING_CONCAT_EXPR_in_stringConcatExpr6186);
            match(this.input, 2, null);
            pushFollow(FOLLOW_exprSingle_in_stringConcatExpr6190);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_stringConcatExpr6194);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new FirstOrderExpression(currentContext(), CompilerConstants.STRING_CONCAT, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Expression rangeExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 342, FOLLOW_RANGE_EXPR_in_rangeExpr6238);
            match(this.input, 2, null);
            pushFollow(FOLLOW_exprSingle_in_rangeExpr6242);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_rangeExpr6246);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new FirstOrderExpression(currentContext(), CompilerConstants.TO, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Expression additiveExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        List<Expression> args = new ArrayList();
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 241, FOLLOW_ADDITIVE_EXPR_in_additiveExpr6292);
            match(this.input, 2, null);
            pushFollow(FOLLOW_additiveOp_in_additiveExpr6296);
            Operator operator = additiveOp(args);
            this.state._fsp--;
            match(this.input, 3, null);
            List<Operator> operators = new ArrayList();
            operators.add(operator);
            expr = CompilerTools.generateExpression(currentContext(), args, operators);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Operator additiveOp(List<Expression> args) throws RecognitionException {
        Object node = null;
        Operator operator = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        try {
            int alternative_1 = 2;
            int LA_1 = this.input.LA(1);
            if (LA_1 == 142) {
                alternative_1 = 1;
            } else if (LA_1 == 116) {
                alternative_1 = 2;
            } else {
                NoViableAltException nvae = new NoViableAltException("", 76, 0, this.input);
                throw nvae;
            }
            switch (alternative_1) {
                case 1:
                    match(this.input, 142, FOLLOW_PLUS_in_additiveOp6361);
                    operator = CompilerConstants.GENERIC_ADD;
                    break;
                case 2:
                    match(this.input, 116, FOLLOW_MINUS_in_additiveOp6375);
                    operator = CompilerConstants.GENERIC_MINUS;
                    break;
            }
            pushFollow(FOLLOW_exprSingle_in_additiveOp6396);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_additiveOp6401);
            second = exprSingle();
            this.state._fsp--;
            args.add(first != null ? first.result : null);
            args.add(second != null ? second.result : null);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return operator;
    }

    public final Expression multiplicitaveExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        List<Expression> args = new ArrayList();
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 317, FOLLOW_MULTIPLICATIVE_EXPR_in_multiplicitaveExpr6448);
            match(this.input, 2, null);
            pushFollow(FOLLOW_multiplicitaveOp_in_multiplicitaveExpr6452);
            Operator op = multiplicitaveOp(args);
            this.state._fsp--;
            match(this.input, 3, null);
            List<Operator> operators = new ArrayList();
            operators.add(op);
            expr = CompilerTools.generateExpression(currentContext(), args, operators);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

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
/**
 * The operand sets of instanceOfExpr and treatExpr both name only one sixth-word bit, which is the
 * same bit as after assignedVarRef_in_caseClause5787. Keep them equal if that token type moves.
 */
public static final BitSet FOLLOW_exprSingle_in_instanceOfExpr6813 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});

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
public static final BitSet FOLLOW_exprSingle_in_treatExpr6861 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});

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
    /**
     * The clauses and the dot, pos, seq and last variables built by phase 1, handed unchanged to
     * phase 2.
     */
    /**
     * Filled by genericMappingExprPhase1 and passed back, field by field, to
     * genericMappingExprPhase2.
     */
    public static class genericMappingExprPhase1_return extends TreeRuleReturnScope {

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
/**
 * LAX, STRICT and the qNameResolve element carry identical sets, so any of them may be followed by
 * the same choices. All three must change together.
 */
public static final BitSet FOLLOW_LAX_in_validateExpr7454 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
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
/**
 * The first operand and the mapping phase both reuse the shared set unchanged. Only the trailing
 * element differs.
 */
public static final BitSet FOLLOW_exprSingle_in_simpleMapExpr7633 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_genericMappingExprPhase1_in_simpleMapExpr7667 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
/**
 * The last element of simpleMapExpr uses the shared exprSingle set with one more bit in the first
 * word. It must stay a superset of that set. If it loses a bit, input accepted at the earlier
 * positions of the same rule would be rejected here.
 */
public static final BitSet FOLLOW_exprSingle_in_simpleMapExpr7682 = new BitSet(new long[]{0x0040608010000438L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    /**
     * Each long in the array holds 64 token types, with word i bit b standing for type 64*i + b,
     * so the twelve words here cover types 0 to 767. The all-zero words must stay in place:
     * dropping one shifts every later word down by 64 types and changes what the set accepts.
     */
    public static final BitSet FOLLOW_genericMappingExprPhase2_in_simpleMapExpr7696 = new BitSet(new long[]{18120501649998904L,536871680L,35253091568768L,1452270142338629632L,2327603209226606467L,19560689828367432L,0L,0L,0L,74835510165504L,0L,51539608640L});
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
    /**
     * 0x4 sets only bit 2, so type 2 is the only legal next token. The tokens that open most rules
     * here are followed by this set; a few, such as CONTEXT_ITEM_EXPR, use 0x2 instead.
     */
    public static final BitSet FOLLOW_PATH_EXPR_in_pathExpr7768 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_SLASH_in_pathExpr7783 = new BitSet(
            new long[] { 18120501649998904L, 536871680L, 35253091568768L, 288652588616777728L, 74772696454912L, 1196268659409928L, 0L, 0L, 0L, 0L, 0L, 51539608640L });
    /**
     * Identical to the set after a single SLASH, so both operators accept the same continuations.
     */
    public static final BitSet FOLLOW_SLASH_SLASH_in_pathExpr7789 = new BitSet(new long[]{18120501649998904L,536871680L,35253091568768L,288652588616777728L,74772696454912L,1196268659409928L,0L,0L,0L,0L,0L,51539608640L});
    /**
     * 0x8 sets only bit 3, so after relativePathExpr only type 3 may follow.
     */
    public static final BitSet FOLLOW_relativePathExpr_in_pathExpr7821 = new BitSet(new long[]{0x0000000000000008L});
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

    public final XQueryCompiler.relativePathExpr_return relativePathExpr() throws RecognitionException {
        XQueryCompiler.relativePathExpr_return retVal = new XQueryCompiler.relativePathExpr_return();
        retVal.start = input.LT(1);
        Expression stepExpr2 = null;
        retVal.result = null;

        try {
            int alt1;
            int LA1_0 = input.LA(1);

            if (LA1_0 == 343) {
                alt1 = 1;
            } else if ((LA1_0 >= 4 && LA1_0 <= 5) || LA1_0 == 10 || LA1_0 == 28 || LA1_0 == 39 || (LA1_0 >= 45 && LA1_0 <= 46) || LA1_0 == 54 || (LA1_0 >= 72 && LA1_0 <= 73) || LA1_0 == 93 || LA1_0 == 135 || (LA1_0 >= 138 && LA1_0 <= 139) || LA1_0 == 164 || LA1_0 == 173 || (LA1_0 >= 239 && LA1_0 <= 240) || LA1_0 == 250 || (LA1_0 >= 264 && LA1_0 <= 266) || LA1_0 == 268 || (LA1_0 >= 270 && LA1_0 <= 271) || LA1_0 == 273 || (LA1_0 >= 285 && LA1_0 <= 286) || LA1_0 == 288 || LA1_0 == 298 || LA1_0 == 302 || LA1_0 == 323 || LA1_0 == 330 || LA1_0 == 366 || LA1_0 == 370 || LA1_0 == 710 || LA1_0 == 714 || (LA1_0 >= 738 && LA1_0 <= 739)) {
                alt1 = 2;
            } else {
                NoViableAltException nvae
                        = new NoViableAltException("", 90, 0, input);
                throw nvae;

            }
            switch (alt1) {
                case 1:
                    // rel-path -> step followed by '/' or '//' steps
                {
                    XQueryAST node = (XQueryAST) match(input, 343, FOLLOW_RELATIVE_PATH_EXPR_in_relativePathExpr7871);
                    match(input, Token.DOWN, null);
                    pushFollow(FOLLOW_stepExpr_in_relativePathExpr7875);
                    stepExpr2 = stepExpr();

                    // Each pushFollow must be balanced by this decrement right after the rule
                    // returns. Otherwise the follow stack used for error recovery drifts.
                    state._fsp--;

                    retVal.result = stepExpr2;

                    // The location is taken before the chain below replaces result, so it stays
                    // the first step's location.
                    retVal.firstStepLoc = retVal.result.getSourceLocation();

                    pushFollow(FOLLOW_relativePathExpr2_in_relativePathExpr7914);
                    Expression relativePathExpr2Result10 = relativePathExpr2(retVal.result);
                    state._fsp--;
                    match(input, Token.UP, null);
                    retVal.result = relativePathExpr2Result10;

                    // The RELATIVE_PATH_EXPR node is given the whole chained path, not just the
                    // first step.
                    node.setExpression(retVal.result);
                    break;

                }
                case 2:
                    // rel-path -> step
                {
                    pushFollow(FOLLOW_stepExpr_in_relativePathExpr7948);
                    stepExpr2 = stepExpr();

                    state._fsp--;

                    retVal.result = stepExpr2;
                    retVal.firstStepLoc = retVal.result.getSourceLocation();
                    break;

                }
            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(input, re);
        }
        return retVal;
    }
    /**
     * Follow sets passed to pushFollow and match for error recovery. Each belongs to the grammar
     * position named in it.
     */
    public static final BitSet FOLLOW_RELATIVE_PATH_EXPR_in_relativePathExpr7871 = new BitSet(new long[]{ 4L});
    /**
     * Allows bit 3 or types 158 and 159 (word 2, bits 30 and 31). After the first step, either
     * type 3 comes or one of those two types starts a further segment.
     */
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr7875 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x00000000c0000000L});
    public static final BitSet FOLLOW_relativePathExpr2_in_relativePathExpr7914 = new BitSet(new long[]{0x0000000000000008L});
    /**
     * 0x2 sets only bit 1, leaving type 1 as the sole legal continuation.
     */
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr7948 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_SLASH_in_relativePathExpr27990 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Differs from the set after SLASH in pathExpr only in word 0. 18120501649998896 is 8 less
     * than 18120501649998904, so bit 3 is absent here. The set after the SLASH_SLASH branch is the
     * same.
     */
    public static final BitSet FOLLOW_genericMappingExprPhase1_in_relativePathExpr28005 = new BitSet(new long[]{18120501649998896L,536871680L,35253091568768L,288652588616777728L,74772696454912L,1196268659409928L,0L,0L,0L,0L,0L,51539608640L});
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr28021 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_genericMappingExprPhase2_in_relativePathExpr28036 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_SLASH_SLASH_in_relativePathExpr28074 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Same set as after genericMappingExprPhase1 under SLASH, so both path operators accept the
     * same next tokens.
     */
    public static final BitSet FOLLOW_genericMappingExprPhase1_in_relativePathExpr28089 = new BitSet(new long[]{18120501649998896L,536871680L,35253091568768L,288652588616777728L,74772696454912L,1196268659409928L,0L,0L,0L,0L,0L,51539608640L});
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr28105 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_genericMappingExprPhase2_in_relativePathExpr28120 = new BitSet(new long[]{0x0000000000000008L});

    public final Expression relativePathExpr2(Expression left) throws RecognitionException {

        XQueryCompiler.genericMappingExprPhase1_return genericMappingExprPhase1_foo = null;

        Expression right = null;

        XQueryAST slash = null;

        XQueryAST slashslash = null;

        try {
            // Slash nodes are folded left to right. Each step's result becomes the left operand of
            // the next, so a/b/c is compiled as (a/b)/c.
            while (true) {
                int alt2 = 3;
                int LA2_0 = input.LA(1);

                if (LA2_0 == 158) {
                    alt2 = 1;
                } else if (LA2_0 == 159) {
                    alt2 = 2;
                }
                switch (alt2) {
                    case 1:
                        // rel-path -> '/'
                        {
                            slash = (XQueryAST) match(input, 158, FOLLOW_SLASH_in_relativePathExpr27990);
                            if (input.LA(1) == Token.DOWN) {
                                match(input, Token.DOWN, null);
                                pushFollow(FOLLOW_genericMappingExprPhase1_in_relativePathExpr28005);
                                genericMappingExprPhase1_foo = genericMappingExprPhase1(slash, 158, left);
                                state._fsp--;
                                pushFollow(FOLLOW_stepExpr_in_relativePathExpr28021);
                                Expression stepExpr4 = stepExpr();
                                state._fsp--;
                                pushFollow(FOLLOW_genericMappingExprPhase2_in_relativePathExpr28036);
                                right = genericMappingExprPhase2(slash, 158,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.clauses : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.dot : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.pos : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.seq : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.last : null,
                                        stepExpr4);
                                state._fsp--;
                                match(input, Token.UP, null);
                            }
                            left = right;
                            setExprAndLoc(slash, left);
                            break;
                        }
                    case 2:
                        // rel-path -> '//'
                        {
                            slashslash = (XQueryAST) match(input, 159, FOLLOW_SLASH_SLASH_in_relativePathExpr28074);
                            if (input.LA(1) == Token.DOWN) {
                                match(input, Token.DOWN, null);
                                pushFollow(FOLLOW_genericMappingExprPhase1_in_relativePathExpr28089);
                                genericMappingExprPhase1_foo = genericMappingExprPhase1(slashslash, 159, left);
                                state._fsp--;
                                pushFollow(FOLLOW_stepExpr_in_relativePathExpr28105);
                                Expression stepExpr4 = stepExpr();
                                state._fsp--;
                                pushFollow(FOLLOW_genericMappingExprPhase2_in_relativePathExpr28120);
                                right = genericMappingExprPhase2(slashslash, 159,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.clauses : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.dot : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.pos : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.seq : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.last : null,
                                        stepExpr4);
                                state._fsp--;
                                match(input, Token.UP, null);
                            }
                            left = right;
                            setExprAndLoc(slashslash, left);
                            break;
                        }
                    // The first token that is neither '/' nor '//' ends the chain. With no slash
                    // token at all, the input expression is returned unchanged.
                    default:
                        return left;
                }
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return left;
    }
    public static final BitSet FOLLOW_axisStep_in_stepExpr8256 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_postfixExpr_in_stepExpr8274 = new BitSet(new long[]{0x0000000000000002L});

    public final Expression stepExpr() throws RecognitionException {
        Expression e = null;

        XQueryCompiler.axisStep_return axisStep5 = null;

        XQueryCompiler.postfixExpr_return postfixExpr6 = null;

        try {
            int alt4;
            int LA4_0 = input.LA(1);

            // These tokens start an axis step. The tokens in the next condition must match the
            // cases handled in postfixExpr.
            if (LA4_0 >= 4 && LA4_0 <= 5 || LA4_0 == 10 || LA4_0 == 28 || LA4_0 >= 45 && LA4_0 <= 46 || LA4_0 >= 72 && LA4_0 <= 73 || LA4_0 == 135 || LA4_0 >= 138 && LA4_0 <= 139 || LA4_0 == 164 || LA4_0 >= 239 && LA4_0 <= 240 || LA4_0 == 250) {
                alt4 = 1;
            } else if (LA4_0 == 39 || LA4_0 == 54 || LA4_0 == 93 || LA4_0 == 173 || (LA4_0 >= 264 && LA4_0 <= 266) || LA4_0 == 268 || (LA4_0 >= 270 && LA4_0 <= 271) || LA4_0 == 273 || (LA4_0 >= 285 && LA4_0 <= 286) || LA4_0 == 288 || LA4_0 == 298 || LA4_0 == 302 || LA4_0 == 323 || LA4_0 == 330 || LA4_0 == 366 || LA4_0 == 370 || LA4_0 == 710 || LA4_0 == 714 || (LA4_0 >= 738 && LA4_0 <= 739)) {
                alt4 = 2;
            } else {
                NoViableAltException nvae
                        = new NoViableAltException("", 92, 0, input);
                throw nvae;

            }
            switch (alt4) {
                case 1:
                    // axis step
                {
                    pushFollow(FOLLOW_axisStep_in_stepExpr8256);
                    axisStep5 = axisStep();
                    state._fsp--;

                    e = axisStep5 != null ? axisStep5.result : null;

                    setExprAndLoc(axisStep5 != null ? (XQueryAST) axisStep5.start : null, e);
                    break;

                }
                case 2:
                    // filter expression, dynamic function call or primary expression
                    {
                        pushFollow(FOLLOW_postfixExpr_in_stepExpr8274);
                        postfixExpr6 = postfixExpr();
                        state._fsp--;
                        e = postfixExpr6 != null ? postfixExpr6.result : null;

                        setExprAndLoc(postfixExpr6 != null ? (XQueryAST) postfixExpr6.start : null, e);
                        break;
                    }
            }
            // Only an axis step supplies its start node here. For the postfix branch null is
            // passed.
            makeDebugStep(e, axisStep5 != null ? (XQueryAST) axisStep5.start : null);
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return e;
    }

    /*
     Builds the variables of the mapping: the sequence, its size, the context
     item and its position. For '//' a for clause over the left operand is added
     and the sequence becomes its descendant-or-self nodes. The variables are
     declared in a new context that genericMappingExprPhase2 pops.
     */
    public final XQueryCompiler.genericMappingExprPhase1_return genericMappingExprPhase1(XQueryAST slash, int action, Expression l) throws RecognitionException {
        XQueryCompiler.genericMappingExprPhase1_return retval = new XQueryCompiler.genericMappingExprPhase1_return();
        retval.start = input.LT(1);

        Expression left = l;

        XQuerySourceLocation loc = createLocation(slash);
        // 158 is '/', 159 is '//' and 618 is accepted without the node-type check. Any other
        // action throws IllegalStateException before any variable or context is created.
        switch (action) {
            case 158:
            case 159:
                // the left side of a path step must be a sequence of nodes
                TypeMatchExpression tme = new TypeMatchExpression(currentContext(), left, XQueryType.NODE_STAR);
                tme.setErrors(XQueryTypeException.STEP_EXPR_CONTAINS_ATOMIC);
                tme.setSourceLocation(left.getSourceLocation());
                left = tme;
                break;

            case 618:
                break;

            default:
                throw new IllegalStateException(String.valueOf(action));

        }
        // Phase2 adds up to three more clauses, and '//' adds one here. The capacity is only an
        // initial size.
        retval.clauses = new ArrayList<>(2);

        // For '//' the left operand is iterated by its own for clause, placed before any clause
        // Phase2 adds. The mapping sequence then becomes the descendant-or-self nodes of each
        // item. Example: a//b becomes "for $d in a", then a mapping over descendant-or-self($d).
        if (action == 159) {
            ForLetVariable dvar = new ForLetVariable(currentContext(),
                    CompilerTools.newVariableName('\0'),
                    left, (char) 0);

            dvar.setSourceLocation(left.getSourceLocation());
            VariableRef dref = dvar.createRef(currentContext());
            Expression descendants = new FirstOrderExpression(currentContext(),
                    CompilerConstants.DESCENDANT_OR_SELF,
                    dref);
            descendants.setSourceLocation(left.getSourceLocation());

            retval.clauses.add(new GeneralFLWGDORExpression.ForClause(dvar, null));
            left = descendants;
        }

        // The char flag follows the clause kind each variable is later put in: 0 for dvar and dot,
        // which go into for clauses, and 1 for seq and last, which go into let clauses.
        retval.seq = new ForLetVariable(currentContext(),
                CompilerConstants.SEQ_VAR,
                left,
                (char) 1);
        retval.seq.setSourceLocation(loc);

        retval.last = new ForLetVariable(currentContext(),
                CompilerConstants.LAST_VAR,
                new FirstOrderExpression(currentContext(),
                CompilerConstants.COUNT,
                retval.seq.createRef(currentContext())),
                (char) 1);

        retval.last.setSourceLocation(loc);

        retval.dot = new ForLetVariable(currentContext(),
                CompilerConstants.DOT_VAR,
                retval.seq.createRef(currentContext()),
                (char) 0);
        retval.dot.setSourceLocation(loc);
        // The slash node records a reference to the context-item variable, not the final mapping.
        // That final expression is set on the node later by Phase2 and the caller.
        slash.setExpression(retval.dot.createRef(currentContext()));
        retval.pos = new CountVariable(currentContext(), CompilerConstants.POSITION_VAR);
        retval.pos.setSourceLocation(loc);

        // This context is popped by genericMappingExprPhase2 before it builds the result, so every
        // call here must be followed by exactly one Phase2 call. If a Phase2 call is skipped,
        // later steps resolve names in the wrong scope. The four variables become visible to the
        // step compiled in between.
        pushContext();
        addVariable(currentContext(), retval.seq, slash);
        addVariable(currentContext(), retval.last, slash);
        addVariable(currentContext(), retval.pos, slash);
        addVariable(currentContext(), retval.dot, slash);

        return retval;
    }

    /*
     Completes the mapping as a FLWGDOR expression over the sequence. The let
     clauses for the sequence and its size are only kept when the size is
     referenced (or in debugger mode); otherwise the dot iterates the sequence
     directly. For '/' and '//' the result is sorted into document order and
     made distinct.
     */
    public final Expression genericMappingExprPhase2(XQueryAST slash, int action, List<GeneralFLWGDORExpression.Clause> clauses, ForLetVariable dot, CountVariable seqpos, ForLetVariable seq, ForLetVariable last, Expression retexpr) throws RecognitionException {
        Expression e = null;

        // Popping first means the FLWGDOR expression and its sort and distinct wrappers are built
        // in the enclosing context. The new variables are not in scope there.
        popContext();
        boolean optimized = !m_origCtx.isDebuggerMode();

        // Membership is checked by variable object, so only references to these exact pos and last
        // instances count.
        Set vars = retexpr.getFreeVariables();
        boolean isPosReferenced = vars.contains(seqpos);
        boolean isSizeReferenced = vars.contains(last);

        // Example: for a/b with no reference to the size, optimized, the result is "for $dot in a
        // return b" and the seq and last variables get no clause. With a size reference the result
        // is "let $seq := a, let $last := count($seq), for $dot in $seq return b". In debugger
        // mode every clause is always kept.
        if (!optimized || isSizeReferenced) {
            clauses.add(new GeneralFLWGDORExpression.LetClause(seq));
            clauses.add(new GeneralFLWGDORExpression.LetClause(last));
        } else {
            // Only on this path do seq and last get no clause, so dot takes over the sequence
            // expression that seq was built with.
            dot.setSequence(seq.getSequence());
        }
        // The positional variable is attached only when the step references it or debugger mode is
        // on. Otherwise the for clause is created without it.
        clauses.add(new GeneralFLWGDORExpression.ForClause(dot, !optimized || isPosReferenced ? seqpos : null));

        e = new GeneralFLWGDORExpression(currentContext(), clauses, retexpr);
        setExprAndLoc(slash, e);
        // Action 618 skips both wrappers and keeps iteration order. For '/' and '//' the order is
        // first sorted into document order, then made distinct.
        if (action == 158
                || action == 159) {
            FirstOrderExpression e1 = new FirstOrderExpression(currentContext(),
                    CompilerConstants.SORT_DOCORDER,
                    e);
            setExprAndLoc(slash, e1);
            e = new FirstOrderExpression(currentContext(),
                    CompilerConstants.DISTINCT_UNSORTED,
                    e1);
            setExprAndLoc(slash, e);
        }

        return e;
    }

    public static class postfixExpr_return extends TreeRuleReturnScope {

        public Expression result;
    }
    public static final BitSet FOLLOW_filterExpr_in_postfixExpr8321 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_dynamicFunctionCall_in_postfixExpr8345 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_primaryExpr_in_postfixExpr8360 = new BitSet(new long[]{0x0000000000000002L});

    public final XQueryCompiler.postfixExpr_return postfixExpr() throws RecognitionException {
        XQueryCompiler.postfixExpr_return retVal = new XQueryCompiler.postfixExpr_return();
        retVal.start = input.LT(1);
        retVal.result = null;

        try {
            int alt5;
            // 298 starts a filter expression and 714 starts a dynamic function call. Every other
            // listed token is a primary expression. The full list must match the second
            // alternative of stepExpr.
            switch (input.LA(1)) {
                case 298:
                    alt5 = 1;
                    break;

                case 714:
                    alt5 = 2;
                    break;

                case 39:
                case 54:
                case 93:
                case 173:
                case 264:
                case 265:
                case 266:
                case 268:
                case 270:
                case 271:
                case 273:
                case 285:
                case 286:
                case 288:
                case 302:
                case 323:
                case 330:
                case 366:
                case 370:
                case 710:
                case 738:
                case 739:
                    alt5 = 3;
                    break;

                default:
                    NoViableAltException nvae
                            = new NoViableAltException("", 93, 0, input);
                    throw nvae;
            }
            switch (alt5) {
                case 1:
                    // filter expression
                {
                    pushFollow(FOLLOW_filterExpr_in_postfixExpr8321);
                    Expression filterResult = filterExpr();

                    state._fsp--;
                    retVal.result = filterResult;
                    break;

                }
                case 2:
                    // dynamic function call
                {
                    pushFollow(FOLLOW_dynamicFunctionCall_in_postfixExpr8345);
                    Expression callResult = dynamicFunctionCall();

                    state._fsp--;
                    retVal.result = callResult;
                    break;

                }
                case 3:
                    // primary
                {
                    pushFollow(FOLLOW_primaryExpr_in_postfixExpr8360);
                    Expression primaryResult = primaryExpr();

                    state._fsp--;

                    retVal.result = primaryResult;
                    break;

                }
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return retVal;
    }
    public static final BitSet FOLLOW_FILTER_EXPR_in_filterExpr8402 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Only type 336 (word 5, bit 16) may follow the filtered expression, so a filter without the
     * predicate list does not match.
     */
    public static final BitSet FOLLOW_postfixExpr_in_filterExpr8406 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000010000L});
    public static final BitSet FOLLOW_predicateList_in_filterExpr8412 = new BitSet(new long[]{0x0000000000000008L});

    public final Expression filterExpr() throws RecognitionException {
        Expression e = null;

        XQueryCompiler.postfixExpr_return p = null;

        XQueryAST node = null;

        Expression pred = null;

        try {
            node = (XQueryAST) match(input, 298, FOLLOW_FILTER_EXPR_in_filterExpr8402);
            match(input, Token.DOWN, null);
            pushFollow(FOLLOW_postfixExpr_in_filterExpr8406);
            // The filtered operand is itself a postfix expression, so nested filters recurse here.
            p = postfixExpr();

            state._fsp--;
            e = p != null ? p.result : null;

            pushFollow(FOLLOW_predicateList_in_filterExpr8412);
            pred = predicateList(e);

            state._fsp--;

            match(input, Token.UP, null);

            // The predicate list receives the operand and returns the filtered expression, which
            // replaces the operand as the result.
            e = pred;

            setExprAndLoc(node, e);
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return e;
    }
    public static final BitSet FOLLOW_DYNAMIC_FUNCTION_CALL_in_dynamicFunctionCall8451 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Allows bit 3 or type 296 (word 4, bit 40). The set after FUNCTION_NAME in functionCall is
     * the same, so both call forms accept the same start of an argument list.
     */
    public static final BitSet FOLLOW_postfixExpr_in_dynamicFunctionCall8453 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_argumentList_in_dynamicFunctionCall8455 = new BitSet(new long[]{0x0000000000000008L});

    public final Expression dynamicFunctionCall() throws RecognitionException {
        Expression result = null;

        XQueryAST node = null;
        try {
            node = (XQueryAST) match(input, 714, FOLLOW_DYNAMIC_FUNCTION_CALL_in_dynamicFunctionCall8451);
            match(input, Token.DOWN, null);
            pushFollow(FOLLOW_postfixExpr_in_dynamicFunctionCall8453);
            // The callee and the optional argument list are walked only to consume their subtrees.
            // Their results are discarded.
            postfixExpr();
            state._fsp--;

            int alt8 = 2;
            int LA8_0 = input.LA(1);

            // 296 starts the optional argument list. Any other token means the call has no
            // arguments.
            if (LA8_0 == 296) {
                alt8 = 1;
            }
            switch (alt8) {
                case 1:
                    pushFollow(FOLLOW_argumentList_in_dynamicFunctionCall8455);
                    argumentList();
                    state._fsp--;

                    break;

            }
            match(input, Token.UP, null);

            // higher-order function calls are not supported
            result = exprHofNotSupported(node);
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return result;
    }
    public static class axisStep_return extends TreeRuleReturnScope
    {
        public Expression result;        //  expression result
    }

/** Compiles the parsed XQuery tree into an internal representation of the query.
*/


    public final axisStep_return axisStep() throws RecognitionException
    {
        axisStep_return retval = new axisStep_return();
        retval.start = input.LT(1);

        XQueryAST pos_axisStepA = null;
        retval.result = null;
        
        try
        {
            int alt57 = 2;
            int LA57_0 = input.LA(1);
            if (LA57_0 == 250)
            {
                alt57=1;
            }
            else if ((LA57_0 >= 4 && LA57_0 <= 5) || LA57_0 == 10 || LA57_0 == 28 || (LA57_0 >= 45 && LA57_0 <= 46) || (LA57_0 >= 72 && LA57_0 <= 73) || LA57_0 == 135 || (LA57_0 >= 138 && LA57_0 <= 139) || LA57_0 == 164 || (LA57_0 >= 239 && LA57_0 <= 240))
            {
                alt57=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 95, 0, input);
                throw nvae;
            }
            switch (alt57)
            {
                case 1 :
                    {
                        pos_axisStepA = (XQueryAST)match(input,250,FOLLOW_AXIS_STEP_in_axisStep8507
                                                        );

                        match(input, 2, null); // DOWN

                        pushFollow(FOLLOW_axisStep2_in_axisStep8527);
                        Expression
                                axisStep28 = axisStep2();

                        state._fsp--;

                        retval.result = axisStep28;

                        pushFollow(FOLLOW_predicateList_in_axisStep8533
                                );
                        Expression
                                predicateList29 = predicateList
                                (retval.result);

                        state._fsp--;

                        retval.result = predicateList29;

                        match(input, 3, null); // UP
                    }
                    break;
                case 2 :
                    pushFollow(FOLLOW_axisStep2_in_axisStep8565);
                    Expression axisStep210 = axisStep2();

                    state._fsp--;

                    retval.result = axisStep210;

                    break;

            }


            FirstOrderExpression expr = new FirstOrderExpression(currentContext(), CompilerConstants.SORT_DOCORDER, retval.result);
            if (pos_axisStepA != null)
                setExprAndLoc(pos_axisStepA, retval.result);
            else
                expr.setSourceLocation(retval.result.getSourceLocation());
            retval.result = expr;

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return retval;
    }

    public final Expression axisStep2() throws RecognitionException
    {
        Expression expr = null;

        try
        {
            int alt58 = 2;
            int LA58_0 = input.LA(1);
            if (LA58_0 == 10 || LA58_0 == 28 || (LA58_0 >= 45 && LA58_0 <= 46) || (LA58_0 >= 72 && LA58_0 <= 73) || LA58_0 == 164 || LA58_0 == 239)
            {
                alt58=1;
            }
            else if ((LA58_0 >= 4 && LA58_0 <= 5) || LA58_0 == 135 || (LA58_0 >= 138 && LA58_0 <= 139) || LA58_0 == 240)
            {
                alt58=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 96, 0, input);
                throw nvae;
            }
            switch (alt58)
            {
                case 1 :
                {
                    pushFollow(FOLLOW_forwardStep_in_axisStep28631);
                    Expression forwardStep213 = forwardStep();

                    state._fsp--;

                    expr = forwardStep213;

                }
                break;
                case 2 :
                {
                    pushFollow(FOLLOW_reverseStep_in_axisStep28646);
                    Expression reverseStep214 = reverseStep();

                    state._fsp--;

                    expr = reverseStep214;

                }
                break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }

    public final Expression forwardStep() throws RecognitionException
    {
        Expression expr = null;

        try
        {
            int alt59 = 2;
            int LA59_0 = input.LA(1);
            if (LA59_0 == 10 || LA59_0 == 28 || (LA59_0 >= 45 && LA59_0 <= 46) || (LA59_0 >= 72 && LA59_0 <= 73) || LA59_0 == 164)
            {
                alt59=1;
            }
            else if ((LA59_0 == 239))
            {
                alt59=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 97, 0, input);
                throw nvae;
            }
            switch (alt59)
            {
                case 1 :
                    {
                        pushFollow(FOLLOW_forwardAxis_in_forwardStep8690
                                  );
                        Pair forwardAxis216 = forwardAxis();

                        state._fsp--;

                        pushFollow(FOLLOW_nodeTest_in_forwardStep8709
                                  );
                        Expression nodeTest217 = nodeTest((Character) forwardAxis216.first(), (Operator) forwardAxis216.second());

                        state._fsp--;

                        expr = nodeTest217;
                    }
                    break;
                case 2 :
                    pushFollow(FOLLOW_abbrevForwardStep_in_forwardStep8744
                              );
                    Expression abbrevForwardStep218 = abbrevForwardStep();

                    state._fsp--;

                    expr = abbrevForwardStep218;
                    break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }

    /** Returns the principal node kind of the axis paired with the axis operator. */
    public final Pair forwardAxis() throws RecognitionException
    {
        Pair p = new Pair(new Character((char) 0), null);

        try
        {
            int alt60 = 7;
            switch (input.LA(1))
            {
                case 10:
                {
                    alt60=1;
                }
                break;
                case 28:
                {
                    alt60=2;
                }
                break;
                case 45:
                {
                    alt60=3;
                }
                break;
                case 46:
                {
                    alt60=4;
                }
                break;
                case 72:
                {
                    alt60=5;
                }
                break;
                case 73:
                {
                    alt60=6;
                }
                break;
                case 164:
                {
                    alt60=7;
                }
                break;
                default:
                    NoViableAltException nvae =
                        new NoViableAltException("", 98, 0, input);
                    throw nvae;
            }
            switch (alt60)
            {
                case 1 :
                    match(input, 10, FOLLOW_ATTRIBUTE_AXIS_in_forwardAxis8792);

                    p = new Pair(new Character((char) 2), CompilerConstants.ATTRIBUTES);

                    break;
                case 2 :
                    match(input, 28, FOLLOW_CHILD_AXIS_in_forwardAxis8816);

                    p = new Pair(new Character((char)0), CompilerConstants.CHILDREN);

                    break;
                case 3 :
                    match(input, 45, FOLLOW_DESCENDANT_AXIS_in_forwardAxis8840);

                    p = new Pair(new Character((char)0), CompilerConstants.DESCENDANT);

                    break;
                case 4 :
                    match(input, 46, FOLLOW_DESCENDANT_OR_SELF_AXIS_in_forwardAxis8864);

                    p = new Pair(new Character((char)0), CompilerConstants.DESCENDANT_OR_SELF);

                    break;
                case 5 :
                    match(input, 72, FOLLOW_FOLLOWING_AXIS_in_forwardAxis8888);

                    p = new Pair(new Character((char) 0), CompilerConstants.FOLLOWING);

                    break;
                case 6 :
                    match(input, 73, FOLLOW_FOLLOWING_SIBLING_AXIS_in_forwardAxis8912);

                    p = new Pair(new Character((char) 0), CompilerConstants.FOLLOW_SIBLING);

                    break;
                case 7 :
                    match(input, 164, FOLLOW_SELF_AXIS_in_forwardAxis8936);

                    p = new Pair(new Character((char) 0), CompilerConstants.SELF);

                    break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return p;
    }

    public final Expression abbrevForwardStep() throws RecognitionException
    {
        Expression nodeTestResult = null;
        Expression expr = null;

        try
        {
            XQueryAST pos_abbrevForwardStep = (XQueryAST)match(input,239,FOLLOW_ABBREV_FORWARD_STEP_in_abbrevForwardStep8981
                                                 );

            match(input, 2, null); // DOWN

            int alt62 = 2;
            int LA62_0 = input.LA(1);
            if ((LA62_0 == 15))
            {
                alt62=1;
            }
            else if (LA62_0 == 13 || LA62_0 == 31 || LA62_0 == 58 || LA62_0 == 178 || LA62_0 == 243 || LA62_0 == 289 || LA62_0 == 319 || LA62_0 == 332 || LA62_0 == 346 || LA62_0 == 348 || LA62_0 == 733)
            {
                alt62=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 99, 0, input);
                throw nvae;
            }
            switch (alt62)
            {
                case 1 :
                {
                    match(input, 15, FOLLOW_AT_SIGN_in_abbrevForwardStep9010);

                    pushFollow(FOLLOW_nodeTest_in_abbrevForwardStep9014);
                    nodeTestResult = nodeTest((char) 2, CompilerConstants.ATTRIBUTES);

                    state._fsp--;

                    break;
                }
                case 2 :
                {
                    // these kind tests select attributes rather than children
                    boolean isAttr = input.LA(1) == 13 || input.LA(1) == 346;
                    pushFollow(FOLLOW_nodeTest_in_abbrevForwardStep9047);
                    nodeTestResult = nodeTest((char) (isAttr ? 2 : 0), (isAttr ? CompilerConstants.ATTRIBUTES : CompilerConstants.CHILDREN));

                    state._fsp--;

                    break;
                }

            }


            match(input, 3, null); // UP

            expr = nodeTestResult;
            setExprAndLoc(pos_abbrevForwardStep, expr);
        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }

    public final Expression reverseStep() throws RecognitionException
    {
        Expression expr = null;

        try
        {
            int alt65 = 2;
            int LA65_0 = input.LA(1);
            if ((LA65_0 >= 4 && LA65_0 <= 5) || LA65_0 == 135 || (LA65_0 >= 138 && LA65_0 <= 139))
            {
                alt65=1;
            }
            else if ((LA65_0 == 240))
            {
                alt65=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 100, 0, input);
                throw nvae;
            }
            switch (alt65)
            {
                case 1 :
                {
                    pushFollow(FOLLOW_reverseAxis_in_reverseStep9122
                              );
                    Operator reverseAxis233 = reverseAxis();

                    state._fsp--;

                    pushFollow(FOLLOW_nodeTest_in_reverseStep9126
                              );
                    Expression nodeTest234 = nodeTest((char) 0, reverseAxis233);

                    state._fsp--;

                    expr = nodeTest234;
                    break;
                }

                case 2 :
                {
                    pushFollow(FOLLOW_abbrevReverseStep_in_reverseStep9147
                              );
                    Expression abbrevReverseStep235 = abbrevReverseStep();

                    state._fsp--;

                    expr = abbrevReverseStep235;
                }
                break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }

    public final Operator reverseAxis() throws RecognitionException
    {
        Operator op = null;

        try
        {
            int alt66 = 5;
            switch (input.LA(1))
            {
                case 4:
                {
                    alt66=1;
                }
                break;
                case 5:
                {
                    alt66=2;
                }
                break;
                case 135:
                {
                    alt66=3;
                }
                break;
                case 138:
                {
                    alt66=4;
                }
                break;
                case 139:
                {
                    alt66=5;
                }
                break;
                default:
                    NoViableAltException nvae =
                        new NoViableAltException("", 101, 0, input);
                    throw nvae;
            }
            switch (alt66)
            {
                case 1 :
                    match(input, 4, FOLLOW_ANCESTOR_AXIS_in_reverseAxis9184);

                    op = CompilerConstants.ANCESTOR;

                    break;
                case 2 :
                    match(input, 5, FOLLOW_ANCESTOR_OR_SELF_AXIS_in_reverseAxis9206);

                    op = CompilerConstants.ANCESTOR_OR_SELF;

                    break;
                case 3 :
                    match(input, 135, FOLLOW_PARENT_AXIS_in_reverseAxis9220);

                    op = CompilerConstants.PARENT;

                    break;
                case 4 :
                    match(input, 138, FOLLOW_PRECEDING_AXIS_in_reverseAxis9244);

                    op = CompilerConstants.PRECEDING;

                    break;
                case 5 :
                    match(input, 139, FOLLOW_PRECEDING_SIBLING_AXIS_in_reverseAxis9265);

                    op = CompilerConstants.PRECEDING_SIBLING;

                    break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return op;
    }

    public final Expression abbrevReverseStep() throws RecognitionException
    {
        Expression expr = null;

        try
        {
            XQueryAST pos_abbrevReverseStep = (XQueryAST)match(input,240,FOLLOW_ABBREV_REVERSE_STEP_in_abbrevReverseStep9298
                                                 );

            expr = kindTestExpr(pos_abbrevReverseStep, CompilerConstants.PARENT, NodeTypeTest.NODE_TEST, null);
            setExprAndLoc(pos_abbrevReverseStep, expr);
        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }

    public final Expression nodeTest(char prinType, Operator axis) throws RecognitionException
    {
        Expression expr = null;

        nameTest_return nt;
        try
        {
            int alt68 = 2;
            int LA68_0 = input.LA(1);
            if (LA68_0 == 13 || LA68_0 == 31 || LA68_0 == 58 || LA68_0 == 178 || LA68_0 == 243 || LA68_0 == 289 || LA68_0 == 332 || LA68_0 == 346 || LA68_0 == 348 || LA68_0 == 733)
            {
                alt68=1;
            }
            else if ((LA68_0 == 319))
            {
                alt68=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 102, 0, input);
                throw nvae;
            }
            switch (alt68)
            {
                case 1 :
                    pushFollow(FOLLOW_kindTest_in_nodeTest9336
                              );
                    Expression kindTest242 =
                            kindTest(axis);

                    state._fsp--;

                    expr = kindTest242;

                    break;
                case 2 :
                {
                    pushFollow(FOLLOW_nameTest_in_nodeTest9351
                              );
                    nt = nameTest(prinType);

                    state._fsp--;

                    NameTest result = nt!=null? nt.result:null;

                    boolean err = nt == null;
                    if (!err)
                    {
                        NodeTypeTest ttype = (prinType == '\u0002') ?
                                NodeTypeTest.ATTRIBUTE_TEST : (prinType == '\0') ? NodeTypeTest.ELEMENT_TEST : NodeTypeTest.NODE_TEST;
                        expr = nodeTestExpr(nt!=null? ((XQueryAST)nt.start):null, axis, new NodeTest(ttype, result));
                    }
                    else
                    {
                        expr = createCompileErrorExpression();
                        setExprAndLoc(nt!=null? ((XQueryAST)nt.start):null, expr);
                    }


                }
                break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    /**
     * Carries the parsed NameTest along with the start node that TreeRuleReturnScope provides.
     */
    /**
     * Holds the name test built by nameTest; catchErrorList adds its result, or null when no scope
     * came back.
     */
    public static class nameTest_return extends TreeRuleReturnScope {
        public NameTest result;
    };

    public final nameTest_return nameTest(char prinType) throws RecognitionException
    {
        nameTest_return retval = new nameTest_return();
        retval.start = input.LT(1);

        retval.result = null;
        switch (prinType)
        {
            case '\0':
            case '\u0002':
            case 'c':
                break;
            default:
                throw new IllegalArgumentException();
        }

        try
        {
            match(input, 319, FOLLOW_NAME_TEST_in_nameTest9391);
            match(input, 2, null); // DOWN

            int alt69 = 2;
            int LA69_0 = input.LA(1);
            if ((LA69_0 == 145))
            {
                alt69=1;
            }
            else if ((LA69_0 == 119 || LA69_0 == 170 || LA69_0 == 198 || LA69_0 == 604))
            {
                alt69=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 103, 0, input);
                throw nvae;
            }
            switch (alt69)
            {
                case 1 :
                {
                    pushFollow(FOLLOW_qNameResolve_in_nameTest9409
                              );
                    qNameResolve_return qNameResolve244 =
                            qNameResolve(prinType);

                    state._fsp--;

                    if ((qNameResolve244 != null ? qNameResolve244.result : null) != null)
                    {
                        retval.result = qNameResolve244.result.hasURI() ?
                                        new NameTest(0, qNameResolve244.result.getURI(), qNameResolve244.result.getName()) :
                                        new NameTest(4, null, qNameResolve244.result.getName());
                    }
                }
                break;
                case 2 :
                {
                    pushFollow(FOLLOW_wildcard_in_nameTest9446);
                    NameTest wildcard245 = wildcard();

                    state._fsp--;

                    retval.result = wildcard245;
                }
                break;

            }


            match(input, 3, null); // UP
        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return retval;
    }

    public static final BitSet FOLLOW_AXIS_STEP_in_axisStep8507 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Same single type 336 as after postfixExpr in filterExpr, so an axis step with predicates
     * needs the list next.
     */
    public static final BitSet FOLLOW_axisStep2_in_axisStep8527 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000010000L});
    public static final BitSet FOLLOW_predicateList_in_axisStep8533 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_axisStep2_in_axisStep8565 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_forwardStep_in_axisStep28631 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_reverseStep_in_axisStep28646 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * The same set follows forwardAxis, AT_SIGN and reverseAxis, because each is followed by
     * nodeTest, so change all three together. Word 4 is negative only because its bit 63 (type
     * 319) is set.
     */
    public static final BitSet FOLLOW_forwardAxis_in_forwardStep8690 = new BitSet(new long[]{288230378299203584L,0L,1125899906842624L,2251799813685248L,-9223372028264841216L,335548416L,0L,0L,0L,0L,0L,536870912L});
    public static final BitSet FOLLOW_nodeTest_in_forwardStep8709 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_abbrevForwardStep_in_forwardStep8744 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ATTRIBUTE_AXIS_in_forwardAxis8792 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CHILD_AXIS_in_forwardAxis8816 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DESCENDANT_AXIS_in_forwardAxis8840 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DESCENDANT_OR_SELF_AXIS_in_forwardAxis8864 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FOLLOWING_AXIS_in_forwardAxis8888 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FOLLOWING_SIBLING_AXIS_in_forwardAxis8912 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_SELF_AXIS_in_forwardAxis8936 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ABBREV_FORWARD_STEP_in_abbrevForwardStep8981 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_AT_SIGN_in_abbrevForwardStep9010 = new BitSet(new long[]{0x0400000080002000L,0x0000000000000000L,0x0004000000000000L,0x0008000000000000L,0x8000000200000000L,0x0000000014001000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000020000000L});
    public static final BitSet FOLLOW_nodeTest_in_abbrevForwardStep9014 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_nodeTest_in_abbrevForwardStep9047 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_reverseAxis_in_reverseStep9122 = new BitSet(new long[]{0x0400000080002000L,0x0000000000000000L,0x0004000000000000L,0x0008000000000000L,0x8000000200000000L,0x0000000014001000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000020000000L});
    public static final BitSet FOLLOW_nodeTest_in_reverseStep9126 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_abbrevReverseStep_in_reverseStep9147 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ANCESTOR_AXIS_in_reverseAxis9184 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ANCESTOR_OR_SELF_AXIS_in_reverseAxis9206 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PARENT_AXIS_in_reverseAxis9220 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PRECEDING_AXIS_in_reverseAxis9244 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PRECEDING_SIBLING_AXIS_in_reverseAxis9265 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ABBREV_REVERSE_STEP_in_abbrevReverseStep9298 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_kindTest_in_nodeTest9336 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_nameTest_in_nodeTest9351 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NAME_TEST_in_nameTest9391 = new BitSet(new long[]{0x0000000000000004L});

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
    /**
     * Allows bit 3 or type 335 (word 5, bit 15), so predicates repeat until type 3 comes.
     */
    public static final BitSet FOLLOW_predicate_in_predicateList9621 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000008000L});
  public static final BitSet FOLLOW_PREDICATE_in_predicate9659 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_expr_in_predicate9684 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_EXPR_LIST_in_argumentList9731 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Word 1 is negative because its top bit is set. -9223372036317904128 equals 536871680 minus
     * 2^63, so this is the set after genericMappingExprPhase2 in simpleMapExpr plus type 127 (word
     * 1, bit 63). The set after argumentPlaceholder is identical, so either kind of argument may
     * follow either kind.
     */
    public static final BitSet FOLLOW_exprSingle_in_argumentList9755 = new BitSet(new long[]{18120501649998904L,-9223372036317904128L,35253091568768L,1452270142338629632L,2327603209226606467L,19560689828367432L,0L,0L,0L,74835510165504L,0L,51539608640L});
    /**
     * Must stay equal to the set after exprSingle. Otherwise a placeholder could not be followed
     * by an ordinary argument, or the reverse.
     */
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


    public static class qName_return extends TreeRuleReturnScope {
        public String result;

    };
    public static class integerLiteralToken_return extends TreeRuleReturnScope {
        public IntegerToken result;
    }

    public static class decimalLiteralToken_return extends TreeRuleReturnScope {

        public DecimalToken result;
    };
    // $ANTLR end "doubleLiteral"

    public static class doubleLiteralToken_return extends TreeRuleReturnScope {

        public DoubleToken result;
    };
    public static final BitSet FOLLOW_integerLiteralToken_in_numericLiteralToken10168 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_decimalLiteralToken_in_numericLiteralToken10180 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_doubleLiteralToken_in_numericLiteralToken10192 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_varRef_in_varRefExpr10228 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_VAR_REF_in_varRef10264 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_qNameResolve_in_varRef10268 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_PARENTHESIZED_EXPR_in_parenthesizedExpr10310 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_parenthesizedExpr10315 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_CONTEXT_ITEM_EXPR_in_contextItemExpr10356 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ORDERED_EXPR_in_orderedExpr10398 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_orderedExpr10402 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_UNORDERED_EXPR_in_unorderedExpr10448 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_unorderedExpr10452 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_FUNCTION_CALL_in_functionCall10494 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Kept equal to the set after postfixExpr in dynamicFunctionCall.
     */
    public static final BitSet FOLLOW_FUNCTION_NAME_in_functionCall10498 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_argumentList_in_functionCall10502 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_EXPR_LIST_in_exprIntoList10535 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Same words as the set after genericMappingExprPhase2 in simpleMapExpr, without the extra
     * type 127 that argumentList allows.
     */
    // expr single into list
    public static final BitSet FOLLOW_exprSingleIntoList_in_exprIntoList10539 = new BitSet(
        new long[]{
                18120501649998904L,
                536871680L,
                35253091568768L,
                1452270142338629632L,
                2327603209226606467L,
                19560689828367432L,
                0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
        }
    );
    // direct constructor or computed constructor
    public static final BitSet FOLLOW_directConstructor_in_constructor10574 = new BitSet(new long[]{0x2L});
    public static final BitSet FOLLOW_computedConstructor_in_constructor10588 = new BitSet(new long[]{0x0000000000000002L});
    // comment constructor, elem constructor or PI constructor
    public static final BitSet FOLLOW_dirCommentConstructor_in_directConstructor10619 = new BitSet(new long[]{0x2L});
    public static final BitSet FOLLOW_dirElemConstructor_in_directConstructor10631 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_dirPIConstructor_in_directConstructor10646 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DIR_ELEM_CONSTRUCTOR_in_dirElemConstructor10688 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Besides bit 3, this allows type 145 (word 2, bit 17) and types 282 and 287 (word 4, bits 26
     * and 31).
     */
    public static final BitSet FOLLOW_qName_in_dirElemConstructor10692 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L,0x0000000000000000L,0x0000000084000000L});
    // attributes
    /**
     * Drops type 282 from the set after the element name while keeping 145 and 287, so that type
     * is no longer accepted after the attribute list.
     */
    public static final BitSet FOLLOW_dirAttributeList_in_dirElemConstructor10711 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L,0x0000000000000000L,0x0000000080000000L});
    // content
    /**
     * Only bit 3 or type 145 remains after the content.
     */
    public static final BitSet FOLLOW_dirElemContent_in_dirElemConstructor10747 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
    // end tag
    public static final BitSet FOLLOW_qName_in_dirElemConstructor10757 = new BitSet(new long[]{0x8L});


    // $ANTLR start numericLiteralToken
    public final AtomicToken numericLiteralToken() throws RecognitionException {
        AtomicToken result = null;

        integerLiteralToken_return integerLiteralToken175 = null;
        decimalLiteralToken_return decimalLiteralToken176 = null;
        doubleLiteralToken_return doubleLiteralToken177 = null;

        try {
            int alt111 = 3;
            switch (input.LA(1)) {
                case 93:
                    alt111 = 1;
                    break;
                case 39:
                    alt111 = 2;
                    break;
                case 54:
                    alt111 = 3;
                    break;
                default:
                    NoViableAltException nvae =
                        new NoViableAltException("", 111, 0, input);
                    throw nvae;
            }
            switch (alt111) {
                case 1:
                    {
                        pushFollow(FOLLOW_integerLiteralToken_in_numericLiteralToken10168);
                        integerLiteralToken175 = integerLiteralToken();
                        state._fsp--;

                        result = integerLiteralToken175 != null ? integerLiteralToken175.result : null;
                    }
                    break;
                case 2:
                    {
                        pushFollow(FOLLOW_decimalLiteralToken_in_numericLiteralToken10180);
                        decimalLiteralToken176 = decimalLiteralToken();
                        state._fsp--;

                        result = decimalLiteralToken176 != null ? decimalLiteralToken176.result : null;
                    }
                    break;
                case 3:
                    {
                        pushFollow(FOLLOW_doubleLiteralToken_in_numericLiteralToken10192);
                        doubleLiteralToken177 = doubleLiteralToken();
                        state._fsp--;

                        result = doubleLiteralToken177 != null ? doubleLiteralToken177.result : null;
                    }
                    break;

            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        } 
        finally {
        }
        return result;
    }
    // $ANTLR end numericLiteralToken


    // $ANTLR start varRefExpr
    public final Expression varRefExpr() throws RecognitionException {
        Expression result = null;

        varRef_return varRef178 = null;
        boolean errorIdentified = false;

        try {
            {
                pushFollow(FOLLOW_varRef_in_varRefExpr10228);
                varRef178 = varRef();
                state._fsp--;

                QNameToken rmQNVar = varRef178 != null ? varRef178.result : null;
                errorIdentified = rmQNVar == null;

                if (!errorIdentified) {
                    Variable v = currentContext().getVariable(rmQNVar);
                    if (v == null) {
                        VariableRef unresolvedRef = new VariableRef(currentContext(), rmQNVar);

                        if (m_unresolvedVarRefs == null) {
                            m_unresolvedVarRefs = new ArrayList<>();
                        }

                        m_unresolvedVarRefs.add(unresolvedRef);
                        result = unresolvedRef;
                    }
                    else {
                        VariableRef vRef = v.createRef(currentContext(),
                                                        createLocation(varRef178 != null ? (XQueryAST)varRef178.start : null));

                        result = vRef;
                    }
                }

                if (errorIdentified)
                    result = createCompileErrorExpression();
                setExprAndLoc(varRef178 != null ? (XQueryAST)varRef178.start : null, result);
            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        } 
        finally {
        }
        return result;
    }
    // $ANTLR end varRefExpr


    public static class varRef_return extends TreeRuleReturnScope {
        public QNameToken result;
    };

    // $ANTLR start varRef
    public final varRef_return varRef() throws RecognitionException {
        varRef_return retval = new varRef_return();
        retval.start = input.LT(1);

        qNameResolve_return qNameResolve179 = null;

        retval.result = null;
        try {
            {
                match(input,370,FOLLOW_VAR_REF_in_varRef10264);

                match(input, 2, null);
                pushFollow(FOLLOW_qNameResolve_in_varRef10268);
                qNameResolve179 = qNameResolve('\u0004');
                state._fsp--;

                match(input, 3, null);
                retval.result = qNameResolve179 != null ? qNameResolve179.result : null;

                // Only in xqse
                //XQSE:<varInit>: SXTY0006
                Variable v = currentContext().getVariable(retval.result);
                if (v != null) {
                    if (m_xqseMode) {
                        if (m_xqseDeclaredVars.contains(v)) {
                            if (!currentContext().xqse_isVarInitialized(v)) {
                                reportRecoverableError(qNameResolve179 != null ? (XQueryAST)qNameResolve179.start : null,
                                                       XQueryTypeException.SXTY0006
                                                       .create(createLocation(qNameResolve179 != null ? (XQueryAST)qNameResolve179.start : null),
                                                               new Object[]{retval.result.serialize()}));
                            }
                        }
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
        return retval;
    }
    // $ANTLR end varRef


    // $ANTLR start parenthesizedExpr
    public final Expression parenthesizedExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST pe=null;
        Expression expr180 = null;

        try {
            {
                pe = (XQueryAST) match(input,330,FOLLOW_PARENTHESIZED_EXPR_in_parenthesizedExpr10310);

                if (input.LA(1) == 2) {
                    match(input, 2, null);
                    int alt112 = 2;
                    int LA112_0 = input.LA(1);

                    if ((LA112_0==296||LA112_0==246)) {
                        alt112 = 1;
                    }
                    switch (alt112) {
                        case 1:
                        {
                            pushFollow(FOLLOW_expr_in_parenthesizedExpr10315);
                            expr180 = expr();
                            state._fsp--;

                            result = expr180;
                        }
                        break;

                    }

                    match(input, 3, null);
                }
                if (result == null) {
                    result = CompilerTools.generateEmptySeqExpr(currentContext());
                }

                boolean isConcat = false;
                if (result.getExpressionKind() == '\u0002'
                        && ((FirstOrderExpression)result).getOperator() == CompilerConstants.CONCATENATE) {
                    isConcat = true;
                }

                pe.setExpression(result);
                if (result.getSourceLocation() == null || isConcat) {
                    result.setSourceLocation(createLocation(pe));
                }
            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end parenthesizedExpr


    // $ANTLR start contextItemExpr
    public final Expression contextItemExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST cie=null;

        try {
            {
                cie = (XQueryAST) match(input,273,FOLLOW_CONTEXT_ITEM_EXPR_in_contextItemExpr10356);

                result = searchContextItem(cie);

                setExprAndLoc(cie, result);
            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end contextItemExpr


    // $ANTLR start orderedExpr
    public final Expression orderedExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST oe=null;
        Expression expr181 = null;

        try {
            {
                oe = (XQueryAST) match(input,323,FOLLOW_ORDERED_EXPR_in_orderedExpr10398);

                match(input, 2, null);
                pushFollow(FOLLOW_expr_in_orderedExpr10402);
                expr181 = expr();
                state._fsp--;

                match(input, 3, null);

                result = expr181;
                m_origCtx.setOrdering(Ordering.ORDERED);
            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end orderedExpr


    // $ANTLR start unorderedExpr
    public final Expression unorderedExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST ue=null;
        Expression expr182 = null;

        try {
            {
                ue = (XQueryAST) match(input,366,FOLLOW_UNORDERED_EXPR_in_unorderedExpr10448);

                match(input, 2, null);
                pushFollow(FOLLOW_expr_in_unorderedExpr10452);
                expr182 = expr();
                state._fsp--;

                match(input, 3, null);

                result = expr182;
            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end unorderedExpr


    // $ANTLR start functionCall
    public final Expression functionCall() throws RecognitionException {
        Expression result = null;

        XQueryAST fc=null;
        XQueryAST qname183=null;
        List argumentList184 = null;

        try {
            {
                fc = (XQueryAST) match(input,302,FOLLOW_FUNCTION_CALL_in_functionCall10494);

                match(input, 2, null);
                qname183 = (XQueryAST) match(input,76,FOLLOW_FUNCTION_NAME_in_functionCall10498);

                // optional argument list
                int alt121 = 2;
                int LA121_0 = input.LA(1);

                if ((LA121_0==296)) {
                    alt121 = 1;
                }
                switch (alt121) {
                    case 1:
                    {
                        pushFollow(FOLLOW_argumentList_in_functionCall10502);
                        argumentList184 = argumentList();
                        state._fsp--;
                    }
                    break;

                }

                match(input, 3, null);

                try {
                    List args = null;
                    if (argumentList184 == null)
                        args = Collections.emptyList();
                    else
                        args = argumentList184;

                    result = generateFunctionCall(qname183.getText(), args);
                }
                catch (XQueryException e) {
                    addSourceLocationTo(e, qname183);
                    result = createCompileErrorExpression();
                    reportRecoverableError(qname183,e);
                }
                setExprAndLoc(fc, result);
            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end functionCall


    // $ANTLR start exprIntoList
    public final void exprIntoList(List<Expression> theList) throws RecognitionException {
        try {
            {
                match(input,296,FOLLOW_EXPR_LIST_in_exprIntoList10535);

                match(input, 2, null);
                // one or more single expressions
                int cnt122 = 0;
                loop122: while (true) {
                    int alt122 = 2;
                    int LA122_0 = input.LA(1);

                    if (LA122_0 >= 4 && LA122_0 <= 5 || LA122_0 == 10 || LA122_0 == 28 || LA122_0 == 39
                            || LA122_0 >= 45 && LA122_0 <= 46 || LA122_0 == 54 || LA122_0 >= 72 && LA122_0 <= 73
                            || LA122_0 == 93 || LA122_0 == 135 || LA122_0 >= 138 && LA122_0 <= 139 || LA122_0 == 164
                            || LA122_0 == 173 || LA122_0 >= 239 && LA122_0 <= 242 || LA122_0 == 245 || LA122_0 == 250
                            || LA122_0 == 252 || LA122_0 >= 256 && LA122_0 <= 257 || LA122_0 >= 263 && LA122_0 <= 266
                            || LA122_0 == 268 || LA122_0 >= 270 && LA122_0 <= 271 || LA122_0 == 273
                            || LA122_0 >= 285 && LA122_0 <= 286 || LA122_0 == 288 || LA122_0 == 291
                            || LA122_0 >= 294 && LA122_0 <= 295 || LA122_0 >= 297 && LA122_0 <= 299 || LA122_0 == 302
                            || LA122_0 == 304 || LA122_0 >= 306 && LA122_0 <= 307 || LA122_0 == 310 || LA122_0 == 317
                            || LA122_0 == 323 || LA122_0 == 326 || LA122_0 >= 330 && LA122_0 <= 331 || LA122_0 == 339
                            || LA122_0 >= 342 && LA122_0 <= 343 || LA122_0 >= 355 && LA122_0 <= 356 || LA122_0 == 358
                            || LA122_0 >= 361 && LA122_0 <= 366 || LA122_0 == 368 || LA122_0 == 370 || LA122_0 == 374
                            || LA122_0 == 612 || LA122_0 == 618 || LA122_0 == 622 || LA122_0 == 710 || LA122_0 == 714
                            || LA122_0 >= 738 && LA122_0 <= 739) {
                        alt122 = 1;
                    }
                    switch (alt122) {
                        case 1:
                        {
                            pushFollow(FOLLOW_exprSingleIntoList_in_exprIntoList10539);
                            exprSingleIntoList(theList);
                            state._fsp--;
                        }
                        break;

                        default :
                        if (cnt122 >= 1) break loop122;
                        EarlyExitException eee = new EarlyExitException(114, input);
                        throw eee;
                    }
                    cnt122++;
                } //end loop122

                match(input, 3, null);
            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return;
    }
    // $ANTLR end exprIntoList


    // $ANTLR start constructor
    public final Expression constructor() throws RecognitionException {
        Expression result = null;

        Expression directConstructor185 = null;
        Expression computedConstructor186 = null;

        try {
            int alt123 = 2;
            int LA123_0 = input.LA(1);

            if ((LA123_0>=285 && LA123_0<=286)||LA123_0==288) {
                alt123 = 1;
            }
            else if ((LA123_0>=264 && LA123_0<=266)||LA123_0==268||(LA123_0>=270 && LA123_0<=271)||LA123_0==710) {
                alt123 = 2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 115, 0, input);
                throw nvae;
            }
            switch (alt123) {
                case 1:
                    {
                        pushFollow(FOLLOW_directConstructor_in_constructor10574);
                        directConstructor185 = directConstructor();
                        state._fsp--;

                        result = directConstructor185;
                    }
                    break;
                case 2:
                    {
                        pushFollow(FOLLOW_computedConstructor_in_constructor10588);
                        computedConstructor186 = computedConstructor();
                        state._fsp--;

                        result = computedConstructor186;
                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end constructor


    // $ANTLR start directConstructor
    public final Expression directConstructor() throws RecognitionException {
        Expression result = null;

        Expression dirCommentConstructor187 = null;
        Expression dirElemConstructor188 = null;
        Expression dirPIConstructor189 = null;

        try {
            int alt124 = 3;
            switch (input.LA(1)) {
                case 285:
                    alt124 = 1;
                    break;
                case 286:
                    alt124 = 2;
                    break;
                case 288:
                    alt124 = 3;
                    break;
                default:
                    NoViableAltException nvae =
                            new NoViableAltException("", 116, 0, input);
                    throw nvae;
            }
            switch (alt124) {
                case 1:
                {
                    pushFollow(FOLLOW_dirCommentConstructor_in_directConstructor10619);
                    dirCommentConstructor187 = dirCommentConstructor();
                    state._fsp--;

                    result = dirCommentConstructor187;
                }
                break;
                case 2:
                {
                    pushFollow(FOLLOW_dirElemConstructor_in_directConstructor10631);
                    dirElemConstructor188 = dirElemConstructor();
                    state._fsp--;

                    result = dirElemConstructor188;
                }
                break;
                case 3:
                {
                    pushFollow(FOLLOW_dirPIConstructor_in_directConstructor10646);
                    dirPIConstructor189 = dirPIConstructor();
                    state._fsp--;

                    result = dirPIConstructor189;
                }
                break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end directConstructor


    // $ANTLR start dirElemConstructor
    public final Expression dirElemConstructor() throws RecognitionException {
        Expression result = null;

        XQueryAST dec=null;
        qName_return qName190 = null;
        int dirAttributeList191 = 0;

        boolean noError = true;

        LinkedHashMap<QNameToken, Expression> map = new LinkedHashMap<>();
        List<Expression> parms = new ArrayList<Expression>();
        List<Boolean> needsCursorList = new ArrayList<Boolean>();

        try {
            dec = (XQueryAST) match(input,286,FOLLOW_DIR_ELEM_CONSTRUCTOR_in_dirElemConstructor10688);
            match(input, 2, null);
            pushFollow(FOLLOW_qName_in_dirElemConstructor10692);
            qName190 = qName();
            state._fsp--;

            // optional attribute list
            int alt132 = 2;
            int LA132_0 = input.LA(1);

            if ((LA132_0==282)) {
                alt132 = 1;
            }
            switch (alt132) {
                case 1:
                {
                    pushFollow(FOLLOW_dirAttributeList_in_dirElemConstructor10711);
                    dirAttributeList191 = dirAttributeList(map);
                    state._fsp--;
                }
                break;
            }

            // the element name comes first in the constructor's arguments
            String elemName = qName190 != null ? qName190.result : null;
            try {
                QNameToken elemQName = currentContext().getNamespaceContext().resolveQName(elemName);
                parms.add(new ConstantExpression(currentContext(), elemQName));
                needsCursorList.add(Boolean.valueOf(true));
            }
            catch (XQueryException e) {
                reportRecoverableError(qName190 != null ? (XQueryAST)qName190.start : null,
                                       addSourceLocationTo(e, qName190 != null ? (XQueryAST)qName190.start : null));
                noError = false;
            }

            // followed by the attributes
            Collection<Expression> attributes = map.values();
            parms.addAll(attributes);
            int attributeCount = attributes.size();
            for (int k = 0; k < attributeCount; k++) {
                needsCursorList.add(Boolean.valueOf(true));
            }

            // optional element content
            int alt133 = 2;
            int LA133_0 = input.LA(1);

            if ((LA133_0==287)) {
                alt133 = 1;
            }
            switch (alt133) {
                case 1:
                {
                    pushFollow(FOLLOW_dirElemContent_in_dirElemConstructor10747);
                    dirElemContent(parms, needsCursorList);
                    state._fsp--;
                }
                break;
            }

            // optional end tag name
            int alt134 = 2;
            int LA134_0 = input.LA(1);

            if ((LA134_0==145)) {
                alt134 = 1;
            }
            switch (alt134) {
                case 1:
                {
                    pushFollow(FOLLOW_qName_in_dirElemConstructor10757);
                    qName();
                    state._fsp--;
                }
                break;
            }

            match(input, 3, null);

            // If error during compilation, return an expression that contains a
            // CompileErrorExpression, but do not compile the node construction.

            Expression nodeConstructor;
            if (noError) {
                nodeConstructor = new NodeConstructor(currentContext(), parms, '\u0001', false, needsCursorList);
            }
            else {
                nodeConstructor = createCompileErrorExpression(parms);
            }

            if (dirAttributeList191 > 0)
                popContext();

            result = nodeConstructor;
            setExprAndLoc(dec, result);
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end dirElemConstructor


    public final int dirAttributeList(LinkedHashMap<QNameToken, Expression> mapOfAtts) throws RecognitionException {
        int numberOfNamespaces = 0;

        try {
            {
            // 282: DIR_ATTRIBUTE_LIST
            match(input,282,FOLLOW_DIR_ATTRIBUTE_LIST_in_dirAttributeList10806);

            // 2: DOWN, 3: UP
            if ( input.LA(1)==2 ) {
                // Children follow only when the list is non-empty. An element without attributes
                // is the bare DIR_ATTRIBUTE_LIST node.
                match(input, 2, null);
                {
                loop55:
                do {
                    int alt55=2;
                    int LA55_0 = input.LA(1);

                    // 283: DIR_ATTRIBUTE_NAMESPACE
                    if ( (LA55_0==283) ) {
                        alt55=1;
                    }


                    switch (alt55) {
                case 1 :
                    {
                    pushFollow(FOLLOW_dirAttributeNamespace_in_dirAttributeList10817);
                    dirAttributeNamespace(numberOfNamespaces);

                    // Pops the follow set pushed before the call. Every pushFollow must be paired
                    // with this decrement.
                    state._fsp--;

                    // Incremented after each call and passed in as the index, so only the first
                    // call sees 0.
                    numberOfNamespaces++;
                    }
                    break;

                default :
                    break loop55;
                }
                } while (true);
                }

                {
                // Regular attributes are read only after all namespace declarations, so their
                // QNames resolve against the context those declarations filled.
                loop56:
                do {
                    int alt56=2;
                    int LA56_0 = input.LA(1);

                    // 281: DIR_ATTRIBUTE
                    if ( (LA56_0==281) ) {
                        alt56=1;
                    }


                    switch (alt56) {
                case 1 :
                    {
                    pushFollow(FOLLOW_dirAttribute_in_dirAttributeList10833);
                    dirAttribute(mapOfAtts);

                    state._fsp--;
                    }
                    break;

                default :
                    break loop56;
                }
                } while (true);
                }

                match(input, 3, null);
            }

            }

        }
        catch (RecognitionException rex) {
            // Recognition errors are reported and recovered here instead of being propagated, so
            // the count gathered so far is still returned.
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        // Counts the declarations matched, including ones that reported an error.
        return numberOfNamespaces;
    }

    /**
     * Handles one namespace declaration attribute; i is its index among the element's
     * declarations. A declaration that fails a check is reported as recoverable and not added, and
     * parsing continues.
     */
    public final void dirAttributeNamespace(int i) throws RecognitionException {
        XQueryAST DIR_ATTRIBUTE_NAMESPACE3=null;
        qName_return qName4 = null;

        dirAttributeValue_return dirAttributeValue5 = null;

        try {
            {
            // 283: DIR_ATTRIBUTE_NAMESPACE
            DIR_ATTRIBUTE_NAMESPACE3=(XQueryAST)match(input,283,FOLLOW_DIR_ATTRIBUTE_NAMESPACE_in_dirAttributeNamespace10873);

            match(input, 2, null);
            pushFollow(FOLLOW_qName_in_dirAttributeNamespace10877);
            qName4=qName();

            state._fsp--;


            pushFollow(FOLLOW_dirAttributeValue_in_dirAttributeNamespace10881);
            dirAttributeValue5=dirAttributeValue(true);

            state._fsp--;


            match(input, 3, null);


            // Only the first declaration (index 0) pushes a new context, so every namespace
            // declared on one element lands in the same scope. Attributes parsed afterwards
            // resolve their names against it.
            if(i == 0)//if it's the first namespace in the list of namespaces
            {
                pushContext(true);
            }

                String sName = qName4!=null?qName4.result:null;
                List<Pair<Expression, Boolean>> lst = dirAttributeValue5!=null?dirAttributeValue5.result:null;

                String sPrefix = CompilerTools.extractPrefixFromQName(sName);
                String sLocal = CompilerTools.extractLocalFromQName(sName);
                boolean bViolation = false;
                String sNS = null;

                // An empty value gives the empty URI. Otherwise the value must be exactly one
                // literal part (flag true) whose constant token has kind 1025. Any enclosed
                // expression or mixed content is reported as NS_DECL_ATTR_NOT_STRING.
                if(lst.isEmpty())
                    sNS = "";
                else
                if(lst.size() == 1 && ((Boolean)lst.get(0).second()).booleanValue()) {
                    ConstantExpression cexpr = (ConstantExpression)lst.get(0).first();
                    oracle.xml.xquery.tokens.Token tVal = cexpr.getValue();
                    if(tVal.getKind() == 1025)
                        sNS = ((UntypedAtomicToken)tVal).getStringValue();
                    else {
                        reportRecoverableError(DIR_ATTRIBUTE_NAMESPACE3, addSourceLocationTo(XQueryStaticException.NS_DECL_ATTR_NOT_STRING.create(), DIR_ATTRIBUTE_NAMESPACE3));
                        bViolation = true;
                    }
                } else {
                    reportRecoverableError(DIR_ATTRIBUTE_NAMESPACE3, addSourceLocationTo(XQueryStaticException.NS_DECL_ATTR_NOT_STRING.create(), DIR_ATTRIBUTE_NAMESPACE3));
                    bViolation = true;
                }
                // bViolation is tested first so sNS.isEmpty() is reached only when sNS was
                // assigned above. A prefixed declaration may not bind the empty namespace:
                // xmlns:p="" is reported, while an unprefixed xmlns="" passes and is added with an
                // empty URI.
                if(!bViolation && sPrefix != null && sNS.isEmpty()) {

                    reportRecoverableError(dirAttributeValue5!=null?((XQueryAST)(XQueryAST)dirAttributeValue5.getStart()):null, addSourceLocationTo(XQueryStaticException.EMPTY_NAMESPACE_DECL.create(sLocal), dirAttributeValue5!=null?((XQueryAST)(XQueryAST)dirAttributeValue5.getStart()):null));

                    bViolation = true;
                }
                // Reserved bindings: the local name xml must bind the XML namespace and no other
                // name may bind it. The name xmlns may not carry a prefix, and the xmlns namespace
                // URI may never be bound. Each check runs only when the earlier ones passed, so
                // one declaration reports at most one error.
                if(!bViolation)
                    if("xml".equals(sLocal) && !"http://www.w3.org/XML/1998/namespace".equals(sNS)
                    || !"xml".equals(sLocal) && "http://www.w3.org/XML/1998/namespace".equals(sNS)
                    || "xmlns".equals(sLocal) && sPrefix != null
                    || "http://www.w3.org/2000/xmlns/".equals(sNS))
                    {
                        reportRecoverableError(DIR_ATTRIBUTE_NAMESPACE3, XQueryStaticException.XML_NS_PFX_REDEF.create(createLocation(DIR_ATTRIBUTE_NAMESPACE3), new Object[0]));
                        bViolation = true;
                    }
                if(!bViolation)
                {
                    // For a prefixed name such as xmlns:p the declared prefix is the local part p.
                    // An unprefixed name keeps a null prefix, and null is the key looked up and
                    // added.
                    if(sPrefix != null)
                        sPrefix = sLocal;

                    // A prefix that getNamespaceLocal already finds in the current context is
                    // reported as DUP_NS_ATTS_DECL, and the first binding is kept.
                    if(currentContext().getNamespaceContext().getNamespaceLocal(sPrefix) == null)
                        currentContext().getNamespaceContext().addNamespace(sPrefix, sNS);
                    else
                        reportRecoverableError(qName4!=null?((XQueryAST)(XQueryAST)qName4.getStart()):null, XQueryStaticException.DUP_NS_ATTS_DECL.create(createLocation(qName4!=null?((XQueryAST)(XQueryAST)qName4.getStart()):null), new Object[] {
                            sName
                        }));

                }

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return;
    }

    /**
     * Builds an attribute constructor from one DIR_ATTRIBUTE subtree and stores it in mapOfAtts
     * under its resolved QName.
     */
    public final void dirAttribute(LinkedHashMap<QNameToken, Expression> mapOfAtts) throws RecognitionException {
        XQueryAST DIR_ATTRIBUTE6=null;
        qName_return qName7 = null;

        dirAttributeValue_return dirAttributeValue8 = null;

        try {
            {
            // 281: DIR_ATTRIBUTE
            DIR_ATTRIBUTE6=(XQueryAST)match(input,281,FOLLOW_DIR_ATTRIBUTE_in_dirAttribute10922);

            match(input, 2, null);
            pushFollow(FOLLOW_qName_in_dirAttribute10926);
            qName7=qName();

            state._fsp--;


            pushFollow(FOLLOW_dirAttributeValue_in_dirAttribute10930);
            dirAttributeValue8=dirAttributeValue(false);

            state._fsp--;


            match(input, 3, null);


                List<Pair<Expression, Boolean>> lstVal = dirAttributeValue8!=null?dirAttributeValue8.result:null;
                String sQName = qName7!=null?qName7.result:null;
                QNameToken tQName;
                try
                {
                    // If the name cannot be resolved, a recoverable error is reported and a QName
                    // is built from the raw text. The attribute is still added to the map.
                    tQName = currentContext().getNamespaceContext().resolveQName(sQName, null);
                }
                catch(XQueryException e)
                {
                    tQName = currentContext().getTokenFactory().createQName(sQName);
                    reportRecoverableError(qName7!=null?(XQueryAST)qName7.getStart():null, addSourceLocationTo(e, qName7!=null?(XQueryAST)qName7.getStart():null));
                }

                // A duplicate is reported, but the put below still replaces the earlier entry.
                // LinkedHashMap keeps the original insertion position for a replaced key.
                if(mapOfAtts.containsKey(tQName))
                {
                    XQueryException e = XQueryStaticException.DUP_ATTR_NAME.create(tQName.serialize());
                    reportRecoverableError(qName7!=null?(XQueryAST)qName7.getStart():null, addSourceLocationTo(e, qName7!=null?(XQueryAST)qName7.getStart():null));
                }

                int l = lstVal.size();


                List<Expression> lstElems = new ArrayList<Expression>(l);
                List<Boolean> lstBoolean = new ArrayList<Boolean>(l);


                // The attribute name goes first as a constant flagged true, so the value parts
                // always start at index 1 in both lists.
                ConstantExpression cexpr = new ConstantExpression(currentContext(), tQName);


                setExprAndLoc(qName7!=null?(XQueryAST)qName7.getStart():null, cexpr);


                lstElems.add(cexpr);
                lstBoolean.add(Boolean.valueOf(true));


                Pair<Expression, Boolean> pexpr;


                // The update clause adds each flag after the body adds its expression, which keeps
                // the two lists index-aligned. For name a with value "x{1}": elements [a, "x",
                // expr], flags [true, true, false].
                for(Iterator<Pair<Expression, Boolean>> it = lstVal.iterator();

                it.hasNext(); lstBoolean.add((Boolean)pexpr.second()))
                {

                    pexpr = it.next();

                    lstElems.add(pexpr.first());
                }


                NodeConstructor nc = new NodeConstructor(currentContext(), lstElems, (char)2, false, lstBoolean);


                setExprAndLoc(DIR_ATTRIBUTE6, nc);


                mapOfAtts.put(tQName, nc);

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return;
    }

    public static class dirAttributeValue_return extends TreeRuleReturnScope {
        public List<Pair<Expression, Boolean>> result;

    };

    /**
     * Returns the parts of one attribute value as pairs, flagged true for literal text and false
     * for an enclosed expression.
     */
    public final dirAttributeValue_return dirAttributeValue(boolean isNamespaceDecl) throws RecognitionException {
        dirAttributeValue_return retval = new dirAttributeValue_return();
        retval.start = input.LT(1);

        List<Pair<Expression, Boolean>> attrValueContent10 = null;


        // Defaults to an empty list, so a value with no children returns empty rather than null.
        // dirAttributeNamespace reads an empty list as the empty URI.
        retval.result = new ArrayList<Pair<Expression, Boolean>>(0);
        try {
            {
            // 284: DIR_ATTR_VALUE
            match(input,284,FOLLOW_DIR_ATTR_VALUE_in_dirAttributeValue10971);


            if ( input.LA(1)==2 ) {
                match(input, 2, null);
                pushFollow(FOLLOW_attrValueContent_in_dirAttributeValue10976);
                attrValueContent10=attrValueContent(isNamespaceDecl);

                state._fsp--;


                retval.result = attrValueContent10;


                match(input, 3, null);
            }

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return retval;
    }

    /**
     * Collects attribute value parts in source order. Each character sequence becomes one
     * untypedAtomic constant flagged true, and each enclosed expression is flagged false.
     */
    public final List<Pair<Expression, Boolean>> attrValueContent(boolean isNamespaceDeclaration) throws RecognitionException {
        enclosedExpr_return enclosedExpr12 = null;
        commonContentCharSeq_return commonContentCharSeq13 = null;


        String seq = null;

        List sourceLocationList = new ArrayList();
        List chars = new ArrayList();


        try {
            {
            loop57:
            do {
                // 3 is the exit alternative, taken for anything other than a character sequence or
                // an enclosed expression.
                int alt57=3;

                // 275: character sequence, 293: enclosed expression
                switch ( input.LA(1) ) {
                case 275:
                alt57=2;
                break;
                case 293:
                alt57=1;
                break;

                default:
                break;
                }


                switch (alt57) {
            case 1 :
                {
                pushFollow(FOLLOW_enclosedExpr_in_attrValueContent11024);
                enclosedExpr12=enclosedExpr();

                state._fsp--;


                Expression expr;

                expr = enclosedExpr12!=null?enclosedExpr12.result:null;

                // An enclosed expression that yields null adds nothing.
                if(expr != null)
                    chars.add(Pair.of(expr, Boolean.valueOf(false)));

                }
                break;
            case 2 :
                {
                pushFollow(FOLLOW_commonContentCharSeq_in_attrValueContent11061);
                commonContentCharSeq13=commonContentCharSeq(sourceLocationList);

                state._fsp--;


                seq = normalizeAttributeValue(commonContentCharSeq13!=null?commonContentCharSeq13.chars:null, commonContentCharSeq13!=null?commonContentCharSeq13.isWhitespace:null);


                // Namespace declarations never raise this warning. The location is entry 0 of
                // sourceLocationList, which is shared across the whole value, so it always points
                // at the first character sequence.
                if(!isNamespaceDeclaration && warnUntypedAtomicInNodeConstr())
                    XQueryTypeWarning.UNTYPED_ATOMIC_IN_NODE_CONSTRUCTOR.raise(m_origCtx.getWarningListener(), (XQuerySourceLocation)sourceLocationList.get(0));


                chars.add(Pair.of(new ConstantExpression(currentContext(), m_origCtx.getTokenFactory().createUntypedAtomic(seq)), Boolean.valueOf(true)));

                }
                break;

            default :
                break loop57;
            }
            } while (true);

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return chars;
    }

    public static class commonContentCharSeq_return extends TreeRuleReturnScope {
        public List<String> chars;
        public List<Boolean> isWhitespace;

    };

    /**
     * Reads one CHAR_SEQ subtree into two parallel lists: the text of each CHAR or CHAR_REF child
     * and whether that child is whitespace. At least one child is required; otherwise
     * EarlyExitException is thrown.
     */
    public final commonContentCharSeq_return commonContentCharSeq(List<XQuerySourceLocation> sourceLocationList) throws RecognitionException {
        commonContentCharSeq_return retval = new commonContentCharSeq_return();
        retval.start = input.LT(1);

        XQueryAST t=null;


        retval.chars = new ArrayList<String>();
        retval.isWhitespace = new ArrayList<Boolean>();


        boolean space = false;


        try {
            {
            // 275: CHAR_SEQ
            match(input,275,FOLLOW_CHAR_SEQ_in_commonContentCharSeq11124);

            match(input, 2, null);
            {
            int cnt58=0;
            loop58:
            do {
                int alt58=2;
                int LA58_0 = input.LA(1);

                // 34: CHAR, 37: CHAR_REF
                if ( LA58_0==34 || LA58_0==37 ) {
                    alt58=1;
                }


                switch (alt58) {
            case 1 :
                {

                int alt59;

                switch ( input.LA(1) ) {
                case 34:
                alt59=2;
                break;
                case 37:
                alt59=1;
                break;

                default:
                    throw new NoViableAltException("", 123, 0, input);
                }


                switch (alt59) {
            case 1 :
                {

                t=(XQueryAST)match(input,37,FOLLOW_CHAR_REF_in_commonContentCharSeq11174);

                // A character reference never counts as whitespace, so under boundary-space
                // stripping a sequence that holds one is always kept.
                space = false;

                }
                break;
            case 2 :
                {

                t=(XQueryAST)match(input,34,FOLLOW_CHAR_in_commonContentCharSeq11198);

                space = StringTools.onlyWhites(t!=null?t.getText():null);

                }
                break;

            }


                retval.chars.add(t!=null?t.getText():null);


                retval.isWhitespace.add(Boolean.valueOf(space));


                // Only the first location is recorded, and only when the warning is enabled.
                // Callers read it as entry 0.
                if(warnUntypedAtomicInNodeConstr() && sourceLocationList.size() == 0)
                    sourceLocationList.add(createLocation(t));

                }
                break;

                default :

                    // The loop may exit only after at least one child.
                    if ( cnt58 >= 1 ) break loop58;


                EarlyExitException eee =
                new EarlyExitException(124, input);
                throw eee;
            }
            cnt58++;
            } while (true);


            match(input, 3, null);
            }

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return retval;
    }

    /**
     * Appends the element's content expressions to elemContent. Items added at the end of the loop
     * get a matching flag in fromComputed: true for text, CDATA and direct constructors, false for
     * enclosed expressions.
     */
    public final void dirElemContent(List<Expression> elemContent, List<Boolean> fromComputed) throws RecognitionException {
        commonContentCharSeq_return commonContentCharSeq16 = null;

        Expression cDataSection17 = null;

        Expression directConstructor18 = null;

        enclosedExpr_return enclosedExpr19 = null;

        boolean f = false;
        ConstantExpression cexpr = null;
        Expression cons = null;
        List sourceLocationList = new ArrayList();
        Expression whitespaceExpr = null;

        DirElemContentState prevType = DirElemContentState.DEFAULT;
        try {
            {
            // 287: DIR_ELEM_CONTENT
            match(input,287,FOLLOW_DIR_ELEM_CONTENT_in_dirElemContent11298);


            if ( input.LA(1)==2 ) {
                match(input, 2, null);
                {
                loop60:
                do {
                    int alt60=2;
                    int LA60_0 = input.LA(1);

                    // 275: character sequence, 261: CDATA section,
                    // 285, 286, 288: direct constructors, 293: enclosed expression
                    if ( (LA60_0==275||LA60_0==261||(LA60_0>=285 && LA60_0<=286)||LA60_0==293||LA60_0==288) ) {
                        alt60=1;
                    }


                    switch (alt60) {
                case 1 :
                    {

                    int alt61;

                    switch ( input.LA(1) ) {
                    case 285:
                    case 286:
                    case 288:
                    alt61=3;
                    break;
                    case 275:
                    alt61=1;
                    break;
                    case 261:
                    alt61=2;
                    break;
                    case 293:
                    alt61=4;
                    break;

                    default:
                        throw new NoViableAltException("", 125, 0, input);
                    }


                    switch (alt61) {
                case 1 :
                    {
                    pushFollow(FOLLOW_commonContentCharSeq_in_dirElemContent11359);
                    commonContentCharSeq16=commonContentCharSeq(sourceLocationList);

                    state._fsp--;


                    // All child texts are joined into one untypedAtomic constant wrapped in a
                    // single NodeConstructor.
                    String s = concat(commonContentCharSeq16!=null?commonContentCharSeq16.chars:null);


                    // Raised for every character sequence, always with the location of the first
                    // sequence recorded in this element's content.
                    if(warnUntypedAtomicInNodeConstr())
                        XQueryTypeWarning.UNTYPED_ATOMIC_IN_NODE_CONSTRUCTOR.raise(m_origCtx.getWarningListener(), (XQuerySourceLocation)sourceLocationList.get(0));


                    cexpr = new ConstantExpression(currentContext(), m_origCtx.getTokenFactory().createUntypedAtomic(s));


                    List lst = new ArrayList(1);
                    lst.add(cexpr);


                    cons = new NodeConstructor(currentContext(), lst, (char)5);


                    f = true;


                    // Under STRIP, a whitespace-only sequence is held in whitespaceExpr instead of
                    // being added. A sequence right after a CDATA section is never held, so
                    // whitespace following CDATA is kept.
                    if(m_origCtx.getBoundarySpacePolicy() == BoundarySpacePolicy.STRIP &&
                       prevType != DirElemContentState.CDATA &&
                       allTrue(commonContentCharSeq16!=null?commonContentCharSeq16.isWhitespace:null))
                    {

                        whitespaceExpr = cons;
                        cons = null;
                        prevType = DirElemContentState.WHITESPACE;
                    } else
                    {

                        prevType = DirElemContentState.DEFAULT;
                    }

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_cDataSection_in_dirElemContent11400);
                    cDataSection17=cDataSection();

                    state._fsp--;


                    cons = cDataSection17;
                    f = true;

                    // Held whitespace survives only when a CDATA section follows directly; it is
                    // added ahead of the section. Any other next item, or the end of content,
                    // drops it. For example, <a> {1} </a> keeps just the enclosed expression.
                    if(prevType == DirElemContentState.WHITESPACE)
                    {
                        elemContent.add(whitespaceExpr);
                        fromComputed.add(Boolean.TRUE);
                    }

                    whitespaceExpr = cons;
                    prevType = DirElemContentState.CDATA;

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_directConstructor_in_dirElemContent11422);
                    directConstructor18=directConstructor();

                    state._fsp--;


                    cons = directConstructor18;
                    f = true;


                    prevType = DirElemContentState.DEFAULT;
                    }
                    break;
                case 4 :
                    {
                    pushFollow(FOLLOW_enclosedExpr_in_dirElemContent11444);
                    enclosedExpr19=enclosedExpr();

                    state._fsp--;


                    cons = enclosedExpr19!=null?enclosedExpr19.result:null;
                    f = false;


                    prevType = DirElemContentState.DEFAULT;
                    }
                    break;

                }


                    // Null when the sequence was held back as whitespace or the enclosed
                    // expression produced nothing. Such items add to neither list.
                    if(cons != null)
                    {

                        elemContent.add(cons);
                        fromComputed.add(Boolean.valueOf(f));
                    }

                    }
                    break;

                default :
                    break loop60;
                }
                } while (true);
                }


                match(input, 3, null);
            }

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return ;
    }

    /**
     * Builds a constructor from a direct comment. The token text goes through getDirCommentValue,
     * and the result becomes one string constant paired with the one-element flag list
     * BOOLEAN_LIST_1_TRUE.
     */
    public final Expression dirCommentConstructor() throws RecognitionException {
        Expression expr = null;
        XQueryAST DIR_COMMENT_CONSTRUCTOR20=null;


        try {
            {
            // 285: DIR_COMMENT_CONSTRUCTOR
            DIR_COMMENT_CONSTRUCTOR20=(XQueryAST)match(input,285,FOLLOW_DIR_COMMENT_CONSTRUCTOR_in_dirCommentConstructor11518);


            String lit = DIR_COMMENT_CONSTRUCTOR20.getText();
            lit = XQueryParserBase.getDirCommentValue(lit);


            List lstElems = CollectionTools.newList(new ConstantExpression(currentContext(), m_origCtx.getTokenFactory().createString(lit)));


            NodeConstructor cons = new NodeConstructor(currentContext(), lstElems, (char)4, false, CompilerConstants.BOOLEAN_LIST_1_TRUE);


            setExprAndLoc(DIR_COMMENT_CONSTRUCTOR20, cons);


            expr = cons;

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return expr;
    }


    /**
     * Follow sets used by pushFollow for error recovery. Each is tied to the grammar position in
     * its name and must change with it.
     */
    public static final BitSet FOLLOW_DIR_ATTRIBUTE_LIST_in_dirAttributeList10806 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Allows bit 3 or types 281 and 283 (word 4, bits 25 and 27).
     */
    public static final BitSet FOLLOW_dirAttributeNamespace_in_dirAttributeList10817 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x000000000a000000L});
    /**
     * After a plain attribute, only type 281 remains besides bit 3, so type 283 is accepted only
     * after namespace declarations.
     */
    public static final BitSet FOLLOW_dirAttribute_in_dirAttributeList10833 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000002000000L});
    public static final BitSet FOLLOW_DIR_ATTRIBUTE_NAMESPACE_in_dirAttributeNamespace10873 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * 0x10000000 in word 4 is bit 28, type 284, so a namespace declaration must have its value
     * next. The set after qName in dirAttribute is the same.
     */
    public static final BitSet FOLLOW_qName_in_dirAttributeNamespace10877 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000010000000L});
    public static final BitSet FOLLOW_dirAttributeValue_in_dirAttributeNamespace10881 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_DIR_ATTRIBUTE_in_dirAttribute10922 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_qName_in_dirAttribute10926 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000010000000L});
    public static final BitSet FOLLOW_dirAttributeValue_in_dirAttribute10930 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_DIR_ATTR_VALUE_in_dirAttributeValue10971 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_attrValueContent_in_dirAttributeValue10976 = new BitSet(new long[]{0x0000000000000008L});
    /**
     * Allows bit 1 or types 275 and 293 (word 4, bits 19 and 37). The set after
     * commonContentCharSeq is equal, so the two content kinds can alternate in any order.
     */
    public static final BitSet FOLLOW_enclosedExpr_in_attrValueContent11024 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000080000L});
    public static final BitSet FOLLOW_commonContentCharSeq_in_attrValueContent11061 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000080000L});
    public static final BitSet FOLLOW_CHAR_SEQ_in_commonContentCharSeq11124 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * 0x2400000008 sets bits 3, 34 and 37, so CHAR_REF may be followed by type 34, type 37 or type
     * 3. The set after CHAR is the same.
     */
    public static final BitSet FOLLOW_CHAR_REF_in_commonContentCharSeq11174 = new BitSet(new long[]{0x0000002400000008L});
    public static final BitSet FOLLOW_CHAR_in_commonContentCharSeq11198 = new BitSet(new long[]{0x0000002400000008L});
    public static final BitSet FOLLOW_DIR_ELEM_CONTENT_in_dirElemContent11298 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Word 4 value 0x2160080020 sets bits 5, 19, 29, 30, 32 and 37, which are types 261, 275, 285,
     * 286, 288 and 293, alongside bit 3. All four content sets in dirElemContent are identical, so
     * whichever piece matched, any piece may come next.
     */
    public static final BitSet FOLLOW_commonContentCharSeq_in_dirElemContent11359 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_cDataSection_in_dirElemContent11400 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_directConstructor_in_dirElemContent11422 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_enclosedExpr_in_dirElemContent11444 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_DIR_COMMENT_CONSTRUCTOR_in_dirCommentConstructor11518 = new BitSet(new long[]{0x0000000000000002L});

/**
 * Tree walker that compiles the XQuery syntax tree into compiler expressions.
 */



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
    /**
     * 0x800 in word 4 is bit 11, type 267. The set after expr is the same, so a name given either
     * way is followed by the same choice.
     */
    public static final BitSet FOLLOW_qNameResolve_in_compElemConstructor11846 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000800L});
    public static final BitSet FOLLOW_expr_in_compElemConstructor11883 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000800L});
    public static final BitSet FOLLOW_compElemBody_in_compElemConstructor11932 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COMP_ELEM_BODY_in_compElemBody11987 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_compElemBody11993 = new BitSet(new long[]{0x0000000000000008L});
  /**
   * Each word i of the long array holds token types 64*i to 64*i+63, and bit j stands for type
   * 64*i+j. In the ANTLR runtime, type 1 ends a rule, and types 2 and 3 are the DOWN and UP
   * markers of a tree node. So 0x2, 0x4 and 0x8 in word 0 mean "rule may end", "children follow"
   * and "node closes". A set of only 0x4 after a node token says that node must have children.
   * These are static instances that every parse reads, so an in-place change would reach all of
   * them.
   */
  public static final BitSet FOLLOW_COMP_NAMESPACE_CONSTRUCTOR_in_compNamespaceConstructor12029 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * Besides UP, this set allows two other types, 64*3+54 = 246 and 64*4+40 = 296, so more children
   * may follow the name. The same five words recur at 14, 16 and 17.
   */
  public static final BitSet FOLLOW_ncName_in_compNamespaceConstructor12031 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_expr_in_compNamespaceConstructor12034 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_COMP_ATTR_CONSTRUCTOR_in_compAttrConstructor12078 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_qNameResolve_in_compAttrConstructor12096 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
  /**
   * The numeric suffix only tells apart matches of one element within a rule, as with expr here
   * and at 18. Names must stay unique within the class.
   */
  public static final BitSet FOLLOW_expr_in_compAttrConstructor12133 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
  /**
   * Only UP follows, so this expr is the last child of the node.
   */
  public static final BitSet FOLLOW_expr_in_compAttrConstructor12182 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COMP_TEXT_CONSTRUCTOR_in_compTextConstructor12234 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprIntoList_in_compTextConstructor12237 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COMP_COMMENT_CONSTRUCTOR_in_compCommentConstructor12281 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_compCommentConstructor12285 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_COMP_PI_CONSTRUCTOR_in_compPIConstructor12326 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * The one extra bit is type 64*4+13 = 269, the only token besides UP that may follow the target
   * name. The set at 25 is the same, so the name and expression alternatives reach the same
   * optional child.
   */
  public static final BitSet FOLLOW_ncName_in_compPIConstructor12344 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000002000L});
  public static final BitSet FOLLOW_expr_in_compPIConstructor12380 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000002000L});
  public static final BitSet FOLLOW_compPIBody_in_compPIConstructor12429 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_COMP_PI_BODY_in_compPIBody12483 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_expr_in_compPIBody12487 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_SINGLE_TYPE_in_singleType12526 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * Word 1 bit 63 (type 127) lets one token follow the type before the node closes. The same bit
   * follows qNameResolve in elementTest2 at 116.
   */
  public static final BitSet FOLLOW_simpleType_in_singleType12530 = new BitSet(new long[]{0x0000000000000008L,0x8000000000000000L});
  public static final BitSet FOLLOW_OI_QUESTION_in_singleType12535 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_TYPE_DECLARATION_in_typeDeclaration12576 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_sequenceType_in_typeDeclaration12580 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_SEQUENCE_TYPE_in_sequenceType12613 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * Bits 62 and 63 of word 1 and bit 0 of word 2 add types 126, 127 and 128 beside UP, so three
   * tokens may follow the item type. occurrenceIndicator at 38 to 40 matches three alternatives.
   */
  public static final BitSet FOLLOW_itemType_in_sequenceType12631 = new BitSet(new long[]{0x0000000000000008L,0xC000000000000000L,0x0000000000000001L});
  public static final BitSet FOLLOW_occurrenceIndicator_in_sequenceType12636 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_EMPTY_in_sequenceType12674 = new BitSet(new long[]{0x0000000000000008L});
  /**
   * 0x2 alone means nothing more is matched inside the rule, so the caller's set decides what
   * comes next.
   */
  public static final BitSet FOLLOW_OI_PLUS_in_occurrenceIndicator12744 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_OI_QUESTION_in_occurrenceIndicator12760 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_OI_STAR_in_occurrenceIndicator12772 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_simpleType_in_itemType12807 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_kindTestType_in_itemType12825 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_ITEM_TYPE_in_itemType12841 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_functionTestType_in_itemType12859 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_parenthesizedType_in_itemType12871 = new BitSet(new long[]{0x0000000000000002L});
  /**
   * Type 64*2+17 = 145 beside rule end makes the name optional. This bit also follows the names
   * and wildcards in the attribute and element tests from 91 on, ahead of attributeTest2 or
   * elementTest2.
   */
  public static final BitSet FOLLOW_CHANGED_ELEMENT_in_itemType12887 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_elementName_in_itemType12892 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_qNameResolve_in_simpleType12930 = new BitSet(new long[]{0x0000000000000002L});

    public final Expression compPIConstructor() throws RecognitionException {
        XQueryAST pi = null;
        Expression expr = null;
        Expression compPIBody = null;
        List contentList = new ArrayList(2);
        List exprFlags = new ArrayList(2);
        NodeConstructor aNodeConstructor = null;
        try {
            pi = (XQueryAST) match(this.input, 270, FOLLOW_COMP_PI_CONSTRUCTOR_in_compPIConstructor12326);
            match(this.input, 2, null);
            int alt135 = 2;
            switch (this.input.LA(1)) {
                case 145:
                    alt135 = 1;
                    break;
                case 246:
                case 296:
                    alt135 = 2;
                    break;
                default:
                    NoViableAltException nvae = new NoViableAltException("", 135, 0, this.input);
                    throw nvae;
            }
            switch (alt135) {
                case 1:
                    pushFollow(FOLLOW_ncName_in_compPIConstructor12344);
                    ncName_return ncN = ncName();
                    this.state._fsp--;
                    contentList.add(new ConstantExpression(currentContext(), currentContext().getTokenFactory().createString(ncN == null ? null : ncN.result, XQueryType.NCNAME.profile())));
                    exprFlags.add(Boolean.valueOf(true));
                    break;
                case 2:
                    pushFollow(FOLLOW_expr_in_compPIConstructor12380);
                    expr = expr();
                    this.state._fsp--;
                    contentList.add(expr);
                    exprFlags.add(Boolean.valueOf(false));
                    break;
            }
            int alt136 = 2;
            int LA = this.input.LA(1);
            if (LA == 269) {
                alt136 = 1;
            }
            switch (alt136) {
                case 1:
                    pushFollow(FOLLOW_compPIBody_in_compPIConstructor12429);
                    compPIBody = compPIBody();
                    this.state._fsp--;
                    break;
            }
            match(this.input, 3, null);
            Expression expression = compPIBody == null ? null : compPIBody;
            if (expression == null) {
                expression = CompilerTools.generateEmptySeqExpr(currentContext());
            }
            contentList.add(expression);
            exprFlags.add(Boolean.valueOf(false));
            aNodeConstructor = new NodeConstructor(currentContext(), contentList, (char) 3, false, exprFlags);
            setExprAndLoc(pi, aNodeConstructor);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return aNodeConstructor;
    }

    public final Expression compPIBody() throws RecognitionException {
        XQueryAST pibody = null;
        Expression expr = null;
        try {
            pibody = (XQueryAST) match(this.input, 269, FOLLOW_COMP_PI_BODY_in_compPIBody12483);
            match(this.input, 2, null);
            pushFollow(FOLLOW_expr_in_compPIBody12487);
            Expression body = expr();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = body;
            setExprAndLoc(pibody, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public static class singleType_return extends TreeRuleReturnScope {
        public XQueryType result;
        public boolean allowsEmpty;
    }

    public final singleType_return singleType() throws RecognitionException {
        singleType_return retval = new singleType_return();
        retval.start = this.input.LT(1);
        XQueryAST SingleType = null;
        XQueryAST qMark = null;
        simpleType_return st = null;
        retval.result = null;
        try {
            SingleType = (XQueryAST) match(this.input, 353, FOLLOW_SINGLE_TYPE_in_singleType12526);
            match(this.input, 2, null);
            pushFollow(FOLLOW_simpleType_in_singleType12530);
            st = simpleType();
            this.state._fsp--;
            int alt137 = 2;
            int LA = this.input.LA(1);
            if (LA == 127) {
                alt137 = 1;
            }
            switch (alt137) {
                case 1:
                    qMark = (XQueryAST) match(this.input, 127, FOLLOW_OI_QUESTION_in_singleType12535);
                    break;
            }
            match(this.input, 3, null);
            retval.result = st == null ? null : st.result;
            retval.allowsEmpty = qMark != null;
            if (retval.result == null && (st == null ? null : st.name) != null) {
                reportRecoverableError(st == null ? null : (XQueryAST) st.start, XQueryStaticException.NOT_SIMPLE_TYPE.create(createLocation(st == null ? null : (XQueryAST) st.start), new Object[]{(st == null ? null : st.name).canonicalString()}));
            }
            if (retval.result != null && CompilerTools.isAbstractSimpleType(retval.result)) {
                reportRecoverableError(st == null ? null : (XQueryAST) st.start, XQueryStaticException.INVALID_TARGET_TYPE_FOR_CAST.create(createLocation(st == null ? null : (XQueryAST) st.start), new Object[]{(st == null ? null : st.name).canonicalString()}));
                retval.result = null;
            }
            if (retval.result != null && !retval.result.isSimple()) {
                reportRecoverableError(st == null ? null : (XQueryAST) st.start, XQueryStaticException.NOT_SIMPLE_TYPE.create(createLocation(st == null ? null : (XQueryAST) st.start), new Object[]{(st == null ? null : st.name).canonicalString()}));
                retval.result = null;
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public final XQueryType typeDeclaration() throws RecognitionException {
        XQueryType retval = null;
        try {
            match(this.input, 360, FOLLOW_TYPE_DECLARATION_in_typeDeclaration12576);
            match(this.input, 2, null);
            pushFollow(FOLLOW_sequenceType_in_typeDeclaration12580);
            XQueryType st = sequenceType();
            this.state._fsp--;
            match(this.input, 3, null);
            retval = st;
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public final XQueryType sequenceType() throws RecognitionException {
        XQueryType retval = null;
        int occInd = 0;
        try {
            match(this.input, 351, FOLLOW_SEQUENCE_TYPE_in_sequenceType12613);
            match(this.input, 2, null);
            int alt139 = 2;
            switch (this.input.LA(1)) {
                case 27:
                case 145:
                case 244:
                case 249:
                case 262:
                case 290:
                case 292:
                case 308:
                case 333:
                case 347:
                case 349:
                case 357:
                case 721:
                case 724:
                case 729:
                case 734:
                    alt139 = 1;
                    break;
                case 60:
                    alt139 = 2;
                    break;
                default:
                    NoViableAltException nvae = new NoViableAltException("", 139, 0, this.input);
                    throw nvae;
            }
            switch (alt139) {
                case 1:
                    pushFollow(FOLLOW_itemType_in_sequenceType12631);
                    XQueryType it = itemType();
                    this.state._fsp--;
                    int alt138 = 2;
                    int LA = this.input.LA(1);
                    if (LA >= 126 && LA <= 128) {
                        alt138 = 1;
                    }
                    switch (alt138) {
                        case 1:
                            pushFollow(FOLLOW_occurrenceIndicator_in_sequenceType12636);
                            occInd = occurrenceIndicator();
                            this.state._fsp--;
                            break;
                    }
                    retval = it;
                    if (retval != null) {
                        switch (occInd) {
                            case 126:
                                retval = XQueryType.sequenceOf(retval, XQueryType.starOf(retval));
                                break;
                            case 127:
                                retval = XQueryType.alternateOf(retval, XQueryType.EMPTY_SEQ);
                                break;
                            case 128:
                                retval = XQueryType.starOf(retval);
                                break;
                        }
                    }
                    break;
                case 2:
                    match(this.input, 60, FOLLOW_EMPTY_in_sequenceType12674);
                    retval = XQueryType.EMPTY_SEQ;
                    break;
            }
            match(this.input, 3, null);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public final int occurrenceIndicator() throws RecognitionException {
        int retval = 0;
        try {
            int alt140 = 3;
            switch (this.input.LA(1)) {
                case 126:
                    alt140 = 1;
                    break;
                case 127:
                    alt140 = 2;
                    break;
                case 128:
                    alt140 = 3;
                    break;
                default:
                    NoViableAltException nvae = new NoViableAltException("", 140, 0, this.input);
                    throw nvae;
            }
            switch (alt140) {
                case 1:
                    match(this.input, 126, FOLLOW_OI_PLUS_in_occurrenceIndicator12744);
                    retval = 126;
                    break;
                case 2:
                    match(this.input, 127, FOLLOW_OI_QUESTION_in_occurrenceIndicator12760);
                    retval = 127;
                    break;
                case 3:
                    match(this.input, 128, FOLLOW_OI_STAR_in_occurrenceIndicator12772);
                    retval = 128;
                    break;
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public final XQueryType itemType() throws RecognitionException {
        XQueryType retval = null;
        XQueryAST CHANGED_ELEMENT = null;
        elementName_return eName = null;
        simpleType_return s = null;
        XQueryType kt = null;
        XQueryType ft = null;
        XQueryType pt = null;
        try {
            int alt142 = 6;
            switch (this.input.LA(1)) {
                case 27:
                    alt142 = 6;
                    break;
                case 145:
                    alt142 = 1;
                    break;
                case 244:
                case 249:
                case 262:
                case 290:
                case 292:
                case 333:
                case 347:
                case 349:
                case 357:
                case 734:
                    alt142 = 2;
                    break;
                case 308:
                    alt142 = 3;
                    break;
                case 721:
                case 724:
                    alt142 = 4;
                    break;
                case 729:
                    alt142 = 5;
                    break;
                default:
                    NoViableAltException nvae = new NoViableAltException("", 142, 0, this.input);
                    throw nvae;
            }
            switch (alt142) {
                case 1:
                    pushFollow(FOLLOW_simpleType_in_itemType12807);
                    s = simpleType();
                    this.state._fsp--;
                    retval = s == null ? null : s.result;
                    if (retval == null && (s == null ? null : s.name) != null) {
                        reportRecoverableError(s == null ? null : (XQueryAST) s.start, XQueryStaticException.NOT_GENERALIZED_ATOMIC_TYPE.create(createLocation(s == null ? null : (XQueryAST) s.start), new Object[]{(s == null ? null : s.name).canonicalString()}));
                    }
                    if (retval != null && !CompilerTools.isGeneralizedAtomicType(retval, currentContext(), getTempQueue())) {
                        reportRecoverableError(s == null ? null : (XQueryAST) s.start, XQueryStaticException.NOT_GENERALIZED_ATOMIC_TYPE.create(createLocation(s == null ? null : (XQueryAST) s.start), new Object[]{(s == null ? null : s.name).canonicalString()}));
                        retval = null;
                    }
                    if (retval != null) {
                        retval = retval.primeType();
                        break;
                    }
                    break;
                case 2:
                    pushFollow(FOLLOW_kindTestType_in_itemType12825);
                    kt = kindTestType();
                    this.state._fsp--;
                    retval = kt;
                    break;
                case 3:
                    match(this.input, 308, FOLLOW_ITEM_TYPE_in_itemType12841);
                    retval = XQueryType.ITEM;
                    break;
                case 4:
                    pushFollow(FOLLOW_functionTestType_in_itemType12859);
                    ft = functionTestType();
                    this.state._fsp--;
                    retval = ft;
                    break;
                case 5:
                    pushFollow(FOLLOW_parenthesizedType_in_itemType12871);
                    pt = parenthesizedType();
                    this.state._fsp--;
                    retval = pt;
                    break;
                case 6:
                    CHANGED_ELEMENT = (XQueryAST) match(this.input, 27, FOLLOW_CHANGED_ELEMENT_in_itemType12887);
                    int alt141 = 2;
                    int LA = this.input.LA(1);
                    if (LA == 145) {
                        alt141 = 1;
                    }
                    switch (alt141) {
                        case 1:
                            pushFollow(FOLLOW_elementName_in_itemType12892);
                            eName = elementName();
                            this.state._fsp--;
                            break;
                    }
                    if ((eName == null ? null : eName.result) != null) {
                        retval = m_origCtx.getTypeManager().findElement(eName == null ? null : eName.result);
                        if (retval == null) {
                            reportRecoverableError(CHANGED_ELEMENT, XQueryStaticException.STATIC_NAME_NOT_FOUND.create(createLocation(CHANGED_ELEMENT), new Object[]{(eName == null ? null : eName.result).canonicalString()}));
                        }
                    }
                    if (retval == null) {
                        retval = XQueryType.ANYELEMENT;
                    }
                    retval = XQueryType.changedItemOf(retval);
                    break;
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public static class simpleType_return extends TreeRuleReturnScope {
        public QNameToken name;
        public XQueryType result;
    }

    public final simpleType_return simpleType() throws RecognitionException {
        simpleType_return retval = new simpleType_return();
        retval.start = this.input.LT(1);
        qNameResolve_return qn = null;
        retval.name = null;
        retval.result = null;
        try {
            pushFollow(FOLLOW_qNameResolve_in_simpleType12930);
            qn = qNameResolve('\u0000');
            this.state._fsp--;
            retval.name = qn == null ? null : qn.result;
            if (retval.name != null) {
                retval.result = currentContext().getTypeManager().findType(retval.name);
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public static class elementName_return extends TreeRuleReturnScope {
        public QNameToken result;
    }
  /**
   * Follow sets used for error recovery. Each is named after the sub-rule, the rule that calls it
   * and the call site, and is pushed just before that call.
   */
  public static final BitSet FOLLOW_anyKindTest_in_kindTest12970 = new BitSet(new long[]{2L});
  public static final BitSet FOLLOW_attributeTest_in_kindTest13011 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_commentTest_in_kindTest13050 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_documentTest_in_kindTest13091 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_elementTest_in_kindTest13131 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_piTest_in_kindTest13145 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_schemaAttributeTest_in_kindTest13191 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_schemaElementTest_in_kindTest13229 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_textTest_in_kindTest13242 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_namespaceNodeTest_in_kindTest13291 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_anyKindTestType_in_kindTestType13351 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_attributeTestType_in_kindTestType13379 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_commentTestType_in_kindTestType13405 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_documentTestType_in_kindTestType13433 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_elementTestType_in_kindTestType13460 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_piTestType_in_kindTestType13488 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_schemaAttributeTestType_in_kindTestType13521 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_schemaElementTestType_in_kindTestType13541 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_textTestType_in_kindTestType13563 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_namespaceNodeTestType_in_kindTestType13594 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_ANY_KIND_TEST_in_anyKindTest13634 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_ANY_KIND_TEST_TYPE_in_anyKindTestType13672 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_DOCUMENT_TEST_in_documentTest13713 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementTest_in_documentTest13738 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_schemaElementTest_in_documentTest13767 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_DOCUMENT_TEST_TYPE_in_documentTestType13831 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementTestType_in_documentTestType13848 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_schemaElementTestType_in_documentTestType13855 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_TEXT_TEST_in_textTest13908 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_TEXT_TEST_TYPE_in_textTestType13942 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_NAMESPACE_NODE_TEST_in_namespaceNodeTest13981 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_NAMESPACE_NODE_TEST_TYPE_in_namespaceNodeTestType14017 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_COMMENT_TEST_in_commentTest14057 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_COMMENT_TEST_TYPE_in_commentTestType14091 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_PI_TEST_in_piTest14132 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_ncName_in_piTest14137 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_stringLiteralValidAsNCName_in_piTest14145 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_PI_TEST_TYPE_in_piTestType14187 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_ncName_in_piTestType14192 = new BitSet(new long[]{0x0000000000000008L});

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
  public static final BitSet FOLLOW_stringLiteral_in_stringLiteralValidAsNCName14247 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_ATTRIBUTE_TEST_in_attributeTest14294 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_qNameResolve_in_attributeTest14310 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_attributeTest2_in_attributeTest14315 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_WILDCARD_in_attributeTest14346 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_attributeTest2_in_attributeTest14350 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_ATTRIBUTE_TEST_TYPE_in_attributeTestType14424 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_qNameResolve_in_attributeTestType14441 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_attributeTest2_in_attributeTestType14446 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_WILDCARD_in_attributeTestType14479 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_attributeTest2_in_attributeTestType14483 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_qNameResolve_in_attributeTest214551 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_SCHEMA_ATTRIBUTE_TEST_in_schemaAttributeTest14601 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_attributeName_in_schemaAttributeTest14605 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_SCHEMA_ATTRIBUTE_TEST_TYPE_in_schemaAttributeTestType14645 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_attributeName_in_schemaAttributeTestType14649 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_qNameResolve_in_attributeName14693 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_ELEMENT_TEST_in_elementTest14733 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementName_in_elementTest14751 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_elementTest2_in_elementTest14755 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_WILDCARD_in_elementTest14790 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_elementTest2_in_elementTest14794 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_ELEMENT_TEST_TYPE_in_elementTestType14874 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementName_in_elementTestType14907 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_elementTest2_in_elementTestType14911 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_WILDCARD_in_elementTestType14980 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_elementTest2_in_elementTestType14984 = new BitSet(new long[]{0x0000000000000008L});
	public final String stringLiteralValidAsNCName() throws RecognitionException {
		stringLiteral_return stringLiteral150 = null;
		String nCName = null;
		try {
			{
				pushFollow(FOLLOW_stringLiteral_in_stringLiteralValidAsNCName14247);
				stringLiteral150 = stringLiteral();
				state._fsp--;

				nCName = (stringLiteral150 != null ? stringLiteral150.result : null).trim();
				try {
					StringCast.ncNameFromString(nCName, this.currentContext().getTokenFactory());
				} catch (XQueryException x) {
					reportRecoverableError((stringLiteral150 != null ? ((XQueryAST) stringLiteral150.start) : null), XQueryTypeException.BAD_TYPE.create(
							createLocation((stringLiteral150 != null ? ((XQueryAST) stringLiteral150.start) : null)), x, new Object[] { XQueryType.NCNAME }));
				}
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return nCName;
	}

	// $ANTLR end stringLiteralValidAsNCName

	// $ANTLR start attributeTest
	public final Expression attributeTest(Operator op) throws RecognitionException {
		Expression result = null;

		attributeTest2_return t = null;
		qNameResolve_return qNameResolve151 = null;
		XQueryAST a = null;

		boolean attributeNameError = false;
		QNameToken name = null;
		XQueryType type = null;
		try {
			{
				a = (XQueryAST) match(input, 13, FOLLOW_ATTRIBUTE_TEST_in_attributeTest14294);

				// token types 2 and 3 step down into and up out of a tree node
				if (input.LA(1) == 2) {
					match(input, 2, null);
					int alt207 = 3;
					int LA207_0 = input.LA(1);
					if ((LA207_0 == 145)) {
						alt207 = 1;
					} else if ((LA207_0 == 198)) {
						alt207 = 2;
					}
					switch (alt207) {
					case 1:
					{
						pushFollow(FOLLOW_qNameResolve_in_attributeTest14310);
						qNameResolve151 = qNameResolve('\u0002');
						state._fsp--;

						int alt206 = 2;
						int LA206_0 = input.LA(1);
						if ((LA206_0 == 145)) {
							alt206 = 1;
						}
						switch (alt206) {
						case 1:
						{
							pushFollow(FOLLOW_attributeTest2_in_attributeTest14315);
							t = attributeTest2();
							state._fsp--;

						}
							break;

						}

						name = qNameResolve151 != null ? qNameResolve151.result : null;
						type = t != null ? t.result : null;
						attributeNameError = name == null;
						if (type != null) {
							XQueryAST checkTree = (t != null ? ((XQueryAST) t.start) : null);
						}
					}
						break;
					case 2:
					{
						match(input, 198, FOLLOW_WILDCARD_in_attributeTest14346);
						int alt205 = 2;
						int LA205_0 = input.LA(1);
						if ((LA205_0 == 145)) {
							alt205 = 1;
						}
						switch (alt205) {
						case 1:
						{
							pushFollow(FOLLOW_attributeTest2_in_attributeTest14350);
							t = attributeTest2();
							state._fsp--;

						}
							break;

						}

						type = t != null ? t.result : null;
						if (type != null) {
							XQueryAST checkTree = (t != null ? ((XQueryAST) t.start) : null);
						}
					}
						break;

					}

					match(input, 3, null);
				}

				if (!attributeNameError)
					result = kindTestExpr(a, op, NodeTypeTest.ATTRIBUTE_TEST, name, type);
				else {
					result = createCompileErrorExpression();
					this.setExprAndLoc(a, result);
				}

			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	// $ANTLR end attributeTest

	// $ANTLR start attributeTestType
	public final XQueryType attributeTestType() throws RecognitionException {
		XQueryType result = null;

		attributeTest2_return t = null;
		qNameResolve_return qNameResolve152 = null;

		result = XQueryType.ANYATTRIBUTE;
		boolean attributeNameError = false;
		try {
			{
				match(input, 249, FOLLOW_ATTRIBUTE_TEST_TYPE_in_attributeTestType14424);
				if (input.LA(1) == 2) {
					match(input, 2, null);
					int alt210 = 3;
					int LA210_0 = input.LA(1);
					if ((LA210_0 == 145)) {
						alt210 = 1;
					} else if ((LA210_0 == 198)) {
						alt210 = 2;
					}
					switch (alt210) {
					case 1:
					{
						pushFollow(FOLLOW_qNameResolve_in_attributeTestType14441);
						qNameResolve152 = qNameResolve('\u0002');
						state._fsp--;

						int alt209 = 2;
						int LA209_0 = input.LA(1);
						if ((LA209_0 == 145)) {
							alt209 = 1;
						}
						switch (alt209) {
						case 1:
						{
							pushFollow(FOLLOW_attributeTest2_in_attributeTestType14446);
							t = attributeTest2();
							state._fsp--;

						}
							break;

						}

						XQueryType type = t != null ? t.result : null;
						attributeNameError = (qNameResolve152 != null ? qNameResolve152.result : null) == null;
						if (!attributeNameError) {
							type = type != null ? type : XQueryType.ANYSIMPLETYPE;
							result = XQueryType.of(XQueryTypeAttributeNode.of(new NameTest((qNameResolve152 != null ? qNameResolve152.result : null)), false,
									XQueryTypeReference.of(type)), this.m_origCtx.getTypeManager());
						} else {
							result = null;
						}
					}
						break;
					case 2:
					{
						match(input, 198, FOLLOW_WILDCARD_in_attributeTestType14479);
						int alt208 = 2;
						int LA208_0 = input.LA(1);
						if ((LA208_0 == 145)) {
							alt208 = 1;
						}
						switch (alt208) {
						case 1:
						{
							pushFollow(FOLLOW_attributeTest2_in_attributeTestType14483);
							t = attributeTest2();
							state._fsp--;

						}
							break;

						}

						XQueryType type = t != null ? t.result : null;
						type = type != null ? type : XQueryType.ANYSIMPLETYPE;
						result = XQueryType.of(XQueryTypeAttributeNode.of(CompilerConstants.NAMETEST_WILDCARD, false,
								XQueryTypeReference.of(type)), this.m_origCtx.getTypeManager());
					}
						break;

					}

					match(input, 3, null);
				}
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	// $ANTLR end attributeTestType

	public static class attributeTest2_return extends TreeRuleReturnScope {
		public XQueryType result;
	}

	// $ANTLR start attributeTest2
	public final attributeTest2_return attributeTest2() throws RecognitionException {
		attributeTest2_return retval = new attributeTest2_return();
		retval.start = input.LT(1);

		qNameResolve_return qNameResolve153 = null;

		retval.result = null;
		try {
			{
				pushFollow(FOLLOW_qNameResolve_in_attributeTest214551);
				qNameResolve153 = qNameResolve('\0');
				state._fsp--;

				QNameToken xsdID = qNameResolve153 != null ? qNameResolve153.result : null;
				if (xsdID != null) {
					retval.result = this.m_origCtx.getTypeManager().findType(xsdID);
					if (retval.result == null) {
						reportRecoverableError(qNameResolve153 != null ? ((XQueryAST) qNameResolve153.start) : null,
								XQueryStaticException.STATIC_NAME_NOT_FOUND.create(createLocation(qNameResolve153 != null ? ((XQueryAST) qNameResolve153.start) : null),
										new Object[] { xsdID.canonicalString() }));
					}
				}
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	// $ANTLR end attributeTest2

	// $ANTLR start schemaAttributeTest
	public final Expression schemaAttributeTest(Operator op) throws RecognitionException {
		Expression result = null;

		attributeName_return attributeName154 = null;

		boolean attributeNameError = false;
		XQueryType type = null;
		QNameToken attributeName = null;
		try {
			{
				XQueryAST a = (XQueryAST) match(input, 346, FOLLOW_SCHEMA_ATTRIBUTE_TEST_in_schemaAttributeTest14601);

				match(input, 2, null);
				pushFollow(FOLLOW_attributeName_in_schemaAttributeTest14605);
				attributeName154 = attributeName();
				state._fsp--;

				match(input, 3, null);

				attributeName = attributeName154 != null ? attributeName154.result : null;
				attributeNameError = attributeName == null;
				if (!attributeNameError) {
					type = this.m_origCtx.getTypeManager().findAttribute(attributeName);
					if (type == null) {
						attributeNameError = true;
						reportRecoverableError(attributeName154 != null ? ((XQueryAST) attributeName154.start) : null, XQueryStaticException.STATIC_NAME_NOT_FOUND.create(
								createLocation(attributeName154 != null ? ((XQueryAST) attributeName154.start) : null), new Object[] { attributeName.canonicalString() }));
					}
				}
				if (!attributeNameError) {
					XQueryType atype = type.effectiveType();
					result = kindTestExpr(a, op, NodeTypeTest.ATTRIBUTE_TEST, attributeName, atype);
				} else {
					result = createCompileErrorExpression();
					this.setExprAndLoc(a, result);
				}
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	// $ANTLR end schemaAttributeTest

	// $ANTLR start schemaAttributeTestType
	public final XQueryType schemaAttributeTestType() throws RecognitionException {
		XQueryType result = null;

		attributeName_return attributeName155 = null;

		QNameToken attributeName = null;
		try {
			{
				match(input, 347, FOLLOW_SCHEMA_ATTRIBUTE_TEST_TYPE_in_schemaAttributeTestType14645);

				match(input, 2, null);
				pushFollow(FOLLOW_attributeName_in_schemaAttributeTestType14649);
				attributeName155 = attributeName();
				state._fsp--;

				match(input, 3, null);

				attributeName = attributeName155 != null ? attributeName155.result : null;
				if (attributeName != null) {
					result = this.m_origCtx.getTypeManager().findAttribute(attributeName);
					if (result == null) {
						reportRecoverableError(attributeName155 != null ? ((XQueryAST) attributeName155.start) : null,
								XQueryStaticException.STATIC_NAME_NOT_FOUND.create(createLocation(attributeName155 != null ? ((XQueryAST) attributeName155.start) : null),
										new Object[] { attributeName.canonicalString() }));
					}
				}

			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	// $ANTLR end schemaAttributeTestType

	public static class attributeName_return extends TreeRuleReturnScope {
		public QNameToken result;
	}

	// $ANTLR start attributeName
	public final attributeName_return attributeName() throws RecognitionException {
		attributeName_return retval = new attributeName_return();
		retval.start = input.LT(1);

		qNameResolve_return qNameResolve156 = null;

		retval.result = null;
		try {
			{
				pushFollow(FOLLOW_qNameResolve_in_attributeName14693);
				qNameResolve156 = qNameResolve('\u0002');
				state._fsp--;

				retval.result = qNameResolve156 != null ? qNameResolve156.result : null;
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	// $ANTLR end attributeName

	// $ANTLR start elementTest
	public final Expression elementTest(Operator op, NodeTypeTest nodeKind) throws RecognitionException {
		Expression result = null;

		elementName_return elementName157 = null;
		Pair<XQueryType, Boolean> t1 = null;
		Pair<XQueryType, Boolean> t2 = null;
		XQueryAST e = null;

		boolean elementNameError = false;
		QNameToken name = null;
		Pair<XQueryType, Boolean> typeAndNillable = null;
		try {
			{
				e = (XQueryAST) match(input, 58, FOLLOW_ELEMENT_TEST_in_elementTest14733);

				if (input.LA(1) == 2) {
					match(input, 2, null);
					int alt214 = 3;
					int LA214_0 = input.LA(1);
					if ((LA214_0 == 145)) {
						alt214 = 1;
					} else if ((LA214_0 == 198)) {
						alt214 = 2;
					}
					switch (alt214) {
					case 1:
					{
						pushFollow(FOLLOW_elementName_in_elementTest14751);
						elementName157 = elementName();
						state._fsp--;

						int alt212 = 2;
						int LA212_0 = input.LA(1);
						if ((LA212_0 == 145)) {
							alt212 = 1;
						}
						switch (alt212) {
						case 1:
						{
							pushFollow(FOLLOW_elementTest2_in_elementTest14755);
							t1 = elementTest2();
							state._fsp--;

						}
							break;

						}

						name = elementName157 != null ? elementName157.result : null;
						typeAndNillable = t1;
						elementNameError = name == null;
					}
						break;
					case 2:
					{
						match(input, 198, FOLLOW_WILDCARD_in_elementTest14790);
						int alt213 = 2;
						int LA213_0 = input.LA(1);
						if ((LA213_0 == 145)) {
							alt213 = 1;
						}
						switch (alt213) {
						case 1:
						{
							pushFollow(FOLLOW_elementTest2_in_elementTest14794);
							t2 = elementTest2();
							state._fsp--;

						}
							break;

						}

						typeAndNillable = t2;
					}
						break;

					}

					match(input, 3, null);
				}

				if (!elementNameError) {
					XQueryType type;
					boolean isNillable;
					if (typeAndNillable != null) {
						type = typeAndNillable.first();
						isNillable = typeAndNillable.second();
					} else {
						type = null;
						isNillable = true;
					}
					result = kindTestExpr(e, op, nodeKind, name, type, !isNillable);
				} else {
					result = createCompileErrorExpression();
					this.setExprAndLoc(e, result);
				}

			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	// $ANTLR end elementTest

	// $ANTLR start elementTestType
	public final XQueryType elementTestType() throws RecognitionException {
		XQueryType result = null;

		elementName_return elementName158 = null;
		Pair<XQueryType, Boolean> t1 = null;
		Pair<XQueryType, Boolean> t2 = null;

		result = XQueryType.ANYELEMENT;
		NameTest test = null;
		try {
			{
				match(input, 292, FOLLOW_ELEMENT_TEST_TYPE_in_elementTestType14874);
				if (input.LA(1) == 2) {
					match(input, 2, null);
					int alt217 = 3;
					int LA217_0 = input.LA(1);
					if ((LA217_0 == 145)) {
						alt217 = 1;
					} else if ((LA217_0 == 198)) {
						alt217 = 2;
					}
					switch (alt217) {
					case 1:
					{
						pushFollow(FOLLOW_elementName_in_elementTestType14907);
						elementName158 = elementName();
						state._fsp--;

						int alt215 = 2;
						int LA215_0 = input.LA(1);
						if ((LA215_0 == 145)) {
							alt215 = 1;
						}
						switch (alt215) {
						case 1:
						{
							pushFollow(FOLLOW_elementTest2_in_elementTestType14911);
							t1 = elementTest2();
							state._fsp--;

						}
							break;

						}

						QNameToken name = elementName158 != null ? elementName158.result : null;
						if (name != null) {
							test = new NameTest(name);
						}
						if (test != null) {
							XQueryType elemType;
							boolean nillable;
							if (t1 != null) {
								elemType = t1.first();
								nillable = t1.second();
							} else {
								elemType = XQueryType.ANYTYPE;
								nillable = true;
							}
							result = XQueryType.of(XQueryTypeElementNode.of(test, false, nillable, XQueryTypeReference.of(elemType), null), this.m_origCtx.getTypeManager());
						}
					}
						break;
					case 2:
					{
						match(input, 198, FOLLOW_WILDCARD_in_elementTestType14980);
						int alt216 = 2;
						int LA216_0 = input.LA(1);
						if ((LA216_0 == 145)) {
							alt216 = 1;
						}
						switch (alt216) {
						case 1:
						{
							pushFollow(FOLLOW_elementTest2_in_elementTestType14984);
							t2 = elementTest2();
							state._fsp--;

						}
							break;

						}

						// wildcard name test
						test = new NameTest(3, null, null);
						XQueryType elemType;
						boolean nillable;
						if (t2 != null) {
							elemType = t2.first();
							nillable = t2.second();
						} else {
							elemType = XQueryType.ANYTYPE;
							nillable = true;
						}
						result = XQueryType.of(XQueryTypeElementNode.of(test, false, nillable, XQueryTypeReference.of(elemType), null), this.m_origCtx.getTypeManager());
					}
						break;

					}

					match(input, 3, null);
				}
			}

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}
    // $ANTLR end elementTestType

	/**
	 * Follow sets used for error recovery, one per rule reference, each pushed just before the
	 * call it belongs to; their bits must stay in line with the token type numbering.
	 */
	public static final BitSet FOLLOW_qNameResolve_in_elementTest215066 = new BitSet(new long[]{2L, Long.MIN_VALUE});
  public static final BitSet FOLLOW_OI_QUESTION_in_elementTest215072 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_SCHEMA_ELEMENT_TEST_in_schemaElementTest15114 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementName_in_schemaElementTest15118 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_SCHEMA_ELEMENT_TEST_TYPE_in_schemaElementTestType15157 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementName_in_schemaElementTestType15161 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_anyFunctionTestType_in_functionTestType15203 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_typedFunctionTestType_in_functionTestType15218 = new BitSet(new long[]{0x0000000000000002L});
  /**
   * Ten words are needed to reach bit 37 of word 9, which is type 64*9+37 = 613. No DOWN, UP or
   * rule-end bit is set, so that token must come next.
   */
  public static final BitSet FOLLOW_ANY_FUNCTION_TEST_TYPE_in_anyFunctionTestType15244 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L});
  /**
   * This is the same bit as at 124 plus rule end, so after an annotation either that token comes
   * again or the rule ends.
   */
  public static final BitSet FOLLOW_annotation_in_anyFunctionTestType15246 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L});
  public static final BitSet FOLLOW_TYPED_FUNCTION_TEST_TYPE_in_typedFunctionTestType15280 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * Three types, 351, 613 and 64*11+14 = 718, with no UP bit, so the node cannot close right after
   * an annotation.
   */
  public static final BitSet FOLLOW_annotation_in_typedFunctionTestType15282 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L,0x0000000000000000L,0x0000000000004000L});
  /**
   * Only type 64*5+31 = 351 may follow the parameter list. It is the single token that can start
   * the return sequenceType at 129.
   */
  public static final BitSet FOLLOW_paramTypeList_in_typedFunctionTestType15287 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
  public static final BitSet FOLLOW_sequenceType_in_typedFunctionTestType15292 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_PARAM_TYPE_LIST_in_paramTypeList15330 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * The set holds UP or another 351, so further sequence types may follow before the node closes.
   */
  public static final BitSet FOLLOW_sequenceType_in_paramTypeList15335 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
  public static final BitSet FOLLOW_PARENTHESIZED_TYPE_in_parenthesizedType15363 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_itemType_in_parenthesizedType15367 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_qNameResolve_in_elementName15406 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_NAMED_FUNCTION_REFERENCE_in_namedFunctionRef15437 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * There is one bit, type 64+29 = 93, and no UP, so the name is always followed by exactly one
   * token before the node closes. The set at 137 then expects UP.
   */
  public static final BitSet FOLLOW_FUNCTION_NAME_in_namedFunctionRef15439 = new BitSet(new long[]{0x0000000000000000L,0x0000000020000000L});
  public static final BitSet FOLLOW_INTEGER_LITERAL_in_namedFunctionRef15441 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_INLINE_FUNCTION_in_inlineFunctionExpr15473 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * No UP bit appears until 142, so the body is required. Type 64*4+37 = 293 is the only bit at
   * 141, just ahead of enclosedExpr, and it is present in each set from here on.
   */
  public static final BitSet FOLLOW_annotation_in_inlineFunctionExpr15475 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L,0x0000000080000200L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L});
  public static final BitSet FOLLOW_paramList_in_inlineFunctionExpr15496 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L,0x0000000080000000L});
  public static final BitSet FOLLOW_sequenceType_in_inlineFunctionExpr15500 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L});
  public static final BitSet FOLLOW_enclosedExpr_in_inlineFunctionExpr15503 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_qName_in_ncName15554 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_QNAME_in_qName15585 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_qName_in_qNameResolve15626 = new BitSet(new long[]{0x0000000000000002L});

/**
 * Reads an element name with an optional OI_QUESTION marker; returns null if the name does not
 * resolve to a known type or the input does not match.
 */
public final Pair<XQueryType,Boolean> elementTest2()
throws RecognitionException {
	Pair<XQueryType,Boolean> result = null;
	try {
		QNameToken qname = null;
		XQueryAST question = null;
		{
			// Each pushFollow is paired with the state._fsp-- after the call; an unbalanced pair
			// would leave error recovery using the follow set of the wrong rule.
			pushFollow(FOLLOW_qNameResolve_in_elementTest215066);
			qNameResolve_return qName_ret = qNameResolve((char) 0);
			state._fsp--;

			qname = qName_ret != null ? qName_ret.result : null;
			{
				int alt2 = 2;
				int LA2_0 = input.LA(1);
				if ((LA2_0 == 127)) {
					alt2 = 1;
				}
				switch (alt2) {
					case 1:
						question = (XQueryAST) match(input, 127, FOLLOW_OI_QUESTION_in_elementTest215072);
						break;
				}
			}
			// A null qname means qNameResolve already reported the error, so no second error is
			// raised and the result stays null.
			if (qname != null) {
				final XQueryType type = m_origCtx.getTypeManager().findType(qname);
				if (type != null)
					result = new Pair<XQueryType,Boolean>(type, (question != null) ? true : false);
				else {
					reportRecoverableError(
							(XQueryAST)(qName_ret != null ? qName_ret.start : null),
							XQueryStaticException.STATIC_NAME_NOT_FOUND.create(
								createLocation((XQueryAST)(qName_ret != null ? qName_ret.start : null)),
								new Object[]{qname.canonicalString()}));
				}
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return result;
}

/**
 * Builds the kind test for a schema-element(name) step; the name must be a declared element, not a
 * type.
 */
public final Expression schemaElementTest(Operator parent, NodeTypeTest nodeTest)
throws RecognitionException {
	Expression expr = null;
	try {
		{
			XQueryAST ctx = (XQueryAST) match(input, 348, FOLLOW_SCHEMA_ELEMENT_TEST_in_schemaElementTest15114);
			// Token type 2 is the tree DOWN marker and 3 (matched below) is UP, so the element
			// name is read as the only child of this node.
			match(input, 2, null);
			pushFollow(FOLLOW_elementName_in_schemaElementTest15118);
			elementName_return name_ret = elementName();
			state._fsp--;
			match(input, 3, null);

			QNameToken qname = name_ret != null ? name_ret.result : null;
			XQueryType type = null;
			if (qname != null) {
				type = m_origCtx.getTypeManager().findElement(qname);
				if (type == null) {
					reportRecoverableError(
							(XQueryAST)(name_ret != null ? name_ret.start : null),
							XQueryStaticException.STATIC_NAME_NOT_FOUND.create(
								createLocation((XQueryAST)(name_ret != null ? name_ret.start : null)),
								new Object[]{qname.canonicalString()}));
				}
			}
			// When the name did not resolve, or resolved to no element declaration, a
			// compile-error expression is returned instead of null so the surrounding expression
			// tree stays complete.
			if (qname != null && type != null)
				expr = kindTestExpr(
						ctx,
						parent,
						nodeTest,
						qname,
						type.effectiveType(),
						false,
						false,
						type.actualSubstitutionGroup());
			else {
				// unknown element name: keep compiling with an error placeholder
				expr = createCompileErrorExpression();
				setExprAndLoc(ctx, expr);
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return expr;
}

/**
 * Type-only form of schema-element(name): returns the element declaration's type, or null after an
 * error is reported.
 */
public final XQueryType schemaElementTestType()
throws RecognitionException {
	XQueryType result = null;
	try {
		{
			match(input, 349, FOLLOW_SCHEMA_ELEMENT_TEST_TYPE_in_schemaElementTestType15157);
			match(input, 2, null);
			pushFollow(FOLLOW_elementName_in_schemaElementTestType15161);
			elementName_return name_ret = elementName();
			state._fsp--;
			match(input, 3, null);

			QNameToken qname = name_ret != null ? name_ret.result : null;
			if (qname != null) {
				result = m_origCtx.getTypeManager().findElement(qname);
				if (result == null) {
					reportRecoverableError(
							(XQueryAST)(name_ret != null ? name_ret.start : null),
							XQueryStaticException.STATIC_NAME_NOT_FOUND.create(
								createLocation((XQueryAST)(name_ret != null ? name_ret.start : null)),
								new Object[]{qname.canonicalString()}));
				}
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return result;
}

public final XQueryType functionTestType()
throws RecognitionException {
	XQueryType type = null;
	try {
		{
			int alt8 = 2;
			int LA8_0 = input.LA(1);
			if ((LA8_0 == 721)) {
				alt8 = 1;
			}
			else if ((LA8_0 == 724)) {
				alt8 = 2;
			}

			else {
				// Only the any-function (721) and typed-function (724) forms are accepted;
				// anything else is reported and recovered from, and null is returned.
				throw new NoViableAltException("", 162, 0, input);
			}

			switch (alt8) {
				case 1:
				{
					pushFollow(FOLLOW_anyFunctionTestType_in_functionTestType15203);
					type = anyFunctionTestType();
					state._fsp--;
					break;
				}

			case 2:
				{
					pushFollow(FOLLOW_typedFunctionTestType_in_functionTestType15218);
					type = typedFunctionTestType();
					state._fsp--;
				}
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
		}
	return type;
}

public final XQueryType anyFunctionTestType()
throws RecognitionException {
	XQueryType type = null;
	XQueryAST ctx = null;
	try {
		{
			ctx = (XQueryAST) match(input, 721, FOLLOW_ANY_FUNCTION_TEST_TYPE_in_anyFunctionTestType15244);
			// Leading annotations are consumed one by one; the first non-annotation ends the loop,
			// and then the test is reported as unsupported and typed as item().
			while (true) {
				int alt9 = 2;
				int LA9_0 = input.LA(1);
				if ((LA9_0 == 613)) {
					alt9 = 1;
				}

				switch (alt9) {
					case 1:
					{
						pushFollow(FOLLOW_annotation_in_anyFunctionTestType15246);
						annotation();
						state._fsp--;
						break;
					}

					default:
					 {
						// function types are reported as unsupported and stand in as item()
						hofNotSupported(ctx);
						return XQueryType.ITEM;
					}
				}
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
		}
	return type;
}

public final XQueryType typedFunctionTestType()
throws RecognitionException {
	XQueryType type = null;
	XQueryAST ctx = null;
	try {
		{
			ctx = (XQueryAST) match(input, 724, FOLLOW_TYPED_FUNCTION_TEST_TYPE_in_typedFunctionTestType15280);
			match(input, 2, null);
			while (true) {
				int alt10 = 2;
				int LA10_0 = input.LA(1);
				if ((LA10_0 == 613)) {
					alt10 = 1;
				}

				switch (alt10) {
					case 1:
					{
						pushFollow(FOLLOW_annotation_in_typedFunctionTestType15282);
						annotation();
						state._fsp--;
						break;
					}

					default:
					 {
						{
							int alt11 = 2;
							int LA11_0 = input.LA(1);
							if ((LA11_0 == 718)) {
								alt11 = 1;
							}

							switch (alt11) {
								case 1:
								{
									pushFollow(FOLLOW_paramTypeList_in_typedFunctionTestType15287);
									paramTypeList();
									state._fsp--;
									break;
								}

							}
						}
						pushFollow(FOLLOW_sequenceType_in_typedFunctionTestType15292);
						sequenceType();
						state._fsp--;
						match(input, 3, null);

						// The parameter and return types have been parsed and then discarded; any
						// typed function test is reported as unsupported and typed as item().
						hofNotSupported(ctx);
						return XQueryType.ITEM;
					}
				}
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
		}
	return type;
}

/**
 * Returns the parameter types in source order, one entry per sequenceType child.
 */
public final List<XQueryType> paramTypeList()
throws RecognitionException {
	List<XQueryType> typeList = new ArrayList<XQueryType>();

	try {
		{
			match(input, 718, FOLLOW_PARAM_TYPE_LIST_in_paramTypeList15330);
			match(input, 2, null);
			int cnt12 = 0;
			loop12:
			while (true) {
				int alt12 = 2;
				int LA12_0 = input.LA(1);
				if ((LA12_0 == 351)) {
					alt12 = 1;
				}

				switch (alt12) {
					case 1:
						{
						pushFollow(FOLLOW_sequenceType_in_paramTypeList15335);
						XQueryType f = sequenceType();
						state._fsp--;
						typeList.add(f);
						cnt12++;
					}
					break;
					default:
						// At least one parameter type is required; zero leads to
						// EarlyExitException, which is caught below, so the caller may get an
						// empty or partial list but never null.
						if (cnt12 >= 1) break loop12;
					{
						throw new EarlyExitException(166, input);
					}
				}
			}
			match(input, 3, null);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
		}
	return typeList;
}

/**
 * The parentheses only group; the inner item type is returned as it is.
 */
public final XQueryType parenthesizedType()
throws RecognitionException {
	XQueryType type = null;
	try {
		{
			match(input, 729, FOLLOW_PARENTHESIZED_TYPE_in_parenthesizedType15363);
			match(input, 2, null);
			pushFollow(FOLLOW_itemType_in_parenthesizedType15367);
			XQueryType itemType = itemType();
			state._fsp--;
			match(input, 3, null);

			type = itemType;
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
		}
	return type;
}

/**
 * Result is null when the name could not be resolved; start always points at the first node of the
 * name.
 */
public final elementName_return elementName()
throws RecognitionException {
	elementName_return retval = new elementName_return();
	retval.start = input.LT(1);
	TreeRuleReturnScope resolveRet = null;

	retval.result = null;

	try {
		{
			pushFollow(FOLLOW_qNameResolve_in_elementName15406);
			resolveRet = qNameResolve((char) 0);
			state._fsp--;

			retval.result = (resolveRet != null ? ((qNameResolve_return) resolveRet).result : null);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return retval;
}

public final Expression namedFunctionRef()
throws RecognitionException {
	Expression expr = null;

	XQueryAST ctx = null;

	try {
		{
			ctx = (XQueryAST) match(input, 738, FOLLOW_NAMED_FUNCTION_REFERENCE_in_namedFunctionRef15437);
			match(input, 2, null);
			match(input, 76, FOLLOW_FUNCTION_NAME_in_namedFunctionRef15439);
			match(input, 93, FOLLOW_INTEGER_LITERAL_in_namedFunctionRef15441);
			match(input, 3, null);

			// The function name and the arity literal are matched only to step over the subtree;
			// named function references are always reported as unsupported.
			expr = exprHofNotSupported(ctx);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return expr;
}

public final Expression inlineFunctionExpr()
throws RecognitionException {
	Expression result = null;

	XQueryAST ctx = null;

	try {
		{
			ctx = (XQueryAST) match(input, 739, FOLLOW_INLINE_FUNCTION_in_inlineFunctionExpr15473);
			match(input, 2, null);
			loop15:
			while (true) {
				int alt15 = 2;
				int LA15_0 = input.LA(1);
				if ((LA15_0 == 613)) {
					alt15 = 1;
				}

				switch (alt15) {
					case 1:
					{
						pushFollow(FOLLOW_annotation_in_inlineFunctionExpr15475);
						annotation();
						state._fsp--;
						break;
					}

					default:
						break loop15;
				}
			}


			// The context is pushed before the parameters and popped only after the body's closing
			// UP, so parameter bindings are visible in the body and nowhere else.
			pushContext();
			int alt16 = 2;
			int LA16_0 = input.LA(1);
			if ((LA16_0 == 329)) {
				alt16 = 1;
			}

			switch (alt16) {
				case 1:
					{
					pushFollow(FOLLOW_paramList_in_inlineFunctionExpr15496);
					paramList(false, false);
					state._fsp--;
				}
				break;
			}

			int alt18 = 2;
			int LA18_0 = input.LA(1);
			if ((LA18_0 == 351)) {
				alt18 = 1;
			}

			switch (alt18) {
				case 1:
					{
					pushFollow(FOLLOW_sequenceType_in_inlineFunctionExpr15500);
					sequenceType();
					state._fsp--;
				}
				break;
			}

			pushFollow(FOLLOW_enclosedExpr_in_inlineFunctionExpr15503);
			enclosedExpr();
			state._fsp--;
			match(input, 3, null);
			popContext();

			// Annotations, parameters, return type and body are all walked only to move past the
			// subtree and check them; the expression returned is the unsupported-feature
			// placeholder.
			result = exprHofNotSupported(ctx);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}

	finally {
	}
	return result;
}

/**
 * Returns the raw lexical name from the QNAME token without resolving a prefix.
 */
public final ncName_return ncName()
throws RecognitionException {
	ncName_return retval = new ncName_return();
	retval.start = input.LT(1);

	TreeRuleReturnScope qNameRet = null;

	retval.result = null;

	try {
		{
			pushFollow(FOLLOW_qName_in_ncName15554);
			qNameRet = qName();
			state._fsp--;

			retval.result = (qNameRet != null ? ((qName_return) qNameRet).result : null);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return retval;
}

public final qName_return qName()
throws RecognitionException {
	qName_return retval = new qName_return();
	retval.start = input.LT(1);

	XQueryAST qnameAst = null;

	retval.result = null;

	try {
		{
			qnameAst = (XQueryAST) match(input, 145, FOLLOW_QNAME_in_qName15585);
			// Text is taken only after match succeeded; on a mismatch, recovery leaves result
			// null.
			retval.result = qnameAst.getText();
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return retval;
}

public final qNameResolve_return qNameResolve(char defaultPrefix)
throws RecognitionException {
	qNameResolve_return retval = new qNameResolve_return();
	retval.start = input.LT(1);

	qName_return qNameRet = null;


	retval.result = null;

	try {
		{
			pushFollow(FOLLOW_qName_in_qNameResolve15626);
			qNameRet = qName();
			state._fsp--;

			String s = (qNameRet != null ? ((qName_return) qNameRet).result : null);
			try {
				// Callers here pass (char) 0 as defaultPrefix. A name that cannot be resolved is
				// reported as recoverable, with its source location, and leaves result null.
				retval.result = resolveEQName(s, defaultPrefix);
			}
			catch (XQueryException e) {
				reportRecoverableError(qNameRet != null ? (XQueryAST)qNameRet.start : null, addSourceLocationTo(e, qNameRet != null ? (XQueryAST)qNameRet.start : null));
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return retval;
}

public final Expression integerLiteral()
throws RecognitionException {
	ConstantExpression expr = null;

	integerLiteralToken_return tokenRet = null;

	try {
		{
			pushFollow(FOLLOW_integerLiteralToken_in_integerLiteral15667);
			tokenRet = integerLiteralToken();
			state._fsp--;

			// If the token rule recovered from an error, tokenRet.result may be null and is passed
			// on as it is.
			expr = new ConstantExpression(currentContext(), (tokenRet != null ? tokenRet.result : null));
			setExprAndLoc((tokenRet != null ? (XQueryAST)tokenRet.start : null), expr);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return expr;
}

public final integerLiteralToken_return integerLiteralToken()
throws RecognitionException {
	integerLiteralToken_return retval = new integerLiteralToken_return();
	retval.start = input.LT(1);
	XQueryAST literal = null;

	try {
		{
			literal = (XQueryAST) match(input, 93, FOLLOW_INTEGER_LITERAL_in_integerLiteralToken15698);
			try {
				retval.result = (IntegerToken) IntegerCast.fromString(
					literal.getText(),
					m_origCtx.getTokenFactory());
			}
			catch (XQueryException e) {
				e.setSourceLocation(createLocation(literal));
				reportRecoverableError(literal, e);
				// The literal is replaced by 0 after the error is reported, so later phases always
				// get a usable IntegerToken and compilation can go on to find more errors.
				retval.result = m_origCtx.getTokenFactory().createInteger(0L);
			}
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return retval;
}

public final Expression decimalLiteral()
throws RecognitionException {
	ConstantExpression expr = null;

	decimalLiteralToken_return tokenRet = null;

	try {
		{
			pushFollow(FOLLOW_decimalLiteralToken_in_decimalLiteral15734);
			tokenRet = decimalLiteralToken();
			state._fsp--;

			// Same shape as integerLiteral; the source location comes from the literal's node so
			// errors point at the literal.
			expr = new ConstantExpression(currentContext(), (tokenRet != null ? tokenRet.result : null));
			setExprAndLoc((tokenRet != null ? (XQueryAST)tokenRet.start : null), expr);
		}
	}
	catch (RecognitionException e) {
		reportError(e);
		recover(input, e);
	}
	finally {
	}
	return expr;
}


/**
 * Tree walker over the XQueryAST that turns literal and update-expression nodes into compiler
 * expressions. Every rule catches RecognitionException, reports it and resynchronises. One bad
 * subtree therefore yields a null or partial result instead of ending the walk, and callers
 * null-check each sub-rule result before use.
 */


    public static final BitSet FOLLOW_DECIMAL_LITERAL_in_decimalLiteralToken15766 = new BitSet(new long[]{0x0000000000000002L});

    // $ANTLR start "decimalLiteralToken"
    public final XQueryCompiler.decimalLiteralToken_return decimalLiteralToken() throws RecognitionException {
        // Converts DECIMAL_LITERAL text to a DecimalToken. If the cast rejects the text, the error
        // is reported as recoverable with the node's location and the value becomes zero. Later
        // phases still see a non-null constant, and compilation goes on collecting further errors.
        XQueryCompiler.decimalLiteralToken_return retval = new XQueryCompiler.decimalLiteralToken_return();
        retval.start = input.LT(1);


        XQueryAST d = null;

        try {
            {
                // match returns the matched node and advances the stream. On a mismatch it throws,
                // and the result stays null.
                d = (XQueryAST) match(input, 39, FOLLOW_DECIMAL_LITERAL_in_decimalLiteralToken15766);
                try {
                    retval.result = (DecimalToken) DecimalCast.fromString(d.getText(), currentContext().getTokenFactory());
                } catch (XQueryException e) {
                    e.setSourceLocation(createLocation(d));
                    reportRecoverableError(d, e);
                    retval.result = m_origCtx.getTokenFactory().createDecimal(BigDecimal.ZERO);
                }
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return retval;
    }
    // $ANTLR end "decimalLiteralToken"
    // $ANTLR start "doubleLiteral"

    public static final BitSet FOLLOW_doubleLiteralToken_in_doubleLiteral15799 = new BitSet(new long[]{0x0000000000000002L});

    // Wraps the double token in a ConstantExpression located at the literal node. If the inner
    // rule failed to match, the constant is built around a null token.
    public final Expression doubleLiteral() throws RecognitionException {
        ConstantExpression result = null;

        // Init local variables
        XQueryCompiler.doubleLiteralToken_return c = null;

        try {
            {
                {
                    // pushFollow and state._fsp-- must stay paired around every sub-rule call. The
                    // follow stack drives error resynchronisation, and an unbalanced pop corrupts
                    // recovery for every later rule.
                    pushFollow(FOLLOW_doubleLiteralToken_in_doubleLiteral15799);
                    c = doubleLiteralToken();
                    state._fsp--;

                    result = new ConstantExpression(currentContext(), (c != null ? c.result : null));

                }
                setExprAndLoc((c != null ? ((XQueryAST) c.start) : null), result);
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }

    public static final BitSet FOLLOW_DOUBLE_LITERAL_in_doubleLiteralToken15831 = new BitSet(new long[]{0x0000000000000002L});

    // $ANTLR start "doubleLiteralToken"
    public final XQueryCompiler.doubleLiteralToken_return doubleLiteralToken() throws RecognitionException {
        // Same recovery as the decimal rule: text the cast rejects is reported as recoverable and
        // replaced by 0.0, so the token is never null after a successful match.
        XQueryCompiler.doubleLiteralToken_return retval = new XQueryCompiler.doubleLiteralToken_return();
        retval.start = input.LT(1);


        XQueryAST d = null;

        try {
            {
                d = (XQueryAST) match(input, 54, FOLLOW_DOUBLE_LITERAL_in_doubleLiteralToken15831);
                try {
                    retval.result = DoubleCast.fromString(d.getText(), m_origCtx.getTokenFactory());
                } catch (XQueryException e) {
                    e.setSourceLocation(createLocation(d));
                    reportRecoverableError(d, e);
                    retval.result = m_origCtx.getTokenFactory().createDouble(0.0);
                }
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return retval;
    }

    public static final BitSet FOLLOW_STRING_LITERAL_in_stringLiteral15868 = new BitSet(new long[]{0x0000000000000002L});

    // $ANTLR start "stringLiteral"
    public final XQueryCompiler.stringLiteral_return stringLiteral() throws RecognitionException {
        XQueryCompiler.stringLiteral_return retval = new XQueryCompiler.stringLiteral_return();
        retval.start = input.LT(1);


        retval.result = null;
        XQueryAST s = null;

        try {
            {
                // The node text is taken as-is. The result stays null only when no STRING_LITERAL
                // is matched.
                s = (XQueryAST) match(input, 173, FOLLOW_STRING_LITERAL_in_stringLiteral15868);
                retval.result = s.getText();

            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return retval;
    }
    // $ANTLR end "stringLiteral"
    // $ANTLR start "stringLiteralToken"

    public static final BitSet FOLLOW_stringLiteral_in_stringLiteralToken15904 = new BitSet(new long[]{0x0000000000000002L});

    public final StringToken stringLiteralToken() throws RecognitionException {
        StringToken result = null;

        // Init local variables
        XQueryCompiler.stringLiteral_return s = null;

        try {
            {
                pushFollow(FOLLOW_stringLiteral_in_stringLiteralToken15904);
                s = stringLiteral();
                state._fsp--;

                // A failed stringLiteral passes null to createString.
                result = currentContext().getTokenFactory().createString((s != null ? s.result : null));
            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }

    public static final BitSet FOLLOW_STRING_LITERAL_in_uriLiteral15938 = new BitSet(new long[]{0x0000000000000002L});

    // $ANTLR start "uriLiteral"
    public final XQueryCompiler.uriLiteral_return uriLiteral() throws RecognitionException {
        // An empty literal skips validation and is returned as the empty string. If validation
        // fails, the error is reported as recoverable and the unvalidated text stays in the
        // result, so callers still receive a value.
        XQueryCompiler.uriLiteral_return retval = new XQueryCompiler.uriLiteral_return();
        retval.start = input.LT(1);


        retval.result = null;
        XQueryAST s = null;

        try {
            {
                s = (XQueryAST) match(input, 173, FOLLOW_STRING_LITERAL_in_uriLiteral15938);
                retval.result = s.getText();
                if (retval.result != null && !retval.result.isEmpty()) {
                    try {
                        retval.result = AnyURI.validate(retval.result);
                    } catch (XQueryException e) {
                        reportRecoverableError(s, addSourceLocationTo(e, s));
                    }
                }
            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return retval;
    }
    // $ANTLR end "uriLiteral"
    // $ANTLR start "uriLiteralToList"

    public static final BitSet FOLLOW_uriLiteral_in_uriLiteralToList15962 = new BitSet(new long[]{0x0000000000000002L});

    public final void uriLiteralToList(List<String> lst) throws RecognitionException {

        // Init local variables
        XQueryCompiler.uriLiteral_return s = null;

        try {
            {
                {
                    pushFollow(FOLLOW_uriLiteral_in_uriLiteralToList15962);
                    s = uriLiteral();
                    state._fsp--;

                    // Only a failed match (null) is skipped. An empty URI literal is still
                    // appended, and duplicates are kept in literal order.
                    String v = (s != null ? s.result : null);
                    if (v != null) {
                        lst.add(v);
                    }
                }
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return;
    }
    // $ANTLR end "uriLiteralToList"
    // $ANTLR start "revalidationDecl"

    public static final BitSet FOLLOW_REVALIDATION_DECL_in_revalidationDecl15988 = new BitSet(new long[]{0x0000000000000004L});

    // Accepts all three mode keywords syntactically, so an unsupported mode raises XUST0026
    // instead of a parse error. The context always ends up with SKIP.
    public final void revalidationDecl() throws RecognitionException {

        // Init local variables
        XQueryAST r = null;

        try {
            {
                r = (XQueryAST) match(input, 345, FOLLOW_REVALIDATION_DECL_in_revalidationDecl15988);
                // match(input, 2) descends into the matched node's children and match(input, 3)
                // climbs back out. Dropping either one misaligns the node stream for every
                // following rule.
                match(input, 2, null);
                // The mode node is captured before it is consumed, so its type can be checked
                // after the subtree is closed.
                XQueryAST mode = (XQueryAST) input.LT(1);
                if (input.LA(1) == 100 || input.LA(1) == 171 || input.LA(1) == 176) {
                    input.consume();
                    // Leaves recovery mode after a successful set match, so the next mismatch is
                    // reported instead of silently suppressed.
                    state.errorRecovery = false;
                } else {
                    throw new MismatchedSetException(null, input);
                }
                match(input, 3, null);
                // only skip revalidation is supported; any other mode is reported and skip is used
                if (mode.getType() != 176) {
                    reportRecoverableError(r, XQueryStaticException.XUST0026.create());
                }
                // The setter can still reject the call. That is reported as recoverable and does
                // not stop the walk.
                try {
                    m_origCtx.setRevalidationMode(RevalidationMode.SKIP);
                } catch (XQueryException e) {
                    reportRecoverableError(r, e);
                }
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return;
    }
    // $ANTLR end "revalidationDecl"
    public static final BitSet FOLLOW_INSERT_EXPR_in_insertExpr16044 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * Five bits, types 17, 21, 77, 95 and 103, and no UP: one of them must follow the first
   * expression.
   */
  public static final BitSet FOLLOW_exprSingle_in_insertExpr16049 = new BitSet(new long[]{0x0000000000220000L,0x0000008080002000L});
  /**
   * The same twelve words recur at 161 to 164, 169 and 170. They hold every token that may start
   * the exprSingle that comes next. Editing one copy alone would let these positions disagree on
   * what they accept.
   */
  public static final BitSet FOLLOW_FIRST_in_insertExpr16054 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_LAST_in_insertExpr16060 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_INTO_in_insertExpr16066 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_AFTER_in_insertExpr16072 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_BEFORE_in_insertExpr16078 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_insertExpr16083 = new BitSet(new long[]{0x0000000000000008L});

    // $ANTLR start "insertExpr"
    public final Expression insertExpr() throws RecognitionException {
        // The INSERT_EXPR subtree holds, in fixed order, the source expression, one position
        // keyword and the target expression.
        Expression result = null;

        // Init local variables
        XQueryAST c = null;
        XQueryCompiler.exprSingle_return s = null;

        XQueryCompiler.exprSingle_return t = null;

        try {
            {
                XQueryAST insertASTNode = (XQueryAST) match(input, 310, FOLLOW_INSERT_EXPR_in_insertExpr16044);
                match(input, 2, null);
                pushFollow(FOLLOW_exprSingle_in_insertExpr16049);
                s = exprSingle();
                state._fsp--;

                // target position keyword: first, last, into, after or before
                int alt175 = 5;
                // Prediction and matching are separate steps: this switch only chooses an
                // alternative and the next one consumes it. Both must list the same five token
                // types. Any other token raises NoViableAltException before anything is consumed.
                switch (input.LA(1)) {
                    case 77: {
                        alt175 = 1;
                    }
                    break;
                    case 103: {
                        alt175 = 2;
                    }
                    break;
                    case 95: {
                        alt175 = 3;
                    }
                    break;
                    case 17: {
                        alt175 = 4;
                    }
                    break;
                    case 21: {
                        alt175 = 5;
                    }
                    break;
                    default:
                        NoViableAltException nvae =
                                new NoViableAltException("", 170, 0, input);

                        throw nvae;
                }

                switch (alt175) {
                    case 1:
                    {
                        c = (XQueryAST) match(input, 77, FOLLOW_FIRST_in_insertExpr16054);
                    }
                    break;
                    case 2:
                    {
                        c = (XQueryAST) match(input, 103, FOLLOW_LAST_in_insertExpr16060);
                    }
                    break;
                    case 3:
                    {
                        c = (XQueryAST) match(input, 95, FOLLOW_INTO_in_insertExpr16066);
                    }
                    break;
                    case 4:
                    {
                        c = (XQueryAST) match(input, 17, FOLLOW_AFTER_in_insertExpr16072);
                    }
                    break;
                    case 5:
                    {
                        c = (XQueryAST) match(input, 21, FOLLOW_BEFORE_in_insertExpr16078);
                    }
                    break;
                }

                pushFollow(FOLLOW_exprSingle_in_insertExpr16083);
                t = exprSingle();
                state._fsp--;

                match(input, 3, null);

                    // first and last mean insertion into the target as its first or last child.
                    // The IllegalStateException branch cannot be reached, because prediction
                    // already rejected every other token type.
                    InsertExpression.TargetChoice insertLoc;

                    if (c.getType() == 77)
                        insertLoc = InsertExpression.TargetChoice.INTO_AS_FIRST;
                    else if (c.getType() == 103)
                        insertLoc = InsertExpression.TargetChoice.INTO_AS_LAST;
                    else if (c.getType() == 95)
                        insertLoc = InsertExpression.TargetChoice.INTO;
                    else if (c.getType() == 17)
                        insertLoc = InsertExpression.TargetChoice.AFTER;
                    else if (c.getType() == 21)
                        insertLoc = InsertExpression.TargetChoice.BEFORE;
                    else
                        throw new IllegalStateException();

                    // s is the content to insert and t the target. Either may be null after
                    // recovery inside exprSingle.
                    result = new InsertExpression(currentContext(), (s != null ? s.result : null), (t != null ? t.result : null), insertLoc);

                setExprAndLoc(insertASTNode, (Expression) result);
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
    // $ANTLR end "insertExpr"
    // $ANTLR start "deleteExpr"

    public static final BitSet FOLLOW_DELETE_EXPR_in_deleteExpr16118 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprSingle_in_deleteExpr16123 = new BitSet(new long[]{0x0000000000000008L});

    public final Expression deleteExpr() throws RecognitionException {
        Expression result = null;

        // Init local variables
        XQueryCompiler.exprSingle_return s = null;

        try {
            {
                // The DELETE_EXPR subtree holds a single target expression.
                XQueryAST deleteASTNode = (XQueryAST) match(input, 291, FOLLOW_DELETE_EXPR_in_deleteExpr16118);
                match(input, 2, null);
                pushFollow(FOLLOW_exprSingle_in_deleteExpr16123);
                s = exprSingle();
                state._fsp--;

                match(input, 3, null);
                result = new DeleteExpression(currentContext(), (s != null ? s.result : null));
                setExprAndLoc(deleteASTNode, (Expression) result);

            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
    // $ANTLR end "deleteExpr"
    // $ANTLR start "replaceExpr"

    public static final BitSet FOLLOW_REPLACE_EXPR_in_replaceExpr16161 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_VALUE_in_replaceExpr16165 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_exprSingle_in_replaceExpr16170 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_replaceExpr16174 = new BitSet(new long[]{0x0000000000000008L});

    // The VALUE keyword is optional. Its presence (v != null) selects replacing the target's value
    // rather than the node itself. s is the target and t the replacement.
    public final Expression replaceExpr() throws RecognitionException {
        Expression result = null;

        // Init local variables
        XQueryAST v = null;
        XQueryCompiler.exprSingle_return s = null;

        XQueryCompiler.exprSingle_return t = null;

        try {
            {
                XQueryAST replaceASTNode = (XQueryAST) match(input, 355, FOLLOW_REPLACE_EXPR_in_replaceExpr16161);
                match(input, 2, null);
                // optional VALUE keyword
                int alt176 = 2;
                int LA176_0 = input.LA(1);

                // Without VALUE, the next node is already the start of the target expression.
                if ((LA176_0 == 193)) {
                    alt176 = 1;
                }
                switch (alt176) {
                    case 1:
                    {
                        v = (XQueryAST) match(input, 193, FOLLOW_VALUE_in_replaceExpr16165);
                    }
                    break;

                }

                pushFollow(FOLLOW_exprSingle_in_replaceExpr16170);
                s = exprSingle();
                state._fsp--;

                pushFollow(FOLLOW_exprSingle_in_replaceExpr16174);
                t = exprSingle();
                state._fsp--;

                match(input, 3, null);
                result = new ReplaceExpression(currentContext(), v != null, (s != null ? s.result : null), (t != null ? t.result : null));
                setExprAndLoc(replaceASTNode, (Expression) result);

            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
  // $ANTLR end "replaceExpr"
  // $ANTLR start "renameExpr"
  /**
   * Only DOWN follows, so the rename node must have children.
   */
  public static final BitSet FOLLOW_RENAME_EXPR_in_renameExpr16212 = new BitSet(new long[]{0x0000000000000004L});
	/**
	 * Each array packs token types as bits: type n sits at bit n%64 of word n/64, the layout
	 * ANTLR's BitSet(long[]) expects. This twelve-word value recurs wherever an exprSingle is the
	 * next child, so a change to what can start an exprSingle has to be copied into every one of
	 * them.
	 */
	public final static BitSet FOLLOW_exprSingle_in_renameExpr16216 =
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});

    public final Expression renameExpr() throws RecognitionException {
        Expression result = null;

        // Init local variables
        XQueryCompiler.exprSingle_return s = null;

        XQueryCompiler.exprSingle_return t = null;

        try {
            {
                // The RENAME_EXPR subtree holds the target expression followed by the new-name
                // expression, in that order.
                XQueryAST renameASTNode = (XQueryAST) match(input, 356, FOLLOW_RENAME_EXPR_in_renameExpr16212);
                match(input, 2, null);
                pushFollow(FOLLOW_exprSingle_in_renameExpr16216);
                s = exprSingle();
                state._fsp--;

                pushFollow(FOLLOW_exprSingle_in_renameExpr16220);
                t = exprSingle();
                state._fsp--;

                match(input, 3, null);
                result = new RenameExpression(currentContext(), (s != null ? s.result : null), (t != null ? t.result : null));
                setExprAndLoc(renameASTNode, (Expression) result);

            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
    // $ANTLR end "renameExpr"

    // $ANTLR start "copyModifyExpr"
    public final Expression copyModifyExpr() throws RecognitionException {
        Expression result = null;

        XQueryCompiler.exprSingle_return m = null;

        XQueryCompiler.exprSingle_return r = null;

        ForLetVariable c = null;
        List<ForLetVariable> copyClauses = new ArrayList<ForLetVariable>();

        // A fresh context is opened before any copy clause is walked. Each variable that
        // copyAssign registers is then in scope for the modify and return expressions. The
        // popContext after the result is built restores the enclosing scope.
        pushContext();

        try {
            {
                XQueryAST transformASTNode = (XQueryAST) match(input, 362, FOLLOW_TRANSFORM_EXPR_in_copyModifyExpr16257);
                match(input, 2, null);
                // one or more copy assignments
                int cnt177 = 0;
                loop177:
                do {
                    int alt177 = 2;
                    int LA177_0 = input.LA(1);

                    if ((LA177_0 == 276)) {
                        alt177 = 1;
                    }

                    switch (alt177) {
                        case 1:
                        {
                            pushFollow(FOLLOW_copyAssign_in_copyModifyExpr16262);
                            c = copyAssign();
                            state._fsp--;

                            copyClauses.add(c);
                        }
                        break;

                        default:
                            if (cnt177 >= 1) break loop177;
                            EarlyExitException eee = new EarlyExitException(172, input);
                            throw eee;
                    }
                    cnt177++;
                } while (true);

                // Copy clauses are collected before the modify and return expressions are walked,
                // so those expressions resolve the copy variables. m is the modify expression and
                // r the return expression, passed in that order.
                pushFollow(FOLLOW_exprSingle_in_copyModifyExpr16271);
                m = exprSingle();
                state._fsp--;

                pushFollow(FOLLOW_exprSingle_in_copyModifyExpr16275);
                r = exprSingle();
                state._fsp--;

                match(input, 3, null);
                result = new TransformExpression(currentContext(), (m != null ? m.result : null), (r != null ? r.result : null), copyClauses);
                setExprAndLoc(transformASTNode, result);
                popContext();

            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
    // $ANTLR end "copyModifyExpr"
    // $ANTLR start "copyAssign"

    public final ForLetVariable copyAssign() throws RecognitionException {
        // Binds one copy variable to its source expression, declares it as NODE and registers it
        // in the current context. It must therefore run inside the context pushed by
        // copyModifyExpr. If registration is rejected, that is reported as recoverable, and the
        // clause is still returned and added to the copy list.
        ForLetVariable copyClause = null;

        // Init local variables
        XQueryCompiler.varRef_return varRef = null;

        XQueryCompiler.exprSingle_return exprSingle = null;

        try {
            {
                XQueryAST copyAssignASTNode = (XQueryAST) match(input, 276, FOLLOW_COPY_ASSIGN_in_copyAssign16308);
                match(input, 2, null);
                pushFollow(FOLLOW_varRef_in_copyAssign16312);
                varRef = varRef();
                state._fsp--;

                pushFollow(FOLLOW_exprSingle_in_copyAssign16316);
                exprSingle = exprSingle();
                state._fsp--;

                match(input, 3, null);
                copyClause = new ForLetVariable(currentContext(), (varRef != null ? varRef.result : null), (exprSingle != null ? exprSingle.result : null), '\n');
                copyClause.setDeclaredType(XQueryType.NODE);
                // The source location is attached to the bound expression, not to the clause
                // object.
                setExprAndLoc(copyAssignASTNode, (exprSingle != null ? exprSingle.result : null));
                try {
                    currentContext().addVariable(copyClause, true);
                } catch (XQueryException e) {
                    reportRecoverableError(copyAssignASTNode, e);
                }

            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return copyClause;
    }
    // $ANTLR end "copyAssign"


/**
 * Tree-walking rules that turn the parsed query tree into compiler expressions for the
 * transform-with, updating-call, block, assignment, while, exit and eval forms. Each rule matches
 * its node, walks the node's children in order and builds an expression in the current static
 * context. A recognition error is reported and recovered from, and the rule then returns whatever
 * result it had reached, usually null.
 */

    //transformWithExpr
    /**
     * Follow sets used for error recovery. Each one is pushed just before its sub-rule call and
     * popped right after it.
     */
    public static final BitSet FOLLOW_TRANSFORM_in_transformWithExpr16349 = new BitSet(new long[]{0x0000000000000004L});
	/**
	 * UP is included, so the tree may close right after the first exprSingle.
	 */
	public final static BitSet FOLLOW_exprSingle_in_transformWithExpr16361 =
			new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x40000000000000L, 0x10000000000L});
    public static final BitSet FOLLOW_genericMappingExprPhase1_in_transformWithExpr16376 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000000000000000L, 0x0040000000000000L, 0x0000010000000000L});
    public static final BitSet FOLLOW_expr_in_transformWithExpr16389 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_genericMappingExprPhase2_in_transformWithExpr16402 = new BitSet(new long[]{0x0000000000000008L});
	// updating 
	
	//updatingFunctionCall
	//	:	^(INVOKE_UPDATING primaryExpr argumentList)
	public final static BitSet FOLLOW_INVOKE_UPDATING_in_updatingFunctionCall16444 =
			new BitSet( new long [] {0x4L});
    public static final BitSet FOLLOW_primaryExpr_in_updatingFunctionCall16446 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000000000000000L, 0x0000000000000000L, 0x0000010000000000L});
    public static final BitSet FOLLOW_argumentList_in_updatingFunctionCall16448 = new BitSet(new long[]{0x0000000000000008L});
	
	// blockExpr
	//	:	^(BLOCK_EXPR blockVarDecls expr?)
    public final static BitSet FOLLOW_BLOCK_EXPR_in_blockExpr16492 = 
		new BitSet( new long [] {0x4L});
	/**
	 * UP is included because expr? is optional, so a block may close right after its declarations.
	 */
	public final static BitSet FOLLOW_blockVarDecls_in_blockExpr16495 = 
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x2040000000000000L, 0x10000000000L});
    public static final BitSet FOLLOW_expr_in_blockExpr16502 = new BitSet(new long[]{0x0000000000000008L});

	
	// XQSE variable declarations in blocks
	//blockVarDecls
	//	:	^(BLOCK_VAR_DECLS blockVarDecl*)
	public final static BitSet FOLLOW_BLOCK_VAR_DECLS_in_blockVarDecls16531 =
		new BitSet( new long [] {0x4L});
	/**
	 * blockVarDecl* loops, so this set keeps UP for the end of the list beside the tokens that may
	 * follow a declaration.
	 */
	public final static BitSet FOLLOW_blockVarDecl_in_blockVarDecls16537 =
		new BitSet( new long [] {0x1008L, 0x0L, 0x4000000000000000L, 0x0L, 0x0L, 0x4000000000000L});
	
	//blockVarDecl
	//	:	varRefTypeDecl (ASSIGN exprSingle)?
	public final static BitSet FOLLOW_varRefTypeDecl_in_blockVarDecl16573 =
			new BitSet( new long [] {0x4002L});
	/**
	 * The set before this one, 0x4002L, is bit 1 plus one other bit, because the (ASSIGN
	 * exprSingle) tail is optional and the rule may end after varRefTypeDecl.
	 */
	public final static BitSet FOLLOW_ASSIGN_in_blockVarDecl16576 = 
			new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	/**
	 * 0x2L is bit 1, ANTLR's end-of-rule marker: blockVarDecl builds no tree of its own, so
	 * recovery takes what follows from the caller's set.
	 */
	public final static BitSet FOLLOW_exprSingle_in_blockVarDecl16580 =
			new BitSet( new long [] {0x2L});

	//assignmentExpr
	//	:	^(ASSIGN_EXPR assignedVarRef exprSingle)
	public final static BitSet FOLLOW_ASSIGN_EXPR_in_assignmentExpr16621 =
			new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_assignedVarRef_in_assignmentExpr16625 =
			new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
    public static final BitSet FOLLOW_exprSingle_in_assignmentExpr16629 = new BitSet(new long[]{0x0000000000000008L});

	// whileExpr
	//	:	^(WHILE_EXPR exprSingle blockExpr)
	public final static BitSet FOLLOW_WHILE_EXPR_in_whileExpr16657 =
			new BitSet( new long [] {0x4L});
	/**
	 * There is no UP here, because a blockExpr must come after the condition and closing the tree
	 * early counts as an error.
	 */
	public final static BitSet FOLLOW_exprSingle_in_whileExpr16661 =
			new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x1000000000000000L});
    public static final BitSet FOLLOW_blockExpr_in_whileExpr16665 = new BitSet(new long[]{0x0000000000000008L});
	// exitExpr
	//	:	^(EXIT_EXPR exprSingle)
	public final static BitSet FOLLOW_EXIT_EXPR_in_exitExpr16697 =
			new BitSet( new long [] {0x4L});
    public static final BitSet FOLLOW_exprSingle_in_exitExpr16701 = new BitSet(new long[]{0x0000000000000008L});
	
	// evalExpr
	//	:	^(EVAL_EXPR usingBinding* exprSingle XQUERYX?)
	public final static BitSet FOLLOW_EVAL_EXPR_in_evalExpr16736 =
			new BitSet( new long [] {0x4L});
	/**
	 * This is one bit above the exprSingle set in the sixth word (0x45fe vs 0x457e), for another
	 * usingBinding under usingBinding*.
	 */
	public final static BitSet FOLLOW_usingBinding_in_evalExpr16738 =
			new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x45fe5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
    public static final BitSet FOLLOW_XQUERYX_in_evalExpr16749 = new BitSet(new long[]{0x0000000000000008L});

    // $ANTLR start "transformWithExpr"
    public final Expression transformWithExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST TRANSFORM132=null;
        exprSingle_return exprSingle133 =null;
        genericMappingExprPhase1_return genericMappingExprPhase1135 =null;
        Expression expr137 =null;
        Expression genericMappingExprPhase2138 =null;


            Expression resultExpr = null;

        try {
            {
            TRANSFORM132=(XQueryAST)match(input,741,FOLLOW_TRANSFORM_in_transformWithExpr16349); 

            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_transformWithExpr16361);
            exprSingle133=exprSingle();

            // Pops the follow set pushed for the sub-rule. Every pushFollow must be matched by
            // exactly one decrement, or later recovery works from the wrong set.
            state._fsp--;


                    // create a temporary variable holding the content expression
                    pushContext();
                    // The content expression is bound to a fresh variable inside a context opened
                    // just above. The mapping clauses can see it, and it leaves scope at
                    // popContext. A failed content parse gives a null value expression here, not
                    // an exception.
                    ForLetVariable actualContextVar = new ForLetVariable(currentContext(), exprSingle133 != null ? exprSingle133.result : null, (char)0x000A);
                    actualContextVar.setDeclaredType(XQueryType.NODE); // content is a node
                    setExprAndLoc(TRANSFORM132, exprSingle133 != null ? exprSingle133.result : null);
                    try
                    { // add the temporary content variable to the context.
                        // A failure to add the variable is reported as recoverable, so the
                        // transform is still built and the variable is still used below.
                        currentContext().addVariable(actualContextVar, true);
                    }
                    catch (XQueryException qe)
                    {
                        reportRecoverableError(TRANSFORM132, qe);
                    }

            pushFollow(FOLLOW_genericMappingExprPhase1_in_transformWithExpr16376);
            // Phase 1 gets a reference to the temporary variable, made in the inner context, as
            // the sequence it maps over.
            genericMappingExprPhase1135=genericMappingExprPhase1(TRANSFORM132,618,actualContextVar.createRef(currentContext()));

            state._fsp--;

            // optional expression giving the mapping's result
            int alt305=2;
            int LA305_0 = input.LA(1);

            if ( (LA305_0==246||LA305_0==296) ) {
                alt305=1;
            }
            switch (alt305) {
                case 1 :
                    {
                    pushFollow(FOLLOW_expr_in_transformWithExpr16389);
                    expr137=expr();

                    state._fsp--;


                    resultExpr = expr137;

                    }
                    break;

            }



                    // With no result expression the mapping yields the empty sequence, so phase 2
                    // is always given a result expression.
                    if (resultExpr == null)
                    {
                        resultExpr = CompilerTools.generateEmptySeqExpr(currentContext()); 
                    }

            pushFollow(FOLLOW_genericMappingExprPhase2_in_transformWithExpr16402);
            // Each phase 1 output falls back to null when phase 1 returned nothing after recovery.
            genericMappingExprPhase2138=genericMappingExprPhase2(TRANSFORM132,618,(genericMappingExprPhase1135!=null?genericMappingExprPhase1135.clauses:null),(genericMappingExprPhase1135!=null?genericMappingExprPhase1135.dot:null),(genericMappingExprPhase1135!=null?genericMappingExprPhase1135.pos:null),(genericMappingExprPhase1135!=null?genericMappingExprPhase1135.seq:null),(genericMappingExprPhase1135!=null?genericMappingExprPhase1135.last:null),resultExpr);

            state._fsp--;


            match(input, 3, null); 


                    // A second reference is made in the same inner context. The transform receives
                    // the variable itself in a one-element list, so the variable is bound once for
                    // the whole expression.
                    VariableRef actualContextRef = actualContextVar.createRef(currentContext());
                    result = new TransformExpression(currentContext(), genericMappingExprPhase2138, actualContextRef, Collections.singletonList(actualContextVar));
                    setExprAndLoc(TRANSFORM132, result);
                    // Closes the context opened for the temporary variable. It must come after the
                    // last currentContext() call that has to see that variable.
                    popContext();


            }

        }
        catch (RecognitionException re) {
            // After reporting, recovery moves the tree stream on. The result keeps any value it
            // had, usually null, and callers guard every use of it with null checks.
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "transformWithExpr"


    // $ANTLR start "updatingFunctionCall"
    public final Expression updatingFunctionCall() throws RecognitionException {
        Expression result = null;

        XQueryAST INVOKE_UPDATING139=null;

        try {
            {
            INVOKE_UPDATING139=(XQueryAST)match(input,743,FOLLOW_INVOKE_UPDATING_in_updatingFunctionCall16444); 

            match(input, 2, null); 
            pushFollow(FOLLOW_primaryExpr_in_updatingFunctionCall16446);
            // The callee and its arguments are walked only to move the tree stream past them.
            // Their results are discarded.
            primaryExpr();

            state._fsp--;


            // optional argument list
            int alt306=2;
            int LA306_0 = input.LA(1);

            if ( (LA306_0==296) ) {
                alt306=1;
            }
            switch (alt306) {
                case 1 :
                    {
                    pushFollow(FOLLOW_argumentList_in_updatingFunctionCall16448);
                    argumentList();

                    state._fsp--;


                    }
                    break;

            }


            match(input, 3, null); 


            result = exprNotImplemented( INVOKE_UPDATING139);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }

    // $ANTLR start "blockExpr"
    public final XQueryCompiler.blockExpr_return blockExpr() throws RecognitionException {
        XQueryCompiler.blockExpr_return retval = new XQueryCompiler.blockExpr_return();
        // The start node is recorded so that callers can locate the block.
        retval.start = input.LT(1);

        XQueryAST BLOCK_EXPR140=null;
        Expression expr141 =null;

        retval.result = null;
        // All declaration groups append to this one list in source order, and the BlockExpression
        // receives them in that order.
        List<BlockVariable> decls = new ArrayList<BlockVariable>();
        // The context is opened before the node is matched. Block variables are then visible to
        // later declarations and to the body, and they are dropped at popContext.
        pushContext();
        try {
            {
            BLOCK_EXPR140=(XQueryAST)match(input,252,FOLLOW_BLOCK_EXPR_in_blockExpr16492); 

            match(input, 2, null); 
            // any number of block variable declaration groups
            loop307:
            do {
                int alt307=2;
                int LA307_0 = input.LA(1);

                if ( (LA307_0==253) ) {
                    alt307=1;
                }


                switch (alt307) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_blockVarDecls_in_blockExpr16495);
            	    blockVarDecls(decls);

            	    state._fsp--;


            	    }
            	    break;

            	default :
            	    break loop307;
                }
            } while (true);

            pushFollow(FOLLOW_expr_in_blockExpr16502);
            expr141=expr();

            state._fsp--;


            match(input, 3, null); 


            // The BlockExpression is built while the block's own context is still current.
            retval.result = new BlockExpression(currentContext(), decls, expr141);
            setExprAndLoc( BLOCK_EXPR140, retval.result );
            popContext();

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "blockExpr"


    // $ANTLR start "blockVarDecls"
    public final void blockVarDecls(List<BlockVariable> result) throws RecognitionException {
        BlockVariable blockVarDecl143 =null;

        try {
            {
            match(input,253,FOLLOW_BLOCK_VAR_DECLS_in_blockVarDecls16531); 

            // A declaration group may have no children, in which case it adds nothing.
            if ( input.LA(1)==2 ) {
                match(input, 2, null); 
                // any number of block variable declarations
                loop308:
                do {
                    int alt308=2;
                    int LA308_0 = input.LA(1);

                    if ( (LA308_0==370) ) {
                        alt308=1;
                    }


                    switch (alt308) {
                	case 1 :
                	    {
                	    pushFollow(FOLLOW_blockVarDecl_in_blockVarDecls16537);
                	    blockVarDecl143=blockVarDecl();

                	    state._fsp--;


                	    result.add( blockVarDecl143 );

                	    }
                	    break;

                	default :
                	    break loop308;
                    }
                } while (true);


                match(input, 3, null); 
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
    // $ANTLR end "blockVarDecls"


    // $ANTLR start "blockVarDecl"
    public final BlockVariable blockVarDecl() throws RecognitionException {
        BlockVariable result = null;

        XQueryCompiler.varRefTypeDecl_return varRefTypeDecl144 =null;

        XQueryCompiler.exprSingle_return exprSingle146 =null;


        try {
            {
            pushFollow(FOLLOW_varRefTypeDecl_in_blockVarDecl16573);
            varRefTypeDecl144=varRefTypeDecl();

            state._fsp--;


            // optional initializing assignment
            int alt309=2;
            int LA309_0 = input.LA(1);

            if ( (LA309_0==14) ) {
                alt309=1;
            }
            switch (alt309) {
                case 1 :
                    {
                    match(input,14,FOLLOW_ASSIGN_in_blockVarDecl16576); 

                    pushFollow(FOLLOW_exprSingle_in_blockVarDecl16580);
                    exprSingle146=exprSingle();

                    state._fsp--;


                    }
                    break;

            }



                    // The declaration pair supplies the name and the optional declared type.
                    Pair varDecl = (varRefTypeDecl144 != null ? varRefTypeDecl144.result : null);
                    QNameToken varName = (QNameToken) varDecl.first();
                    XQueryType varType = (XQueryType) varDecl.second();
                    // Without an initializer the variable is built with a null value expression.
                    result = new BlockVariable(currentContext(), varName,  (exprSingle146!=null?exprSingle146.result:null));
                    // The declared type is set only when one was written.
                    if( varType != null )
                        result.setDeclaredType( varType);
                    setExprAndLoc(varRefTypeDecl144!=null?((XQueryAST)varRefTypeDecl144.start):null, result);
                    // The variable is added only after its initializer has been walked, so the
                    // initializer resolves names without it. SXST0005 is the code passed for
                    // reporting a failed add.
                    addVariable(currentContext(), result, (varRefTypeDecl144!=null?((XQueryAST)varRefTypeDecl144.start):null), XQueryStaticException.SXST0005);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "blockVarDecl"


    // $ANTLR start "assignmentExpr"
    public final Expression assignmentExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST ASSIGN_EXPR147=null;
        XQueryCompiler.assignedVarRef_return assignedVarRef148 =null;

        XQueryCompiler.exprSingle_return exprSingle149 =null;


        try {
            {
            ASSIGN_EXPR147=(XQueryAST)match(input,245,FOLLOW_ASSIGN_EXPR_in_assignmentExpr16621); 

            match(input, 2, null); 
            pushFollow(FOLLOW_assignedVarRef_in_assignmentExpr16625);
            assignedVarRef148=assignedVarRef();

            state._fsp--;


            pushFollow(FOLLOW_exprSingle_in_assignmentExpr16629);
            exprSingle149=exprSingle();

            state._fsp--;


            match(input, 3, null); 


                    QNameToken varName = (assignedVarRef148 != null ? assignedVarRef148.result : null);
                    // The target is looked up by name in the current context.
                    Variable var = currentContext().getVariable(varName);
                    if( var == null )
                    {
                        reportRecoverableError((assignedVarRef148!=null?((XQueryAST)assignedVarRef148.start):null), XQueryStaticException.STATIC_VAR_NAME_NOT_FOUND.create(createLocation((assignedVarRef148!=null?((XQueryAST)assignedVarRef148.start):null)), new Object[]{varName.serialize()}));
                        // Both lookup errors are recoverable. An error expression is returned so
                        // that compilation goes on and later errors are still reported.
                        result = createCompileErrorExpression();
                    }
                    else if( !var.isAssignable() )
                    {
                        reportRecoverableError((assignedVarRef148!=null?((XQueryAST)assignedVarRef148.start):null), XQueryStaticException.SXST0007.create(createLocation((assignedVarRef148!=null?((XQueryAST)assignedVarRef148.start):null)), new Object[]{varName.serialize()}));
                        result = createCompileErrorExpression();
                    }
                    else
                    {
                        // Only a known, assignable variable yields a SetExpression, and only this
                        // case gets a location.
                        result = new SetExpression(currentContext(), var, (exprSingle149!=null?exprSingle149.result:null));
                        setExprAndLoc(ASSIGN_EXPR147, result);
                    }

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "assignmentExpr"


    // $ANTLR start "whileExpr"
    public final Expression whileExpr() throws RecognitionException {
        WhileExpression result = null;

        XQueryAST WHILE_EXPR150=null;
        XQueryCompiler.exprSingle_return exprSingle151 =null;

        XQueryCompiler.blockExpr_return blockExpr152 =null;


        try {
            {
            WHILE_EXPR150=(XQueryAST)match(input,374,FOLLOW_WHILE_EXPR_in_whileExpr16657); 

            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_whileExpr16661);
            exprSingle151=exprSingle();

            state._fsp--;


            pushFollow(FOLLOW_blockExpr_in_whileExpr16665);
            // The loop body is always a block expression, so the body gets its own context for its
            // variables.
            blockExpr152=blockExpr();

            state._fsp--;


            match(input, 3, null); 


                    result = new WhileExpression(currentContext(), (exprSingle151!=null?exprSingle151.result:null), (blockExpr152!=null?blockExpr152.result:null));
                    setExprAndLoc(WHILE_EXPR150, result);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "whileExpr"


    // $ANTLR start "exitExpr"
    public final Expression exitExpr() throws RecognitionException {
        ExitExpression result = null;

        XQueryAST EXIT_EXPR153=null;
        XQueryCompiler.exprSingle_return exprSingle154 =null;


        try {
            {
            EXIT_EXPR153=(XQueryAST)match(input,295,FOLLOW_EXIT_EXPR_in_exitExpr16697); 

            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_exitExpr16701);
            exprSingle154=exprSingle();

            state._fsp--;


            match(input, 3, null); 


                    result = new ExitExpression(currentContext(), (exprSingle154!=null?exprSingle154.result:null));
                    setExprAndLoc(EXIT_EXPR153, result);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "exitExpr"


    // $ANTLR start "evalExpr"
    public final Expression evalExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST EVAL_EXPR155=null;
        XQueryAST XQUERYX157=null;
        XQueryCompiler.exprSingle_return exprSingle156 =null;


        // Bindings are collected in source order before the query expression is walked.
        List<EvalExpression.Binding> bindings = new ArrayList<EvalExpression.Binding>();

        try {
            {
            EVAL_EXPR155=(XQueryAST)match(input,297,FOLLOW_EVAL_EXPR_in_evalExpr16736); 

            match(input, 2, null); 
            // any number of using bindings
            loop310:
            do {
                int alt310=2;
                int LA310_0 = input.LA(1);

                if ( (LA310_0==367) ) {
                    alt310=1;
                }


                switch (alt310) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_usingBinding_in_evalExpr16738);
            	    usingBinding(bindings);

            	    state._fsp--;


            	    }
            	    break;

            	default :
            	    break loop310;
                }
            } while (true);

            pushFollow(FOLLOW_exprSingle_in_evalExpr16744);
            exprSingle156=exprSingle();

            state._fsp--;


            // optional marker selecting XQueryX as the query's media type
            int alt311=2;
            int LA311_0 = input.LA(1);

            if ( (LA311_0==203) ) {
                alt311=1;
            }
            switch (alt311) {
                case 1 :
                    {
                    XQUERYX157=(XQueryAST)match(input,203,FOLLOW_XQUERYX_in_evalExpr16749); 

                    }
                    break;

            }


            match(input, 3, null); 


                    // The query text is treated as XQuery unless the XQUERYX marker follows it, in
                    // which case it is treated as XQueryX.
                    MediaType.Base dynQueryType = (XQUERYX157==null) ? MediaType.Base.APPLICATION_XQUERY : MediaType.Base.APPLICATION_XQUERYX;
                    result = new EvalExpression(currentContext(), (exprSingle156!=null?exprSingle156.result:null), dynQueryType, bindings);
                    setExprAndLoc(EVAL_EXPR155, result);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "evalExpr"


    // $ANTLR start "usingBinding"
    public final void usingBinding(List<EvalExpression.Binding> bindings) throws RecognitionException {
        XQueryCompiler.assignedVarRef_return assignedVarRef159 =null;

        XQueryCompiler.exprSingle_return exprSingle160 =null;

        Expression varRefExpr162 =null;


        QNameToken varName = null;
        Expression varValueExpr = null;

        try {
            // a binding either carries an explicit value expression or is a plain variable reference
            int alt312=2;
            // A binding has two tree forms that share the same first six tokens, so the lookahead
            // checks that fixed prefix first. Any mismatch there throws NoViableAltException.
            if ( input.LA(1)!=367 ) {
                throw new NoViableAltException("", 180, 0, input);
            }
            if ( input.LA(2)!=2 ) {
                throw new NoViableAltException("", 180, 1, input);
            }
            if ( input.LA(3)!=370 ) {
                throw new NoViableAltException("", 180, 2, input);
            }
            if ( input.LA(4)!=2 ) {
                throw new NoViableAltException("", 180, 3, input);
            }
            if ( input.LA(5)!=145 ) {
                throw new NoViableAltException("", 180, 4, input);
            }
            if ( input.LA(6)!=3 ) {
                throw new NoViableAltException("", 180, 5, input);
            }
            // The seventh token decides the form. If the binding node closes right after the
            // variable, only a variable reference is present (case 2). A token that can start an
            // expression means an explicit value follows (case 1).
            int LA312_6 = input.LA(7);
            if ( LA312_6==3 ) {
                alt312=2;
            }
            else if ( (LA312_6>=4 && LA312_6<=5) || LA312_6==10 || LA312_6==28 || LA312_6==39
                    || (LA312_6>=45 && LA312_6<=46) || LA312_6==54 || (LA312_6>=72 && LA312_6<=73)
                    || LA312_6==93 || LA312_6==135 || (LA312_6>=138 && LA312_6<=139) || LA312_6==164
                    || LA312_6==173 || (LA312_6>=239 && LA312_6<=242) || LA312_6==245 || LA312_6==250
                    || LA312_6==252 || (LA312_6>=256 && LA312_6<=257) || (LA312_6>=263 && LA312_6<=266)
                    || LA312_6==268 || (LA312_6>=270 && LA312_6<=271) || LA312_6==273
                    || (LA312_6>=285 && LA312_6<=286) || LA312_6==288 || LA312_6==291
                    || (LA312_6>=294 && LA312_6<=295) || (LA312_6>=297 && LA312_6<=299) || LA312_6==302
                    || LA312_6==304 || (LA312_6>=306 && LA312_6<=307) || LA312_6==310 || LA312_6==317
                    || LA312_6==323 || LA312_6==326 || (LA312_6>=330 && LA312_6<=331) || LA312_6==339
                    || (LA312_6>=342 && LA312_6<=343) || (LA312_6>=355 && LA312_6<=356) || LA312_6==358
                    || (LA312_6>=361 && LA312_6<=366) || LA312_6==368 || LA312_6==370 || LA312_6==374
                    || LA312_6==612 || LA312_6==618 || LA312_6==622 || LA312_6==710 || LA312_6==714
                    || (LA312_6>=738 && LA312_6<=739) ) {
                alt312=1;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 180, 6, input);

                // These exceptions are caught below. After recovery no binding is added for this
                // node.
                throw nvae;
            }

            switch (alt312) {
                case 1 :
                    {
                    match(input,367,FOLLOW_USING_BINDING_in_usingBinding16786); 

                    match(input, 2, null); 
                    pushFollow(FOLLOW_assignedVarRef_in_usingBinding16803);
                    assignedVarRef159=assignedVarRef();

                    state._fsp--;


                    pushFollow(FOLLOW_exprSingle_in_usingBinding16807);
                    exprSingle160=exprSingle();

                    state._fsp--;


                    match(input, 3, null); 


                            // Explicit form: the binding takes its name from the assigned variable
                            // and its value from the expression.
                            varName = (assignedVarRef159 != null ? assignedVarRef159.result : null);
                            varValueExpr = (exprSingle160!=null?exprSingle160.result:null);

                    }
                    break;
                case 2 :
                    {
                    match(input,367,FOLLOW_USING_BINDING_in_usingBinding16838); 

                    match(input, 2, null); 
                    pushFollow(FOLLOW_varRefExpr_in_usingBinding16852);
                    varRefExpr162=varRefExpr();

                    state._fsp--;


                    match(input, 3, null); 



                                // Plain-reference form: the reference serves as the value. The
                                // dynamic query sees the variable under its own name, holding the
                                // value it has at the point of the eval.
                                VariableRef varRef = (VariableRef)varRefExpr162;
                                varName = varRef.getVariableName();
                                varValueExpr = varRef;

                    }
                    break;

            }


                    // Exactly one binding is added per successfully parsed node, in source order.
                    bindings.add(new EvalExpression.Binding(varName, varValueExpr));

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "usingBinding"


    /**
     * Follow sets are pushed before each sub-rule call and used to resynchronise after a
     * recognition error. Each belongs to the rule position in its name, so they must change
     * together with those rules.
     */
    public static final BitSet FOLLOW_TRY_CATCH_EXPR_in_tryCatchExpr16923 = new BitSet(new long[]{4L});
	/**
	 * There is no UP, since at least one catchClause must follow the body.
	 */
	public final static BitSet FOLLOW_expr_in_tryCatchExpr16939 =
		new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x0L, 0x8L});
	/**
	 * This is the same bit as the set before plus UP: after one catch clause another may follow or
	 * the tree may close, as catchClause+ allows.
	 */
	public final static BitSet FOLLOW_catchClause_in_tryCatchExpr16958 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x8L});
	public final static BitSet FOLLOW_CATCH_CLAUSE_in_catchClause17001 =
		new BitSet( new long [] {0x4L});
    public static final BitSet FOLLOW_catchErrorList_in_catchClause17017 = new BitSet(new long[]{8L, 0L, 0L,
            18014398509481984L, 1099511627776L});
	public final static BitSet FOLLOW_expr_in_catchClause17033 =
		new BitSet( new long [] {0x8L});
					
	//catchErrorList
	//	:	nameTest+
	public final static BitSet FOLLOW_nameTest_in_catchErrorList17065 =
		new BitSet( new long [] {0x400000080002002L, 0x0L, 0x4000000000000L, 0x8000000000000L, 0x8000000200000000L, 0x14001000L, 0x0L, 0x0L, 0x0L, 0x0L, 0x0L, 0x20000000L});
	
	/**
	 * A prolog must be followed by a statement, so this is the statement-start set with no
	 * end-of-rule bit, the same set used after the condition of an if.
	 */
	public final static BitSet FOLLOW_xqseProlog_in_xqseMainModule17105 =
		new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x80000000000000L, 0x22400000000000L, 0x20008500000000L});
	public final static BitSet FOLLOW_xqse_statement_in_xqseMainModule17116 =
		new BitSet( new long [] {0x2L});
				
	public final static BitSet FOLLOW_xqseProlog_in_prologModule17143 =
		new BitSet( new long [] {0x2L});

	//xqseProlog
	public final static BitSet FOLLOW_XQSE_PROLOG_in_xqseProlog17174 =
		new BitSet( new long [] {0x4L});
	/**
	 * Version, setter and import share one set. The declaration sets below are a strict subset of
	 * it, so fewer kinds of item may follow a declaration than a setter or import.
	 */
	public final static BitSet FOLLOW_versionDecl_in_xqseProlog17188 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x800000000000000L, 0x5000800001e50000L, 0x182000042020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x50000000000L});
	public final static BitSet FOLLOW_setter_in_xqseProlog17204 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x800000000000000L, 0x5000800001e50000L, 0x182000042020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x50000000000L});
	public final static BitSet FOLLOW_xquery_import_in_xqseProlog17208 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x800000000000000L, 0x5000800001e50000L, 0x182000042020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x50000000000L});
	public final static BitSet FOLLOW_varDecl_in_xqseProlog17256 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x800000000000L, 0x102000000020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
	public final static BitSet FOLLOW_functionDecl_in_xqseProlog17276 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x800000000000L, 0x102000000020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
	public final static BitSet FOLLOW_xqse_functionDecl_in_xqseProlog17296 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x800000000000L, 0x102000000020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
	public final static BitSet FOLLOW_xqse_procedureDecl_in_xqseProlog17316 = 
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x800000000000L, 0x102000000020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
	public final static BitSet FOLLOW_optionDecl_in_xqseProlog17336 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x800000000000L, 0x102000000020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
			
	//xqse_procedureDecl
	//	:	^(PROCEDURE_DECL functionDeclCommon (xqse_block | EXTERNAL))
	public final static BitSet FOLLOW_PROCEDURE_DECL_in_xqse_procedureDecl17398 =
		new BitSet( new long [] {0x4L});
	/**
	 * There is no UP because the body choice is required. This set is two bits: the single bit
	 * that also follows functionDeclCommon in xqse_functionDecl, and one more for EXTERNAL.
	 */
	public final static BitSet FOLLOW_functionDeclCommon_in_xqse_procedureDecl17408 =
		new BitSet( new long [] {0x0L, 0x2L, 0x0L, 0x80000000000000L});
	public final static BitSet FOLLOW_xqse_block_in_xqse_procedureDecl17429 =
		new BitSet( new long [] {0x8L});
    public final static BitSet FOLLOW_EXTERNAL_in_xqse_procedureDecl17453 =
		new BitSet( new long [] {0x8L});
				
	//xqse_functionDecl
	//	:	^(XQSE_FUNCTION_DECL functionDeclCommon xqse_block)
	public final static BitSet FOLLOW_XQSE_FUNCTION_DECL_in_xqse_functionDecl17494 =
		new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_xqse_block_in_xqse_functionDecl17515 =
		new BitSet( new long [] {0x8L});

    // $ANTLR start tryCatchExpr
    public final Expression tryCatchExpr() throws RecognitionException {
        // Walks a TRY_CATCH_EXPR node: the guarded expression, then one or more catch clauses.
        // Returns null when a recognition error is recovered before the expression is built.
        Expression expr = null;


        Expression e =null;

        // target for the try/catch clauses
        List<TryCatchImplementationDetails.CatchClause> catchClauses = new ArrayList<TryCatchImplementationDetails.CatchClause>(4);
        // Errors counted past this point belong to this try/catch; whether any were added is
        // passed to createTryCatchRoutine.
        int preErrorCount = m_result.getErrorCount();
        // One variable per catch-clause kind, in the order of Kind.VALUES; the same list goes to
        // both the expression and the routine.
        List<CatchClauseVariable> variables = new ArrayList<CatchClauseVariable>(CatchClauseVariable.Kind.VALUES.length);

        // the scripting profile keeps a try/catch expression, otherwise a routine is created
        boolean inXQSE = m_origCtx.getLanguageProfile() == LanguageProfile.SCRIPTING_EXTENSION;

        try {
            {
            XQueryAST antlr_applyCA=(XQueryAST)match(input,363,FOLLOW_TRY_CATCH_EXPR_in_tryCatchExpr16923); 
            // Token type 2 descends into the node's children; the matching 3 at the end climbs
            // back out.
            match(input, 2, null);
            pushFollow(FOLLOW_expr_in_tryCatchExpr16939);
            e=expr();

            // Pops the follow set pushed just before the sub-rule call; every pushFollow needs
            // this pop or recovery would use stale sets.
            state._fsp--;

            // open context for the catch expressions
            pushContext();

            // The catch variables are declared only after the guarded expression was parsed, and
            // in the new context, so the catch clauses see them but the try body does not.
            for (CatchClauseVariable.Kind kind : CatchClauseVariable.Kind.VALUES) {
                CatchClauseVariable variable = new CatchClauseVariable(currentContext(), kind);
                variables.add(variable);
                addVariable(currentContext(), variable, antlr_applyCA);
            }

            // loop of catchclauses
            int cnt1=0;
            // At least one catch clause is required: a CATCH_CLAUSE node (259) starts each one,
            // and any other first token throws EarlyExitException.
            loop1:
            do {
                int alt1=2;
                if (input.LA(1) == 259) {
                    alt1=1;
                }
                switch (alt1) {
                case 1 :
                    {
                    pushFollow(FOLLOW_catchClause_in_tryCatchExpr16958);
                    catchClause_return catchClause = catchClause();

                    state._fsp--;
                    // Clauses are stored in source order.
                    catchClauses.add(new TryCatchImplementationDetails.CatchClause(catchClause!=null?catchClause.tests:null, catchClause!=null?catchClause.expr:null));

                    }
                    break;

                default :
                    if ( cnt1 >= 1 ) break loop1;
                        EarlyExitException eee =
                            new EarlyExitException(181, input);
                        throw eee;
                }
                cnt1++;
            } while (true);

            // close the context of the catch expressions
            popContext();

            // The catch context is popped before leaving the node, so the expression below is
            // built in the enclosing context.
            match(input, 3, null);

            // build the try/catch expression
            try {
                // Scripting keeps a TryCatchExpression. Other profiles compile the construct into
                // a generated routine, register it with the result and the operator manager, and
                // replace it with a call that passes the returned locals.
                if (inXQSE) {
                    expr = new TryCatchExpression(currentContext(), e, catchClauses, variables);
                } else {
                    Pair result = createTryCatchRoutine(e, catchClauses, variables, m_result.getErrorCount()>preErrorCount, createLocation(antlr_applyCA));
                    Routine routine = (Routine) result.first();
                    List locals = (List) result.second();
                    m_result.addFunction(routine);
                    m_origCtx.getOperatorManager().addOperator(routine);
                    expr = new FirstOrderExpression(currentContext(),routine,locals);
                }
                setExprAndLoc(antlr_applyCA,expr);

            }
            catch (XQueryException er) {
                // A failure while building is recoverable: compilation goes on with an error
                // expression made from the guarded expression, and setExprAndLoc is skipped for
                // it.
                reportRecoverableError(antlr_applyCA,er);
                // substitute an error expression
                expr = createCompileErrorExpression(e);
                return expr;
            }
            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        // Still null here when a recognition error was reported and recovered.
        return expr;
    }
    // $ANTLR end tryCatchExpr

    public static class catchClause_return extends TreeRuleReturnScope {
        /**
         * Error name tests of the clause in source order; entries may be null.
         */
        public List<NameTest> tests;
        public Expression expr;
    };

    // $ANTLR start catchClause
    public final catchClause_return catchClause() throws RecognitionException {
        // Walks a CATCH_CLAUSE node: its error list, then its handler expression. After a
        // recovered error, tests and expr stay null, but the returned scope is never null.
        catchClause_return retval = new catchClause_return();
        retval.start = input.LT(1);


        List<NameTest> catchErrorList1 =null;

        Expression e =null;

        try {
            {
            XQueryAST antlr_applyCA=(XQueryAST)match(input,259,FOLLOW_CATCH_CLAUSE_in_catchClause17001); 
            match(input, 2, null);
            pushFollow(FOLLOW_catchErrorList_in_catchClause17017);
            catchErrorList1=catchErrorList();

            state._fsp--;
            pushFollow(FOLLOW_expr_in_catchClause17033);
            e=expr();

            state._fsp--;
            match(input, 3, null);
            retval.tests = catchErrorList1;
            retval.expr = e;

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end catchClause

    // $ANTLR start catchErrorList
    public final List<NameTest> catchErrorList() throws RecognitionException {
        // Collects one or more name tests, each starting with token 319. With no test at all,
        // EarlyExitException is thrown, reported and recovered, and the list comes back empty.
        List<NameTest> result = new ArrayList<NameTest>(4);


        nameTest_return t =null;

        try {
            {
            int cnt2=0;
            loop2:
            do {
                int alt2=2;
                if (input.LA(1) == 319) {
                    alt2=1;
                }
                switch (alt2) {
                case 1 :
                    {
                    pushFollow(FOLLOW_nameTest_in_catchErrorList17065);
                    t=nameTest('c');

                    state._fsp--;
                    // A missing scope still adds an entry, so the list length matches the number
                    // of tests read.
                    result.add(t!=null?t.result:null);

                    }
                    break;

                default :
                    if ( cnt2 >= 1 ) break loop2;
                        EarlyExitException eee =
                            new EarlyExitException(182, input);
                        throw eee;
                }
                cnt2++;
            } while (true);

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return result;
    }

    // $ANTLR start xqseMainModule
    public final void xqseMainModule() throws RecognitionException {

        // A main module is the prolog followed by one statement list; the result's UVM routine
        // runs that list.
        try {
            {
            pushFollow(FOLLOW_xqseProlog_in_xqseMainModule17105);
            xqseProlog();

            state._fsp--;
            pushFollow(FOLLOW_xqse_statement_in_xqseMainModule17116);
            List<Instruction> stmt = xqse_statement();

            state._fsp--;

            try {
                // The allocation of the module's mutable variables goes in front of the
                // statements, so it runs before the first one. If it cannot be created, the error
                // is recorded and the routine is built without it.
                Instruction instruction = Tools.createPAlloc(m_origCtx, getMutableVariablesFromOrigContext());
                stmt.add(0, instruction);
            }
            catch (XQueryException e) {
                reportRecoverableError((XQueryAST)input.getTreeSource(),e);
            }

            m_result.m_uvmRoutine = new UVMRoutine(m_origCtx, stmt);

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end xqseMainModule

    // $ANTLR start prologModule
    public final void prologModule() throws RecognitionException {

        // Same prolog handling as a main module, but no statement follows and no UVM routine is
        // set.
        try {
            {
            pushFollow(FOLLOW_xqseProlog_in_prologModule17143);
            xqseProlog();

            state._fsp--;

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end prologModule

    // $ANTLR start xqseProlog
    public final void xqseProlog() throws RecognitionException {

        // set once the pending prolog items have been applied
        boolean prologItemsApplied = false;


        // The XQSE_PROLOG node is optional and may have no children. Pending prolog items are
        // applied exactly once either way: after the setters and imports, or at the end when that
        // point was never reached.
        try {
            {
            int alt2=2;
            if (input.LA(1) == 379) {
                alt2=1;
            }
            switch (alt2) {
            case 1 :
                {
                XQueryAST antlr_applyCA=(XQueryAST)match(input,379,FOLLOW_XQSE_PROLOG_in_xqseProlog17174); 
                // A childless prolog node has no DOWN token, so the children are only walked when
                // one follows.
                if (input.LA(1)==2) {
                    match(input, 2, null);
                    // optional version declaration
                    int alt3=2;
                    if (input.LA(1) == 371) {
                        alt3=1;
                    }
                    switch (alt3) {
                        case 1 :
                            {
                            pushFollow(FOLLOW_versionDecl_in_xqseProlog17188);
                            versionDecl();

                            state._fsp--;

                            }
                            break;

                    }

                    // setters and imports
                    loop4:
                    do {
                        // Setters and imports may be interleaved in any order; the loop stops at
                        // the first token that is neither.
                        int alt4=3;
                        int LA4_0 = input.LA(1);
                        if (LA4_0 == 251 || LA4_0 == 272 || LA4_0 == 274 || (LA4_0 >= 277 && LA4_0 <= 280)
                                || LA4_0 == 318 || LA4_0 == 345 || LA4_0 == 375 || LA4_0 == 682) {
                            alt4=1;
                        }
                        else if (LA4_0 == 316 || LA4_0 == 350) {
                            alt4=2;
                        }

                        switch (alt4) {
                    	case 1 :
                    	    {
                    	    pushFollow(FOLLOW_setter_in_xqseProlog17204);
                    	    setter();

                    	    state._fsp--;

                    	    }
                    	    break;
                    	case 2 :
                    	    {
                    	    pushFollow(FOLLOW_xquery_import_in_xqseProlog17208);
                    	    xquery_import();

                    	    state._fsp--;

                    	    }
                    	    break;

                    	default :
                    	    break loop4;
                        }
                    } while (true);


                    // apply the setters and imports before the declarations
                    prologItemsApplied = true;
                    applyPendingPrologItems();

                    // variable, function, procedure and option declarations
                    loop5:
                    do {
                        // Declarations may also come in any order. Any other token ends the loop
                        // without error, and the closing UP match then checks what remains.
                        int alt5=6;
                        switch ( input.LA(1) ) {
                        case 369:
                            {
                            alt5=1;
                            }
                            break;
                        case 303:
                            {
                            alt5=2;
                            }
                            break;
                        case 376:
                            {
                            alt5=3;
                            }
                            break;
                        case 337:
                            {
                            alt5=4;
                            }
                            break;
                        case 321:
                            {
                            alt5=5;
                            }
                            break;

                        }

                        switch (alt5) {
                    	case 1 :
                    	    {
                    	    pushFollow(FOLLOW_varDecl_in_xqseProlog17256);
                    	    varDecl();

                    	    state._fsp--;

                    	    }
                    	    break;
                    	case 2 :
                    	    {
                    	    pushFollow(FOLLOW_functionDecl_in_xqseProlog17276);
                    	    functionDecl();

                    	    state._fsp--;

                    	    }
                    	    break;
                    	case 3 :
                    	    {
                    	    pushFollow(FOLLOW_xqse_functionDecl_in_xqseProlog17296);
                    	    xqse_functionDecl();

                    	    state._fsp--;

                    	    }
                    	    break;
                    	case 4 :
                    	    {
                    	    pushFollow(FOLLOW_xqse_procedureDecl_in_xqseProlog17316);
                    	    xqse_procedureDecl();

                    	    state._fsp--;

                    	    }
                    	    break;
                    	case 5 :
                    	    {
                    	    pushFollow(FOLLOW_optionDecl_in_xqseProlog17336);
                    	    optionDecl();

                    	    state._fsp--;

                    	    }
                    	    break;

                    	default :
                    	    break loop5;
                        }
                    } while (true);


                    match(input, 3, null);

                }

                }
                break;

            }

            // Covers a missing prolog node and a node without children, so the pending items are
            // never skipped.
            if (!prologItemsApplied) {
                applyPendingPrologItems();
            }

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end xqseProlog

    // $ANTLR start xqse_procedureDecl
    public final void xqse_procedureDecl() throws RecognitionException {
        // Walks a PROCEDURE_DECL node: the shared header, then either a block body or EXTERNAL.
        // The routine is created only when the header added no errors; body errors just mark it.
        List<Instruction> b = null;

        XQueryAST antlr_applyCA = null;

        List functionDeclCommon3 = null;

        // Error count before the header; compared with headerErrorCount from the header parts.
        int startError = m_result.getErrorCount();

        try {
            {
            XQueryAST antlr_applyCB=(XQueryAST)match(input,337,FOLLOW_PROCEDURE_DECL_in_xqse_procedureDecl17398); 
            match(input, 2, null);
            pushFollow(FOLLOW_functionDeclCommon_in_xqse_procedureDecl17408);
            functionDeclCommon3=functionDeclCommon(true);

            state._fsp--;
            // block body or external
            int alt6=2;
            int LA6_0 = input.LA(1);

            if ( (LA6_0==247) ) {
                alt6=1;
            }
            else if ( (LA6_0==65) ) {
                alt6=2;
            }
            else {
                // Any token other than a block start (247) or EXTERNAL (65) is a syntax error.
                NoViableAltException nvae =
                    new NoViableAltException("", 187, 0, input);

                throw nvae;
            }
            switch (alt6) {
                case 1 :
                    {
                    pushFollow(FOLLOW_xqse_block_in_xqse_procedureDecl17429);
                    b=xqse_block();

                    state._fsp--;

                    }
                    break;
                case 2 :
                    {
                    // Only the external branch sets antlr_applyCA, so it stays null for a block
                    // body and later selects the branch.
                    antlr_applyCA=(XQueryAST)match(input,65,FOLLOW_EXTERNAL_in_xqse_procedureDecl17453); 

                    }
                    break;

            }


            	{
            		// Header parts by index: name, parameter variables, return type, location,
            		// error count after the header, and annotations at 6. Index 5 is not read
            		// here.
            		List parts = functionDeclCommon3;

                        QNameToken name = (QNameToken)parts.get(0);
                        List paramList = (List)parts.get(1);
                        XQueryType ret_type = (XQueryType)parts.get(2);
                        XQuerySourceLocation loc = (XQuerySourceLocation)parts.get(3);

            	    boolean abort = false;
                        // Body errors are the ones counted past headerErrorCount.
                        int headerErrorCount = ((Integer)parts.get(4)).intValue();
            	    // Mark the routine as failed when the body is missing or had errors
            	    if (b == null || m_result.getErrorCount() > headerErrorCount)
            		abort = true;

                        OXQCAnnotations annotations = (OXQCAnnotations)parts.get(6);

                        List arguments = new ArrayList();


            	    // Don't create the routine when the declaration itself had errors
            	    if (headerErrorCount == startError) {
                          try {
                            List<XQueryType> signatureTypes = new ArrayList<XQueryType>();

                            // Names and types are collected in parameter order, so both lists line
                            // up by position in the signature.
                            for (Iterator it = paramList.iterator(); it.hasNext(); ) {
                               Variable variable = (Variable)it.next();

                               arguments.add(variable.getName());
                               signatureTypes.add(variable.returnType(false));
            	        }
                            Pair sig = new Pair(arguments,signatureTypes);

                           Signature signature = new Signature(sig, ret_type);

                            Routine routine;
                            if (antlr_applyCA == null) // not external
                            {
                                // allocate the parameters at the start of the body
                                b.add(0, Tools.createPAlloc(m_origCtx, paramList));
                                // Runs after the parameter allocation was put at index 0, so it
                                // sees the whole body.
                                addReturnIfNecessary(b, loc);
                                UVMRoutine uvm = new UVMRoutine(m_origCtx, b);
                                XQSEImplementationDetails details = new XQSEImplementationDetails(uvm);
            	            // opt: Don't trying to execute a routine that has errors
                                if (abort) details.setHasErrors(true);
                                // Procedures are SEQUENTIAL; the XQSE function rule uses SIMPLE.
                                routine = createRoutine(name, signature, ExpressionCategory.SEQUENTIAL,  details, m_optionDecls, annotations, loc);
                                m_result.addFunction(routine);

                            } else {
                                // External procedures have no body; they are registered as
                                // external functions and declared on the original context with
                                // their options and annotations.
                                ExternalImplementationDetails details = new ExternalImplementationDetails();
                                routine = createRoutine(name, signature, ExpressionCategory.SEQUENTIAL,  details, m_optionDecls, annotations, loc);
                                m_result.addExternalFunction(routine);
                                m_origCtx.declareExternalFunction(new OXQCFunctionMetaData(routine, new OXQCOptions(m_optionDecls), annotations));
                            }

                            // Both branches also register the routine with the operator manager.
                            m_origCtx.getOperatorManager().addOperator(routine);
                          } catch (XQueryException e) {
                            // A failure while building the routine is recovered here; the
                            // declaration is dropped and the walk continues.
                            reportRecoverableError(antlr_applyCB, e);
                          }
            	    }
            	}

            // This method pushes no context of its own, so this pop must stay paired with the
            // context opened while the header was read.
            popContext();

            match(input, 3, null);

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end xqse_procedureDecl

    // $ANTLR start xqse_functionDecl
    public final void xqse_functionDecl() throws RecognitionException {
        // Walks an XQSE_FUNCTION_DECL node: the header, then a mandatory block. Error rules match
        // the procedure rule, but the routine is SIMPLE and cannot be external.
        List<Instruction> b = null;

        List functionDeclCommon4 = null;

        int startError = m_result.getErrorCount();

        try {
            {
            XQueryAST antlr_applyCB=(XQueryAST)match(input,376,FOLLOW_XQSE_FUNCTION_DECL_in_xqse_functionDecl17494); 
            match(input, 2, null);
            pushFollow(FOLLOW_functionDeclCommon_in_xqse_functionDecl17504);
            functionDeclCommon4=functionDeclCommon(true);

            state._fsp--;
            pushFollow(FOLLOW_xqse_block_in_xqse_functionDecl17515);
            b=xqse_block();

            state._fsp--;
            match(input, 3, null);


            	{

            		List parts = functionDeclCommon4;

                        QNameToken name = (QNameToken)parts.get(0);
                        List paramList = (List)parts.get(1);
                        XQueryType ret_type = (XQueryType)parts.get(2);
                        XQuerySourceLocation loc = (XQuerySourceLocation)parts.get(3);
                        int headerErrorCount = ((Integer)parts.get(4)).intValue();

            	    boolean abort = false;
            	    // Mark the routine as failed when the body is missing or had errors
            	    if (b == null || m_result.getErrorCount() > headerErrorCount)
            		abort = true;

                        OXQCAnnotations annotations = (OXQCAnnotations)parts.get(6);

                        List arguments = new ArrayList();
            	    // Don't create the routine when the declaration itself had errors
            	    if (headerErrorCount == startError) {
                          try {
                            List<XQueryType> signatureTypes = new ArrayList<XQueryType>();
                            for (Iterator it = paramList.iterator(); it.hasNext(); )
                            {
            		    Variable variable = (Variable)it.next();
                                arguments.add(variable.getName());
                                signatureTypes.add(variable.returnType(false));
            	        }
            		    Pair sig = new Pair(arguments,signatureTypes);
            		    Signature signature = new Signature(sig, ret_type);
                            // The parameter allocation goes to index 0 before
                            // addReturnIfNecessary, so it runs first and the return check sees the
                            // complete body.
                            b.add(0, Tools.createPAlloc(m_origCtx, paramList));

                            addReturnIfNecessary(b, loc);
                            UVMRoutine uvm = new UVMRoutine(m_origCtx, b);
                            XQSEImplementationDetails details = new XQSEImplementationDetails(uvm);
            	            // opt: Don't trying to execute a routine that has errors
                            if (abort) details.setHasErrors(true);
                            Routine routine = createRoutine(name, signature, ExpressionCategory.SIMPLE,  details, m_optionDecls, annotations, loc);
                            m_result.addFunction(routine);
                            m_origCtx.getOperatorManager().addOperator(routine);
                          } catch (XQueryException e) {
                            reportRecoverableError(antlr_applyCB, e);
                          }
            	    }
            	}

            popContext();

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end xqse_functionDecl

    // $ANTLR start xqse_block
    public final List<Instruction> xqse_block() throws RecognitionException {
        // Returns the body's instruction list, or null when a recognition error was recovered
        // before it was assigned.
        List<Instruction> block = null;


        List<Instruction> xqse_blockBody5 = null;

        // Each block gets its own context, so names declared inside go out of scope once the pop
        // below runs.
        pushContext(); // In the context for the block

        try {
            {
            pushFollow(FOLLOW_xqse_blockBody_in_xqse_block17551);
            xqse_blockBody5=xqse_blockBody();

            state._fsp--;
            block = xqse_blockBody5;

            popContext(); // Remove the block context

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }

        return block;
    }
    // $ANTLR end xqse_block


/**
 * Tree-walking rules that turn XQSE statement nodes into a flat Instruction list, where labels,
 * gotos and try markers carry the control flow.
 */

    //xqse_blockBody
    /**
     * Follow sets used for error recovery. Each one is pushed just before the call it is named
     * after and popped right after it, so keep every pushFollow paired with its state._fsp-- line.
     */
    public static final BitSet FOLLOW_BLOCK_STATEMENT_in_xqse_blockBody17582 =
        new BitSet(new long[] { 0x0000000000000004L });
    public static final BitSet FOLLOW_xqse_blockVarDecls_in_xqse_blockBody17594 =
        new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L,
                                0x0000000000000000L, 0x0180000000000000L,
                                0x0022400000000000L, 0x0020008500000000L });
    public static final BitSet FOLLOW_xqse_statementSequence_in_xqse_blockBody17616 =
        new BitSet(new long[] { 0x0000000000000008L });
    //xqse_statementSequence
    //	: ( xqse_simpleStatement
    //	|	xqse_blockStatement	 )+
    public static final BitSet FOLLOW_xqse_simpleStatement_in_xqse_statementSequence17644 =
        new BitSet(new long[] { 0x0000000000000002L, 0x0000000000000000L,
                                0x0000000000000000L, 0x0080000000000000L,
                                0x0022400000000000L, 0x0020008500000000L });
    public static final BitSet FOLLOW_xqse_blockStatement_in_xqse_statementSequence17654 =
        new BitSet(new long[] { 0x0000000000000002L, 0x0000000000000000L,
                                0x0000000000000000L, 0x0080000000000000L,
                                0x0022400000000000L, 0x0020008500000000L });
    
	// xqse_statement
	//	:	xqse_simpleStatement
	//	|	xqse_blockStatement
	public final static BitSet FOLLOW_xqse_simpleStatement_in_xqse_statement17682 =
		new BitSet( new long [] {0x2L});
    public static final BitSet FOLLOW_xqse_blockStatement_in_xqse_statement17692 =
        new BitSet(new long[] { 0x0000000000000002L });
				
	// xqse_simpleStatement
	//	:	xqse_setStatement
	//	|	xqse_procedureCall
	//	|	xqse_returnStatement
	//	|	xqse_ifStatement
	public final static BitSet FOLLOW_xqse_setStatement_in_xqse_simpleStatement17714 =
		new BitSet( new long [] {0x2L});
    public static final BitSet FOLLOW_xqse_procedureCall_in_xqse_simpleStatement17722 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_returnStatement_in_xqse_simpleStatement17730 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_ifStatement_in_xqse_simpleStatement17738 =
        new BitSet(new long[] { 0x0000000000000002L });
				
	// xqse_blockStatement
	//	:	xqse_whileStatement
	//	|	xqse_blockBody
	//	|	xqse_iterateStatement
	//	|	xqse_tryStatement
	public final static BitSet FOLLOW_xqse_whileStatement_in_xqse_blockStatement17760 =
		new BitSet( new long [] {0x2L});
    public static final BitSet FOLLOW_xqse_blockBody_in_xqse_blockStatement17772 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_iterateStatement_in_xqse_blockStatement17782 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_tryStatement_in_xqse_blockStatement17790 =
        new BitSet(new long[] { 0x0000000000000002L });
				
	//xqse_tryStatement
	// 	:	^(TRY_STATEMENT xqse_block xqse_catchStatement+)
	public final static BitSet FOLLOW_TRY_STATEMENT_in_xqse_tryStatement17812 =
		new BitSet( new long [] {0x4L});
    /**
	 * There is no UP, because xqse_catchStatement+ needs at least one catch after the block.
	 */
    public static final BitSet FOLLOW_xqse_block_in_xqse_tryStatement17816 =
        new BitSet(new long[] { 0x0000000000000000L, 0x0000000000000000L,
                                0x0000000000000000L, 0x0000000000000000L,
                                0x0000000000000004L });
    /**
	 * The catch bit plus UP, so more catches may follow or the tree may close.
	 */
    public static final BitSet FOLLOW_xqse_catchStatement_in_xqse_tryStatement17826 =
        new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L,
                                0x0000000000000000L, 0x0000000000000000L,
                                0x0000000000000004L });
				
	// xqse_catchStatement
	public final static BitSet FOLLOW_CATCH_STATEMENT_in_xqse_catchStatement17860 =
		new BitSet( new long [] {0x4L});
	/**
	 * nameTest and assignedVarRef share a set without UP, because a block must still come after
	 * either one.
	 */
	public final static BitSet FOLLOW_nameTest_in_xqse_catchStatement17864 =
		new BitSet( new long [] {0x1000L, 0x0L, 0x4000000000000000L, 0x80000000000000L, 0x0L, 0x4000000000000L});
    public static final BitSet FOLLOW_assignedVarRef_in_xqse_catchStatement17877 =
        new BitSet(new long[] { 0x0000000000001000L, 0x0000000000000000L,
                                0x4000000000000000L, 0x0080000000000000L,
                                0x0000000000000000L, 0x0004000000000000L });
    public static final BitSet FOLLOW_xqse_block_in_xqse_catchStatement17899 =
        new BitSet(new long[] { 0x0000000000000008L });

    /**
     * Walks a BLOCK_STATEMENT node: any number of variable-declaration groups, then the statement
     * sequence, in that order. Returns whatever was gathered so far if a RecognitionException is
     * reported.
     */
    public final java.util.List<Instruction>  xqse_blockBody()
        throws RecognitionException {
        List<Instruction>  list = new ArrayList<Instruction>();
        try {
            {
            match(input,247,FOLLOW_BLOCK_STATEMENT_in_xqse_blockBody17582); 

            // the block body may be empty
            if (input.LA(1) == 2) {
            // DOWN is only matched when the node has children, so a childless block yields an
            // empty list and never looks for an UP.
            match(input, 2, null); 
            loop133:
            do {
                int alt133=2;
                int LA133_0 = input.LA(1);

                // Lookahead 248 starts a declaration group. Any other token ends the loop, so zero
                // groups is allowed.
                if ( (LA133_0==248) ) {
                    alt133=1;
                }


                switch (alt133) {
                	case 1 :
                	    {
                	    pushFollow(FOLLOW_xqse_blockVarDecls_in_xqse_blockBody17594);
                	    Instruction  xqse_blockVarDecls1 = xqse_blockVarDecls();

                	    state._fsp--;

                	    // A declaration group may produce no instruction. Null is skipped so it
                	    // never reaches the list.
                	    if (xqse_blockVarDecls1 != null) {
                    	    list.add(xqse_blockVarDecls1);
                    	}

                	    }
                	    break;

                	default :
                	    break loop133;
                    }
                } while (true);

                pushFollow(FOLLOW_xqse_statementSequence_in_xqse_blockBody17616);
                List<Instruction>  xqse_statementSequence2 = xqse_statementSequence();

                state._fsp--;

                list.addAll(xqse_statementSequence2);

                // UP closes the children opened by the DOWN above.
                match(input, 3, null); 
            }

            }

        }
            catch (RecognitionException  e) {
                // Errors are reported and recovered from here rather than passed to the caller,
                // which gets the partial list.
                reportError(e);
                recover(input,e);
        }
return list;
    }



    /**
     * Zero or more statements. The loop stops at the first token that begins neither kind, so an
     * empty sequence gives an empty list.
     */
    public final java.util.List<Instruction>  xqse_statementSequence()
    throws RecognitionException {
        
        List<Instruction>  list = new ArrayList<Instruction>();
            try {
            {
            // simple and block statements may appear in any order
            loop134:
            do {
                int alt134=3;
                int LA134_0 = input.LA(1);

                // These token sets must stay the same as the ones in xqse_statement and the cases
                // in xqse_simpleStatement (302, 305, 352, 354) and xqse_blockStatement (247, 309,
                // 359, 373).
                if ( (LA134_0==302||LA134_0==305||LA134_0==352||LA134_0==354) ) {
                    alt134=1;
                }
                else if ( (LA134_0==247||LA134_0==309||LA134_0==359||LA134_0==373) ) {
                    alt134=2;
                }


                switch (alt134) {
                	case 1 :
                	    {
                	    pushFollow(FOLLOW_xqse_simpleStatement_in_xqse_statementSequence17644);
                	    List<Instruction>  xqse_simpleStatement3 = xqse_simpleStatement();

                	    state._fsp--;

                	    list.addAll(xqse_simpleStatement3);

                	    }
                	    break;

                	case 2 :
                	    {
                	    pushFollow(FOLLOW_xqse_blockStatement_in_xqse_statementSequence17654);
                	    List<Instruction>  xqse_blockStatement4 = xqse_blockStatement();

                	    state._fsp--;

                	    list.addAll(xqse_blockStatement4);

                	    }
                	    break;

                	default :
                	    break loop134;
                    }
                } while (true);


                }

        }
             catch (RecognitionException  e) {
                reportError(e);
                recover(input,e);
        }
        return list;
    }




    /**
     * Exactly one statement. Unlike the sequence, a token outside both sets fails with
     * NoViableAltException.
     */
    public final java.util.List<Instruction>  xqse_statement()
    throws RecognitionException {
        
        List<Instruction>  list = new ArrayList<Instruction>();
            try {
            int alt136=2;
            int LA136_0 = input.LA(1);

            if ( (LA136_0==302||LA136_0==305||LA136_0==352||LA136_0==354) ) {
                alt136=1;
            }
            else if ( (LA136_0==247||LA136_0==309||LA136_0==359||LA136_0==373) ) {
                alt136=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 190, 0, input);

                throw nvae;
            }
            switch (alt136) {
                case 1 :
                    {
                    pushFollow(FOLLOW_xqse_simpleStatement_in_xqse_statement17682);
                    List<Instruction>  xqse_simpleStatement5 = xqse_simpleStatement();

                    state._fsp--;


                     // The callee's list is returned as is, replacing the empty list created
                     // above.
                     list = xqse_simpleStatement5; 

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_xqse_blockStatement_in_xqse_statement17692);
                    List<Instruction>  xqse_blockStatement6 = xqse_blockStatement();

                    state._fsp--;


                     list = xqse_blockStatement6; 

                    }
                    break;

            }
        }
         catch (RecognitionException  e) {
            reportError(e);
            recover(input,e);
        }
        return list;
    }



    /**
     * Set, procedure call and return each give one Instruction. An if statement gives a whole
     * list, which replaces the local one.
     */
    public final java.util.List<Instruction>  xqse_simpleStatement()
    throws RecognitionException {
     
        Instruction  v  = null;
        List<Instruction>  vv = null;

        List<Instruction>  list = new ArrayList<Instruction>();

            try {
            int alt137=4;
            switch ( input.LA(1) ) {
            case 352:
            	{
                alt137=1;
                }
                break;
            case 302:
            	{
                alt137=2;
                }
                break;
            case 354:
            	{
                alt137=3;
                }
                break;
            case 305:
            	{
                alt137=4;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 191, 0, input);

                throw nvae;
            }

            switch (alt137) {
                case 1 :
                    {
                    pushFollow(FOLLOW_xqse_setStatement_in_xqse_simpleStatement17714);
                    v=xqse_setStatement();

                    state._fsp--;

                    list.add(v);

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_xqse_procedureCall_in_xqse_simpleStatement17722);
                    v=xqse_procedureCall();

                    state._fsp--;

                    list.add(v);

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_xqse_returnStatement_in_xqse_simpleStatement17730);
                    v=xqse_returnStatement();

                    state._fsp--;

                    list.add(v);

                    }
                    break;
                case 4 :
                    {
                    pushFollow(FOLLOW_xqse_ifStatement_in_xqse_simpleStatement17738);
                    vv=xqse_ifStatement();

                    state._fsp--;

                    // The local list is dropped here because the if statement's list already holds
                    // every instruction it needs.
                    list = vv;

                    }
                    break;

            }
        }
         catch (RecognitionException  e) {
            reportError(e);
            recover(input,e);
        }
        return list;
    }



    /**
     * Dispatches on the node type: 373 while, 247 nested block, 309 iterate, 359 try.
     */
    public final java.util.List<Instruction>  xqse_blockStatement()
    throws RecognitionException {
        
        List<Instruction>  v = null;
        List<Instruction>  vv = null;

        Set declaredVars = null;
                
        List<Instruction>  list = new ArrayList<Instruction>();
            
        try {
            int alt138=4;
            switch ( input.LA(1) ) {
            case 373:
            	{
                alt138=1;
                }
                break;
            case 247:
            	{
                alt138=2;
                }
                break;
            case 309:
            	{
                alt138=3;
                }
                break;
            case 359:
            	{
                alt138=4;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 192, 0, input);

                throw nvae;
            }

            switch (alt138) {
                case 1 :
                    {
                    pushFollow(FOLLOW_xqse_whileStatement_in_xqse_blockStatement17760);
                    v=xqse_whileStatement();

                    state._fsp--;

                    list = v;

                    }
                    break;
                case 2 :
                    {
                    // Read before pushContext, so the check below runs against the set that
                    // belonged to the enclosing scope.
                    declaredVars = m_xqseDeclaredVars;
                    pushContext();
                    pushFollow(FOLLOW_xqse_blockBody_in_xqse_blockStatement17772);
                    vv=xqse_blockBody();

                    state._fsp--;

                     list = vv; 

                    // variables of the enclosing scope initialized inside the block stay initialized
                    Iterator varit = currentContext().xqse_getInitializedVars();
                    // The iterator is taken while the block's context is still current. After
                    // popContext, currentContext() is the enclosing one, which is where the flags
                    // are copied to.
                    popContext();
                    while (varit.hasNext()) {
                        Variable var = (Variable) varit.next();
                        // Only variables in the saved set are marked. Variables that belong to the
                        // block go away with its context.
                        if (declaredVars.contains(var)) {
                            currentContext().xqse_setVarInitialized(var);
                        }
                    }

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_xqse_iterateStatement_in_xqse_blockStatement17782);
                    v=xqse_iterateStatement();

                    state._fsp--;

                    list = v;

                    }
                    break;
                case 4 :
                    {
                    pushFollow(FOLLOW_xqse_tryStatement_in_xqse_blockStatement17790);
                    v=xqse_tryStatement();

                    state._fsp--;

                    list = v;

                    }
                    break;

            }
        }
         catch (RecognitionException  e) {
            reportError(e);
            recover(input,e);
        }
        return list;
    }



    /**
     * Builds: TryPush(handlers), protected block, TryPop, Goto end, then for each catch SetLabel
     * h, body, UnsetLabel h, then SetLabel end and UnsetLabel end. With two catches, that is
     * TryPush, s1, TryPop, Goto E, Set H1, c1, Unset H1, Goto E, Set H2, c2, Unset H2, Set E,
     * Unset E.
     */
    public final java.util.List<Instruction>  xqse_tryStatement()
    throws RecognitionException {
     
        List<Instruction>  s1 = null;

        // Each entry is the three-element list built by xqse_catchStatement: NameTest, variables,
        // body.
        List<List>  catchClauses = new ArrayList<List>();
        List<Instruction>  list  = new ArrayList<Instruction>();
           
        try {
            {
            match(input,359,FOLLOW_TRY_STATEMENT_in_xqse_tryStatement17812); 

            match(input, 2, null); 
            pushFollow(FOLLOW_xqse_block_in_xqse_tryStatement17816);
            s1=xqse_block();

            state._fsp--;

            int cnt139=0;
            loop139:
            do {
                int alt139=2;
                int LA139_0 = input.LA(1);

                if ( (LA139_0==258) ) {
                    alt139=1;
                }


                switch (alt139) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_xqse_catchStatement_in_xqse_tryStatement17826);
            	    List  xqse_catchStatement7 = xqse_catchStatement();

            	    state._fsp--;

            	    catchClauses.add(xqse_catchStatement7);

            	    }
            	    break;

            	default :
            	    // At least one catch is required. A try with none raises EarlyExitException.
            	    if ( cnt139 >= 1 ) break loop139;
                        EarlyExitException eee =
                            new EarlyExitException(193, input);
                        throw eee;
                }
                cnt139++;
            } while (true);


            match(input, 3, null); 

            // each catch clause is a handler jumping to its own label
            List<ExceptionHandler>  handlers = new ArrayList<ExceptionHandler>();
            List<Pair>  handlerBodies = new ArrayList<Pair>();
            for (int i = 0; i < catchClauses.size(); i++) {
                List catchClause = catchClauses.get(i);
                // The indexes 0, 1 and 2 must match the order in which xqse_catchStatement fills
                // catchClause.
                NameTest test = (NameTest) catchClause.get(0);
                List variables = (List) catchClause.get(1);
                List body = (List) catchClause.get(2);
                // Handler labels are created in catch order, and handlers and handlerBodies keep
                // that same order, so entry i of one matches entry i of the other.
                Label handlerLabel = createNewLabel();
                handlerBodies.add(new Pair(handlerLabel, body));
                ExceptionHandler handler = new ExceptionHandler(test, handlerLabel);
                handlers.add(handler);
                for (int j = 0; j < variables.size(); j++) {
                    handler.add((MutableVariable) variables.get(j));
                }
            }
            // TryPush comes before the protected instructions and TryPop after them, so the
            // handlers cover exactly the block s1.
            list.add(new TryPush(handlers));
            list.addAll(s1);
            list.add(new TryPop());

            // the protected block and every handler but the last jump to the common end
            Label endLabel = createNewLabel();
            SetLabel setEnd = new SetLabel(endLabel);
            UnsetLabel unsetEnd = new UnsetLabel(endLabel);
            list.add(new Goto(endLabel));
            int size = handlerBodies.size();
            for (int i = 0; i < size; i++) {
                Pair pair = handlerBodies.get(i);
                Label handlerLabel = (Label) pair.first();
                List body = (List) pair.second();
                SetLabel setHandler = new SetLabel(handlerLabel);
                UnsetLabel unsetHandler = new UnsetLabel(handlerLabel);
                list.add(setHandler);
                list.addAll(body);
                list.add(unsetHandler);
                if (i != size - 1) {
                    list.add(new Goto(endLabel));
                }
            }
            // The last handler falls through to here without a Goto.
            list.add(setEnd);
            list.add(unsetEnd);

            }

        }
        catch(RecognitionException err) {
            reportError(err);
            recover(input,err);
        }
return list;
    }



    /**
     * Returns the catch as a list of NameTest, the MutableVariables in declaration order (possibly
     * empty), and the block's instructions.
     */
    public final java.util.List xqse_catchStatement()
    throws RecognitionException {
     
        nameTest_return nto = null;

        assignedVarRef_return v = null;

        List<Instruction>  s = null;

        List catchClause = new ArrayList();
        ArrayList<MutableVariable> variables = new ArrayList<MutableVariable>();

        XQueryType type;
        // A context is pushed before the variables are added, so the catch variables are visible
        // only in this catch's block.
        pushContext();

            
        try {
            {
            match(input,258,FOLLOW_CATCH_STATEMENT_in_xqse_catchStatement17860); 

            match(input, 2, null); 
            pushFollow(FOLLOW_nameTest_in_xqse_catchStatement17864);
            nto=nameTest('\0');

            state._fsp--;

            loop140:
            do {
                int alt140=2;
                int LA140_0 = input.LA(1);

                if ( (LA140_0==370) ) {
                    alt140=1;
                }


                switch (alt140) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_assignedVarRef_in_xqse_catchStatement17877);
            	    v=assignedVarRef();

            	    state._fsp--;


            	                QNameToken vv = v != null ? v.result : null;
            	                // the first variable gets the error code, the second the description, the rest the error object
            	                switch (variables.size()) {
            	                    case 0: type = XQueryType.QNAME; break;
            	                    case 1: type = XQueryType.STRING_QUES; break;
            	                    default: type = XQueryType.ITEM_STAR; break;
            	                }
            	                // For example, with three variables the types are QNAME,
            	                // STRING_QUES and ITEM_STAR. A fourth or later variable also gets
            	                // ITEM_STAR.
            	                MutableVariable mv = new MutableVariable(currentContext(), vv);
            	                mv.setType(type);
            	                mv.setSourceLocation(createLocation(v != null ? (XQueryAST) v.start : null));
            	                addVariable(currentContext(), mv, v != null ? (XQueryAST) v.start : null);
            	                variables.add(mv);


            	    }
            	    break;

            	default :
            	    break loop140;
                }
            } while (true);

            pushFollow(FOLLOW_xqse_block_in_xqse_catchStatement17899);
            s=xqse_block();

            state._fsp--;


            match(input, 3, null); 
             
                        // A null name test is stored as null so the three slots keep their
                        // positions.
                        catchClause.add(nto != null ? nto.result : null);
                        catchClause.add(variables);
                        catchClause.add(s);
                        // Popped only after the block is walked, so the block can still see the
                        // catch variables.
                        popContext();
                    

            }


        }

        catch(RecognitionException err) {
            reportError(err);
            recover(input,err);
        }
return catchClause;
    }
				
	// xqse_iterateStatement
	//	:	^(ITERATE_STATEMENT assignedVarRef positionalVar? exprSingle xqse_block)
	public final static BitSet FOLLOW_ITERATE_STATEMENT_in_xqse_iterateStatement17923 =
		new BitSet( new long [] {0x4L});
	/**
	 * This is one bit above the exprSingle set in the sixth word (0xc84c48 vs 0xc80c48), so the
	 * optional positionalVar may come before the sequence expression.
	 */
	public final static BitSet FOLLOW_assignedVarRef_in_xqse_iterateStatement17927 =
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c84c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
    public static final BitSet FOLLOW_positionalVar_in_xqse_iterateStatement17939 = new BitSet(
            new long[] { 18120501649998896L, 536871680L, 35253091568768L,
                    1452270142338629632L, 2327603209226606467L,
                    19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L,
                    51539608640L });
	/**
	 * A single bit with no UP: the xqse_block is required after the sequence expression, as it
	 * also is after the condition in xqse_whileStatement.
	 */
	public final static BitSet FOLLOW_exprSingle_in_xqse_iterateStatement17958 =
		new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x80000000000000L});
    public static final BitSet FOLLOW_xqse_block_in_xqse_iterateStatement17962 = new BitSet(
            new long[] { 8L });
		
	//xqse_ifStatement
	//	:	^(IF_STATEMENT expr xqse_statement xqse_statement?)
	public final static BitSet FOLLOW_IF_STATEMENT_in_xqse_ifStatement17990 =
		new BitSet( new long [] {0x4L});
    public static final BitSet FOLLOW_expr_in_xqse_ifStatement17994 = new BitSet(
            new long[] { 0L, 0L, 0L, 36028797018963968L, 9640517952339968L,
                    9007770485391360L });
	/**
	 * UP is included because the second xqse_statement is optional.
	 */
	public final static BitSet FOLLOW_xqse_statement_in_xqse_ifStatement18010 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x80000000000000L, 0x22400000000000L, 0x20008500000000L});
    public static final BitSet FOLLOW_xqse_statement_in_xqse_ifStatement18027 = new BitSet(
            new long[] { 8L });

				
	
 	//xqse_procedureCall
 	//	:	^(FUNCTION_CALL FUNCTION_NAME exprIntoList)
	public final static BitSet FOLLOW_FUNCTION_CALL_in_xqse_procedureCall18069 =
		new BitSet( new long [] {0x4L});
    public static final BitSet FOLLOW_FUNCTION_NAME_in_xqse_procedureCall18073 = new BitSet(
            new long[] { 8L, 0L, 0L, 0L, 1099511627776L });
    public static final BitSet FOLLOW_exprIntoList_in_xqse_procedureCall18076 = new BitSet(
            new long[] { 8L });
		
	
	//xqse_returnStatement 
	//	:	^(RETURN_STATEMENT exprSingle)
	public final static BitSet FOLLOW_RETURN_STATEMENT_in_xqse_returnStatement18104 =
		new BitSet( new long [] {0x4L});
    public static final BitSet FOLLOW_exprSingle_in_xqse_returnStatement18108 = new BitSet(
            new long[] { 8L });
				
	// xqse_whileStatement
	// 	:	^(WHILE_STATEMENT exprSingle xqse_block)
	public final static BitSet FOLLOW_WHILE_STATEMENT_in_xqse_whileStatement18132 =
		new BitSet( new long [] {0x4L});
    public static final BitSet FOLLOW_exprSingle_in_xqse_whileStatement18136 = new BitSet(
            new long[] { 0L, 0L, 0L, 36028797018963968L });
    public static final BitSet FOLLOW_xqse_block_in_xqse_whileStatement18140 = new BitSet(
            new long[] { 8L });
				
	
	
	//xqse_setStatement
	//	:	^(SET_STATEMENT assignedVarRef exprSingle)
	public final static BitSet FOLLOW_SET_STATEMENT_in_xqse_setStatement18162 =
		new BitSet( new long [] {0x4L});
    public static final BitSet FOLLOW_assignedVarRef_in_xqse_setStatement18166 = new BitSet(
            new long[] { 18120501649998896L, 536871680L, 35253091568768L,
                    1452270142338629632L, 2327603209226606467L,
                    19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L,
                    51539608640L });
    public static final BitSet FOLLOW_exprSingle_in_xqse_setStatement18170 = new BitSet(
            new long[] { 8L });

    /**
     * <pre>
     * xqse_iterateStatement
     * 	:	^(ITERATE_STATEMENT assignedVarRef positionalVar? exprSingle xqse_block)
     * </pre>
     */
    public final List xqse_iterateStatement() throws RecognitionException {
        XQueryAST ITERATE_STATEMENT179 = null;

        exprSingle_return exprSingle180 = null;

        assignedVarRef_return assignedVarRef181 = null;

        positionalVar_return positionalVar182 = null;

        List xqse_block183 = null;

        ArrayList instrs = new ArrayList();

        pushContext();

        MutableVariable iterVar = null;
        Variable posVar = null;
        try {
            XQuerySourceLocation loc;
            MutableVariable var;
            {
                ITERATE_STATEMENT179 = (XQueryAST) match(input, 309,
                        FOLLOW_ITERATE_STATEMENT_in_xqse_iterateStatement17923);

                match(input, 2, null);
                pushFollow(FOLLOW_assignedVarRef_in_xqse_iterateStatement17927);
                assignedVarRef181 = assignedVarRef();

                state._fsp--;

                if (assignedVarRef181 != null) {
                    iterVar = new MutableVariable(currentContext(),
                            (assignedVarRef181 != null ? assignedVarRef181.result : null));
                    addVariable(currentContext(), iterVar,
                            (assignedVarRef181 != null ? ((XQueryAST) assignedVarRef181.start) : null));
                    setExprAndLoc(
                            (assignedVarRef181 != null ? ((XQueryAST) assignedVarRef181.start) : null),
                            iterVar);
                } else {
                    QNameToken temp = CompilerTools.newVariableName('\u0000');
                    iterVar = new MutableVariable(currentContext(), temp);
                    setExprAndLoc(
                            (assignedVarRef181 != null ? ((XQueryAST) assignedVarRef181.start) : null),
                            iterVar);
                }

                // optional positional variable
                int alt17 = 2;
                int LA17_0 = input.LA(1);

                if ((LA17_0 == 334)) {
                    alt17 = 1;
                }
                switch (alt17) {
                case 1:
                {
                    pushFollow(FOLLOW_positionalVar_in_xqse_iterateStatement17939);
                    positionalVar182 = positionalVar();

                    state._fsp--;

                    posVar = (positionalVar182 != null ? positionalVar182.result : null) != null ? new MutableVariable(
                            currentContext(),
                            (positionalVar182 != null ? positionalVar182.result
                                    : null)) : null;

                    if ((positionalVar182 != null ? positionalVar182.result
                            : null) != null) {
                        addVariable(currentContext(), (MutableVariable) posVar,
                                (positionalVar182 != null ? ((XQueryAST) positionalVar182.start)
                                        : null));
                    } else if ((positionalVar182 != null ? positionalVar182.result
                            : null) == null) {
                        QNameToken temp = CompilerTools
                                .newVariableName('\u0002');
                        posVar = new MutableVariable(currentContext(), temp);
                    }

                    ((MutableVariable) posVar).setSourceLocation(positionalVar182 != null ? positionalVar182.loc : null);
                    (positionalVar182 != null ? ((XQueryAST) positionalVar182.start)
                            : null).setExpression(((MutableVariable) posVar)
                            .createRef(currentContext()));

                }
                    break;

                }

                pushFollow(FOLLOW_exprSingle_in_xqse_iterateStatement17958);
                exprSingle180 = exprSingle();

                state._fsp--;

                pushFollow(FOLLOW_xqse_block_in_xqse_iterateStatement17962);
                xqse_block183 = xqse_block();

                state._fsp--;

                match(input, 3, null);

                {
                    Expression result = (exprSingle180 != null ? exprSingle180.result
                            : null);
                    loc = createLocation(exprSingle180 != null ? ((XQueryAST) exprSingle180.start)
                            : null);

                    QNameToken seqName = CompilerTools
                            .newVariableName('\u0001');
                    MutableVariable sequence = new MutableVariable(
                            currentContext(), seqName);
                    sequence.setSourceLocation(loc);

                    MSet set = new MSet(new ExpressionHandle(result), sequence,
                            true);
                    instrs.add(set);

                    Cursor cur = new Cursor(String.valueOf(m_cursorNameCounter));
                    m_cursorNameCounter++;
                    COpen open = new COpen(new ExpressionHandle(sequence
                            .createRef(currentContext())), cur);
                    instrs.add(open);

                    if (posVar != null) {
                        // Set positVar to 0 before a cNext
                        ConstantExpression start = new ConstantExpression(
                                currentContext(), currentContext()
                                        .getTokenFactory().createInteger(0L));
                        set = new MSet(new ExpressionHandle(start),
                                (MutableVariable) posVar, false);
                        instrs.add(set);
                    }

                    Label l0 = createNewLabel();
                    SetLabel label0 = new SetLabel(l0);
                    label0.setSourceLocation(createLocation(ITERATE_STATEMENT179));
                    instrs.add(label0);
                    Label l1 = createNewLabel();

                    QNameToken boolName = CompilerTools
                            .newVariableName('\u0001');
                    var = new MutableVariable(currentContext(), boolName);
                    var.setSourceLocation(loc);
                    CNext next = new CNext(cur, var);
                    instrs.add(next);

                    if (posVar != null) {
                        // Increase positVar before the bodyInstrs
                        ArrayList<Expression> addArgs = new ArrayList<Expression>();
                        addArgs.add(((MutableVariable) posVar).createRef(currentContext()));
                        ConstantExpression add1 = new ConstantExpression(
                                currentContext(), currentContext()
                                        .getTokenFactory().createInteger(1L));
                        addArgs.add(add1);
                        FirstOrderExpression plus = new FirstOrderExpression(
                                currentContext(),
                                CompilerConstants.INTEGER_ADD, addArgs);
                        set = new MSet(new ExpressionHandle(plus),
                                (MutableVariable) posVar, false);
                        instrs.add(set);
                    }

                    FirstOrderExpression not = new FirstOrderExpression(
                            m_origCtx, CompilerConstants.NOT,
                            var.createRef(currentContext()));
                    If if1 = new If(new ExpressionHandle(not), l1);
                    instrs.add(if1);

                    CGet get = new CGet(cur, iterVar);
                    instrs.add(get);

                    instrs.addAll(xqse_block183);

                    Goto goto1 = new Goto(l0);
                    instrs.add(goto1);
                    SetLabel label1 = new SetLabel(l1);
                    instrs.add(label1);
                    CClose close = new CClose(cur);
                    instrs.add(close);

                    popContext();
                }

            }

        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return instrs;
    }

    /**
     * <pre>
     * xqse_ifStatement
     * 	:	^(IF_STATEMENT expr xqse_statement xqse_statement?)
     * 	;
     * </pre>
     */
    public final List<Instruction> xqse_ifStatement() throws RecognitionException {
        XQueryAST IF_STATEMENT184 = null;
        Expression expr185 = null;
        List<Instruction> xqse_statement186 = null;
        List<Instruction> xqse_statement187 = null;

        List<Instruction> instructions = new ArrayList<Instruction>();
        Context theIfCtx = new Context(currentContext(), true);
        Context theElseCtx = new Context(currentContext(), true);
        Set<Variable> declaredVarsVal = m_xqseDeclaredVars;

        try {
            {
                IF_STATEMENT184 = (XQueryAST) match(input, 305, FOLLOW_IF_STATEMENT_in_xqse_ifStatement17990);

                match(input, 2, null);
                pushFollow(FOLLOW_expr_in_xqse_ifStatement17994);
                expr185 = expr();

                state._fsp--;

                Expression condition = expr185;

                // The first statement is compiled in its own context
                m_curCtx = theIfCtx;

                pushFollow(FOLLOW_xqse_statement_in_xqse_ifStatement18010);
                xqse_statement186 = xqse_statement();

                state._fsp--;

                popContext();

                // optional second statement
                int alt31 = 2;
                int LA31_0 = input.LA(1);

                if (LA31_0 == 247 || LA31_0 == 302 || LA31_0 == 305 || LA31_0 == 309
                        || LA31_0 == 352 || LA31_0 == 354 || LA31_0 == 359 || LA31_0 == 373) {
                    alt31 = 1;
                }
                switch (alt31) {
                case 1:
                {
                    // Set the context for else which may or may not have
                    // statements.
                    m_curCtx = theElseCtx;

                    pushFollow(FOLLOW_xqse_statement_in_xqse_ifStatement18027);
                    xqse_statement187 = xqse_statement();

                    state._fsp--;

                    // Else exists
                    popContext();

                }
                    break;

                }

                match(input, 3, null);

                {

                    Iterator vars = theIfCtx
                            .xqse_getInitializedVars();

                    while (vars.hasNext()) {
                        Variable commonVariable = (Variable) vars.next();
                        if ((theElseCtx.xqse_isVarInitialized(commonVariable))
                                && (declaredVarsVal.contains(commonVariable))) {
                            currentContext().xqse_setVarInitialized(commonVariable);
                        }
                    }

                    Label ifStart = this.createNewLabel();

                    SetLabel jmpToLabel = new SetLabel(ifStart);
                    If ifToElse = new If(new ExpressionHandle(condition),
                            ifStart);
                    ifToElse
                            .setSourceLocation(this
                                    .createLocation(IF_STATEMENT184));

                    SetLabel elseEnd = null;
                    Goto jumpOverElse = null;
                    boolean needGotoElseEnd = true;
                    if (xqse_statement187 != null && !xqse_statement187.isEmpty()) {
                        int indexOfLastElseStmt = xqse_statement187.size() - 1;
                        Instruction lastStmt = xqse_statement187
                                .get(indexOfLastElseStmt);
                        // No jump over the other branch is generated when
                        // the second statement ends with an instruction of
                        // kind 17
                        if (lastStmt.getInstructionKind() == 17) {
                            needGotoElseEnd = false;
                        }
                    }
                    if (needGotoElseEnd) {
                        Label endIfThenElse = this.createNewLabel();
                        elseEnd = new SetLabel(endIfThenElse);
                        jumpOverElse = new Goto(endIfThenElse);
                    }

                    instructions.add(ifToElse);
                    if (xqse_statement187 != null) {
                        instructions.addAll(xqse_statement187);
                    }
                    if (needGotoElseEnd) {
                        instructions.add(jumpOverElse);
                    }
                    instructions.add(jmpToLabel);
                    instructions.addAll(xqse_statement186);
                    if (needGotoElseEnd) {
                        instructions.add(elseEnd);
                    }
                }

            }
        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return instructions;
    }

    /**
     * <pre>
     * xqse_procedureCall
     * 	:	^(FUNCTION_CALL FUNCTION_NAME exprIntoList?)
     * 	;
     * </pre>
     */
    public final Instruction xqse_procedureCall() throws RecognitionException {
        Instruction $xqse_procedureCall = null;

        XQueryAST FUNCTION_CALL188 = null;
        XQueryAST FUNCTION_NAME189 = null;

        ArrayList<Expression> args = new ArrayList<Expression>();

        try {
            {
                FUNCTION_CALL188 = (XQueryAST) match(input, 302, FOLLOW_FUNCTION_CALL_in_xqse_procedureCall18069);

                match(input, 2, null);
                FUNCTION_NAME189 = (XQueryAST) match(input, 76, FOLLOW_FUNCTION_NAME_in_xqse_procedureCall18073);

                // optional argument list
                int alt32 = 2;
                int LA32_0 = input.LA(1);

                if (LA32_0 == 296) {
                    alt32 = 1;
                }
                switch (alt32) {
                case 1:
                {
                    pushFollow(FOLLOW_exprIntoList_in_xqse_procedureCall18076);
                    exprIntoList(args);

                    state._fsp--;

                }
                    break;

                }

                match(input, 3, null);

                {
                    // Generate call to function
                    try {
                        Expression function = this.generateFunctionCall(
                                FUNCTION_NAME189.getText(), args);
                        QNameToken varName = CompilerTools
                                .newVariableName('\u0001');
                        MutableVariable var2 = new MutableVariable(
                                currentContext(), varName);
                        var2.setSourceLocation(createLocation(FUNCTION_NAME189));
                        Instruction instruction = new MSet(
                                new ExpressionHandle(function), var2, true);
                        instruction
                                .setSourceLocation(createLocation(FUNCTION_CALL188));
                        ((MSet) instruction).setInvokeProcedureOnly(true);
                        $xqse_procedureCall = instruction;

                        setExprAndLoc(FUNCTION_CALL188, function);
                    } catch (XQueryException xqe) {
                        addSourceLocationTo(xqe, FUNCTION_NAME189);
                        reportRecoverableError(FUNCTION_NAME189, xqe);
                    }
                }

            }

        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return $xqse_procedureCall;
    }

    /**
     * <pre>
     * xqse_returnStatement
     * 	:	^(RETURN_STATEMENT exprSingle)
     * 	;
     * </pre>
     */
    public final Instruction xqse_returnStatement()
            throws RecognitionException {
        Instruction $xqse_returnStatement = null;

        XQueryAST RETURN_STATEMENT190 = null;
        exprSingle_return exprSingle191 = null;

        try {
            {
                RETURN_STATEMENT190 = (XQueryAST) match(input,
                        354, FOLLOW_RETURN_STATEMENT_in_xqse_returnStatement18104);

                match(input, 2, null);
                pushFollow(FOLLOW_exprSingle_in_xqse_returnStatement18108);
                exprSingle191 = exprSingle();

                state._fsp--;

                match(input, 3, null);

                {
                    Return $xqse_proc1 = new Return(new ExpressionHandle(
                            (exprSingle191 != null ? exprSingle191.result
                                    : null)));
                    $xqse_proc1.setSourceLocation(createLocation(RETURN_STATEMENT190));
                    $xqse_returnStatement = $xqse_proc1;
                }

            }

        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return $xqse_returnStatement;
    }

    /**
     * <pre>
     * xqse_whileStatement
     * 	:	^(WHILE_STATEMENT exprSingle xqse_block)
     * 	;
     * </pre>
     */
    public final List<Instruction> xqse_whileStatement() throws RecognitionException {
        XQueryAST WHILE_STATEMENT192 = null;
        exprSingle_return exprSingle193 = null;

        List<Instruction> xqse_block194 = null;

        Label startLabel;
        Label endLabel;
        SetLabel label0;
        SetLabel label1;
        Goto goto0;
        FirstOrderExpression not;
        If if0;
        ArrayList<Instruction> instructions = new ArrayList<Instruction>();

        try {
            {
                WHILE_STATEMENT192 = (XQueryAST) match(input,
                        373, FOLLOW_WHILE_STATEMENT_in_xqse_whileStatement18132);

                match(input, 2, null);
                pushFollow(FOLLOW_exprSingle_in_xqse_whileStatement18136);
                exprSingle193 = exprSingle();

                state._fsp--;

                pushFollow(FOLLOW_xqse_block_in_xqse_whileStatement18140);
                xqse_block194 = xqse_block();

                state._fsp--;

                match(input, 3, null);

                {
                    startLabel = this.createNewLabel();
                    endLabel = this.createNewLabel();

                    label0 = new SetLabel(startLabel);
                    label0.setSourceLocation(createLocation(WHILE_STATEMENT192));
                    label1 = new SetLabel(endLabel);
                    goto0 = new Goto(startLabel);

                    ArrayList<Expression> al = new ArrayList<Expression>();
                    al.add((exprSingle193 != null ? exprSingle193.result : null));
                    not = new FirstOrderExpression(m_origCtx,
                            CompilerConstants.NOT, al);

                    if0 = new If(new ExpressionHandle(not), endLabel);

                    instructions.add(label0);
                    instructions.add(if0);
                    instructions.addAll(xqse_block194);
                    instructions.add(goto0);
                    instructions.add(label1);
                }

            }

        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return instructions;
    }

    /**
     * <pre>
     * xqse_setStatement
     * 	:
     * 	^(SET_STATEMENT assignedVarRef exprSingle)
     * 	;
     * </pre>
     */
    public final Instruction xqse_setStatement() throws RecognitionException {
        assignedVarRef_return assignedVarRef196 = null;

        exprSingle_return exprSingle197 = null;

        QNameToken var;
        Instruction instruction = null;
        try {
            {
                match(input, 352,
                        FOLLOW_SET_STATEMENT_in_xqse_setStatement18162);

                match(input, 2, null);
                pushFollow(FOLLOW_assignedVarRef_in_xqse_setStatement18166);
                assignedVarRef196 = assignedVarRef();

                state._fsp--;

                pushFollow(FOLLOW_exprSingle_in_xqse_setStatement18170);
                exprSingle197 = exprSingle();

                state._fsp--;

                match(input, 3, null);

                {
                    var = (assignedVarRef196 != null ? assignedVarRef196.result
                            : null);
                    Variable theVar = currentContext().getVariable(var);

                    if (!((theVar != null)
                            && (theVar instanceof MutableVariable) && (m_xqseDeclaredVars
                            .contains(theVar))))
                    {
                        reportRecoverableError(assignedVarRef196 != null ? ((XQueryAST) assignedVarRef196.start)
                                : null, XQueryStaticException.STATIC_VAR_NAME_NOT_FOUND
                                .create(createLocation(assignedVarRef196 != null ? ((XQueryAST) assignedVarRef196.start)
                                        : null), new Object[] { var
                                        .serialize() }));
                    }
                    currentContext().xqse_setVarInitialized(theVar);

                    Expression expr = (exprSingle197 != null ? exprSingle197.result
                            : null);
                    MutableVariable var2 = (MutableVariable) theVar;
                    ExpressionHandle assignedExpr1 = new ExpressionHandle(expr);
                    Instruction instruction1 = new MSet(assignedExpr1, var2,
                            false);
                    instruction1
                            .setSourceLocation(createLocation(assignedVarRef196 != null ? ((XQueryAST) assignedVarRef196.start)
                                    : null));
                    instruction = instruction1;
                }

            }

        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return instruction;
    }


/**
 * Tree walker that turns the parsed XQuery AST into compiler Expression and Instruction objects,
 * using the context and helper methods of XQueryCompilerBase.
 */

  //xqse_blockVarDecls
  //	:	^(BLOCK_DECL varRefTypeDecl exprSingle?)
  /**
   * FOLLOW sets are pushed before the subrule they are named after and are used by recover() to
   * resynchronise. Their contents are tied to the token type numbering and must change with it.
   */
  public static final BitSet FOLLOW_BLOCK_DECL_in_xqse_blockVarDecls18194 = new BitSet(new long[] {
    4L
  });
  /**
	 * This is the exprSingle set with UP added (0x438 vs 0x430 in the first word), since the
	 * initializer in BLOCK_DECL is optional.
	 */
  /**
   * Same contents as FOLLOW_EXTERNAL_in_varDecl1915 and FOLLOW_EXTERNAL_in_contextItemDecl2126,
   * and nearly the same as the varRefTypeDecl set in varDecl.
   */
  public static final BitSet FOLLOW_varRefTypeDecl_in_xqse_blockVarDecls18198 = new BitSet(new long[] {
    18120501649998904L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L,
    0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
  });
  public static final BitSet FOLLOW_exprSingle_in_xqse_blockVarDecls18203 = new BitSet(new long[] {
    8L
  });

 /**
  * Walks one ^(BLOCK_DECL varRefTypeDecl exprSingle?) subtree and declares a mutable variable in
  * the current context. Returns an MSet instruction that assigns the initializer, or null when
  * there is no initializer or when a RecognitionException was reported and recovered from. Callers
  * must accept null.
  */
 public final Instruction xqse_blockVarDecls()
  throws RecognitionException
  {
    Instruction result = null;

    try
  {
    // ^(BLOCK_DECL varRefTypeDecl exprSingle?)
   XQueryCompiler.varRefTypeDecl_return retval = null;
    exprSingle_return pair = null;

    Expression expr1 = null;

    match(input, 248, FOLLOW_BLOCK_DECL_in_xqse_blockVarDecls18194);
    // Enters the children of BLOCK_DECL; the match before the return leaves them again.
    match(input, 2, null);

    // Every pushFollow is balanced by the state._fsp decrement after the subrule returns. Dropping
    // either side leaves the follow stack out of step, and recover() then resynchronises against
    // the wrong set.
    pushFollow(FOLLOW_varRefTypeDecl_in_xqse_blockVarDecls18198);
    retval = varRefTypeDecl();

    // The follow set pushed above is popped as soon as varRefTypeDecl returns.
    state._fsp--;
     // Optional initializer: only when the next token can start an exprSingle
     boolean alt = false;
     int LA3_0 = input.LA(1);
     // This test must list every token type that can begin an exprSingle. If a starting token is
     // missing, the initializer is never walked, the following subtree-close match fails on it,
     // and the declaration is lost to error recovery.
     if(LA3_0 >= 4 && LA3_0 <= 5 || LA3_0 == 10 || LA3_0 == 28 || LA3_0 == 39 || LA3_0 >= 45 && LA3_0 <= 46 || LA3_0 == 54 || LA3_0 >= 72 && LA3_0 <= 73 || LA3_0 == 93 || LA3_0 == 135 || LA3_0 >= 138 && LA3_0 <= 139 || LA3_0 == 164 || LA3_0 == 173 || LA3_0 >= 239 && LA3_0 <= 242 || LA3_0 == 245 || LA3_0 == 250 || LA3_0 == 252 || LA3_0 >= 256 && LA3_0 <= 257 || LA3_0 >= 263 && LA3_0 <= 266 || LA3_0 == 268 || LA3_0 >= 270 && LA3_0 <= 271 || LA3_0 == 273 || LA3_0 >= 285 && LA3_0 <= 286 || LA3_0 == 288 || LA3_0 == 291 || LA3_0 >= 294 && LA3_0 <= 295 || LA3_0 >= 297 && LA3_0 <= 299 || LA3_0 == 302 || LA3_0 == 304 || LA3_0 >= 306 && LA3_0 <= 307 || LA3_0 == 310 || LA3_0 == 317 || LA3_0 == 323 || LA3_0 == 326 || LA3_0 >= 330 && LA3_0 <= 331 || LA3_0 == 339 || LA3_0 >= 342 && LA3_0 <= 343 || LA3_0 >= 355 && LA3_0 <= 356 || LA3_0 == 358 || LA3_0 >= 361 && LA3_0 <= 366 || LA3_0 == 368 || LA3_0 == 370 || LA3_0 == 374 || LA3_0 == 612 || LA3_0 == 618 || LA3_0 == 622 || LA3_0 == 710 || LA3_0 == 714 || LA3_0 >= 738 && LA3_0 <= 739)
    {
     alt = true;
    }
    if(alt)
    {
     pushFollow(FOLLOW_exprSingle_in_xqse_blockVarDecls18203);
     pair = exprSingle();
     state._fsp--;
    }
    // Closes the BLOCK_DECL subtree; it fails if the optional initializer was present but not
    // consumed.
    match(input, 3, null);

    Pair varTypePair = null;

	    if(retval != null) {
	    	varTypePair = (Pair)retval.result;
	    }

	    // The pair holds the variable name first and its declared type second, which is null when
	    // no type was written.
	    QNameToken varRef = (QNameToken)varTypePair.first();
	    XQueryType varType = (XQueryType)varTypePair.second();
	    // An untyped declaration takes ITEM_STAR as its type.
	    if(varType == null) {
	    	varType = XQueryType.ITEM_STAR;
	    }

	    // The variable belongs to the context that is current while the block declaration is
	    // walked.
	    MutableVariable stackVar = new MutableVariable(currentContext(), varRef);

	    // The type is set before the variable is located, marked initialized or registered, so all
	    // of those see the final type.
	    stackVar.setType(varType);

	    // The declaration node is the start node of the varRefTypeDecl result.
	    XQueryAST varElm = retval != null ? (XQueryAST)retval.start : null;
	    setExprAndLoc(varElm, stackVar);

	    // Set the stack variable to its initial value, if one was specified
	    // in the variable declaration.
	    if(pair != null) {
	      // Only declarations with an initializer are marked initialized; a bare declaration stays
	      // unmarked in the context.
	      currentContext().xqse_setVarInitialized(stackVar);

	      // The MSet wraps the compiled initializer in a handle and targets the new stack
	      // variable.
	      expr1 = pair != null ? pair.result : null;
	      ExpressionHandle vexpr = new ExpressionHandle(expr1);
	      Instruction sexpr = new MSet(vexpr, stackVar, false);
	      // The location comes from the declaration node, not from the initializer expression, so
	      // errors in the assignment point at the declaration.
	      sexpr.setSourceLocation(createLocation(retval != null ? (XQueryAST)retval.start : null));
	      result = sexpr;
	    }

    // Adds a scoped variable (compile time)
    addVariable(currentContext(), stackVar, retval != null ? (XQueryAST)retval.start : null);
  	// Every declared variable is recorded here, with or without an initializer.
  	m_xqseDeclaredVars.add(stackVar);
  }
  catch (RecognitionException reportError)
  {
   // Any RecognitionException here comes from a match or subrule call before result is assigned,
   // so after recovery the method returns null.
   reportError(reportError);
   recover(input, reportError);
  }

  return result;
 }
  public static final BitSet FOLLOW_decimalFormatDecl_in_setter841 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_revalidationDecl_in_setter851 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_moduleImport_in_xquery_import872 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_schemaImport_in_xquery_import876 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_NAMESPACE_DECL_in_namespaceDecl902 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_ncName_in_namespaceDecl906 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_uriLiteral_in_namespaceDecl910 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_XMLSPACE_DECL_in_boundarySpaceDecl946 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_preserveOrStrip_in_boundarySpaceDecl950 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_DEFAULT_NAMESPACE_DECL_in_defaultNamespaceDecl991 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_ELEMENT_in_defaultNamespaceDecl996 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_FUNCTION_in_defaultNamespaceDecl1000 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_uriLiteral_in_defaultNamespaceDecl1005 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_varDecl_in_annotatedDecl1031 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_functionDecl_in_annotatedDecl1035 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_set_in_dfPropertyName0 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_set_in_varDecl1874 = new BitSet(new long[] {
    4096L, 0L, 4611686018427387904L, 0L, 0L, 1125899906842624L
  });


// Static BitSet constants that record the token-follow sets used by the parser's grammar rules
// for function declarations, expressions, FLWOR clauses, windows, and grouping or ordering.

    /**
     * This set holds one bit, in the sixth word. After the clause list, only the return clause may
     * appear.
     */
    public static final BitSet FOLLOW_flworClauses_in_flworExpr4033 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000001000000L});
    public static final BitSet FOLLOW_returnClause_in_flworExpr4038 = new BitSet(new long[]{0x0000000000000008L});
    /**
     * All ten sets from here to line 81 are identical, so any clause may be followed by any clause
     * in the list. A change to the clause grammar has to be applied to every one of them, or
     * recovery will differ by clause.
     */
    public static final BitSet FOLLOW_forClause_in_flworClauses4073 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_letClause_in_flworClauses4078 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_windowClause_in_flworClauses4083 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    /**
     * This set duplicates line 72 for a second reference to forClause within the same rule. That
     * is why the name carries a different suffix.
     */
    public static final BitSet FOLLOW_forClause_in_flworClauses4096 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_letClause_in_flworClauses4101 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_windowClause_in_flworClauses4106 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_whereClause_in_flworClauses4111 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_groupByClause_in_flworClauses4116 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_orderByClause_in_flworClauses4120 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_countClause_in_flworClauses4125 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_RETURN_CLAUSE_in_returnClause4160 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprSingle_in_returnClause4164 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_varRefTypeDecl_in_slidingWindowClause4617 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_slidingWindowClause4619 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000002L});
    /**
     * Unlike line 104, this set has no bit in word 0. A sliding window cannot close after the
     * start condition and must continue with the end condition.
     */
    public static final BitSet FOLLOW_windowStartCondition_in_slidingWindowClause4621 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000004L});
    public static final BitSet FOLLOW_WINDOW_START_CONDITION_in_windowStartCondition4657 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Each optional variable in a window condition removes bits from the twelfth word, from D8 to
     * D0 to C0. The later variables may not be followed by the earlier ones, so these four sets
     * must stay in this order.
     */
    public static final BitSet FOLLOW_varRef_in_windowStartCondition4659 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C84C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D80000440L});
    public static final BitSet FOLLOW_positionalVar_in_windowStartCondition4662 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D80000440L});
    public static final BitSet FOLLOW_previousVar_in_windowStartCondition4665 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D00000440L});
    public static final BitSet FOLLOW_nextVar_in_windowStartCondition4668 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_windowStartCondition4671 = new BitSet(new long[]{0x0000000000000008L});


// These static BitSet constants record the token follow sets used by the parser's rules for ordering,
// quantified, switch, typeswitch, conditional, binary, comparison, range, arithmetic, set, type,
// validation, extension and mapping expressions.

public static final BitSet FOLLOW_switchCase_in_switchClause5528 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000001000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000800000000000L});
public static final BitSet FOLLOW_SWITCH_CASE_in_switchCase5570 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_switchCase5574 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_TYPESWITCH_EXPR_in_typeswitchExpr5617 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_expr_in_typeswitchExpr5633 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x8000000000000000L});
/**
 * This set is not the shared exprSingle set. Only the listed first-word, third-word and sixth-word
 * types may follow the case clauses.
 */
public static final BitSet FOLLOW_caseClauseList_in_typeswitchExpr5659 = new BitSet(new long[]{0x0000000000001000L,0x0000000000000000L,0x4000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0004000001000000L});
public static final BitSet FOLLOW_assignedVarRef_in_typeswitchExpr5665 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000001000000L});
public static final BitSet FOLLOW_returnClause_in_typeswitchExpr5695 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_CASE_CLAUSE_LIST_in_caseClauseList5735 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_caseClause_in_caseClauseList5738 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x4000000000000000L});
public static final BitSet FOLLOW_exprSingle_in_rangeExpr6242 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_rangeExpr6246 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_ADDITIVE_EXPR_in_additiveExpr6292 = new BitSet(new long[]{0x0000000000000004L});
/**
 * The operator sub-rule is followed only by a one-word set. The operands are matched inside
 * additiveOp, so their sets appear with that rule rather than here.
 */
public static final BitSet FOLLOW_additiveOp_in_additiveExpr6296 = new BitSet(new long[]{0x0000000000000008L});
/**
 * In additiveOp both PLUS and MINUS use the shared exprSingle set, unlike the unary signs further
 * down.
 */
public static final BitSet FOLLOW_PLUS_in_additiveOp6361 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_MINUS_in_additiveOp6375 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_additiveOp6396 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
/**
 * The final operand of additiveOp uses the same one-word set as the comparison operators. This
 * lets the enclosing rule take over once the second operand is matched.
 */
public static final BitSet FOLLOW_exprSingle_in_additiveOp6401 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_MULTIPLICATIVE_EXPR_in_multiplicitaveExpr6448 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_multiplicitaveOp_in_multiplicitaveExpr6452 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_CASTABLE_EXPR_in_castableExpr6905 = new BitSet(new long[]{0x0000000000000004L});
/**
 * castableExpr and castExpr use a different sixth-word bit from instanceOfExpr and treatExpr. The
 * two pairs must not be merged.
 */
public static final BitSet FOLLOW_exprSingle_in_castableExpr6909 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000200000000L});
public static final BitSet FOLLOW_CAST_EXPR_in_castExpr6957 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_castExpr6961 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000200000000L});
public static final BitSet FOLLOW_singleType_in_castExpr6965 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_UNARY_EXPR_in_unaryExpr7005 = new BitSet(new long[]{0x0000000000000004L});
/**
 * The unary PLUS and MINUS sets differ from the shared exprSingle literal in their second and
 * third words. A sign therefore admits some token types that a plain exprSingle position does not.
 * Replacing this set with the shared literal would reject those inputs.
 */
public static final BitSet FOLLOW_PLUS_in_unaryExpr7035 = new BitSet(new long[]{0x0040608010000430L,0x0010000020000300L,0x0000201000004C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_MINUS_in_unaryExpr7069 = new BitSet(new long[]{0x0040608010000430L,0x0010000020000300L,0x0000201000004C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_unaryExpr7100 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_EQUAL_in_generalComp7144 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_NOT_EQUAL_in_generalComp7166 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_LESS_in_generalComp7184 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_LESS_EQUAL_in_generalComp7207 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_GREATER_in_generalComp7224 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_GREATER_EQUAL_in_generalComp7244 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_EQ_in_valueComp7279 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_NE_in_valueComp7292 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_LT_in_valueComp7305 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_LE_in_valueComp7318 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_GT_in_valueComp7331 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_GE_in_valueComp7344 = new BitSet(new long[]{0x0000000000000002L});


/*
 * Static follow-set bit sets that the parser's grammar rules use to decide
 * which tokens may come next.
 */

    public static final BitSet FOLLOW_qNameResolve_in_nameTest9409 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_wildcard_in_nameTest9446 = new BitSet(new long[]{0x0000000000000008L});


/**
 * Follow sets used by the parser rules for computed constructors, types, kind tests,
 * literals and update expressions.
 */

  public static final BitSet FOLLOW_stringLiteralValidAsNCName_in_piTestType14200 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_integerLiteralToken_in_integerLiteral15667 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_INTEGER_LITERAL_in_integerLiteralToken15698 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_decimalLiteralToken_in_decimalLiteral15734 = new BitSet(new long[]{0x0000000000000002L});
  /**
   * "set" marks a match of any one of a group of token types rather than a single rule or token.
   * The node closes right after it.
   */
  public static final BitSet FOLLOW_set_in_revalidationDecl15992 = new BitSet(new long[]{0x0000000000000008L});


/*
 * Static BitSet lookahead sets that the parser uses to decide which tokens may
 * follow each rule in the XQuery and XQSE grammar (update, transform,
 * block, try/catch, iterate, if, while and set statements).
 */

	/**
	 * 0x8L holds only bit 3, ANTLR's UP token, and 0x4L holds only bit 2, DOWN. A root token is
	 * therefore always followed by entry into its children, and after the last exprSingle the only
	 * legal input is the close of the tree.
	 */
	public final static BitSet FOLLOW_exprSingle_in_renameExpr16220 =
		new BitSet( new long [] {0x8L});
	//copyModifyExpr
	//	:	^(TRANSFORM_EXPR copyAssign* exprSingle exprSingle)
	public final static BitSet FOLLOW_TRANSFORM_EXPR_in_copyModifyExpr16257 =
		new BitSet( new long [] {0x4L});
	/**
	 * This matches the exprSingle set except for one extra bit in the fifth word (0x12d783 vs
	 * 0x02d783), the room copyAssign* leaves for another copyAssign.
	 */
	public final static BitSet FOLLOW_copyAssign_in_copyModifyExpr16262 = 
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96012d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_exprSingle_in_copyModifyExpr16271 = 
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_exprSingle_in_copyModifyExpr16275=
		new BitSet( new long [] {0x8L});
	
						
	//copyAssign
	//	:	^(COPY_ASSIGN varRef exprSingle)
	public final static BitSet FOLLOW_COPY_ASSIGN_in_copyAssign16308 = 
		new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_varRef_in_copyAssign16312 = 
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_exprSingle_in_copyAssign16316 =
		new BitSet( new long [] {0x8L});
	/**
	 * UP plus one bit in the fourth word, since XQUERYX? may still follow or the tree may close.
	 */
	public final static BitSet FOLLOW_exprSingle_in_evalExpr16744 =
			new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x800L});
	
	// usingBinding
	//	:	^(USING_BINDING assignedVarRef exprSingle)
	public final static BitSet FOLLOW_USING_BINDING_in_usingBinding16786 =
			new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_assignedVarRef_in_usingBinding16803 =
			new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_exprSingle_in_usingBinding16807 = 
			new BitSet( new long [] {0x8L});

	//	|	^(USING_BINDING varRefExpr)
	public final static BitSet FOLLOW_USING_BINDING_in_usingBinding16838 =
			new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_varRefExpr_in_usingBinding16852 =
			new BitSet(new long[] {0x8L});
	public final static BitSet FOLLOW_functionDeclCommon_in_xqse_functionDecl17504 =
		new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x80000000000000L});

    /**
     * Only end-of-rule follows here, so the caller's set decides what may come after a block.
     */
    public final static BitSet FOLLOW_xqse_blockBody_in_xqse_block17551 =
		new BitSet( new long [] {0x2L});
}
