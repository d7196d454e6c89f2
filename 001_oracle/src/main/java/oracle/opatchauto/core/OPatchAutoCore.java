/*
 * Parses an opatchauto-style command line, checks it, and runs one binary apply or rollback
 * session against a home directory, ending the JVM with a status code. runOPatchAutoBinary drives
 * the steps in order. It parses the arguments into instance fields, validates them, builds the
 * target and the session options, registers the patch location or patch directory, and then picks
 * a full session or one that replays a saved analyze result. It then prints or persists the
 * summary. validateParams must run before the target is built, because validateHome may fill
 * oracle_home from a system property.
 */
package oracle.opatchauto.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import oracle.opatch.opatchlogger.OLogger;
import oracle.opatchauto.core.binary.BinarySession;
import oracle.opatchauto.core.binary.BinarySessionErrorID;
import oracle.opatchauto.core.binary.BinarySessionException;
import oracle.opatchauto.core.binary.OACLogger;
import oracle.opatchauto.core.binary.OPatchAutoBinary;
import oracle.opatchauto.core.binary.OPatchAutoBinaryUtil;
import oracle.opatchauto.core.binary.OracleTarget;
import oracle.opatchauto.core.binary.PatchingSessionOptions;
import oracle.opatchauto.core.binary.SessionPatches;
import oracle.opatchauto.core.binary.SessionResults;

public class OPatchAutoCore {
    /**
     * The sub-command taken from the first argument; validation accepts only "apply" or
     * "rollback", ignoring case, while "version" and "-version" here count as a version request.
     */
    private String session = "";
    private String patch_locn = "";
    private String oracle_home = "";
    private String invPtrLoc = "";
    private String target_type = "";
    private String patchBaseDir = "";
    /**
     * Patch IDs gathered from every -id option, split on commas, so "-id 1,2 -id 3" yields [1, 2,
     * 3]; they are handed to SessionPatches before any patch is registered.
     */
    private ArrayList<String> rollbackIDs = new ArrayList<String>();
    private boolean analyze = false;
    private boolean help = false;
    private boolean isFileBusyPatchingMode = false;
    /**
     * Null means the summary is printed to the console; a path means the results are serialized to
     * that file and nothing is printed.
     */
    private String persistSessionResultFile = null;
    /**
     * Path of a file written by an earlier -persistresult run; it is read once and then deleted by
     * getAnalyzeSessionResult.
     */
    private String analyzeSessionResult = null;
    private boolean isOhInstanceRunning = false;
    private boolean version;
    private boolean isForceConflict = false;


    public static void main(String[] args) throws BinarySessionException {
        OPatchAutoCore.runOPatchAutoBinary(args);
    }

    public static BinarySession initBinarySession() {
        return new BinarySession();
    }

