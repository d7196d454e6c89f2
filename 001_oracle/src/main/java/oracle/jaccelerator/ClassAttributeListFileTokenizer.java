/*
 * Keeps each token text as is, unlike the parent class, which turns slashes into dots.
 */
package oracle.jaccelerator;

import java.io.InputStream;

import oracle.aurora.ncomp.java.Identifier;

public class ClassAttributeListFileTokenizer extends
                                             ClassListFileTokenizer {
  public ClassAttributeListFileTokenizer(InputStream inputStream) {
    super(inputStream);
  }
  Identifier parse() {
    return Identifier.lookup(sval + "");
  }
}
