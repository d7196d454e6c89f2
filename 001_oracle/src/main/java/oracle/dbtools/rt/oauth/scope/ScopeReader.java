/*
 * Rebuilds a Scope from text with regular expressions rather than a JSON parser. The whole stream
 * is read as one UTF-8 string. name, label and description are each taken from the first matching
 * "key": "string" pair, and the strings of the patterns array are added in order. The result is a
 * tree of one node with no children.
 */
package oracle.dbtools.rt.oauth.scope;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Tree;
import oracle.dbtools.common.util.TreeReader;
import oracle.dbtools.rt.home.tenants.TenantEntity;

/**
 * Reads a scope from its JSON document (see {@link Scope#content()}).
 */
public class ScopeReader implements TreeReader<TenantEntity> {

	@Override
	public Tree<TenantEntity> read(CompoundPrincipal principal, InputStream content) throws IOException {
		// Reads to the end of the stream; closing it is left to the caller.
		String text = new String(content.readAllBytes(), StandardCharsets.UTF_8);
		final Scope scope = new Scope();
		scope.name(value(text, "name"));
		scope.label(value(text, "label"));
		scope.description(value(text, "description"));
		Matcher patterns = PATTERNS.matcher(text);
		// A missing patterns array leaves the list empty, as does an empty one, since group 1 is
		// then "".
		if (patterns.find()) {
			for (Matcher m = STRING.matcher(patterns.group(1)); m.find();) {
				scope.patterns().add(unescape(m.group(1)));
			}
		}
		// A leaf: the scope is the only node and the iterator yields no children.
		return new Tree<TenantEntity>() {
			@Override
			public TenantEntity node() {
				return scope;
			}

			@Override
			public Iterator<Tree<? extends TenantEntity>> iterator() {
				return Collections.emptyIterator();
			}
		};
	}

	/** The string value of the property {@code name}, unescaped; null when absent or null. */
	private static String value(String json, String name) {
		// The pattern is compiled per call and matched against the whole text, so the first
		// occurrence of the key wins.
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*" + STRING.pattern()).matcher(json);
		if (!m.find()) {
			return null;
		}
		return unescape(m.group(1));
	}

	private static String unescape(String text) {
		// Turns the escapes for a quote, newline, tab and backslash back into those characters.
		return text.replace("\\\"", "\"").replace("\\n", "\n").replace("\\t", "\t").replace("\\\\", "\\");
	}

	/** A JSON string, its text in group 1. */
	private static final Pattern STRING = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");
	/** The array of strings {@code "patterns"}, its elements in group 1. */
	private static final Pattern PATTERNS = Pattern.compile("\"patterns\"\\s*:\\s*\\[((?:\\s*" + STRING.pattern() + "\\s*,?)*)\\]");
}
