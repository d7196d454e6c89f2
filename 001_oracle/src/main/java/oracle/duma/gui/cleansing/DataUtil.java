/*
 * Collects the helpers a data-cleansing GUI uses to test whether cell and element bytes survive
 * conversion between Oracle character sets, to size the converted data against column and
 * data-type limits, and to decode, encode and describe values for display. The instance
 * convertTest walks the leaf elements of collection and ANYDATA wrappers, or the raw bytes of a
 * plain cell. It runs each through the static convertTest and folds the outcome into a
 * CellExceptionType using isChangeLess, isInvalid and getPostConversionLength. Those two instance
 * predicates depend on the optional Project in m_project through reportDEF, so the same
 * ConversionResult can be judged differently per project. Charset ids come from OraBoot or
 * CharsetMeta. The decode and encode helpers try the Oracle provider under an "X-ORACLE-" prefixed
 * name before falling back to the JDK charsets.
 */
package oracle.duma.gui.cleansing;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.duma.data.cleansing.AnyDataClobElement;
import oracle.duma.data.cleansing.AnyDataElement;
import oracle.duma.data.cleansing.CellData;
import oracle.duma.data.cleansing.Element;
import oracle.duma.data.cleansing.StructElement;
import oracle.duma.data.cleansing.VArrayElement;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Database;
import oracle.duma.data.common.User;
import oracle.duma.gui.cleansing.model.AnyDataWrapper;
import oracle.duma.gui.cleansing.model.CellDataWrapper;
import oracle.duma.gui.cleansing.model.CellExceptionType;
import oracle.duma.gui.cleansing.model.CollectionDataWrapper;
import oracle.duma.gui.cleansing.model.TextDocument;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.util.LogUtil;
import oracle.i18n.text.CharsetConversionTest;
import oracle.i18n.text.CharsetConversionTest.ConversionResult;
import oracle.i18n.text.OraBoot;
import oracle.i18n.text.OraCharset;
import oracle.i18n.text.OraCharsetProvider;
import oracle.i18n.text.converter.CharacterConverterOGSDUMA;
import oracle.i18n.text.converter.CharsetMeta;
import oracle.i18n.util.LocaleMapper;
import oracle.sql.ANYDATA;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.ROWID;
import oracle.sql.TypeDescriptor;

public class DataUtil {
	/**
	 * May be null; reportDEF then treats the project setting as true.
	 */
	Project m_project;

	public DataUtil(Project project) {
		m_project = project;
	}
	
	private static final int ZHS32GB18030ID = 854;

	/**
	 * Holds upper-case charset names; decodeToUnicodeWithReplacement upper-cases its argument
	 * before looking it up here, so entries must stay upper case.
	 */
	public static HashSet<String> EIGHT_BIT_CHARSETS = new HashSet<String>();
	static {
		String[] tempEightBitCharsets = new String[] { "WE8ISO8859P1",
				"EE8MSWIN1250", "CL8MSWIN1251", "WE8MSWIN1252", "EL8MSWIN1253",
				"TR8MSWIN1254", "IW8MSWIN1255", "BLT8MSWIN1257",
				"VN8MSWIN1258", "EE8ISO8859P2", "SE8ISO8859P3",
				"NEE8ISO8859P4", "CL8ISO8859P5", "AR8ISO8859P6",
				"EL8ISO8859P7", "IW8ISO8859P8", "WE8ISO8859P9",
				"NE8ISO8859P10", "WE8ISO8859P15", "BLT8ISO8859P13",
				"CEL8ISO8859P14" };
		for (String s : tempEightBitCharsets)
			EIGHT_BIT_CHARSETS.add(s);
	}

	/**
	 * Appended by decodeToUnicodeWithReplacement to mark bytes that could not be fully converted.
	 */
	public static final String REPLACEMENT_CHARACTER = "\uFFFD";

	/**
	 * Filled lazily by isReplacement on first use and reused afterwards.
	 */
	private static String UTF16_REPLACEMENT = null;

