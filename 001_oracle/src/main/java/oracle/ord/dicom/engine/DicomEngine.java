package oracle.ord.dicom.engine;

import oracle.ord.dicom.repos.DicomRepos;

/**
 * Mediate similar calls to engine initialization.
 * 
 */
public class DicomEngine {


  /**
   * Initialize the resource a/o property (single) for the data model repository (singleton.)
   * @param resource Resource/Property within located data model set.
   * @param name Element name of resource/property within resource set.
   * @throws DicomException
   */
  public final static void setDataModel(String resource, String name) throws DicomException {
    // The returned repository is discarded; this call runs before setDataModel only for its effect
    // on the singleton repository.
    DicomRepos.getRepos();
    // Arguments pass through unchanged, and any DicomException reaches the caller.
    DicomRepos.setDataModel(resource,name);
  }

}
