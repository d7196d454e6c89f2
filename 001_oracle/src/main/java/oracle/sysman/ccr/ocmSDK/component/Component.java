package oracle.sysman.ccr.ocmSDK.component;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * The <code>Component</code> class defines basic attributes/characteristics of an
 * Oracle Configuration Manager Component.
 */
public class Component
{
   private String chksum;
   /* Basic description and metadata associated with a component */
   private String m_strPackageName = null;
   private ComponentVersion m_packageVersion = null;
   private String m_strPackageDescription = null;
   private String m_strPackageBuildDate = null;
   private String m_strPackageHeader = null;
   private String m_strPlatform = null;
   private String m_strArchitecture = null;
   private String m_strFilename = null;
   private boolean m_bMandatory = false;

   protected JarFile m_jarFile = null;
   private boolean m_bVerifiedContent = false;

   private static String PACKAGE_NAME = "package-name";
   private static String PACKAGE_DESCR = "package-description";
   private static String PACKAGE_VERSION = "package-version";
   private static String PACKAGE_DATE = "package-date";
   private static String PACKAGE_HEADER = "package-header";
   private static String PACKAGE_MANIFEST_VER = "package-metadata-version";
   private static String PACKAGE_PLATFORM = "package-platform";
   private final static String GENERIC = "generic";
   private static String PACKAGE_ARCHITECTURE = "package-architecture";
   /**
    * Construct a <code>Component</code> from a specified binary file
    * @param file  specific binary file from which to create the component
    */
    public Component(java.io.File file) throws InvalidComponentException
    {
        // Passing false means the jar is closed before this constructor returns.
        this(file, false);
    }

    /**
     * Construct a <code>Component</code> from a specified binary file
     * @param file  specific binary file from which to create the component
     * @param bVerify if true will verify all content of jar entries
     */
    public Component(java.io.File file, boolean bVerify)
        throws InvalidComponentException
    {
        // When bVerify is false the jar is closed in the finally block, whether or not the
        // manifest was read, so only the metadata is kept. When bVerify is true the jar stays open
        // in m_jarFile until close() is called or the object is finalized.
        try
        {
            m_jarFile = openJar(file, bVerify);
            // Process manifest and extract metadata
            init (getManifest(m_jarFile));
            // The absolute path is recorded only after the manifest has been processed without
            // error, so a component built from a file that isValid() accepts always has a
            // filename.
            m_strFilename = file.getAbsolutePath();
            // Set for both values of bVerify. It marks the component as built from a package file,
            // and isMandatory() refuses such components because the mandatory flag is only set by
            // the download-listing constructor.
            m_bVerifiedContent = true;
        }
        finally
        {
            // The jar is kept open only when entry verification was requested.
            if ( ! bVerify) close(); // release this binary packaged
        }
    }

     /**
      * Construct a <code>Component</code> with the basic parameters
      * @param packageName specific name of the package
      * @param packageVersion specific version of the package
      * @param header main textual description of the component
      * @param platform platform for which the component was assembled
      * @param architecture architecture for which the component was assembled
      */
    public Component(String packageName,
                     String packageVersion,
                     String header,
                     String platform,
                     String architecture)
        throws InvalidComponentException
    {
        // Name, version and header are required, and each throws if it is missing or invalid.
        // Platform and architecture are checked only when they are given. The filename stays null,
        // so isValid() returns false for a component built this way.
        setComponentName(packageName);
        setComponentVersion(packageVersion);
        setComponentHeader(header);

        if ( platform != null )
            setComponentPlatform(platform);
        if (architecture!=null)
            setComponentArchitecture(architecture);
    }
    
    /**
     * Releases a jar left open by the verifying constructor.
     */
    protected void finalize()
        throws Throwable
    {
        close();
        super.finalize();
    }
    /**
     * Construct a <code>Component</code> from a downloaded file 
     * @param packageName specific name of the package
     * @param packageVersion specific version of the package
     * @param mandatoryStr flag indicating mandatory status
     * @param filename name of downloaded file
     */
     public Component(String packageName, String packageVersion, String mandatoryStr, String filename)
                 throws InvalidComponentException
     {
         // Header and platform are not checked here. Boolean.valueOf yields true only for "true"
         // in any case, so a null or any other mandatory string means not mandatory.
         setComponentName(packageName);
         setComponentVersion(packageVersion);
         setMandatoryComponent(mandatoryStr);
         setComponentFilename(filename);
     }

    /**
     * Release any opened artifacts associated with the component.
     */
    public void close()
    {
        // Safe to call repeatedly: the field is nulled after the first call, and close errors are
        // ignored.
        if (m_jarFile != null)
        {
            try
            {
                m_jarFile.close();
            }
            catch (java.io.IOException io) { }
            m_jarFile = null;
        }
    }