	/**
	 * Returns null when no converted value needs reporting, and otherwise a CellExceptionType. The
	 * code passed to CellExceptionType depends on the conversion result. It is 2 when the
	 * converted length exceeds the declared length, 4 when only the data-type limit is exceeded,
	 * and 8 when the conversion is invalid. Otherwise it is 1. For example, take a VARCHAR2 column
	 * of length 10 without long VARCHAR2 support, so the physical limit is 4000. A converted
	 * length of 12 gives 2, 4100 gives 2 plus addExceedingDataTypeLimit, and 8 gives 1.
	 */
	public CellExceptionType convertTest(String sourceCharset,
			String targetCharset, ColumnProperties col, Object value) {
		boolean supportLongVarchar2 = col.getDBObject()
				.isSupportLongVarchar2();

		long dbColumnLength = col.getDBObject().getLength();
		long physicalLength = DataUtil.getDataTypeLimitLength(col);
		// For CLOB columns the declared length is replaced by the CLOB type limit, so only that
		// limit is checked.
		if ("CLOB".equals(col.getDBObject().getDataType()))
			dbColumnLength = physicalLength;
		CellExceptionType exceptionType = null;
		if (value instanceof CollectionDataWrapper) {
			Element[] leafElements = ((CollectionDataWrapper) value)
					.getAllLeafElementsByPreorder().toArray(new Element[0]);
			for (Element e : leafElements) {
				// Leaf types listed in isNeed2Scan are skipped without conversion.
				if (!DataUtil.isNeed2Scan(e.getType()))
					continue;
				String typeName = e.getDefineTypeName();
				ConversionResult result = DataUtil.convertTest(targetCharset,
						sourceCharset, e.getBytes(), "CHAR".equals(typeName));
				// A leaf without its own declared length is measured against the column length.
				Long elementDefineLen = e.getDefineLength() == null ? col
						.getDBObject().getLength() : e.getDefineLength();
				Long elementPhysicalLength = DataUtil.getDataTypeLimitLength(
						typeName, supportLongVarchar2);

				// Unchanged leaves are skipped, but a leaf with incomplete characters still goes
				// on and, because isInvalid also checks the error code, ends up with code 8.
				if (isChangeLess(result) && !isIncompleteChars(result))
					continue;
				if (!isInvalid(result)) {
					int length = getPostConversionLength(result);
					// A limit of -1 means getDataTypeLimitLength found no limit for the type, so
					// the check is skipped.
					if (length > elementDefineLen && elementDefineLen != -1)
						exceptionType = new CellExceptionType(2);
					if (length > elementPhysicalLength
							&& elementPhysicalLength != -1) {
						if (exceptionType == null)
							exceptionType = new CellExceptionType(4);
						else
							exceptionType.addExceedingDataTypeLimit();
					}
					if (exceptionType == null)
						exceptionType = new CellExceptionType(1);
				} else {
					exceptionType = new CellExceptionType(8);
				}
			}
		} else if (value instanceof AnyDataWrapper) {
			AnyDataWrapper anyData = (AnyDataWrapper) value;
			// ANYDATA is only scanned when the wrapper holds bytes for the source charset and has
			// a current element.
			if (anyData.isUsingBytes(sourceCharset)
					&& anyData.getCurrentElement() != null) {
				Element[] leafElements = anyData.getCurrentElement()
						.getAllLeafElementsByPreorder().toArray(new Element[0]);
				for (Element e : leafElements) {
					if (!DataUtil.isNeed2Scan(e.getType()))
						continue;
					String typeName = e.getDefineTypeName();
					ConversionResult result = DataUtil.convertTest(
							targetCharset, sourceCharset, e.getBytes(),
							"CHAR".equals(typeName));
					Long elementDefineLen = e.getDefineLength() == null ? col
							.getDBObject().getLength() : e.getDefineLength();
					Long elementPhysicalLength = DataUtil
							.getDataTypeLimitLength(typeName,
									supportLongVarchar2);

					if (isChangeLess(result) && !isIncompleteChars(result))
						continue;
					if (!isInvalid(result)) {
						int length = getPostConversionLength(result);
						if (length > elementDefineLen && elementDefineLen != -1)
							exceptionType = new CellExceptionType(2);
						if (length > elementPhysicalLength
								&& elementPhysicalLength != -1) {
							if (exceptionType == null)
								exceptionType = new CellExceptionType(4);
							else
								exceptionType.addExceedingDataTypeLimit();
						}
						if (exceptionType == null)
							exceptionType = new CellExceptionType(1);
					} else {
						exceptionType = new CellExceptionType(8);
					}

				}

			}
		} else if (value instanceof CellDataWrapper) {
			CellDataWrapper cellDataWrapper = (CellDataWrapper) value;
			if (cellDataWrapper.isUsingBytes(sourceCharset)
					&& cellDataWrapper.getCellBytes() != null) {
				try {
					// The NCHAR-style flag for the plain cell comes from the column data type
					// rather than from an element type name.
					boolean isChar = "CHAR".equals(col.getDBObject()
							.getDataType());
					ConversionResult result = DataUtil.convertTest(
							targetCharset, sourceCharset,
							cellDataWrapper.getCellBytes(), isChar);
					if (result != null && (!isChangeLess(result) || isIncompleteChars(result))) {
						if (!isInvalid(result)) {
							int length = getPostConversionLength(result);
							if (length > dbColumnLength && dbColumnLength != -1)
								exceptionType = new CellExceptionType(2);
							if (length > physicalLength
									&& physicalLength != -1) {
								if (exceptionType == null)
									exceptionType = new CellExceptionType(4);
								else
									exceptionType.addExceedingDataTypeLimit();
							}
							if (exceptionType == null)
								exceptionType = new CellExceptionType(1);
						} else {
							exceptionType = new CellExceptionType(8);
						}
					}
				} catch (Exception e) {
					LogUtil.logException(LogUtil.getInstance().getLogger(
							DataUtil.class.getName()), e);
				}
			}
		}

		return exceptionType;
	}

