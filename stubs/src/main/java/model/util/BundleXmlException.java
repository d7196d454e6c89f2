// Stand-in for the patch model of the patching engine (another program): plain values.
package model.util;

public class BundleXmlException extends Exception {
}
