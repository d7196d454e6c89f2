package oracle.AQ.xml;

/**
 * Producer options naming the destination and the visibility of a sent message.
 *
 */

public class AQxmlProducerOption 
{
	/**
	 * These share int values with the visibility constants (2 is also VISIBILITY_ONCOMMIT), so
	 * nothing in the type tells the two sets apart.
	 */
	public static final int DEVIATION_BEFORE = 2;

	/** 
	 * Represents the deviation on top of the queue. 
	 */
	public static final int DEVIATION_TOP    = 3;

	/** 
	 * This indicates that the enqueued message is made
	 * visible immediately, no explicit commit/rollback
	 * is needed.
	 */
	public static final int VISIBILITY_IMMEDIATE = 1;

	/** 
	 * This indicates that the enqueued message should
	 * not be made visible until the user has explicitly
	 * done a commit.
	 */
	public static final int VISIBILITY_ONCOMMIT  = 2;

	/** the default visibility */
	static final int DEFAULT_VISIBILITY = VISIBILITY_ONCOMMIT;

	/** supports VISIBILITY_IMMEDIATE or VISIBILITY_ONCOMMIT */
	protected int m_visibility;

	/** destination owner */
	String      dest_owner = null; 

	/** destination queue/topic name */
	String      dest_name = null;

	/** destination alias */
	String	  dest_alias = null;

	/** the sequence number, internal use only */
	int         sequence_number;

	/** the db_link of this recipient, internal use only */
	String      db_link;

	/** the source queue id of this recipient, internal use only */
	int         source_qid;

	/** represents whether this alias is still unresolved */
	boolean	  al_unresolved = false;

	/**
	 * Stays null until setTransformation is called.
	 */
	String prod_txfm = null;


	/**
	 *  Creates a <code>AQxmlProducerOption</code> instance with the specified 
	 *  destination owner, name and visibility. The default visibility is
	 *  VISIBILITY_ONCOMMIT.
	 *  @param    dest_owner The owner of the destination queue.
	 *  @param    dest_name Name of the destination queue.
	 *  @param    visibility Either VISIBLITY_ONCOMMIT or VISIBILITY_IMMEDIATE.
	 *  @exception AQxmlException if the destination owner or name is not provided
	 *  or the visibility value is invalid.
	 */

	public AQxmlProducerOption(String dest_owner, String dest_name,
			int visibility) throws AQxmlException 
	{
		// Visibility is checked first, so a bad value reports 415 before owner or name are
		// examined.
		if (visibility != VISIBILITY_IMMEDIATE && 
				visibility != VISIBILITY_ONCOMMIT) 
			AQxmlError.throwAQEx(415);
		else 
			m_visibility = visibility; 

		// The owner must be non-null and non-empty.
		if ((dest_owner == null) || (dest_owner.equals("")))
			AQxmlError.throwAQEx(414);

		// The name is only null-checked, so "" passes here and getCompleteDestName would then give
		// "APP.".
		if (dest_name == null)
			AQxmlError.throwAQEx(400);

		this.dest_owner = dest_owner;
		this.dest_name = dest_name;
	}

	/**
	 *  Creates a <code>AQxmlProducerOption</code> instance with default visibility and specified
	 *  destination owner and name. The default visibility is VISIBILITY_ONCOMMIT.
	 *  @param    dest_owner The owner of the destination queue.
	 *  @param    dest_name Name of the destination queue.
	 */
	public AQxmlProducerOption(String dest_owner, String dest_name)
		throws AQxmlException
	{
		this(dest_owner, dest_name, DEFAULT_VISIBILITY);
	}


	/**
	 *  Creates an <code>AQxmlProducerOption</code> instance with the specified alias name and visibility.
	 *  @param    dest_alias Alias name.
	 *  @param    visibility Either VISIBILITY_ONCOMMIT or VISIBILITY_IMMEDIATE.
	 *  @exception AQxmlException if alias name is not provided or the visibility value is invalid.
	 */
	public AQxmlProducerOption(String dest_alias, int visibility)
		throws AQxmlException
	{
		// This path sets only the alias. Owner and name stay null until the alias is resolved.
		if (visibility != VISIBILITY_IMMEDIATE && 
				visibility != VISIBILITY_ONCOMMIT) 
			AQxmlError.throwAQEx(415);
		else 
			m_visibility = visibility; 

		// Both null and "" are rejected with 445.
		if ((dest_alias == null) || (dest_alias.equals("")))
			AQxmlError.throwAQEx(445);

		this.dest_alias = dest_alias;
		al_unresolved = true;
	}

