/*
 * Validates a profile document against ProfileFormat.xsd from the main resources and checks the
 * parser's exact error for a non-numeric column hash. profile builds a complete profile with one
 * schema, one table and one column, so the hash is the only value that can be wrong.
 */
package oracle.duma.data.profile;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.duma.util.XMLValidator;
import oracle.xml.parser.v2.XMLParseException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProfileTest
{
  /**
   * getAbsolutePath resolves this relative path against the working directory, so the test must
   * run from the module folder.
   */
  private static final String XSD = new File("src/main/resources/dmu/config/ProfileFormat.xsd").getAbsolutePath();

  /**
   * The num attributes agree with the elements: one schema, one table, one column and zero
   * attributes.
   */
  private static String profile(String columnHash) {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<profile ver=\"7.0\" num=\"2\">"
      + "<database sourceCharset=\"31\"><assumedCharset>0</assumedCharset><targetCharset>873</targetCharset>"
      + "<scanProcesses></scanProcesses><oiErrorHandling>1</oiErrorHandling></database>"
      + "<schemas num=\"1\"><schema user=\"84\" name=\"SCOTT\" type=\"1\"/></schemas>"
      + "<tables num=\"1\"><table userName=\"SCOTT\" tableName=\"EMP\"><logging>0</logging>"
      + "<conversionMethod>3</conversionMethod><preservePositionLong>1</preservePositionLong>"
      + "<targetTableSpace>USERS</targetTableSpace></table></tables>"
      + "<columns num=\"1\"><column userName=\"SCOTT\" tableName=\"EMP\" columnName=\"ENAME\">"
      + "<hash>" + columnHash + "</hash><scheduledType>1</scheduledType></column></columns>"
      + "<attributes num=\"0\"/></profile>";
  }

  @Test
  void validatorRejectsAProfileWithABrokenValue(@TempDir Path dir) throws Exception {
    // The bytes are written in UTF-8, as the XML declaration states.
    Path bad = Files.write(dir.resolve("bad.xml"), profile("not a number").getBytes("UTF-8"));
    XMLParseException e = assertThrows(XMLParseException.class, () -> XMLValidator.XMLValidate(bad.toString(), XSD));
    // The whole parser message is compared; it shows that the hash element is typed as decimal,
    // and any change in wording fails the test.
    assertEquals("cvc-datatype-valid.1.2.1: 'not a number' is not a valid value for 'decimal'.", e.getMessage());
  }
}
