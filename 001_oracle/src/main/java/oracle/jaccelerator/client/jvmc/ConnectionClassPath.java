/*
 * Class path that serves class files from the database. On the first lookup it reads
 * class_attributes.txt, downloading it first through LoadTCAttributes when the configuration asks,
 * into three tables keyed by class name: schema, digest and definer. getFile maps a file name to a
 * class name, returns a cached BlobClassFile if one exists, and otherwise downloads the class from
 * its recorded schema. Only the first successful download asks for the SQL wrappers to be created.
 */
package oracle.jaccelerator.client.jvmc;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.aurora.ncomp.java.ClassFile;
import oracle.aurora.ncomp.java.ClassPath;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.ExpressionStack;
import oracle.jaccelerator.ClassListFileTokenizer;
import oracle.jaccelerator.client.LoadTCAttributes;

class ConnectionClassPath extends ClassPath {

	static Identifier IdTrue = Identifier.lookup("true");
	static Identifier IdFalse = Identifier.lookup("false");
	Object connection;

    Hashtable digest = new Hashtable();
    Hashtable definer = new Hashtable();
    Hashtable schema = new Hashtable();
	boolean needDownloadAttributes = true;
	boolean attributesParsed = false;
	JDBCTranslationConfiguration cfg;

	void setClassAttributes() {
		new ExpressionStack(10);
		try {

			if (needDownloadAttributes) {
				String moduleName = cfg.getModuleName();
				// The dumper class is the module name with its last dotted part replaced, e.g.
				// module a.b.M uses a.b_ClassDumper; a name without a dot throws and the catch
				// below reports it.
				String dumperClassName = moduleName.substring(0, moduleName.lastIndexOf('.')) + "_ClassDumper";
				new LoadTCAttributes(connection,
								"class_attributes.txt", true,
								dumperClassName).doit();
								
				needDownloadAttributes = false;
			}
			// Each record is five tokens: class name, an unused token, schema, digest and definer
			// flag; a null class name marks end of file.
			FileInputStream i = new FileInputStream("class_attributes.txt");
			ClassListFileTokenizer tokenizer = new ClassListFileTokenizer(i);
			while (true) {
				Identifier className = tokenizer.nextIdentifier();
				if (className == null) {
					// attributesParsed is set only on reaching end of file, so after an exception
					// the next getFile parses again, and downloads again if the download had not
					// completed.
					attributesParsed = true;
					break;
				}
				tokenizer.nextIdentifier();
				Identifier schemaName = tokenizer.nextIdentifier();
				schema.put(className, schemaName);
				Identifier digestName = tokenizer.nextIdentifier();
				digest.put(className, digestName);
				Identifier definerFlag = tokenizer.nextIdentifier();
                // Only classes flagged true enter the definer table; the environment tests
                // presence, not value.
                if (definerFlag == IdTrue) {
                    definer.put(className, definerFlag);
                }
			}
		} catch (Exception e) {

			// Hmm, file not found?
			// maybe no option set.
			// Keep going.
			System.out.println("-- ConnectionClassPath.setClassAttributes: " + e);
		}
	}

	public ConnectionClassPath(JDBCTranslationConfiguration cfg) {
		super("classes");
		this.cfg = cfg;
		connection = cfg.getConnection();
		needDownloadAttributes = cfg.dumpAttributes();
	}

	// per file data:
	
	boolean needCreateWrappers = true;
	
	private Hashtable files = new Hashtable();

	public ClassFile getFile(String name) {
		// e.g. "/java/lang/String.class" becomes class name java.lang.String; names not ending in
		// .class are not served.
		if (!name.endsWith(".class"))
			return null;
		if (name.startsWith(File.separator))
			name = name.substring(1);
		Identifier className = Identifier.lookup(
			name.substring(0, name.indexOf(".class")).replace(File.separatorChar, '.'));
		ClassFile res = (ClassFile) (files.get(className));
		if (res != null) {
			return res;
		}

		if (!attributesParsed)
			setClassAttributes();

		Identifier schemaName = (Identifier) schema.get(className);
		if (schemaName == null) {
			System.out.println("-- no schema found for class " + className
					+ " file " + name);
			// Classes missing from the attribute list are not served.
			return null;
		}

		BlobClassFile bfile = null;
		try {
		 bfile = new BlobClassFile(connection,
		 	className.toString().replace('.','/'), schemaName.toString(), needCreateWrappers);
		 } catch (Exception e) {
			System.out.println("-- ConnectionClassPath.getFile: " + e);
			return null;
		 }
		// Cleared only after a successful download, so a failed first attempt leaves the next one
		// still creating wrappers.
		needCreateWrappers = false;
		files.put(className, bfile);
		// The first two characters of the stored digest token are dropped; the rest is the hex
		// string BlobFileBinaryClassLoader converts to bytes.
		bfile.setDigest(((Identifier)digest.get(className)).toString().substring(2));
		return bfile;
	}
	
	public Enumeration getFiles(String packageName, String pattern) { return null; }

}
