package oracle.duma.gui.cleansing.model;

/**
 * The column class of a nested table column: its rows live in the nested table's storage and are
 * not shown in the grid.
 */
public class NestTablePlaceHolder
{
}
