/*
 * Supplies the Traditional Chinese texts for the same web browser, proxy, login and proxy-test
 * screens. The int constants name positions in the private contents array, and getContents passes
 * that array to the ArrayResourceBundle base class, so a constant is turned into its string by
 * indexing. Nothing checks that the two lists agree, so reordering either one shows the wrong text
 * without any error.
 */
package oracle.ideimpl.webbrowser;

import oracle.ide.util.ArrayResourceBundle;

public final class BrowserArb_zh_TW extends ArrayResourceBundle {
	/**
	 * Forty-six indexes, 0 through 45, match the 46 strings of contents one to one: constant 0
	 * reaches the first entry and 45 the last.
	 */
	public static final int WEBBROWSER_PANEL_NAME = 0;
	public static final int WEBBROWSER_BROWSER_CMD = 1;
	public static final int WEBBROWSER_BROWSE_BUTTON = 2;
	public static final int WEBBROWSER_URLCHOOSER_TITLE = 3;
	public static final int WEBBROWSER_MSGBOX_TITLE = 4;
	public static final int WEBBROWSER_CONFIRM_CMDLINE_MSG = 5;
	public static final int AUTHENTICATION_PROMPT_TITLE = 6;
	public static final int AUTHENTICATION_PROMPT_HINT = 7;
	/**
	 * This slot's text uses placeholders {0} and {1} in reverse reading order, so the numbering
	 * decides which argument fills each one.
	 */
	public static final int AUTHENTICATION_PROMPT_HINT_WITH_PROMPT = 8;
	public static final int AUTHENTICATION_PROMPT_USER_NAME = 9;
	public static final int AUTHENTICATION_PROMPT_PASSWORD = 10;
	public static final int PROXY_PANEL_NAME = 11;
	public static final int INTERNET_FILES_PANEL_NAME = 12;
	public static final int CANNOT_POP_DEFAULT_AUTHENTICATOR = 13;
	public static final int ORCLA_DEFAULT_HINT = 14;
	public static final int ORCLA_USER = 15;
	public static final int ORCLA_PASS = 16;
	public static final int ORCLA_SIGN_UP = 17;
	public static final int ORCLA_FIND_PW = 18;
	public static final int ORCLA_TITLE = 19;
	public static final int ORCLA_REMEMBER = 20;
	public static final int HTTP_PING_FAILED_TIMEOUT_SUMMARY = 21;
	public static final int HTTP_PING_FAILED_TIMEOUT_DESCRIPTION = 22;
	public static final int HTTP_PING_FAILED_UNKNOWN_SUMMARY = 23;
	public static final int HTTP_PING_FAILED_UNKNOWN_DESCRIPTION = 24;
	public static final int HTTP_PING_FAILED_AUTHBAD_SUMMARY = 25;
	public static final int HTTP_PING_FAILED_AUTHBAD_DESCRIPTION = 26;
	public static final int HTTP_PING_FAILED_AUTHNEEDED_SUMMARY = 27;
	public static final int HTTP_PING_FAILED_AUTHNEEDED_DESCRIPTION = 28;
	public static final int HTTP_PING_FAILED_DOC_SUMMARY = 29;
	public static final int HTTP_PING_FAILED_DOC_DESCRIPTION = 30;
	public static final int HTTP_PING_TEST = 31;
	public static final int HTTP_PING_TESTING = 32;
	public static final int HTTP_PING_TESTING_URL = 33;
	public static final int HTTP_PING_SUCCESS = 34;
	public static final int HTTP_PING_FAIL = 35;
	public static final int HTTP_PING_SUCCESS_TIP = 36;
	public static final int HTTP_PING_FAIL_TIP = 37;
	public static final int HTTP_PING_NO_RESPONSE = 38;
	public static final int HTTP_PING_RESPONSE = 39;
	/**
	 * HTTP_PING_FAIL_TITLE at 40 selects the forty-first entry, the title for the proxy test
	 * failure details.
	 */
	public static final int HTTP_PING_FAIL_TITLE = 40;
	public static final int HTTP_PING_ERROR_TITLE = 41;
	public static final int TEST_PROXY_AUTH_ERROR_TITLE = 42;
	public static final int TEST_PROXY_AUTH_MESSAGE = 43;
	public static final int CB_ENABLE_INTERNET_COOKIES = 44;
	/**
	 * This is the highest index, so it must stay equal to the array length minus one; an index
	 * past 45 would fall outside contents.
	 */
	public static final int CLEAR_COOKIES_LABEL = 45;

