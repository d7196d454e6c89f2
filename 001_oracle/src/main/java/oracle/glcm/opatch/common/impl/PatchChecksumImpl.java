/*
 * Wraps a patch's checksum metadata, loaded through PatchChecksumDAO, as pairs of file path and
 * checksum, and can write it back under a destination patch; the no-argument constructor leaves
 * the DAO null, so getFiles and saveToDir need the location constructor.
 */
package oracle.glcm.opatch.common.impl;

import java.util.List;

import oracle.glcm.opatch.common.api.PatchChecksum;
import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.api.PatchMetadataWritingException;
import oracle.glcm.opatch.common.impl.dao.PatchChecksumDAO;

public class PatchChecksumImpl implements PatchChecksum
{
	private PatchChecksumDAO pcsdao = null;
	
	public PatchChecksumImpl()
	{
	}
	
	public PatchChecksumImpl(String actionsLoc) throws PatchMetadataLoadingException 
	{
		// Any PatchMetadataLoadingException from the DAO propagates, so construction fails rather
		// than yielding an empty wrapper.
		pcsdao = new PatchChecksumDAO(actionsLoc);
	}
	
    /**
     * Clone the checksum.xml to a destination directory
     * @param destinationPatchLoc the base directory of the destination patch
     * @throws PatchMetadataWritingException
     */
    protected void saveToDir(String destinationPatchLoc) throws PatchMetadataWritingException 
    {

        // create the patch config folder under the destination patch location
        java.io.File dir = new java.io.File(destinationPatchLoc + Constants.PATH + Constants.PATCH_CONFIG_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Writes only when the config directory exists and is not a plain file; a file with that
        // name makes it throw instead.
        if (dir.exists() && !dir.isFile()) {
            // The output path joins the destination base and Constants.CHECKSUM_XML through
            // Constants.PATH.
            String checksumFile = destinationPatchLoc + Constants.PATH + Constants.CHECKSUM_XML;
            pcsdao.save(checksumFile);
        }
        else {
            throw new PatchMetadataWritingException("Cannot create directory " + destinationPatchLoc + Constants.PATH + Constants.PATCH_CONFIG_DIR + " for cloning patch checksum.xml");
        }
    }
	
	// a file path with its checksum
	public class FileImpl implements PatchChecksum.File
	{
		private String path=null;
		private String checksum=null;
		
		/**
		 * Both values are fixed here and returned unchanged by getPath and getCheckSum.
		 */
		public FileImpl(String path, String checksum)
		{
			this.path=path;
			this.checksum=checksum;
		}
		
		public String getPath()
		{
			return path;
		}
		
		public String getCheckSum()
		{
			return checksum;
		}
	}
	
	public List<PatchChecksum.File> getFiles()
	{
		// Asks the DAO on every call.
		return pcsdao.getFiles();

	}
}
