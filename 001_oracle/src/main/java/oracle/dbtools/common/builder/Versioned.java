/*
 * Base for objects that carry a Version fixed at construction; toString prints it, or "null" when
 * none was given.
 */
package oracle.dbtools.common.builder;

/**
 * An instance that knows which {@link Version} it is.
 */
public abstract class Versioned<T> {
	protected Versioned(Version version) {
		this.version = version;
	}

	public Version version() {
		return version;
	}

	@Override
	public String toString() {
		return String.valueOf(version);
	}

	private final Version version;
}