    /**
     * Every path ends in the finally block's System.exit, including the early returns for help and
     * version. The exit code is 0 on success and 1 when some patches failed. It is 2 for a parse
     * error or an unexpected exception, and the exception's error ID for a BinarySessionException.
     */
    public static void runOPatchAutoBinary(String[] args) throws BinarySessionException {
        int exitCode = 0;
        try {
            OPatchAutoCore core = new OPatchAutoCore();
            OACLogger.enableConsoleOutput();

            try {
                // A parse error is not fatal here: it is logged, exit code 2 is recorded and the
                // help text is shown instead, so the process prints help and exits with 2.
                core.parseArgs(args);
            } catch (BinarySessionException e) {
                exitCode = 2;
                OACLogger.severe(e.getMessage());
                core.help = true;
            }

            if (core.help) {
                OPatchAutoBinaryUtil.printOutFile("binary_help.txt");
                return;
            }

            if (core.isVersionCommand()) {
                printSessionInfo(null, args);
                return;
            }
            // Runs before OracleTarget is created because validateHome may replace an empty
            // oracle_home with the OPatchauto.ORACLE_HOME system property.
            core.validateParams();

            // Setup options
            OracleTarget ot = new OracleTarget(core.oracle_home);
            printSessionInfo(core.oracle_home, args);

            System.out.println("opatchauto log file: " + OACLogger.binaryLog + "\n");

            if ((core.target_type != null) && (!core.target_type.equals(""))) {
                ot.setTargetType(core.target_type);
            }

            PatchingSessionOptions options = new PatchingSessionOptions(ot);
            if ((core.invPtrLoc != null) && (!core.invPtrLoc.equals(""))) {
                options.setInvPtrLocn(core.invPtrLoc);
            }
            if (core.analyze) {
                options.setAnalyze(true);
            }

            // Both stop flags are set unconditionally, so a failed prerequisite or patch halts the
            // session rather than continuing with the rest.
            options.setStopOnPrereqFailure(true);
            options.setStopOnPatchFailure(true);
            if ((core.patch_locn != null) && (core.patch_locn.length() > 0))
                options.setHasPatchLocn(true);
            if ((core.patchBaseDir != null) && (core.patchBaseDir.length() > 0)) {
                options.setHasPatchDir(true);
            }
            if (core.isFileBusyPatchingMode) {
                options.setIsFileBusyPatchingMode(core.isFileBusyPatchingMode);
            }
            options.setOHInstanceRunning(core.isOhInstanceRunning);

            options.setForceConflict(core.isForceConflict);

            SessionPatches patches = new SessionPatches();
            patches.registerRollbackPatchIDs(core.rollbackIDs);
            SessionResults result = new SessionResults();
            // At most one source is registered, and the patch location wins over -phBaseDir.
            // validatePatchLocnOrDir already rejects having both.
            if (options.getHasPatchLocn())
                result = patches.addPatch(core.patch_locn);
            else if (options.getHasPatchDir())
                result = patches.addParentLocn(core.patchBaseDir);

            // When neither a location nor a directory was given, for example a rollback by -id
            // only, result stays empty yet neither branch throws, so the session continues with
            // only the registered rollback IDs.
            if (result.getSuccessfulPatches().size() < 1) {
                if (options.getHasPatchLocn()) {
                    String errorStr = "ERROR: Unable to register this patch " + core.patch_locn;
                    System.out.println(errorStr);
                    throw new BinarySessionException(BinarySessionErrorID.NO_VALID_PATCH_FOR_OH.getValue(),
                                                     errorStr + ". Selected Patch is not valid.");
                }
                if (options.getHasPatchDir()) {
                    String errorStr = "ERROR: Unable to register the patches in " + core.patchBaseDir;
                    System.out.println(errorStr);
                    throw new BinarySessionException(BinarySessionErrorID.NO_VALID_PATCH_FOR_OH.getValue(),
                                                     errorStr + ". None of the patches in the patch directory are valid patches.");
                }

            }
            OPatchAutoBinary binaryPatching = new OPatchAutoBinary(options);
            SessionResults results = new SessionResults(false, false);
            // Outside analyze mode, reuse a previously persisted analyze result if one was given
            if (core.session.equalsIgnoreCase("apply")) {
                if (core.analyze) {
                    results = binaryPatching.apply(patches);
                } else {
                    SessionResults analyzedResult = core.getAnalyzeSessionResult();
                    if (analyzedResult == null) {
                        results = binaryPatching.apply(patches);
                    } else {
                        results = binaryPatching.applyWithoutAnalyze(analyzedResult);
                    }
                }
            }
            // A separate if rather than else: validateSession guarantees exactly one of the two
            // sub-commands matches, so results is replaced once.
            if (core.session.equalsIgnoreCase("rollback")) {
                if (core.analyze) {
                    results = binaryPatching.rollback(patches);
                } else {
                    SessionResults analyzedResult = core.getAnalyzeSessionResult();
                    if (analyzedResult == null) {
                        results = binaryPatching.rollback(patches);
                    } else {
                        results = binaryPatching.rollbackWithoutAnalyze(analyzedResult);
                    }
                }
            }
            //show session summary
            if (core.persistSessionResultFile != null) {
                core.persistResult(results);
            }
            else {
                // Console output may have been turned off during patching, so it is switched back
                // on before the summary is printed.
                if (OLogger.isConsoleOutputDisabled()) {
                    OLogger.enableConsoleOutput();
                }
                System.out.println(results.collectSessionSummary());
            }

            // The exit code follows the session outcome even when the summary was only persisted
            // to a file.
            if (results.getFailedPatches().size() > 0) {
                OACLogger.severe("\nopatchauto FAILED on some patches.\n");
                exitCode = 1;
            } else {
                OACLogger.console("\nopatchauto SUCCEEDED.\n");
            }
        } catch (BinarySessionException e) {
            OACLogger.severe("OPatchAutoBinary hit Binary Exception: " + e.toString());
            OACLogger.printStackTrace(e);
            OACLogger.console("\nopatchauto FAILED with an Exception.");
            System.err.println(e.getLocalizedMessage());
            exitCode = e.getErrorID();
        } catch (Exception e) {
            OACLogger.severe("OPatchAutoBinary hit an Exception: " + e.toString());
            OACLogger.printStackTrace(e);
            OACLogger.console("\nopatchauto FAILED with an Exception.");
            System.err.println(e.getLocalizedMessage());
            exitCode = 2;
        } finally {
            try {
                // Exceptions from closing logs are swallowed so that System.exit below is still
                // reached with the computed code.
                OACLogger.closeLogFiles();
            }
            catch (Exception e) {
            }
            System.exit(exitCode);
        }
    }

