/*
 * Implements GET, which loads a script file into the edit buffer and prints the loaded text unless
 * NOLIST is given. handleEvent picks the file name and list flag by token count and resolves the
 * name against the current directory with prependCD. It appends the default suffix when the name
 * has none, then asks the buffer to load the file and turns the returned FileSystem.Results into
 * output.
 */
package oracle.dbtools.raptor.scriptrunner.commands.editor;

import java.io.File;
import java.sql.Connection;
import java.text.MessageFormat;

import oracle.dbtools.plusplus.FileSystem;
import oracle.dbtools.raptor.newscriptrunner.CommandListener;
import oracle.dbtools.raptor.newscriptrunner.IHelp;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.raptor.newscriptrunner.commands.HelpMessages;

public class GetCommand extends CommandListener implements IHelp {
	
	private static final String     GET = "GET"; //$NON-NLS-1$
	private static final String    FILE = "file"; //$NON-NLS-1$
	private static final String    LIST = "list"; //$NON-NLS-1$
	private static final String  NOLIST = "nolist"; //$NON-NLS-1$
	
	
	@Override
	public void beginEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
	}

	@Override
	public void endEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
	}

	@Override
	public boolean handleEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {

		// Get command : get [FILE] filename[.suffix] [[LIST]|NOLIST]
		boolean list = true;
		String filename = null;
		String sqlpcmd=cmd.getSql().trim();
		// cmds[0] is the command word itself, so the count includes it: "get a" gives 2 tokens,
		// "get file a nolist" gives 4.
		String[] cmds=sqlpcmd.split("\\s+");
		switch (cmds.length) {
			case 1:
				ctx.write(Messages.getString("GetCommand.1")); //$NON-NLS-1$
				ctx.write(getHelp());
				return true;
			case 2:
				filename = ctx.prependCD(cmds[1]);
				break;
			case 3:
				// With three tokens, either FILE comes before the name or a LIST/NOLIST flag comes
				// after it; "get file list" loads a file named "list", because FILE is checked
				// first.
				if (cmds[1].toLowerCase().equals(FILE)) {
					filename = ctx.prependCD(cmds[2]);
				} else {
					filename = ctx.prependCD(cmds[1]);
					if (cmds[2].toLowerCase().equals(NOLIST)) {
						list = false;
					} else if (cmds[2].toLowerCase().equals(LIST)) {
						list = true;
					} else {
						ctx.write(Messages.getString("GetCommand.2")); //$NON-NLS-1$
						return true;
					}
				}
				break;
			case 4:
				if (!cmds[1].toLowerCase().equals(FILE)) {
					ctx.write(Messages.getString("GetCommand.3")); //$NON-NLS-1$
				}
				if (cmds[3].toLowerCase().equals(NOLIST)) {
					list = false;
				} else if (cmds[3].toLowerCase().equals(LIST)) {
					list = true;
				} else {
					ctx.write(Messages.getString("GetCommand.4")); //$NON-NLS-1$
					return true;		
				}	
				filename = ctx.prependCD(cmds[2]);
				break;
			default:
				ctx.write(Messages.getString("GetCommand.5")); //$NON-NLS-1$
				return true;		
		}
		// Only the last path segment is checked for a dot, so a dot in a directory name does not
		// count; "scripts/test" with suffix "sql" becomes "scripts/test.sql", and an empty suffix
		// leaves the name as it is.
		if (new File(filename).getName().lastIndexOf(".") == -1) { //$NON-NLS-1$
			String suffix = (String)ctx.getProperty("script.runner.file.suffix"); //$NON-NLS-1$
			if (suffix.length() > 0) {
				filename = filename+"."+suffix; //$NON-NLS-1$
			}
		}
		
		FileSystem.Results error = ctx.getSQLPlusBuffer().getBufferSafe().get(filename, list, (String)ctx.getProperty("script.runner.file.suffix")); //$NON-NLS-1$
		switch(error) {
		case OK:
			if (list) {
				// isSqlPlus returns true in this class, so the no-argument list() is the call used
				// here.
				if(isSqlPlus()) {
		 		    ctx.write(ctx.getSQLPlusBuffer().getBufferSafe().list());
				} else {
					ctx.write(ctx.getSQLPlusBuffer().getBufferSafe().list(false));
				}
	 		}
			break;
		// Both failures print the same message; any other non-OK result prints nothing.
		case FILE_NOT_FOUND:
		case FILE_NOT_ACCESSIBLE:
			String realFile = (new File(filename).getName().lastIndexOf(".")>-1)? filename : filename+"."+ctx.getProperty("script.runner.file.suffix"); //$NON-NLS-1$
			ctx.write(MessageFormat.format(Messages.getString("GetCommand.10"),realFile));    //$NON-NLS-1$
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public String getCommand() {
		return GET;
	}

	@Override
	public String getHelp() {
		return HelpMessages.getString(getCommand());
	}
	
	@Override
	public boolean isSqlPlus() {
		return true;
	}


}
