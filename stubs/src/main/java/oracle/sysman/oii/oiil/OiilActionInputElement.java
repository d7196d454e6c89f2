// Stand-in for oracle.sysman.oii.oiil.OiilActionInputElement of the installer: one named input of an action or query.
package oracle.sysman.oii.oiil;

public class OiilActionInputElement {
    private final String m_name;
    private final Object m_value;

    public OiilActionInputElement(String name, Object value) {
        m_name = name;
        m_value = value;
    }

    public String getName() {
        return m_name;
    }

    public Object getObject() {
        return m_value;
    }
}
