/*
 * Turns compiled web-service client stubs into a callable SQL interface. It reflects over the
 * stubs, writes SQL type and package DDL text, and writes a static Java bridge class whose methods
 * the package calls. It then compiles that class and bundles the class and properties files into a
 * jar. generateWrappersJAXWS and generateWrappersJAXRS drive the two pipelines; in the JAX-WS one,
 * generatePLSQLWrappers must run before generateJavaSrc, because checkAndCreateNewType fills
 * typeArrayList, which the Java generators search for each complex argument or result. Every
 * generator appends to lists held in inpPar (clean-up statements, wrapper text, new types,
 * operationHelper), which generateCleanupWrapper and createHelpFile write out afterwards.
 */
package oracle.aurora.server.tools.ojvmwcu;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

import sun.security.util.SecurityConstants;

public class OjvmWCUWrappers {

    /**
     * Run settings and output sinks shared with the caller; every generator reads names and paths
     * from it and appends statements to its lists.
     */
    OjvmWCUInputParameters inpPar = null;
    /**
     * Registry of the SQL object and VARRAY types generated so far. Objects are looked up by Java
     * class, arrays by element class, and this class only ever adds to it, so a type is generated
     * once per instance.
     */
    ArrayList<PlsqlType> typeArrayList = new ArrayList<PlsqlType>();
    /**
     * CREATE TYPE lines in the order each type finishes; both package generators put these lines
     * ahead of the package spec so the types exist before the spec names them.
     */
    ArrayList<String> prePlsqlWrapper = new ArrayList<String>();
    /**
     * Every routine name handed out by getNewPlsqlMethodName on this instance; names stay taken
     * across later calls, including between the JAX-WS and JAX-RS generators.
     */
    ArrayList<String> allMethodNameArray = new ArrayList<String>();

    /**
     * Resource name read by createHelpFile through getClass().getResourceAsStream, so it resolves
     * relative to this class's package.
     */
    private String readmeTemplate = "Readme.txt";

    /**
     * Picks getter or setter lookup in getAccessorSetterMethodForField.
     */
    enum typeMethod {

        Accessor, Settor
    };

    /**
     * Maps a Java binary class name, as Class.getName returns it, to the SQL type used for
     * attributes, parameters and results. A type absent here counts as complex: java.util.List
     * becomes a VARRAY and any other class an OBJECT type. Boolean, char and the integral types,
     * boxed or not, all map to NUMBER; sizes such as NUMBER(10) are added only by getFullTypeName.
     */
    static HashMap<String, String> dataTypeMapJ2P = new HashMap<String, String>();

    static {
        dataTypeMapJ2P.put("java.lang.String", "VARCHAR2");
        dataTypeMapJ2P.put("boolean", "NUMBER");
        dataTypeMapJ2P.put("char", "NUMBER");
        dataTypeMapJ2P.put("byte", "NUMBER");
        dataTypeMapJ2P.put("short", "NUMBER");
        dataTypeMapJ2P.put("int", "NUMBER");
        dataTypeMapJ2P.put("long", "NUMBER");
        dataTypeMapJ2P.put("float", "BINARY_FLOAT");
        dataTypeMapJ2P.put("double", "BINARY_DOUBLE");
        dataTypeMapJ2P.put("java.lang.Byte", "NUMBER");
        dataTypeMapJ2P.put("java.lang.Boolean", "NUMBER");
        dataTypeMapJ2P.put("java.lang.Short", "NUMBER");
        dataTypeMapJ2P.put("java.lang.Integer", "NUMBER");
        dataTypeMapJ2P.put("java.lang.Long", "NUMBER");
        dataTypeMapJ2P.put("java.lang.Float", "BINARY_FLOAT");
        dataTypeMapJ2P.put("java.lang.Double", "BINARY_DOUBLE");
        dataTypeMapJ2P.put("java.math.BigDecimal", "NUMBER");
        dataTypeMapJ2P.put("oracle.sql.CHAR", "VARCHAR2");
        dataTypeMapJ2P.put("oracle.sql.NUMBER", "NUMBER");
        dataTypeMapJ2P.put("oracle.sql.BINARY_FLOAT", "BINARY_FLOAT");
        dataTypeMapJ2P.put("oracle.sql.BINARY_DOUBLE", "BINARY_DOUBLE");
        dataTypeMapJ2P.put("oracle.sql.DATE", "DATE");
        dataTypeMapJ2P.put("oracle.sql.RAW", "RAW");
        dataTypeMapJ2P.put("oracle.sql.BLOB", "BLOB");
        dataTypeMapJ2P.put("oracle.sql.CLOB", "CLOB");
        dataTypeMapJ2P.put("oracle.sql.BFILE", "BFILE");
        dataTypeMapJ2P.put("oracle.sql.ROWID", "ROWID");

        dataTypeMapJ2P.put("oracle.sql.TIMESTAMP", "TIMESTAMP");
        dataTypeMapJ2P.put("oracle.sql.TIMESTAMPTZ", "TIMESTAMP WITH TIME ZONE");
        dataTypeMapJ2P.put("oracle.sql.TIMESTAMPLTZ", "TIMESTAMP WITH LOCAL TIME ZONE");

    }

    public OjvmWCUWrappers(OjvmWCUInputParameters in) {
        inpPar = in;
    }
    
    /**
     * Strips dir's absolute path and one leading separator from file's absolute path. Example: dir
     * /tmp/w and file /tmp/w/p/A.class give /p/A.class, then p/A.class. The position comes from
     * indexOf on the whole path string, so file is expected to lie under dir.
     */
    private String getRelativePath(File dir,File file) {
        String dirName = dir.getAbsolutePath();
        String fileName = file.getAbsolutePath();
        int indDir = fileName.indexOf(dirName);
        int stInd = indDir + dirName.length();
        String tempRelPath = fileName.substring(stInd);
        if(tempRelPath.startsWith("/") || tempRelPath.startsWith("\\")) {
            return tempRelPath.substring(1);
        }
        return tempRelPath;
    }

