/*
 * Identifies a built instance by its type and a per-type number. Equality and hashing use only
 * those two, so the previous version never affects comparison.
 */
package oracle.dbtools.common.builder;

import java.util.Objects;

/**
 * The version of a built instance: its type, the version it was built from, and its number.
 */
public final class Version {
	public Version(Class<?> type, Version previous, long number) {
		this.type = type;
		this.previous = previous;
		this.number = number;
	}

	public Class<?> type() {
		return type;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Version)) {
			return false;
		}
		Version other = (Version) obj;
		return number == other.number && Objects.equals(type, other.type);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, number);
	}

	@Override
	public String toString() {
		// A type Foo at number 3 prints "Foo#3"; a null type prints "#3".
		return (type == null ? "" : type.getSimpleName()) + "#" + number;
	}

	private final long number;
	private final Version previous;
	private final Class<?> type;
}
