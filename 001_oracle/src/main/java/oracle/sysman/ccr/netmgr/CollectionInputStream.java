package oracle.sysman.ccr.netmgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The class CollectionInputStream takes the collected inventory XML file as input
 * and returns an input stream over its content, wrapped by a preamble and an epilogue.
 */
public class CollectionInputStream extends InputStream
{
  private int m_position                 = 0;
  private long m_collFileSize            = 0;
  private java.io.File m_collectionFile  = null;
  private FileInputStream m_fileInputStream = null;

  private StringBuffer m_preamble = null;
  private StringBuffer m_epilogue = null;

  private int m_preambleSize = 0;
  private int m_epilogueSize = 0;

  public CollectionInputStream(File collectionFile)
  {
    m_collectionFile = collectionFile;
    // The file length is taken once, here; bytes added to the file later are not counted in the
    // positions read() uses.
    m_collFileSize = m_collectionFile.length();

    m_preamble = constructPreamble();
    m_preambleSize = m_preamble.length();

    m_epilogue = constructEpilogue();
    m_epilogueSize = m_epilogue.length();

    // Starts at -1 because read() increments before indexing, so the first call reads position 0.
    m_position = -1;
  }

  /**
   * implementation of read() method of InputStream
   * Reads the next data available from the Collection
   * @return int returns the next data byte
   * @throws IOException on non-recoverable errors
   */
  public int read() throws IOException
  {
    // InputStream's bulk read(byte[]) calls this method once per byte, so all data passes through
    // here. Positions run through the preamble, then the file, then the epilogue.
    m_position++;
    if ( (m_position + 1) <= m_preambleSize)
    {
      //Get the data from the preamable
      return (m_preamble.charAt(m_position));
    }
    else if (
      ( (m_position + 1) > m_preambleSize) &&
      (
      ( (m_position + 1) <= m_preambleSize + m_collFileSize)
      )
      )
    {
      //Get the data from the inventory.xml
      if (m_fileInputStream == null)
      {
        // The file is opened on the first read past the preamble. close() only has something to
        // close after that.
        m_fileInputStream = new FileInputStream(m_collectionFile);
      }

      return (m_fileInputStream.read());
    }
    //If the above 2 conditions fail and if there is more data, then return from the epilogue
    else if (
      (m_epilogueSize > 0) &&
      ( ( (m_position - (m_preambleSize + m_collFileSize)) + 1) <=
      m_epilogueSize))
    {
      // The offset is computed in long because of m_collFileSize, so it is cast for charAt.
      return (m_epilogue.charAt( (int) (m_position -
                                        (m_preambleSize + m_collFileSize))));
    }

    //Nothing to do
    else
    {
      // Returned on every call once all parts are used up, which ends bulk reads.
      return ( -1);
    }
  }

  /**
   * private method to constuct a preable to the collections
   * @return String buffer of the preamble
   */
  private StringBuffer constructPreamble()
  {
    String _payloadID           = "payloadID";
    String _timeStamp           = "timestamp";
    String _supportIdentifier   = "supportIdentifier";

    String _inventoryXMLStart   = "InventoryXML";

    StringBuffer xmlPreamble    = new StringBuffer(250);

    // Returned empty, so m_preambleSize is 0 and read() starts directly with the file content.
    return (xmlPreamble);
  }

  /**
   * private method to constuct a Epilogue to the collections
   * @return String buffer of the Epilogue
   */
  private StringBuffer constructEpilogue()
  {
    StringBuffer xmlEpilogue = new StringBuffer(50);

    // Returned empty, so m_epilogueSize is 0 and the epilogue branch of read() never matches.
    return (xmlEpilogue);

  }

  /**
   * Gets the collection file being parsed
   * @return File  The collection file being parsed
   */
  public File getCollectionFile()
  {
    return m_collectionFile;
  }

  /**
   * Overriedn implementation of close()
   * to perform the cleanup operations on the stream
   * @exception IOException on any non-recoverable errors
   */
  public void close() throws IOException
  {
    try
    {
      if (m_fileInputStream != null)
      {
        m_fileInputStream.close();
      }
    }
    finally
    {
      // Cleared even if close fails. A read() after close() therefore reopens the file from its
      // start.
      m_fileInputStream = null;
    }
  }

} //End of class
