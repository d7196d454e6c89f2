/*
 * Implements INPUT: text after the command word is added to the buffer, while INPUT alone resets
 * the buffer to two empty lines and puts the console reader into full-screen edit mode.
 */
package oracle.dbtools.raptor.scriptrunner.commands.editor;

import java.sql.Connection;
import java.util.ArrayList;

import oracle.dbtools.raptor.console.SQLPlusConsoleReader;
import oracle.dbtools.raptor.newscriptrunner.CommandListener;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;

public class InputCommand extends CommandListener {
	@Override
	public boolean handleEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
		String[] cmds = cmd.getSQLOrig().split("\\s+");
	      String stringToAdd;
	      if (cmds.length>1){
	        // cmds[0] is used as a regular expression and only its first match is removed, so
	        // leading spaces stay: "input  abc" passes "  abc".
	        stringToAdd=cmd.getSQLOrig().replaceFirst(cmds[0],"");
	        ctx.write(ctx.getSQLPlusBuffer().getBufferSafe().input(stringToAdd));
	      } else {
			ArrayList<String> input = new ArrayList<String>();
			input.add("");
			input.add("");
			ctx.getSQLPlusBuffer().setBufferSafe(input);
	    	// The cast needs the context's reader to be a SQLPlusConsoleReader; any other type
	    	// throws ClassCastException.
	    	SQLPlusConsoleReader reader = (SQLPlusConsoleReader) ctx.getSQLPlusConsoleReader();
	        reader.setRedit(true);
	    	reader.setFullRedraw(true);
	    	
	      }
		return true;
	}

	
	@Override
	public void beginEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {

	}
	@Override
	public void endEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {

	}
	

}
