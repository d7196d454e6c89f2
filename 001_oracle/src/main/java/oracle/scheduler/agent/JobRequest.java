/*
 * Carries one job request handled by the agent as a Serializable value object. Non-transient
 * fields cover job identity, source, result, captured output, state and logging settings, and
 * these survive serialization. Command, arguments, credentials and scheduling details are
 * transient and do not.
 */
package oracle.scheduler.agent;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

final class JobRequest implements Serializable {
   /**
    * A fixed serialVersionUID keeps already-serialized instances readable, provided later field
    * changes stay compatible.
    */
   static final long serialVersionUID = 5925988488431004599L;
   String jobOwner = null;
   String jobName = null;
   String jobSubname = null;
   String source = null;
   Integer sourcePort = null;
   String sourceDB = null;
   String version = null;
   Integer exitValue;
   Date startDate;
   Long runDuration;
   char[] stdErr = new char[1000];
   char[] stdOut = new char[500];
   String jobLogId = null;
   long requestId;
   /**
    * Starts at -1, a value no real content length can take.
    */
   int contentLength = -1;
   String osUsername = null;
   String state = new String("RECEIVED");
   Vector<String> racSources = new Vector();
   /**
    * The four logging flags are distinct powers of two (32, 64, 128, 256), so they can be combined
    * bitwise. loggingLevel starts equal to jobLogOff.
    */
   static final long jobLogOff = 32L;
   static final long jobLogRuns = 64L;
   static final long jobLogErrs = 128L;
   static final long jobLogFull = 256L;
   long loggingLevel = 32L;
   long storeOutput = 0L;
   long stdErrLength = 0L;
   long stdOutLength = 0L;
   /**
    * Deserialization does not run the initializers of transient fields, so a deserialized request
    * has args null rather than an empty Vector, force false and every other transient field null.
    */
   transient String jobId = null;
   transient String command = null;
   transient Vector<String> args = new Vector();
   transient String input = null;
   transient String fileName = null;
   transient String action = null;
   transient String userName = null;
   transient String password = null;
   transient String domain = null;
   transient boolean force = false;
   transient String jobKey = null;
   transient String databaseId = null;
   transient String jobStart = null;
   transient String jobScheduledStart = null;
   transient String windowStart = null;
   transient String windowEnd = null;
   transient String chainId = null;
   transient String destinationOwner = null;
   transient String destinationName = null;
   transient String credentialName = null;
   transient String credentialOwner = null;
   transient String jobDestId = null;
   transient String dbLogId = null;
   transient String connectUserName = null;
   transient String connectPassword = null;
   transient String connectCredentialName = null;
   transient String connectCredentialOwner = null;
   transient String databaseRole = null;
}
