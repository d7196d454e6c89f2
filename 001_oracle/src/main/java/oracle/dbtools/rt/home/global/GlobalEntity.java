/*
 * Marker interface for generic entities keyed by a Long identifier.
 */
package oracle.dbtools.rt.home.global;

import oracle.dbtools.rt.home.GenericEntity;

public interface GlobalEntity extends GenericEntity<Long> {

}
