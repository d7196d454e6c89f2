/*
 * Holds the machinery every state lexer shares: an integer state with a stack of return states, a
 * stack of expected token types checked against each emitted token, and error and version records
 * handed on to the parser. Subclasses move between states with switchState, pushState and
 * popState. inState tests the current state against a bit mask, so states act as bit flags.
 * reportError turns each ANTLR recognition error into a static exception that is stored, not
 * thrown, so lexing carries on.
 */
package oracle.xml.xquery.compiler.parser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;

/**
 * Base of the lexer states. The lexer works in states (see {@link S}); each state class reads the
 * tokens that may stand in its context and moves between states with a stack, so that a
 * construct such as an enclosed expression returns to the state it was opened in.
 */
public abstract class XQueryLexerBase extends Lexer
{
    /** The state stack, shared by the lexers that read one query. */
    protected LexerState lexerState = new LexerState();

    /** What the lexing of one query leaves behind for the parser: errors and the version. */
    protected SharedState sharedState = new SharedState();

    public XQueryLexerBase()
    {
    }

    public XQueryLexerBase(CharStream input, RecognizerSharedState state)
    {
        super(input, state);
    }

    public int getState()
    {
        return lexerState.getState();
    }

    /**
     * Replaces the current state without saving it, so a later pop does not come back here.
     */
    public void switchState(int newState)
    {
        lexerState.switchState(newState);
    }

    /** Saves the current state, to be returned to by {@link #popState()}. */
    public void pushState()
    {
        lexerState.pushState();
    }

    /** Saves the given state, to be returned to by {@link #popState()}. */
    public void pushState(int returnState)
    {
        lexerState.pushState(returnState);
    }

    /**
     * A pop with nothing saved lands in state 1 rather than failing.
     */
    public void popState()
    {
        lexerState.popState();
    }

    /** Whether the current state is one of the states in the mask. */
    public boolean inState(int mask)
    {
        // For example, in state 4 with mask 6 (2|4), 4&6 is 4, so the result is true; with mask 1
        // it is 0, so false.
        return (lexerState.getState() & mask) != 0;
    }

    /** Records that a token of the given type is expected; the last one recorded comes first. */
    public void expect(int tokenType)
    {
        lexerState.expected.push(tokenType);
    }

    @Override
    public void emit(Token token)
    {
        // ANTLR records the token first; the expectation check only runs afterwards.
        super.emit(token);
        Deque<Integer> expected = lexerState.expected;
        // Tokens on other channels, such as hidden ones, leave the expectations untouched.
        if (!expected.isEmpty() && token.getChannel() == DEFAULT_TOKEN_CHANNEL)
        {
            // With expect(A) then expect(B), B is on top: emitting B pops it and leaves A
            // expected, while emitting C instead clears both.
            if (expected.peek() == token.getType())
            {
                expected.pop();
            }
            else
            {
                // One mismatch drops every pending expectation, not just the top one.
                expected.clear();
            }
        }
    }

    /** Counts the error and hands it on with the others, as an invalid expression at its position. */
    @Override
    public void reportError(RecognitionException e)
    {
        // Keeps ANTLR's own syntax-error count in step with the errors collected here.
        state.syntaxErrors++;
        // ANTLR counts characters in a line from 0, so +1 gives a 1-based column; an error at the
        // first character reports column 1.
        XQuerySourceLocation location = createLocation(e.line, e.charPositionInLine + 1);
        sharedState.getRecoveryState().reportError(
                XQueryStaticException.INVAL_EXPR.create(location, new Object[] { getErrorMessage(e, getTokenNames()) }));
    }

    /**
     * Every location, from errors or the version declaration, is built here.
     */
    public XQuerySourceLocation createLocation(int line, int column)
    {
        return new XQuerySourceLocation(line, column);
    }

    /** Records the version that the version declaration names, with its position. */
    public void setVersion(String version, int line, int column)
    {
        sharedState.version = version;
        sharedState.versionLocation = createLocation(line, column);
    }

    /**
     * The state stack of the lexer. The state at the top of the stack is the one that a closing
     * construct returns to.
     */
    public static class LexerState
    {
        /**
         * Starts in state 1, the same state popState falls back to.
         */
        private int state = 1;
        private final Deque<Integer> stack = new ArrayDeque<Integer>();
        /**
         * Newest expectation on top; emit pops it on a match and clears it on a mismatch.
         */
        private final Deque<Integer> expected = new ArrayDeque<Integer>();
        private int braceDepth;
        private int nextBraceState;
        private boolean inFunctionDecl;

        public int getState()
        {
            return state;
        }

        public void switchState(int newState)
        {
            state = newState;
        }

        public void pushState()
        {
            stack.push(state);
        }

        public void pushState(int returnState)
        {
            stack.push(returnState);
        }

        /** Returns to the state saved last; with nothing saved, to the expression state. */
        public void popState()
        {
            // The deque is used last-in, first-out, so nested constructs unwind in reverse order
            // of opening.
            state = stack.isEmpty() ? 1 : stack.pop();
        }

        public void incBraceDepth()
        {
            braceDepth++;
        }

        /** The state that the next opening brace leads into. */
        public void setNextBraceState(int braceState)
        {
            nextBraceState = braceState;
        }

        public void setInFunctionDecl()
        {
            inFunctionDecl = true;
        }
    }

    /** Errors and settings that lexing a query hands on to the parser. */
    public static class SharedState
    {
        private final RecoveryState recoveryState = new RecoveryState();
        /**
         * Stays null until setVersion is called for a version declaration.
         */
        private String version;
        private XQuerySourceLocation versionLocation;

        public RecoveryState getRecoveryState()
        {
            return recoveryState;
        }
    }

    /** The errors that were reported and recovered from. */
    public static class RecoveryState
    {
        /**
         * Errors are kept in the order reported.
         */
        private final List<XQueryException> errors = new ArrayList<XQueryException>();

        public void reportError(XQueryException error)
        {
            errors.add(error);
        }

        public List<XQueryException> getErrors()
        {
            // Returns the list itself, not a copy, so the caller sees errors added later.
            return errors;
        }
    }
}
