/*
 * Reads and writes a composite patch's metadata: the ids of its sub-patches, the UPIs it replaces,
 * and the two series attributes of the root element. The getters query the document that the
 * MetadataFile base loaded. saveToDir writes that document back under the patch directory through
 * the base's save.
 */
package oracle.glcm.opatch.common.impl.dao;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.api.PatchMetadataWritingException;
import oracle.glcm.opatch.common.impl.Constants;

/**
 * composite.xml: {@code <composite series=".." replaces_series=".."><subpatch id=".."/>...<replaces upi=".."/></composite>};
 * the sub-patches in the order they are applied.
 */
public class PatchCompositeDAO extends MetadataFile {

    public PatchCompositeDAO(String file) throws PatchMetadataLoadingException {
        super(file);
    }

    /**
     * Ids come back in document order, which is the order the sub-patches are applied in, so
     * callers should keep that order.
     */
    public List<String> getSubpatchIDs() {
        List<String> ids = new ArrayList<String>();
        for (Element subpatch : elements(document.getDocumentElement(), "subpatch")) {
            ids.add(subpatch.getAttribute("id"));
        }
        return ids;
    }

    /**
     * Each replaces element adds one entry, in document order; duplicates are kept as they appear.
     */
    public List<String> getReplacesUPIs() {
        List<String> upis = new ArrayList<String>();
        for (Element replaces : elements(document.getDocumentElement(), "replaces")) {
            upis.add(replaces.getAttribute("upi"));
        }
        return upis;
    }

    /**
     * The series attributes sit on the root element itself, not on child elements.
     */
    public String getSeries() {
        return attribute(document.getDocumentElement(), "series");
    }

    public String getReplacesSeries() {
        return attribute(document.getDocumentElement(), "replaces_series");
    }

    /** Writes composite.xml into the patch directory. */
    public void saveToDir(String patchLoc) throws PatchMetadataWritingException {
        // The target path is plain concatenation of patchLoc, Constants.PATH and
        // Constants.COMPOSITE_XML, with no normalising of the parts.
        save(patchLoc + Constants.PATH + Constants.COMPOSITE_XML);
    }
}