    /**
     * Walks dirName depth-first and writes each .class or .properties file as a jar entry named by
     * its path relative to baseDir, copying bytes in 1 KB chunks. Directories get no entry of
     * their own, and other file kinds are skipped. Each I/O failure becomes OjvmWCUException code
     * 5. It returns TRUE once the tree is written; the caller owns the stream and closes it.
     */
    public Boolean createJar(JarOutputStream jis, File dirName, String baseDir, ArrayList<File> fileList) throws OjvmWCUException {
        File file = new File(baseDir);
        String relString = getRelativePath(file, dirName);
        String modRelString = relString.replace("\\", "/");
        if (dirName.isDirectory()) {
            modRelString = modRelString + "/";

            // listFiles gives no defined order, so jar entries follow whatever order the file
            // system returns.
            File[] dirList = dirName.listFiles();
            for (int i = 0; i < dirList.length; i++) {
                createJar(jis, dirList[i], baseDir, fileList);
            }
        } else {
            if (dirName.getName().endsWith(".class") || dirName.getName().endsWith(".properties")) {


                JarEntry jE = new JarEntry(relString);
                try {
                    if (inpPar.OjvmWCUVerbose) {
                        inpPar.OWCULogger.info("Adding Entry - " + dirName.getName());
                    }
                    // putNextEntry must come before the writes below, because JarOutputStream
                    // writes bytes into the entry that is currently open.
                    jis.putNextEntry(jE);
                } catch (IOException ex) {
                    throw new OjvmWCUException(5, "Cannot create Jar Entry", inpPar, ex);
                }

                BufferedInputStream in;
                try {
                    in = new BufferedInputStream(new FileInputStream(dirName));
                } catch (FileNotFoundException ex) {
                    throw new OjvmWCUException(5, "Cannot find file " + dirName, inpPar, ex);
                }

                byte[] fileBuffer = new byte[1024];
                int readBytes = 0;

                try {
                    while ((readBytes = in.read(fileBuffer)) != -1) {
                        jis.write(fileBuffer, 0, readBytes);
                    }
                } catch (IOException ioe) {
                    throw new OjvmWCUException(5, "Exception reading input from file " + dirName, inpPar, ioe);
                }

                try {
                    // Closing the entry finishes its data before the next recursive call opens
                    // another.
                    jis.closeEntry();
                } catch (IOException ex) {
                    throw new OjvmWCUException(5, "Exception closing jar Entry for " + dirName, inpPar, ex);
                }
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Returns a routine name no earlier call handed out, comparing case-insensitively. The name is
     * cut to its first 27 characters; on a clash the truncated base gets _1, _2 and so on, and the
     * scan restarts each time. Example: requesting getQuote three times yields getQuote,
     * getQuote_1, then getQuote_2, since the third pass hits getQuote, then getQuote_1. A suffix
     * can push the name past 27 characters.
     */
    String getNewPlsqlMethodName(String methodName) {

        String newMethodName = methodName;
        if (methodName.length() > 27) {
            newMethodName = methodName.substring(0, 27);
        }
        int cnt = 1;
        Boolean foundUniqueName = Boolean.FALSE;
        String uniqueName = newMethodName;

        while (!foundUniqueName) {
            foundUniqueName = Boolean.TRUE;
            for (int i = 0; i < allMethodNameArray.size(); i++) {
                if (allMethodNameArray.get(i).equalsIgnoreCase(uniqueName)) {
                    uniqueName = newMethodName + "_" + cnt;
                    cnt++;
                    foundUniqueName = Boolean.FALSE;
                    break;
                }
            }
        }
        allMethodNameArray.add(uniqueName);
        return uniqueName;
    }

    /**
     * Builds the SQL package spec and body for JAX-WS operations. Each Java method becomes a
     * PROCEDURE when it returns void and a FUNCTION otherwise, with parameters arg0, arg1 and so
     * on. Its body is a call spec naming packageName.nameOfWebService.method, which is the static
     * bridge method generateJavaSrc writes under the same Java name. Complex argument and return
     * types are created or reused through checkAndCreateNewType. Own exceptions pass through;
     * anything else becomes code 2.
     */
    public Boolean generatePLSQLWrappers(ArrayList<Method> methodList, String fileName, ClassLoader customClassLoader) throws OjvmWCUException {

        try {

            ArrayList<String> plsqlWrapperPackageDefn = new ArrayList<String>();
            ArrayList<String> plsqlWrapperPackageBody = new ArrayList<String>();

            // Added before the loop creates any type, so the clean-up script drops the package
            // ahead of the types it uses, whose DROP lines are appended as each type is made.
            inpPar.webServiceCleanup.add("DROP PACKAGE " + inpPar.nameOfWebService);
            inpPar.webServiceCleanup.add("/");

            plsqlWrapperPackageDefn.add("CREATE OR REPLACE PACKAGE " + inpPar.nameOfWebService + " AS ");
            plsqlWrapperPackageBody.add("CREATE OR REPLACE PACKAGE BODY " + inpPar.nameOfWebService + " IS");

            for (int i = 0; i < methodList.size(); i++) {


                Method methodUnderConsideration = methodList.get(i);
                // The SQL name can differ from the Java name by truncation or a numeric suffix,
                // while the call-spec text keeps the Java name.
                String plsqlFuncName = getNewPlsqlMethodName(methodUnderConsideration.getName());
                String callerString = "";

                if (inpPar.OjvmWCUVerbose) {
                    inpPar.OWCULogger.info("Processing Mehtod " + methodUnderConsideration.getName());
                }

                String methodLineDefn = "";
                String methodLineBodyPart = "";
                Boolean isFunction = Boolean.FALSE;

                //Generate definition
                methodLineBodyPart = methodLineBodyPart + inpPar.packageName + "." + inpPar.nameOfWebService + "." + methodUnderConsideration.getName() + " ";
                // Three strings grow in step: methodLineDefn is the SQL header, methodLineBodyPart
                // is the Java signature inside the call spec, and callerString is the readable
                // call that createHelpFile lists under operations.
                callerString = callerString + inpPar.nameOfWebService + "." + plsqlFuncName + " ";

                
                // A void method's getReturnType is void.class, whose name is "void", so that test
                // picks PROCEDURE; anything else gets a RETURN clause further down.
                if (methodUnderConsideration.getReturnType() == null || methodUnderConsideration.getReturnType().getName().equalsIgnoreCase("void")) {
                    methodLineDefn = methodLineDefn + "PROCEDURE " + plsqlFuncName + " ";
                } else {
                    methodLineDefn = methodLineDefn + "FUNCTION " + plsqlFuncName + " ";
                    isFunction = Boolean.TRUE;
                }
                
                Class[] argsOfFunction = methodUnderConsideration.getParameterTypes();
                // Without parameters the SQL header gets no parentheses at all, while the Java
                // signature and the caller string get "()".
                if (argsOfFunction.length != 0) {
                    methodLineDefn = methodLineDefn + "( ";
                    methodLineBodyPart = methodLineBodyPart + "( ";
                    callerString = callerString + "( ";
                }
                else {
                    methodLineBodyPart = methodLineBodyPart + "() ";
                    callerString = callerString + "() ";
                }

                // Generic parameter types are read in parallel so that a List<T> argument exposes
                // T; index j matches getParameterTypes.
                Type[] argTypesOfFunction = methodUnderConsideration.getGenericParameterTypes();

                //Make all necessary types if any.
                for (int j = 0; j < argsOfFunction.length; j++) {


                    Class argUnderConsideration = argsOfFunction[j];

                    Type argTypeUnderConsideration = argTypesOfFunction[j];

                    //If argument can be directly mapped to a type use it else generate type
                    String plsqlParType = "";
                    // getName gives nested classes with $, while the call spec needs dots. For
                    // complex arguments, the Java type in the call spec becomes oracle.sql.ARRAY
                    // or oracle.sql.STRUCT, the parameter types generateJavaSrc gives the bridge
                    // method.
                    String javaParType = argUnderConsideration.getName().replaceAll("\\$", ".");
                    // Lookup uses the binary name; on a miss the parameter takes the generated SQL
                    // type's name, creating the type if it is not yet in typeArrayList.
                    if ((plsqlParType = dataTypeMapJ2P.get(argUnderConsideration.getName())) == null) {
                        PlsqlType thisType = checkAndCreateNewType(argUnderConsideration, argUnderConsideration.getSimpleName(), argTypeUnderConsideration, customClassLoader);
                        plsqlParType = thisType.newPlsqlTypeName;
                        if (thisType.isArrayType) {
                            javaParType = "oracle.sql.ARRAY";
                        } else {
                            javaParType = "oracle.sql.STRUCT";
                        }
                    }

                    methodLineDefn = methodLineDefn + "arg" + j + " " + plsqlParType;
                    methodLineBodyPart = methodLineBodyPart + javaParType;
                    callerString = callerString + plsqlParType;

                    // The last argument closes all three strings with ") "; earlier ones are
                    // followed by ", ".
                    if (j == argsOfFunction.length - 1) {
                        methodLineDefn = methodLineDefn + ") ";
                        methodLineBodyPart = methodLineBodyPart + ") ";
                        callerString = callerString + ") ";
                    } else {
                        methodLineDefn = methodLineDefn + ", ";
                        methodLineBodyPart = methodLineBodyPart + ", ";
                        callerString = callerString + ", ";
                    }
                }

                if (isFunction) {
                    methodLineDefn = methodLineDefn + "RETURN ";
                    methodLineBodyPart = methodLineBodyPart + "return ";
                    Class retType = methodUnderConsideration.getReturnType();
                    Type retClassType = methodUnderConsideration.getGenericReturnType();
                    
                    String plsqlRetType = "";
                    // Complex results become java.sql.Array or java.sql.Struct in the call spec,
                    // matching the declared return types generateJavaSrc writes for the same
                    // method.
                    String javaRetType = methodUnderConsideration.getReturnType().getName().replaceAll("\\$", ".");
                    if ((plsqlRetType = dataTypeMapJ2P.get(retType.getName())) == null) {
                        PlsqlType thisType = checkAndCreateNewType(retType, retType.getSimpleName(), retClassType, customClassLoader);
                        plsqlRetType = thisType.newPlsqlTypeName;
                        if (thisType.isArrayType) {
                            javaRetType = "java.sql.Array";
                        } else {
                            javaRetType = "java.sql.Struct";
                        }
                    }
                    methodLineDefn = methodLineDefn + plsqlRetType;
                    methodLineBodyPart = methodLineBodyPart + javaRetType;
                    // operationHelper maps the caller string to its SQL return type, or to null
                    // for a procedure; createHelpFile prints the value after "returns".
                    inpPar.operationHelper.put(callerString, plsqlRetType);
                }
                else {
                    inpPar.operationHelper.put(callerString, null);
                }
                // Worked example: int add(int, int) in package p for service Calc gives spec
                // "FUNCTION add ( arg0 NUMBER, arg1 NUMBER) RETURN NUMBER;". The body is the same
                // header, a newline, then as language java name 'p.Calc.add ( int, int) return
                // int';.
                String methodLineBody = methodLineDefn;
                methodLineDefn = methodLineDefn + ";";
                methodLineBody = methodLineBody + "\n as language java name '";
                methodLineBody = methodLineBody + methodLineBodyPart + "';";
                plsqlWrapperPackageDefn.add(methodLineDefn);
                plsqlWrapperPackageBody.add(methodLineBody);
            }

            //Add Set Cred Procedure
            String credProcedureName = getNewPlsqlMethodName("setwsCred" + inpPar.nameOfWebService);
            // Two fixed procedures follow the operations. One passes a user and password to
            // oracle.ojvmwcu.security.Utils.setCredentials; the other passes a host and port to
            // Utils.grabAndSaveCertificate. Their names go through getNewPlsqlMethodName, so they
            // are truncated to 27 characters and suffixed on a clash.
            plsqlWrapperPackageDefn.add("PROCEDURE " + credProcedureName + "(usr VARCHAR2, pwd VARCHAR2);");
            String grabAndSaveCertificateProcedureName = getNewPlsqlMethodName("grabAndSaveCertificate" + inpPar.nameOfWebService );
            plsqlWrapperPackageDefn.add("PROCEDURE " + grabAndSaveCertificateProcedureName + "(host VARCHAR2, port VARCHAR2);");
            plsqlWrapperPackageBody.add("PROCEDURE " + credProcedureName + "(usr VARCHAR2, pwd VARCHAR2) AS LANGUAGE java NAME ");
            plsqlWrapperPackageBody.add("'oracle.ojvmwcu.security.Utils.setCredentials(java.lang.String, java.lang.String)';");
            inpPar.operationHelper.put(inpPar.nameOfWebService + "." + credProcedureName + "(VARCHAR2 user, VARCHAR2 Password)", null);
             plsqlWrapperPackageBody.add("PROCEDURE " + grabAndSaveCertificateProcedureName + "(host VARCHAR2, port VARCHAR2) AS LANGUAGE java NAME ");
            plsqlWrapperPackageBody.add("'oracle.ojvmwcu.security.Utils.grabAndSaveCertificate(java.lang.String, java.lang.String)';");
            inpPar.operationHelper.put(inpPar.nameOfWebService + "." + grabAndSaveCertificateProcedureName + "(VARCHAR2 host, VARCHAR2 port)", null);


            plsqlWrapperPackageDefn.add("END " + inpPar.nameOfWebService + ";");
            plsqlWrapperPackageBody.add("END " + inpPar.nameOfWebService + ";");
            plsqlWrapperPackageDefn.add("/");
            plsqlWrapperPackageBody.add("/");

            //append defn and body to inp param

            inpPar.webServiceWrapperContents.addAll(prePlsqlWrapper);
            // The type DDL gathered in prePlsqlWrapper was appended just before the spec, so the
            // script creates every type before the package that names it.
            // webServiceWrapperContents is appended to, not replaced, and the whole list is
            // written to fileName.
            inpPar.webServiceWrapperContents.addAll(plsqlWrapperPackageDefn);
            inpPar.webServiceWrapperContents.addAll(plsqlWrapperPackageBody);
 
            //Write to File
            OjvmWCUUtils.writeToFile(fileName, inpPar.webServiceWrapperContents, inpPar);
        }

        catch (OjvmWCUException oe) {
            throw oe;
        }

        catch (Exception e) {
            throw new OjvmWCUException(2, "Exception Generating wrappers", inpPar, e);
        }
        return Boolean.TRUE;
    }

    /**
     * Makes a VARRAY type for a List. The name is the element object type's name plus "Array" when
     * complex, or "Java" + element simple name + "Array" otherwise, then made unique by
     * getNewPlsqlTypeName. With service Svc, List<String> gives JavaStringArray_Svc and List<Item>
     * whose element type is Item_Svc gives Item_SvcArray_Svc. The caller adds the result to
     * typeArrayList.
     */
    PlsqlType createArrayTypePlsqlType(Boolean isComplexType, Class genericClassInfo, PlsqlType genericType) throws OjvmWCUException {
        PlsqlType retType = new PlsqlType();
        retType.isArrayType = Boolean.TRUE;
        retType.isComplexArrayType = isComplexType;
        retType.innerGenericClass = genericClassInfo;

        retType.innerGenericType = genericType;

        try {
            // classInfo is java.util.List for every array type and fields is null; the element
            // class in innerGenericClass is what tells arrays apart.
            retType.classInfo = Class.forName("java.util.List");
        } catch (ClassNotFoundException cnfEx) {
            throw new OjvmWCUException(16, inpPar, cnfEx);
        }

        retType.fields = null;
        String typeName = "";
        if (isComplexType) {
            typeName = genericType.newPlsqlTypeName + "Array";
        } else {
            typeName = "Java" + genericClassInfo.getSimpleName() + "Array";
        }

        retType.newPlsqlTypeName = getNewPlsqlTypeName(typeName);

        inpPar.webServiceCleanup.add("DROP TYPE " + retType.newPlsqlTypeName + " FORCE;");
        inpPar.webServiceCleanup.add("/");

        String typeOfNewVar;

        if (isComplexType) {
            typeOfNewVar = genericType.newPlsqlTypeName;
        } else {
            // Primitive elements take the sized form, so List<Integer> gets elements of NUMBER(10)
            // and List<String> of VARCHAR2(100).
            typeOfNewVar = getFullTypeName(dataTypeMapJ2P.get(genericClassInfo.getName()));
        }


        // Every generated array type has a fixed upper bound of 100 elements.
        retType.typeDefnString.add("CREATE OR REPLACE TYPE " + retType.newPlsqlTypeName + " IS VARRAY (100) OF " + typeOfNewVar + ";");
        retType.typeDefnString.add("/");

        for (int tdscnt = 0; tdscnt < retType.typeDefnString.size(); tdscnt++) {
            // DDL goes to prePlsqlWrapper for the wrapper script and to newTypesCreate for the
            // help file.
            prePlsqlWrapper.add(retType.typeDefnString.get(tdscnt));
            inpPar.newTypesCreate.add(retType.typeDefnString.get(tdscnt));
        }
        return retType;
    }

    /**
     * Extracts T from List<T>. The toString of a Class argument reads "class a.b.T" or "interface
     * a.b.T", and the text after the first space is loaded through customClassLoader so stub
     * classes resolve. typeName must be a ParameterizedType, or the cast throws
     * ClassCastException; a class that cannot be found becomes code 16.
     */
    Class getGenericClassFromGenericType(Type typeName, ClassLoader customClassLoader) throws OjvmWCUException {
        ParameterizedType pType = (ParameterizedType) typeName;
        String retTypeString = pType.getActualTypeArguments()[0].toString();
        String genericClassName = retTypeString.substring(retTypeString.indexOf(" ") + 1);
        Class genericClass = null;
        try {
            
            genericClass = Class.forName(genericClassName,true,customClassLoader);
        } catch (ClassNotFoundException cnfEx) {
            throw new OjvmWCUException(16, inpPar, cnfEx);
        }

        return genericClass;
    }

    /**
     * Derives a SQL type name ending in "_" + nameOfWebService that no registered type uses. When
     * base plus service name length reaches 27, only uppercase letters are kept. If still too
     * long, even-index characters of the original are kept repeatedly until it fits. Example with
     * service Weather (7): CustomerAddressInformation (26) gives 33, so it becomes CAI and returns
     * CAI_Weather.
     */
    String getNewPlsqlTypeName(String typeName) {
        String plsqlTypeName = typeName;
        int lenWebServiceName = inpPar.nameOfWebService.length();

        // A leading underscore moves to the end: with service Svc, _Foo becomes Foo_ and the
        // result is Foo__Svc.
        if (typeName.startsWith("_")) {
            plsqlTypeName = typeName.substring(1) + "_";
        }

        String newPlsqlTypeName = plsqlTypeName;

        //Check for max limit and bring it to min limit
        if (newPlsqlTypeName.length() + lenWebServiceName >= 27) {
            char[] charArr = plsqlTypeName.toCharArray();
            String newStr = "";
            for (int i = 0; i < charArr.length; i++) {
                if (Character.isUpperCase(charArr[i])) {
                    newStr = newStr + charArr[i];
                }
            }
            newPlsqlTypeName = newStr;
        }

        //Still does not satisfy the compulsion
        if (newPlsqlTypeName.length() + lenWebServiceName >= 27) {
            newPlsqlTypeName = plsqlTypeName;
            // Each pass keeps characters 0, 2, 4 and so on. Example: a 40-character base with a
            // 10-character service keeps 20 (30 is still at least 27), then 10, and 20 passes the
            // check.
            while (newPlsqlTypeName.length() + lenWebServiceName >= 27) {
                char[] charArr = newPlsqlTypeName.toCharArray();
                String newStr = "";
                for (int i = 0; i < charArr.length; i++) {
                    if (i % 2 == 0) {
                        newStr = newStr + charArr[i];
                    }
                }
                newPlsqlTypeName = newStr;
            }
        }

        //Check if name already exists
        Boolean findNew = Boolean.TRUE;
        // Compares candidate + "_" + service against every registered name case-insensitively. On
        // a hit the base gets _1, _2 and so on, rescanning from the start each time: a second CAI
        // type for Weather becomes CAI_1_Weather.
        Boolean varMod = Boolean.FALSE;
        String addNoTypeName = newPlsqlTypeName;
        int no = 1;
        while (findNew) {
            varMod = Boolean.FALSE;
            for (int i = 0; i < typeArrayList.size(); i++) {
                if (typeArrayList.get(i).newPlsqlTypeName.equalsIgnoreCase(newPlsqlTypeName + "_" + inpPar.nameOfWebService)) {
                    newPlsqlTypeName = addNoTypeName + "_" + no;
                    no++;
                    varMod = Boolean.TRUE;
                    break;
                }
            }
            if (varMod == false) {
                break;
            }
        }

        return newPlsqlTypeName + "_" + inpPar.nameOfWebService;
    }

    /**
     * Method searches for type and if its not already in the db creates it.
     */
    PlsqlType checkAndCreateNewType(Class thisClass, String typeName, Type typeOfArg, ClassLoader customClassLoader) throws OjvmWCUException {
        //Check if argument is array or struct

        if (thisClass.getName().equalsIgnoreCase("java.util.List")) {

            // A List argument needs its generic type so the element class can be resolved.
            Class innerGenericClass = getGenericClassFromGenericType(typeOfArg, customClassLoader);

            // One VARRAY per element class, shared by every method argument, result and field that
            // uses a List of that class.
            for (int i = 0; i < typeArrayList.size(); i++) {
                PlsqlType currPlsqlType = typeArrayList.get(i);
                if (currPlsqlType.isArrayType) {
                    if (currPlsqlType.innerGenericClass.equals(innerGenericClass)) {
                        return currPlsqlType;
                    }
                }
            }

            //Here if no array type in Array list with classInfo
            //Check if inner type mappable to plsql type
            String typeMap = dataTypeMapJ2P.get(innerGenericClass.getName());

            // An element class absent from the map becomes an OBJECT type first, so its DDL lands
            // in prePlsqlWrapper before the array's.
            if ((typeMap == null) || typeMap.equals("")) {
                //Array of Struct
                PlsqlType innerType = checkAndCreateNewType(innerGenericClass, innerGenericClass.getSimpleName(), null, customClassLoader);
                PlsqlType newArrType = createArrayTypePlsqlType(Boolean.TRUE, innerGenericClass, innerType);
                typeArrayList.add(newArrType);
                return newArrType;
            }

            //Here it means we need to deal with basic type stored in Array
            //Array of primitive types
            PlsqlType newArrType = createArrayTypePlsqlType(Boolean.FALSE, innerGenericClass, null);
            typeArrayList.add(newArrType);
            return newArrType;
        }

        //At this point neither mappable nor array type!
        for (int i = 0; i < typeArrayList.size(); i++) {
            // Reuse requires the stored className to equal this class's simple name and classInfo
            // to be this exact Class. className holds the typeName argument: a simple name for
            // method arguments and results, the field's name for nested fields.
            PlsqlType thisFieldFromList = typeArrayList.get(i);
            if (thisClass.getSimpleName().equals(thisFieldFromList.className)) {
                if (thisClass.equals(thisFieldFromList.classInfo)) {
                    return thisFieldFromList;
                }
            }
        }

        //At this point we can safely createType
        PlsqlType ptype = new PlsqlType();
        // For a field the name derives from the field, not its class: field shipTo of class
        // Address with service Svc gives shipTo_Svc.
        String newTypeName = (getNewPlsqlTypeName(typeName));

        ptype.newPlsqlTypeName = newTypeName;
        ptype.className = typeName;
        ptype.classInfo = thisClass;
        typeArrayList.add(ptype);

        ArrayList<String> thisTypeStringArrList = new ArrayList<String>();

        // Each created object type gets a DROP TYPE ... FORCE and a "/" in the clean-up list, in
        // creation order.
        inpPar.webServiceCleanup.add("DROP TYPE " + newTypeName + " FORCE");
        inpPar.webServiceCleanup.add("/");

        thisTypeStringArrList.add("CREATE OR REPLACE TYPE " + newTypeName + " AS OBJECT (");

        // getDeclaredFields also returns private fields, so if a security manager is installed it
        // must grant member access and package access first.
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(SecurityConstants.CHECK_MEMBER_ACCESS_PERMISSION);
        }
        checkPackageAccess(thisClass);
        Field[] allFields = thisClass.getDeclaredFields();
        for (int i = 0; i < allFields.length; i++) {
            Field thisField = allFields[i];
            // Attributes are named by position, arg0, arg1 and so on, not by Java field name.
            // Position i ties attribute order to the order in fields, which the conversion
            // generators index with the same i.
            String fieldName = "arg" + i;
            ptype.fields.put(thisField.getName(), thisField);

            // This lookup uses getCanonicalName, which equals getName for primitives and top-level
            // classes.
            String type = dataTypeMapJ2P.get(thisField.getType().getCanonicalName());
            String finType = "";
            if ((type == null) || (type.equals(""))) {
                // The field's generic type is passed on so that a List field can resolve its
                // element class.
                PlsqlType thisPl = checkAndCreateNewType(thisField.getType(), thisField.getName(), thisField.getGenericType(), customClassLoader);
                finType = thisPl.newPlsqlTypeName;
            } else {
                finType = getFullTypeName(type);
            }
            // The last attribute closes the parenthesis; earlier ones end with a comma.
            if (i != allFields.length - 1) {
                thisTypeStringArrList.add(fieldName + " " + finType + ", ");
            } else {
                thisTypeStringArrList.add(fieldName + " " + finType + "); ");
            }
        }

        // A class with no declared fields gets a lone "); " right after the header line.
        if (allFields.length == 0) {
            thisTypeStringArrList.add("); ");
        }

        thisTypeStringArrList.add("/");
        ptype.typeDefnString = thisTypeStringArrList;

        // The type is registered before the recursive calls, so a field of its own class finds it.
        // Its DDL is appended only after the recursive calls above have created every field type.
        // So each type an attribute refers to is already earlier in prePlsqlWrapper, and the
        // script creates types in dependency order.
        for (int i = 0; i < ptype.typeDefnString.size(); i++) {
            prePlsqlWrapper.add(ptype.typeDefnString.get(i));
            inpPar.newTypesCreate.add(ptype.typeDefnString.get(i));
        }

        //Finally return newly created type
        return ptype;
    }

    /**
     * Adds default sizes, NUMBER(10) for NUMBER and VARCHAR2(100) for VARCHAR2, and returns other
     * types unchanged. It is used for object attributes and array elements; package parameters
     * stay unsized.
     */
    String getFullTypeName(String type) {
        if (type.equals("NUMBER")) {
            return "NUMBER(10)";
        }

        if (type.equals("VARCHAR2")) {
            return "VARCHAR2(100)";
        }
        return type;
    }

    /**
     * Ordered field list kept as two parallel lists; index i in name and field refers to the same
     * member and to attribute arg{i}. Nothing is keyed, so a repeated name is simply stored twice.
     */
    class myMap {

        //Doing this to get the right ordering!

        protected ArrayList<String> name = new ArrayList<String>();
        protected ArrayList<Field> field = new ArrayList<Field>();

        public myMap() {
        }

        /**
         * put appends to both lists together, keeping them the same length, which size and the
         * index getters rely on.
         */
        public void put(String na, Field fd) {
            name.add(na);
            field.add(fd);
        }

        public String getName(int no) {
            return name.get(no);
        }

        public Field getField(int no) {
            return field.get(no);
        }

        public int size() {

            return name.size();
        }
    }

    /**
     * One generated SQL type. For an object, classInfo is the Java class, fields holds its
     * declared fields in attribute order, and className is the text it was named from. For an
     * array, isArrayType is true, classInfo is java.util.List, fields is null, innerGenericClass
     * is the element class, and innerGenericType is the element's object type when
     * isComplexArrayType. typeDefnString holds its DDL lines.
     */
    class PlsqlType {

        public String className = "";
        public ArrayList<String> typeDefnString = new ArrayList<String>();
        public myMap fields = new myMap();
        public Class classInfo;
        public String newPlsqlTypeName = "";
        public Boolean isArrayType = Boolean.FALSE;
        public Boolean isComplexArrayType = Boolean.FALSE;
        public PlsqlType innerGenericType = null;
        public Class innerGenericClass = null;
    }

    /**
     * Compiles one source file, joining the classpath entries with path.separator, trailing
     * separator included: {"tmp/", "a.jar"} on Unix gives -cp tmp/:a.jar:. It uses the in-process
     * compiler from ToolProvider when one is available, otherwise runs jdkHome/bin/javac with the
     * same three arguments.
     */
    public Boolean compileJavaClass(String file, String[] classPath) throws OjvmWCUException {
        try {

            JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();

            String[] classPathVariable = new String[3];

            classPathVariable[0] = file;
            classPathVariable[1] = "-cp";

            String fullCp = "";
            for (int i = 0; i < classPath.length; i++) {
                fullCp = fullCp + classPath[i] + System.getProperty("path.separator");
            }

            classPathVariable[2] = fullCp;

            if (compiler != null) {
                // Null streams make the compiler use System.in, System.out and System.err; a
                // non-zero result means the compile failed.
                if (compiler.run(null, null, null, classPathVariable) != 0) {
                    throw new OjvmWCUException(6, "Error running Javac tool", inpPar, null);
                }
            } //compiler == null if JDK was not installed
            else //since using ToolProvider failed, run javac from jdkHome
            {
                String javacPath = inpPar.jdkHome + "/bin/javac";
                String[] javacArgs = new String[classPathVariable.length + 1];
                // The javac path is placed first, followed by the source file, -cp and the joined
                // classpath.
                javacArgs[0] = javacPath;
                for (int i = 0; i < classPathVariable.length; i++) {
                    javacArgs[i + 1] = classPathVariable[i];
                }
                ProcessBuilder javacProcess = new ProcessBuilder(javacArgs);
                Process p = javacProcess.start();
                p.getOutputStream();
                InputStream err = p.getErrorStream();

                BufferedReader ebr = new BufferedReader(new InputStreamReader(err));

                // Any line on javac's standard error counts as failure, warnings included, and
                // only the first line is read. readLine returns null only at end of stream, after
                // which the method waits for the process to exit.
                if (ebr.readLine() != null) {
                    throw new OjvmWCUException(6, "Error running Javac tool", inpPar, null);
                }

                p.waitFor();
                p.destroy();
            }
        } catch (Exception e) {
            // Failures inside the try block are wrapped as code 6, with a hint about the JDBC
            // driver on the classpath, since the bridge source names oracle.jdbc and oracle.sql
            // classes.
            throw new OjvmWCUException(6, file + "\n" + "A common reason is JDBC Driver not in CLASSPATH\n" + "Either set CLASSPATH or use -cp with JDBC Driver\n", inpPar, e);
        }

        return Boolean.TRUE;

    }

    private void checkPackageAccess(Class clazz) {
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(SecurityConstants.CHECK_MEMBER_ACCESS_PERMISSION);
            String cname = clazz.getName().replace('/', '.');
            if (cname.startsWith("[")) {
                int b = cname.lastIndexOf('[') + 2;
                if (b > 1 && b < cname.length()) {
                    cname = cname.substring(b);
                }
            }
            int i = cname.lastIndexOf('.');
            if (i != -1) {
                sm.checkPackageAccess(cname.substring(0, i));
            }
        }
    }

    //Client Stub Related
    public String getAccessorObject(ClassLoader cl, File dir[]) throws OjvmWCUException {

        // Finds the expression that yields a service port. Among class files directly in the
        // package directory, it loads those annotated @WebServiceClient and considers their public
        // no-argument methods annotated @WebEndpoint, returning new Cls().method(). When several
        // qualify, the last one found wins; with none, the empty string is returned.
        // generateJavaSrc puts this text before every operation call.
        String retString = "";
        try {

            for (int fno = 0; fno < dir.length; fno++) {
                if (dir[fno].isFile()) {
                    if (dir[fno].getName().endsWith(".class")) {

                        // The class name is packageName plus the file's base name, so A$B.class
                        // loads as the nested class under its binary name.
                        String fileNameOnly = dir[fno].getName().substring(0, dir[fno].getName().indexOf(".class"));
                        String loadingClassName = inpPar.packageName + "." + fileNameOnly;
                        Class loadedClass = cl.loadClass(loadingClassName);
                        Annotation webServiceCl = loadedClass.getAnnotation(WebServiceClient.class);
                        if (webServiceCl != null) {
                            SecurityManager sm = System.getSecurityManager();
                            if (sm != null) {
                                sm.checkPermission(SecurityConstants.CHECK_MEMBER_ACCESS_PERMISSION);
                            }
                            checkPackageAccess(loadedClass);
                            Method[] classMethods = loadedClass.getMethods();
                            for (int i = 0; i < classMethods.length; i++) {
                                Method methodUnderConsideration = classMethods[i];

                                Annotation webEndPointMethod = methodUnderConsideration.getAnnotation(WebEndpoint.class);

                                if (webEndPointMethod != null) {

                                    Class[] argsOfFunction = methodUnderConsideration.getParameterTypes();
                                    if (argsOfFunction.length != 0) {
                                        // Endpoint getters that take arguments are skipped, since
                                        // the generated expression calls the method with none.
                                        continue;
                                    }

                                    methodUnderConsideration.getParameterTypes();
                                    String methodName = methodUnderConsideration.getName();
                                    String className = loadedClass.getName();
                                    methodUnderConsideration.getReturnType().getName();

                                    retString = "new " + className + "()." + methodName + "()";
                                }
                            }
                        }
                    }
                }
            }
            return retString;
        } catch (ClassNotFoundException ce) {
            // A missing class becomes code 8; any other failure, including a security exception
            // from the checks, becomes code 2.
            throw new OjvmWCUException(8, inpPar, ce);
        } catch (Exception e) {
            throw new OjvmWCUException(2, "Get Accessor ", inpPar, e);
        }
    }

    /**
     * Writes the JAX-RS bridge class: one public static String method per operation. Each method
     * sets up authentication and SSL, builds a Client, walks the resource chain named by the
     * declaring class and calls the operation with String.class. Each method must have at least
     * one parameter, because its first parameter type's simple name is part of the generated name.
     * The naming rule matches getResourceMethodeName, so the call specs from
     * generatePLSQLWrappersJAXRS find these methods.
     */
    public Boolean generateJavaSrcJAXRS(ArrayList<Method> methodList, String fileName, String javaSrcKeepFileName, ClassLoader customClassLoader) throws OjvmWCUException {
        String javaMethodBody = "";
        ArrayList<String> javaSrc = new ArrayList<String>();
        javaSrc.add("package " + inpPar.packageName + ";");
        javaSrc.add("");
        javaSrc.add("import oracle.ojvmwcu.security.Utils;");
        javaSrc.add("import javax.ws.rs.client.Client;");
        javaSrc.add("import javax.ws.rs.client.ClientBuilder;");
        javaSrc.add("");
        javaSrc.add("class " + inpPar.nameOfWebService + "{");
        for (int i = 0; i < methodList.size(); i++) {
            javaMethodBody = "public static String ";
            Method methodUnderConsideration = methodList.get(i);
            String accessor = methodUnderConsideration.getDeclaringClass().getName();
            String parameterType = methodUnderConsideration.getParameterTypes()[0].getSimpleName();

            // Trace: a declaring class p.Api$Users$Id with method getAsJson(Class) gives call
            // p.Api.users( client ).id().getAsJson(String.class); and method name
            // Users_Id_getAsJson_class. The first segment is used whole, the first resource
            // receives the client, and later ones are called with no arguments. Without a $, the
            // call is p.Api.getAsJson(String.class) and the name is _getAsJson_class.
            StringTokenizer token = new StringTokenizer(accessor, "$");
            String call = "";

            if (token.hasMoreTokens()) {
            	call += token.nextToken();

                boolean base_resource = true;
                while (token.hasMoreTokens()) {
                    String resource = token.nextToken();
                    javaMethodBody += resource;
                    if (base_resource) {
                        call += "."+ resource.toLowerCase() + "( client )";
                        base_resource = false;
                    } else {
                        call += "." + resource.toLowerCase() + "()" ;
                    }
                    if (token.hasMoreTokens())
                        javaMethodBody += "_";
                }
            }

            String method = methodUnderConsideration.getName();
            
            javaMethodBody += "_" + method + "_" +parameterType.toLowerCase() +"(){";
            // The generated body installs the default authenticator only when
            // Utils.isSetCredentials is set, then builds the client with Utils.getSSLContext
            // before the resource call.
            javaMethodBody += "\n\tif(Utils.isSetCredentials) {"+
                    "\n\t\tUtils.setDefaultAuthenticator();"+
                    "\n\t}";
            javaMethodBody +="\n\tClient client = ClientBuilder.newBuilder().sslContext(Utils.getSSLContext()).build();";
            call += "."+method+"(String.class);"; 
            call = "\n\treturn " + call;
            
            javaMethodBody += call + "\n\t}";
            javaSrc.add("");
            javaSrc.add(javaMethodBody);
        }
        javaSrc.add("}");
            
        // The source goes to fileName under the temporary directory for compilation; a second copy
        // goes to javaSrcKeepFileName when keepSrc is set.
        OjvmWCUUtils.writeToFile(fileName, javaSrc, inpPar);
        if (inpPar.keepSrc) {
            OjvmWCUUtils.writeToFile(javaSrcKeepFileName, javaSrc, inpPar);
        }
        return Boolean.TRUE;
    }

    /**
     * Writes the JAX-WS bridge class. Each operation becomes a public static method that takes SQL
     * values and builds the Java arguments from them. It calls the operation on accessorObj (the
     * text from getAccessorObject) and, for complex results, converts the result into a
     * java.sql.Struct or java.sql.Array. It reads typeArrayList, so generatePLSQLWrappers must
     * already have run for the same methods. Own exceptions pass through; others become code 2.
     */
    public Boolean generateJavaSrc(ArrayList<Method> methodList, String fileName, String javaSrcKeepFileName, String accessorObj, ClassLoader customClassLoader) throws OjvmWCUException {
        try {
            ArrayList<String> javaSrc = new ArrayList<String>();
            javaSrc.add("package " + inpPar.packageName + ";");

            javaSrc.add("import oracle.ojvmwcu.security.Utils;");
                       
            javaSrc.add("class " + inpPar.nameOfWebService + "{");

            for (int i = 0; i < methodList.size(); i++) {
                Method methodUnderConsideration = methodList.get(i);
                String retTypeToSig = methodUnderConsideration.getReturnType().getName();
                Class retTypeClass = methodUnderConsideration.getReturnType();
                Type retTypeType = methodUnderConsideration.getGenericReturnType();
                Boolean isComplexRetType = Boolean.FALSE;
                PlsqlType complexRetTypePlsqlType = null;

                //Check if type is complex. If so change the data type accordingly!
                if (!(dataTypeMapJ2P.get(retTypeClass.getName()) != null) && !retTypeClass.getName().equalsIgnoreCase("void")) {

                    isComplexRetType = Boolean.TRUE;

                    for (int cnt = 0; cnt < typeArrayList.size(); cnt++) {

                        // This test sits inside the loop, so the element class is resolved again
                        // for every entry examined.
                        if (retTypeClass.getName().equalsIgnoreCase("java.util.List")) {
                            Class arrayElementType = getGenericClassFromGenericType(retTypeType, customClassLoader);
                            if (typeArrayList.get(cnt).isArrayType && typeArrayList.get(cnt).innerGenericClass.getName().equals(arrayElementType.getName())) {
                                complexRetTypePlsqlType = typeArrayList.get(cnt);
                                break;
                            }
                        } else {
                            if (typeArrayList.get(cnt).classInfo.getName().equals(retTypeClass.getName())) {
                                complexRetTypePlsqlType = typeArrayList.get(cnt);
                                break;
                            }
                        }
                    }
                }

                if (isComplexRetType) {

                    // The declared return type becomes java.sql.Array or java.sql.Struct, matching
                    // the return type in the call spec from generatePLSQLWrappers.
                    if (complexRetTypePlsqlType.isArrayType) {
                        retTypeToSig = "java.sql.Array";
                    } else {
                        retTypeToSig = "java.sql.Struct";
                    }
                }

                // Trace: String echo(String) gives public static java.lang.String echo
                // (java.lang.String arg0) throws java.lang.Exception{. The caller text is
                // echo(arg0), and the call line reads java.lang.String retObj =
                // <accessor>.echo(arg0);.
                String functionSignaure = "\tpublic static " + retTypeToSig.replaceAll("\\$", ".") + " " + methodUnderConsideration.getName() + " (";
                String functionCaller = methodUnderConsideration.getName() + "(";
                Class[] argsOfFunction = methodUnderConsideration.getParameterTypes();
                Type[] genericTypesOfArgs = methodUnderConsideration.getGenericParameterTypes();
                ArrayList<String> preObjectInit = new ArrayList<String>();

                //Generate Arguments to function!
                for (int j = 0; j < argsOfFunction.length; j++) {
                
                    String thisArgType = argsOfFunction[j].getName();
                    Type genericInnerType = genericTypesOfArgs[j];
                    // A mapped argument keeps its Java type and is passed through unchanged as
                    // argj.
                    String modArgType = dataTypeMapJ2P.get(argsOfFunction[j].getName());
                    String thisArgName = "arg" + j;
                    String thisArgNameFull = thisArgName;

                    // A complex argument is declared as oracle.sql.ARRAY or oracle.sql.STRUCT
                    // under argj. getObjectConstructionCode then emits lines that build the Java
                    // value into Array_argj or Class_argj, and that variable is what the
                    // web-service call receives.
                    if ((modArgType == null) || (modArgType.equals(""))) {

                        PlsqlType pltype = null;

                        //It is an array and not a Class
                        if (thisArgType.equalsIgnoreCase("java.util.List")) {
                            for (int k = 0; k < typeArrayList.size(); k++) {
                                PlsqlType currType = typeArrayList.get(k);
                                if (currType.isArrayType) {
                                                                        
                                    if (currType.innerGenericClass.equals(getGenericClassFromGenericType(genericInnerType, customClassLoader))) {
                                        pltype = currType;
                                        thisArgType = "oracle.sql.ARRAY";
                                        thisArgNameFull = "Array_" + thisArgName;
                                        break;
                                    }
                                }
                            }
                        } else {
                        
                            //Find corresponding class
                            for (int k = 0; k < typeArrayList.size(); k++) {
                                // The loop stops at the first entry whose class name equals the
                                // argument's; generatePLSQLWrappers has already registered the
                                // type of every complex argument it processed.
                                pltype = typeArrayList.get(k);
                                if (pltype.classInfo.getName().equals(argsOfFunction[j].getName())) {
                                    break;
                                }
                            }

                            thisArgNameFull = "Class_" + thisArgName;
                            thisArgType = "oracle.sql.STRUCT";
                        }
                        
                        preObjectInit.addAll(getObjectConstructionCode(pltype, thisArgName, thisArgNameFull, Boolean.FALSE, null, null, null, customClassLoader));
                    }

                    functionSignaure = functionSignaure + thisArgType + " " + thisArgName;
                    functionCaller = functionCaller + thisArgNameFull;

                    if (j == argsOfFunction.length - 1) {
                        functionSignaure = functionSignaure + ") throws java.lang.Exception{";
                        functionCaller = functionCaller + ")";

                    } else {
                        functionSignaure = functionSignaure + ",";
                        functionCaller = functionCaller + ",";

                    }
                }

                // With no parameters, both the signature and the caller are closed here, since the
                // loop above never ran.
                if (argsOfFunction.length == 0) {
                    functionSignaure = functionSignaure + ") throws java.lang.Exception{";
                    functionCaller = functionCaller  + ")";

                }
               
                //Write code to Text
                javaSrc.add(functionSignaure);
                // Every generated operation method starts with the same credential and SSL setup,
                // before any argument conversion.
                javaSrc.add("\t\tif(Utils.isSetCredentials) {");
                javaSrc.add("\t\t\tUtils.setDefaultAuthenticator();");
                javaSrc.add("\t\t}");
                javaSrc.add("\n\tUtils.setSSLContext();");

                //Add construction of object lines
                for (int cnt = 0; cnt < preObjectInit.size(); cnt++) {
                    javaSrc.add(preObjectInit.get(cnt));
                }

                String retObjName = "retObj";

                // For a complex result, the generated code takes the default server-side
                // connection, stores the call result in retObj (typed List<E> for lists) and
                // converts it to retObj_Array or retObj_Struct through getPlsqlReturnObjectCode.
                // It returns that converted value.
                if (isComplexRetType) {
                    String connObjName = "conn";
                    javaSrc.add("oracle.jdbc.driver.OracleDriver driverDef = new oracle.jdbc.driver.OracleDriver();");
                    javaSrc.add("java.sql.Connection " + connObjName + " = driverDef.defaultConnection();\n");
                    String retTypeClassName = retTypeClass.getName().replaceAll("\\$", ".");
                    if (retTypeClass.getName().equalsIgnoreCase("java.util.List")) {
                        retTypeClassName = retTypeClassName + "<" + complexRetTypePlsqlType.innerGenericClass.getName() + ">";
                    }
                    javaSrc.add("\t\t" + retTypeClassName + " " + retObjName + " = " + accessorObj + "." + functionCaller + ";");

                    String newRetObjName = "";
                    if (complexRetTypePlsqlType.isArrayType) {
                        newRetObjName = retObjName + "_Array";
                    } else {
                        newRetObjName = retObjName + "_Struct";
                    }
                    ArrayList<String> retObjCre = getPlsqlReturnObjectCode(complexRetTypePlsqlType, retObjName, null, newRetObjName, Boolean.FALSE, null, null, connObjName, customClassLoader);
                    for (int t = 0; t < retObjCre.size(); t++) {
                        javaSrc.add(retObjCre.get(t));
                    }
                    javaSrc.add("\treturn " + newRetObjName + ";");

                } else if (retTypeClass.getName().equalsIgnoreCase("void")) {
                    // A void operation is only called; the bridge method returns nothing.
                    javaSrc.add("\t\t" + accessorObj + "." + functionCaller + ";");
                } else {
                    // A mapped result is returned as the operation produced it.
                    javaSrc.add("\t\t" + retTypeClass.getName().replaceAll("\\$", ".") + " " + retObjName + " = " + accessorObj + "." + functionCaller + ";");
                    javaSrc.add("\t\treturn retObj;");
                }
                javaSrc.add("\t}");
            }
        
            // Generated helper used by the argument-conversion code: it returns the STRUCT's
            // attributes in order, or null when getAttributes throws. The conversion lines index
            // the result by attribute position i.
            javaSrc.add("public static Object[] VerifyClass(oracle.sql.STRUCT arg, String cls){");
            javaSrc.add("\t\tObject[] ret = null; ");
            javaSrc.add("\t\ttry {");
            javaSrc.add("\t\t\tret = ((oracle.sql.STRUCT)arg).getAttributes();");
            javaSrc.add("\t\t} catch (java.lang.Exception e) { }");
            javaSrc.add("\t\treturn ret;");
            javaSrc.add("\t}");

            javaSrc.add("}");

            OjvmWCUUtils.writeToFile(fileName, javaSrc, inpPar);
            if (inpPar.keepSrc) {
                OjvmWCUUtils.writeToFile(javaSrcKeepFileName, javaSrc, inpPar);
            }
        } catch (OjvmWCUException oe) {
            throw oe;
        } catch (Exception e) {
            throw new OjvmWCUException(2, "Creating Java Source", inpPar, e);
        }
        return Boolean.TRUE;
    }

    /**
     * Returns a two-line list: a Verify method header and the literal line Fields.
     */
    ArrayList<String> getVerifyFunctionCode() {
        ArrayList<String> ret = new ArrayList<String>();

        ret.add("public Object[] Verify(oracle.sql.STRUCT stObj, Class presentClass) {");
        ret.add("Fields");

        return ret;
    }

    /**
     * Emits code that turns a Java List named retObjName into a SQL array named newObjName. It
     * copies elements into Object[] ORA_<retObjName> in a loop counted by LC_<retObjName>, then
     * calls createARRAY on the connection. For retObjName retObj these are ORA_retObj and
     * LC_retObj.
     */
    ArrayList<String> getPlsqlArrayReturnObjectCode(PlsqlType retPlsqlType, String retObjName, String newObjName, Boolean isInnerRetObjCreation, String connObjName, ClassLoader cl) throws OjvmWCUException {
        ArrayList<String> retStr = new ArrayList<String>();

        //Put compulsory line to create Object[]      
        retPlsqlType.innerGenericClass.getName();
        String retObjArrayName = "ORA_" + retObjName;
        String loopCountName = "LC_" + retObjName;
        // The Object[] is sized to the list, so each loop index has a slot.
        retStr.add("\tObject[] " + retObjArrayName + " = new " + "Object" + "[" + retObjName + ".size()];");

        retStr.add("\tfor(int " + loopCountName + " = 0; " + loopCountName + " < " + retObjName + ".size(); " + loopCountName + "++)");
        retStr.add("\t{");

        //Get declaration and sig of inner class
        Class typeClassOfArray = retPlsqlType.innerGenericClass;
        String mappedName = dataTypeMapJ2P.get(typeClassOfArray.getName());
        // A complex element is bound to LO_<newObjName> and converted by getPlsqlReturnObjectCode
        // into a Struct named retObjName + "_" + element simple name, which fills the slot. A
        // mapped element is stored exactly as get returns it.
        if (mappedName == null || mappedName.equalsIgnoreCase("")) {
            //Its a class
            PlsqlType complexPlsqlTypeOfArray = null;
            String newNameForObjectCreated = retObjName + "_" + (typeClassOfArray.getSimpleName());

            //Get Inner Type Arr
            for (int j = 0; j < typeArrayList.size(); j++) {
                if (typeClassOfArray.equals(typeArrayList.get(j).classInfo)) {
                    complexPlsqlTypeOfArray = typeArrayList.get(j);
                    break;
                }
            }
            String loopObjectName = "LO_" + newObjName;
            retStr.add("\t\t" + complexPlsqlTypeOfArray.classInfo.getName() + " " + loopObjectName + " = " + retObjName + ".get(" + loopCountName + ");");
            ArrayList<String> objCre = getPlsqlReturnObjectCode(complexPlsqlTypeOfArray, loopObjectName, null, newNameForObjectCreated, Boolean.FALSE, null, null, connObjName, cl);
            for (int k = 0; k < objCre.size(); k++) {
                retStr.add(objCre.get(k));
            }
            retStr.add("\t\t" + retObjArrayName + "[" + loopCountName + "] = " + newNameForObjectCreated + ";");
        } else {
            //Its a basic type, so straight away assign it.
            retStr.add("\t\t" + retObjArrayName + "[" + loopCountName + "] = " + retObjName + ".get(" + loopCountName + ");");
        }


        retStr.add("\t}");
        // The type name is uppercased because unquoted SQL identifiers are stored in uppercase;
        // the connection is cast to oracle.jdbc.OracleConnection for createARRAY.
        retStr.add("\tjava.sql.Array " + newObjName + " = ((oracle.jdbc.OracleConnection)" + connObjName + ").createARRAY(\"" + retPlsqlType.newPlsqlTypeName.toUpperCase() + "\", " + retObjArrayName + ");");



        return retStr;
    }

    /**
     * Emits code converting a Java value into a SQL value named newObjectName. Arrays go through
     * getPlsqlArrayReturnObjectCode. Objects get an Object[] with one slot per field, filled in
     * attribute order and passed to createStruct. Nested complex fields recurse, reading their
     * values through the accessor chain in retObjAccessorMethodName.
     */
    ArrayList<String> getPlsqlReturnObjectCode(PlsqlType returnPlsqlType, String returnObjectName, String retObjAccessorMethodName, String newObjectName, Boolean isInnerReturnObjectCreation, Field innerFieldObject, Class ownerClass, String connObjName, ClassLoader cl) throws OjvmWCUException {
        ArrayList<String> retStr = new ArrayList<String>();

        if (returnPlsqlType.isArrayType) {

            String tempNewObjName = newObjectName;
            ArrayList<String> fromObj = null;
            // For a List that is a field of an outer object, the list is first fetched through the
            // owner class's getter into TO_<newObjectName>, and that list is converted.
            if (isInnerReturnObjectCreation) {

                String getterFunction = getAccessorSetterMethodForField(ownerClass, innerFieldObject, typeMethod.Accessor, cl);
                tempNewObjName = "TO_" + newObjectName;

                retStr.add("\tjava.util.List<" + returnPlsqlType.innerGenericClass.getName() + "> " + tempNewObjName + " = " + returnObjectName + "." + getterFunction + "();");
                returnObjectName = newObjectName;

                fromObj = getPlsqlArrayReturnObjectCode(returnPlsqlType, tempNewObjName, newObjectName, isInnerReturnObjectCreation, connObjName, cl);
            } else {
                fromObj = getPlsqlArrayReturnObjectCode(returnPlsqlType, returnObjectName, newObjectName, isInnerReturnObjectCreation, connObjName, cl);
            }
            for (int i = 0; i < fromObj.size(); i++) {
                retStr.add(fromObj.get(i));
            }

        } else {

            // The returnObjectName passed to nested calls stays the same, so a positive random
            // suffix keeps each Object[] name distinct within one generated method.
            long random = new Random(System.nanoTime()).nextLong();
            if (random < 0) {
                random = random * -1;
            }

            String objectArrayNameCreated = "OR_" + returnObjectName + "_" + random;
            // One slot per entry in fields, which is also the number of attributes in the type's
            // DDL.
            retStr.add("\tObject[] " + objectArrayNameCreated + " = new Object[" + returnPlsqlType.fields.size() + "];");

            //Generate body of loop
            for (int i = 0; i < returnPlsqlType.fields.size(); i++) {

                Field currField = returnPlsqlType.fields.getField(i);
                Class currFieldClass = currField.getType();

                String mappedTypeName = dataTypeMapJ2P.get(currFieldClass.getName());

                String accessorMethodName = getAccessorSetterMethodForField(returnPlsqlType.classInfo, currField, typeMethod.Accessor, cl);

                if (mappedTypeName == null || mappedTypeName.equalsIgnoreCase("")) {
                    //Non primitive type (Inner Type) and we need to check type!

                    PlsqlType currFieldPlsqlType = getPlsqlTypeFromTypeArrayOf(currField, cl);

                    // Nested example: for field address of class Address under retObj, the nested
                    // value is named retObj_address. The recursive call receives
                    // retObj.getAddress() as its accessor chain, so its own fields read
                    // retObj.getAddress().getCity() and the like.
                    String newRetObjName = returnObjectName + "_" + currField.getName();

                    //Get Declaration and initializing lines
                    ArrayList<String> newObjCode = null;

                    // When an accessor chain is already present, the new getter is appended to it
                    // rather than to returnObjectName, so deeper levels keep the full path.
                    if (retObjAccessorMethodName != null && !retObjAccessorMethodName.isEmpty()) {
                        newObjCode = getPlsqlReturnObjectCode(currFieldPlsqlType, returnObjectName, retObjAccessorMethodName + "." + accessorMethodName + "()", newRetObjName, Boolean.TRUE, currField, returnPlsqlType.classInfo, connObjName, cl);
                    } else {
                        newObjCode = getPlsqlReturnObjectCode(currFieldPlsqlType, returnObjectName, returnObjectName + "." + accessorMethodName + "()", newRetObjName, Boolean.TRUE, currField, returnPlsqlType.classInfo, connObjName, cl);
                    }
                    for (int j = 0; j < newObjCode.size(); j++) {
                       
                        retStr.add(newObjCode.get(j));
                    }
                    retStr.add("\t" + objectArrayNameCreated + "[" + i + "] = (Object)" + newRetObjName + ";");

                } else {

                    //It is a mappable type and we need not worry!
                    if (retObjAccessorMethodName != null && !retObjAccessorMethodName.isEmpty()) {
                        // Mapped fields are stored as their getter returns them, boxed into
                        // Object.
                        retStr.add("\t" + objectArrayNameCreated + "[" + i + "] = (Object)" + retObjAccessorMethodName + "." + accessorMethodName + "();");
                    } else {
                        retStr.add("\t" + objectArrayNameCreated + "[" + i + "] = (Object)" + returnObjectName + "." + accessorMethodName + "();");
                    }
                }
            }

            String returnStructName = newObjectName;
            // createStruct takes the uppercased type name and the attribute array in arg0, arg1
            // order.
            retStr.add("\tjava.sql.Struct " + returnStructName + " = " + connObjName + ".createStruct(\"" + returnPlsqlType.newPlsqlTypeName.toUpperCase() + "\", " + objectArrayNameCreated + ");");

        }

        return retStr;
    }

    /**
     * Emits code that rebuilds a Java object from an incoming SQL value. Arrays go to
     * getArrayObjectConstructionCode. Objects are created with the no-argument constructor, their
     * attributes read with VerifyClass, and each field set from attribute i. Example for
     * Person(name String, age int) with source arg0 and target Class_arg0:
     * Class_arg0.setName((java.lang.String)OAN_Class_arg0[0]); and
     * Class_arg0.setAge((int)((java.math.BigDecimal)OAN_Class_arg0[1]).intValue());.
     */
    ArrayList<String> getObjectConstructionCode(PlsqlType plsqlTypeToBeCreated, String plsqlObjectName, String objectNameToBeCreated, Boolean createArrayInsideObject, Field fieldOfClass, Class ownerClass, String ownerObjectName, ClassLoader customClassLoader) throws OjvmWCUException {
        ArrayList<String> retStr = new ArrayList<String>();

        if (plsqlTypeToBeCreated.isArrayType) {
            ArrayList<String> arrCre = getArrayObjectConstructionCode(plsqlTypeToBeCreated, ownerClass, ownerObjectName, objectNameToBeCreated, plsqlObjectName, fieldOfClass, createArrayInsideObject, customClassLoader);
            for (int i = 0; i < arrCre.size(); i++) {
                retStr.add(arrCre.get(i));
            }
        }

        else {
            String currentClassOfObjectToBeCreated = plsqlTypeToBeCreated.classInfo.getName().replaceAll("\\$", ".");

            String objectArrayName = "OAN_" + objectNameToBeCreated;
            // The generated line calls the no-argument constructor, so the class needs one that
            // the bridge class can reach.
            retStr.add("\t" + currentClassOfObjectToBeCreated + " " + objectNameToBeCreated + " = new " + currentClassOfObjectToBeCreated + "();");
            retStr.add("\tObject[] " + objectArrayName + " = VerifyClass((oracle.sql.STRUCT)" + plsqlObjectName + ", \"" + currentClassOfObjectToBeCreated + "\");");
            //Check for the fields in each object

            myMap fieldsInClass = plsqlTypeToBeCreated.fields;

            for (int i = 0; i < fieldsInClass.size(); i++) {

                String ObjectArrayWithFieldIndex = objectArrayName + "[" + i + "]";
                Field currentFieldOfObject = fieldsInClass.getField(i);
                String currentFieldObjectName = (currentFieldOfObject.getType().getName()).replaceAll("\\$", ".");
                String newObjectsName = objectNameToBeCreated + "_" + currentFieldOfObject.getName();
                String correspondingPlsqlTypeName = dataTypeMapJ2P.get(currentFieldOfObject.getType().getName());

                // A complex field uses the first registered type that checkClassAndType accepts,
                // and is built recursively from attribute i. Object fields are then set through
                // their setter. List fields get no setter call: the recursive call, with
                // createArrayInsideObject set, fetches the owner's list through its getter and
                // adds into it.
                if ((correspondingPlsqlTypeName == null) || correspondingPlsqlTypeName.equals("")) {
                    //Filter out the right type for this field
                    for (int j = 0; j < typeArrayList.size(); j++) {
                        PlsqlType currentPlsqlType = typeArrayList.get(j);
                        if (checkClassAndType(currentPlsqlType, currentFieldOfObject, customClassLoader)) {
                            ArrayList<String> objConstCode = getObjectConstructionCode(currentPlsqlType, ObjectArrayWithFieldIndex, newObjectsName, Boolean.TRUE, currentFieldOfObject, plsqlTypeToBeCreated.classInfo, objectNameToBeCreated, customClassLoader);
                            for (int k = 0; k < objConstCode.size(); k++) {  

                                retStr.add(objConstCode.get(k));
                            }
                            if (!currentPlsqlType.isArrayType) {
                                String nestedSettorName = getAccessorSetterMethodForField(plsqlTypeToBeCreated.classInfo, currentFieldOfObject, typeMethod.Settor, customClassLoader);
                                retStr.add("\t" + objectNameToBeCreated + "." + nestedSettorName + "(" + newObjectsName + ");");
                            }
                            break;
                        }
                    }
                } else {
                    // Mapped fields are set through the setter, with a cast to the field type and
                    // a BigDecimal-to-int conversion for NUMBER-mapped fields.
                    String settorMethodName = getAccessorSetterMethodForField(plsqlTypeToBeCreated.classInfo, currentFieldOfObject, typeMethod.Settor, customClassLoader);
                    retStr.add("\t" + objectNameToBeCreated + "." + settorMethodName + "((" + currentFieldObjectName + ")" + getActualObject(ObjectArrayWithFieldIndex, currentFieldOfObject.getType()) + ");");
                }
            }
        }
        return retStr;
    }

    /**
     * Emits code filling a Java List from an incoming ARRAY. Example for List<Integer> with
     * newObjectName Array_arg0 and source arg0: java.math.BigDecimal[] Array_arg0_TA =
     * (java.math.BigDecimal[])((oracle.sql.ARRAY)arg0).getArray();. A loop over Array_arg0_cnt
     * then sets java.lang.Integer Array_arg0LTV to
     * ((java.math.BigDecimal)Array_arg0_TA[Array_arg0_cnt]).intValue() and adds it.
     */
    ArrayList<String> getArrayObjectConstructionCode(PlsqlType arrayPlsqlType, Class ownerClass, String ownerObjectName, String newObjectName, String plsqlObjectName, Field fieldOfClassWhichIsArray, Boolean fromInsideAnotherObj, ClassLoader cl) throws OjvmWCUException {
        ArrayList<String> retStr = new ArrayList<String>();

        String arrayActualTypeName = arrayPlsqlType.innerGenericClass.getName();
        Class arrayConvertedTypeName = getConvertedPlsqlClassName(arrayPlsqlType.innerGenericClass);
        String arrayTypeNameOnly = arrayPlsqlType.innerGenericClass.getSimpleName();
        String tempArrayNameCreated = newObjectName + "_TA";
        String loopCountVarName = newObjectName + "_cnt";
        String newLoopObjName = newObjectName + "_" + arrayTypeNameOnly;



        // Inside an object the list is the one the owner's getter returns, so elements are added
        // into it in place; at top level a new ArrayList is declared.
        if (fromInsideAnotherObj) {
            String getterFunction = getAccessorSetterMethodForField(ownerClass, fieldOfClassWhichIsArray, typeMethod.Accessor, cl);
            retStr.add("\tjava.util.List<" + arrayActualTypeName + "> " + newObjectName + " = ((" + ownerClass.getName() + ")" + ownerObjectName + ")." + getterFunction + "();");
        } else {
            retStr.add("\tjava.util.List<" + arrayActualTypeName + "> " + newObjectName + " = new java.util.ArrayList<" + arrayActualTypeName + ">();");
        }

        //Check for type of inner array
        String typeCorresponding = dataTypeMapJ2P.get(arrayActualTypeName);



        //Write for loop

        String loopSpecificVarName = newObjectName + "LTV";
        //Generate loop
        if (typeCorresponding == null || typeCorresponding.equalsIgnoreCase("")) {

            // Complex elements come back as an Object[]. Each element is rebuilt by
            // getObjectConstructionCode into newObjectName + "_" + element simple name, which the
            // shared add line then appends.
            retStr.add("\tObject[] " + tempArrayNameCreated + " = (Object[])((oracle.sql.ARRAY)" + plsqlObjectName + ").getArray();");
            retStr.add("\tfor(int " + loopCountVarName + " = 0; " + loopCountVarName + " < " + tempArrayNameCreated + ".length; " + loopCountVarName + "++)");
            retStr.add("\t{");
            retStr.add("\t\tObject " + loopSpecificVarName + " = " + tempArrayNameCreated + "[" + loopCountVarName + "];");

            //Get actual typeName of the type
            PlsqlType typeFromTypeListOfInnerArrayType = null;
            for (int i = 0; i < typeArrayList.size(); i++) {

                // innerGenericType is set only for complex arrays, which is the only case that
                // reaches this branch.
                if (typeArrayList.get(i).classInfo.equals(arrayPlsqlType.innerGenericType.classInfo)) {
                    typeFromTypeListOfInnerArrayType = typeArrayList.get(i);
                    break;
                }
            }

            ArrayList<String> objConstr = getObjectConstructionCode(typeFromTypeListOfInnerArrayType, loopSpecificVarName, newLoopObjName, Boolean.FALSE, null, typeFromTypeListOfInnerArrayType.classInfo, null, cl);
            for (int j = 0; j < objConstr.size(); j++) {
                retStr.add(objConstr.get(j));
            }
            retStr.add("");


        } else {

            // Mapped elements are read as an array of the converted class (BigDecimal for Integer,
            // the element class itself otherwise) and converted one by one; newLoopObjName is
            // redirected so the add line appends the converted value.
            retStr.add("\t" + arrayConvertedTypeName.getName() + "[] " + tempArrayNameCreated + " = (" + arrayConvertedTypeName.getName() + "[])((oracle.sql.ARRAY)" + plsqlObjectName + ").getArray();");
            retStr.add("\tfor(int " + loopCountVarName + " = 0; " + loopCountVarName + " < " + tempArrayNameCreated + ".length; " + loopCountVarName + "++)");
            retStr.add("\t{");
            String actualVar = tempArrayNameCreated + "[" + loopCountVarName + "]";
            String convertedActualObject = getActualObject(actualVar, arrayPlsqlType.innerGenericClass);
            retStr.add("\t\t" + arrayActualTypeName + " " + loopSpecificVarName + " = " + convertedActualObject + ";");
            newLoopObjName = loopSpecificVarName;
        }

        retStr.add("\t\t" + newObjectName + ".add(" + newLoopObjName + ");");

        retStr.add("\t}");


        return retStr;
    }

    /**
     * Accepts a registered type for a field: List fields match an array type with the same element
     * class, and other fields match a type whose classInfo is the field's class.
     */
    Boolean checkClassAndType(PlsqlType plsqlType, Field fieldUnderConsideration, ClassLoader cl) throws OjvmWCUException {
        Class thisClass = fieldUnderConsideration.getType();
        if (thisClass.getName().equalsIgnoreCase("java.util.List")) {
            Class genericClass = getGenericClassFromGenericType(fieldUnderConsideration.getGenericType(), cl);
            if (plsqlType.isArrayType && genericClass.equals(plsqlType.innerGenericClass)) {
                return Boolean.TRUE;
            }
        } else if (thisClass.equals(plsqlType.classInfo)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Returns the registered type for a field by the same matching rule as checkClassAndType, or
     * null when none matches.
     */
    PlsqlType getPlsqlTypeFromTypeArrayOf(Field currentField, ClassLoader cl) throws OjvmWCUException {
        Class thisClass = currentField.getType();

        if (thisClass.getName().equalsIgnoreCase("java.util.List")) {
            Class genericClassIfList = getGenericClassFromGenericType(currentField.getGenericType(), cl);
            for (int i = 0; i < typeArrayList.size(); i++) {
                if (typeArrayList.get(i).isArrayType && typeArrayList.get(i).innerGenericClass.equals(genericClassIfList)) {
                    return typeArrayList.get(i);
                }
            }
        } else {
            for (int i = 0; i < typeArrayList.size(); i++) {
                if (typeArrayList.get(i).classInfo.equals(thisClass)) {
                    return typeArrayList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Finds the name of a public method of ownerCls for a field. One leading underscore is
     * dropped; then the first method in getMethods order whose name equals get/set + name or is +
     * name, ignoring case, is taken. Example: field _active looks for getactive or isactive and
     * returns isActive; field url matches getURL. No match gives code 15.
     */
    String getAccessorSetterMethodForField(Class ownerCls, Field thisFld, typeMethod accessorOrSettor, ClassLoader cl) throws OjvmWCUException {

        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(SecurityConstants.CHECK_MEMBER_ACCESS_PERMISSION);
        }
        checkPackageAccess(ownerCls);
        Method[] methArr = ownerCls.getMethods();
        String currFieldName = thisFld.getName();

        if (currFieldName.startsWith("_")) {
            //Remove starting
            currFieldName = currFieldName.substring(1);
        }
        String type = "";
        if (accessorOrSettor == typeMethod.Accessor) {
            type = "get";
        } else if (accessorOrSettor == typeMethod.Settor) {
            // A List field is filled through its getter, so the setter request for a List asks for
            // get.
            if (thisFld.getType().getName().equalsIgnoreCase("java.util.List")) {
                type = "get";
            } else {
                type = "set";
            }
        } else {
            type = "set";
        }


        for (int i = 0; i < methArr.length; i++) {
            Method currMeth = methArr[i];
            // The is form is accepted for setters as well as getters, and getMethods returns
            // methods in no defined order.
            if (currMeth.getName().equalsIgnoreCase(type + currFieldName) || currMeth.getName().equalsIgnoreCase("is" + currFieldName)) {
                return currMeth.getName();
            }
        }
        
        throw new OjvmWCUException(15, "Problem finding Accessors", inpPar, null);
    }

    /**
     * Wraps an attribute expression for conversion: types mapped to NUMBER become
     * ((java.math.BigDecimal)expr).intValue(), and anything else passes through unchanged. This
     * covers every NUMBER-mapped type, long and BigDecimal included.
     */
    String getActualObject(String paramName, Class fld) {
        //Get map String from Class
        String nameStr = dataTypeMapJ2P.get(fld.getName());
        if (nameStr == null) {
            return paramName;
        }

        if (nameStr.equals("NUMBER")) {
            return "((java.math.BigDecimal)" + paramName + ").intValue()";
        }

        return paramName;
    }

    /**
     * Maps Integer to BigDecimal, the array element class used when reading an ARRAY of Integer
     * values; every other class is returned unchanged.
     */
    Class getConvertedPlsqlClassName(Class thisClass) throws OjvmWCUException {
        if (thisClass.getName().equalsIgnoreCase("java.lang.Integer")) {

            Class retClass = null;
            try {
                retClass = Class.forName("java.math.BigDecimal");
            } catch (ClassNotFoundException cnfEx) {
                throw new OjvmWCUException(16, inpPar, cnfEx);
            }

            return retClass;
        }
        return thisClass;
    }

    public ArrayList<Method> getOperationFunctions(ClassLoader cl, File dir[]) throws OjvmWCUException {
        ArrayList<Method> retMethodList = new ArrayList<Method>();
        try {

            for (int fno = 0; fno < dir.length; fno++) {

                if (dir[fno].isFile()) {
                    if (dir[fno].getName().endsWith(".class")) {
                        String fileNameOnly = dir[fno].getName().substring(0, dir[fno].getName().indexOf(".class"));

                        String loadingClassName = inpPar.packageName + "." + fileNameOnly;

                        Class loadedClass = cl.loadClass(loadingClassName);
                        Annotation webServiceClass = loadedClass.getAnnotation(WebService.class);

                        if (webServiceClass != null) {
                            SecurityManager sm = System.getSecurityManager();
                            if (sm != null) {
                                sm.checkPermission(SecurityConstants.CHECK_MEMBER_ACCESS_PERMISSION);
                            }
                            checkPackageAccess(loadedClass);
                            Method[] classMethods = loadedClass.getMethods();
                            for (int i = 0; i < classMethods.length; i++) {
                                Method methodUnderConsideration = classMethods[i];
                                Annotation webMethodMethod = methodUnderConsideration.getAnnotation(WebMethod.class);

                                if (webMethodMethod != null) {
                                    retMethodList.add(methodUnderConsideration);
                                }
                            }
                        }
                    }
                }
            }

        } catch (ClassNotFoundException cnfe) {
            throw new OjvmWCUException(7, "Get operation", inpPar, cnfe);
        }
        return retMethodList;
    }

    //Write Clean-up Wrapper

    public Boolean generateCleanupWrapper() throws OjvmWCUException {
        // Writes the clean-up list gathered by the package and type generators, so it must run
        // after them to include their DROP lines.
        OjvmWCUUtils.writeToFile(inpPar.cleanUpFile, inpPar.webServiceCleanup, inpPar);
        return Boolean.TRUE;
    }

    /**
     * JAX-RS pipeline. It loads the stub classes from the temporary directory, collects getAs
     * operations, writes the bridge source and the SQL package, then compiles the bridge and jars
     * every class and properties file under the temporary directory. The bridge and the package do
     * not use typeArrayList here, so their order is free.
     */
    public Boolean generateWrappersJAXRS() throws OjvmWCUException {
        inpPar.OWCULogger.info("Generating Wrappers");
        ArrayList<File> fileList = new ArrayList<File>();

        //Get dir for classes generated
        String packagePath = inpPar.packageName;
        packagePath = packagePath.replaceAll("\\.", "/");

        //make class loader for the generated classes
        File OutputDir = new File(inpPar.tmpDirectory);
        URLClassLoader generatedClassLoader;
        try {
            // The loader is rooted at the temporary directory, so a class p.X resolves from
            // tmpDirectory/p/X.class.
            generatedClassLoader = URLClassLoader.newInstance(new URL[]{OutputDir.toURI().toURL()});
        } catch (MalformedURLException ex) {
            throw new OjvmWCUException(2, "Cannot create class loader for generated classes", inpPar, ex);
        }

        File directory = new File(inpPar.tmpDirectory + "/" + packagePath);

        if (!directory.exists()) {
            // A missing package directory means no stub classes to wrap, and the run stops with
            // code 2.
            throw new OjvmWCUException(2, "Client Stub not Generated", inpPar, null);
        }

        File[] directoryFileList = directory.listFiles();

        String javaFileName = inpPar.tmpDirectory + "/" + packagePath + "/" + inpPar.nameOfWebService + ".java";
        String javaSrcKeepFileName = inpPar.outputDirectory + "/" + packagePath + "/" + inpPar.nameOfWebService + ".java";
        String javaClassName = inpPar.tmpDirectory + "/" + packagePath + "/" + inpPar.nameOfWebService + ".class";

        String jarFileName = inpPar.jarFileName;
        String plsqlWrapperName = inpPar.plsqlWrapperName;

        if (inpPar.OjvmWCUVerbose) {
            inpPar.OWCULogger.info("Parsing Generated Class Files");
        }

        //Get methods:
        if (inpPar.OjvmWCUVerbose) {
            inpPar.OWCULogger.info("Interpreting Webservice Operations");
        }
        ArrayList<Method> operations = getOperationFunctionsJAXRS(generatedClassLoader, directoryFileList);

        if (inpPar.OjvmWCUVerbose) {
            inpPar.OWCULogger.info("Generating Static Java Class");
        }
        generateJavaSrcJAXRS(operations, javaFileName, javaSrcKeepFileName, generatedClassLoader);   

        if (inpPar.OjvmWCUVerbose) {
            inpPar.OWCULogger.info("Generating PLSQL Wrapper");
        }
        generatePLSQLWrappersJAXRS(operations, plsqlWrapperName, generatedClassLoader);

        //Compile all the new classes created!
        compileJavaClass(javaFileName, getAdditionalClasspath());
        fileList.add(new File(javaClassName));

        if (inpPar.OjvmWCUVerbose) {
            inpPar.OWCULogger.info("Generating Jar files");
        }
        //Create Jar!
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        JarOutputStream target;
        try {
            target = new JarOutputStream(new FileOutputStream(jarFileName), manifest);
        } catch (FileNotFoundException ex) {
            throw new OjvmWCUException(9, inpPar, ex);
        } catch (IOException ex) {
            throw new OjvmWCUException(9, inpPar, ex);
        }

        // The catalog file is written into the temporary directory before createJar runs, so the
        // .properties filter puts it at the jar root.
        createCatalogProperties();

        // The jar receives every .class and .properties file under the temporary directory: the
        // stubs, the compiled bridge and the catalog file.
        createJar(target, new File(inpPar.tmpDirectory), inpPar.tmpDirectory, fileList);

        try {
            target.close();
        } catch (IOException ex) {
            throw new OjvmWCUException(9, inpPar, ex);
        }

        return Boolean.TRUE;
    }
    
    /**
     * Writes CatalogManager.properties into the temporary directory with the single line
     * catalogs=;.
     */
    public Boolean createCatalogProperties()throws OjvmWCUException {
        ArrayList<String> catalogPropertiesFile = new ArrayList<String>();
        catalogPropertiesFile.add("catalogs=;");
        String outputCatalogPropertiesFile = inpPar.tmpDirectory + "/CatalogManager.properties";
        OjvmWCUUtils.writeToFile(outputCatalogPropertiesFile, catalogPropertiesFile, inpPar);
        return Boolean.TRUE;
    }
    /**
     * Splits additionalClassPath on ':' after dropping one trailing ':', and puts tmpDirectory +
     * "/" first. Example: a.jar:b.jar: gives [tmp/, a.jar, b.jar].
     */
    private String[] getAdditionalClasspath() {
        ArrayList<String> addClassPath = new ArrayList<String>();
        String acp = inpPar.additionalClassPath;
        if (acp.endsWith(":")) {
            String tacp = acp.substring(0, acp.length() - 1);
            acp = tacp;
        }
        while (acp.contains(":")) {
            int indSC = acp.indexOf(":");
            addClassPath.add(acp.substring(0, indSC));
            String tacp = acp.substring(indSC + 1);
            acp = tacp;
        }
        addClassPath.add(acp);

        String[] array = new String[addClassPath.size() + 1];
        array[0] = inpPar.tmpDirectory + "/";
        for (int i = 1; i < array.length; i++) {
            array[i] = addClassPath.get(i - 1);
        }
        return array;
    }
    
    
  /**
   * Builds the SQL package for JAX-RS operations. Each method becomes a FUNCTION with no
   * parameters returning varchar2, whose call spec calls the bridge method from
   * generateJavaSrcJAXRS and returns java.lang.String. Example: resource name
   * Users_Id_getAsJson_class with service Svc in package p gives FUNCTION Users_Id_getAsJson_class
   * RETURN varchar2 and call spec 'p.Svc.Users_Id_getAsJson_class() return java.lang.String'.
   */
  public Boolean generatePLSQLWrappersJAXRS(ArrayList<Method> methodList, String fileName, ClassLoader customClassLoader){

        ArrayList<String> plsqlWrapperPackageDefn = new ArrayList<String>();
        ArrayList<String> plsqlWrapperPackageBody = new ArrayList<String>();

        inpPar.webServiceCleanup.add("DROP PACKAGE " + inpPar.nameOfWebService);
        inpPar.webServiceCleanup.add("/");

        plsqlWrapperPackageDefn.add("CREATE OR REPLACE PACKAGE " + inpPar.nameOfWebService + " AS ");
        plsqlWrapperPackageBody.add("CREATE OR REPLACE PACKAGE BODY " + inpPar.nameOfWebService + " IS");


        for (int i = 0; i < methodList.size(); i++) {

            Method methodUnderConsideration = methodList.get(i);
            // The Java name must equal the method name generateJavaSrcJAXRS wrote; only the SQL
            // name goes through getNewPlsqlMethodName.
            String methodUnderConsiderationJavaName = getResourceMethodeName(methodUnderConsideration);

            String plsqlFuncName = getNewPlsqlMethodName(methodUnderConsiderationJavaName);
            String callerString = "";

            String methodLineDefn = "";
            String methodLineBodyPart = "";

            //Generate definition
          methodLineBodyPart = methodLineBodyPart + inpPar.packageName + "." + inpPar.nameOfWebService + "." + methodUnderConsiderationJavaName + "()";
           
            callerString = callerString + inpPar.nameOfWebService + "." + plsqlFuncName + " ";

            methodLineDefn = methodLineDefn + "FUNCTION " + plsqlFuncName + " ";
              
            callerString = callerString + "() ";
            
            methodLineDefn = methodLineDefn + "RETURN ";
            methodLineBodyPart = methodLineBodyPart + " return ";

            methodLineDefn = methodLineDefn + "varchar2";
            methodLineBodyPart = methodLineBodyPart + "java.lang.String";
      
            inpPar.operationHelper.put(callerString, null);
            String methodLineBody = methodLineDefn;
            methodLineDefn = methodLineDefn + ";";
            methodLineBody = methodLineBody + "\n as language java name '";
            methodLineBody = methodLineBody + methodLineBodyPart + "';";
            plsqlWrapperPackageDefn.add(methodLineDefn);
            plsqlWrapperPackageBody.add(methodLineBody);
        }
        // In this path the credential procedure name is used as built, without
        // getNewPlsqlMethodName, unlike the certificate procedure below.
        String credProcedureName = "setwsCred" + inpPar.nameOfWebService;
        plsqlWrapperPackageDefn.add("PROCEDURE " + credProcedureName + "(usr VARCHAR2, pwd VARCHAR2);");
        String grabAndSaveCertificateProcedureName = getNewPlsqlMethodName("grabAndSaveCertificate" + inpPar.nameOfWebService );
        plsqlWrapperPackageDefn.add("PROCEDURE " + grabAndSaveCertificateProcedureName + "(host VARCHAR2, port VARCHAR2);");
        plsqlWrapperPackageBody.add("PROCEDURE " + credProcedureName + "(usr VARCHAR2, pwd VARCHAR2) AS LANGUAGE java NAME ");
        plsqlWrapperPackageBody.add("'oracle.ojvmwcu.security.Utils.setCredentials(java.lang.String, java.lang.String)';");
         plsqlWrapperPackageBody.add("PROCEDURE " + grabAndSaveCertificateProcedureName + "(host VARCHAR2, port VARCHAR2) AS LANGUAGE java NAME ");
            plsqlWrapperPackageBody.add("'oracle.ojvmwcu.security.Utils.grabAndSaveCertificate(java.lang.String, java.lang.String)';");
            inpPar.operationHelper.put(inpPar.nameOfWebService + "." + grabAndSaveCertificateProcedureName + "(VARCHAR2 host, VARCHAR2 port)", null);
        inpPar.operationHelper.put(inpPar.nameOfWebService + "." + credProcedureName + "(VARCHAR2 user, VARCHAR2 Password)", null);
        
        plsqlWrapperPackageDefn.add("END " + inpPar.nameOfWebService + ";");
        plsqlWrapperPackageBody.add("END " + inpPar.nameOfWebService + ";");
        plsqlWrapperPackageDefn.add("/");
        plsqlWrapperPackageBody.add("/");



        //append defn and body to inp param

        inpPar.webServiceWrapperContents.addAll(prePlsqlWrapper);
        inpPar.webServiceWrapperContents.addAll(plsqlWrapperPackageDefn);
        inpPar.webServiceWrapperContents.addAll(plsqlWrapperPackageBody);

        //Write to File
         try {
        // A write failure is printed rather than thrown, and the method returns TRUE either way.
        OjvmWCUUtils.writeToFile(fileName, inpPar.webServiceWrapperContents, inpPar);
        }
         catch (OjvmWCUException e)
        {
            e.printStackTrace();
        }
         
        return Boolean.TRUE;

    }
 
  
  /**
   * Builds the bridge method name from the declaring class's $-separated segments, skipping the
   * first, followed by _method_ and the first parameter type's simple name in lowercase. Example:
   * p.Api$Users$Id with getAsJson(Class) gives Users_Id_getAsJson_class. The method must have at
   * least one parameter.
   */
  private String getResourceMethodeName(Method methodUnderConsideration) {
  
      String methodName = "";
      String accessor = methodUnderConsideration.getDeclaringClass().getName();
      StringTokenizer token = new StringTokenizer(accessor, "$");
      String parameterType = methodUnderConsideration.getParameterTypes()[0].getSimpleName();
      
      if (token.hasMoreTokens()) {
          token.nextToken();
          while(token.hasMoreTokens()) {
              String resource = token.nextToken();
                  methodName += resource;
              if (token.hasMoreTokens())
                          methodName += "_";
          }
      }
           
      methodName += "_"+methodUnderConsideration.getName()+"_"+ parameterType.toLowerCase();
      return methodName;
  }

     
  
  /**
   * Collects, from every class file directly in the package directory, each public method
   * (inherited ones included) whose name contains getAs. If a class fails to load, the stack trace
   * is printed and the process exits with status 0.
   */
  public ArrayList<Method> getOperationFunctionsJAXRS(ClassLoader cl, File dir[]) {
      ArrayList<Method> operations = new ArrayList<Method>();
      new ArrayList<String>();
      for (int fno = 0; fno < dir.length; fno++) {
          if (dir[fno].isFile()) {
              if (dir[fno].getName().endsWith(".class")) {
                  
                  String fileNameOnly = dir[fno].getName().substring(0, dir[fno].getName().indexOf(".class"));
                  String rootClassName = inpPar.packageName + "." + fileNameOnly;
                  Class<?> classunderConsideration = null;
                  try {
                      classunderConsideration = cl.loadClass(rootClassName);
                  } catch (Exception e) {
                      e.printStackTrace();
                      System.exit(0);
                  }
                  for (int j  = 0; j < classunderConsideration.getMethods().length; j++) {
                      if (classunderConsideration.getMethods()[j].getName().contains("getAs")) {
                          operations.add(classunderConsideration.getMethods()[j]);
                      }
                  }
              }
          }
      }
   
      return operations;
  }
  
    public Boolean generateWrappersJAXWS() throws OjvmWCUException {
        inpPar.OWCULogger.info("Generating Wrappers");
        ArrayList<File> fileList = new ArrayList<File>();

        //Get dir for classes generated
        String packagePath = inpPar.packageName;
        packagePath = packagePath.replaceAll("\\.", "/");

        //make class loader for the generated classes
        File OutputDir = new File(inpPar.tmpDirectory);
        URLClassLoader generatedClassLoader;
        try {
            generatedClassLoader = URLClassLoader.newInstance(new URL[]{OutputDir.toURI().toURL()});
        } catch (MalformedURLException ex) {
            throw new OjvmWCUException(2, "Cannot create class loader for generated classes", inpPar, ex);
        }

        File directory = new File(inpPar.tmpDirectory + "/" + packagePath);

        if (!directory.exists()) {
            throw new OjvmWCUException(2, "Client Stub not Generated", inpPar, null);
        }

        File[] directoryFileList = directory.listFiles();

        String javaFileName = inpPar.tmpDirectory + "/" + packagePath + "/" + inpPar.nameOfWebService + ".java";
        String javaSrcKeepFileName = inpPar.outputDirectory + "/" + packagePath + "/" + inpPar.nameOfWebService + ".java";
        String javaClassName = inpPar.tmpDirectory + "/" + packagePath + "/" + inpPar.nameOfWebService + ".class";

        String jarFileName = inpPar.jarFileName;
        String plsqlWrapperName = inpPar.plsqlWrapperName;

        if (inpPar.OjvmWCUVerbose) {
            inpPar.OWCULogger.info("Parsing Generated Class Files");
        }

        //Generate Accessor Object
        if (inpPar.OjvmWCUVerbose) {
            inpPar.OWCULogger.info("Generating Accessor Object");
        }
        String accessorObjectDecl = getAccessorObject(generatedClassLoader, directoryFileList);

        //Get methods:
        if (inpPar.OjvmWCUVerbose) {
            inpPar.OWCULogger.info("Interpreting Webservice Operations");
        }
        ArrayList<Method> operations = getOperationFunctions(generatedClassLoader, directoryFileList);

        if (inpPar.OjvmWCUVerbose) {
            inpPar.OWCULogger.info("Generating PLSQL Wrapper");
        }
        // This fills typeArrayList and prePlsqlWrapper, which generateJavaSrc reads next.
        generatePLSQLWrappers(operations, plsqlWrapperName, generatedClassLoader);

        if (inpPar.OjvmWCUVerbose) {
            inpPar.OWCULogger.info("Generating Static Java Class");
        }
        generateJavaSrc(operations, javaFileName, javaSrcKeepFileName, accessorObjectDecl, generatedClassLoader);

        //Compile all the new classes created!
        

        ArrayList<String> addClassPath = new ArrayList<String>();
        // One trailing ';' is dropped and the rest is split on ';', with tmpDirectory + "/" placed
        // first. Example: a.jar;b.jar gives [tmp/, a.jar, b.jar].
        String acp = inpPar.additionalClassPath;
        if (acp.endsWith(";")) {
            String tacp = acp.substring(0, acp.length() - 1);
            acp = tacp;
        }
        while (acp.contains(";")) {
            int indSC = acp.indexOf(";");
            addClassPath.add(acp.substring(0, indSC));
            String tacp = acp.substring(indSC + 1);
            acp = tacp;
        }
        addClassPath.add(acp);

        String[] array = new String[addClassPath.size() + 1];
        array[0] = inpPar.tmpDirectory + "/";
        for (int i = 1; i < array.length; i++) {
            array[i] = addClassPath.get(i - 1);
        }
        compileJavaClass(javaFileName, array);

        fileList.add(new File(javaClassName));


        if (inpPar.OjvmWCUVerbose) {
            inpPar.OWCULogger.info("Generating Jar files");
        }
        //Create Jar!
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        JarOutputStream target;
        try {
            target = new JarOutputStream(new FileOutputStream(jarFileName), manifest);
        } catch (FileNotFoundException ex) {
            throw new OjvmWCUException(9, inpPar, ex);
        } catch (IOException ex) {
            throw new OjvmWCUException(9, inpPar, ex);
        }

        createCatalogProperties();
        
        createJar(target, new File(inpPar.tmpDirectory), inpPar.tmpDirectory, fileList);

        try {
            target.close();
        } catch (IOException ex) {
            throw new OjvmWCUException(9, inpPar, ex);
        }

        return Boolean.TRUE;
    }
    
    /**
     * Fills the Readme.txt template and writes it as README.txt in the output directory. The
     * ?name? placeholders get absolute paths of the generated files, the new type DDL and the
     * operations from operationHelper.
     */
    public Boolean createHelpFile() throws OjvmWCUException {
        String jarFile = new File(inpPar.jarFileName).getAbsolutePath();
        String gFile = new File(inpPar.grantFile).getAbsolutePath();
        String rFile = new File(inpPar.revokeFile).getAbsolutePath();
        String wFile = new File(inpPar.plsqlWrapperName).getAbsolutePath();
        String cleanwFile = new File(inpPar.cleanUpFile).getAbsolutePath();
        String helpStr ="";
        try {
  
            //include the file without using the full file path.
            InputStream in = this.getClass().getResourceAsStream(readmeTemplate);
            // A missing resource or read failure is printed, and the placeholders are then
            // replaced in whatever text was read.
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String curline;
            
            while ((curline=br.readLine()) != null) {
                helpStr += curline  + "\n";
            }
            br.close();
            
            
            
        } catch(Exception e) {
            e.printStackTrace();
        }
        helpStr = helpStr.replace("?jarFile?",  jarFile);
        helpStr = helpStr.replace("?gFile?", gFile);
        helpStr = helpStr.replace("?rFile?", rFile);
        helpStr = helpStr.replace("?wFile?", wFile);
        helpStr = helpStr.replace("?cleanwFile?", cleanwFile);
       
        ArrayList<String> newTypes = new ArrayList<String>();
        // The header line "New Types Created" is added only when at least one type was generated.
        if (inpPar.newTypesCreate.size() >0) {
            newTypes.add("New Types Created");
            
            for (int i  =0; i< inpPar.newTypesCreate.size(); i++) {
             newTypes.add(inpPar.newTypesCreate.get(i));
            }
            
        }
        new ArrayList<String>();
       
        Iterator keySet = inpPar.operationHelper.entrySet().iterator();
        String operation = "";
        while (keySet.hasNext()) {
            Map.Entry op = (Map.Entry) keySet.next();
            String operationName = (String)op.getKey();
            // Keys containing Credrestws or TrustStorerestws fill the ?credentials? and
            // ?truststore? placeholders and are left out of the operations list.
            if (operationName.contains("Credrestws") == true || operationName.contains("TrustStorerestws") == true) {
                if (operationName.contains("Credrestws") == true) {
                    helpStr = helpStr.replace("?credentials?",op.getKey().toString());
                }
               if (operationName.contains("TrustStorerestws") == true) {
                     helpStr = helpStr.replace("?truststore?",op.getKey().toString());
                }
                continue;
            }
            if (op.getValue() != null) {
                // Each operation line holds the quoted caller string and, for functions, the
                // quoted SQL return type.
                operation += "\n         " + "\"" + op.getKey() + "\" returns \"" +op.getValue().toString().trim() + "\"";
            } else {
                operation += "\n         "+"\"" + op.getKey() + "\"";
            }
                       
        }
        
        // The type list is inserted in ArrayList.toString form, as a bracketed list with comma
        // separators; with no new types the placeholder is removed.
        if (!newTypes.isEmpty())
            helpStr = helpStr.replace("?newTypes?",newTypes.toString());
        else 
             helpStr = helpStr.replace("?newTypes?","");
        helpStr = helpStr.replace("?operations?",operation);
        // The help file goes to the output directory and is written as one list element holding
        // the whole text.
        String outputHelpFile = inpPar.outputDirectory +"/" + "README.txt";
        ArrayList<String> helpFile = new ArrayList<String>();
        helpFile.add(helpStr);
        OjvmWCUUtils.writeToFile(outputHelpFile, helpFile, inpPar);
        
        return Boolean.TRUE;
    }
}
