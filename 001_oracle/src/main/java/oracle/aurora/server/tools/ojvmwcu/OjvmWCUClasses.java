/*
 * Produces the client stub classes for the web service; the program's entry point runs this before
 * generating wrappers. generateClasses prepares the package directory under outputDirectory. It
 * then runs wsimport for WSDL input via runJAXWS, or wadl2java for WADL input via runJAXRS, each
 * as an external process whose argument list comes from the shared input parameters. For WADL it
 * then compiles each generated .java file into tmpDirectory with compileJavaClass, using the
 * classpath from getAdditionalClasspath. Failures surface as OjvmWCUException with codes 2, 4, 6
 * or 10.
 */
package oracle.aurora.server.tools.ojvmwcu;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

public class OjvmWCUClasses {
	
	public OjvmWCUClasses(OjvmWCUInputParameters inpPar){
		this.inpParam=inpPar;
	}
	
	/**
	 * generateClasses rewrites outputDirectory on this shared object, so later readers see the
	 * normalised path.
	 */
	public OjvmWCUInputParameters inpParam = null;
	//No check is performed yet
	public Boolean checkRequiredJars() throws OjvmWCUException{
		return true;
	}
	
	public Boolean runJAXRS() throws OjvmWCUException{
		inpParam.OWCULogger.info("Generating Client Stubs");
		ProcessBuilder jaxrsProcess = null;
		String command ="";
		Process p=null;
		if(inpParam.OjvmWCUVerbose){
			for(int k=0; k<inpParam.jaxRSInputArgs.size(); k++){
				command += inpParam.jaxRSInputArgs.get(k) + " ";
			}
			inpParam.OWCULogger.info(command);
		}
		
		try{
			// Each list element is one argument, and the first names the program to start.
			jaxrsProcess = new ProcessBuilder(inpParam.jaxRSInputArgs);
			if(!inpParam.OjvmWCUVerbose){
				// Unread stdout is discarded so its pipe cannot fill and stall the tool.
				jaxrsProcess.redirectOutput(ProcessBuilder.Redirect.DISCARD);
			}
			p = jaxrsProcess.start();
			p.getOutputStream();
			//Print both stdout and stderr in the verbose mode
			InputStream err = p.getErrorStream();
			BufferedReader ebr = new BufferedReader(new InputStreamReader(err));
			// Only the first stderr line decides failure: any line lacking "Info" counts as an
			// error. The exit status is not consulted.
			String errorLine = ebr.readLine();
			if(errorLine != null && !errorLine.contains("Info")){
				if(inpParam.OjvmWCUVerbose){
					inpParam.OWCULogger.severe(errorLine);
				}
				throw new OjvmWCUException(4, "Error running wadl2java tool", inpParam, null);
			}
			if(inpParam.OjvmWCUVerbose){
				InputStream is = p.getInputStream();
				InputStreamReader isr=new InputStreamReader(is);
				BufferedReader br=new BufferedReader(isr);
				inpParam.OWCULogger.info("JAX-RS Output");
				String line;
				// Standard output is read only in verbose mode; otherwise it is discarded.
				while((line = br.readLine()) !=null) {
					inpParam.OWCULogger.info(line); 
				}
			}
			// The rest of stderr is drained, so that a full pipe cannot block the tool.
			while(ebr.readLine() != null) {
			}
			// Waits only after both streams have been read to their end.
			p.waitFor();
			if(inpParam.OjvmWCUVerbose){
				inpParam.OWCULogger.info("Finished JAX-RS");
			}
			p.destroy();
		} catch(InterruptedException ie){
			throw new OjvmWCUException(10, inpParam, ie);
		} catch(IOException ioe){
			throw new OjvmWCUException(10, inpParam, ioe);
		} catch(Exception e){
			// The code 4 exception thrown inside this try also lands here and is re-wrapped as
			// code 2 with its message appended.
			throw new OjvmWCUException(2, "Running JAX-RS Exception " + e.getMessage(), inpParam, e);
		}
		return true;
	}
	
