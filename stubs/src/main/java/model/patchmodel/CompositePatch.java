// Stand-in for the patch model of the patching engine (another program): plain values.
package model.patchmodel;

public class CompositePatch extends GenericPatch {
}
