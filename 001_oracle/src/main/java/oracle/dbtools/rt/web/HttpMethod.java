/*
 * Holds method names as upper-case strings, to be compared with the exact text of a request's
 * method.
 */
package oracle.dbtools.rt.web;

/**
 * The names of the HTTP methods, as {@link RequestEntity#method()} gives them.
 */
public final class HttpMethod {
  public static final String GET = "GET";
  public static final String HEAD = "HEAD";
  public static final String POST = "POST";
  public static final String PUT = "PUT";
  public static final String DELETE = "DELETE";
  public static final String OPTIONS = "OPTIONS";
}
