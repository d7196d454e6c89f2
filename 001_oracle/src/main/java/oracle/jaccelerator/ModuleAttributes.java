package oracle.jaccelerator;

import java.util.Enumeration;
import java.util.Stack;

import oracle.aurora.ncomp.java.ClassDefinition;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.IdentifierStack;
import oracle.aurora.ncomp.jvmc.XrefBinaryClass;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.make.MakefileFileReference;

// These attributes identify a given jacc module.
// This is where customization can occur to modify filenames
// associated with a module.

class ModuleAttributes
{
    /**
     * The maker must be non-null before addClass or any compute method runs, since they all call
     * getMaker().
     */
    ModuleAttributes(Identifier inName, ProjectMaker inMaker)
    {
        this.name = inName;
        this.maker = inMaker;
    }
    // should be identical to Project name up through extensions.
    private Identifier name=null;
    public void setName(Identifier anIdentifier) {
        name = anIdentifier;
    }
    public Identifier getName() {
        return name;
    }
    private ProjectMaker maker=null;
    public void setMaker(ProjectMaker aMaker) {
        maker = aMaker;
    }

    public ProjectMaker getMaker() {
        return maker;
    }

    // all the java classes loaded (ordered)
    Stack classes = new Stack();
    /**
     * Kept parallel to classes: each addClass pushes one entry to both stacks, in the same order.
     * Entries that are null or not a ClassDefinition are skipped by the consumers below, so their
     * arrays can be shorter than classes.
     */
    Stack classDefs = new Stack();

    void addClass(Identifier aClass)
    {
        classes.push(aClass);
        // Looks the class up through the maker's environment, so the maker must already be set.
        classDefs.push(XrefBinaryClass.lookup(this.getMaker().getEnv().getClassDeclaration(aClass)));
    }

    Identifier classNameToOutFileName(ClassDefinition cdef)
    {
        return this.getMaker().classNameToOutFileName(cdef.getName());
    }
    // if objectFileNames is null, then getObjectFileNames calls computeObjectFileNames
    // and caches its value in objectFileNames
    private Syntax[] objectFileNames=null;

    // get the paths of the *.o files
    public Syntax[] getObjectFileNames() {
        // Computed once and then reused. Classes added after the first call are not reflected.
        if (objectFileNames == null)
            objectFileNames = computeObjectFileNames();
        return objectFileNames;
    }

    // returns an array of Syntax(s) which identify the .o file names for each class
    // as a makefile path
    protected Syntax[] computeObjectFileNames() {
        Stack expansion = bagObjectFileNames(new Stack());
        Syntax ans[] = new Syntax[expansion.size()];
        expansion.copyInto(ans);
        return ans;
    }

    // ordered objects from classes
    protected Stack bagObjectFileNames(Stack expansion)
    {
        Enumeration e = classDefs.elements();
        for (/**/;e.hasMoreElements();)
        {
            Object obj = e.nextElement();
            if ((obj == null) || !(obj instanceof ClassDefinition))
                continue;
            ClassDefinition classDefinition = (ClassDefinition)obj;
            this.getMaker().pushObjectPathname(expansion, this.classNameToOutFileName(classDefinition).toString());
        }
        return expansion;
    }
    private Identifier[] entryPoints=null;
    // ordered set of entry points, one per class of the module
    public Identifier[] getEntryPoints() {
        if (entryPoints == null)
            entryPoints = computeEntryPoints();
        return entryPoints;
    }