	/**
	 * Returns false for exactly six fixed type codes, whose values are not converted, and true for
	 * every other code.
	 */
	public static boolean isNeed2Scan(int type) {
		if (type == 2 || type == 3 || type == 91 || type == 92
				|| type == 93 || type == 112)
			return false;

		return true;
	}

	/**
	 * Unlike convertTest, findings accumulate over all leaves. The first finding creates the
	 * CellExceptionType and later ones add to it. Exceeding the declared length is checked first,
	 * and the data-type limit is only checked when the declared length is not exceeded.
	 */
	public CellExceptionType scanADTObject(String sourceCharset,
			String targetCharset, Element adtElement) {
		CellExceptionType exceptionType = null;
		Element[] leafElements = adtElement.getAllLeafElementsByPreorder().toArray(new Element[0]);
		for (Element e : leafElements) {
			if (!DataUtil.isNeed2Scan(e.getType()))
				continue;
			String typeName = e.getDefineTypeName();
			ConversionResult result = DataUtil.convertTest(targetCharset,
					sourceCharset, e.getBytes(), "CHAR".equals(typeName));
			// The declared length is unboxed to a long here, and no -1 check is applied to it
			// below.
			long elementDefineLen = e.getDefineLength();
			long elementPhysicalLength = DataUtil.getDataTypeLimitLength(
					typeName, adtElement.getColumn().isSupportLongVarchar2());

			if (isChangeLess(result) && !isIncompleteChars(result))
				continue;
			if (!isInvalid(result)) {
				int length = getPostConversionLength(result);
				if (length > elementDefineLen) {
					if (exceptionType == null)
						exceptionType = new CellExceptionType(2);
					else
						exceptionType.addExceedingColumnLimit();
				} else if (length > elementPhysicalLength
						&& elementPhysicalLength != -1) {
					if (exceptionType == null)
						exceptionType = new CellExceptionType(4);
					else
						exceptionType.addExceedingDataTypeLimit();
				}
			} else {
				if (exceptionType == null)
					exceptionType = new CellExceptionType(8);
				else
					exceptionType.addInvalidBinaryException();
			}
		}
		return exceptionType;
	}

	/**
	 * Returns the byte limit of a type, or -1 for any type not listed. For example, VARCHAR2 gives
	 * 4000, or 32767 with long VARCHAR2 support.
	 */
	public static long getDataTypeLimitLength(String dataType, boolean supportLongVarchar) {
		if ("CHAR".equals(dataType)) {
			return 2000;
		} else if ("VARCHAR2".equals(dataType)) {
			if (supportLongVarchar) {
				return 32767;
			} else {
				return 4000L;
			}
		} else if ("RAW".equals(dataType)) {
			if (supportLongVarchar) {
				return 32767;
			} else {
				return 2000L;
			}
		} else if ("VARCHAR".equals(dataType)) {
			if (supportLongVarchar) {
				return 32767;
			} else {
				return 4000L;
			}
		} else if ("CLOB".equals(dataType)) {
			// Evaluates as 4*1024*1024 = 4194304 in int, then times 1024L in long, giving
			// 4294967296 minus 1 = 4294967295 without int overflow.
			return (4 * 1024 * 1024 * 1024L) - 1;
		}
		return -1L;
	}

	public static long getDataTypeLimitLength(ColumnProperties col) {
		String dataType = col.getDBObject().getDataType();
		if (col.getDBObject().isADTAttribute()) {
			// Keeps the text after the last dot, so "A.VARCHAR2" becomes "VARCHAR2"; with no dot,
			// lastIndexOf gives -1 and the whole name is kept.
			dataType = dataType.substring(dataType.lastIndexOf('.') + 1);
			boolean isMaxStringSizeExtended = false;
			try {
				// For ADT attributes the long-string support is taken from the connected database,
				// and a SQLException leaves it false.
				isMaxStringSizeExtended = Database.getConnectedDatabase().isMaxStringSizeExtended();
			} catch (SQLException e) {
			}
			return getDataTypeLimitLength(dataType, isMaxStringSizeExtended);
		} else {
			return getDataTypeLimitLength(dataType, col.getDBObject().isSupportLongVarchar2());
		}

	}

