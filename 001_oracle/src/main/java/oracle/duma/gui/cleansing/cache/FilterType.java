/*
 * Chooses the rows a DataProvider queries. Every value except ALL also makes the provider report
 * how many rows the filtered query has read.
 */
package oracle.duma.gui.cleansing.cache;

/**
 * Which rows of a table the cleansing editor loads: all of them, or those whose cells have the
 * given kind of exception.
 */
public enum FilterType
{
	ALL,
	EXCEEDING_COLUMN_LIMIT,
	EXCEEDING_DATA_LIMIT,
	INVALID_BINARY,
	REQUIRING_CONVERSION
}
