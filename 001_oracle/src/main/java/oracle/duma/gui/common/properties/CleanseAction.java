/*
 * Maps a scheduled cleanse descriptor to one of five actions, each with a translated label.
 * Because the constants are shared by all callers, each constant holds the last descriptor per
 * thread. A later call on the same thread that yields the same action replaces it.
 */
package oracle.duma.gui.common.properties;

import java.util.ResourceBundle;

import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;

/**
 * The cleansing action scheduled on a column or attribute, read from its scheduled cleanse
 * descriptor. getScheduledCleansingAction keeps the descriptor with the action it returns, so the
 * caller reads the details of the action (the lengths, the semantics) through
 * getCleanseDescriptor right after the call.
 */
public enum CleanseAction
{
  None("CLEANSE_ACTION_NONE"),
  Extend_Length("CLEANSE_ACTION_EXTEND_LENGTH"),
  Change_Data_Type("CLEANSE_ACTION_CHANGE_DATA_TYPE"),
  Confirm_Lose_Data("CLEANSE_ACTION_CONFIRM_LOSE_DATA"),
  Exclude("CLEANSE_ACTION_EXCLUDE");

  private final String m_key;
  /**
   * Per thread, so two threads that get the same action each read back their own descriptor; the
   * value stays until that thread overwrites it.
   */
  private final ThreadLocal<ScheduledCleanseDescriptor> m_descriptor =
    new ThreadLocal<ScheduledCleanseDescriptor>();

  private CleanseAction(String key)
  {
    m_key = key;
  }

  /**
   * Exclusion from the conversion comes first, then the allowed data loss, then a new data type;
   * any other scheduled change lengthens the column. No descriptor, or one without a scheduled
   * change, gives None.
   */
  public static synchronized CleanseAction getScheduledCleansingAction(ScheduledCleanseDescriptor desc)
  {
    CleanseAction action;
    // The first test that holds wins, so a descriptor marked both for no conversion and for data
    // loss gives Exclude.
    if (desc == null || !desc.hasDoneCleansingAction())
      action = None;
    else if (desc.isScheduledNoConversion())
      action = Exclude;
    else if (desc.isScheduledLoseData())
      action = Confirm_Lose_Data;
    else if (desc.isDataTypeChanged())
      action = Change_Data_Type;
    else
      action = Extend_Length;
    // None stores its descriptor too, so after a null argument getCleanseDescriptor on None
    // returns null.
    action.m_descriptor.set(desc);
    return action;
  }

  public ScheduledCleanseDescriptor getCleanseDescriptor()
  {
    return m_descriptor.get();
  }

  public String getCleansingActionDesc()
  {
    return ResourceBundle.getBundle(PropertiesTranslations.class.getName()).getString(m_key);
  }

  @Override
  public String toString()
  {
    return getCleansingActionDesc();
  }
}
