/*
 * Reads a patch's actions metadata into PatchActions.Component objects, using the DOM document and
 * the elements, attribute and flag helpers of the MetadataFile base class. getComponents walks the
 * component elements under the root in document order. For each one it gathers the elements of
 * every action kind into a separate list on a new ComponentImpl. The copy and oneway_copy kinds
 * carry the same attributes, so both go through the copies helper. Every action object is made as
 * an inner instance of its component, which ties it to that component.
 */
package oracle.glcm.opatch.common.impl.dao;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import oracle.glcm.opatch.common.api.PatchActions;
import oracle.glcm.opatch.common.api.PatchActions.Component;
import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.impl.PatchActionsImpl;

/**
 * actions.xml: {@code <actions><component name=".." version=".." required="true" symbol="..">} holding
 * archive, jar, copy, oneway_copy, make, sql, sqlproc, portal and hotpatch elements whose attributes are
 * the fields of PatchActions.Component's action types in snake case.
 */
public class PatchActionDAO extends MetadataFile {

    /**
     * The only work here is the MetadataFile constructor, so any PatchMetadataLoadingException
     * comes from it, before getComponents can ever be called.
     */
    public PatchActionDAO(String file) throws PatchMetadataLoadingException {
        super(file);
    }

    /**
     * Builds new lists from the document on every call. A file with no component elements gives an
     * empty list, and a component that lacks some action kind gets an empty list of that kind, not
     * null.
     */
    public List<PatchActions.Component> getComponents() {
        List<PatchActions.Component> components = new ArrayList<PatchActions.Component>();
        for (Element e : elements(document.getDocumentElement(), "component")) {
            // ComponentImpl is an inner class of PatchActionsImpl, so a new PatchActionsImpl is
            // made only to serve as its enclosing instance, one for each component.
            PatchActionsImpl.ComponentImpl c = new PatchActionsImpl().new ComponentImpl();
            c.setName(attribute(e, "name"));
            c.setVersion(attribute(e, "version"));
            // The required attribute is read with flag and stored through setOption.
            c.setOption(flag(e, "required"));
            c.setSymbol(attribute(e, "symbol"));
            List<Component.Archive> archives = new ArrayList<Component.Archive>();
            for (Element a : elements(e, "archive")) {
                // Attributes reach each action's constructor by position, so their order must
                // match the constructor's parameters; the same holds for every action kind below.
                archives.add(c.new ArchiveImpl(attribute(a, "name"), attribute(a, "path"), attribute(a, "object_name"),
                                               attribute(a, "checksum")));
            }
            c.setArchives(archives);
            List<Component.Jar> jars = new ArrayList<Component.Jar>();
            for (Element a : elements(e, "jar")) {
                jars.add(c.new JarImpl(attribute(a, "name"), attribute(a, "path"), attribute(a, "class_name"),
                                       attribute(a, "checksum")));
            }
            c.setJars(jars);
            c.setCopies(copies(c, elements(e, "copy")));
            c.setOneWayCopies(copies(c, elements(e, "oneway_copy")));
            List<Component.Make> makes = new ArrayList<Component.Make>();
            for (Element a : elements(e, "make")) {
                makes.add(c.new MakeImpl(attribute(a, "change_dir"), attribute(a, "make_file"), attribute(a, "make_target")));
            }
            c.setMakes(makes);
            List<Component.Sql> sqls = new ArrayList<Component.Sql>();
            for (Element a : elements(e, "sql")) {
                sqls.add(c.new SqlImpl(attribute(a, "name"), attribute(a, "file_path"), flag(a, "apply"), flag(a, "rollback")));
            }
            c.setSqls(sqls);
            List<Component.Sqlproc> sqlprocs = new ArrayList<Component.Sqlproc>();
            for (Element a : elements(e, "sqlproc")) {
                sqlprocs.add(c.new SqlprocImpl(attribute(a, "name"), attribute(a, "file_path"),
                                               attribute(a, "proc_touched_list")));
            }
            c.setSqlprocs(sqlprocs);
            List<Component.Portal> portals = new ArrayList<Component.Portal>();
            for (Element a : elements(e, "portal")) {
                portals.add(c.new PortalImpl(attribute(a, "patch_name")));
            }
            c.setPortals(portals);
            List<Component.Hotpatch> hotpatchs = new ArrayList<Component.Hotpatch>();
            for (Element a : elements(e, "hotpatch")) {
                hotpatchs.add(c.new HotpatchImpl(attribute(a, "name"), attribute(a, "object_name"),
                                                 attribute(a, "modified_function"), attribute(a, "file_name"),
                                                 attribute(a, "path"), attribute(a, "mkpatch_param")));
            }
            c.setHotpatchs(hotpatchs);
            components.add(c);
        }
        return components;
    }

    /**
     * Makes one CopyImpl per element, bound to component c, from name, path, file_name and
     * checksum. It then sets the two flags and the two optional strings through setters. The
     * result keeps the order of the given elements.
     */
    private static List<Component.Copy> copies(PatchActionsImpl.ComponentImpl c, List<Element> elements) {
        List<Component.Copy> copies = new ArrayList<Component.Copy>();
        for (Element a : elements) {
            PatchActionsImpl.ComponentImpl.CopyImpl copy =
                c.new CopyImpl(attribute(a, "name"), attribute(a, "path"), attribute(a, "file_name"), attribute(a, "checksum"));
            copy.setUpdateTimeStamp(flag(a, "update_timestamp"));
            copy.setRetainPermission(flag(a, "retain_permission"));
            copy.setFileVersion(attribute(a, "file_version"));
            copy.setDiagnosticString(attribute(a, "diagnostic_string"));
            copies.add(copy);
        }
        return copies;
    }
}
