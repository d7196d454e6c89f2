/*
 * Command-line entry that generates makefiles for a project. run parses options, creates the build
 * directory under the current directory and records it as the object directory, then generates and
 * exits. Any error or exception is printed, reported through the environment, and still ends in
 * exit. generate parses the module spec and runs a builder tree whose children generate in the
 * order they are added.
 */
package oracle.jaccelerator;

import java.io.File;

import oracle.aurora.ncomp.java.Identifier;

public class MakefileMaker extends ProjectMaker {

public static void main(String[] args) {
    new MakefileMaker(new ProjectMakerOptions("makefile builder", args)).run();
}

public MakefileMaker(ProjectMakerOptions options) {
    super(options);
}

public void run() {
    try {
	getOptions().parseCommandLine();
	setCurrentDir(fileNameToTargetName(System.getProperty("user.dir")));
	// A lib path "lib/" with build dir "obj" gives "/lib/obj". When both are empty no slash is
	// added, so the current directory itself is used.
	String dir = (getOptions().getLibPath() + getOptions().getBuildDirName()).trim();
	if (! dir.equals("")) dir = "/" + dir;
	new File(getCurrentDir() + dir).mkdirs();
	setObjDirPath(Identifier.lookup(workDirName() + dir));

	generate();
	exit();
    }
    catch (Error e) {
	e.printStackTrace();
	getEnv().error(0, "fatal.error");
	exit();
    }
    catch (Exception ex) {
	ex.printStackTrace();
	getEnv().error(0, "fatal.exception");
	exit();
    }
}

public void generate() {
    parseModuleSpec();
    makeBuilder().
	add(new EmitClassInitTables("Class Init Tables Emitter")).
	add(new EmitPerPackageModuleFiles("per-package module files")).
	add(new EmitPerPackageFptrListFile("entry point files")).
	add(new EmitPerPackageObjFileList("object file list files")).
	add(new GeneratePerPackageObjFileListMacros("object list macros")).
	add(new GenerateModuleTargets("module targets")).
	add(new GenerateListOfTranslationTargets("list of translation targets")).
	add(new GenerateLinkTargets("link DLL targets")).
	generate();
}

protected MakefileBuilder makeBuilder() {
    return new MainMakefileBuilder(this).
	add(new GenerateSourceFileList("source list macro")).
	add(new EmitStandaloneObjlistFile("objlist macros"));
}

}
