/*
 * Reads a patch's list of file paths and their checksums: one PatchChecksum.File for each file
 * element under the root, in document order.
 */
package oracle.glcm.opatch.common.impl.dao;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import oracle.glcm.opatch.common.api.PatchChecksum;
import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.impl.PatchChecksumImpl;

/**
 * checksum.xml: {@code <checksums><file path=".." checksum=".."/>...</checksums>}.
 */
public class PatchChecksumDAO extends MetadataFile {

    public PatchChecksumDAO(String file) throws PatchMetadataLoadingException {
        super(file);
    }

    /**
     * Reads the attributes straight from each DOM element rather than through the attribute
     * helper. Every FileImpl shares one new PatchChecksumImpl as its enclosing instance.
     */
    public List<PatchChecksum.File> getFiles() {
        PatchChecksumImpl owner = new PatchChecksumImpl();
        List<PatchChecksum.File> files = new ArrayList<PatchChecksum.File>();
        for (Element file : elements(document.getDocumentElement(), "file")) {
            files.add(owner.new FileImpl(file.getAttribute("path"), file.getAttribute("checksum")));
        }
        return files;
    }
}
