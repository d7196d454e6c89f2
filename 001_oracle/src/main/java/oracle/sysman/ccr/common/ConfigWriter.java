/*
 * Base for writers that edit a shared Config and save a properties file. Subclasses supply the
 * public setProperty, removeProperty and persistProperties, along with reloadConfigInstance. The
 * protected helpers setProperty(key, value, doTrim) and remove push single edits into the Config
 * and raise the settingsChanged flag. persistProperties(dir, file, props) writes the file only
 * when that flag is set, then calls reloadConfigInstance and clears the flag. loadProperties reads
 * a file through the Config and treats a missing file as empty.
 */
package oracle.sysman.ccr.common;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.util.FileSpec;

public abstract class ConfigWriter {

	private  MessageBundle      s_bundle               = MessageBundle.getInstance("oracle.sysman.ccr.common.Common");
	
	private  Config m_config = null;
	/**
	 * Dirty flag set by any effective set or remove. It is cleared only after a successful write
	 * in persistProperties or through setSettingsChanged, and reload leaves it unchanged.
	 */
	private  boolean settingsChanged = false;
	
	private static final Logger s_logger = Logger.getInstance(ConfigWriter.class);
	
	abstract public void persistProperties() throws FileWriteException;
	abstract public void setProperty(String key, String value);
	abstract public void removeProperty(String key);
	abstract protected void reloadConfigInstance();
	
	
	protected ConfigWriter(Config config)
	{
		reload(config);
	}
	
	protected void reload(Config config)
	{
		// Swaps the Config that later reads and edits go to, without touching the pending-change
		// flag.
		m_config = config;
	}
	
	protected Properties loadProperties(String configFileDir, String configFile) throws FileReadException
	{
			String   path       = FileSpec.catfile(new String[] { configFileDir, configFile });
			Properties properties = new Properties();
			try
		    {
		        // FileNotFoundException is caught before its parent IOException, so a missing file
		        // returns the empty Properties built above. Any other read failure becomes a
		        // FileReadException that names the path.
		        properties = m_config.loadProperties(path);
		    }
		        
		    catch(FileNotFoundException e)
		    {
		        //do nothing
		    }
		        
		    catch(IOException e)
		    {
		         throw new FileReadException(s_bundle.getMessage(CommonMsgID.FILE_READ_ERR, false, new String[] {
		                        path
		         }) + "\n" + e.toString());        
		    }
		    
		    return properties;
	}
	
	protected boolean setProperty(String key, String value, boolean doTrim)
	{
		String currentValue = m_config.getProperty(key);
		
		// The comparison ignores case, so replacing "true" with "TRUE" counts as no change and
		// returns false without touching the Config.
		if((currentValue != null) &&
		        (currentValue.equalsIgnoreCase(value)))
		{
		    return false;
		}
		    
		else
		{
		    if(s_logger.isDebugEnabled())
		        s_logger.debug("Property " + key + " has been changed");
		
		    // The single pair is wrapped in a Properties so it goes through Config.setProperties,
		    // which applies doTrim.
		    Properties tempProps = new Properties();
		    
		    tempProps.setProperty(key, value);
		    m_config.setProperties(tempProps, doTrim);
		
		    settingsChanged = true;
		}
	
		return settingsChanged;
	}
	
	public void remove(String key, boolean doTrim)
	{
		// Only a non-null return from Config.removeProperty marks the settings dirty.
		if (m_config.removeProperty(key,doTrim) != null)
		{
			if(s_logger.isDebugEnabled())
				s_logger.debug("Removed property and indicated settings Changed");
			settingsChanged = true;
		}
		else
			if(s_logger.isDebugEnabled())
				s_logger.debug("Removal of property did not cause setting change state to become true");
	}
	
	/*
	 * use this method instead of reaching directly at the instance variable.
	 */
	protected boolean getSettingsChanged(){
	    return settingsChanged;
	}

	/**
	 * Allows subclasses to directly modify the settingsChanged value. This is an protected version of the method. 
	 * Should not really be used by external consumers.
	 * @param changed whether or not we should indicate that the settings have changed
	 */
	protected void setSettingsChanged(boolean changed)
	{
	    if(s_logger.isDebugEnabled())
	    {
	        s_logger.debug("settingsChanged state being modified from " + settingsChanged + " to " + changed);
	    }
	    settingsChanged = changed;
    }
    
    protected void persistProperties( String configFileDir, String configFile, Properties properties) throws FileWriteException
    {
		// With nothing pending, no file is opened, so an unchanged configuration leaves the file
		// on disk as it was.
		if(!settingsChanged)
		{
		    if(s_logger.isDebugEnabled())
		        s_logger.debug("No values have changed for configuration (" + configFileDir + "," + configFile + ") - File not being written");
		    return;
		}
		    
		OutputStream   outs = null;
		// Persist the properties.
		String path   = FileSpec.catfile(new String[] {configFileDir, configFile });
		
		if(s_logger.isDebugEnabled())
		s_logger.debug("Persisting " + path + " with values");
		
		try {
		
		    // FileOutputStream truncates the file, so the whole given Properties is written, not
		    // just the changed keys. Passing null to store means no caller comment, only the
		    // default header line.
		    outs = new FileOutputStream(path);
			properties.store(outs, null);
		}
		catch(FileNotFoundException e)
		{
		    throw new FileWriteException(s_bundle.getMessage(CommonMsgID.FILE_OPEN_ERR, false, new String[] {
		                                                             path
		                                                            }) + "\n" + e.toString());
		}
		
		catch(IOException e)
		{
			throw new FileWriteException(s_bundle.getMessage(CommonMsgID.FILE_WRITE_ERR, false, new String[] {
			                                                            path
			                                                           }) + "\n" + e.toString());
		}

		finally {
		    // Errors on close are swallowed so they cannot hide the result of the store.
		    try
		    {	
		        if(outs != null) outs.close();
		    }
		        
		    catch(IOException e)
		    {}
		}

		// Reached only after a successful store. If writing threw, the flag stays true, so a later
		// call writes again.
		if(s_logger.isDebugEnabled())
		        s_logger.debug("at end of PersistProperties - resetting settingsChanged to false");
		//reset the underlying configuration to pick up the new values
		reloadConfigInstance();
		//reset the settingsChanged value to false
		settingsChanged = false;
    }
	
	/*
	 * Returns the current value of the given property from the underlying Config.
	 */
	public String propertyValue(String key)
	{
	    return m_config.getProperty(key);
	}
}
