package oracle.AQ.xml;

/**
 * Registration options naming a destination, a consumer and a listener URL.
 */

public class AQxmlRegisterOption 
{
	/** destination owner */
	String      dest_owner = null; 

	/** destination queue/topic name */
	String      dest_name = null;

	/** destination alias */
	String	  dest_alias = null;

	/** consumer name */
	String      consumer;

	/** the call-back URL */
	String      register_url;

	/** whether the alias is still unresolved */
	boolean al_unresolved = false;


	/**
	 *  Creates an <code>AQxmlRegisterOption</code> instance with the specified
	 *  destination owner, name and consumer name.
	 *  @param    dest_owner User on which the destination queue resides.
	 *  @param    dest_name Destination queue's name to which a consumer will enroll.
	 *  @param	  consumer Name of the profile/consumer associated with the listener.
	 *  @param	  reg_url URL of the listener.
	 *  @exception AQxmlException if destination owner or name is not provided
	 */
	public AQxmlRegisterOption(String dest_owner,String dest_name,String consumer,String reg_url)
		throws AQxmlException 
	{
		// Owner and name must both be non-null and non-empty. Consumer and URL are stored without
		// any check.
		if ((dest_owner == null) || (dest_owner.equals("")))
			AQxmlError.throwAQEx(414);

		// Stricter than AQxmlProducerOption, which lets an empty name through.
		if ((dest_name == null) || (dest_name.equals("")))
			AQxmlError.throwAQEx(400);

		this.dest_owner = dest_owner;
		this.dest_name = dest_name;
		this.consumer = consumer;
		this.register_url = reg_url;
	}

	/**
	 *  Creates an <code>AQxmlRegisterOption</code> instance with specified alias name and consumer name.
	 *  @param    alias_name Name of alias which specifies a queue definition.
	 *  @param	  consumer Name of the profile/consumer associated with the listener.
	 *  @param	  reg_url URL of the listener.
	 *  @exception AQxmlException if alias name is not provided
	 */
	public AQxmlRegisterOption(String alias_name,String consumer,String reg_url)
		throws AQxmlException
	{
		// Both null and "" are rejected with 445.
		if ((alias_name == null) || (alias_name.equals("")))
			AQxmlError.throwAQEx(445);

		this.dest_alias = alias_name;
		this.consumer = consumer;
		this.register_url = reg_url;
		// Marks the alias for later resolution, the same as setDestinationAlias.
		al_unresolved = true;
	}

	/**
	 * Returns the full destination name following 'schema.name' like
	 * format.
	 * @return  Complete destination name. 
	 */
	String getCompleteDestName()
	{
		String dest = null;

		// For example, owner "APP" and name "Q1" give "APP.Q1". A null or "" owner returns the
		// bare name.
		if (dest_owner != null && !dest_owner.equals(""))
			dest = dest_owner + "." + dest_name;
		else 
			dest = dest_name;

		return dest;
	}

	/**
	 * Sets the destination queue's (or alias) owner.
	 * @param    o The destination queue's (or alias) owner.
	 */
	public void setDestinationOwner(String o)
	{
		// No validation here, so null or "" are accepted, unlike in the constructors.
		dest_owner = o;
	}

	/**
	 * Returns the destination queue's (or alias) owner.
	 * @return  destination queue's (or alias) owner.
	 */
	public String getDestinationOwner()
	{
		return dest_owner;
	}

	/**
	 * Sets the consumer name.
	 * @param    c The consumer name.
	 */
	public void setConsumerName(String c)
	{
		consumer = c;
	}

	/**
	 * Returns the consumer name.
	 * @return  consumer name.
	 */
	public String getConsumerName()
	{
		return consumer;
	}

	/**
	 * Sets the destination queue's name.
	 * @param    name The destination queue's (or alias) name.
	 */
	public void setDestinationName(String name)
	{
		dest_name = name;
	}

	/**
	 * Returns the destination queue's name.
	 * @return  destination queue's (or alias) name.
	 */
	public String getDestinationName()
	{
		return dest_name;
	}

	/**
	 * Sets alias name 
	 * @param    alias_name The name of the alias
	 */
	public void setDestinationAlias(String alias_name)
	{
		dest_alias = alias_name;
		// Setting any alias, even null, marks it unresolved. The owner and name are left as they
		// are.
		al_unresolved = true;
	}

	/**
	 * Returns the alias name
	 * @return  alias name
	 */
	public String getDestinationAlias()
	{
		return dest_alias;
	}

	/**
	 * Internal use: set whether alias is still unresolved
	 */
	void setAliasUnresolved(boolean ur)
	{
		// Changes only the flag and leaves the stored names unchanged.
		al_unresolved = ur;
	}

	/**
	 * Internal use: check whether alias is still unresolved
	 * @return  aliasUnresolved
	 */
	boolean aliasUnresolved()
	{
		return al_unresolved;
	}

	/**
	 * Sets the URL of the listener.
	 * @param    url URL of the listener.
	 */
	public void setUrl(String url)
	{
		register_url = url;
	}

	/**
	 * Returns the URL of the listener.
	 * @return  URL of the listener.
	 */
	public String getUrl()
	{
		return register_url;
	}
}
