package oracle.ideimpl.dependency.extension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/**
 * Dependency extension information backed by a hash structure.
 */
public class DependencyInfo
  extends HashStructureAdapter
  implements DependencyInfoConstants
{
  /**
   * Get an instance based on a hash structure.
   * <p>
   * @param hash the hash
   */
  public static DependencyInfo getInstance(HashStructure hash) {
    return new DependencyInfo(hash);
  }

  /**
   * Private, so instances come only from getInstance.
   */
  private DependencyInfo(HashStructure hash) {
    super(hash);
  }

  /**
   * Get the declaration providers.
   * @return the declaration providers.
   */
  public List<DeclarationProviderInfo> getDelcarationProviders() {
    List<HashStructure> data = _hash.getAsList("declaration-provider");
    // With no "declaration-provider" entries, an empty list is returned rather than null.
    if (data == null)
      return Collections.emptyList();
    List<DeclarationProviderInfo> infos =
      new ArrayList<DeclarationProviderInfo>(data.size());
    for (HashStructure h : data)
      infos.add(new DeclarationProviderInfo(h));
    // Callers get a read-only list, and each call builds a fresh list of new wrappers.
    return Collections.unmodifiableList(infos);
  }

  /**
   * Get the reference providers.

   * @return the reference providers.
   */
  public List<ReferenceProviderInfo> getReferenceProviders() {
    List<HashStructure> data = _hash.getAsList("reference-provider");
    // With no "reference-provider" entries, an empty list is returned rather than null.
    if (data == null)
      return Collections.emptyList();
    List<ReferenceProviderInfo> infos =
      new ArrayList<ReferenceProviderInfo>(data.size());
    for (HashStructure h : data)
      infos.add(new ReferenceProviderInfo(h));
    return Collections.unmodifiableList(infos);
  }
}
