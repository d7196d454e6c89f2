/*
 * Imports one column's saved conversion settings. The constructor copies a profile row from a map.
 * doImport then finds the live column by owner, table and name, and refuses the import when the
 * column is missing, its hash differs, or a VARCHAR2 or RAW target is too long; otherwise it
 * passes the settings to ImportProfile. The column's object number and internal column number,
 * m_obj and m_intcol, are set during that lookup and then drive every later log call and the
 * import itself. Errors flow from doColumnProfileImport to doImport, which rethrows
 * crashed-connection failures and converts any other SQLException into a logged entry in
 * m_errorList plus its vendor error code. getScheduledActionDesc builds an HTML description of all
 * pending actions.
 */
package oracle.duma.gui.profile;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.duma.data.common.ColumnTypeConstant;
import oracle.duma.data.profile.ColumnProfile;
import oracle.duma.data.profile.ImportProfile;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.util.StringUtil;
import oracle.i18n.text.OraBoot;

/**
 * Column Profile Import Unit
 *
 *
 */
public class ColumnProfileImportUnit extends ProfileImportUnit
{       
    private String  m_tableName;
    private String  m_userName;
    private String  m_columnName;
    private BigDecimal m_hash;
    
    /**
     * These three default to 0 rather than null, so a row without the key passes 0 to the import
     * and adds no line to the description.
     */
    private Integer  m_assumedCharSet           = 0;
    private Integer  m_excludeFromConversion    = 0;     
    private Integer m_allowLoseData           = 0;
    
	private Integer m_type;
	private Integer m_scheduledType             = null;  
	private Integer m_scheduledByteLength       = null;  
	private Integer m_scheduledCharLength       = null; 
	private Integer m_scheduledProperty		    = null;   
	/**
	 * Defaults to the four-letter string "null", not a null reference, and keeps it unless the row
	 * has both a scheduled type and a clause.
	 */
	private String     m_clobStorageClause        = "null";
	/**
	 * Same string default as the CLOB clause, replaced only under the same condition.
	 */
	private String     m_schTableSpace            = "null";
    /**
     * Object number and internal column number, read from OBJ# and INTCOL# of the looked-up
     * column. They are null until that lookup succeeds, which is why doImport logs them with
     * String.valueOf.
     */
    Integer m_obj                     = null;    
    Integer m_intcol                     = null;
	public ColumnProfileImportUnit( Map<ColumnProfile, Object> map, 
			                            MigrationProfileImportModel model )
	{
		super( model );
		
		// The names are cast to String, so these map values must be strings or null.
		setTableName( (String)map.get( ColumnProfile.TableName ) );
		setUserName( (String)map.get( ColumnProfile.UserName ) );
		setColumnName( (String)map.get( ColumnProfile.ColumnName ) );
		// Unlike the optional keys below, the hash is read unconditionally, so the map must carry
		// it.
		setHash( new BigDecimal( map.get( ColumnProfile.Hash ).toString()) );		
	
		if ( map.get( ColumnProfile.AssumedCharSet ) != null )
		{			
			setAssumedCharSet( Integer.parseInt( map.get( ColumnProfile.AssumedCharSet ).toString()) );
		}
		
		if ( map.get( ColumnProfile.AllowLoseData ) != null )
		{			
			setAllowLoseData( Integer.parseInt( map.get( ColumnProfile.AllowLoseData ).toString()) );
		}
		
		if ( map.get( ColumnProfile.ExcludeFromConversion ) != null )
		{			
			setExcludeFromConversion( Integer.parseInt( map.get( ColumnProfile.ExcludeFromConversion ).toString()) );
		}
		
		// The length and property keys are read only together with ScheduledType. The CLOB clause
		// and tablespace are also read only inside this block, so they are ignored for rows
		// without a scheduled type.
		if( map.get(ColumnProfile.ScheduledType ) != null )     
		{
			setScheduledType( Integer.parseInt( map.get( ColumnProfile.ScheduledType ).toString() ) );
			setScheduledByteLength( Integer.parseInt( map.get( ColumnProfile.SchBytelength ).toString() ) );
			setScheduledCharLength( Integer.parseInt( map.get( ColumnProfile.SchCharlength ).toString() ) );
			setScheduledProperty( Integer.parseInt( map.get( ColumnProfile.SchProperty ).toString() ) );				 
			
			if( map.get( ColumnProfile.ClobStorageClause ) != null )
			{
				setClobStorageClause( map.get( ColumnProfile.ClobStorageClause ).toString() );
			}
			
			if( map.get( ColumnProfile.SchTableSpace ) != null )
			{   
				setSchTableSpace( map.get( ColumnProfile.SchTableSpace ).toString() );			
			}	
		}			
	}

