package oracle.javatools.parser.java.v2.internal.parser;

import java.util.ArrayList;

import oracle.javatools.parser.java.v2.internal.symbol.ErrorSym;
import oracle.javatools.parser.java.v2.internal.symbol.ObjectSym;
import oracle.javatools.parser.java.v2.internal.symbol.SymFactory;
import oracle.javatools.parser.java.v2.internal.symbol.doc.DocCommentSym;
import oracle.javatools.parser.java.v2.internal.symbol.doc.DocReferenceSym;
import oracle.javatools.parser.java.v2.internal.symbol.doc.DocSym;
import oracle.javatools.parser.java.v2.internal.symbol.doc.DocTagNameSym;
import oracle.javatools.parser.java.v2.internal.symbol.doc.DocTagSym;
import oracle.javatools.parser.java.v2.internal.symbol.doc.DocTextFragmentSym;
import oracle.javatools.parser.java.v2.scanner.ArrayedLexer;
import oracle.javatools.parser.java.v2.scanner.JavadocLexer;
import oracle.javatools.parser.java.v2.scanner.TokenArray;

/**
 * Javadoc comment parsing on top of ParserLayer4.
 */
@SuppressWarnings("nls")
abstract class ParserLayer5j extends ParserLayer4
{
  // ----------------------------------------------------------------
  // Javadoc parsing state
  // ----------------------------------------------------------------
  private ArrayedLexer doc_lexer;
  private ArrayedLexer doc_lookahead;
  private TokenArray doc_tokens;
  private DocCommentSym owningComment;
  int javadocStartOffset;
  private short doc_curToken;
  private int doc_lastEndOffset;
  private int doc_lastTokenIndex;

  // ================================================================
  // Method for JavadocParser
  // ================================================================

  // Returns true if the current token is a tag.  The lookahead scan
  // past it never reports a tag.
  private boolean scan_block_tag()
  {
    if (tag(doc_curToken))
      return true;

    doc_lookahead.setPosition(doc_lexer.getStartOffset());
    doc_lookahead.lex();
    boolean newline = false;
    int tk = doc_lookahead.lex();
    if (tk == '\0')
      return false;
    if (tag(tk))
      return newline;

    switch (tk)
    {
    case '\301': // NEWLINE
      newline = true;
      // fall through
    case '\302': // ' '
      break;
    default:
      return false;
    }

    tk = doc_lookahead.lex();
    return false;
  }

  private boolean doc_lastWasTextWithNewline = false;

  // Whether we're inside an inline (as opposed to block) tag.
  private boolean doc_inline;

  // ================================================================
  // Containment analysis
  // ================================================================