    /**
     * This method creates the<SessionResults> from the file which is passed through command line arguments
     * @return SessionResults
     */
    private SessionResults getAnalyzeSessionResult() {
        // Returns null when no -analyzedresult was given or when the file cannot be opened or
        // deserialized; the caller then falls back to a full apply or rollback with analysis.
        SessionResults results = null;
        FileInputStream inputStream = null;
        ObjectInputStream objectInputStream = null;
        if (analyzeSessionResult != null) {
            File sessionResultFile = new File(analyzeSessionResult);
            try {
                inputStream = new FileInputStream(sessionResultFile);
                objectInputStream = new ObjectInputStream(inputStream);
            results = new SessionResults();
            results.readExternal(objectInputStream);
            objectInputStream.close();
            inputStream.close();
            // The file is deleted after a successful read, so a saved analyze result can drive
            // only one session.
            sessionResultFile.delete();
                OACLogger.console("Analyze session result created from file :: " + analyzeSessionResult);
            } catch (FileNotFoundException e) {
                results = null;
            } catch(IOException e) {
                results = null;
            } catch(ClassNotFoundException e) {
                results = null;
            }
        }
        return results;
    }

    /**
     * This method persists the <SessionResults> into a file, if persistresult command line argument is passed.
     * @param results
     */
    private void persistResult(SessionResults results) {
        FileOutputStream outputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            // Errors here are logged and not rethrown, so a failed write still lets the run finish
            // with the exit code derived from the results.
            outputStream = new FileOutputStream(this.persistSessionResultFile);
            objectOutputStream = new ObjectOutputStream(outputStream);
            results.writeExternal(objectOutputStream);
            objectOutputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            OACLogger.severe("Filed while writing persisting result" + e.toString());
        } catch(IOException e) {
            OACLogger.severe("Filed while writing persisting result" + e.toString());
        }

    }
    private void parseArgs(String[] args) throws BinarySessionException {
        // The first argument is always the session word; options are scanned from index 1 and
        // matched ignoring case.
        session = args[0];

        for (int i = 1; i < args.length; i++) {
            // Bare "help" and "version" are treated like switches; any other argument without a
            // leading dash is taken as the patch location.
            if (args[i].startsWith("-") || args[i].equalsIgnoreCase("help") || args[i].equalsIgnoreCase("version")) {
                if (args[i].equalsIgnoreCase("-id")) {
                    // Options that take a value advance i past it, so the loop's own increment
                    // moves on to the next switch.
                    i++;
                    String id_list = args[i];
                    rollbackIDs.addAll(Arrays.asList(id_list.split(",")));
                } else if (args[i].equalsIgnoreCase("-oh")) {
                    i++;
                    oracle_home = args[i];
                } else if (args[i].equalsIgnoreCase("-invPtrLoc")) {
                    i++;
                    invPtrLoc = args[i];
                } else if (args[i].equalsIgnoreCase("-target_type")) {
                    i++;
                    target_type = args[i];
                }
                else if (args[i].equalsIgnoreCase("-jre")) {
                    i++;
                    // value is skipped and ignored
                } else if (args[i].equalsIgnoreCase("-analyze")) {
                    analyze = true;
                } else if (args[i].equalsIgnoreCase("-phBaseDir")) {
                    i++;
                    patchBaseDir = args[i];
                } else if (args[i].equalsIgnoreCase("-binary")) {
                    // accepted and ignored
                } else if (args[i].equalsIgnoreCase("-filebusypatching")) {
                    isFileBusyPatchingMode = true;
                } else if (args[i].equalsIgnoreCase("-version") || args[i].equalsIgnoreCase("version")) {
                    version = true;
                } else if (args[i].equalsIgnoreCase("-help") || args[i].equalsIgnoreCase("help")) {
                    help = true;
                } else if (args[i].equalsIgnoreCase("-persistresult")) {
                    i++;
                    persistSessionResultFile = args[i];
                } else if (args[i].equalsIgnoreCase("-analyzedresult")) {
                    i++;
                    analyzeSessionResult = args[i];
                } else if (args[i].equalsIgnoreCase("-online")){
                    isOhInstanceRunning = true;
                } else if (args[i].equalsIgnoreCase("-force_conflict")) {
                    isForceConflict = true;
                } else {
                    throw new BinarySessionException(BinarySessionErrorID.UNRECOGNIZED_OPTIONS.getValue(),
                                                     "ERROR :- Invalid argument.\n  \t The argument specified is invalid: " +args[i] +"\n \t Verify the arguments provided on the command line." );
                }
            } else {
                // Handle the switch less parameter
                if ((patch_locn == null) || (patch_locn.equals(""))) {
                    patch_locn = args[i];
                } else {
                    throw new BinarySessionException(BinarySessionErrorID.UNRECOGNIZED_OPTIONS.getValue(),"ERROR :- Unrecognized option: " + args[i]);
                }
            }
        }
    }

    /**
     * Checks run in a fixed order of session, home, inventory pointer, then patch source, so the
     * first failing check decides the error ID and message. Help and version requests skip them
     * all.
     */
    private void validateParams() throws  BinarySessionException {
        if (help || isVersionCommand()) {
            return;
        }

        if (!validateSession()) {
            throw new BinarySessionException(BinarySessionErrorID.INVALID_SESSION.getValue(), "ERROR: Invalid session: " + session);
        }

        if (!validateHome()) {
            throw new BinarySessionException(BinarySessionErrorID.INVALID_HOME.getValue(), "ERROR: Invalid value for ORACLE HOME: " + oracle_home);
        }
        if (!validateInvPtrLoc()) {
            throw new BinarySessionException(BinarySessionErrorID.INVALID_INVPTR_LOC.getValue(), "ERROR: Invalid value for Inventory Pointer: " + invPtrLoc);
        }
        if (!validatePatchLocnOrDir()) {
            // validatePatchLocnOrDir returns false either for a bad -phBaseDir or for a bad bare
            // location, so the message names whichever input was set.
            if ((patchBaseDir != null) && (!patchBaseDir.equals(""))) {
                System.out.println("ERROR: Invalid Patch directory: " + patchBaseDir);
                throw new BinarySessionException(BinarySessionErrorID.INVALID_PATCH_LOCATION.getValue(), "ERROR: Invalid Patch directory: " + patchBaseDir);
            } else {
                System.out.println("ERROR: Invalid Patch location: " + patch_locn);
                throw new BinarySessionException(BinarySessionErrorID.INVALID_PATCH_LOCATION.getValue(), "ERROR: Invalid Patch location: " + patch_locn);
            }
        }

    }

    private boolean validateSession() {
        return session.equalsIgnoreCase("apply") || session.equalsIgnoreCase("rollback");
    }

    private boolean validateHome() {
        if ((oracle_home == null) || (oracle_home.equals(""))) {
            // An empty -oh falls back to the system property and stores it in the field, so later
            // steps use the fallback value.
            oracle_home = System.getProperty("OPatchauto.ORACLE_HOME");
            if ((oracle_home == null) || (oracle_home.equals(""))) {
                System.out.println("ERROR: Need to select an Oracle Home to patch.");
                return false;
            }
        }
        File home = new File(oracle_home);
        return (home.exists() && home.isDirectory());
    }

    /**
     * The inventory pointer is optional; when given it must be an existing regular file whose name
     * is oraInst.loc in any letter case.
     */
    private boolean validateInvPtrLoc() {
        if ((invPtrLoc != null) && (!invPtrLoc.equals(""))) {
            File inv = new File(invPtrLoc);
            return (inv.exists() && !inv.isDirectory() && inv.getName().equalsIgnoreCase("oraInst.loc"));
        } else {
            return true;
        }
    }

    /**
     * Giving both a patch location and -phBaseDir is an error thrown directly from here rather
     * than reported through the boolean result.
     */
    private boolean validatePatchLocnOrDir() throws BinarySessionException {
        if ((patchBaseDir != null) && (!patchBaseDir.equals("")) &&
            (patch_locn != null) && (!patch_locn.equals(""))) {
            System.out.println("ERROR: Patch location \"" + patch_locn + "\" and -phBaseDir \"" + patchBaseDir + "\" cannot be used at the same time.");
            throw new BinarySessionException(BinarySessionErrorID.INVALID_PATCH_LOCATION.getValue(), "ERROR: Patch location \"" + patch_locn + "\" and -phBaseDir \"" + patchBaseDir + "\" cannot be used at the same time.");
        }

        if ((patchBaseDir != null) && (!patchBaseDir.equals(""))) {
            File patchBaseDirFile = new File(patchBaseDir);
            boolean validPatch = false;
            if (patchBaseDirFile.exists() && patchBaseDirFile.isDirectory()) {
                File[] patchDirList = patchBaseDirFile.listFiles();
                // The directory is valid if at least one entry is a subdirectory. Plain files are
                // only reported as INFO, so a directory holding only files, or nothing, fails.
                for (File patchDir : patchDirList) {
                    if (!patchDir.isDirectory()) {
                        System.out.println("INFO: \"" + patchDir.getName() + "\" under " + patchBaseDir + " is not a valid patch location.");
                        continue;
                    }
                    validPatch = true;
                }
            } else {
                return false;
            }
            return validPatch;
        } else if ((patch_locn != null) && (!patch_locn.equals(""))) {
            File patch = new File(patch_locn);
            return (patch.exists() && patch.isDirectory());
        } else {
            // With neither source given, the check is made on the current working directory, which
            // lets ID-only rollbacks pass validation.
            File patch = new File(".");
            return (patch.exists() && patch.isDirectory());
        }
    }

    /**
     * oh is null for a version request, which leaves out the "Running from" line. The banner goes
     * to stdout and the log, while the Java home and arguments go only to the log.
     */
    private static void printSessionInfo(String oh, String[] args) {

        StringBuffer info = new StringBuffer();
        info.append("OPatchAuto binary patching Tool").append("\n");
        info.append("Copyright (c)2014, Example Ltd. All rights reserved.").append("\n");
        info.append("").append("\n");
        info.append("OPatchauto Version : ").append(OPatchAutoBinaryUtil.getOPatchAutoVersion()).append("\n");

        if (!(oh == null || oh.length() <= 0)) {
            info.append("Running from       : ").append(oh).append("\n");
        }
        System.out.println(info.toString());
        OACLogger.info(info.toString());
        OACLogger.info("Java Home : " + System.getProperty("java.home"));
        OACLogger.info("Command-line Arguments : " + Arrays.asList(args));
    }

    private boolean isVersionCommand() {
        // True for a -version or version switch anywhere after the session word, or when the
        // session word itself is version or -version.
        return (version || session.equalsIgnoreCase("version") || session.equalsIgnoreCase("-version"));
    }

}
