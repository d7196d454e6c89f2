// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.validation;

import java.util.List;

/** Messages of the rules: the key followed by its arguments (the message texts are not here). */
public class BundleUtils {
    public static String getMessage(Class<?> owner, String key, Object... args) {
        StringBuilder sb = new StringBuilder(key);
        for (Object arg : args)
            sb.append(' ').append(arg);
        return sb.toString();
    }

    public static String makeStringOutOfList(List<?> items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items)
            sb.append(sb.length() == 0 ? "" : ", ").append(item);
        return sb.toString();
    }
}
