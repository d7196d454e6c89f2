/*
 * Reads formatting options from the Accept header. The first JSON media range found, across all
 * header values in order, supplies its parameters; without one, the options are empty.
 */
package oracle.dbtools.rt.web;

import oracle.dbtools.common.util.AssociativeArray;
import oracle.dbtools.common.util.AssociativeArrays;
import oracle.dbtools.rt.entity.EntityHeader;

/**
 * The formatting a client asks for through the parameters of the JSON type in its Accept header,
 * e.g. {@code Accept: application/json; escape=ascii}.
 */
public final class AcceptFormatting {

  private AcceptFormatting(AssociativeArray<String, String> parameters) {
    this.parameters = parameters;
  }

  public static AcceptFormatting contentFormatting(RequestEntity request) {
    EntityHeader accept = request.headers().header(HttpHeader.ACCEPT);
    if (accept != null) {
      for (String value : accept.values()) {
        for (String range : value.split(",")) {
          ContentType type = ContentType.contentType(range);
          if (type.type().equals(ContentTypes.JSON.type())) {
            return new AcceptFormatting(AssociativeArrays.fromMap(type.parameters()));
          }
        }
      }
    }
    return new AcceptFormatting(AssociativeArrays.<String, String>empty());
  }

  public AssociativeArray<String, String> parameters() {
    return parameters;
  }

  private final AssociativeArray<String, String> parameters;
}
