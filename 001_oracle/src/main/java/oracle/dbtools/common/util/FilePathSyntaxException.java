/*
 * Signals a path name that breaks a FilePathSyntax rule, and carries that rule's error alongside
 * the text.
 */
package oracle.dbtools.common.util;

import java.io.IOException;

/**
 * A file name that the file system would refuse.
 */
public class FilePathSyntaxException extends IOException {
    private static final long serialVersionUID = 1L;

    public FilePathSyntaxException(CharSequence name, FilePathSyntax.SyntaxError error) {
        // The message is the error followed by a colon and the name, as in "ERR: a?b".
        super(error + ": " + name);
        this.error = error;
    }

    private final FilePathSyntax.SyntaxError error;
}
