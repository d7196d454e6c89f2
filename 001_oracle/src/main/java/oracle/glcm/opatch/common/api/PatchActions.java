/*
 * Models a patch's actions as a list of components, each grouping typed action records: archive,
 * jar, copy and one-way copy, make, SQL, SQL procedure, portal and hotpatch entries, each exposing
 * only the string or Boolean fields that describe that step.
 */
package oracle.glcm.opatch.common.api;

import java.util.List;

public interface PatchActions {

    List<Component> getComponents();

    interface Component {
        String getName();

        String getVersion();

        /**
         * Returns a boxed Boolean, so a caller that unboxes it must allow for null.
         */
        Boolean isRequired();

        String getSymbol();

        List<Archive> getArchives();

        List<Jar> getJars();

        List<Copy> getCopies();

        List<Make> getMakes();

        /**
         * Reuses the Copy type, so one-way copies carry exactly the same fields as ordinary
         * copies.
         */
        List<Copy> getOneWayCopies();

        List<Sql> getSqls();

        List<Sqlproc> getSqlprocs();

        List<Portal> getPortal();

        List<Hotpatch> getHotpatchs();

        interface Archive {
            String getName();

            String getPath();

            String getObjectName();
        }

        interface Jar {
            String getName();

            String getPath();

            String getClassName();
        }

        interface Copy {
            String getName();

            String getPath();

            String getFileName();

            Boolean getUpdateTimeStamp();

            String getFileVersion();

            String getDiagnosticString();

            Boolean getRetainPersmission();
        }

        /**
         * Unlike the other action types it has no name; a make step is given only by directory,
         * makefile and target.
         */
        interface Make {
            String getChangeDir();

            String getMakeFile();

            String getMakeTarget();
        }

        /**
         * Apply and rollback are separate flags, so one script can be marked for either, both or
         * neither.
         */
        interface Sql {
            String getName();

            String getFilePath();

            Boolean getApply();

            Boolean getRollback();

        }

        interface Sqlproc {
            String getName();

            String getFilePath();

            String getProcTouchedList();

        }

        interface Portal {
            String getPatchName();

        }

        /**
         * Carries an mkpatch parameter string alongside the file, path and function it targets.
         */
        interface Hotpatch {
            String getName();

            String getObjectName();

            String getModifiedFunction();

            String getFileName();

            String getPath();

            String getMkpatchParam();

        }
    }
}
