// Stand-in for oracle.sysman.oii.oiix.OiixVectorOps of the installer: lookups in the installer's vectors.
package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps {
    /** The index of the first element named name (an input element's name, or a string equal to it), or -1. */
    public static int vectIndexOf(Vector v, String name) {
        for (int i = 0; v != null && i < v.size(); i++) {
            Object o = v.elementAt(i);
            String n = o instanceof OiilActionInputElement ? ((OiilActionInputElement) o).getName() : String.valueOf(o);
            if (name.equals(n))
                return i;
        }
        return -1;
    }
}
