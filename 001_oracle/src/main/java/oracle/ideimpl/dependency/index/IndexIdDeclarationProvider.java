/*
 * Resolves string ids to declarations through the project index. getDeclarationCriteria turns an
 * IdReference into a single declaration query criterion. getDeclaration queries the index for URLs
 * that declare the id, re-indexes each URL into a collector filtered to declarations, and returns
 * the first IdDeclaration whose id matches.
 */
package oracle.ideimpl.dependency.index;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import oracle.ide.Context;
import oracle.ide.dependency.DependencyManager;
import oracle.ide.dependency.IdDeclaration;
import oracle.ide.dependency.IdDeclarationProvider;
import oracle.ide.dependency.IdReference;
import oracle.ide.dependency.Reference;
import oracle.ide.dependency.index.DependencyCriteria;
import oracle.ide.dependency.index.IndexDeclaration;
import oracle.ide.dependency.index.IndexDeclarationProvider;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.QueryCriteria;
import oracle.ide.model.Project;
import oracle.ideimpl.index.IndexingContextImpl;

/**
 * The IdDeclarationProvider that supports default indexing.
 */
public class IndexIdDeclarationProvider
  extends IndexDeclarationProvider
  implements IdDeclarationProvider
{

  @Override
  public Collection<QueryCriteria> getDeclarationCriteria(Context context,
                                                          Reference reference) {
    // Other reference kinds yield an empty set, so this provider adds no criteria for them.
    if (reference instanceof IdReference) {
      String id = ((IdReference)reference).getDeclarationId();
      return Collections.singleton(DependencyCriteria.getDeclarationCriteria(id));
    }
    return Collections.emptySet();
  }

  @Override
  public boolean canGetDeclaration(Context context, String id) {
    // Accepts every id; getDeclaration decides whether one exists and returns null when none does.
    return true;
  }

  @Override
  public IdDeclaration getDeclaration(Context context, String id)
    throws InterruptedException {
    Project project = context.getProject();
    // Without a project there is no index to query, so the method falls through to null.
    if (project != null) {
      Index index = IndexManager.getIndexManager().getIndex(project);
      try {
        QueryCriteria criteria = new QueryCriteria();
        criteria.put("dependency.declaration", id);
        // get() blocks until the query completes; a failed query surfaces as ExecutionException
        // and is logged below.
        URL[] urls = index.query(criteria).get();
        for (URL url : urls) {
          DependencyCollector dc = new DependencyCollector();
          IndexingContextImpl ic = new IndexingContextImpl(project);
          ic.setFilterKey("dependency.declaration");
          // Each index call is bracketed by startIndexing and endIndexing; the finally ends
          // indexing even if index throws.
          ic.startIndexing();
          try {
            ic.index(url,-1,dc);
          } finally {
            ic.endIndexing();
          }
          for (IndexDeclaration declaration : dc.getDeclarations()) {
            if (declaration instanceof IdDeclaration) {
              IdDeclaration idDeclaration = (IdDeclaration)declaration;
              // Only an exact id match returns, so the first match across the URLs wins.
              if(id.equals(idDeclaration.getDeclarationId()))
                return idDeclaration;
            }
          }
        }
      } catch (ExecutionException e) {
        DependencyManager.getDependencyManager().getLogger().log(Level.SEVERE, "Unable to get declaration for " + id, e);
      } finally {
        // Releases the index obtained from getIndex on every path, including the early return.
        index.release();
      }
    }
    return null;
  }
}
