/*
 * Loads a composite patch from a directory whose child directories hold sub-patches, and presents
 * those sub-patches as one patch. The location constructor runs three steps in order. getDirs
 * finds the single child holding Constants.COMPOSITE_XML and takes that child's name as the patch
 * ID. getSubdirs reads the ordered sub-patch IDs through PatchCompositeDAO. createSubpatches loads
 * a SingletonPatch for each ID and makes the one whose ID matches the top patch. Most queries
 * concatenate or merge the sub-patches' answers, while UPI, description and hash inputs come from
 * the top patch and series data from the DAO.
 */
package oracle.glcm.opatch.common.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import oracle.glcm.opatch.common.api.InvalidPatchMetadataException;
import oracle.glcm.opatch.common.api.Patch;
import oracle.glcm.opatch.common.api.PatchActions;
import oracle.glcm.opatch.common.api.PatchAutomation;
import oracle.glcm.opatch.common.api.PatchChecksum;
import oracle.glcm.opatch.common.api.PatchDeployArtifact;
import oracle.glcm.opatch.common.api.PatchInventory;
import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.api.PatchMetadataWritingException;
import oracle.glcm.opatch.common.api.PatchNotFoundException;
import oracle.glcm.opatch.common.api.PatchType;
import oracle.glcm.opatch.common.api.SystemPatchBundle;
import oracle.glcm.opatch.common.impl.dao.PatchCompositeDAO;

