/*
 * Holds three proxy strings with plain getters; because construction always throws, callers must
 * catch UnsupportedOperationException instead of getting an instance.
 */
package oracle.ide.natives;

/**
 * The proxy settings of the Windows Internet Options. They are read through the native library,
 * which this program does not ship: the constructor throws UnsupportedOperationException.
 */
public final class WindowsInternetOptions
{
    private String _proxyHost;
    private String _proxyPort;
    private String _nonProxyHosts;

    public WindowsInternetOptions()
    {
        throw new UnsupportedOperationException("The Windows Internet Options need the native library, which is not available");
    }

    public String proxyHost()
    {
        return _proxyHost;
    }

    public String proxyPort()
    {
        return _proxyPort;
    }

    public String nonProxyHosts()
    {
        return _nonProxyHosts;
    }
}
