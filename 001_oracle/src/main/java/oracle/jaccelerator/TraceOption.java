/*
 * Command option that announces itself, then turns on tracing in the inherited make object.
 */
package oracle.jaccelerator;

class TraceOption extends Actions
{
  void execute(String command, String[] fileList)
  {
    show("-- trace... ");
    make.setTrace(true);
  }
}
