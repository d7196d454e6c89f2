/*
 * Shared string constants for the client: the label for an unknown stored language, the URL scheme
 * the client registers for its own URLs, line breaks for HTML and plain-text messages, element and
 * attribute names for reading an imported migration profile XML, default property keys for the
 * database-level settings, and the relative path of the profile schema. Every value except
 * IMPORT_XSD_PATH is a compile-time constant, so Java copies it into each class that uses it, and
 * those classes need recompiling when a value changes.
 */
package oracle.duma.gui.common;

import java.io.File;

public class Constants
{
	public static final String STORED_LANGUAGE_UNKNOWN = "Unknown";
	/**
	 * DUMAAddin.initialize registers both a URL stream handler and a URLFileSystem helper under
	 * this scheme, so changing it changes the scheme of every URL those handlers serve.
	 */
	public static final String DUMA_PROTOCOL = "jdev.duma";
	
		
	// for format
	public static final String CHAR = "CHAR";
	/**
	 * BR is the self-closing XHTML form, while HTML_BR and HTML_BR_BR are plain HTML; a renderer
	 * that accepts only one form needs the matching constant.
	 */
	public static final String BR = "<br/>";
	public static final String HTML_BR = "<br>";
	public static final String HTML_BR_BR = "<br><br>";
	/**
	 * Always "\n", whatever the platform's line separator is, unlike the File.separator used in
	 * IMPORT_XSD_PATH.
	 */
	public static final String NEXT_LINE = "\n";
	public static final String TWO_BLANK_LINE = "\n\n";
	
	// for xml specification
	// import
	public static final String DMU_IMPORT_FILE_DEFAULT_NAME		 	= "DMUMigrationProfile.xml";
	public static final String XML_PROFILE 							= "profile";
	public static final String XML_SCHEMAS 							= "schemas";
	public static final String XML_NUM 								= "num";
	public static final String XML_NAME 							= "name";
	public static final String XML_TYPE 							= "type";
	public static final String XML_USER 							= "user";
	public static final String XML_VER 								= "ver";
	public static final String XML_SCHEMA 							= "schema";
	public static final String XML_ATTRIBUTES 						= "attributes";
	public static final String XML_ATTRIBUTE 						= "attribute";
	public static final String XML_USER_NAME 						= "userName";
	public static final String XML_TYPE_NAME 						= "typeName";
	public static final String XML_ATTRIBUTE_NAME 					= "attributeName";
	public static final String XML_HASH 							= "hash";
	public static final String XML_SCHEDULED_TYPE 					= "scheduledType";
	public static final String XML_SCHEDULED_BYTE_LENGTH			= "schBytelength";
	public static final String XML_SCHEDULED_CHAR_LENGTH 			= "schCharlength";
	public static final String XML_SCHEDULED_PROPERTY 				= "schProperty";
	public static final String XML_COLUMNS 							= "columns";
	public static final String XML_COLUMN 							= "column";
	public static final String XML_TABLE_NAME 						= "tableName";
	public static final String XML_COLUMN_NAME 						= "columnName";
	public static final String XML_ASSUMED_CHARACTER_SET 			= "assumedCharSet";
	public static final String XML_EXCLUDE_FROM_CONVERSION 		= "excludeFromConversion";
	public static final String XML_ALLOW_LOSE_DATA 					= "allowLoseData";
	public static final String XML_CLOB_CLAUSE 						= "clobStorageClause";
	public static final String XML_SCHEDULED_TABLESPACE 			= "schTableSpace";
	public static final String XML_DATABASE 						= "database";
	/**
	 * Database-wide settings of the profile; most of them, from XML_ASSUMED_DATABASE_CHARSET down,
	 * have a DEF_ key with a matching name in the next group.
	 */
	public static final String XML_SOURCE_CHARSET 					= "SourceCharSet";
	public static final String XML_ASSUMED_DATABASE_CHARSET 		= "AssumedCharset";
	public static final String XML_TARGET_CHARSET 					= "TargetCharSet";
	public static final String XML_DB_PROPERTY						= "Property";
	public static final String XML_SCAN_PROCESS 					= "ScanProcess";
	public static final String XML_SCAN_BUFFER_SIZE 				= "ScanBufferSize";
	public static final String XML_CONVERT_PROCESS 					= "ConvertProcess";
	public static final String XML_PARALLEL_DEGREE 					= "ParallelDegree";
	public static final String XML_READONLY_MV_ACTION 				= "ReadOnlyMVAction";
	public static final String XML_UPDATABLE_MV_ACTION 				= "UpdatableMVAction";
	public static final String XML_DOMAIN_INDEX_ACTION 				= "DomainIndexAction";
	public static final String XML_MV_ERROR_HANDLING 				= "MVErrorHandling";
	public static final String XML_DI_ERROR_HANDLING 				= "DIErrorHandling";
	public static final String XML_OI_ERROR_HANDLING 				= "OIErrorHandling";
	
	// default value
	public static final String DEF_ASSUMED_CHARSET 					= "ddbcs_id";
	public static final String DEF_TARGET_CHARSET 					= "udbcs_id";
	public static final String DEF_DB_PROPERTY						= "property";
	public static final String DEF_SCAN_PROCESS 					= "scanning_processes";
	public static final String DEF_SCAN_BUFFER_SIZE 				= "scan_buffer_size";
	public static final String DEF_CONVERT_PROCESS 					= "converting_processes";
	public static final String DEF_PARALLEL_DEGREE 					= "parallel_degree";
	public static final String DEF_READONLY_MV_ACTION 				= "readonly_mv_action";
	public static final String DEF_UPDATABLE_MV_ACTION 				= "updatable_mv_action";
	public static final String DEF_DOMAIN_INDEX_ACTION 				= "domain_index_action";
	public static final String DEF_MV_ERROR_HANDLING 				= "mv_error_handling";
	public static final String DEF_DI_ERROR_HANDLING 				= "di_error_handling";
	public static final String DEF_OI_ERROR_HANDLING 				= "oi_error_handling";
	
	/**
	 * Table-level names of the profile, used alongside the column-level group above.
	 */
	public static final String XML_TABLES 							= "tables";
	public static final String XML_TABLE			 				= "table";
	public static final String XML_REQUIRED_LOGGING 				= "logging";
	public static final String XML_USER_PREFERRED_METHOD 			= "conversionMethod";
	/**
	 * The constant's name and its value differ: code that looks up XML_CONVERT_FLAGS reads the
	 * element or attribute named "preservePositionLong".
	 */
	public static final String XML_CONVERT_FLAGS 					= "preservePositionLong";
	public static final String XML_TARGET_TABLESPACE 				= "targetTableSpace";
	
	
	// for dmu configuration
	public static final String IMPORT_XSD_PATH 			= "dmu" + File.separator + "config" + File.separator + "ProfileFormat.xsd";

}
