/*
 * Parses media type text into a lowercased type and an ordered map of parameters, and compares
 * types by their printed form.
 */
package oracle.dbtools.rt.web;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A media type with its parameters, e.g. {@code application/json; charset=UTF-8}.
 */
public final class ContentType {

  private ContentType(String type, Map<String, String> parameters) {
    this.type = type;
    this.parameters = parameters;
  }

  public static ContentType contentType(String text) {
    String[] parts = text.split(";");
    Map<String, String> parameters = new LinkedHashMap<>();
    for (int i = 1; i < parts.length; i++) {
      int eq = parts[i].indexOf('=');
      if (eq > 0) {
        // Parameter names are trimmed and lowercased, while values are trimmed and unquoted but
        // keep their case. A part with no "=", or with nothing before it, is dropped, and a
        // repeated name keeps its last value. 'Application/JSON; Charset="UTF-8"' gives
        // "application/json" with {charset=UTF-8}.
        parameters.put(parts[i].substring(0, eq).trim().toLowerCase(), unquote(parts[i].substring(eq + 1).trim()));
      }
    }
    return new ContentType(parts[0].trim().toLowerCase(), parameters);
  }

  public static ContentType[] contentTypes(String... texts) {
    if (texts == null) {
      // A null array gives an empty array rather than null.
      return new ContentType[0];
    }
    ContentType[] types = new ContentType[texts.length];
    for (int i = 0; i < texts.length; i++) {
      types[i] = contentType(texts[i]);
    }
    return types;
  }

  /** The type without parameters. */
  public String type() {
    return type;
  }

  public Map<String, String> parameters() {
    return parameters;
  }

  /** True when this type is {@code other}'s, or {@code other} is a wildcard that covers it. */
  public boolean matches(ContentType other) {
    if (other.type.equals("*/*") || other.type.equals(type)) {
      return true;
    }
    return other.type.endsWith("/*") && type.startsWith(other.type.substring(0, other.type.length() - 1));
  }

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder(type);
    for (Map.Entry<String, String> p : parameters.entrySet()) {
      b.append("; ").append(p.getKey()).append('=').append(p.getValue());
    }
    return b.toString();
  }

  @Override
  public boolean equals(Object obj) {
    // Equality goes through toString, so parameter order counts: the same parameters in another
    // order make the types unequal.
    return obj instanceof ContentType && obj.toString().equals(toString());
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  private static String unquote(String text) {
    return text.length() > 1 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
  }

  private final String type;
  private final Map<String, String> parameters;
}
