/*
 * Thin wrappers over java.io for making File objects, opening streams and creating folders.
 * Opening a file for writing first creates any missing parent folders.
 */
package oracle.dbtools.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files named by path, opened for reading or writing.
 */
public final class Files {
    public static boolean delete(File file) {
        return file.delete();
    }

    public static File file(String path) {
        return new File(path);
    }

    public static File file(File parent, String path) {
        return new File(parent, path);
    }

    public static InputStream inputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /** Makes the folder and its parents; true when it exists afterwards. */
    public static boolean mkdirs(File folder) {
        // mkdirs returns false when the folder already exists, so the isDirectory check makes an
        // existing folder count as success.
        return folder.mkdirs() || folder.isDirectory();
    }

    /** Opens {@code file} for writing, making its folder first. */
    public static OutputStream outputStream(File file) throws FileNotFoundException {
        // Making the path absolute gives a bare relative name such as "x.xml" a parent folder to
        // create. If creating it fails, the FileOutputStream constructor throws
        // FileNotFoundException.
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            mkdirs(parent);
        }
        return new FileOutputStream(file);
    }
}
