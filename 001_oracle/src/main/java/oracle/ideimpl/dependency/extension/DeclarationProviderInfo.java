/*
 * Wraps the hash structure of one declaration-provider element so it is read through the adapter;
 * only this package can create one.
 */
package oracle.ideimpl.dependency.extension;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/**
 * One declaration-provider element of an extension's dependency information.
 */
public class DeclarationProviderInfo extends HashStructureAdapter
{
  DeclarationProviderInfo(HashStructure hash)
  {
    super(hash);
  }
}
