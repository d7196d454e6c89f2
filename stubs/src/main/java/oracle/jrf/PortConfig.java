// Stand-in for oracle.jrf.PortConfig: the ports of a server, which only an application server supplies.
package oracle.jrf;

public class PortConfig {
}
