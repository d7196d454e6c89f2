/*
 * A recognizer names a file filter, tells whether a URL is of its kind by returning a data class,
 * and creates the page from the URL and that class.
 */
package oracle.ide.log;

import java.net.URL;

import oracle.ide.net.URLFilter;

/**
 * Opens log files of one kind as log pages.
 */
public interface LogRecognizer
{
  /** The filter of the file chooser for its files. */
  URLFilter getFilter();

  /** The class of the page's data when the file is of its kind, else null. */
  Class recognize(URL url);

  LogPage create(URL url, Class dataClass) throws Exception;
}
