/*
 * Keeps one Context per thread in a ThreadLocal; get returns null on a thread that never called
 * set, and child threads do not inherit it. HTTPFileOutStream reads the flag on every write.
 */
package oracle.sysman.ccr.common.network.httplog;

/** The HTTP logging state of each thread: whether its requests go to the HTTP log, and under which name. */
public class HTTPLogThreadLocal {
	private static final ThreadLocal s_context = new ThreadLocal();

	public static class Context {
		private boolean m_logAllowed;
		private String m_name;

		public void setLogAllowed(boolean allowed) {
			m_logAllowed = allowed;
		}

		public boolean isLogAllowed() {
			return m_logAllowed;
		}

		public void setName(String name) {
			m_name = name;
		}
	}

	public static void set(Context context) {
		s_context.set(context);
	}

	public static Context get() {
		return (Context) s_context.get();
	}
}
