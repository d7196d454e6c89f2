/*
 * Finds classes and packages under a package by scanning class-path folders with
 * AnnotatedElements, reloads each annotated one through the caller's context class loader, and
 * passes that list with the processor classes to an AnnotationProcessorRuntime. A
 * FileResourceFactory decides where processors read and write files; when none is given, paths
 * resolve against the first scanned root folder. Any failure during scanning or processing is
 * rethrown wrapped in a RuntimeException.
 */
package oracle.dbtools.common.reflect;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.AnnotatedElement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.processing.Processor;

import oracle.dbtools.common.service.apt.ConfigProcessor;
import oracle.dbtools.common.util.Files;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.plugin.api.logging.Log;
import oracle.dbtools.plugin.apt.AnnotationProcessor;

/**
 * Runs the given annotation processors over all annotated classes and packages
 * found under a package.
 *
 */
public class AnnotationProcessors {
    private final Log                         log;
    /**
     * Processor classes passed unchanged to each AnnotationProcessorRuntime this object creates.
     */
    private final Class<? extends Processor>[] processors;

    public AnnotationProcessors(Log log, Class<? extends Processor>... processors) {
        this.log = log;
        this.processors = processors;
    }

    /**
     * Uses the current thread's context class loader both to find package folders and later to
     * load the annotated elements; validRoots keeps only roots whose folder name matches one
     * entry, or every root when it is null or empty.
     */
    public void invoke(FileResourceFactory factory, String packageName, String... validRoots) {
        try {
            ClassLoader parent = Thread.currentThread().getContextClassLoader();
            AnnotatedElements annotatedElements = new AnnotatedElements(log, parent, packageName, validRoots);
            invoke(factory, parent, annotatedElements);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void invoke(String packageName, String... validRoots) {
        try {
            ClassLoader parent = Thread.currentThread().getContextClassLoader();
            AnnotatedElements annotatedElements = new AnnotatedElements(log, parent, packageName, validRoots);
            // Resources are resolved relative to the first root found, so when several folders
            // match, only that one receives output.
            File root = Iterables.first(annotatedElements.roots());
            invoke(new FileResources(root), parent, annotatedElements);
        } catch (Throwable t) {
            throw new RuntimeException("Error invoking annotation processors, roots: " + Arrays.toString(validRoots),
                    t);
        }
    }

    /**
     * Flattens the grouping by annotation type into one list; an element carrying two scanned
     * annotations is added once for each, so it can appear more than once.
     */
    private void invoke(FileResourceFactory factory, ClassLoader parent, AnnotatedElements annotatedElements)
            throws Exception {
        List<AnnotatedElement> elements = new ArrayList<AnnotatedElement>();
        for (String annotationType : annotatedElements.annotationTypes()) {
            for (AnnotatedElements.AnnotationSite annotatedElement : annotatedElements
                    .annotatedElements(annotationType)) {
                // Reloads by name through the parent loader rather than the scanning folder
                // loader, so processors see the classes as the rest of the program loads them.
                elements.add(annotatedElement.asAnnotatedElement(parent));
            }
        }
        AnnotationProcessorRuntime runtime = new AnnotationProcessorRuntime(factory, elements, processors);

        runtime.call();
    }

    public static void invokeAnnotationProcessors(Log log) {
        AnnotationProcessors aps = new AnnotationProcessors(log, AnnotationProcessor.class,
                ConfigProcessor.class);
        // Scans oracle.dbtools only in class-path folders named "classes", writing resources
        // beside that folder's compiled classes.
        aps.invoke("oracle.dbtools", "classes");
    }

    /**
     * Maps each requested relative path to a File under the root; the file need not exist yet.
     */
    private final static class FileResources implements FileResourceFactory {
        private final File root;

        public FileResources(File root) {
            this.root = root;
        }

        @Override
        public FileResource get(String path) throws IOException {
            File file = Files.file(root, path);
            return new Resource(path, file);
        }

        private final static class Resource implements FileResource {
            private final File   file;
            private final String path;

            public Resource(String path, File file) {
                this.path = path;
                this.file = file;
            }

            @Override
            public boolean delete() throws IOException {
                return file.delete();
            }

            @Override
            public boolean exists() {
                return file.exists();
            }

            @Override
            public InputStream inputStream() throws IOException {
                return Files.inputStream(file);
            }

            @Override
            public long lastModified() {
                return file.lastModified();
            }

            @Override
            public OutputStream outputStream() throws IOException {
                return Files.outputStream(file);
            }

            @Override
            public String path() {
                return path;
            }
        }
    }
}
