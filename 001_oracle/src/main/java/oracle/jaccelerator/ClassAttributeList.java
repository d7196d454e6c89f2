/*
 * Reads one five-field record from a class list tokenizer. Callers create records one after
 * another until name comes back null.
 */
package oracle.jaccelerator;

import java.io.IOException;

import oracle.aurora.ncomp.java.Identifier;

/**
 * One record of a class attribute list (class_attributes.txt): class name, kind (ROOT or REF),
 * schema, digest and definer flag. At the end of the list, or on a read error, name is null.
 */
class ClassAttributeList {
  Identifier name;
  Identifier root;
  Identifier schema;
  Identifier digest;
  Identifier definerValue;

  ClassAttributeList(ClassListFileTokenizer tokenizer) {
    try {
      name = tokenizer.nextIdentifier();
      // A null first identifier means the list is used up, so the other four fields stay null.
      if (name != null) {
        root = tokenizer.nextIdentifier();
        schema = tokenizer.nextIdentifier();
        digest = tokenizer.nextIdentifier();
        definerValue = tokenizer.nextIdentifier();
      }
    }
    catch (IOException e) {
      // A read error looks the same to callers as the end of the list.
      name = null;
    }
  }
}
