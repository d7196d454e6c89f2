/*
 * Tab completion for SQL typed at a jline console. complete lexes the buffer text, runs a partial
 * Earley parse, and takes the token ending at the cursor as the prefix. It then predicts which
 * grammar symbols may come next and runs the Arbori program from completion.prg to find the tables
 * and aliases in the narrowest query block. Data dictionary queries over the connection from
 * getConnection supply column and object names, and frequency-ranked keywords are the fallback.
 * The static recognizer, the cached program and approximateIndex are shared by all instances, and
 * the program's offset must be set before each eval.
 */
package oracle.dbtools.app;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLRecoverableException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import jline.console.completer.Completer;

import oracle.dbtools.arbori.MaterializedPredicate;
import oracle.dbtools.arbori.SqlProgram;
import oracle.dbtools.arbori.Tuple;
import oracle.dbtools.parser.Cell;
import oracle.dbtools.parser.LexerToken;
import oracle.dbtools.parser.Matrix;
import oracle.dbtools.parser.ParseNode;
import oracle.dbtools.parser.Parsed;
import oracle.dbtools.parser.Token;
import oracle.dbtools.parser.plsql.SqlEarley;
import oracle.dbtools.parser.plsql.doc.HarvestDoc;
import oracle.dbtools.raptor.console.HistoryItem;
import oracle.dbtools.raptor.console.MultiLineHistory;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.raptor.newscriptrunner.commands.HiddenParameters;
import oracle.dbtools.raptor.newscriptrunner.commands.net.NetEntries;
import oracle.dbtools.util.Service;

public class SqlCompleter implements Completer {

	/**
	 * ANSI escape sequences for green text, bold and reset: the untyped part of a candidate is
	 * wrapped in them, and discolor strips them again.
	 */
	private final static String color32 = "\033[32m";
	private final static String color1 = "\033[1m";
	private final static String color0 = "\033[0m";

	/**
	 * One recognizer that accepts incomplete input from the sql_statements start symbol; predict
	 * and topKWsuggestions read its rule and symbol tables.
	 */
	static SqlEarley earley = SqlEarley.partialRecognizer(new String[] { "sql_statements" });
	/**
	 * Token index of the cursor, set by each complete call and moved when an operator token is
	 * dropped as prefix.
	 */
	static int approximateIndex = -1;

	/**
	 * Manual driver: registers one net entry, reads test.sql from beside this class and completes
	 * at its end; with a null context, lookups go through getConnection's DriverManager branch.
	 */
	public static void main(String[] args) throws Exception {
		
		SqlCompleter c = new SqlCompleter(null);

		ArrayList<CharSequence> candidates = new ArrayList<CharSequence>();
		NetEntries.getInstance().add("DB", "DBCompleted");

		String input = Service.readFile(SqlCompleter.class, "test.sql");

		int pos = input.length();
		System.out.println("pos=" + pos);

		c.complete(input, pos, candidates);
		System.out.println(candidates);
	}

	/**
	 * Built on the first complete call and reused afterwards, so completion.prg is read only once.
	 */
	static IProgram programInstance = null;

	static class IProgram extends SqlProgram {
		public IProgram(String arboriProgram) throws IOException {
			super(arboriProgram);
		}

		/**
		 * Set to approximateIndex before each eval so the program can refer to the cursor token;
		 * starts at -1.
		 */
		int offset = -1;
	}

	private ScriptRunnerContext _ctx;

	public SqlCompleter(ScriptRunnerContext ctx) {
		_ctx = ctx;
	}

