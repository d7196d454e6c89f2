/*
 * Lists patch files, each pairing a path with its checksum string.
 */
package oracle.glcm.opatch.common.api;

import java.util.List;

public interface PatchChecksum {

    List<File> getFiles();

    public interface File {

        String getPath();

        String getCheckSum();
    }

}