  // Parses a whole doc comment: the leading description, then each
  // block tag.  Descriptions and tag bodies are handled by the other
  // functions, such as description() which handles an arbitrary run
  // of text.
  final void docComment(int javadocTokenIndex)
  {
    int savedHeight = stackHeight;
    try
    {
      // Don't forget to adjust the offset of all the tokens.
      javadocStartOffset = tokenArray.tokenStarts[javadocTokenIndex];

      node((byte) 71);
      owningComment = (DocCommentSym) stackTop;
      owningComment.symStart = javadocTokenIndex;

      // The real javadoc lexer.
      JavadocLexer tokenLexer = new JavadocLexer();
      tokenLexer.setTextBuffer(textBuffer);
      tokenLexer.setPosition(javadocStartOffset);

      // The "primed" token array that lookahead uses
      doc_tokens = new TokenArray(tokenLexer);
      // Token offsets are made relative to the comment start, so every read from textBuffer adds
      // javadocStartOffset back. For a comment at offset 1200, a token at relative offset 5 is
      // read at 1205.
      doc_tokens.adjust(-javadocStartOffset);

      // A lexer to gobble the primed array.
      doc_lexer = new ArrayedLexer(doc_tokens, tokenLexer);
      doc_lexer.setTextBuffer(textBuffer);
      doc_lexer.setPosition(0);
      // A separate lexer for lookahead over the same tokens.
      JavadocLexer lookaheadLexer = new JavadocLexer();
      // Lookahead gets its own lexer over the same token array, so peeking never moves doc_lexer
      // or changes doc_curToken.
      doc_lookahead = new ArrayedLexer(doc_tokens, lookaheadLexer);

      // Prime the pump
      doc_skipToken();
      // The frozen-lexer flag stays set only while the comment is parsed. The finally block clears
      // it even if parsing throws.
      flag_frozenlexer = true;
      doc_nextToken((short) '\302');

      description();
      while (doc_curToken != (short) '\0')
      {
        while (doc_optionalToken((short) '\302') || doc_optionalToken((short) '\301'))
        {
          // skip spaces and newlines
        }
        if (doc_curToken == (short) '\0')
          break;
        // Each block tag gets its own node. tag() relies on this node being the parent of the
        // tag-name node it pushes.
        doc_node((byte) 70);
        switch (doc_curToken)
        { // Subparse tag-specific arg/type/body of nodes
        case '\317':
          tag();
          while (doc_optionalToken((short) '\302') || doc_optionalToken((short) '\301'))
          {
            // skip spaces and newlines
          }
          // A parameter-style tag without a following name keeps only its tag node and skips the
          // description.
          if (!present((short) '\300'))
          {
            break;
          }
          doc_node((byte) 74);
          DocReferenceSym sym = (DocReferenceSym) stackTop;
          sym.refParameterName = getText();
          text();
          doc_pop();
          description();
          break;
        case '\321':
          tag();
          // getText() drops leading spaces, so a quoted string or an HTML link is detected even
          // after padding. Neither is parsed as a member reference.
          String seeTagText = getText();
          if (seeTagText.startsWith("\""))
          {
            description();
          }
          else if (seeTagText.startsWith("<"))
          {
            description();
          }
          else
          {
            memberReference();
            description();
          }
          break;
        case '\323':
          tag();
          fieldReference();
          classReference();
          description();
          break;

        case '\315':
        case '\325':
          tag();
          classReference();
          description();
          break;

        case '\322':
        case '\320':
        case '\326':
        case '\324':
        case '\312':
        case '\331':
          descriptiveBlockTag();
          break;

        case '\313':
          ((ObjectSym) owningComment.symParent).objectXaccess |= 1;
          descriptiveBlockTag();
          break;

        case '\335':
          ((ObjectSym) owningComment.symParent).objectXaccess |= 0x2000;
          descriptiveBlockTag();
          break;

        default:
          // Unknown tags are reported, but their body is still parsed as a description so that the
          // loop keeps going.
          doc_error(29);
          descriptiveBlockTag();
          break;
        }
        // This closes the tag node opened at the top of the loop.
        doc_pop();
      }
      // Pop the DOC_COMMENT element off the stack
      pop();
      owningComment.symEnd = javadocTokenIndex;
    }
    finally
    {
      flag_frozenlexer = false;
    }
    // Every doc_node must be matched by a doc_pop. Any imbalance left on the stack is reported
    // here.
    if (savedHeight != stackHeight)
      internalError();
  }

  // ----------------------------------------------------------------
  // Main parsers for descriptions and tags
  // ----------------------------------------------------------------

