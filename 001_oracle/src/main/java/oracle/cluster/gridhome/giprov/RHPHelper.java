package oracle.cluster.gridhome.giprov;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationResultSet;
import oracle.cluster.verification.VerificationTask;

/**
 * The rhphelper command of one release: its options, each handled by a method of the subclass that takes the
 * arguments from the option on, and the results it prints for the caller to read.
 */
public abstract class RHPHelper {

    protected static final String LSEP = System.getProperty("line.separator");

    /** An option's argument count (the option included), handler and usage. */
    private static class Option {
        final int argCount;
        final String methodName;
        final String usage;

        Option(int argCount, String methodName, String usage) {
            this.argCount = argCount;
            this.methodName = methodName;
            this.usage = usage;
        }
    }

    private final Map<String, Option> options = new LinkedHashMap<String, Option>();

    protected void addCommandLineOption(String name, int argCount, String methodName, String usage) {
        options.put(name.toLowerCase(), new Option(argCount, methodName, usage));
    }

    /** The handler of the option in args[0] when enough arguments follow it; else prints the usage and returns null. */
    public String parseArguments(String[] args) {
        Option option = args.length == 0 ? null : options.get(args[0].toLowerCase());
        if (option != null && args.length >= option.argCount) {
            return option.methodName;
        }
        StringBuilder usage = new StringBuilder(option == null ? "Unknown option" : "Missing arguments");
        for (Map.Entry<String, Option> e : option == null ? options.entrySet()
                                           : java.util.Collections.singletonMap(args[0], option).entrySet()) {
            usage.append(LSEP).append("  ").append(e.getKey()).append(": ").append(e.getValue().usage);
        }
        System.out.println(usage);
        return null;
    }

    /** Runs the handler on this helper; 1 when it fails or cannot be run. */
    public int processCommandLine(String className, String methodName, String[] args) {
        try {
            Method handler = Class.forName(className).getMethod(methodName, String[].class);
            return (Integer) handler.invoke(this, new Object[] { args });
        } catch (InvocationTargetException e) {
            displayErrorResult(String.valueOf(e.getCause()), 2);
        } catch (ReflectiveOperationException e) {
            displayErrorResult("No handler " + methodName + " in " + className, 2);
        }
        return 1;
    }

    public abstract int isSharedPath(String[] args);

    public abstract int getServiceInfo(String[] args);

    public abstract int relocateServices(String[] args);

    /** The database and the service of a service resource name (ora.database.service.svc). */
    protected List<String> processServiceResName(String resName) {
        String[] parts = resName.split("\\.");
        return java.util.Arrays.asList(parts[1], parts[2]);
    }

    protected String[] getNodeListArr(List<String> nodeList) {
        return nodeList.toArray(new String[nodeList.size()]);
    }

    /** The result's error messages, one a line, or "" when it succeeded. */
    protected String getErrorMessage(VerificationResultSet resultSet) {
        List<String> messages = new ArrayList<String>();
        for (VerificationError error : resultSet.getErrors()) {
            messages.add(error.getErrorMessage());
        }
        return String.join(LSEP, messages);
    }

    /** Performs the task; adds why it failed to the list. */
    protected void CVUTaskCheck(VerificationTask task, List<String> resultList) {
        if (!task.perform()) {
            resultList.add(task.getDescription() + " failed");
        }
    }

    protected void displaySuccessResult(String result) {
        displaySuccessResult(result, 0);
    }

    protected void displaySuccessResult(String result, int code) {
        System.out.println("SUCCESS(" + code + "): " + result);
    }

    protected void displayWarningResult(String message, int code) {
        System.out.println("WARNING(" + code + "): " + message);
    }

    protected void displayErrorResult(String message, int code) {
        System.out.println("ERROR(" + code + "): " + message);
    }

    public void displayExecutionSuccess() {
        System.out.println("EXECUTION: SUCCESS");
    }

    public void displayExecutionError(String message) {
        System.out.println("EXECUTION: ERROR " + message);
    }
}
