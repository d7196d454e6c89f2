/*
 * Edits the user-level ccr.properties overrides that sit on top of UplinkSystemConfig and writes
 * them to disk. The singleton loads two override sets: a system-user set from USER_OVERRIDE_PATH
 * and an instance set from HOST_OVERRIDE_PATH. On construction, any proxy password that has no
 * seed is encrypted and saved. New values go to the instance set, while removals hit both sets. In
 * memory the instance set holds the clear proxy password, and persistProperties swaps in the
 * ciphertext only for the length of the write.
 */
package oracle.sysman.ccr.collector.util;

import java.util.Properties;

import oracle.sysman.ccr.common.ConfigWriter;
import oracle.sysman.ccr.common.FileReadException;
import oracle.sysman.ccr.common.FileWriteException;
import oracle.sysman.ccr.util.crypt.OCMCrypt;
import oracle.sysman.ccr.util.crypt.OCMEncryptedObject;

public class UplinkSystemConfigWriter extends ConfigWriter
{
   /**
    * Overrides from USER_OVERRIDE_PATH; within this class only encryptSave writes them back.
    */
   private Properties               m_systemUserProps       = null;
   /**
    * Overrides from HOST_OVERRIDE_PATH; setProperty writes here and persistProperties saves this
    * set.
    */
   private Properties               m_instanceUserProps     = null;
   /**
    * Clear and encrypted proxy password from the last instance-level encryptSave, kept so
    * persistProperties can put the ciphertext back on disk.
    */
   private String                   m_clearProxyPassword    = null;
   private String                   m_encrProxyPassword     = null;
   private static UplinkSystemConfigWriter m_instance       = null;

   private UplinkSystemConfigWriter()
      throws FileReadException, FileWriteException
   {
      super( UplinkSystemConfig.getInstance() );

      m_systemUserProps   = loadProperties( OCMConfig.USER_OVERRIDE_PATH, UplinkSystemConfig.FILENAME );
      m_instanceUserProps = loadProperties( OCMConfig.HOST_OVERRIDE_PATH, UplinkSystemConfig.FILENAME );

      // forceSave is true, so an unseeded proxy password found at load is encrypted and written at
      // once.
      processSensitiveProperties( true );
   }

   public static ConfigWriter getInstance() throws FileReadException, FileWriteException
   {
      if ( m_instance == null )
      {
         // The name looked up is UplinkSystemConfig, so this locks the same monitor that
         // UplinkSystemConfig uses. File errors from the constructor propagate, and m_instance
         // stays null.
         synchronized ( uplinkSystemConfigClass == null ? (UplinkSystemConfigWriter.uplinkSystemConfigClass = UplinkSystemConfigWriter.classForName("oracle.sysman.ccr.collector.util.UplinkSystemConfig")) : UplinkSystemConfigWriter.uplinkSystemConfigClass )
         {
            if ( m_instance == null )
            {
               m_instance = new UplinkSystemConfigWriter();
            }
         }
      }

      return m_instance;
   }

   protected void reloadConfigInstance()
   {
      // The shared config is rebuilt first so that the base writer receives the fresh instance.
      UplinkSystemConfig.reload();
      super.reload( UplinkSystemConfig.getInstance() );
   }

   public void setProperty( String key, String value )
   {
      // The instance set changes only when the base call returns true.
      if ( super.setProperty( key, value, true ) )
         m_instanceUserProps.setProperty( key, value );
   }

   /**
    * Removes the key from the base and from both override sets; nothing is written to disk here.
    */
   public void removeProperty( String key )
   {
      super.remove( key, true );
      m_systemUserProps.remove( key );
      m_instanceUserProps.remove( key );
   }

   /**
    * Prefers the instance set's proxy password over the system set's. If neither set has a
    * password, both seed keys are removed. If the chosen set lacks both the v2 seed and the older
    * seed, the password is treated as clear text and encrypted.
    */
   private void processSensitiveProperties( boolean forceSave )
      throws FileWriteException
   {
      String         proxyPassword = null;
      boolean        isSysProps = false;
      Properties     props = null;

      if ( (proxyPassword = m_instanceUserProps.getProperty( UplinkSystemConfig.PROXY_PASSWORD )) == null )
      {
         if ( (proxyPassword = m_systemUserProps.getProperty( UplinkSystemConfig.PROXY_PASSWORD )) == null )
         {
            removeProperty( UplinkSystemConfig.CCR_PROXY_PSWD_SEED_V2 );
            removeProperty( UplinkSystemConfig.CCR_PROXY_PSWD_SEED );

            return;
         }
         isSysProps = true;
         props = m_systemUserProps;
      }
      else
      {
         props = m_instanceUserProps;
      }

      String strOCMSeed = null;

      if ( (strOCMSeed = props.getProperty( UplinkSystemConfig.CCR_PROXY_PSWD_SEED_V2 )) == null )
      {
           strOCMSeed = props.getProperty( UplinkSystemConfig.CCR_PROXY_PSWD_SEED );
      }

      if ( strOCMSeed == null )
      {
         encryptSave( proxyPassword, forceSave, isSysProps );
      }
   }

