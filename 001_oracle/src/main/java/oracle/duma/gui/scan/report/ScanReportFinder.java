/*
 * Searches a scan report tree for objects whose name contains the find criteria, ignoring case.
 * matches walks depth first from the root, parent before children, skips any subtree the filter
 * rejects, and collects the matching objects. findNext may load unloaded children during the walk;
 * findPrevious does not. Both then pick the neighbour of the starting object in that list,
 * wrapping at the ends.
 */
package oracle.duma.gui.scan.report;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.scan.report.ScanReportFilter.FilterType;

/**
 * Finds the objects of a scan report whose name contains the find criteria (case blind), in the
 * report's order, among the objects its filter shows.
 */
public class ScanReportFinder
{
    private final MigrationProperties m_root;
    /**
     * The finder has its own filter, so setFilterType must follow the table's filter or the search
     * will also visit objects the table hides.
     */
    private final ScanReportFilter m_filter = new ScanReportFilter();
    private String m_criteria;

    public ScanReportFinder(MigrationProperties root)
    {
        m_root = root;
    }

    public void setFilterType(FilterType type)
    {
        m_filter.setFilterType(type);
    }

    public void setFindCriteria(String criteria)
    {
        m_criteria = criteria;
    }

    /**
     * @return the first match after <code>from</code> (or from the top), wrapping around; null if
     *         none
     */
    public MigrationProperties findNext(MigrationProperties from) throws SQLException
    {
        List<MigrationProperties> matches = matches(true);
        if (matches.isEmpty())
            return null;
        // An object not in the list, or null, gives -1 and so the first match. With three matches
        // and from at index 2, (2 + 1) % 3 = 0 wraps to the first.
        int i = matches.indexOf(from);
        return matches.get((i + 1) % matches.size());
    }

    /**
     * Searches the objects already loaded, backwards from <code>from</code>, wrapping around.
     */
    public MigrationProperties findPrevious(MigrationProperties from)
    {
        List<MigrationProperties> matches;
        try
        {
            matches = matches(false);
        }
        catch (SQLException e)
        {
            return null;
        }
        if (matches.isEmpty())
            return null;
        int i = matches.indexOf(from);
        // An object not in the list, or the first match, gives the last. With three matches and
        // from at 1, the result is index 0.
        return matches.get(i <= 0 ? matches.size() - 1 : i - 1);
    }

    private List<MigrationProperties> matches(boolean load) throws SQLException
    {
        List<MigrationProperties> list = new ArrayList<MigrationProperties>();
        // Null or empty criteria give an empty list, so both finds return null.
        if (m_criteria != null && m_criteria.length() > 0)
            collect(m_root, m_criteria.toUpperCase(), load, list);
        return list;
    }

    private void collect(MigrationProperties p, String text, boolean load, List<MigrationProperties> list)
            throws SQLException
    {
        // A rejected object hides its whole subtree; if the root is rejected, nothing is found.
        if (!m_filter.filter(p))
            return;
        // The root is only a starting point and never counts as a match itself.
        if (p != m_root && p.getName() != null && p.getName().toUpperCase().contains(text))
            list.add(p);
        // Children are loaded only when load is true (findNext), which may query the database.
        if (load && !p.isChildrenLoaded())
            p.loadChildren();
        // Children come in index order after their parent, so the list follows the tree top to
        // bottom.
        for (int i = 0; i < p.getChildCount(); i++)
            collect(p.getChildAt(i), text, load, list);
    }
}
