/*
 * Handles the EDIT command by choosing a file, writing the SQL buffer into it when needed, running
 * an editor and reading the file back into the buffer. The file is the command's argument, or the
 * SET EDITFILE name for a bare EDIT, or afiedt.buf in the user's home directory. On the command
 * line, beginEvent pauses the console reader and endEvent resumes it around handleEvent.
 * handleEvent stores the context in a field that processFile and the editor helpers read, so they
 * only work after handleEvent has set it. The argument "inline" switches the console reader into
 * its own editing mode instead.
 */
package oracle.dbtools.raptor.scriptrunner.cmdline.editor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import oracle.dbtools.common.utils.FileUtils;
import oracle.dbtools.plusplus.IBuffer;
import oracle.dbtools.raptor.console.SQLPlusConsoleReader;
import oracle.dbtools.raptor.newscriptrunner.CommandListener;
import oracle.dbtools.raptor.newscriptrunner.IHelp;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.raptor.newscriptrunner.commands.CommandsHelp;

public class EditCommand extends CommandListener implements IHelp{
    private static final String CMD = "edit";
    private static final String AFIEDT = "afiedt.buf";
    private static final String EDITOR = "_EDITOR";
    private static final String INLINE = "inline";
    private static final String DOT   = ".";
    /**
     * Set by handleEvent on each run and read by processFile, processInternalEditor and
     * processExternalEditor.
     */
    private ScriptRunnerContext ctx;

     /* (non-Javadoc)
     * @see oracle.dbtools.raptor.newscriptrunner.CommandListener#handleEvent(java.sql.Connection, oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext, oracle.dbtools.raptor.newscriptrunner.ISQLCommand)
     */
    @Override
    public boolean handleEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
        // Any restrict level above zero blocks EDIT with a message; a level that is not a number
        // ends the command silently.
        if (ctx.getProperty("script.runner.restrict_level")!=null) {
            try {
                int x = Integer.parseInt(ctx.getProperty("script.runner.restrict_level").toString());
                if (x>0) {
                    ctx.write(MessageFormat.format(Messages.getString("EditCommand.4"),CMD));  //$NON-NLS-1$
                    return true;
                }
            } catch (NumberFormatException e) {
                return true;
            }
        }
        this.ctx = ctx;
        // The first token is the command word itself, so one token means a bare EDIT with no file
        // argument.
        StringTokenizer st = new StringTokenizer(cmd.getSql());
        String filename = "";
        String editfile = (String)ctx.getProperty("script.runner.file.editfile");
        if (editfile != null)
            filename = editfile;
        
