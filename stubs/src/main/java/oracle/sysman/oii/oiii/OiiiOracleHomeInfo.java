// Stand-in for oracle.sysman.oii.oiii.OiiiOracleHomeInfo of the installer: a home of the inventory and its properties.
package oracle.sysman.oii.oiii;

import java.util.Properties;

public class OiiiOracleHomeInfo {
  private int m_index;
  private String m_location;
  private int m_type;
  private String m_name;
  private final Properties m_props = new Properties();

  public OiiiOracleHomeInfo(int index, String location, int type) {
    m_index = index;
    m_location = location;
    m_type = type;
  }

  public int getIndex() {
    return m_index;
  }

  public void setIndex(int index) {
    m_index = index;
  }

  public String getLocation() {
    return m_location;
  }

  public int getHomeType() {
    return m_type;
  }

  public void setHomeType(int type) {
    m_type = type;
  }

  public String getName() {
    return m_name;
  }

  public void setName(String name) {
    m_name = name;
  }

  public void setProperty(String name, String value) {
    m_props.setProperty(name, value);
  }
}