  // Parse a description, stopping at a block tag or the end of the
  // comment.
  private void description()
  {
    doc_node((byte) 72);
    descriptionLoop: while (doc_curToken != (short) '\0' && !tag(doc_curToken))
    {
      if (doc_curToken == (short) '\302')
      { // SPACE
        // A space followed by a block tag ends the description without being consumed. The
        // block-tag loop skips it.
        if (tag(doc_lookahead()))
        { // At the end and pointing to a tag
          break;
        }

        doc_skipToken();
      }

      //  Gather up this fragment of the description.
      // The OK ending conditions are: NEWLINE, a tag-start token, and EOC

      doc_node((byte) 76);

      int startIndex = -1;
      while (true)
      {
        // These are the "clean" ends of a fragment.
        // A trailing newline is consumed.
        if (doc_curToken == (short) '\0' || doc_curToken == (short) '\301' || tag(doc_curToken))
        {
          doc_optionalToken((short) '\301');
          doc_pop();
          continue descriptionLoop;
        }

        // check for infinite loops
        int currentIndex = doc_lexer.getTokenIndex();
        // This guards against endless looping. If no token was consumed since the last pass, the
        // token is reported, skipped, and the fragment ends.
        if (startIndex == currentIndex)
        {
          doc_errorUnexpected();
          doc_pop();
          break;
        }
        startIndex = currentIndex;

        if (doc_curToken == (short) '1' && //{
            tag(doc_lookahead()))
        { // It's a '{' + tag

          // Inline tags are part of descriptions, but are still
          // recognized as tags, because they can be nested and thus
          // have structure.
          doc_pop();
          assert(doc_curToken == (short) '1');
          doc_node((byte) 73);
          doc_nextToken((short) '1');
          assert tag(doc_curToken);

          doc_inline = true;
          switch (doc_curToken)
          { // Subparse tag-specific arg/type/body of nodes
          case '\314':
          case '\327':
            tag();
            break;

          case '\316':
          case '\330':
            tag();
            // A reference is parsed only when scan_block_tag() reports no tag ahead.
            if (!scan_block_tag())
            {
              while (doc_curToken == (short) '\301' // NEWLINE
                  || doc_curToken == (short) '\302')
              { // SPACE
                doc_skipToken();
              }
              String text = getText();
              if (text.startsWith("\"") || text.startsWith("<"))
              {
                // quoted text and HTML links are not references
              }
              else
              {
                memberReference();
              }
            }
            inlineDescription();
            break;

          case '\332':
            tag();
            if (doc_curToken == (short) '\106')
            { // closing brace right after the tag name
              // This keeps an empty reference for a tag closed right away. A plain doc_pop() would
              // discard a node that spans no text.
              doc_node((byte) 74);
              doc_pop(true);
              break;
            }

            fieldReference();
            inlineDescription();
            break;

          case '\333':
          case '\334':
            descriptiveInlineTag();
            break;

          default:
            doc_error(29);
            descriptiveInlineTag();
            break;
          }

          doc_inline = false;
          // The closing brace must follow. If it is missing, an error is reported and nothing is
          // consumed.
          doc_nextToken((short) '\106');
          doc_pop();
          // A fresh fragment is opened for the text after the inline tag.
          doc_node((byte) 76);
          continue;
        }
        doc_skipToken();
      }
      break;
    }

    doc_pop();
  }

  // A block tag whose body is a plain description.
  private void descriptiveBlockTag()
  {
    tag();
    description();
  }

  // Body of an inline tag, up to its closing brace.  Nested braces
  // are balanced.
  private void inlineDescription()
  {
    doc_node((byte) 72);
    int depth = 0; // + for {, - for }

    while (doc_curToken != '\0' && doc_curToken != (short) '\106')
    {
      doc_optionalToken((short) '\302'); // SPACE
      doc_node((byte) 76);

      loop: while (true)
      {
        switch (doc_curToken)
        {
        case '\0':
        case '\301':
          break loop;

        case '1':
          depth++;
          break;

        case '\106':
          // A closing brace at depth 0 ends the body and is left for the caller to consume. In "a
          // {b} c}", only the second brace stops the loop.
          if (depth-- == 0)
          {
            break loop;
          }
          break;
        }

        doc_skipToken();
      }

      doc_optionalToken((short) '\301'); // NEWLINE
      doc_pop();
    }

    doc_pop();
  }

  // An inline tag whose body is a plain description.
  private void descriptiveInlineTag()
  {
    tag();
    inlineDescription();
  }

  private void tag()
  {
    doc_node((byte) 75);
    short tagCode = doc_curToken;
    DocTagNameSym name = (DocTagNameSym) stackTop;
    name.tagCode = tagCode;

    DocTagSym tag = (DocTagSym) name.symParent;
    tag.tagCode = tagCode;

    doc_skipToken();
    // Known tag codes index TAG_words from '\312'. So '\312' maps to entry 0 and '\335' maps to
    // entry 19. Other tags take their name from the source text.
    if ('\312' <= tagCode && tagCode < '\336')
    {
      name.tagName = TAG_words[tagCode - '\312'];
    }
    else
    {
      int start = name.docStart;
      int end = doc_lastEndOffset;
      name.tagName = textBuffer.getString(start + javadocStartOffset, end - start);
    }
    doc_pop();
  }

