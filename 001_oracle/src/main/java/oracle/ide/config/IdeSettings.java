package oracle.ide.config;

/**
 * The IDE's settings: the client settings of this program.
 */
public class IdeSettings extends ClientSetting
{
}
