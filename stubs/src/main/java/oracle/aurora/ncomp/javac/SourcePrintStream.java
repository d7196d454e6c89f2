// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the stream that syntax trees print themselves to.
package oracle.aurora.ncomp.javac;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A print stream that keeps the indentation of nested blocks, the separator of long lists and
 * whether C or Java is being written.
 */
public class SourcePrintStream extends PrintStream {

    /** Set to 1 when the stream writes makefile text rather than source lines. */
    public int printIdentifiers = 0;
    private String lineBreak = " \\\n    ";
    private int indent = 0;
    private boolean c = false;

    public SourcePrintStream(OutputStream out) {
        super(out, true);
    }

    /** A stream over a buffer, read back with {@link #toString()}. */
    public SourcePrintStream() {
        this(new ByteArrayOutputStream());
    }

    public void setLineBreak(String lineBreak) { this.lineBreak = lineBreak; }
    public String getLineBreak() { return lineBreak; }

    public void setC(boolean c) { this.c = c; }
    public boolean isC() { return c; }

    public void indent(int delta) { indent += delta; }

    /** Ends the line and starts the next one at the current indentation. */
    public void newLine() {
        print('\n');
        for (int i = 0; i < indent; i++) print("    ");
    }

    /** What was printed so far, for a stream made with the no-argument constructor. */
    public String toString() {
        flush();
        return out instanceof ByteArrayOutputStream ? out.toString() : super.toString();
    }
}
