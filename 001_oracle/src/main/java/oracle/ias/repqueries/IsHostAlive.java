/*
 * Decides whether a host answers ping by running a ping command through CommandLineRun and
 * checking its exit code and standard output. performQuery builds the command from the Host,
 * PingLocation and Option inputs. It returns Boolean true only when the process exits with 0 and
 * its lowercased output lacks "request timed out". main runs the same check with a command taken
 * from system properties and prints the output, the exit code and the result.
 */
package oracle.ias.repqueries;

import java.io.StringWriter;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class IsHostAlive implements OiilQuery{

    public Object performQuery(Vector inputs)
                       throws OiilQueryException {
	
	    inputs.elements();

		String host = (String)retItem (inputs, "Host");
		String path = (String)retItem (inputs, "PingLocation");
		String option = (String)retItem (inputs, "Option");
		
		String cmd = null;
		String sep = System.getProperty("file.separator");

	    boolean isHostPingable = false;
	    int exitCode = -1;

	    // With PingLocation set, the command is that path plus the host; otherwise, with separator
	    // / and host h1, it becomes /usr/sbin/ping h1.
	    if (path != null ) {
			cmd = new StringBuffer (path).append (" ").append (host).toString();		
	    } else {
			cmd = new StringBuffer(sep).append("usr").
								append(sep).append("sbin").
								append(sep).append("ping ").
								append(host).toString();
	    }
			
	   // Option is appended after the host, for example /usr/sbin/ping h1 -c 1.
	   if (option != null ) 
			cmd = new StringBuffer(cmd).append(" ").append(option).toString();
	
			// Any exception from building or running the command leaves isHostPingable false.
			try {
	      CommandLineRun cmdRun = new CommandLineRun(cmd);                
	      cmdRun.execute();    			
				exitCode = cmdRun.getExitCode();
				StringWriter output = cmdRun.getOutLog();
				// Matching the phrase in lowercase means a zero exit code alone is not enough when
				// the output reports a timeout.
				int idx = output.toString().toLowerCase().indexOf("request timed out");
								
				if(exitCode==0 && idx == -1)
					isHostPingable = true;
				else
					isHostPingable = false;
				
	    } catch(Exception ex) {}
		
	 	return (new Boolean(isHostPingable));
    } //end performQuery

	Object retItem (Vector inputs, String param) {
		// Returns null when no input element matches param.
		int pos = OiixVectorOps.vectIndexOf (inputs, param);
		if (pos == -1) return null;
		OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
		return aie.getObject();
	}
  
    public static void main(String args[]) {
		String cmd = null;
		String sep = System.getProperty("file.separator");  
		// The ping path and the host fall back to default values unless repqueries.ping and
		// repqueries.host are set.
		cmd = System.getProperty("repqueries.ping", "c:\\winnt\\system32\\ping.exe") + " " + System.getProperty("repqueries.host", "pinghost.example");
		System.out.println("cmd: "+cmd);
		int exitCode = -1;
		boolean isHostPingable = false;
		try{
			CommandLineRun cmdRun = new CommandLineRun(cmd);
			cmdRun.execute();
			StringWriter output = cmdRun.getOutLog();
			
			exitCode = cmdRun.getExitCode();
			System.out.println("output: "+output.toString());
			System.out.println("exit code: "+exitCode);
			int idx = output.toString().toLowerCase().indexOf("request timed out");
			System.out.println("idx :"+ idx);
							
			if(exitCode==0 && idx == -1)
				isHostPingable = true;
			else
				isHostPingable = false;
			
			System.out.println("Return Value: "+isHostPingable);
		} catch(Exception ex){
			System.out.println(ex);	
		}
 	}

  
}
