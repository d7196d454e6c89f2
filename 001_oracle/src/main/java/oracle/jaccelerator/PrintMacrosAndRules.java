/*
 * Prints a diagnostic dump of the make state through show and make.dump. It covers makefile
 * macros, each settings resource key with its resolved value, Java system properties, then the
 * plain, pattern and suffix action tables.
 */
package oracle.jaccelerator;

import java.util.Enumeration;
import java.util.ResourceBundle;

class PrintMacrosAndRules extends Actions {

    @Override
    void execute( String target, String[] cmds) {
        show("\n-- ***  Makefile macros *** --- ");
        make.dump(make.getMacros());
       
        show("\n-- ***  System macros and Settings macros *** --- ");
        ResourceBundle rb = make.getSettings();
	Enumeration allKeys = rb.getKeys();
	while (allKeys.hasMoreElements()) {
            String key = (String) allKeys.nextElement();
            // Reads each value through make.getResourceProperty rather than from the bundle
            // directly, so the dump shows values as make resolves them.
            String val = make.getResourceProperty(rb, key);
            show("\n" + key + " = " + val);
	  }
       
        show("\n-- ***  System settings  *** --- ");
        make.dump(System.getProperties());
       
        show("\n-- ***  Actions *** --- ");
        make.dump(make.getActions());
	show("\n-- ***  Pattern Actions *** --- ");
        make.dump(make.getPatternActions());
	show("\n-- ***  Suffix Actions *** --- ");    
        make.dump(make.getSuffixActions());
    }
    
}
