/*
 * Boots the IDE by building a PolicyClassLoader named "ide-global", whose parent is the loader
 * registered as "main", and then running oracle.ideimpl.Main through it by reflection. The loader
 * is filled with code sources and native library paths taken from ide/macros/ide-boot.properties,
 * system properties and environment variables. createExtensionManagerLoader sets the order: load
 * the properties, create the loader, run any pending deferred update installer with that loader as
 * parent, add IDE libraries, JDK jars and native paths, register the loader as the system class
 * loader, and optionally replace the main loader's search policy. Many relative paths resolve
 * against the shared ORACLE_HOME, and every class path entry goes through addCodeSource.
 */
package oracle.ide.boot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.classloader.ClassLoaderQuery;
import oracle.classloader.ConfigurationOrigin;
import oracle.classloader.PolicyClassLoader;
import oracle.classloader.SearchPolicy;
import oracle.classloader.SearchSequence;
import oracle.classloader.util.ClassloadingUtilities;
import oracle.classloader.util.FileUtils;
import oracle.classloader.util.VersionNumber;

/**
 * Holds only static members; main is the entry point, and every other method is reached from it
 * through callMain or createExtensionManagerLoader.
 */
final class PCLMain {
  /**
   * This property is read in two places: its value is added as one extra code source, and its mere
   * presence makes built module scanning use classes-instrumented instead of classes.
   */
  private static final String INSTRUMENTED_CLASSPATH_PROPERTY_NAME = "ide.extension.extra.classpath";
  /**
   * Resolved once at class initialization, so the oracle.home system property must be set; new
   * File(null) throws NullPointerException, which would fail class initialization.
   */
  private static final File ORACLE_HOME = new File(System.getProperty("oracle.home"));
    private static final String DEFERRED_UPDATE_MAIN_CLASS =
    "oracle.ideimpl.webupdate.DeferredUpdater";

  public static void main(String[] args) throws Exception {

    // The loader must be fully populated before callMain, because oracle.ideimpl.Main is resolved
    // only through it.
    ClassLoader pcl = createExtensionManagerLoader();
    // from here on out, all classes are loaded through the policy extension loader
    callMain(pcl, args);
  }


    // Loads and invokes oracle.ideimpl.Main reflectively through the given loader
    private static void callMain(ClassLoader pcl, String[] args) throws Exception {
        // initialize is false, so static initialization of the main class is deferred until the
        // invoke below, after the context class loader has been set.
        Class mainClass = Class.forName("oracle.ideimpl.Main", false, pcl);
        Method mainMethod =
            mainClass.getDeclaredMethod("main", new Class[] { String[].class });
        // Set before invoking, so IDE code that consults the thread context loader finds the
        // extension loader; this also replaces the context loader that installUpdates may have
        // left behind.
        Thread.currentThread().setContextClassLoader(pcl);
        // main is static, so the receiver is null; args is wrapped in an Object array so it
        // arrives as the single String[] parameter instead of being spread as varargs.
        mainMethod.invoke(null, new Object[] { args });
    }

