/*
 * Reads class lists, passing "-_/$" to initCharacters; parse turns slashes into dots, so "a/b/C"
 * gives the Identifier "a.b.C".
 */
package oracle.jaccelerator;

import java.io.InputStream;

import oracle.aurora.ncomp.java.Identifier;

public class ClassListFileTokenizer extends ModuleFileListReaderTokenizer {
  void initCharacters() {
    initCharacters("-_/$");
  }
  public ClassListFileTokenizer(InputStream inputStream) {
    super(inputStream);
  }
  Identifier parse() {
    return Identifier.lookup(sval.replace('/','.') + "");
  }
}
