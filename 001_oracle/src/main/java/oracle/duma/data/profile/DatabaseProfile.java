/*
 * Names the database-wide settings of a profile. ALL_PROFILES gives the order of the elements for
 * writing, and DEFAULT_NULL_PROFILES lists the settings whose zero is a real value.
 * AssumedCharset, TargetCharSet and Property appear only in ALL_PROFILES. The three Property flags
 * appear in neither array, so they reach the XML only through the value of Property.
 */
package oracle.duma.data.profile;

import java.util.ResourceBundle;

import oracle.duma.gui.profile.ProfileTranslations;

/**
 * Keys of the database profile map, with localized display names and XML element names.
 * EnableRowMoveForPartTable, CTASWithRowMoveDisabled and CTASWithUserLOBSeg are bits of Property
 * and have no element of their own.
 */
public enum DatabaseProfile {

	/**
	 * Written as an attribute; ImportProfile's switch sends it to its default case and changes
	 * nothing.
	 */
	SourceCharSet,
	AssumedCharset,
	TargetCharSet,
	/**
	 * A bit mask; ImportProfile sets CTASWithRowMoveDisabled as bit 1, EnableRowMoveForPartTable
	 * as bit 2 and CTASWithUserLOBSeg as bit 8 within it.
	 */
	Property,
	EnableRowMoveForPartTable,
	CTASWithRowMoveDisabled,
	CTASWithUserLOBSeg,
	ScanProcess,
	ScanBufferSize,
	ConvertProcess,
	ParallelDegree,
	ReadOnlyMVAction,
	UpdatableMVAction,
	DomainIndexAction,
	MVErrorHandling,
	DIErrorHandling,
	OIErrorHandling;

	/**
	 * The elements of a database profile, in the order they are written. SourceCharSet is an
	 * attribute; OIErrorHandling is the last element.
	 */
	public static final DatabaseProfile[] ALL_PROFILES = {AssumedCharset, TargetCharSet, Property,
		ScanProcess, ScanBufferSize, ConvertProcess, ParallelDegree, ReadOnlyMVAction, UpdatableMVAction,
		DomainIndexAction, MVErrorHandling, DIErrorHandling, OIErrorHandling};

	/** The settings for which only an empty element means unset; a 0 is a value. */
	public static final DatabaseProfile[] DEFAULT_NULL_PROFILES = {ScanProcess, ScanBufferSize,
		ConvertProcess, ParallelDegree, ReadOnlyMVAction, UpdatableMVAction, DomainIndexAction,
		MVErrorHandling, DIErrorHandling, OIErrorHandling};

	/**
	 * Shared bundle, loaded once in the default locale when the enum is first used.
	 */
	private static ResourceBundle s_bundle = ResourceBundle.getBundle(ProfileTranslations.class.getName());

	@Override
	public String toString() {
		// Unlike the column and attribute enums, every constant here has its own label, including
		// the three Property flags.
		switch(this) {
		case SourceCharSet: return s_bundle.getString("SOURCE_CHARACTER_SET");
		case AssumedCharset: return s_bundle.getString("ASSUMED_DATABASE_CHARACTER_SET");
		case TargetCharSet: return s_bundle.getString("TARGET_CHARACTER_SET");
		case Property: return s_bundle.getString("PROPERTY");
		case EnableRowMoveForPartTable: return s_bundle.getString("ENABLE_ROW_MOVE_FOR_PART_TABLE");
		case CTASWithRowMoveDisabled: return s_bundle.getString("CTAS_WITH_ROW_MOVE_DISABLED");
		case CTASWithUserLOBSeg: return s_bundle.getString("CTAS_WITH_USER_LOB_SEG");
		case ScanProcess: return s_bundle.getString("NUMBER_OF_SCAN_PROCESS");
		case ScanBufferSize: return s_bundle.getString("SCAN_BUFFER_SIZE");
		case ConvertProcess: return s_bundle.getString("NUMBER_OF_CONVERT_PROCESS");
		case ParallelDegree: return s_bundle.getString("PARALLELISM_DEGREE");
		case ReadOnlyMVAction: return s_bundle.getString("READ_ONLY_MV_ACTION");
		case UpdatableMVAction: return s_bundle.getString("UPDATABLE_MV_ACTION");
		case DomainIndexAction: return s_bundle.getString("DOMAIN_INDEX_ACTION");
		case MVErrorHandling: return s_bundle.getString("MV_ERROR_HANDLING");
		case DIErrorHandling: return s_bundle.getString("DI_ERROR_HANDLING");
		case OIErrorHandling: return s_bundle.getString("OI_ERROR_HANDLING");
		default: return "";
		}
	}

	/**
	 * XML element (and attribute) names, fixed regardless of locale.
	 */
	public String toXmlString() {
		// The three Property flags fall to the default and get an empty name, in keeping with
		// their having no element.
		switch(this) {
		case SourceCharSet: return "sourceCharset";
		case AssumedCharset: return "assumedCharset";
		case TargetCharSet: return "targetCharset";
		case Property: return "property";
		case ScanProcess: return "scanProcesses";
		case ScanBufferSize: return "scanBufferSize";
		case ConvertProcess: return "convertProcesses";
		case ParallelDegree: return "parallelDegree";
		case ReadOnlyMVAction: return "readonlyMVAction";
		case UpdatableMVAction: return "updatableMVAction";
		case DomainIndexAction: return "domainIndexAction";
		case MVErrorHandling: return "mvErrorHandling";
		case DIErrorHandling: return "diErrorHandling";
		case OIErrorHandling: return "oiErrorHandling";
		default: return "";
		}
	}
}
