package oracle.AQ.xml;

/**
 * An instance of this class represents the agent of
 * either the producer or the consumer of the message.
 * <p>
 * An agent should at least have one of agent name or agent address
 * components defined. In addition an agent may also have a protocol.
 *
 */
public class AQxmlAgent
{

  private String a_name;
  private String a_address;
  private int    a_protocol;
  private String a_alias = null;

  // unresolved agent alias
  private boolean al_unresolved = false;
  
  /**
   * The default agent protocol.
   */
  public static final int DEFAULT_AGENT_PROTOCOL = 0;
  

  /**
   * Creates an AQxmlAgent instance
   * @param name agent name
   * @param address agent address
   * @param protocol agent protocol
   */
  public AQxmlAgent(String name, String address, int protocol)
    throws AQxmlException
  {
    // At least one of name or address must be non-null, or error 442 is raised. Empty strings pass
    // this check.
    if (name == null && address == null )
    {
      AQxmlError.throwAQEx(442);
    }
    a_name = name;
    a_address = address;
    a_protocol = protocol;
  }

  /**
   * Creates an AQxmlAgent instance
   * @param name agent name
   * @param address agent address
   */
  public AQxmlAgent(String name, String address)
    throws AQxmlException
  {
      this(name, address, DEFAULT_AGENT_PROTOCOL);
  }

  /**
   * Creates an unresolved AQxmlAgent instance
   * @param alias agent alias name
   */
  public AQxmlAgent(String alias)
    throws AQxmlException
  {
    // An alias agent has no name or address, and its protocol is 0. It stays marked unresolved
    // until setAliasUnresolved(false) is called.
    a_name = null;
    a_address = null;
    a_protocol = 0;

    // A null or empty alias is rejected with error 446.
    if (alias == null || alias.equals(""))
    {
      AQxmlError.throwAQEx(446);
    }
    a_alias = alias;
    al_unresolved = true;
  }
  
  /**
   * Returns the name of the agent
   */
  public String getName()
  {
    return a_name;
  }
  
  /**
   * Sets the name of the agent
   * @param name name of agent
   */
  public void setName(String name)
  {
    a_name = name;
  }

  /**
   * Returns the address of the agent
   */
  public String getAddress()
  {
    return a_address;
  }

  /**
   * Sets the address of the agent
   * @param address address of agent
   */
  public void setAddress(String address)
  {
    a_address = address;
  }

  /**
   * Returns the protocol of the agent
   */
  public int getProtocol()
  {
    return a_protocol;
  }

  /**
   * Sets the protocol of the agent
   * @param protocol protocol of agent
   */
  public void setProtocol(int protocol)
  {
    a_protocol = protocol;
  }

  /**
   * Returns the alias of the agent
   */
  public String getAlias()
  {
    return a_alias;
  }

  /**
   * Sets the alias of the agent
   * @param alias alias of agent
   */
  public void setAlias(String alias)
  {
    // Setting any alias marks the agent unresolved again, even if it was resolved before. Null and
    // empty values are not checked here.
    a_alias = alias;
    al_unresolved = true;
  }
  
  void setAliasUnresolved(boolean al_unresolved)
  {
    this.al_unresolved = al_unresolved;
  }
  
  boolean aliasUnresolved()
  {
    return al_unresolved;
  }

}
