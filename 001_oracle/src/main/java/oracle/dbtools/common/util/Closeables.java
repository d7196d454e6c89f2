package oracle.dbtools.common.util;

import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.FilterReader;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.ZipFile;

import oracle.dbtools.common.CommonMessages;
import oracle.dbtools.common.TranslatableMessage;
import oracle.dbtools.common.UnrecoverableException;

/**
 * Holds utility methods to operate on closeable instances, and a registry of
 * classes that have non-Closeable close methods (which are accessed as Closer
 * instances)
 */
public abstract class Closeables {
	/**
	 * These closers are declared above THE_CLOSERS because static fields initialize in textual
	 * order. Declared below it, the set would hold nulls.
	 */
	private static final Closer COLLECTIONS_ITERATOR = new CollectionIteratorCloser();

	private static final Closer EMPTY_COLLECTIONS = new EmptyCollectionCloser();

	private static final Closer ZIP_FILE = new ZipCloser(ZipFile.class);
	/**
	 * An object that can take some arbitrary object and attempt to close() it.
	 * It may not be able to (for example, it might not understand the type).
	 * The close method determines whether it was able to successfully close the
	 * object. <aside>The built-in types are {@link Closer} are statically
	 * initialized. Other closers can be added with {@link Closeables#register(Closer)}.</aside>
	 */
	public static interface Closer {

		/**
		 * Determines whether the closer was able to close the specific
		 * instance. If <code>false</code> it was not, and the next registered
		 * closer is tried.
		 * 
		 * @param instance
		 *            the instance to close. This will never be
		 *            <code>null</code>
		 * @return <code>true</code> if closed successfully, <code>false</code>
		 *         otherwise.
		 * @throws IOException
		 */
		boolean close(Object instance) throws IOException;
	}

	/**
	 * Implements {@link Closer} for the types specified in construction by
	 * using the typed {@link #closeType(Object)} method. To be safe, the object
	 * is cast to the type using a direct cast instead of a simple
	 * <code>(T) instance</code>, so the proper {@link ClassCastException} is
	 * generated if the runtime object does not support the {@link #canClose(Object)}
	 * method for the instance.
	 * 
	 * @param <T>
	 *            the type that can be closed by the closer.
	 * @see ZipCloser for a concrete example
	 */
	public static abstract class BaseCloser<T> implements Closer {

		private final Class<T> type;

		@SuppressWarnings("javadoc")
		protected BaseCloser(Class<T> type) {
			this.type = type;
		}

		/*
		 * @see
		 * oracle.dbtools.common.util.Closeables.Closer#close(java.lang.Object)
		 */
		@Override
		public boolean close(Object instance) throws IOException {
			// canClose is only reached for a non-null instance, so overrides may dereference it.
			if (instance != null && canClose(instance)) {
				// type.cast throws ClassCastException if an overridden canClose accepts an object
				// that is not a T.
				closeType(type.cast(instance));
				return true;
			}
			return false;
		}

		@Override
		public String toString() {
			return "BaseCloser [type=" + type + "]";
		}

		/**
		 * Determines whether the closer can work with the specific instance.
		 * This can be more specific than just the class (type). For example, an
		 * iterator closer might have to ensure that it is actually a
		 * <code>java.util</code> type to avoid trying to close arbitrary
		 * instances.
		 * 
		 * @param instance
		 *            the instance to close
		 * @return <code>true</code> if can close, <code>false</code> otherwise.
		 */
		protected boolean canClose(Object instance) {
			return type.isAssignableFrom(instance.getClass());
		}

		/**
		 * Closes the specific type.
		 * 
		 * @param typed
		 *            a instance of the type this closer manages and the method
		 *            throws {@link IOException} to match {@link Closer}'s
		 *            method signature.
		 * @throws IOException
		 */
		protected abstract void closeType(T typed) throws IOException;
	}

	/* ------ Some closer implementations ----------- */

	private static final class ZipCloser extends BaseCloser<ZipFile> {
		private ZipCloser(Class<ZipFile> type) {
			super(type);
		}

		/*
		 * @see
		 * oracle.dbtools.common.util.Closeables.BaseCloser#closeType(java.lang
		 * .Object)
		 */
		@Override
		protected void closeType(ZipFile zip) throws IOException {
			zip.close();
		}
	}

	/**
	 * Accepts instances of {@link Iterator} whose classes are in the
	 * java.util package. Nothing is done to close them; they are only
	 * reported as closed.
	 */
	private static final class CollectionIteratorCloser extends BaseCloser<Iterator> {

		private CollectionIteratorCloser() {
			super(Iterator.class);
		}

		/*
		 * @see
		 * oracle.dbtools.common.util.Closeables.BaseCloser#canClose(java.lang.
		 * Object)
		 */
		@Override
		protected boolean canClose(Object instance) {
			boolean isIterator = super.canClose(instance);
			// The prefix also matches subpackages such as java.util.concurrent. Iterators from
			// other packages fall through to later closers.
			return isIterator && instance.getClass().getName().startsWith("java.util.");
		}

		@Override
		protected void closeType(Iterator iterator) throws IOException {
			// Do nothing - built-in iterators don't have close
		}
	}

	/**
	 * These are identity comparisons, so only the shared constants match; other empty collections
	 * are not recognized.
	 */
	private static final class EmptyCollectionCloser implements Closer {
		@SuppressWarnings("unchecked")
		public boolean close(Object instance) throws IOException {
			// can't actually do anything, but we at least won't complain
			return instance == java.util.Collections.EMPTY_LIST || instance == java.util.Collections.EMPTY_SET
					|| instance == java.util.Collections.EMPTY_MAP;
		}
	}

