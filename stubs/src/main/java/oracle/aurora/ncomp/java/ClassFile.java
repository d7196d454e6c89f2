// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a class file in a directory or in a jar.
package oracle.aurora.ncomp.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ClassFile {
    protected File file;
    private final ZipFile zip;
    private final ZipEntry entry;

    public ClassFile(File file) {
        this.file = file;
        this.zip = null;
        this.entry = null;
    }

    public ClassFile(ZipFile zip, ZipEntry entry) {
        this.zip = zip;
        this.entry = entry;
    }

    public String getName() {
        return entry != null ? entry.getName().substring(entry.getName().lastIndexOf('/') + 1) : file.getName();
    }

    public String getPath() {
        return entry != null ? zip.getName() + "(" + entry.getName() + ")" : file.getPath();
    }

    public boolean exists() { return entry != null || file.exists(); }

    public boolean isDirectory() { return entry != null ? entry.isDirectory() : file.isDirectory(); }

    public long lastModified() { return entry != null ? entry.getTime() : file.lastModified(); }

    public long length() { return entry != null ? entry.getSize() : file.length(); }

    public String getParent() { return entry != null ? zip.getName() : file.getParent(); }

    public InputStream getInputStream() throws IOException {
        return entry != null ? zip.getInputStream(entry) : new FileInputStream(file);
    }

    public String toString() { return getPath(); }
}
