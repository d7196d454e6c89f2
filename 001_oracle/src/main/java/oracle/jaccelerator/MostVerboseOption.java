/*
 * Action that turns on both verbose and most-verbose output for make.
 */
package oracle.jaccelerator;

class MostVerboseOption extends Actions
{
    void execute(String target,String dependencies[])
    {
        this.show("-- run most verbosely... ");
        make.setVerbose(true);
        make.setMostVerbose(true);
    }
}
