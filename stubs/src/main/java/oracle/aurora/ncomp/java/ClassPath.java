// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a search path of directories and jars.
package oracle.aurora.ncomp.java;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ClassPath {
    private final String path;
    private List<Object> entries = null;

    /**
     * @param path directories and jars separated by the platform's path separator
     */
    public ClassPath(String path) {
        this.path = path;
    }

    private List<Object> getEntries() {
        if (entries == null) {
            entries = new ArrayList<>();
            for (String s : path.split(File.pathSeparator)) {
                File f = new File(s);
                if (f.isDirectory()) entries.add(f);
                else if (f.isFile()) {
                    try {
                        entries.add(new ZipFile(f));
                    } catch (IOException e) {
                        // not a jar: skipped
                    }
                }
            }
        }
        return entries;
    }

    /**
     * @param name a relative file name such as "a/b/C.class", with '/' or the platform separator
     * @return the first file of that name on the path, or null
     */
    public ClassFile getFile(String name) {
        name = name.replace(File.separatorChar, '/');
        if (name.startsWith("/")) name = name.substring(1);
        for (Object o : getEntries()) {
            if (o instanceof File) {
                File f = new File((File) o, name);
                if (f.exists()) return new ClassFile(f);
            } else {
                ZipFile zip = (ZipFile) o;
                ZipEntry e = zip.getEntry(name);
                if (e != null) return new ClassFile(zip, e);
            }
        }
        return null;
    }

    /**
     * The files of a package, e.g. "a.b", whose names end with the pattern, e.g. ".class".
     */
    public Enumeration getFiles(String packageName, String pattern) {
        String dir = packageName.replace('.', '/');
        List<ClassFile> r = new ArrayList<>();
        for (Object o : getEntries()) {
            if (o instanceof File) {
                File[] files = new File((File) o, dir).listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    if (files[i].getName().endsWith(pattern)) r.add(new ClassFile(files[i]));
                }
            } else {
                ZipFile zip = (ZipFile) o;
                for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements();) {
                    ZipEntry e = en.nextElement();
                    String n = e.getName();
                    if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0 && n.endsWith(pattern)) {
                        r.add(new ClassFile(zip, e));
                    }
                }
            }
        }
        return Collections.enumeration(r);
    }

    public String toString() { return path; }
}
