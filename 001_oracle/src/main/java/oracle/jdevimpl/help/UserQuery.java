/*
 * Holds the settings of one help search: the query text, the search type, case sensitivity and
 * which sources to include. The values come either from explicit arguments or, in the one-argument
 * constructor, from the current HelpOptions, and the include flags can be changed later through
 * setters.
 */
package oracle.jdevimpl.help;

import java.util.ArrayList;
import java.util.List;

final class UserQuery {
    private String _queryText;
    private int _searchType;
    private boolean _caseSensitive;
    private boolean _includeLocal;
    private boolean _includeOTN;
    private boolean _includeFusionMiddleware;
    private boolean _includeDatabase;

    UserQuery(String queryText,
              int searchType,
              boolean caseSensitive,
              boolean includeLocal,
              boolean includeOTN,
              boolean includeFusionMiddleware,
              boolean includeDatabase) {

        _queryText = queryText;
        _searchType = searchType;
        _caseSensitive = caseSensitive;
        _includeLocal = includeLocal;
        _includeOTN = includeOTN;
        _includeFusionMiddleware = includeFusionMiddleware;
        _includeDatabase = includeDatabase;
    }

    /**
     * Copies the current HelpOptions values at construction time, so later changes to the options
     * do not affect this query.
     */
    UserQuery(String queryText) {
        _queryText = queryText;
        HelpOptions helpOptions = HelpOptions.getInstance();
        _includeLocal = helpOptions.includeLocal();
        _searchType = helpOptions.getLocalSearchType();
        _caseSensitive = helpOptions.getLocalCaseSensitiveSearch();
        _includeOTN = helpOptions.includeOTN();
        _includeFusionMiddleware = helpOptions.includeFusionMiddleware();
        _includeDatabase = helpOptions.includeDatabase();
    }

    String getQueryText() {
        return _queryText;
    }

    int getSearchType() {
        return _searchType;
    }
    
    public void setIncludeLocal(boolean includeLocal) {
        _includeLocal = includeLocal;
    }
    
    public void setIncludeOTN(boolean includeOTN) {
        _includeOTN = includeOTN;
    }
    
    public void setIncludeDatabase(boolean includeDatabase) {
        _includeDatabase = includeDatabase;
    }
    
    public void setIncludeFusionMiddleware(boolean includeFusionMiddleware) {
        _includeFusionMiddleware = includeFusionMiddleware;
    }

    boolean getCaseSensitive() {
        return _caseSensitive;
    }

    boolean includeLocal() {
        return _includeLocal;
    }

    boolean includeOTN() {
        return _includeOTN;
    }
    
    boolean includeTahiti() {
        // True when either the middleware or the database flag is set; the same two flags decide
        // what getTahitiSearchList returns.
        return _includeFusionMiddleware | _includeDatabase;
    }
    
    boolean includeFusionMiddleware() {
        return _includeFusionMiddleware;
    }
    
    boolean includeDatabase() {
        return _includeDatabase;
    }
 
    /**
     * Compares the query text, search type, case flag and the OTN, middleware and database flags.
     * A non-UserQuery argument fails the cast, and a null argument or null query text fails the
     * text comparison; either exception is caught and yields false.
     */
    public boolean equals(Object obj) {

        boolean isEqual = false;

        try {
            UserQuery aQuery = (UserQuery)obj;

            if (_queryText.equals(aQuery._queryText) &&
                _searchType == aQuery._searchType &&
                _caseSensitive == aQuery._caseSensitive &&
                _includeOTN == aQuery._includeOTN &&
                _includeFusionMiddleware == aQuery._includeFusionMiddleware &&
                _includeDatabase == aQuery._includeDatabase)
                isEqual = true;
            
            
        } catch (Exception e) {
            isEqual = false;
        }

        return isEqual;
    }

    public String toString() {
        return _queryText;
    }

    List<String> getTahitiSearchList() {
        // Adds one entry per included source, middleware first and then database, so the list
        // holds zero to two items.
        List<String> searchList = new ArrayList<String>(2);
        if (_includeFusionMiddleware)
            searchList.add("as111160");
        if (_includeDatabase)
            searchList.add("db111");
        return searchList;
    }
}
