/*
 * Reads the central inventories of remote cluster nodes. For each node it looks up the inventory
 * pointer, copies that inventory's inventory.xml into the local scratch directory, parses it with
 * a SAX handler, and stores either the node's attached homes or, when none are attached, the
 * inventory location. Nodes are read eagerly by the constructors that take a node array, or lazily
 * by getHomes for a node not yet marked as read. getRemoteHome then copies and parses a matching
 * home's oraclehomeproperties.xml and comps.xml on demand. Three maps keyed by node name hold the
 * shared state.
 */
package oracle.sysman.oii.oiii;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterInvSetup;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterOps;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiix.OiixInstallUtil;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixUtil;
import oracle.sysman.oix.oixs.OixsXMLOps;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

public class OiiiClusterInstallInventory
{
  private static final String DOT = ".";
  /**
   * Maps a node name to Boolean true once its inventory has been examined, so getHomes does not
   * read it again; null until the first node is examined.
   */
  private HashMap m_remoteNodeInvRead;
  /**
   * Maps a node name to its inventory location when inventory.xml is missing there or reports no
   * attached homes; null until the first such node.
   */
  private HashMap m_oInvLocNoHomesAttached;
  /**
   * Maps a node name to a Vector of OiiiRemoteHome; null until a node with homes is read.
   */
  private HashMap m_oHomesAttached;
  /**
   * When true, each node is read a second time, using the inventory location looked up with this
   * flag.
   */
  private boolean read6432bitHomes;

  public OiiiClusterInstallInventory(String[] remoteNodes)
  {
    read6432bitHomes = false;
    m_remoteNodeInvRead = null;
    m_oInvLocNoHomesAttached = null;
    m_oHomesAttached = null;
    initializeHomes(remoteNodes);
  }

  public OiiiClusterInstallInventory(String[] remoteNodes, boolean read6432bitHomes)
  {
    this.read6432bitHomes = false;
    m_remoteNodeInvRead = null;
    m_oInvLocNoHomesAttached = null;
    m_oHomesAttached = null;
    this.read6432bitHomes = read6432bitHomes;
    initializeHomes(remoteNodes);
  }

  /**
   * Leaves every map null, so nodes are read only later, through getHomes.
   */
  public OiiiClusterInstallInventory()
  {
    read6432bitHomes = false;
    m_remoteNodeInvRead = null;
    m_oInvLocNoHomesAttached = null;
    m_oHomesAttached = null;
  }

  /**
   * Logs instead of throwing so construction always completes. A failure on one node ends the
   * loop, so later nodes in the array are left unread here, though getHomes can still read them.
   */
  private void initializeHomes(String remoteNodes[])
  {
    try
    {
      initialize(remoteNodes);
    }
    catch(OiiiInstallInventoryReadException e)
    {
      OiiolTextLogger.appendException(e);
    }
    catch(IOException e)
    {
      OiiolTextLogger.appendException(e);
    }
    catch(OiipgRemoteOpsException e)
    {
      OiiolTextLogger.appendException(e);
    }
  }

  /**
   * Returns the live map, which is null when no node lacked attached homes.
   */
  public HashMap getInventoryLocsRemote()
  {
    return m_oInvLocNoHomesAttached;
  }

  public HashMap getRemoteHomesAttached()
  {
    return m_oHomesAttached;
  }

  private void initialize(String remoteNodes[])
      throws OiipgRemoteOpsException, OiiiInstallInventoryReadException, IOException
  {
    if(!OiixUtil.isEmpty(remoteNodes))
    {
      for(int i = 0; i < remoteNodes.length; i++)
        initialize(remoteNodes[i]);

    }
  }

