/*
 * Lets an object hand over name-value pairs to be put into the HTTP session.
 */
package oracle.dbtools.rt.web;

import oracle.dbtools.common.util.AssociativeArray;

/**
 * Carries attributes to store in the HTTP session.
 */
public interface HasSessionAttributes {
    AssociativeArray<String, Object> session();
}