	/**
	 * Gives the hex offset of a 16-byte row: row 3 gives "30" and row 16 gives "100".
	 */
	public static String offsetForBinaryTable(int index) {
		return Integer.toHexString(index * 16);
	}

	/**
	 * Falls back to 1 when OraBoot has no maximum length for the charset or the value does not
	 * parse; "3" gives 3.
	 */
	public static int getCharsetMaxCharLen(String charset) {
		String id = OraBoot.getInstance().getCharSetId(charset);
		String maxCharLenStr = OraBoot.getInstance().getCharsetMaxCharLen(id);
		int maxLen = 1;
		if (null == maxCharLenStr) {
			maxLen = 1;
		} else {
			try {
				maxLen = Integer.parseInt(maxCharLenStr);
			} catch (Exception ex) {
			}
		}
		return maxLen;
	}

	/**
	 * True when the data type is CLOB, XMLTYPE or LONG, or when the original type was CLOB.
	 */
	public static boolean isStoredInLOB(ColumnProperties col) {
		// CLOB, XMLTYPE, LONG are stored in LOB.
		Column dbColum = col.getDBObject();
		return "CLOB".equals(col.getDBObject().getDataType())
				|| "XMLTYPE".equals(col.getDBObject().getDataType())
				|| "LONG".equals(col.getDBObject().getDataType())
				|| "CLOB".equals(dbColum.getOriginalType());
	}

	public static String getANYDATAValueDesc(AnyDataElement ad,
			String targetCharset) {
		if (ad == null)
			return "null";
		Element element = ad.getElement();
		return getElementValueDesc(element, targetCharset);
	}

	/**
	 * Picks a display form by element kind. ANYDATA (other than the CLOB variant) is unwrapped
	 * recursively, struct type 121 lists its attribute names, and VARRAY type 123 shows its
	 * element count. Type 2 is shown as a locale number and type 12 as a formatted date. Anything
	 * else is decoded from its bytes in targetCharset.
	 */
	public static String getElementValueDesc(Element element,
			String targetCharset) {
		if (element == null)
			return "";
		int type = element.getType();
		if (element instanceof AnyDataElement
				&& !(element instanceof AnyDataClobElement)) {
			return getANYDATAValueDesc((AnyDataElement) element, targetCharset);
		} else if (type == 121) {
			Element[] subElements = ((StructElement) element).getSubElements();
			StringBuilder sb = new StringBuilder();
			// For attributes NAME and CITY this builds "'<ADT:[NAME]:[CITY]:'>"; only names are
			// shown, not values.
			sb.append("'<ADT:");
			for (Element subElement : subElements) {
				sb.append("[").append(subElement.getAttribName()).append("]")
						.append(":");
			}
			sb.append("'>");
			return sb.toString();
		} else if (123 == type) {
			VArrayElement varrayElement = (VArrayElement) element;
			return String.format("<ARRAY elements: %d >", varrayElement
					.getArrayElement().length);
		} else if (2 == type) {
			BigDecimal num = (BigDecimal) element.getJdbcObject();
			// The BigDecimal is narrowed to float before locale formatting.
			float f = num.floatValue();
			return NumberFormat.getNumberInstance().format(f);
		} else if (12 == type) {
			DATE date = new DATE((Timestamp) element.getJdbcObject());
			// Uses hh, so hours are shown on a 12-hour clock without an AM/PM marker.
			return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS z")
					.format(date.dateValue());
		} else {
			return decode(element.getBytes(), targetCharset);
		}
	}

	/**
	 * Returns "" for any type code not handled and when a SQLException is caught and logged.
	 */
	public static String getANYDATAValueDesc(ANYDATA ad) {

		try {
			TypeDescriptor td = ad.getTypeDescriptor();
			Datum d = ad.accessDatum();
			int type = td.getTypeCode();
			if (2 == td.getTypeCode()) {
				float f = d.floatValue();
				return NumberFormat.getNumberInstance().format(f);
			} else if (1 == type
					|| 9 == type
					|| 96 == type) {
				return "'<" + d.stringValue() + "'>";
			} else if (12 == type) {
				return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS z")
						.format(d.dateValue());
			}
		} catch (SQLException e) {
			LogUtil.logException(
					LogUtil.getInstance().getLogger(DataUtil.class.getName()),
					e);
		}

		return "";
	}

