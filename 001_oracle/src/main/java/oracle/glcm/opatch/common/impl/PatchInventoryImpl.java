/*
 * Serves the PatchInventory view of an inventory.xml DOM on demand. Scalar getters return the
 * trimmed text of a direct child of the root. List getters wrap matching elements in the single
 * Item class, which implements every entry interface. Boolean and date getters parse that text.
 * Nothing is cached, so every call walks the document again. saveToDir writes the same document
 * under another patch directory.
 */
package oracle.glcm.opatch.common.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NamedNodeMap;

import oracle.glcm.opatch.common.api.PatchInventory;
import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.api.PatchMetadataWritingException;
import oracle.glcm.opatch.common.impl.dao.MetadataFile;

/**
 * A patch's inventory.xml: {@code <inventory>} whose child elements, named as the getters in snake case
 * (patch_id, unique_patch_id, patch_description, ...), hold the values, and whose list entries (component,
 * bug, os_platform, prereq_oneoff, product, fvalue, ...) carry their fields as attributes.
 */
public class PatchInventoryImpl extends MetadataFile implements PatchInventory {

    public PatchInventoryImpl(String file) throws PatchMetadataLoadingException {
        // Parsing happens in MetadataFile, so a missing or malformed file fails here, before any
        // getter runs.
        super(file);
    }

    protected void saveToDir(String destinationPatchLoc) throws PatchMetadataWritingException {
        // The file lands at destination/etc/config/inventory.xml; save creates any missing
        // directories.
        save(destinationPatchLoc + Constants.PATH + Constants.INVENTORY_XML);
    }

