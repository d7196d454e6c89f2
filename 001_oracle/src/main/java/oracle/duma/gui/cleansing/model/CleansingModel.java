/*
 * Lets the cleansing editors check any grid model for unsaved changes and save them through one
 * interface.
 */
package oracle.duma.gui.cleansing.model;

import java.util.List;

/**
 * A grid model of the cleansing editors (table, object, collection): whether it holds changes not
 * yet saved, and saving them.
 */
public interface CleansingModel
{
	boolean isDirty();

	/** Writes the changes to the database; the failures, none when all went well. */
	List<Exception> saveChanges();
}
