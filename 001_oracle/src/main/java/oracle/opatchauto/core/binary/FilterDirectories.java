/*
 * FileFilter for File.listFiles that accepts only directories; plain files and missing paths are
 * rejected.
 */
package oracle.opatchauto.core.binary;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the directories of a patch base directory, each a candidate patch.
 */
public class FilterDirectories implements FileFilter {

    public boolean accept(File file) {
        return file.isDirectory();
    }
}
