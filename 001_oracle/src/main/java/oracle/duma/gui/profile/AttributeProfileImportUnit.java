/*
 * Imports one attribute's saved conversion settings into the database. The constructor copies a
 * profile row from a map. doImport then looks up the live attribute and refuses the import if it
 * is missing, if its hash differs, or if a VARCHAR2 target is too long for the database; otherwise
 * it hands the settings to ImportProfile. Failures pass from doAttrProfileImport up to doImport,
 * which rethrows crashed-connection errors and turns any other SQLException into a logged entry in
 * m_errorList plus its vendor error code. m_typeOID is filled during the lookup and then reused by
 * every later log call and by the import itself.
 */
package oracle.duma.gui.profile;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.duma.data.common.ColumnTypeConstant;
import oracle.duma.data.profile.AttributeProfile;
import oracle.duma.data.profile.ImportProfile;
import oracle.duma.data.util.SQLUtil;
import oracle.sql.RAW;

/**
 * Attribute Profile Import Unit
 *
 *
 */
public class AttributeProfileImportUnit extends ProfileImportUnit
{        
	private String     m_userName;
	private String     m_attributeName;
	private String     m_typeName;
	/**
	 * Stays null when the profile row carries no hash, in which case the hash comparison in
	 * doAttrProfileImport is skipped.
	 */
	private BigDecimal m_hash                            = null;
	/**
	 * The scheduled fields are filled together only when the map has a scheduled type; otherwise
	 * all four stay null and getScheduledActionDesc returns an empty string.
	 */
	private Integer    m_scheduledType                   = null;
	private Integer    m_scheduledByteLength             = null;
	private Integer    m_scheduledCharLength             = null;
	private Integer    m_scheduledProperty               = null;
    /**
     * Not filled by the constructor; only setType changes it.
     */
    private Integer    m_type                            = null;
   
    /**
     * Type object id taken from the TOID column of the looked-up attribute. It is null until that
     * lookup succeeds, which is why doImport logs it through String.valueOf.
     */
    RAW m_typeOID=null;
    
	public AttributeProfileImportUnit( Map<AttributeProfile, Object> map, 
			                            MigrationProfileImportModel model )
	{
		super( model );
		// UserName, AttributeName and TypeName must be present in the map, since toString is
		// called on each value directly.
		setUserName( map.get( AttributeProfile.UserName ).toString() );
		setAttributeName( map.get( AttributeProfile.AttributeName ).toString() );
		setTypeName( map.get( AttributeProfile.TypeName ).toString() );	
		
		if( map.get( AttributeProfile.Hash ) != null )
		{
			setHash( new BigDecimal( map.get( AttributeProfile.Hash).toString()) );
		}		
		
		if( map.get(AttributeProfile.ScheduledType ) != null )     
		{
			setScheduledType( Integer.parseInt( map.get( AttributeProfile.ScheduledType ).toString() ) );
			// The length and property keys are read only together with ScheduledType, so a row
			// with a scheduled type must also carry all three as integer text.
			setScheduledByteLength( Integer.parseInt( map.get( AttributeProfile.SchBytelength ).toString() ) );
			setScheduledCharLength( Integer.parseInt( map.get( AttributeProfile.SchCharlength ).toString() ) );
			setScheduledProperty( Integer.parseInt( map.get( AttributeProfile.SchProperty ).toString() ) );
		}	
	}
	
	protected Integer doImport()  throws SQLException
	{
        try
        {
		    // Non-crash SQLExceptions reaching this catch include those rethrown after a
		    // successful rollback inside doAttrProfileImport.
		    return doAttrProfileImport();
        }
        catch (SQLException ex)
        {  
            if (SQLUtil.getInstance().isConnectionCrashed(ex))
            {
                throw ex;
            }
            
            // m_errorList accumulates across calls on this unit, so the logged message joins every
            // error recorded so far, each prefixed with a space: errors "A" and "B" give " A B".
            m_errorList.add( ex );
            m_endTime = new Date();

            String error_msg = "";
            for ( Exception e : m_errorList ) 
            {
            	error_msg += " " + e.getMessage();
            }
            
            s_logger.logMessage( Level.FINE, 
                    "DMU-35087", 
                    getFullAttName(), 
                    String.valueOf( m_typeOID ),
                    getSQL() == null ? "" : getSQL(),
                    error_msg );
         
            // Returns the SQLException's vendor error code in place of a status constant.
            return ex.getErrorCode();
        }
	}
	
