/*
 * Looks up each class of the maker as a binary class in the maker's environment, wraps it as a
 * TranslatedClass and passes the resulting array to a table builder that emits the class
 * initialization tables.
 */
package oracle.jaccelerator;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.jvmc.TranslatedClass;
import oracle.aurora.ncomp.jvmc.XrefBinaryClass;

/**
 * Emits the class initialization tables for the translated classes.
 */
class EmitClassInitTables extends MakefileBuilder
{
  /**
   * Create instance.
   * @param name name of target.
   */
  public EmitClassInitTables (String name)
  {
    super(name);
  }

  /**
   * Implementation of MakefileBuilder.generate().
   */
  public void generate()
  {
    Identifier[] classesToVerify = getMaker().getClasses();
    // A null class list yields an empty array, so the builder still runs, with no classes.
    TranslatedClass classesTranslated[] =
                      new TranslatedClass[classesToVerify == null ? 0 : classesToVerify.length];
    if (classesToVerify != null)
    {
      for (int nextClass = 0;
           nextClass < classesToVerify.length;
           nextClass++)
      {
        Identifier nextClassId = classesToVerify[nextClass];
        // Array positions follow the maker's class order, e.g. the third class lands at index 2.
        classesTranslated[nextClass] =
          new TranslatedClass(XrefBinaryClass.lookup
                ( nextClassId.toString()
                , getMaker().getEnv()));
      }
    }
    (new PreTranslatedClassInitTablesBuilder__1(classesTranslated, getMaker())).build();
  }
}
