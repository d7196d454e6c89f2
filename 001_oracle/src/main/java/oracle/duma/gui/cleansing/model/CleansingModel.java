package oracle.duma.gui.cleansing.model;

/**
 * A grid model of the cleansing editors (table, ADT, collection) that owns the change managers
 * of its cells.
 */
public interface CleansingModel
{
}
