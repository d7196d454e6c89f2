/*
 * Turns a template resource into a page. templateFromUrl records the content type and the resource
 * path. Each generate call loads the template text as UTF-8, substitutes the given values, and
 * returns the bytes with a Content-Type that carries charset=UTF-8. globalProperties adds product
 * and version entries that callers can pass to generate.
 */
package oracle.dbtools.rt.web;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dbtools.common.app.Version;
import oracle.dbtools.common.util.Template;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;

/**
 * A page of a content type made from a {@link Template} (placeholders {@code ${name}}) found at a
 * path relative to this package.
 */
public final class TemplateResourceGenerator {

  private TemplateResourceGenerator(ContentType type, String url) {
    this.type = type;
    this.url = url;
  }

  public static TemplateResourceGenerator templateFromUrl(ContentType type, String url) {
    return new TemplateResourceGenerator(type, url);
  }

  /** {@code values} and the properties every page may show: {@code product} and {@code version}. */
  public static Map<String, String> globalProperties(Map<String, String> values) {
    Map<String, String> all = new LinkedHashMap<>(values);
    // These are put after the copy, so product and version override entries of the same name in
    // values.
    all.put("product", Version.INSTANCE.getProductName());
    all.put("version", Version.INSTANCE.getVersion());
    return all;
  }

  /** The page with {@code values} filled in. */
  public Entity generate(Map<String, String> values) throws IOException {
    String text;
    // Class.getResourceAsStream resolves a path without a leading '/' against this package; a
    // missing resource gives null, which is reported as an IOException.
    try (InputStream in = TemplateResourceGenerator.class.getResourceAsStream(url)) {
      if (in == null) {
        throw new IOException("No template " + url);
      }
      text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    byte[] page = new Template(text).encode(values).getBytes(StandardCharsets.UTF_8);
    // The charset is appended to the type's text form to match the UTF-8 encoding of the page
    // bytes.
    return Entities.entity(new ByteArrayInputStream(page),
                 Entities.headers(HttpHeader.CONTENT_TYPE, type + "; charset=UTF-8"));
  }

  private final ContentType type;
  private final String url;
}
