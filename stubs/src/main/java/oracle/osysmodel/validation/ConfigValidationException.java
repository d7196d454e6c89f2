// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.validation;

public class ConfigValidationException extends Exception {
}
