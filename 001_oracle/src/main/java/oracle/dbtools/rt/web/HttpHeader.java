/*
 * Names headers by their written form. matches compares names ignoring case, because HTTP header
 * names are case-insensitive.
 */
package oracle.dbtools.rt.web;

/**
 * The HTTP headers the runtime reads or writes by name.
 */
public enum HttpHeader {
  ACCEPT("Accept"),
  CONTENT_LENGTH("Content-Length"),
  CONTENT_TYPE("Content-Type"),
  ETAG("ETag"),
  IF_MATCH("If-Match"),
  IF_NONE_MATCH("If-None-Match"),
  LOCATION("Location"),
  SET_COOKIE("Set-Cookie"),
  WWW_AUTHENTICATE("WWW-Authenticate"),
  ALLOW("Allow");

  HttpHeader(String text) {
    this.text = text;
  }

  /**
   * Gives the spelling to write in a message, e.g. "ETag".
   */
  public String text() {
    return text;
  }

  /** True when {@code name} names this header, in any case. */
  public boolean matches(String name) {
    return text.equalsIgnoreCase(name);
  }

  private final String text;
}
