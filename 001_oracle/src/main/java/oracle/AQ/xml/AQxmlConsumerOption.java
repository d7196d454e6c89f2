package oracle.AQ.xml;

/**
  * The AQxmlConsumerOption class to specify the options for a XML message
  * dequeue operation. Options like message selection and other attributes
  * are specified by creating an object of this class.
  * Once constructed the following public methods can be invoked to customize the 
  * consumer options:
  * <ol>
  *    <li> <code>getConsumerName()</code> - Gets the name of the consumer in multiconsumer queue specified in the options
  *    <li> <code>setConsumerName()</code> - Sets the consumer name in options.
  *    <li> <code>getDequeueMode()</code> - Gets the message dequeue mechanism specified by the options  
  *    <li> <code>setDequeueMode()</code> - Sets the dequeue mechanism in options
  *    <li> <code>getSignature()</code> - Gets the AQxmlSignature in AQxmlConsumerOption. 
  *    <li> <code>setSignature()</code> - Sets the AQxmlSignature in AQxmlConsumerOptions.
  *    <li> <code>getNavigationMode()</code> - Gets the Navigation mode specified in the options. 
  *    <li> <code>setNavigationMode()</code> - Sets the Navigation mode in the options. 
  *    <li> <code>getVisibility()</code> - Gets the message Visibility specified in the options. 
  *    <li> <code>setVisibility()</code> - Sets the message visibility in the options. 
  *    <li> <code>getWaitTime()</code> - Gets the message wait time specified in the options. 
  *    <li> <code>setWaitTime()</code> - Sets the message wait time in the options. 
  *    <li> <code>getMessageId()</code> - Gets the message id specified in the options. 
  *    <li> <code>setMessageId()</code> - Sets the message id in the options. 
  *    <li> <code>getCorrelation()</code> - Gets the message correlation specified in the options. 
  *    <li> <code>setCorrelation()</code> - Sets the messge correlation in the options. 
  *    <li> <code>getDestinationOwner()</code> - Gets the default queue owner.
  *    <li> <code>setDestinationOwner()</code> - Sets the default queue owner.
  *    <li> <code>getDestinationName()</code> - Gets the default queue name.
  *    <li> <code>setDestinationName()</code> - Sets the default queue name.
  *    <li> <code>getDestinationAlias()</code> - Gets the default queue alias.
  *    <li> <code>setDestinationAlias()</code> - Sets the default queue alias.
  *    <li> <code>getCondition()</code> - Gets the condition that specifies the subset of messages by the consumers.
  *    <li> <code>setCondition()</code> - Sets the condition that specifies the subset of messages for the consumers.
  *    <li> <code>setBatchSize()</code> - Sets the number of messages which the consumer is interested in processing.
  *    <li> <code>getBatchSize()</code> - Gets the number of messages which the consumer is interested in processing.
  *   </ol>
  */
public class AQxmlConsumerOption 
{
  /**
   * Navigation codes. setNavigationMode accepts exactly these three values and rejects any other
   * int with error 417.
   */
  static final int NAVIGATION_FIRST_MESSAGE = 1;
  static final int NAVIGATION_NEXT_TRANSACTION = 2;
  static final int NAVIGATION_NEXT_MESSAGE = 3;
  
  /**
   * Dequeue mode codes 1 to 5. setDequeueMode accepts exactly these values and rejects any other
   * int with error 416.
   */
  static final int DEQUEUE_BROWSE = 1;
  static final int DEQUEUE_LOCKED = 2;
  static final int DEQUEUE_REMOVE = 3;
  static final int DEQUEUE_REMOVE_NODATA = 4;
  static final int DEQUEUE_GET_SIGNATURE = 5;
  
  /**
   * setWaitTime accepts -1, 0 or any positive value. Anything below -1 is rejected with error 418.
   */
  static final int WAIT_FOREVER = -1;
  static final int WAIT_NONE = 0;
  
  static final int VISIBILITY_IMMEDIATE = 1;
  static final int VISIBILITY_ONCOMMIT = 2;

  /**
   * Field initializers below use these defaults. Every constructor then overwrites the mode,
   * navigation, visibility and wait fields through the setters.
   */
  static final int DEFAULT_DEQUEUE_MODE = DEQUEUE_REMOVE;
  
  static final int DEFAULT_NAVIGATION_MODE = NAVIGATION_NEXT_MESSAGE;
  
  /**
   * No constructor leaves this value in place. The two short constructors pass WAIT_NONE, so their
   * objects start with a wait of 0, not -1.
   */
  static final int DEFAULT_WAIT_TIME = WAIT_FOREVER;
  
  static final int DEFAULT_VISIBILITY = VISIBILITY_ONCOMMIT;

