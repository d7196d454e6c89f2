/*
 * Wraps the hash structure of one reference-provider element so it is read through the adapter;
 * only this package creates one.
 */
package oracle.ideimpl.dependency.extension;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/**
 * One reference-provider element of an extension's dependency information.
 */
public class ReferenceProviderInfo extends HashStructureAdapter
{
  ReferenceProviderInfo(HashStructure hash)
  {
    super(hash);
  }
}
