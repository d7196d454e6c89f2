/*
 * Checks whether a directory holds a system patch, and produces its bundle, by trying two
 * generators kept in a TreeMap, so EngSystemPatchGenerator (key 1) is always tried before
 * BundlePatchGenerator (key 2). analyzePatch and isPatchvalid walk that order and stop at the
 * first generator that succeeds. They log a PatchPackageException and move on. The two ID lookups
 * use only EngSystemPatchGenerator and call generate with false, not true as analyzePatch does.
 * They let its PatchPackageException reach the caller.
 */
package oracle.opatchauto.core.patchanalyzer.systempatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import oracle.opatchauto.core.binary.OACLogger;
import oracle.opatchauto.core.patchanalyzer.PatchPackageException;
import oracle.opatchauto.core.patchanalyzer.systempatch.bundlepatch.BundlePatchGenerator;
import oracle.opatchauto.core.patchanalyzer.systempatch.engsystempatch.EngSystemPatchGenerator;

public class SystemPatchAnalyzer {
	private static final byte ENG_SYS_PATCH = 1;
    private static final byte BUNDLE_PATCH  = 2;
    private Map<Byte, ISystemPatchGenerator> systempatchGenerator;                    
	
	public SystemPatchAnalyzer() {
		super();
		systempatchGenerator = new TreeMap<Byte, ISystemPatchGenerator>();
		systempatchGenerator.put(ENG_SYS_PATCH, new EngSystemPatchGenerator());
		systempatchGenerator.put(BUNDLE_PATCH, new BundlePatchGenerator());
	}

    /*
     * API to analyze the System Patch
     */
	public SystemPatchBundleXML analyzePatch(String patchLocation) {
		// Stays null if no generator accepts the location, or if each one that accepts it returns
		// null or throws.
		SystemPatchBundleXML systemPatchBundle = null;
		 
		Set<Byte> keySet = systempatchGenerator.keySet();
		
		for (Byte generatorKey : keySet) {
			try{
                ISystemPatchGenerator generator = systempatchGenerator.get(generatorKey);
                // A generator that accepts the location but returns no bundle lets the loop fall
                // through to the next one; a non-null bundle ends the search.
                if(generator.isPatchValid(patchLocation)){
                	systemPatchBundle = generator.generate(patchLocation, true);
                	if(systemPatchBundle == null)
                		continue;
                	else
                		break;
				} 
			}catch (PatchPackageException e){
				// Logged and not rethrown, so a failure in one generator still lets the next one
				// be tried.
				OACLogger.severe(e.getLocalizedMessage());
			}
		}
		return systemPatchBundle;
	}
	
	/*
     * API to return a flag to indicate whether a patch is a valid System Patch
     */
	public boolean isPatchvalid(String patchLocation) {
		 // True once any generator accepts the location; an exception from a generator counts as
		 // not valid for that generator.
		 boolean isPatchValid = false;
		 Set<Byte> keySet = systempatchGenerator.keySet();
		
			for (Byte generatorKey : keySet) {
				try{
					ISystemPatchGenerator generator = systempatchGenerator.get(generatorKey);
					isPatchValid = generator.isPatchValid(patchLocation);
					if(isPatchValid) {
						break;
					}
	            }catch (PatchPackageException e){
	                OACLogger.severe(e.getLocalizedMessage());
	            }
			}
		return isPatchValid;
	}
	
	/**
	 * Groups sub-patch IDs by target type; for example, sub-patch A with types [x, y] and B with
	 * [x] give {x: [A, B], y: [A]}, and filters [y] give {y: [A]}. Null or empty filters keep
	 * every type.
	 */
	public Map<String, List<String>> getPatchIDSFromBundleXML(final String patchLocation,final List<String> filters) throws PatchPackageException {
		Map<String, List<String>> resultMap = new HashMap<String, List<String>>();
		ISystemPatchGenerator engSyspatchGenerator = systempatchGenerator.get(ENG_SYS_PATCH);
		if (engSyspatchGenerator.isPatchValid(patchLocation)) {
			SystemPatchBundleXML esysBundle = engSyspatchGenerator.generate(patchLocation, false);
			// An unaccepted location, a null bundle or no sub-patches all give an empty map, never
			// null.
			if(esysBundle == null)
				return resultMap;
			List<SubpatchModel> subpatchList = esysBundle.getSubpatchList();
			if (subpatchList != null) {
				for (SubpatchModel subPatchXml : subpatchList) {
					List<String> targetTypeList = subPatchXml.getTargetTypes();
					if (targetTypeList != null) {
						for (String targetType : targetTypeList) {
							if(filters == null || filters.isEmpty() || filters.contains(targetType)) {
								if(!resultMap.containsKey(targetType)) {
									resultMap.put(targetType, new ArrayList<String>());
								}
								List<String> patchIds = resultMap.get(targetType);
								patchIds.add(subPatchXml.getPatchID());
							}
						}
					}
				}
			}
		}
		return resultMap;
	}
	
	/**
	 * Returns null when EngSystemPatchGenerator rejects the location or yields no bundle;
	 * BundlePatchGenerator is not consulted here.
	 */
	public String getSystemPatchID(final String patchLocation) throws PatchPackageException {
		
		SystemPatchBundleXML esysBundle = null;
		ISystemPatchGenerator engSyspatchGenerator = systempatchGenerator.get(ENG_SYS_PATCH);
		if (engSyspatchGenerator.isPatchValid(patchLocation)) {
			esysBundle = engSyspatchGenerator.generate(patchLocation, false);
		}
		return (esysBundle == null) ? null : esysBundle.getPatchID();
	}
}
