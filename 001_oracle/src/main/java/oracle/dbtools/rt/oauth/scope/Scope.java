/*
 * Holds a scope's name, label and description, plus a list of URI-template patterns that other
 * code fills through patterns().add. content() renders all four as one JSON object with
 * JSONBuilder and returns it as UTF-8 bytes; ScopeReader parses that document back. A scope is a
 * root entity: parentId always returns NO_PARENT.
 */
package oracle.dbtools.rt.oauth.scope;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.json.JSONBuilder;
import oracle.dbtools.json.JSONFormatter;
import oracle.dbtools.json.JSONOptions;
import oracle.dbtools.json.JSONValue;
import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityBase;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;

/**
 * An OAuth scope (privilege) that protects resource templates: its name, label and description, and
 * the URI templates (patterns) of the resource templates it protects.
 */
public class Scope extends TenantEntityBase implements TenantEntity {

	public String name() {
		return name;
	}

	public void name(String name) {
		this.name = name;
	}

	public void label(String label) {
		this.label = label;
	}

	public void description(String description) {
		this.description = description;
	}

	/**
	 * Returns the list itself, not a copy, so callers add patterns to it directly.
	 */
	public List<String> patterns() {
		return patterns;
	}

	/**
	 * The scope as a JSON document ({@code .orsj}):
	 * {@code {"name":..,"label":..,"description":..,"patterns":[..]}}.
	 */
	public InputStream content() {
		StringBuilder text = new StringBuilder();
		List<JSONValue<?>> values = new ArrayList<>();
		// Each pattern becomes a JSON string value, kept in list order.
		for (String pattern : patterns) {
			values.add(JSONBuilder.v(pattern));
		}
		// Renders into the StringBuilder; the finished text is then encoded once as UTF-8.
		JSONBuilder.render(new JSONFormatter(text), JSONOptions.DEFAULT_JSON_OPTIONS, JSONBuilder.o(JSONOptions.DEFAULT_JSON_OPTIONS)
			.p("name", name).p("label", label).p("description", description)
			.p("patterns", JSONBuilder.a(JSONOptions.DEFAULT_JSON_OPTIONS, values)).build());
		return new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A scope has no parent. */
	@Override
	public TenantIdentifier parentId() {
		return TenantIdentifier.NO_PARENT;
	}

	@Override
	public void parentId(TenantIdentifier id) {
	}

	private String name;
	private String label;
	private String description;
	/**
	 * Final and created empty, so a new scope has an empty list, never null, and the list is never
	 * replaced.
	 */
	private final List<String> patterns = new ArrayList<>();
}