	/**
	 * For every Earley item in the cells ending at pos (columns 0 to pos), takes the symbol just
	 * after the dot and packs it with the rule head via Service.lPair. Items whose dot is past the
	 * end of the rhs are complete and predict nothing.
	 */
	public static Set<Long> predict(int pos, Matrix matrix) {
		Set<Long> predictions = new HashSet<Long>();

		for (int x = 0; x <= pos; x++) {
			Cell cell = matrix.get(x, pos);
			if (null != cell) { // go over the numerous matching rules
				for (int i = 0; i < cell.size(); i++) {
					int rule = cell.getRule(i);
					int p = cell.getPosition(i);
					if (p < earley.rules[rule].rhs.length) {
						String e = earley.allSymbols[earley.rules[rule].rhs[p]];
						predictions.add(Service.lPair(earley.rules[rule].rhs[p], earley.rules[rule].head));
					}
				}
			}
		}
		return predictions;
	}

	/**
	 * Keeps predicted quoted keywords that start with the prefix, retains the N most frequent by
	 * HarvestDoc frequency, and returns them unquoted in the alphabetical order of a TreeSet.
	 */
	public static Set<String> topKWsuggestions(Set<Long> suggestions, LexerToken prefix) {

		// top N
		Map<Long, Integer> topN = new TreeMap<Long, Integer>();
		int N = 7;
		for (long l : suggestions) {

			// Keyword terminals are stored in quotes, so with no prefix only the quote must match;
			// prefix sel matches 'SELECT' after upper-casing.
			String prefixKW = "'";
			if (prefix != null) {
				prefixKW = "'" + prefix.content;
			}
			String sym = earley.allSymbols[Service.lX(l)];

			if (!sym.startsWith(prefixKW.toUpperCase()))
				continue;

			String parent = earley.allSymbols[Service.lY(l)];
			// A head ending in ]" is skipped when it is more than two characters longer than the
			// keyword symbol; for 'FROM' (6 chars), heads up to 8 chars pass.
			if (parent.endsWith("]\"") && 2 + sym.length() < parent.length())
				continue;

			// Linear scan for the smallest frequency in topN, used as the eviction target once
			// topN is full.
			long minVar = -1;
			int minVal = Integer.MAX_VALUE;
			for (long s : topN.keySet()) {
				int tmp = topN.get(s);
				if (tmp < minVal) {
					minVar = s;
					minVal = tmp;
				}
			}

			long suggestedVar = l;
			// Keywords with no recorded frequency count as 0, so they can fill free slots but
			// never evict.
			Integer suggestedVal = (Integer) HarvestDoc.getFrequencies().get(l);
			if (null == suggestedVal)
				suggestedVal = 0;

			// When full, a key replaces the minimum only if strictly more frequent; ties keep the
			// earlier key.
			if (topN.size() == N) {
				if (suggestedVal != null && (minVal) < suggestedVal) {
					// replace the smallest entry
					topN.remove(minVar);
					topN.put(suggestedVar, suggestedVal);
				}
			} else {
				topN.put(suggestedVar, suggestedVal);
			}

		}
		List<Entry<Long, Integer>> myList = new ArrayList<Entry<Long, Integer>>();
		for (Entry<Long, Integer> e : topN.entrySet()) {
			myList.add(e);
		}

		// Descending frequency order decides which entries the limit loop below reaches first.
		Collections.sort(myList, new Comparator<Entry<Long, Integer>>() {
			@Override
			public int compare(Entry<Long, Integer> a, Entry<Long, Integer> b) {
				return b.getValue().compareTo(a.getValue());
			}
		});

		// Length of the typed prefix, the point where the plain part of a candidate ends and the
		// green part begins.
		int div = 0;
		if (null != prefix)
			div = prefix.content.length();

		Set<String> ret = new TreeSet<String>();
		int i = 0;
		for (Entry<Long, Integer> e : myList) {
			if (N < i) {
				break;
			}
			String sugg = earley.allSymbols[Service.lX(e.getKey())];
			// Drops the surrounding quotes: 'SELECT' becomes SELECT.
			sugg = sugg.substring(1, sugg.length() - 1);

			// With prefix sel, div is 3: SEL stays plain and ECT is green.
			if ("true".equals(HiddenParameters.parameters.get("coloredComplete"))) {
				String pre = sugg.substring(0, div);
				String post = sugg.substring(div);
				ret.add(color0 + pre + color32 + post + color0);
			} else {
				ret.add(sugg);
			}
			i++;
		}

		return ret;
	}

