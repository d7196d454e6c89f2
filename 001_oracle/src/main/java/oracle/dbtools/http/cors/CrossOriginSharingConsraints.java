/*
 * Pairs the allowed origins with a CrossOriginSharingPolicy; nothing here checks or combines the
 * two, that is left to implementations.
 */
package oracle.dbtools.http.cors;

import oracle.dbtools.plugin.api.http.annotations.CrossOriginSharingPolicy;

/**
 * Which origins may share a resource.
 */
public interface CrossOriginSharingConsraints {

    Iterable<String> allowedOrigins();

    CrossOriginSharingPolicy policy();
}
