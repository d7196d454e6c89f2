/*
 * Wraps the actions metadata of one patch. The location constructor loads it through
 * PatchActionDAO, getComponents hands back the DAO's components, and saveToDir writes them out
 * again under a destination patch. ComponentImpl and the holders nested in it implement the
 * Component interfaces for each kind of step a component can list: archives, jars, copies, makes,
 * SQL, portal and hotpatch entries. All of these are inner, not static, classes, so creating one
 * needs an enclosing instance: an ArchiveImpl needs a ComponentImpl, which in turn needs a
 * PatchActionsImpl.
 */
package oracle.glcm.opatch.common.impl;

import java.io.File;
import java.util.List;

import oracle.glcm.opatch.common.api.PatchActions;
import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.api.PatchMetadataWritingException;
import oracle.glcm.opatch.common.impl.dao.PatchActionDAO;

public class PatchActionsImpl 
    implements PatchActions
{
    /**
     * Only the location constructor sets this; getComponents and saveToDir dereference it, so both
     * need an instance built that way.
     */
    private PatchActionDAO padao = null;

	/**
	 * Leaves padao null; an instance built this way can still act as the enclosing instance for
	 * ComponentImpl.
	 */
	public PatchActionsImpl()
	{
		
	}
	
    public PatchActionsImpl(String actionsLoc) throws PatchMetadataLoadingException 
    {
        // actionsLoc goes straight to the DAO, and any PatchMetadataLoadingException it throws
        // propagates, so this constructor never yields an instance without loaded actions.
        padao = new PatchActionDAO(actionsLoc);
    }

    /**
     * Clone the actions.xml to a destination directory
     * @param destinationPatchLoc the base directory of the destination patch
     * @throws PatchMetadataWritingException
     */
    protected void saveToDir(String destinationPatchLoc) throws PatchMetadataWritingException 
    {

        // create the patch config folder under the destination patch location
        File dir = new File(destinationPatchLoc + Constants.PATH + Constants.PATCH_CONFIG_DIR);
        // mkdirs reports failure through its return value, which is ignored here; the existence
        // check below catches that case.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Writes only when the config directory now exists and is not a plain file; otherwise,
        // e.g. when a file already has that name, it throws instead.
        if (dir.exists() && !dir.isFile()) {
            // The output path joins the destination base and Constants.ACTIONS_XML through
            // Constants.PATH, and padao.save writes the loaded actions there.
            String inventoryFile = destinationPatchLoc + Constants.PATH + Constants.ACTIONS_XML;
            padao.save(inventoryFile);
        }
        else {
            throw new PatchMetadataWritingException("Cannot create directory " + destinationPatchLoc + Constants.PATH + Constants.PATCH_CONFIG_DIR + " for cloning patch actions.xml");
        }
    }

    /**
     * Mutable holder for one component's actions: name, version, required flag and symbol, plus
     * one list per kind of action, each null until its setter runs.
     */
    public class ComponentImpl 
        implements Component
    {
        private String name = null;
        private String version = null;
        private Boolean isRequired = null;
        private String symbol = null;

        /**
         * The setters store the very list references they receive and the getters hand those same
         * references back, so callers share the lists with this holder.
         */
        private List<Component.Archive> archives = null;
        private List<Component.Jar> jars = null;
        private List<Component.Copy> copies = null;
        private List<Component.Make> makes = null;
        /**
         * One-way copies reuse the Component.Copy type but are kept in a list separate from
         * copies.
         */
        private List<Component.Copy> oneWayCopies = null;
        private List<Component.Sql> sqls = null;
        private List<Component.Sqlproc> sqlProcs = null; 
        private List<Component.Portal> portals = null;
        private List<Component.Hotpatch> hotpatchs = null;

        public void setName(String name)
        {
            this.name = name;
        }

        public void setVersion(String version)
        {
            this.version = version;
        }

        /**
         * setOption stores the flag that isRequired returns; being a Boolean, it stays null when
         * never set, which is distinct from false.
         */
        public void setOption(Boolean isRequired)
        {
            this.isRequired = isRequired;
        }

        public void setSymbol(String symbol)
        {
            this.symbol = symbol;
        }

        public void setArchives(List<Component.Archive> list)
        {
            this.archives = list;
        }

        public void setJars(List<Component.Jar> list)
        {
            this.jars = list;
        }

        public void setCopies(List<Component.Copy> list)
        {
            this.copies = list;
        }

        public void setOneWayCopies(List<Component.Copy> list)
        {
            this.oneWayCopies = list;
        }

        public void setMakes(List<Component.Make> list)
        {
            this.makes = list;
        }

        public void setSqls(List<Component.Sql> list)
        {
            this.sqls = list;
        }

        public void setSqlprocs(List<Component.Sqlproc> list)
        {
            this.sqlProcs = list;
        }

        public void setPortals(List<Component.Portal> list)
        {
            this.portals = list;
        }

        public void setHotpatchs(List<Component.Hotpatch> list)
        {
            this.hotpatchs = list;
        }

        public String getName()
        {
            return name;
        }

        public String getVersion()
        {
            return version;
        }

        /**
         * Returns whatever setOption stored, including null.
         */
        public Boolean isRequired()
        {
            return isRequired;
        }

        public String getSymbol()
        {
            return symbol;
        }

        /**
         * Immutable after construction; getShaolue returns the checksum passed to the constructor.
         */
        public class ArchiveImpl
            implements Component.Archive
        {
            private String name = null;
            private String path = null;
            private String objectName = null;
            private String checksum = null;

            public ArchiveImpl(String name, String path, String objectName, String checksum)
            {
                this.name = name;
                this.path = path;
                this.objectName = objectName;
                this.checksum = checksum;
            }
            public String getName()
            {
                return name;
            }
            public String getPath()
            {
                return path;
            }
            public String getObjectName()
            {
                return objectName;
            }
            public String getShaolue()
            {
                return checksum;
            }
        }

        /**
         * Same shape as ArchiveImpl, with a class name in place of the object name; getShaolue
         * again returns the checksum.
         */
        public class JarImpl
            implements Component.Jar
        {
            private String name = null;
            private String path = null;
            private String className = null;
            private String checksum = null;

            public JarImpl(String name, String path, String className, String checksum)
            {
                this.name = name;
                this.path = path;
                this.className = className;
                this.checksum = checksum;
            }
            public String getName()
            {
                return name;
            }
            public String getPath()
            {
                return path;
            }
            public String getClassName()
            {
                return className;
            }
            public String getShaolue()
            {
                return checksum;
            }
        }

        /**
         * Four values come from the constructor; the other four are optional and are set
         * afterwards through setters.
         */
        public class CopyImpl
            implements Component.Copy
        {
            private String name = null;
            private String path = null;
            private String fileName = null;
            /**
             * These two Boolean flags start as false rather than null, unlike the other Boolean
             * fields here, so a copy whose setters never run reports false.
             */
            private Boolean updateTimeStamp = false;
            private String fileVersion = null;
            private String diagnosticString = null;
            private Boolean retainPermission = false;
            private String checksum = null;

            /**
             * fileVersion and diagnosticString stay null unless their setters are called.
             */
            public CopyImpl(String name, String path, String fileName, String checksum)
            {
                this.name = name;
                this.path = path;
                this.fileName = fileName;
                this.checksum = checksum;
            }

            public void setUpdateTimeStamp(Boolean b)
            {
                this.updateTimeStamp = b;
            }

            public void setRetainPermission(Boolean b)
            {
                this.retainPermission = b;
            }

            public void setFileVersion(String fileVersion)
            {
                this.fileVersion = fileVersion;
            }

            public void setDiagnosticString(String diagString)
            {
                this.diagnosticString = diagString;
            }

            public String getName()
            {
                return name;
            }
            public String getPath()
            {
                return path;
            }
            public String getFileName()
            {
                return fileName;
            }
            public Boolean getUpdateTimeStamp()
            {
                return updateTimeStamp;
            }
            public String getFileVersion()
            {
                return fileVersion;
            }
            public String getDiagnosticString()
            {
                return diagnosticString;
            }
            /**
             * Returns the flag set through setRetainPermission, false by default.
             */
            public Boolean getRetainPersmission()
            {
                return retainPermission;
            }
            public String getShaolue()
            {
                return checksum;
            }
        }

        /**
         * Holds only the directory to change into, the makefile and the target; it carries no
         * checksum, unlike the file-based entries.
         */
        public class MakeImpl
            implements Component.Make
        {
            private String changeDir = null;
            private String makeFile = null;
            private String makeTarget = null;
            
            public MakeImpl(String changeDir, String makeFile, String makeTarget)
            {
                this.changeDir = changeDir;
                this.makeFile = makeFile;
                this.makeTarget = makeTarget;
            }
            public String getChangeDir()
            {
                return changeDir;
            }
            public String getMakeFile()
            {
                return makeFile;
            }
            public String getMakeTarget()
            {
                return makeTarget;
            }
        }

        public class SqlImpl
            implements Component.Sql
        {
            private String name = null;
            private String filePath = null;
            /**
             * apply and rollback are Boolean objects, so each can be null as well as true or
             * false, exactly as given to the constructor.
             */
            private Boolean apply = null;
            private Boolean rollback = null;

            public SqlImpl(String name, String filePath, Boolean apply, Boolean rollback)
            {
                this.name = name;
                this.filePath = filePath;
                this.apply = apply;
                this.rollback = rollback;
            }
            public String getName()
            {
                return name;
            }
            public String getFilePath()
            {
                return filePath;
            }
            public Boolean getApply()
            {
                return apply;
            }
            public Boolean getRollback()
            {
                return rollback;
            }
        }

        /**
         * procTouchList is stored as a single string and returned unchanged by getProcTouchedList.
         */
        public class SqlprocImpl
            implements Component.Sqlproc
        {
            private String name = null;
            private String filePath = null;
            private String procTouchList = null;

            public SqlprocImpl(String name, String filePath, String procTouchList)
            {
                this.name = name;
                this.filePath = filePath;
                this.procTouchList = procTouchList;
            }
            public String getName()
            {
                return name;
            }
            public String getFilePath()
            {
                return filePath;
            }
            public String getProcTouchedList()
            {
                return procTouchList;
            }
        }

        /**
         * Carries only a patch name, fixed at construction.
         */
        public class PortalImpl
            implements Component.Portal
        {
            private String patchName = null;

            public PortalImpl(String patchName)
            {
                this.patchName = patchName;
            }
            public String getPatchName()
            {
                return patchName;
            }
        }

        /**
         * All six string values are fixed at construction; getMkpatchParam returns the
         * mkPatchParam argument.
         */
        public class HotpatchImpl
            implements Component.Hotpatch
        {
            private String name = null;
            private String objectName = null;
            private String modifiedFunction = null;
            private String fileName = null;
            private String path = null;
            private String mkPatchParam = null;
                        
            public HotpatchImpl(String name, String objectName, String modifiedFunction, String fileName, String path, String mkPatchParam)
            {
                this.name = name;
                this.objectName = objectName;
                this.modifiedFunction = modifiedFunction;
                this.fileName = fileName;
                this.path = path;
                this.mkPatchParam = mkPatchParam;
            }
            public String getName()
            {
                return name;
            }
            public String getObjectName()
            {
                return objectName;
            }
            public String getModifiedFunction()
            {
                return modifiedFunction;
            }
            public String getFileName()
            {
                return fileName;
            }
            public String getPath()
            {
                return path;
            }
            public String getMkpatchParam()
            {
                return mkPatchParam;
            }
        }

        /**
         * Each of these getters returns null until the matching setter has run.
         */
        public List<Component.Archive> getArchives()
        {
            return archives;
        }
        public List<Component.Jar> getJars()
        {
            return jars;
        }
        public List<Component.Copy> getCopies()
        {
            return copies;
        }
        public List<Component.Make> getMakes()
        {
            return makes;
        }
        /**
         * Returns the list given to setOneWayCopies, which is separate from getCopies.
         */
        public List<Component.Copy> getOneWayCopies()
        {
            return oneWayCopies;
        }
        public List<Component.Sql> getSqls()
        {
            return sqls;
        }
        public List<Component.Sqlproc> getSqlprocs()
        {
            return sqlProcs;
        }
        /**
         * Returns the list given to setPortals.
         */
        public List<Component.Portal> getPortal()
        {
            return portals;
        }
        public List<Component.Hotpatch> getHotpatchs()
        {
            return hotpatchs;
        }
    }

    /**
     * Asks the DAO on every call, so padao must have been set by the location constructor.
     */
    public List<PatchActions.Component> getComponents()
    {
    	return padao.getComponents();     
    }

}