    protected Identifier[] computeEntryPoints()
    {
        // The size is only a starting capacity. The result holds one entry per usable
        // ClassDefinition, in classDefs order, matching getObjectFileNames.
        IdentifierStack entryPoints = new IdentifierStack(this.classes.size());
        Enumeration e = classDefs.elements();
        for (/**/;e.hasMoreElements();)
        {
            Object obj = e.nextElement();
            if ((obj == null) || !(obj instanceof ClassDefinition))
                continue;
            ClassDefinition classDefinition = (ClassDefinition)obj;
            entryPoints.push(this.getMaker().getNameMapper().classFptrFunc(classDefinition));
        }
        return entryPoints.toArray();
    }
    private Identifier genFileBaseName=null;
    public Identifier getGenFileBaseName() {
        if (genFileBaseName == null)
            genFileBaseName = computeGenFileBaseName();
        return genFileBaseName;
    }
    // computes moduleName which appears in .c and other generated files
    protected Identifier computeGenFileBaseName() {
        // Dots become underscores, e.g. a module named "a.b.c" gives "a_b_c".
        return Identifier.lookup(""+(getName().toString().replace('.','_')));
    }
    /**
     * The make target for the module has the same name as the generated-file base name.
     */
    Identifier targetName()
    {
        return getGenFileBaseName();
    }
    private Identifier libraryBaseName=null;
    public Identifier getLibraryBaseName() {
        if (libraryBaseName == null)
            libraryBaseName = computeLibraryBaseName();
        return libraryBaseName;
    }
    // this has to match Makefile.jtc (hack)
    // not very bright to have these be hardcoded to match other files.
    protected Identifier computeLibraryBaseName() {
        // Parts are joined as prefix, "jtc", timestamp, schema, base name and extension. For
        // example, prefix "lib", timestamp "1f4", schema "S", base "a_b" and extension "so" give
        // "libjtc_1f4_S_a_b.so".
        return Identifier.lookup(""/**/
                                 +/**/getMaker().getOptions().getLibPrefix()/**/
                                 +/**/"jtc"/**/
                                 +"_"+getMaker().getTranslationConfiguration().getTimestamp()
                                 +"_"+getMaker().getSchema()/**/
                                 +"_"+getGenFileBaseName()/**/
                                 +"."+getMaker().getOptions().getDLLExtension()/**/);
    }
    private Identifier libraryRelativePathName=null;
    // library path followed by the library base name
    public Identifier getLibraryRelativePathName() {
        if (libraryRelativePathName == null)
            libraryRelativePathName = computeLibraryRelativePathName();
        return libraryRelativePathName;
    }
    protected Identifier computeLibraryRelativePathName()
    {
        // No separator is inserted here, so the lib path must end with its own, e.g. "lib/" +
        // "x.so" gives "lib/x.so".
        return Identifier.lookup(""/**/+getMaker().getOptions().getLibPath()/**/+getLibraryBaseName());
    }
    private Identifier libraryName=null;
    // work directory followed by the library relative path name
    public Identifier getLibraryName()
    {
        if (libraryName == null)
            libraryName = computeLibraryName();
        return libraryName;
    }
    protected Identifier computeLibraryName()
    {
        // Unlike the relative path, a "/" is inserted after the work directory.
        return Identifier.lookup(""/**/+getMaker().workDirName()/**/+"/"/**/+/**/getLibraryRelativePathName());
    }
    private MakefileFileReference logFileName=null;
    public MakefileFileReference getLogFileName() {
        if (logFileName == null)
            logFileName = computeLogFileName();
        return logFileName;
    }
    protected MakefileFileReference computeLogFileName() {
        Identifier fileName = getGenFileBaseName();
        MakefileFileReference fileNameRef = new MakefileFileReference(fileName);         // genFileBaseName
        // The log file is the generated base name with extension "stp", e.g. "a_b" becomes
        // a_b.stp.
        fileNameRef.setExtension(Identifier.lookup("stp"));
        return fileNameRef;
    }
    private MakefileFileReference libPhonyFileName=null;
    public MakefileFileReference getLibPhonyFileName()
    {
        if (libPhonyFileName == null)
            libPhonyFileName = computeLibPhonyFileName();
        return libPhonyFileName;
    }
    protected MakefileFileReference computeLibPhonyFileName()
    {
        Identifier fileName = getGenFileBaseName();
        MakefileFileReference fileNameRef = new MakefileFileReference(fileName);    // genFileBaseName
        // Same base name with extension "lib", used as the module's phony library file.
        fileNameRef.setExtension(Identifier.lookup("lib"));
        return fileNameRef;
    }
}
