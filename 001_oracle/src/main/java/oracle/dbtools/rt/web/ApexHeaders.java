/*
 * Collects the internal header names in one array so they can be handled as a group.
 */
package oracle.dbtools.rt.web;

/**
 * The headers by which resource handlers talk to the runtime; they are never shown to a client.
 */
public final class ApexHeaders {
  public static final String[] ALL = { "X-APEX-STATUS-CODE", "X-APEX-FORWARD", "X-APEX-METHOD",
                                       "X-APEX-PUBLIC", "X-APEX-USER", "X-APEX-PAGE-OFFSET" };
}