	/**
	 * Adds history entries whose lines, joined without separators, start with the trimmed prefix
	 * (case-insensitive). Entries over 150 characters are dropped, duplicates are skipped, and at
	 * most eight are added, since cnt is checked before each add.
	 */
	private static void lookupHistory(List<CharSequence> candidates, String prefix) {
		prefix = prefix.trim();

		ArrayList<HistoryItem> history = MultiLineHistory.getInstance().getHistory();
		int cnt = 0;
		for (HistoryItem item : history) {
			if (7 < cnt)
				break;
			List<String> buffer = item.getBuffer();
			StringBuilder suggestion = new StringBuilder();
			for (String line : buffer) {
				suggestion.append(line);
				if (150 < suggestion.length()) {
					suggestion = null;
					break;
				}
			}
			if (null != suggestion) {
				String newSuggestion = suggestion.toString();
				if (newSuggestion.toLowerCase().startsWith(prefix.toLowerCase())) {
					if (!contains(candidates, newSuggestion)) {
						candidates.add(newSuggestion);
						cnt++;
					}
				}
			}
		}

	}

	/**
	 * Case-insensitive comparison after trimming; each candidate is cast to String, so the list
	 * must hold Strings.
	 */
	private static boolean contains(List<CharSequence> candidates, String entry) {
		for (CharSequence tmp : candidates) {
			if (((String) tmp).toUpperCase().trim().equals(entry.toUpperCase().trim()))
				return true;
		}
		return false;
	}

