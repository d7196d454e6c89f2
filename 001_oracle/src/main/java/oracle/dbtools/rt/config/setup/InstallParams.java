/*
 * Assembles and saves the parameter map used for schema installation. getParams seeds product
 * name, abbreviation, the version read from the WAR's web.xml, the schema name and the install
 * type. It records where the parameter file is, then lets entries from that properties file add to
 * or override the seeded keys. writeInstallProperties writes back only the keys in the install
 * parameter set, and simpleInstall reads the install type that getParams stored.
 */
package oracle.dbtools.rt.config.setup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.namespace.NamespaceContext;

import oracle.dbtools.common.app.Version;
import oracle.dbtools.common.install.InstallConstants;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.Files;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.common.util.NSContext;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.Passwords;
import oracle.dbtools.common.util.SortedProperties;
import oracle.dbtools.common.util.XPaths;

import org.w3c.dom.Node;

/**
 * Loads and stores the install parameters
 *
 */
class InstallParams {

    /**
     * This is the only way to get an instance. The private constructor below keeps callers from
     * building one themselves.
     */
    static Map<String,String> getInstallParameters(File war, String installType, String paramFileName) throws IOException {
        return new InstallParams().getParams(war, installType, paramFileName);
    }

    private InstallParams() {
        
    }

    private Map<String,String> getParams(File war, String installType, String installParamFile) throws IOException {

        Map<String, String> installParams = new HashMap<String, String>();

        installParams.put("product.name",  Version.INSTANCE.getProductName());
        installParams.put("product.abbreviation",  Version.INSTANCE.getProductAbbreviation());
        // Opens the WAR, so a missing web.xml or version text fails the whole call with an
        // IOException.
        installParams.put("product.version",  getProductVersion(war));
        installParams.put("schema.name", "ORDS_METADATA");
        installParams.put("install.type",  getInstallType(installType));

        String paramFile = installParamFile;
        // The default file path is the WAR's parent directory path joined directly to the
        // install-params constant, with no separator added here.
        String defParamFile = war.getParentFile().getPath() + InstallConstants.INSTALL_PARAMS_XML;

        installParams.put("file.default.parameter", defParamFile);
        if (NullOrEmpty.nullOrEmpty(paramFile)) {
            paramFile = defParamFile;
        }
        installParams.put("file.parameter", paramFile);
        // Loading runs after the seeded entries, so a file entry with the same key, such as
        // product.version, replaces the computed value.
        loadParamsFromFile(installParams, paramFile);

        return installParams;
    }

    private void loadParamsFromFile(Map<String,String> installParams, String paramFileName) throws IOException {

        if (!NullOrEmpty.nullOrEmpty(paramFileName)) {
            File paramFile = Files.file(paramFileName);
            // A parameter file that does not exist is ignored, and the map keeps only its seeded
            // entries.
            if (paramFile.exists()) {
                Properties props = new Properties();
                InputStream in = null;
                try {
                    in = Files.inputStream(paramFile);
                    props.load(in);
                } finally {
                    Closeables.close(in);
                }

                if (props != null) {
                    Enumeration<?> names = props.propertyNames();
                    while(names.hasMoreElements()) {
                        Object name = names.nextElement();
                        String key = name.toString();
                        String value = props.getProperty(key);
                        // Blank values are skipped, so they never replace a seeded value.
                        if (!NullOrEmpty.nullOrEmpty(value)) {
                            // For a key starting with @, the @ is dropped and the rest goes
                            // through Passwords.comingIn. The value is passed through comingIn too
                            // only when the converted key is sys.user and the value also starts
                            // with @. Any other @-key keeps its raw value. For example, @x=y
                            // stores comingIn(x) mapped to y.
                            if (key.startsWith("@")) {
                                String dKey = key.substring(1);
                                dKey = Passwords.comingIn(dKey);
                                if (dKey.equals("sys.user") && value.startsWith("@")) {
                                    String dValue = value.substring(1);
                                    dValue = Passwords.comingIn(dValue);
                                    installParams.put(dKey, dValue);
                                } else {
                                    installParams.put(dKey, value);
                                }
                            } else {
                                installParams.put(key, value);
                            }
                        }
                    }
                }
            }
        }
    }

