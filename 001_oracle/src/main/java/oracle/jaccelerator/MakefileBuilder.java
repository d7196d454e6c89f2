/*
 * Forms a tree of makefile generators. Each builder holds its own syntax splice and an ordered
 * list of child builders, and adding a child records this builder as its parent. generate() visits
 * children in the order they were added, printing a label line for each, and recurses into them.
 * getMaker and openMakefile climb to the parent, so the root builder has to provide them. Children
 * can hand their code upward with addCodeToSuper, and emitMakefile writes a syntax tree to a
 * stream opened through that chain.
 */
package oracle.jaccelerator;

import java.util.Enumeration;
import java.util.Stack;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Splicer;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.make.MakefileFileReference;
import oracle.aurora.ncomp.tree.make.MakefileMacro;
import oracle.aurora.ncomp.tree.make.MakefileName;
import oracle.aurora.ncomp.tree.make.MakefileTargetEntry;
import oracle.aurora.ncomp.tree.make.MakefileValueList;

class MakefileBuilder {

public MakefileBuilder(String name) {this.name = name;}

private String name = null;

public void setName(String n) {name = n;}
public String getName() {return name;}

private MakefileBuilder superBuilder = null;

public void setSuperBuilder(MakefileBuilder builder) {
    superBuilder = builder;
}

public MakefileBuilder getSuperBuilder() {return superBuilder;}

private Splicer code = null;

public Splicer getCode() {
    if (code == null) code = computeCode();
    return code;
}

protected Splicer computeCode() {
    return new Splicer();
}

private Stack subBuilders = null;

public Stack getSubBuilders() {
    if (subBuilders == null) subBuilders = computeSubBuilders();
    return subBuilders;
}

protected Stack computeSubBuilders() {return new Stack();}

/**
 * Returns this builder rather than the child, so chained calls add siblings.
 */
public MakefileBuilder add(MakefileBuilder builder) {
    builder.setSuperBuilder(this);
    getSubBuilders().push(builder);
    return this;
}

public MakefileBuilder add(Syntax s) {
    getCode().add(s);
    return this;
}

public void addCodeTo(MakefileBuilder builder) {
    builder.add(getCode());
}

public void addCodeToSuper() {
    addCodeTo(getSuperBuilder());
}

/**
 * Delegates upward until it reaches a builder that overrides it; with no super builder the call
 * fails.
 */
public MakefileMaker getMaker() {
    return getSuperBuilder().getMaker();
}

/**
 * Only recurses into children; this builder's own splice is not printed here.
 */
public void generate() {
    Enumeration e = getSubBuilders().elements();
    while (e.hasMoreElements()) {
	Object o = e.nextElement();
	if (o != null && o instanceof MakefileBuilder) {
	    MakefileBuilder s = (MakefileBuilder)o;
	    String label = s.getName();
	    System.out.println("# generating " + label);
	    s.generate();
	}
    }
}

/**
 * Takes the maker's output file name for the class and gives it the extension "c".
 */
MakefileFileReference classNameToMakefileSourceListName
	(Identifier className) {
    MakefileFileReference r = new MakefileFileReference
	(getMaker().classNameToOutFileName(className));
    r.setExtension(Identifier.lookup("c"));
    return r;
}

void emitIncludeFile(String fileName, Syntax code) {
    emitMakefile(fileName, code);
}

static MakefileMacro makeListMacroDefinition
	(String kwd, Identifier name, Syntax[] components) {
    return new MakefileMacro(kwd, name, new MakefileValueList(components));
}

static MakefileMacro makeListMacroDefinition
	(String kwd, String name, Syntax[] components) {
    return makeListMacroDefinition(kwd, Identifier.lookup(name), components);
}

static MakefileTargetEntry makeSimpleTarget(String oper, String lhs, Syntax[] prereqs, Syntax[] commands) {
    return new MakefileTargetEntry(oper, new MakefileName(lhs), new MakefileValueList(prereqs), commands);
}

protected SourcePrintStream openMakefile(String name) {
    return getSuperBuilder().openMakefile(name);
}

/**
 * Opens the stream through the builder chain, prints the code into it, then closes it.
 */
protected void emitMakefile(String fileName, Syntax code) {
    SourcePrintStream stream = openMakefile(fileName);
    code.print(stream);
    stream.close();
}

}