	/**
	 * A reader whose close closes the given dependents instead. Used through
	 * {@link #alsoClose}, for example:
	 * <p>
	 * 
	 * <pre>
	 * <code>
	 * public ModalPort(Reader in, PrintWriter out) throws UnsupportedEncodingException, FileNotFoundException {
	 *        this(Closeables.alsoClose(new BufferedReader(in), out));
	 *     }<br/>
	 * </code>
	 * </pre>
	 * 
	 */
	private static final class AlsoCloseReader extends FilterReader {
		private final Object[] dependents;

		private AlsoCloseReader(Reader inner, Object[] dependents) {

			super(inner);
			this.dependents = dependents;
		}

		@Override
		public void close() {
			// Only the dependents are closed. The wrapped reader is closed only if it is passed
			// among them. Errors are swallowed by Closeables.close, so this never throws.
			Closeables.close(dependents);
		}
	}

	/**
	 * See documentation that describes {@link AlsoCloseReader}.
	 * 
	 */
	private static final class AlsoClose extends FilterInputStream {

		private final Object[] dependents;

		private AlsoClose(InputStream inner, Object[] dependents) {
			super(inner);
			this.dependents = dependents;
		}

		/**
		 * Declares IOException but never throws it, because Closeables.close swallows close
		 * failures.
		 */
		public void close() throws IOException {
			Closeables.close(dependents);
		}
	}

	/**
	 * An input stream wrapper whose close is empty, so the wrapped stream is
	 * not closed.
	 */
	private static final class IgnoreCloseStream extends FilterInputStream {
		private IgnoreCloseStream(InputStream inner) {
			super(inner);
		}

		public void close() throws IOException {
		}

		public String toString() {
			return in.toString();
		}
	}

	/**
	 * While false, an object no closer recognizes is silently left open.
	 */
	private static boolean FAIL_ON_NOT_CLOSED = false;

	// @formatter:off
	// must be initialized after all the internal closers
	private static final Set<Closer> THE_CLOSERS = new LinkedHashSet<Closer>(Arrays.asList(
				  COLLECTIONS_ITERATOR,
				  EMPTY_COLLECTIONS,
				  ZIP_FILE			 		 
		)); 
	
	// @formatter:on

	/**
	 * Register a "Closer". The registered closers are tried in order for
	 * objects that are not {@link Closeable}.
	 * 
	 * @param closeHandler
	 *            operations needed to close resources.
	 */
	public static void register(Closer closeHandler) {
		// LinkedHashSet keeps insertion order, so the built-in closers are always tried before
		// registered ones. Registering an equal closer again has no effect.
		THE_CLOSERS.add(closeHandler);
	}

	/**
	 * Each object is closed independently and failures are swallowed, so one bad object does not
	 * stop the rest.
	 */
	public static void close(Object... objects) {
		for (Object object : objects) {
			close(object);
		}
	}

	public static <T> void close(T object) {
		if (object != null) {
			boolean found = false;
			// Flushing first lets buffered output be written before the close. A failed flush does
			// not prevent the close.
			flush(object);
			if (!(object instanceof Closeable)) {
				// find special closer
				for (Closer closer : THE_CLOSERS) {
					// An IOException from one closer moves on to the next closer instead of
					// aborting.
					try {
						// The assignment records this closer's result. The first closer that
						// returns true ends the search.
						if (found = closer.close(object))
							break;
					}
					catch (IOException e) {
					}
				}
			}
			else {
				// try normal closing
				try {
					((Closeable) object).close();
					// found is set only if close returns normally. With FAIL_ON_NOT_CLOSED, a
					// close that throws is therefore reported as an unknown type.
					found = true;
				}
				catch (IOException e) {
				}
			}
			if (!found && FAIL_ON_NOT_CLOSED) {
				throw UnrecoverableException.unrecoverable(new TranslatableMessage(CommonMessages.class, "Closeables.0",
						"Don't know how to close instances of type: ",
						object.getClass().getName()));
			}
		}
		// Remove from tracking, since now it's closed.
		ResourceTracker.release(object);
	}

	/**
	 * Flushes the object first if it is {@link Flushable}; flush failures are
	 * ignored.
	 */
	private static <T> void flush(T object) {
		if (object instanceof Flushable) {
			try {
				((Flushable) object).flush();
			}
			catch (IOException e) {
			}
		}
	}

	/**
	 * Wrap the given input stream to make it ignore close calls. The delegate
	 * won't be closed. This is an otherwise full-featured {@link InputStream}
	 * that can be passed to downstream code.
	 * 
	 * @param doNotClose
	 *            the stream to wrap.
	 * @return an ignore-close input stream
	 */
	public static InputStream ignoreClose(InputStream doNotClose) {
		// All reads delegate to the wrapped stream; only close is suppressed.
		return new IgnoreCloseStream(doNotClose);
	}

	/**
	 * Wrap a reader so that closing it closes the given dependents.<br/>
	 * 
	 * @param reader
	 *            the main Reader used by the constructor (primary field)
	 * @param dependents
	 *            the objects to close. Each should be closeable
	 * @return the reader, to be tracked by the constructor
	 */
	public static Reader alsoClose(Reader reader, Object... dependents) {
		return new AlsoCloseReader(reader, dependents);
	}

	/**
	 * Wrap an input stream so that closing it closes the given dependents.<br/>
	 * 
	 * @param inputstream
	 *            the main InputStream used by the constructor (primary field)
	 * @param dependents
	 *            the objects to close. Each should be closeable
	 * @return the input stream, to be tracked by the constructor
	 */
	public static InputStream alsoClose(InputStream inputstream, Object... dependents) {
		return new AlsoClose(inputstream, dependents);
	}
}
