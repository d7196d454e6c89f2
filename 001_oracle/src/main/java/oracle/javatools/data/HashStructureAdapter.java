/*
 * Subclasses wrap one HashStructure, found or created under a key, and read and write typed values
 * through _hash. So several adapters on the same key share one structure.
 */
package oracle.javatools.data;

/**
 * Base of typed views over one HashStructure, usually one entry of a PropertyStorage.
 */
public abstract class HashStructureAdapter
{
  protected final HashStructure _hash;

  protected HashStructureAdapter(HashStructure hash)
  {
    _hash = hash;
  }

  /** The structure under that key of the storage's properties, made there if absent. */
  protected static HashStructure findOrCreate(PropertyStorage storage, String key)
  {
    return findOrCreate(storage.getProperties(), key);
  }

  protected static HashStructure findOrCreate(HashStructure hash, String key)
  {
    return hash.getOrCreateHashStructure(key);
  }

  /**
   * Copies the entries of this adapter's structure into the target, a HashStructure or an adapter
   * of one, and returns the target.
   */
  public Object copyTo(Object target)
  {
    // An adapter target is unwrapped to its structure. Any other target is cast to HashStructure,
    // so a different type throws ClassCastException. The target is returned so the call can be
    // chained.
    _hash.copyTo(target instanceof HashStructureAdapter ? ((HashStructureAdapter) target)._hash : (HashStructure) target);
    return target;
  }
}
