/*
 * Common view of users, tables and columns as a tree. Each node has an id, a name, a type word, a
 * parent, and the nodes it owns, which can be found by name.
 */
package oracle.duma.data.common;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * An object of the database in the tree of users, tables and columns.
 */
public interface DBObject {

	/** Chooses objects, e.g. the tables to list. */
	public interface DBObjectFilter {
		boolean accept(DBObject object);
	}

	BigDecimal getObjID();

	void setObjID(BigDecimal objID);

	String getName();

	void setName(String name);

	/** "user", "table", "column", ... */
	String getType();

	DBObject getParent();

	ArrayList<? extends DBObject> getOwnedObjects();

	DBObject findOwnedObject(String name);
}