  private void initialize(String remoteNode)
      throws OiipgRemoteOpsException, OiiiInstallInventoryReadException, IOException
  {
    // Both passes go through readHomesOnNode, so homes from the second pass are merged with the
    // first, and a second unattached location replaces the first in the map.
    String invLoc = OiipgClusterInvSetup.getInventoryLocationOnNode(remoteNode);
    readHomesOnNode(invLoc, remoteNode);
    if(read6432bitHomes)
    {
      invLoc = OiipgClusterInvSetup.getInventoryLocationOnNode(remoteNode, read6432bitHomes);
      readHomesOnNode(invLoc, remoteNode);
    }
  }

  private void readHomesOnNode(String invLoc, String remoteNode)
      throws OiipgRemoteOpsException, IOException
  {
    OiiolTextLogger.appendText((new StringBuilder("Location of invPtr on remote node ")).append(remoteNode).append(" is ").append(invLoc).toString(), OiiolTextLogger.LOG_TRACE);
    // A blank pointer returns without marking the node as read, so each getHomes call for this
    // node asks the node again.
    if(OiixUtil.isNullOrBlank(invLoc, true))
    {
      OiiolTextLogger.appendText((new StringBuilder("No central inventory available on remote node ")).append(remoteNode).toString());
      return;
    }
    String invFileLoc = OiixPathOps.getStandardForm(invLoc);
    invFileLoc = OiixPathOps.directorify(invFileLoc);
    // Builds the path to inventory.xml inside the ContentsXML directory of the inventory location.
    invFileLoc = (new StringBuilder(String.valueOf(invFileLoc))).append("ContentsXML").append('/').append("inventory.xml").toString();
    OiiolTextLogger.appendText((new StringBuilder("Location of inventory.xml on remote node ")).append(remoteNode).append(" is ").append(invFileLoc).toString(), OiiolTextLogger.LOG_TRACE);
    if(OiipgClusterOps.fileExistsOnNode(remoteNode, invFileLoc))
    {
      // The local copy is named after the node plus "32" or "64"; for node rac2 with the flag
      // false it is inventory.xml.rac232 in the scratch directory.
      String invFileLocOnLocal = generateInvFileLocOnLocal(remoteNode, read6432bitHomes);
      OiipgClusterOps.transferFileFromNode(remoteNode, invFileLoc, invFileLocOnLocal);
      boolean attached = readHomes(invFileLocOnLocal, remoteNode);
      if(!attached)
      {
        if(OiixUtil.isNull(m_oInvLocNoHomesAttached))
          m_oInvLocNoHomesAttached = new HashMap();
        m_oInvLocNoHomesAttached.put(remoteNode, invLoc);
      }
    } else
    {
      if(OiixUtil.isNull(m_oInvLocNoHomesAttached))
        m_oInvLocNoHomesAttached = new HashMap();
      m_oInvLocNoHomesAttached.put(remoteNode, invLoc);
    }
    // Marking happens for both the attached and the missing-file cases, so neither is read again
    // by getHomes; an exception thrown above skips this mark.
    if(OiixUtil.isNull(m_remoteNodeInvRead))
      m_remoteNodeInvRead = new HashMap();
    m_remoteNodeInvRead.put(remoteNode, new Boolean(true));
  }

