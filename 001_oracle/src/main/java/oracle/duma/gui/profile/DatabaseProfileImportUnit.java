/*
 * Applies one database-level profile setting, a DatabaseProfile key with a numeric value, through
 * ImportProfile and renders that value for display. doImport delegates to doDbProfileImport, which
 * writes the setting and logs the SQL on success. On failure it rolls back and rethrows so
 * doImport can log the error, while crashed-connection errors pass straight through both methods.
 * getValueDesc turns the raw number into a translated label, a yes/no flag or a character set
 * name, depending on the key.
 */
package oracle.duma.gui.profile;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.duma.data.profile.DatabaseProfile;
import oracle.duma.data.profile.ImportProfile;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.properties.PropertiesTranslations;
import oracle.duma.gui.conversion.ErrorHandlingOption;
import oracle.i18n.text.OraBoot;

/**
 * Import Database Profile
 * 
 * 
 */
public class DatabaseProfileImportUnit extends ProfileImportUnit
{

    private DatabaseProfile m_parameter;

    private BigDecimal m_value;

    /**
     * Creates an import unit for the given database parameter and value.
     */
    public DatabaseProfileImportUnit( DatabaseProfile parameter,
                                      Object value,
                                      MigrationProfileImportModel model )
    {
        super( model );
        m_parameter = parameter;
        // The cast means callers must pass a BigDecimal or null as the value.
        m_value = (BigDecimal) value;
    }

    private Integer doDbProfileImport() throws SQLException
    {
        // Perform import.
        ImportProfile importProfile = new ImportProfile( m_connInfo );

        try
        {
            importProfile.doDatabaseProfileImport( m_parameter, m_value );
            setSQL( importProfile.getSQL() );

            s_logger.logMessage( Level.FINE, "DMU-35080", getName(), getValue(), getSQL() );

            m_endTime = new Date();

            return SUCCESS;
        }
        catch (SQLException ex)
        {
            setSQL( importProfile.getSQL() );

            m_endTime = new Date();

            // Crashed connections propagate without rollback. Other failures are rolled back and
            // rethrown; if the rollback fails, OTHER_ERROR is returned and the failure is not
            // logged.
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

    protected Integer doImport() throws SQLException
    {
        try
        {
            return doDbProfileImport();
        }
        catch (SQLException ex)
        {
            if (SQLUtil.getInstance().isConnectionCrashed(ex))
            {
                throw ex;
            }
            // Errors accumulate in m_errorList across calls, and the log line joins them all, each
            // with a leading space.
            m_errorList.add( ex );
            m_endTime = new Date();

            String error_msg = "";
            for (Exception e : m_errorList)
            {
                error_msg += " " + e.getMessage();
            }

            s_logger.logMessage(Level.FINE, "DMU-35081", getName(), getValue(),
                                getSQL() == null ? "" : getSQL(), error_msg);

            // Returns the SQLException's vendor error code in place of a status constant.
            return ex.getErrorCode();
        }
    }

    public String getName()
    {
        return m_parameter.toString();
    }

    public String getValueDesc()
    {
        // The translation bundle is loaded on every call, before the null check.
        ResourceBundle bundle = ResourceBundle.getBundle( PropertiesTranslations.class.getName() );

        if (null == getValue())
        {
            return "";
        }

        // Both character set keys store an id, which is shown as its name through OraBoot.
        if (m_parameter == DatabaseProfile.AssumedCharset
            || m_parameter == DatabaseProfile.TargetCharSet)
        {
            return OraBoot.getInstance().getCharSetName( getValue().toString() );
        }

        // These four keys are plain counts or sizes and print as their number.
        if (m_parameter == DatabaseProfile.ScanProcess
            || m_parameter == DatabaseProfile.ScanBufferSize
            || m_parameter == DatabaseProfile.ParallelDegree
            || m_parameter == DatabaseProfile.ConvertProcess)
        {
            return getValue().toString();
        }
        
        // The three row-move and CTAS keys each read a single bit of the value: 2, 1 and 8
        // respectively. For value 3, EnableRowMoveForPartTable and CTASWithRowMoveDisabled show
        // YES, and CTASWithUserLOBSeg shows NO.
        if (m_parameter == DatabaseProfile.EnableRowMoveForPartTable)
        {
            if ( ( getValue().intValue() & 2 ) > 0 )
            {
                return YES;
            }
            else
            {
                return NO;
            }
        }

        if (m_parameter == DatabaseProfile.CTASWithRowMoveDisabled)
        {
            if ( (getValue().intValue() & 1) > 0 )
            {
                return YES;
            }
            else
            {
                return NO;
            }    
        }

        if ( m_parameter == DatabaseProfile.CTASWithUserLOBSeg )
        {
            if ( (getValue().intValue() & 8 ) > 0 )
            {
                return YES;
            }
            else
            {
                return NO; 
            }
        }
        
        // Codes 0 to 2 map to translated labels, and any other number is shown as is; the two
        // switches below use the same fallback.
        if ( m_parameter == DatabaseProfile.ReadOnlyMVAction
            || m_parameter == DatabaseProfile.UpdatableMVAction )
        {
            switch (getValue().intValue())
            {
                case 0:
                    return bundle.getString( "REFRESH_MV_AFTER_CONVERSION" );
                case 1:
                    return bundle.getString( "GENERATE_SQL_SCRIPT" );
                case 2:
                    return bundle.getString( "DO_NOTHING" );
                default:
                    return getValue().toString();
            }
        }

        if ( m_parameter == DatabaseProfile.DomainIndexAction )
        {
            switch (getValue().intValue())
            {
                case 0:
                    return bundle.getString( "RECREATE_DOMAIN_INDEX_AFTER_CONVERSION" );
                case 1:
                    return bundle.getString( "GENERATE_SQL_SCRIPT" );
                case 2:
                    return bundle.getString( "DO_NOTHING" );
                default:
                    return getValue().toString();
            }
        }

        // The three error-handling keys share the ErrorHandlingOption labels for codes 0, 1 and 2.
        if ( m_parameter == DatabaseProfile.MVErrorHandling
            || m_parameter == DatabaseProfile.DIErrorHandling
            || m_parameter == DatabaseProfile.OIErrorHandling )
        {
            switch (getValue().intValue())
            {
                case 0:
                    return ErrorHandlingOption.SUSPEND_AND_ASK.getString();
                case 1:
                    return ErrorHandlingOption.SKIP_AND_CONTINUE.getString();
                case 2:
                    return ErrorHandlingOption.EXPORT_AND_CONTINUE.getString();
                default:
                    return getValue().toString();
            }
        }

        // Keys not matched above print the raw number.
        return getValue().toString();
    }

    public BigDecimal getValue()
    {
        return m_value;
    }
}
