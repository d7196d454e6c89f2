/*
 * A class file whose bytes come from the database: the constructor downloads the named class into
 * the local classes directory and points the inherited file field at the result. Static counters
 * accumulate the class count and download time over all instances for statistics(). The digest
 * starts at a fixed default and ConnectionClassPath replaces it through setDigest.
 */
package oracle.jaccelerator.client.jvmc;

import java.io.File;

import oracle.aurora.ncomp.java.ClassFile;
import oracle.jaccelerator.client.DownloadClass;

class BlobClassFile extends ClassFile 
{
	public static long totalClassesTransportTime = 0;
	public static int classesCount = 0;
	String digest = "fbd061a36ea64db5f6353e834b8401b7";
	boolean definers;

	static String directory = "classes"+File.separator;
	public BlobClassFile (Object connection, 
	String className, String schemaName, boolean createWrappers) throws Exception 
	{
		super(null);
		
		{
			long t1, t2;
			t1 = System.currentTimeMillis();
			new DownloadClass(connection, className, schemaName, directory, createWrappers).doit();
			t2 = System.currentTimeMillis();
			totalClassesTransportTime += (t2-t1);
		}
		
		// className uses slashes, so "java/lang/String" resolves to classes/java/lang/String.class
		// relative to the working directory.
		file = new File(directory+className+".class");
		
		classesCount++;
	}
	
	public String getParent() { return null;	}
	
    public String getDigest() {
		return digest;
    } 

    public void setDigest(String digest) {
		this.digest = digest;
    } 

	public boolean isDirectory() { return false; }

	public long lastModified() { return 0; } // don't know!
	
	public static String statistics() {
		return "-- transported "+classesCount+" classes in "+totalClassesTransportTime+" msecs";
	}
	
}
