/*
 * HashStructure calls structureValuesChanged after every put, remove, clear or replace in the
 * listened structure or any structure below it.
 */
package oracle.javatools.data;

import java.util.EventListener;

/**
 * Hears when the values of a HashStructure change.
 */
public abstract class StructureChangeListener implements EventListener
{
  public abstract void structureValuesChanged(StructureChangeEvent event);
}
