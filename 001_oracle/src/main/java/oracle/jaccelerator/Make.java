/*
 * Runs a small make-style build. The makefile is read as a Java properties file whose keys are
 * targets or macros and whose values are dependency lists or macro text. Each command-line
 * argument is then brought up to date as a target: a target that is not an existing file, or is
 * older than a dependency, is rebuilt after its dependencies. Actions come from four lookups tried
 * in a fixed order, and command-line options are themselves explicit actions keyed by their flag.
 * Macro text is expanded with $(name[:modifier...]) and the runtime macros $@, $* and $<.
 */
package oracle.jaccelerator;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.StringTokenizer;

public class Make {

public static void main(String[] args) {
    show("" + new Make(args));
}

/**
 * Order matters here. Makefile macros are expanded before any option is seen, so the verbose flags
 * are still off at that point. The subclass init() hook runs after the option actions are
 * registered but before the arguments are processed. Every argument, options included, goes
 * through update(), so "-verbose" is handled as a target that is not a file and therefore runs its
 * explicit action.
 */
public Make(String[] args) {
    expandMakefileMacros();
    Hashtable actions = getActions();
    actions.put("-verbose", new VerboseOption().init(this));
    actions.put("-mostVerbose", new MostVerboseOption().init(this));
    actions.put("-trace", new TraceOption().init(this));
    actions.put("-silent", new SilentRunOption().init(this));
    actions.put("-dumpSystemProperties", new DumpSystemPropertiesOption().init(this));
    actions.put("-p", new PrintMacrosAndRules().init(this));
    actions.put("-n", new DoNotExecute().init(this));
    actions.put("-f", new MakefilePathName().init(this));
    init();
    update(args);
}

protected void init() {}

public static void show(String s) {
    System.out.println(s);
}

/**
 * When set, every occurrence of each listed string is replaced with "???" before printing; when
 * null, text prints unchanged.
 */
public static String[] filterList = null;

public static void showFiltered(String s) {
    if (filterList != null) {
	ChoppingMacroModifier m = new ChoppingMacroModifier();
	for (int i = 0; i < filterList.length; i++) {
	    s = m.replace(s, filterList[i], "???");
	}
    }
    show(s);
}

static void error(String s) {
    System.err.println("Make error: " + s);
}

static void dump(Hashtable h) {
    Enumeration keys = h.keys();
    while (keys.hasMoreElements()) {
	String k = keys.nextElement().toString();
	String v = h.get(k).toString();
	show("\n" + k + " = " + v);
    }
}

int actionsExecuted = 0;

/**
 * Spaces become underscores and letters become lower case, so a property value "Windows NT" yields
 * "windows_nt".
 */
static String normalizeProperty(String name) {
    return System.getProperty(name).replace(' ', '_').toLowerCase();
}

/**
 * Locale with language "os" and country "product", used to look up both the Settings and rules
 * bundles.
 */
static Locale platform = new Locale("os", "product");

private ResourceBundle settings = null;

public ResourceBundle getSettings() {
    if (settings == null) settings = computeSettings();
    return settings;
}

/**
 * A missing bundle is reported and leaves null, which getResourceProperty treats as having no
 * entry.
 */
protected ResourceBundle computeSettings() {
    ResourceBundle r = null;
    String s = "Settings";
    try {
	r = ResourceBundle.getBundle(s, platform);
    }
    catch (Exception e) {
	error("missing resource: " + s);
    }
    return r;
}

private boolean verbose = false;

public void setVerbose(boolean b) {verbose = b;}
public boolean getVerbose() {return verbose;}

private boolean mostVerbose = false;

public void setMostVerbose(boolean b) {mostVerbose = b;}
public boolean getMostVerbose() {return mostVerbose;}

private boolean trace = false;

public void setTrace(boolean b) {trace = b;}
public boolean getTrace() {return trace;}

private boolean execFlag = true;

public void setExecFlag(boolean b) {execFlag = b;}
public boolean getExecFlag() {return execFlag;}

private boolean silent = false;

public void setSilent(boolean b) {silent = b;}
public boolean getSilent() {return silent;}

private String makefilePathName = null;

public void setMakefilePathName(String s) {
    makefilePathName = s;
}

public String getMakefilePathName() {
    if (makefilePathName == null) makefilePathName = computeMakefilePathName();
    return makefilePathName;
}

protected String computeMakefilePathName() {
    return "Makefile";
}

int traceLevel;

void traceIn() {traceLevel++;}

void traceOut() {traceLevel--;}

/**
 * Each open trace level adds a "| " prefix, so at level 2 a message prints as "| | message".
 */
void trace(String s) {
    for (int i = 0; i < traceLevel; i++) {
	System.out.print("| ");
    }
    show(s);
}

public String toString() {
    return "Make executed " + actionsExecuted + " actions";
}

private Hashtable macros = null;

public void setMacros(Hashtable macros) {this.macros = macros;}

public Hashtable getMacros() {
    if (macros == null) macros = computeMacros();
    return macros;
}

/**
 * Any failure to read the makefile is ignored and yields an empty table, so a run without a
 * makefile still proceeds with bundle and system-property macros.
 */
protected Hashtable computeMacros() {
    Properties p = new Properties();
    try {
	p.load(new FileInputStream(getMakefilePathName()));
    }
    catch (Exception e) {}
    if (getMostVerbose()) dump(p);
    return p;
}

String getResourceProperty(ResourceBundle settings, String name) {
    String r = null;
    if (settings != null) {
	try {
	    r = settings.getString(name);
	}
	catch (MissingResourceException e) {}
    }
    return r;
}

/**
 * Lookup order is makefile macros, then the Settings bundle, then system properties; an undefined
 * name expands to the empty string rather than null.
 */
String getMacro(String name) {
    String value = (String)(getMacros().get(name));
    if (value == null) value = getResourceProperty(getSettings(), name);
    if (value == null) value = System.getProperty(name);
    if (value == null) value = "";
    return value;
}

private Hashtable runTimeMacros = null;

public Hashtable getRunTimeMacros() {
    if (runTimeMacros == null) runTimeMacros = computeRunTimeMacros();
    return runTimeMacros;
}

protected Hashtable computeRunTimeMacros() {
    Hashtable m = new Hashtable();
    m.put("@", new TargetNameMacro().init(this));
    m.put("*", new TargetBaseNameMacro().init(this));
    m.put("<", new DependenciesMacro().init(this));
    return m;
}

/**
 * The names @, * and < go to the runtime handlers, which see the current target and dependencies;
 * any other name falls back to the static lookup.
 */
String getMacro(String s, String target, String[] dependencies) {
    RuntimeMacroHandler h = (RuntimeMacroHandler)(getRunTimeMacros().get(s));
    return h != null ? h.expand(target, dependencies) : getMacro(s);
}

/**
 * Scans left to right. "$(" takes everything up to the first following ")" as a macro expression,
 * so parentheses cannot nest, and $@, $* and $< each consume two characters. After any other
 * character following '$', the '$' is dropped and that character is copied on the next pass. For
 * example, "cc $(CFLAGS) $<" becomes "cc " plus the expanded CFLAGS plus the text from the <
 * handler.
 */
String expand(String s, String target, String[] dependencies) {
    StringBuffer r = new StringBuffer();
    int len = s.length();
    for (int i = 0; i < len; i++) {
	char c = s.charAt(i);
	switch (c) {
	  case '$':
	    switch (s.charAt(i + 1)) {
	      case '(':
		int j = s.indexOf(')', i);
		r.append(expandMacroExpr(s.substring(i + 2, j),
					 target, dependencies));
		i = j;
		break;
	      case '@':
	      case '*':
	      case '<':
		r.append(getMacro(s.substring(i + 1, i + 2), target, dependencies));
		i++;
		break;
	    }
	    break;
	  default:
	    r.append(c);
	    break;
	}
    }
    return r.toString();
}

String[] expand(String[] strings, String target, String[] dependencies) {
    String[] r = new String[strings.length];
    for (int i = 0; i < strings.length; i++) {
	r[i] = expand(strings[i], target, dependencies);
    }
    return r;
}

/**
 * The macro's value is expanded again, so a value may itself refer to other macros.
 */
String expandMacro(String name, String target, String[] dependencies) {
    return expand(getMacro(name, target, dependencies), target, dependencies);
}

/**
 * Everything before the first ':' is the macro name, and the rest, colon included, is the modifier
 * chain; "X:u:s" gives name "X" and chain ":u:s".
 */
String expandMacroExpr(String macroAndModifiers, String target, String[] dependencies) {
    int i = macroAndModifiers.indexOf(":");
    if (i < 0) return expandMacro(macroAndModifiers, target, dependencies);
    return expandMacroWithModifiers(macroAndModifiers.substring(0, i),
				    macroAndModifiers.substring(i), target, dependencies);
}

private Hashtable modifiers = null;

public Hashtable getModifiers() {
    if (modifiers == null) modifiers = computeModifiers();
    return modifiers;
}

protected Hashtable computeModifiers() {
    Hashtable m = new Hashtable();
    m.put("f", new FileNameMacroModifier().init(this));
    m.put("b", new FileNameNoSuffixMacroModifier().init(this));
    m.put("+", new AppendSuffixMacroModifier().init(this));
    m.put("^", new AppendPrefixMacroModifier().init(this));
    m.put("u", new ToUpperCaseMacroModifier().init(this));
    m.put("l", new ToLowerCaseMacroModifier().init(this));
    m.put("s", new ReplaceMacroModifier().init(this));
    return m;
}

/**
 * Modifiers apply left to right on the expanded value. Each token is dispatched on its lowercased
 * first letter but receives the whole token, so arguments may follow that letter, and tokens with
 * no registered handler are skipped.
 */
String expandMacroWithModifiers(String name, String modifiers,
				String target, String[] dependencies) {
    String r = expandMacro(name, target, dependencies);
    StringTokenizer st = new StringTokenizer(modifiers, ":");
    while (st.hasMoreTokens()) {
	String m = st.nextToken();
	String modifier = m.substring(0, 1).toLowerCase();
	MacroModifierHandler h = (MacroModifierHandler)(getModifiers().get(modifier));
	if (h != null) {
	    r = h.transform(m, r);
	}
    }
    return r;
}

/**
 * Builds a new table instead of updating in place, since the enumeration runs over the current
 * table, and expansion during the loop still reads the unexpanded one. Keys and values are
 * expanded with no target, and '/' becomes the platform separator in both.
 */
void expandMakefileMacros() {
    Hashtable newMacros = new Hashtable();
    Enumeration keys = getMacros().keys();
    while (keys.hasMoreElements()) {
	Object srcKey = keys.nextElement();
	String key = (String)srcKey;
	if (verbose) show("srcKey: " + key);
	String value = (String)(getMacros().get(key));
	String expandedKey = macroToFileName(expand(key, null, null));
	String expandedValue = macroToFileName(expand(value, null, null));
	newMacros.put(expandedKey, expandedValue);
	if (getMostVerbose()) {
	    show("srcVal: " + value);
	    show("expandedKey: " + expandedKey);
	    show("expandedVal: " + expandedValue);
	}
    }
    setMacros(newMacros);
}

private Stack targets = null;

public Stack getTargets() {
    if (targets == null) targets = computeTargets();
    return targets;
}

protected Stack computeTargets() {
    return new Stack();
}

String macroToFileName(String macro) {
    return macro.replace('/', File.separatorChar);
}

String[] macrosToFileNames(String[] macros) {
    String[] r = new String[macros.length];
    for (int i = 0; i < macros.length; i++) {
	r[i] = macroToFileName(macros[i]);
    }
    return r;
}

File macroToFile(String name) {
    return new File(macroToFileName(name));
}

boolean isFile(String name) {
    return macroToFile(name).exists();
}

long lastModified(String name) {
    return macroToFile(name).lastModified();
}

/**
 * A dependency makes the stamp stale when it is itself out of date, checked recursively, or when
 * it was modified after the stamp.
 */
boolean outOfDate(long stamp, String dependency) {
    return outOfDate(dependency) || stamp < lastModified(dependency);
}

/**
 * Stops at the first stale dependency; an empty list is never stale.
 */
boolean outOfDate(long stamp, String[] dependencies) {
    boolean f = false;
    for (int i = 0; (!f) && (i < dependencies.length); i++) {
	f = outOfDate(stamp, dependencies[i]);
    }
    return f;
}

/**
 * A target that is not an existing file is always out of date. For example, a.o modified at 100
 * with dependency a.c modified at 120: a.c has no stale dependencies of its own, but 100 < 120, so
 * a.o is out of date. Every return path calls traceOut, which keeps trace indentation balanced.
 */
boolean outOfDate(String target, String[] dependencies) {
    if (trace) trace("check outOfDate: " + target);

    if (trace) traceIn();
    boolean isFile = isFile(target);
    if (trace) trace("isFile: " + isFile);
    if (isFile) {
	boolean fileOutOfDate = outOfDate(lastModified(target), dependencies);
	if (trace) trace("file out of date: " + fileOutOfDate);
	if (fileOutOfDate) {
	    if (trace) traceOut();
	    return true;
	}
    }
    else {
	if (trace) traceOut();
	return true;
    }
    if (trace) traceOut();
    return false;
}

boolean outOfDate(String target) {
    return outOfDate(target, getDependencies(target));
}

/**
 * Makefile entries are whitespace-separated lists. When the target has none, a pattern action and
 * then a suffix action, both keyed by the text after the last '.', may supply them.
 */
String[] getDependencies(String target) {
    String s = (String)(getMacros().get(target));
    String[] a = MakeUtilities.listToArray(s);
    if (a.length == 0) {
	Actions actions = patternActions(target, null);
	if (actions == null) actions = suffixActions(target, null);
	if (actions != null) a = actions.getDependencies(target, null);
    }
    return a;
}

private Stack targetsStack = null;

public Stack getTargetsStack() {
    if (targetsStack == null) targetsStack = computeTargetsStack();
    return targetsStack;
}

protected Stack computeTargetsStack() {
    return new Stack();
}

/**
 * The pushed entry lets an action see the whole sibling list and, through idx, its own position;
 * the -f option uses this to read the next argument. Entries nest as dependencies are updated, and
 * the pop keeps the stack matched.
 */
void update(String[] targets) {
    Stack stack = getTargetsStack();
    TargetsStackEntry es = new TargetsStackEntry(targets);
    stack.push(es);
    for (int i = 0; i < targets.length; i++) {
	es.idx = i;
	update(targets[i]);
    }
    stack.pop();
}

/**
 * Dependencies are brought up to date before the target's own actions run.
 */
void update(String s) {
    String[] deps = getDependencies(s);
    if (outOfDate(s, deps)) {
	update(deps);
	executeActions(s, deps);
    }
}

/**
 * Actions are chosen in a fixed order: exact name, then pattern from the rules bundle, then
 * registered suffix, then implicit -D handling; if none matches, nothing runs.
 */
void executeActions(String target, String[] dependencies) {
    Actions actions = explicitActions(target, dependencies);
    if (actions == null) actions = patternActions(target, dependencies);
    if (actions == null) actions = suffixActions(target, dependencies);
    if (actions == null) actions = implicitActions(target, dependencies);
    if (actions != null) actions.execute(target, dependencies);
}

private Hashtable actions = null;

public Hashtable getActions() {
    if (actions == null) actions = computeActions();
    return actions;
}

protected Hashtable computeActions() {
    return new Hashtable();
}

private Hashtable patternActions = null;

public Hashtable getPatternActions() {
    if (patternActions == null) patternActions = computePatternActions();
    return patternActions;
}

/**
 * Only bundle keys starting with "%." become pattern actions, stored under the expanded text after
 * "%." with the bundle value as the command; "%.o" registers under "o". A key with '%' after its
 * first character, whose first '.' is not at index 1, gets a warning, and other keys are ignored.
 */
protected Hashtable computePatternActions() {
    ResourceBundle r = null;
    String s = "rules";
    try {
	r = ResourceBundle.getBundle(s, platform);
    }
    catch (Exception e) {
	error("missing resource: " + s);
    }
    Hashtable h = new Hashtable();
    if (r == null) return h;
    Enumeration keys = r.getKeys();
    while (keys.hasMoreElements()) {
	String k = (String)keys.nextElement();
	if (k.indexOf('%') > 0 && k.indexOf('.') != 1) {
	    show("warning: target's pattern is too complex: " + k);
	}
	else if (k.startsWith("%.")) {
	    String cmd = getResourceProperty(r, k);
	    String suffix = expand(k.substring(2), null, null);
	    h.put(suffix, new PatternAction(suffix, cmd).init(this));
	}
    }
    return h;
}

private Hashtable suffixActions = null;

public Hashtable getSuffixActions() {
    if (suffixActions == null) suffixActions = computeSuffixActions();
    return suffixActions;
}

protected Hashtable computeSuffixActions() {
    return new Hashtable();
}

Actions explicitActions(String target, String[] dependencies) {
    return (Actions)(getActions().get(target));
}

Actions patternActions(String target, String[] dependencies) {
    Actions a = null;
    // Uses the text after the last '.', so "x.tar.gz" looks up "gz"; a name with no '.' gets no
    // pattern action.
    int i = target.lastIndexOf(".");
    if (i >= 0) {
	String pattern = target.substring(i + 1);
	a = (Actions)(getPatternActions().get(pattern));
    }
    return a;
}

Actions suffixActions(String target, String[] dependencies) {
    Actions a = null;
    int i = target.lastIndexOf(".");
    // Same suffix rule as pattern lookup, but against the table filled by subclasses.
    if (i >= 0) {
	String suffix = target.substring(i + 1);
	a = (Actions)(getSuffixActions().get(suffix));
    }
    return a;
}

Actions implicitActions(String target, String[] dependencies) {
    // Arguments such as "-DNAME" that are longer than "-D" get a macro-definition action; a bare
    // "-D" gets none.
    if (target.length() > 2 && target.startsWith("-D")) {
	return new DefMacroAction().init(this);
    }
    return null;
}

}
