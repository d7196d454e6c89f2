/*
 * Keeps the inventory entries of one home, found by its path, and sorts them into lists by kind.
 * setInvInfo stores the source and rebuilds the lists from its component vector: top-level
 * entries, and entries grouped by install-ID type 1, 2 or 4. The one-off vector is taken from the
 * source as it is. The getters hand back these shared vectors directly, and the list fields stay
 * null until a non-null source supplies entries of that kind. The two read flags are only stored
 * and returned here.
 */
package oracle.sysman.oii.oiii;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixUtil;

/**
 * This class represents a remote Home.
 * Derived from the OiiiOracleHomeInfo (Base class representing ORACLE_HOME)
 */
public class OiiiRemoteHome extends OiiiOracleHomeInfo
{

  private boolean    m_bHomePropsRead = false;  // whether properties for ORACLE_HOME have been read
  private boolean    m_bCompsRead     = false;  // whether comps for ORACLE_HOME have been read

  private OiiiInvHomeInfo m_InvHomeInfo = null;
  private Vector m_vInvEntries = null;
  private Vector m_vComps = null;
  private Vector m_vTLComps = null;
  private Vector m_vPatches = null;
  private Vector m_vPatchSets = null;
  private Vector m_vOneOffs = null;


  public OiiiRemoteHome (String location)
  {
    super (-1, location, 0);
  }

  public boolean isHomePropsRead()
  {
     return m_bHomePropsRead;
  }

  public void setHomePropsRead(boolean isRead)
  {
     m_bHomePropsRead = isRead;
  }

  public boolean isCompsRead()
  {
     return m_bCompsRead;
  }

  public void setCompsRead(boolean isRead)
  {
     m_bCompsRead = isRead;
  }


  public void setInvInfo (OiiiInvHomeInfo invInfo)
  {
    m_InvHomeInfo = invInfo;
    // Passing null keeps the lists from any earlier call, because the rebuild skips a null source.
    setAllInvEntries ();
  }

  private void setAllInvEntries()
  {
    OiiiCompInvEntry entry;
    OiiiCompInstallID cid;
    int compType;

    if (m_InvHomeInfo != null)
    {
    m_vInvEntries = m_InvHomeInfo.getCompsVect ();
    // Clearing the groups first stops a repeated setInvInfo from appending to the lists of the
    // previous source.
    m_vTLComps = null;
    m_vComps = null;
    m_vPatches = null;
    m_vPatchSets = null;
    int size = (m_vInvEntries != null) ? m_vInvEntries.size() : 0;

    for (int i=0; i < size; i++)
    {
      entry =  (OiiiCompInvEntry) m_vInvEntries.elementAt (i);

      if (entry != null)
      {
        // The top-level test and the type grouping are independent, so one entry can sit in both
        // lists.
        if (entry.isTopLevel())
        {
          if ( m_vTLComps == null)
        {
            m_vTLComps = new Vector ();
          }
          m_vTLComps.add (entry);
        }

        cid = entry.getCompInstallID ();

        if (cid != null)
        {
          compType = cid.getCompType ();

          // group the entries by their component type
          switch (compType)
          {
            case 1:
              if (m_vComps == null)
              {
                m_vComps = new Vector ();
              }
              m_vComps.add (entry);
            break;

            case 2:
              if (m_vPatches == null)
              {
                m_vPatches = new Vector ();
              }
              m_vPatches.add (entry);
            break;

            case 4:
              if (m_vPatchSets == null)
              {
                m_vPatchSets = new Vector ();
              }
              m_vPatchSets.add (entry);
            break;
          }
        }
      }
    }
    if (m_InvHomeInfo != null)
    {
       m_vOneOffs = m_InvHomeInfo.getOneoffsVect();
    }

    }
  }

  public List getAllInvEntries ()
  {
    return m_vInvEntries;
  }

  public List getAllComps ()
  {
    return m_vComps;
  }
  public List getAllOneOffs()
  {
      return getAllOneOffs(false);
  }

  public List getAllOneOffs(boolean includeSuperSeded)
  {
      // With no filtering, the stored vector itself is returned; otherwise a new list keeps only
      // one-offs with no superseding one-offs, so three entries with one superseded give a list of
      // two.
      if (OiixUtil.isEmpty(m_vOneOffs) || includeSuperSeded) {
          return m_vOneOffs;
      }
      List _newList = new ArrayList(m_vOneOffs.size());
      OiiiInstallOneoffInvEntry oneOff = null;
      for (int i = 0; i < m_vOneOffs.size(); i++) {
          oneOff = (OiiiInstallOneoffInvEntry) m_vOneOffs.get(i);
          if (OiixUtil.isEmpty(oneOff.getSupersededByOneOffsList())) {
              _newList.add(oneOff);
          }
      }
      return _newList;
  }


  public List getTopLevelComps ()
  {
    return m_vTLComps;
  }

  public List getAllPatches ()
  {
    return m_vPatches;
  }

  public List getAllPatchSets ()
  {
    return m_vPatchSets;
  }
}