        if (st.countTokens() == 1) {
            // Only a dot in the file name part, not in a folder name, counts as an extension.
            if (new File(filename).getName().lastIndexOf(DOT) == -1) { // if the filename doesn't have an extension, give it the default extension
            	// For example, an edit file of "notes" with suffix "sql" becomes "notes.sql",
            	// while "notes.txt" is kept as it is.
            	filename = filename + DOT + ctx.getProperty("script.runner.file.suffix");
            }
            File file  = new File( ctx.prependCD(filename) );
            // Passing true makes processFile overwrite the file with the current buffer, even if
            // the file already exists.
            return processFile(cmd, ctx.prependCD(filename), true);
        } else if (st.countTokens() == 2) {
            //Disregard the first token
            st.nextToken();
            String token2 = st.nextToken();
            // "edit inline" uses the console's own editor and touches no file.
            if (token2.trim().equalsIgnoreCase(INLINE)) {
               processInternalEditor();
               return true;
            }
            
            // Only the last path element is checked, so "dir.v1/report" still gets the suffix,
            // giving "dir.v1/report.sql" for suffix "sql".
            if (new File(token2).getName().lastIndexOf(DOT) == -1) { // if the filename doesn't hace an extension, give it the default extension
            	filename = token2 + DOT + ctx.getProperty("script.runner.file.suffix");
            } else {
                filename = token2; 
            }
            File file  = new File( ctx.prependCD(filename) );
            // Without the flag, an existing file keeps its contents, so the editor opens the file
            // rather than the buffer.
            return processFile(cmd, ctx.prependCD(filename));
        } else if (st.countTokens() > 3) {
            // More than three tokens prints the usage lines and edits nothing.
            ctx.write(Messages.getString("EditCommand.5")); //$NON-NLS-1$
            ctx.write(Messages.getString("EditCommand.6")); //$NON-NLS-1$
            return true;
        }
        // Any other token count falls back to afiedt.buf in the user's home directory.
        return processFile(cmd, System.getProperty("user.home") + File.separator + EditCommand.AFIEDT);
    }

    private boolean processFile(ISQLCommand cmd, String filename) {
        return processFile(cmd, filename, false);
    }
    /**
     * Returns false without editing when the command is a bare "edit" and there is no buffer, or
     * when the buffer exists but is empty. In the empty case the buffer listing is printed first.
     */
    private boolean processFile(ISQLCommand cmd, String filename, boolean editBuffer) {
        IBuffer buf = ctx.getSQLPlusBuffer().getBufferSafe();
            if ( ( cmd.getSql().trim().equalsIgnoreCase("edit")) && buf == null ||
                 (buf != null && buf.size()==0) ) {
                if (buf != null) {
                    ctx.write(buf.getBufferSafe().list(false));
                }
                return false; 
            }
            
            try {
                File file = new File(filename);
                boolean exists = file.exists();
                // A new file is always seeded from the buffer; an existing one is overwritten only
                // when editBuffer is set.
                if (!exists || editBuffer) {
                    FileWriter f = new FileWriter(filename);
                    f.write(buf.getBuffer());
                    f.flush();
                    f.close();
                }
                // An _EDITOR value of "inline", in any case, hands off to the console editor;
                // otherwise the named program is started.
                if (((String)ctx.getMap().get(EDITOR)).toLowerCase().equals(INLINE)) {
                  processInternalEditor();
                } else {
                    processExternalEditor(filename);
                    /* read the file back into the AFIEDIT buffer 
                    */
                    if (file.exists()) {
                        // Runs only after the external editor has exited, because
                        // processExternalEditor waits for it. The file's lines replace the buffer
                        // contents.
                        FileReader fr = new FileReader(filename);
                        BufferedReader br = new BufferedReader(fr);
                        buf.clear();
                        String line;
                        while ((line = br.readLine()) != null) {
                            buf.add(line);
                        }
                        // The rebuilt line list is also passed to setBufferSafe, so the safe
                        // buffer that is listed below shows the edited text.
                        buf.setBufferSafe(buf.getBufferList());
                        
                        br.close();
                        ctx.write(buf.getBufferSafe().list(false));
                    }
                }
            } catch (IOException e) {
                // I/O failures are reported as text, and the command still returns true.
                ctx.write(e.getMessage()+"\n");
            }
        return true;
    }

    private void processInternalEditor() {
        ((SQLPlusConsoleReader)ctx.getSQLPlusConsoleReader()).setRedit(true);
    }

    /**
     * Starts the _EDITOR program on the file and blocks until that process ends.
     */
    private void processExternalEditor(String filename) {
        /*
         * Launch editor to edit file
         */
        String editor = (String)ctx.getMap().get(EDITOR);
        ProcessBuilder builder = null;
        // wordpad on Windows is started through cmd so that we can wait for it
        if ( (editor != null && editor.equalsIgnoreCase("wordpad") && System.getProperty("os.name").startsWith("Windows"))) {
            // With "start /WAIT", cmd itself only exits once WordPad closes, so waitFor below does
            // not return early.
            builder = new ProcessBuilder("cmd", "/C", "start", "/WAIT", "wordpad", filename);
        } else {
            builder = new ProcessBuilder(editor, filename);
        }
        // Runs the editor in the script runner's current directory, matching the directory that
        // prependCD applied to the file name.
        builder.directory(new File( FileUtils.getCWD(ctx) ));
        // Inheriting stdin and stdout lets a terminal editor use the same console.
        builder.redirectInput(ProcessBuilder.Redirect.INHERIT);
        builder.redirectOutput(ProcessBuilder.Redirect.INHERIT);
        try {
            Process process = builder.start();
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }        
    }

    /* (non-Javadoc)
     * @see oracle.dbtools.raptor.newscriptrunner.CommandListener#beginEvent(java.sql.Connection, oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext, oracle.dbtools.raptor.newscriptrunner.ISQLCommand)
     */
    @Override
	public void beginEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
        // Only command-line sessions have a console reader to pause; endEvent resumes it.
        if (ctx.isCommandLine()) {
            ctx.getSQLPlusConsoleReader().pauseReader(true);
        }
    }

    /* (non-Javadoc)
     * @see oracle.dbtools.raptor.newscriptrunner.CommandListener#endEvent(java.sql.Connection, oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext, oracle.dbtools.raptor.newscriptrunner.ISQLCommand)
     */
    @Override
	public void endEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
        if (ctx.isCommandLine()) {
            ctx.getSQLPlusConsoleReader().pauseReader(false);
        }
    }

    /* (non-Javadoc)
     * @see oracle.dbtools.raptor.newscriptrunner.IHelp#getCommand()
     */
    @Override
    public String getCommand() {
        // Yields "EDIT", which is also the key used for the help text.
        return CMD.toUpperCase();
    }

    /* (non-Javadoc)
     * @see oracle.dbtools.raptor.newscriptrunner.IHelp#getHelp()
     */
    @Override
    public String getHelp() {
        return CommandsHelp.getString(this.getCommand());
    }

	@Override
	public boolean isSqlPlus() {
		return true;
	}
}
