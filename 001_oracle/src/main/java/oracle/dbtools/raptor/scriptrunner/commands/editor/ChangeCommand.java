package oracle.dbtools.raptor.scriptrunner.commands.editor;

import java.sql.Connection;
import java.util.StringTokenizer;
import java.util.regex.PatternSyntaxException;

import oracle.dbtools.common.utils.StringUtils;
import oracle.dbtools.raptor.newscriptrunner.CommandListener;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.SQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;

/**
 * Handles the SQL*Plus CHANGE command. It edits the current buffer, then writes the result and a
 * listing of the buffer.
 */
public class ChangeCommand extends CommandListener {
	


	@Override
	public boolean handleEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
		// Any other statement returns false and is left unhandled by this listener.
		boolean amIChange  = ((cmd.getStmtType().equals(SQLCommand.StmtType.G_C_SQLPLUS)&&(cmd.getStmtSubType().equals(SQLCommand.StmtSubType.G_S_CHANGE))));
		if (amIChange) {
			try {			
			   // Without a buffer there is nothing to edit, so the command is reported as
			   // unhandled.
			   if (ctx.getSQLPlusBuffer()==null){
				   return false;
			   } else {
			       String baseString =  cmd.getSQLOrig();
			       String findString=null;
			       String replaceString=null;
			       
			       // cases
			       // chg /string/string - normal, change first string to second
			       // chg /string/">"string - witespace after seperator
			       // chg /string/"<"string - witespace before seperator
			       // chg / string " " string " " / string - whitespace around seperator
			       // chg / string " " string " " / string " " - terminating whitespace on second string
			       
			       // use the first non alpha chracter as our delimeter in case the escape character of command.
				   StringTokenizer st=new StringTokenizer(baseString, StringUtils.getFirstNonAlpha(baseString)); 
			       // Empty tokens are dropped, so with '/' as the delimiter "c/old/new" gives "c",
			       // "old" and "new", and "c/old" gives only "c" and "old".
			       if (st.hasMoreTokens()) { 
			    	   st.nextToken(); // throw away 'chg' 
			       }
			       if (st.hasMoreTokens()) { 
			    	   findString=st.nextToken(); 
			       }
			       if (st.hasMoreTokens()) { 
			    	   replaceString=st.nextToken(); 
			       }
			       if (findString!=null&replaceString!=null) {
			    	   ctx.write(ctx.getSQLPlusBuffer().getBufferSafe().change(findString,replaceString));
			    	   ctx.write(ctx.getSQLPlusBuffer().getBufferSafe().listStar(false));
			       } else if (findString!=null) {
			    	   // With a find part but no replacement, the one-argument change is used.
			    	   ctx.write(ctx.getSQLPlusBuffer().getBufferSafe().change(findString));
			    	   ctx.write(ctx.getSQLPlusBuffer().getBufferSafe().listStar(false));
			    	   
			       } else if (findString!=null) {
			    	   return false;
			       } else {
			    	   // A bare command with no find part, such as "c", gets the usage message.
			    	   ctx.write(Messages.getString("ChangeCommand.1")); //$NON-NLS-1$
			       }
			        return true;
			    }
			}catch (PatternSyntaxException pse) {
				// A find part that is not a valid regular expression gets the same message as a
				// missing one.
				ctx.write(Messages.getString("ChangeCommand.1")); //$NON-NLS-1$
				return true;
			}
		} 
		return false;
	}

	@Override
	public void beginEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
		
	}

	@Override
	public void endEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
		
	}

}
