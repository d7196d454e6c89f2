package oracle.ord.dicom.client;

import java.util.ListResourceBundle;

/**
 * English messages for the DICOM client, the base of the translated bundles beside it (same keys,
 * same placeholders).
 */
public class DicomServResourceBundle
   extends ListResourceBundle
{
    static final Object[][] MESSAGE_TEXTS =
      {
         { "DCM_INPUTSTREAM_NULL", "The DICOM input stream was null." },
         { "DCM_INPUT_FILE_NULL", "The DICOM input file was null." },
         { "DCM_INPUT_LOCPATH_NULL", "The input array of DICOM value locators was null." },
         { "DCM_INPUT_ATTRTAG_NULL", "The input array of DICOM attribute tags was null." },
         { "DCM_ATTR_NOT_SCALAR", "The DICOM value locator or attribute tag {0} in the given array was not " +
           "scalar, or its data type was not supported." },
         { "DCM_LOCATOR_PATH_MALFORMED", "The DICOM value locator or attribute tag {0} in the given array was " +
           "not valid. See the developer's guide for the locator path and attribute tag syntax." },
         { "DCM_BIN_PARSE_ERROR", "The encoding of the DICOM object was not valid. The DICOM object did not " +
           "follow the DICOM standard binary encoding rules." },
         { "DCM_MISSING_MAGIC", "The DICOM object did not hold the DICOM magic number \"dicm\", which part 10 " +
           "of the DICOM standard requires." },
         { "DCM_MISSING_HEADER", "The DICOM object did not hold the DICOM file preamble." },
         { "DCM_MISSING_MAN_ATTR", "One or more mandatory DICOM attributes were missing from the DICOM object." },
         { "DCM_ATTR_INVALID", "Error extracting the value of the attribute identified by the DICOM value " +
           "locator or attribute tag {0}." },
         { "DCM_ATTR_VM_INVALID", "The DICOM object held an attribute that did not meet the DICOM value " +
           "multiplicity rule." },
         { "DCM_ATTR_VR_INVALID", "The DICOM object held an attribute with an invalid VR rule." },
         { "DCM_ATTR_VAL_UNDEFINED", "The DICOM object held undefined attribute values." },
         { "DCM_ATTR_VAL_UNSUPPORTED", "The DICOM object held unsupported attribute values." },
         { "DCM_ATTR_TAG_DEFINER", "The DICOM object held an attribute with an invalid definer name." },
         { "DCM_NOT_DICOM_OBJ", "The input source was not a valid DICOM object." },
         { "DCM_DM_NOT_LOADED", "Error loading the DICOM data model." },
         { "DCM_EX_CT_ATTR_TOO_LONG", "The attribute content is longer than the XML_SKIP_ATTR parameter " +
           "set in the preference document." },
         { "DCM_UNRECOVERABLE", "Unrecoverable error. Code {0}. Contact support." },
         { "DCM_LIB_CORRUPTED", "The middle-tier Java classes of the multimedia library are corrupted." },
         { "DCM_SERVJAR_MISMATCH", "The DICOM Java library has the wrong version {0}; it must have version {1}." },
         { "DCM_JAIIOJAR_MISMATCH", "The multimedia Java proxy classes have the wrong version {0}; they must " +
           "have version {1}." }
      } ;

  public Object[][] getContents()
  {
    return MESSAGE_TEXTS;
  }
}
