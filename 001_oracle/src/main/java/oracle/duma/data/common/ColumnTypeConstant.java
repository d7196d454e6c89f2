/*
 * Two-way lookup between dictionary type codes and display names by a linear scan of one table;
 * type 58 is further resolved by the type object id.
 */
package oracle.duma.data.common;

/**
 * Names of the column type codes of the data dictionary (sys.col$.type#). Type 58 is told apart
 * by the type's object id: XMLTYPE, ANYDATA, ANYDATASET.
 */
public class ColumnTypeConstant {
	private static final Object[][] TYPES = {
		{1, "VARCHAR2"}, {2, "NUMBER"}, {8, "LONG"}, {12, "DATE"}, {23, "RAW"}, {24, "LONG RAW"},
		{58, "OPAQUE"}, {69, "ROWID"}, {96, "CHAR"}, {100, "BINARY_FLOAT"}, {101, "BINARY_DOUBLE"},
		{111, "REF"}, {112, "CLOB"}, {113, "BLOB"}, {114, "BFILE"}, {121, "OBJECT"}, {122, "NESTED TABLE"},
		{123, "VARRAY"}, {180, "TIMESTAMP"}, {181, "TIMESTAMP WITH TIME ZONE"},
		{182, "INTERVAL YEAR TO MONTH"}, {183, "INTERVAL DAY TO SECOND"}, {208, "UROWID"},
		{231, "TIMESTAMP WITH LOCAL TIME ZONE"},
	};
	private static final String XMLTYPE_TOID = "00000000000000000000000000020100";
	private static final String ANYDATA_TOID = "00000000000000000000000000020011";
	private static final String ANYDATASET_TOID = "00000000000000000000000000020012";

	/** The name of a type code; "UNKNOWN" for a code not listed. */
	public static String getTypeName(int type, String toid) {
		// Object ids are compared ignoring case. Type 58 with a null or other id falls through to
		// the table and reads OPAQUE.
		if (type == 58 && toid != null) {
			if (XMLTYPE_TOID.equalsIgnoreCase(toid)) return "XMLTYPE";
			if (ANYDATA_TOID.equalsIgnoreCase(toid)) return "ANYDATA";
			if (ANYDATASET_TOID.equalsIgnoreCase(toid)) return "ANYDATASET";
		}
		for (Object[] t : TYPES) {
			// The Integer unboxes, so this compares values, not references.
			if ((Integer) t[0] == type)
				return (String) t[1];
		}
		return "UNKNOWN";
	}

	public static String getTypeName(Integer type) {
		// A null type throws NullPointerException on unboxing.
		return getTypeName(type.intValue(), null);
	}

	public static String getTypeName(Integer type, String toid) {
		return getTypeName(type.intValue(), toid);
	}

	/** The code of a type name, or -1 when the name is not a listed type. */
	public static int getTypeValue(String name) {
		// The three opaque names all map back to 58, as does OPAQUE through the table. Matching
		// ignores case, and a null name matches nothing and gives -1.
		if ("XMLTYPE".equalsIgnoreCase(name) || "ANYDATA".equalsIgnoreCase(name) || "ANYDATASET".equalsIgnoreCase(name))
			return 58;
		for (Object[] t : TYPES) {
			if (((String) t[1]).equalsIgnoreCase(name))
				return (Integer) t[0];
		}
		return -1;
	}
}