	/**
	 * Fills candidates in place and returns the offset where they replace text, normally cursor
	 * minus the prefix length; returns 0 when nothing applies or on error.
	 */
	@Override
	public int complete(String lastLine, int cursor, List<CharSequence> candidates) {
		String colCompleteKey = "coloredComplete";
		String colComplete = (String) HiddenParameters.parameters.get("coloredComplete");
		// Colouring defaults to on when the context's colour coding is ON, and is stored in
		// HiddenParameters so later calls skip this check.
		if (colComplete == null && _ctx != null) {
			// by default turn on coloring if they have turned it on for coding
			if ("ON".equals(_ctx.getProperty("script.runner.color.coding"))) {
				colComplete = "true";
				HiddenParameters.parameters.put("coloredComplete", colComplete);
			}
		}
		try {
			if (("true").equals(HiddenParameters.parameters.get("debugComplete"))) {
				System.out.println(color32);
				System.out.println("lastLine=" + lastLine + "");
				System.out.println("cursor=" + cursor);
			}
			String line = "";
			int pos = cursor;
			// With a context, the whole multi-line SQL*Plus buffer is parsed and the cursor is
			// mapped to an offset in it; otherwise only lastLine is used.
			if (_ctx != null) {
				line = _ctx.getSQLPlusBuffer().getBufferString();
				pos = _ctx.getSQLPlusBuffer().getBufferCursor(_ctx.getSQLPlusBuffer().getCurrentLine(), cursor);
			} else {
				line = lastLine;
			}
		
			if (("true").equals(HiddenParameters.parameters.get("debugComplete"))) {
				System.out.println("line=" + line);
				System.out.println("pos=" + pos);
			}
			List<LexerToken> src = LexerToken.parse(line);
			// Empty input gives no candidates and position 0.
			if (0 == src.size())
				return 0;

			// With the cursor between select and from, a * is inserted so the select list parses.
			// For "select from emp" with pos 7, the line becomes "select *from emp".
			if (2 < src.size() && "select".equals(src.get(0).content.toLowerCase())
					&& "from".equals(src.get(1).content.toLowerCase())) {
				if (src.get(0).begin < pos && pos < src.get(1).end) {
					line = line.substring(0, pos) + "*" + line.substring(pos);
					src = LexerToken.parse(line);
				}
			}

			Parsed target = new Parsed(line, src, earley, (String) null);

			// Maps the character offset to the index of the token at the cursor.
			approximateIndex = LexerToken.char2lex(src, pos);

			LexerToken prefix = null;
			// A token counts as prefix only when it ends exactly at the cursor, i.e. a word being
			// typed.
			if (approximateIndex < src.size() && src.get(approximateIndex).end == pos) {
				prefix = src.get(approximateIndex);
			}

			// Operators other than :, ! and ^ are not prefixes, so prediction moves to the token
			// after the operator.
			if (null != prefix && prefix.type == Token.OPERATION && // operators other than ':', '!' and '^' are no prefix
					(!prefix.content.equals(":") && !prefix.content.equals("!") && !prefix.content.equals("^"))) {
				prefix = null;
				approximateIndex++;
			}
			if ("*".equals(prefix)) {
				prefix = null;
				approximateIndex--;
			}
			// After connect, net entry names matching the prefix are offered, replacing the
			// prefix.
			if (src.get(0).content.equalsIgnoreCase("connect")) {
				String pref = "";
				if (null != prefix)
					pref = prefix.content;
				for (String sugg : NetEntries.getMatching(pref)) {
					candidates.add(sugg);
				}
				return cursor - pref.length();
			}
			// Commands starting with desc or ddl complete object names of any type, since the
			// types clause is empty.
			if (4 <= src.get(0).content.length() && src.get(0).content.substring(0, 4).equalsIgnoreCase("desc")
					|| 3 <= src.get(0).content.length() && src.get(0).content.substring(0, 3).equalsIgnoreCase("ddl")) {
				String pref = "";
				if (null != prefix)
					pref = prefix.content;
				String owner = null;
				String obj = pref;
				// For "desc hr.emp" the tokens are desc, hr, ., emp, giving owner HR with emp as
				// the name prefix.
				if (2 < src.size() && ".".equals(src.get(2).content)) {
					owner = src.get(1).content.toUpperCase();
				}

				for (String sugg : queryObjects(owner, obj.toUpperCase(), "")) {
					candidates.add(sugg);
				}
				return 0 + cursor - pref.length();
			}

			int div = 0;
			if (null != prefix)
				div = prefix.content.length();

			Set<Long> predicted = predict(approximateIndex, target.getMatrix());


			Set<String> predictions = new TreeSet<String>();
			// Only symbol names are kept here and heads are dropped; the checks below test for
			// column, table_reference and query_table_expression.
			for (long key : predicted) {

				predictions.add(SqlEarley.getInstance().allSymbols[Service.lX(key)]);
			}
			

			if (null == programInstance) {
				programInstance = new IProgram(Service.readFile(SqlCompleter.class, "completion.prg"));
			}
			programInstance.offset = approximateIndex;
			Map<String, MaterializedPredicate> output = programInstance.eval(target);
			// Table/alias pairs of the query block around the cursor; alias is the same node as
			// table when no alias was written.
			MaterializedPredicate tanqb = output.get("\"table_alias in narrowest qb\"");

			for (Tuple t : tanqb.getTuples()) {
				ParseNode table = tanqb.getAttribute(t, "table");
				ParseNode alias = tanqb.getAttribute(t, "alias");

				// Character span of the table expression, from token range [from, to).
				int begin = src.get(table.from).begin;
				int end = src.get(table.to - 1).end;

				String owner = null;
				String tab = null;
				if (null != prefix)
					tab = prefix.content;

				String tableExpr = target.getInput().substring(begin, end);
				// "hr.emp" splits into owner hr and table emp; a leading dot (index 0) does not
				// split.
				if (0 < tableExpr.indexOf('.')) {
					owner = tableExpr.substring(0, tableExpr.indexOf('.'));
					tab = tableExpr.substring(tableExpr.indexOf('.') + 1);
				} else {
					owner = null;
					tab = tableExpr;
				}

				// An unaliased name followed by a dot, as in "hr.", is a schema, so all of its
				// objects are listed and the prefix is cleared.
				if (table == alias && table.to < src.size() && ".".equals(src.get(table.to).content)) {
					owner = tableExpr;
					tab = "";
					prefix = null;
				}

				String aliased = src.get(alias.from).content + ".";

				// The prefix filters columns only for unaliased tables. With several tables in the
				// block, aliased columns are qualified, e.g. "e." + ENAME, and colDiv grows by 2
				// so colouring splits after "e." and the prefix.
				if (predictions.contains("column")) {
					for (String sugg : queryColumns(owner, tab, prefix != null && alias == table ? prefix.content : null)) {
						int colDiv = div;
						if (1 < tanqb.cardinality() && alias != table) {
							sugg = aliased + sugg;
							colDiv = div + aliased.length();
						}
						if ("true".equals(colComplete)) {
							String pre = sugg.substring(0, colDiv);
							String post = sugg.substring(colDiv);
							candidates.add(color0 + pre + color1 + post + color0);
						} else {
							candidates.add(sugg);
						}
					}
				}

				// Only the first predicted symbol starting with query_table_expression triggers an
				// object lookup; break stops the loop after it.
				for (String symbol : predictions) {
					if (symbol.startsWith("query_table_expression")) {

						if (tableExpr.equals(tab) || owner != null) {
							// Object names are offered only for unaliased entries, limited to
							// tables, views and synonyms.
							if (table == alias) {
								// skip non-matching object names except those with an implicit owner (name
								// chosen)
								for (String sugg : queryObjects(owner, tab.toUpperCase(),
										("object_type in ('TABLE','VIEW','SYNONYM') and"))) {
									if ("true".equals(colComplete)) {
										String pre = sugg.substring(0, div);
										String post = sugg.substring(div);
										candidates.add(color0 + pre + color1 + post + color0);
									} else {
										candidates.add(sugg);
									}
								}
							}
						}

						break;
					}
				}

			}
			// With no table in the block but a table reference expected, the user's tables, views
			// and synonyms are listed, plus schema names ending in a dot.
			if (tanqb.cardinality() == 0) {
				if (predictions.contains("table_reference")) {
					for (String sugg : queryObjects(null, "", "object_type in ('TABLE','VIEW','SYNONYM') and")) {
						if ("true".equals(colComplete)) {
							candidates.add(color1 + sugg + color0);
						} else {
							candidates.add(sugg);
						}
					}
				}
			}

			// everything else
			if (0 == candidates.size())

				for (String sugg : topKWsuggestions(predicted, prefix)) {
					if (!candidates.contains(sugg)) {
						candidates.add(sugg);
					}
				}

			// A single candidate with an inner space makes the method return position 0.
			if (candidates.size() == 1 && 0 < candidates.get(0).toString().indexOf(' ')) {
				return 0;
			}

			// A single candidate is inserted directly, so its colour codes are removed first.
			if (candidates.size() == 1) {

				String cleaned = null;
				for (CharSequence c : candidates) {
					cleaned = c.toString();
					cleaned = discolor(cleaned);
				}

				candidates.clear();
				candidates.add(cleaned);
			}

			int ret = cursor;
			if (null != prefix)
				ret = cursor - prefix.content.length();
			if (("true").equals(HiddenParameters.parameters.get("debugComplete"))) {
				System.out.println("return=" + ret + color0);
			}
			return ret;
		} catch (SQLRecoverableException e) {
			return 0;
		} catch (Throwable t) {
			t.printStackTrace();
			return 0;
		}

	}

