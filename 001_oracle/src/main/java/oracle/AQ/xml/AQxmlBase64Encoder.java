/*
 * Keeps one string and returns the standard Base64 encoding, with padding, of its UTF-8 bytes; a
 * null input fails with NullPointerException in processString.
 */
package oracle.AQ.xml;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 encodes a string, as HTTP Basic authentication needs for "user:password".
 */
class AQxmlBase64Encoder
{
  String input;

  AQxmlBase64Encoder(String input)
  {
    this.input = input;
  }

  String processString()
  {
    return Base64.getEncoder().encodeToString(input.getBytes(StandardCharsets.UTF_8));
  }
}
