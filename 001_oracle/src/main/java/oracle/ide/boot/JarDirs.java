package oracle.ide.boot;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Arrays;

/**
 * Reads a zip central directory directly to collect one hash per entry's directory, for
 * IdeSharedJar's quick filter. If the central directory can't be read, getHashes returns null and
 * that filter lets every name through.
 */
final class JarDirs
  {
  private static final int BUFFER_SIZE = 1024;

  private static final CharsetDecoder _decoder;

  static
    {
    CharsetDecoder decoder = null;
    try
      {
      // Determine the default encoding through an InputStreamReader.
      InputStreamReader isr = new InputStreamReader(new ByteArrayInputStream(new byte[0]));
      String defaultEncoding = isr.getEncoding();

      // With a Cp1252 default, or when the charset can't be loaded, the decoder stays null and
      // names are read one byte per char.
      if (!"Cp1252".equals(defaultEncoding))
        {
        Charset charset = Charset.forName(defaultEncoding);
        if (charset != null)
          {
          decoder = charset.newDecoder();
          }
        }
      }
    catch (Exception e)
      {
      // Log attempt to use decoder to stderr rather than IDE logging
      // infrastructure since it will be used before logging is initialized.
      e.printStackTrace();
      }

    _decoder = decoder;
    }

  static final int META_INF_HASHCODE = "META-INF".hashCode();

  JarDirs(File jar)
    {
    getDirsImpl(jar);
    }

  int[] getHashes()
    {
    return _dirHashes;
    }

  private void getDirsImpl(File jar)
    {
    RandomAccessFile f = null;

    try
      {
      // _centralDirSize is still 0 for a new instance, so findCDIR always runs here.
      f = new RandomAccessFile(jar, "r");
      // find central directory info
      if (_centralDirSize != 0 ||
          findCDIR(f, jar))
        {
        // now read in the central directory and determine the package names
        byte cdir[] = new byte[_centralDirSize];
        f.seek(_centralDirOffset);
        f.readFully(cdir);
        int entries = 0;
        char[] buf = new char[BUFFER_SIZE];
        CharBuffer charBuf;

        // allocate max possible size
        _dirHashes = new int[_numEntries]; // at most we have as many dirs as entries
        // Each entry records at most one hash, so _numEntries bounds the array; sortAndTrim
        // shrinks it afterwards.
        _numHashes = 0;

        if (_decoder == null)  // Map each byte straight to a char
          {
          for (int i = 0; i < _centralDirSize && entries < _numEntries; entries++)
            {
            // Central directory header fields: name length at offset 28, extra-field length at 30,
            // comment length at 32. The name starts after the fixed 46 bytes. A 20-byte name with
            // no extra field or comment puts the next header 66 bytes later.
            int filenameLen = get2LE(cdir, i + 28);
            int extraFieldLen = get2LE(cdir, i + 30);
            int commentLen = get2LE(cdir, i + 32);
            int entryNameOffset = i + 46;

            if (filenameLen > buf.length)
              buf = new char[filenameLen];
            for (int j = filenameLen - 1; j >= 0; j--)
              buf[j] = (char) (((int) cdir[entryNameOffset + j]) & 0xff);

            recordDir(buf, filenameLen);
            i = entryNameOffset + filenameLen + extraFieldLen + commentLen;
            }
          }
        else  // Decode names with the default encoding
          {
          ByteBuffer nameBuf = ByteBuffer.allocate(1024);
          charBuf = CharBuffer.wrap(buf);
          for (int i = 0; i < _centralDirSize && entries < _numEntries; entries++)
            {
            int filenameLen = get2LE(cdir, i + 28);
            int extraFieldLen = get2LE(cdir, i + 30);
            int commentLen = get2LE(cdir, i + 32);
            int entryNameOffset = i + 46;

            if (filenameLen > nameBuf.capacity())
              {
              nameBuf = ByteBuffer.allocate(filenameLen);
              buf = new char[filenameLen];
              charBuf = CharBuffer.wrap(buf);
              }
            nameBuf.put(cdir, entryNameOffset, filenameLen);
            nameBuf.flip();
            _decoder.decode(nameBuf, charBuf, true);
            nameBuf.clear();
            // After the flip, remaining() is the number of decoded chars, which can differ from
            // the byte length.
            charBuf.flip();

            recordDir(buf, charBuf.remaining());

            // set up indexfor next entry
            i = entryNameOffset + filenameLen + extraFieldLen + commentLen;
            charBuf.clear();
            }
          }

        _dirHashes = sortAndTrim(_numHashes, _dirHashes);
        }
      }
    catch (IOException ioe)
      {
      ioe.printStackTrace();
      }
    finally
      {
      try
        {
        if (f != null)
          f.close();
        }
      catch (IOException ioe)
        {
        ioe.printStackTrace();
        }
      }
    }

  /**
   * For example, 5 hashes [7,3,7,1,3] sort to [1,3,3,7,7] and trim to [1,3,7]. Zero hashes give an
   * empty array, against which every lookup misses.
   */
  static int[] sortAndTrim(int numHashes, int []dirHashes)
    {
    // Sort, filter and trim hash codes
    int uniqueHashes = 0;

    if (numHashes > 0)
      {
      Arrays.sort(dirHashes, 0, numHashes);

      int lastHash = dirHashes[0];
      uniqueHashes++;
      for (int i = 1; i < numHashes; i++)
        {
        int hash = dirHashes[i];
        if (hash != lastHash)
          {
          dirHashes[uniqueHashes++] = hash;
          lastHash = hash;
          }
        }
      }

    // Trim array back to final size
    int [] hashes = new int[uniqueHashes];
    System.arraycopy(dirHashes, 0, hashes, 0, uniqueHashes);

    return hashes;
    }

  private static final int get2LE(byte[] b, int i)
    {
    // Little-endian: bytes 0x34, 0x12 give 0x1234.
    return (b[i] & 0xff) + ((b[i + 1] & 0xff) << 8);
    }

  private static final int get4LE(byte[] b, int i)
    {
    return ((b[i] & 0xff)
            + ((b[i + 1] & 0xff) << 8)
            + ((b[i + 2] & 0xff) << 16)
            + (b[i + 3] << 24));
    }

  /**
   * Locate end of central directory info.  The location of the central directory
   * information is stored near the end of the file.  Find location based on
   * zip specification.
   */
  private boolean findCDIR(RandomAccessFile f, File jar) throws IOException
    {
    // Files shorter than 22 bytes skip the loop and return false.
    long fileSize = f.length();

    // base location of end of central directory structure without comment info
    long eocIndex = fileSize - 22;

    // buffer to hold the last part of the jar
    byte[] final22Bytes = new byte[22];
    // search back over the maximum possible file comment length
    // in zip file format
    int maxIterations = 65535;
    boolean foundCDIR = false;

    // Scanning backwards byte by byte covers a zip comment of up to 65535 bytes.
    while ((eocIndex >= 0) && (maxIterations > 0))
      {
      f.seek(eocIndex);
      f.readFully(final22Bytes);
      
      // eocSize location in End of Central Directory structure which
      // specifies the central directory size in bytes
      if ((final22Bytes[0] == 0x50) &&
          (final22Bytes[1] == 0x4b) &&
          (final22Bytes[2] == 0x05) &&
          (final22Bytes[3] == 0x06))
        {
        // Definately found central directory
        _numEntries = get2LE(final22Bytes, 10);
        // The end record holds the total entry count at offset 10, the central directory size at
        // 12, and its offset at 16.
        _centralDirSize = get4LE(final22Bytes, 12);
        _centralDirOffset = get4LE(final22Bytes, 16);

        //
        // The presence of a comment associated with the jar is used to validate the central directory.
        // The length of the jar comment is checked against the number of bytes skipped
        // while searching backwards.
        //
        int jarCommentSize = 65535 - maxIterations;
        // A record found 5 bytes before the comment-free position needs a stored comment length of
        // 5. On a mismatch the search stops with false; no earlier candidate is tried.
        if (jarCommentSize > 0)
          {
          int cmtSize = get2LE(final22Bytes, 20);
          if (cmtSize == jarCommentSize)
            {
            foundCDIR = true;
            }
          }
        else // No jar comment, so no reason to check the validity of the central directory any further
          {
          foundCDIR = true;
          }

        // exit main search loop
        break;
        }

      eocIndex--;
      maxIterations--;
      }

    // central directory not found
    if (!foundCDIR)
      {
      //
      // Print relevant warning messages based on central directory validity issues.
      //
      System.err.println("****  WARNING -- Unable to find central directory for " + jar.getAbsolutePath());
      }
    else if ((_centralDirSize <= 0) || (_centralDirSize >= fileSize))
      {
      //
      // Print warning message since central directory is outside the expected range.
      //
      System.err.println("****  WARNING -- Bad central directory size (" +
                         _centralDirSize + ") for " + jar.getAbsolutePath());
      }

    return foundCDIR;
    }

  /**
   *  @param nameChars character array of package-based file resource name
   *  @param filenameLen length of character array
   */
  private void recordDir(char[] nameChars, int filenameLen)
    {
    // Find last slash and record hashcode for file names upto last slash
    int lastSlash = filenameLen;
    // With no slash, lastSlash stays at filenameLen and the whole name is hashed. A directory
    // entry "a/b/" hashes "a/b".
    for (int i = filenameLen - 1; i >= 0; i--)
      {
      if (nameChars[i] == '/')
        {
        lastSlash = i;
        break;
        }
      }

    // Hashcode = (file name upto last slash)
    int hash = 0;
    // This is the same polynomial as String.hashCode, so the values match isPotentiallySelected.
    for (int i = 0; i < lastSlash; ++i)
      {
      hash = 31 * hash + nameChars[i];
      }

    // Hashcode = ("META-INF" ... string after slash)
    if (hash == META_INF_HASHCODE && lastSlash == 8)
      {
      // Continuing from the slash at index 8 gives exactly the hashCode of the full name.
      for (int i = 8; i < filenameLen; ++i)
        {
        hash = 31 * hash + nameChars[i];
        }
      }

    // Store entry
    _dirHashes[_numHashes++] = hash;
    }

  private int _numEntries;
  private int _centralDirSize;          // central directory size in bytes.
  private long _centralDirOffset;       // central directory offset within file.
  private int _dirHashes[];
  private int _numHashes;
  }
