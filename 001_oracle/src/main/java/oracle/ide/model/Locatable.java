/*
 * Declares one accessor for an element's URL; a Node's URL is null until it is set.
 */
package oracle.ide.model;

import java.net.URL;

/**
 * An element that lies at a URL.
 */
public interface Locatable
{
  URL getURL();
}