  /**
   * Parses the local copy and returns whether the handler found the inventory attached. It throws
   * a read exception when parsing fails or when the inventory's minimum installer version is later
   * than the running installer. A missing local file is logged and yields false, so the caller
   * records the node as having no attached homes.
   */
  private boolean readHomes(String sFile, String remoteNode)
      throws OiiiInstallInventoryReadException, IOException
  {
    try
    {
      FileReader fReader = null;
      BufferedReader bReader = null;
      fReader = new FileReader(sFile);
      bReader = new BufferedReader(fReader);
      Parser parser = OixsXMLOps.createSAXParser();
      OiiiRemoteInventoryXMLHandler handler = null;
      try
      {
        handler = new OiiiRemoteInventoryXMLHandler();
        parser.setDocumentHandler(handler);
        parser.setErrorHandler(handler);
        parser.parse(new InputSource(bReader));
      }
      catch(SAXException e)
      {
        e.printStackTrace();
        throw new OiiiInstallInventoryReadException(e, e.getMessage());
      }
      bReader.close();
      fReader.close();
      OiiiVersion minVer = handler.getMinOUIVersion();
      if(minVer.laterThan(OiicInstVersion.getInstallerVersion()))
      {
        String sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_ERR_INVENTORY_VERSION");
        sMsg = MessageFormat.format(sMsg, new Object[] {
          minVer.getVerString()
        });
        throw new OiiiInstallInventoryReadException(sMsg);
      }
      Vector homesAttached = handler.getAllHomes();
      if(!OiixUtil.isEmpty(homesAttached))
      {
        if(m_oHomesAttached == null)
          m_oHomesAttached = new HashMap();
        // Earlier homes for the node are appended after the new ones; with [A] stored and [B] just
        // read, the node ends up with [B, A].
        if(m_oHomesAttached.get(remoteNode) != null)
        {
          Vector remoteHomesAttached = (Vector)m_oHomesAttached.get(remoteNode);
          homesAttached.addAll(remoteHomesAttached);
        }
        m_oHomesAttached.put(remoteNode, homesAttached);
      }
      return handler.isAttached();
    }
    catch(FileNotFoundException e)
    {
      OiiolTextLogger.appendText(OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_LOG_INV_READ_HOMELIST_ERROR"));
      return false;
    }
  }

  /**
   * Reads the node first when it is not marked as read, logging any failure and then using
   * whatever is stored. Returns a new Vector of the non-null home locations, or null when the node
   * has no stored homes.
   */
  public List getHomes(String nodeName)
  {
    boolean bRead = false;
    if(m_remoteNodeInvRead != null && m_remoteNodeInvRead.get(nodeName) != null)
      bRead = ((Boolean)m_remoteNodeInvRead.get(nodeName)).booleanValue();
    if(!bRead)
      try
      {
        initialize(nodeName);
      }
      catch(OiiiInstallInventoryReadException e)
      {
        e.printStackTrace();
        OiiolTextLogger.appendException(e);
      }
      catch(IOException e)
      {
        e.printStackTrace();
        OiiolTextLogger.appendException(e);
      }
      catch(OiipgRemoteOpsException e)
      {
        e.printStackTrace();
        OiiolTextLogger.appendException(e);
      }
    Vector remoteHomesAttached = null;
    if(m_oHomesAttached != null)
      remoteHomesAttached = (Vector)m_oHomesAttached.get(nodeName);
    if(!OiixUtil.isEmpty(remoteHomesAttached))
    {
      Vector homeLocs = new Vector();
      for(int i = 0; i < remoteHomesAttached.size(); i++)
      {
        OiiiRemoteHome remoteHome = (OiiiRemoteHome)remoteHomesAttached.elementAt(i);
        if(remoteHome.getLocation() != null)
          homeLocs.add(remoteHome.getLocation());
      }

      return homeLocs;
    } else
    {
      return null;
    }
  }

  /**
   * Checks attachment first, which may trigger a lazy read of the node. Then the first stored home
   * whose location equals homeLoc or its native directory form is returned, with its properties
   * and components loaded by initHome.
   */
  public OiiiRemoteHome getRemoteHome(String nodeName, String homeLoc)
  {
    if(!isHomeAttached(nodeName, homeLoc))
      return null;
    OiiiRemoteHome remoteHome = null;
    Vector vRemoteHomes = null;
    String tempHomeLoc = OiixPathOps.directifyNativeWay(homeLoc);
    if(!OiixUtil.isEmpty(m_oHomesAttached))
    {
      vRemoteHomes = (Vector)m_oHomesAttached.get(nodeName);
      if(!OiixUtil.isEmpty(vRemoteHomes))
      {
      	  for(int i = 0; i < vRemoteHomes.size(); i++)
          {
            remoteHome = (OiiiRemoteHome)vRemoteHomes.elementAt(i);
            // The last argument passes whether the platform is Windows, so the comparison mode
            // follows the platform.
            if(remoteHome == null || !OiixUtil.equals(remoteHome.getLocation(), homeLoc, OiixInstallUtil.isWindows()) && !OiixUtil.equals(remoteHome.getLocation(), tempHomeLoc, OiixInstallUtil.isWindows()))
            {
              continue; 
            } else
            {
              return initHome(nodeName, homeLoc, remoteHome);
            }
          }
      }
    }
    return null;
  }

  /**
   * Each flag is set only after its file is read successfully, so a missing or unreadable file is
   * attempted again on the next call.
   */
  private OiiiRemoteHome initHome(String nodeName, String homeLoc, OiiiRemoteHome remoteHome)
  {
    if(!remoteHome.isHomePropsRead())
      readOracleHomeProperties(nodeName, homeLoc, remoteHome);
    if(!remoteHome.isCompsRead())
      readComps(nodeName, homeLoc, remoteHome);
    return remoteHome;
  }

  /**
   * Compares homeLoc and its native directory form against the location strings from getHomes.
   * Other platforms use exact List.contains; Windows uses OiixUtil.equals with true as its flag,
   * the same flag getRemoteHome passes on Windows.
   */
  private boolean isHomeAttached(String nodeName, String homeLoc)
  {
    List remoteHomes = getHomes(nodeName);
    if(OiixUtil.isEmpty(remoteHomes))
      return false;
    String tempHomeLoc = OiixPathOps.directifyNativeWay(homeLoc);
    OiiolTextLogger.appendText((new StringBuilder(" The local home loc is : ")).append(homeLoc).append(" After modifying  = ").append(tempHomeLoc).toString());
    if(!OiixInstallUtil.isWindows())
    {
      boolean status = remoteHomes.contains(homeLoc) || remoteHomes.contains(tempHomeLoc);
      OiiolTextLogger.appendText((new StringBuilder(" Platform is not Windows . Status  = ")).append(status).toString());
      return status;
    }
    boolean status = false;
    for(int i = 0; i < remoteHomes.size(); i++)
    {
      OiiolTextLogger.appendText((new StringBuilder(" Platform is Windows . Remote Home Loc  = ")).append((String)remoteHomes.get(i)).append(" Status1 = ").append(OiixUtil.equals((String)remoteHomes.get(i), homeLoc, true)).append(" Status2 = ").append(OiixUtil.equals((String)remoteHomes.get(i), tempHomeLoc, true)).toString());
      if(!OiixUtil.equals((String)remoteHomes.get(i), homeLoc, true) && !OiixUtil.equals((String)remoteHomes.get(i), tempHomeLoc, true))
        continue;
      status = true;
      break;
    }

    return status;
  }

  /**
   * Any exception is swallowed and leaves the read flag false.
   */
  private void readOracleHomeProperties(String remoteNode, String homeLoc, OiiiRemoteHome remoteHome)
  {
    // Points at oraclehomeproperties.xml under the home's inventory/ContentsXML directory.
    String remoteOHPropsFile = remotePath(homeLoc, "oraclehomeproperties.xml");
    try
    {
      if(OiipgClusterOps.fileExistsOnNode(remoteNode, remoteOHPropsFile))
      {
        String localOHPropsFile = transferFileFromNode(remoteOHPropsFile, remoteNode, remoteHome.getName(), "oraclehomeproperties.xml");
        OiiiOracleHomeInfoXMLReader OHInfoReader = OiiiOracleHomeInfoXMLReader.getOHInfoXMLReader();
        OHInfoReader.updateHomeProperties(remoteHome, localOHPropsFile);
        remoteHome.setHomePropsRead(true);
      }
    }
    catch(Exception exception) { }
  }

  /**
   * Parses the home's comps.xml with a handler built from the home's index, home type and the
   * current platform, with the component id pool turned off. The parsed components become the
   * home's inventory info. Any exception is swallowed and leaves the comps flag false.
   */
  private void readComps(String remoteNode, String homeLoc, OiiiRemoteHome remoteHome)
  {
    String remoteCompsFile = remotePath(homeLoc, "comps.xml");
    try
    {
      if(OiipgClusterOps.fileExistsOnNode(remoteNode, remoteCompsFile))
      {
        String localCompsFile = transferFileFromNode(remoteCompsFile, remoteNode, remoteHome.getName(), "comps.xml");
        int homeIndex = remoteHome.getIndex();
        int homeType = remoteHome.getHomeType();
        int platform = OiixPlatform.getCurrentPlatform();
        FileReader fReader = null;
        BufferedReader bReader = null;
        OiiiCompsXMLHandler handler = null;
        try
        {
          Parser parser = OixsXMLOps.createSAXParser();
          handler = new OiiiCompsXMLHandler(homeIndex, homeType, platform);
          handler.setUseCompIdPool(false);
          parser.setDocumentHandler(handler);
          parser.setErrorHandler(handler);
          try
          {
            fReader = new FileReader(localCompsFile);
            bReader = new BufferedReader(fReader);
          }
          catch(FileNotFoundException e)
          {
            String sArgs[] = new String[1];
            sArgs[0] = localCompsFile;
            OiiolTextLogger.appendText(OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_LOG_INV_READ_ERROR", sArgs));
          }
          parser.parse(new InputSource(bReader));
        }
        catch(SAXException e)
        {
          e.printStackTrace();
          // SAX errors become an IOException, which the outer catch swallows.
          throw new IOException(e.getMessage());
        }
        bReader.close();
        fReader.close();
        remoteHome.setInvInfo(handler.getComps());
        remoteHome.setCompsRead(true);
      }
    }
    catch(Exception exception) { }
  }

  /**
   * Joins homeLoc with inventory and ContentsXML, then adds the file name in native path form.
   */
  private static String remotePath(String homeLoc, String file)
  {
    String loc = homeLoc;
    loc = OiixPathOps.concatPath(loc, "inventory");
    loc = OiixPathOps.concatPath(loc, "ContentsXML");
    return getFullPath(loc, file);
  }

  /**
   * The node and home name are appended to the scratch copy name, e.g. comps.xml.rac2.dbhome1, so
   * copies from different nodes and homes do not overwrite each other.
   */
  private static String transferFileFromNode(String srcFile, String node, String homeName, String file)
      throws OiipgRemoteOpsException
  {
    String destFile = getScratchFile(file);
    destFile = (new StringBuilder(String.valueOf(destFile))).append(".").append(node).append(".").append(homeName).toString();
    OiipgClusterOps.transferFileFromNode(node, srcFile, destFile);
    return destFile;
  }

  private static String generateInvFileLocOnLocal(String node, boolean read6432bitHomes)
  {
    String loc = getScratchFile("inventory.xml");
    String arch = read6432bitHomes ? "64" : "32";
    loc = (new StringBuilder(String.valueOf(loc))).append(".").append(node).append(arch).toString();
    return loc;
  }

  private static String getScratchFile(String file)
  {
    // The scratch directory comes from the oracle.installer.scratchPath system property.
    String scratch = System.getProperty("oracle.installer.scratchPath");
    return getFullPath(scratch, file);
  }

  /**
   * Normalizes dir to standard form as a directory, appends the file name, and converts the result
   * to native form.
   */
  private static String getFullPath(String dir, String file)
  {
    String loc = dir;
    loc = OiixPathOps.getStandardForm(loc);
    loc = OiixPathOps.directorify(loc);
    loc = OiixPathOps.getNativeForm(loc + file);
    return loc;
  }
}
