/*
 * Japanese UI text for the web browser and proxy settings, stored as a positional table: each int
 * constant is the index of its string in the contents array, and getContents hands that array to
 * the ArrayResourceBundle base class. Lookups therefore depend only on array order, not on any key
 * names, so constants and entries must stay in step.
 */
package oracle.ideimpl.webbrowser;

import oracle.ide.util.ArrayResourceBundle;

public final class BrowserArb_ja extends ArrayResourceBundle {
    /**
     * Indices 0–5 cover the browser panel: its title, the command-line field and browse button,
     * the file chooser title, and the confirmation shown when the command line cannot be verified.
     */
    public static final int WEBBROWSER_PANEL_NAME = 0;
    public static final int WEBBROWSER_BROWSER_CMD = 1;
    public static final int WEBBROWSER_BROWSE_BUTTON = 2;
    public static final int WEBBROWSER_URLCHOOSER_TITLE = 3;
    public static final int WEBBROWSER_MSGBOX_TITLE = 4;
    public static final int WEBBROWSER_CONFIRM_CMDLINE_MSG = 5;
    /**
     * Indices 6–10 are the sign-in prompt; entry 8 places {1} before "{0}", so the argument order
     * a caller passes differs from the order the values appear in the text.
     */
    public static final int AUTHENTICATION_PROMPT_TITLE = 6;
    public static final int AUTHENTICATION_PROMPT_HINT = 7;
    public static final int AUTHENTICATION_PROMPT_HINT_WITH_PROMPT = 8;
    public static final int AUTHENTICATION_PROMPT_USER_NAME = 9;
    public static final int AUTHENTICATION_PROMPT_PASSWORD = 10;
    public static final int PROXY_PANEL_NAME = 11;
    public static final int INTERNET_FILES_PANEL_NAME = 12;
    public static final int CANNOT_POP_DEFAULT_AUTHENTICATOR = 13;
    /**
     * Indices 14–20 form a second sign-in form whose user name and password labels (15, 16) repeat
     * the text of 9 and 10 but keep separate indices, so either set can change alone.
     */
    public static final int ORCLA_DEFAULT_HINT = 14;
    public static final int ORCLA_USER = 15;
    public static final int ORCLA_PASS = 16;
    public static final int ORCLA_SIGN_UP = 17;
    public static final int ORCLA_FIND_PW = 18;
    public static final int ORCLA_TITLE = 19;
    public static final int ORCLA_REMEMBER = 20;
    /**
     * Indices 21–30 are summary and description pairs for failed proxy checks: the odd index is a
     * short summary and the following even index a longer text whose {0} holds the target address.
     */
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
    /**
     * Indices 31–41 drive the test button, its in-progress text (33 takes two arguments), the pass
     * and fail labels and tooltips, and the HTTP response line, where 39 fills {0}.
     */
    public static final int HTTP_PING_TEST = 31;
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
     * Returns the same static array on every call, so all lookups share one table.
     */
    protected Object[] getContents() {
        return contents;
    }

    /**
     * Holds 46 entries, one per constant from 0 to 45. Inserting or removing an entry shifts every
     * later index: for example HTTP_PING_RESPONSE (39) would then resolve to a neighbouring
     * string.
     */
    private static final Object[] contents = {
            "Webブラウザとプロキシ",
            "ブラウザのコマンド・ライン(&B):",
            "参照(&W)...",
            "Webブラウザの実行可能ファイルを選択",
            "コマンド・ライン検証エラー",
            "実行可能ファイルを含むブラウザのコマンド・ラインを確認できません。指定したコマンド・ラインを使用しますか。",
            "サインイン",
            "{0}のユーザー名とパスワードを入力します",
            "{1}の\"{0}\"にユーザー名とパスワードを入力します",
            "ユーザー名(&U):", "パスワード(&P):", "プロキシ",
            "インターネット・ファイル",
            "デフォルト認証者を削除しようとしています", "Oracle Web Account (OTN)のユーザー名とパスワードを入力します。",
            "ユーザー名(&U):", "パスワード(&P):", "サインアップ", "パスワードの検索",
            "サインイン", "パスワードを保存する(&R)", "接続がタイムアウトになりました",
            "指定したプロキシ構成を使用した{0}への接続に失敗しました。プロキシの応答が遅かったことが原因です。\n\nコンピュータが指定したプロキシに接続できないか、または外部ネットワークへの接続時にプロキシ・サーバーに問題が発生した可能性があります。",
            "接続できません",
            "指定したプロキシ構成を使用した{0}への接続に失敗しました。サーバーとの通信時に問題が発生しました。詳細は「詳細」をクリックしてください。",
            "プロキシのユーザー名またはパスワードが正しくありません",
            "指定したプロキシ構成を使用した{0}への接続に失敗しました。ユーザー名およびパスワードがプロキシ・サーバーで受け入れられなかったことが原因です。\n\n正しいユーザー名およびパスワードを入力したことを確認してください。",
            "プロキシのユーザー名とパスワードは必須です",
            "指定したプロキシ構成を使用した{0}への接続に失敗しました。プロキシ・サーバーでユーザー名およびパスワードが必要であることが原因です。\n\n「プロキシ・サーバーは認証を要求する」オプションを選択し、プロキシ・サーバーのユーザー名およびパスワードを入力してください。",
            "*.oracle.comの除外を削除する必要があります",
            "指定したプロキシ構成を使用した{0}への接続に失敗しました。*.oracle.comについてプロキシ除外があることが原因です。\n\n{0}は実際にオラクル社ファイアウォールの内側にあるわけではなく、*.oracle.comプロキシ除外によって到達不可能になります。download.oracle.comに接続するにはプロキシを使用する必要があります。",
            "プロキシのテスト(&T)", "テスト中...",
            "{1}との{0}接続をテスト中...", "成功", "失敗",
            "最終テストは成功でした。再度テストするにはクリックしてください。",
            "最終テストは失敗でした。再度テストするにはクリックしてください。",
            "HTTPレスポンスを受け取っていません。", "HTTPレスポンス: {0}",
            "プロキシ・テスト失敗の詳細",
            "プロキシのテスト", "認証エラー",
            "プロキシ認証を選択しましたが、ユーザー名またはパスワード(あるいはその両方)がありません。両方のフィールドに有効な値があることを確認して再試行してください。",
            "インターネットCookieの有効化(&C)",
            "すべてのCookieのクリア(&A)"};
}
