/*
 * Implements SET SQLPLUSCOMPAT, which checks a version string against a pattern and stores it
 * under script.runner.set_sqlpluscompat. SHOW prints the stored value padded to three parts. When
 * nothing has been stored, SHOW instead takes the first three parts of the connected database's
 * version.
 */
package oracle.dbtools.raptor.scriptrunner.commands;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.dbtools.db.DefaultConnectionIdentifier;
import oracle.dbtools.db.VersionTracker;
import oracle.dbtools.raptor.newscriptrunner.CommandListener;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.raptor.newscriptrunner.commands.show.IShowCommand;

public class SetSQLPlusCompatability extends CommandListener implements IShowCommand {

	String[] aliases = new String[] { "SQLPLUSCOMPAT", "SQLPLUSCOMPATIBILITY" };
	private final static String LINE_SEPARATOR = System.getProperty("line.separator");
	
	@Override
	public String[] getShowAliases() {
		return aliases;
	}

	@Override
	public boolean handleShow(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
		if (ctx.getProperty("script.runner.set_sqlpluscompat") != null) {
			String x=(String) ctx.getProperty("script.runner.set_sqlpluscompat");
			// Counts the dots: "19.3" has one and is shown as "19.3.0", and "19.3.0" is shown
			// unchanged. A plain "19" is accepted by handleEvent, but here it prints the usage
			// text.
			int numberofDots =  x.split("\\.").length-1;

			if (numberofDots==1)
				x+=".0";
			if (numberofDots==0 || numberofDots>2)
			     ctx.write("Usage: SET SQLPLUSCOMPAT[IBILITY] version.release.[update]" + LINE_SEPARATOR);
			else
				ctx.write(MessageFormat.format("sqlpluscompatibility {0}" + LINE_SEPARATOR, x));
		} else {
		    // For example, a database version of "19.3.0.0.0" is shown as "19.3.0". This needs a
		    // connection whose version has at least three parts.
		    String[] ver = VersionTracker.getDbVersion(DefaultConnectionIdentifier.createIdentifier(conn)).toString().split("\\.");
		    ctx.write(MessageFormat.format("sqlpluscompatibility {0}" + LINE_SEPARATOR, ver[0]+"."+ver[1]+"."+ver[2]));
		}
		return true;
	}

	@Override
	public boolean needsDatabase() {
		return false;
	}

	@Override
	public boolean inShowAll() {
		// Left out of SHOW ALL output.
		return false;
	}

	@Override
	public boolean handleEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
		String sql = cmd.getSql();
		String[] tokens = sql.split("\\s+");
		// Any word count other than three ("set sqlpluscompat value") writes an empty string and
		// stores nothing.
		if (tokens.length != 3) {
			ctx.write("");
		} else {
			String token = tokens[2];
			// Accepts one to three dot-separated parts, each digits except the last, which may be
			// "*": for example "19", "19.3", "19.3.0" or "19.*".
			String regex = "^(\\d+\\.)?(\\d+\\.)?(\\*|\\d+)$";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(token);
			if (matcher.matches()) {
				// Overwrites any earlier value, and handleShow reads it back on the next SHOW.
				ctx.putProperty("script.runner.set_sqlpluscompat", token);
			} else {
				ctx.write("Usage: SET SQLPLUSCOMPAT[IBILITY] version.release.[update]" + LINE_SEPARATOR);
				return true;
			}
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
