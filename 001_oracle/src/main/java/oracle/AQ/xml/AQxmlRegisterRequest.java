/*
 * Holds one register option, rejected with error 401 when null, so getRegisterOption never returns
 * null to the generator.
 */
package oracle.AQ.xml;

/**
 * Register request: asks for notifications of a queue at the register option's URL.
 */
public class AQxmlRegisterRequest extends AQxmlClientRequest
{
  AQxmlRegisterOption reg_opt;

  public AQxmlRegisterRequest(AQxmlRegisterOption reg_opt) throws AQxmlException
  {
    if (reg_opt == null)
      AQxmlError.throwAQEx(401, "reg_option: null");
    this.reg_opt = reg_opt;
  }

  public AQxmlRegisterOption getRegisterOption()
  {
    return reg_opt;
  }
}
