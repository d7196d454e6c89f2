/*
 * Implements SAVE, which writes the edit buffer to a file. handleEvent reads the optional FILE
 * keyword, the file name and an optional mode word by token count, and maps the mode through
 * getMode. It resolves the name with prependCD and appends the default suffix when the name has
 * none. The resulting State picks the save mode passed to the buffer, whose returned text is
 * written out; an unknown mode or a wrong token count ends as UNKNOWN and prints only an error.
 */
package oracle.dbtools.raptor.scriptrunner.commands.editor;

import java.io.File;
import java.sql.Connection;

import oracle.dbtools.plusplus.FileSystem;
import oracle.dbtools.raptor.newscriptrunner.CommandListener;
import oracle.dbtools.raptor.newscriptrunner.IHelp;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.raptor.newscriptrunner.commands.HelpMessages;

public class SaveCommand extends CommandListener implements IHelp {
	
	private static final String     CMD = "save"; //$NON-NLS-1$
	private static final String    FILE = "file"; //$NON-NLS-1$
	
	
	@Override
	public void beginEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
	}

	@Override
	public void endEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {		
	}

	@Override
	public boolean handleEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
		// Save command : save [FILE] filename[.suffix] [[CREATE]|APPEND|REPLACE]
		String sqlpcmd=cmd.getSql().trim();
		String[] cmds=sqlpcmd.split("\\s+");
		String filename = "";
		// Starting as UNKNOWN means any path that sets no mode, including the default branch for
		// five or more tokens, is reported by the final switch instead of saving.
		FileSystem.State fileCreate = FileSystem.State.UNKNOWN;
		switch (cmds.length) {
			case 1:
				ctx.write(Messages.getString("SaveCommand.6")); //$NON-NLS-1$
				ctx.write(getHelp());
				return true;
			case 2:
				// save test
				filename = ctx.prependCD(cmds[1]);
				// With no mode word the file is created, as in "save test".
				fileCreate = FileSystem.State.CREATE;
				break;
			case 3:
				if (cmds[1].toLowerCase().equals(FILE)) {
					// save file test
					filename = ctx.prependCD(cmds[2]);
					fileCreate = FileSystem.State.CREATE;
				} else {
					// save test (cre|create|app|append|rep|replace)
					filename = ctx.prependCD(cmds[1]); 
					// "save test app" gives APPEND; "save test foo" gives UNKNOWN and the error
					// below.
					fileCreate = getMode(cmds[2]);
				}
				break;
			case 4:
				// save file test (cre|create|app|append|rep|replace)
				filename = ctx.prependCD(cmds[2]); 
				// The name comes from the third token and the mode from the fourth, so "save file
				// test rep" replaces test.
				fileCreate = getMode(cmds[3]);
				break;
			default:
				break;
		}
		// Only the final path segment is checked for a dot: "out/report" with suffix "sql" becomes
		// "out/report.sql", and "report.txt" is left as it is.
		if (new File(filename).getName().lastIndexOf(".") == -1) { //$NON-NLS-1$
			String suffix = (String)ctx.getProperty("script.runner.file.suffix"); //$NON-NLS-1$
			if (suffix.length() > 0) {
				filename = filename+"."+suffix; //$NON-NLS-1$
			}
		}
		switch (fileCreate) {
		case UNKNOWN:
			// Reached for an unknown mode word or for five or more tokens; nothing is written to
			// disk.
			ctx.write(Messages.getString("SaveCommand.0")); //$NON-NLS-1$
			return true;
		case CREATE:
			ctx.write(ctx.getSQLPlusBuffer().save(filename, FileSystem.State.CREATE,(String)ctx.getProperty("script.runner.file.suffix"))); //$NON-NLS-1$
			break;
		case APPEND:
			ctx.write(ctx.getSQLPlusBuffer().save(filename, FileSystem.State.APPEND,(String)ctx.getProperty("script.runner.file.suffix"))); //$NON-NLS-1$
			break;
		case REPLACE:
			ctx.write(ctx.getSQLPlusBuffer().save(filename, FileSystem.State.REPLACE,(String)ctx.getProperty("script.runner.file.suffix"))); //$NON-NLS-1$
			break;
		default:
			break;
		}
		return true;
	}
	
	/**
	 * Accepts every prefix of CREATE, APPEND and REPLACE from three letters up to the full word,
	 * ignoring case after trimming; null or any other word gives UNKNOWN, which handleEvent treats
	 * as an error.
	 */
	private FileSystem.State getMode(String string) {
		if (string == null) { return FileSystem.State.UNKNOWN; }
		// (cre|create|app|append|rep|replace)
		if (
				string.toLowerCase().trim().equals("cre") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("create") ||  //$NON-NLS-1$
				string.toLowerCase().trim().equals("crea") ||  //$NON-NLS-1$
				string.toLowerCase().trim().equals("creat")  //$NON-NLS-1$
				) { return FileSystem.State.CREATE; }
		if (
				string.toLowerCase().trim().equals("app") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("append") ||  //$NON-NLS-1$
				string.toLowerCase().trim().equals("appe") ||  //$NON-NLS-1$
				string.toLowerCase().trim().equals("appen")  //$NON-NLS-1$
				) { return FileSystem.State.APPEND; }
		if (
				string.toLowerCase().trim().equals("rep") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("replace") ||  //$NON-NLS-1$
				string.toLowerCase().trim().equals("repl") ||  //$NON-NLS-1$
				string.toLowerCase().trim().equals("repla") ||   //$NON-NLS-1$
				string.toLowerCase().trim().equals("replac")   //$NON-NLS-1$
				) { return FileSystem.State.REPLACE; }
		return FileSystem.State.UNKNOWN;
	}

	@Override
	public String getCommand() {
		// CMD is lower case, so this gives "SAVE", which is also the key used to look up the help
		// text.
		return CMD.toUpperCase();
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
