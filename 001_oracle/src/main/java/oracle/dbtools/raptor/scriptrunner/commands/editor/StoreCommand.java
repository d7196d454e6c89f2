/*
 * Implements STORE SET, which saves settings to a script file through ctx.save. handleEvent
 * requires the second token to be SET and takes the file name from the third; with four tokens it
 * also takes a mode word from the fourth. Any other form writes an error followed by the
 * StoreCommand.1 message and stops. A name that is itself a mode word is refused, so it cannot be
 * confused with a mode. The resolved name gets the default suffix when it has none, and the mode
 * is passed to ctx.save as its enum ordinal.
 */
package oracle.dbtools.raptor.scriptrunner.commands.editor;

import java.io.File;
import java.sql.Connection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.dbtools.plusplus.FileSystem;
import oracle.dbtools.raptor.newscriptrunner.CommandListener;
import oracle.dbtools.raptor.newscriptrunner.IHelp;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.raptor.newscriptrunner.commands.CommandsHelp;
import oracle.dbtools.raptor.scriptrunner.Restricted;

@Restricted(level = Restricted.Level.HIGH)
public class StoreCommand extends CommandListener implements IHelp {
	private static final String SET = "set";
	private static final String CREATE_PATTERN = "cre|create";
	private static final String APPEND_PATTERN = "app|append";
	private static final String REPLACE_PATTERN = "rep|replace";
	/**
	 * Lists every accepted abbreviation of the three mode words, from three letters to full
	 * length; these are the same forms getMode recognizes, and isReservedName matches them against
	 * whole tokens only.
	 */
	private static final String FILENAME_PATTERN = "cre|crea|creat|create|app|appe|appen|append|rep|repl|repla|replac|replace";

	@Override
	public void beginEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
	}

	@Override
	public void endEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
	}

	@Override
	public boolean handleEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
		// STORE [SET] FILENAME [CREATE|REPLACE|APPEND]
		String sqlpcmd = cmd.getSql().trim();
		String[] cmds = sqlpcmd.split("\\s+");
		String filename = null;
		// CREATE is the default for the three-token form "store set name", which never calls
		// getMode.
		FileSystem.State fileCreate = FileSystem.State.CREATE;
		switch (cmds.length) {
		case 1:
			writeMissingSet(ctx);
			ctx.write(Messages.getString("StoreCommand.1"));
			return true;
		case 2:
			// "store set" gets StoreCommand.6 because the file name is missing; "store x" gets the
			// missing-SET message.
			if (cmds[1].toLowerCase().equals(SET)) {
				ctx.write(Messages.getString("StoreCommand.6"));
				ctx.write(Messages.getString("StoreCommand.1"));
			} else {
				writeMissingSet(ctx);
				ctx.write(Messages.getString("StoreCommand.1"));
			}
			return true;
		case 3:
			if (cmds[1].toLowerCase().equals(SET)) {
				// "store set rep" is refused because "rep" is a mode word, not a file name.
				if (isReservedName(cmds[2])) {
					writeReserved(ctx);
					return true;
				}
				filename = ctx.prependCD(cmds[2]);

			} else {
				// illegal
				writeMissingSet(ctx);
				ctx.write(Messages.getString("StoreCommand.1"));
				return true;
			}
			break;
		case 4:
			if (cmds[1].toLowerCase().equals(SET)) {
				// The fourth token must be a mode word: "store set a.sql rep" goes on, while
				// "store set a.sql foo" is reported as an illegal command.
				if (!isReservedName(cmds[3])) {
					writeIllegalStoreCommand(ctx);
					ctx.write(Messages.getString("StoreCommand.1"));
					return true;
				}
				if (isReservedName(cmds[2])) {
					writeReserved(ctx);
					return true;
				}
				filename = ctx.prependCD(cmds[2]);
				// isReservedName has already accepted this token and covers the same words, so
				// getMode returns one of its three explicit modes here.
				fileCreate = getMode(cmds[3]);
			} else {
				// illegal
				writeMissingSet(ctx);
				ctx.write(Messages.getString("StoreCommand.1"));
				return true;
			}
			break;
		default:
			// too many arguments
			writeIllegalStoreCommand(ctx);
			ctx.write(Messages.getString("StoreCommand.1"));
			return true;
		}
		if (new File(filename).getName().lastIndexOf(".") == -1) { //$NON-NLS-1$
			String suffix = (String) ctx.getProperty("script.runner.file.suffix"); //$NON-NLS-1$
			// An empty suffix property leaves the name without an extension.
			if (!suffix.equals("")) {
				filename = filename + "." + suffix; //$NON-NLS-1$
			}
		}
		// ordinal() depends on the order in which the FileSystem.State constants are declared, so
		// reordering that enum changes the number ctx.save receives; the text ctx.save returns is
		// written out.
		ctx.write(ctx.save(filename, fileCreate.ordinal()));
		return true;
	}

	/**
	 * Uses the same abbreviation table as SaveCommand, but an unknown word falls back to CREATE
	 * instead of UNKNOWN; null still gives UNKNOWN.
	 */
	private FileSystem.State getMode(String string) {
		if (string == null) {
			return FileSystem.State.UNKNOWN;
		}
		// (cre|create|app|append|rep|replace)
		if (string.toLowerCase().trim().equals("cre") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("create") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("crea") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("creat") //$NON-NLS-1$
		) {
			return FileSystem.State.CREATE;
		}
		if (string.toLowerCase().trim().equals("app") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("append") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("appe") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("appen") //$NON-NLS-1$
		) {
			return FileSystem.State.APPEND;
		}
		if (string.toLowerCase().trim().equals("rep") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("replace") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("repl") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("repla") || //$NON-NLS-1$
				string.toLowerCase().trim().equals("replac") //$NON-NLS-1$
		) {
			return FileSystem.State.REPLACE;
		}
		return FileSystem.State.CREATE;
	}

	
	private void writeIllegalStoreCommand(ScriptRunnerContext ctx) {
		ctx.write(Messages.getString("StoreCommand.8"));
	}
	
	private void writeReserved(ScriptRunnerContext ctx) {
		ctx.write(Messages.getString("StoreCommand.9"));
	}
	
	/**
	 * True when the whole token is a keyword form, ignoring case, because matches() is used.
	 * "rep" and "REP" match, "myrep.sql" does not.
	 */
	private boolean isReservedName(String string) {
		Pattern pattern = Pattern.compile(FILENAME_PATTERN, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(string);
		if (matcher != null && matcher.matches()) {
			return true;
		}
		return false;
	}

	private void writeMissingSet(ScriptRunnerContext ctx) {
		ctx.write(Messages.getString("StoreCommand.10"));
	}

	private void writeHelp(ScriptRunnerContext ctx) {
		ctx.write(getHelp());
	}

	@Override
	public String getCommand() {
		// Also the key getHelp uses to look up the help text in CommandsHelp.
		return "STORE";
	}

	@Override
	public String getHelp() {
		return CommandsHelp.getString(getCommand());
	}

	@Override
	public boolean isSqlPlus() {
		return true;
	}

}
