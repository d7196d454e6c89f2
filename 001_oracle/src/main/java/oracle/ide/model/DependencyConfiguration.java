/*
 * Adapts the hash structure stored under DATA_KEY in a project, creating it if absent, and reads
 * its "dependencyList" of URL strings. Each entry that parses as a URL becomes a Dependable whose
 * source is that URL's node, found or created through NodeFactory.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;

/**
 * What a project depends on, kept in its properties as the URLs of the projects it depends on.
 */
public final class DependencyConfiguration extends HashStructureAdapter
{
    public static final String DATA_KEY = "oracle.ide.model.DependencyConfiguration";
    private static final String LIST_KEY = "dependencyList";

    private DependencyConfiguration(HashStructure hash)
    {
        super(hash);
    }

    public static DependencyConfiguration getInstance(Project project)
    {
        return new DependencyConfiguration(findOrCreate(project, DATA_KEY));
    }

    /** The dependencies, in their order; each one's source the node of its URL. */
    public List<Dependable> getAllDependenciesList()
    {
        List<Dependable> all = new ArrayList<Dependable>();
        // With no list yet, the result is empty.
        ListStructure urls = _hash.getListStructure(LIST_KEY);
        if (urls != null)
            for (Object spec : urls)
            {
                URL url = URLFactory.newURL(spec.toString());
                // Entries that are not URLs are skipped; the others keep their order.
                if (url != null)
                {
                    // The node is looked up once, when the list is built, not each time getSource
                    // is called.
                    final Node source = NodeFactory.findOrCreateOrFail(url);
                    all.add(() -> source);
                }
            }
        return all;
    }
}