   /**
    * Return a string representation of the build date/timestamp of the component
    * @return  String representation of build date/timestamp for the component
    */
    public String getComponentBuildDate()
    { return m_strPackageBuildDate; }

   /**
    * Return the description of the component
    * @return the description of the component
    */
    public String getComponentDescription()
    { return m_strPackageDescription; }

   /**
    * Return the <code>String</code> representation of the name of the file
    * used to create the component definition
    * @return bundle binary file name
    */
    public String getComponentFilename()
    { return m_strFilename; }

   /**
    * Return the checksum associated with this component
    * @return the checksum of the component
    */
    public String getChksum()
    { return chksum; }

   /**
    * Return the main header text description for the component
    * @return main header text description for the component
    */
    public String getComponentHeader()
    { return m_strPackageHeader; }

   /**
    * Return the name for the component
    * @return package name for the component
    */
    public String getComponentName()
    { return m_strPackageName; }

   /**
    * Return the <code>ComponentVersion</code> for the component
    * @return <code>ComponentVersion</code> for the component
    */
    public ComponentVersion getComponentVersion()
    { return m_packageVersion; }

   /**
    * Return the <code>String></code> representation of the architecture for which
    * this component instance was built
    * @return <code>String</code> representation of the architecture
    */
   public String getComponentArchitecture()
   { return m_strArchitecture; }

   /**
    * Is this component a valid component from an engine/control container perspective.
    * Will perform minimal metadata validation so that engine will not encounter
    * obvious issues.
    * @return true if the component is definitely valid
    */
    public boolean isValid()
    {
        // Requires a non-blank name, a version and a filename. The header, platform and
        // architecture are not checked.
        if (((m_strPackageName == null) || (m_strPackageName.trim().length() <= 0)) ||
            ((m_packageVersion == null) ||
             (m_strFilename == null)))
        { return false; }
        else
        {  return true; }
    }

    public boolean isMandatory()
        throws ComponentStateException
    {
        if (m_bVerifiedContent)
            throw new ComponentStateException("INTERNAL - Detected incorrectly request for a mandatory state for " + getComponentFilename());

        return m_bMandatory;
    }

    /**
     * Extract the manifest for this jar file
     */
    private Manifest getManifest(JarFile jarFile)
        throws InvalidComponentException
    {
        Manifest manifest = null;
        try
        {
            manifest = jarFile.getManifest();
        }
        catch (IOException io)
        {
            throw new InvalidComponentException("Error extracting Manifest from the package", io);
        }

        // JarFile.getManifest() returns null when the jar has no manifest entry, and that is
        // treated as an invalid package.
        if (manifest == null)
            throw new InvalidComponentException("Invalid/incomplete package for {0}");

        return manifest;
    }

    /**
     * Initialize the basic properties of the component
     * @param manifest a <code>Manifest</code> used to help fill in the
     * properties of the component
     */
    private void init(Manifest manifest)
        throws InvalidComponentException
    {
        // The manifest version must be present and in "major.minor" form before any other
        // attribute is read. Description and build date may be null, while name, version and
        // header are validated by their setters.
        Attributes attr = manifest.getMainAttributes();

        if (attr == null)
        {
            throw new InvalidComponentException("Package is missing Manifest");
        }

        String packageManifestVerStr = attr.getValue(PACKAGE_MANIFEST_VER);

        if (packageManifestVerStr == null)
        {
            throw new InvalidComponentException("Invalid component package. Missing Manifest version.");
        }

        setComponentName (attr.getValue(PACKAGE_NAME));
        setComponentDescr(attr.getValue(PACKAGE_DESCR));
        setComponentVersion(attr.getValue(PACKAGE_VERSION));
        setComponentHeader(attr.getValue(PACKAGE_HEADER));
        setComponentBuildDate(attr.getValue(PACKAGE_DATE));
        ManifestVersion packageManifestVersion = new ManifestVersion(packageManifestVerStr);

        // The comparison is strict, so "1.0" skips the platform check, "1.1" checks the platform
        // only, and "1.2" or higher also reads the architecture.
        if (packageManifestVersion.compare(ManifestVersion.CCR_MANIFEST_VER_1_0) == ManifestVersion.GREATER_THAN)
        {
            setComponentPlatform(attr.getValue(PACKAGE_PLATFORM));
        }

        if (packageManifestVersion.compare(ManifestVersion.CCR_MANIFEST_VER_1_1) == ManifestVersion.GREATER_THAN)
        {
            setComponentArchitecture(attr.getValue(PACKAGE_ARCHITECTURE));
        }
    }