	/**
	 * Hands back the static array itself, shared by all instances and not copied, so callers must
	 * treat it as read-only.
	 */
	protected Object[] getContents() {
		return contents;
	}

	/**
	 * Strings containing {0} or {1} expect the caller to fill those numbered positions. Plain
	 * labels such as the user name text appear twice, at 9 and 15, because each constant needs its
	 * own slot.
	 */
	private static final Object[] contents = { "Web 瀏覽器和代理主機", "瀏覽器命令行(&B):", "瀏覽(&W)...",
			"選取 Web 瀏覽器執行檔", "命令行驗證錯誤",
			"無法驗證瀏覽器命令行是否包含執行檔. 仍然要使用指定的命令行?", "登入",
			"輸入 {0} 的使用者名稱與密碼", "在 {1} 輸入 \"{0}\" 的使用者名稱與密碼", "使用者名稱(&U):",
			"密碼(&P):", "代理主機", "網際網路檔案 ", "嘗試移除預設的認證程式",
			"輸入您的 Oracle Web Account (OTN) 使用者名稱與密碼.", "使用者名稱(&U):", "密碼(&P):", "註冊",
			"尋找密碼", "登入", "記住密碼(&R)", "連線逾時",
			"代理主機回應太慢, 因此使用指定的代理主機組態連線 {0} 失敗.\n\n您的電腦可能無法連線指定的代理主機, 或者代理主機伺服器在連線外部網路時發生問題.",
			"無法連線",
			"使用指定之代理主機組態的 {0} 連線失敗. 與伺服器通訊時發生問題. 如需詳細資訊, 請按一下「詳細資訊」.",
			"代理主機使用者名稱或密碼不正確",
			"代理主機伺服器不接受您的使用者名稱與密碼, 使用指定之代理主機組態的 {0} 連線失敗.\n\n請檢查您輸入的使用者名稱與密碼是否正確.",
			"必須輸入代理主機使用者名稱與密碼",
			"代理主機伺服器需要使用者名稱與密碼, 使用指定之代理主機組態的 {0} 連線失敗.\n\n請核取「代理主機伺服器需要認證」選項, 然後輸入代理主機伺服器使用者名稱與密碼.",
			"您應該移除 *.oracle.com 排除規則",
			"您設定了 *.oracle.com 代理主機排除規則, 因此無法使用指定的代理主機組態連線 {0}.\n\n{0} 實際上並沒有在 Oracle 公司防火牆內, *.oracle.com 代理主機排除規則會讓它變成無法連線. 您必須透過代理主機來連線 download.oracle.com.",
			"測試代理主機(&T)", "正在測試...", "正在測試 {0} 與 {1} 的連線...", "成功", "失敗",
			"最後的測試成功. 請按一下來重新測試.", "最後的測試不成功. 請按一下來重新測試.",
			"未收到 HTTP 回應.", "HTTP 回應: {0}", "代理主機測試失敗詳細資訊", "測試代理主機",
			"認證錯誤", "您已選取代理主機認證, 但遺漏了使用者名稱和 (或) 密碼. 請檢查兩個欄位都具備有效值, 然後重新輸入.",
			"啟用網際網路 Cookie(&C)", "清除所有 Cookie(&A)" };
}
