// Stand-in for oracle.jrf.i18n.JRFMessageBundleHelper: the server layer's messages, by key.
package oracle.jrf.i18n;

import java.text.MessageFormat;
import java.util.Map;

public class JRFMessageBundleHelper {
   public static final JRFMessageBundleHelper msg = new JRFMessageBundleHelper();

   private static final Map<String, String> MESSAGES = Map.of(
      "JRF-10015", "The application server platform is unknown.",
      "JRF-10021", "Cannot load the WebSphere platform support: {0}",
      "JRF-10025", "Cannot load the JBoss platform support: {0}",
      "JRF-10027", "The operation is not supported on this platform.");

   public String getString(String key) {
      return getString(key, new Object[0]);
   }

   public String getString(String key, Object[] args) {
      String text = MESSAGES.get(key);
      return key + ": " + (text == null ? "" : MessageFormat.format(text, args));
   }
}
