/*
 * Gives typed access to the help settings kept in one HashStructure, which findOrCreate returns
 * for DATA_KEY in a PropertyStorage, by default the IDE preferences. Each getter reads its key
 * with a fixed default, so an unset key yields that default: local search on, tip of the day
 * shown, search type all words, and the other flags off. Setters and addFavorite write straight
 * into that structure. getInstance builds a new adapter on each call.
 */
package oracle.jdevimpl.help;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.config.Preferences;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;
import oracle.javatools.data.PropertyStorage;

/**
 * The help options in the preferences: the search options, the favorite topics, and whether the
 * help center was open at the last exit.
 */
final class HelpOptions extends HashStructureAdapter
{
  /** Search types of the local search. */
  static final int SEARCH_ALL_WORDS = 0;
  static final int SEARCH_ANY_WORDS = 1;

  private static final String DATA_KEY = "oracle.jdevimpl.help.HelpOptions";
  private static final String HELP_CENTER_OPEN = "helpCenterOpen";
  private static final String INCLUDE_LOCAL = "includeLocal";
  private static final String SEARCH_TYPE = "localSearchType";
  private static final String CASE_SENSITIVE = "localCaseSensitive";
  private static final String INCLUDE_OTN = "includeOTN";
  private static final String INCLUDE_MIDDLEWARE = "includeFusionMiddleware";
  private static final String INCLUDE_DATABASE = "includeDatabase";
  private static final String SHOW_TIP_OF_DAY = "showTipOfDay";
  private static final String FAVORITES = "favorites";

  private HelpOptions(HashStructure hash)
  {
    super(hash);
  }

  static HelpOptions getInstance()
  {
    return getInstance(Preferences.getPreferences());
  }

  static HelpOptions getInstance(PropertyStorage storage)
  {
    return new HelpOptions(findOrCreate(storage, DATA_KEY));
  }

  boolean getHelpCenterWindowOpen()
  {
    return _hash.getBoolean(HELP_CENTER_OPEN, false);
  }

  void setHelpCenterWindowOpen(boolean open)
  {
    _hash.putBoolean(HELP_CENTER_OPEN, open);
  }

  boolean includeLocal()
  {
    return _hash.getBoolean(INCLUDE_LOCAL, true);
  }

  int getLocalSearchType()
  {
    // A stored int is returned as is, without a range check; JDevHelpSystemImpl.search treats any
    // value other than SEARCH_ANY_WORDS as all words.
    return _hash.getInt(SEARCH_TYPE, SEARCH_ALL_WORDS);
  }

  boolean getLocalCaseSensitiveSearch()
  {
    return _hash.getBoolean(CASE_SENSITIVE, false);
  }

  /** The remote sources are sites of the maker, which this program does not search. */
  boolean includeOTN()
  {
    return _hash.getBoolean(INCLUDE_OTN, false);
  }

  boolean includeFusionMiddleware()
  {
    return _hash.getBoolean(INCLUDE_MIDDLEWARE, false);
  }

  boolean includeDatabase()
  {
    return _hash.getBoolean(INCLUDE_DATABASE, false);
  }

  boolean getShowTipOfDay()
  {
    return _hash.getBoolean(SHOW_TIP_OF_DAY, true);
  }

  /** The ids of the favorite topics, in the order they were added. */
  List<String> getFavorites()
  {
    // Copies the ids into a new list, so changing the result leaves the stored favorites alone;
    // with no list stored yet the result is empty.
    List<String> ids = new ArrayList<String>();
    ListStructure list = _hash.getListStructure(FAVORITES);
    if (list != null)
      for (Object o : list)
        ids.add(o.toString());
    return ids;
  }

  void addFavorite(String topicId)
  {
    ListStructure list = _hash.getListStructure(FAVORITES);
    // The list is created and stored only on the first add.
    if (list == null)
    {
      list = ListStructure.newInstance();
      _hash.putListStructure(FAVORITES, list);
    }
    // An id already in the list is not added again, so the order stays that of the first adds.
    if (!list.contains(topicId))
      list.add(topicId);
  }
}
