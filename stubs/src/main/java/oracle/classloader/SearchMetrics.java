// Stand-in for oracle.classloader.SearchMetrics: the per-lookup record handed through the search policies.
package oracle.classloader;

public class SearchMetrics
{
}
