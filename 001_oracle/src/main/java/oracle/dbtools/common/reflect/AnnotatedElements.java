package oracle.dbtools.common.reflect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.lang.model.element.ElementKind;

import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.Files;
import oracle.dbtools.common.util.MultiAssociativeArray;
import oracle.dbtools.common.util.MultiAssociativeArrays;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.StreamCopy;
import oracle.dbtools.common.util.URLEncoding;
import oracle.dbtools.plugin.api.logging.Log;

/**
 * Given:
 * <ul>
 * <li>A class loader
 * <li>A package name under which the classes to scan are located
 * <li>Optionally, the names of the root folders that may be scanned
 * </ul>
 * 
 * AnnotatedElements scans the class files found in folders on the class path
 * under that package and records which classes and packages are annotated,
 * grouped by the annotation type.
 * 
 */
class AnnotatedElements {

	private final Log log;
	private final MultiAssociativeArray<String, AnnotationSite> annotatedElements;
	private final Iterable<File> roots;

	/**
	 * Each file URL for the package path gives one root, with the package path stripped off. If
	 * validRoots is null or empty, every root is kept. If no root survives, the FolderClassLoader
	 * constructor below throws IllegalArgumentException.
	 */
	AnnotatedElements(Log log, ClassLoader parent, String superPackage, String... validRoots) throws IOException {
		this.log = log;
		String path = superPackage.replace('.', '/');
		Enumeration<URL> resources = parent.getResources(path);

		List<File> roots = new ArrayList<File>();
		// Scan for annotations that are available through out all of the
		// jars..
		if (resources != null) {
			while (resources.hasMoreElements()) {
				URL url = resources.nextElement();
				// E.g. when using the JDK, the bootstrap class loader will have
				// scanned packages inside
				// of jar files that we are not paying attention too.. Only
				// interested in
				// URLS using the file protocol.
				if (!url.getProtocol().equals("file")) {
					continue;
				}

				// The decoded path must end with the package path. For example, package "a.b" with
				// "/x/classes/a/b" gives root "/x/classes/".
				File root = root(superPackage, URLEncoding.decode(url.getFile()));
				if (isValidRoot(validRoots, root)) {
					roots.add(root);
				}
			}
		}

		this.roots = roots;

		MultiAssociativeArrays.Builder<String, AnnotationSite> annotatedElements = MultiAssociativeArrays.builder();

		// Cause the package to be loaded as a result of scanning it.
		ClassLoader cl = new AnnotatedElements.FolderClassLoader(parent, new String[] { superPackage },
				roots.toArray(new File[roots.size()]));

		for (File root : roots) {
			File pkgFolder = Files.file(root, path);
			discoverAnnotatedElements(cl, annotatedElements, root, pkgFolder);
		}

		this.annotatedElements = annotatedElements.build();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AnnotatedElements [annotatedElements=");
		builder.append(annotatedElements);
		builder.append("]");
		return builder.toString();
	}

	Iterable<AnnotationSite> annotatedElements(String annotationType) {
		return annotatedElements.values(annotationType);
	}

	Iterable<String> annotationTypes() {
		return annotatedElements;
	}

	Iterable<File> roots() {
		return roots;
	}

	private void add(MultiAssociativeArrays.Builder<String, AnnotationSite> annotatedElements,
			AnnotatedElement element) {
		if (element != null) {
			ElementKind kind = ElementKind.CLASS;
			if (element instanceof Package) {
				kind = ElementKind.PACKAGE;
			}
			String name = null;
			if (element instanceof Package) {
				name = ((Package) element).getName();
			} else if (element instanceof Class) {
				name = ((Class<?>) element).getName();
			}

			Annotation[] declaredAnnotations = element.getDeclaredAnnotations();
			if (NullOrEmpty.nullOrEmpty(declaredAnnotations)) {
				log.finest(name + " has no annotations");
			} else {
				log.finest(name + " is annotated with: " + Arrays.toString(declaredAnnotations));
			}

			for (Annotation annotation : declaredAnnotations) {
				annotatedElements.add(annotation.annotationType().getName(), new AnnotationSite(kind, name));
			}
		}
	}

	private void discoverAnnotatedElements(ClassLoader loader,
			MultiAssociativeArrays.Builder<String, AnnotationSite> annotatedElements, File root, File folder) {
		File[] children = folder.listFiles();
		// Subfolders are walked before this folder's package is recorded, so nested packages are
		// added first.
		for (File child : children) {
			if (child.isDirectory()) {
				discoverAnnotatedElements(loader, annotatedElements, root, child);
				continue;
			}

			// If it is not a class file then it is not a class.
			if (!child.getName().endsWith(".class")) {
				continue;
			}

			// If it is package info, then it is not a class.. and we are
			// handling packages below
			if ("package-info.class".equals(child.getName())) {
				continue;
			}

			Class<?> type = clazz(loader, root, child);
			if (type != null) {
				add(annotatedElements, type);
			}
		}

		// Every visited folder yields a Package, even without package-info. Only packages that
		// have declared annotations produce entries.
		Package pkg = this.pkg(loader, root, folder);
		add(annotatedElements, pkg);
	}

	private Package pkg(ClassLoader loader, File root, File child) {
		String rootPath = root.getAbsolutePath();
		String childPath = child.getAbsolutePath();

		// The +1 skips the separator after the root. For example, root "/x/classes" and folder
		// "/x/classes/a/b" give "a/b", then "a.b".
		String relativePath = childPath.substring(rootPath.length() + 1);
		String name = relativePath.substring(0, relativePath.length());
		String pkgName = name.replace(File.separatorChar, '.');

		return getPackage(loader, pkgName);
	}

	private static Class<?> clazz(ClassLoader loader, File root, File child) {
		String rootPath = root.getAbsolutePath();
		String childPath = child.getAbsolutePath();

		String relativePath = childPath.substring(rootPath.length() + 1);
		// For example, "/x/classes/a/B.class" gives "a/B", then "a.B".
		String name = relativePath.substring(0, relativePath.length() - ".class".length());
		String className = name.replace(File.separatorChar, '.');

		Class<?> type = null;
		try {
			// Throwable is caught so that linkage and initialization errors also just skip the
			// class.
			type = loader.loadClass(className);
		} catch (Throwable t) {
			// classes that cannot be loaded are skipped
		}
		return type;
	}

	private static Package getPackage(ClassLoader loader, String pkgName) {
		// A new PackageLoader is made per call, so a package defined here lives only in that
		// throwaway loader. The getPackage check comes first because definePackage throws if the
		// name is already known.
		PackageLoader pkgLoader = new PackageLoader(loader);
		Package pkg = pkgLoader.getPackage(pkgName);
		if (pkg == null) {
			pkg = pkgLoader.definePackage(pkgName);
		}
		return pkg;
	}

	/**
	 * Matching compares only the root folder's own name, exactly, e.g. "classes".
	 */
	private static boolean isValidRoot(String[] validRoots, File root) {
		if (NullOrEmpty.nullOrEmpty(validRoots)) {
			return true;
		}
		String name = root.getName();
		for (String validRoot : validRoots) {
			if (validRoot.equals(name)) {
				return true;
			}
		}
		return false;
	}

	private static File root(String packageName, String packagePath) {
		String path = packageName.replace('.', File.separatorChar);
		String base = packagePath.substring(0, packagePath.length() - path.length());
		return Files.file(base);
	}

	static class AnnotationSite {
		private final ElementKind kind;
		private final String name;

		AnnotationSite(ElementKind kind, String name) {
			this.kind = kind;
			this.name = name;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			switch (kind) {
			case PACKAGE:
				builder.append("package ");
				break;
			default:
				builder.append("class ");
			}
			builder.append(name);
			return builder.toString();
		}

		/**
		 * Resolution goes through the given loader, not the scanning loader, so the returned Class
		 * comes from that loader.
		 */
		AnnotatedElement asAnnotatedElement(ClassLoader parent) {
			try {
				if (ElementKind.CLASS == kind) {
					return parent.loadClass(name);
				}
				return getPackage(parent, name);
			} catch (ClassNotFoundException e) {
				// This condition is not expected to occur.
				throw new IllegalStateException(e.getMessage());
			}
		}

		ElementKind kind() {
			return kind;
		}

		String name() {
			return name;
		}
	}

	private static class FolderClassLoader extends ClassLoader {
		private final String[] packagePrefixes;
		private final File[] roots;

		public FolderClassLoader(ClassLoader parent, String[] packagePrefixes, File... roots) {
			super(parent);
			if (NullOrEmpty.nullOrEmpty(roots)) {
				throw new IllegalArgumentException("No root directories specified");
			}
			this.roots = roots;
			this.packagePrefixes = packagePrefixes;
		}

		/**
		 * This loader is child-first for names starting with a prefix. startsWith is a plain
		 * string test, so "a.b" also matches "a.bc". loadClassFromFolder throws instead of
		 * returning null, so a prefixed name missing from every root never reaches the system
		 * loader fallback. Non-prefixed names use findSystemClass, not the parent.
		 */
		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				boolean matchedPrefix = false;
				for (String packagePrefix : packagePrefixes) {
					if (name.startsWith(packagePrefix)) {
						matchedPrefix = true;
						break;
					}
				}

				if (matchedPrefix) {
					// any classes that are in the package that this class
					// loader
					// is responsible for loading will be loaded from the
					// folder, rather than by the parent class loader.
					c = loadClassFromFolder(name);
				}
				// All other classes come from the system class loader.
				if (c == null) {
					c = findSystemClass(name);
				}
			}
			if (resolve) {
				resolveClass(c);
			}

			return c;
		}