    /** The text of the root's child of this name, or null. */
    private String text(String name) {
        // Only direct children of the root are searched, and the first one with the name wins, so
        // a nested element of the same name is never read here.
        for (Node n = document.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeName().equals(name)) {
                // Surrounding whitespace is dropped, so "<patch_id> 123 </patch_id>" yields "123".
                return n.getTextContent().trim();
            }
        }
        // Null means the element is absent; the Boolean and date getters pass this on as null.
        return null;
    }

    private List<Item> items(String name) {
        List<Item> list = new ArrayList<Item>();
        // Unlike text, this matches elements at any depth below the root, in document order, so
        // entries nested inside other elements are included too.
        for (Element e : elements(document.getDocumentElement(), name)) {
            list.add(new Item(e));
        }
        return list;
    }

    public String getPatchId() {
        return text("patch_id");
    }

    public String getPatchUpid() {
        return text("unique_patch_id");
    }

    public List<Component> getComponents() {
        // Copied into a new list because a List<Item> is not a List<Component> in Java generics;
        // every call returns a fresh, modifiable list.
        return new ArrayList<Component>(items("component"));
    }

    public String getPatchDescription() {
        return text("patch_description");
    }

    public String getOpackVersion() {
        return text("opack_version");
    }

    public String getBundleDescription() {
        return text("bundle_description");
    }

    public String getMinOpatchVersion() {
        return text("min_opatch_version");
    }

    public Boolean getCannotAutoRollback() {
        String value = text("cannot_auto_rollback");
        // An absent element gives null. Otherwise Boolean.valueOf treats only "true", in any case,
        // as true, so "TRUE" is true and "yes" or "1" is false.
        return value == null ? null : Boolean.valueOf(value);
    }

    public Calendar getDateOfPatch() {
        String value = text("date_of_patch");
        // The text is parsed as an XML Schema calendar value; text that is not one makes
        // newXMLGregorianCalendar throw IllegalArgumentException.
        return value == null ? null : DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar(value).toGregorianCalendar();
    }

    public String getUniqueTag() {
        return text("unique_tag");
    }

    public List<Bug> getBugs() {
        return new ArrayList<Bug>(items("bug"));
    }

    public List<OsPlatform> getOsPlatforms() {
        return new ArrayList<OsPlatform>(items("os_platform"));
    }

    public List<Executable> getExecutables() {
        return new ArrayList<Executable>(items("executable"));
    }

    public Boolean getInstanceShutdown() {
        String value = text("instance_shutdown");
        return value == null ? null : Boolean.valueOf(value);
    }

    public String getInstanceShutdownMessage() {
        return text("instance_shutdown_message");
    }

    public Boolean getOnlineRacInstallable() {
        String value = text("online_rac_installable");
        return value == null ? null : Boolean.valueOf(value);
    }

    public Boolean getRunAsRoot() {
        String value = text("run_as_root");
        return value == null ? null : Boolean.valueOf(value);
    }

    public Boolean getSqlMigrate() {
        String value = text("sql_migrate");
        return value == null ? null : Boolean.valueOf(value);
    }

    public List<Prereq> getWlsPrereqOneoffs() {
        // The wls_prereq_oneoff, prereq_oneoff, coreq_oneoff and overlay_oneoff entries all share
        // the Prereq view and differ only by element name.
        return new ArrayList<Prereq>(items("wls_prereq_oneoff"));
    }

    public List<Prereq> getPrereqOneoffs() {
        return new ArrayList<Prereq>(items("prereq_oneoff"));
    }

    public List<Prereq> getCoreqOneoffs() {
        return new ArrayList<Prereq>(items("coreq_oneoff"));
    }

    public List<Prereq> getOverlayOneoffs() {
        return new ArrayList<Prereq>(items("overlay_oneoff"));
    }

    public String getPatchType() {
        return text("patch_type");
    }

    public String getPatchLanguage() {
        return text("patch_language");
    }

    public String getProductFamily() {
        return text("product_family");
    }

    public String getPatchModel() {
        return text("patch_model");
    }

    public Boolean getAuto() {
        String value = text("auto");
        return value == null ? null : Boolean.valueOf(value);
    }

    public Boolean getExitIfPrescriptError() {
        String value = text("exit_if_prescript_error");
        return value == null ? null : Boolean.valueOf(value);
    }

    public Boolean getTranslatable() {
        String value = text("translatable");
        return value == null ? null : Boolean.valueOf(value);
    }

    public List<Application> getApplicationShutdownList() {
        // The shutdown list is built from application elements.
        return new ArrayList<Application>(items("application"));
    }

    public String getApplicableProduct() {
        return text("applicable_product");
    }

    public List<Product> getProducts() {
        return new ArrayList<Product>(items("product"));
    }

    public List<Automation> getAutomations() {
        return new ArrayList<Automation>(items("automation"));
    }

    public List<SystemComponent> getSystemComponentList() {
        return new ArrayList<SystemComponent>(items("system_component"));
    }

    public String getConstituentPatchId() {
        return text("constituent_patch_id");
    }

    public Boolean getFMWRolling() {
        String value = text("fmw_rolling");
        return value == null ? null : Boolean.valueOf(value);
    }

    public Boolean getFMWFeatureBearing() {
        String value = text("fmw_feature_bearing");
        return value == null ? null : Boolean.valueOf(value);
    }

    public Boolean getSqlPatch() {
        String value = text("sql_patch");
        return value == null ? null : Boolean.valueOf(value);
    }

    public String getSqlPatchDatabaseStartupMode() {
        return text("sql_patch_database_startup_mode");
    }

    public Fvalue getFvalue() {
        List<Item> list = items("fvalue");
        // Only the first fvalue element counts, and none gives null. Its function and value
        // attributes are what SingletonPatch hashes with and compares against.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * One list entry, whatever its kind; two entries are equal when their attributes are.
     */
    private static class Item implements Automation, Application, SystemComponent, Product, Prereq, Executable, Bug,
                                          OsPlatform, Component, Fvalue {

        /**
         * The live DOM element, so reads always see the document as it is held in memory.
         */
        private final Element element;

        Item(Element element) {
            this.element = element;
        }

        public String getFileName() {
            // Each getter reads one attribute and returns null when it is missing; which getters
            // make sense depends on the entry's element name.
            return attribute(element, "file_name");
        }

        public String getName() {
            return attribute(element, "name");
        }

        public String getVersion() {
            return attribute(element, "version");
        }

        public Boolean getShutDown() {
            // flag applies the Boolean.valueOf rule, so shut_down="TRUE" gives true and
            // shut_down="no" gives false.
            return flag(element, "shut_down");
        }

        public List<String> getVersions() {
            List<String> versions = new ArrayList<String>();
            // Versions are child elements rather than attributes; they are found at any depth and
            // kept untrimmed.
            for (Element v : elements(element, "version")) {
                versions.add(v.getTextContent());
            }
            return versions;
        }

        public String getOneoffId() {
            return attribute(element, "oneoff_id");
        }

        public String getOption() {
            return attribute(element, "option");
        }

        public String getPath() {
            return attribute(element, "path");
        }

        public String getNumber() {
            return attribute(element, "number");
        }

        public String getDescription() {
            return attribute(element, "description");
        }

        public String getId() {
            return attribute(element, "id");
        }

        public Boolean isRequired() {
            return flag(element, "required");
        }

        public String getFunction() {
            return attribute(element, "function");
        }

        public String getMinOpatchVersion() {
            return attribute(element, "min_opatch_version");
        }

        public String getValue() {
            return attribute(element, "value");
        }

        private String attributes() {
            // The text is the tag name followed by each attribute's string form, in the map's
            // order; child elements and text content are left out.
            StringBuilder text = new StringBuilder(element.getTagName());
            NamedNodeMap map = element.getAttributes();
            for (int i = 0; i < map.getLength(); i++) {
                text.append(' ').append(map.item(i));
            }
            return text.toString();
        }

        @Override
        public boolean equals(Object o) {
            // Because child content is ignored, two entries with the same tag and attributes but
            // different version children compare equal.
            return o instanceof Item && ((Item) o).attributes().equals(attributes());
        }

        @Override
        public int hashCode() {
            // Built from the same string as equals, so equal entries hash alike; the string is
            // rebuilt on every call.
            return attributes().hashCode();
        }

        @Override
        public String toString() {
            // Shows the tag and the attributes, the same text that equality uses.
            return attributes();
        }
    }
}
