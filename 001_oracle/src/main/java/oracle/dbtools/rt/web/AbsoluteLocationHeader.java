/*
 * Wraps a servlet response so that every redirect and every Location header becomes an absolute
 * URI. apply computes the document base from the request. Both header setters send the value
 * through resolve(name, value), which rewrites only Location headers. sendRedirect always resolves
 * its target.
 */
package oracle.dbtools.rt.web;

import java.io.IOException;
import java.net.URI;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import oracle.dbtools.common.util.QueryString;
import oracle.dbtools.common.util.URIs;

class AbsoluteLocationHeader extends HttpServletResponseWrapper {
  
  private final URI documentBase;
  
  protected AbsoluteLocationHeader(URI documentBase, HttpServletResponse response) {
    super(response);
    this.documentBase = documentBase;
  }

  @Override
  public void addHeader(String name, String value) {
    value = resolve(name, value);
    super.addHeader(name, value);
  }

  @Override
  public void sendRedirect(String location) throws IOException {
    location = resolve(location);
    super.sendRedirect(location);
  }

  @Override
  public void setHeader(String name, String value) {
    value = resolve(name, value);
    super.setHeader(name, value);
  }
  
  private final String resolve(String location) {
    
    // The location is parsed and re-serialized as a query string before it is resolved against the
    // document base.
    String normalized = QueryString.parse(location).toString();

    // toASCIIString percent-encodes any non-ASCII characters, so the header value is pure ASCII.
    String resolved = URIs.resolve(documentBase, normalized).toASCIIString();
    return resolved;
  }
  
  private String resolve(String name, String value) {
    // Header names that don't match Location are passed through unchanged.
    if (HttpHeader.LOCATION.matches(name)) {
      value = resolve(value);
    }
    
    return value;
  }

  public static HttpServletResponse apply(HttpServletRequest request, HttpServletResponse response) {
    // Element 0 is the base and element 1 is the path; they are combined into the document base
    // used for every later resolve.
    String[] baseAndPath = BaseAndPath.baseAndPath(request);
    String documentBase = BaseAndPath.documentBase(baseAndPath[0], baseAndPath[1]);
    URI documentBaseUri = URIs.create(documentBase);
    return new AbsoluteLocationHeader(documentBaseUri, response);
  }

}