	public Boolean runJAXWS() throws OjvmWCUException {
		inpParam.OWCULogger.info("Generating Client Stubs");
		ProcessBuilder jaxwsProcess = null;
		
		if(inpParam.OjvmWCUVerbose){
			String command ="";
			for(int k=0; k<inpParam.jaxWSInputArgs.size(); k++){
				command += inpParam.jaxWSInputArgs.get(k) + " ";
			}
			inpParam.OWCULogger.info(command);
		}
		
		try {
			//Execute the command
			jaxwsProcess = new ProcessBuilder(inpParam.jaxWSInputArgs);
			if(!inpParam.OjvmWCUVerbose){
				jaxwsProcess.redirectOutput(ProcessBuilder.Redirect.DISCARD);
			}
			Process p = jaxwsProcess.start();
			p.getOutputStream();
			InputStream err = p.getErrorStream();
			BufferedReader ebr = new BufferedReader(new InputStreamReader(err));
			String errorLine = ebr.readLine();
			// Only a first stderr line containing "Failed to parse the WSDL" fails early. Other
			// stderr text is drained, and a nonzero exit status fails afterwards.
			if (errorLine != null && errorLine.contains("Failed to parse the WSDL")) {
				if(inpParam.OjvmWCUVerbose){
					inpParam.OWCULogger.severe(errorLine);
				}
				throw new OjvmWCUException(4, "Error running wsimport tool", inpParam, null);
			}
			if(inpParam.OjvmWCUVerbose){
				InputStream is = p.getInputStream();
				InputStreamReader isr=new InputStreamReader(is);
				BufferedReader br=new BufferedReader(isr);
				inpParam.OWCULogger.info("JAX-WS Output");
				String line;
				while((line = br.readLine()) !=null) {
					inpParam.OWCULogger.info(line); 
				}
			}
			while(ebr.readLine() != null) {
			}
			if(p.waitFor() != 0){
				throw new OjvmWCUException(4, "Error running wsimport tool", inpParam, null);
			}
			if(inpParam.OjvmWCUVerbose){
				inpParam.OWCULogger.info("Finished JAX-WS");
			}
			p.destroy();
		} catch(InterruptedException ie){
			throw new OjvmWCUException(10, inpParam, ie);
		} catch(IOException ioe){
			throw new OjvmWCUException(10, inpParam, ioe);
		} catch(Exception e){
			// As in runJAXRS, code 4 exceptions from this try are re-wrapped here as code 2.
			throw new OjvmWCUException(2, "Running JAX-WS Exception " + e.getMessage(), inpParam, e);
		}
		return true;
	}
	
	public Boolean generateClasses() throws OjvmWCUException{
		String packagePath = inpParam.packageName;
		// Package a.b.c becomes path a/b/c.
		packagePath = packagePath.replaceAll("\\.", "/");
		//Check if user has mainly specified "." in output directories 
		inpParam.outputDirectory = inpParam.outputDirectory.replaceAll("/\\.(?=/|$)", "");
		File directory = new File(inpParam.outputDirectory+"/" + packagePath);
		
		// With keepSrc the package directory is created, or emptied of its files if it exists.
		// File.delete leaves non-empty subdirectories in place.
		if(inpParam.keepSrc){
			if(!directory.exists()){
				directory.mkdirs();
			}
			else{
				File[] fileList = directory.listFiles();
				for(int i=0; i<fileList.length; i++){
					fileList[i].delete();
				}
			}
		}
		
		try{
			if(checkRequiredJars()){
		
				// WSDL takes precedence when both flags are set.
				if(inpParam.isWSDL){
					runJAXWS();
				} else if(inpParam.isWADL){
					runJAXRS();
					
					//In the WADL Scenario, generate .class files
					File[] fileList = directory.listFiles();
					// If the directory is missing, listFiles returns null and the resulting
					// exception becomes code 2 below. Only regular .java files are compiled, one
					// compiler call each.
					for(int fno=0; fno<fileList.length ; fno++){
						if(fileList[fno].isFile() && fileList[fno].getName().endsWith(".java")){
							
							// E.g. Foo.java gives Foo, and the path is rebuilt as
							// outputDirectory/package/Foo.java.
							String fileNameOnly = fileList[fno].getName().substring(0, 
									fileList[fno].getName().indexOf(".java"));
							if(!compileJavaClass(inpParam.outputDirectory+"/"+packagePath 
									+ "/" + fileNameOnly +".java",
									getAdditionalClasspath())){
								throw new OjvmWCUException(2, "Error in compiling Clinet Stubs", inpParam, null);
							}
						}
					}	
					//Final Test ....!
					fileList = directory.listFiles();
					if(!directory.exists() || fileList.length==0){
						throw new OjvmWCUException(2, "Client Stub not Generated", inpParam, null);
					}
				}
			}
		} catch(OjvmWCUException oe){
			// Rethrown unchanged so codes 4, 6 and 10 from the helpers are not replaced by 2.
			throw oe;
		} catch(Exception e){
			throw new OjvmWCUException(2, "Generate Classes Exception", inpParam, e);
		}
		return true;
	}
	