	private Integer doAttrProfileImport() throws SQLException
	{		 
        ImportProfile importProfile = new ImportProfile( m_connInfo );
        
        // Check whether the Attribute exists or not.
        try
        {
            // Lookup is by owner, type and attribute name; each returned row is read as a Map
            // keyed by column name.
            List attrList = importProfile.getAttributeByName( getUserName(), 
            		                                           getTypeName(),
            		                                           getAttributeName() );
            
            if ( attrList.size() == 0 )
            {
                s_logger.logMessage( Level.FINE, 
                        "DMU-35087",
                        getFullAttName(), 
                        "null",
                        "",
                        m_bundle.getString( "LOG_IMPORT_ATTRIBUTE_NOT_EXIST" ) );

                return ATTR_NOT_EXIST;
            }
            else
            {
            	// Only the first returned row is used when several match.
            	m_typeOID = new RAW( (byte[])( (Map)attrList.get( 0 )  ).get( "TOID" ));  
            }
                  
            // BigDecimal compareTo ignores scale, so a stored 5 and a profile value of 5.0 count
            // as equal and the import goes on.
            BigDecimal hash = new BigDecimal( ((Map)attrList.get( 0 )).get( "HASH" ).toString() );
            
            if ( hash != null && getHash() != null && hash.compareTo( getHash() ) != 0 )
            {
                s_logger.logMessage( Level.FINE,
                        "DMU-35087",
                        getFullAttName(), 
                        m_typeOID.toString(),
                        "",
                        m_bundle.getString( "LOG_IMPORT_ATTRIBUTE_TYPE_UNMATCHED" ) );

                return ATTR_TYPE_UNMATCHED;
            }           
        }
        catch ( SQLException e )
        {
            if (SQLUtil.getInstance().isConnectionCrashed(e))
            {
                throw e;
            }
            // A failed existence check stops the import for this attribute.
            throw e;
        }
           		
        try
        {            
            // Without extended max string size, VARCHAR2 lengths above 4000 are rejected.
            if ( !this.getModel().getDBProperties().getDatabase().isMaxStringSizeExtended()                 
                && getScheduledType() != null && getScheduledType().intValue() == 1
                && 
                ( isLengthen2CharSemantic() ? getScheduledCharLength() : getScheduledByteLength() ) > 4000  )
            {
                // Example: type 1 with byte length 4001 and no char-semantics bit ends here. With
                // the bit set and a char length of 1500, the byte length is ignored and the import
                // proceeds.
                s_logger.logMessage( Level.FINE, 
                                     "DMU-35087", 
                                     getFullAttName(), 
                                     m_typeOID.toString(),
                                     "",
                                     m_bundle.getString( "LOG_IMPORT_LENGTH_EXCEED" ) );
                
                return ATTR_LENGTH_EXCEED;     
            }
            
        	// Passes the scheduled values as stored, including nulls when the profile row had no
        	// scheduled type.
        	importProfile.doAttributeProfileImport( m_typeOID,
                    getAttributeName(),                                                                
                    getScheduledType(),            
                    getScheduledByteLength(),     
                    getScheduledCharLength(),     
                    getScheduledProperty(),       
                    getHash() );
            

            // The SQL is kept for the success log below and for doImport's failure log; the catch
            // block stores it as well, so a failed statement is still reported.
            setSQL( importProfile.getSQL() );
            
            s_logger.logMessage( Level.FINE,
                    "DMU-35086",
                    getFullAttName(), 
                    m_typeOID.toString(),
                    m_sql );
            
            m_endTime = new Date();       
            return SUCCESS;
        }
        catch ( SQLException ex )
        {        
            
            setSQL( importProfile.getSQL() );
            
            m_endTime = new Date();
            
            // Crashed-connection errors propagate without rollback. Other failures are rolled back
            // and rethrown for doImport to record; if the rollback itself fails, OTHER_ERROR is
            // returned and the original exception is not recorded.
            if (SQLUtil.getInstance().isConnectionCrashed(ex))
            {
                throw ex;
            }
            else
            {
                // rollback first
                try
                {
                    SQLUtil.getInstance().rollback(m_connInfo);
                }
                catch (SQLException rollback_ex)
                {
                    return OTHER_ERROR;
                }
            }            
          
            throw ex;
        }
	}
	
