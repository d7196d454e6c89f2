/*
 * Names the message bundle of the configuration commands and loads it on request.
 */
package oracle.sysman.ccr.collector.install;

import oracle.sysman.ccr.common.MessageBundle;

/** The messages of the configuration commands (oracle/sysman/ccr/collector/install/ConfigResponse.properties). */
public class ConfigResponse {
  public static final String BUNDLE = "oracle.sysman.ccr.collector.install.ConfigResponse";

  /** Loads the messages, so that the loggers of the commands can show them by ID. */
  public static MessageBundle init() {
    // Looked up through MessageBundle.getInstance on every call, with the name in BUNDLE.
    return MessageBundle.getInstance(BUNDLE);
  }
}