  private String consumer = null;
  private int deq_mode = DEFAULT_DEQUEUE_MODE;
  private int navig_mode = DEFAULT_NAVIGATION_MODE;
  private int visib = DEFAULT_VISIBILITY;
  private int wait = DEFAULT_WAIT_TIME;
  private byte[] msgid = null ;
  private String corr = null;
  String dest_owner = null;
  String dest_name = null;
  String dest_alias = null;
  /**
   * True when the destination was given as an alias that still has to be mapped to an owner and
   * name. False when owner and name were given directly.
   */
  boolean al_unresolved = false;
  /**
   * Defaults to one message. setBatchSize stores any int unchecked, including zero or negatives.
   */
  int batch_size = 1;
  String condition = null;
  String cnsmr_txfm = null;
  AQxmlSignature signature = null;

  /**
    *  AQxmlConsumerOption constructor with dest owner/name specified
    *@param  dest_owner        destination queue owner
    *@param  dest_name         destination queue name
   *@exception AQxmlException
    */
  public AQxmlConsumerOption(
            String dest_owner,
            String dest_name,
              int dequeueMode,
              int navigationMode, 
              int waitTime,
              int visibility)
      throws AQxmlException
    {
      // A null name is rejected with 400, but an empty name passes. The owner must be non-null and
      // non-empty, or error 414.
      if (dest_name == null)
        AQxmlError.throwAQEx(400);
            
      if ( dest_owner == null || dest_owner.equals(""))
        AQxmlError.throwAQEx(414);

      this.dest_owner = dest_owner;
      this.dest_name = dest_name;
      this.al_unresolved = false;

      // Going through the setters applies the same range checks as later setter calls. The first
      // value out of range raises its error code.
      setVisibility(visibility);
      setDequeueMode(dequeueMode);
      setNavigationMode(navigationMode);
      setWaitTime(waitTime);
    }

  public AQxmlConsumerOption(
            String dest_owner,
            String dest_name)
      throws AQxmlException
     {
       // Passes WAIT_NONE, not DEFAULT_WAIT_TIME, so this form does not block by default.
       this(dest_owner, dest_name, 
              DEFAULT_DEQUEUE_MODE, 
              DEFAULT_NAVIGATION_MODE, 
              WAIT_NONE, 
             DEFAULT_VISIBILITY );  
     }

   /**
    *  AQxmlConsumerOption constructor with dest alias specified
    *@param  dest_alias        destination queue alias
    */
  public AQxmlConsumerOption(
            String dest_alias,
              int dequeueMode,
              int navigationMode, 
              int waitTime,
              int visibility)
      throws AQxmlException
    {
      // The alias must be non-null and non-empty (error 445). Owner and name stay null, so
      // getCompleteName returns null until they are set.
      if (dest_alias == null  || dest_alias.equals(""))
        AQxmlError.throwAQEx(445);
            
      this.dest_alias = dest_alias;
      // Marks the alias as not yet mapped to an owner and name. setAliasUnresolved clears it.
      this.al_unresolved = true; 

      setVisibility(visibility);
      setDequeueMode(dequeueMode);
      setNavigationMode(navigationMode);
      setWaitTime(waitTime);
    }

     public AQxmlConsumerOption(
            String dest_alias)
      throws AQxmlException
     {
        this( dest_alias, 
              DEFAULT_DEQUEUE_MODE, 
              DEFAULT_NAVIGATION_MODE, 
              WAIT_NONE, 
             DEFAULT_VISIBILITY );
     }

  /**
    * get consumer name.
    */
  public String getConsumerName() 
  { 
    return consumer; 
  }

  /**
    * sets consumer name.
    */
  public void setConsumerName(String consumer) 
    throws AQxmlException
  { 
    this.consumer = consumer; 
  }

  /**
    * get dequeue mode.
    */
  public int getDequeueMode() 
  { 
    return deq_mode; 
  }

  public void setDequeueMode(int deq_mode) 
    throws AQxmlException
  { 
    // Accepts exactly the five DEQUEUE_ codes. Any other value raises 416 and leaves the current
    // mode unchanged.
    if ((deq_mode != DEQUEUE_BROWSE) &&
        (deq_mode != DEQUEUE_LOCKED) &&
        (deq_mode != DEQUEUE_REMOVE) && 
        ( deq_mode != DEQUEUE_REMOVE_NODATA)&&
        ( deq_mode != DEQUEUE_GET_SIGNATURE) )
          AQxmlError.throwAQEx(416);
    else
      this.deq_mode = deq_mode; 
  }

  /*****
   * get signature.
   *****/
  public AQxmlSignature getSignature() 
   throws AQxmlException
  { 
    return signature; 
  }

  /*****
   * set signature.
   *****/
  public void setSignature(AQxmlSignature signature) 
   throws AQxmlException
  { 
    this.signature = signature; 
  }

   /**
    * get navigation mode.
    * <br>possible values:
    * <br>NAVIGATION_FIRST_MESSAGE
    * <br>NAVIGATION_NEXT_TRANSACTION
    * <br>NAVIGATION_NEXT_MESSAGE
    */
  public int getNavigationMode() 
  { 
    return navig_mode; 
  }

