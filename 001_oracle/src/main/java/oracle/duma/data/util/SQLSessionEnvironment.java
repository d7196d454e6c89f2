/*
 * Concrete session environment that ConnectionUtil.adjustSessionEnvironment accepts as the
 * settings a statement needs.
 */
package oracle.duma.data.util;

public class SQLSessionEnvironment extends SessionEnvironment {
  
  public SQLSessionEnvironment() {
    super();
  }

}