    /**
     * Open a <code>JarFile</code> for the specified <code>File</code>.
     * @param file   component binary bundle
     * @param bVerify true if the jar verifies signatures of individual entries/files
     * @return  <code>JarFile</code> stream open for the file
     */
    private JarFile openJar(java.io.File file, boolean bVerify)
        throws InvalidComponentException
    {
        JarFile jarFile = null;

        try
        {
            // With bVerify true, signatures of signed entries are checked as those entries are
            // read.
            jarFile = new JarFile(file, bVerify);
        }
        catch (java.io.FileNotFoundException fnf)
        {
            throw new InvalidComponentException("Oracle Configuration Manager Software package not found", fnf);
        }
        catch (java.io.IOException io)
        {
            throw new InvalidComponentException("Error reading the JAR file", io);
        }

        return jarFile;
    }

    /**
     * Set the build date of this component
     * @param buildDate <code>String</code> representation of build date/timestamp
     * to use for this component.
     */
    private void setComponentBuildDate(String buildDate)
    { m_strPackageBuildDate = buildDate; }

    /**
     * Set the text description of the component
     * @param description text description of the component
     */
    private void setComponentDescr(String description)
    { m_strPackageDescription = description; }

    /**
     * Set the platform for which this component is being configured
     * @param platform name of platform for which this component is being configured
     */
    private void setComponentPlatform(String platform)
        throws InvalidComponentException
    {
        // Only the first word of os.name and of the platform is compared, case-sensitively. For
        // example, "Windows XP" and "Windows 2000" both reduce to "Windows" and match, but "linux"
        // does not match "Linux". "generic" is accepted in any case. The first word, not the full
        // string, is stored.
        String environmentalPlatform = System.getProperty("os.name");
        int pos = 0;

        if (platform == null)
            throw new InvalidComponentException("Component definition is lacking a platform specification!");

        // The check is > 0, so a string that starts with a space is left whole.
        if ( (pos = environmentalPlatform.indexOf(" ")) > 0 )
        { environmentalPlatform = environmentalPlatform.substring(0, pos); }

        if ((pos = platform.indexOf(" ")) > 0)
        { platform = platform.substring(0, pos); }

        if (! platform.equals(environmentalPlatform))
        {
            if (!platform.equalsIgnoreCase(GENERIC))
            {
                throw new InvalidComponentException("Component detected for " + platform + " on " + environmentalPlatform);
            }

        }

        m_strPlatform = platform;
    }

    /**
    * Set the architecture for this component
    * @param architecture <code>String</code> representation of the architecture
    */
   private void setComponentArchitecture(String architecture)
   {
       m_strArchitecture = architecture;
   }


    /**
     * Set the header for this component
     * @param header textual header to associate with the component
     */
    private void setComponentHeader(String header)
        throws InvalidComponentException
    {
        // Null or blank headers are rejected, and the header is stored trimmed.
        m_strPackageHeader = header;
        if (m_strPackageHeader == null)
        { throw new InvalidComponentException("Missing Component Header"); }

        // Remove surrounding white space
        m_strPackageHeader = m_strPackageHeader.trim();
        if (m_strPackageHeader.length() == 0)
        { throw new InvalidComponentException("Missing Component Header"); }

    }

    /**
     * Set the name for this component
     * @param name name of the component
     */
    private void setComponentName(String name) throws InvalidComponentException
    {
        // The name is stored trimmed, and blank names are rejected. After trimming, "pending"
        // (matched case-sensitively) is a reserved name.
        m_strPackageName = name;

        if (m_strPackageName == null)
            throw new InvalidComponentException("Missing Component Name");

        m_strPackageName = m_strPackageName.trim();

        if (m_strPackageName.length() == 0)
            throw new InvalidComponentException("Missing Component Name");
        
        if (m_strPackageName.equals("pending"))
        	throw new InvalidComponentException("Invalid package - package name pendingis reserved");
    }

    /**
     * Set the version for this component
     * @param version version of this <code>Component</code>
     */
    private void setComponentVersion(String version)
        throws InvalidComponentException
    {
        try
        {
            // The version must contain five dot-separated numbers, such as "10.2.0.4.0". Parse
            // failures are rethrown with the version error as the cause.
            m_packageVersion = ComponentVersion.valueOf(version);
        }
        catch (InvalidComponentVersionException icv)
        {
            throw new InvalidComponentException("Bad Manifest property", icv);
        }
    }

    /**
     * Set/unset the mandatory flag
     * @param strMandatory <b>true</b> to set the flag, <b>false</b> to unset the flag for this file
     */
    private void setMandatoryComponent(String strMandatory)
    { m_bMandatory = Boolean.valueOf(strMandatory); }


   /**
    * Set the filename for this component
    * @param strFilename  <code>String</code> representation of the filename for the component
    */
    private void setComponentFilename(String strFilename)
    {
        m_strFilename = strFilename;
    }
    
    /**
     * Set the checksum for this component
     * @param strChksum checksum for this component
     */
     protected void setChksum(String strChksum)
     {
         chksum = strChksum;
     }

}
