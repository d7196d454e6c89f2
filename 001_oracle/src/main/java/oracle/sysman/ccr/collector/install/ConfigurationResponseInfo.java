/*
 * Gives every subclass one static message bundle, loaded at class initialization; being static, it
 * is not part of the serialized settings.
 */
package oracle.sysman.ccr.collector.install;

import java.io.Serializable;

import oracle.sysman.ccr.common.MessageBundle;

/** Base of the settings that the configuration commands gather and save, with their messages. */
public abstract class ConfigurationResponseInfo implements Serializable {
    protected static MessageBundle s_msgBundle = ConfigResponse.init();
}
