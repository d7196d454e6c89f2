/*
 * Supplies the Simplified Chinese texts for the web browser and proxy settings: titles, labels,
 * login prompts, and proxy test results with their failure explanations. Each public int constant
 * is a position in the private contents array, and getContents hands that array to the
 * ArrayResourceBundle base class, so a caller holding a constant reaches its string by that index.
 * The constants and the array entries must stay in the same order, because nothing in the class
 * checks that they line up.
 */
package oracle.ideimpl.webbrowser;

import oracle.ide.util.ArrayResourceBundle;

public final class BrowserArb_zh_CN extends ArrayResourceBundle {
	/**
	 * Indexes run from 0 to 45 with no gaps, matching the 46 entries of contents; adding a text
	 * means adding its constant and its array entry at the same position.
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
	 * Slot 8 holds two numbered placeholders, and this translation writes {1} before {0}, so the
	 * numbers, not their order in the text, tell which argument goes where.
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
	/**
	 * Example of the mapping: HTTP_PING_RESPONSE is 39, so it reaches the fortieth entry, "HTTP
	 * 响应: {0}", which has a single placeholder.
	 */
	public static final int HTTP_PING_TESTING = 32;
	public static final int HTTP_PING_TESTING_URL = 33;
	public static final int HTTP_PING_SUCCESS = 34;
	public static final int HTTP_PING_FAIL = 35;
	public static final int HTTP_PING_SUCCESS_TIP = 36;
	public static final int HTTP_PING_FAIL_TIP = 37;
	public static final int HTTP_PING_NO_RESPONSE = 38;
	public static final int HTTP_PING_RESPONSE = 39;
	public static final int HTTP_PING_FAIL_TITLE = 40;
	public static final int HTTP_PING_ERROR_TITLE = 41;
	public static final int TEST_PROXY_AUTH_ERROR_TITLE = 42;
	public static final int TEST_PROXY_AUTH_MESSAGE = 43;
	public static final int CB_ENABLE_INTERNET_COOKIES = 44;
	public static final int CLEAR_COOKIES_LABEL = 45;

	/**
	 * Returns the shared static array itself rather than a copy, so any write into the returned
	 * array would change the text for every lookup.
	 */
	protected Object[] getContents() {
		return contents;
	}

	/**
	 * Several slots repeat the same wording, such as the user name label at 9 and 15, yet each
	 * keeps its own entry because every constant must land on its own index.
	 */
	private static final Object[] contents = { "Web 浏览器和代理", "浏览器命令行(&B):", "浏览(&W)...",
			"选择 Web 浏览器可执行文件", "命令行验证错误",
			"无法验证浏览器命令行是否包含可执行文件。是否仍要使用指定的命令行?", "登录",
			"输入 {0} 的用户名和口令", "在 {1} 输入 \"{0}\" 的用户名和口令", "用户名(&U):", "口令(&P):",
			"代理", "Internet 文件", "尝试删除默认验证程序",
			"输入您的 Oracle Web 帐户 (OTN) 用户名和口令。", "用户名(&U):", "口令(&P):", "注册",
			"查找口令", "登录", "记住口令(&R)", "连接超时",
			"使用指定的代理配置连接到 {0} 失败, 因为此代理的响应速度不够快。\n\n您的计算机可能无法连接到指定的代理, 也可能是代理服务器在连接到外部网络时遇到问题。",
			"无法连接",
			"使用指定的代理配置连接到 {0} 失败。与服务器进行通信时出现问题。有关更多信息, 请单击“详细资料”。",
			"代理用户名或口令不正确",
			"使用指定的代理配置连接到 {0} 失败, 因为代理服务器不接受您的用户名和口令。\n\n请检查您输入的用户名和口令是否正确。",
			"需要代理用户名和口令",
			"使用指定的代理配置连接到 {0} 失败, 因为代理服务器需要用户名和口令。\n\n请检查“代理服务器需要身份验证”选项, 然后输入您的代理服务器用户名和口令。",
			"您应删除 *.oracle.com 排除",
			"使用指定的代理配置连接到 {0} 失败, 因为您具有一个 *.oracle.com 代理排除。\n\n{0} 实际上不在 Oracle 企业防火墙内部, 因此 *.oracle.com 代理排除使其无法访问。必须使用代理才能连接到 download.oracle.com。",
			"测试代理(&T)", "正在测试...", "正在测试 {0} 到 {1} 的连接...", "成功", "失败",
			"上一次测试成功。单击以再次测试。", "上一次测试不成功。单击以再次测试。",
			"未收到 HTTP 响应。", "HTTP 响应: {0}", "代理测试失败详细资料", "测试代理",
			"验证错误",
			"您已选择“代理验证”, 但用户名和/或口令缺失。请验证这两个字段是否都具有有效值, 然后重试。",
			"启用 Internet Cookie(&C)", "清除所有 Cookie(&A)" };
}