	protected Integer doImport()  throws SQLException
	{
        try
        {
		    return doColumnProfileImport();
        }
        catch (SQLException ex)
        {  
            if (SQLUtil.getInstance().isConnectionCrashed(ex))
            {
                throw ex;
            }            
            // m_errorList accumulates across calls on this unit; the log message joins all
            // recorded errors, each with a leading space.
            m_errorList.add( ex );
            m_endTime = new Date();

            String error_msg = "";
            for ( Exception e : m_errorList ) 
            {
            	error_msg += " " + e.getMessage();
            }
            
            s_logger.logMessage( Level.FINE, 
                    "DMU-30085", 
                    getFullColumnName(), 
                    String.valueOf( m_obj ),
                    String.valueOf( m_intcol ),
                    getSQL() == null ? "" : getSQL(),
                    error_msg );
         
            // Returns the SQLException's vendor error code in place of a status constant.
            return ex.getErrorCode();
        }
	}
	
	private Integer doColumnProfileImport() throws SQLException
	{		 
        ImportProfile importProfile = new ImportProfile( m_connInfo );
        
        // Check whether the Column exists or not.
        try
        {
            List columnList = importProfile.getColumnByName( getUserName(), 
            		                                           getTableName(),
            		                                           getColumnName() );
            
            if ( columnList.size() == 0 )
            {
                s_logger.logMessage( Level.FINE, 
                        "DMU-35085",
                        getFullColumnName(), 
                        "null",
                        "null",
                        "",
                        m_bundle.getString( "LOG_IMPORT_COLUMN_NOT_EXIST" ) );

                return COLUMN_NOT_EXIST;
            }
            else
            {
            	// Only the first returned row is used. Both values are parsed from their text
            	// form, so they must read as integers.
            	m_obj = Integer.parseInt( ((Map)columnList.get( 0 )).get( "OBJ#" ).toString());
            	m_intcol = Integer.parseInt( ((Map)columnList.get( 0 )).get( "INTCOL#" ).toString());
            }
                  
            BigDecimal hash = new BigDecimal( ((Map)columnList.get( 0 )).get( "HASH" ).toString() );
            
            // compareTo ignores scale, so 7 and 7.00 match. Any other difference returns
            // COLUMN_TYPE_UNMATCHED before anything is written.
            if ( hash.compareTo( getHash() ) != 0 )
            {
                s_logger.logMessage( Level.FINE, 
                        "DMU-35085", 
                        getFullColumnName(), 
                        m_obj.toString(),
                        m_intcol.toString(),  
                        "",
                        m_bundle.getString( "LOG_IMPORT_COLUMN_TYPE_UNMATCHED" ) );

                return COLUMN_TYPE_UNMATCHED;
            }           
        }
        catch ( SQLException e )
        {
            if (SQLUtil.getInstance().isConnectionCrashed(e))
            {
                throw e;
            }            
            // A failed existence check stops the import for this column.
            throw e;
        }
           		
        try
        {
            // The length limits apply only when DataUtil reports no long VARCHAR2 support for this
            // owner; otherwise any length goes on to the import.
            if ( !DataUtil.isSupportLongVarchar2( m_userName ) )
            {
                // Validate the length of VARCHAR2 (1) and RAW (23) columns for non-LV2 versions.
                if ( getScheduledType() != null 
                    && (getScheduledType() == 1
                        || getScheduledType() == 23 ) )
                {
                    int iLen = isLengthen2CharSemantic() ? getScheduledCharLength() : getScheduledByteLength();
                    
                    // Since && binds tighter than ||, each limit applies only to its own type.
                    // Example: type 23 with byte length 2001 and no char bit is refused, while
                    // 2000 passes. Type 1 with the char bit and a char length of 3000 passes
                    // regardless of its byte length.
                    if ( getScheduledType() == 1
                        && iLen > 4000  
                        || ( getScheduledType() == 23 ) && iLen > 2000 )
                    {
                        s_logger.logMessage( Level.FINE, 
                                             "DMU-35085", 
                                             getFullColumnName(), 
                                             m_obj.toString(),
                                             m_intcol.toString(),  
                                             "",
                                             m_bundle.getString( "LOG_IMPORT_LENGTH_EXCEED" ) );
                        
                        return COLUMN_LENGTH_EXCEED;
                    }
                }
            }
            // Perform import.
        	importProfile.doColumnProfileImport( m_obj,
                    m_intcol,
                    getAssumedCharSet(),                                                                                               
                    getExcludeFromConversion(),                                                                                       
                    getAllowLoseData(),                                                                                                
                    getScheduledType(),                                                                                              
                    getScheduledByteLength(),                                                                                        
                    getScheduledCharLength(),                                                                                        
                    getScheduledProperty(),                                                                                       
                    getClobStorageClause(),                                                                                           
                    getSchTableSpace() );
            

            // The SQL is kept for the success log below and for doImport's failure log; the catch
            // block stores it too, so a failed statement is still reported.
            setSQL( importProfile.getSQL() );
            
            s_logger.logMessage( Level.FINE,
                    "DMU-35084",
                    getFullColumnName(), 
                    m_obj.toString(),
                    m_intcol.toString(),  
                    m_sql );
            
            m_endTime = new Date();       
            return SUCCESS;
        }
        catch ( SQLException ex )
        {        
            setSQL( importProfile.getSQL() );

            m_endTime = new Date();
                        
            // Crashed connections skip the rollback and propagate unchanged. Other failures are
            // rolled back and rethrown for doImport to record; if the rollback itself fails,
            // OTHER_ERROR is returned and the original exception is not recorded.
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
	
    public String getTableName()
    {
        return m_tableName;
    }

    public void setTableName( String tableName )
    {
        m_tableName = tableName;
    }

    public String getUserName()
    {
        return m_userName;
    }

    public void setUserName( String userName )
    {
        m_userName = userName;
    }

    public String getColumnName()
    {
        return m_columnName;
    }

    public void setColumnName( String columnName )
    {
        m_columnName = columnName;
    }

    public BigDecimal getHash()
    {
        return m_hash;
    }

    public void setHash( BigDecimal hash )
    {
        m_hash = hash;
    }
    
    public Integer getAssumedCharSet()
    {
        return m_assumedCharSet;
    }

    public void setAssumedCharSet( Integer assumedCharSet )
    {
        m_assumedCharSet = assumedCharSet;
    }

    public Integer getExcludeFromConversion()
    {
        return m_excludeFromConversion;
    }

    public void setExcludeFromConversion( Integer excludeFromConversion )
    {
        m_excludeFromConversion = excludeFromConversion;
    }

    public Integer getAllowLoseData()
    {
        return m_allowLoseData;
    }

    public void setAllowLoseData( Integer allowLoseData )
    {
        m_allowLoseData = allowLoseData;
    }
    
    /**
     * Unboxes m_type, which the constructor never sets, so setType must run before this is called.
     */
    public int getType()
    {
        return m_type;
    }

    public void setType( int type )
    {
        m_type = type;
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

    public String getClobStorageClause()
    {
        return m_clobStorageClause;
    }

    public void setClobStorageClause( String clobStorageClause )
    {
        m_clobStorageClause = clobStorageClause;
    }

    public String getSchTableSpace()
    {
        return m_schTableSpace;
    }

    public void setSchTableSpace( String schTableSpace )
    {
        m_schTableSpace = schTableSpace;
    }
    
    /**
     * Example: user APP, table ORDERS and column NOTE give "APP.ORDERS.NOTE", the name used in
     * every log entry.
     */
    public String getFullColumnName()
    {
        return getUserName() + "." + getTableName() + "." + getColumnName();
    }

    /**
     * Collects one line per pending action, each ending in "<br>". The order is: assumed character
     * set by name, exclusion from conversion, conversion allowed with issues, then the scheduled
     * target type. For example, a nonzero assumed set with a CLOB target gives the charset line
     * followed by a cleansing line with no length.
     */
    public String getScheduledActionDesc()
    {
        String scheduledActionDesc = "";         
        
        // A character set id of 0 means none is assumed; any other id is turned into a name
        // through OraBoot.
        if ( getAssumedCharSet() != 0 )
        {
            scheduledActionDesc += ASSUMED_CHARACTER_SET 
                + OraBoot.getInstance().getCharSetName( getAssumedCharSet().toString() ) + "<br>";
        }
        
        if ( getExcludeFromConversion() != null && getExcludeFromConversion() == 1 )
        {
            scheduledActionDesc += EXCLUDE_FROM_CONVERSION + "<br>";
        }
        
        if ( getAllowLoseData() != null && getAllowLoseData() == 1 )
        {
            scheduledActionDesc += ALLOW_CONVERSION_WITH_ISSUES + "<br>";
        }
        
        if ( getScheduledType() != null )
        {
         
            int iLen = isLengthen2CharSemantic() ? getScheduledCharLength() : getScheduledByteLength(); 
            String strLen = iLen + "";
            
            if ( isLengthen2CharSemantic() )
            {
                strLen += " " + CHAR;
            }
            
            // CLOB and LONG RAW targets are shown without a length. All other types show one, with
            // the CHAR suffix under char semantics, as in "(100 CHAR)" or "(400)".
            if ( getScheduledType() == ColumnTypeConstant.getTypeValue("CLOB")
                || getScheduledType() == ColumnTypeConstant.getTypeValue("LONG RAW"))
            {
                scheduledActionDesc += SCHEDULED_CLEANSING_TO 
                + ColumnTypeConstant.getTypeName( getScheduledType() ) + "<br>";
            }
            else
            {
                scheduledActionDesc += SCHEDULED_CLEANSING_TO 
                + ColumnTypeConstant.getTypeName( getScheduledType() )
                + "(" + strLen + ")" + "<br>";
            }    
        }
        
        // Cuts the last character before HTML formatting. Math.max keeps the substring at (0, 0)
        // when no action was added, giving an empty description.
        return StringUtil.htmlFormat( scheduledActionDesc.substring( 0, Math.max( 0, scheduledActionDesc.length() - 1 ) ) );
    }
    
    /**
     * True only when a scheduled property exists with bit 0x800000 set. It then picks the char
     * length over the byte length, both in the length check and in the description.
     */
    private boolean isLengthen2CharSemantic()
    {
        return getScheduledProperty() != null 
               && (getScheduledProperty() & 0x800000) != 0;
    }
}