  // ================================================================
  // "CheckedAccess primitive" parsers
  // ================================================================

  private void memberReference()
  {
    doc_optionalToken((short) '\301'); // NEWLINE
    doc_optionalToken((short) '\302'); // SPACE

    // If there is neither a name nor '/', nothing is pushed and the reference is silently absent.
    if (doc_curToken != '\300' && doc_curToken != '/')
      return;

    doc_node((byte) 74);
    DocReferenceSym reference = (DocReferenceSym) stackTop;

    if (doc_curToken == '\300')
      reference.refClassName = qualifiedName();

    if (doc_curToken == '/')
    {
      text();
      if (present((short) '\300'))
      {
        reference.refMemberName = getText();
        text();
        if (doc_curToken == '7')
        {
          reference.refMethodParameters = new ArrayList<String>();
          text();

          boolean needComma = false;
          loop: while (true)
          {
            switch (doc_curToken)
            {
            case 'H':
              text();
              break loop;

            case '\'':
              if (needComma == true)
              {
                text();
                needComma = false;
                break;
              }
              break loop;

            case '\300':
              reference.refMethodParameters.add(qualifiedName());
              // Two names in a row: the second is skipped so that parsing of the list continues.
              if (doc_curToken == '\300')
              { // Partial recovery: missing comma between args
                doc_skipToken();
              }
              needComma = true;
              break;
            default:
              break loop;
            }
          }
        }
      }
    }

    doc_pop();
  }

  private void classReference()
  {
    if (!present((short) '\300'))
    {
      return;
    }

    doc_node((byte) 74);
    ((DocReferenceSym) stackTop).refClassName = qualifiedName();
    doc_pop();
  }

  private void fieldReference()
  {
    // Reports an error but returns without consuming when neither a name nor '/' starts the
    // reference.
    if (!present((short) '\300', (short) '/'))
    {
      return;
    }
    doc_node((byte) 74);
    if (doc_curToken == '\300')
      ((DocReferenceSym) stackTop).refClassName = qualifiedName();

    if (!present((short) '/'))
    { // partial recovery
      doc_pop();
      return;
    }

    text();
    if (present((short) '\300'))
    { // 'field-part'
      ((DocReferenceSym) stackTop).refMemberName = getText();
      text();
    }
    doc_pop();
  }

  // Reads a sequence of names joined by separator tokens.
  private String qualifiedName()
  {
    StringBuilder buffer = new StringBuilder();

    // This reads names joined by the '+' token. The separator text is kept, so the result is the
    // names and separators concatenated in order.
    while (present((short) '\300'))
    {
      buffer.append(getText());
      text();
      if (doc_curToken != (short) '+')
        break;
      buffer.append(getText());
      text();
    }

    return buffer.toString();
  }

  // ----------------------------------------------------------------
  // Internal utils
  // ----------------------------------------------------------------

  private void text()
  {
    // A text fragment that was closed without a newline is continued;
    // otherwise a new fragment is started.
    if (doc_lastWasTextWithNewline)
    {
      // Reuse the old node, but reprocess.
      repush(lastPop);
    }
    else
    {
      doc_node((byte) 76);
    }
    doc_skipToken();
    doc_pop();
  }

  private boolean present(short token)
  {
    if (doc_curToken == token)
      return true;

    // Reports the missing token but consumes nothing.
    doc_errorExpecting(token);
    return false;
  }

  private boolean present(short token1, short token2)
  {
    if (true && doc_curToken == token1)
      return true;

    if (true && doc_curToken == token2)
      return true;

    doc_errorExpecting(token1, token2);
    return false;
  }

  // Consumes the expected token, or reports it as missing.
  private void doc_nextToken(short tk)
  {
    if (doc_curToken == tk)
      doc_skipToken();
    else
      doc_errorExpecting(tk);
  }

  private boolean doc_optionalToken(short tk)
  {
    if (doc_curToken != tk)
      return false;

    doc_skipToken();
    return true;
  }

