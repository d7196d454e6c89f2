package oracle.AQ.xml;

/**
 * This is the base class for different AQ client requests.
 *
 */
public abstract class AQxmlClientRequest extends AQxmlDocument
  {
    /* XML doc tag name used to identify type of request */
    String tag_name = null;

    /* whether auto commit has been requested  or not */
    boolean auto_commit = false;

    /* which database to use */
    String db_name = "default";

    void setTagName(String tag)
      {
        tag_name = tag;
      }

    String getTagName()
      {
        return tag_name;
      }

    /**
     * Auto commit is off unless this is called.
     */
    public void setAutoCommit(boolean autocommit)
      throws AQxmlException
      {
          this.auto_commit = autocommit;
      }

    public boolean getAutoCommit()
      {
          return this.auto_commit;
      }
    
    /**
     * Starts as "default". No check is made, so null is accepted.
     */
    public void setDBName(String db_name)
    {
      this.db_name = db_name;
    }

    public String getDBName()
    {
        return db_name;
    }
  }
