/*
 * Records, per thread, objects that were opened but not yet released, each with an increasing id
 * and the stack trace of where it was tracked. Streams are tracked by wrapping them: the wrapper
 * registers the inner stream on construction and releases it on close. dumpLeaks reports and
 * closes everything still registered for the current thread. Both tracking and dumping of Object
 * resources do nothing unless the enabled flag is set.
 */
package oracle.dbtools.common.util;

import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

public abstract class ResourceTracker {
    
    public static void dumpAndClearLeaks() {
        try {
            dumpLeaks(System.err);
        } catch( IOException e ) {
            LOG.fine(e);
        }
        // The thread's Resources are torn down even when printing the report failed.
        resources.teardownThread();
    }
    
    public static void dumpLeaks(PrintStream s) throws IOException {
        // Sizes and entries come from the calling thread's Resources only, so leaks in other
        // threads are not reported here.
        if( enabled && !getResources().isEmpty() ) {
            s.println(getResources().size() + " resources not closed in thread: " + Thread.currentThread());
            // Iterating a copy lets the live map change while resources are being closed, without
            // disturbing the loop.
            Set<Map.Entry<Object,Resource>> entries = new HashSet<Map.Entry<Object,Resource>>(getResources().entrySet());
            for( Map.Entry<Object,Resource> resource : entries ) {
                Object r = resource.getKey();
                s.print("Resource:\n\t");
                try {
                    // For a dynamic proxy the name of its first interface is printed rather than
                    // calling its toString.
                    if (r != null && Proxy.isProxyClass(r.getClass())) {
                        Class<?>[] interfaces = r.getClass().getInterfaces();
                        if (interfaces != null && interfaces.length > 0) {
                            s.println(interfaces[0].getName());
                        } else {
                            s.println(r);
                        }
                    } else {
                        s.println(r);
                    }
                } catch (Exception e) {
                    // If printing the resource threw, its class name and hex hash code are printed
                    // instead.
                    s.println(r.getClass().getName() + "@" + Integer.toHexString(r.hashCode()));
                }
                s.print("Id:\n\t");
                if(resource != null && resource.getValue()!=null) {
                	s.print(resource.getValue().first());
                }
                s.println("\nCreated at:\n");
                Throwables.stackTrace(s, resource.getValue().second());
                // Each reported resource is closed after its creation stack has been printed.
                Closeables.close(r);
            }
        }
    }
    
    public static void release(Object resource) {
        // When no Resources have been set up for this thread, release does nothing.
        if( resource != null && resources.isSetup() ) {
            getResources().remove(resource);
        }
    }
    
    /**
     * Calls teardownThread and then installs a new, empty Resources for the current thread, so ids
     * restart from 1.
     */
    public static void reset() {
        resources.teardownThread();
        resources.setupThread(new Resources());
    }
    
    public static void setup() {
    }
    
    public static void teardown() {
    }
    
    public static InputStream track(InputStream in) {
        if( enabled ) {
            return new TrackedInputStream(in);
        }
        return in;
    }

    public static void track(Object resource) {
        if( enabled ) {
            // The current stack is captured here, so the trace in a report points at the code that
            // tracked the resource.
            getResources().put(resource, Thread.currentThread().getStackTrace());
        }
    }
    
    public static OutputStream track(OutputStream out) {
        return new TrackedOuputStream(out);
    }
    
    private static Resources getResources() {
        return resources.get();
    }

    private static long id(Object in) {
        if( in instanceof TrackedResource ) {
            return ((TrackedResource)in).id();
        }
        // Resources that are not themselves tracked wrappers fall back to the map lookup, which
        // yields -1 when unregistered.
        return getResources().id(in);
    }
    
    private static boolean enabled;
    
    private static final Log LOG = Log.get(ResourceTracker.class);
    
    private static final PerThread<Resources> resources = new PerThread<Resources>();

    private static final class Resource extends Pair<Long, StackTraceElement[]> {

        Resource(long id, StackTraceElement[] stack) {
            super(id, stack);
        }
        
    }
    
    /**
     * Keys are matched by reference identity, so two equal but distinct objects are tracked
     * separately, and release must be given the same instance.
     */
    private static final class Resources implements Closeable {

        @Override
        public void close() {
            resources.clear();
        }
        
        public Set<Map.Entry<Object, Resource>> entrySet() {
            return resources.entrySet();
        }
        
        public long id(Object in) {
            Resource r = resources.get(in);
            return r == null ? -1 : r.first();
        }
        
        public boolean isEmpty() {
            return size() == 0;
        }
        
        public void remove(Object resource) {
            Object removed = resources.remove(resource);
            if( removed != null ) {
                if( LOG.isLoggable(Level.FINEST) ) {
                    LOG.finest("released" + resource);
                }
            }
        }
        
        public int size() {
            return resources.size();
        }
        
        @Override
        public String toString() {
            return "Resources [id=" + id + ", resources=" + resources + "]";
        }

        void put(Object resource, StackTraceElement[] stack) {
            // The id is pre-incremented, so the first resource gets 1; tracking an object again
            // replaces its entry with a new id.
            resources.put(resource, new Resource(++id, stack));
        }

        private long id;
        private final Map<Object, Resource> resources = new IdentityHashMap<Object, Resource>();
    }
    
    private static class TrackedInputStream extends FilterInputStream implements TrackedResource {

        protected TrackedInputStream(InputStream in) {
            super(in);
            // the Object overload registers the stream without wrapping it again
            ResourceTracker.track((Object) in);
        }

        @Override
        public void close() throws IOException {
            // The inner stream is released because it, not this wrapper, is the key that was
            // registered.
            ResourceTracker.release(in);
            super.close();
        }
        
        @Override
        public long id() {
            // Reports the id of the wrapped stream; if that stream is itself a tracked wrapper,
            // its own id is used.
            return ResourceTracker.id(in);
        }

    }
    
    public static interface TrackedResource {
        public long id();
    }

    private static class TrackedOuputStream extends FilterOutputStream implements TrackedResource {

        TrackedOuputStream(OutputStream out) {
            super(out);
            // the Object overload registers the stream without wrapping it again
            track((Object) out);
        }

        @Override
        public void close() throws IOException {
            ResourceTracker.release(out);
            super.close();
        }
        
        @Override
        public long id() {
            return ResourceTracker.id(out);
        }

    }
}
