/*
 * Supplies the Korean text for the web browser, proxy, sign-in and proxy-test screens as a fixed
 * table of 46 strings. Callers fetch each string through getContents by an integer key, not by a
 * string name. Each public int constant below is the position of its string in contents, so
 * constants and entries must stay in step. Inserting, removing or reordering a string shifts every
 * later key onto the wrong text.
 */
package oracle.ideimpl.webbrowser;

import oracle.ide.util.ArrayResourceBundle;

public final class BrowserArb_ko extends ArrayResourceBundle {
  /**
   * Keys run from 0 to 45 with no gaps, one per entry of contents. A new key must take the next
   * number, 46, and its string must be appended at the end of the array.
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
   * Takes two arguments, and the Korean wording puts {1} before {0}. This works because
   * placeholders are matched by their number, not by where they appear, so callers pass arguments
   * in the same order for every language.
   */
  public static final int AUTHENTICATION_PROMPT_HINT_WITH_PROMPT = 8;
  public static final int AUTHENTICATION_PROMPT_USER_NAME = 9;
  public static final int AUTHENTICATION_PROMPT_PASSWORD = 10;
  public static final int PROXY_PANEL_NAME = 11;
  public static final int INTERNET_FILES_PANEL_NAME = 12;
  public static final int CANNOT_POP_DEFAULT_AUTHENTICATOR = 13;
  public static final int ORCLA_DEFAULT_HINT = 14;
  /**
   * USER and PASS repeat the text of keys 9 and 10 but are separate entries, so either pair can be
   * reworded without touching the other.
   */
  public static final int ORCLA_USER = 15;
  public static final int ORCLA_PASS = 16;
  public static final int ORCLA_SIGN_UP = 17;
  public static final int ORCLA_FIND_PW = 18;
  public static final int ORCLA_TITLE = 19;
  public static final int ORCLA_REMEMBER = 20;
  /**
   * Keys 21 to 30 come in summary/description pairs, one pair per failure kind. Each description
   * fills {0} with the target the connection was attempted to.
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
   * Hands back the shared static array itself rather than a copy, so every instance of this bundle
   * reads the same table.
   */
  protected Object[] getContents() {
    return contents;
  }

  /**
   * Entry N is the string for the constant whose value is N. For example, entry 44, the Korean
   * "enable internet cookies" label, belongs to CB_ENABLE_INTERNET_COOKIES. Korean labels keep
   * their ampersand letter in parentheses after the text.
   */
  private static final Object[] contents =
    {
      "웹 브라우저 및 프록시", 
      "브라우저 명령행(&B):", 
      "찾아보기(&W)...", 
      "웹 브라우저 실행 파일 선택", 
      "명령행 검증 오류", 
      "브라우저 명령행에 실행 파일이 포함되어 있는지 확인할 수 없습니다. 지정된 명령행을 사용하겠습니까?", 
      "로그인", 
      "{0}에 대한 사용자 이름과 비밀번호를 입력하십시오.", 
      "{1}에 {0}에 대한 사용자 이름과 비밀번호를 입력하십시오.", 
      "사용자 이름(&U):", 
      "비밀번호(&P):", 
      "프록시", 
      "인터넷 파일", 
      "기본 인증자를 제거하려고 시도하는 중입니다.", 
      "Oracle 웹 계정(OTN) 사용자 이름과 비밀번호를 입력하십시오.", 
      "사용자 이름(&U):", 
      "비밀번호(&P):", 
      "등록", 
      "비밀번호 찾기", 
      "로그인", 
      "비밀번호 기억(&R)", 
      "접속 시간 초과", 
      
        "프록시가 신속하게 응답하지 않으므로 지정된 프록시 구성을 사용하여 {0}에 접속하는 데 실패했습니다.\n\n사용 중인 컴퓨터가 지정된 프록시에 접속할 수 없거나 프록시 서버에 외부 네트워크 연결 문제가 있을 수 있습니다.", 
      "접속할 수 없습니다.", 
      "지정된 프록시 구성을 사용하여 {0}에 접속하는 데 실패했습니다. 서버와 통신하는 중 문제가 발생했습니다. 자세한 내용은 [세부 정보]를 누르십시오.", 
      "프록시 사용자 이름 또는 비밀번호가 올바르지 않습니다.", 
      
        "사용자 이름과 비밀번호를 프록시 서버에서 허용하지 않으므로 지정된 프록시 구성을 사용하여 {0}에 접속하는 데 실패했습니다.\n\n올바른 사용자 이름과 비밀번호를 입력했는지 확인하십시오.", 
      "프록시 사용자 이름과 비밀번호가 필요합니다.", 
      
        "프록시 서버에 사용자 이름과 비밀번호가 필요하므로 지정된 프록시 구성을 사용하여 {0}에 접속하는 데 실패했습니다.\n\n[프록시 서버 인증 필요] 옵션을 선택하고 사용자 이름과 비밀번호를 입력하십시오.", 
      "*.oracle.com 제외를 제거해야 합니다.", 
      
        "*.oracle.com에 대한 프록시 예외가 있으므로 지정된 프록시 구성을 사용하여 {0}에 접속하는 데 실패했습니다.\n\n{0}은(는) 실제로 오라클 사 방화벽 내에 있는데 *.oracle.com 프록시 제외로 인해 접속할 수 없습니다. 프록시를 사용하여 download.oracle.com에 접속해야 합니다.", 
      "프록시 테스트(&T)", 
      "테스트 중...", 
      "{1}에 대한 {0} 접속 테스트 중...", 
      "성공", 
      "실패", 
      "마지막 테스트를 성공했습니다. 다시 테스트하려면 누르십시오.", 
      "마지막 테스트를 실패했습니다. 다시 테스트하려면 누르십시오.", 
      "수신된 HTTP 응답이 없습니다.", 
      "HTTP 응답: {0}", 
      "프록시 테스트 실패 세부 정보", 
      "프록시 테스트", 
      "인증 오류", 
      "프록시 인증을 선택했지만 사용자 이름 및/또는 비밀번호가 누락되었습니다. 두 필드 모두에 적합한 값이 있는지 확인하고 다시 시도하십시오.", 
      "인터넷 쿠키 사용(&C)", 
      "모든 쿠키 지우기(&A)"
    };
}
