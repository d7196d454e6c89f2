/*
 * Registers this agent with a database host over HTTP and reads back the database version the host
 * reports. The constructor drives the whole flow: it builds the reg_start URL, opens a connection
 * and writes the URL-encoded agent version from getRegStartArguments. It then hands the response
 * stream to load, which parses it as Java properties. load calls checkForErrors first, which turns
 * an ERROR-MSG property into an exception, and then requires DB_VERSION to be one of three
 * accepted values. A malformed URL, or an I/O failure while reading the reply, is swallowed and
 * leaves dbversion null, while a reported error or an unsupported version propagates out of the
 * constructor.
 */
package oracle.scheduler.agent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;

final class DBRegistrationInfo {
   /**
    * Null until load accepts a version, and still null after the constructor swallows a URL or
    * read failure.
    */
   public String dbversion = null;

   public String toString() {
      return "dbversion: " + this.dbversion;
   }

   public DBRegistrationInfo(String databaseHost, String databasePort, int networkTimeout) throws Exception {
      URL dbURL = null;

      try {
         dbURL = new URL("http://" + databaseHost + ":" + databasePort + "/remote_scheduler_agent/reg_start");

         try {
            URLConnection dbCon = dbURL.openConnection();
            // Only the connect phase is bounded by networkTimeout, which URLConnection takes in
            // milliseconds.
            dbCon.setConnectTimeout(networkTimeout);
            dbCon.setDoOutput(true);
            dbCon.setDoInput(true);
            Utilities.log("Attempting connection to " + dbURL, 32);
            // Enabling output and then writing a body makes the HTTP connection send a POST, and
            // the writer is closed before the response is requested.
            OutputStreamWriter cgiWriter = new OutputStreamWriter(dbCon.getOutputStream(), "UTF-8");
            String curData = this.getRegStartArguments();
            cgiWriter.write(curData);
            cgiWriter.flush();
            cgiWriter.close();
            Utilities.log("Sending data : " + curData, 32);

            try {
               // For an HTTP error status, getInputStream throws an IOException (a
               // FileNotFoundException for 404), which is caught here, so dbversion stays null.
               this.load(new InputStreamReader(dbCon.getInputStream()));
            } catch (IOException readException) {
               // no registration info could be read; dbversion stays unset
            }
         } catch (FileNotFoundException notFoundException) {
            // registration endpoint not available on the database side
         }
      } catch (MalformedURLException urlException) {
         Utilities.printStackTrace(urlException, 128);
         System.out.println("Invalid database URL: " + dbURL + ". " + urlException.getMessage());
         System.out.println();
      }

   }

   /**
    * Builds one form pair, so an agent version of 1.0 gives "agent_version=1.0". Every Java
    * platform must support UTF-8, so the catch does not fire in practice.
    */
   private String getRegStartArguments() {
      String ret = "";

      try {
         ret = ret + URLEncoder.encode("agent_version", "UTF-8") + "=" + URLEncoder.encode(ExecutionAgent.agentVersion, "UTF-8");
      } catch (UnsupportedEncodingException encodingException) {
         encodingException.printStackTrace();
      }

      return ret;
   }

   public void load(Reader reader) throws Exception {
      Properties props = new Properties();

      try {
         props.load(reader);
      } catch (IOException readException) {
         Utilities.log("Failed to read properties", 32);
         throw readException;
      }

      // Runs before the DB_VERSION lookup, so a server error message is reported even when
      // DB_VERSION is also absent.
      this.checkForErrors(props);
      this.dbversion = props.getProperty("DB_VERSION");
      if (this.dbversion == null) {
         String errormsg = "Property DB_VERSION missing";
         Utilities.log(errormsg, 32);
         throw new Exception(errormsg);
      } else {
         if (!this.dbversion.equals("11.2") && !this.dbversion.equals("12.1.0.2") && !this.dbversion.equals("12.2.0.1")) {
            String errormsg = "DB agent registration version is not supported for this agent";
            Utilities.log(errormsg, 32);
            throw new Exception(errormsg);
         }

      }
   }

   /**
    * With ERROR-NUM=42 and ERROR-MSG=bad the exception text is "Operation failed: 42 bad". An
    * ERROR-NUM without an ERROR-MSG is ignored.
    */
   private void checkForErrors(Properties props) throws Exception {
      String errormsg = props.getProperty("ERROR-MSG");
      if (errormsg != null) {
         String errorString = "Operation failed: ";
         String errornum = props.getProperty("ERROR-NUM");
         if (errornum != null) {
            errorString = errorString + errornum + " " + errormsg;
         } else {
            errorString = errorString + errormsg;
         }

         Utilities.log(errorString, 32);
         throw new Exception(errorString);
      }
   }
}
