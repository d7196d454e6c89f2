/*
 * Implements SET EDITFILE, which stores a file name under script.runner.file.editfile, and SHOW
 * EDITFILE, which prints it. EditCommand reads that property for a bare EDIT and appends the
 * default suffix if the name has no extension.
 */
package oracle.dbtools.raptor.scriptrunner.commands;

import java.sql.Connection;
import java.text.MessageFormat;

import oracle.dbtools.raptor.newscriptrunner.CommandListener;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.raptor.newscriptrunner.commands.show.IShowCommand;

public class SetEditFile extends CommandListener implements IShowCommand {
	/**
	 * Names under which SHOW reaches this command.
	 */
	private String[] aliases = { "editf", "editfile" };

	@Override
	public boolean handleEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
		String[] tokens = cmd.getSql().split("\\s+");
		// Needs exactly "set editfile name" split on whitespace, so a name containing spaces is
		// rejected with the usage text.
		if (tokens.length != 3) {
			ctx.write("Usage: SET EDITF[ILE] filename[.ext]\n");
		} else {
			String filename = tokens[2];
			// Stored exactly as typed; no extension is added and the path is not resolved here.
			ctx.putProperty("script.runner.file.editfile", filename);
		}
		return true;
	}

	@Override
	public void beginEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
	}

	@Override
	public void endEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
	}

	@Override
	public String[] getShowAliases() {
		return this.aliases;
	}

	@Override
	public boolean handleShow(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
		// Before any SET EDITFILE, the property is null and MessageFormat prints it as "null"
		// inside the quotes.
		ctx.write(MessageFormat.format("editfile \"{0}\"\n", ctx.getProperty("script.runner.file.editfile")));
		return false;
	}

	@Override
	public boolean needsDatabase() {
		return false;
	}

	@Override
	public boolean inShowAll() {
		// Included in SHOW ALL output.
		return true;
	}
}