	//Convert the ":" delimited Entry into String Array, with the tmp directory first
	public String[] getAdditionalClasspath(){
		// One trailing ':' is dropped before splitting, and tmpDirectory plus "/" goes first. E.g.
		// "a.jar:b.jar:" with tmpDirectory /tmp/w gives ["/tmp/w/", "a.jar", "b.jar"]. An empty
		// string yields one empty entry after it.
		ArrayList<String> addClassPath = new ArrayList<String>();
		int ind=0;
		String acp = inpParam.additionalClassPath;
		if(acp.endsWith(":")){
			acp = acp.substring(0, acp.length()-1);
		}
		while(acp.contains(":")){
			ind = acp.indexOf(":");
			addClassPath.add(acp.substring(0, ind));
			acp = acp.substring(ind+1);
		}
		addClassPath.add(acp);
		String[] array = new String[addClassPath.size()+1];
		
		array[0]= inpParam.tmpDirectory+"/";
		
		for(int i=1; i<array.length;i++){
			array[i]=addClassPath.get(i-1);
		}

		return array;
	}
	
	public Boolean compileJavaClass(String file, String[] classPath) throws OjvmWCUException{
		try {
			JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
			// Holds the source file, -cp with each entry followed by the platform separator, and
			// -d tmpDirectory. E.g. ["/tmp/w/", "a.jar"] on Unix gives "/tmp/w/:a.jar:".
			String[] classPathVariable = new String[5];
			classPathVariable[0] = file;
			classPathVariable[1] = "-cp";
			String fullCp="";
			for(int i=0; i<classPath.length; i++){
				fullCp += classPath[i] + System.getProperty("path.separator");
			}
			classPathVariable[2] = fullCp;
			classPathVariable[3] = "-d";
			classPathVariable[4] = inpParam.tmpDirectory;
			if(compiler!=null){
				// Null streams make the compiler use System.in, System.out and System.err. A
				// nonzero return status counts as a compile failure.
				if(compiler.run(null,null,null, classPathVariable) != 0){
					throw new OjvmWCUException(6, "Error running Javac tool", inpParam, null);
				}
			} else{
				// No system compiler available, run javac from the JDK
				String javacPath = inpParam.jdkHome+"/bin/javac";
				// The fallback command is the javac path, a second -d tmpDirectory, then the same
				// five arguments, eight in all.
				String[] javacArgs = new String[classPathVariable.length + 3];
				javacArgs[0] = javacPath;
				javacArgs[1] = "-d";
				javacArgs[2] = inpParam.tmpDirectory;
				for(int i=0;i< classPathVariable.length ; i++ ){
					javacArgs[i+3]=classPathVariable[i];	
				}
				ProcessBuilder javacProcess = new ProcessBuilder(javacArgs);
				Process p = javacProcess.start();
				p.getOutputStream();
				InputStream err = p.getErrorStream();
				BufferedReader ebr = new BufferedReader(new InputStreamReader(err));
				// Any stderr output, even a warning, counts as failure; the exit status is not
				// checked.
				String errorLine = ebr.readLine();
				if (errorLine != null) {
					throw new OjvmWCUException(6, "Error running Javac tool", inpParam, null);
				}
				p.waitFor();
				p.destroy();
			}
		} catch(Exception e){
			// Every exception, including the code 6 ones thrown above, is re-wrapped as code 6
			// with the file path and a classpath hint.
			throw new OjvmWCUException(6, file+"\n"+
					"A common reason is JDBC Driver not in CLASSPATH\n"+
					"Either set CLASSPATH or use -cp with JDBC Driver\n", inpParam, e);
		}
		return true;
	}
}
