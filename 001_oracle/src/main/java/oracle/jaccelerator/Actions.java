package oracle.jaccelerator;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Stack;

/**
<p>
Actions attached to a makefile rule.
<p>
This base class does nothing when a rule is executed. Subclasses
override {@link #execute(String, String[])} and
{@link #getDependencies(String, String[])} to supply rule specific
behavior, and can use the helpers here to run the resulting
commands.
 */
class Actions {
  /**
   * Set by init; every expand and execute call reads it, so init must run first.
   */
  Make make;
  String[] actions;

////////////////////////////////////////////////////////////////////////////////
  /** <code>init</code> stores the <code>Make</code> instance used to expand
    * and run the actions. Subclasses can override it to do more setup.
    *
    * @return <code>Actions</code> - the current instance.
    */
  Actions init (Make make) {
    this.make = make; // make sure make is available
    return this;
  }

  /** Provide a hook to control some remanipulation of the dependencies.
    * Actions can add or delete elements from the dependency list by
    * returning the new list. By default the list is returned unchanged.
    */
  String[] getDependencies(String currentTarget, String[] dependencies) {
    return dependencies;
  }

  /** <code>execute(...)</code> is the hook where action execution is managed.
    * It does nothing here; subclasses override it.
    */
  void execute(String currentTarget, String[] dependencies) {
  }
////////////////////////////////////////////////////////////////////////////////
  /** Rewrite the symbolic action literals to a set of actions with make syntax resolved,
    * using make to do the job.
    */
  String[] expandActionsTemplate(String[] actions, String currentTarget, String[] dependencies) {
    int i;
    // One expanded string per template, in the same order; the input array is left as is.
    String[] result = new String[actions.length];
    for (i = 0; i < actions.length; i++) {
      result[i] = make.expand(actions[i], currentTarget, dependencies);
    }
    return result;
  }
////////////////////////////////////////////////////////////////////////////////
  /**
    * Executes each action in turn.
    */
  void execute(String[] actions) {
    // The writer flushes on each println.
    execute(actions, new PrintWriter(System.out, true));
  }

  void execute(String[] actions, PrintWriter dumpWriter) {
    for (int i = 0; i < actions.length; i++) {
      execute(actions[i], dumpWriter); // execute all actions in list
    }
  }
////////////////////////////////////////////////////////////////////////////////
  /**
    * Executes a single action.
    */
  void execute(String action) {
    execute(action, new PrintWriter(System.out, true));
  }
////////////////////////////////////////////////////////////////////////////////
  // finished processes and their output consumers
  static Stack things = new Stack();
  /**
    * Runs the String <code>action</code> as a system command, unless it is
    * <code>null</code> or blank, and waits for it and for the consumers of its
    * output and error streams to finish.
    */
  void execute(String action, PrintWriter dumpWriter) {
    try {
      // Null or blank actions return at once and are not counted in actionsExecuted.
      if (action == null || action.trim().equals(""))
        return;

      // Only the echo depends on the silent flag; the command below runs either way.
      if (!make.getSilent())
        show(action);
        Process process = Runtime.getRuntime().exec(action);
        ProcessOutputConsumer po = new ProcessOutputConsumer(action, process.getInputStream());
        ProcessOutputConsumer pe = new ProcessOutputConsumer("errors for " + action, process.getErrorStream(), System.err);
        // Waiting for the process and then joining both consumers makes all its output and error
        // text appear before this method returns.
        process.waitFor();
        po.join();
        pe.join();
        process.getInputStream().close();
        process.getErrorStream().close();
        // Pushed only after the process and both consumers have finished.
        things.push(process);
        things.push(po);
        things.push(pe);
        process.destroy();

      // Counted only when the command was started and waited on without an exception.
      make.actionsExecuted++;
    }
    catch (Exception e) {
      // Any exception is reported and swallowed; the action is not counted and callers go on with
      // the next one.
      show("-- got " + e + " when executing action: " + action);
    }
  }

  void dumpStream(InputStream inputStream, PrintWriter dumpWriter) {
    DataInputStream dis = new DataInputStream(inputStream);
    try {
      String line;
      //** Read a line, dump a line, until none left ...
      while ((line = dis.readLine()) != null) {
        dumpWriter.println(line);
      }
    }
    catch (IOException ioe) {
      show("-- e: "+ioe);
    }
  }

  //// // //// // //// // //// // //// // //// // //// // //// // //// // /
  //** Lists the actions, each followed by " ;"
  public String toString() {
    // Each action is followed by " ;", e.g. {"a","b"} gives "a ;b ;"; null actions give "".
    StringBuffer result = new StringBuffer("");
    String[] actions = this.actions;
    if (actions != null)
      for (int i = 0; i < actions.length; i++)
        result.append(actions[i]).append(" ;");
    return result.toString();
  }
  static void show(String s) {
    Make.showFiltered(s);
  }
}
