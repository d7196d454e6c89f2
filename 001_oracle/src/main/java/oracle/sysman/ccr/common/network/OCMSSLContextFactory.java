package oracle.sysman.ccr.common.network;

import oracle.sysman.ccr.common.logging.Logger;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

public class OCMSSLContextFactory
{
	/**
	 * Logger instance for this class
	 */
	private static Logger s_logger = Logger.getInstance(OCMSSLContextFactory.class);

	private static final int OCMSSLContextSUN = 1;
	private static final int OCMSSLContextAIX = 2;
	
    /**
     * Returns a new context on each call. Any type other than AIX, including an unknown one, gives
     * the SUN context.
     */
    public static OCMSSLContext getOCMSSLContext()
    {
        OCMSSLContext context = null;
        switch (getOCMSSLContextType())
        {
            case OCMSSLContextAIX:
                 context = new OCMSSLContextAIX();
                 break;
            case OCMSSLContextSUN:
            default:
                context = new OCMSSLContextSUN();
        }
        
        return context;
    }
    
    /**
     * Returns the root of this class's loader chain, or null when this class was itself loaded by
     * the bootstrap loader.
     */
    private static ClassLoader getBootClassLoader()
    {
    	ClassLoader b_cl = OCMSSLContextFactory.class.getClassLoader();
    	
    	if (b_cl == null)
    	{
    		return null;
    	}

    	// walk up to the topmost parent loader
    	ClassLoader bcl = b_cl;
    	while (bcl.getParent() != null)
    	{
    		bcl = bcl.getParent();
    	}

    	return bcl;
    }
    
    /**
     * Decides between the two contexts from system properties. The IBM-specific checks run only on
     * AIX, a ppc/ppc64/s390/s390x arch or an IBM vendor; everything else gets SUN.
     */
    private static int getOCMSSLContextType()
    {
        int context = OCMSSLContextSUN;

        String osName = System.getProperty("os.name");
        String osArch = System.getProperty("os.arch");
        String javaVersion = System.getProperty("java.version");
        String javaVendor = System.getProperty("java.vendor");
        
        try 
        {
            // - re_jdk56789 recognizes jdk 1.5 to 1.9 or 2+
            // - re_jdk789 recognizes jdk 1.7 to 1.9 or 2+
            // - re_arch recognizes PowerPC and s390 architectures
            RE re_jdk56789 = new RE("(^1\\.[56789].*$)|(^[2-9].*$)|(^[1-9][0-9].*$)");
            // Example: "1.6.0_45" matches re_jdk56789 but not re_jdk789; "1.4.2" matches neither
            // and keeps SUN.
            RE re_jdk789 = new RE("(^1\\.[789].*$)|(^[2-9].*$)|(^[1-9][0-9].*$)");
            RE re_arch = new RE("(^ppc$)|(^ppc64$)|(^s390$)|(^s390x$)");
            
            // if the os.name != AIX 
            //  and the arch does not match re_arch
            //  and the vendor != IBM
            //  use the SUN context
            if ((!"AIX".equals(osName))
     		  	&& ((osArch == null) || (!re_arch.match(osArch)))
     	      	&& (!"IBM Corporation".equals(javaVendor)) )
            {
                return context;
            }
            // if the java version is 1.5 or later
    	    if (re_jdk56789.match(javaVersion))
     		{
                //if the java version is at least 1.7.*
    		    if (re_jdk789.match(javaVersion))
     			{
                    // use the AIX (IBM) context
    		        return OCMSSLContextAIX;
     			}

                // on 1.5 and 1.6 keep the SUN context if com.sun.net.ssl.internal.ssl.Provider
                // can be loaded, through the boot class loader when there is one
    		    ClassLoader b_cl = getBootClassLoader();
    		    try
    		    {
                     // With no loader to pass, forName uses this class's own loader.
                     if (b_cl == null)
                     {
                         Class.forName("com.sun.net.ssl.internal.ssl.Provider");
                         return context;  
                     }

    			    // false: only checks that the class exists, without running its static
    			    // initializers.
    			    Class.forName("com.sun.net.ssl.internal.ssl.Provider",false, b_cl);
    			    return context;
    		    }
    		    catch (ClassNotFoundException e)
    		    {
                    s_logger.debug("com.sun.net.ssl.internal.ssl.Provider class cant be loaded and jdk is ["+javaVersion+"] greater than 1.4; switching to SSL AIX (IBM) Context");
    			    s_logger.debug("Found os.name=" + osName + " os.arch="+osArch+" java.vendor=" + javaVendor);
    			    return OCMSSLContextAIX;
    		    }
     		}			
        }
        catch (RESyntaxException e) 
        {
             // A bad pattern leaves the default SUN context.
             s_logger.debug("Could not initialize RE in Endpoint static block:" + e.getMessage());
        }               

        return context;
    }
}