	/**
	 *  Creates an <code>AQxmlProducerOption</code> instance with the specified alias name and default visibility.
	 *  The default visibility is VISIBILITY_ONCOMMIT.
	 *  @param    dest_alias              Alias name.
	 */
	public AQxmlProducerOption(String dest_alias)
		throws AQxmlException
	{
		this(dest_alias, DEFAULT_VISIBILITY);
	}

	/**
	 * Returns the visilibity.
	 * @return  An int denoting visilibity.
	 */
	public int getVisibility()
	{
		return m_visibility;
	}

	/**
	 * Sets the visilibity.
	 * @param   visibility Either VISIBILITY_ONCOMMIT or VISIBLITY_IMMEDIATE
	 */
	public void setVisibility(int visibility)
		throws AQxmlException
	{
		// On an invalid value the previous visibility is kept.
		if (visibility != VISIBILITY_IMMEDIATE && 
				visibility != VISIBILITY_ONCOMMIT) 
			AQxmlError.throwAQEx(415);
		else 
			m_visibility = visibility; 
	}

	/**
	 * Returns the full destination name following 'schema.name' like
	 * format.
	 * @return  A String object representing the complete destination name.
	 */
	public String getCompleteDestName()
	{
		String dest = null;

		// For example, owner "APP" and name "Q1" give "APP.Q1". A null or "" owner yields the bare
		// name, which is still null for an instance built from an alias.
		if (dest_owner != null && !dest_owner.equals(""))
			dest = dest_owner + "." + dest_name;
		else 
			dest = dest_name;

		return dest;
	}

	/**
	 * Sets the destination queue's owner.
	 * @param   dest_owner A String object representing the destination queue's owner.
	 */
	public void setDestinationOwner(String dest_owner)
	{
		// Unlike the constructors, this does not validate, so null or "" are accepted.
		this.dest_owner = dest_owner;
	}

	/**
	 * Returns the destination queue's owner.
	 * @return  A String object representing the destination queue's owner.
	 */
	public String getDestinationOwner()
	{
		return dest_owner;
	}

	/**
	 * Sets the destination queue.
	 * @param   dest_name A String object representing the destination queue's name.
	 */
	public void setDestinationName(String dest_name)
	{
		this.dest_name = dest_name;
	}

	/**
	 * Returns the destination queue's name.
	 * @return  A String object representing the destination queue's name.
	 */
	public String getDestinationName()
	{
		return dest_name;
	}

	/**
	 * Sets the destination alias
	 * @param   dest_alias A String object representing the name of destination's alias
	 */
	public void setDestinationAlias(String dest_alias)
	{
		this.dest_alias = dest_alias;
		// Any new alias, even null, is marked unresolved. Owner and name are left untouched.
		al_unresolved = true;
	}

	/**
	 * Returns the destination alias
	 * @return  A String object representing the destination's alias
	 */
	public String getDestinationAlias()
	{
		return dest_alias;
	}

	/**
	 * internal use only
	 * set whether this alias name is still unresolved
	 */
	void setAliasUnresolved(boolean flag)
	{
		// Changes only the flag. Alias, owner and name are not touched.
		al_unresolved = flag;
	}

	/**
	 * internal use only
	 * check whether this alias name is still unresolved
	 */
	boolean aliasUnresolved()
	{
		return al_unresolved;
	}

	/**
	 * internal use only
	 * set the sequence number of this recipient
	 */
	void setSequenceNumber(int no)
	{
		sequence_number = no;
	}

	/**
	 * internal use only
	 * get the sequence number of this recipient
	 */
	int getSequenceNumber()
	{
		return sequence_number;
	}

	/**
	 * internal use only
	 * set the db link
	 */
	void setDbLink(String db_link)
	{
		this.db_link = db_link;
	}

	/**
	 * internal use only
	 * get the db link
	 */
	String getDbLink()
	{
		return db_link;
	}

	/**
	 * internal use only
	 * set the source queue id of this recipient
	 */
	void setSourceQid(int qid)
	{
		source_qid = qid;
	}

	/**
	 * internal use only
	 * get the source queue id of this recipient
	 */
	int getSourceQid()
	{
		return source_qid;
	}

	public String getTransformation()
	{
		return prod_txfm;
	}

	public void setTransformation(String txfm)
	{
		prod_txfm = txfm;
	}
}
