/*
 * Supplies the Korean text for logger error messages as a ListResourceBundle. Each constant is a
 * key equal to its own name, matching the other locale variants, and the contents table maps it to
 * the string ResourceBundle returns for Korean locales.
 */
package oracle.adf.share.logging.resources;

import java.util.ListResourceBundle;

public class LoggerMessageBundle_ko extends ListResourceBundle {
  public static final String LOGGER_REQUIRED = "LOGGER_REQUIRED";
  public static final String LOGGER_NAME_REQUIRED = "LOGGER_NAME_REQUIRED";
  public static final String CLASS_REQUIRED = "CLASS_REQUIRED";
  public static final String PACKAGE_REQUIRED = "PACKAGE_REQUIRED";
  public static final String NULL_MESSAGE = "NULL_MESSAGE";
  public static final String ADF_COMPONENT_NAME_MISSING = "ADF_COMPONENT_NAME_MISSING";
  public static final String EXCEPTION_LOGGING_A_MESSAGE = "EXCEPTION_LOGGING_A_MESSAGE";

  /**
   * Public and without arguments, as ResourceBundle.getBundle requires for reflective creation.
   */
  public LoggerMessageBundle_ko() {
  }

  public Object[][] getContents() {
    return contents;
  }

    /**
     * The {0} placeholders in two messages are left for the caller to substitute.
     */
    static final Object[][] contents = {{LOGGER_REQUIRED, 
        "로거가 필요합니다."}, 
        {LOGGER_NAME_REQUIRED, 
        "로거 이름이 필요합니다."}, 
        {CLASS_REQUIRED, 
        "클래스가 필요합니다."}, 
        {PACKAGE_REQUIRED, 
        "패키지가 필요합니다."}, 
        {NULL_MESSAGE, 
        "ADFLogger {0}을(를) 사용하여 널 메시지를 로깅하는 중"}, 
        {ADF_COMPONENT_NAME_MISSING, 
        "컨텍스트 맵 {0}에 ADF 구성 요소 이름을 넣으십시오."}, 
        {EXCEPTION_LOGGING_A_MESSAGE, 
        "메시지를 로깅하는 중 예외 사항이 발생했습니다."}};
} // end class
