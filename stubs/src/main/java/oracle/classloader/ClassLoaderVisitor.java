// Stand-in for oracle.classloader.ClassLoaderVisitor: a visitor over a loader and its code sources.
package oracle.classloader;

public interface ClassLoaderVisitor
{
}
