/*
 * Builds a localized product version string once and caches it, and composes a header message that
 * combines the operating system name with that version. Both methods load the "Vxa" message bundle
 * for the default locale. getProductVersion is synchronized, so the first caller fills the shared
 * cache and every later caller reads the same value.
 */
package oracle.sysman.vxx;

import java.util.Locale;

import oracle.sysman.emSDK.common.nls.MessageBundle;

/** 提供EM产品版本相关功能的类 */
public class VxxVersion {
    /** EM产品的版本号 */
    private static final String PRODUCT_VERSION_NUMBER = "10.2.0.0.0";
    /** 是否为产品发布版本标志 */
    private static final Boolean PRODUCTION_LEVEL = true ? Boolean.TRUE : null;
    /** 缓存的产品版本描述 */
    private static String m_s_version = null;

    /**
     * 获取产品版本描述（首次调用时生成并缓存）
     * 
     * @return 版本描述字符串
     */
    public synchronized static String getProductVersion() {
        // The default locale is read only on the first call, so later locale changes do not alter
        // the cached text.
        if (m_s_version == null) {
            MessageBundle bundle = MessageBundle.getMessageBundle("Vxa",
                    Locale.getDefault());
            String msgKey = null;
            String productLevel;

            // With PRODUCTION_LEVEL set to TRUE, message 3040 supplies the level text; the
            // bracketed literal applies only when the flag is null.
            if (PRODUCTION_LEVEL == null)
                productLevel = " [05-06-15]";
            else
                productLevel = bundle.getMessage(PRODUCTION_LEVEL
                        .booleanValue() ? "3040" : "3041", false);

            // Message 3042 receives the version number and the level text as its two arguments.
            m_s_version = bundle.getMessage("3042", false, new Object[] {
                    VxxVersion.PRODUCT_VERSION_NUMBER, productLevel });
        } // End of if.

        return m_s_version;
    } // End of getProductVersion method.

    /**
     * 获取包含操作系统名称和产品版本的 OMS 头消息
     * 
     * @return OMS 版本头消息
     */
    public static String getOMSHeader() {
        MessageBundle mb = MessageBundle.getMessageBundle("Vxa", Locale
                .getDefault());
        String msgKey = "3022";
        // os.name is looked up on every call, while the version part comes from the cache.
        return mb.getMessage(msgKey, false, new Object[] {
                System.getProperty("os.name"), VxxVersion.getProductVersion() });

    } // End of getOMSHeader method.
} // End of VxxVersion class.