		/**
		 * Roots are tried in order, and the first root that holds the file wins.
		 */
		private File findFile(String filename) {
			for (File root : roots) {
				File f = Files.file(root, filename);
				if (f.exists()) {
					return f;
				}
			}
			return null;
		}

		private byte[] loadClassData(String filename) throws IOException, ClassNotFoundException {
			File f = findFile(filename);
			if (f == null) {
				throw new ClassNotFoundException("Could not find file named: " + filename
						+ " it does not exist within any of the following folders: " + Arrays.toString(this.roots));
			}

			// The length is only an initial capacity; the stream is drained fully.
			int size = (int) f.length();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(size);
			InputStream fis = null;
			try {
				fis = Files.inputStream(f);
				StreamCopy.drain(fis, bytes);
			} finally {
				Closeables.close(fis);
			}
			return bytes.toByteArray();
		}

		private Class<?> loadClassFromFolder(String name) throws ClassNotFoundException, ClassFormatError {
			Class<?> c = null;
			String filename = name.replace('.', File.separatorChar) + ".class";
			try {
				byte[] data = loadClassData(filename);
				// defineClass throws LinkageError if the name is already defined in this loader.
				// The findLoadedClass check in loadClass prevents that.
				c = defineClass(name, data, 0, data.length);
				if (c == null) {
					throw new ClassNotFoundException(name);
				}
			} catch (IOException e) {
				throw new ClassNotFoundException("Error reading file: " + filename);
			}

			return c;
		}
	};

	private static class PackageLoader extends ClassLoader {

		public PackageLoader(ClassLoader loader) {
			super(loader);
		}

		public Package definePackage(String pkgName) {
			// The nulls leave out specification and implementation attributes and leave the
			// package unsealed.
			return super.definePackage(pkgName, null, null, null, null, null, null, null);
		}

		@Override
		public Package getPackage(String name) {
			Package pkg = super.getPackage(name);
			return pkg;
		}
	}
}
