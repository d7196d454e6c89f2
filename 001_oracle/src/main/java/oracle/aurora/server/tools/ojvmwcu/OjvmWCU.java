package oracle.aurora.server.tools.ojvmwcu;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OjvmWCU {
	private static String helpOptionsFilepath = "helpOptions.txt";
	/**
	 * 
	 * Main entry point which has to be run to generate Client Stubs/Interfaces and
	 * stored procedure wrappers in OJVM for any WebService (JAX-WS [SOAP-based] or JAX-RS [REST-based])
	 * 
	 * This function does the following.
	 * 	Generate Client Stubs
	 * 	Create PL/SQL Wrappers and cleanup wrappers for Web Service
	 * 
	 * Once these are done, OjvmWCU optionally auto-loads the generated artifacts to the Database
	 * 
	 * @param args
	 * @throws OjvmWCUException
	 */
	public static void main(String[] args) throws OjvmWCUException{
		OjvmWCUInputParameters inp = new OjvmWCUInputParameters();
		OjvmWCU ojvmWCU = new OjvmWCU();
		// Set only after every generation step finishes, so a caught failure skips auto-loading.
		Boolean doneFirstPart = false;
		
		try {
			//Verify Arguments
			String[] input = args;
			if(input == null || input.length == 0){ //If there is no arguments
				// displayUsage ends the process with exit status 0, so a run without arguments
				// never reaches parsing.
				ojvmWCU.displayUsage(inp);
			}
			//Verify and parse the input arguments
			inp.setInputArguments(input);
			inp.OWCULogger.info("Starting OjvmWCU");
			//Generate Client Stubs
			OjvmWCUClasses cl = new OjvmWCUClasses(inp);
			cl.generateClasses();
			
			//Generate PLSQL Wrappers and cleanup wrappers
			OjvmWCUWrappers wr = new OjvmWCUWrappers(inp);
			if(inp.isWSDL){
				wr.generateWrappersJAXWS();
			}
			if(inp.isWADL){
				wr.generateWrappersJAXRS();
			}
			
			wr.generateCleanupWrapper();
			
			wr.createHelpFile();
			
			doneFirstPart = true;
		} catch(OjvmWCUException oe){
			//print the exception details
			inp.OWCULogger.severe(oe.getMessage());
			// Error code 1 is an invalid option: usage is printed and the process exits with
			// status 0.
			if(oe.errorCode == 1 ){
				ojvmWCU.displayUsage(inp);
			}
		} catch(Exception e){
			throw new OjvmWCUException(2, "Exception", inp, e);
		} finally{
			// Runs whether generation succeeded, failed or threw, and always before auto-loading
			// starts.
			inp.cleanupTmpDir();
		}
		try{
			//If enabled, automatically load SQL script produced,
			//into the database
	  		if(doneFirstPart && inp.fullAuto){
	  			inp.OWCULogger.info("Starting AutoLoading");
	  			OjvmWCUAutoLoad doAuto = new OjvmWCUAutoLoad(inp);
	  			doAuto.doAutomatedProcedure();
	  		}
		}catch (OjvmWCUException ex){
	  		inp.OWCULogger.severe("Loading to DB failed : " + ex.getMessage());
	  	}
		inp.OWCULogger.info("Done Executing OjvmWCU");
	}
	
	/**
	 * Logs helpOptions.txt, resolved relative to this class's package, then exits with status 0.
	 * If reading fails, an empty string is logged before exiting.
	 */
	public void displayUsage(OjvmWCUInputParameters inp){
		String usageStr = "";
		try{
			InputStream in = this.getClass().getResourceAsStream(helpOptionsFilepath);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String curline;
			
			while((curline = br.readLine()) !=null){
				usageStr += curline + "\n";
			}
			br.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		inp.OWCULogger.info(usageStr);
		System.exit(0);
	}
}
