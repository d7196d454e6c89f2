/*
 * Declares the pair of hooks that surround one AQ operation; both can throw AQxmlException, so a
 * hook can report a failure in the same way the operation itself does.
 */
package oracle.AQ.xml;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * User hooks around each AQ operation of a servlet request, set with
 * AQxmlServlet.setUserCallback. The context gives the request document, the database connection
 * and, after the operation, the response document, which the hook may replace.
 */
public interface AQxmlCallback
{
  /**
   * Runs before the operation, so the context holds no response document yet.
   */
  void beforeAQOperation(HttpServletRequest request, HttpServletResponse response,
                         AQxmlCallbackContext ctx) throws AQxmlException;

  /**
   * Runs after the operation; a response document it places in the context replaces the one
   * produced.
   */
  void afterAQOperation(HttpServletRequest request, HttpServletResponse response,
                        AQxmlCallbackContext ctx) throws AQxmlException;
}
