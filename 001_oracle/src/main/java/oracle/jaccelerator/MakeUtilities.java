/*
 * Static string helpers for path names and whitespace-separated lists used by the make driver.
 */
package oracle.jaccelerator;

import java.io.File;
import java.util.Stack;
import java.util.StringTokenizer;

class MakeUtilities {

/**
 * With '/' as the separator, "lib/x.tar.gz" gives "x.tar.gz" here and "x.tar" from
 * baseNameNoSuffix.
 */
static String baseName(String path) {
    int j = path.lastIndexOf(File.separatorChar);
    return j < 0 ? path : path.substring(j + 1);
}

static String baseNameNoSuffix(String path) {
    String r = baseName(path);
    int j = r.lastIndexOf('.');
    return j > -1 ? r.substring(0, j) : r;
}

/**
 * Splits on every occurrence of pattern and pushes the pieces in order, keeping empty ones, so
 * "a,,b" chopped on "," gives a, "", b.
 */
static Stack chop(String string, String pattern) {
    Stack r = new Stack();
    int i;
    String s = string;
    while ((i = s.indexOf(pattern)) > -1) {
	r.push(s.substring(0, i));
	s = s.substring(i + pattern.length());
    }
    r.push(s);
    return r;
}

/**
 * Splits on whitespace; a null list yields an empty array.
 */
static String[] listToArray(String list) {
    Stack v = new Stack();
    listTo(list, v);
    String[] a = new String[v.size()];
    v.copyInto(a);
    return a;
}

static void listTo(String list, Stack v) {
    if (list != null) {
	StringTokenizer st = new StringTokenizer(list);
	while (st.hasMoreTokens()) v.push(st.nextToken());
    }
}

}