    public String getUserName()
    {
        return m_userName;
    }

    public void setUserName( String userName )
    {
        m_userName = userName;
    }

    public String getAttributeName()
    {
        return m_attributeName;
    }

    public void setAttributeName( String attributeName )
    {
        m_attributeName = attributeName;
    }

    public String getTypeName()
    {
        return m_typeName;
    }

    public void setTypeName( String typeName )
    {
        m_typeName = typeName;
    }
    

    public BigDecimal getHash()
    {
        return m_hash;
    }

    public void setHash( BigDecimal hash )
    {
        m_hash = hash;
    }
    
    public Integer getScheduledType()
    {
        return m_scheduledType;
    }

    public void setScheduledType( Integer scheduledType )
    {
        m_scheduledType = scheduledType;
    }

    public Integer getScheduledByteLength()
    {
        return m_scheduledByteLength;
    }

    public void setScheduledByteLength( Integer scheduledByteLength )
    {
        m_scheduledByteLength = scheduledByteLength;
    }

    public Integer getScheduledCharLength()
    {
        return m_scheduledCharLength;
    }

    public void setScheduledCharLength( Integer scheduledCharLength )
    {
        m_scheduledCharLength = scheduledCharLength;
    }

    public Integer getScheduledProperty()
    {
        return m_scheduledProperty;
    }

    public void setScheduledProperty( Integer scheduledProperty )
    {
        m_scheduledProperty = scheduledProperty;
    }

    
    /**
     * Example: user APP, type ADDR_T and attribute CITY give "APP.ADDR_T.CITY", the name used in
     * every log entry.
     */
    public String getFullAttName()
    {
        return getUserName() + "." + getTypeName() + "." + getAttributeName();
    }
    
    public Integer getType()
    {
        return m_type;
    }
    
    public void setType( Integer type )
    {
        m_type = type;
    }
    

    /**
     * With char length 100 and the 0x800000 flag set, this gives SCHEDULED_CLEANSING_TO, the type
     * name, "(100 CHAR)" and a newline. Without the flag only the byte length appears, e.g.
     * "(400)". A row without a scheduled type has no action to show.
     */
    public String getScheduledActionDesc()
    {
        if ( getScheduledType() == null )
            return "";
        int iLen = isLengthen2CharSemantic() ? getScheduledCharLength() : getScheduledByteLength(); 
        String scheduledActionDesc = iLen + "";
        
        if ( isLengthen2CharSemantic() )
        {
            scheduledActionDesc += " " + CHAR;
        }
        
        return SCHEDULED_CLEANSING_TO + ColumnTypeConstant.getTypeName( getScheduledType(), "" )
            + "(" + scheduledActionDesc + ")" + "\n";
    }
    
	 /**
	  * True only when a scheduled property exists and its 0x800000 bit is set. It then selects the
	  * char length over the byte length, both in the length check and in the description.
	  */
	 private boolean isLengthen2CharSemantic()
	    {
	        return getScheduledProperty() != null 
	               && (getScheduledProperty() & 0x800000) != 0;
	    }
}
