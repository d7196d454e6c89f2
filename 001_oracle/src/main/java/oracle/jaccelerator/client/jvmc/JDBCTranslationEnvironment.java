/*
 * Translation environment that marks definer classes from the database attribute list and loads
 * binaries with BlobFileBinaryClassLoader. The definer table is the same Hashtable object the
 * ConnectionClassPath fills, fetched once and cached.
 */
package oracle.jaccelerator.client.jvmc;

import java.util.Hashtable;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.java.StandardBinaryClassLoader;
import oracle.aurora.ncomp.jvmc.TranslatedClass;
import oracle.aurora.ncomp.jvmc.TranslationEnvironment;

public class JDBCTranslationEnvironment extends TranslationEnvironment{
	private Hashtable definers = null;

    public Hashtable getDefiners() {
		if (definers == null) definers = computeDefiners();
		return definers;
    }

    /**
     * Requires the class path to be a ConnectionClassPath, otherwise the cast fails.
     */
    protected Hashtable computeDefiners() {
		return ((ConnectionClassPath)getClassPath()).definer;
    }


	protected void checkDefiners(TranslatedClass tclass) {
		Identifier name = tclass.getClassDefinition().getName();
		// Any entry marks the class, since only classes flagged true are stored.
		if (getDefiners().get(name) != null) 
		{
			System.out.println("-- isDefiners: "+name);
			tclass.isDefiners(true);
		}
	}

    protected Class computeBinaryClassLoaderClass() {
        if (verbose()) output("computeBinaryClassLoaderClass");
        Class res;
        try {
        	// Falls back to the standard loader's class if the digest-attaching loader cannot be
        	// found by name.
        	res = Class.forName("oracle.jaccelerator.client.jvmc.BlobFileBinaryClassLoader");
        } catch (ClassNotFoundException e) {
        	res = ((Object) new StandardBinaryClassLoader()).getClass();
        }
        if (verbose()) output("BinaryClassLoaderClass: " + res);
        return res;
    }

}
