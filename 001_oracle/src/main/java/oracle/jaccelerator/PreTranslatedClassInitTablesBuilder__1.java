/*
 * Keeps the translated classes and the maker until build runs. build has the application
 * initializer builder make its output and hands that to the maker to emit.
 */
package oracle.jaccelerator;

import oracle.aurora.ncomp.jvmc.TranslatedClass;

/**
 * Writes the C file of the class init tables ("ncfp.c") for the translated classes of a project.
 */
class PreTranslatedClassInitTablesBuilder__1 {
  private final TranslatedClass[] classes;
  private final MakefileMaker maker;

  PreTranslatedClassInitTablesBuilder__1(TranslatedClass[] classes, MakefileMaker maker) {
    this.classes = classes;
    this.maker = maker;
  }

  void build() {
    maker.emit(new VMInteropApplicationInitializerBuilder__1(classes, maker).make());
  }
}