public class CompositePatch 
    extends AbstractPatch
    implements Patch
{
	private final Logger logger = Logger.getLogger(this.getClass().getName());
	
	/**
	 * Holds the parsed composite.xml; only getSubdirs sets it, and cloneCompositeXml and the
	 * series and replaces getters reuse it, so those need an instance built from a location.
	 */
	private PatchCompositeDAO compDao = null;
	/**
	 * Full paths of the sub-patch directories, each being the patch location joined with
	 * Constants.PATH and a sub-patch ID, in the order composite.xml lists them.
	 */
	private List<String> oneoff_subdirs = null;
	private List<String> orderedSubPatchIds = null;
	private String patchLocation = null;
	private List<Patch> listOneoffs = null;
	/**
	 * The sub-patch whose ID equals patchId; it stays null if no listed sub-patch matches, and
	 * createHash and verifyHash read its first inventory.
	 */
	private Patch topPatch=null;
	
	/**
	 * Name of the child directory that holds composite.xml, set in getDirs.
	 */
	private String patchId=null;
	private String patchUpi=null;
	private String patchDesc=null;
    private final PatchType type=PatchType.COMPOSITE_PATCH;
    
    /**
     * When the class is initialized, registers a prototype built by the no-argument constructor
     * under COMPOSITE_PATCH; that prototype has no location, and loaded instances come from
     * createPatch.
     */
    static
    {
        new PatchFactoryImpl().registerPatch(PatchType.COMPOSITE_PATCH, new CompositePatch());
    }

    
    //destinationPatchLoc is the destination location of the cloned patch
    @Override
    public void cloneMetadata(String destinationPatchLoc) throws PatchMetadataWritingException
    {
    	logger.info("Starting cloning patch metadata...");
    	// With no sub-patches the method returns before composite.xml is cloned, so the
    	// destination receives no metadata at all.
    	if(listOneoffs==null || listOneoffs.size()<=0)
    		return;
    	// Each sub-patch clones into the destination joined with Constants.PATH and its own ID,
    	// e.g. destination "/d" and sub-patch "456" give "/d" + PATH + "456".
    	for (Patch patch:listOneoffs)
    	{
    		String patchID=patch.getPatchId();
    		patch.cloneMetadata(destinationPatchLoc+ Constants.PATH +patchID);
    	}

    	// The composite.xml copy is written last, into the directory named after the composite's
    	// own ID, which is also where the top patch's metadata was cloned.
    	cloneCompositeXml(destinationPatchLoc+Constants.PATH+patchId);
    	logger.info("Done cloning patch metadata...");
    }

    /**
     * This method will aggregate the components from each sub-patch and remove duplicates
     * 
     * @return component list 
     */
    @Override
    public List<PatchInventory.Component> getComponents()
    {
    	List<PatchInventory.Component> list=new ArrayList<PatchInventory.Component>();
    	if(listOneoffs==null)
    		return list;
    	
    	// Duplicates are dropped through the components' equals and hashCode, so two sub-patches
    	// listing an equal component yield one entry; the result follows HashSet order, not
    	// sub-patch order.
    	HashSet<PatchInventory.Component> hs = new HashSet<PatchInventory.Component>();
		for(Patch oneoff: listOneoffs)
		{
			hs.addAll(oneoff.getComponents());
		}
		list.addAll(hs);
		
		logger.info("Number of components:"+list.size());
    	return list;
    }
    
    @Override
    public List<PatchDeployArtifact> getPatchDeployArtifacts()
    {
    	List<PatchDeployArtifact> result = new ArrayList<PatchDeployArtifact>();
    	if(listOneoffs==null)
    		return result;
		// Artifacts are concatenated in sub-patch order and duplicates are kept, unlike
		// getComponents.
		for(Patch oneoff: listOneoffs)
		{
			result.addAll(oneoff.getPatchDeployArtifacts());
		}
		logger.info("Number of patch deploy artifact:"+result.size());
    	return result;
    }
    
    /**
     * return the PatchID
     * 
     * @return the PatchID
     * 
     **/ 
    @Override
    public String getPatchId()
    {
    	return patchId;
    }
    
    /**
     * return the UPI
     * 
     * @return the UPI 
     * 
     **/ 
    @Override
    public String getPatchUpi()
    {
    	return patchUpi;
    }
    
    
    @Override
    public PatchType getPatchType()
    {
    	return type;
    }
 
  //retrieve the sub patches
    @Override
    public List<Patch> getSubPatches()
    {

    	// The loaded list is returned itself, not copied, so a caller that changes it changes this
    	// patch's sub-patches.
    	if(listOneoffs==null)
    		return new ArrayList<Patch>();
    	else
    		return listOneoffs;
    }

    public String createHash()
    {
    	// Only the top patch's first inventory supplies the hash function name; this needs
    	// topPatch set and holding at least one inventory.
    	PatchInventory.Fvalue fvalue=topPatch.getPatchInventories().get(0).getFvalue();
    	String function=fvalue.getFunction();
    	
    	// The inherited calculateHash combines that function with this patch location and all
    	// sub-patches in composite.xml order.
    	return calculateHash(function, this.patchLocation, this.getSubPatches());   
    }
    
    public boolean verifyHash()
    {
    	PatchInventory.Fvalue fvalue=topPatch.getPatchInventories().get(0).getFvalue();
    	String function = fvalue.getFunction();
    	
    	// Recomputes the hash exactly as createHash does, then compares it with the value stored
    	// beside the function in the same Fvalue.
    	String hash = calculateHash(function, patchLocation, this.getSubPatches());
    	
    	return (hash.equals(fvalue.getValue()));
    }        

    @Override
    protected AbstractPatch createPatch(String patchLoc)
        throws PatchNotFoundException, PatchMetadataLoadingException, InvalidPatchMetadataException
    {
        // Called on the registered prototype to build a loaded instance for the given location.
        return new CompositePatch(patchLoc);
    }

    private CompositePatch()
    {
    }

    // constructs a composite patch from its location
    private CompositePatch(String patchLoc) 
    	throws PatchNotFoundException, PatchMetadataLoadingException, InvalidPatchMetadataException
    {
    	logger.info("Composite patch is creating from location" + patchLoc);
    	// The location must be set before getDirs, because every path it builds starts from it.
    	this.patchLocation = patchLoc;
		//retrieve subdirectory names from composite
		getDirs();
		//create subpatches from subdirectory names
		createSubpatches();
        logger.info("Composite patch has been created from location" + patchLocation);
    }

    private void getDirs() throws PatchMetadataLoadingException {
        File patchLoc = new File(patchLocation);
        
        String compositeFileName=null;
        String[] subdirs = patchLoc.list();
        int countCompositeXml = 0;

        // Each child entry is probed for composite.xml directly inside it; e.g. with children
        // "123" and "456" where only "123" holds the file, patchId becomes "123".
        for (int i=0; i < subdirs.length; i++) {
            String subpatchLoc = patchLocation + Constants.PATH + subdirs[i];
            String cFileName = subpatchLoc + Constants.PATH + Constants.COMPOSITE_XML;
            File file = new File(cFileName);
           
            if (file.exists() && !file.isDirectory()){
                compositeFileName = cFileName;
                logger.info("Found composite.xml file at " + compositeFileName);
                patchId=subdirs[i];
                countCompositeXml++;
            }
            // The check sits inside the loop, so loading stops as soon as a second composite.xml
            // is found.
            if (countCompositeXml > 1) {
                throw new PatchMetadataLoadingException("Error: There are more than one composite.xml file in this composite patch");
            }
        }
        
        getSubdirs(compositeFileName);
    }

    private void getSubdirs(String compositeFileName) throws PatchMetadataLoadingException {
        compDao = new PatchCompositeDAO(compositeFileName);
        orderedSubPatchIds = compDao.getSubpatchIDs();
        List<String> listSubDirs = new ArrayList<String>();
        // The IDs keep their composite.xml order, which carries into oneoff_subdirs, the sub-patch
        // list and every aggregated result.
        for(String s : orderedSubPatchIds) {
            listSubDirs.add(patchLocation + Constants.PATH + s);
        }
        oneoff_subdirs = listSubDirs;
        
        
        logger.info("Directories of sub-patches:"+oneoff_subdirs);

    }

    private void createSubpatches() 
        throws PatchNotFoundException, PatchMetadataLoadingException, InvalidPatchMetadataException
    {
        List<Patch> list = new ArrayList<Patch>();
        Iterator<String> iter = oneoff_subdirs.iterator();
        while(iter.hasNext()) {
        	// Any of the three exceptions from loading one sub-patch aborts the whole composite
        	// load.
        	Patch p=new SingletonPatch(iter.next());
        	
        	//top patch is the patch ID == the directory name
        	if(p.getPatchId().equals(this.patchId))
        	{
        		// If several sub-patches carry the matching ID, the last one loaded becomes the
        		// top patch.
        		topPatch=p;
        		patchUpi=p.getPatchUpi();
        		patchDesc=p.getPatchDescription();
        	}
            list.add(p);
        }
        
        // The list is published only after every sub-patch has loaded.
        listOneoffs = list;
        logger.info("Done creating "+list.size()+" patches");
    }

    private void cloneCompositeXml(String patchLoc) throws PatchMetadataWritingException 
    {
        // Writes the composite.xml held in compDao into the given directory.
        compDao.saveToDir(patchLoc);
        
    }
    
    @Override
    public String getPatchDescription()
    {
    	// Null when no sub-patch matched patchId.
    	return patchDesc;
    }
    
    @Override
    public List<PatchInventory> getPatchInventories()
    {
    	// Inventories are concatenated in sub-patch order; createHash reads the top patch's own
    	// list, not this merged one.
    	List<PatchInventory> result = new ArrayList<PatchInventory>();
    	if(listOneoffs==null)
    		return result;
		for(Patch oneoff: listOneoffs)
		{
			result.addAll(oneoff.getPatchInventories());
		}
    	return result;
    }
    
    
    
    @Override
    public List<PatchActions> getActions()
    {
    	// Actions are concatenated in sub-patch order, duplicates kept.
    	List<PatchActions> result = new ArrayList<PatchActions>();
    	if(listOneoffs==null)
    		return result;
		for(Patch oneoff: listOneoffs)
			result.addAll(oneoff.getActions());
		
    	return result;
    }
    
    @Override
    public List<PatchChecksum> getChecksums()
    {
    	// Checksums are concatenated in sub-patch order, duplicates kept.
    	List<PatchChecksum> result = new ArrayList<PatchChecksum>();
    	
    	if(listOneoffs==null)
    		return result;
		for(Patch oneoff: listOneoffs)
			result.addAll(oneoff.getChecksums());
		
    	return result;
    }
    
    @Override
    public List<PatchAutomation> getAutomations()
    {
    	// Automations are concatenated in sub-patch order, duplicates kept.
    	List<PatchAutomation> result = new ArrayList<PatchAutomation>();
    	if(listOneoffs==null)
    		return result;
		for(Patch oneoff: listOneoffs)
			result.addAll(oneoff.getAutomations());
		
    	return result;
    }
    
    public List<String> getOrderedSubPatchId()
    {
    	// Returns the list read from the DAO in getSubdirs, in composite.xml order.
    	return orderedSubPatchIds;
    }
    
    public String getPatchLocation()
    {
    	return this.patchLocation;
    }



	public SystemPatchBundle getSystemPatchBundle() {
	// A composite patch carries no bundle, so callers always get null along with a logged warning.
	logger.warning("Warning: composite patch does not have bundle");
		return null;
	}

public List<String> getReplacesUPIs()
{
	// This and the next two getters delegate to compDao, which only the location constructor sets.
	return this.compDao.getReplacesUPIs();
}

public String getSeries() {
	return this.compDao.getSeries();
}

public String getReplacesSeries() {
	return this.compDao.getReplacesSeries();
}



}
