package oracle.dbtools.common.builder;

/**
 * The base for application builder classes.
 * <p>
 * A builder makes it easy to create an object instance with values.
 * 
 * <pre>
 * Book book = BookBuilder.builder()
 * 		.title(&quot;The Catcher in the Rye&quot;)
 * 		.author(&quot;J.D. Salinger&quot;)
 * 		.isbn(&quot;0-316-76953-3&quot;)
 * 		.isbn(&quot;0-7858-0977-2&quot;)
 * 		.build();
 * </pre>
 * 
 * Builders also provide an easy way modifying objects. Builders take an image
 * of the subject, the <i>iniital state</i>, in order to modify it. Once
 * modified an instance is created from this modified state.
 * <ul>
 * <li>builder instances are not themselves immutable,</li>
 * <li>while the supplied <i>initial state</i> should be, it is not required to
 * be.</li>
 * <li>The object created from the builder should be treated as immutable to
 * avoid unexpected behaviour.</li>
 * </ul>
 * A generic builder should have the following form:
 * 
 * <pre>
 * public class BookBuilder extends BuilderBase&lt;Book, BookState&gt; {
 * 	.......
 * 	public BookBuilder(Book existing) {
 * 		super(existing);
 * 	}
 * 
 * 	&#064;Override
 * 	protected BookState existingState(Book existing) {
 * 		BookState state = new BookState();
 * 		// copy properties here
 * 		return state;
 * 	}
 * 
 * 	&#064;Override
 * 	protected BookState newState(BookState initial) {
 * 		BookState book = new BookState();
 * 		// transfer state here
 * 		return book;
 * 	}
 * 
 * 	&#064;Override
 * 	protected Book newInstance(BookState initial, Version version) {
 * 		Book book = new Book(initial);
 * 		// and set other initializers here
 * 		book.version(version);
 * 		return book;
 * 	}
 * }
 * </pre>
 * 
 * @param <T>
 *            the type produced by the builder
 * @param <S>
 *            the state held in the builder's existing instanceT
 * 
 * @see CanBuild
 * @see Versioned
 * @see Version
 * @see Associative
 */
public abstract class BuilderBase<T, S> implements CanBuild<T> {

	/**
	 * Re-modify the instance this builder has just produced.
	 * 
	 * @param existing
	 *            the instance whose state is to be modified
	 */
	protected BuilderBase(T existing) {
		// A null existing gives a null type, so no versions are assigned to built instances.
		this(null == existing ? null : existing.getClass(), existing);
	}

	/**
	 * Re-modify the <i>exisiting</i> instance this builder has just produced.
	 * 
	 * @param type
	 *            the type whose versions are tracked, may be {@code null}
	 * 
	 * @param existing
	 *            the instance whose state is to be modified
	 */
	protected BuilderBase(Class<?> type, T existing) {
		this.type = type;
		this.existing = existing;
		/*
		 * Set now so that building produces a new version of existing rather
		 * than a first version.
		 */
		previous = existing;
		if (null == existing) {
			// A fresh builder starts from newState(null) rather than from a copied state.
			state = newState(null);
		} else {
			state = newState(existingState(existing));
		}
	}

	/**
	 * Build an instance of the specified type.
	 * 
	 * @see oracle.dbtools.common.builder.CanBuild#build()
	 */
	@Override
	public T build() {
		// The built instance is cached. Repeated build() calls return the same object until
		// modified() is called.
		if (null == current) {
			Version version = null;
			if (null != type) {
				// Nothing built or supplied yet means a first version. Otherwise the version
				// follows previous, but only when it is Versioned; any other previous leaves
				// version null.
				if (null == previous) {
					version = VERSIONS.firstVersion(type);
				} else if (previous instanceof Versioned) {
					version = VERSIONS.newVersion((Versioned<?>) previous);
				}
			}
			current = newInstance(state, version);
		}

		return current;
	}

	/**
	 * @return the current state
	 */
	protected S state() {
		return state;
	}

	/**
	 * Create an instance of the state this type of builder works with from the
	 * image of the <i>initial</i> state
	 * 
	 * @param existing
	 *            the object whose state is to be used as initial values
	 * @return the state to use
	 */
	protected abstract S existingState(T existing);

	/**
	 * Indicate that one or more modifications to {@code this} builder's state has
	 * occurred
	 */
	protected void modified() {
		if (null != current) {
			// The last built instance becomes previous, so the next build() produces the version
			// after it.
			previous = current;
		}
		current = null;
	}

	/**
	 * Reset the tracked versions.
	 */
	static void reset() {
		// VERSIONS is static, so this resets tracking for every builder.
		VERSIONS.reset();
	}

	/**
	 * Create an instance of type {@code T}.
	 * 
	 * @param state
	 *            the state to use
	 * @param version
	 *            the version to assign, may be {@code null}
	 * @return the instance to use
	 */
	protected abstract T newInstance(S state, Version version);

	/**
	 * Create a modifiable instance of the state type.
	 * 
	 * @param initial
	 *            the <i>initial</i> state whose attributes' values should be
	 *            transferred to the modifiable state
	 * @return the modifiable state
	 */
	protected abstract S newState(S initial);

	private final T				existing;
	private final S				state;
	private final Class<?>		type;
	private T					previous;
	private T					current;
	/** See {@link Versioned} */
	private static final Versions	VERSIONS	= new Versions();

	/**
	 * Only state takes part, so builders with equal state are equal whatever their existing or
	 * current instance.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((state == null) ? 0 : state.hashCode());
		return result;
	}

	/**
	 * Get the object to which this builder was set up to modify.
	 * 
	 * @return the <i>existing</i> object supplied to the builder.
	 */
	public T existing() {
		return existing;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BuilderBase<?, ?> other = (BuilderBase<?, ?>) obj;
		if (state == null) {
			if (other.state != null)
				return false;
		} else if (!state.equals(other.state))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getSimpleName());
		builder.append("[current=");
		// This may call newInstance, so toString() can build an object.
		T current = current();
		builder.append(current);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * @return the current object representation of state
	 */
	protected T current() {
		T current = this.current;
		if (null == current) {
			// Not cached, so each call builds a new instance while nothing is built. The
			// placeholder version (type, null, 0) is not registered in VERSIONS.
			current = newInstance(state, null == type ? null : new Version(type, null, 0L));
		}

		return current;
	}


}
