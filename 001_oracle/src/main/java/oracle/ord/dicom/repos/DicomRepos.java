/*
 * Provides a lazily created singleton that holds data model documents, read as UTF-8 text from
 * class path resources and keyed by element name in insertion order. Both static methods
 * synchronize on the class, so loading a document and creating the instance can't interleave.
 */
package oracle.ord.dicom.repos;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.ord.dicom.engine.DicomException;

/**
 * The repository of the DICOM data model (a singleton): the data model documents it holds, by
 * element name, each read from a class path resource.
 */
public class DicomRepos {
  private static DicomRepos s_repos;

  private final Map m_dataModel = new LinkedHashMap();

  private DicomRepos() {
  }

  public static synchronized DicomRepos getRepos() {
    if (s_repos == null)
      s_repos = new DicomRepos();
    return s_repos;
  }

  /** Loads the data model resource under the element name; a resource that is not found is refused. */
  public static synchronized void setDataModel(String resource, String name) throws DicomException {
    if (resource == null || name == null)
      throw new DicomException("data model resource and name are required");
    java.io.InputStream in = DicomRepos.class.getClassLoader().getResourceAsStream(resource);
    if (in == null)
      throw new DicomException("data model resource not found: " + resource);
    try {
      // Reads the whole resource; loading a name again replaces its text but keeps the name's
      // first position in the map.
      getRepos().m_dataModel.put(name, new String(in.readAllBytes(), "UTF-8"));
      in.close();
    } catch (java.io.IOException e) {
      throw new DicomException("cannot read the data model resource " + resource + ": " + e.getMessage());
    }
  }
}
