/*
 * Serves GET by asking the subclass for placeholder values and filling the generator's template
 * with them; other methods keep RequestHandler's 405.
 */
package oracle.dbtools.rt.web;

import java.io.IOException;
import java.util.Map;

import oracle.dbtools.rt.entity.Entity;

/**
 * A handler that answers GET with a page of its template, filled in with the values it finds for
 * the request.
 */
public abstract class TemplateRequestHandler extends RequestHandler {

  protected TemplateRequestHandler(RequestHandlerMetaData metadata, TemplateResourceGenerator template) {
    super(metadata);
    this.template = template;
  }

  /** The values of the template's placeholders for {@code request}. */
  protected abstract Map<String, String> values(RequestEntity request);

  @Override
  protected Entity get(RequestEntity request) throws IOException {
    // The template is read again on each GET, inside TemplateResourceGenerator.generate.
    return template.generate(values(request));
  }

  private final TemplateResourceGenerator template;
}
