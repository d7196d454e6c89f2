/*
 * Exception that carries a numeric code, with codes 0 to 16 having texts in a static table filled
 * once when the class loads. The message is "Exception : WCU-0" plus the code plus "00", then the
 * table text, plus an extra message in the four-argument constructor. In verbose mode, with a
 * cause given, each constructor logs that cause at finest level; the cause is not handed to the
 * superclass.
 */
package oracle.aurora.server.tools.ojvmwcu;

import java.util.HashMap;

public class OjvmWCUException extends Exception{
	/**
	 * main shows the usage text when this is 1.
	 */
	public int errorCode;
	public String additionalMessage = "";
	
	public static HashMap<Integer, String> OjvmWCUExceptionTable;
	
	static{
		OjvmWCUExceptionTable = new HashMap<Integer,String>();
		generateTable();
	}
	
	static void generateTable(){
		OjvmWCUExceptionTable.put(0, "OJVM WCU Exception");
		OjvmWCUExceptionTable.put(1, "Invalid Option");
		OjvmWCUExceptionTable.put(2, "Generic Error ");
		OjvmWCUExceptionTable.put(3, "Directory / File doesn't exist");
		OjvmWCUExceptionTable.put(4, "Cannot Generate Client Stub classes ");
		OjvmWCUExceptionTable.put(5, "Create Jar Generic Error ");
		OjvmWCUExceptionTable.put(6, "Exception compiling file ");
		OjvmWCUExceptionTable.put(7, "Class cannot be loaded ");
		OjvmWCUExceptionTable.put(8, "Generate Class file not found ");
		OjvmWCUExceptionTable.put(9, "Exception during Jar Creation ");
		OjvmWCUExceptionTable.put(10, "Exception running Jax-WS utility wsimport ");
		OjvmWCUExceptionTable.put(11, "Problem with the input from User");
		OjvmWCUExceptionTable.put(12, "JDBC Driver not found");
		OjvmWCUExceptionTable.put(13, "Problem with JDBC Connection or Execution");
		OjvmWCUExceptionTable.put(14, "LoadJava Exception");
		OjvmWCUExceptionTable.put(15, "OjvmWCU Cannot procced Further!!!");
		OjvmWCUExceptionTable.put(16, "Required Class Not Found");
	}
	
	public OjvmWCUException(int errCode, OjvmWCUInputParameters inp, Exception e){
		// E.g. code 1 gives WCU-0100 and 13 gives WCU-01300. A code absent from the table yields
		// "null" as its text.
		super("Exception : WCU-0" + errCode + "00 \n " + OjvmWCUExceptionTable.get(errCode));
		this.errorCode = errCode;
		
		if(inp!=null){
			if(inp.OjvmWCUVerbose){
				if(e!=null){
					inp.OWCULogger.finest(e.getStackTrace()+"");
				}
			}
		}
	}
	
	public OjvmWCUException(int errCode, String addMess, OjvmWCUInputParameters inp, Exception e){
		super("Exception : WCU-0" + errCode + "00 \n " + OjvmWCUExceptionTable.get(errCode) + " : " + addMess);
		this.errorCode = errCode;
		additionalMessage = addMess;
		
		if(inp!=null){
			if(inp.OjvmWCUVerbose){
				if(e!=null){
					inp.OWCULogger.finest(e.getStackTrace()+"");
				}
			}
		}
	}
	
	/**
	 * Generic exception with error code 0
	 * @param inp
	 * @param e
	 */
	public OjvmWCUException(OjvmWCUInputParameters inp, Exception e){
		// The code 0 message omits the table text.
		super("Exception : WCU-0000");
		this.errorCode = 0;
		
		if(inp!=null){
			if(inp.OjvmWCUVerbose){
				if(e!=null){
					inp.OWCULogger.finest(e.getStackTrace()+"");
				}
			}
		}
	}
}
