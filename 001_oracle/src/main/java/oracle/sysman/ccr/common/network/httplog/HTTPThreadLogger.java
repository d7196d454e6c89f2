/*
 * Collects HTTP request and response log lines from every registered thread into one timestamped
 * file, reaching all logging classes through reflection. init picks one backend: when
 * HTTPClient.Log can be loaded, a PrintWriter over an HTTPFileOutStream is handed to it; otherwise
 * a java.util.logging logger from HttpClientLoggerFactory gets a StreamHandler over such a stream.
 * log() writes through whichever of httpLoger or fileWriter is set. addThread initializes lazily
 * and stores a per-thread context in HTTPLogThreadLocal, removeThread clears it, and stopLogger
 * closes the backend and resets state so the next init opens a new file.
 */
package oracle.sysman.ccr.common.network.httplog;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class allows logging of the Http request/ response per Thread in the same file.
 * It uses HTTPClient's own logging when HTTPClient.Log is available, otherwise java util logging,
 * both accessed through reflection.
 */


public class HTTPThreadLogger {

	private static HTTPFileOutStream httpFileOS;
	/**
	 * Set only by initUtilLog; log() tries it before fileWriter, so when it is null the
	 * PrintWriter from initFileLog is used.
	 */
	private static Object httpLoger = null;
	private static Object streamHandler = null;
	private static PrintWriter fileWriter = null;
	
	//make sure util's log is sets only once
	private static boolean isInitiated = false;

	private static final int UTIL_LOGGER = 1;
	private static final int CUSTOM_LOGGER = 2;

	/**
	 * Set by init from getLoggerType; addThread uses it only to pick the banner text.
	 */
	private static int loggerType;

	private static Class c_log;
	private static Class c_logger;
	private static Class c_handlr;

	private static String logDir = null;
	private static SimpleDateFormat sdf = new SimpleDateFormat(
			"ddMMMyyyy_HHmmssSSS");
	/**
	 * Recomputed by every init with a fresh timestamp, so each init writes a new file; with a log
	 * directory the name is prefixed by that directory and File.separator.
	 */
	private static String logFile = "HTTPLog_" + sdf.format(new Date()) + ".log";

	
	
	public static void main(String[] args){
		HTTPThreadLogger.addThread();
	}
	