   /**
    * Runs only when forced or when settings have changed. A fresh key is generated and stored
    * under the v2 seed name if AES was used, or under the older name otherwise. The ciphertext is
    * written to the chosen file, and the changed flag is cleared afterwards.
    */
   private void encryptSave( String proxyPassword, boolean forceSave, boolean forSystem ) throws FileWriteException
   {
      OCMCrypt          ocmObj = new OCMCrypt();
      OCMEncryptedObject encryptedObj = null;

      String            strOCMSeed = null;
      String            encrPswd = null;

      Properties props = forSystem ? m_systemUserProps : m_instanceUserProps;

      if ( forceSave || getSettingsChanged() )
      {
         strOCMSeed = ocmObj.genOCMProxyKey();

         encryptedObj = ocmObj.encrypt( proxyPassword, strOCMSeed );

         encrPswd = encryptedObj.getencryptData();

         if ( encryptedObj.getencryptMechanism() == OCMEncryptedObject.getAesAlg() )
            props.setProperty( UplinkSystemConfig.CCR_PROXY_PSWD_SEED_V2, strOCMSeed );
         else
            props.setProperty( UplinkSystemConfig.CCR_PROXY_PSWD_SEED, strOCMSeed );

         props.setProperty( UplinkSystemConfig.PROXY_PASSWORD, encrPswd );

         setSettingsChanged(true);

         if (forSystem)
            persistProperties( UplinkSystemConfig.USER_OVERRIDE_PATH,
                               UplinkSystemConfig.FILENAME, m_systemUserProps );
         else
            persistProperties( OCMConfig.HOST_OVERRIDE_PATH,
                               UplinkSystemConfig.FILENAME, m_instanceUserProps );

         // Restores the clear text so in-memory lookups such as propertyValue see the usable
         // password.
         props.setProperty( UplinkSystemConfig.PROXY_PASSWORD, proxyPassword );

         if ( !forSystem )
         {
            // Only instance-level results are remembered, because persistProperties saves only the
            // instance set.
            m_clearProxyPassword = proxyPassword;
            m_encrProxyPassword  = encrPswd;
         }

         setSettingsChanged( false );
      }
   }

   public void persistProperties()
      throws FileWriteException
   {
      // Saved because encryptSave clears the changed flag, and callers must see it unchanged
      // afterwards.
      boolean changed = getSettingsChanged();

      processSensitiveProperties(false);

      setSettingsChanged(changed);

      String clearPswd = m_instanceUserProps.getProperty( UplinkSystemConfig.PROXY_PASSWORD );
      // The value is swapped only if it still equals the clear password last encrypted; any other
      // value is written as given.
      boolean swap = clearPswd != null && clearPswd.equals( m_clearProxyPassword );
      if ( swap )
         m_instanceUserProps.setProperty( UplinkSystemConfig.PROXY_PASSWORD, m_encrProxyPassword );

      persistProperties( OCMConfig.HOST_OVERRIDE_PATH, UplinkSystemConfig.FILENAME, m_instanceUserProps );

      // Puts the clear text back in memory after the write.
      if ( swap )
         m_instanceUserProps.setProperty( UplinkSystemConfig.PROXY_PASSWORD, clearPswd );
   }

   public String toString()
   {
      return new StringBuffer()
         .append( "Instance Properties:" ).append( "\n" )
         .append( m_instanceUserProps.toString() ).append( "\n" )
         .append( "System Properties:" ).append( "\n" )
         .append( m_systemUserProps ).toString();
   }

   /**
    * Lookup order is instance overrides, then system overrides, then the base writer.
    */
   public String propertyValue(String name) {
       String value = m_instanceUserProps.getProperty(name);
       if (value == null) value = m_systemUserProps.getProperty(name);

       if (value == null)
            value = super.propertyValue(name);


       return value;
   }

   static Class uplinkSystemConfigClass;

   /**
    * Wraps ClassNotFoundException as NoClassDefFoundError so the lookup works inside the
    * synchronized expression.
    */
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException exception)
      {
         throw new NoClassDefFoundError(exception.getMessage());
      }
   }
}
