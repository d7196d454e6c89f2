package oracle.ide.boot;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import oracle.classloader.RecoverableByteBuffer;
import oracle.classloader.SharedDirectory;

/**
 * A SharedDirectory that answers only for resources whose parent path is listed in its
 * packages.txt. Without a usable list, it answers for everything.
 */
final class SharedDirectoryByPackage extends SharedDirectory {
    private int[] _hashes;

    SharedDirectoryByPackage(File existingCanonicalFile, URL location) {
        super(existingCanonicalFile, location);
        // The list is read once. Later edits to packages.txt are not seen.
        readPackageList(existingCanonicalFile);
    }

    /**
     * Reads packages.txt, which lists one package path per line (such as
     * javax/fastswing); lines starting with '#' are ignored.  The hashes of
     * the listed packages are sorted, duplicates removed, and the result is
     * set to _hashes.  If no packages are found, _hashes is null.
     * @param classesDir the directory to start from
     */
    private void readPackageList(File classesDir) {
        BufferedReader br = null;
        ArrayList<String> packages = new ArrayList<String>();

        try {
            File packagesTxt = new File(classesDir, "packages.txt");
            FileInputStream fis = new FileInputStream(packagesTxt);
            InputStreamReader isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);

            while (br.ready()) {
                String line = br.readLine();
                // Blank lines are skipped. Lines are not trimmed, so trailing spaces change the
                // hash.
                if (line.length() > 0 && line.charAt(0) != '#')
                    packages.add(line);
            }

        } catch (IOException e) {
            // A missing packages.txt prints a trace and leaves _hashes null, so every path is
            // selected.
            e.printStackTrace();
        } finally {

            try {
                if (br != null)
                    br.close();
            } catch (IOException e) {
            }

            if (packages.isEmpty()) {
                _hashes = null;
            } else {
                int[] dirHashes = new int[packages.size()];
                int numHashes = 0;
                for (String p : packages)
                    dirHashes[numHashes++] = p.hashCode();
                _hashes = JarDirs.sortAndTrim(numHashes, dirHashes);
            }
        }
    }

    /**
     * If _hashes is null (no packages were read from packages.txt), every
     * relPath is selected.  Otherwise relPath is selected only if the hash
     * of its parent path is one of the listed packages.
     * @param relPath the path relative to this directory
     * @return true if relPath is a package in this directory, otherwise false
     */
    private boolean isSelectedByPackagesTxt(String relPath) {
        return isPotentiallySelected(relPath);
    }

    private boolean isPotentiallySelected(String relPath) {
        if (_hashes != null && relPath != null) {
            int lastSlash = relPath.lastIndexOf('/');
            // "a/b/C.class" is matched by the hash of "a/b". Root-level paths use hash 0. Matching
            // is by hash only, so an unlisted package with a colliding hash is also selected.
            int hash = (lastSlash > 0) ? relPath.substring(0,
                                                           lastSlash).hashCode() :
                       0;
            // binarySearch relies on _hashes being sorted ascending.
            return Arrays.binarySearch(_hashes, hash) >= 0;
        }
        return true;
    }

    /**
     * @param relPath the path relative to this directory
     */
    @Override
    protected boolean doContainsResource(String relPath) {
        if (isSelectedByPackagesTxt(relPath))
            return super.doContainsResource(relPath);
        return false;
    }

    /**
     * @param relPath the path relative to this directory
     */
    @Override
    protected File doGetFile(String relPath) {
        if (isSelectedByPackagesTxt(relPath))
            return super.doGetFile(relPath);
        return null;
    }

    /**
     * @param relPath the path relative to this directory
     */
    @Override
    protected URL doGetResource(String relPath) throws IOException {
        if (isSelectedByPackagesTxt(relPath))
            return super.doGetResource(relPath);
        return null;
    }

    /**
     * @param relPath the path relative to this directory
     */
    @Override
    protected RecoverableByteBuffer doGetResourceBytes(int currentMaintenanceTick,
                                                       String relPath,
                                                       RecoverableByteBuffer buffer) throws IOException  {
        if (isSelectedByPackagesTxt(relPath))
            return super.doGetResourceBytes(currentMaintenanceTick, relPath, buffer);
        return null;
    }

    /**
     * @param relPath the path relative to this directory
     */
    @Override
    protected InputStream doGetStream(String relPath) throws IOException {
        if (isSelectedByPackagesTxt(relPath))
            return super.doGetStream(relPath);
        // Unselected paths throw here, where the other lookups return null or false.
        throw new FileNotFoundException(relPath);
    }
}
