package oracle.AQ.xml;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**  
AQxmlMessageHeader represents the  message header for a message. One
can supply information about this message through the various
methods - like SenderId, recipient list etc.. Internally,
different classes may use different parts of this header class.
For example, the AQ servlet infrastructure may use the sender-id,
recipient list etc... to determine if the right recipients
are the ones dequeueing messages and the JMS/AQJDBC infrastructure
may use the JMSCorrelationId part. Hence if a user expects to use
a certain part of the MessageHeader - say the JMSMessageId - 
- when creating a message - he/she has to make sure that 
the JMS infrastructure will use this part.

*/
public class AQxmlMessageHeader  {

    int  priority;
    int  del_count;
    int  state;
    int  delay;

    long expiration;

    boolean redelivered;

    byte[]  message_id;

    String excp_queue;
    String  corr_id;

    Date enqueue_time;

    AQxmlAgent sender_id;
    AQxmlAgent[] recp_list;

    /** Basic Constructor - fields initialized to null
    */
    AQxmlMessageHeader(byte[] message_id)  {
      // Defaults are priority 1, expiration -1, delay 0, state 0, delivery count 0 and not
      // redelivered; all other fields are null. The message id array is kept as given.
      this.message_id = message_id;
      corr_id = null;
      enqueue_time = null;
      expiration = -1;
      priority = 1;

      redelivered = false;
      sender_id = null;
      recp_list = null;
      del_count = 0;

      state = 0;
      delay = 0;
      excp_queue = null;
    }

    public AQxmlMessageHeader() {
      // Same defaults with no message id, so getMessageID returns null until an id is set.
      this(null);
    }

    /** Returns the MessageId of this Message
     @return String - the messageId for this message, or null if not set
     */
    public String  getMessageID() {
       String msg_id_str = null;
       if (message_id != null)
          msg_id_str = AQxmlRawMessage.bArray2String(message_id);
       return  msg_id_str;
    }
    /** Returns the MessageId of this Message
     @return byte [] - the messageId for this message
     */
    public byte[]  getMessageIDAsBytes() {
       // Returns the stored array itself, so a caller changing it changes this header's id.
       return  message_id;
    }

    // Just sets the content for jms
    void setMessageID(byte[] raw_id) {
      // Package-private, like setRedelivered, setState and setExceptionQueue: code outside the
      // package can read these fields but not set them.
      message_id = raw_id;
    }

    /**  Sets the user supplied correlation Id for this message
     which is normally the message-id of another message
     @param corr_id
     The message-id of another message
     */
    public void setCorrelationID(String corr_id) {
      this.corr_id = corr_id;
    }



    /** Returns correlation Id of this message - JMSCorrelationId
     as in JMS if it has been explicitly set, else it will return null is
     the correlation id was not explicitly set by the user.
     @return String if set, returns the correlation Id of this message
     else it returns NULL.
     */
    public String getCorrelationID()  {
       return corr_id;
    }

    // ******************** Time Stamp *********************** //

   /** Returns the Time when the time this message was enqueued
    into AQ. Note that unlike JMS - the JMSTimestamp is supposed
    to be set only when the message is physically sent to the
    provider(ala AQ) and hence the JMS Timestamp is unknown
    till the message is actually enqueued. For the AQ Infrastructure
    the timestamp is set to the time the message was enqueued onto
    the system.
    */
    public Date getEnqueueTime()  {
       // The same Date object that was set is returned, so changing it alters this header.
       return  enqueue_time;
    }

    /** Sets the enqueue time for this message - presently one need not
    align the enqueue time for a message to another message.
    */
    public void setEnqueueTime(Date enq_time)  {
       enqueue_time = enq_time;
    }

    // ********** accessors for Expiration ******** //
    /** Retrieves the expiration or timeout value set for this message.
     @returns The expiration/lifetime of this message in number
     of seconds
     */
    public long getExpiration()  { 
      return  expiration;
    }
    /** Set the expiration or timeout value set for this message.Explained
     (@link #getExpiration getExpiration) - JMS equivalent.
     @params timeout The expiration/lifetime of message in number
     of seconds
     */
    public void setExpiration(long timeout) { 
      // Stored unchanged. -1 is the value held before any expiration is set.
      expiration = timeout;
    }

    // ******************** Priority *********************//
    /** Returns Priority of the message. Priority value on a scale of 9
     which maps to the priority range of AQ.
     @return Returns the priority value of messages from 0 to 9
     */
    public int getPriority() {
        return priority;
    }

    /** Sets priority on the message, which maps to the AQ range 
     for priorities - 0 to 9 (not with JMS);
     */
    public void setPriority(int priority) { 
       this.priority = priority;
    }

    // ************** Sender Id **************************//

    public AQxmlAgent getSenderId() { 
       return  sender_id;
    }


    public void setSenderId(AQxmlAgent sender_id)  {
         this.sender_id = sender_id;
    }

    // The Redelivered flag
    public boolean getRedelivered()  {
         return  redelivered;
    }

    void setRedelivered(boolean rdlv_flag)    {
         redelivered = rdlv_flag;
    }

    // *****************  Recipient list ******************** //

    public AQxmlAgent[] getRecipientList() {  
       return recp_list;
     }

    /**
     * Returns null, not an empty Vector, when no list was set, while an empty array gives an empty
     * Vector. Each call builds a new Vector holding the same agent objects.
     */
    public Vector getRcptListAsVector(){ 
        Vector vect_rcpt_list = null;

        if (recp_list != null) {

          // create a vector
          vect_rcpt_list = new Vector();
          for (int i = 0; i < recp_list.length; i++) {
            vect_rcpt_list.addElement(recp_list[i]);
          }
        }
        return vect_rcpt_list;
     }


    /**
     * Keeps the caller's array itself, so later changes to it show in getRecipientList.
     */
    public void setRecipientList(AQxmlAgent[] recp_list) { 
         this.recp_list = recp_list;
    }


    /**
     * recp_list must not be null. Agents are copied into a new array of the same size, so later
     * changes to the Vector do not affect the header. An element that is not an AQxmlAgent throws
     * ClassCastException.
     */
    public void setRecipientList(Vector recp_list)  {

       this.recp_list = new AQxmlAgent[recp_list.size()];

       int i =0;
       // i advances with the enumeration, so element k lands at index k and the Vector's order is
       // kept.
       for (Enumeration e = recp_list.elements(); e.hasMoreElements() ;i++) {
          AQxmlAgent agent = (AQxmlAgent) e.nextElement();
          this.recp_list[i] = agent;
       }
    }

    // **************** Delivery count accessors ***************** //

    public int getDeliveryCount()  {
         return del_count;
    }

    public void setDeliveryCount(int cnt)    {
         del_count = cnt;
    }

    //**************************************************************//
    //      Delay in dequeueing for an individual message 
    //  A delay of ZERO implies - the message is available for 
    //  dequeue right away. Returns zero also in the case when 
    //  the Delay has not been set for the message
    //
    public void setDelay(int d) {
         delay = d;
    }

    public int getDelay(){
         return delay;
    }

    //**************************************************************//
    //                Control the state of the message
    //
    public int getState()   {
         return state;
    }

    void setState(int mstate) {
         state = mstate;
    }

    //**************************************************************//
    //  Support for re-routing a message to a different queue
    //   in case of an exception.
    //
    public String getExceptionQueue() {
         return excp_queue;
    }

    void setExceptionQueue(String excp_qname)   {
          excp_queue = excp_qname;
    }

}
