/*
 * String tags naming where a loader's or code source's configuration came from; they are
 * package-private, so only the boot classes use them.
 */
package oracle.ide.boot;

/**
 * The kinds of configuration that a loader or code source of the IDE comes from.
 */
final class IdeConfigurationTypes
{
  static final String IDE_GLOBAL_LOADER = "ide-global-loader";
  static final String JDK = "jdk";
  static final String MODULAR_BUILD_OUTPUT = "modular-build-output";
  static final String SYSTEM_PROPERTY = "system-property";
  static final String HARDCODED_BOOT_ENTRY = "boot-entry";
  static final String NATIVE = "native";
}
