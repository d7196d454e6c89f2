/*
 * Reads a stream of file names and turns each word containing a dot into an identifier: the text
 * before the first dot, with hyphens made into dots. Tokens without a dot and tokens that are not
 * words are skipped, and null marks the end of input.
 */
package oracle.jaccelerator;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;

import oracle.aurora.ncomp.java.Identifier;

public class ModuleFileListReaderTokenizer extends StreamTokenizer
{
    void initCharacters()
    {
        initCharacters("-_.");
    }
    /**
     * Marks each character as a word character so that a name like pkg-sub_x.class stays one
     * token, and makes '#' start a comment that runs to the end of the line.
     */
    final void initCharacters(String chars)
    {
        for (int i=0; i<chars.length(); i++)
        {
            char c = chars.charAt(i);
            wordChars(c,c);
        }
        commentChar('#');
    }
    public ModuleFileListReaderTokenizer(InputStream input)
    {
        super(input);
        this.initCharacters();
    }

    // returns null on error
    // prunes the file suffix
    Identifier parse()
    {
        // Example: "pkg-sub-Foo.class" gives pkg.sub.Foo.
        int l = sval.indexOf('.');
        if (l < 0)
            return null;
        return Identifier.lookup(""/**/+sval.substring(0,l).replace('-','.'));
    }
    public Identifier nextIdentifier() throws IOException
    {
        while (true)
        {
            int token = this.nextToken();
            switch (token)
            {
            case ModuleFileListReaderTokenizer.TT_EOF:
                return null;
            case ModuleFileListReaderTokenizer.TT_WORD:
                Identifier id = parse();
                // A word that parse rejects goes on to the next token instead of ending the list.
                if (id != null)
                    return id;
                break;
            default:
                continue;
            }
        }
    }
}
