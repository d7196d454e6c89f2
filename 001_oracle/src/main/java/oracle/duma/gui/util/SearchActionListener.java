/*
 * Callback interface through which a search bar asks a view to run a search, step through and
 * highlight its matches, and report which steps remain.
 */
package oracle.duma.gui.util;

import java.awt.event.ActionListener;

/**
 * What a {@link SearchPanel} asks of the view it searches.
 */
public interface SearchActionListener extends ActionListener
{
    /**
     * Searches the text of the search field from the start.
     * 
     * @return the number of matches
     */
    int doSearch();

    void doNext();

    void doPrevious();

    boolean hasNext();

    boolean hasPrevious();

    void doHilightAll();
}