	/**
	 * Messages go out at FINE level; any failure is swallowed, and with no backend set the message
	 * is dropped.
	 */
	public static void log(String str){
		if(httpLoger!=null){
			try{
				invoke(c_logger, "fine", new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))}, httpLoger, new Object[]{str});
			}catch(Exception ex){}
		}else if(fileWriter!=null){
			try{fileWriter.write(str+"\n");fileWriter.flush();}catch(Exception ex){
			}
		}
	}
	
	/**
	 * The first call runs init with the stored logDir, which is null unless init was called
	 * before, so the file is then created in the working directory.
	 */
	public static void addThread(){
		if(!isInitiated){
			init(logDir);
		}
		HTTPLogThreadLocal.Context _ctx = new HTTPLogThreadLocal.Context();
		_ctx.setLogAllowed(true);
		_ctx.setName(Thread.currentThread().getName());
		
		HTTPLogThreadLocal.set(_ctx);
		if(isInitiated){
			if(loggerType == CUSTOM_LOGGER){
				log("***************************************************************************");
				log("Logger started for the thread "+Thread.currentThread()+" using Custom logging");
				log("***************************************************************************");
			}else{
				log("***************************************************************************");
				log("Logger started for this thread "+Thread.currentThread()+" using java Util logging");
				log("***************************************************************************");
			}
		}
	}
	

	/**
	 * The banner is written before the context is cleared; calls made before init or after
	 * stopLogger do nothing.
	 */
	public static void removeThread(){
		if(isInitiated ){
			log("***************************************************************************");
			log("Logger removed for the thread "+Thread.currentThread());
			log("***************************************************************************");
			HTTPLogThreadLocal.set(null);
		}
	}
	
	/**
	 * The handler is detached before it is closed, so the logger no longer holds it; the finally
	 * block resets all state even if a step throws.
	 */
	public synchronized static void stopLogger() {
		try{
	        if(httpLoger!=null && streamHandler!=null)
	             invoke(c_logger, "removeHandler", new Class[]{c_handlr}, httpLoger, new Object[]{streamHandler});
	        if(streamHandler!=null)
	             invoke(c_handlr, "close", new Class[]{}, streamHandler, new Object[]{});
	        if (fileWriter != null) {
	            fileWriter.flush();
				fileWriter.close();
	        }
		}catch(Exception ex){
		}finally{
			httpFileOS = null;
			httpLoger = null;
			streamHandler = null;
			fileWriter = null;
			isInitiated = false;
		}
	}
	
	public synchronized static void init(String _logDir){
		HTTPThreadLogger.logDir = _logDir;
		logFile = "HTTPLog_" + sdf.format(new Date()) + ".log";
		// Errors creating the directory are ignored and the file name is still prefixed with it.
		if(HTTPThreadLogger.logDir != null){
			try{
				File f = new File(HTTPThreadLogger.logDir);
				if(!f.exists()){
					f.mkdirs();
				}
				logFile = HTTPThreadLogger.logDir+File.separator+logFile;
			}catch(Exception ex){}
		}
		// Both branches mark the logger initiated even when backend setup failed silently, so init
		// is not retried by addThread.
		loggerType = getLoggerType();
		if(loggerType == CUSTOM_LOGGER){
			initFileLog();
			isInitiated = true;
		}else{
			initUtilLog();
			isInitiated = true;
		}
	}
	
	private static void initFileLog() {
		try{
			fileWriter = new PrintWriter(new HTTPFileOutStream(logFile));
			c_log = getClass("HTTPClient.Log");
			// setLogWriter is called with c_log as the receiver; for a static method Method.invoke
			// ignores the receiver.
			invoke(c_log, "setLogWriter", new Class[]{writerClass!=null?writerClass:(writerClass=loadClass("java.io.Writer")), boolean.class},c_log, new Object[]{fileWriter, new Boolean(true)});
			invoke(c_log, "setLogging", new Class[]{int.class, boolean.class},c_log, new Object[]{new Integer(-1), new Boolean(true)});
		}catch(Exception ex){
		}
	}
	
	private static void initUtilLog(){
		try{			
			Class _cls_str = stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"));
			c_logger = getClass("java.util.logging.Logger");
			c_handlr = getClass("java.util.logging.Handler");
			Class c_lvl = getClass("java.util.logging.Level");
			
			Class c_http = getClass("HTTPClient.HttpClientLoggerFactory");
			Class c_file_handler = getClass("java.util.logging.FileHandler");
			Class c_str_handler = getClass("java.util.logging.StreamHandler");
			Class c_frmt = getClass("java.util.logging.Formatter");
			Class c_simple_frmt = getClass("java.util.logging.SimpleFormatter");
			
			Object _l_obj = getClassField(c_lvl, "ALL");
			Object httpObj = createObject(c_http, new Class[]{}, new Object[]{});
			Object logger = invoke(c_http, "getLogger",new Class[]{},httpObj, new Object[]{});
			
			Object logFormatter = createObject(c_simple_frmt, new Class[]{}, new Object[]{});
			httpFileOS = new HTTPFileOutStream(logFile);
			streamHandler = createObject(c_str_handler, new Class[]{outputStreamClass==null?(outputStreamClass=loadClass("java.io.OutputStream")):outputStreamClass, c_frmt}, new Object[]{httpFileOS,logFormatter}); 
			if (logger != null) {
		        invoke(c_logger, "setLevel", new Class[]{c_lvl}, logger, new Object[]{_l_obj});
		        // getMethod on FileHandler returns Handler's inherited setLevel and setFormatter,
		        // so these Methods can be invoked on the StreamHandler instance.
		        invoke(c_file_handler, "setLevel", new Class[]{c_lvl}, streamHandler, new Object[]{_l_obj});
		        invoke(c_file_handler, "setFormatter", new Class[]{c_frmt}, streamHandler, new Object[]{logFormatter});
		        invoke(c_logger, "addHandler", new Class[]{c_handlr}, logger, new Object[]{streamHandler});
		        invoke(c_logger, "fine", new Class[]{_cls_str}, logger, new Object[]{"Test Message..."});
		    }
			
			// Assigned even when getLogger returned null, in which case log() falls back to
			// fileWriter, which is null in this mode.
			httpLoger = logger;
		}catch(Exception ex){
		}
	}
	
	
	
	/**
	 * Returns CUSTOM_LOGGER exactly when HTTPClient.Log can be loaded, and UTIL_LOGGER otherwise.
	 */
	private static int getLoggerType(){
		int type = UTIL_LOGGER;
		try{
			getClass("HTTPClient.Log");
			type = CUSTOM_LOGGER;
		}catch(Exception ex){
		}
		return type;
	}
	
	private static Class getClass(String clsName) throws Exception{
		Object cls = null;
		cls = Class.forName(clsName);
		return (Class)cls;
	}
	
	private static Object createObject(Class clz, Class[] classTypes, Object[] classArgs) throws Exception{
		Object obj = null;
		obj = clz.getDeclaredConstructor(classTypes).newInstance(classArgs);
		return obj;
	}
	
	private static Object getClassField(Class clz, String fldName) throws Exception{
		Object fld = null;
		Field fObj = clz.getDeclaredField(fldName);
		fObj.setAccessible(true);
		// The argument to get is ignored for a static field such as Level.ALL.
		fld = fObj.get(clz);
		return fld;
	}
	
	/**
	 * getMethod finds public methods only, including inherited ones; pass the Class or null as cls
	 * for static methods.
	 */
	private static Object invoke(Class clz, String mtdName, Class[] classTypes, Object cls, Object[] args) throws Exception{
		Object obj =  null;
		Method mtd = clz.getMethod(mtdName, classTypes);
		obj = mtd.invoke(cls, args);
		return obj;
	}

	/**
	 * Wrapper method for Class.forName
	 * 
	 * @param c - class name to load
	 * @return - Loaded class
	 */
	static Class loadClass(String c) {
		// The checked exception becomes an Error, which the catch (Exception) blocks in this class
		// do not catch.
		try {
			return Class.forName(c);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * These Class caches are filled on first use by the ternary expressions in log, initFileLog
	 * and initUtilLog.
	 */
	static Class stringClass;
	
	static Class writerClass;
	static Class outputStreamClass;

}
