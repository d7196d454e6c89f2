/*
 * Loads a platform native library when the IDE starts and exposes its file, timer, registry,
 * document-opening and directory-watch calls, falling back where the library is absent.
 * initialize() builds the library path from _libDirectory, or the IDE home's ide/lib, and loads it
 * only if that file exists. It then sets isLoaded and installs a FileNativeHelper that forwards
 * file queries to the native methods. Later callers are gated by isLoaded: the timer methods fall
 * back to milliseconds, while getRegistry and openDocument throw. Directory watching starts with
 * startWatcherThread, which stores the one listener that the static notify methods forward to.
 */
package oracle.ide.natives;

import java.io.File;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.natives.registry.Registry;
import oracle.ide.natives.registry.RegistryNotAvailableException;
import oracle.ide.net.FileNativeHelper;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.AddinPolicyUtils;

public class NativeHandler implements Addin
{
    /**
     * The 64-bit name is chosen only when os.arch is exactly "amd64"; any other value, such as
     * "x86_64", gets "idenative".
     */
    private static final String LIBNAME  = "amd64".equals(System.getProperty("os.arch")) ? "idenative64" : "idenative";
    /**
     * Becomes true only after System.load returns without error in initialize.
     */
    private static boolean isLoaded = false;
    /**
     * A positive value is returned as is by getHiPerfFreq; zero makes it ask the native call each
     * time.
     */
    private static long hiPerfFreq = 0;	


    //FileNative
    public static native URLFileSystem.FileInfo[] ls(File f);
    public static native boolean canWrite(File f);
    public static native long lastModified(File f);
    public static native long getLength(File f);

    //HiPerf Timer
    private static native long GetHiPerfTick();
    private static native long GetHiPerfFreq();

    private native void installHandler();
    private native void uninstallHandler();

    //windows admin
    public static native boolean runAsAdmin(String exe, String basedir);

    //open a document    
    private static native void openDocumentImpl(String filename);

    //Read only files
    public static native boolean makeFileWriteable(String filename);

    /**
     * Without the library the tick is in milliseconds, which matches the fallback frequency of
     * 1000: 5000 ticks / 1000 = 5 seconds.
     */
    public static long getHiPerfTick() {
        return isLoaded ? GetHiPerfTick() : System.currentTimeMillis();
    }

    public static long getHiPerfFreq() {
        if (isLoaded) {
            return (hiPerfFreq > 0) ? hiPerfFreq : GetHiPerfFreq();
        } else {
            return 1000;
        }
    }

    public static boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Each call returns a new Registry.
     */
    public static Registry getRegistry() throws RegistryNotAvailableException {
        if (!isLoaded) {
            throw new RegistryNotAvailableException();
        }
        return new Registry();
    }

    /**
     * Without the library this throws UnsupportedOperationException, not the declared
     * OpenDocumentException.
     */
    public static void openDocument(String filename) throws OpenDocumentException    {
        if (!isLoaded) {
            throw new UnsupportedOperationException();
        }
        openDocumentImpl(filename);
    }

    /**
     * Takes effect only if called before initialize, because the path is read only there.
     */
    static void setLibDirectory(String libDirectory) {
        _libDirectory = libDirectory;
    }
        

    private static String _libDirectory = null;
    public void initialize() 
{
        String ideLibDir = oracle.ide.Ide.getOracleHomeDirectory() + "/ide/lib/";
        String libDir = (_libDirectory != null) ? _libDirectory : ideLibDir;

        // The whole directory-plus-name path goes through mapLibraryName, and the mapped path is
        // what gets checked and loaded.
        String sPath = System.mapLibraryName(libDir + LIBNAME);

        try {
            File f = new File( sPath );
            // A missing file returns quietly, leaving isLoaded false and no helper installed.
            if (!f.exists()) {
                return;
            }
            System.load(sPath);
			// Set before the helper is installed, so the helper's isLoaded() already reports true.
			isLoaded = true;			
            FileNativeHelper.setFileNativeHelper(new FileNativeHelper() {
				public boolean isLoaded() {
					return NativeHandler.isLoaded();
				}
				public boolean hasWindowsSymlinkSupport() {
					return true;
				}
                public URLFileSystem.FileInfo[] ls(File f) {
                    return NativeHandler.ls(f);
                }

                public boolean canWrite(File f) {
                    return NativeHandler.canWrite(f);
                }

                public long lastModified(final File f) {
                    return NativeHandler.lastModified(f);
                }

                public long getLength(final File f) {
                    return NativeHandler.getLength(f);
                }
            });
        }
        catch ( UnsatisfiedLinkError ex )
        {
        }
    }

    static native void enterWatcherThread();

    /**
     * Only one listener is allowed: a second call throws IllegalStateException, and the
     * synchronized modifier keeps two concurrent callers from both passing the null check.
     */
    static synchronized void startWatcherThread(WatchListener listener) 
{
        if (_watchListener == null) 
{
            _watchListener = listener;
            Runnable watcherRunnable = new Runnable() 
{
                public void run() {
                    enterWatcherThread();
                }
            };
            // Thread-creation warnings are off only while the Thread is constructed, and the
            // previous setting is restored.
            boolean oldwarn = AddinPolicyUtils.setWarnWhenCreatingThreads(false);
            Thread t = new Thread(watcherRunnable, "Native Directory Watcher");
            AddinPolicyUtils.setWarnWhenCreatingThreads(oldwarn);
            t.setPriority(Thread.MIN_PRIORITY);
            t.start();
        }
        else 
{
            throw new IllegalStateException("watch listener already set");
        }
    }

    static native void stopWatcherThread();

    static native boolean isWatcherThreadRunning();

    /**
     * The returned cookie is passed back to stopDirectoryWatch and appears in the listener
     * callbacks.
     */
    static native int  startDirectoryWatch(String directory, boolean recursive);

    static native void stopDirectoryWatch(String directory, int cookie);

    /**
     * Set once by startWatcherThread; while it is null, the notify methods drop events.
     */
    private static WatchListener _watchListener = null;

    interface WatchListener 
{
        void notifyWatchEvent(int cookie, int action, String filename);

        void notifyWatchEnded(int cookie);
    }

    /**
     * Action codes passed as the action argument of notifyWatchEvent; a rename arrives as a
     * FILE_RENAMED_OLD and FILE_RENAMED_NEW pair.
     */
    static final int FILE_ADDED         = 1;
    static final int FILE_REMOVED       = 2;
    static final int FILE_MODIFIED      = 3;
    static final int FILE_RENAMED_OLD   = 4;
    static final int FILE_RENAMED_NEW   = 5;

    static void notifyWatchEvent(int cookie, int action, String filename) 
{
        if (_watchListener != null) {
            _watchListener.notifyWatchEvent(cookie, action, filename);
        }
    }

    static void notifyWatchEnded(int cookie) 
{
        if (_watchListener != null) {
            _watchListener.notifyWatchEnded(cookie);
        }
    }
}
