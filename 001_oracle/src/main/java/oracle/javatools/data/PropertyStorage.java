/*
 * Lets HashStructureAdapter.findOrCreate reach the root structure of any settings holder.
 */
package oracle.javatools.data;

/**
 * Something that keeps its settings in a HashStructure, such as the preferences or a project.
 */
public interface PropertyStorage
{
  HashStructure getProperties();
}