    private String getProductVersion(File war) throws IOException {
        ZipFile zip = null;
        InputStream content = null;

        try {
            zip = new ZipFile(war);
            ZipEntry entry = zip.getEntry("WEB-INF/web.xml");
            if (entry == null) {
                // This exception is thrown inside the try block, so the catch below wraps it in an
                // IOException as well.
                throw new IllegalStateException(SetupMessages.format("WEBXMLNOTFOUND", "WEB-INF/web.xml"));
            }
            content = zip.getInputStream(entry);
            return getVersion(content);
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            // The entry stream is closed before the zip file it was read from.
            Closeables.close(content, zip);
        }
    }

    static String getVersion(InputStream content) throws IOException {

        try {
            // Picks the text of param-value inside the context-param whose param-name is version.
            // No match returns null, and a blank match is an error.
            Node paramValue = XPaths.select(content, VERSION_TEXT, Node.class);
            if (paramValue == null) {
                return null;
            }
            String text = paramValue.getNodeValue();
            if (NullOrEmpty.nullOrEmpty(text)) {
                throw new IllegalStateException(SetupMessages.getString("VERSIONNUM_ERROR"));
            }
            return text.trim();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private String getInstallType(String installType) throws IOException {
        // Default is advanced install.
        if (NullOrEmpty.nullOrEmpty(installType) || installType.equals("advanced")) {
            return "install.advanced";
        }
        else if ( installType.equals("simple")) {
            return "install.simple";
        } else {
            throw new IOException(SetupMessages.getString("INVALID_INSTALL_TYPE"));
        }
    }


    static void writeInstallProperties(Map<String,String> installParams) throws IOException {

        // A null or empty map writes nothing.
        if (!NullOrEmpty.nullOrEmpty(installParams)) {
            String paramFileName = null;

            String paramCreator = installParams.get("file.creator");

            // When file.creator holds this particular value, output goes to the default parameter
            // path. Otherwise it goes to whichever path getParams stored as file.parameter.
            if (paramCreator != null && paramCreator.equals("sqldev")) {
                paramFileName = installParams.get("file.default.parameter");
            } else {
                paramFileName = installParams.get("file.parameter");
            }

            SortedProperties sortedProps = createInstallProperties(installParams);

            if (!NullOrEmpty.nullOrEmpty(sortedProps)) {
                File paramFile = Files.file(paramFileName);
                OutputStream out = null;

                try {
                    out = Files.outputStream(paramFile);
                    sortedProps.store(out, null);

                } finally {
                    Closeables.close(out);
                }

            }
        }
    }

    /**
     * Only keys listed in INSTALL_PARAM_SET are written; other map entries and absent keys are
     * dropped. Blank optional keys are left out, while blank required keys are written as empty strings.
     */
    private static SortedProperties createInstallProperties(Map<String,String> installParams) {

        if (!NullOrEmpty.nullOrEmpty(installParams)) {

            SortedProperties props = new SortedProperties();

            Iterator<String> iter = InstallConstants.INSTALL_PARAM_SET.iterator();
            while(iter.hasNext()){
                String key = iter.next();
                String value = installParams.get(key);

                // For a required key whose value is all spaces, the key is written with an empty
                // value. For an optional key the entry is dropped. A key missing from the map is
                // dropped in both cases.
                if (value != null && value.trim().isEmpty()) {
                    // blank optional parameters are left out
                    if (!InstallConstants.INSTALL_PARAM_OPTIONAL.contains(key)) {
                        props.put(key, EMPTY);
                    }
                } else if (value != null) {
                    props.put(key, value);
                }
            }
            return props;
        }
        return null;
    }

    static boolean simpleInstall(Map<String,String> installParams) {
        String installType = installParams.get("install.type");

        // A map without install.type counts as simple here, while getInstallType turns an empty
        // argument into advanced. Maps built by getParams always have the key set, so for them
        // only install.simple returns true.
        if (  NullOrEmpty.nullOrEmpty(installType) || installType.equals("install.simple") ) {
            return true;
        }
        return false;
    }

    private static final Log LOG = Log.get(InstallParams.class);

    private static final String EMPTY = "";

    private static final String _NS = "http://java.sun.com/xml/ns/j2ee";
    private static final String _NS_PREFIX = "j";

    private static final NamespaceContext NS_CONTEXT = NSContext.namespaceContext(_NS_PREFIX,_NS);

    /**
     * The j prefix is bound to the J2EE namespace, so the path matches only when web.xml elements
     * are in that namespace.
     */
    private static final XPaths.Expression VERSION_TEXT = XPaths.expression("/j:web-app/j:context-param[j:param-name=\"version\"]/j:param-value/text()", NS_CONTEXT);

}
