/*
 * Shared media type constants, parsed once. ZIP is kept as plain text rather than as a
 * ContentType.
 */
package oracle.dbtools.rt.web;

/**
 * The media types the runtime writes.
 */
public final class ContentTypes {
  public static final ContentType JSON = ContentType.contentType("application/json");
  public static final ContentType HTML = ContentType.contentType("text/html");
  public static final String ZIP = "application/zip";
  public static final ContentType CSV = ContentType.contentType("text/csv");
}
