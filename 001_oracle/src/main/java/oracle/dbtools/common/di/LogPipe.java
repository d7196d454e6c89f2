/*
 * Implements Log by sending each message or throwable to every injected LogSink as one LogRecord,
 * stamped with the class and method that called the logging method.
 */
package oracle.dbtools.common.di;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.inject.Inject;

import oracle.dbtools.common.logging.LogSink;
import oracle.dbtools.common.util.CallStacks;
import oracle.dbtools.plugin.api.di.annotations.Provides;
import oracle.dbtools.plugin.api.logging.Log;

@Provides
public class LogPipe implements Log {
	private final Iterable<LogSink> sinks;
	
	/**
	 * Fixed frame offset passed to CallStacks.caller. It assumes the chain public level method,
	 * log, logRecord, inferCaller, so adding or removing a helper in that chain changes which
	 * frame is reported as the caller.
	 */
	private static final int CALLER_STACK_DEPTH;
	static {
		CALLER_STACK_DEPTH = 4;
	}
	

	@Inject
	public LogPipe(Iterable<LogSink> sinks) {
		this.sinks = sinks;
	}

	public void fine(String msg) {
		log(FINE, msg);
	}

	@Override
	public void fine(Throwable t) {
		log(FINE, t);
	}
	
	public void finer(String msg) {
		log(FINER, msg);
	}

	public void finer(Throwable t) {
		log(FINER, t);
	}

	@Override
	public void finest(String msg) {
		log(FINEST, msg);
	}

	@Override
	public void finest(Throwable t) {
		log(FINEST, t);
	}

	@Override
	public void info(String msg) {
		log(INFO, msg);
	}

	public void info(Throwable t) {
		log(INFO, t);
	}

	@Override
	public boolean isLoggable(Level level) {
		for (LogSink sink : sinks()) {
			if (sink.isLoggable(level)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void severe(String msg) {
		log(SEVERE, msg);
	}

	@Override
	public void severe(Throwable t) {
		log(SEVERE, t);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LogPipe [sinks=");
		builder.append(sinks);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public void warning(String msg) {
		log(WARNING, msg);

	}

	@Override
	public void warning(Throwable t) {
		log(WARNING, t);
	}
	
	/**
	 * A null throwable yields an empty message; otherwise the message is the throwable's own
	 * getMessage(), which may itself be null.
	 */
	private void log(Level level, Throwable t) {
		LogRecord lr = logRecord(level, "");	
		lr.setMessage(t == null ? "" : t.getMessage());
		lr.setThrown(t);
		for (LogSink sink: sinks()) {
			sink.log(lr);
		}
	}	

	/**
	 * Every sink receives the same LogRecord instance, so a change one sink makes to it is seen by
	 * the sinks after it.
	 */
	private void log(Level level, String msg) {
		LogRecord lr = logRecord(level, msg);
		for (LogSink sink : sinks()) {
			sink.log(lr);
		}
	}	

	private LogRecord logRecord(Level level, String msg) {	
		LogRecord lr = new LogRecord(level, msg);
		inferCaller(lr);
		return lr;
	}
	
	private void inferCaller(LogRecord lr) {		
		int stackDepth = CALLER_STACK_DEPTH;
		StackTraceElement methodCaller = CallStacks.caller(stackDepth);
		lr.setSourceClassName(methodCaller.getClassName());
		lr.setSourceMethodName(methodCaller.getMethodName());		
	}

	private Iterable<LogSink> sinks() {
		return this.sinks;
	}

}
