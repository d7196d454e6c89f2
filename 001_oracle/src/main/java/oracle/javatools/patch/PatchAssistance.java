package oracle.javatools.patch;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Abstract class for helping identify and parse different diff formats
 */
public abstract class PatchAssistance {

    /// Format for dates used in Unified diff files
    static final String DIFF_DATE_FORMAT = "EEE MMM dd HH:mm:ss yyyy";

    /// Locale for dates used in Unified diff files
    static final Locale DIFF_DATE_LOCALE = Locale.US;

    /// Format for dates used in some diff files
    private static final String RFC_822_DATE_FORMAT = "dd MMM yyyy HH:mm:ss Z";

    /// Locale for dates used in some diff files
    private static final Locale RFC_822_DATE_LOCALE = Locale.US;

    /// Format for dates used in some diff files
    private static final String ISO_8601_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";

    /// Locale for dates used in some diff files
    private static final Locale ISO_8601_DATE_LOCALE = Locale.US;

    /**
     * Pseudo filename used to indicate an empty file
     */
    public static final String DEV_NULL = "/dev/null";

    /**
     * Is the supplied content identified as this type of diff.
     * 
     * @param content bytes extract fron the content to be checked, which will
     * include any byte order marks at the beginning of the file.
     * @return true if this style is recognised
     */
    public abstract boolean isRecognised(byte[] content);

    /**
     * Get the revision information from the From/Orig/- lines.
     * This is a description of the content. It may be a date/time description of
     * the modification time, or something else.
     * 
     * @return the from/orig/- lines revision description (maybe <code>null</code>).
     */
    public abstract String getFromRevision();

    /**
     * Get the revision information from the To/Mod/+ lines.
     * This is a description of the content. It may be a date/time description of
     * the modification time, or something else.
     * 
     * @return the to/mod/+ lines revision description (maybe <code>null</code>).
     */
    public abstract String getToRevision();

    /**
     * Process this line of diff information 
     * 
     * @param line to process.
     */
    public abstract void process(String line);

    /**
     * Get the modification time of the <code>from</code> file. This maybe from
     * a subversion or hg diff file or by some heuristic. Note: In some diff formats,
     * the time may not be captured as part of the file information and not available
     * until the file is fully processed.
     * 
     * @return the modification time
     */
    public abstract Date getFromModificationTime();

    /**
     * Get the modification time of the <code>to</code> file. This maybe from
     * a subversion or hg diff file or by some heuristic. Note: In some diff formats,
     * the time may not be captured as part of the file information and not available
     * until the file is fully processed.
     * 
     * @return the modification time
     */
    public abstract Date getToModificationTime();

    /**
     * Get the <code>from</code> filename. This is optionally made as an absolute rule.
     * Note : The file may be null, if this is a brand new file being added to the
     * repository. Note: In some diff formats,
     * the name may not be captured as part of the file information and not available
     * until the file is fully processed.
     * 
     * @return the filename of the from file.
     */
    public abstract String fromFile();
    
    /**
     * Get the <code>to</code> filename. This is optionally made as an absolute rule.
     * Note : The file may be null, if this is a file being deleted from the
     * repository. Note: In some diff formats,
     * the name may not be captured as part of the file information and not available
     * until the file is fully processed.
     * 
     * @return the filename of the to file.
     */
    public abstract String toFile();

    /**
     * Attempt to fix the file name information for the diff. When processing the diff, in some styles,
     * there is only so much which can be done for the names of the files being patched.
     * So if possible, make some realistic rules.
     * This is important for finding the referenced files in the file system.
     */
    public abstract void fixUpFilenames();

    /**
     * This should be called once the diff has been read. It may parse any additional information
     * for the from/to revisions, if it needs to.
     * @param contents not null
     */
    public abstract void updated(URL[] contents);
    

    /**
     * @return true if this was new.
     */
    public abstract boolean isNew();
    
	/**
	 * Parse a modification time string using one of the known diff date formats.
	 * If none of the formats can parse the string, return the current date/time.
	 * @param modTime not null
	 * @return Date
	 */
	protected Date parseModificationTime(String modTime) {
		// Try the diff format
			try {
				// A new SimpleDateFormat is built for every attempt because SimpleDateFormat is
				// not thread-safe, and these local instances are never shared between calls. This
				// first attempt matches the classic diff header style, for example "Fri Nov 09
				// 10:27:49 2012". parse(String) needs only a matching prefix, so trailing text
				// after the year does not cause a failure.
				return (new SimpleDateFormat(DIFF_DATE_FORMAT, DIFF_DATE_LOCALE)).parse(modTime);
			}
			catch (ParseException pe) {
			    // Not in the diff format, try RFC_822
		        }
			// The formats are tried in a fixed order, and the first one that parses wins. Each
			// failure is deliberately swallowed so that the next format gets a chance.
			try {
				// This matches strings such as "09 Nov 2012 10:27:49 +0000". Locale.US keeps month
				// and day names in English whatever the default locale is.
				return (new SimpleDateFormat(RFC_822_DATE_FORMAT, RFC_822_DATE_LOCALE)).parse(modTime);
			}
			catch (ParseException pe) {
			    // Not in the RFC_822 format, try ISO 8601
			    }
			// ISO 8601 may have fractional seconds like:
			//    2012-11-09 10:27:49.013867 +0000
			// These can be ignored by substituting the entire fraction with the empty string
			
			try {
				// Every ".digits" run in the string is removed, not only the one after the
				// seconds. Only this last attempt sees the stripped string. For example,
				// "2012-11-09 10:27:49.013867 +0000" becomes "2012-11-09 10:27:49 +0000". If this
				// attempt also fails, the current time is returned, so callers cannot tell a
				// parsed date from a failure.
				return (new SimpleDateFormat(ISO_8601_DATE_FORMAT, ISO_8601_DATE_LOCALE)).parse(modTime.replaceAll("\\.\\d+",""));
			}
			catch (ParseException pe) {
			    // Nothing worked at all
			    }
		
			// Fall back to the current time
	        return new Date(System.currentTimeMillis());
	    
		}



}
