// Stand-in for oracle.sysman.oii.oiir.OiirRuntimeRes of the installer: the runtime messages the inventory readers log.
package oracle.sysman.oii.oiir;

import java.util.ListResourceBundle;

public class OiirRuntimeRes extends ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] {
            { "S_ERR_INVENTORY_VERSION", "The inventory needs installer version {0} or later." },
            { "S_LOG_INV_READ_HOMELIST_ERROR", "Unable to read the list of homes of the inventory." },
            { "S_LOG_INV_READ_ERROR", "Unable to read the inventory file {0}." },
        };
    }
}
