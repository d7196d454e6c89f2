/*
 * Command option that announces itself, then turns on verbose output in the inherited make object.
 */
package oracle.jaccelerator;

class VerboseOption extends Actions
{
  void execute(String command, String[] fileList)
  {
    show("-- run verbosely... ");
    make.setVerbose(true);
  }
}
