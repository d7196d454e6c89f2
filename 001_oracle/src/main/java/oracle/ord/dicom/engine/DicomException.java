package oracle.ord.dicom.engine;

/** A failure of the DICOM engine, e.g. a data model resource that cannot be found. */
public class DicomException extends Exception {
  public DicomException(String message) {
    super(message);
  }
}