  public void setNavigationMode(int navig_mode) 
    throws AQxmlException
  { 
    // Accepts exactly the three NAVIGATION_ codes. Any other value raises 417 and leaves the
    // current mode unchanged.
    if ( navig_mode != NAVIGATION_FIRST_MESSAGE &&
         navig_mode != NAVIGATION_NEXT_MESSAGE &&
         navig_mode != NAVIGATION_NEXT_TRANSACTION)
      AQxmlError.throwAQEx(417);
    else
      this.navig_mode = navig_mode; 
  }

   /**
    * get visibility on commit.
    * possible values:
    * <br>VISIBILITY_IMMEDIATE
    * <br>VISIBILITY_ONCOMMIT
    */
  public int getVisibility() 
  { 
    return visib; 
  }

  public void setVisibility(int visib) 
    throws AQxmlException
  { 
    // Accepts only IMMEDIATE (1) or ONCOMMIT (2). Any other value raises 415.
    if ( visib != VISIBILITY_IMMEDIATE &&
         visib != VISIBILITY_ONCOMMIT)
      AQxmlError.throwAQEx(415);
    else
      this.visib = visib; 
  }

   /**
    * get wait time.
    */
  public int getWaitTime() 
  { 
    return wait; 
  }

  public void setWaitTime(int wait) 
    throws AQxmlException
  { 
    // -1 and 0 are the two special values, and any positive value is kept as given. For example,
    // 30 is stored, while -5 raises 418.
    if ( wait == WAIT_FOREVER ||
          wait  == WAIT_NONE)
      this.wait = wait; 
    else if ( wait > 0)
      this.wait = wait;
    else
      AQxmlError.throwAQEx(418);
  }

 /**
   * get message id.
   *@see oracle.AQ.xml.AQxmlMessage
    */
  public byte[] getMessageId() 
  { 
    return msgid; 
  }

  public void setMessageId(byte[] msgid) 
    throws AQxmlException
  {
    // Stores the caller's array reference, so later changes to that array show through
    // getMessageId.
    this.msgid = msgid;
  }

 /**
   * get correlation id.
   *@see oracle.AQ.xml.AQxmlMessage
    */
  public String getCorrelation() 
  { 
    return corr; 
  }

  public void setCorrelation(String corr) 
    throws AQxmlException
  {
    this.corr = corr;
  }

  /**
   * Qualifies the name with the owner when the owner is non-empty. For example, owner "A" and name
   * "Q" give "A.Q", while a null or "" owner gives just "Q".
   */
  String getCompleteName()
  {
    String dest_name = null;

    if ( dest_owner != null && !dest_owner.equals(""))
       dest_name=dest_owner+"."+this.dest_name;
    else 
       dest_name= this.dest_name;

    return dest_name;
  }

  /**
   * set the owner of the queue from which rows are allowed to be de-queued. 
   @param dest_owner owner of the queue
    */
  public void setDestinationOwner(String dest_owner)  
    { 
      // Unlike the constructor, this does not check for null or empty. Such an owner makes
      // getCompleteName drop the prefix.
      this.dest_owner = dest_owner; 
    }
  
  /**
    * get owner of the estination queue
    * @return dest_owner owner of the queue
    */
  public String getDestinationOwner(){ return dest_owner; }
  
  // set the condition for dequeuing messages. 
  public void setCondition(String condition)  { this.condition=condition; }

  // set the batch size. 
  public void setBatchSize(int batchSize)  { this.batch_size = batchSize; }

  /**
   * No null check here, and the alias flag is left as it was.
   */
  public void setDestinationName(String dest_name) { this.dest_name = dest_name; }  
  public String getDestinationName() { return dest_name; }

  /**
   * Always sets the flag, so an object built from owner and name is switched to needing alias
   * resolution.
   */
  public void setDestinationAlias(String dest_alias)
  { 
    this.dest_alias = dest_alias; 
    al_unresolved = true;
  }
  
  public String getDestinationAlias(){ return dest_alias; }

  /**
   * Lets the code that maps the alias to owner and name clear the flag afterwards.
   */
  void setAliasUnresolved(boolean value)
  {
    this.al_unresolved = value;
  }
   
  boolean aliasUnresolved() { return al_unresolved; }
  
  public String getCondition(){ return condition; }
  
  /**
    *  get batch size. optimum number of messages for the agent to process 
    *  @return batch_size
    */
  public int getBatchSize(){ return batch_size; }

   /**
    * Gets the transformation from the consumer option object. 
    *@see #setTransformation
    */
  public String getTransformation()
  {
    return cnsmr_txfm;
  }

  /**
   * Stored as given. null is allowed and is returned by getTransformation.
   */
  public void setTransformation(String transform) 
  {
    this.cnsmr_txfm = transform;
  }
}
