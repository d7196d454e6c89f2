/*
 * Parses the bundle.xml at the top of a patch directory with DOM and turns each entity element
 * into a SubpatchModel. isPatchValid only checks that the file exists, so this class and
 * BundlePatchGenerator accept the same directories. generate tells the two kinds apart by whether
 * the entities name targets. A null result means the patch is not of this kind or has no sub-patch
 * left.
 */
package oracle.opatchauto.core.patchanalyzer.systempatch.engsystempatch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.opatchauto.core.patchanalyzer.PatchPackageException;
import oracle.opatchauto.core.patchanalyzer.PatchingConstants;
import oracle.opatchauto.core.patchanalyzer.systempatch.ISystemPatchGenerator;
import oracle.opatchauto.core.patchanalyzer.systempatch.SubpatchModel;
import oracle.opatchauto.core.patchanalyzer.systempatch.SystemPatchBundleXML;

/**
 * Reads an engineered system patch from its bundle.xml:
 * {@code <bundle id="..."><entities><entity location="dir" id="..."><target type="crs"/></entity></entities></bundle>}.
 * Its entities name the target types they are for.
 */
public class EngSystemPatchGenerator implements ISystemPatchGenerator {

    public boolean isPatchValid(String patchLocation) throws PatchPackageException {
        return new File(patchLocation, PatchingConstants.BUNDLE_XML).isFile();
    }

    public SystemPatchBundleXML generate(String patchLocation, boolean checkSubpatches) throws PatchPackageException {
        return read(patchLocation, checkSubpatches, true);
    }

    /** The bundle, or null when it has no sub-patch or its entities' target types are not as wanted. */
    protected SystemPatchBundleXML read(String patchLocation, boolean checkSubpatches, boolean withTargets)
        throws PatchPackageException {
        File bundle = new File(patchLocation, PatchingConstants.BUNDLE_XML);
        Element root;
        try {
            // Any parse or I/O failure, including a missing file, becomes a PatchPackageException
            // carrying the cause's message.
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bundle).getDocumentElement();
        } catch (Exception e) {
            throw new PatchPackageException("Cannot read " + bundle + ": " + e.getMessage());
        }
        List<SubpatchModel> subpatches = new ArrayList<SubpatchModel>();
        // getElementsByTagName finds entity elements at any depth, in document order, not only
        // those directly under entities.
        NodeList entities = root.getElementsByTagName("entity");
        for (int i = 0; i < entities.getLength(); i++) {
            Element entity = (Element) entities.item(i);
            List<String> types = new ArrayList<String>();
            NodeList targets = entity.getElementsByTagName("target");
            for (int j = 0; j < targets.getLength(); j++) {
                types.add(((Element) targets.item(j)).getAttribute("type"));
            }
            // With withTargets true, one entity without targets rejects the whole bundle; with
            // false, one entity with targets does. For entity A with target crs and entity B with
            // none, this class returns null at B and BundlePatchGenerator returns null at A.
            if (types.isEmpty() == withTargets) {
                return null;
            }
            String location = entity.getAttribute("location");
            // Without an id attribute, the last name of the location is used: location sub/12345
            // gives 12345.
            String id = entity.hasAttribute("id") ? entity.getAttribute("id") : new File(location).getName();
            // The location is resolved against patchLocation; with checkSubpatches, entities whose
            // directory is missing are skipped.
            if (!checkSubpatches || new File(patchLocation, location).isDirectory()) {
                subpatches.add(new SubpatchModel(location, id, types));
            }
        }
        return subpatches.isEmpty() ? null : new SystemPatchBundleXML(root.getAttribute("id"), patchLocation, subpatches);
    }
}