	public static String discolor(String cleaned) {
		cleaned = cleaned.replace(color0, "");
		cleaned = cleaned.replace(color1, "");
		cleaned = cleaned.replace(color32, "");
		return cleaned;
	}

	/**
	 * Without an owner, unions the user's objects whose names start with prefix (fewer than 50)
	 * with up to 20 user names ending in a dot. With an owner, lists that owner's objects.
	 * typesClause is spliced into the SQL and must be empty or end in "and".
	 */
	private List<String> queryObjects(String owner, String prefix, String typesClause) throws SQLException {
		int maxUsers = 20;
		String query = "select /*distinct*/ object_name from all_objects \nwhere " + typesClause + " owner=user \n"
				+ "and" + " object_name like :1 ESCAPE '\\' and rownum < 50\n"
				+ "union all \nselect username||'.' from all_users where username like :2 and rownum <= " + maxUsers
				+ " \n" + "order by object_name";
		if (null != owner)
			query = "select object_name from all_objects \nwhere " + typesClause + " owner = :1 and"
					+ " object_name like :2 ESCAPE '\\' \n" + "and rownum < 50 order by object_name";
		Connection conn = getConnection();
		if (null == conn)
			return new LinkedList<String>();
		// Prefixes longer than 3 characters also search PUBLIC objects; the owner query has no
		// "owner=user" text, so this replace has no effect there.
		if (3 < prefix.length()) {
			query = query.replace("owner=user", "owner in ('PUBLIC',user)");
		}
		PreparedStatement stmt = conn.prepareStatement(query);
		int pos = 1;
		if (null != owner) {
			stmt.setObject(pos++, owner.toUpperCase());
		} else {
			// Underscores are escaped so LIKE matches them literally: EMP_ becomes EMP\_%.
			stmt.setObject(pos++, prefix.toUpperCase().replace("_", "\\_") + '%');
		}
		stmt.setObject(pos++, prefix.toUpperCase().replace("_", "\\_") + '%');
		ResultSet rs = stmt.executeQuery();

		try {
			List<String> users = new LinkedList<String>();
			List<String> ret = new LinkedList<String>();

			while (rs.next()) {
				String candidate = rs.getString(1);
				if (candidate.endsWith(".")) {
					users.add(candidate);
				} else {
					ret.add(rs.getString(1));
				}
			}
			// User names are appended only when fewer than 20 came back, so a full set of 20 is
			// dropped.
			if (users.size() < maxUsers)
				ret.addAll(users);

			return ret;
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (Exception e) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
	}

	/**
	 * Column names of a table matching prefix%, or all columns when prefix is null; with an owner
	 * it reads all_tab_columns instead of user_tab_columns.
	 */
	private List<String> queryColumns(String owner, String table, String prefix) throws SQLException {
		String query = "select column_name from user_tab_columns where table_name = :1 \n"
				+ "and column_name like :2 and rownum < 50 order by column_name\n";
		if (null != owner)
			query = "select column_name from all_tab_columns where owner = :1 and table_name = :2 \n"
					+ "and column_name like :2 and rownum < 50 order by column_name\n";
		Connection conn = getConnection();
		if (null == conn)
			return new LinkedList<String>();
		PreparedStatement stmt = conn.prepareStatement(query);
		int pos = 1;
		if (null != owner)
			stmt.setObject(pos++, owner.toUpperCase());
		stmt.setObject(pos++, table.toUpperCase());
		if (prefix != null) {
			stmt.setObject(pos++, prefix.toUpperCase() + '%');
		} else {
			stmt.setObject(pos++, "%");
		}
		ResultSet rs = stmt.executeQuery();

		try {
			List<String> ret = new LinkedList<String>();
			while (rs.next()) {
				ret.add(rs.getString(1));
			}
			return ret;
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (Exception e) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
	}

	/**
	 * Uses the context's base connection. Without a context, opens a new JDBC connection from the
	 * URL in the sqlcompleter.url system property; a null result makes both query methods return
	 * an empty list.
	 */
	private Connection getConnection() throws SQLException {

		Connection conn = null;
		if (_ctx != null) {
			conn = _ctx.getBaseConnection();
		} else {
			conn = DriverManager.getConnection(System.getProperty("sqlcompleter.url", "jdbc:oracle:thin:@dbhost.example:1521/DB12PERF"), "hr", "hr");
		}
		return conn;
	}

	
}
