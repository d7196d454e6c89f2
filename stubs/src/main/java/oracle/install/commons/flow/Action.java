// Stand-in for the installer framework's flow action: a state's work and the route it takes next.
package oracle.install.commons.flow;

public interface Action
{
  void execute(FlowContext flowContext);

  Route transition(FlowContext flowContext);
}