	/**
	 * Climbs the property tree until it reaches a DatabaseProperties ancestor and uses its
	 * migration charset as the source. The loop has no other exit, so such an ancestor must exist.
	 */
	public static ConversionResult convertTest(ColumnProperties col,
			String targetCharset, byte[] src) {
		MigrationProperties migrationObject = col.getParent();
		while (!(migrationObject instanceof DatabaseProperties)) {
			migrationObject = migrationObject.getParent();
		}
		return DataUtil.convertTest(
				((DatabaseProperties) migrationObject)
						.getMigrationCharsetName(), targetCharset, src, col
						.getDBObject().getPrimitiveType() == 96);
	}

	/**
	 * Without a project the stricter rules apply: warnings count in isChangeLess and warning code
	 * 1000 counts in isInvalid.
	 */
	private boolean reportDEF() {
		if (m_project == null)
			return true;
		return m_project.isReportDEF();
	}

	/**
	 * A result is unchanged when the conversion result and error code are both zero; under
	 * reportDEF the warning code must also be zero.
	 */
	public boolean isChangeLess(ConversionResult result) {
		if (reportDEF())
			return (result.getConvResult() == 0)
					&& (result.getErrorCode() == 0)
					&& (result.getWarningCode() == 0);
		else
			return result.getConvResult() == 0
					&& (result.getErrorCode() == 0);
	}

	/**
	 * A zero conversion result means the bytes read are the converted length; otherwise the
	 * absolute value of the result is the length. Bytes read 10 with result 0 gives 10, and result
	 * -12 gives 12.
	 */
	public static int getPostConversionLength(ConversionResult result) {
		return result.getConvResult() == 0 ? result
				.getNumOfBytesRead() : Math.abs(result.getConvResult());
	}

	public static ConversionResult convertTest(String sourceCharset,
			String targetCharset, byte[] src, boolean isNchar)
			throws UnsupportedCharsetException {
		return CharsetConversionTest.getInstance(sourceCharset, targetCharset)
				.convertTest(src, isNchar);
	}

	/**
	 * Negative conversion results and any nonzero error code are invalid; with the flag set,
	 * warning code 1000 is also invalid.
	 */
	public static boolean isInvalid(ConversionResult result, boolean isRetReplacement) {
		if(!isRetReplacement)
			return (result.getConvResult() < 0)
				|| isIncompleteChars(result);
		else
			return (result.getConvResult() < 0)
				|| isIncompleteChars(result) || (result.getWarningCode() == 1000 ? true : false);
	}
	
	public boolean isInvalid(ConversionResult result) {
		return isInvalid(result, reportDEF());
	}

	public static boolean isIncompleteChars(ConversionResult result) {
		return result.getErrorCode() != 0;
	}