  private void doc_skipToken()
  {
    // This records the end and index of the token being left. doc_pop() uses them for docEnd and
    // for the newline check.
    doc_lastEndOffset = doc_lexer.getEndOffset();
    doc_lastTokenIndex = doc_lexer.getTokenIndex();
    doc_curToken = (short) doc_lexer.lex();
  }

  // Return the text of the current token, without anything up to and
  // including its first run of spaces.
  private String getText()
  {
    int start = doc_lexer.getStartOffset();
    int end = doc_lexer.getEndOffset();

    String text = textBuffer.getString(start + javadocStartOffset, end - start);

    // This strips through the first run of spaces. "  foo" gives "foo", and "x y" gives "y". If
    // the text ends in that run, it is returned whole.
    int whitespace = text.indexOf(' ');
    if (whitespace == -1)
      return text;

    int length = text.length();
    while (true)
    {
      if (whitespace == length - 1)
        return text;

      if (text.charAt(whitespace + 1) != ' ')
      {
        return text.substring(whitespace + 1);
      }

      whitespace++;
    }
  }

  private short doc_lookahead()
  {
    doc_lookahead.setPosition(doc_lexer.getStartOffset());
    // The first lex() re-reads the current token. The second returns the one after it.
    doc_lookahead.lex();
    return (short) doc_lookahead.lex();
  }

  private void doc_node(byte kind)
  {
    DocSym sym = SymFactory.createDocElement(owningComment, kind);
    push(sym);
    sym.symStart = -1;
    sym.docStart = doc_lexer.getStartOffset();
  }

  private void doc_pop()
  {
    doc_pop(false);
  }

  private void doc_pop(boolean allowEmpty)
  {
    DocSym symbol = (DocSym) stackTop;
    SyntaxData data = symbol.symData;
    boolean process = !data.flag_noProcess;
    // This is marked before popping, so processNode() runs at most once per symbol even when
    // text() pushes it again.
    data.flag_noProcess = true;
    pop();

    if (!allowEmpty)
    {
      // If there isn't any text inside the symbol, then throw it away.
      boolean empty = symbol.docStart == doc_lexer.getStartOffset();
      if (empty)
      {
        lastPop = null;
        return;
      }
    }

    symbol.docEnd = doc_lastEndOffset;
    // Text fragments also get their string extracted here.
    if (symbol.symKind == 76)
    {
      DocTextFragmentSym desc = (DocTextFragmentSym) symbol;
      int start = desc.docStart;
      int end = doc_lastEndOffset;
      int length = end - start;
      if (length == 0)
      {
        desc.textString = "";
      }
      else if (length > 0)
      {
        desc.textString = textBuffer.getString(start + javadocStartOffset, length);
      }
    }

    if (process)
    {
      processNode(symbol);
    }

    symbol.symEnd = -1;

    // Lets text() continue a fragment that didn't end on a newline.
    doc_lastWasTextWithNewline = symbol.symKind == 76 && doc_tokens.tokenValues[doc_lastTokenIndex] != '\301';
  }

  static boolean tag(int tk)
  {
    // The known tag range is '\312' up to '\336' exclusive, plus '\311' for any other tag.
    return (('\312' <= tk) && (tk < '\336')) || (tk == '\311'); // T_UNKNOWN_OR_NEW_TAG
  }

  // Throw error and recover via internal panic strategy
  void doc_internalError()
  {
    String message = error2message(2);
    doc_error(2, message);
    // This records the error first, then leaves through panic().
    panic(message);
  }

  void doc_errorExpecting(short token1)
  {
    String message = error2message(14);
    doc_error(14, message);
  }

  void doc_errorExpecting(short token1, short token2)
  {
    String message = error2message(15);
    doc_error(15, message);
  }

  void doc_errorExpecting(short token1, short token2, short token3)
  {
    String message = error2message(15);
    doc_error(15, message);
  }

  void doc_errorUnexpected()
  {
    doc_error(29);
    doc_skipToken();
  }

  void doc_error(int code)
  {
    String msg = error2message(code);
    doc_error(code, msg);
  }

  // Errors in doc comments are not recorded.
  ErrorSym doc_error(int code, String msg)
  {
    return null;
  }
}
