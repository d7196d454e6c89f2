// Stand-in for oracle.sysman.oii.oiil.OiilQuery of the installer: a query plug-in the installer asks with its named inputs.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilQuery {
    /** Answers the query from its inputs (OiilActionInputElement each). */
    Object performQuery(Vector inputs) throws OiilQueryException;
}
