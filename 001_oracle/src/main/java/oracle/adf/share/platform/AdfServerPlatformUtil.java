package oracle.adf.share.platform;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.NoSuchAlgorithmException;
import java.security.PrivilegedAction;
import java.util.ResourceBundle;

import oracle.adf.share.platform.resources.ADFPlatformMessageBundle;
import oracle.adfinternal.share.util.GetPropertyAction;

/**
 * Static environment probes and a checksum helper. Unlike AdfServerPlatformSupport, system
 * properties are read through a privileged block when a SecurityManager is set.
 */
public class AdfServerPlatformUtil
{
    public static boolean isWebLogic()
    {
        return internalGetSystemProperty("weblogic.Name") != null;
    }

    public static boolean isWebSphere()
    {
        return (internalGetSystemProperty("was.install.root") != null || 
                internalGetSystemProperty("server.root") != null);
    }

    public static boolean isWebSphereND()
    {
        if (isWebSphere()) {
            try {
                Class<?> clazz=Class.forName("oracle.jrf.was.WasServerPlatformSupport");
                Method method = clazz.getMethod("isND");
                return (Boolean) method.invoke(null);
            }  catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    public static boolean isWebSphereAS()
    {
        if (isWebSphere()){
        try
        {
            return !isWebSphereND();
        }  catch (Throwable e)
        {
            return false;
        }
        } 
        return false;
    }

    public static boolean isJBoss()
    {
        return internalGetSystemProperty("jboss.home.dir") != null;
    }

    public static boolean isJEE()
    {
        boolean isjee = false;
        isjee = isWebLogic() || isWebSphere() || isTomcat() || isJBoss() || isGlassFish();
        return isjee;
    }

    public static boolean isGlassFish()
    {
        return internalGetSystemProperty("glassfish.version") != null;
    }

    public static boolean isTomcat()
    {
        return (internalGetSystemProperty("catalina.home") != null     || internalGetSystemProperty("catalina.base") !=null) &&
               internalGetSystemProperty("glassfish.version") == null;
    }


    /**
     * On each ClassNotFoundException, walks up one parent loader. A null loader ends the walk and
     * returns null. A found class is initialized. Exceptions other than ClassNotFoundException
     * propagate.
     */
    private static Class loadOracleChecksum(ClassLoader cl) throws Exception {
        Class clazz=null;
        try{
            if (cl==null)
                return clazz;
            clazz = Class.forName("oracle.security.misc.Checksum",true,cl);
            return clazz;
        }  catch (ClassNotFoundException e) {
            clazz=loadOracleChecksum(cl.getParent());
            return clazz;
        }
    }    

    /**
     * return the checksum for the data using the algorithm given 
     * 
     * @param data to get checksum for
     * @param algorithm to get checksum, like MD5, SHA, MD2 or MD4
     * @return byte array of checksum
     */
    public static byte[] getCheckSum(String algorithm,byte[] data)throws Exception {

      // Null data returns an empty array before the algorithm is even examined.
      if (data == null){
        return new byte[0];
      }

      // Null defaults to MD5. Names are compared after upper-casing, so "sha" selects SHA.
      if (algorithm == null) algorithm = "MD5";

      // A null context loader leads to a null class here, and so to an empty result.
      Class clazz = loadOracleChecksum(getThreadContextClassLoader());

      // Do not support checksum if Oracle checksum can not be loaded
      if ( clazz == null)
      {
        // This check comes before the algorithm check, so an unknown algorithm name returns an
        // empty array instead of throwing when the class is absent.
        return new byte[0];
      }
      Method checkSumMethod = null;

      if (algorithm.toUpperCase().equals("MD5"))
        {
          // The checksum methods are static and are invoked with a null target. Lookup and
          // invocation failures propagate as the declared Exception.
          checkSumMethod = clazz.getMethod("MD5", new Class[] { byte[].class, byte[].class });
          if (checkSumMethod != null){
            return (byte[])checkSumMethod.invoke(null,data,null); 
          }  
        }
        else if (algorithm.toUpperCase().equals("SHA"))
        {
          checkSumMethod = clazz.getMethod("SHA", new Class[] { byte[].class, byte[].class });
          if (checkSumMethod != null){
            return (byte[])checkSumMethod.invoke(null,data,null); 
          } 
        }
        else if (algorithm.toUpperCase().equals("MD2"))
        {
          // MD2 and MD4 take a third array argument. As with MD5 and SHA, every argument after the
          // data is passed as null.
          checkSumMethod = clazz.getMethod("MD2", new Class[] { byte[].class, byte[].class, byte[].class });
          if (checkSumMethod != null) {
            return (byte[])checkSumMethod.invoke(null,data,null, null); 
          }
        }
        else if (algorithm.toUpperCase().equals("MD4"))
        {
          checkSumMethod = clazz.getMethod("MD4", new Class[] { byte[].class, byte[].class, byte[].class });
          if (checkSumMethod != null) {
          return (byte[])checkSumMethod.invoke(null,data,null, null);
          } 
        }
        else {
            ResourceBundle platformRes =
                ResourceBundle.getBundle(ADFPlatformMessageBundle.class.getName());
            throw new NoSuchAlgorithmException(algorithm + " " + platformRes.getString("CHECKSUM_ALGORITHM_NOT_SUPPORTED"));
        }
        return new byte[0];
    }

    /**
     * Get a system property in a privileged code block.
     */     
    public static String getSystemProperty(final String name) {
      // Runs privileged whether or not a SecurityManager is set.
      return (String)
        AccessController.doPrivileged(new PrivilegedAction()
            {
 
              public Object run() {
                return System.getProperty(name);
              }
            });
    }

    /**
     * Set a system property in a privileged code block.
     */     
    public static String setSystemProperty(final String name,final String value) {
      return (String)
        AccessController.doPrivileged(new PrivilegedAction()
            {
 
              public Object run() {
                // Returns the previous value, or null if the property was unset.
                return System.setProperty(name, value);
              }
            });
    }
    
    /**
     * Clear a system property in a privileged code block.
     */     
    public static String clearSystemProperty(final String name) {
      return (String)
        AccessController.doPrivileged(new PrivilegedAction()
            {
 
              public Object run() {
                return System.clearProperty(name);
              }
            });
    }

    
    /**
     * Return a System property value. If there is a SecurityManager
     * set, we call getSystemProperty in a privileged code block.
     * @param propertyName  - the property we read
     * @return the value of a property, null if property read fails
     */
    private static final String internalGetSystemProperty(String propertyName) {
        // Direct read when no SecurityManager is set; otherwise the read goes through
        // GetPropertyAction in a privileged block.
        if (System.getSecurityManager()==null)
            return System.getProperty(propertyName);
        return AccessController.doPrivileged(new GetPropertyAction(propertyName));
    }

    /**
     * Return the Current Thread context ClassLoader. If there is a
     * SecurityManager set, we call getThreadContextClassLoader in a
     * privileged code block.
     * @return the context classloader of this thread
     */
    private static final ClassLoader getThreadContextClassLoader() {
        if (System.getSecurityManager()==null)
            return Thread.currentThread().getContextClassLoader();
        return (ClassLoader)AccessController.doPrivileged(new PrivilegedAction(){
            public ClassLoader run(){
                return Thread.currentThread().getContextClassLoader();
            }
        });
    }
    

}