	/**
	 * Returns null instead of throwing when the value is not a CellData or its JDBC value is not a
	 * ROWID.
	 */
	public static ROWID getROWIDFromCellData(Object columnData) {
		try {
			return (ROWID) ((CellData) columnData).getJDBCValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Eight-bit charsets listed in EIGHT_BIT_CHARSETS go straight to CharacterConverterOGSDUMA
	 * with replacement; an unknown id becomes -1. Other charsets are decoded normally and then
	 * checked with convertTest from the migration charset. At most one REPLACEMENT_CHARACTER is
	 * appended: for incomplete characters only when fewer chars than bytes were produced, and for
	 * other invalid input only when none is present already. Any exception yields "".
	 */
	public static String decodeToUnicodeWithReplacement(byte[] bytes,
			String charsetName, String migrationCharsetName) {
		charsetName = charsetName.toUpperCase();
		if (EIGHT_BIT_CHARSETS.contains(charsetName)) {
			String sid = CharsetMeta.getInstance().getCharSetId(charsetName);
			int charsetID = (sid == null) ? -1 : Integer.parseInt(sid);
			return CharacterConverterOGSDUMA.getInstance(charsetID)
					.toUnicodeStringWithReplacement(bytes, 0, bytes.length);
		}
		try {
			OraCharsetProvider provider = new OraCharsetProvider();
			Charset charset = (OraCharset) provider.charsetForName("X-ORACLE-"
					+ charsetName);

			// The provider result is cast to OraCharset before this null check, so a missing
			// Oracle charset falls through to the JDK lookup by plain name.
			if (charset == null)
				charset = Charset.forName(charsetName);

			String result = charset.decode(ByteBuffer.wrap(bytes)).toString();

			ConversionResult r = convertTest(migrationCharsetName, charsetName,
					bytes, false);
			String ch = REPLACEMENT_CHARACTER;

			if (isIncompleteChars(r)) {
				if (result.length() < bytes.length)
					result += ch;
			} else if (isInvalid(r, false) && result.indexOf(ch) == -1)
				result += ch;

			return result;

		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * On any failure the error is logged and the JDK String constructor is tried with the same
	 * name; if that name is also unsupported, "" is returned.
	 */
	public static String decode(byte[] bytes, String charsetName) {
		try {
			OraCharsetProvider provider = new OraCharsetProvider();

			Charset charset = (OraCharset) provider.charsetForName("X-ORACLE-"
					+ charsetName);
			if (charset == null)
				charset = Charset.forName(charsetName);

			return charset.decode(ByteBuffer.wrap(bytes)).toString();

		} catch (Exception e) {
			LogUtil.logException(
					LogUtil.getInstance().getLogger(DataUtil.class.getName()),
					e);
			try {
				return new String(bytes, charsetName);
			} catch (UnsupportedEncodingException e1) {
				LogUtil.logException(
						LogUtil.getInstance().getLogger(DataUtil.class.getName()),
						e1);
				return "";
			}
		}
	}

	/**
	 * Copies only bb.remaining() bytes, because the buffer's backing array can be longer than the
	 * encoded data; failures are logged and give an empty array.
	 */
	public static byte[] encode(String str, String charsetName) {
		try {
			OraCharsetProvider provider = new OraCharsetProvider();
			Charset charset = (OraCharset) provider.charsetForName("X-ORACLE-"
					+ charsetName);

			if (charset == null)
				charset = Charset.forName(charsetName);

			ByteBuffer bb = charset.encode(CharBuffer.wrap(str));
			byte[] bytes = new byte[bb.remaining()];
			bb.get(bytes);
			return bytes;

		} catch (Exception e) {
			LogUtil.logException(
					LogUtil.getInstance().getLogger(DataUtil.class.getName()),
					e);
			return new byte[] {};
		}
	}

	/**
	 * Strips trailing zero bytes only. {41, 42, 0, 0} becomes {41, 42}, and all zeros become an
	 * empty array. An array without trailing zeros, including an empty one, is returned as the
	 * same instance, not a copy.
	 */
	public static byte[] trimBytes(byte[] bytes) {
		int i = bytes.length - 1;
		while (i >= 0 && bytes[i] == 0) {
			--i;
		}

		if (i == bytes.length - 1) {
			return bytes;
		}

		if (i < 0) {
			return new byte[] {};
		}

		byte[] newBytes = new byte[i + 1];
		System.arraycopy(bytes, 0, newBytes, 0, newBytes.length);
		return newBytes;
	}

	public static boolean isShiftSensitive(String charSet) {
		String id = CharsetMeta.getInstance().getCharSetId(charSet);
		int charsetID = (id == null) ? -1 : Integer.parseInt(id);

		return isShiftSensitive(charSet, charsetID);
	}

	/**
	 * The four Unicode charsets checked first return false without touching the converter; other
	 * charsets are shift-sensitive only when the converter's group id equals 7.
	 */
	public static boolean isShiftSensitive(String charSet, int charsetID) {
		if (isUTF8CharSet(charSet) || isAL32UTF8CharSet(charSet)
				|| isAL16UTF16(charSet) || isUTFECharSet(charSet))
			return false;

		int groupID = CharacterConverterOGSDUMA.getInstance(charsetID)
				.getGroupId();
		int AL16_SJISTILE = 7;
		return groupID == AL16_SJISTILE;
	}

	public static boolean isUTFECharSet(String charSet) {
		CharsetMeta meta = CharsetMeta.getInstance();
		String id = meta.getCharSetId(charSet);
		// Integer.parseInt throws NumberFormatException when CharsetMeta has no id for the name.
		return Integer.parseInt(id) == 872;
	}

	public static boolean isEBCDICBasedCharSet(String charSet) {
		OraBoot ob = OraBoot.getInstance();
		List list = ob.getCharSetIsEbcdic();
		// Names are matched case-insensitively against OraBoot's list of EBCDIC charsets.
		for (Object s : list) {
			if (charSet.equalsIgnoreCase(s.toString()))
				return true;
		}
		return false;
	}

	protected boolean isSuperSetofUS7ASCII(String charset) {
		return LocaleMapper
				.isSupersetOf(1, getCharSetId(charset));
	}

	protected static boolean isAL32UTF8CharSet(String charset) {
		return getCharSetId(charset) == 873;
	}

	protected static boolean isAL16UTF16(String charset) {
		return getCharSetId(charset) == AL16UTF16ID;
	}

	protected boolean isAL16UTF16LE(String charset) {
		return getCharSetId(charset) == AL16UTF16LEID;
	}

	protected static boolean isUTF8CharSet(String charset) {
		return getCharSetId(charset) == UTF8ID;
	}

	protected static final int AL16UTF16ID = 2000;

	protected static final int AL16UTF16LEID = 2002;

	protected static final int UTF8ID = 871;

	/**
	 * Shared by the charset-family checks; an unknown name makes Integer.parseInt throw, so
	 * callers must pass names that OraBoot knows.
	 */
	protected static int getCharSetId(String charset) {
		OraBoot ob = OraBoot.getInstance();
		String idStr = ob.getCharSetId(charset);
		return Integer.parseInt(idStr);
	}

	/**
	 * Builds the comparison string once from a two-byte UTF-16 sequence and then only tests str
	 * for equality, so null or longer strings give false.
	 */
	public static boolean isReplacement(String str) {
		try {
			if (UTF16_REPLACEMENT == null)
				UTF16_REPLACEMENT = new String(new byte[] { (byte) 0xff,
						(byte) 0xfd }, "UTF-16");

			return UTF16_REPLACEMENT.equals(str);
		} catch (UnsupportedEncodingException e) {
			return false;
		}
	}

	public boolean isPartitionKeyDefinedOnColumn(ColumnProperties col) {
		return col.getDBObject().isPartitionKey();
	}

	public boolean isSubPartitionKeyDefinedOnColumn(ColumnProperties col) {
		return col.getDBObject().isSubPartitionKey();
	}

	public boolean isColumninClusterTable(ColumnProperties col) {
		return col.getDBObject().getTable().isClusterTable();
	}

	/**
	 * Returns true unless an ADT attribute's type owner is barred. When the owner is the table's
	 * own user, data dictionary users and users with schema modification prohibited are refused.
	 * For any other owner, the owner must appear among the schemas that allow modification.
	 */
	public boolean isADTTypeCanBeCleansed(ColumnProperties col) {
		Column dobj = col.getDBObject();
		if (dobj.isADTAttribute()
				&& dobj.getADTTypeName() != null) {
			String ownerName = dobj.getADTTypeOwnerName();
			if (ownerName != null) {
				User user = dobj.getTable().getUser();
				if (ownerName
						.equalsIgnoreCase(dobj.getTable().getUser().getName())) {
					if (user.isDataDictionary()
							|| user.isSchemaModificationProhibited())
						return false;
				} else {
					Set<String> userSet = new HashSet<String>();
					DatabaseProperties dbp = col.getDatabaseProperties();
					try {
						// Children are loaded before being read; load failures are ignored and the
						// code goes on with whatever children are present.
						dbp.loadChildren();
						dbp.getChildAt(1).loadChildren();
					} catch (Exception e) {
					}
					// Assumes the database node's child at index 1 is the application folder
					// holding the schema nodes.
					AppFolderProperties afp = (AppFolderProperties) dbp
							.getChildAt(1);

					for (int i = 0; i < afp.getChildCount(); i++) {
						SchemaProperties sp = afp.getChildAt(i);
						if (!sp.getDBObject().isSchemaModificationProhibited())
							userSet.add(sp.getUserName());
					}
					// This lookup is case-sensitive, unlike the equalsIgnoreCase match against the
					// table's user above.
					if (userSet.contains(ownerName)) {
						return true;
					} else
						return false;
				}
			}
		}

		return true;
	}

	/**
	 * Maps the GUI scan status onto the stored status. Exception-found, scanned and partially
	 * scanned all become SCAN_SUCCESS, and unlisted values keep NOTSCANNED. A null column is
	 * ignored and SQLExceptions from the update are dropped.
	 */
	public static void setColumnsScanStatus(ColumnProperties col,
			ScanStatus scanStatus,
			boolean isTruncated, int errorNumber) {
		if (col == null)
			return;

		try {
			oracle.duma.data.common.ScanStatus status = oracle.duma.data.common.ScanStatus.NOTSCANNED;
			switch (scanStatus) {
			case EXCEPTION_FOUND:
			case SCANNED:
			case PARTIALLY_SCANNED:
				status = oracle.duma.data.common.ScanStatus.SCAN_SUCCESS;
				break;
			case FAILED:
				status = oracle.duma.data.common.ScanStatus.SCAN_FAILED;
				break;
			case IN_PROGRESS:
				status = oracle.duma.data.common.ScanStatus.SCAN_PROGRESS;
				break;
			case NOT_SCANNED:
				status = oracle.duma.data.common.ScanStatus.NOTSCANNED;
				break;
			case RESULTS_INVALIDATED:
				status = oracle.duma.data.common.ScanStatus.INVALIDATED;
				break;
			}
			col.getDBObject().updateScanStatus(status, isTruncated, errorNumber);
		} catch (SQLException e1) {
		}
	}
	
	/**
	 * Unlike getCharsetMaxCharLen, an unknown maximum length raises UnsupportedCharsetException
	 * instead of defaulting to 1.
	 */
	public static boolean isSingleByteCharset(String charset)
	  {
	    String id = OraBoot.getInstance().getCharSetId(charset);
	    String maxCharLenStr = OraBoot.getInstance().getCharsetMaxCharLen(id);
	    if (null == maxCharLenStr)
	    {
	      throw new UnsupportedCharsetException(charset);
	    }
	    else
	    {
	      return Integer.parseInt(maxCharLenStr) == 1;
	    }
	  }

	/**
	 * Only the first code point of the segment is measured; a null or empty string gives 0.
	 */
	public static void calculateByteLengthAfterMigration(
			TextDocument.Segment segment, CharsetConversionTest converter) {
		if (segment.getStringValue() == null
				|| segment.getStringValue().length() == 0)
			segment.setByteLengthAfterMigration(0);
		else
			segment.setByteLengthAfterMigration(convertedWidth(segment
					.getStringValue().codePointAt(0), converter));
	}

	/**
	 * Returns the UTF-8 style width of a code point, or -3 for values that are not valid on their
	 * own. For example, 0x41 gives 1, 0xE9 gives 2 and 0x4E2D gives 3. A packed pair 0xD83DDE00
	 * gives 4, while a lone 0xD800 gives -3.
	 */
	public static int convertedWidth(int codePoint,
			CharsetConversionTest converter) {
		if (converter.compareUnsignedInt(codePoint, 0x80) < 0)
			return 1;
		else if (converter.compareUnsignedInt(codePoint, 0x800) < 0)
			return 2;
		else if ((codePoint & 0xffff0000) != 0)
			return isSurrogatePair(codePoint) ? 4 : -3;
		else if (converter.compareUnsignedInt(codePoint & 0xf800, 0xd800) == 0)
			return -3;
		else
			return 3;
	}

	/**
	 * Expects a high surrogate in the top 16 bits and a low surrogate in the bottom 16; masking
	 * 0xD83DDE00 with 0xfc00fc00 gives 0xD800DC00, which matches.
	 */
	public static boolean isSurrogatePair(int codePoint) {
		return ((codePoint) & 0xfc00fc00) == ((0xd800 << 16) + 0xdc00);
	}
	
	/**
	 * Editing is refused for shift-sensitive charsets and for any charset whose upper-cased name
	 * starts with "AR8".
	 */
	public static boolean isSupportEditInDataEditor(String charset) {
		return !(isShiftSensitive(charset) || charset.toUpperCase().startsWith(
				"AR8"));
	}

	private static void main(String[] s) {
		String text = "";
		OraCharsetProvider provider = new OraCharsetProvider();
		OraBoot ob = OraBoot.getInstance();

		for (String name : ob.availableCharacterSets()) {
			OraCharset charset = (OraCharset) provider.charsetForName("X-ORACLE-"
					+ name);
			try {
				byte[] ba = encode(text, name);
				print(name + ": ABCabc" + " -> " + bytesToString(ba));
			} catch (Exception e) {
			}
		}

		{
			Charset charset = Charset.forName("UTF-8");
			ByteBuffer bb = charset.encode(text);
			byte[] ba = bb.array();
			print("UTF-8 (java): ABCabc" + " -> " + bytesToString(ba));
		}
	}

	private static void print(Object obj) {
		System.out.println(obj.toString());
	}

	/**
	 * Masks with 0xff so negative bytes print as two hex digits and pads single digits with 0.
	 * {0x0A, 0xFF} gives "0a ff " with a trailing space.
	 */
	public static String bytesToString(byte[] b) {
		StringBuffer buf = new StringBuffer();
		for (byte b2 : b) {
			String s = Integer.toHexString(b2 & 0xff);
			buf.append((s.length() == 1 ? "0" + s : s) + " ");
		}
		return buf.toString();
	}

	/**
	 * Asks the connected database and answers false when it throws a SQLException.
	 */
	public static boolean isSupportLongVarchar2(String charset) {
		boolean result = false;
		try {
			result = Database.getConnectedDatabase().isSupportLongVarchar2(charset);
		} catch (SQLException e) {
		}
		return result;
	}

	/**
	 * True only when the integer value of typeCode is 416; a null typeCode throws.
	 */
	public static boolean isXMLColumnStoreAsClob(BigDecimal typeCode) {
		return (typeCode.intValue() == 416);
	}

}
