/*
 * Wraps the loadjava tool: run() echoes each argument and hands the array to LoadJavaMain.main,
 * while javaFile() builds that array for loading a single file.
 */
package oracle.jaccelerator.client;

import java.util.Stack;

import oracle.aurora.server.tools.loadjava.LoadJavaMain;

public class Upload {
	boolean verbose = true;
	String versionFlag = "-oci8";
	boolean resolve = true;
	
	public static void main(String argv[]) {
		new Upload().run(argv);
	}
	
	public void run(String argv[]) {
		for (int i=0;i<argv.length; i++) {
			String arg = argv[i];
			System.out.println("-- arg: "+arg);
		}
		LoadJavaMain.main(argv);
	}
	
	public void javaFile(String user, String password, String file) {
		Stack s = new Stack();
		// Pushes keep their order, so the default flags give -verbose -oci8 -resolve -user
		// name/password file.
		if (verbose) s.push("-verbose");
		s.push(versionFlag);
		if (resolve) s.push("-resolve");
		s.push("-user");
		s.push(user+"/"+password);
		s.push(file);
		String[] argv = new String[s.size()];
		s.copyInto(argv);
		run(argv);
	}

}
