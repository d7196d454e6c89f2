// Stand-in for the help library's topic (the help library is not available): a page of help with its label.
package oracle.help.common;

import java.net.URL;

import oracle.help.library.Book;

public interface Topic
{
  String getLabel();

  Target getTarget();

  boolean hasTarget();

  Book getParentBook();

  URL getActiveIcon();

  URL getDefaultIcon();
}