  /**
   * Rebuilds the given loader's search order with an extra step between the shared library check
   * and the local lookup, then installs it by reflection; it is called only when
   * oracle.ide.prune.appclasspath is "true".
   */
  private static void truncateAppClassLoaderDelegate(PolicyClassLoader pcl) {
    // The interceptor receives the loader that defined PolicyClassLoader itself, together with the
    // package names added below.
    InterceptingBeforeDelegatingSearchPolicy interceptor = new InterceptingBeforeDelegatingSearchPolicy("interceptBootClasses", PolicyClassLoader.class.getClassLoader());
    SearchSequence sequence =
        new SearchSequence("filteringToApp",
                           new SearchPolicy[] { SearchPolicy.FIND_LOADED_CLASS,
                                                SearchPolicy.ASK_PARENT,
                                                SearchPolicy.CHECK_SHARED_LIBRARIES,
                                                interceptor, //NOTE this is an additional search policy
                                                SearchPolicy.FIND_LOCAL,
                                                });
    //add packages from this package and below as packages which will delegate to app classloader
    interceptor.addPackagesToDelegate(Arrays.asList("oracle.ide.boot", "oracle.classloader"));
    // Optional comma-separated list; entries are split but not trimmed, so "a,b" yields a and b,
    // while "a, b" yields a and " b".
    String earlyCLPackages = System.getProperty("oracle.ide.early.classload.packages", null);
    if (earlyCLPackages != null) {
      interceptor.addPackagesToDelegate(Arrays.asList(earlyCLPackages.split(",")));
    }
    try {
      // searchPolicy is a private field of PolicyClassLoader, so it is opened with setAccessible
      // and overwritten; if the lookup or the assignment throws, the trace is printed and the
      // loader keeps its previous policy.
      Field f = PolicyClassLoader.class.getDeclaredField("searchPolicy");
      f.setAccessible(true);
      f.set(pcl, sequence);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


    private static ClassLoader createExtensionManagerLoader() throws IOException {
        // ide-boot.properties supplies the comma-separated ide.cfu.class.path and
        // ide.boot.class.path lists, whose entries getStaticPath resolves relative to this macros
        // directory.
        File macroDirectory = new File(ORACLE_HOME, "ide/macros");
        File macroFile = new File(macroDirectory, "ide-boot.properties");
        Properties properties = new Properties();
        Reader reader = null;
        try {
            // A missing or unreadable file aborts startup with an IOException that names the file.
            reader = new FileReader(macroFile);
            properties.load(reader);
        } catch (IOException e) {
            throw new IOException("exception loading " + macroFile, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                    /* ignore */
                }
            }
        }

        // Create the PCL for the extension manager.
        PolicyClassLoader mainLoader =
            ClassLoaderQuery.findLoader("main");
        // The new loader is named "ide-global" and has the "main" loader as its parent; the same
        // name is used below to register it as the system class loader, so the two strings must
        // match.
        PolicyClassLoader extensionLoader =
            new PolicyClassLoader("ide-global", new VersionNumber("11.1.1.0.0"), mainLoader,
                                  new ConfigurationOrigin(IdeConfigurationTypes.IDE_GLOBAL_LOADER, 
                                                          ""), 
                                  IdeConfigurationPolicies.EXTENSION_LOADER_POLICY);
    // Runs before this class adds any code source to the new loader, so the installer is loaded
    // from its own temporary jar copies with that loader as parent.
    checkForDeferredUpdates(extensionLoader,
                            macroDirectory,
                            properties.getProperty("ide.cfu.class.path"));
        // Add ide libraries
        addIdeLibs(extensionLoader, macroDirectory,
                   properties.getProperty("ide.boot.class.path"));
        
        // add JDK libraries
        addJdkLibs(extensionLoader);

        // Native search paths are added after all class path entries; each native step prints its
        // own failures and does not stop startup.
        addIdeNativeLibs(extensionLoader);

        ClassloadingUtilities.setSystemClassLoader("ide-global");
        // Both checks together mean pruning runs only when the property equals "true" exactly;
        // "TRUE" or "yes" leave the main loader's search policy untouched.
        if (System.getProperty("oracle.ide.prune.appclasspath") != null && 
            Boolean.TRUE.toString().equals(System.getProperty("oracle.ide.prune.appclasspath")))
          truncateAppClassLoaderDelegate(mainLoader);

        return extensionLoader;
    }


  /**
   * Splits a comma-separated list into files under macroDirectory, dropping a leading "file:" and
   * skipping blank entries. For "file:a.jar, b.jar" the first pass strips the prefix (start 5),
   * finds the comma at 10 and yields a.jar; the second pass runs from 11 to the end and yields
   * b.jar after trimming.
   */
  private static List<File> getStaticPath(String paths,
                                          File macroDirectory) {
      List<File> files = new ArrayList<File>();
      int start = 0;
      int limit = paths.length();

      // Using <= lets one last pass run after a trailing comma; that pass reads an empty
      // substring, which the length check discards.
      while (start <= limit) {
          // The prefix is only stripped when it begins at the entry's first character, before any
          // trimming takes place.
          if (paths.regionMatches(start, "file:", 0, "file:".length())) {
              start += "file:".length();
          }
          int end = paths.indexOf(',', start);
          if (end < 0) {
              end = limit;
          }
          String path = paths.substring(start, end).trim();
          if (path.length() > 0) {
              files.add(new File(macroDirectory, path));
          }
          start = end + 1;
      }
      return files;
  }

    /**
     * In debug builds a directory first gets a packages.txt if it has none; an IOException from
     * the loader is rethrown as an unchecked AssertionError, which aborts the startup sequence.
     */
    private static void addCodeSource(PolicyClassLoader loader, 
                                      ConfigurationOrigin origin, 
                                      File entry) {
        if ( PCLMain.isDebugBuild() ) {
            if ( entry.isDirectory() )
                generatePackagesTxtIfMissing(entry);
        }
        try {
            loader.addCodeSource(entry, origin);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Adds tools.jar and dt.jar from the lib directory one level above java.home, without checking
     * that they exist; for java.home /jdk/jre this gives /jdk/lib/tools.jar.
     */
    private static void addJdkLibs(PolicyClassLoader loader) {
        String javaHome = System.getProperty("java.home");
        ConfigurationOrigin origin =
            new ConfigurationOrigin(IdeConfigurationTypes.JDK, javaHome);
        addCodeSource(loader, origin, new File(javaHome, "../lib/tools.jar"));
        addCodeSource(loader, origin, new File(javaHome, "../lib/dt.jar"));
    }

    /**
     * The call order sets the order in which the groups are registered: hot classes, built module
     * output, patches, boot entries from the properties file, launcher entries, then the extra
     * classpath.
     */
    private static void addIdeLibs(PolicyClassLoader loader, File macroDirectory, String bootClassPath) {
        addDTHotClasses(loader);
        addModularBuildClasses(loader);
        addPatchesDirectories(loader);
        addIdeBootClasses(loader, macroDirectory, bootClassPath);
        addCustomLauncherClasses(loader);
        addExtensionsExtraClasspath(loader, System.getProperty(INSTRUMENTED_CLASSPATH_PROPERTY_NAME));
    }


    /**
     * The whole property value is treated as one file, added without an existence check and
     * labelled as modular build output.
     */
    private static void addExtensionsExtraClasspath(PolicyClassLoader loader,
                                                    String extraClasspathJars) {
        if (extraClasspathJars != null) {
            File f = new File(extraClasspathJars);
            ConfigurationOrigin o =
                new ConfigurationOrigin(IdeConfigurationTypes.MODULAR_BUILD_OUTPUT,
                                        "emma");
            addCodeSource(loader, o, f);
        }
    }

    /**
     * initial.classpath holds paths separated by StringTokenizer's default whitespace delimiters,
     * each resolved against ORACLE_HOME; missing entries are skipped and existing ones are
     * canonicalized before being added.
     */
    private static void addCustomLauncherClasses(PolicyClassLoader loader) {
        String ideJarsStr = System.getProperty("initial.classpath");
        if (ideJarsStr != null) {
            ConfigurationOrigin origin =
                new ConfigurationOrigin(IdeConfigurationTypes.SYSTEM_PROPERTY,
                                        "initial.classpath");
            StringTokenizer st = new StringTokenizer(ideJarsStr);
            while (st.hasMoreTokens()) {
                String itemRelPath = st.nextToken();
                File file = new File(ORACLE_HOME, itemRelPath);
                if (file.exists()) {
                    file = FileUtils.getCanonicalFile(file);
                    addCodeSource(loader, origin, file);
                }
            }
        }
    }

    /**
     * Unlike launcher entries, boot entries are added even when missing: only existing files are
     * canonicalized, and a missing one is passed on under its uncanonical path.
     */
    private static void addIdeBootClasses(PolicyClassLoader loader, File macroDirectory, String bootClassPath) {
        ConfigurationOrigin boot =
            new ConfigurationOrigin(IdeConfigurationTypes.HARDCODED_BOOT_ENTRY,
                                    "oracle.ide.boot.PCLMain.BOOT_ENTRIES");
        for (File file : getStaticPath(bootClassPath, macroDirectory)) {
            if (file.exists())
                file = FileUtils.getCanonicalFile(file);
            addCodeSource(loader, boot, file);
        }
    }

    /**
     * Adds jar files found in -Dide.patches.dir to the extensionloader PCL.
     * The system property supports one dir, and also multiple dirs
     * separated by commas.
     *
     * @param loader the class loader for ide/global
     */
    private static void addPatchesDirectories(PolicyClassLoader loader) {
    // Without a comma, the whole value, which may be null, is treated as one directory; with
    // commas, "p1,p2" becomes p1 and p2, untrimmed, each resolved against ORACLE_HOME in
    // addPatchClasses.
    String patchesDirPaths = System.getProperty("ide.patches.dir");
    if (patchesDirPaths != null && patchesDirPaths.contains(",")) {
      for (String patchDirPath : patchesDirPaths.split(",")) {
        addPatchClasses(loader, patchDirPath);
      }
    } else
      addPatchClasses(loader, patchesDirPaths);
  }

  /**
   * A null path, or one that is not a directory, adds nothing; otherwise each file whose path ends
   * in .jar or .zip (case-sensitive) is added in the order listFiles returns.
   */
  private static void addPatchClasses(PolicyClassLoader loader, String patchesDirPath) {
    if (patchesDirPath != null) {
      File patchesDir = new File(ORACLE_HOME, patchesDirPath);
      if (patchesDir.isDirectory()) {
        ConfigurationOrigin origin =
          new ConfigurationOrigin(IdeConfigurationTypes.SYSTEM_PROPERTY, "ide.patches.dir");
        File[] patchJars = patchesDir.listFiles();
        for (File patchJar : patchJars) {
          String patchJarPath = patchJar.getPath();
          if (patchJarPath.endsWith(".jar") ||
                patchJarPath.endsWith(".zip"))
            addCodeSource(loader, origin, patchJar);
        }
      }
    }
  }
    /**
     * Adds classes output directories for all modules as entries in the
     * ide/extensions classpath.
     * @param loader
     */
    private static void addModularBuildClasses(PolicyClassLoader loader) {
        // No need to scan directories unless this is a debug build.
        if (!PCLMain.isDebugBuild())
            return;
        // Skip scanning module directories entirely if they're excluded.
        if (Boolean.getBoolean("ide.exclude.built.classes"))
            return;

        // Prefers a built directory beside ORACLE_HOME and falls back to one inside it; if neither
        // exists, nothing is scanned and no timing line is printed.
        File builtDir = new File(ORACLE_HOME, "../built");
        if (!builtDir.isDirectory())
            builtDir = new File(ORACLE_HOME, "built");
        if (builtDir.isDirectory()) {
            File[] moduleDirs = builtDir.listFiles();
            if (moduleDirs == null)
                return;
            ConfigurationOrigin builtClasses =
                new ConfigurationOrigin(IdeConfigurationTypes.MODULAR_BUILD_OUTPUT,
                                        builtDir.getPath());
            long start = System.currentTimeMillis();
            HashSet<String> included = null;
            // If -Dide.include.built.classes=... is used, parse the
            // comma-delimited list of modules.
            String property = System.getProperty("ide.include.built.classes");
            // Names must match module directory names exactly, since the split entries are not
            // trimmed.
            if (property != null)
                included = new HashSet<String>(Arrays.asList(property.split(",")));
            int added = 0;
            boolean useInstrumented = System.getProperty(INSTRUMENTED_CLASSPATH_PROPERTY_NAME) != null;
            // Sorting by path makes the order in which module class directories are added
            // independent of the order listFiles returns.
            Arrays.sort(moduleDirs);
            for (File moduleDir : moduleDirs) {
                // If -Dide.include.built.classes is specified, only those
                // modules at included are considered.  The module must be
                // a directory.
                if (included == null ||
                    included.contains(moduleDir.getName()) &&
                    moduleDir.isDirectory()) {
                    // No .ignore-built-classes file means that a module can
                    // be added.
                    File classesIgnoreFile1 =
                        new File(moduleDir, ".ignore-built-classes");
                    // A .ignore-built-classes marker excludes the module entirely, including from
                    // isolated registration.
                    if (!classesIgnoreFile1.exists()) {

                        // Modules with isolated.txt are registered as isolated extensions instead
                        File classesIgnoreFile2 =
                            new File(moduleDir, "isolated.txt");
                        // A module with isolated.txt is handed to
                        // IsolatedExtensionsModuleOutputProcessor rather than added to this
                        // loader, so it is never counted in added.
                        if (!classesIgnoreFile2.exists()) {
                            if (addClassesDirectory(moduleDir,
                                                    useInstrumented ?
                                                    "classes-instrumented" :
                                                    "classes", builtClasses,
                                                     loader))
                                ++added;
                        } else
                            IsolatedExtensionsModuleOutputProcessor.readAndRegisterIsolatedExtension(classesIgnoreFile2);
                    }
                }
            }
            if (!Boolean.getBoolean("ide.AssertTracingDisabled")) {
                long time = System.currentTimeMillis() - start;
                // For 42 ms and 3 additions this prints "Timing:     [42ms] Added 3 built classes
                // directories to the classpath", because the bracket is joined to the time and the
                // pair is right-aligned in eight characters.
                String message =
                    String.format("Timing:%8sms] Added %d built classes %s to the classpath",
                    "[" + time, added, added == 1 ? "directory" : "directories");
                System.out.println(message);
            }
        }
    }

    /**
     * edt.hot.classes names a single directory, used as given rather than resolved against
     * ORACLE_HOME; a value that is not a directory is ignored.
     */
    private static void addDTHotClasses(PolicyClassLoader loader) {
        String hotClasses = System.getProperty("edt.hot.classes");
        if (hotClasses != null) {
            ConfigurationOrigin origin =
                new ConfigurationOrigin(IdeConfigurationTypes.SYSTEM_PROPERTY,
                                        "edt.hot.classes");
            File file = new File(hotClasses);
            if (file.isDirectory())
                addCodeSource(loader, origin, file);
        }
    }

  /**
   * Adds moduleDir/dir only when it holds at least one subdirectory other than .data, so a classes
   * directory with only loose files or only .data is skipped; the result feeds the added count.
   */
  private static boolean addClassesDirectory(File moduleDir, String dir,
                                                 ConfigurationOrigin origin,
                                                 PolicyClassLoader loader) {
        File moduleClassesDir = new File(moduleDir, dir);
        if (moduleClassesDir.isDirectory()) {
            boolean containsDirectory = false;
            File[] files = moduleClassesDir.listFiles();
            for (File file : files) {
                if (file != null && file.isDirectory() &&
                    !".data".equals(file.getName())) {
                    containsDirectory = true;
                    break;
                }
            }
            if (containsDirectory) {
                addCodeSource(loader, origin, moduleClassesDir);
                return true;
            }
        }
        return false;
    }

    /**
     * Auto-generate packages.txt if not already at classesRoot.
     * @param classesRoot root of classes directory (e.g., to ide/platform/main/classes)
     */
    private static void generatePackagesTxtIfMissing(File classesRoot) {

        PrintWriter out = null;

        try {
            File packagesTxt = new File(classesRoot, "packages.txt");
            // An existing packages.txt is never rewritten, so it keeps whatever list it already
            // had.
            if (!packagesTxt.exists()) {
                boolean mustTranslateToSlash = (File.separatorChar != '/');
                ArrayList<File> subdirs = new ArrayList<File>();
                // getAllDirs collects only directories that directly hold a file; removing the
                // root drops top-level entries, which have no package path.
                getAllDirs(classesRoot, subdirs);
                subdirs.remove(classesRoot);
                String classesDirStr = classesRoot.getAbsolutePath();
                // The +1 skips the separator after the root: for root /x/classes (length 10) and
                // subdirectory /x/classes/a/b, substring(11) gives a/b.
                int len = classesDirStr.length() + 1;
                out = new PrintWriter(packagesTxt);
                out.println("# This packages.txt was auto-generated at runtime.");
                for (File f : subdirs) {
                    String packagePath =
                        f.getAbsolutePath().substring(len);
                    // Package paths are always written with '/', so on a '\' platform a\b becomes
                    // a/b.
                    if (mustTranslateToSlash)
                        packagePath =
                                packagePath.replace(File.separatorChar, '/');
                    out.println(packagePath);
                }
            }
        } catch (IOException e) {
            // A write failure is only printed; addCodeSource still adds the directory to the
            // loader afterwards.
            e.printStackTrace();
        } finally {
            if (out != null)
                out.close();
        }
    }

    /**
     * Get all directories that directly contain files.
     * @param dir directory to search
     * @param subdirsList results are added to this list
     */
    private static void getAllDirs(File dir, ArrayList subdirsList) {

        // Recursion descends before checking the current directory, so nested directories are
        // appended ahead of their parent; a directory holding only subdirectories is not added
        // itself.
        boolean hasFile = false;
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                getAllDirs(f, subdirsList);
            }
            else {
                hasFile = true;
            }
        }
        if (hasFile)
            subdirsList.add(dir);
    }


    /**
     * Native paths are added in this order: ORACLE_HOME/lib always, then the ORACLE_HOME
     * environment variable's bin on '\' platforms, then LD_LIBRARY_PATH on '/' platforms.
     */
    private static void addIdeNativeLibs(PolicyClassLoader pcl) {
    String oracleHomeStr = System.getProperty("oracle.home");
    File oracleHome = new File(oracleHomeStr);
    addNativeOracleLib(pcl);
    addOracleHomeBinNativeLibsOnWindows(pcl);
    addLdLibraryPathNativeLibsOnLinux(pcl);
  }

  /**
   * Updates search path for native libraries.
   * @param pcl Policy Class Loader that holds the search path
   */

  private static void addLdLibraryPathNativeLibsOnLinux(PolicyClassLoader pcl) {
    if ('/' == File.separatorChar) { // only on platforms using '/' as the file separator
      // The whole variable value is passed as one string and also recorded as the origin; nothing
      // is added when the variable is unset.
      String envLdLibraryPath = System.getenv("LD_LIBRARY_PATH");
      if (envLdLibraryPath != null) {
        try {
          ConfigurationOrigin origin =
            new ConfigurationOrigin(IdeConfigurationTypes.NATIVE,
                                    envLdLibraryPath);
          pcl.addNativeCodeSource(envLdLibraryPath, origin);
        } catch (IOException ie) {
          ie.printStackTrace();
        }
      }
    }
  }

  /**
   * Updates search path for native libraries.
   * @param pcl Policy Class Loader that holds the search path
   */

  private static void addOracleHomeBinNativeLibsOnWindows(PolicyClassLoader pcl) {

    if ('\\' == File.separatorChar) { // only on platforms using '\' as the file separator
      // This reads the ORACLE_HOME environment variable, which can differ from the oracle.home
      // system property used elsewhere.
      String envOracleHome = System.getenv("ORACLE_HOME");
      if (envOracleHome != null) {
        File oracleHomeBin = new File(envOracleHome, "bin");
        ConfigurationOrigin origin =
          new ConfigurationOrigin(IdeConfigurationTypes.NATIVE,
                                  oracleHomeBin.getPath());
        try {
          pcl.addNativeCodeSource(oracleHomeBin, origin);
        } catch (IOException ie) {
          ie.printStackTrace();
        }
      }
    }
  }



  /**
   * Updates search path for native libraries.
   * @param pcl Policy Class Loader that holds the search path
   */

  private static void addNativeOracleLib(PolicyClassLoader pcl) {
    // Unlike the other two native steps, this one runs on every platform and needs no environment
    // variable.
    File oracleHomeLib = new File(ORACLE_HOME, "lib");
    ConfigurationOrigin origin =
      new ConfigurationOrigin(IdeConfigurationTypes.NATIVE, oracleHomeLib.getPath());
    try {
      pcl.addNativeCodeSource(oracleHomeLib, origin);
    } catch (IOException ie) {
      ie.printStackTrace();
    }
  }

    /**
     * Installs previously-downloaded CFU updates, if any.
     */
    private static void checkForDeferredUpdates(ClassLoader parentClassLoader,
                                                File macroDirectory,
                                                String cfuInstallerPath) {

        // Determine if there are any deferred updates to be installed.
        // If so, create a new class loader for the installer with the given
        // loader as its parent, load the DeferredUpdater class from it and
        // call its static install() to perform the install.

        final String baseDir = System.getProperty("ide.user.dir");
          
        // A blank or unset ide.user.dir falls back to ORACLE_HOME, so the script is looked for as
        // deferred-updates.xml in one of those two directories.
        String baseDirString = ((baseDir == null || baseDir.trim().length() ==
                                 0)) ? ORACLE_HOME.getAbsolutePath() : baseDir;
        File deferredUpdatesFile = new File(baseDirString, "deferred-updates.xml");
        if (deferredUpdatesFile.exists()) {
            try {
                // An IOException from copying jars or from running the installer deletes the
                // script, so the same update is not attempted on the next start, and startup
                // continues.
                installUpdates(parentClassLoader, deferredUpdatesFile, getStaticPath(cfuInstallerPath, macroDirectory));
            } catch (IOException ioe) {
                // The updates weren't installed; drop the update script and report the error.
                deferredUpdatesFile.delete();
                ioe.printStackTrace();
            }
        }
    }

    private static void installUpdates(ClassLoader parentClassLoader,
                                       File script,
                                       List<File> cfuInstallerClassPath) throws IOException {
        // Each installer jar is first copied to a temporary file, and the URLs point at those
        // copies rather than at the originals.
        URL[] cpEntries = new URL[cfuInstallerClassPath.size()];
        for (int i = 0; i < cpEntries.length; i++) {
            URL url = createTemporaryJarCopy(cfuInstallerClassPath.get(i)).toURL();
            cpEntries[i] = url;
        }
        URLClassLoader updateLoader =
            new URLClassLoader(cpEntries, parentClassLoader);
        // The context loader is still updateLoader when this method returns; callMain later
        // replaces it with the extension loader.
        Thread.currentThread().setContextClassLoader(updateLoader);

        try {
            // initialize is true, so DeferredUpdater's static initializers run here; install must
            // be a public static no-argument method, because getMethod finds only public methods
            // and invoke passes a null receiver.
            Class duClazz =
                Class.forName(DEFERRED_UPDATE_MAIN_CLASS, true, updateLoader);
            Method mainMethod =
                duClazz.getMethod("install", new Class[0]);
            mainMethod.invoke(null);
        } catch (Exception e) {
            // Any reflective failure, including an exception thrown by install itself, becomes an
            // IOException with the original as its cause, which checkForDeferredUpdates handles.
            IOException ioe = new IOException("Error launching installer");
            ioe.initCause(e);
            throw ioe;
        }
    }
 
    /**
     * Creates a temporary jar of CfuInstaller for updating purposes.
     * This prevents the application from locking the jar file and failing to update it.
     * 
     * @param jarFile jar file in the patches directory to copy
     * @return File
     */
  private static File createTemporaryJarCopy(File jarFile) throws IOException {
    FileChannel in = null, out = null;
    try {

      // The copy is created in the default temporary directory with an oide prefix and is
      // scheduled for deletion when the JVM exits.
      File tempFile = File.createTempFile("oide", ".jar");
      tempFile.deleteOnExit();
      in = new FileInputStream(jarFile).getChannel();
      out = new FileOutputStream(tempFile).getChannel();
      // A single transferFrom call copies from position 0 up to the source channel's size into the
      // new file.
      out.transferFrom(in, 0, in.size());

      return tempFile;
    } finally {
      // Close failures are ignored, so a successful copy is still returned and an exception from
      // the copy itself is not masked.
      if (in != null)
        try {
          in.close();
        } catch (IOException e) {
          
        }
      if (out != null)
        try {
          out.close();
        } catch (IOException e) {
          
        }
    }
  }
    
    private static boolean isDebugBuild() {
        // Boolean.getBoolean is true only when ide.debugbuild is set to "true", ignoring case.
        return Boolean.getBoolean("ide.debugbuild");
    }

}
